package cn.quaviro.dfchatlib.widget.lqr;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of T. With a layout id every item uses that layout; without one
 * the subclass returns a layout id from {@link #getItemViewType(int)}. The subclass binds an item in
 * {@link #convert(LQRViewHolderForRecyclerView, Object, int)}. The adapter can be wrapped in a
 * {@link LQRHeaderAndFooterAdapter}; the *Wrapper notifications then go to the wrapper.
 */
public abstract class LQRAdapterForRecyclerView<T> extends RecyclerView.Adapter<LQRViewHolderForRecyclerView> {
    protected Context mContext;
    protected List<T> mData;
    protected int mDefaultLayoutId;
    protected LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private OnItemTouchListener mOnItemTouchListener;
    private LQRHeaderAndFooterAdapter mHeaderAndFooterAdapter;

    public LQRAdapterForRecyclerView(Context context, List<T> data) {
        this(context, data, 0);
    }

    public LQRAdapterForRecyclerView(Context context, List<T> data, int defaultLayoutId) {
        mContext = context;
        mData = data == null ? new ArrayList<T>() : data;
        mDefaultLayoutId = defaultLayoutId;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        return mDefaultLayoutId;
    }

    @NonNull
    @Override
    public LQRViewHolderForRecyclerView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(viewType, parent, false);
        return new LQRViewHolderForRecyclerView(this, parent, itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull LQRViewHolderForRecyclerView holder, int position) {
        convert(holder, mData.get(position), position);
    }

    @Override
    public void onBindViewHolder(@NonNull LQRViewHolderForRecyclerView holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            convert(holder, mData.get(position), position, payloads);
        }
    }

    /** Binds the item at position to the holder's views. */
    public abstract void convert(LQRViewHolderForRecyclerView helper, T item, int position);

    /** Partial bind for a notifyItemChanged with payloads; by default nothing more than the subclass adds. */
    public void convert(LQRViewHolderForRecyclerView helper, T item, int position, List<Object> payloads) {
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /** Position in this adapter for a position in the RecyclerView (headers are skipped). */
    int innerPosition(int adapterPosition) {
        return mHeaderAndFooterAdapter == null ? adapterPosition : adapterPosition - mHeaderAndFooterAdapter.getHeadersCount();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public List<T> getData() {
        return mData;
    }

    public void setData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChangedWrapper();
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChangedWrapper();
    }

    /** Puts the list in front of the items. */
    public void addNewData(List<T> data) {
        if (data != null) {
            mData.addAll(0, data);
            notifyDataSetChangedWrapper();
        }
    }

    /** Puts the list after the items. */
    public void addMoreData(List<T> data) {
        if (data != null) {
            mData.addAll(data);
            notifyDataSetChangedWrapper();
        }
    }

    public void addFirstItem(T item) {
        addItem(0, item);
    }

    public void addLastItem(T item) {
        addItem(mData.size(), item);
    }

    public void addItem(int position, T item) {
        mData.add(position, item);
        notifyItemInsertedWrapper(position);
    }

    public void setItem(int position, T item) {
        mData.set(position, item);
        notifyItemChangedWrapper(position);
    }

    public void removeItem(int position) {
        mData.remove(position);
        notifyItemRemovedWrapper(position);
    }

    public void removeItem(T item) {
        int position = mData.indexOf(item);
        if (position >= 0) {
            removeItem(position);
        }
    }

    public LQRHeaderAndFooterAdapter getHeaderAndFooterAdapter() {
        if (mHeaderAndFooterAdapter == null) {
            mHeaderAndFooterAdapter = new LQRHeaderAndFooterAdapter(this);
        }
        return mHeaderAndFooterAdapter;
    }

    public final void notifyDataSetChangedWrapper() {
        if (mHeaderAndFooterAdapter == null) {
            notifyDataSetChanged();
        } else {
            mHeaderAndFooterAdapter.notifyDataSetChanged();
        }
    }

    public final void notifyItemChangedWrapper(int position) {
        if (mHeaderAndFooterAdapter == null) {
            notifyItemChanged(position);
        } else {
            mHeaderAndFooterAdapter.notifyItemChanged(mHeaderAndFooterAdapter.getHeadersCount() + position);
        }
    }

    public final void notifyItemInsertedWrapper(int position) {
        if (mHeaderAndFooterAdapter == null) {
            notifyItemInserted(position);
        } else {
            mHeaderAndFooterAdapter.notifyItemInserted(mHeaderAndFooterAdapter.getHeadersCount() + position);
        }
    }

    public final void notifyItemRemovedWrapper(int position) {
        if (mHeaderAndFooterAdapter == null) {
            notifyItemRemoved(position);
        } else {
            mHeaderAndFooterAdapter.notifyItemRemoved(mHeaderAndFooterAdapter.getHeadersCount() + position);
        }
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public OnItemLongClickListener getOnItemLongClickListener() {
        return mOnItemLongClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public OnItemTouchListener getOnItemTouchListener() {
        return mOnItemTouchListener;
    }

    public void setOnItemTouchListener(OnItemTouchListener listener) {
        mOnItemTouchListener = listener;
    }
}
