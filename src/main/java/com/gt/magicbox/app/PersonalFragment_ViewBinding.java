/*
 * Looks up the personal screen's views from a given root view, stores each one in a field of its
 * fragment, and wires seven of them to the fragment's single onViewClicked handler. The
 * constructor does every lookup at once, so the root view must already contain each listed ID.
 * unbind reverses that work: it nulls the fragment's fields, detaches the seven click listeners
 * and drops its own references. unbind may run only once per instance, and the fragment's fields
 * hold views only between construction and that call.
 */
package com.gt.magicbox.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonalFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in; unbind sets it to null, and a second unbind call
   * detects that and fails.
   */
  private PersonalFragment target;

  /**
   * Kept apart from the fragment's own field so unbind can still reach this view to detach its
   * listener after the fragment's fields are nulled; the next six fields do the same for the other
   * clickable views.
   */
  private View personalIconView;

  private View rightArrowView;

  private View accountLayoutView;

  private View assetLinearLayoutView;

  private View smsLinearLayoutView;

  private View fenCoinLinearLayoutView;

  private View mealUpdateView;

  /**
   * Must run on the main thread because it registers click listeners on live views; a missing ID
   * or a wrong view type throws partway through, and the fields assigned before that point stay
   * set.
   */
  @UiThread
  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    View view;
    // Looked up untyped first because the same view is needed both as an ImageView field and as a
    // plain View for the listener; the quoted description goes into the exception if the ID is
    // missing.
    view = Utils.findRequiredView(source, R.id.personalIcon, "field 'personalIcon' and method 'onViewClicked'");
    // Throws if the view under this ID is not an ImageView.
    target.personalIcon = Utils.castView(view, R.id.personalIcon, "field 'personalIcon'", ImageView.class);
    personalIconView = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself, so a
    // fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All seven clickable views call this same handler, so the view passed in is the only
        // thing that tells them apart.
        target.onViewClicked(clickedView);
      }
    });
    // Views with no click handler are found and cast in one call.
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
    target.mainAccount = Utils.findRequiredViewAsType(source, R.id.mainAccount, "field 'mainAccount'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.nameLayout = Utils.findRequiredViewAsType(source, R.id.nameLayout, "field 'nameLayout'", RelativeLayout.class);
    // Uses the same lookup, cast and listener steps as personalIcon; the field keeps the
    // capitalised name RightArrow.
    view = Utils.findRequiredView(source, R.id.RightArrow, "field 'RightArrow' and method 'onViewClicked'");
    target.RightArrow = Utils.castView(view, R.id.RightArrow, "field 'RightArrow'", ImageView.class);
    rightArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.fenCoinTextView = Utils.findRequiredViewAsType(source, R.id.fenCoinTextView, "field 'fenCoinTextView'", TextView.class);
    target.smsTextView = Utils.findRequiredViewAsType(source, R.id.smsTextView, "field 'smsTextView'", TextView.class);
    target.resourcesLayout = Utils.findRequiredViewAsType(source, R.id.resourcesLayout, "field 'resourcesLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.accountLayout, "field 'accountLayout' and method 'onViewClicked'");
    target.accountLayout = Utils.castView(view, R.id.accountLayout, "field 'accountLayout'", RelativeLayout.class);
    accountLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Checks that the view under this ID is a SmartRefreshLayout or a subclass of it.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.assetsTextView = Utils.findRequiredViewAsType(source, R.id.assetsTextView, "field 'assetsTextView'", TextView.class);
    target.assetsTextKeyView = Utils.findRequiredViewAsType(source, R.id.assetsTextKeyView, "field 'assetsTextKeyView'", TextView.class);
    target.smsTextKeyView = Utils.findRequiredViewAsType(source, R.id.smsTextKeyView, "field 'smsTextKeyView'", TextView.class);
    target.fenCoinKeyTextView = Utils.findRequiredViewAsType(source, R.id.fenCoinKeyTextView, "field 'fenCoinKeyTextView'", TextView.class);
    target.cardView2 = Utils.findRequiredViewAsType(source, R.id.cardView2, "field 'cardView2'", CardView.class);
    view = Utils.findRequiredView(source, R.id.assetLinearLayout, "field 'assetLinearLayout' and method 'onViewClicked'");
    target.assetLinearLayout = Utils.castView(view, R.id.assetLinearLayout, "field 'assetLinearLayout'", LinearLayout.class);
    assetLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.smsLinearLayout, "field 'smsLinearLayout' and method 'onViewClicked'");
    target.smsLinearLayout = Utils.castView(view, R.id.smsLinearLayout, "field 'smsLinearLayout'", LinearLayout.class);
    smsLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fenCoinLinearLayout, "field 'fenCoinLinearLayout' and method 'onViewClicked'");
    target.fenCoinLinearLayout = Utils.castView(view, R.id.fenCoinLinearLayout, "field 'fenCoinLinearLayout'", LinearLayout.class);
    fenCoinLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.settingRecyclerView = Utils.findRequiredViewAsType(source, R.id.settingRecyclerView, "field 'settingRecyclerView'", RecyclerView.class);
    target.mealName = Utils.findRequiredViewAsType(source, R.id.mealName, "field 'mealName'", TextView.class);
    target.mealTime = Utils.findRequiredViewAsType(source, R.id.mealTime, "field 'mealTime'", TextView.class);
    target.mealBuyHistory = Utils.findRequiredViewAsType(source, R.id.mealBuyHistory, "field 'mealBuyHistory'", TextView.class);
    target.mealUpdateTextView = Utils.findRequiredViewAsType(source, R.id.mealUpdateTextView, "field 'mealUpdateTextView'", TextView.class);
    // mealUpdate is the clickable RelativeLayout, and mealUpdateTextView above is a separate
    // TextView; both are required.
    view = Utils.findRequiredView(source, R.id.mealUpdate, "field 'mealUpdate' and method 'onViewClicked'");
    target.mealUpdate = Utils.castView(view, R.id.mealUpdate, "field 'mealUpdate'", RelativeLayout.class);
    mealUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mealLayout = Utils.findRequiredViewAsType(source, R.id.mealLayout, "field 'mealLayout'", RelativeLayout.class);
    target.mealExpireTip = Utils.findRequiredViewAsType(source, R.id.mealExpireTip, "field 'mealExpireTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalFragment target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference lets the fragment be collected even if this binding object is still
    // held somewhere.
    this.target = null;

    // Nulling the fragment's view fields stops it from keeping the old view tree alive after its
    // views are destroyed.
    target.personalIcon = null;
    target.nickName = null;
    target.mainAccount = null;
    target.phone = null;
    target.nameLayout = null;
    target.RightArrow = null;
    target.fenCoinTextView = null;
    target.smsTextView = null;
    target.resourcesLayout = null;
    target.accountLayout = null;
    target.smartRefreshLayout = null;
    target.assetsTextView = null;
    target.assetsTextKeyView = null;
    target.smsTextKeyView = null;
    target.fenCoinKeyTextView = null;
    target.cardView2 = null;
    target.assetLinearLayout = null;
    target.smsLinearLayout = null;
    target.fenCoinLinearLayout = null;
    target.settingRecyclerView = null;
    target.mealName = null;
    target.mealTime = null;
    target.mealBuyHistory = null;
    target.mealUpdateTextView = null;
    target.mealUpdate = null;
    target.mealLayout = null;
    target.mealExpireTip = null;

    // Each anonymous listener captures the fragment, so a listener left on a view would keep the
    // fragment reachable from the view tree; this step goes through the saved fields because the
    // fragment's own fields are already null.
    personalIconView.setOnClickListener(null);
    personalIconView = null;
    rightArrowView.setOnClickListener(null);
    rightArrowView = null;
    accountLayoutView.setOnClickListener(null);
    accountLayoutView = null;
    assetLinearLayoutView.setOnClickListener(null);
    assetLinearLayoutView = null;
    smsLinearLayoutView.setOnClickListener(null);
    smsLinearLayoutView = null;
    fenCoinLinearLayoutView.setOnClickListener(null);
    fenCoinLinearLayoutView = null;
    mealUpdateView.setOnClickListener(null);
    mealUpdateView = null;
  }
}
