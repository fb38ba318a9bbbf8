/*
 * Binds the two adjust image views of PTZFunctionAdjustWrapperWindow.ViewHolder by id and routes
 * every touch on either one to the holder's onBtnTouch, whose return value becomes the touch
 * listener's result. The two views are kept here only so unbind can detach their touch listeners;
 * unbind also nulls the holder's fields and throws if called twice.
 */
package com.app.jagles.sdk.dialog;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jagles.R;

public class PTZFunctionAdjustWrapperWindow$ViewHolder_ViewBinding implements Unbinder {
  private PTZFunctionAdjustWrapperWindow.ViewHolder target;

  private View decIvView;

  private View subIvView;

  public PTZFunctionAdjustWrapperWindow$ViewHolder_ViewBinding(
      final PTZFunctionAdjustWrapperWindow.ViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the quoted text only names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.ptz_adjust_dec_iv, "field 'decIv' and method 'onBtnTouch'");
    target.decIv = Utils.castView(view, R.id.ptz_adjust_dec_iv, "field 'decIv'", ImageView.class);
    decIvView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onBtnTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.ptz_adjust_sub_iv, "field 'subIv' and method 'onBtnTouch'");
    target.subIv = Utils.castView(view, R.id.ptz_adjust_sub_iv, "field 'subIv'", ImageView.class);
    subIvView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onBtnTouch(p0, p1);
      }
    });
  }

  @Override
  public void unbind() {
    PTZFunctionAdjustWrapperWindow.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.decIv = null;
    target.subIv = null;

    decIvView.setOnTouchListener(null);
    decIvView = null;
    subIvView.setOnTouchListener(null);
    subIvView = null;
  }
}
