/*
 * Connects AccountActivity's fields and click handling to the views of its layout. The constructor
 * looks up each view by id in the source view and assigns the ones the activity keeps as fields.
 * It also attaches a debouncing listener that forwards every click to the activity's
 * onViewClicked(View), so one method receives all nine clickable rows and must tell them apart by
 * the clicked view. The clickable views are kept here too, so unbind can later detach their
 * listeners and drop the references in both directions. Binding must happen before any field is
 * used, and unbind may be called only once.
 */
package com.gt.magicbox.app.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

/**
 * Holds the activity and the nine clickable views from construction until unbind; the caller keeps
 * it as an Unbinder to release the bindings.
 */
public class AccountActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value is how unbind detects a second
   * call.
   */
  private AccountActivity target;

  /**
   * Each ...View field keeps a clickable view only so unbind can remove its listener; three of
   * them also back activity fields, and the other six exist only here.
   */
  private View phoneLayoutView;

  private View emailLayoutView;

  private View nameLayoutView;

  private View headLayoutView;

  private View sexLayoutView;

  private View dfChatDisplayInfoInsideLayoutView;

  private View dfChatAccountLayoutView;

  private View dfChatDisplayInfoLayoutView;

  private View accountWechatAuthRlView;

  public AccountActivity_ViewBinding(AccountActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is absent or the view is not of the
    // given class; the quoted text names the field in that error.
    target.personalIcon = Utils.findRequiredViewAsType(source, R.id.personalIcon, "field 'personalIcon'", ImageView.class);
    target.dfChatAccountString = Utils.findRequiredViewAsType(source, R.id.dfChatAccountString, "field 'dfChatAccountString'", TextView.class);
    target.accountValue = Utils.findRequiredViewAsType(source, R.id.accountValue, "field 'accountValue'", TextView.class);
    target.accountLayout = Utils.findRequiredViewAsType(source, R.id.accountLayout, "field 'accountLayout'", RelativeLayout.class);
    target.phoneKey = Utils.findRequiredViewAsType(source, R.id.phoneKey, "field 'phoneKey'", TextView.class);
    target.phoneRightArrow = Utils.findRequiredViewAsType(source, R.id.phoneRightArrow, "field 'phoneRightArrow'", ImageView.class);
    target.phoneValue = Utils.findRequiredViewAsType(source, R.id.phoneValue, "field 'phoneValue'", TextView.class);
    // The view is looked up once and used both for the field, via castView, and for the listener,
    // so the field and the clicked view are the same object.
    view = Utils.findRequiredView(source, R.id.phoneLayout, "field 'phoneLayout' and method 'onViewClicked'");
    target.phoneLayout = Utils.castView(view, R.id.phoneLayout, "field 'phoneLayout'", RelativeLayout.class);
    phoneLayoutView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, then passes the view to onViewClicked, which has to branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.emailValue = Utils.findRequiredViewAsType(source, R.id.emailValue, "field 'emailValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.emailLayout, "field 'emailLayout' and method 'onViewClicked'");
    target.emailLayout = Utils.castView(view, R.id.emailLayout, "field 'emailLayout'", RelativeLayout.class);
    emailLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.nameRightArrow = Utils.findRequiredViewAsType(source, R.id.nameRightArrow, "field 'nameRightArrow'", ImageView.class);
    target.nameValue = Utils.findRequiredViewAsType(source, R.id.nameValue, "field 'nameValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nameLayout, "field 'nameLayout' and method 'onViewClicked'");
    target.nameLayout = Utils.castView(view, R.id.nameLayout, "field 'nameLayout'", RelativeLayout.class);
    nameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sexValue = Utils.findRequiredViewAsType(source, R.id.sexValue, "field 'sexValue'", TextView.class);
    target.dfChatValue = Utils.findRequiredViewAsType(source, R.id.dfChatValue, "field 'dfChatValue'", TextView.class);
    target.dfChatLayout = Utils.findRequiredViewAsType(source, R.id.dfChatLayout, "field 'dfChatLayout'", LinearLayout.class);
    // From here on the views get only a listener and no activity field, so the lookup uses the
    // plain required-view call and the message names only the method.
    view = Utils.findRequiredView(source, R.id.headLayout, "method 'onViewClicked'");
    headLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sexLayout, "method 'onViewClicked'");
    sexLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dfChatDisplayInfoInsideLayout, "method 'onViewClicked'");
    dfChatDisplayInfoInsideLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dfChatAccountLayout, "method 'onViewClicked'");
    dfChatAccountLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dfChatDisplayInfoLayout, "method 'onViewClicked'");
    dfChatDisplayInfoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_wechat_auth_rl, "method 'onViewClicked'");
    accountWechatAuthRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AccountActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding no longer holds the activity.
    this.target = null;

    // Nulls each bound field so the activity drops its references to the views.
    target.personalIcon = null;
    target.dfChatAccountString = null;
    target.accountValue = null;
    target.accountLayout = null;
    target.phoneKey = null;
    target.phoneRightArrow = null;
    target.phoneValue = null;
    target.phoneLayout = null;
    target.emailValue = null;
    target.emailLayout = null;
    target.nameRightArrow = null;
    target.nameValue = null;
    target.nameLayout = null;
    target.sexValue = null;
    target.dfChatValue = null;
    target.dfChatLayout = null;

    // Removing each listener breaks the link from the view back to the anonymous listener, which
    // captures the activity; the view fields are then nulled as well.
    phoneLayoutView.setOnClickListener(null);
    phoneLayoutView = null;
    emailLayoutView.setOnClickListener(null);
    emailLayoutView = null;
    nameLayoutView.setOnClickListener(null);
    nameLayoutView = null;
    headLayoutView.setOnClickListener(null);
    headLayoutView = null;
    sexLayoutView.setOnClickListener(null);
    sexLayoutView = null;
    dfChatDisplayInfoInsideLayoutView.setOnClickListener(null);
    dfChatDisplayInfoInsideLayoutView = null;
    dfChatAccountLayoutView.setOnClickListener(null);
    dfChatAccountLayoutView = null;
    dfChatDisplayInfoLayoutView.setOnClickListener(null);
    dfChatDisplayInfoLayoutView = null;
    accountWechatAuthRlView.setOnClickListener(null);
    accountWechatAuthRlView = null;
  }
}
