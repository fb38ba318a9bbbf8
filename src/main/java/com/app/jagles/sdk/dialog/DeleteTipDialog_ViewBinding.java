/*
 * Fills DeleteTipDialog's view fields and connects its two buttons to onCancel and onConfirm
 * through debounced click listeners. It keeps the button views so that unbind can detach their
 * listeners and clear every field. An instance can be unbound only once.
 */
package com.app.jagles.sdk.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.R;

public class DeleteTipDialog_ViewBinding implements Unbinder {
    private DeleteTipDialog target;

    private View dialogCancelTvView;
    private View dialogConfirmTvView;

    public DeleteTipDialog_ViewBinding(DeleteTipDialog target) {
        // Searches the dialog window's decor view, so the content view must already be set, as it
        // is after setContentView in onCreate.
        this(target, target.getWindow().getDecorView());
    }

    public DeleteTipDialog_ViewBinding(final DeleteTipDialog target, View source) {
        this.target = target;

        target.tipTitleTv = Utils.findRequiredViewAsType(source, R.id.tip_title_tv, "field 'tipTitleTv'", TextView.class);
        target.tipContentTv = Utils.findRequiredViewAsType(source, R.id.tip_content_tv, "field 'tipContentTv'", TextView.class);
        // findRequiredView throws if the id is absent; the description string names the field and
        // method for that error.
        View view = Utils.findRequiredView(source, R.id.dialog_cancel_tv, "field 'dialogCancelTv' and method 'onCancel'");
        target.dialogCancelTv = Utils.castView(view, R.id.dialog_cancel_tv, "field 'dialogCancelTv'", TextView.class);
        dialogCancelTvView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // triggers onCancel once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancel(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_confirm_tv, "field 'dialogConfirmTv' and method 'onConfirm'");
        target.dialogConfirmTv = Utils.castView(view, R.id.dialog_confirm_tv, "field 'dialogConfirmTv'", TextView.class);
        dialogConfirmTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirm(p0);
            }
        });

    }

    @Override
    public void unbind() {
        DeleteTipDialog target = this.target;
        // A second unbind call throws, because target was nulled by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tipTitleTv = null;
        target.tipContentTv = null;
        target.dialogCancelTv = null;
        target.dialogConfirmTv = null;

        // Detaching the listeners drops the inner classes' reference to the dialog.
        dialogCancelTvView.setOnClickListener(null);
        dialogCancelTvView = null;
        dialogConfirmTvView.setOnClickListener(null);
        dialogConfirmTvView = null;


    }


}
