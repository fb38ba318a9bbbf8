/*
 * ButterKnife view binding for the coupon detail activity. The constructor looks up each of the
 * activity's seventeen view fields by id in the given root view and assigns it. unbind sets them
 * all back to null and detaches the target. ButterKnife.bind(this) in onCreate reaches this class
 * through the one-argument constructor. That call has to come after setContentView, or the lookups
 * fail.
 */
package com.gt.magicbox.app.coupon.distribute.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CouponDetailActivity_ViewBinding implements Unbinder {
  private CouponDetailActivity target;

  @UiThread
  public CouponDetailActivity_ViewBinding(CouponDetailActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponDetailActivity_ViewBinding(CouponDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, and the activity
    // never finishes binding.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.redTag = Utils.findRequiredViewAsType(source, R.id.redTag, "field 'redTag'", TextView.class);
    target.yellowTag = Utils.findRequiredViewAsType(source, R.id.yellowTag, "field 'yellowTag'", TextView.class);
    target.greenTag = Utils.findRequiredViewAsType(source, R.id.greenTag, "field 'greenTag'", TextView.class);
    target.leftKey = Utils.findRequiredViewAsType(source, R.id.leftKey, "field 'leftKey'", TextView.class);
    target.leftValue = Utils.findRequiredViewAsType(source, R.id.leftValue, "field 'leftValue'", TextView.class);
    target.leftLayout = Utils.findRequiredViewAsType(source, R.id.leftLayout, "field 'leftLayout'", LinearLayout.class);
    target.centerKey = Utils.findRequiredViewAsType(source, R.id.centerKey, "field 'centerKey'", TextView.class);
    target.centerValue = Utils.findRequiredViewAsType(source, R.id.centerValue, "field 'centerValue'", TextView.class);
    target.centerLayout = Utils.findRequiredViewAsType(source, R.id.centerLayout, "field 'centerLayout'", LinearLayout.class);
    target.rightKey = Utils.findRequiredViewAsType(source, R.id.rightKey, "field 'rightKey'", TextView.class);
    target.rightValue = Utils.findRequiredViewAsType(source, R.id.rightValue, "field 'rightValue'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.rightLayout, "field 'rightLayout'", LinearLayout.class);
    target.firstArea = Utils.findRequiredViewAsType(source, R.id.firstArea, "field 'firstArea'", RelativeLayout.class);
    target.ruleRecyclerView = Utils.findRequiredViewAsType(source, R.id.ruleRecyclerView, "field 'ruleRecyclerView'", RecyclerView.class);
    target.secondArea = Utils.findRequiredViewAsType(source, R.id.secondArea, "field 'secondArea'", RelativeLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponDetailActivity target = this.target;
    // Calling unbind a second time throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later rendering call on them would
    // fail.
    target.title = null;
    target.redTag = null;
    target.yellowTag = null;
    target.greenTag = null;
    target.leftKey = null;
    target.leftValue = null;
    target.leftLayout = null;
    target.centerKey = null;
    target.centerValue = null;
    target.centerLayout = null;
    target.rightKey = null;
    target.rightValue = null;
    target.rightLayout = null;
    target.firstArea = null;
    target.ruleRecyclerView = null;
    target.secondArea = null;
    target.smartRefreshLayout = null;
  }
}
