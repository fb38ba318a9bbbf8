/*
 * A bottom-sheet DialogFragment for testing the device signal, with a title, three content lines,
 * a middle hint and a bottom button. onCreateView sets the slide animation, inflates and binds the
 * layout, then fills the hint and button text. onStart pins the window to the bottom at full width
 * with a transparent background. Two actions reach the same DialogBtnListener: the bottom button
 * only notifies it, and the back area dismisses and then notifies it. The listener tells them
 * apart by the view it receives.
 */
package com.app.jagles.sdk.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.app.jagles.R;
import com.app.jagles.sdk.constant.SrcStringManager;

public class DeviceSignalSettingDialog extends DialogFragment {
    public TextView titleTv;
    public View dialogTitleLine;
    public LinearLayout dialogContentLl;
    public TextView dialogFirstTv;
    public TextView dialogSecondTv;
    public TextView dialogMiddleTv;
    public TextView dialogBottomBtn;
    public TextView dialogThirdTv;
    private DialogBtnListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is non-null here only when the fragment is shown as a dialog, not when it is
        // embedded as a plain fragment.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.common_dialog_fragment_bottom_default;
        // Inflated with no parent, so the root's layout params from XML are dropped; width and
        // gravity are set on the window in onStart instead.
        View view = inflater.inflate(R.layout.main_dialog_signal_setting_layout, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        // Color 0 is fully transparent, so only the layout's own background is drawn.
        ColorDrawable colorDrawable = new ColorDrawable(0);
        window.setBackgroundDrawable(colorDrawable);
    }

    private void initView() {
        dialogMiddleTv.setText(getString(SrcStringManager.SRC_devicesetting_Device_signal_click));
        dialogBottomBtn.setText(getString(SrcStringManager.SRC_devicesetting_Device_signal_Start_test));
    }

    /**
     * Dismisses first and still notifies the listener, which receives the back view.
     */
    void onClickDialogCancelVoid(View v) {
        dismiss();
        if (mListener != null) {
            mListener.onClickBtn(v);
        }
    }

    void onClickBtn(View v) {
        if (mListener != null) {
            mListener.onClickBtn(v);
        }
    }

    public void setOnClickBtnListener(DialogBtnListener listener) {
        this.mListener = listener;
    }

    public interface DialogBtnListener {
        void onClickBtn(View view);
    }

}
