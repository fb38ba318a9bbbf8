/*
 * Binds WebAgreementActivity's only bound view, the fl_agreement container, found by id under the
 * source view, and clears it again in unbind, which may run only once.
 */
package com.gt.magicbox.app.about;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class WebAgreementActivity_ViewBinding implements Unbinder {
  private WebAgreementActivity target;

  public WebAgreementActivity_ViewBinding(WebAgreementActivity target) {
    // Uses the window's decor view, so the content view must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public WebAgreementActivity_ViewBinding(WebAgreementActivity target, View source) {
    this.target = target;

    target.fl_agreement = Utils.findRequiredViewAsType(source, R.id.fl_agreement, "field 'fl_agreement'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WebAgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_agreement = null;
  }
}
