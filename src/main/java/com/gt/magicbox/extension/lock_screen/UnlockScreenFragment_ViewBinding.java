/*
 * Binds the views of UnlockScreenFragment from its inflated layout and routes clicks on the
 * "forgot gesture" text to onViewClicked. unbind clears every bound field and the listener.
 */
package com.gt.magicbox.extension.lock_screen;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andrognito.patternlockview.PatternLockView;
import com.gt.magicbox.R;

public class UnlockScreenFragment_ViewBinding implements Unbinder {
    private UnlockScreenFragment target;

    /**
     * Holds the clickable view so that unbind can remove its listener.
     */
    private View view7f090fc4;

    public UnlockScreenFragment_ViewBinding(final UnlockScreenFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given type.
        target.unlockScreenFragment_textView_unLockScreen = Utils.findRequiredViewAsType(source, R.id.unlockScreenFragment_textView_unLockScreen, "field 'unlockScreenFragment_textView_unLockScreen'", TextView.class);
        target.unlockScreenFragment_patternLockView_unLockScreen = Utils.findRequiredViewAsType(source, R.id.unlockScreenFragment_patternLockView_unLockScreen, "field 'unlockScreenFragment_patternLockView_unLockScreen'", PatternLockView.class);
        // This one view serves both as a field and as the click source, so it is looked up once
        // and then cast.
        view = Utils.findRequiredView(source, R.id.unlockScreenFragment_textView_forgotGesturePSW, "field 'unlockScreenFragment_textView_forgotGesturePSW' and method 'onViewClicked'");
        target.unlockScreenFragment_textView_forgotGesturePSW = Utils.castView(view, R.id.unlockScreenFragment_textView_forgotGesturePSW, "field 'unlockScreenFragment_textView_forgotGesturePSW'", TextView.class);
        view7f090fc4 = view;
        // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        target.unlockScreenFragment_relativeLayout_unLockScreen = Utils.findRequiredViewAsType(source, R.id.unlockScreenFragment_relativeLayout_unLockScreen, "field 'unlockScreenFragment_relativeLayout_unLockScreen'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The local copy lets the fields be cleared after this.target has been set to null.
        UnlockScreenFragment target = this.target;
        // Calling unbind twice throws rather than clearing the bindings again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields is what makes the fragment's delayed null check see a destroyed view.
        target.unlockScreenFragment_textView_unLockScreen = null;
        target.unlockScreenFragment_patternLockView_unLockScreen = null;
        target.unlockScreenFragment_textView_forgotGesturePSW = null;
        target.unlockScreenFragment_relativeLayout_unLockScreen = null;

        // Detaching the listener stops later taps from calling into a fragment whose view is gone.
        view7f090fc4.setOnClickListener(null);
        view7f090fc4 = null;
    }
}
