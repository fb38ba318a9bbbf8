/*
 * Connects a ScanCanteenNewInputActivity to its layout through ButterKnife. The constructor looks
 * up the text field, list and loading layout and stores them on the activity. It then sends taps
 * on the clear, write-off and back views to the activity's one onViewClicked handler. unbind
 * undoes this once, and afterwards the activity's bound fields are null.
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

public class ScanCanteenNewInputActivity_ViewBinding implements Unbinder {
  private ScanCanteenNewInputActivity target;

  private View scanCanteenClearView;

  private View scanCanteenWriteOffView;

  private View scanCanteenInputBackView;

  /**
   * Searches from the window's decor view, so the activity must have set its content view before
   * this runs.
   */
  public ScanCanteenNewInputActivity_ViewBinding(ScanCanteenNewInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanCanteenNewInputActivity_ViewBinding(final ScanCanteenNewInputActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
    // names the member in that error message.
    target.scanCanteenEt = Utils.findRequiredViewAsType(source, R.id.scanCanteenEt, "field 'scanCanteenEt'", EditText.class);
    target.scanCanteenInputRv = Utils.findRequiredViewAsType(source, R.id.scan_canteen_input_rv, "field 'scanCanteenInputRv'", RecyclerView.class);
    target.scanCanteenInputLoading = Utils.findRequiredViewAsType(source, R.id.scan_canteen_input_loading, "field 'scanCanteenInputLoading'", LoadingLayout.class);
    View view;
    // The three click views are kept in fields only so unbind can detach their listeners. All
    // three share onViewClicked, which must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.scanCanteenClear, "method 'onViewClicked'");
    scanCanteenClearView = view;
    // The debouncing listener ignores further clicks until the main thread has run its re-enable
    // step, so near-simultaneous taps call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scanCanteenWriteOff, "method 'onViewClicked'");
    scanCanteenWriteOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_canteen_input_back, "method 'onViewClicked'");
    scanCanteenInputBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanCanteenNewInputActivity target = this.target;
    // A second unbind fails fast instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scanCanteenEt = null;
    target.scanCanteenInputRv = null;
    target.scanCanteenInputLoading = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // activity.
    scanCanteenClearView.setOnClickListener(null);
    scanCanteenClearView = null;
    scanCanteenWriteOffView.setOnClickListener(null);
    scanCanteenWriteOffView = null;
    scanCanteenInputBackView.setOnClickListener(null);
    scanCanteenInputBackView = null;
  }
}
