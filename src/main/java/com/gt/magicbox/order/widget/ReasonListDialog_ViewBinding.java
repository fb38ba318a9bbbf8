/*
 * Binds a ReasonListDialog's views to its fields with Butter Knife and sends clicks on two views
 * to its onViewClicked method. The constructor looks up each view under a root view and throws if
 * one is missing. It keeps the two clicked views so unbind can detach their listeners. Unbind may
 * run only once, and after it the dialog's bound fields are null.
 */
package com.gt.magicbox.order.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class ReasonListDialog_ViewBinding implements Unbinder {
    private ReasonListDialog target;

    private View view7f0900cf;
    private View view7f090273;

    public ReasonListDialog_ViewBinding(ReasonListDialog target) {
        // The lookup root is the dialog window's decor view, so the dialog's layout must already
        // be set, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public ReasonListDialog_ViewBinding(final ReasonListDialog target, View source) {
        this.target = target;

        View view;
        target.reasonRecyclerView = Utils.findRequiredViewAsType(source, R.id.reasonRecyclerView, "field 'reasonRecyclerView'", RecyclerView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.addReason, "field 'mAddReason' and method 'onViewClicked'");
        target.mAddReason = Utils.castView(view, R.id.addReason, "field 'mAddReason'", RelativeLayout.class);
        view7f0900cf = view;
        // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a
        // quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        // The close view is bound only for its click and has no field on the dialog, so this
        // lookup names only the method.
        view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
        view7f090273 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ReasonListDialog target = this.target;
        // The first call clears target, so a second unbind throws instead of nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.reasonRecyclerView = null;
        target.mTvTitle = null;
        target.mAddReason = null;
        target.tv_empty = null;

        // Listeners are removed so the views stop holding the dialog through the anonymous
        // classes.
        view7f0900cf.setOnClickListener(null);
        view7f0900cf = null;
        view7f090273.setOnClickListener(null);
        view7f090273 = null;
    }
}
