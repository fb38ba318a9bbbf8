/*
 * Binds the popup's recycler view and title text to a MultiItemWrapperWindow.ViewHolder by id from
 * a source view, and clears both fields on unbind; each lookup throws if its id is missing from
 * source.
 */
package com.app.jagles.sdk.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jagles.R;
import com.app.jagles.sdk.widget.JARecyclerView;

public class MultiItemWrapperWindow$ViewHolder_ViewBinding implements Unbinder {
  private MultiItemWrapperWindow.ViewHolder target;

  public MultiItemWrapperWindow$ViewHolder_ViewBinding(MultiItemWrapperWindow.ViewHolder target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.popup_recycler_view, "field 'recyclerView'", JARecyclerView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.popup_title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MultiItemWrapperWindow.ViewHolder target = this.target;
    // A second unbind call fails here, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.titleTv = null;
  }
}
