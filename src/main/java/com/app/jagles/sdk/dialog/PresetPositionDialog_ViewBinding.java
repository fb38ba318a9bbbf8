/*
 * Connects PresetPositionDialog's fields and click handlers to the views in its layout. Each
 * required id is looked up under the given root and cast to its field's type. The cancel frame and
 * the three buttons get debounced listeners that forward the clicked view to the matching handler.
 * unbind clears the fields and listeners, and it may be called only once.
 */
package com.app.jagles.sdk.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.R;

public class PresetPositionDialog_ViewBinding implements Unbinder {
  private PresetPositionDialog target;

  private View cancelFlView;
  private View leftBtnView;
  private View rightBtnView;
  private View middleBtnView;

  public PresetPositionDialog_ViewBinding(PresetPositionDialog target) {
    // The single-argument form uses the dialog window's decor view as the search root, so it needs
    // a content view already set.
    this(target, target.getWindow().getDecorView());
  }

  public PresetPositionDialog_ViewBinding(final PresetPositionDialog target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view is not a FrameLayout, the lookup fails with a message
    // naming the field and method.
    view = Utils.findRequiredView(source, R.id.dialog_cancel_fl, "field 'mCancelFl' and method 'onClickCancelFl'");
    target.mCancelFl = Utils.castView(view, R.id.dialog_cancel_fl, "field 'mCancelFl'", FrameLayout.class);
    cancelFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is forwarded so the dialog can pass it on to its listener, which relies
        // on it to know which button fired.
        target.onClickCancelFl(p0);
      }
    });
    // The title and label fields have no click handler, so they are looked up without keeping a
    // reference for unbind.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.dialog_title_tv, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_left_btn, "field 'mLeftBtn' and method 'onClickLeftBtn'");
    target.mLeftBtn = Utils.castView(view, R.id.dialog_left_btn, "field 'mLeftBtn'", Button.class);
    leftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLeftBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_right_btn, "field 'mRightBtn' and method 'onClickRightBtn'");
    target.mRightBtn = Utils.castView(view, R.id.dialog_right_btn, "field 'mRightBtn'", Button.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRightBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_middle_btn, "field 'mMiddleBtn' and method 'onClickMiddleBtn'");
    target.mMiddleBtn = Utils.castView(view, R.id.dialog_middle_btn, "field 'mMiddleBtn'", Button.class);
    middleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMiddleBtn(p0);
      }
    });
    target.mControlTv = Utils.findRequiredViewAsType(source, R.id.dialog_control_tv, "field 'mControlTv'", TextView.class);
    // mControlEdt is public in the dialog, so code outside the class can read the bound field
    // after binding.
    target.mControlEdt = Utils.findRequiredViewAsType(source, R.id.dialog_control_edit, "field 'mControlEdt'", EditText.class);
  }

  @Override
  public void unbind() {
    PresetPositionDialog target = this.target;
    // target is nulled before the fields are cleared, so a repeated call is caught by this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancelFl = null;
    target.mTitleTv = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;
    target.mMiddleBtn = null;
    target.mControlTv = null;
    target.mControlEdt = null;

    // Each stored clickable view has its listener removed and its reference dropped, ending the
    // link from the views back to the dialog.
    cancelFlView.setOnClickListener(null);
    cancelFlView = null;
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    middleBtnView.setOnClickListener(null);
    middleBtnView = null;
  }
}
