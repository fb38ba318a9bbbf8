/*
 * Connects AppBottomNavigationSettingsActivity to its layout. The constructor looks up the four
 * navigation rows by id and writes them into the activity's fields, and unbind clears them again.
 * The one-argument constructor searches the activity's decor view, so it must run after
 * setContentView.
 */
package com.gt.magicbox.app.settings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.quaviro.dfchatlib.widget.HorizontalViewLine;

import com.gt.magicbox.R;

public class AppBottomNavigationSettingsActivity_ViewBinding implements Unbinder {
    private AppBottomNavigationSettingsActivity target;

    @UiThread
    public AppBottomNavigationSettingsActivity_ViewBinding(AppBottomNavigationSettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppBottomNavigationSettingsActivity_ViewBinding(AppBottomNavigationSettingsActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent from the layout or
        // the view is not a HorizontalViewLine, so a layout change shows up when the screen opens
        // rather than later as a null field.
        target.appBottomNavigationSettingsCrm = Utils.findRequiredViewAsType(source, R.id.app_bottom_navigation_settings_crm, "field 'appBottomNavigationSettingsCrm'", HorizontalViewLine.class);
        target.appBottomNavigationSettingsOrderCenter = Utils.findRequiredViewAsType(source, R.id.app_bottom_navigation_settings_order_center, "field 'appBottomNavigationSettingsOrderCenter'", HorizontalViewLine.class);
        target.appBottomNavigationSettingsWorkBench = Utils.findRequiredViewAsType(source, R.id.app_bottom_navigation_settings_work_bench, "field 'appBottomNavigationSettingsWorkBench'", HorizontalViewLine.class);
        target.appBottomNavigationSettingsMe = Utils.findRequiredViewAsType(source, R.id.app_bottom_navigation_settings_me, "field 'appBottomNavigationSettingsMe'", HorizontalViewLine.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppBottomNavigationSettingsActivity target = this.target;
        // Clearing target first makes a second unbind call throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appBottomNavigationSettingsCrm = null;
        target.appBottomNavigationSettingsOrderCenter = null;
        target.appBottomNavigationSettingsWorkBench = null;
        target.appBottomNavigationSettingsMe = null;
    }
}
