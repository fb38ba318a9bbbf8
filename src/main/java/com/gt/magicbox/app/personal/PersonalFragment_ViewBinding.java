/*
 * Connects a PersonalFragment to its inflated layout. The constructor looks up each required view
 * in source and stores it into the fragment's fields. It attaches debounced click listeners that
 * all forward to the fragment's single onViewClicked(View), which must tell the clicks apart by
 * the view it receives. The six clickable views are also kept in private fields so unbind() can
 * detach their listeners. unbind() clears both the fragment fields and those listeners, and works
 * once per binding; a second call throws.
 */
package com.gt.magicbox.app.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PersonalFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(); null here marks the binding as already cleared.
   */
  private PersonalFragment target;

  /**
   * Keeps the personalIcon view only so unbind() can remove its click listener; the five fields
   * below do the same for the other clickable views.
   */
  private View view7f090b01;

  private View view7f090130;

  private View view7f090050;

  private View view7f090d7f;

  private View view7f0908f6;

  private View view7f090988;

  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    // Scratch variable, reused for each view that needs a listener as well as, or instead of, a
    // fragment field.
    View view;
    // findRequiredView throws if the id is absent from source, using the description string in the
    // error message; castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.personalIcon, "field 'personalIcon' and method 'onViewClicked'");
    target.personalIcon = Utils.castView(view, R.id.personalIcon, "field 'personalIcon'", ImageView.class);
    view7f090b01 = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views bound only as fields get no listener, so no private reference is kept for them.
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
    target.mainAccountIv = Utils.findRequiredViewAsType(source, R.id.mainAccountIv, "field 'mainAccountIv'", ImageView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.fenCoinTextView = Utils.findRequiredViewAsType(source, R.id.fenCoinTextView, "field 'fenCoinTextView'", TextView.class);
    target.smsTextView = Utils.findRequiredViewAsType(source, R.id.smsTextView, "field 'smsTextView'", TextView.class);
    target.assetsTextView = Utils.findRequiredViewAsType(source, R.id.assetsTextView, "field 'assetsTextView'", TextView.class);
    target.logisticsAccountTextView = Utils.findRequiredViewAsType(source, R.id.logisticsAccountTextView, "field 'logisticsAccountTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.assetLinearLayout, "field 'assetLinearLayout' and method 'onViewClicked'");
    target.assetLinearLayout = Utils.castView(view, R.id.assetLinearLayout, "field 'assetLinearLayout'", LinearLayout.class);
    view7f090130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cardViewResources = Utils.findRequiredViewAsType(source, R.id.cardViewResources, "field 'cardViewResources'", CardView.class);
    target.settingRecyclerView = Utils.findRequiredViewAsType(source, R.id.settingRecyclerView, "field 'settingRecyclerView'", RecyclerView.class);
    target.mealName = Utils.findRequiredViewAsType(source, R.id.mealName, "field 'mealName'", TextView.class);
    target.mealTime = Utils.findRequiredViewAsType(source, R.id.mealTime, "field 'mealTime'", TextView.class);
    target.mealLayout = Utils.findRequiredViewAsType(source, R.id.mealLayout, "field 'mealLayout'", RelativeLayout.class);
    target.mealExpireTip = Utils.findRequiredViewAsType(source, R.id.mealExpireTip, "field 'mealExpireTip'", TextView.class);
    // assetLine is bound as a plain View, so no type check is made.
    target.assetLine = Utils.findRequiredView(source, R.id.assetLine, "field 'assetLine'");
    // This view and the three after it have click handlers but no fragment field; only the private
    // view fields keep them reachable for unbind().
    view = Utils.findRequiredView(source, R.id.accountLayout, "method 'onViewClicked'");
    view7f090050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.smsLinearLayout, "method 'onViewClicked'");
    view7f090d7f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.logisticsAccountLinearLayout, "method 'onViewClicked'");
    view7f0908f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mealUpdate, "method 'onViewClicked'");
    view7f090988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalFragment target = this.target;
    // A repeat call fails here, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to the old view hierarchy.
    target.personalIcon = null;
    target.nickName = null;
    target.mainAccountIv = null;
    target.smartRefreshLayout = null;
    target.fenCoinTextView = null;
    target.smsTextView = null;
    target.assetsTextView = null;
    target.logisticsAccountTextView = null;
    target.assetLinearLayout = null;
    target.cardViewResources = null;
    target.settingRecyclerView = null;
    target.mealName = null;
    target.mealTime = null;
    target.mealLayout = null;
    target.mealExpireTip = null;
    target.assetLine = null;

    // Each anonymous listener captures target, so the listeners are removed before the view
    // references are dropped; otherwise the views would keep the fragment reachable.
    view7f090b01.setOnClickListener(null);
    view7f090b01 = null;
    view7f090130.setOnClickListener(null);
    view7f090130 = null;
    view7f090050.setOnClickListener(null);
    view7f090050 = null;
    view7f090d7f.setOnClickListener(null);
    view7f090d7f = null;
    view7f0908f6.setOnClickListener(null);
    view7f0908f6 = null;
    view7f090988.setOnClickListener(null);
    view7f090988 = null;
  }
}
