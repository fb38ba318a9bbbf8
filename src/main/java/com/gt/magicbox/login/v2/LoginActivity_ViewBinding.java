/*
 * Connects LoginActivity to its layout. The constructor looks up every required view by id, casts
 * it and stores it in the activity's fields, and gives each clickable view a debouncing listener
 * that forwards to target.onViewClicked. Each clickable view is also kept here so that unbind can
 * detach its listener. unbind nulls those fields and the target, so it can run only once, and a
 * second call throws.
 */
package com.gt.magicbox.login.v2;

import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and serves as the marker that the bindings were cleared.
   */
  private LoginActivity target;

  /**
   * These views are kept only so that unbind can remove their listeners again.
   */
  private View clearClickLayoutView;
  private View eyeClickLayoutView;
  private View loginButtonView;
  private View experienceView;
  private View smsCbAgreementView;
  private View smsLoginLayoutView;
  private View forgetPasswordView;
  private View loginAppWechatIvView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds against the window's decor view, so setContentView must already have been called or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, with the quoted description in its
    // message, when the id is absent from source; a view of the wrong type also fails during the
    // cast.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.userEditText = Utils.findRequiredViewAsType(source, R.id.userEditText, "field 'userEditText'", EditText.class);
    target.inputClear = Utils.findRequiredViewAsType(source, R.id.input_clear, "field 'inputClear'", ImageView.class);
    // Views with a click handler are found as a plain View first and then cast, so the same object
    // serves as both the field value and the listener host.
    view = Utils.findRequiredView(source, R.id.clearClickLayout, "field 'clearClickLayout' and method 'onViewClicked'");
    target.clearClickLayout = Utils.castView(view, R.id.clearClickLayout, "field 'clearClickLayout'", RelativeLayout.class);
    clearClickLayoutView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before doClick. Every clickable
    // view sends its click to the one onViewClicked, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.psdEditText = Utils.findRequiredViewAsType(source, R.id.psdEditText, "field 'psdEditText'", EditText.class);
    target.inputEye = Utils.findRequiredViewAsType(source, R.id.input_eye, "field 'inputEye'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.eyeClickLayout, "field 'eyeClickLayout' and method 'onViewClicked'");
    target.eyeClickLayout = Utils.castView(view, R.id.eyeClickLayout, "field 'eyeClickLayout'", RelativeLayout.class);
    eyeClickLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.buttonText = Utils.findRequiredViewAsType(source, R.id.buttonText, "field 'buttonText'", TextView.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loadingProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.loginButton, "field 'loginButton' and method 'onViewClicked'");
    target.loginButton = Utils.castView(view, R.id.loginButton, "field 'loginButton'", RelativeLayout.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", KeyboardListenLayout.class);
    // divideLineVersion and divideLine stay plain View fields, so no cast is applied.
    target.divideLineVersion = Utils.findRequiredView(source, R.id.divideLineVersion, "field 'divideLineVersion'");
    view = Utils.findRequiredView(source, R.id.experience, "field 'experience' and method 'onViewClicked'");
    target.experience = Utils.castView(view, R.id.experience, "field 'experience'", TextView.class);
    experienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.useSms = Utils.findRequiredViewAsType(source, R.id.useSms, "field 'useSms'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sms_cb_agreement, "field 'smsCbAgreement' and method 'onViewClicked'");
    target.smsCbAgreement = Utils.castView(view, R.id.sms_cb_agreement, "field 'smsCbAgreement'", CheckBox.class);
    smsCbAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.smsLoginLayout, "field 'smsLoginLayout' and method 'onViewClicked'");
    target.smsLoginLayout = Utils.castView(view, R.id.smsLoginLayout, "field 'smsLoginLayout'", LinearLayout.class);
    smsLoginLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userInputLayout = Utils.findRequiredViewAsType(source, R.id.userInputLayout, "field 'userInputLayout'", LinearLayout.class);
    target.psdTip = Utils.findRequiredViewAsType(source, R.id.psdTip, "field 'psdTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.forgetPassword, "field 'forgetPassword' and method 'onViewClicked'");
    target.forgetPassword = Utils.castView(view, R.id.forgetPassword, "field 'forgetPassword'", TextView.class);
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.divideLine = Utils.findRequiredView(source, R.id.divideLine, "field 'divideLine'");
    target.psdInputLayout = Utils.findRequiredViewAsType(source, R.id.psdInputLayout, "field 'psdInputLayout'", RelativeLayout.class);
    // fragmentStub is bound before it is inflated; openMultiFragment inflates it later.
    target.fragmentStub = Utils.findRequiredViewAsType(source, R.id.fragmentStub, "field 'fragmentStub'", ViewStub.class);
    target.loginAppBottomLl = Utils.findRequiredViewAsType(source, R.id.login_app_bottom_ll, "field 'loginAppBottomLl'", LinearLayout.class);
    // login_app_wechat_iv has a click handler but no field, so this binding reaches it only
    // through loginAppWechatIvView.
    view = Utils.findRequiredView(source, R.id.login_app_wechat_iv, "method 'onViewClicked'");
    loginAppWechatIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against unbinding twice: target is cleared before the fields, so any later call hits
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once the fields are reset to null, any LoginActivity code that runs afterwards sees null
    // views.
    target.title = null;
    target.userEditText = null;
    target.inputClear = null;
    target.clearClickLayout = null;
    target.psdEditText = null;
    target.inputEye = null;
    target.eyeClickLayout = null;
    target.buttonText = null;
    target.loadingProgress = null;
    target.loginButton = null;
    target.version = null;
    target.rootLayout = null;
    target.divideLineVersion = null;
    target.experience = null;
    target.useSms = null;
    target.smsCbAgreement = null;
    target.smsLoginLayout = null;
    target.userInputLayout = null;
    target.psdTip = null;
    target.forgetPassword = null;
    target.divideLine = null;
    target.psdInputLayout = null;
    target.fragmentStub = null;
    target.loginAppBottomLl = null;

    // Listener removal uses the stored views rather than the activity fields, which are already
    // null by this point.
    clearClickLayoutView.setOnClickListener(null);
    clearClickLayoutView = null;
    eyeClickLayoutView.setOnClickListener(null);
    eyeClickLayoutView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    experienceView.setOnClickListener(null);
    experienceView = null;
    smsCbAgreementView.setOnClickListener(null);
    smsCbAgreementView = null;
    smsLoginLayoutView.setOnClickListener(null);
    smsLoginLayoutView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    loginAppWechatIvView.setOnClickListener(null);
    loginAppWechatIvView = null;
  }
}
