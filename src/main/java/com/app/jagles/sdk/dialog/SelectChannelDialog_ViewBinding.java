/*
 * Binds SelectChannelDialog's recycler view, title, confirm label and divider line from a source
 * view, and sends confirm taps through a debouncing listener to onClickConfirm. unbind nulls those
 * fields and removes the listener once; a second call throws IllegalStateException.
 */
package com.app.jagles.sdk.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.R;
import com.app.jagles.sdk.widget.JARecyclerView;

public class SelectChannelDialog_ViewBinding implements Unbinder {
    private SelectChannelDialog target;

    private View view2131492983;

    public SelectChannelDialog_ViewBinding(SelectChannelDialog target) {
        // Looks views up under the window's decor view, so the content view must already be set.
        // SelectChannelDialog does this by calling ButterKnife.bind(this) after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public SelectChannelDialog_ViewBinding(final SelectChannelDialog target, View source) {
        this.target = target;

        // Throws if recycler_view is missing or is not a JARecyclerView; init later relies on this
        // field being present.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", JARecyclerView.class);
        target.mSelectTv = Utils.findRequiredViewAsType(source, R.id.select_channel_tv, "field 'mSelectTv'", TextView.class);
        View view;
        // The confirm label is both a field and the only click source, so it is the one view kept
        // for listener removal.
        view = Utils.findRequiredView(source, R.id.dialog_confirm_tv, "field 'mConfirmTv' and method 'onClickConfirm'");
        target.mConfirmTv = Utils.castView(view, R.id.dialog_confirm_tv, "field 'mConfirmTv'", TextView.class);
        view2131492983 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickConfirm(p0);
            }
        });
        target.mSelectLine = Utils.findRequiredView(source, R.id.select_line, "field 'mSelectLine'");
    }

    @Override
    public void unbind() {
        SelectChannelDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before clearing the fields means any later unbind call throws instead of
        // running the clearing again.
        this.target = null;

        target.mRecyclerView = null;
        target.mSelectTv = null;
        target.mConfirmTv = null;
        target.mSelectLine = null;

        view2131492983.setOnClickListener(null);
        view2131492983 = null;
    }
}
