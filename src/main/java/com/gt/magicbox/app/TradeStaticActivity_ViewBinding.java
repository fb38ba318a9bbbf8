/*
 * Binds TradeStaticActivity's view fields to its layout. The constructor looks up each id in the
 * source view, casting it where a specific type is declared, and stores it in the matching
 * activity field. dateSelect and printButton also get debouncing click listeners that call
 * onViewClicked. unbind nulls every bound field and detaches both listeners, and a second call
 * throws IllegalStateException.
 */
package com.gt.magicbox.app;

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
import com.gt.magicbox.widget.LoadingLayout;
import com.kyleduo.switchbutton.SwitchButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TradeStaticActivity_ViewBinding implements Unbinder {
  private TradeStaticActivity target;

  private View view7f090344;

  private View view7f090b6f;

  public TradeStaticActivity_ViewBinding(TradeStaticActivity target) {
    // The decor view spans the whole window, so setContentView must already have run, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public TradeStaticActivity_ViewBinding(final TradeStaticActivity target, View source) {
    this.target = target;

    View view;
    // header, line1, line2, dashedLine and dashedLine2 are bound as plain View, so no cast check
    // applies to them.
    target.header = Utils.findRequiredView(source, R.id.header, "field 'header'");
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shopName, "field 'shopName'", TextView.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    // The description names both the field and the click method, so a missing id reports both in
    // the thrown exception.
    view = Utils.findRequiredView(source, R.id.dateSelect, "field 'dateSelect' and method 'onViewClicked'");
    target.dateSelect = Utils.castView(view, R.id.dateSelect, "field 'dateSelect'", RelativeLayout.class);
    // Kept so that unbind can remove this view's listener.
    view7f090344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // onCreate calls ButterKnife.bind right after setContentView, so this field is set before the
    // activity attaches its checked-change listener.
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switchButton, "field 'switchButton'", SwitchButton.class);
    target.leftTextView = Utils.findRequiredViewAsType(source, R.id.leftTextView, "field 'leftTextView'", TextView.class);
    target.rightTextView = Utils.findRequiredViewAsType(source, R.id.rightTextView, "field 'rightTextView'", TextView.class);
    // The activity reads this view's text as the query and print date, so it must be bound before
    // the first getEqOrderCount in onCreate.
    target.dataSelectTextView = Utils.findRequiredViewAsType(source, R.id.dataSelectTextView, "field 'dataSelectTextView'", TextView.class);
    target.moneyCount = Utils.findRequiredViewAsType(source, R.id.moneyCount, "field 'moneyCount'", TextView.class);
    target.moneyTotal = Utils.findRequiredViewAsType(source, R.id.moneyTotal, "field 'moneyTotal'", TextView.class);
    target.dashedLine = Utils.findRequiredView(source, R.id.dashedLine, "field 'dashedLine'");
    target.rect1 = Utils.findRequiredViewAsType(source, R.id.rect1, "field 'rect1'", ImageView.class);
    target.list1Title = Utils.findRequiredViewAsType(source, R.id.list1Title, "field 'list1Title'", TextView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.dashedLine2 = Utils.findRequiredView(source, R.id.dashedLine2, "field 'dashedLine2'");
    target.rect2 = Utils.findRequiredViewAsType(source, R.id.rect2, "field 'rect2'", ImageView.class);
    target.list2Title = Utils.findRequiredViewAsType(source, R.id.list2Title, "field 'list2Title'", TextView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.recyclerViewLayout2 = Utils.findRequiredViewAsType(source, R.id.recyclerViewLayout2, "field 'recyclerViewLayout2'", RelativeLayout.class);
    target.dataLinearLayout = Utils.findRequiredViewAsType(source, R.id.dataLinearLayout, "field 'dataLinearLayout'", LinearLayout.class);
    // The cast to Button fails at bind time if the layout uses a different view type for this id.
    view = Utils.findRequiredView(source, R.id.printButton, "field 'printButton' and method 'onViewClicked'");
    target.printButton = Utils.castView(view, R.id.printButton, "field 'printButton'", Button.class);
    view7f090b6f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TradeStaticActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every field bound in the constructor is null on the activity.
    target.header = null;
    target.smartRefreshLayout = null;
    target.loadingLayout = null;
    target.shopName = null;
    target.line1 = null;
    target.line2 = null;
    target.dateSelect = null;
    target.switchButton = null;
    target.leftTextView = null;
    target.rightTextView = null;
    target.dataSelectTextView = null;
    target.moneyCount = null;
    target.moneyTotal = null;
    target.dashedLine = null;
    target.rect1 = null;
    target.list1Title = null;
    target.recyclerView1 = null;
    target.dashedLine2 = null;
    target.rect2 = null;
    target.list2Title = null;
    target.recyclerView2 = null;
    target.recyclerViewLayout2 = null;
    target.dataLinearLayout = null;
    target.printButton = null;

    // Removing the listeners releases their captured reference to the activity.
    view7f090344.setOnClickListener(null);
    view7f090344 = null;
    view7f090b6f.setOnClickListener(null);
    view7f090b6f = null;
  }
}
