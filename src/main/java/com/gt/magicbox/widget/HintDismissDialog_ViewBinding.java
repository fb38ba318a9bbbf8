/*
 * Assigns HintDismissDialog's message text, cancel and ok buttons and close text from a root view.
 * Clicks on the three clickable views all go to the single onViewClicked(View), which receives the
 * clicked view so it can tell them apart. Each clickable view is also kept in a field here so
 * unbind can detach its listener. unbind then clears the dialog's four fields and these three
 * listeners.
 */
package com.gt.magicbox.widget;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class HintDismissDialog_ViewBinding implements Unbinder {
  private HintDismissDialog target;

  private View cancelView;

  private View okView;

  private View closeView;

  @UiThread
  public HintDismissDialog_ViewBinding(HintDismissDialog target) {
    // Looks views up in the window's decor view, so the dialog's content must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HintDismissDialog_ViewBinding(final HintDismissDialog target, View source) {
    this.target = target;

    // The description strings appear only in the exception thrown when a required view is missing
    // or has the wrong type.
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.dialog_dismiss_msg, "field 'tvMsg'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dialog_dismiss_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.dialog_dismiss_cancel, "field 'btnCancel'", Button.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_dismiss_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.dialog_dismiss_ok, "field 'btnOk'", Button.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", TextView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HintDismissDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second unbind throws above instead of reaching the views
    // that were already nulled.
    this.target = null;

    target.tvMsg = null;
    target.btnCancel = null;
    target.btnOk = null;
    target.close = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
