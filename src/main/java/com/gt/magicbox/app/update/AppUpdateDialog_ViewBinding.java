/*
 * Connects AppUpdateDialog's view fields to views in its window, and unbind sets them back to
 * null, which may be done only once.
 */
package com.gt.magicbox.app.update;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class AppUpdateDialog_ViewBinding implements Unbinder {
    private AppUpdateDialog target;

    public AppUpdateDialog_ViewBinding(AppUpdateDialog target) {
        // Uses the dialog window's decor view as the source, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public AppUpdateDialog_ViewBinding(AppUpdateDialog target, View source) {
        this.target = target;

        // headerBg is looked up as a plain View with no type check.
        target.headerBg = Utils.findRequiredView(source, R.id.headerBg, "field 'headerBg'");
        target.updateTitle = Utils.findRequiredViewAsType(source, R.id.updateTitle, "field 'updateTitle'", TextView.class);
        target.downloadTip = Utils.findRequiredViewAsType(source, R.id.downloadTip, "field 'downloadTip'", TextView.class);
        target.updateContentRecyclerView = Utils.findRequiredViewAsType(source, R.id.updateContentRecyclerView, "field 'updateContentRecyclerView'", RecyclerView.class);
        // No click handling is bound here; the dialog sets its own listener on this button.
        target.installNow = Utils.findRequiredViewAsType(source, R.id.installNow, "field 'installNow'", Button.class);
    }

    @Override
    public void unbind() {
        AppUpdateDialog target = this.target;
        // A second unbind throws instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerBg = null;
        target.updateTitle = null;
        target.downloadTip = null;
        target.updateContentRecyclerView = null;
        target.installNow = null;
    }
}
