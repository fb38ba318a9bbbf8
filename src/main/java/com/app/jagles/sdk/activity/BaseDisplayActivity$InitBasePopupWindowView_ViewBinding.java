/*
 * Binds the popup's recycler view from a given root view into the popup object's field and clears
 * that field on unbind; a second unbind call throws because the stored target is already null.
 */
package com.app.jagles.sdk.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jagles.R;
import com.app.jagles.sdk.widget.JARecyclerView;

public class BaseDisplayActivity$InitBasePopupWindowView_ViewBinding implements Unbinder {
    private BaseDisplayActivity.InitBasePopupWindowView target;

    public BaseDisplayActivity$InitBasePopupWindowView_ViewBinding(BaseDisplayActivity.InitBasePopupWindowView target, View source) {
        this.target = target;

        // Throws IllegalStateException naming mRecyclerView when the root holds no view with this
        // id or the view is not a JARecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.popup_recycler_view, "field 'mRecyclerView'", JARecyclerView.class);
    }

    @Override
    public void unbind() {
        BaseDisplayActivity.InitBasePopupWindowView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
