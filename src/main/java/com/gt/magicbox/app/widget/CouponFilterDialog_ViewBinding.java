/*
 * Butterknife binding that fills CouponFilterDialog's title, addIcon and reasonRecyclerView fields
 * from the dialog's views and clears them again in unbind.
 */
package com.gt.magicbox.app.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class CouponFilterDialog_ViewBinding implements Unbinder {
    private CouponFilterDialog target;

    /**
     * Uses the decor view of the dialog window as the search root, so it must run after
     * setContentView, as onCreate does.
     */
    public CouponFilterDialog_ViewBinding(CouponFilterDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public CouponFilterDialog_ViewBinding(CouponFilterDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is not found or
        // the view has another type.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.addIcon = Utils.findRequiredViewAsType(source, R.id.addIcon, "field 'addIcon'", ImageView.class);
        target.reasonRecyclerView = Utils.findRequiredViewAsType(source, R.id.reasonRecyclerView, "field 'reasonRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CouponFilterDialog target = this.target;
        // A second unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.addIcon = null;
        target.reasonRecyclerView = null;
    }
}
