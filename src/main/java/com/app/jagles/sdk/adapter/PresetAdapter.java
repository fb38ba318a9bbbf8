/*
 * Shows a list of camera presets in a RecyclerView in which each entry's item type picks its row.
 * Type 1 is an "add new preset" row, and any other type is a saved preset with a thumbnail, a name
 * and delete/call labels. The list is held in one shared field that the mutators edit in place or
 * swap out. Only some of them notify the RecyclerView, so callers of addData and clearData must
 * refresh it themselves. Row taps go back to one OnClickListener with the adapter position and,
 * for preset rows, the PresetItemInfo at that position.
 */
package com.app.jagles.sdk.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.app.jagles.R;
import com.app.jagles.activity.utils.DisplayUtil;
import com.app.jagles.sdk.constant.SrcStringManager;
import com.app.jagles.sdk.pojo.PresetItemInfo;

import java.util.ArrayList;
import java.util.List;

public class PresetAdapter extends RecyclerView.Adapter {
    /**
     * Fallback thumbnail, used when an item has no image path or its file cannot be decoded.
     */
    private static final int DEFAULT_IMG_RES_ID = R.mipmap.icon_preset_photo;
    /**
     * In dark mode the adapter uses tighter label padding, larger row padding and white names, and
     * the lone add row is stretched to the list height.
     */
    private boolean mDarkMode;
    private Context mContext;
    private int mTextColor;
    /**
     * Starts empty; setData replaces it with the caller's own list object, so later outside
     * changes to that list show up here.
     */
    private List<PresetItemInfo> mPresetItemInfoList = new ArrayList<>();
    private OnClickListener mOnClickListener;
    /**
     * Optional; needed only to read the measured height when the add row is the single item in
     * dark mode.
     */
    private RecyclerView mRecyclerView;

    public void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    public PresetAdapter(Context context) {
        super();
        mContext = context;
        mTextColor = Color.WHITE;
    }

    /**
     * Inserts without notifying the RecyclerView, so the caller must follow with a notify call or
     * setData.
     */
    public void addData(int position, PresetItemInfo presetItemInfo) {
        mPresetItemInfoList.add(position, presetItemInfo);
    }

