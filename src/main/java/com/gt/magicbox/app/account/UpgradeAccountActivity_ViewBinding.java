/*
 * Binds UpgradeAccountActivity's view fields to its layout and wires two clickable views to the
 * activity's onViewClicked. The two-argument constructor finds each id under source, casts it, and
 * throws an exception naming the field when a view is missing or has the wrong type. The "get
 * code" and help views also get click listeners, and the binding keeps references to those two
 * views. unbind() sets every field to null and removes both listeners, so it must run while those
 * references are still set. A second unbind() call throws.
 */
package com.gt.magicbox.app.account;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class UpgradeAccountActivity_ViewBinding implements Unbinder {
    private UpgradeAccountActivity target;

    /**
     * Kept only so unbind() can remove the listener from this view.
     */
    private View getVerifyCodeClickView;

    private View helpClickView;

    public UpgradeAccountActivity_ViewBinding(UpgradeAccountActivity target) {
        // The decor view is only filled after setContentView, so the activity must bind after
        // setting its layout.
        this(target, target.getWindow().getDecorView());
    }

    public UpgradeAccountActivity_ViewBinding(UpgradeAccountActivity target, View source) {
        this.target = target;

        target.tvUpgradeAccountTip = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_account_tip, "field 'tvUpgradeAccountTip'", TextView.class);
        target.tvUpgradeAccountLine1Des = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_account_line1_des, "field 'tvUpgradeAccountLine1Des'", TextView.class);
        target.etUpgradeAccountLine1Num = Utils.findRequiredViewAsType(source, R.id.et_upgrade_account_line1_num, "field 'etUpgradeAccountLine1Num'", EditText.class);
        target.tvUpgradeAccountLine1 = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_account_line1, "field 'tvUpgradeAccountLine1'", LinearLayout.class);
        target.viewUpgradeAccountLine2 = Utils.findRequiredView(source, R.id.view_upgrade_account_line2, "field 'viewUpgradeAccountLine2'");
        target.etUpgradeAccountLine2Num = Utils.findRequiredViewAsType(source, R.id.et_upgrade_account_line2_num, "field 'etUpgradeAccountLine2Num'", EditText.class);
        target.tvUpgradeAccountLine2 = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_account_line2, "field 'tvUpgradeAccountLine2'", LinearLayout.class);
        target.viewUpgradeAccountLine3 = Utils.findRequiredView(source, R.id.view_upgrade_account_line3, "field 'viewUpgradeAccountLine3'");
        target.etUpgradeAccountLine3Num = Utils.findRequiredViewAsType(source, R.id.et_upgrade_account_line3_num, "field 'etUpgradeAccountLine3Num'", EditText.class);
        target.tvUpgradeAccountLine3 = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_account_line3, "field 'tvUpgradeAccountLine3'", LinearLayout.class);
        View view;
        // The view is looked up once and then reused for both the field cast and the click
        // listener, so the field and the listener refer to the same view.
        view = Utils.findRequiredView(source, R.id.tv_upgrade_account_get, "field 'tvUpgradeAccountGet' and method 'onViewClicked'");
        target.tvUpgradeAccountGet = Utils.castView(view, R.id.tv_upgrade_account_get, "field 'tvUpgradeAccountGet'", TextView.class);
        getVerifyCodeClickView = view;
        // DebouncingOnClickListener merges rapid repeated taps into one onViewClicked call. The
        // countdown's setClickable(false) also blocks taps until the timer ends.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llUpgradeAccountAnim = Utils.findRequiredViewAsType(source, R.id.ll_upgrade_account_anim, "field 'llUpgradeAccountAnim'", LinearLayout.class);
        // The help view follows the same pattern and is routed to the same onViewClicked, which
        // tells the two apart by view id.
        view = Utils.findRequiredView(source, R.id.tv_upgrade_account_help, "field 'tvUpgradeAccountHelp' and method 'onViewClicked'");
        target.tvUpgradeAccountHelp = Utils.castView(view, R.id.tv_upgrade_account_help, "field 'tvUpgradeAccountHelp'", TextView.class);
        helpClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvUpgradeAccountHorizontalDivider = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_account_horizontal_divider, "field 'tvUpgradeAccountHorizontalDivider'", TextView.class);
        target.tvUpgradeAccountSelect = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_account_select, "field 'tvUpgradeAccountSelect'", TextView.class);
    }

    @Override
    public void unbind() {
        UpgradeAccountActivity target = this.target;
        // Clearing target first turns a second unbind() call into an IllegalStateException instead
        // of a silent repeat.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUpgradeAccountTip = null;
        target.tvUpgradeAccountLine1Des = null;
        target.etUpgradeAccountLine1Num = null;
        target.tvUpgradeAccountLine1 = null;
        target.viewUpgradeAccountLine2 = null;
        target.etUpgradeAccountLine2Num = null;
        target.tvUpgradeAccountLine2 = null;
        target.viewUpgradeAccountLine3 = null;
        target.etUpgradeAccountLine3Num = null;
        target.tvUpgradeAccountLine3 = null;
        target.tvUpgradeAccountGet = null;
        target.llUpgradeAccountAnim = null;
        target.tvUpgradeAccountHelp = null;
        target.tvUpgradeAccountHorizontalDivider = null;
        target.tvUpgradeAccountSelect = null;

        // The listeners hold the target activity, so removing them here ends the views' reference
        // to it. The saved view references are then cleared as well.
        getVerifyCodeClickView.setOnClickListener(null);
        getVerifyCodeClickView = null;
        helpClickView.setOnClickListener(null);
        helpClickView = null;
    }
}
