/*
 * Fills ShareQrCodeDetailActivity's three bound fields from its layout and clears them on unbind.
 */
package com.gt.magicbox.app.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;
import com.gt.magicbox.widget.LoadingLayout;

public class ShareQrCodeDetailActivity_ViewBinding implements Unbinder {
  private ShareQrCodeDetailActivity target;

  @UiThread
  public ShareQrCodeDetailActivity_ViewBinding(ShareQrCodeDetailActivity target) {
    // The one-argument form searches the window's decor view, so the lookup covers the activity's
    // whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareQrCodeDetailActivity_ViewBinding(ShareQrCodeDetailActivity target, View source) {
    this.target = target;

    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.share_qr_detail_loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.share_qr_detail_iv, "field 'iv'", ImageView.class);
    target.imageTitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareQrCodeDetailActivity target = this.target;
    // This guard makes a second unbind throw instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;
    target.iv = null;
    target.imageTitle = null;
  }
}
