/*
 * Binds the inflated layout's views to the fragment's package-private fields and sends clicks on
 * smsLoginLayout, forgetPassword and loginButton to onViewClicked through ButterKnife's debouncing
 * listener. The required lookups throw when a view is missing or has the wrong type, so the layout
 * must contain every id used here. unbind() sets all bound fields to null and removes the three
 * click listeners.
 */
package com.gt.magicbox.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;
import com.gt.magicbox.widget.KeyboardListenLayout;

public class ForgetPasswordFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which uses it to detect a second call.
   */
  private ForgetPasswordFragment target;

  /**
   * The three clickable views are kept in these fields only so unbind can remove their listeners.
   */
  private View view7f090d80;

  private View view7f0905eb;

  private View view7f0908ef;

  public ForgetPasswordFragment_ViewBinding(final ForgetPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Looked up once and used both as the field value and as the click source.
    view = Utils.findRequiredView(source, R.id.smsLoginLayout, "field 'smsLoginLayout' and method 'onViewClicked'");
    target.smsLoginLayout = Utils.castView(view, R.id.smsLoginLayout, "field 'smsLoginLayout'", LinearLayout.class);
    view7f090d80 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userEditText = Utils.findRequiredViewAsType(source, R.id.userEditText, "field 'userEditText'", EditText.class);
    target.inputClear = Utils.findRequiredViewAsType(source, R.id.input_clear, "field 'inputClear'", ImageView.class);
    target.clearClickLayout = Utils.findRequiredViewAsType(source, R.id.clearClickLayout, "field 'clearClickLayout'", RelativeLayout.class);
    target.userInputLayout = Utils.findRequiredViewAsType(source, R.id.userInputLayout, "field 'userInputLayout'", LinearLayout.class);
    target.psdTip = Utils.findRequiredViewAsType(source, R.id.psdTip, "field 'psdTip'", TextView.class);
    target.psdEditText = Utils.findRequiredViewAsType(source, R.id.psdEditText, "field 'psdEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forgetPassword, "field 'forgetPassword' and method 'onViewClicked'");
    target.forgetPassword = Utils.castView(view, R.id.forgetPassword, "field 'forgetPassword'", TextView.class);
    view7f0905eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.divideLine = Utils.findRequiredView(source, R.id.divideLine, "field 'divideLine'");
    target.inputEye = Utils.findRequiredViewAsType(source, R.id.input_eye, "field 'inputEye'", ImageView.class);
    target.eyeClickLayout = Utils.findRequiredViewAsType(source, R.id.eyeClickLayout, "field 'eyeClickLayout'", RelativeLayout.class);
    target.psdInputLayout = Utils.findRequiredViewAsType(source, R.id.psdInputLayout, "field 'psdInputLayout'", RelativeLayout.class);
    target.buttonText = Utils.findRequiredViewAsType(source, R.id.buttonText, "field 'buttonText'", TextView.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loadingProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.loginButton, "field 'loginButton' and method 'onViewClicked'");
    target.loginButton = Utils.castView(view, R.id.loginButton, "field 'loginButton'", RelativeLayout.class);
    view7f0908ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    target.versionLayout = Utils.findRequiredViewAsType(source, R.id.versionLayout, "field 'versionLayout'", RelativeLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", KeyboardListenLayout.class);
    target.smsLoginTextView = Utils.findRequiredViewAsType(source, R.id.smsLoginTextView, "field 'smsLoginTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgetPasswordFragment target = this.target;
    // A second unbind throws, so the fragment must unbind at most once per binding, as
    // onDestroyView does.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.smsLoginLayout = null;
    target.userEditText = null;
    target.inputClear = null;
    target.clearClickLayout = null;
    target.userInputLayout = null;
    target.psdTip = null;
    target.psdEditText = null;
    target.forgetPassword = null;
    target.divideLine = null;
    target.inputEye = null;
    target.eyeClickLayout = null;
    target.psdInputLayout = null;
    target.buttonText = null;
    target.loadingProgress = null;
    target.loginButton = null;
    target.version = null;
    target.versionLayout = null;
    target.rootLayout = null;
    target.smsLoginTextView = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous listeners.
    view7f090d80.setOnClickListener(null);
    view7f090d80 = null;
    view7f0905eb.setOnClickListener(null);
    view7f0905eb = null;
    view7f0908ef.setOnClickListener(null);
    view7f0908ef = null;
  }
}
