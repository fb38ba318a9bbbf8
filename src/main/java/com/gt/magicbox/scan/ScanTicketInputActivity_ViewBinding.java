/*
 * Binds ScanTicketInputActivity's code field and confirm button to its fields, and sends clicks
 * from the confirm and cancel views to onViewClicked through debouncing listeners. Both clickable
 * views are kept so unbind can remove their listeners, after which the activity fields are cleared
 * and a second unbind throws.
 */
package com.gt.magicbox.scan;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class ScanTicketInputActivity_ViewBinding implements Unbinder {
  private ScanTicketInputActivity target;

  private View view2131298205;

  private View view2131298206;

  public ScanTicketInputActivity_ViewBinding(ScanTicketInputActivity target) {
    // Searches from the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ScanTicketInputActivity_ViewBinding(final ScanTicketInputActivity target, View source) {
    this.target = target;

    View view;
    target.scanTicketEd = Utils.findRequiredViewAsType(source, R.id.scanTicketEd, "field 'scanTicketEd'", EditText.class);
    // The confirm button is both a field and a click target, so it is found as a View, stored in
    // view2131298206, and cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.scanTicketVerify, "field 'scanTicketVerify' and method 'onViewClicked'");
    target.scanTicketVerify = Utils.castView(view, R.id.scanTicketVerify, "field 'scanTicketVerify'", TextView.class);
    view2131298206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cancel view has no field in the activity; view2131298205 holds it only so its listener
    // can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.scanTicketCheck, "method 'onViewClicked'");
    view2131298205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanTicketInputActivity target = this.target;
    // The first unbind clears target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scanTicketEd = null;
    target.scanTicketVerify = null;

    // Removing both listeners drops the anonymous classes that capture the activity.
    view2131298206.setOnClickListener(null);
    view2131298206 = null;
    view2131298205.setOnClickListener(null);
    view2131298205 = null;
  }
}
