/*
 * Attaches ExchangeChooseActivity's views with ButterKnife: the choose-person button goes into a
 * field, and clicks on it, OK and cancel all reach onViewClicked(View). unbind reverses this.
 */
package com.gt.magicbox.exchange;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class ExchangeChooseActivity_ViewBinding implements Unbinder {
  private ExchangeChooseActivity target;

  private View viewChoosePerson;

  private View viewChooseOk;

  private View viewChooseCancel;

  public ExchangeChooseActivity_ViewBinding(ExchangeChooseActivity target) {
    // Lookups are rooted at the window's decor view, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeChooseActivity_ViewBinding(final ExchangeChooseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the string names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.choose_person, "field 'choosePerson' and method 'onViewClicked'");
    target.choosePerson = Utils.castView(view, R.id.choose_person, "field 'choosePerson'", Button.class);
    viewChoosePerson = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on an earlier one, so a
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.exchange_choose_ok, "method 'onViewClicked'");
    viewChooseOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.exchange_choose_cancel, "method 'onViewClicked'");
    viewChooseCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ExchangeChooseActivity target = this.target;
    // A second unbind throws. Clearing the listeners and field stops the views from holding the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.choosePerson = null;

    viewChoosePerson.setOnClickListener(null);
    viewChoosePerson = null;
    viewChooseOk.setOnClickListener(null);
    viewChooseOk = null;
    viewChooseCancel.setOnClickListener(null);
    viewChooseCancel = null;
  }
}
