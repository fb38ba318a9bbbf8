/*
 * Binds a ScanFastLoginActivity to its layout. The constructor finds close, centerLogo,
 * confirmTextView and confirmButton in the source view and stores them in the activity's fields.
 * Clicks on close and confirmButton go to the activity's onViewClicked through debouncing
 * listeners. unbind clears those fields and listeners, and it may run only once.
 */
package com.gt.magicbox.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class ScanFastLoginActivity_ViewBinding implements Unbinder {
  private ScanFastLoginActivity target;

  /**
   * Kept so that unbind can detach the click listener from the close view.
   */
  private View view7f090273;

  private View view7f0902b8;

  public ScanFastLoginActivity_ViewBinding(ScanFastLoginActivity target) {
    // The whole window is searched, so the activity's content view must already be set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ScanFastLoginActivity_ViewBinding(final ScanFastLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent, so a layout without
    // close fails here, at bind time.
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", TextView.class);
    view7f090273 = view;
    // The debouncing listener drops a second click that arrives before the first has been
    // dispatched, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.centerLogo = Utils.findRequiredViewAsType(source, R.id.centerLogo, "field 'centerLogo'", ImageView.class);
    target.confirmTextView = Utils.findRequiredViewAsType(source, R.id.confirmTextView, "field 'confirmTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirmButton, "field 'confirmButton' and method 'onViewClicked'");
    target.confirmButton = Utils.castView(view, R.id.confirmButton, "field 'confirmButton'", TextView.class);
    view7f0902b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ScanFastLoginActivity target = this.target;
    // A null target means unbind already ran; throwing stops a second call from touching the
    // cleared listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.centerLogo = null;
    target.confirmTextView = null;
    target.confirmButton = null;

    // Detaching the listeners drops their captured reference to the activity.
    view7f090273.setOnClickListener(null);
    view7f090273 = null;
    view7f0902b8.setOnClickListener(null);
    view7f0902b8 = null;
  }
}
