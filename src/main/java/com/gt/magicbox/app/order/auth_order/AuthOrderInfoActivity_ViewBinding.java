/*
 * Connects AuthOrderInfoActivity's view fields to its layout and sends two clicks to
 * onViewClicked, in the ButterKnife binding form that ButterKnife.bind(this) in onCreate uses. The
 * constructor looks up each required view by id and casts it to the field type. It keeps the two
 * clickable views so unbind can detach their listeners. unbind nulls every field and works once; a
 * second call throws.
 */
package com.gt.magicbox.app.order.auth_order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class AuthOrderInfoActivity_ViewBinding implements Unbinder {
  private AuthOrderInfoActivity target;

  /**
   * Held only so unbind can remove the click listener; the field of the same view on the activity
   * is nulled separately.
   */
  private View searchToolbarBackClickView;

  private View rightTextViewClickView;

  /**
   * Uses the window's decor view as the search root, so it must run after setContentView, as
   * onCreate does.
   */
  public AuthOrderInfoActivity_ViewBinding(AuthOrderInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthOrderInfoActivity_ViewBinding(final AuthOrderInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.infoIcon = Utils.findRequiredViewAsType(source, R.id.infoIcon, "field 'infoIcon'", ImageView.class);
    target.payType = Utils.findRequiredViewAsType(source, R.id.payType, "field 'payType'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.moneyLayout = Utils.findRequiredViewAsType(source, R.id.moneyLayout, "field 'moneyLayout'", RelativeLayout.class);
    target.keyValueView = Utils.findRequiredViewAsType(source, R.id.keyValueView, "field 'keyValueView'", RecyclerView.class);
    target.payingTip1 = Utils.findRequiredViewAsType(source, R.id.payingTip1, "field 'payingTip1'", TextView.class);
    target.payingTip2 = Utils.findRequiredViewAsType(source, R.id.payingTip2, "field 'payingTip2'", TextView.class);
    target.payingLayout = Utils.findRequiredViewAsType(source, R.id.payingLayout, "field 'payingLayout'", LinearLayout.class);
    target.bottomButtonLayout = Utils.findRequiredViewAsType(source, R.id.bottomButtonLayout, "field 'bottomButtonLayout'", LinearLayout.class);
    // Looked up once as a plain View because the same view is both a field and a click source,
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.search_toolbar_back, "field 'searchToolbarBack' and method 'onViewClicked'");
    target.searchToolbarBack = Utils.castView(view, R.id.search_toolbar_back, "field 'searchToolbarBack'", ImageView.class);
    searchToolbarBackClickView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled on the
    // main thread, so a double tap finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.divideLine = Utils.findRequiredView(source, R.id.divideLine, "field 'divideLine'");
    target.key1 = Utils.findRequiredViewAsType(source, R.id.key1, "field 'key1'", TextView.class);
    target.key2 = Utils.findRequiredViewAsType(source, R.id.key2, "field 'key2'", TextView.class);
    target.countLayout = Utils.findRequiredViewAsType(source, R.id.countLayout, "field 'countLayout'", RelativeLayout.class);
    target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", TextView.class);
    target.leftWhiteButton = Utils.findRequiredViewAsType(source, R.id.leftWhiteButton, "field 'leftWhiteButton'", Button.class);
    target.rightRedButton = Utils.findRequiredViewAsType(source, R.id.rightRedButton, "field 'rightRedButton'", Button.class);
    target.value1 = Utils.findRequiredViewAsType(source, R.id.value1, "field 'value1'", TextView.class);
    target.value2 = Utils.findRequiredViewAsType(source, R.id.value2, "field 'value2'", TextView.class);
    target.moneyKey = Utils.findRequiredViewAsType(source, R.id.moneyKey, "field 'moneyKey'", TextView.class);
    // rightTextView is wired to the same onViewClicked, whose switch has no case for this id.
    view = Utils.findRequiredView(source, R.id.rightTextView, "field 'rightTextView' and method 'onViewClicked'");
    target.rightTextView = Utils.castView(view, R.id.rightTextView, "field 'rightTextView'", TextView.class);
    rightTextViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AuthOrderInfoActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoIcon = null;
    target.payType = null;
    target.titleLayout = null;
    target.money = null;
    target.moneyLayout = null;
    target.keyValueView = null;
    target.payingTip1 = null;
    target.payingTip2 = null;
    target.payingLayout = null;
    target.bottomButtonLayout = null;
    target.searchToolbarBack = null;
    target.divideLine = null;
    target.key1 = null;
    target.key2 = null;
    target.countLayout = null;
    target.filter = null;
    target.leftWhiteButton = null;
    target.rightRedButton = null;
    target.value1 = null;
    target.value2 = null;
    target.moneyKey = null;
    target.rightTextView = null;

    // Removing the listeners drops the anonymous listeners that capture target, so these views no
    // longer route clicks to the activity.
    searchToolbarBackClickView.setOnClickListener(null);
    searchToolbarBackClickView = null;
    rightTextViewClickView.setOnClickListener(null);
    rightTextViewClickView = null;
  }
}
