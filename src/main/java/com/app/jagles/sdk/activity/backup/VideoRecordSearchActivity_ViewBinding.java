/*
 * Connects VideoRecordSearchActivity to its layout. Twelve activity fields are looked up and cast
 * to their view types, and four of those views also forward clicks to the activity's onClickBack,
 * cancel, selectAll and download methods. Every lookup happens in the constructor, so a missing id
 * fails when binding rather than on the first click. unbind clears all twelve fields and then
 * removes the four listeners held in this class's own view fields, and it can succeed only once.
 */
package com.app.jagles.sdk.activity.backup;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.R;
import com.app.jagles.sdk.widget.JARecyclerView;

public class VideoRecordSearchActivity_ViewBinding implements Unbinder {
  private VideoRecordSearchActivity target;

  /**
   * These four fields keep the clickable views only so that unbind can remove their listeners. The
   * activity's own references are cleared separately.
   */
  private View view7f0900d8;

  private View view7f0900db;

  private View view7f0900dc;

  private View view7f0900ce;

  public VideoRecordSearchActivity_ViewBinding(VideoRecordSearchActivity target) {
    // Binds against the decor view, which requires setContentView to have run already.
    this(target, target.getWindow().getDecorView());
  }

  public VideoRecordSearchActivity_ViewBinding(final VideoRecordSearchActivity target,
      View source) {
    this.target = target;

    View view;
    target.mJARecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mJARecyclerView'", JARecyclerView.class);
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "field 'backFl' and method 'onClickBack'");
    target.backFl = Utils.castView(view, R.id.common_title_back_fl, "field 'backFl'", FrameLayout.class);
    view7f0900d8 = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap on the back frame does
    // not run onClickBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // The left frame both fills leftFl and passes the tapped view to cancel.
    view = Utils.findRequiredView(source, R.id.common_title_left_fl, "field 'leftFl' and method 'cancel'");
    target.leftFl = Utils.castView(view, R.id.common_title_left_fl, "field 'leftFl'", FrameLayout.class);
    view7f0900db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel(p0);
      }
    });
    target.leftTv = Utils.findRequiredViewAsType(source, R.id.common_title_left_tv, "field 'leftTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.downloadIv = Utils.findRequiredViewAsType(source, R.id.item_download_iv, "field 'downloadIv'", ImageView.class);
    target.downloadTv = Utils.findRequiredViewAsType(source, R.id.item_download_tv, "field 'downloadTv'", TextView.class);
    // rightFl is bound without a listener. The selectAll click is attached to rightTv below.
    target.rightFl = Utils.findRequiredViewAsType(source, R.id.common_title_right_fl, "field 'rightFl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.common_title_right_tv, "field 'rightTv' and method 'selectAll'");
    target.rightTv = Utils.castView(view, R.id.common_title_right_tv, "field 'rightTv'", TextView.class);
    view7f0900dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAll(p0);
      }
    });
    target.mPrompt = Utils.findRequiredViewAsType(source, R.id.prompt_ll, "field 'mPrompt'", LinearLayout.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'mEmptyTv'", TextView.class);
    // The whole bottom card acts as the download button: a tap anywhere on it calls download with
    // the card as its argument.
    view = Utils.findRequiredView(source, R.id.bottom_cv, "field 'mBottomCard' and method 'download'");
    target.mBottomCard = Utils.castView(view, R.id.bottom_cv, "field 'mBottomCard'", CardView.class);
    view7f0900ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.download(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoRecordSearchActivity target = this.target;
    // The first unbind nulls target, so calling unbind again throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJARecyclerView = null;
    target.backFl = null;
    target.leftFl = null;
    target.leftTv = null;
    target.statusTv = null;
    target.downloadIv = null;
    target.downloadTv = null;
    target.rightFl = null;
    target.rightTv = null;
    target.mPrompt = null;
    target.mEmptyTv = null;
    target.mBottomCard = null;

    // Removing the listeners means these views no longer reach the activity through their click
    // handlers after unbinding.
    view7f0900d8.setOnClickListener(null);
    view7f0900d8 = null;
    view7f0900db.setOnClickListener(null);
    view7f0900db = null;
    view7f0900dc.setOnClickListener(null);
    view7f0900dc = null;
    view7f0900ce.setOnClickListener(null);
    view7f0900ce = null;
  }
}
