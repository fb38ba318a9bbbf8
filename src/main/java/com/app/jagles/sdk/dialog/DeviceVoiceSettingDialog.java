/*
 * A bottom-sheet dialog, built on the framework android.app.DialogFragment, for setting a custom
 * alarm tone. It has a text field, a record area, play and done labels, and a chronometer. Each of
 * the three touch surfaces forwards every raw MotionEvent, together with the current text, to
 * OnTouchVoiceDialogListener, so the caller handles press and release logic. The play and done
 * labels also change color on down and up. The back area dismisses and the delete area clears the
 * text. show() removes any prior instance of this fragment before showing, and onDismiss relays to
 * an optional dismiss listener.
 */
package com.app.jagles.sdk.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.jagles.R;
import com.app.jagles.sdk.constant.SrcStringManager;

public class DeviceVoiceSettingDialog extends DialogFragment {
    TextView dialogLeftTv;
    TextView dialogRightTv;
    EditText dialogEdt;
    public TextView dialogTitleTv;
    public Chronometer dialogCountTimeTv;
    private DialogInterface.OnDismissListener mOnDismissListener;
    /**
     * Set in onCreateView; initView and the touch handlers read resources through it.
     */
    private Context mContext;
    FrameLayout dialogVoiceRecordFl;
    private DeviceVoiceSettingDialog.OnTouchVoiceDialogListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().getAttributes().windowAnimations = R.style.common_dialog_fragment_bottom_default;
        mContext = getActivity();
        // Inflated with no parent, so the window layout set in onStart decides width and position.
        View view = LayoutInflater.from(mContext).inflate(R.layout.main_dialog_voice_setting_layout, null);
        // Fields are null until this bind, so initView must come after it.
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
        ColorDrawable colorDrawable = new ColorDrawable(0);
        window.setBackgroundDrawable(colorDrawable);

    }

    private void initView() {
        dialogTitleTv.setText(mContext.getResources().getString(SrcStringManager.SRC_deviceSetting_custom_tone_set));

        dialogLeftTv.setText(mContext.getResources().getString(SrcStringManager.SRC_deviceSetting_Alarm_voice_Custom_play));

        dialogRightTv.setText(mContext.getResources().getString(SrcStringManager.SRC_completion));


        dialogLeftTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only ACTION_DOWN and ACTION_UP change the color; other actions leave it as it
                // is.
                int action = motionEvent.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        //按下事件处理
                        dialogLeftTv.setTextColor(mContext.getResources().getColor(R.color.src_c1));
                        break;
                    case MotionEvent.ACTION_UP:
                        //抬起事件处理
                        dialogLeftTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c3));
                        break;
                }
                // The listener is called for every action, not just for down and up.
                if (mListener != null) {
                    mListener.onTouchVoiceButton(view, motionEvent, dialogEdt.getText().toString());
                }
                // Returning true consumes the whole gesture, so later events keep coming here and
                // no click listener on this view fires.
                return true;
            }
        });
        dialogRightTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        //按下事件处理
                        dialogRightTv.setTextColor(mContext.getResources().getColor(R.color.src_c1));
                        break;
                    case MotionEvent.ACTION_UP:
                        //抬起事件处理
                        dialogRightTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c3));
                        break;
                }
                if (mListener != null) {
                    mListener.onTouchVoiceButton(view, motionEvent, dialogEdt.getText().toString());
                }
                return true;
            }
        });
        // No color feedback here; every event goes straight to the listener with the current text.
        dialogVoiceRecordFl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mListener != null) {
                    mListener.onTouchVoiceButton(v, event, dialogEdt.getText().toString());
                }

                return true;
            }
        });

    }

    void onClickBackFl(View v) {
        dismiss();
    }

    void onClickDeleteContent(View v) {
        // Clears the text only; the listener sees the empty string on its next touch event.
        dialogEdt.setText("");
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // The super call runs first, so the fragment's own dismiss handling finishes before the
        // caller's listener.
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Commits a removal of this fragment before show adds it. Any exception from either
            // step is printed and swallowed, so the dialog may simply not appear.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnTouchVoiceDialogListener(DeviceVoiceSettingDialog.OnTouchVoiceDialogListener listener) {
        this.mListener = listener;
    }

    /**
     * Receives the touched view, the raw event and the text field's contents at that moment.
     */
    public interface OnTouchVoiceDialogListener {
        void onTouchVoiceButton(View view, MotionEvent motionEvent, String editText);
    }

}
