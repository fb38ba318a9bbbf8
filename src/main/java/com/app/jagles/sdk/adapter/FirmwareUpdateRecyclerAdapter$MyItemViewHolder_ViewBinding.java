/*
 * Binds the firmware row holder's fields to the views in its row and sends taps on the choose icon
 * to the holder's onClickItemChoose; unbind releases all of it. The constructor runs once per
 * holder, through ButterKnife.bind in the holder's constructor. unbind may run only once after
 * that.
 */
package com.app.jagles.sdk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.R;
import com.app.jagles.sdk.widget.HorizontalProgressBar;

public class FirmwareUpdateRecyclerAdapter$MyItemViewHolder_ViewBinding implements Unbinder {
  private FirmwareUpdateRecyclerAdapter.MyItemViewHolder target;

  /**
   * Keeps the choose icon so that unbind can detach the click listener set on it.
   */
  private View view7f08065b;

  @UiThread
  public FirmwareUpdateRecyclerAdapter$MyItemViewHolder_ViewBinding(
      final FirmwareUpdateRecyclerAdapter.MyItemViewHolder target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'titleTv'", TextView.class);
    target.descriptionTv = Utils.findRequiredViewAsType(source, R.id.item_description_tv, "field 'descriptionTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.item_content_tv, "field 'contentTv'", TextView.class);
    // The choose icon is both a field and a click target, so it is looked up once, cast, and kept
    // before the listener is attached.
    view = Utils.findRequiredView(source, R.id.item_choose_iv, "field 'chooseIv' and method 'onClickItemChoose'");
    target.chooseIv = Utils.castView(view, R.id.item_choose_iv, "field 'chooseIv'", ImageView.class);
    view7f08065b = view;
    // The debouncing listener drops taps that arrive in quick succession, so a fast double tap
    // reaches onClickItemChoose only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItemChoose(p0);
      }
    });
    target.loadingIv = Utils.findRequiredViewAsType(source, R.id.item_loading_iv, "field 'loadingIv'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.item_update_progressBar, "field 'progressBar'", HorizontalProgressBar.class);
  }

  @Override
  public void unbind() {
    FirmwareUpdateRecyclerAdapter.MyItemViewHolder target = this.target;
    // A second call to unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.descriptionTv = null;
    target.contentTv = null;
    target.chooseIv = null;
    target.loadingIv = null;
    target.progressBar = null;

    // Removing the listener stops a later tap from calling into a holder whose fields are now
    // null.
    view7f08065b.setOnClickListener(null);
    view7f08065b = null;
  }
}
