/*
 * Connects TimeCardRechargeActivity's view fields to the views in its layout and routes clicks on
 * the collect button to onViewClicked. The constructor fills the fields and attaches the listener,
 * and unbind later clears them; unbind may run only once per binding.
 */
package com.gt.magicbox.member;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class TimeCardRechargeActivity_ViewBinding implements Unbinder {
  private TimeCardRechargeActivity target;

  private View view7f09027c;

  public TimeCardRechargeActivity_ViewBinding(TimeCardRechargeActivity target) {
    // With only the activity given, its window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public TimeCardRechargeActivity_ViewBinding(final TimeCardRechargeActivity target,
      View source) {
    this.target = target;

    View view;
    target.timeValue = Utils.findRequiredViewAsType(source, R.id.timeValue, "field 'timeValue'", TextView.class);
    target.timeValueLayout = Utils.findRequiredViewAsType(source, R.id.timeValueLayout, "field 'timeValueLayout'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rechargeView = Utils.findRequiredViewAsType(source, R.id.rechargeView, "field 'rechargeView'", RecyclerView.class);
    // The button is looked up once and kept in view7f09027c so that unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.collectButton, "field 'collectButton' and method 'onViewClicked'");
    target.collectButton = Utils.castView(view, R.id.collectButton, "field 'collectButton'", Button.class);
    view7f09027c = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TimeCardRechargeActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeValue = null;
    target.timeValueLayout = null;
    target.title = null;
    target.rechargeView = null;
    target.collectButton = null;

    // Detaching the listener means the button no longer holds a callback that refers to the
    // activity.
    view7f09027c.setOnClickListener(null);
    view7f09027c = null;
  }
}
