/*
 * Binds an InputPwdPop to its views: it looks up the password panel, editor and amount text in the
 * given source view, stores them in the popup's fields, and attaches click listeners that call
 * clickEditor or dismissPop. The clicked views are kept in fields so unbind can detach their
 * listeners, and unbind clears the popup's fields and may run only once.
 */
package com.gt.magicbox.app.member.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class InputPwdPop_ViewBinding implements Unbinder {
  private InputPwdPop target;

  private View pwdEditorView;

  private View btnCloseView;

  private View chooseOtherPaymentView;

  public InputPwdPop_ViewBinding(final InputPwdPop target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if the id is absent, so the layout must
    // contain every bound id.
    target.mLayoutPwd = Utils.findRequiredView(source, R.id.layoutInputPwd, "field 'mLayoutPwd'");
    view = Utils.findRequiredView(source, R.id.pwdEditor, "field 'mPwdEditor' and method 'clickEditor'");
    target.mPwdEditor = Utils.castView(view, R.id.pwdEditor, "field 'mPwdEditor'", EditText.class);
    pwdEditorView = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap gives one keyboard request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEditor();
      }
    });
    target.mTxtMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mTxtMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'dismissPop'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismissPop();
      }
    });
    view = Utils.findRequiredView(source, R.id.chooseOtherPayment, "method 'dismissPop'");
    chooseOtherPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismissPop();
      }
    });
  }

  @Override
  public void unbind() {
    InputPwdPop target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutPwd = null;
    target.mPwdEditor = null;
    target.mTxtMoney = null;

    pwdEditorView.setOnClickListener(null);
    pwdEditorView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    chooseOtherPaymentView.setOnClickListener(null);
    chooseOtherPaymentView = null;
  }
}
