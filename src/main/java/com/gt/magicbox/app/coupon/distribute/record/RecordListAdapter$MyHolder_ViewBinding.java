/*
 * Binds the row views of RecordListAdapter.MyHolder by id through ButterKnife and clears them
 * again. The constructor looks up eleven views in the item layout and stores each in the matching
 * holder field. unbind nulls those same fields and drops the holder reference, so it can run only
 * once.
 */
package com.gt.magicbox.app.coupon.distribute.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class RecordListAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private RecordListAdapter.MyHolder target;

  public RecordListAdapter$MyHolder_ViewBinding(RecordListAdapter.MyHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the requested
    // class, so item_coupon_list must contain all eleven ids with these types.
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
    target.countTextView = Utils.findRequiredViewAsType(source, R.id.countTextView, "field 'countTextView'", TextView.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.redTag = Utils.findRequiredViewAsType(source, R.id.redTag, "field 'redTag'", TextView.class);
    target.yellowTag = Utils.findRequiredViewAsType(source, R.id.yellowTag, "field 'yellowTag'", TextView.class);
    target.greenTag = Utils.findRequiredViewAsType(source, R.id.greenTag, "field 'greenTag'", TextView.class);
    target.keyValueView = Utils.findRequiredViewAsType(source, R.id.keyValueView, "field 'keyValueView'", RecyclerView.class);
    target.editIcon = Utils.findRequiredViewAsType(source, R.id.editIcon, "field 'editIcon'", ImageView.class);
    target.packageIcon = Utils.findRequiredViewAsType(source, R.id.packageIcon, "field 'packageIcon'", TextView.class);
    target.filterLayout = Utils.findRequiredViewAsType(source, R.id.filterLayout, "field 'filterLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RecordListAdapter.MyHolder target = this.target;
    // A second call fails here, since the first call already cleared the holder reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateTextView = null;
    target.countTextView = null;
    target.headerLayout = null;
    target.title = null;
    target.redTag = null;
    target.yellowTag = null;
    target.greenTag = null;
    target.keyValueView = null;
    target.editIcon = null;
    target.packageIcon = null;
    target.filterLayout = null;
  }
}
