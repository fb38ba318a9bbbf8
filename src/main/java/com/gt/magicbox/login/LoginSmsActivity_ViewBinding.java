/*
 * Binds LoginSmsActivity to its layout: it finds four views under a root view, assigns them to the
 * activity's fields, and sends clicks on the resend view to onViewClicked through a debouncing
 * listener. unbind clears those fields and the listener, and throws if it is called a second time.
 */
package com.gt.magicbox.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.cirno_poi.verifyedittextlibrary.VerifyEditText;
import com.gt.magicbox.R;

public class LoginSmsActivity_ViewBinding implements Unbinder {
  private LoginSmsActivity target;

  private View reSendView;

  public LoginSmsActivity_ViewBinding(LoginSmsActivity target) {
    // With no root given, the window's decor view is used, so the lookup covers the whole content
    // the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginSmsActivity_ViewBinding(final LoginSmsActivity target, View source) {
    this.target = target;

    View view;
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.showPhone = Utils.findRequiredViewAsType(source, R.id.showPhone, "field 'showPhone'", TextView.class);
    target.verEditText = Utils.findRequiredViewAsType(source, R.id.verEditText, "field 'verEditText'", VerifyEditText.class);
    view = Utils.findRequiredView(source, R.id.reSendTextView, "field 'reSendTextView' and method 'onViewClicked'");
    target.reSendTextView = Utils.castView(view, R.id.reSendTextView, "field 'reSendTextView'", TextView.class);
    // Kept so unbind can remove the click listener from the same view.
    reSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginSmsActivity target = this.target;
    // target is nulled below, so a second unbind finds it null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tip = null;
    target.showPhone = null;
    target.verEditText = null;
    target.reSendTextView = null;

    reSendView.setOnClickListener(null);
    reSendView = null;
  }
}
