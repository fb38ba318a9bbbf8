/*
 * Connects three text views of the system permission settings screen to fields of
 * SystemPermissionSettingActivity and sends clicks on any of them to the activity's single
 * onViewClicked method. The constructor looks up each view, stores it in the activity and keeps
 * its own reference so unbind can later detach the listeners. unbind may be called at most once,
 * and afterwards the activity's fields are null.
 */
package com.gt.magicbox.app.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class SystemPermissionSettingActivity_ViewBinding implements Unbinder {
    private SystemPermissionSettingActivity target;

    private View cameraView;
    private View audioView;
    private View locationView;

    public SystemPermissionSettingActivity_ViewBinding(SystemPermissionSettingActivity target) {
        // With only the activity given, lookups start from its window's decor view, so the
        // activity's content must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public SystemPermissionSettingActivity_ViewBinding(final SystemPermissionSettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description when the id is not in the layout, so a
        // missing view fails at bind time instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.app_setting_per_camera_tv, "field 'appSettingPerCameraTv' and method 'onViewClicked'");
        target.appSettingPerCameraTv = Utils.castView(view, R.id.app_setting_per_camera_tv, "field 'appSettingPerCameraTv'", TextView.class);
        cameraView = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, then passes the clicked view on to the shared onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.app_setting_per_audio_tv, "field 'appSettingPerAudioTv' and method 'onViewClicked'");
        target.appSettingPerAudioTv = Utils.castView(view, R.id.app_setting_per_audio_tv, "field 'appSettingPerAudioTv'", TextView.class);
        audioView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.app_setting_per_location_tv, "field 'appSettingPerLocationTv' and method 'onViewClicked'");
        target.appSettingPerLocationTv = Utils.castView(view, R.id.app_setting_per_location_tv, "field 'appSettingPerLocationTv'", TextView.class);
        locationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SystemPermissionSettingActivity target = this.target;
        // A second call finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appSettingPerCameraTv = null;
        target.appSettingPerAudioTv = null;
        target.appSettingPerLocationTv = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer keep it reachable.
        cameraView.setOnClickListener(null);
        cameraView = null;
        audioView.setOnClickListener(null);
        audioView = null;
        locationView.setOnClickListener(null);
        locationView = null;
    }
}
