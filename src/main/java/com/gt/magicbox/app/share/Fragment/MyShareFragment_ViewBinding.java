/*
 * Connects MyShareFragment's fields to views in its inflated layout and routes clicks from four of
 * them to onViewClicked. The constructor looks up each view by id, casts it to the field's type,
 * and keeps the clickable ones so unbind can detach their listeners. unbind then nulls every
 * field. Construction must come before unbind, and unbind can succeed only once.
 */
package com.gt.magicbox.app.share.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class MyShareFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private MyShareFragment target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View shareBackView;
  private View shopCardView;
  private View userCardView;
  private View shareAnalyseView;

  public MyShareFragment_ViewBinding(final MyShareFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the layout; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.share_back, "field 'shareBack' and method 'onViewClicked'");
    target.shareBack = Utils.castView(view, R.id.share_back, "field 'shareBack'", ImageView.class);
    shareBackView = view;
    // Debounced listener, so a tap arriving right after another is dropped; p0 is the clicked
    // view, letting onViewClicked switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_card, "field 'userCard' and method 'onViewClicked'");
    target.userCard = Utils.castView(view, R.id.user_card, "field 'userCard'", TextView.class);
    userCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_card, "field 'shopCard' and method 'onViewClicked'");
    target.shopCard = Utils.castView(view, R.id.shop_card, "field 'shopCard'", TextView.class);
    shopCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step.
    target.discountSelect = Utils.findRequiredViewAsType(source, R.id.discount_select, "field 'discountSelect'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.share_analyse, "field 'shareAnalyse' and method 'onViewClicked'");
    target.shareAnalyse = Utils.castView(view, R.id.share_analyse, "field 'shareAnalyse'", TextView.class);
    shareAnalyseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyShareFragment target = this.target;
    // Taking and clearing target first makes a second unbind call fail here instead of running on
    // already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareBack = null;
    target.userCard = null;
    target.shopCard = null;
    target.discountSelect = null;
    target.shareAnalyse = null;
    target.title = null;
    target.mainContent = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // fragment reachable.
    shareBackView.setOnClickListener(null);
    shareBackView = null;
    shopCardView.setOnClickListener(null);
    shopCardView = null;
    userCardView.setOnClickListener(null);
    userCardView = null;
    shareAnalyseView.setOnClickListener(null);
    shareAnalyseView = null;
  }
}
