/*
 * Binds the views of a ReturnMoneyActivity layout to the activity's fields and sends clicks on
 * four of them to the activity's single onViewClicked method. The constructor does every lookup at
 * once through ButterKnife's Utils, which throws if a required view is missing or has the wrong
 * type. The four clickable views are also kept in this object's own fields, so unbind can later
 * detach their listeners. unbind nulls the activity's fields, removes those listeners and may run
 * only once per binding.
 */
package com.gt.magicbox.app.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class ReturnMoneyActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private ReturnMoneyActivity target;

  /**
   * Holds the view found as search_toolbar_back so unbind can remove its click listener; the
   * activity has no field for it.
   */
  private View view7f090370;

  /**
   * Holds the leftWhiteButton view so unbind can remove its click listener.
   */
  private View view7f090659;

  /**
   * Holds the reasonValue view so unbind can remove its click listener.
   */
  private View view7f09078a;

  /**
   * Holds the rightRedButton view so unbind can remove its click listener.
   */
  private View view7f090bd0;

  public ReturnMoneyActivity_ViewBinding(ReturnMoneyActivity target) {
    // Searches the whole window's decor view, so the activity's content layout must already be set
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ReturnMoneyActivity_ViewBinding(final ReturnMoneyActivity target, View source) {
    this.target = target;

    View view;
    target.orderMoneyKey = Utils.findRequiredViewAsType(source, R.id.order_money_key, "field 'orderMoneyKey'", TextView.class);
    target.orderMoneyValue = Utils.findRequiredViewAsType(source, R.id.order_money_value, "field 'orderMoneyValue'", TextView.class);
    target.divideLine1 = Utils.findRequiredView(source, R.id.divideLine1, "field 'divideLine1'");
    target.realRefundKey = Utils.findRequiredViewAsType(source, R.id.realRefundKey, "field 'realRefundKey'", TextView.class);
    target.returnMoney = Utils.findRequiredViewAsType(source, R.id.returnMoney, "field 'returnMoney'", EditText.class);
    target.divideLine2 = Utils.findRequiredView(source, R.id.divideLine2, "field 'divideLine2'");
    target.reasonKey = Utils.findRequiredViewAsType(source, R.id.reasonKey, "field 'reasonKey'", TextView.class);
    // A view that is both a field and a click target is looked up once as a plain View, cast for
    // the field, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.reasonValue, "field 'reasonValue' and method 'onViewClicked'");
    target.reasonValue = Utils.castView(view, R.id.reasonValue, "field 'reasonValue'", TextView.class);
    view7f09078a = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous click has
    // been handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", CardView.class);
    view = Utils.findRequiredView(source, R.id.leftWhiteButton, "field 'leftWhiteButton' and method 'onViewClicked'");
    target.leftWhiteButton = Utils.castView(view, R.id.leftWhiteButton, "field 'leftWhiteButton'", Button.class);
    view7f090659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rightRedButton, "field 'rightRedButton' and method 'onViewClicked'");
    target.rightRedButton = Utils.castView(view, R.id.rightRedButton, "field 'rightRedButton'", Button.class);
    view7f090bd0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomButtonLayout = Utils.findRequiredViewAsType(source, R.id.bottomButtonLayout, "field 'bottomButtonLayout'", LinearLayout.class);
    target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", TextView.class);
    // Only a click listener is bound here, so this binding holds the only reference needed to
    // clear it.
    view = Utils.findRequiredView(source, R.id.search_toolbar_back, "method 'onViewClicked'");
    view7f090370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReturnMoneyActivity target = this.target;
    // A second unbind call fails here instead of dereferencing already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderMoneyKey = null;
    target.orderMoneyValue = null;
    target.divideLine1 = null;
    target.realRefundKey = null;
    target.returnMoney = null;
    target.divideLine2 = null;
    target.reasonKey = null;
    target.reasonValue = null;
    target.background = null;
    target.leftWhiteButton = null;
    target.rightRedButton = null;
    target.bottomButtonLayout = null;
    target.filter = null;

    // Detaching each listener stops the views from calling back into an activity whose fields are
    // now null.
    view7f09078a.setOnClickListener(null);
    view7f09078a = null;
    view7f090659.setOnClickListener(null);
    view7f090659 = null;
    view7f090bd0.setOnClickListener(null);
    view7f090bd0 = null;
    view7f090370.setOnClickListener(null);
    view7f090370 = null;
  }
}
