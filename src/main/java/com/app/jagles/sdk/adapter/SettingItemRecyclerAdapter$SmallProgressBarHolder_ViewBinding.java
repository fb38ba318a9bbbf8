/*
 * Butter Knife binding for SmallProgressBarHolder: it fills the two title TextViews, the SeekBar
 * and the refresh TextView from the row view, and wires debounced clicks on the refresh text to
 * onClickContent. unbind nulls the four fields, then uses the separately held refresh view to
 * remove its listener.
 */
package com.app.jagles.sdk.adapter;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.R;
import com.app.jagles.sdk.adapter.SettingItemRecyclerAdapter.SmallProgressBarHolder;

public class SettingItemRecyclerAdapter$SmallProgressBarHolder_ViewBinding implements Unbinder {
  private SmallProgressBarHolder target;

  private View refreshTvListenerView;

  @UiThread
  public SettingItemRecyclerAdapter$SmallProgressBarHolder_ViewBinding(
      final SmallProgressBarHolder target, View source) {
    this.target = target;

    View view;
    target.firstTitleTv = Utils.findRequiredViewAsType(source, R.id.first_title_tv, "field 'firstTitleTv'", TextView.class);
    target.secondTitleTv = Utils.findRequiredViewAsType(source, R.id.second_title_tv, "field 'secondTitleTv'", TextView.class);
    // The progress field is a SeekBar; the holder makes it display-only by consuming its touch
    // events after this binding runs.
    target.flowProgressPb = Utils.findRequiredViewAsType(source, R.id.flow_progress_pb, "field 'flowProgressPb'", SeekBar.class);
    // The refresh text is the only clickable view in this row, so it is both cast into a field and
    // kept for unbinding.
    view = Utils.findRequiredView(source, R.id.refresh_tv, "field 'refreshTv' and method 'onClickContent'");
    target.refreshTv = Utils.castView(view, R.id.refresh_tv, "field 'refreshTv'", TextView.class);
    refreshTvListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallProgressBarHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstTitleTv = null;
    target.secondTitleTv = null;
    target.flowProgressPb = null;
    target.refreshTv = null;

    refreshTvListenerView.setOnClickListener(null);
    refreshTvListenerView = null;
  }
}
