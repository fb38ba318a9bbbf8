/*
 * Binds InputAlertDialog's title, text field and two buttons to its layout through the dialog's
 * window decor view. The text field gets a click listener and a focus listener, and both buttons
 * share onDialogClicked. unbind() nulls the dialog's fields and removes all four listeners, and a
 * second call throws.
 */
package com.app.jagles.sdk.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.R;

public class InputAlertDialog_ViewBinding implements Unbinder {
  private InputAlertDialog target;

  private View contentEdtView;

  private View cancelBtnView;

  private View confirmBtnView;

  public InputAlertDialog_ViewBinding(InputAlertDialog target) {
    // Uses the decor view, so the dialog's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public InputAlertDialog_ViewBinding(final InputAlertDialog target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.dialog_title_tv, "field 'titleTv'", TextView.class);
    // The single required-view lookup is shared by the field and by both methods bound to this
    // view. A missing id fails here with the description given.
    view = Utils.findRequiredView(source, R.id.dialog_content_edt, "field 'contentEdt', method 'onEditClicked', and method 'onEditFocusChange'");
    target.contentEdt = Utils.castView(view, R.id.dialog_content_edt, "field 'contentEdt'", EditText.class);
    contentEdtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClicked(p0);
      }
    });
    // The focus flag p1 is dropped, so onEditFocusChange cannot tell gaining focus from losing it.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onEditFocusChange(p0);
      }
    });
    // Cancel and confirm both call onDialogClicked, and the handler tells them apart by the
    // clicked view.
    view = Utils.findRequiredView(source, R.id.dialog_cancel_btn, "field 'cancelBtn' and method 'onDialogClicked'");
    target.cancelBtn = Utils.castView(view, R.id.dialog_cancel_btn, "field 'cancelBtn'", Button.class);
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialogClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_confirm_btn, "field 'confirmBtn' and method 'onDialogClicked'");
    target.confirmBtn = Utils.castView(view, R.id.dialog_confirm_btn, "field 'confirmBtn'", Button.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialogClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputAlertDialog target = this.target;
    // Guards against unbinding twice, which would otherwise null already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.contentEdt = null;
    target.cancelBtn = null;
    target.confirmBtn = null;

    // The text field carries two listeners, so both are removed before its reference is dropped.
    contentEdtView.setOnClickListener(null);
    contentEdtView.setOnFocusChangeListener(null);
    contentEdtView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
