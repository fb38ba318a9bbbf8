/*
 * Generated binding for the lease detail screen: the constructor finds the screen's loading
 * layout, image and contact button and stores them in the activity's fields, then attaches a click
 * listener to the button that calls the activity's onViewClicked. unbind() clears those fields and
 * removes the listener, and may run only once.
 */
package com.gt.magicbox.app.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;
import com.gt.magicbox.widget.LoadingLayout;

public class LeaseDetailsActivity_ViewBinding implements Unbinder {
  private LeaseDetailsActivity target;

  private View btCsView;

  @UiThread
  public LeaseDetailsActivity_ViewBinding(LeaseDetailsActivity target) {
    // With no source view given, lookups search the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaseDetailsActivity_ViewBinding(final LeaseDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    // The button needs both a field and a click method, so it is found as a plain View first and
    // then cast; the message names both uses for the error text.
    view = Utils.findRequiredView(source, R.id.bt_cs, "field 'btCs' and method 'onViewClicked'");
    target.btCs = Utils.castView(view, R.id.bt_cs, "field 'btCs'", LinearLayout.class);
    // Kept so unbind() can detach the listener even after target.btCs has been set to null.
    btCsView = view;
    // ButterKnife's debouncing listener drops clicks that arrive too quickly after one already
    // being handled.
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
    LeaseDetailsActivity target = this.target;
    // A second unbind() finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;
    target.imageView = null;
    target.btCs = null;

    // Removing the listener drops the click handler's reference to the activity.
    btCsView.setOnClickListener(null);
    btCsView = null;
  }
}
