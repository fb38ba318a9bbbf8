/*
 * Connects AppBindPhoneActivity's fields to views in its layout and sends clicks on three of those
 * views to target.onViewClicked, each through ButterKnife's DebouncingOnClickListener. The three
 * clickable views are also kept in private fields so unbind can remove their listeners. unbind
 * clears the target's view fields and those listeners, and it can be called only once.
 */
package com.gt.magicbox.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class AppBindPhoneActivity_ViewBinding implements Unbinder {
  private AppBindPhoneActivity target;

  private View pwdLoginView;

  private View verifyView;

  private View nextView;

  public AppBindPhoneActivity_ViewBinding(AppBindPhoneActivity target) {
    // Searches the window's decor view, so every view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public AppBindPhoneActivity_ViewBinding(final AppBindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source, and the description string names
    // the field and method it was needed for.
    view = Utils.findRequiredView(source, R.id.app_login_bind_phone_pwd_login_ll, "field 'appLoginBindPhonePwdLoginLl' and method 'onViewClicked'");
    target.appLoginBindPhonePwdLoginLl = Utils.castView(view, R.id.app_login_bind_phone_pwd_login_ll, "field 'appLoginBindPhonePwdLoginLl'", LinearLayout.class);
    pwdLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.appLoginBindPhoneNumberEt = Utils.findRequiredViewAsType(source, R.id.app_login_bind_phone_number_et, "field 'appLoginBindPhoneNumberEt'", EditText.class);
    target.appLoginBindVerifyNumberEt = Utils.findRequiredViewAsType(source, R.id.app_login_bind_verify_number_et, "field 'appLoginBindVerifyNumberEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.app_login_bind_verify_tv, "field 'appLoginBindVerifyTv' and method 'onViewClicked'");
    target.appLoginBindVerifyTv = Utils.castView(view, R.id.app_login_bind_verify_tv, "field 'appLoginBindVerifyTv'", TextView.class);
    verifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.appLoginBindPhoneTipTv = Utils.findRequiredViewAsType(source, R.id.app_login_bind_phone_tip_tv, "field 'appLoginBindPhoneTipTv'", TextView.class);
    // The next button has no field on the activity. It is held only in nextView so its listener
    // can be removed later.
    view = Utils.findRequiredView(source, R.id.app_login_bind_phone_next_bt, "method 'onViewClicked'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AppBindPhoneActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appLoginBindPhonePwdLoginLl = null;
    target.appLoginBindPhoneNumberEt = null;
    target.appLoginBindVerifyNumberEt = null;
    target.appLoginBindVerifyTv = null;
    target.appLoginBindPhoneTipTv = null;

    // Detaching the listeners drops the anonymous classes that refer to the activity.
    pwdLoginView.setOnClickListener(null);
    pwdLoginView = null;
    verifyView.setOnClickListener(null);
    verifyView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
