/*
 * Wires an activity's views after layout. It looks up the required RecyclerView into the
 * activity's scanInventoryMoreResultRv field and attaches a debounced click listener to the
 * button, which calls the activity's onViewClicked(). The button is kept so unbind can detach its
 * listener. unbind clears the activity reference, the list field and that listener.
 */
package com.gt.magicbox.scan.ims;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class ScanInventoryMoreResultActivity_ViewBinding implements Unbinder {
  private ScanInventoryMoreResultActivity target;

  private View scanInventoryMoreResultBtView;

  public ScanInventoryMoreResultActivity_ViewBinding(ScanInventoryMoreResultActivity target) {
    // Uses the window's decor view as the search root, so both ids must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public ScanInventoryMoreResultActivity_ViewBinding(final ScanInventoryMoreResultActivity target,
      View source) {
    this.target = target;

    target.scanInventoryMoreResultRv = Utils.findRequiredViewAsType(source, R.id.scanInventoryMoreResultRv, "field 'scanInventoryMoreResultRv'", RecyclerView.class);
    View view;
    // A missing view fails here at bind time rather than later on click.
    view = Utils.findRequiredView(source, R.id.scanInventoryMoreResultBt, "method 'onViewClicked'");
    scanInventoryMoreResultBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ScanInventoryMoreResultActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of silently nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scanInventoryMoreResultRv = null;

    scanInventoryMoreResultBtView.setOnClickListener(null);
    scanInventoryMoreResultBtView = null;
  }
}
