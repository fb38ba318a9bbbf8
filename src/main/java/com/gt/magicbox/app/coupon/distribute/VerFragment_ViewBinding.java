/*
 * Binds VerFragment's views from its inflated layout. The constructor looks up each required view
 * by id, stores it in the fragment's fields, and gives the confirm button and the input toggle
 * debounced click listeners that call onViewClicked. unbind reverses this exactly once, clearing
 * the fields and detaching both listeners.
 */
package com.gt.magicbox.app.coupon.distribute;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class VerFragment_ViewBinding implements Unbinder {
  private VerFragment target;

  /**
   * Kept so that unbind removes the listener from the same view it was set on.
   */
  private View viewConfirm;

  private View viewSwitchScanCodeInput;

  public VerFragment_ViewBinding(final VerFragment target, View source) {
    this.target = target;

    View view;
    // A required view whose id is missing from the layout makes this throw, with a message naming
    // the field.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", Button.class);
    viewConfirm = view;
    // Debounced, so rapid repeated taps on confirm do not submit the same code several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.inputEditText = Utils.findRequiredViewAsType(source, R.id.inputEditText, "field 'inputEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.switchScanCodeInput, "field 'switchScanCodeInput' and method 'onViewClicked'");
    target.switchScanCodeInput = Utils.castView(view, R.id.switchScanCodeInput, "field 'switchScanCodeInput'", RelativeLayout.class);
    viewSwitchScanCodeInput = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scanCodeButtonLayout = Utils.findRequiredViewAsType(source, R.id.scanCodeButtonLayout, "field 'scanCodeButtonLayout'", RelativeLayout.class);
    target.buttonLayout = Utils.findRequiredViewAsType(source, R.id.buttonLayout, "field 'buttonLayout'", LinearLayout.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", RelativeLayout.class);
    target.record = Utils.findRequiredViewAsType(source, R.id.record, "field 'record'", TextView.class);
  }

  @Override
  public void unbind() {
    VerFragment target = this.target;
    // A second call throws instead of clearing again; VerFragment calls it once, from
    // onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.confirm = null;
    target.inputEditText = null;
    target.switchScanCodeInput = null;
    target.scanCodeButtonLayout = null;
    target.buttonLayout = null;
    target.main = null;
    target.record = null;

    // Detaching the listeners drops the references they hold to the fragment through target.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewSwitchScanCodeInput.setOnClickListener(null);
    viewSwitchScanCodeInput = null;
  }
}
