/*
 * Looks up the work screen's views from a root view, stores each one in a field of its fragment,
 * and clears those fields on unbind. No listeners are registered, so binding is a straight run of
 * find-and-cast calls and unbinding is a straight run of null assignments. The two lists must name
 * the same fields: a field added to the constructor but left out of unbind would keep its view
 * referenced after the fragment's views are gone. unbind may be called once per instance.
 */
package com.gt.magicbox.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;
import com.gt.magicbox.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements the Unbinder contract, so the fragment can hold this object and release all its view
 * references with one call.
 */
public class WorkFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, where setting it to null marks the binding as spent.
   */
  private WorkFragment target;

  /**
   * Must be called on the main thread with the fragment's already inflated root view, because
   * every lookup is required and throws if its ID is absent.
   */
  @UiThread
  public WorkFragment_ViewBinding(WorkFragment target, View source) {
    this.target = target;

    // Each call finds the view by ID and casts it to the given class. A missing ID or a different
    // view class throws an IllegalStateException whose message includes the quoted field
    // description, and the lookups after the failing one do not run.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewIndustry = Utils.findRequiredViewAsType(source, R.id.recyclerViewIndustry, "field 'recyclerViewIndustry'", RecyclerView.class);
    target.recyclerViewOtherApp = Utils.findRequiredViewAsType(source, R.id.recyclerViewOtherApp, "field 'recyclerViewOtherApp'", RecyclerView.class);
    target.otherAppLayout = Utils.findRequiredViewAsType(source, R.id.otherAppLayout, "field 'otherAppLayout'", RelativeLayout.class);
    // The view under this ID must be a SmartRefreshLayout or a subclass of it, or the cast throws.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // The cast requires the inflated view to be a LoadingLayout.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.noIndustryLayout = Utils.findRequiredViewAsType(source, R.id.noIndustryLayout, "field 'noIndustryLayout'", RelativeLayout.class);
    target.commonFunction = Utils.findRequiredViewAsType(source, R.id.commonFunction, "field 'commonFunction'", TextView.class);
    target.oftenLayout = Utils.findRequiredViewAsType(source, R.id.oftenLayout, "field 'oftenLayout'", RelativeLayout.class);
    target.industryApp = Utils.findRequiredViewAsType(source, R.id.industryApp, "field 'industryApp'", TextView.class);
    target.noIndustryBg = Utils.findRequiredViewAsType(source, R.id.noIndustryBg, "field 'noIndustryBg'", ImageView.class);
    target.noIndustryTextView = Utils.findRequiredViewAsType(source, R.id.noIndustryTextView, "field 'noIndustryTextView'", TextView.class);
    // Resource IDs here use underscores while the field names are camel case; the description
    // names the field, so an error message points at iconHorn rather than the ID.
    target.iconHorn = Utils.findRequiredViewAsType(source, R.id.icon_horn, "field 'iconHorn'", ImageView.class);
    target.iconArrow = Utils.findRequiredViewAsType(source, R.id.icon_arrow, "field 'iconArrow'", ImageView.class);
    target.noticeTextView = Utils.findRequiredViewAsType(source, R.id.noticeTextView, "field 'noticeTextView'", TextView.class);
    target.noticeLayout = Utils.findRequiredViewAsType(source, R.id.noticeLayout, "field 'noticeLayout'", RelativeLayout.class);
    target.industryAppLayout = Utils.findRequiredViewAsType(source, R.id.industryAppLayout, "field 'industryAppLayout'", RelativeLayout.class);
    target.otherApp = Utils.findRequiredViewAsType(source, R.id.otherApp, "field 'otherApp'", TextView.class);
    target.distributeTitle = Utils.findRequiredViewAsType(source, R.id.distributeTitle, "field 'distributeTitle'", TextView.class);
    target.indexTextView = Utils.findRequiredViewAsType(source, R.id.indexTextView, "field 'indexTextView'", TextView.class);
    // distributionCount, distributionSalesRank, distributionCustomerRank and distributionDayOrder
    // each bind an ImageView, a title TextView, a tip TextView and a RelativeLayout, in that
    // order, and indexLayout sits between the first two groups.
    target.distributionCountImageView = Utils.findRequiredViewAsType(source, R.id.distributionCountImageView, "field 'distributionCountImageView'", ImageView.class);
    target.distributionCountTitle = Utils.findRequiredViewAsType(source, R.id.distributionCountTitle, "field 'distributionCountTitle'", TextView.class);
    target.distributionCountTip = Utils.findRequiredViewAsType(source, R.id.distributionCountTip, "field 'distributionCountTip'", TextView.class);
    target.distributionCountLayout = Utils.findRequiredViewAsType(source, R.id.distributionCountLayout, "field 'distributionCountLayout'", RelativeLayout.class);
    target.indexLayout = Utils.findRequiredViewAsType(source, R.id.indexLayout, "field 'indexLayout'", RelativeLayout.class);
    target.distributionSalesRankImageView = Utils.findRequiredViewAsType(source, R.id.distributionSalesRankImageView, "field 'distributionSalesRankImageView'", ImageView.class);
    target.distributionSalesRankTitle = Utils.findRequiredViewAsType(source, R.id.distributionSalesRankTitle, "field 'distributionSalesRankTitle'", TextView.class);
    target.distributionSalesRankTip = Utils.findRequiredViewAsType(source, R.id.distributionSalesRankTip, "field 'distributionSalesRankTip'", TextView.class);
    target.distributionSalesRankLayout = Utils.findRequiredViewAsType(source, R.id.distributionSalesRankLayout, "field 'distributionSalesRankLayout'", RelativeLayout.class);
    target.distributionCustomerRankImageView = Utils.findRequiredViewAsType(source, R.id.distributionCustomerRankImageView, "field 'distributionCustomerRankImageView'", ImageView.class);
    target.distributionCustomerRankTitle = Utils.findRequiredViewAsType(source, R.id.distributionCustomerRankTitle, "field 'distributionCustomerRankTitle'", TextView.class);
    target.distributionCustomerRankTip = Utils.findRequiredViewAsType(source, R.id.distributionCustomerRankTip, "field 'distributionCustomerRankTip'", TextView.class);
    target.distributionCustomerRankLayout = Utils.findRequiredViewAsType(source, R.id.distributionCustomerRankLayout, "field 'distributionCustomerRankLayout'", RelativeLayout.class);
    target.distributionDayOrderImageView = Utils.findRequiredViewAsType(source, R.id.distributionDayOrderImageView, "field 'distributionDayOrderImageView'", ImageView.class);
    target.distributionDayOrderTitle = Utils.findRequiredViewAsType(source, R.id.distributionDayOrderTitle, "field 'distributionDayOrderTitle'", TextView.class);
    target.distributionDayOrderTip = Utils.findRequiredViewAsType(source, R.id.distributionDayOrderTip, "field 'distributionDayOrderTip'", TextView.class);
    target.distributionDayOrderLayout = Utils.findRequiredViewAsType(source, R.id.distributionDayOrderLayout, "field 'distributionDayOrderLayout'", RelativeLayout.class);
    // Required like every other view here, since none of these lookups is optional; the layout
    // must carry this ID.
    target.victory = Utils.findRequiredViewAsType(source, R.id.victory, "field 'victory'", TextView.class);
    target.orderBulletinTextView = Utils.findRequiredViewAsType(source, R.id.orderBulletinTextView, "field 'orderBulletinTextView'", TextView.class);
    target.orderBulletinLayout = Utils.findRequiredViewAsType(source, R.id.orderBulletinLayout, "field 'orderBulletinLayout'", RelativeLayout.class);
    // Last lookup: only after it succeeds is every field of the fragment set.
    target.distributeMainLayout = Utils.findRequiredViewAsType(source, R.id.distributeMainLayout, "field 'distributeMainLayout'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call through to it, and the fragment must stop using these
   * fields once it returns because each one is null.
   */
  @Override
  @CallSuper
  public void unbind() {
    WorkFragment target = this.target;
    // Throws on a second call, so the owner must call unbind once and not again during a repeated
    // teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets; the assignments below write through the local copy taken
    // above.
    this.target = null;

    // The resets follow the constructor's lookups in the same order, which makes a field present
    // in only one list easy to spot.
    target.recyclerView = null;
    target.recyclerViewIndustry = null;
    target.recyclerViewOtherApp = null;
    target.otherAppLayout = null;
    target.smartRefreshLayout = null;
    target.loadingLayout = null;
    target.noIndustryLayout = null;
    target.commonFunction = null;
    target.oftenLayout = null;
    target.industryApp = null;
    target.noIndustryBg = null;
    target.noIndustryTextView = null;
    target.iconHorn = null;
    target.iconArrow = null;
    target.noticeTextView = null;
    target.noticeLayout = null;
    target.industryAppLayout = null;
    target.otherApp = null;
    target.distributeTitle = null;
    target.indexTextView = null;
    target.distributionCountImageView = null;
    target.distributionCountTitle = null;
    target.distributionCountTip = null;
    target.distributionCountLayout = null;
    target.indexLayout = null;
    target.distributionSalesRankImageView = null;
    target.distributionSalesRankTitle = null;
    target.distributionSalesRankTip = null;
    target.distributionSalesRankLayout = null;
    target.distributionCustomerRankImageView = null;
    target.distributionCustomerRankTitle = null;
    target.distributionCustomerRankTip = null;
    target.distributionCustomerRankLayout = null;
    target.distributionDayOrderImageView = null;
    target.distributionDayOrderTitle = null;
    target.distributionDayOrderTip = null;
    target.distributionDayOrderLayout = null;
    target.victory = null;
    target.orderBulletinTextView = null;
    target.orderBulletinLayout = null;
    // After the final reset the fragment holds no references into the old view tree, so that tree
    // can be collected while the fragment itself lives on.
    target.distributeMainLayout = null;
  }
}
