/*
 * Lists privacy masks as rows showing a numbered title, a centre coordinate, a height, a width and
 * an underlined edit label. Each bind fills these from the PrivacyMaskInfo at the row's position.
 * It sizes each title's end padding from the measured width of its value text, and it enables or
 * disables the edit label based on the mask status. Taps on the edit label go through the holder
 * to OnEditListener.onEdit with the adapter position. The data list is passed in at construction
 * and read directly, so the caller owns changes to it and the notify calls that must follow.
 */
package com.app.jagles.sdk.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.app.jagles.R;
import com.app.jagles.sdk.constant.SrcStringManager;
import com.app.jagles.sdk.pojo.PrivacyMaskInfo;
import com.app.jagles.sdk.utils.DisplayUtil;

import java.util.List;

public class PrivacyMaskAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * The caller's list, used as-is; getItemCount and onBindViewHolder read it on every pass.
     */
    private List<PrivacyMaskInfo> mData;
    private OnEditListener mListener;

    public PrivacyMaskAdapter(Context context, List<PrivacyMaskInfo> data) {
        super();
        mData = data;
        mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context rather than the parent's, and every row uses the
        // same layout regardless of viewType.
        return new PrivacyItemHolder(LayoutInflater.from(mContext).inflate(
                R.layout.main_item_privacy_mask, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PrivacyMaskInfo privacyMaskInfo = mData.get(position);
        PrivacyItemHolder privacyItemHolder = (PrivacyItemHolder)holder;
        String string = getSourceString(SrcStringManager.SRC_devicesetting_privacy_area_number);
        // The title resource is treated as a format string with one integer argument, so position
        // 0 is shown as area 1.
        privacyItemHolder.maskTitleTv.setText(String.format(string, position + 1));
        privacyItemHolder.maskLocationTitleTv.setText(
                getSourceString(SrcStringManager.SRC_devicesetting_area_coordinates));

        // Formats the centre as "(x,y)", for example "(120,80)" for centre 120 and 80.
        String location = "(" + privacyMaskInfo.getCenterX() + "," + privacyMaskInfo.getCenterY() + ")";
        TextPaint textPaint = privacyItemHolder.maskLocationTv.getPaint();
        if (textPaint != null) {
            // The title's end padding is the value text's measured width plus dip2px(30). If
            // "(120,80)" measures 50 px and dip2px(30) returns 60, the title gets 110 px of end
            // padding.
            int px = (int)(textPaint.measureText(location) + DisplayUtil.dip2px(mContext, 30));
            privacyItemHolder.maskLocationTitleTv.setPaddingRelative(
                    0, 0, px, 0);
        }
        privacyItemHolder.maskLocationTv.setText(location);

        privacyItemHolder.maskHeightTitleTv.setText(
                getSourceString(SrcStringManager.SRC_devicesetting_area_height));
        // Height and width go through the same step: turn the number into a string, measure it
        // with the value view's paint, and pad the matching title by that width plus dip2px(30).
        String height = "" + privacyMaskInfo.getRectH();
        textPaint = privacyItemHolder.maskHeightTv.getPaint();
        if (textPaint != null) {
            int px = (int)(textPaint.measureText(height) + DisplayUtil.dip2px(mContext, 30));
            privacyItemHolder.maskHeightTitleTv.setPaddingRelative(
                    0, 0, px, 0);
        }
        privacyItemHolder.maskHeightTv.setText(height);

        privacyItemHolder.maskWidthTitleTv.setText(
                getSourceString(SrcStringManager.SRC_devicesetting_area_width));
        String width = "" + privacyMaskInfo.getRectW();
        textPaint = privacyItemHolder.maskWidthTv.getPaint();
        if (textPaint != null) {
            int px = (int)(textPaint.measureText(width) + DisplayUtil.dip2px(mContext, 30));
            privacyItemHolder.maskWidthTitleTv.setPaddingRelative(
                    0, 0, px, 0);
        }
        privacyItemHolder.maskWidthTv.setText(width);

        // setPaintFlags replaces all paint flags with underline alone, so anti-aliasing is
        // switched back on in the next line.
        privacyItemHolder.maskEditTv.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        privacyItemHolder.maskEditTv.getPaint().setAntiAlias(true);
        privacyItemHolder.maskEditTv.setText(getSourceString(SrcStringManager.SRC_userInfo_change));

        // Status 1 greys out the edit label and disables it, while status 2 colours it and enables
        // it; any other status leaves the colour and enabled state from the row's previous bind.
        if (privacyMaskInfo.getStatus() == 1) {
            privacyItemHolder.maskEditTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c2));
            privacyItemHolder.maskEditTv.setEnabled(false);
        } else if (privacyMaskInfo.getStatus() == 2) {
            privacyItemHolder.maskEditTv.setTextColor(mContext.getResources().getColor(R.color.src_c1));
            privacyItemHolder.maskEditTv.setEnabled(true);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    private String getSourceString(int id) {
        return mContext.getResources().getString(id);
    }

    public void setListener(OnEditListener listener) {
        mListener = listener;
    }

    /**
     * onColorChange is declared for listeners; within this adapter only onEdit is called.
     */
    public interface OnEditListener {
        void onEdit(int position);
        void onColorChange(int status, int position);
    }

    public class PrivacyItemHolder extends RecyclerView.ViewHolder {
        TextView maskTitleTv;
        TextView maskEditTv;
        TextView maskLocationTitleTv;
        TextView maskLocationTv;
        TextView maskHeightTitleTv;
        TextView maskHeightTv;
        TextView maskWidthTitleTv;
        TextView maskWidthTv;

        public PrivacyItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Sends the holder's current adapter position straight to the listener, with nothing done
         * when no listener is set.
         */
        void onEdit() {
            if (mListener != null) {
                mListener.onEdit(getAdapterPosition());
            }
        }
    }

}
