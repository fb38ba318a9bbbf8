/*
 * Binds CameraScanView's views by id, sends a click on the flash area to onViewClicked, and clears
 * each field and the listener in unbind. Here the preview id must resolve to a SurfaceView, since
 * that is the view the ZxingManager is given.
 */
package com.gt.magicbox.camera;

import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class CameraScanView_ViewBinding implements Unbinder {
    /**
     * The bound view; unbind nulls it so the binding cannot be released twice.
     */
    private CameraScanView target;

    /**
     * Saved separately so unbind can still reach the flash area after nulling
     * target.flashClickArea.
     */
    private View view7f0905d0;

    @UiThread
    public CameraScanView_ViewBinding(CameraScanView target) {
        // Looks up the ids inside the view itself.
        this(target, target);
    }

    @UiThread
    public CameraScanView_ViewBinding(final CameraScanView target, View source) {
        this.target = target;

        // Each required lookup throws, naming the field, when the id is absent or has a different
        // widget type, so the scan layout must provide all of them.
        target.preview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'preview'", SurfaceView.class);
        target.captureScanLine = Utils.findRequiredViewAsType(source, R.id.capture_scan_line, "field 'captureScanLine'", ImageView.class);
        target.scanImageView = Utils.findRequiredViewAsType(source, R.id.scanImageView, "field 'scanImageView'", ImageView.class);
        target.flashText = Utils.findRequiredViewAsType(source, R.id.flashText, "field 'flashText'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.flashClickArea, "field 'flashClickArea' and method 'onViewClicked'");
        target.flashClickArea = view;
        view7f0905d0 = view;
        // The debouncing listener ignores rapid repeat clicks, so one quick double tap toggles the
        // torch only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.centerLayout = Utils.findRequiredViewAsType(source, R.id.centerLayout, "field 'centerLayout'", FrameLayout.class);
        target.flashCheckbox = Utils.findRequiredViewAsType(source, R.id.flashCheckbox, "field 'flashCheckbox'", CheckBox.class);
        target.scanLayout = Utils.findRequiredViewAsType(source, R.id.scanLayout, "field 'scanLayout'", RelativeLayout.class);
        target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.buttonText = Utils.findRequiredViewAsType(source, R.id.buttonText, "field 'buttonText'", TextView.class);
        target.switchScanCode = Utils.findRequiredViewAsType(source, R.id.switchScanCode, "field 'switchScanCode'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CameraScanView target = this.target;
        // Calling unbind a second time throws, since target has already been nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.preview = null;
        target.captureScanLine = null;
        target.scanImageView = null;
        target.flashText = null;
        target.flashClickArea = null;
        target.centerLayout = null;
        target.flashCheckbox = null;
        target.scanLayout = null;
        target.tip = null;
        target.ivIcon = null;
        target.buttonText = null;
        target.switchScanCode = null;

        // The listener is detached through the saved reference because the target's own field is
        // already null at this point.
        view7f0905d0.setOnClickListener(null);
        view7f0905d0 = null;
    }
}
