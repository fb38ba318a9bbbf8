/*
 * Connects ModifyPassWordActivity's package-visible view fields to the views in its layout and
 * releases them again. The two-argument constructor looks up each id under source and casts it,
 * and it throws an exception naming the field if a view is missing or has the wrong type. unbind()
 * sets the same seven fields back to null so the activity stops referencing its views.
 */
package com.gt.magicbox.app.account;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class ModifyPassWordActivity_ViewBinding implements Unbinder {
    private ModifyPassWordActivity target;

    public ModifyPassWordActivity_ViewBinding(ModifyPassWordActivity target) {
        // Uses the window's decor view as root, so it only finds views after setContentView has
        // run, which is why bind follows it in onCreate.
        this(target, target.getWindow().getDecorView());
    }

    public ModifyPassWordActivity_ViewBinding(ModifyPassWordActivity target, View source) {
        this.target = target;

        target.tvModifyPasswordTip = Utils.findRequiredViewAsType(source, R.id.tv_modify_password_tip, "field 'tvModifyPasswordTip'", TextView.class);
        target.tvModifyPasswordAccount = Utils.findRequiredViewAsType(source, R.id.tv_modify_password_account, "field 'tvModifyPasswordAccount'", TextView.class);
        target.llModifyPasswordOld = Utils.findRequiredViewAsType(source, R.id.ll_modify_password_old, "field 'llModifyPasswordOld'", LinearLayout.class);
        target.viewModifyPasswordOld = Utils.findRequiredView(source, R.id.view_modify_password_old, "field 'viewModifyPasswordOld'");
        target.etModifyPasswordOld = Utils.findRequiredViewAsType(source, R.id.et_modify_password_old, "field 'etModifyPasswordOld'", EditText.class);
        target.etModifyPasswordNew = Utils.findRequiredViewAsType(source, R.id.et_modify_password_new, "field 'etModifyPasswordNew'", EditText.class);
        target.etModifyPasswordNewConfirm = Utils.findRequiredViewAsType(source, R.id.et_modify_password_new_confirm, "field 'etModifyPasswordNewConfirm'", EditText.class);
    }

    @Override
    public void unbind() {
        ModifyPassWordActivity target = this.target;
        // target is cleared before the fields, so a second unbind() call throws instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvModifyPasswordTip = null;
        target.tvModifyPasswordAccount = null;
        target.llModifyPasswordOld = null;
        target.viewModifyPasswordOld = null;
        target.etModifyPasswordOld = null;
        target.etModifyPasswordNew = null;
        target.etModifyPasswordNewConfirm = null;
    }
}
