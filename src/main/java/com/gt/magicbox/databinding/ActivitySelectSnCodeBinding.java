package com.gt.magicbox.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/activity_select_sn_code: its views with ids (the binding compiler's base class).
 */
public abstract class ActivitySelectSnCodeBinding extends ViewDataBinding {
    public final com.gt.magicbox.widget.AppH5ToolBar appH5ToolBar;
    public final android.widget.TextView btnDone;
    public final android.view.View clearInput;
    public final android.widget.EditText editSearch;
    public final androidx.recyclerview.widget.RecyclerView rv;

    protected ActivitySelectSnCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, com.gt.magicbox.widget.AppH5ToolBar appH5ToolBar, android.widget.TextView btnDone, android.view.View clearInput, android.widget.EditText editSearch, androidx.recyclerview.widget.RecyclerView rv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appH5ToolBar = appH5ToolBar;
        this.btnDone = btnDone;
        this.clearInput = clearInput;
        this.editSearch = editSearch;
        this.rv = rv;
    }
}
