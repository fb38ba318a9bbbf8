package com.gt.magicbox.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/activity_commodity_sn_code: its views with ids (the binding compiler's base class).
 */
public abstract class ActivityCommoditySnCodeBinding extends ViewDataBinding {
    public final com.gt.magicbox.widget.AppH5ToolBar appH5ToolBar;
    public final android.widget.TextView btnAdd;
    public final android.widget.TextView btnSave;
    public final android.widget.TextView btnScan;
    public final android.widget.EditText editSnCode;
    public final androidx.recyclerview.widget.RecyclerView rv;
    public final android.widget.TextView snCodeListTip;
    public final android.widget.TextView txtSnCodeCount;

    protected ActivityCommoditySnCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, com.gt.magicbox.widget.AppH5ToolBar appH5ToolBar, android.widget.TextView btnAdd, android.widget.TextView btnSave, android.widget.TextView btnScan, android.widget.EditText editSnCode, androidx.recyclerview.widget.RecyclerView rv, android.widget.TextView snCodeListTip, android.widget.TextView txtSnCodeCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appH5ToolBar = appH5ToolBar;
        this.btnAdd = btnAdd;
        this.btnSave = btnSave;
        this.btnScan = btnScan;
        this.editSnCode = editSnCode;
        this.rv = rv;
        this.snCodeListTip = snCodeListTip;
        this.txtSnCodeCount = txtSnCodeCount;
    }
}
