/*
 * Dialog with hour and minute pickers that reports the chosen time to a listener on confirm.
 * onCreate binds the views, then initView fills the pickers with 0..23 and 0..59 and sets the
 * title and button text. setHour and setMinute must be called after onCreate, because the pickers
 * are null until it runs. Confirm passes the hour, the minute and a fixed second of 0 to the
 * listener, whose return value decides whether the dialog closes.
 */
package com.app.jagles.sdk.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.jagles.R;
import com.app.jagles.sdk.constant.SrcStringManager;
import com.app.jagles.sdk.widget.TextPickerView;

public class TimePickerDialog extends CommonDialog {
    TextPickerView mHourTpv;
    TextPickerView mMinTpv;
    TextView mTitleTv;
    View mSelectedItemV;
    Button mCancelBtn;
    Button mConfirmBtn;

    private OnTimeSelectedListener mOnTimeSelectedListener;

    public TimePickerDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_time_picker);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mCancelBtn.setText(mContext.getResources().getString(SrcStringManager.SRC_cancel));
        mCancelBtn.setTextColor(mContext.getResources().getColor(R.color.common_utils_black_20_transparent));
        mConfirmBtn.setText(mContext.getResources().getString(SrcStringManager.SRC_confirm));
        mConfirmBtn.setTextColor(mContext.getResources().getColor(R.color.src_c1));
        mTitleTv.setText(mContext.getResources().getString(SrcStringManager.SRC_devicesetting_time_select));
        mHourTpv.setValueItems(0, 23);
        mMinTpv.setValueItems(0, 59);
        // Match the selection highlight to the picker's item height once laid out
        mSelectedItemV.post(new Runnable() {
            @Override
            public void run() {
                int h = mMinTpv.getItemHeight();
                ViewGroup.LayoutParams layoutParams = mSelectedItemV.getLayoutParams();
                layoutParams.height = h;
                mSelectedItemV.setLayoutParams(layoutParams);
            }
        });
    }

    public void setHour(int hour) {
        mHourTpv.setValue(hour);
    }

    public void setMinute(int minute) {
        mMinTpv.setValue(minute);
    }

    /**
     * Bound to the cancel button; closes the dialog without telling the listener.
     */
    public void onViewClicked() {
        dismiss();
    }

    /**
     * With no listener set, confirm does nothing and the dialog stays open. If onTimeSelected
     * returns false, the dialog also stays open. Picker text that is not an integer makes parseInt
     * throw NumberFormatException here.
     */
    public void onConfirmClicked() {
        if (mOnTimeSelectedListener != null) {
            int h = Integer.parseInt(mHourTpv.getSelectText());
            int m = Integer.parseInt(mMinTpv.getSelectText());
            if (mOnTimeSelectedListener.onTimeSelected(h, m, 0)) {
                dismiss();
            }
        }
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener onTimeSelectedListener) {
        this.mOnTimeSelectedListener = onTimeSelectedListener;
    }

    public interface OnTimeSelectedListener {
        boolean onTimeSelected(int h, int m, int s);
    }
}
