/*
 * Feeds a popup list whose rows are text entries or image icons, chosen per item by ItemInfo's
 * type. The adapter owns its list and refills it through setData. getItemViewType reports each
 * item's type, so onCreateViewHolder and onBindViewHolder agree on the holder class.
 * setItemTitleColor and setItemIconChange rewrite the colour or selection flag of every item and
 * then redraw. Row clicks go through the holders to an OnPopupItemClickListener along with the
 * item and its position.
 */
package com.app.jagles.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.app.jagles.R;

import java.util.ArrayList;
import java.util.List;

public class PopupWindowRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_TXT = 0;
    public static final int TYPE_IMG = 1;
    private OnPopupItemClickListener mListener;
    public Context mContext;
    /**
     * This list is created in the constructor and only ever cleared and refilled, so it is never
     * null.
     */
    private List<ItemInfo> mData;

    public void setOnPopupItemClickListener(OnPopupItemClickListener listener) {
        this.mListener = listener;
    }

    public PopupWindowRecyclerAdapter(Context context) {
        this.mContext = context;
        mData = new ArrayList<>();
    }

    /**
     * Items are copied into the adapter's own list. A null argument leaves the list empty.
     */
    public void setData(List<ItemInfo> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * This returns the adapter's own list, so changes to it are seen at the next bind but are not
     * redrawn automatically.
     */
    public List<ItemInfo> getData() {
        return mData;
    }

    /**
     * Items are matched by their value field. For example, with values [1, 2, 3] and value 2, item
     * 2 gets color and items 1 and 3 get the common_utils_white resource colour. Every item
     * sharing the value gets color.
     */
    public void setItemTitleColor(int value, int color) {
        for (int i = 0; i < mData.size(); i++) {
            ItemInfo itemInfo = mData.get(i);
            if (itemInfo.getValue() == value) {
                itemInfo.setTitleColor(color);
            } else {
                itemInfo.setTitleColor(mContext.getResources().getColor(R.color.common_utils_white));
            }
        }

        notifyDataSetChanged();

    }

    /**
     * The argument is compared with the list position, not with the item value. For example, 0
     * selects the first item, and a value outside the list clears every flag.
     */
    public void setItemIconChange(int value) {
        for (int i = 0; i < mData.size(); i++) {
            ItemInfo itemInfo = mData.get(i);
            if (i == value) {
                itemInfo.setIsSelect(true);
            } else {
                itemInfo.setIsSelect(false);

            }
        }


        notifyDataSetChanged();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than TYPE_TXT gets the image layout.
        if (viewType == TYPE_TXT) {
            ItemHolder holder = new ItemHolder(LayoutInflater.from(mContext)
                    .inflate(R.layout.main_item_popup_window_layout, parent, false));
            return holder;
        } else {
            ItemIMGHolder holder = new ItemIMGHolder(LayoutInflater.from(mContext)
                    .inflate(R.layout.main_item_img_popup_window_layout, parent, false));
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only the two known types bind anything. The cast matches because getItemViewType
        // returned this same type when the holder was created.
        ItemInfo itemInfo = mData.get(position);
        int type = itemInfo.getType();
        switch (type) {
            case TYPE_TXT:
                ItemHolder itemHolder = (ItemHolder) holder;
                itemHolder.itemTitleTv.setText(itemInfo.getTitle());
                itemHolder.itemTitleTv.setTextColor(itemInfo.getTitleColor());
                break;
            case TYPE_IMG:
                ItemIMGHolder imgHolder = (ItemIMGHolder) holder;
                // isSelect picks thumbPreId, and otherwise thumbId is used.
                imgHolder.itemThumbIv.setImageResource(itemInfo.isSelect ? itemInfo.getThumbPreId() : itemInfo.getThumbId());
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        ItemInfo info = mData.get(position);
        return info.getType();
    }

    @Override
    public int getItemCount() {
        return null == mData ? 0 : mData.size();
    }

    /**
     * index is the adapter position of the clicked row.
     */
    public interface OnPopupItemClickListener {
        void onPopupItemClick(View view, ItemInfo info, int index);
    }

    /**
     * Holds one row's data. type chooses the layout, value is the key matched by
     * setItemTitleColor, and isSelect chooses between the two thumbnails.
     */
    public static class ItemInfo {
        private int type;
        private String title;
        private int titleColor;
        private int thumbId;
        private int thumbPreId;
        private boolean isSelect;
        private String key;
        private int value;

        public int getTitleColor() {
            return titleColor;
        }

        public void setTitleColor(int titleColor) {
            this.titleColor = titleColor;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getThumbId() {
            return thumbId;
        }

        public void setThumbId(int thumbId) {
            this.thumbId = thumbId;
        }

        public int getThumbPreId() {
            return thumbPreId;
        }

        public void setThumbPreId(int thumbPreId) {
            this.thumbPreId = thumbPreId;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setIsSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        TextView itemTitleTv;

        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Text rows only report the click and never change any item's colour or selection.
         */
        void onClickBg(View view) {
            if (null != mListener) {
                mListener.onPopupItemClick(view, mData.get(getAdapterPosition()),
                        getAdapterPosition());
            }
        }
    }

    public class ItemIMGHolder extends RecyclerView.ViewHolder {
        ImageView itemThumbIv;

        public ItemIMGHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * The listener hears about the click before the selection flags change. When no listener
         * is set, the click changes nothing.
         */
        void onClickBg(View view) {
            if (null != mListener) {
                mListener.onPopupItemClick(view, mData.get(getAdapterPosition()),
                        getAdapterPosition());
                // After this loop, only the clicked position has isSelect set, and the redraw
                // swaps the thumbnails to match.
                for (int i = 0; i < mData.size(); i++) {
                    if (i == getAdapterPosition()) {
                        ItemInfo itemInfo = mData.get(getAdapterPosition());
                        itemInfo.setIsSelect(true);
                    } else {
                        ItemInfo itemInfo = mData.get(i);
                        itemInfo.setIsSelect(false);
                    }
                }

                notifyDataSetChanged();
            }
        }
    }
}
