package com.gt.magicbox.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/activity_select_bar_code: its views with ids (the binding compiler's base class).
 */
public abstract class ActivitySelectBarCodeBinding extends ViewDataBinding {
    public final com.gt.magicbox.widget.AppH5ToolBar appH5ToolBar;
    public final android.widget.TextView btnSave;
    public final android.view.View clearInput;
    public final android.widget.EditText editSearch;
    public final androidx.recyclerview.widget.RecyclerView rv;
    public final android.widget.TextView txtBatchCodeCount;

    protected ActivitySelectBarCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, com.gt.magicbox.widget.AppH5ToolBar appH5ToolBar, android.widget.TextView btnSave, android.view.View clearInput, android.widget.EditText editSearch, androidx.recyclerview.widget.RecyclerView rv, android.widget.TextView txtBatchCodeCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appH5ToolBar = appH5ToolBar;
        this.btnSave = btnSave;
        this.clearInput = clearInput;
        this.editSearch = editSearch;
        this.rv = rv;
        this.txtBatchCodeCount = txtBatchCodeCount;
    }
}
