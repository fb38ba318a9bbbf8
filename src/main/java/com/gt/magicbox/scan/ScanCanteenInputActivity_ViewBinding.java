/*
 * Binds the manual write-off screen's input field, result list and loading layout to the activity.
 * Clicks on the clear, write-off and back views all go to its single onViewClicked, which tells
 * them apart by view id. Each clickable view is kept so that unbind can remove its listener. The
 * one-argument constructor looks views up in the window's decor view, and unbind may run only once
 * because the cleared target makes a second call throw.
 */
package com.gt.magicbox.scan;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;
import com.gt.magicbox.widget.LoadingLayout;

public class ScanCanteenInputActivity_ViewBinding implements Unbinder {
  private ScanCanteenInputActivity target;

  private View view2131296469;

  private View view2131296476;

  private View view2131296458;

  public ScanCanteenInputActivity_ViewBinding(ScanCanteenInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanCanteenInputActivity_ViewBinding(final ScanCanteenInputActivity target, View source) {
    this.target = target;

    View view;
    target.scanCanteenEt = Utils.findRequiredViewAsType(source, R.id.scanCanteenEt, "field 'scanCanteenEt'", EditText.class);
    target.scanCanteenInputRv = Utils.findRequiredViewAsType(source, R.id.scan_canteen_input_rv, "field 'scanCanteenInputRv'", RecyclerView.class);
    target.scanCanteenInputLoading = Utils.findRequiredViewAsType(source, R.id.scan_canteen_input_loading, "field 'scanCanteenInputLoading'", LoadingLayout.class);
    // The clickable views are looked up only to attach listeners; none of them is stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.scanCanteenClear, "method 'onViewClicked'");
    view2131296469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scanCanteenWriteOff, "method 'onViewClicked'");
    view2131296476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_canteen_input_back, "method 'onViewClicked'");
    view2131296458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanCanteenInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind call fail fast at the check above.
    this.target = null;

    target.scanCanteenEt = null;
    target.scanCanteenInputRv = null;
    target.scanCanteenInputLoading = null;

    // Each listener is detached before its reference is dropped, so the views stop calling back
    // into the activity.
    view2131296469.setOnClickListener(null);
    view2131296469 = null;
    view2131296476.setOnClickListener(null);
    view2131296476 = null;
    view2131296458.setOnClickListener(null);
    view2131296458 = null;
  }
}
