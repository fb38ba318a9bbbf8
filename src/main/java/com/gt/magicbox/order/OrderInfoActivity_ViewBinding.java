/*
 * Connects an order-details activity to its layout: the constructor looks up each required view by
 * id, assigns it to a field on the activity, and routes clicks on the refund, confirm and
 * continue-pay controls to the activity's single onViewClicked handler. The three clickable views
 * are also kept here so that unbind can later remove their listeners and null every assigned
 * field. unbind works once per binding, and a second call throws.
 */
package com.gt.magicbox.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class OrderInfoActivity_ViewBinding implements Unbinder {
  private OrderInfoActivity target;

  /**
   * Held only so unbind can detach this view's click listener. The same applies to the two fields
   * below.
   */
  private View refundView;

  private View confirmButtonView;

  private View continuePayView;

  public OrderInfoActivity_ViewBinding(OrderInfoActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set before
    // this binding is built.
    this(target, target.getWindow().getDecorView());
  }

  public OrderInfoActivity_ViewBinding(final OrderInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if the id is absent or the view is of the
    // wrong type.
    target.keyValueView = Utils.findRequiredViewAsType(source, R.id.keyValueView, "field 'keyValueView'", RecyclerView.class);
    target.infoIcon = Utils.findRequiredViewAsType(source, R.id.infoIcon, "field 'infoIcon'", ImageView.class);
    target.payType = Utils.findRequiredViewAsType(source, R.id.payType, "field 'payType'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    // The refund view serves as both a field and a click target, so it is fetched as a plain View,
    // then cast to Button and stored.
    view = Utils.findRequiredView(source, R.id.refund, "field 'refund' and method 'onViewClicked'");
    target.refund = Utils.castView(view, R.id.refund, "field 'refund'", Button.class);
    refundView = view;
    // The debouncing listener suppresses rapid repeated taps, so onViewClicked runs once per burst
    // of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.returnMoneyView = Utils.findRequiredViewAsType(source, R.id.returnMoneyView, "field 'returnMoneyView'", RecyclerView.class);
    target.memberInfoView = Utils.findRequiredViewAsType(source, R.id.memberInfoView, "field 'memberInfoView'", RecyclerView.class);
    target.payingLayout = Utils.findRequiredViewAsType(source, R.id.payingLayout, "field 'payingLayout'", LinearLayout.class);
    target.payingTip1 = Utils.findRequiredViewAsType(source, R.id.payingTip1, "field 'payingTip1'", TextView.class);
    target.payingTip2 = Utils.findRequiredViewAsType(source, R.id.payingTip2, "field 'payingTip2'", TextView.class);
    target.bottomButtonLayout = Utils.findRequiredViewAsType(source, R.id.bottomButtonLayout, "field 'bottomButtonLayout'", LinearLayout.class);
    // Confirm and continue-pay only get listeners. The activity has no field for them and must
    // tell them apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.confirmButton, "method 'onViewClicked'");
    confirmButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.continuePay, "method 'onViewClicked'");
    continuePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    OrderInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated unbind hits the guard above instead of
    // dereferencing nulled views.
    this.target = null;

    target.keyValueView = null;
    target.infoIcon = null;
    target.payType = null;
    target.money = null;
    target.refund = null;
    target.returnMoneyView = null;
    target.memberInfoView = null;
    target.payingLayout = null;
    target.payingTip1 = null;
    target.payingTip2 = null;
    target.bottomButtonLayout = null;

    // Removing the listeners drops the anonymous classes that still capture the activity.
    refundView.setOnClickListener(null);
    refundView = null;
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
    continuePayView.setOnClickListener(null);
    continuePayView = null;
  }
}