    /**
     * Stores the list reference directly rather than copying it, then redraws every row.
     */
    public void setData(List<PresetItemInfo> presetItemInfoList) {
        mPresetItemInfoList = presetItemInfoList;
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list; changes made through it skip all notifications.
     */
    public List<PresetItemInfo> getItemData() {
        return mPresetItemInfoList;
    }

    /**
     * Returns null for any index outside 0..size-1 instead of throwing.
     */
    public PresetItemInfo getData(int position) {
        if (position >= mPresetItemInfoList.size() || position < 0) {
            return null;
        }
        return mPresetItemInfoList.get(position);
    }

    /**
     * Out-of-range positions are ignored. For example, removing index 1 from [A, B, add] leaves
     * [A, add] and animates one removal.
     */
    public void removeData(int position) {
        if (position >= mPresetItemInfoList.size() || position < 0) {
            return;
        }
        // Removing index 0 from [A, add] leaves only the add row. That case takes the full refresh
        // below, so the add row is rebound and can resize to fill the list in dark mode.
        mPresetItemInfoList.remove(position);
        // only the "add" item is left
        if (mPresetItemInfoList.size() == 1 && mPresetItemInfoList.get(0).getItemType() == 1) {
            notifyDataSetChanged();
            return;
        }

        notifyItemRemoved(position);
    }

    /**
     * Removes the add row only when it is the last element; if the tail is a preset, or the list
     * is empty, nothing changes.
     */
    public void removeAddData() {
        int size = mPresetItemInfoList.size();
        if (size <= 0) {
            return;
        }
        if (mPresetItemInfoList.get(size - 1).getItemType() == 1) {
            mPresetItemInfoList.remove(size - 1);
            notifyItemRemoved(size - 1);
        }
    }

    /**
     * Clears without notifying, so a caller that skips notifyDataSetChanged keeps stale rows on
     * screen.
     */
    public void clearData() {
        mPresetItemInfoList.clear();
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public void enableDarkMode(boolean darkMode) {
        mDarkMode = darkMode;
    }

    /**
     * An index the list rejects yields -1, the same value onBindViewHolder treats as an item
     * without a preset position.
     */
    public int getPresetPosition(int position) {
        try {
            return mPresetItemInfoList.get(position).getPresetPosition();
        } catch (IndexOutOfBoundsException e) {
        }
        return -1;
    }

    /**
     * Returns null both for an out-of-range index and for an item whose path is null.
     */
    public String getPresetImage(int position) {
        try {
            return mPresetItemInfoList.get(position).getImagePath();
        } catch (IndexOutOfBoundsException e) {
        }
        return null;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1, taken from getItemViewType, selects the add layout; every other type shares the
        // preset layout.
        if (viewType == 1) {
            return new AddPresetItemHolder(LayoutInflater.from((parent.getContext())).inflate(
                    R.layout.main_item_preset_position_add, parent, false));
        }

        return new PresetItemHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.main_item_preset_position, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // The item type is read straight from the data, so every element must be non-null here
        // even though onBindViewHolder checks for null later.
        return mPresetItemInfoList.get(position).getItemType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AddPresetItemHolder) {
            AddPresetItemHolder addHolder = (AddPresetItemHolder)holder;
            addHolder.mAddIv.setImageResource(R.mipmap.icon_add_position);
            addHolder.mAddTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c2));
            addHolder.mAddTv.setText(mContext.getResources().getString(SrcStringManager.SRC_preset_add_new));

            // The height is changed on the existing LayoutParams and applied once at the end; when
            // there are none, only the padding changes.
            ViewGroup.LayoutParams params = addHolder.mAddFl.getLayoutParams();
            if (mDarkMode) {
                // Dark mode uses equal top and bottom padding of 2.5 dip and wraps the height
                // unless the single-item case below overrides it.
                int dp2_5 = DisplayUtil.dip2px(mContext, 2.5f);
                addHolder.mAddFl.setPaddingRelative(0, dp2_5, 0, dp2_5);
                if (null != params) {
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                // the "add" item fills the list when it is the only one
                if (getItemCount() == 1 && getItemViewType(0) == 1) {
                    // The add row takes the RecyclerView's current measured height, which stays 0
                    // until the list has been measured.
                    if (mRecyclerView != null && params != null) {
                        params.height = mRecyclerView.getMeasuredHeight();
                    }
                }
            } else {
                // Light mode drops the padding and fixes the row at 80 dip.
                addHolder.mAddFl.setPaddingRelative(0, 0, 0, 0);
                if (null != params) {
                    params.height = DisplayUtil.dip2px(mContext, 80);
                }
            }
            if (null != params) {
                addHolder.mAddFl.setLayoutParams(params);
            }
        } else {
            PresetItemHolder presetItemHolder = (PresetItemHolder)holder;
            final PresetItemInfo presetItemInfo = mPresetItemInfoList.get(position);
            // A type-1 item cannot reach here through the normal path, since type 1 builds an
            // AddPresetItemHolder; this check also skips null entries.
            if (presetItemInfo == null || presetItemInfo.getItemType() == 1) {
                return;
            }
            // The delete and call labels get text and sizing only for items whose preset position
            // is not -1.
            if (presetItemInfo.getPresetPosition() != -1) {
                String string = mContext.getResources().getString(SrcStringManager.SRC_delete);
                setText(presetItemHolder.mDelPresetTv, string);
                // Posted so the width is read after the frame has had a chance to be laid out.
                // With a 400 px frame and dip2px(10) of 20 px, the delete label is capped at 190
                // px; a zero or smaller width gives a cap of 0 or less, which is skipped.
                presetItemHolder.mPresetFl.post(new Runnable() {
                    @Override
                    public void run() {
                        int allowMaxWidth = (int)((presetItemHolder.mPresetFl.getMeasuredWidth()
                                - DisplayUtil.dip2px(mContext, 10)) / 2.0f);
                        if (allowMaxWidth > 0) {
                            presetItemHolder.mDelPresetTv.setMaxWidth(allowMaxWidth);
                        }
                    }
                });

                string = mContext.getResources().getString(SrcStringManager.SRC_person_setting_preview_transfer);
                setText(presetItemHolder.mCallPresetTv, string);
            }

            // Dark mode pads the row by 5 dip on each side, and light mode by 2.5 dip.
            int dp = mDarkMode ? DisplayUtil.dip2px(mContext, 5f) : DisplayUtil.dip2px(mContext, 2.5f);
            presetItemHolder.mPresetLl.setPaddingRelative(0, dp, 0, dp);
            presetItemHolder.mPresetTv.setText(presetItemInfo.getPresetName());
            presetItemHolder.mPresetTv.setTextColor(mDarkMode ? Color.WHITE : mContext.getResources().getColor(R.color.src_text_c1));

            String imagePath = presetItemInfo.getImagePath();
            // The file is decoded at full size on each bind; decodeFile returns null for an
            // unreadable path, which falls back to the default icon.
            if (!TextUtils.isEmpty(imagePath)) {
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                if (bitmap == null) {
                    presetItemHolder.mPresetIv.setImageResource(DEFAULT_IMG_RES_ID);
                } else {
                    presetItemHolder.mPresetIv.setImageBitmap(bitmap);
                }
            } else {
                presetItemHolder.mPresetIv.setImageResource(DEFAULT_IMG_RES_ID);
            }

            // Clears any whole-row click listener, so preset rows react only through their delete
            // and call labels.
            holder.itemView.setOnClickListener(null);
        }
    }

