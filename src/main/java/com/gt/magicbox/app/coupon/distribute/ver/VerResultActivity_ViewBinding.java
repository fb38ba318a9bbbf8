/*
 * Connects the verification result screen's image, text and confirm button to the activity's
 * fields, and sends confirm taps to onViewClicked. Construction fails on any view that is missing
 * or of the wrong type. Unbind may run only once; it nulls the fields and detaches the listener.
 */
package com.gt.magicbox.app.coupon.distribute.ver;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class VerResultActivity_ViewBinding implements Unbinder {
  private VerResultActivity target;

  /**
   * Holds the confirm button so that unbind can still detach its listener after the field itself
   * is cleared.
   */
  private View view7f0902b8;

  /**
   * Looks views up from the window's decor view, so the activity's layout must be set first.
   */
  public VerResultActivity_ViewBinding(VerResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerResultActivity_ViewBinding(final VerResultActivity target, View source) {
    this.target = target;

    View view;
    target.finishImg = Utils.findRequiredViewAsType(source, R.id.finishImg, "field 'finishImg'", ImageView.class);
    target.textPaySuccess = Utils.findRequiredViewAsType(source, R.id.text_pay_success, "field 'textPaySuccess'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirmButton, "field 'confirmButton' and method 'onViewClicked'");
    target.confirmButton = Utils.castView(view, R.id.confirmButton, "field 'confirmButton'", Button.class);
    view7f0902b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VerResultActivity target = this.target;
    // A repeated unbind throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.finishImg = null;
    target.textPaySuccess = null;
    target.confirmButton = null;

    view7f0902b8.setOnClickListener(null);
    view7f0902b8 = null;
  }
}
