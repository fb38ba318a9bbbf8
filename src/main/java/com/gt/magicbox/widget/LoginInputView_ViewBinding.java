package com.gt.magicbox.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

/**
 * Binds LoginInputView's six views. The clear and eye rows both go to onViewClicked, which tells
 * them apart by view id.
 */
public class LoginInputView_ViewBinding implements Unbinder {
  private LoginInputView target;

  private View viewClearClickLayout;
  private View viewEyeClickLayout;

  @UiThread
  public LoginInputView_ViewBinding(LoginInputView target) {
    this(target, target);
  }

  @UiThread
  public LoginInputView_ViewBinding(final LoginInputView target, View source) {
    this.target = target;

    View view;
    target.inputEye = Utils.findRequiredViewAsType(source, R.id.inputEye, "field 'inputEye'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.clearClickLayout, "field 'clearClickLayout' and method 'onViewClicked'");
    target.clearClickLayout = Utils.castView(view, R.id.clearClickLayout, "field 'clearClickLayout'", RelativeLayout.class);
    viewClearClickLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.topTip = Utils.findRequiredViewAsType(source, R.id.topTip, "field 'topTip'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.eyeClickLayout, "field 'eyeClickLayout' and method 'onViewClicked'");
    target.eyeClickLayout = Utils.castView(view, R.id.eyeClickLayout, "field 'eyeClickLayout'", RelativeLayout.class);
    viewEyeClickLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.inputClear = Utils.findRequiredViewAsType(source, R.id.inputClear, "field 'inputClear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginInputView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputEye = null;
    target.clearClickLayout = null;
    target.topTip = null;
    target.editText = null;
    target.eyeClickLayout = null;
    target.inputClear = null;

    viewClearClickLayout.setOnClickListener(null);
    viewClearClickLayout = null;
    viewEyeClickLayout.setOnClickListener(null);
    viewEyeClickLayout = null;
  }
}
