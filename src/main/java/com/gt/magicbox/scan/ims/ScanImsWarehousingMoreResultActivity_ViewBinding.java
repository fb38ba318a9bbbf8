/*
 * Connects ScanImsWarehousingMoreResultActivity to its layout: it fills the RecyclerView field and
 * sends clicks on the confirm button to onViewClicked, which takes no view argument. unbind clears
 * the field and removes the listener; calling it twice throws.
 */
package com.gt.magicbox.scan.ims;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class ScanImsWarehousingMoreResultActivity_ViewBinding implements Unbinder {
  private ScanImsWarehousingMoreResultActivity target;

  /**
   * Kept so unbind can remove the button's listener.
   */
  private View view7f090cb0;

  @UiThread
  public ScanImsWarehousingMoreResultActivity_ViewBinding(
      ScanImsWarehousingMoreResultActivity target) {
    // With only an activity, the window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanImsWarehousingMoreResultActivity_ViewBinding(
      final ScanImsWarehousingMoreResultActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout lacks this id or the view is not a RecyclerView.
    target.scanWarehousingMoreResultRv = Utils.findRequiredViewAsType(source, R.id.scanWarehousingMoreResultRv, "field 'scanWarehousingMoreResultRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.scanWarehousingMoreResultBt, "method 'onViewClicked'");
    view7f090cb0 = view;
    // Rapid repeat clicks are dropped, so the result is set and the screen finished once per tap
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanImsWarehousingMoreResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field and listener lets the activity's views be released.
    target.scanWarehousingMoreResultRv = null;

    view7f090cb0.setOnClickListener(null);
    view7f090cb0 = null;
  }
}
