package com.gt.magicbox.app.print;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

/**
 * Binds YiPrinterSelectActivity's printer list.
 */
public class YiPrinterSelectActivity_ViewBinding implements Unbinder {
  private YiPrinterSelectActivity target;

  @UiThread
  public YiPrinterSelectActivity_ViewBinding(YiPrinterSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YiPrinterSelectActivity_ViewBinding(YiPrinterSelectActivity target, View source) {
    this.target = target;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YiPrinterSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
