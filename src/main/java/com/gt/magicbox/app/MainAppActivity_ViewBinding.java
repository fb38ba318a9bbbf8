/*
 * Wires MainAppActivity's toolbar, drawer, pager, tab, workbench and tip views from a root view by
 * id, and routes seven clickable views to the activity's single onViewClicked handler. Each
 * clickable view is also kept in its own field so unbind can detach its listener; the other views
 * are only assigned to the activity's fields. Any missing or mistyped id throws during
 * construction, so the layout and these ids must change together. unbind nulls every field and may
 * run only once per binding.
 */
package com.gt.magicbox.app;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.quaviro.dfchatlib.widget.LoadingHeadView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.gt.magicbox.R;
import com.gt.magicbox.app.widget.CustomScrollViewPager;

public class MainAppActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which also marks this binding as used up.
   */
  private MainAppActivity target;

  /**
   * Holds the moreLayout view so unbind can remove the click listener set on it.
   */
  private View view7f0909f9;

  /**
   * Holds baseWorkbenchLayout for listener removal in unbind.
   */
  private View view7f090159;

  /**
   * Holds rideWorkbenchLayout for listener removal in unbind.
   */
  private View view7f090c3c;

  /**
   * Holds evaluateButton for listener removal in unbind.
   */
  private View view7f09056f;

  /**
   * Holds feedbackTextView for listener removal in unbind.
   */
  private View view7f090591;

  /**
   * Holds appFutureTargetLayout for listener removal in unbind.
   */
  private View view7f090102;

  /**
   * Holds appNetworkTipLayout for listener removal in unbind.
   */
  private View view7f090111;

  @UiThread
  public MainAppActivity_ViewBinding(MainAppActivity target) {
    // Uses the whole decor view as the search root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainAppActivity_ViewBinding(final MainAppActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: it holds the raw view so it can be cast
    // into the activity field and also remembered for unbind.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is not
    // found or the view has another type, so construction stops at the first mismatch.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.mainAppH5ToolbarParent = Utils.findRequiredViewAsType(source, R.id.mainAppH5ToolbarParent, "field 'mainAppH5ToolbarParent'", RelativeLayout.class);
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Toolbar.class);
    target.besideStatusBarLayout = Utils.findRequiredViewAsType(source, R.id.besideStatusBarLayout, "field 'besideStatusBarLayout'", RelativeLayout.class);
    target.consumeToolbarBack = Utils.findRequiredViewAsType(source, R.id.consume_toolbar_back, "field 'consumeToolbarBack'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvCentent = Utils.findRequiredViewAsType(source, R.id.tv_centent, "field 'tvCentent'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.toolbarButtonLayout = Utils.findRequiredViewAsType(source, R.id.toolbarButtonLayout, "field 'toolbarButtonLayout'", LinearLayout.class);
    target.refreshButtonLayout = Utils.findRequiredViewAsType(source, R.id.refreshButtonLayout, "field 'refreshButtonLayout'", RelativeLayout.class);
    target.refreshImageView = Utils.findRequiredViewAsType(source, R.id.refreshImageView, "field 'refreshImageView'", ImageView.class);
    // toolbarDivideLine is taken as a plain View, so the layout may use any view type for that id.
    target.toolbarDivideLine = Utils.findRequiredView(source, R.id.toolbarDivideLine, "field 'toolbarDivideLine'");
    target.homeButtonLayout = Utils.findRequiredViewAsType(source, R.id.homeButtonLayout, "field 'homeButtonLayout'", RelativeLayout.class);
    target.homeImageView = Utils.findRequiredViewAsType(source, R.id.homeImageView, "field 'homeImageView'", ImageView.class);
    target.messageButtonLayout = Utils.findRequiredViewAsType(source, R.id.messageButtonLayout, "field 'messageButtonLayout'", RelativeLayout.class);
    target.messageImageView = Utils.findRequiredViewAsType(source, R.id.messageImageView, "field 'messageImageView'", ImageView.class);
    target.webBadge = Utils.findRequiredViewAsType(source, R.id.webBadge, "field 'webBadge'", TextView.class);
    // The field named parentLayout is bound to the appToolBar id; field and id names differ here,
    // so search by id when changing the layout.
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.appToolBar, "field 'parentLayout'", RelativeLayout.class);
    target.mainToolBarBack = Utils.findRequiredViewAsType(source, R.id.mainToolBarBack, "field 'mainToolBarBack'", ImageView.class);
    target.mainLeftTextView = Utils.findRequiredViewAsType(source, R.id.mainLeftTextView, "field 'mainLeftTextView'", TextView.class);
    target.mainCenterTextView = Utils.findRequiredViewAsType(source, R.id.mainCenterTextView, "field 'mainCenterTextView'", TextView.class);
    target.experienceIcon = Utils.findRequiredViewAsType(source, R.id.experienceIcon, "field 'experienceIcon'", ImageView.class);
    target.mainRightTextView = Utils.findRequiredViewAsType(source, R.id.mainRightTextView, "field 'mainRightTextView'", TextView.class);
    // The description names both the field and onViewClicked, so an error for a missing view
    // points at both uses.
    view = Utils.findRequiredView(source, R.id.moreLayout, "field 'moreLayout' and method 'onViewClicked'");
    target.moreLayout = Utils.castView(view, R.id.moreLayout, "field 'moreLayout'", RelativeLayout.class);
    view7f0909f9 = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, then forwards the
    // clicked view so onViewClicked can tell the seven sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The view under appViewPager must be a CustomScrollViewPager, not a plain pager, or the cast
    // fails.
    target.appViewPager = Utils.findRequiredViewAsType(source, R.id.appViewPager, "field 'appViewPager'", CustomScrollViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // The loading view is the chat library's LoadingHeadView, so the layout must declare that
    // exact class.
    target.mainAppLoadingView = Utils.findRequiredViewAsType(source, R.id.mainAppLoadingView, "field 'mainAppLoadingView'", LoadingHeadView.class);
    target.divideLine = Utils.findRequiredView(source, R.id.divideLine, "field 'divideLine'");
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    // Both workbench rows share onViewClicked with moreLayout, so the handler has to branch on the
    // clicked view's id to tell them apart.
    view = Utils.findRequiredView(source, R.id.baseWorkbenchLayout, "field 'baseWorkbenchLayout' and method 'onViewClicked'");
    target.baseWorkbenchLayout = Utils.castView(view, R.id.baseWorkbenchLayout, "field 'baseWorkbenchLayout'", RelativeLayout.class);
    view7f090159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.baseWorkbenchLogo = Utils.findRequiredViewAsType(source, R.id.baseWorkbenchLogo, "field 'baseWorkbenchLogo'", ImageView.class);
    target.baseWorkbenchName = Utils.findRequiredViewAsType(source, R.id.baseWorkbenchName, "field 'baseWorkbenchName'", TextView.class);
    target.baseWorkbenchSelect = Utils.findRequiredViewAsType(source, R.id.baseWorkbenchSelect, "field 'baseWorkbenchSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rideWorkbenchLayout, "field 'rideWorkbenchLayout' and method 'onViewClicked'");
    target.rideWorkbenchLayout = Utils.castView(view, R.id.rideWorkbenchLayout, "field 'rideWorkbenchLayout'", RelativeLayout.class);
    view7f090c3c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rideWorkbenchLogo = Utils.findRequiredViewAsType(source, R.id.rideWorkbenchLogo, "field 'rideWorkbenchLogo'", ImageView.class);
    target.rideWorkbenchName = Utils.findRequiredViewAsType(source, R.id.rideWorkbenchName, "field 'rideWorkbenchName'", TextView.class);
    // rideWorkbenchOrder is a TextView among the ride row's image and text fields; its type must
    // match the layout.
    target.rideWorkbenchOrder = Utils.findRequiredViewAsType(source, R.id.rideWorkbenchOrder, "field 'rideWorkbenchOrder'", TextView.class);
    target.rideWorkbenchSelect = Utils.findRequiredViewAsType(source, R.id.rideWorkbenchSelect, "field 'rideWorkbenchSelect'", ImageView.class);
    // evaluateButton must be a Button in the layout; like the rows above, its click goes to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.evaluateButton, "field 'evaluateButton' and method 'onViewClicked'");
    target.evaluateButton = Utils.castView(view, R.id.evaluateButton, "field 'evaluateButton'", Button.class);
    view7f09056f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // feedbackTextView is both bound as a field and made clickable through the shared handler.
    view = Utils.findRequiredView(source, R.id.feedbackTextView, "field 'feedbackTextView' and method 'onViewClicked'");
    target.feedbackTextView = Utils.castView(view, R.id.feedbackTextView, "field 'feedbackTextView'", TextView.class);
    view7f090591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The countdown text is bound without a listener; the click for this area is set on the
    // app_future_target_layout id next.
    target.appFutureTargetCountdown = Utils.findRequiredViewAsType(source, R.id.app_future_target_countdown, "field 'appFutureTargetCountdown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.app_future_target_layout, "field 'appFutureTargetLayout' and method 'onViewClicked'");
    target.appFutureTargetLayout = Utils.castView(view, R.id.app_future_target_layout, "field 'appFutureTargetLayout'", LinearLayout.class);
    view7f090102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The network tip layout is the seventh and last view routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.app_network_tip_layout, "field 'appNetworkTipLayout' and method 'onViewClicked'");
    target.appNetworkTipLayout = Utils.castView(view, R.id.app_network_tip_layout, "field 'appNetworkTipLayout'", LinearLayout.class);
    view7f090111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local lets the used-up check and the reset happen before any field is
    // touched.
    MainAppActivity target = this.target;
    // Calling unbind twice throws rather than nulling an activity that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's view references; code in the activity that runs
    // after unbind will see null here.
    target.drawerLayout = null;
    target.mainAppH5ToolbarParent = null;
    target.statusBar = null;
    target.besideStatusBarLayout = null;
    target.consumeToolbarBack = null;
    target.tvLeft = null;
    target.tvCentent = null;
    target.tvRight = null;
    target.toolbarButtonLayout = null;
    target.refreshButtonLayout = null;
    target.refreshImageView = null;
    target.toolbarDivideLine = null;
    target.homeButtonLayout = null;
    target.homeImageView = null;
    target.messageButtonLayout = null;
    target.messageImageView = null;
    target.webBadge = null;
    target.parentLayout = null;
    target.mainToolBarBack = null;
    target.mainLeftTextView = null;
    target.mainCenterTextView = null;
    target.experienceIcon = null;
    target.mainRightTextView = null;
    target.moreLayout = null;
    target.appViewPager = null;
    target.tabLayout = null;
    target.mainAppLoadingView = null;
    target.divideLine = null;
    target.navigationView = null;
    target.baseWorkbenchLayout = null;
    target.baseWorkbenchLogo = null;
    target.baseWorkbenchName = null;
    target.baseWorkbenchSelect = null;
    target.rideWorkbenchLayout = null;
    target.rideWorkbenchLogo = null;
    target.rideWorkbenchName = null;
    target.rideWorkbenchOrder = null;
    target.rideWorkbenchSelect = null;
    target.evaluateButton = null;
    target.feedbackTextView = null;
    target.appFutureTargetCountdown = null;
    target.appFutureTargetLayout = null;
    target.appNetworkTipLayout = null;

    // Listeners are removed before the references drop so the views stop calling back into the
    // activity; each of these fields is non-null here because the constructor either set all seven
    // or threw.
    view7f0909f9.setOnClickListener(null);
    view7f0909f9 = null;
    view7f090159.setOnClickListener(null);
    view7f090159 = null;
    view7f090c3c.setOnClickListener(null);
    view7f090c3c = null;
    view7f09056f.setOnClickListener(null);
    view7f09056f = null;
    view7f090591.setOnClickListener(null);
    view7f090591 = null;
    view7f090102.setOnClickListener(null);
    view7f090102 = null;
    view7f090111.setOnClickListener(null);
    view7f090111 = null;
  }
}
