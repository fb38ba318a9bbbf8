/*
 * Links SelectTimeDialog's title, picker and button fields to views found in the dialog layout,
 * and sends cancel clicks to onCancel and next clicks to onViewClicked. The constructor fills
 * every field before the dialog uses them. unbind reverses this: it clears the fields and detaches
 * the two click listeners, which is why the cancel and next views are kept.
 */
package com.app.jagles.sdk.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.R;
import com.app.jagles.sdk.widget.SampleTextPickerView;

public class SelectTimeDialog_ViewBinding implements Unbinder {
  private SelectTimeDialog target;

  private View cancelView;
  private View nextView;

  /**
   * Searches from the window's decor view, so setContentView must already have installed the
   * layout.
   */
  public SelectTimeDialog_ViewBinding(SelectTimeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: ButterKnife throws IllegalStateException naming the field if an id
   * is missing or the view has the wrong type.
   */
  public SelectTimeDialog_ViewBinding(final SelectTimeDialog target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.timer_title_tv, "field 'titleTv'", TextView.class);
    target.timerFirstStpv = Utils.findRequiredViewAsType(source, R.id.timer_first_stpv, "field 'timerFirstStpv'", SampleTextPickerView.class);
    target.timerSecondStpv = Utils.findRequiredViewAsType(source, R.id.timer_second_stpv, "field 'timerSecondStpv'", SampleTextPickerView.class);
    target.timerThreeStpv = Utils.findRequiredViewAsType(source, R.id.timer_three_stpv, "field 'timerThreeStpv'", SampleTextPickerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dialog_cancel_tv, "field 'cancelTv' and method 'onCancel'");
    target.cancelTv = Utils.castView(view, R.id.dialog_cancel_tv, "field 'cancelTv'", TextView.class);
    cancelView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has finished
    // handling the previous debounced click, which keeps a fast double tap from advancing two
    // steps at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_next_tv, "field 'nextTv' and method 'onViewClicked'");
    target.nextTv = Utils.castView(view, R.id.dialog_next_tv, "field 'nextTv'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectTimeDialog target = this.target;
    // A second call to unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timerFirstStpv = null;
    target.timerSecondStpv = null;
    target.timerThreeStpv = null;
    target.cancelTv = null;
    target.nextTv = null;

    // Removing the listeners drops their anonymous classes' references to the dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
