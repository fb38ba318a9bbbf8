package com.gt.magicbox.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/commodity_small_scan_view: its views with ids (the binding compiler's base class).
 */
public abstract class CommoditySmallScanViewBinding extends ViewDataBinding {
    public final android.view.View btnFlashLight;
    public final android.view.View btnInput;
    public final android.view.View btnSearch;
    public final android.view.View btnSwitch2Scan;
    public final android.view.View captureScanLine;
    public final android.widget.EditText editor;
    public final android.view.View layoutInputTip;
    public final android.view.View layoutScanTip;
    public final android.view.SurfaceView preview;
    public final android.view.View scanLayout;
    public final android.view.View topMask;
    public final android.widget.TextView txtSearchTip;

    protected CommoditySmallScanViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View btnFlashLight, android.view.View btnInput, android.view.View btnSearch, android.view.View btnSwitch2Scan, android.view.View captureScanLine, android.widget.EditText editor, android.view.View layoutInputTip, android.view.View layoutScanTip, android.view.SurfaceView preview, android.view.View scanLayout, android.view.View topMask, android.widget.TextView txtSearchTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnFlashLight = btnFlashLight;
        this.btnInput = btnInput;
        this.btnSearch = btnSearch;
        this.btnSwitch2Scan = btnSwitch2Scan;
        this.captureScanLine = captureScanLine;
        this.editor = editor;
        this.layoutInputTip = layoutInputTip;
        this.layoutScanTip = layoutScanTip;
        this.preview = preview;
        this.scanLayout = scanLayout;
        this.topMask = topMask;
        this.txtSearchTip = txtSearchTip;
    }
}
