/*
 * Connects AdviserActivity's seven view fields to its layout and forwards clicks on noChoseAdviser
 * to the activity's argument-less onViewClicked(). The constructor resolves every id under the
 * source view and keeps the clickable view so its listener can be removed. unbind reverses both
 * steps and may run only once.
 */
package com.gt.magicbox.member;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AdviserActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null makes a second unbind throw.
     */
    private AdviserActivity target;

    /**
     * Held only so unbind can detach the click listener from this view.
     */
    private View view2131755369;

    @UiThread
    public AdviserActivity_ViewBinding(AdviserActivity target) {
        // Searches the whole window through its decor view, so the ids must exist somewhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdviserActivity_ViewBinding(final AdviserActivity target, View source) {
        this.target = target;

        View view;
        target.searchIcon = Utils.findRequiredViewAsType(source, R.id.searchIcon, "field 'searchIcon'", ImageView.class);
        target.searchEditText = Utils.findRequiredViewAsType(source, R.id.searchEditText, "field 'searchEditText'", EditText.class);
        target.searchLayout = Utils.findRequiredViewAsType(source, R.id.searchLayout, "field 'searchLayout'", RelativeLayout.class);
        target.inputClear = Utils.findRequiredViewAsType(source, R.id.input_clear, "field 'inputClear'", ImageView.class);
        target.clearClickLayout = Utils.findRequiredViewAsType(source, R.id.clearClickLayout, "field 'clearClickLayout'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // This view has no activity field and is looked up only to attach the click handler.
        view = Utils.findRequiredView(source, R.id.noChoseAdviser, "method 'onViewClicked'");
        view2131755369 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AdviserActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchIcon = null;
        target.searchEditText = null;
        target.searchLayout = null;
        target.inputClear = null;
        target.clearClickLayout = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        // Clearing the listener stops the view from keeping the listener that captures the
        // activity.
        view2131755369.setOnClickListener(null);
        view2131755369 = null;
    }
}
