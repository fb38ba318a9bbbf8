/*
 * Links TimePickerDialog's picker, title, highlight and button fields to views found in its
 * layout, and sends cancel clicks to onViewClicked and confirm clicks to onConfirmClicked through
 * debouncing listeners. unbind reverses all of it; the two button views are kept so their click
 * listeners can be removed.
 */
package com.app.jagles.sdk.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.R;
import com.app.jagles.sdk.widget.TextPickerView;

public class TimePickerDialog_ViewBinding implements Unbinder {
  private TimePickerDialog target;

  private View cancelView;
  private View confirmView;

  /**
   * Searches from the window's decor view, so setContentView must run before binding.
   */
  public TimePickerDialog_ViewBinding(TimePickerDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException naming the field if its id is missing or the view has
   * the wrong type.
   */
  public TimePickerDialog_ViewBinding(final TimePickerDialog target, View source) {
    this.target = target;

    target.mHourTpv = Utils.findRequiredViewAsType(source, R.id.hour_tpv, "field 'mHourTpv'", TextPickerView.class);
    target.mMinTpv = Utils.findRequiredViewAsType(source, R.id.min_tpv, "field 'mMinTpv'", TextPickerView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.dialog_title_tv, "field 'mTitleTv'", TextView.class);
    // The highlight is bound as a plain View, so any view type works for this id.
    target.mSelectedItemV = Utils.findRequiredView(source, R.id.dialog_selected_item_v, "field 'mSelectedItemV'");
    View view;
    view = Utils.findRequiredView(source, R.id.dialog_cancel_btn, "field 'mCancelBtn' and method 'onViewClicked'");
    target.mCancelBtn = Utils.castView(view, R.id.dialog_cancel_btn, "field 'mCancelBtn'", Button.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_confirm_btn, "field 'mConfirmBtn' and method 'onConfirmClicked'");
    target.mConfirmBtn = Utils.castView(view, R.id.dialog_confirm_btn, "field 'mConfirmBtn'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TimePickerDialog target = this.target;
    // A second call to unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHourTpv = null;
    target.mMinTpv = null;
    target.mTitleTv = null;
    target.mSelectedItemV = null;
    target.mCancelBtn = null;
    target.mConfirmBtn = null;

    // Detaching the listeners drops their references to the dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
