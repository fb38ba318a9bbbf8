/*
 * Binds an activity's views by resource id. The constructor stores the shift-exchange RecyclerView
 * in the target's field and attaches a debounced click listener that forwards to onViewClicked.
 * unbind undoes this exactly once, clearing the field and removing the listener.
 */
package com.gt.magicbox.exchange;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class ShiftExchangeActivity_ViewBinding implements Unbinder {
    private ShiftExchangeActivity target;
    private View view7f090da9;

    public ShiftExchangeActivity_ViewBinding(ShiftExchangeActivity target) {
        // Uses the window's decor view as the lookup root, so the content view must already be
        // set, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public ShiftExchangeActivity_ViewBinding(final ShiftExchangeActivity target, View source) {
        this.target = target;

        target.rvExchange = Utils.findRequiredViewAsType(source, R.id.rv_shift_exchange, "field 'rvExchange'", RecyclerView.class);
        View view;
        // This view gets no field on the activity; it is kept in view7f090da9 only so unbind can
        // detach its listener.
        view = Utils.findRequiredView(source, R.id.staff_dialog_out_work, "method 'onViewClicked'");
        view7f090da9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ShiftExchangeActivity target = this.target;
        // A second unbind fails here rather than silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvExchange = null;

        view7f090da9.setOnClickListener(null);
        view7f090da9 = null;
    }
}
