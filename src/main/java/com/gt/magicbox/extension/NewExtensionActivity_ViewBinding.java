package com.gt.magicbox.extension;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

/**
 * Binds NewExtensionActivity's list of extensions.
 */
public class NewExtensionActivity_ViewBinding implements Unbinder {
  private NewExtensionActivity target;

  @UiThread
  public NewExtensionActivity_ViewBinding(NewExtensionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewExtensionActivity_ViewBinding(NewExtensionActivity target, View source) {
    this.target = target;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewExtensionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
