/*
 * Binds the one RecyclerView of ScanCanteenNewAmountActivity by id and sets it back to null on
 * unbind.
 */
package com.gt.magicbox.scan;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class ScanCanteenNewAmountActivity_ViewBinding implements Unbinder
{
    private ScanCanteenNewAmountActivity target;

    public ScanCanteenNewAmountActivity_ViewBinding(ScanCanteenNewAmountActivity target) {
        // Looks up the view under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ScanCanteenNewAmountActivity_ViewBinding(ScanCanteenNewAmountActivity target, View source) {
        this.target = target;

        target.scanCanteenAmountRv = Utils.findRequiredViewAsType(source, R.id.scan_canteen_amount_rv, "field 'scanCanteenAmountRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ScanCanteenNewAmountActivity target = this.target;
        // target is cleared by the first unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scanCanteenAmountRv = null;
    }
}
