/*
 * Shows video backup setting rows in a RecyclerView and picks each row's layout from the item's
 * type code: 0 gives a title-only tips row, and 2 gives a title and content row with an optional
 * description, arrow and tip icon. Callers build VideoBackupSettingItemInfo values with the static
 * addItem helpers and pass the list to setItemData. The adapter keeps its own copy in mItemData,
 * which getItemViewType, onBindViewHolder and the click handler all index by position. A row click
 * reaches the registered OnItemClickListener through OnlyContentViewHolder.onClickItemBg, unless
 * the item is marked unchecked.
 */
package com.app.jagles.sdk.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.app.jagles.R;
import com.app.jagles.sdk.pojo.VideoBackupSettingItemInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VideoBackupSettingItemRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "SettingItemAdapter";

    private Context mContext;

    /**
     * Owned by the adapter. setItemData replaces its contents, and getData returns this same list,
     * so changes made through that reference trigger no notify call.
     */
    private List<VideoBackupSettingItemInfo> mItemData = new ArrayList<>();

    private OnItemClickListener mOnItemClickListener;

    private OnCheckBoxChangeListener mOnCheckBoxChangeListener;

    public VideoBackupSettingItemRecyclerAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Shorthand that builds the item with the next arrow turned on.
     */
    public static VideoBackupSettingItemInfo addItem(int layoutType, String title, String... value) {
        return addItem(true, layoutType, title, value);
    }

    /**
     * value must hold at least one string, since value[0] is read unconditionally; an empty
     * varargs call throws ArrayIndexOutOfBoundsException. Example: addItem(false, 2, "Mode",
     * "Auto", "Note") gives content "Auto", description "Note" and no arrow. isNext is read only
     * for type 2, and type 0 or any unlisted type keeps just the title and content.
     */
    public static VideoBackupSettingItemInfo addItem(boolean isNext, int layoutType, String title, String... value) {
        VideoBackupSettingItemInfo item = new VideoBackupSettingItemInfo();
        item.setItemType(layoutType);
        item.setTitle(title);
        item.setContent(value[0]);
        // 0: tips, 1: edit, 2: only content, 3: check box, 5: footer button
        switch (layoutType) {
            case 2:
                item.setNextIcon(isNext);
                if (value.length > 1) {
                    item.setDescription(value[1]);
                }
                break;
            case 3:
                item.setContent(value[0]);
                if (value.length > 1) {
                    item.setDescription(value[1]);
                }
                break;
            case 1:
                // For type 1 the single value serves as both the editable text and its hint.
                item.setEditContent(value[0]);
                item.setHintContent(value[0]);
                break;
            case 5:
                item.setTitle(title);
                item.setContent(value[0]);
                if (value.length > 1) {
                    item.setDescription(value[1]);
                }
                break;
        }
        return item;
    }

    /**
     * Copies the entries rather than keeping the caller's list, so later edits to that list do not
     * reach the adapter; notifyDataSetChanged then rebinds every row.
     */
    public void setItemData(List<VideoBackupSettingItemInfo> list) {
        mItemData.clear();
        mItemData.addAll(list);
        notifyDataSetChanged();
    }

    public List<VideoBackupSettingItemInfo> getData() {
        return mItemData;
    }

    public void addItem(VideoBackupSettingItemInfo item, int position) {
        // position may range from 0 to the current size. A value outside that range throws
        // IndexOutOfBoundsException before any notify call.
        mItemData.add(position, item);
        notifyItemInserted(position);
    }

    public void removeItem(int position) {
        mItemData.remove(position);
        notifyItemRemoved(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Only types 0 and 2 get a holder here.
        switch (viewType) {
            case 0:
                return new TipsViewHolder(LayoutInflater.from(mContext).inflate(R.layout.video_backup_item_setting_tips_layout, parent, false));
            case 2:
                return new OnlyContentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.video_backup_settting_only_content_layout, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VideoBackupSettingItemInfo item = mItemData.get(position);
        // Dispatches on the item's own type, which getItemViewType also reports for this position,
        // so each cast matches the holder created for it.
        switch (item.getItemType()) {
            case 0:
                handleTipsHolder((TipsViewHolder) holder, item);
                break;
            case 2:
                handleOnlyContentHolder((OnlyContentViewHolder) holder, item);
                break;
        }
    }

    private void handleTipsHolder(TipsViewHolder holder, VideoBackupSettingItemInfo item) {
        holder.itemTitleTv.setText(item.getTitle());
    }

    private void handleOnlyContentHolder(OnlyContentViewHolder holder, VideoBackupSettingItemInfo item) {
        holder.itemTitleTv.setText(item.getTitle());
        holder.itemContentTv.setText(item.getContent());
        // Both icons are set to VISIBLE or GONE on every bind, so a recycled holder does not keep
        // the icons of its previous item.
        holder.itemNextIv.setVisibility(item.isNextIcon() ? View.VISIBLE : View.GONE);
        holder.itemTipIv.setVisibility(item.isRedIcon() ? View.VISIBLE : View.GONE);
        holder.itemDescriptionTv.setText(item.getDescription());
        // A null or empty description hides the view, so the row shrinks to title and content.
        holder.itemDescriptionTv.setVisibility(TextUtils.isEmpty(item.getDescription()) ? View.GONE : View.VISIBLE);
        // An unchecked item shows its title in src_c5 on the background captured when the holder
        // was created. A checked item gets back its original title colors and the white selector
        // background. Both branches set both properties because holders are reused for items in
        // either state.
        if (item.isUnCheckStatus()) {
            holder.itemTitleTv.setTextColor(mContext.getResources().getColor(R.color.src_c5));
            holder.itemBgLl.setBackground(holder.defaultBg);
        } else {
            holder.itemTitleTv.setTextColor(holder.defaultTitleColors);
            holder.itemBgLl.setBackground(mContext.getResources().getDrawable(R.drawable.src_selector_item_white_bg));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mItemData.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        // Logs on every call, and RecyclerView queries the count often.
        Log.i(TAG, "getItemCount: ---------->" + mItemData.size());
        return mItemData.size();
    }

    public class TipsViewHolder extends RecyclerView.ViewHolder {

        TextView itemTitleTv;

        public TipsViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class OnlyContentViewHolder extends RecyclerView.ViewHolder {

        TextView itemTitleTv, itemContentTv, itemDescriptionTv;
        ImageView itemNextIv, itemTipIv;
        LinearLayout itemBgLl;
        ColorStateList defaultTitleColors;
        Drawable defaultBg;

        public OnlyContentViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Captures the layout's original title colors and background before any binding
            // changes them, so handleOnlyContentHolder can restore them later.
            defaultTitleColors = itemTitleTv.getTextColors();
            defaultBg = itemBgLl.getBackground();
            // In right-to-left locales the arrow is turned 180 degrees so it points along the
            // reading direction. The locale is checked only when the holder is created.
            if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                itemNextIv.setRotation(180);
            }
        }

        void onClickItemBg(View view) {
            if (mOnItemClickListener != null) {
                // Clicks on unchecked items are ignored. Otherwise the listener receives the item
                // and its current adapter position.
                if (!mItemData.get(getAdapterPosition()).isUnCheckStatus()) {
                    mOnItemClickListener.onItemClick(view, mItemData.get(getAdapterPosition()), getAdapterPosition());
                }
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, VideoBackupSettingItemInfo item, int position);
    }

    public void setOnCheckBoxChangeListener(OnCheckBoxChangeListener onCheckBoxChangeListener) {
        mOnCheckBoxChangeListener = onCheckBoxChangeListener;
    }

    public interface OnCheckBoxChangeListener {
        void onCheckBoxChange(View view, VideoBackupSettingItemInfo item, int position);
    }
}
