/*
 * Binds the order detail screen's views to OrderInfoActivity fields and sends two kinds of tap to
 * its onViewClicked, implementing ButterKnife's Unbinder so the links can be undone. The
 * constructor looks up each required id under a source view and assigns the cast views straight
 * into the activity's fields. It attaches debounced click listeners to rightTextView and the
 * toolbar back button. unbind later nulls those same fields and detaches the listeners, and it can
 * run only once per binding.
 */
package com.gt.magicbox.app.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class OrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; that null marks the binding as spent, which is why a second unbind
   * throws.
   */
  private OrderInfoActivity target;

  /**
   * Kept only so unbind can remove this view's click listener after the activity field is cleared.
   */
  private View rightTextViewView;

  private View searchToolbarBackView;

  public OrderInfoActivity_ViewBinding(OrderInfoActivity target) {
    // Uses the window's decor view as the lookup root, so every id must be somewhere in the
    // activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public OrderInfoActivity_ViewBinding(final OrderInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is absent or the view
    // has another type, so a layout that drops one of these ids fails at bind time.
    target.infoIcon = Utils.findRequiredViewAsType(source, R.id.infoIcon, "field 'infoIcon'", ImageView.class);
    target.payType = Utils.findRequiredViewAsType(source, R.id.payType, "field 'payType'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.moneyLayout = Utils.findRequiredViewAsType(source, R.id.moneyLayout, "field 'moneyLayout'", RelativeLayout.class);
    target.keyValueView = Utils.findRequiredViewAsType(source, R.id.keyValueView, "field 'keyValueView'", RecyclerView.class);
    target.payingTip1 = Utils.findRequiredViewAsType(source, R.id.payingTip1, "field 'payingTip1'", TextView.class);
    target.payingTip2 = Utils.findRequiredViewAsType(source, R.id.payingTip2, "field 'payingTip2'", TextView.class);
    target.payingLayout = Utils.findRequiredViewAsType(source, R.id.payingLayout, "field 'payingLayout'", LinearLayout.class);
    target.bottomButtonLayout = Utils.findRequiredViewAsType(source, R.id.bottomButtonLayout, "field 'bottomButtonLayout'", LinearLayout.class);
    target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", TextView.class);
    target.leftWhiteButton = Utils.findRequiredViewAsType(source, R.id.leftWhiteButton, "field 'leftWhiteButton'", Button.class);
    target.rightRedButton = Utils.findRequiredViewAsType(source, R.id.rightRedButton, "field 'rightRedButton'", Button.class);
    target.value1 = Utils.findRequiredViewAsType(source, R.id.value1, "field 'value1'", TextView.class);
    target.value2 = Utils.findRequiredViewAsType(source, R.id.value2, "field 'value2'", TextView.class);
    target.moneyKey = Utils.findRequiredViewAsType(source, R.id.moneyKey, "field 'moneyKey'", TextView.class);
    // This view is both a field and a click target, so it is found untyped first, then cast for
    // the field, then kept for unbinding.
    view = Utils.findRequiredView(source, R.id.rightTextView, "field 'rightTextView' and method 'onViewClicked'");
    target.rightTextView = Utils.castView(view, R.id.rightTextView, "field 'rightTextView'", TextView.class);
    rightTextViewView = view;
    // Both listeners ignore rapid repeat taps and pass the clicked view to the same onViewClicked,
    // which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_toolbar_back, "method 'onViewClicked'");
    searchToolbarBackView = view;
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
    // Clearing target before the fields makes a repeated unbind fail at once instead of touching
    // an activity already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoIcon = null;
    target.payType = null;
    target.titleLayout = null;
    target.money = null;
    target.moneyLayout = null;
    target.keyValueView = null;
    target.payingTip1 = null;
    target.payingTip2 = null;
    target.payingLayout = null;
    target.bottomButtonLayout = null;
    target.filter = null;
    target.leftWhiteButton = null;
    target.rightRedButton = null;
    target.value1 = null;
    target.value2 = null;
    target.moneyKey = null;
    target.rightTextView = null;

    rightTextViewView.setOnClickListener(null);
    rightTextViewView = null;
    searchToolbarBackView.setOnClickListener(null);
    searchToolbarBackView = null;
  }
}
