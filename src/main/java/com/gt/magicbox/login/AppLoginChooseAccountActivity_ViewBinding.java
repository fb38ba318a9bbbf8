/*
 * Looks up the activity's recycler view by id and assigns it to appLoginChooseAccountRv. unbind
 * clears the field and throws if called a second time.
 */
package com.gt.magicbox.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;

import com.gt.magicbox.R;

public class AppLoginChooseAccountActivity_ViewBinding implements Unbinder {
  private AppLoginChooseAccountActivity target;

  public AppLoginChooseAccountActivity_ViewBinding(AppLoginChooseAccountActivity target) {
    // Uses the window's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  public AppLoginChooseAccountActivity_ViewBinding(AppLoginChooseAccountActivity target,
      View source) {
    this.target = target;

    target.appLoginChooseAccountRv = Utils.findRequiredViewAsType(source, R.id.app_login_choose_account_rv, "field 'appLoginChooseAccountRv'", LQRRecyclerView.class);
  }

  @Override
  public void unbind() {
    AppLoginChooseAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the recycler field is cleared, because no click listeners were set here.
    target.appLoginChooseAccountRv = null;
  }
}
