package com.gt.magicbox.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/commodity_scan_view: its views with ids (the binding compiler's base class).
 */
public abstract class CommodityScanViewBinding extends ViewDataBinding {
    public final android.view.View captureScanLine;
    public final android.view.SurfaceView preview;

    protected CommodityScanViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View captureScanLine, android.view.SurfaceView preview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.captureScanLine = captureScanLine;
        this.preview = preview;
    }
}
