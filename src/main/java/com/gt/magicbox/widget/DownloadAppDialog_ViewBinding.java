/*
 * Assigns DownloadAppDialog's view fields by looking up each id in a root view and casting it to
 * the field's type. It also routes clicks on the close view to the dialog's onViewClicked. Every
 * lookup happens in the constructor; unbind clears the fields and the click listener again.
 */
package com.gt.magicbox.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class DownloadAppDialog_ViewBinding implements Unbinder {
  private DownloadAppDialog target;

  private View closeView;

  @UiThread
  public DownloadAppDialog_ViewBinding(DownloadAppDialog target) {
    // Uses the window's decor view, so the dialog's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadAppDialog_ViewBinding(final DownloadAppDialog target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.qrTip = Utils.findRequiredViewAsType(source, R.id.qrTip, "field 'qrTip'", TextView.class);
    target.useTip = Utils.findRequiredViewAsType(source, R.id.useTip, "field 'useTip'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", TextView.class);
    // Kept so unbind can detach the listener later.
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.qrImageView = Utils.findRequiredViewAsType(source, R.id.qrImageView, "field 'qrImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadAppDialog target = this.target;
    // The target is cleared first, so a second unbind fails here instead of touching views that
    // were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.qrTip = null;
    target.useTip = null;
    target.close = null;
    target.qrImageView = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
