/*
 * Shows a list of ItemInfo rows in a dialog and reports the chosen row to a listener when confirm
 * is tapped. mData and mAdapter are created in init during onCreate, so setData only works after
 * that. Callers then set data, optionally a position, and call show(tag). Tapping a row writes its
 * position into the shared mCurrentPosition and recolors every item. onClickConfirm hands the tag,
 * the chosen item and the position to the listener, then dismisses.
 */
package com.app.jagles.sdk.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.app.jagles.R;
import com.app.jagles.sdk.constant.SrcStringManager;
import com.app.jagles.sdk.widget.JARecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SelectChannelDialog extends CommonDialog {
    private Context mContext;
    public JARecyclerView mRecyclerView;
    public TextView mSelectTv;
    public TextView mConfirmTv;
    public View mSelectLine;

    private ItemRecyclerAdapter mAdapter;
    private List<ItemInfo> mData;
    /**
     * Defaults to 0, so with non-empty data and no setPosition or tap, confirm reports the first
     * item.
     */
    private int mCurrentPosition;

    public OnItemChannelListener mOnItemChannelListener;
    /**
     * Stored by show(int) and passed back unchanged to the listener on confirm.
     */
    private int mTag;
    /**
     * Title color for rows that are not selected. init overwrites it during onCreate, so a
     * setUnClickItemColor call made before the dialog is created is lost.
     */
    private int unCheckItemColor;

    public SelectChannelDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_select_channel_layout);
        ButterKnife.bind(this);
        init();
    }

    /**
     * The bounds check picks the item or null. With three items and position 3, the listener
     * receives a null item but still receives 3. The dialog dismisses whether or not a listener is
     * set.
     */
    void onClickConfirm(View view) {
        if (mOnItemChannelListener != null) {
            ItemInfo itemInfo;

            if (mCurrentPosition > -1 && mCurrentPosition < mData.size()) {
                itemInfo = mData.get(mCurrentPosition);
            } else {
                itemInfo = null;
            }
            mOnItemChannelListener.onItemChannel(view, mTag, itemInfo, mCurrentPosition);
        }
        dismiss();
    }

    private void init() {
        mSelectTv.setText(mContext.getResources().getString(SrcStringManager.SRC_channel_choose));
        mConfirmTv.setText(mContext.getResources().getString(SrcStringManager.SRC_confirm));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ItemRecyclerAdapter();
        mData = new ArrayList<ItemInfo>();
        mRecyclerView.setAdapter(mAdapter);
        unCheckItemColor = mContext.getResources().getColor(R.color.src_text_c1);
    }

    /**
     * Scrolls so the item at position sits at the top edge, then turns on stackFromEnd. The cast
     * relies on the LinearLayoutManager installed in init.
     */
    public void onScrollItem(int position){
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(position, 0);
        layoutManager.setStackFromEnd(true);
    }

    public void setUnClickItemColor(int unCheckItemColor) {
        this.unCheckItemColor = unCheckItemColor;
    }

    /**
     * A null list is ignored and the current rows stay. The elements are copied into mData, so
     * later changes to the caller's list are not shown. The ItemInfo objects themselves are
     * shared, so colors written by onClickBg reach the caller's items.
     */
    public void setData(List<ItemInfo> data) {
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Changes only which item confirm reports; the rows are not recolored.
     */
    public void setPosition(int position) {
        mCurrentPosition = position;
    }

    public void show(int tag) {
        mTag = tag;
        show();
    }

    public void setOnItemChannelListener(OnItemChannelListener onItemChannelListener) {
        mOnItemChannelListener = onItemChannelListener;
    }

    public interface OnItemChannelListener {
        void onItemChannel(View view, int tag, ItemInfo info, int position);
    }

    /**
     * backColor and titleColor both start at 0, a fully transparent ARGB color, until the caller
     * or onClickBg sets them.
     */
    public static class ItemInfo {
        private String title;
        private int value;
        private int backColor = 0;
        private int titleColor;

        public int getTitleColor() {
            return titleColor;
        }

        public void setTitleColor(int titleColor) {
            this.titleColor = titleColor;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public int getBackColor() {
            return backColor;
        }

        public void setBackColor(int backColor) {
            this.backColor = backColor;
        }
    }

    public class ItemRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private int mLastPosition = -1;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.main_item_select_channel_layout, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Rows are drawn purely from each ItemInfo's stored colors, so the selection highlight
            // exists only through the colors onClickBg writes.
            ItemInfo item = mData.get(position);
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            viewHolder.itemBgLl.setBackgroundColor(item.getBackColor());
            viewHolder.itemTitleTv.setText(item.getTitle());
            viewHolder.itemTitleTv.setTextColor(item.getTitleColor());
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            LinearLayout itemBgLl;
            TextView itemTitleTv;
            View itemLine;

            public ItemViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            /**
             * Example: with four items, tapping row 2 gives item 2 a src_c5 background and src_c1
             * title, while items 0, 1 and 3 get src_trans and unCheckItemColor. If
             * getAdapterPosition returns -1, no item matches, every row becomes unselected, and
             * confirm reports a null item.
             */
            void onClickBg(View view) {
                mCurrentPosition = getAdapterPosition();
                for (int i = 0; i < mData.size(); i++) {
                    ItemInfo item = mData.get(i);
                    if (i == mCurrentPosition) {
                        item.setBackColor(mContext.getResources().getColor(R.color.src_c5));
                        item.setTitleColor(mContext.getResources().getColor(R.color.src_c1));
                    } else {
                        item.setBackColor(mContext.getResources().getColor(R.color.src_trans));
                        item.setTitleColor(unCheckItemColor);
                    }
                }
                // Redraws every row because the colors of all items may have changed, not just the
                // tapped one.
                notifyDataSetChanged();
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 when mData is still null before init runs.
            if (mData == null) return 0;
            return mData.size();
        }
    }
}
