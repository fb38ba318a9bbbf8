/*
 * Fills DeviceSignalSettingDialog's eight view fields and connects two clickable views to it. The
 * bottom text view is a field that also calls onClickBtn. The back area is not a field and only
 * calls onClickDialogCancelVoid. Both handlers are debounced, so rapid repeat taps fire once. Only
 * the constructor that takes a source view exists, matching ButterKnife.bind(this, view) on the
 * inflated layout. unbind clears the fields and detaches both listeners, and it throws if called
 * twice.
 */
package com.app.jagles.sdk.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.R;

public class DeviceSignalSettingDialog_ViewBinding implements Unbinder {
    private DeviceSignalSettingDialog target;

    private View dialogBottomTvView;
    private View dialogVoiceBackFlView;

    public DeviceSignalSettingDialog_ViewBinding(DeviceSignalSettingDialog target, View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.dialog_title_tv, "field 'titleTv'", TextView.class);
        target.dialogTitleLine = Utils.findRequiredView(source, R.id.dialog_title_line, "field 'dialogTitleLine'");
        target.dialogContentLl = Utils.findRequiredViewAsType(source, R.id.dialog_content_ll, "field 'dialogContentLl'", LinearLayout.class);
        target.dialogFirstTv = Utils.findRequiredViewAsType(source, R.id.dialog_content_first_tv, "field 'dialogFirstTv'", TextView.class);
        target.dialogSecondTv = Utils.findRequiredViewAsType(source, R.id.dialog_content_second_tv, "field 'dialogSecondTv'", TextView.class);
        target.dialogMiddleTv = Utils.findRequiredViewAsType(source, R.id.dialog_middle_tv, "field 'dialogMiddleTv'", TextView.class);
        // The layout id says tv while the field is named dialogBottomBtn; both refer to the same
        // view.
        View view = Utils.findRequiredView(source, R.id.dialog_bottom_tv, "field 'dialogBottomBtn' and method 'onClickBtn'");
        target.dialogBottomBtn = Utils.castView(view, R.id.dialog_bottom_tv, "field 'dialogBottomBtn'", TextView.class);
        dialogBottomTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBtn(p0);
            }
        });
        target.dialogThirdTv = Utils.findRequiredViewAsType(source, R.id.dialog_content_third_tv, "field 'dialogThirdTv'", TextView.class);
        // Found only to attach the click handler; no field receives it.
        view = Utils.findRequiredView(source, R.id.dialog_voice_back_fl, "method 'onClickDialogCancelVoid'");
        dialogVoiceBackFlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDialogCancelVoid(p0);
            }
        });


    }

    @Override
    public void unbind() {
        // Copying to a local and nulling the field first makes a second unbind fail fast with
        // IllegalStateException.
        DeviceSignalSettingDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleTv = null;
        target.dialogTitleLine = null;
        target.dialogContentLl = null;
        target.dialogFirstTv = null;
        target.dialogSecondTv = null;
        target.dialogMiddleTv = null;
        target.dialogBottomBtn = null;
        target.dialogThirdTv = null;

        // Both click views must still be non-null here, which holds because the constructor sets
        // them unconditionally.
        dialogBottomTvView.setOnClickListener(null);
        dialogBottomTvView = null;
        dialogVoiceBackFlView.setOnClickListener(null);
        dialogVoiceBackFlView = null;


    }


}
