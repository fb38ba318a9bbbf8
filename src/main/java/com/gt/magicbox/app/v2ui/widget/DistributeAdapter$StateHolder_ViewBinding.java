/*
 * Looks up the icon, title, tip and itemView views of a DistributeAdapter row by id and stores
 * them in its holder. Binding fails at once if any view is missing or has the wrong type. The
 * holder's itemView field hides ViewHolder's own itemView, and here it receives the RelativeLayout
 * with id itemView. unbind clears all four references and throws IllegalStateException if it is
 * called again.
 */
package com.gt.magicbox.app.v2ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class DistributeAdapter$StateHolder_ViewBinding implements Unbinder {
  private DistributeAdapter.StateHolder target;

  public DistributeAdapter$StateHolder_ViewBinding(DistributeAdapter.StateHolder target,
      View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.itemView = Utils.findRequiredViewAsType(source, R.id.itemView, "field 'itemView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DistributeAdapter.StateHolder target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
    target.tip = null;
    target.itemView = null;
  }
}
