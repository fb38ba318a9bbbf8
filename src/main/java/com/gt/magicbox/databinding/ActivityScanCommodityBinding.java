package com.gt.magicbox.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/activity_scan_commodity: its views with ids (the binding compiler's base class).
 */
public abstract class ActivityScanCommodityBinding extends ViewDataBinding {
    public final com.gt.magicbox.widget.AppH5ToolBar appH5ToolBar;
    public final android.widget.TextView btnContinue;
    public final android.widget.TextView btnFinish;
    public final android.widget.TextView btnFlashLight;
    public final android.widget.TextView lastScanResult;
    public final android.widget.TextView scanCount;
    public final android.widget.TextView scanTip;
    public final com.gt.magicbox.app.inout_commodity.widget.CommodityScanView scanView;

    protected ActivityScanCommodityBinding(Object _bindingComponent, View _root, int _localFieldCount, com.gt.magicbox.widget.AppH5ToolBar appH5ToolBar, android.widget.TextView btnContinue, android.widget.TextView btnFinish, android.widget.TextView btnFlashLight, android.widget.TextView lastScanResult, android.widget.TextView scanCount, android.widget.TextView scanTip, com.gt.magicbox.app.inout_commodity.widget.CommodityScanView scanView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appH5ToolBar = appH5ToolBar;
        this.btnContinue = btnContinue;
        this.btnFinish = btnFinish;
        this.btnFlashLight = btnFlashLight;
        this.lastScanResult = lastScanResult;
        this.scanCount = scanCount;
        this.scanTip = scanTip;
        this.scanView = scanView;
    }
}
