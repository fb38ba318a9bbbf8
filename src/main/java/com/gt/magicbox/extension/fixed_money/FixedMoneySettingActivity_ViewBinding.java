/*
 * Connects FixedMoneySettingActivity's recyclerView field to the XCRecyclerView with id
 * recyclerView, looked up under the window's decor view unless another root is given. unbind
 * clears both the field and the stored target, so a second call throws IllegalStateException.
 */
package com.gt.magicbox.extension.fixed_money;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;
import com.gt.magicbox.widget.XCRecyclerView;

public class FixedMoneySettingActivity_ViewBinding implements Unbinder {
  private FixedMoneySettingActivity target;

  @UiThread
  public FixedMoneySettingActivity_ViewBinding(FixedMoneySettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FixedMoneySettingActivity_ViewBinding(FixedMoneySettingActivity target, View source) {
    this.target = target;

    // The lookup fails if the view is absent or is not an XCRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XCRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FixedMoneySettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
