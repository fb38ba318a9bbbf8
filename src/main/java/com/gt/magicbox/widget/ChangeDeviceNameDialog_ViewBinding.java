/*
 * Wires a ChangeDeviceNameDialog's title, name field and confirm and cancel buttons to its fields,
 * and routes clicks on both buttons to its onViewClicked. The one-argument constructor looks the
 * views up in the dialog window's decor view; unbind() releases them.
 */
package com.gt.magicbox.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class ChangeDeviceNameDialog_ViewBinding implements Unbinder {
  private ChangeDeviceNameDialog target;

  private View view7f0902b6;

  private View view7f0901d4;

  public ChangeDeviceNameDialog_ViewBinding(ChangeDeviceNameDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeDeviceNameDialog_ViewBinding(final ChangeDeviceNameDialog target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.nameEdit, "field 'nameEdit'", EditText.class);
    // The clicked view is kept in a field so unbind() can remove its listener; both buttons share
    // one handler, which tells them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    view7f0902b6 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // triggers one doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    view7f0901d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeDeviceNameDialog target = this.target;
    // A second unbind() throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.nameEdit = null;
    target.confirm = null;
    target.cancel = null;

    view7f0902b6.setOnClickListener(null);
    view7f0902b6 = null;
    view7f0901d4.setOnClickListener(null);
    view7f0901d4 = null;
  }
}
