/*
 * Binds RecordListMainFragment's tab layout and content frame by id through ButterKnife; each
 * lookup throws if the id is missing or the view is of another type. unbind nulls both fields and
 * throws on a second call, since target is cleared the first time.
 */
package com.gt.magicbox.app.coupon.distribute.record;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.gt.magicbox.R;

public class RecordListMainFragment_ViewBinding implements Unbinder {
  private RecordListMainFragment target;

  public RecordListMainFragment_ViewBinding(RecordListMainFragment target, View source) {
    this.target = target;

    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.contain = Utils.findRequiredViewAsType(source, R.id.contain, "field 'contain'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    RecordListMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTabLayout = null;
    target.contain = null;
  }
}