    /**
     * Sets a label and sizes it for the mode: min width 37 dip with 4 dip vertical padding in dark
     * mode, or 67 dip with 6 dip in light mode.
     */
    private void setText(TextView tv, String string) {
        tv.setText(string);
        if (mDarkMode) {
            tv.setMinWidth(DisplayUtil.dip2px(mContext, 37));
            int dp = DisplayUtil.dip2px(mContext, 4);
            tv.setPaddingRelative(0, dp, 0, dp);
        } else {
            tv.setMinWidth(DisplayUtil.dip2px(mContext, 67));
            int dp = DisplayUtil.dip2px(mContext, 6);
            tv.setPaddingRelative(0, dp, 0, dp);
        }
    }

    @Override
    public int getItemCount() {
        return mPresetItemInfoList.size();
    }

    public class PresetItemHolder extends RecyclerView.ViewHolder {
        /**
         * Event codes used by handleClick to pick which listener method to call.
         */
        private static final int EVENT_CLICK_DEL = 1;
        private static final int EVENT_CLICK_SETTING = 2;
        private static final int EVENT_CLICK_CALL = 3;

        LinearLayout mPresetLl;
        TextView mPresetTv;
        TextView mDelPresetTv;
        TextView mCallPresetTv;
        ImageView mPresetIv;
        FrameLayout mPresetFl;

        private PresetItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void onClickDel() {
            handleClick(EVENT_CLICK_DEL);
        }

        void onClickCall() {
            handleClick(EVENT_CLICK_CALL);
        }

        /**
         * Does nothing without a listener. Otherwise it looks up the current adapter position and
         * passes the item at that index, not the one bound earlier.
         */
        private void handleClick(int event) {
            if (mOnClickListener == null) {
                return;
            }
            // A negative value means the holder is no longer tied to a data position, for example
            // during a pending update, so the click is dropped.
            int position = getAdapterPosition();
            if (position < 0) {
                return;
            }
            switch (event) {
                case EVENT_CLICK_DEL:
                    if (mOnClickListener != null) {
                        mOnClickListener.onClickDel(position, mPresetItemInfoList.get(position));
                    }
                    break;
                case EVENT_CLICK_SETTING:
                    if (mOnClickListener != null) {
                        mOnClickListener.onClickSetting(position);
                    }
                    break;
                case EVENT_CLICK_CALL:
                    if (mOnClickListener != null) {
                        mOnClickListener.onClickCall(position, mPresetItemInfoList.get(position));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public class AddPresetItemHolder extends RecyclerView.ViewHolder {

        FrameLayout mAddFl;
        LinearLayout mAddLl;
        ImageView mAddIv;
        TextView mAddTv;

        private AddPresetItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * The add row reports its tap through onClickSetting with its position; it has no
         * PresetItemInfo to pass.
         */
        void onClickCall() {
            int position = getAdapterPosition();
            if (position < 0) {
                return;
            }
            if (mOnClickListener != null) {
                mOnClickListener.onClickSetting(position);
            }
        }
    }

    /**
     * In this adapter, onClickDel and onClickCall come from preset rows and onClickSetting comes
     * from the add row.
     */
    public interface OnClickListener {
        void onClickDel(int position, PresetItemInfo presetItemInfo);
        void onClickSetting(int position);
        void onClickCall(int position, PresetItemInfo presetItemInfo);
    }
}
