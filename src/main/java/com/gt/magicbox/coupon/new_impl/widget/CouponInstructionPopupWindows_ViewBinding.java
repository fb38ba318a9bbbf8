/*
 * Binds the instruction popup. The root contentView and the text view go into the popup's fields,
 * and the root plus the close and acknowledge buttons send clicks to onViewClicked. unbind clears
 * both fields and detaches the three listeners, and may run only once.
 */
package com.gt.magicbox.coupon.new_impl.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class CouponInstructionPopupWindows_ViewBinding implements Unbinder {
    private CouponInstructionPopupWindows target;

    private View contentViewView;
    private View closeView;
    private View iKnowItView;

    public CouponInstructionPopupWindows_ViewBinding(CouponInstructionPopupWindows target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.contentView, "field 'contentView' and method 'onViewClicked'");
        target.contentView = Utils.castView(view, R.id.contentView, "field 'contentView'", RelativeLayout.class);
        contentViewView = view;
        // Debounced: further clicks are dropped until the main thread posts back, so a double tap
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.pop_coupon_instruction_text = Utils.findRequiredViewAsType(source, R.id.pop_coupon_instruction_text, "field 'pop_coupon_instruction_text'", TextView.class);
        // The close and acknowledge views are looked up only to attach a listener; the popup has
        // no field for them, so this binding's own fields hold the only references.
        view = Utils.findRequiredView(source, R.id.pop_coupon_instruction_close, "method 'onViewClicked'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pop_coupon_instruction_IKnowIt, "method 'onViewClicked'");
        iKnowItView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CouponInstructionPopupWindows target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentView = null;
        target.pop_coupon_instruction_text = null;

        // Detaching matters because each listener still holds the popup through its captured
        // target.
        contentViewView.setOnClickListener(null);
        contentViewView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        iKnowItView.setOnClickListener(null);
        iKnowItView = null;
    }
}
