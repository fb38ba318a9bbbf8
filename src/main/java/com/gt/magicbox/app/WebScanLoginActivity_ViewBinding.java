/*
 * Connects WebScanLoginActivity's view fields to layout views by id and routes clicks on
 * confirmButton and cancelLogin to its onViewClicked through debouncing listeners; unbind clears
 * the fields and listeners and may run only once.
 */
package com.gt.magicbox.app;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class WebScanLoginActivity_ViewBinding implements Unbinder {
    private WebScanLoginActivity target;

    private View view7f0902b8;
    private View view7f0901d5;

    public WebScanLoginActivity_ViewBinding(WebScanLoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired call throws if the id is missing from source, naming the field in the
     * message. confirmButton and cancelLogin are also kept in view7f0902b8 and view7f0901d5 so
     * that unbind can detach their listeners.
     */
    public WebScanLoginActivity_ViewBinding(final WebScanLoginActivity target, View source) {
        this.target = target;

        View view;
        target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
        target.erpTextView = Utils.findRequiredViewAsType(source, R.id.erpTextView, "field 'erpTextView'", TextView.class);
        target.divideLine = Utils.findRequiredView(source, R.id.divideLine, "field 'divideLine'");
        target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.confirmButton, "field 'confirmButton' and method 'onViewClicked'");
        target.confirmButton = Utils.castView(view, R.id.confirmButton, "field 'confirmButton'", Button.class);
        view7f0902b8 = view;
        // DebouncingOnClickListener ignores repeat clicks until the main thread's next message
        // runs, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancelLogin, "field 'cancelLogin' and method 'onViewClicked'");
        target.cancelLogin = Utils.castView(view, R.id.cancelLogin, "field 'cancelLogin'", TextView.class);
        view7f0901d5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        WebScanLoginActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.logo = null;
        target.erpTextView = null;
        target.divideLine = null;
        target.tip = null;
        target.confirmButton = null;
        target.cancelLogin = null;

        view7f0902b8.setOnClickListener(null);
        view7f0902b8 = null;
        view7f0901d5.setOnClickListener(null);
        view7f0901d5 = null;
    }
}
