/*
 * Connects each view field of a Template1Holder to its view in an inflated item layout, and later
 * disconnects them. The constructor looks up each id under the source view and stores it in the
 * matching holder field. ButterKnife's findRequiredViewAsType throws IllegalStateException when an
 * id is missing or the view has the wrong type, and its message names the field. unbind clears the
 * stored target first, so a second call fails. It then nulls every field, so the holder stops
 * pointing at views. The ids and fields here must match the @BindView annotations in
 * Template1Holder.
 */
package com.gt.magicbox.app.push.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

public class MessageInfoAdapter$Template1Holder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how unbind detects that the
   * bindings were already cleared.
   */
  private MessageInfoAdapter.Template1Holder target;

  public MessageInfoAdapter$Template1Holder_ViewBinding(MessageInfoAdapter.Template1Holder target,
      View source) {
    this.target = target;

    target.timeTitle = Utils.findRequiredViewAsType(source, R.id.timeTitle, "field 'timeTitle'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    target.ratingKey = Utils.findRequiredViewAsType(source, R.id.ratingKey, "field 'ratingKey'", TextView.class);
    target.commentKey = Utils.findRequiredViewAsType(source, R.id.commentKey, "field 'commentKey'", TextView.class);
    target.commentValue = Utils.findRequiredViewAsType(source, R.id.commentValue, "field 'commentValue'", TextView.class);
    // The field is declared as a plain View, so the lookup needs no type cast.
    target.bottomDivideLine = Utils.findRequiredView(source, R.id.bottomDivideLine, "field 'bottomDivideLine'");
    target.lookInfoTextView = Utils.findRequiredViewAsType(source, R.id.lookInfoTextView, "field 'lookInfoTextView'", TextView.class);
    target.moreLayout = Utils.findRequiredViewAsType(source, R.id.moreLayout, "field 'moreLayout'", RelativeLayout.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", SimpleRatingBar.class);
    target.ratingValue = Utils.findRequiredViewAsType(source, R.id.ratingValue, "field 'ratingValue'", TextView.class);
    // The badge and the more icon use the main_msg_recycle_* ids rather than ids named after their
    // fields, so renaming either one means changing it both here and in the holder's annotation.
    target.recycleUnreadTv = Utils.findRequiredViewAsType(source, R.id.main_msg_recycle_unread_tv, "field 'recycleUnreadTv'", TextView.class);
    target.recycleMoreIv = Utils.findRequiredViewAsType(source, R.id.main_msg_recycle_more_iv, "field 'recycleMoreIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    MessageInfoAdapter.Template1Holder target = this.target;
    // Reading and clearing the target before touching any field makes a repeated unbind throw
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTitle = null;
    target.title = null;
    target.subtitle = null;
    target.ratingKey = null;
    target.commentKey = null;
    target.commentValue = null;
    target.bottomDivideLine = null;
    target.lookInfoTextView = null;
    target.moreLayout = null;
    target.cardView = null;
    target.ratingBar = null;
    target.ratingValue = null;
    target.recycleUnreadTv = null;
    target.recycleMoreIv = null;
  }
}
