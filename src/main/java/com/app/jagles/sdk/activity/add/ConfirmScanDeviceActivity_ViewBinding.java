/*
 * Binds ConfirmScanDeviceActivity's three display fields and its Add button, routing debounced
 * button clicks to onAddClicked. unbind clears the fields and the click listener, and a second
 * call throws.
 */
package com.app.jagles.sdk.activity.add;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.R;

public class ConfirmScanDeviceActivity_ViewBinding implements Unbinder {
  private ConfirmScanDeviceActivity target;

  private View addBtnView;

  public ConfirmScanDeviceActivity_ViewBinding(ConfirmScanDeviceActivity target) {
    // Uses the window's decor view as the root, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmScanDeviceActivity_ViewBinding(final ConfirmScanDeviceActivity target, View source) {
    this.target = target;
    
    target.mPrompt1Tv = Utils.findRequiredViewAsType(source, R.id.prompt1_tv, "field 'mPrompt1Tv'", TextView.class);
    target.mDeviceIv = Utils.findRequiredViewAsType(source, R.id.device_iv, "field 'mDeviceIv'", ImageView.class);
    target.mDeviceIdTv = Utils.findRequiredViewAsType(source, R.id.device_id_tv, "field 'mDeviceIdTv'", TextView.class);

    View view;
    // The same view becomes the mAddBtn field and the click target for onAddClicked.
    view = Utils.findRequiredView(source, R.id.add_btn, "field 'mAddBtn' and method 'onAddClicked'");
    target.mAddBtn = Utils.castView(view, R.id.add_btn, "field 'mAddBtn'", Button.class);
    // Kept only so unbind can remove the listener.
    addBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmScanDeviceActivity target = this.target;
    // Clearing target first makes any second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPrompt1Tv = null;
    target.mDeviceIv = null;
    target.mDeviceIdTv = null;
    target.mAddBtn = null;

    // Removing the listener drops the button's reference to the activity.
    addBtnView.setOnClickListener(null);
    addBtnView = null;
  }
}
