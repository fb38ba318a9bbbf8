/*
 * Connects ShareFragment's fields to its layout and routes clicks on the copy-link, WeChat,
 * Moments and save-locally buttons to the fragment's single onViewClicked method. onViewClicked
 * receives the clicked view and has to tell the buttons apart by it. Each clickable view is kept
 * in a field of this class so unbind can detach its listener. Like the other bindings, the
 * constructor runs once before the fields are used, and unbind works only once.
 */
package com.gt.magicbox.app.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;
import com.gt.magicbox.widget.LoadingLayout;

public class ShareFragment_ViewBinding implements Unbinder {
  private ShareFragment target;

  /**
   * This and the next three views are kept only so unbind can remove their click listeners; only
   * the copy-link view is also a field on the fragment.
   */
  private View shareCopyUrlView;

  private View shareWechatView;

  private View shareMomentView;

  private View shareSaveLocalView;

  @UiThread
  public ShareFragment_ViewBinding(final ShareFragment target, View source) {
    this.target = target;

    View view;
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.share_loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    // One lookup serves both the field and the click handler, so the error text for a missing id
    // names both.
    view = Utils.findRequiredView(source, R.id.share_copy_url, "field 'shareCopyUrl' and method 'onViewClicked'");
    target.shareCopyUrl = Utils.castView(view, R.id.share_copy_url, "field 'shareCopyUrl'", LinearLayout.class);
    shareCopyUrlView = view;
    // ButterKnife's debouncing listener damps rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", ImageView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.overlap_pager, "field 'pager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.share_wechat, "method 'onViewClicked'");
    shareWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_moment, "method 'onViewClicked'");
    shareMomentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_save_local, "method 'onViewClicked'");
    shareSaveLocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareFragment target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;
    target.shareCopyUrl = null;
    target.parent = null;
    target.pager = null;

    // The anonymous listeners capture the fragment, so detaching them also stops clicks from
    // reaching it after unbind.
    shareCopyUrlView.setOnClickListener(null);
    shareCopyUrlView = null;
    shareWechatView.setOnClickListener(null);
    shareWechatView = null;
    shareMomentView.setOnClickListener(null);
    shareMomentView = null;
    shareSaveLocalView.setOnClickListener(null);
    shareSaveLocalView = null;
  }
}
