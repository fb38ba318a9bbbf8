/*
 * Wires AppNotificationActivity to its layout. It fills the message key, value, layout and tip
 * fields and attaches debouncing click listeners to three views, each forwarding to onViewClicked,
 * which picks the action by view id. The three listened views are held in private fields so unbind
 * can detach them after nulling the activity fields; a second unbind throws.
 */
package com.gt.magicbox.app.settings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class AppNotificationActivity_ViewBinding implements Unbinder {
  private AppNotificationActivity target;

  private View view2131298372;

  private View view2131297508;

  private View view2131298820;

  @UiThread
  public AppNotificationActivity_ViewBinding(AppNotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppNotificationActivity_ViewBinding(final AppNotificationActivity target, View source) {
    this.target = target;

    View view;
    target.messageKey = Utils.findRequiredViewAsType(source, R.id.messageKey, "field 'messageKey'", TextView.class);
    target.messageValue = Utils.findRequiredViewAsType(source, R.id.messageValue, "field 'messageValue'", TextView.class);
    target.messageLayout = Utils.findRequiredViewAsType(source, R.id.messageLayout, "field 'messageLayout'", RelativeLayout.class);
    // The tip view is both a field and a click target, so it is looked up raw, cast to TextView
    // and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.messageTip, "field 'messageTip' and method 'onViewClicked'");
    target.messageTip = Utils.castView(view, R.id.messageTip, "field 'messageTip'", TextView.class);
    view2131298372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The message setting row and the voice row are not fields of the activity; they are looked up
    // only to receive a listener, and a missing id still makes the bind fail.
    view = Utils.findRequiredView(source, R.id.main_msg_setting_layout, "method 'onViewClicked'");
    view2131297508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voiceLayout, "method 'onViewClicked'");
    view2131298820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppNotificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageKey = null;
    target.messageValue = null;
    target.messageLayout = null;
    target.messageTip = null;

    // Listeners are removed before the references are dropped, so the views stop calling into an
    // activity whose bindings are cleared.
    view2131298372.setOnClickListener(null);
    view2131298372 = null;
    view2131297508.setOnClickListener(null);
    view2131297508 = null;
    view2131298820.setOnClickListener(null);
    view2131298820 = null;
  }
}
