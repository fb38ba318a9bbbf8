/*
 * Connects a ScreenShotDialog to its views. The constructor stores four views in the dialog's
 * fields and gives five views a click listener that forwards to the dialog's single onViewClicked,
 * which can tell them apart by the clicked view. It keeps the clickable views so that unbind can
 * remove their listeners. Unbind may run only once.
 */
package com.gt.magicbox.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class ScreenShotDialog_ViewBinding implements Unbinder {
  private ScreenShotDialog target;

  /**
   * Holds the closeDialog view so unbind can detach its listener; the other four View fields do
   * the same for the three bottom layouts and the feedback layout.
   */
  private View view7f090274;

  private View view7f09086c;

  private View view7f0901f5;

  private View view7f090c44;

  private View view7f090177;

  public ScreenShotDialog_ViewBinding(ScreenShotDialog target) {
    // With no explicit root, lookups search the dialog window's decor view, so the dialog's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ScreenShotDialog_ViewBinding(final ScreenShotDialog target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.screenShotImage = Utils.findRequiredViewAsType(source, R.id.screenShotImage, "field 'screenShotImage'", ImageView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    // closeDialog is both a field and a click source, so it is found once as a plain View, cast
    // for the field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.closeDialog, "field 'closeDialog' and method 'onViewClicked'");
    target.closeDialog = Utils.castView(view, R.id.closeDialog, "field 'closeDialog'", ImageView.class);
    view7f090274 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.leftBottomLayout, "method 'onViewClicked'");
    view7f09086c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.centerBottomLayout, "method 'onViewClicked'");
    view7f0901f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rightBottomLayout, "method 'onViewClicked'");
    view7f090c44 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottomFeedBackLayout, "method 'onViewClicked'");
    view7f090177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ScreenShotDialog target = this.target;
    // A second unbind fails here instead of touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.screenShotImage = null;
    target.cardView = null;
    target.closeDialog = null;

    // Each listener captures the dialog, so removing it keeps the views from holding the dialog
    // reachable.
    view7f090274.setOnClickListener(null);
    view7f090274 = null;
    view7f09086c.setOnClickListener(null);
    view7f09086c = null;
    view7f0901f5.setOnClickListener(null);
    view7f0901f5 = null;
    view7f090c44.setOnClickListener(null);
    view7f090c44 = null;
    view7f090177.setOnClickListener(null);
    view7f090177 = null;
  }
}
