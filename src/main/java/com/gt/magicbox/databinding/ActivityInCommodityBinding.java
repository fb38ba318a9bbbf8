package com.gt.magicbox.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/activity_in_commodity: its views with ids (the binding compiler's base class).
 */
public abstract class ActivityInCommodityBinding extends ViewDataBinding {
    public final com.gt.magicbox.widget.AppH5ToolBar appH5ToolBar;
    public final android.widget.TextView btnSummit;
    public final androidx.recyclerview.widget.RecyclerView rv;
    public final com.gt.magicbox.app.inout_commodity.widget.CommoditySmallScanHwView scanView;
    public final android.widget.TextView txtCount;
    public final android.widget.TextView txtTotalPrice;

    protected ActivityInCommodityBinding(Object _bindingComponent, View _root, int _localFieldCount, com.gt.magicbox.widget.AppH5ToolBar appH5ToolBar, android.widget.TextView btnSummit, androidx.recyclerview.widget.RecyclerView rv, com.gt.magicbox.app.inout_commodity.widget.CommoditySmallScanHwView scanView, android.widget.TextView txtCount, android.widget.TextView txtTotalPrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appH5ToolBar = appH5ToolBar;
        this.btnSummit = btnSummit;
        this.rv = rv;
        this.scanView = scanView;
        this.txtCount = txtCount;
        this.txtTotalPrice = txtTotalPrice;
    }
}
