/*
 * Connects the ten view fields of a Template4Holder to views in its inflated layout, and clears
 * them on unbind. Every lookup is required and type-checked by ButterKnife, so a missing id or a
 * mismatched view type throws IllegalStateException at construction, naming the field. unbind
 * nulls its target reference before the fields, so it can run only once. The fields listed here
 * must match the @BindView fields in Template4Holder.
 */
package com.gt.magicbox.app.push.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class MessageInfoAdapter$Template4Holder_ViewBinding implements Unbinder {
  /**
   * Holds the holder from construction until unbind; null afterwards.
   */
  private MessageInfoAdapter.Template4Holder target;

  public MessageInfoAdapter$Template4Holder_ViewBinding(MessageInfoAdapter.Template4Holder target,
      View source) {
    this.target = target;

    target.timeTitle = Utils.findRequiredViewAsType(source, R.id.timeTitle, "field 'timeTitle'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    target.kvRecyclerView = Utils.findRequiredViewAsType(source, R.id.kvRecyclerView, "field 'kvRecyclerView'", RecyclerView.class);
    // Declared as a plain View in the holder, so the lookup does not cast.
    target.bottomDivideLine = Utils.findRequiredView(source, R.id.bottomDivideLine, "field 'bottomDivideLine'");
    target.lookInfoTextView = Utils.findRequiredViewAsType(source, R.id.lookInfoTextView, "field 'lookInfoTextView'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.urlLayout = Utils.findRequiredViewAsType(source, R.id.urlLayout, "field 'urlLayout'", RelativeLayout.class);
    target.recycleUnreadTv = Utils.findRequiredViewAsType(source, R.id.main_msg_recycle_unread_tv, "field 'recycleUnreadTv'", TextView.class);
    target.recycleMoreIv = Utils.findRequiredViewAsType(source, R.id.main_msg_recycle_more_iv, "field 'recycleMoreIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    MessageInfoAdapter.Template4Holder target = this.target;
    // After the first unbind the target is null, so a repeated call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTitle = null;
    target.title = null;
    target.subtitle = null;
    target.kvRecyclerView = null;
    target.bottomDivideLine = null;
    target.lookInfoTextView = null;
    target.cardView = null;
    target.urlLayout = null;
    target.recycleUnreadTv = null;
    target.recycleMoreIv = null;
  }
}
