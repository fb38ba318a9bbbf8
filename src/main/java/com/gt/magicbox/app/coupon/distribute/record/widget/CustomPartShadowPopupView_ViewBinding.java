/*
 * Looks up the popup's title, six option buttons and left and right buttons inside the popup view
 * itself and assigns them to its fields. It sends every button click to onViewClicked with the
 * clicked view, so one method can switch on the id. unbind nulls the popup's fields, then detaches
 * each click listener through the views kept here.
 */
package com.gt.magicbox.app.coupon.distribute.record.widget;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class CustomPartShadowPopupView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private CustomPartShadowPopupView target;

  /**
   * Each of these view fields is held only so unbind can remove its listener after the popup's own
   * field has been nulled.
   */
  private View viewItem1;

  private View viewItem2;

  private View viewItem3;

  private View viewItem4;

  private View viewItem5;

  private View viewItem6;

  private View viewLeftButton;

  private View viewRightButton;

  @UiThread
  public CustomPartShadowPopupView_ViewBinding(CustomPartShadowPopupView target) {
    // The popup is its own search root, so it must already contain the inflated layout when
    // binding runs; CustomPartShadowPopupView binds in onCreate after super.onCreate.
    this(target, target);
  }

  @UiThread
  public CustomPartShadowPopupView_ViewBinding(final CustomPartShadowPopupView target, View source) {
    this.target = target;

    View view;
    // title gets no click handler, so no view is saved for it.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Required lookup: a missing id throws with the field and method named, instead of leaving
    // item1 null.
    view = Utils.findRequiredView(source, R.id.item1, "field 'item1' and method 'onViewClicked'");
    target.item1 = Utils.castView(view, R.id.item1, "field 'item1'", Button.class);
    viewItem1 = view;
    // Every listener passes the clicked view v, so the single onViewClicked tells them apart by
    // getId; the debouncing base class filters out clicks arriving in rapid succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // item2 to item6 are wired the same way; their order here does not affect the indexes, which
    // come from the ids in onViewClicked.
    view = Utils.findRequiredView(source, R.id.item2, "field 'item2' and method 'onViewClicked'");
    target.item2 = Utils.castView(view, R.id.item2, "field 'item2'", Button.class);
    viewItem2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item3, "field 'item3' and method 'onViewClicked'");
    target.item3 = Utils.castView(view, R.id.item3, "field 'item3'", Button.class);
    viewItem3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item4, "field 'item4' and method 'onViewClicked'");
    target.item4 = Utils.castView(view, R.id.item4, "field 'item4'", Button.class);
    viewItem4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item5, "field 'item5' and method 'onViewClicked'");
    target.item5 = Utils.castView(view, R.id.item5, "field 'item5'", Button.class);
    viewItem5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item6, "field 'item6' and method 'onViewClicked'");
    target.item6 = Utils.castView(view, R.id.item6, "field 'item6'", Button.class);
    viewItem6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The left and right buttons share the options' handler; onViewClicked resets to index 0 for
    // the left one and closes the popup for the right one.
    view = Utils.findRequiredView(source, R.id.leftButton, "field 'leftButton' and method 'onViewClicked'");
    target.leftButton = Utils.castView(view, R.id.leftButton, "field 'leftButton'", Button.class);
    viewLeftButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rightButton, "field 'rightButton' and method 'onViewClicked'");
    target.rightButton = Utils.castView(view, R.id.rightButton, "field 'rightButton'", Button.class);
    viewRightButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomPartShadowPopupView target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The popup's fields are nulled first; the saved views still reference the buttons, so their
    // listeners can be removed afterwards.
    target.title = null;
    target.item1 = null;
    target.item2 = null;
    target.item3 = null;
    target.item4 = null;
    target.item5 = null;
    target.item6 = null;
    target.leftButton = null;
    target.rightButton = null;

    // Removing each listener stops later clicks from reaching the popup after unbind.
    viewItem1.setOnClickListener(null);
    viewItem1 = null;
    viewItem2.setOnClickListener(null);
    viewItem2 = null;
    viewItem3.setOnClickListener(null);
    viewItem3 = null;
    viewItem4.setOnClickListener(null);
    viewItem4 = null;
    viewItem5.setOnClickListener(null);
    viewItem5 = null;
    viewItem6.setOnClickListener(null);
    viewItem6 = null;
    viewLeftButton.setOnClickListener(null);
    viewLeftButton = null;
    viewRightButton.setOnClickListener(null);
    viewRightButton = null;
  }
}
