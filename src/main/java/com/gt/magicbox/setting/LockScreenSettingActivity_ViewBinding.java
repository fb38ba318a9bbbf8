/*
 * Binds the lock-screen settings activity's switch, two clickable rows and two text views from a
 * root view. Both rows send clicks to the activity's onViewClicked, which tells them apart by view
 * id. The constructor finds each view and throws if a required id is missing. unbind may run only
 * once: it clears every field and detaches both row listeners.
 */
package com.gt.magicbox.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;
import com.suke.widget.SwitchButton;

public class LockScreenSettingActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards means the bindings have been cleared.
     */
    private LockScreenSettingActivity target;

    /**
     * The two clickable rows are kept here so unbind can remove their listeners after the activity
     * fields are nulled.
     */
    private View updateGestureView;
    private View lockScreenView;

    public LockScreenSettingActivity_ViewBinding(LockScreenSettingActivity target) {
        // Searches the window's decor view, which needs the content view set first; the activity
        // calls ButterKnife.bind after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public LockScreenSettingActivity_ViewBinding(final LockScreenSettingActivity target, View source) {
        this.target = target;

        target.LockScreenSettingActivity_SwitchButton_isCanLockScreen = Utils.findRequiredViewAsType(source, R.id.LockScreenSettingActivity_SwitchButton_isCanLockScreen, "field 'LockScreenSettingActivity_SwitchButton_isCanLockScreen'", SwitchButton.class);
        // One lookup serves both the field assignment and the click wiring; castView throws if the
        // view is not a RelativeLayout.
        View view = Utils.findRequiredView(source, R.id.LockScreenSettingActivity_relativeLayout_update_gesture, "field 'LockScreenSettingActivity_relativeLayout_update_gesture' and method 'onViewClicked'");
        target.LockScreenSettingActivity_relativeLayout_update_gesture = Utils.castView(view, R.id.LockScreenSettingActivity_relativeLayout_update_gesture, "field 'LockScreenSettingActivity_relativeLayout_update_gesture'", RelativeLayout.class);
        updateGestureView = view;
        // Debouncing drops a second tap that lands before the first one's reset, so
        // LockScreenActivity is not launched twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.LockScreenSettingActivity_relativeLayout_lockScreen, "field 'LockScreenSettingActivity_relativeLayout_lockScreen' and method 'onViewClicked'");
        target.LockScreenSettingActivity_relativeLayout_lockScreen = Utils.castView(view, R.id.LockScreenSettingActivity_relativeLayout_lockScreen, "field 'LockScreenSettingActivity_relativeLayout_lockScreen'", RelativeLayout.class);
        lockScreenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.LockScreenSettingActivity_textView_tips = Utils.findRequiredViewAsType(source, R.id.LockScreenSettingActivity_textView_tips, "field 'LockScreenSettingActivity_textView_tips'", TextView.class);
        target.LockScreenSettingActivity_textView_update_gesture = Utils.findRequiredViewAsType(source, R.id.LockScreenSettingActivity_textView_update_gesture, "field 'LockScreenSettingActivity_textView_update_gesture'", TextView.class);
    }

    @Override
    public void unbind() {
        LockScreenSettingActivity target = this.target;
        // Calling unbind twice throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.LockScreenSettingActivity_SwitchButton_isCanLockScreen = null;
        target.LockScreenSettingActivity_relativeLayout_update_gesture = null;
        target.LockScreenSettingActivity_relativeLayout_lockScreen = null;
        target.LockScreenSettingActivity_textView_tips = null;
        target.LockScreenSettingActivity_textView_update_gesture = null;

        // Each listener captures the activity, so detaching it stops the row views from keeping
        // the activity reachable.
        updateGestureView.setOnClickListener(null);
        updateGestureView = null;
        lockScreenView.setOnClickListener(null);
        lockScreenView = null;
    }
}
