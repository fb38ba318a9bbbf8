/*
 * Connects the seven view fields of a Template2Holder to views in its inflated layout, and clears
 * them again on unbind. Any missing id or wrong view type makes ButterKnife throw
 * IllegalStateException naming the field. A second unbind throws because the target is nulled
 * first. This list must stay in step with the @BindView fields in Template2Holder.
 */
package com.gt.magicbox.app.push.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class MessageInfoAdapter$Template2Holder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private MessageInfoAdapter.Template2Holder target;

  public MessageInfoAdapter$Template2Holder_ViewBinding(MessageInfoAdapter.Template2Holder target,
      View source) {
    this.target = target;

    target.timeTitle = Utils.findRequiredViewAsType(source, R.id.timeTitle, "field 'timeTitle'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    // The unread badge and the more icon share their main_msg_recycle_* ids with the other three
    // template layouts.
    target.recycleUnreadTv = Utils.findRequiredViewAsType(source, R.id.main_msg_recycle_unread_tv, "field 'recycleUnreadTv'", TextView.class);
    target.recycleMoreIv = Utils.findRequiredViewAsType(source, R.id.main_msg_recycle_more_iv, "field 'recycleMoreIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    MessageInfoAdapter.Template2Holder target = this.target;
    // This guard makes unbind one-shot: the first call clears the target, and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTitle = null;
    target.title = null;
    target.subtitle = null;
    target.content = null;
    target.cardView = null;
    target.recycleUnreadTv = null;
    target.recycleMoreIv = null;
  }
}
