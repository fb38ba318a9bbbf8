/*
 * Wires the click on the go-set-gesture layout to UnSetGesturePSWFragment.onViewClicked, and
 * removes that listener again on unbind.
 */
package com.gt.magicbox.extension.lock_screen;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class UnSetGesturePSWFragment_ViewBinding implements Unbinder {
    private UnSetGesturePSWFragment target;

    /**
     * Kept so that unbind can detach the listener from the same view it was attached to.
     */
    private View view7f090fbd;

    public UnSetGesturePSWFragment_ViewBinding(final UnSetGesturePSWFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id, so a layout change fails at bind
        // time.
        view = Utils.findRequiredView(source, R.id.unSetScreenPSWFragment_relativeLayout_goSetGesturePSW, "method 'onViewClicked'");
        view7f090fbd = view;
        // The debouncing listener drops rapid repeat taps, so one burst of clicks switches the
        // view once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f090fbd.setOnClickListener(null);
        view7f090fbd = null;
    }
}
