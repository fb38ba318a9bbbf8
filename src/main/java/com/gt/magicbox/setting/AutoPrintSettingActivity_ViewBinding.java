/*
 * Connects AutoPrintSettingActivity's view fields to views found by id under a root view. It
 * routes clicks on the four switchButtonView overlays to onViewClicked through debounced
 * listeners. unbind clears every field and listener and may be called only once, because a second
 * call throws IllegalStateException.
 */
package com.gt.magicbox.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;
import com.suke.widget.SwitchButton;

public class AutoPrintSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private AutoPrintSettingActivity target;

  /**
   * Kept apart from the activity's fields so unbind can still reach these views and remove their
   * listeners after clearing those fields.
   */
  private View listenedView1;
  private View listenedView2;
  private View listenedView3;
  private View listenedView4;

  /**
   * Uses the window's decor view as the root, so it must run after setContentView, as onCreate
   * does before calling ButterKnife.bind.
   */
  public AutoPrintSettingActivity_ViewBinding(AutoPrintSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AutoPrintSettingActivity_ViewBinding(final AutoPrintSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted string names the field in that error.
    target.switchButton1 = Utils.findRequiredViewAsType(source, R.id.switchButton1, "field 'switchButton1'", SwitchButton.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", RelativeLayout.class);
    target.allAutoPrintTip = Utils.findRequiredViewAsType(source, R.id.allAutoPrintTip, "field 'allAutoPrintTip'", TextView.class);
    target.switchButton2 = Utils.findRequiredViewAsType(source, R.id.switchButton2, "field 'switchButton2'", SwitchButton.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", RelativeLayout.class);
    target.switchButton3 = Utils.findRequiredViewAsType(source, R.id.switchButton3, "field 'switchButton3'", SwitchButton.class);
    target.layout3 = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'layout3'", RelativeLayout.class);
    target.switchButton4 = Utils.findRequiredViewAsType(source, R.id.switchButton4, "field 'switchButton4'", SwitchButton.class);
    target.layout4 = Utils.findRequiredViewAsType(source, R.id.layout4, "field 'layout4'", RelativeLayout.class);
    // The overlay view is both stored in the activity field and wired to the click handler, and
    // the description string names both.
    view = Utils.findRequiredView(source, R.id.switchButtonView1, "field 'switchButtonView1' and method 'onViewClicked'");
    target.switchButtonView1 = view;
    listenedView1 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap does not flip a setting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.switchButtonView2, "field 'switchButtonView2' and method 'onViewClicked'");
    target.switchButtonView2 = view;
    listenedView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.switchButtonView3, "field 'switchButtonView3' and method 'onViewClicked'");
    target.switchButtonView3 = view;
    listenedView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.switchButtonView4, "field 'switchButtonView4' and method 'onViewClicked'");
    target.switchButtonView4 = view;
    listenedView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying the reference into a local and then setting the field to null lets the check below
    // make a second call fail.
    AutoPrintSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields means the activity holds no references to its views after unbind.
    target.switchButton1 = null;
    target.layout1 = null;
    target.allAutoPrintTip = null;
    target.switchButton2 = null;
    target.layout2 = null;
    target.switchButton3 = null;
    target.layout3 = null;
    target.switchButton4 = null;
    target.layout4 = null;
    target.switchButtonView1 = null;
    target.switchButtonView2 = null;
    target.switchButtonView3 = null;
    target.switchButtonView4 = null;

    // The listeners refer to the activity through target, so removing them stops the views from
    // calling back into it.
    listenedView1.setOnClickListener(null);
    listenedView1 = null;
    listenedView2.setOnClickListener(null);
    listenedView2 = null;
    listenedView3.setOnClickListener(null);
    listenedView3 = null;
    listenedView4.setOnClickListener(null);
    listenedView4 = null;
  }
}
