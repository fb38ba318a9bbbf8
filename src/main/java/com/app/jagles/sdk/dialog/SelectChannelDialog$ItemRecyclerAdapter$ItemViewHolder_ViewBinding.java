/*
 * Binds one channel row's background layout, title and divider into an ItemViewHolder, and sends
 * taps on the background to its onClickBg. unbind nulls those fields and removes the listener; it
 * succeeds once and throws IllegalStateException on a second call.
 */
package com.app.jagles.sdk.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.R;

public class SelectChannelDialog$ItemRecyclerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private SelectChannelDialog.ItemRecyclerAdapter.ItemViewHolder target;

    /**
     * Keeps the clickable background view so unbind can detach its listener.
     */
    private View view2131493302;

    public SelectChannelDialog$ItemRecyclerAdapter$ItemViewHolder_ViewBinding(final SelectChannelDialog.ItemRecyclerAdapter.ItemViewHolder target, View source) {
        this.target = target;

        View view;
        // One lookup fills both the field and the click source. castView throws if the view with
        // this id is not a LinearLayout.
        view = Utils.findRequiredView(source, R.id.item_bg_ll, "field 'itemBgLl' and method 'onClickBg'");
        target.itemBgLl = Utils.castView(view, R.id.item_bg_ll, "field 'itemBgLl'", LinearLayout.class);
        view2131493302 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the tapped view on, although onClickBg reads the row from the holder's
                // adapter position, not from this argument.
                target.onClickBg(p0);
            }
        });
        target.itemTitleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'itemTitleTv'", TextView.class);
        target.itemLine = Utils.findRequiredView(source, R.id.item_line, "field 'itemLine'");
    }

    @Override
    public void unbind() {
        // Reads the target into a local before nulling the field, so the fields can still be
        // cleared while a later unbind finds null and throws.
        SelectChannelDialog.ItemRecyclerAdapter.ItemViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.itemBgLl = null;
        target.itemTitleTv = null;
        target.itemLine = null;

        view2131493302.setOnClickListener(null);
        view2131493302 = null;
    }
}
