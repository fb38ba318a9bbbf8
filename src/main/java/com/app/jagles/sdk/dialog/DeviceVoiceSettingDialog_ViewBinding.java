/*
 * Fills DeviceVoiceSettingDialog's six view fields from the inflated layout and connects two views
 * that are not stored as fields. The back area calls onClickBackFl and the delete area calls
 * onClickDeleteContent. Both handlers are debounced, so rapid repeat taps fire once. The touch
 * listeners for the labels and record area are set by the dialog itself, not here. unbind nulls
 * the fields and detaches both click listeners, and it throws IllegalStateException on a second
 * call.
 */
package com.app.jagles.sdk.dialog;

import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.R;

public class DeviceVoiceSettingDialog_ViewBinding implements Unbinder {
    private DeviceVoiceSettingDialog target;

    private View dialogVoiceBackFlView;
    private View dialogVoiceDeleteContentFlView;

    public DeviceVoiceSettingDialog_ViewBinding(DeviceVoiceSettingDialog target, View source) {
        this.target = target;

        // Package-private fields such as dialogEdt are reachable here because both classes share a
        // package.
        target.dialogEdt = Utils.findRequiredViewAsType(source, R.id.dialog_voice_edit, "field 'dialogEdt'", EditText.class);
        target.dialogTitleTv = Utils.findRequiredViewAsType(source, R.id.dialog_voice_title_tv, "field 'dialogTitleTv'", TextView.class);
        target.dialogLeftTv = Utils.findRequiredViewAsType(source, R.id.dialog_voice_left_tv, "field 'dialogLeftTv'", TextView.class);
        target.dialogRightTv = Utils.findRequiredViewAsType(source, R.id.dialog_voice_right_tv, "field 'dialogRightTv'", TextView.class);
        target.dialogVoiceRecordFl = Utils.findRequiredViewAsType(source, R.id.dialog_voice_record_fl, "field 'dialogVoiceRecordFl'", FrameLayout.class);
        target.dialogCountTimeTv = Utils.findRequiredViewAsType(source, R.id.dialog_chronometer_tv, "field 'dialogCountTimeTv'", Chronometer.class);
        // Found only to attach the click handler; the view is kept just so unbind can detach it.
        View view = Utils.findRequiredView(source, R.id.dialog_voice_back_fl, "method 'onClickBackFl'");
        dialogVoiceBackFlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBackFl(p0);
            }
        });
        // The delete area's debounced handler empties the text field.
        view = Utils.findRequiredView(source, R.id.dialog_voice_delete_content_fl, "method 'onClickDeleteContent'");
        dialogVoiceDeleteContentFlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDeleteContent(p0);
            }
        });


    }

    @Override
    public void unbind() {
        DeviceVoiceSettingDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.dialogEdt = null;
        target.dialogTitleTv = null;
        target.dialogLeftTv = null;
        target.dialogRightTv = null;
        target.dialogVoiceRecordFl = null;
        target.dialogCountTimeTv = null;

        // Only the click listeners set here are removed; the touch listeners the dialog set stay
        // attached.
        dialogVoiceBackFlView.setOnClickListener(null);
        dialogVoiceBackFlView = null;
        dialogVoiceDeleteContentFlView.setOnClickListener(null);
        dialogVoiceDeleteContentFlView = null;


    }


}
