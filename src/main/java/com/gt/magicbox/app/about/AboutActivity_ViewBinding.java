/*
 * Connects an AboutActivity to its layout. The constructor finds each required view under the
 * source view by id, casts it and stores it in the matching target field. Five of those views also
 * get a debouncing click listener that forwards to the activity's single onViewClicked method,
 * which must tell them apart by the clicked view. Those five views are kept in fields so unbind
 * can detach their listeners after nulling every target field. unbind may run only once per
 * binding.
 */
package com.gt.magicbox.app.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;
import com.gt.magicbox.utils.view.UnderlineTextView;

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value is how unbind detects a second
   * call.
   */
  private AboutActivity target;

  /**
   * Kept only so unbind can remove this view's click listener later; the four view fields below do
   * the same for their views.
   */
  private View updateLayoutClickView;

  private View evaluateLayoutClickView;

  private View duoFriendLayoutClickView;

  private View serviceAgreementClickView;

  private View privacyStatementClickView;

  /**
   * Binds against the window's decor view, so it can find the views only after the activity's
   * content view has been set.
   */
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.dfLogo = Utils.findRequiredViewAsType(source, R.id.dfLogo, "field 'dfLogo'", ImageView.class);
    target.versionName = Utils.findRequiredViewAsType(source, R.id.versionName, "field 'versionName'", TextView.class);
    target.updateKey = Utils.findRequiredViewAsType(source, R.id.updateKey, "field 'updateKey'", TextView.class);
    target.updateRightArrow = Utils.findRequiredViewAsType(source, R.id.updateRightArrow, "field 'updateRightArrow'", ImageView.class);
    target.updateValue = Utils.findRequiredViewAsType(source, R.id.updateValue, "field 'updateValue'", TextView.class);
    // This view is both a field and a click target, so it is found once as a plain View, then cast
    // for the field and cached for unbind.
    view = Utils.findRequiredView(source, R.id.updateLayout, "field 'updateLayout' and method 'onViewClicked'");
    target.updateLayout = Utils.castView(view, R.id.updateLayout, "field 'updateLayout'", RelativeLayout.class);
    updateLayoutClickView = view;
    // ButterKnife's debouncing listener ignores further clicks on any such listener until a task
    // posted to the main thread re-enables them, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.evaluateKey = Utils.findRequiredViewAsType(source, R.id.evaluateKey, "field 'evaluateKey'", TextView.class);
    target.evaluateRightArrow = Utils.findRequiredViewAsType(source, R.id.evaluateRightArrow, "field 'evaluateRightArrow'", ImageView.class);
    target.evaluateValue = Utils.findRequiredViewAsType(source, R.id.evaluateValue, "field 'evaluateValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.evaluateLayout, "field 'evaluateLayout' and method 'onViewClicked'");
    target.evaluateLayout = Utils.castView(view, R.id.evaluateLayout, "field 'evaluateLayout'", RelativeLayout.class);
    evaluateLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.duoFriendLayout, "field 'duoFriendLayout' and method 'onViewClicked'");
    target.duoFriendLayout = Utils.castView(view, R.id.duoFriendLayout, "field 'duoFriendLayout'", RelativeLayout.class);
    duoFriendLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only as a field, with no click listener.
    target.rlAboutDuoFriendLayout = Utils.findRequiredViewAsType(source, R.id.rl_about_duo_friend_layout, "field 'rlAboutDuoFriendLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_about_service_agreement, "field 'tvAboutServiceAgreement' and method 'onViewClicked'");
    target.tvAboutServiceAgreement = Utils.castView(view, R.id.tv_about_service_agreement, "field 'tvAboutServiceAgreement'", UnderlineTextView.class);
    serviceAgreementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_privacy_statement, "field 'tvAboutPrivacyStatement' and method 'onViewClicked'");
    target.tvAboutPrivacyStatement = Utils.castView(view, R.id.tv_about_privacy_statement, "field 'tvAboutPrivacyStatement'", UnderlineTextView.class);
    privacyStatementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.evalueLine = Utils.findRequiredView(source, R.id.evalueLine, "field 'evalueLine'");
    target.tvAboutLine1 = Utils.findRequiredViewAsType(source, R.id.tv_about_line_1, "field 'tvAboutLine1'", TextView.class);
    target.tvAboutLine2 = Utils.findRequiredViewAsType(source, R.id.tv_about_line_2, "field 'tvAboutLine2'", TextView.class);
    target.tvAboutLine32 = Utils.findRequiredViewAsType(source, R.id.tv_about_line_3_2, "field 'tvAboutLine32'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind fails fast here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the bound views.
    target.dfLogo = null;
    target.versionName = null;
    target.updateKey = null;
    target.updateRightArrow = null;
    target.updateValue = null;
    target.updateLayout = null;
    target.evaluateKey = null;
    target.evaluateRightArrow = null;
    target.evaluateValue = null;
    target.evaluateLayout = null;
    target.duoFriendLayout = null;
    target.rlAboutDuoFriendLayout = null;
    target.tvAboutServiceAgreement = null;
    target.tvAboutPrivacyStatement = null;
    target.evalueLine = null;
    target.tvAboutLine1 = null;
    target.tvAboutLine2 = null;
    target.tvAboutLine32 = null;

    // Listeners are removed only from the five views that received one, and each cached view is
    // then dropped so this binding holds no views either.
    updateLayoutClickView.setOnClickListener(null);
    updateLayoutClickView = null;
    evaluateLayoutClickView.setOnClickListener(null);
    evaluateLayoutClickView = null;
    duoFriendLayoutClickView.setOnClickListener(null);
    duoFriendLayoutClickView = null;
    serviceAgreementClickView.setOnClickListener(null);
    serviceAgreementClickView = null;
    privacyStatementClickView.setOnClickListener(null);
    privacyStatementClickView = null;
  }
}
