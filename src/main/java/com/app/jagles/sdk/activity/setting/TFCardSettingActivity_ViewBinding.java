/*
 * Binds TFCardSettingActivity's refresh layout, list and right title frame, which is stored as
 * mBackFl. It also routes clicks on the title's back frame to onClickBack. The back frame gets no
 * field and is kept here only so unbind can remove its listener. Both constructors look views up
 * under a root view, and unbind may run only once.
 */
package com.app.jagles.sdk.activity.setting;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jagles.R;

public class TFCardSettingActivity_ViewBinding implements Unbinder {
  private TFCardSettingActivity target;

  private View view7f070262;

  public TFCardSettingActivity_ViewBinding(TFCardSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TFCardSettingActivity_ViewBinding(final TFCardSettingActivity target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mBackFl = Utils.findRequiredViewAsType(source, R.id.common_title_right_fl, "field 'mBackFl'", FrameLayout.class);
    // The back frame is bound to a method only, so the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
    view7f070262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TFCardSettingActivity target = this.target;
    // Throws on a second call; the target is cleared before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mBackFl = null;

    // Detaching the listener drops the reference it captures to the activity.
    view7f070262.setOnClickListener(null);
    view7f070262 = null;
  }
}
