/*
 * Binds ModifyNameActivity's one EditText by id, from the activity's decor view or from a given
 * root. Binding fails if the view is missing or is not an EditText. unbind nulls the field and
 * throws if called twice.
 */
package com.gt.magicbox.app.account;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class ModifyNameActivity_ViewBinding implements Unbinder {
  private ModifyNameActivity target;

  public ModifyNameActivity_ViewBinding(ModifyNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyNameActivity_ViewBinding(ModifyNameActivity target, View source) {
    this.target = target;

    target.etVerifyModifyName = Utils.findRequiredViewAsType(source, R.id.et_verify_modify_name, "field 'etVerifyModifyName'", EditText.class);
  }

  @Override
  public void unbind() {
    ModifyNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etVerifyModifyName = null;
  }
}
