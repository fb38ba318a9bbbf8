/*
 * Looks up the loading layout and the recycler view by id from a root view, by default the
 * window's decor view, and assigns them to the activity. unbind nulls both fields and may be
 * called only once.
 */
package com.gt.magicbox.app.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;

import com.gt.magicbox.R;
import com.gt.magicbox.widget.LoadingLayout;

public class MainMsgSettingActivity_ViewBinding implements Unbinder {
  private MainMsgSettingActivity target;

  public MainMsgSettingActivity_ViewBinding(MainMsgSettingActivity target) {
    // The decor view only contains these ids once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public MainMsgSettingActivity_ViewBinding(MainMsgSettingActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or of another type; the quoted field name appears in the error.
    target.mainMsgSettingLoading = Utils.findRequiredViewAsType(source, R.id.main_msg_setting_loading, "field 'mainMsgSettingLoading'", LoadingLayout.class);
    target.mainMsgSettingRv = Utils.findRequiredViewAsType(source, R.id.main_msg_setting_rv, "field 'mainMsgSettingRv'", LQRRecyclerView.class);
  }

  @Override
  public void unbind() {
    MainMsgSettingActivity target = this.target;
    // Guards against a second unbind, which would otherwise clear already-released bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainMsgSettingLoading = null;
    target.mainMsgSettingRv = null;
  }
}
