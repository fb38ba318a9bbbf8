/*
 * Connects CodePayFragment's supportPayView, cameraScanView and tip fields to their views by id,
 * and clears them again on unbind. No click listeners are wired here, so unbind only nulls fields;
 * calling it twice throws IllegalStateException.
 */
package com.gt.magicbox.pay.new_pay;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;
import com.gt.magicbox.camera.CameraScanView;
import com.gt.magicbox.widget.SupportPayChoseView;

public class CodePayFragment_ViewBinding implements Unbinder {
  private CodePayFragment target;

  @UiThread
  public CodePayFragment_ViewBinding(CodePayFragment target, View source) {
    this.target = target;

    // A missing id in the layout throws at once rather than leaving the field null.
    target.supportPayView = Utils.findRequiredViewAsType(source, R.id.supportPayView, "field 'supportPayView'", SupportPayChoseView.class);
    target.cameraScanView = Utils.findRequiredViewAsType(source, R.id.cameraScanView, "field 'cameraScanView'", CameraScanView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CodePayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail fast.
    this.target = null;

    target.supportPayView = null;
    target.cameraScanView = null;
    target.tip = null;
  }
}
