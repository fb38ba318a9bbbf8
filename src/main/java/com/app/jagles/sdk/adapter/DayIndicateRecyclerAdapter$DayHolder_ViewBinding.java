/*
 * Binds a DayHolder's fields to views in its item layout and sends clicks on the day row to the
 * holder's onItemClicked through a debouncing listener. The constructor looks up each required
 * view by id and keeps the clickable view so unbind can detach its listener. unbind clears every
 * reference once and throws if it is called again.
 */
package com.app.jagles.sdk.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.R;

public class DayIndicateRecyclerAdapter$DayHolder_ViewBinding implements Unbinder {
    private DayIndicateRecyclerAdapter.DayHolder target;
    private View dayRlView;

    public DayIndicateRecyclerAdapter$DayHolder_ViewBinding(final DayIndicateRecyclerAdapter.DayHolder target, View source) {
        this.target = target;
        // ButterKnife's findRequiredView throws if the layout lacks this id, so a missing view
        // fails here at bind time rather than later.
        View view = Utils.findRequiredView(source, R.id.item_day_rl, "field 'dayRl' and method 'onItemClicked'");
        target.dayRl = Utils.castView(view, R.id.item_day_rl, "field 'dayRl'", RelativeLayout.class);
        // This reference is needed only so that unbind can remove the click listener.
        dayRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onItemClicked();
            }
        });
        target.dayTv = Utils.findRequiredViewAsType(source, R.id.item_day_tv, "field 'dayTv'", TextView.class);
        target.lineV = Utils.findRequiredView(source, R.id.item_line_v, "field 'lineV'");
    }

    @Override
    public void unbind() {
        DayIndicateRecyclerAdapter.DayHolder target = this.target;
        // A null target means unbind already ran, so a second call fails instead of being silently
        // ignored.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.dayRl = null;
            target.dayTv = null;
            target.lineV = null;
            dayRlView.setOnClickListener(null);
            dayRlView = null;
        }
    }
}
