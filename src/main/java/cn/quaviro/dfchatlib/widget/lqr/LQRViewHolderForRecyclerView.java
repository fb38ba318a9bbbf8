package cn.quaviro.dfchatlib.widget.lqr;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView holder of {@link LQRAdapterForRecyclerView}: finds the item's views by id and passes
 * clicks, long clicks and touches of the item to the adapter's listeners.
 */
public class LQRViewHolderForRecyclerView extends RecyclerView.ViewHolder {
    private final LQRViewHolder mViewHolder;

    public LQRViewHolderForRecyclerView(final LQRAdapterForRecyclerView<?> adapter, final ViewGroup recyclerView, View itemView) {
        super(itemView);
        mViewHolder = new LQRViewHolder(itemView);
        itemView.setOnClickListener(v -> {
            OnItemClickListener listener = adapter.getOnItemClickListener();
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(mViewHolder, recyclerView, v, adapter.innerPosition(position));
            }
        });
        itemView.setOnLongClickListener(v -> {
            OnItemLongClickListener listener = adapter.getOnItemLongClickListener();
            int position = getAdapterPosition();
            return listener != null && position != RecyclerView.NO_POSITION
                    && listener.onItemLongClick(mViewHolder, recyclerView, v, adapter.innerPosition(position));
        });
        itemView.setOnTouchListener((v, event) -> {
            OnItemTouchListener listener = adapter.getOnItemTouchListener();
            int position = getAdapterPosition();
            return listener != null && position != RecyclerView.NO_POSITION
                    && listener.onItemTouch(mViewHolder, v, event, adapter.innerPosition(position));
        });
    }

    public LQRViewHolder getViewHolder() {
        return mViewHolder;
    }

    public <T extends View> T getView(int viewId) {
        return mViewHolder.getView(viewId);
    }

    public LQRViewHolderForRecyclerView setText(int viewId, CharSequence text) {
        mViewHolder.setText(viewId, text);
        return this;
    }

    public LQRViewHolderForRecyclerView setViewVisibility(int viewId, int visibility) {
        mViewHolder.setViewVisibility(viewId, visibility);
        return this;
    }

    public LQRViewHolderForRecyclerView setBackgrounResource(int viewId, int resId) {
        mViewHolder.setBackgrounResource(viewId, resId);
        return this;
    }
}
