/*
 * Attaches ExchangeChooseDialog's views with ButterKnife: the cancel text, chosen-name text, go
 * image and RecyclerView are put into the dialog's fields. Clicks on cancel and go both reach
 * onViewClicked(View), which tells them apart by the View passed in. unbind clears the fields and
 * listeners.
 */
package com.gt.magicbox.exchange;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class ExchangeChooseDialog_ViewBinding implements Unbinder {
  private ExchangeChooseDialog target;

  private View viewCancel;

  private View viewChooseGo;

  public ExchangeChooseDialog_ViewBinding(ExchangeChooseDialog target) {
    // Roots the lookup at the dialog window's decor view, so the dialog's content must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeChooseDialog_ViewBinding(final ExchangeChooseDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.exchange_dialog_choose_cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.exchange_dialog_choose_cancel, "field 'cancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are found and cast in one step; a missing id or wrong type
    // throws.
    target.chooseName = Utils.findRequiredViewAsType(source, R.id.exchange_dialog_choose_name, "field 'chooseName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exchange_dialog_choose_go, "field 'chooseGo' and method 'onViewClicked'");
    target.chooseGo = Utils.castView(view, R.id.exchange_dialog_choose_go, "field 'chooseGo'", ImageView.class);
    viewChooseGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.chooseRv = Utils.findRequiredViewAsType(source, R.id.exchange_dialog_choose_rv, "field 'chooseRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExchangeChooseDialog target = this.target;
    // A second unbind throws; afterwards the dialog's bound fields are null and must not be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.chooseName = null;
    target.chooseGo = null;
    target.chooseRv = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewChooseGo.setOnClickListener(null);
    viewChooseGo = null;
  }
}
