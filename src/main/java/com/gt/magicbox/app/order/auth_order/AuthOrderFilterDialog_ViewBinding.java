/*
 * Wires AuthOrderFilterDialog's seventeen view fields to views in its layout and routes clicks on
 * six of them to the dialog's onViewClicked, which tells them apart by view id. The constructor
 * does all lookups through ButterKnife's Utils, which throws if a required view is missing or has
 * the wrong type. Each clickable view is also kept here so unbind can detach its listener. unbind
 * nulls the dialog's fields and removes the six listeners, and may run only once.
 */
package com.gt.magicbox.app.order.auth_order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;
import com.gt.magicbox.widget.SelectMultiCheckGroup;

public class AuthOrderFilterDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound; nulled by unbind, which is how a repeated unbind is detected.
   */
  private AuthOrderFilterDialog target;

  /**
   * Holds the confirmFilter button so unbind can remove its listener.
   */
  private View view7f090bd1;

  /**
   * Holds the reset button so unbind can remove its listener.
   */
  private View view7f090bde;

  /**
   * Holds the startButton so unbind can remove its listener.
   */
  private View view7f090bea;

  /**
   * Holds the endButton so unbind can remove its listener.
   */
  private View view7f090bdc;

  /**
   * Holds the search_toolbar_back view so unbind can remove its listener.
   */
  private View view7f090370;

  /**
   * Holds the deleteTimeLayout view so unbind can remove its listener.
   */
  private View view7f0906b0;

  public AuthOrderFilterDialog_ViewBinding(AuthOrderFilterDialog target) {
    // Searches the dialog window's decor view, so the content layout must already be set; the
    // dialog binds in onCreate right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public AuthOrderFilterDialog_ViewBinding(final AuthOrderFilterDialog target, View source) {
    this.target = target;

    View view;
    target.checkGroup1 = Utils.findRequiredViewAsType(source, R.id.checkGroup1, "field 'checkGroup1'", SelectMultiCheckGroup.class);
    target.checkGroup2 = Utils.findRequiredViewAsType(source, R.id.checkGroup2, "field 'checkGroup2'", SelectMultiCheckGroup.class);
    // A view that is both a field and a click target is found once as a plain View, cast for the
    // field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.reset, "field 'reset' and method 'onViewClicked'");
    target.reset = Utils.castView(view, R.id.reset, "field 'reset'", Button.class);
    view7f090bde = view;
    // Every listener calls the same onViewClicked, so a newly bound clickable view also needs a
    // matching case in that switch or its clicks fall to the default branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmFilter, "field 'confirmFilter' and method 'onViewClicked'");
    target.confirmFilter = Utils.castView(view, R.id.confirmFilter, "field 'confirmFilter'", Button.class);
    view7f090bd1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkGroup3 = Utils.findRequiredViewAsType(source, R.id.checkGroup3, "field 'checkGroup3'", SelectMultiCheckGroup.class);
    view = Utils.findRequiredView(source, R.id.startButton, "field 'startButton' and method 'onViewClicked'");
    target.startButton = Utils.castView(view, R.id.startButton, "field 'startButton'", Button.class);
    view7f090bea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.endButton, "field 'endButton' and method 'onViewClicked'");
    target.endButton = Utils.castView(view, R.id.endButton, "field 'endButton'", Button.class);
    view7f090bdc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as an ImageView, and its clicks close the dialog through the search_toolbar_back case.
    view = Utils.findRequiredView(source, R.id.search_toolbar_back, "field 'searchToolbarBack' and method 'onViewClicked'");
    target.searchToolbarBack = Utils.castView(view, R.id.search_toolbar_back, "field 'searchToolbarBack'", ImageView.class);
    view7f090370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Kept as a plain View, since no cast is requested.
    target.divideLine = Utils.findRequiredView(source, R.id.divideLine, "field 'divideLine'");
    target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", TextView.class);
    target.rightTextView = Utils.findRequiredViewAsType(source, R.id.rightTextView, "field 'rightTextView'", TextView.class);
    target.searchToolbar = Utils.findRequiredViewAsType(source, R.id.searchToolbar, "field 'searchToolbar'", RelativeLayout.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    target.title3 = Utils.findRequiredViewAsType(source, R.id.title3, "field 'title3'", TextView.class);
    target.deleteTextView = Utils.findRequiredViewAsType(source, R.id.deleteTextView, "field 'deleteTextView'", TextView.class);
    // A RelativeLayout serves as the click target here; its case clears only the time range.
    view = Utils.findRequiredView(source, R.id.deleteTimeLayout, "field 'deleteTimeLayout' and method 'onViewClicked'");
    target.deleteTimeLayout = Utils.castView(view, R.id.deleteTimeLayout, "field 'deleteTimeLayout'", RelativeLayout.class);
    view7f0906b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuthOrderFilterDialog target = this.target;
    // A second unbind throws here rather than dereferencing views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkGroup1 = null;
    target.checkGroup2 = null;
    target.reset = null;
    target.confirmFilter = null;
    target.checkGroup3 = null;
    target.startButton = null;
    target.endButton = null;
    target.searchToolbarBack = null;
    target.divideLine = null;
    target.filter = null;
    target.rightTextView = null;
    target.searchToolbar = null;
    target.title1 = null;
    target.title2 = null;
    target.title3 = null;
    target.deleteTextView = null;
    target.deleteTimeLayout = null;

    // Removing each listener stops the views from calling into a dialog whose fields are now null.
    view7f090bde.setOnClickListener(null);
    view7f090bde = null;
    view7f090bd1.setOnClickListener(null);
    view7f090bd1 = null;
    view7f090bea.setOnClickListener(null);
    view7f090bea = null;
    view7f090bdc.setOnClickListener(null);
    view7f090bdc = null;
    view7f090370.setOnClickListener(null);
    view7f090370 = null;
    view7f0906b0.setOnClickListener(null);
    view7f0906b0 = null;
  }
}
