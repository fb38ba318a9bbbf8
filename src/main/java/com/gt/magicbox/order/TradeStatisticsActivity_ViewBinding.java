/*
 * Connects TradeStatisticsActivity to its layout: the constructor finds each required view by id
 * and stores it in the activity's fields, and attaches click listeners to the calendar icon and
 * print button that forward to onViewClicked. unbind clears the fields and detaches both
 * listeners, after which the binding cannot be used again.
 */
package com.gt.magicbox.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.gt.magicbox.R;

public class TradeStatisticsActivity_ViewBinding implements Unbinder
{
  private TradeStatisticsActivity target;

  /**
   * Held only so unbind can remove the listeners; the activity's own fields are cleared first.
   */
  private View calendarView;

  private View printReceiptView;

  /**
   * Uses the window's decor view as the root for all lookups.
   */
  public TradeStatisticsActivity_ViewBinding(TradeStatisticsActivity target)
  {
    this(target, target.getWindow().getDecorView());
  }

  public TradeStatisticsActivity_ViewBinding(final TradeStatisticsActivity target, View source)
  {
    this.target = target;

    View view;
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shopName, "field 'shopName'", TextView.class);
    target.dutyStaff = Utils.findRequiredViewAsType(source, R.id.dutyStaff, "field 'dutyStaff'", TextView.class);
    target.selectTime = Utils.findRequiredViewAsType(source, R.id.selectTime, "field 'selectTime'", TextView.class);
    // A missing view makes this throw, naming both the field and the click method in the message.
    view = Utils.findRequiredView(source, R.id.calendar, "field 'calendar' and method 'onViewClicked'");
    target.calendar = Utils.castView(view, R.id.calendar, "field 'calendar'", ImageView.class);
    calendarView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", XTabLayout.class);
    target.pagerContent = Utils.findRequiredViewAsType(source, R.id.pagerContent, "field 'pagerContent'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.printReceipt, "field 'printReceipt' and method 'onViewClicked'");
    target.printReceipt = Utils.castView(view, R.id.printReceipt, "field 'printReceipt'", Button.class);
    printReceiptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked)
      {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind()
  {
    TradeStatisticsActivity target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopName = null;
    target.dutyStaff = null;
    target.selectTime = null;
    target.calendar = null;
    target.tab = null;
    target.pagerContent = null;
    target.printReceipt = null;

    // Detaching the listeners stops clicks from reaching an activity whose fields are now null.
    calendarView.setOnClickListener(null);
    calendarView = null;
    printReceiptView.setOnClickListener(null);
    printReceiptView = null;
  }
}
