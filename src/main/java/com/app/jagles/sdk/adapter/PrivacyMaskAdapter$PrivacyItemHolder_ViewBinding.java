/*
 * Connects the eight TextViews of a privacy-mask row to the fields of
 * PrivacyMaskAdapter.PrivacyItemHolder. It also sends taps on the edit label to the holder's
 * onEdit. Each view is found by id under the row root and cast to TextView; if an id is missing or
 * has another type, binding throws. Only the edit label gets a listener, and its view is kept here
 * so unbind can detach it. Calling unbind a second time throws.
 */
package com.app.jagles.sdk.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.R;

public class PrivacyMaskAdapter$PrivacyItemHolder_ViewBinding implements Unbinder {
  private PrivacyMaskAdapter.PrivacyItemHolder target;

  /**
   * The one clickable view, saved so unbind can remove its listener once target.maskEditTv is
   * null.
   */
  private View maskEditTvView;

  @UiThread
  public PrivacyMaskAdapter$PrivacyItemHolder_ViewBinding(PrivacyMaskAdapter.PrivacyItemHolder target, View source) {
    this.target = target;

    View view;
    // Views are bound in a fixed order, and an exception partway through leaves the earlier fields
    // set on the holder.
    view = Utils.findRequiredView(source, R.id.privacy_mask_title_tv, "field 'maskTitleTv'");
    target.maskTitleTv = Utils.castView(view, R.id.privacy_mask_title_tv, "field 'maskTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.privacy_mask_edit_tv, "field 'maskEditTv' and method 'onEdit'");
    target.maskEditTv = Utils.castView(view, R.id.privacy_mask_edit_tv, "field 'maskEditTv'", TextView.class);
    maskEditTvView = view;
    // Debounced, so a quick double tap on the edit label calls onEdit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_mask_location_title_tv, "field 'maskLocationTitleTv'");
    target.maskLocationTitleTv = Utils.castView(view, R.id.privacy_mask_location_title_tv, "field 'maskLocationTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.privacy_mask_location_tv, "field 'maskLocationTv'");
    target.maskLocationTv = Utils.castView(view, R.id.privacy_mask_location_tv, "field 'maskLocationTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.privacy_mask_height_title_tv, "field 'maskHeightTitleTv'");
    target.maskHeightTitleTv = Utils.castView(view, R.id.privacy_mask_height_title_tv, "field 'maskHeightTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.privacy_mask_height_tv, "field 'maskHeightTv'");
    target.maskHeightTv = Utils.castView(view, R.id.privacy_mask_height_tv, "field 'maskHeightTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.privacy_mask_width_title_tv, "field 'maskWidthTitleTv'");
    target.maskWidthTitleTv = Utils.castView(view, R.id.privacy_mask_width_title_tv, "field 'maskWidthTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.privacy_mask_width_tv, "field 'maskWidthTv'");
    target.maskWidthTv = Utils.castView(view, R.id.privacy_mask_width_tv, "field 'maskWidthTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyMaskAdapter.PrivacyItemHolder target = this.target;
    // Clearing target first makes any later unbind call fail fast on the null check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.maskTitleTv = null;
    target.maskEditTv = null;
    target.maskLocationTitleTv = null;
    target.maskLocationTv = null;
    target.maskHeightTitleTv = null;
    target.maskHeightTv = null;
    target.maskWidthTitleTv = null;
    target.maskWidthTv = null;

    // Detaching the listener drops the anonymous class's reference to the holder.
    maskEditTvView.setOnClickListener(null);
    maskEditTvView = null;
  }
}
