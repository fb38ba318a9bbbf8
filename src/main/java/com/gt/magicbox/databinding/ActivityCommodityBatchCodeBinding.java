package com.gt.magicbox.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/activity_commodity_batch_code: its views with ids (the binding compiler's base class).
 */
public abstract class ActivityCommodityBatchCodeBinding extends ViewDataBinding {
    public final com.gt.magicbox.widget.AppH5ToolBar appH5ToolBar;
    public final android.widget.TextView btnDone;
    public final androidx.recyclerview.widget.RecyclerView rv;

    protected ActivityCommodityBatchCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, com.gt.magicbox.widget.AppH5ToolBar appH5ToolBar, android.widget.TextView btnDone, androidx.recyclerview.widget.RecyclerView rv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appH5ToolBar = appH5ToolBar;
        this.btnDone = btnDone;
        this.rv = rv;
    }
}
