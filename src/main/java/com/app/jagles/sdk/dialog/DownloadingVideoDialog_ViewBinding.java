/*
 * Binds the six TextViews of DownloadingVideoDialog to views in its layout and wires the cancel
 * text to onClickedCancel. ButterKnife.bind on the dialog creates this binding, and unbind()
 * reverses every assignment.
 */
package com.app.jagles.sdk.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.R;

public class DownloadingVideoDialog_ViewBinding implements Unbinder {
  private DownloadingVideoDialog target;

  private View cancelTvView;

  public DownloadingVideoDialog_ViewBinding(DownloadingVideoDialog target) {
    // The dialog's window decor view is used as the root for the id lookups, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public DownloadingVideoDialog_ViewBinding(final DownloadingVideoDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, so a
    // layout change that drops one of these ids fails at bind time.
    target.videoNumberTv = Utils.findRequiredViewAsType(source, R.id.video_number_tv, "field 'videoNumberTv'", TextView.class);
    target.speedTv = Utils.findRequiredViewAsType(source, R.id.speed_tv, "field 'speedTv'", TextView.class);
    target.videoDownloadingTv = Utils.findRequiredViewAsType(source, R.id.video_downloading_tv, "field 'videoDownloadingTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dialog_cancel_tv, "field 'cancelTv' and method 'onClickedCancel'");
    target.cancelTv = Utils.castView(view, R.id.dialog_cancel_tv, "field 'cancelTv'", TextView.class);
    cancelTvView = view;
    // The debouncing listener ignores a second tap that arrives before it re-enables itself, so a
    // quick double tap requests cancellation only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedCancel();
      }
    });
    target.progressTv = Utils.findRequiredViewAsType(source, R.id.progress_tv, "field 'progressTv'", TextView.class);
    target.videoNameTv = Utils.findRequiredViewAsType(source, R.id.video_name_tv, "field 'videoNameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    DownloadingVideoDialog target = this.target;
    // A second unbind is rejected instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoNumberTv = null;
    target.speedTv = null;
    target.videoDownloadingTv = null;
    target.cancelTv = null;
    target.progressTv = null;
    target.videoNameTv = null;

    // Removing the listener drops the view's reference to the anonymous class, which holds the
    // dialog.
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
  }
}
