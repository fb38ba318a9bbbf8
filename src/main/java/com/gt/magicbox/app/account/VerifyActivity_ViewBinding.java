/*
 * Connects VerifyActivity's view fields to the views with matching ids in its layout, and routes
 * clicks on the get-code, switch and help views to onViewClicked. The constructor fills every
 * field once. unbind reverses this by nulling every field and removing the three listeners, and it
 * may run only once.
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

public class VerifyActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target marks the binding as already released.
     */
    private VerifyActivity target;

    /**
     * These three hold the clickable views (get-code, switch, help, in that order) only so unbind
     * can remove their listeners.
     */
    private View view7f090f8b;

    private View view7f090f94;

    private View view7f090f8c;

    public VerifyActivity_ViewBinding(VerifyActivity target) {
        // Searches from the window's decor view, so the content view must already be set; onCreate
        // calls setContentView before binding.
        this(target, target.getWindow().getDecorView());
    }

    public VerifyActivity_ViewBinding(final VerifyActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has the wrong type, naming
        // the field in the message.
        target.llVerifyAnim = Utils.findRequiredViewAsType(source, R.id.ll_verify_anim, "field 'llVerifyAnim'", LinearLayout.class);
        target.tvVerifyTip = Utils.findRequiredViewAsType(source, R.id.tv_verify_tip, "field 'tvVerifyTip'", TextView.class);
        target.tvVerifyLine1Des = Utils.findRequiredViewAsType(source, R.id.tv_verify_line1_des, "field 'tvVerifyLine1Des'", TextView.class);
        target.tvVerifyLine1Num = Utils.findRequiredViewAsType(source, R.id.tv_verify_line1_num, "field 'tvVerifyLine1Num'", TextView.class);
        target.tvVerifyLine1 = Utils.findRequiredViewAsType(source, R.id.tv_verify_line1, "field 'tvVerifyLine1'", LinearLayout.class);
        target.tvVerifyLine2Des = Utils.findRequiredViewAsType(source, R.id.tv_verify_line2_des, "field 'tvVerifyLine2Des'", TextView.class);
        target.tvVerifyLine2Num = Utils.findRequiredViewAsType(source, R.id.tv_verify_line2_num, "field 'tvVerifyLine2Num'", EditText.class);
        // For views that are both a field and a click source, one lookup serves both: the view is
        // found, then cast into the field.
        view = Utils.findRequiredView(source, R.id.tv_verify_get, "field 'tvVerifyGet' and method 'onViewClicked'");
        target.tvVerifyGet = Utils.castView(view, R.id.tv_verify_get, "field 'tvVerifyGet'", TextView.class);
        view7f090f8b = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not call
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_verify_select, "field 'tvVerifySelect' and method 'onViewClicked'");
        target.tvVerifySelect = Utils.castView(view, R.id.tv_verify_select, "field 'tvVerifySelect'", TextView.class);
        view7f090f94 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvVerifyHorizontalDivider = Utils.findRequiredViewAsType(source, R.id.tv_verify_horizontal_divider, "field 'tvVerifyHorizontalDivider'", TextView.class);
        // The help view has no field; only its click listener is bound.
        view = Utils.findRequiredView(source, R.id.tv_verify_help, "method 'onViewClicked'");
        view7f090f8c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VerifyActivity target = this.target;
        // A second unbind throws here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llVerifyAnim = null;
        target.tvVerifyTip = null;
        target.tvVerifyLine1Des = null;
        target.tvVerifyLine1Num = null;
        target.tvVerifyLine1 = null;
        target.tvVerifyLine2Des = null;
        target.tvVerifyLine2Num = null;
        target.tvVerifyGet = null;
        target.tvVerifySelect = null;
        target.tvVerifyHorizontalDivider = null;

        // Removing the listeners stops the views from keeping a reference back to the activity
        // after it is destroyed.
        view7f090f8b.setOnClickListener(null);
        view7f090f8b = null;
        view7f090f94.setOnClickListener(null);
        view7f090f94 = null;
        view7f090f8c.setOnClickListener(null);
        view7f090f8c = null;
    }
}
