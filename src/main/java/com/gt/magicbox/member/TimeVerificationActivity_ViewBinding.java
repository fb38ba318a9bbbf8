/*
 * Connects TimeVerificationActivity's view fields to its layout and sends clicks on the step
 * control and the confirm button to onViewClicked. Fields and listeners are set in the constructor
 * and released by unbind, which may run only once per binding.
 */
package com.gt.magicbox.member;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;
import com.gt.magicbox.widget.NumberButton;

public class TimeVerificationActivity_ViewBinding implements Unbinder {
  private TimeVerificationActivity target;

  private View view7f090a7d;

  private View view7f0902c2;

  public TimeVerificationActivity_ViewBinding(TimeVerificationActivity target) {
    // When only the activity is supplied, its window's decor view is the root searched for each
    // id.
    this(target, target.getWindow().getDecorView());
  }

  public TimeVerificationActivity_ViewBinding(final TimeVerificationActivity target,
      View source) {
    this.target = target;

    View view;
    target.timeNumber = Utils.findRequiredViewAsType(source, R.id.timeNumber, "field 'timeNumber'", TextView.class);
    target.verTime = Utils.findRequiredViewAsType(source, R.id.verTime, "field 'verTime'", TextView.class);
    // The step control also forwards its clicks to onViewClicked, but that switch acts only on the
    // confirm button id, so these clicks change nothing there.
    view = Utils.findRequiredView(source, R.id.numberButton, "field 'numberButton' and method 'onViewClicked'");
    target.numberButton = Utils.castView(view, R.id.numberButton, "field 'numberButton'", NumberButton.class);
    view7f090a7d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both clickable views are kept in fields so that unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.confirmVerification, "field 'confirmVerification' and method 'onViewClicked'");
    target.confirmVerification = Utils.castView(view, R.id.confirmVerification, "field 'confirmVerification'", Button.class);
    view7f0902c2 = view;
    // Debouncing drops rapid repeat clicks here, on top of the one-second check inside
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These required lookups throw if the layout lacks the id, so once binding succeeds none of
    // these fields is null.
    target.inputIntegral = Utils.findRequiredViewAsType(source, R.id.inputIntegral, "field 'inputIntegral'", EditText.class);
    target.lineEdit = Utils.findRequiredView(source, R.id.lineEdit, "field 'lineEdit'");
    target.timeKey = Utils.findRequiredViewAsType(source, R.id.timeKey, "field 'timeKey'", TextView.class);
  }

  @Override
  public void unbind() {
    TimeVerificationActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeNumber = null;
    target.verTime = null;
    target.numberButton = null;
    target.confirmVerification = null;
    target.inputIntegral = null;
    target.lineEdit = null;
    target.timeKey = null;

    view7f090a7d.setOnClickListener(null);
    view7f090a7d = null;
    view7f0902c2.setOnClickListener(null);
    view7f0902c2 = null;
  }
}
