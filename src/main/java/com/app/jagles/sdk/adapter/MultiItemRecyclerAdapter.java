/*
 * Shows a list of MultiItemData either as text rows or as image thumbnails and highlights one
 * selected position. The adapter-wide mViewType, set through setViewType, picks one layout for
 * every row. The selected position lives in mSelectIndex. It changes through setSelectIndex,
 * setSelectIndexViaValue or a row click, and onBindViewHolder reads it to choose colours,
 * underline or image. Clicks go to an OnMultiItemClickListener, and its boolean result decides
 * whether the list is redrawn.
 */
package com.app.jagles.sdk.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.app.jagles.R;
import com.app.jagles.sdk.listener.OnMultiItemClickListener;
import com.app.jagles.sdk.pojo.MultiItemData;

import java.util.List;

public class MultiItemRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These values are accepted by setViewType. TYPE_TXT and TYPE_IMG are also the type codes
     * passed to the click listener.
     */
    public static final int TYPE_TXT = 0;
    public static final int TYPE_IMG = 1;
    public static final int TYPE_TXT_WRAP = 2;

    private static final String TAG = MultiItemRecyclerAdapter.class.getName();

    private Context mContext;
    private List<MultiItemData> mData;
    private OnMultiItemClickListener mOnMultiItemClickListener;

    private int mViewType = TYPE_TXT;
    /**
     * -1 means no selection, and getSelectedData returns null for it.
     */
    private int mSelectIndex = -1;
    private int mSelectedTextColor;
    private int mSelectedBackgroundColor;
    private int mUnselectedTextColor;
    private int mUnselectedBackgroundColor;
    /**
     * When this is false, onBindViewHolder leaves the title paint flags alone for every row.
     */
    private boolean mShowSelectedLine;

    /**
     * Default colours are read once here from resources. The setters below can replace them later.
     */
    public MultiItemRecyclerAdapter(Context context) {
        this.mContext = context;
        mSelectedTextColor = mContext.getResources().getColor(R.color.src_c1);
        mSelectedBackgroundColor = mContext.getResources().getColor(R.color.src_c5);
        mUnselectedTextColor = mContext.getResources().getColor(R.color.src_text_c1);
        mUnselectedBackgroundColor = mContext.getResources().getColor(R.color.src_trans);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This class does not override getItemViewType, so viewType is the same for every row and
        // the layout depends only on mViewType. Both text modes use TextItemHolder with different
        // layouts. Any other value, TYPE_IMG included, gives the image layout.
        if (mViewType == TYPE_TXT) {
            TextItemHolder holder = new TextItemHolder(LayoutInflater.from(mContext)
                    .inflate(R.layout.main_item_select_channel_layout, parent, false));
            return holder;
        } else if (mViewType == TYPE_TXT_WRAP) {
            TextItemHolder holder = new TextItemHolder(LayoutInflater.from(mContext)
                    .inflate(R.layout.main_item_text_wrap_layout, parent, false));
            return holder;
        } else {
            ImageItemHolder holder = new ImageItemHolder(LayoutInflater.from(mContext)
                    .inflate(R.layout.main_item_img_popup_window_layout, parent, false));
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // setData must have been called before rows are bound, because this reads mData by
        // position.
        MultiItemData multiItemData = mData.get(position);
        if (holder instanceof TextItemHolder) {
            TextItemHolder textHolder = (TextItemHolder) holder;
            textHolder.itemTitleTv.setText(multiItemData.getTitle());
            if (mSelectIndex == position) {
                textHolder.itemTitleTv.setTextColor(mSelectedTextColor);
                textHolder.itemBgLl.setBackgroundColor(mSelectedBackgroundColor);
                if (mShowSelectedLine) {
                    // setFlags replaces the whole flag set, so the selected title gets underline
                    // plus anti-aliasing.
                    textHolder.itemTitleTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                }
            } else {
                textHolder.itemTitleTv.setTextColor(mUnselectedTextColor);
                textHolder.itemBgLl.setBackgroundColor(mUnselectedBackgroundColor);
                if (mShowSelectedLine) {
                    // A recycled holder keeps its old paint flags. Without this reset, a row that
                    // was once selected would stay underlined.
                    textHolder.itemTitleTv.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                }
            }
        } else if (holder instanceof ImageItemHolder) {
            ImageItemHolder imgHolder = (ImageItemHolder) holder;
            // The image shown depends only on whether this position equals mSelectIndex.
            imgHolder.itemThumbIv.setImageResource(mSelectIndex == position ?
                    multiItemData.getSelectedImgResId() : multiItemData.getUnselectedImgResId());
        }
    }

    @Override
    public int getItemCount() {
        // Before setData, mData is null, so the list shows as empty.
        return null == mData ? 0 : mData.size();
    }

    public void setViewType(int type) {
        this.mViewType = type;
    }

    /**
     * The caller's list is held directly and nothing is redrawn here.
     */
    public void setData(List<MultiItemData> data) {
        this.mData = data;
    }

    /**
     * The loop does not stop at a match, so with duplicate values the last one wins. For example,
     * values [5, 7, 5] with value 5 select index 2. With no match, the selection stays as it was
     * and nothing is redrawn.
     */
    public void setSelectIndexViaValue(int value) {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getValue() == value) {
                mSelectIndex = i;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * The index is not range-checked. An out-of-range value highlights no row, and getSelectedData
     * then returns null.
     */
    public void setSelectIndex(int index) {
        this.mSelectIndex = index;
        notifyDataSetChanged();
    }

    public int getSelectIndex() {
        return this.mSelectIndex;
    }

    public MultiItemData getSelectedData() {
        return mSelectIndex >= 0 && mSelectIndex < mData.size() ?
                mData.get(mSelectIndex) : null;
    }

    /**
     * This flag and the colour setters below only take effect at the next bind, because none of
     * them redraws the list.
     */
    public void showSelectLine(boolean showLine) {
        this.mShowSelectedLine = showLine;
    }

    public void setSelectedBackgroundColor(int color) {
        this.mSelectedBackgroundColor = color;
    }

    public void setSelectedTextColor(int color) {
        this.mSelectedTextColor = color;
    }

    public void setUnselectedBackgroundColor(int color) {
        this.mUnselectedBackgroundColor = color;
    }

    public void setUnselectedTextColor(int color) {
        this.mUnselectedTextColor = color;
    }

    public void setOnMultiItemClickListener(OnMultiItemClickListener listener) {
        this.mOnMultiItemClickListener = listener;
    }

    /**
     * Its fields are filled and cleared by MultiItemRecyclerAdapter$TextItemHolder_ViewBinding.
     */
    public class TextItemHolder extends RecyclerView.ViewHolder {
        LinearLayout itemBgLl;
        TextView itemTitleTv;
        View itemLine;

        public TextItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * The position is checked against mData because getAdapterPosition may not match a current
         * item.
         */
        void onItemClicked(View view) {
            final int position = getAdapterPosition();
            if (position >= 0 && position < mData.size()) {
                // The selection changes before the listener is asked. If the listener returns
                // false, mSelectIndex still moves, but the rows are not redrawn.
                mSelectIndex = position;
                if (null != mOnMultiItemClickListener) {
                    MultiItemData data = mData.get(position);
                    // TYPE_TXT is reported even when the adapter is in TYPE_TXT_WRAP mode.
                    if (mOnMultiItemClickListener.onMultiItemClicked(TYPE_TXT, data, position)) {
                        notifyDataSetChanged();
                    }
                } else {
                    notifyDataSetChanged();
                }
            }
        }
    }

    public class ImageItemHolder extends RecyclerView.ViewHolder {
        ImageView itemThumbIv;

        public ImageItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Clicking the row that is already selected does nothing, and the listener is not called.
         */
        void onItemClicked(View view) {
            final int position = getAdapterPosition();
            if (position >= 0 && position < mData.size()) {
                if (mSelectIndex != position) {
                    mSelectIndex = position;
                    if (null != mOnMultiItemClickListener) {
                        MultiItemData data = mData.get(position);
                        if (mOnMultiItemClickListener.onMultiItemClicked(TYPE_IMG, data, position)) {
                            notifyDataSetChanged();
                        }
                    } else {
                        notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
