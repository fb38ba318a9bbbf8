/*
 * Binds the single state label of AppWeChatAuthSettingActivity and makes it clickable. The
 * constructor finds the view by id, stores it in the activity's field and attaches a debouncing
 * listener that calls the no-argument onViewClicked, so the label serves as the grant and revoke
 * button. unbind clears the field and the listener; a second call throws.
 */
package com.gt.magicbox.app.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class AppWeChatAuthSettingActivity_ViewBinding implements Unbinder {
  private AppWeChatAuthSettingActivity target;

  private View appWeChatAuthSettingAuthStateTvView;

  public AppWeChatAuthSettingActivity_ViewBinding(AppWeChatAuthSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppWeChatAuthSettingActivity_ViewBinding(final AppWeChatAuthSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // The view must exist in the layout, or binding fails with the quoted description in its
    // message.
    view = Utils.findRequiredView(source, R.id.app_wechat_auth_setting_auth_state_tv, "field 'appWeChatAuthSettingAuthStateTv' and method 'onViewClicked'");
    target.appWeChatAuthSettingAuthStateTv = Utils.castView(view, R.id.app_wechat_auth_setting_auth_state_tv, "field 'appWeChatAuthSettingAuthStateTv'", TextView.class);
    appWeChatAuthSettingAuthStateTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AppWeChatAuthSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appWeChatAuthSettingAuthStateTv = null;

    appWeChatAuthSettingAuthStateTvView.setOnClickListener(null);
    appWeChatAuthSettingAuthStateTvView = null;
  }
}
