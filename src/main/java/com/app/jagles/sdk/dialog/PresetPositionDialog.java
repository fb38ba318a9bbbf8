/*
 * Shows a preset control dialog with a title, a number field and three action buttons labelled
 * clear, transfer and setting. Each button passes the clicked view and the raw field text to one
 * DialogItemListener callback, which must tell the buttons apart by the view. The cancel area just
 * dismisses. The buttons never close the dialog themselves.
 */
package com.app.jagles.sdk.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.jagles.R;
import com.app.jagles.sdk.constant.SrcStringManager;

public class PresetPositionDialog extends CommonDialog {
    private DialogItemListener mListener;
    FrameLayout mCancelFl;
    TextView mTitleTv;
    Button mLeftBtn;
    Button mRightBtn;
    Button mMiddleBtn;
    TextView mControlTv;
    public EditText mControlEdt;

    private Context mContext;

    public PresetPositionDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_preset_position_layout);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText(mContext.getResources().getString(SrcStringManager.SRC_person_setting_preview_Preset_setting));
        mLeftBtn.setText(mContext.getResources().getString(SrcStringManager.SRC_person_setting_preview_Clear));
        mRightBtn.setText(mContext.getResources().getString(SrcStringManager.SRC_person_setting_preview_transfer));
        mMiddleBtn.setText(mContext.getResources().getString(SrcStringManager.SRC_setting));

        mControlTv.setText(mContext.getResources().getString(SrcStringManager.SRC_person_setting_preview_enterpreset));
        // The field text is not checked against the hinted range here; validation is up to the
        // listener.
        mControlEdt.setHintTextColor(mContext.getResources().getColor(R.color.src_text_c4));
        mControlEdt.setHint("0 ~ 255");
        // The phone input class brings up a dial-pad style keyboard but does not restrict the
        // field to digits.
        mControlEdt.setInputType(InputType.TYPE_CLASS_PHONE);

    }

    /**
     * Dismisses without notifying the listener.
     */
    void onClickCancelFl(View view) {
        dismiss();
    }

    /**
     * The text is passed untrimmed and unparsed, and may be empty; the dialog stays open after the
     * callback.
     */
    void onClickLeftBtn(View view) {
        if (mListener != null) {
            mListener.onClickDialogItem(view, mControlEdt.getText().toString());
        }
    }

    void onClickRightBtn(View view) {
        if (mListener != null) {
            mListener.onClickDialogItem(view, mControlEdt.getText().toString());
        }
    }

    void onClickMiddleBtn(View view) {
        if (mListener != null) {
            mListener.onClickDialogItem(view, mControlEdt.getText().toString());
        }
    }


    public void setDialogItemListener(DialogItemListener listener) {
        mListener = listener;
    }

    public interface DialogItemListener {
        void onClickDialogItem(View view, String id);
    }


}
