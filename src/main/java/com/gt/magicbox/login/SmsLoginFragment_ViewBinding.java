/*
 * Connects SmsLoginFragment's package-private view fields to views in the inflated layout and
 * forwards clicks to it. The constructor looks up each required view by id and type and attaches a
 * DebouncingOnClickListener to the three clickable views, each calling onViewClicked. unbind
 * clears every field and listener and drops the target, so it can run only once; the fragment
 * calls it from onDestroyView.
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

public class SmsLoginFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * cleared.
   */
  private SmsLoginFragment target;

  /**
   * The clickable views are kept here as well, so unbind can remove their listeners after the
   * fragment's own fields are set to null.
   */
  private View smsLoginLayoutView;
  private View forgetPasswordView;
  private View loginButtonView;

  public SmsLoginFragment_ViewBinding(final SmsLoginFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and the
    // description string names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.smsLoginLayout, "field 'smsLoginLayout' and method 'onViewClicked'");
    target.smsLoginLayout = Utils.castView(view, R.id.smsLoginLayout, "field 'smsLoginLayout'", LinearLayout.class);
    smsLoginLayoutView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onViewClicked, which
    // limits double login or code requests from one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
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
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // divideLine is bound as a plain View, so no cast is checked.
    target.divideLine = Utils.findRequiredView(source, R.id.divideLine, "field 'divideLine'");
    target.inputEye = Utils.findRequiredViewAsType(source, R.id.input_eye, "field 'inputEye'", ImageView.class);
    target.eyeClickLayout = Utils.findRequiredViewAsType(source, R.id.eyeClickLayout, "field 'eyeClickLayout'", RelativeLayout.class);
    target.psdInputLayout = Utils.findRequiredViewAsType(source, R.id.psdInputLayout, "field 'psdInputLayout'", RelativeLayout.class);
    target.buttonText = Utils.findRequiredViewAsType(source, R.id.buttonText, "field 'buttonText'", TextView.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loadingProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.loginButton, "field 'loginButton' and method 'onViewClicked'");
    target.loginButton = Utils.castView(view, R.id.loginButton, "field 'loginButton'", RelativeLayout.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    target.versionLayout = Utils.findRequiredViewAsType(source, R.id.versionLayout, "field 'versionLayout'", RelativeLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", KeyboardListenLayout.class);
  }

  @Override
  public void unbind() {
    SmsLoginFragment target = this.target;
    // A second call throws here instead of clearing fields that are already null.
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

    // Listeners are removed through the saved views, because the fragment's fields were set to
    // null above.
    smsLoginLayoutView.setOnClickListener(null);
    smsLoginLayoutView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
  }
}
