/*
 * Connects the plate-reading activity's view fields to views in its layout and routes taps on the
 * flash and close buttons to onViewClicked. The constructor looks up each view by id, casts it to
 * the field's type and stores it on the activity. It also keeps the two clickable views so their
 * listeners can be detached later. unbind reverses this once, nulling the activity's fields and
 * the listeners; a second call throws.
 */
package com.gt.magicbox.app;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class CarPlateDistinguishActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a repeat unbind is detected.
     */
    private CarPlateDistinguishActivity target;
    private View flashLightLayoutClickView;
    private View closeLayoutClickView;

    /**
     * Uses the window's decor view as the search root, so it must run after setContentView, as the
     * activity's onCreate does.
     */
    public CarPlateDistinguishActivity_ViewBinding(CarPlateDistinguishActivity carPlateDistinguishActivity) {
        this(carPlateDistinguishActivity, carPlateDistinguishActivity.getWindow().getDecorView());
    }

    public CarPlateDistinguishActivity_ViewBinding(CarPlateDistinguishActivity carPlateDistinguishActivity, View view) {
        this.target = carPlateDistinguishActivity;
        // findRequiredViewAsType throws IllegalStateException if the id is absent from the layout,
        // and the quoted text names the field in that message.
        carPlateDistinguishActivity.resultImageView = Utils.findRequiredViewAsType(view, R.id.resultImageView, "field 'resultImageView'", ImageView.class);
        carPlateDistinguishActivity.cameraView = Utils.findRequiredViewAsType(view, R.id.cameraView, "field 'cameraView'", FrameLayout.class);
        carPlateDistinguishActivity.captureScanLine = Utils.findRequiredViewAsType(view, R.id.capture_scan_line, "field 'captureScanLine'", ImageView.class);
        carPlateDistinguishActivity.scanImageView = Utils.findRequiredViewAsType(view, R.id.scanImageView, "field 'scanImageView'", ImageView.class);
        carPlateDistinguishActivity.centerLayout = Utils.findRequiredViewAsType(view, R.id.centerLayout, "field 'centerLayout'", FrameLayout.class);
        carPlateDistinguishActivity.scanLayout = Utils.findRequiredViewAsType(view, R.id.scanLayout, "field 'scanLayout'", RelativeLayout.class);
        carPlateDistinguishActivity.tip = Utils.findRequiredViewAsType(view, R.id.tip, "field 'tip'", TextView.class);
        carPlateDistinguishActivity.plateFLashImageView = Utils.findRequiredViewAsType(view, R.id.plateFLashImageView, "field 'plateFLashImageView'", ImageView.class);
        // The clickable views are first found as plain Views so the same instance can both be cast
        // into the field and be kept for later listener removal.
        View findRequiredView = Utils.findRequiredView(view, R.id.flashLightLayout, "field 'flashLightLayout' and method 'onViewClicked'");
        carPlateDistinguishActivity.flashLightLayout = Utils.castView(findRequiredView, R.id.flashLightLayout, "field 'flashLightLayout'", LinearLayout.class);
        this.flashLightLayoutClickView = findRequiredView;
        // DebouncingOnClickListener ignores a click that arrives while the previous one is still
        // being dispatched, so one tap yields one onViewClicked call.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                carPlateDistinguishActivity.onViewClicked(view2);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.closeLayout, "field 'closeLayout' and method 'onViewClicked'");
        carPlateDistinguishActivity.closeLayout = Utils.castView(findRequiredView2, R.id.closeLayout, "field 'closeLayout'", LinearLayout.class);
        this.closeLayoutClickView = findRequiredView2;
        // Both buttons share onViewClicked, which tells them apart by view id.
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                carPlateDistinguishActivity.onViewClicked(view2);
            }
        });
    }

    @Override
    public void unbind() {
        CarPlateDistinguishActivity carPlateDistinguishActivity = this.target;
        // A null target means unbind already ran; throwing makes a double unbind visible instead
        // of letting it pass silently.
        if (carPlateDistinguishActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        carPlateDistinguishActivity.resultImageView = null;
        carPlateDistinguishActivity.cameraView = null;
        carPlateDistinguishActivity.captureScanLine = null;
        carPlateDistinguishActivity.scanImageView = null;
        carPlateDistinguishActivity.centerLayout = null;
        carPlateDistinguishActivity.scanLayout = null;
        carPlateDistinguishActivity.tip = null;
        carPlateDistinguishActivity.plateFLashImageView = null;
        carPlateDistinguishActivity.flashLightLayout = null;
        carPlateDistinguishActivity.closeLayout = null;
        // The anonymous listeners capture the activity, so they are detached to stop the views
        // from keeping a reference back to it.
        this.flashLightLayoutClickView.setOnClickListener(null);
        this.flashLightLayoutClickView = null;
        this.closeLayoutClickView.setOnClickListener(null);
        this.closeLayoutClickView = null;
    }
}
