/*
 * Binds four of RechargeTimeSuccessActivity's view fields from a root view and sends clicks on
 * step02_next to its no-argument onViewClicked. All lookups and the listener are set in the
 * constructor. unbind clears them and can run only once.
 */
package com.gt.magicbox.member;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class RechargeTimeSuccessActivity_ViewBinding implements Unbinder {
  private RechargeTimeSuccessActivity target;

  private View view2131298868;

  /**
   * Looks up views under the decor view, so setContentView must come first, as it does in the
   * activity's onCreate before ButterKnife.bind.
   */
  public RechargeTimeSuccessActivity_ViewBinding(RechargeTimeSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeTimeSuccessActivity_ViewBinding(final RechargeTimeSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.returnWay = Utils.findRequiredViewAsType(source, R.id.returnWay, "field 'returnWay'", TextView.class);
    // Throws with this description if the layout has no step02_next.
    view = Utils.findRequiredView(source, R.id.step02_next, "field 'step02Next' and method 'onViewClicked'");
    target.step02Next = Utils.castView(view, R.id.step02_next, "field 'step02Next'", Button.class);
    // Held so that unbind can remove the listener from this view.
    view2131298868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.returnSuccess = Utils.findRequiredViewAsType(source, R.id.return_success, "field 'returnSuccess'", TextView.class);
  }

  @Override
  public void unbind() {
    RechargeTimeSuccessActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit the cleared view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.money = null;
    target.returnWay = null;
    target.step02Next = null;
    target.returnSuccess = null;

    view2131298868.setOnClickListener(null);
    view2131298868 = null;
  }
}
