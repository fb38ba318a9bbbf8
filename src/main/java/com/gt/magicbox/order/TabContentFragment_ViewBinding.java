/*
 * Connects TabContentFragment to its inflated layout: the constructor looks up each view by id,
 * checks its type and stores it in the matching fragment field, and unbind sets all those fields
 * back to null. The fragment creates this through ButterKnife.bind in onCreateView and calls
 * unbind from onDestroyView, so its view fields are non-null only between those two calls.
 */
package com.gt.magicbox.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class TabContentFragment_ViewBinding implements Unbinder
{
  /**
   * Fragment whose fields are filled; set to null by unbind, which marks the binding as spent.
   */
  private TabContentFragment target;

  /**
   * Every lookup is required: a missing id or a view of another class makes findRequiredViewAsType
   * throw, naming the field in the message, so the layout and these fields must stay in step.
   */
  public TabContentFragment_ViewBinding(TabContentFragment target, View source)
  {
    this.target = target;

    target.shapeCollectMoney = Utils.findRequiredViewAsType(source, R.id.shapeCollectMoney, "field 'shapeCollectMoney'", RelativeLayout.class);
    target.collectTotalCount = Utils.findRequiredViewAsType(source, R.id.collectTotalCount, "field 'collectTotalCount'", TextView.class);
    target.collectTotalMoney = Utils.findRequiredViewAsType(source, R.id.collectTotalMoney, "field 'collectTotalMoney'", TextView.class);
    target.collectLayout = Utils.findRequiredViewAsType(source, R.id.collectLayout, "field 'collectLayout'", RelativeLayout.class);
    target.shapeReturnMoney = Utils.findRequiredViewAsType(source, R.id.shapeReturnMoney, "field 'shapeReturnMoney'", RelativeLayout.class);
    // The returns views and the recharge amount view use capitalized ids; renaming them in the
    // layout must be matched here.
    target.returnTotalCount = Utils.findRequiredViewAsType(source, R.id.ReturnTotalCount, "field 'returnTotalCount'", TextView.class);
    target.returnTotalMoney = Utils.findRequiredViewAsType(source, R.id.ReturnTotalMoney, "field 'returnTotalMoney'", TextView.class);
    target.returnLayout = Utils.findRequiredViewAsType(source, R.id.returnLayout, "field 'returnLayout'", RelativeLayout.class);
    target.shapeRechargeMoney = Utils.findRequiredViewAsType(source, R.id.shapeRechargeMoney, "field 'shapeRechargeMoney'", RelativeLayout.class);
    target.rechargeTotalCount = Utils.findRequiredViewAsType(source, R.id.rechargeTotalCount, "field 'rechargeTotalCount'", TextView.class);
    target.rechargeTotalMoney = Utils.findRequiredViewAsType(source, R.id.RechargeTotalMoney, "field 'rechargeTotalMoney'", TextView.class);
    target.rechargeLayout = Utils.findRequiredViewAsType(source, R.id.rechargeLayout, "field 'rechargeLayout'", RelativeLayout.class);
    target.shapeTotalMoney = Utils.findRequiredViewAsType(source, R.id.shapeTotalMoney, "field 'shapeTotalMoney'", RelativeLayout.class);
    target.totalCountKey = Utils.findRequiredViewAsType(source, R.id.totalCountKey, "field 'totalCountKey'", TextView.class);
    target.totalCountValue = Utils.findRequiredViewAsType(source, R.id.totalCountValue, "field 'totalCountValue'", TextView.class);
    target.totalLayout = Utils.findRequiredViewAsType(source, R.id.totalLayout, "field 'totalLayout'", RelativeLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind()
  {
    TabContentFragment target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above catches any repeat call.
    this.target = null;

    target.shapeCollectMoney = null;
    target.collectTotalCount = null;
    target.collectTotalMoney = null;
    target.collectLayout = null;
    target.shapeReturnMoney = null;
    target.returnTotalCount = null;
    target.returnTotalMoney = null;
    target.returnLayout = null;
    target.shapeRechargeMoney = null;
    target.rechargeTotalCount = null;
    target.rechargeTotalMoney = null;
    target.rechargeLayout = null;
    target.shapeTotalMoney = null;
    target.totalCountKey = null;
    target.totalCountValue = null;
    target.totalLayout = null;
    target.rootLayout = null;
  }
}
