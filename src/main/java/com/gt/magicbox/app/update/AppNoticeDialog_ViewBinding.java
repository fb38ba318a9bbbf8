/*
 * Connects AppNoticeDialog's view fields to views in its window and sends taps on the install
 * button to onViewClicked. unbind clears those fields and removes the click listener, and it may
 * be called only once.
 */
package com.gt.magicbox.app.update;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class AppNoticeDialog_ViewBinding implements Unbinder {
    private AppNoticeDialog target;

    private View installNowView;

    public AppNoticeDialog_ViewBinding(AppNoticeDialog target) {
        // Uses the dialog window's decor view as the source, so the dialog's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public AppNoticeDialog_ViewBinding(final AppNoticeDialog target, View source) {
        this.target = target;

        // The required-view lookups throw when an id is missing or has the wrong type, so the
        // layout must contain every bound id.
        target.updateTitle = Utils.findRequiredViewAsType(source, R.id.updateTitle, "field 'updateTitle'", TextView.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        target.dotLayout = Utils.findRequiredViewAsType(source, R.id.dotLayout, "field 'dotLayout'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.installNow, "field 'installNow' and method 'onViewClicked'");
        target.installNow = Utils.castView(view, R.id.installNow, "field 'installNow'", Button.class);
        installNowView = view;
        // The debouncing listener ignores a rapid second tap, so one press cannot skip two pages.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AppNoticeDialog target = this.target;
        // A second unbind throws rather than clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.updateTitle = null;
        target.pager = null;
        target.dotLayout = null;
        target.installNow = null;

        // Removing the listener drops the button's reference back to the dialog.
        installNowView.setOnClickListener(null);
        installNowView = null;
    }
}
