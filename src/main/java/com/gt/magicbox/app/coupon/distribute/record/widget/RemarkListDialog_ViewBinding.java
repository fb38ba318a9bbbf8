/*
 * Finds the dialog's title, add icon and recycler view in its window's decor view and assigns them
 * to its fields; unbind nulls them again.
 */
package com.gt.magicbox.app.coupon.distribute.record.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class RemarkListDialog_ViewBinding implements Unbinder {
  private RemarkListDialog target;

  @UiThread
  public RemarkListDialog_ViewBinding(RemarkListDialog target) {
    // The content view must already be set; RemarkListDialog binds right after setContentView in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemarkListDialog_ViewBinding(RemarkListDialog target, View source) {
    this.target = target;

    // Each lookup is required and throws with the quoted description if the layout lacks the id.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.addIcon = Utils.findRequiredViewAsType(source, R.id.addIcon, "field 'addIcon'", ImageView.class);
    target.reasonRecyclerView = Utils.findRequiredViewAsType(source, R.id.reasonRecyclerView, "field 'reasonRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemarkListDialog target = this.target;
    // No listeners are set here, so unbind only nulls fields; calling it a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.addIcon = null;
    target.reasonRecyclerView = null;
  }
}
