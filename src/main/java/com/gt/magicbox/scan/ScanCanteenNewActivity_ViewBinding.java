/*
 * Connects ScanCanteenNewActivity to its layout. The two-argument constructor looks up each
 * required view by id, stores the five typed views in the activity's fields, and attaches click
 * listeners that forward to onViewClicked. The cash-register, manual-input and light views are
 * also kept here so that unbind can detach their listeners. unbind clears the activity's fields
 * and can succeed only once.
 */
package com.gt.magicbox.scan;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;
import com.gt.magicbox.widget.LoadingLayout;

public class ScanCanteenNewActivity_ViewBinding implements Unbinder
{
    private ScanCanteenNewActivity target;

    private View scanCanteenCashRegisterView;
    private View scanCanteenInputView;
    private View scanCanteenLightView;

    public ScanCanteenNewActivity_ViewBinding(ScanCanteenNewActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // content.
        this(target, target.getWindow().getDecorView());
    }

    public ScanCanteenNewActivity_ViewBinding(final ScanCanteenNewActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type makes the lookup fail with the quoted field name
        // in the message.
        target.preview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'preview'", SurfaceView.class);
        target.captureScanLine = Utils.findRequiredViewAsType(source, R.id.capture_scan_line, "field 'captureScanLine'", ImageView.class);
        target.scanCanteenRv = Utils.findRequiredViewAsType(source, R.id.scan_canteen_rv, "field 'scanCanteenRv'", RecyclerView.class);
        target.scanCanteenLoading = Utils.findRequiredViewAsType(source, R.id.scan_canteen_loading, "field 'scanCanteenLoading'", LoadingLayout.class);
        // The cash-register view is both a field and a click source, so it is found once and then
        // cast to TextView.
        view = Utils.findRequiredView(source, R.id.scan_canteen_cash_register, "field 'scanCanteenCashRegister' and method 'onViewClicked'");
        target.scanCanteenCashRegister = Utils.castView(view, R.id.scan_canteen_cash_register, "field 'scanCanteenCashRegister'", TextView.class);
        scanCanteenCashRegisterView = view;
        // The debouncing listener drops a click that comes right after another, so a quick double
        // tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.scan_canteen_input, "method 'onViewClicked'");
        scanCanteenInputView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.scan_canteen_light, "method 'onViewClicked'");
        scanCanteenLightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ScanCanteenNewActivity target = this.target;
        // A second unbind throws here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.preview = null;
        target.captureScanLine = null;
        target.scanCanteenRv = null;
        target.scanCanteenLoading = null;
        target.scanCanteenCashRegister = null;

        // Listeners are removed so that the views no longer reference the activity through them.
        scanCanteenCashRegisterView.setOnClickListener(null);
        scanCanteenCashRegisterView = null;
        scanCanteenInputView.setOnClickListener(null);
        scanCanteenInputView = null;
        scanCanteenLightView.setOnClickListener(null);
        scanCanteenLightView = null;
    }
}
