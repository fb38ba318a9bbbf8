/*
 * Connects PackageCouponDetailActivity's view fields to the views in its layout, and releases them
 * again. The one-argument constructor searches the activity window's decor view, so it only works
 * after setContentView. The two-argument form searches whatever root it is given. Each field is
 * looked up by its matching id and type, and a missing id or wrong type throws at once instead of
 * leaving the field null. unbind nulls every field and may run only once. The activity's response
 * callback relies on this, since it checks title for null before filling the screen.
 */
package com.gt.magicbox.app.coupon.distribute.detail.pg_coupon;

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

public class PackageCouponDetailActivity_ViewBinding implements Unbinder {
  private PackageCouponDetailActivity target;

  @UiThread
  public PackageCouponDetailActivity_ViewBinding(PackageCouponDetailActivity target) {
    // The decor view is the window's root, so every view placed by setContentView can be reached
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PackageCouponDetailActivity_ViewBinding(PackageCouponDetailActivity target, View source) {
    this.target = target;

    // Every id here must exist in the layout set in onCreate, or binding throws before the
    // activity sends its request.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.leftKey = Utils.findRequiredViewAsType(source, R.id.leftKey, "field 'leftKey'", TextView.class);
    target.leftValue = Utils.findRequiredViewAsType(source, R.id.leftValue, "field 'leftValue'", TextView.class);
    target.leftLayout = Utils.findRequiredViewAsType(source, R.id.leftLayout, "field 'leftLayout'", LinearLayout.class);
    target.centerKey = Utils.findRequiredViewAsType(source, R.id.centerKey, "field 'centerKey'", TextView.class);
    target.centerValue = Utils.findRequiredViewAsType(source, R.id.centerValue, "field 'centerValue'", TextView.class);
    target.centerLayout = Utils.findRequiredViewAsType(source, R.id.centerLayout, "field 'centerLayout'", LinearLayout.class);
    // These are the header's own rightKey and rightValue. The rule rows have views with the same
    // ids, but their lookups search only inside each row.
    target.rightKey = Utils.findRequiredViewAsType(source, R.id.rightKey, "field 'rightKey'", TextView.class);
    target.rightValue = Utils.findRequiredViewAsType(source, R.id.rightValue, "field 'rightValue'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.rightLayout, "field 'rightLayout'", LinearLayout.class);
    target.firstArea = Utils.findRequiredViewAsType(source, R.id.firstArea, "field 'firstArea'", RelativeLayout.class);
    // Both RecyclerViews are bound empty here and get their adapters only after the package
    // details arrive.
    target.secondAreaRecyclerView = Utils.findRequiredViewAsType(source, R.id.secondAreaRecyclerView, "field 'secondAreaRecyclerView'", RecyclerView.class);
    target.secondArea = Utils.findRequiredViewAsType(source, R.id.secondArea, "field 'secondArea'", RelativeLayout.class);
    target.thirdAreaRecyclerView = Utils.findRequiredViewAsType(source, R.id.thirdAreaRecyclerView, "field 'thirdAreaRecyclerView'", RecyclerView.class);
    target.thirdArea = Utils.findRequiredViewAsType(source, R.id.thirdArea, "field 'thirdArea'", RelativeLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PackageCouponDetailActivity target = this.target;
    // A second call throws instead of clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first means the binding no longer holds on to the activity.
    this.target = null;

    // Clearing title is what makes a late network callback in the activity return early.
    target.title = null;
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
    target.secondAreaRecyclerView = null;
    target.secondArea = null;
    target.thirdAreaRecyclerView = null;
    target.thirdArea = null;
    target.smartRefreshLayout = null;
  }
}
