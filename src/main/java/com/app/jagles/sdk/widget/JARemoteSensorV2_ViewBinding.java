/*
 * Binds JARemoteSensorV2's image fields and view lists to views looked up by id in the inflated
 * layout, and clears them again on unbind. Each lookup is a required one, so the layout has to
 * contain every listed id. The order of ids in each list fixes the indices that the widget relies
 * on.
 */
package com.app.jagles.sdk.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jagles.R;

public class JARemoteSensorV2_ViewBinding implements Unbinder {
    private JARemoteSensorV2 target;

    public JARemoteSensorV2_ViewBinding(JARemoteSensorV2 target) {
        // Uses the widget itself as the root to search for views.
        this(target, target);
    }

    public JARemoteSensorV2_ViewBinding(JARemoteSensorV2 target, View source) {
        this.target = target;

        target.mRockerIv = Utils.findRequiredViewAsType(source, R.id.display_ptz_rocker_iv, "field 'mRockerIv'", ImageView.class);
        target.mBgIv = Utils.findRequiredViewAsType(source, R.id.display_ptz_bg_iv, "field 'mBgIv'", ImageView.class);
        target.mBgTwoIv = Utils.findRequiredViewAsType(source, R.id.display_ptz_bg_two_iv, "field 'mBgTwoIv'", ImageView.class);
        // The order here is up, down, left, right and then the rocker holder, which differs from
        // the arrow list's order.
        target.mPtzActionFlList = Utils.listFilteringNull(
                Utils.findRequiredView(source, R.id.display_ptz_up_fl, "field 'mPtzActionFlList'"),
                Utils.findRequiredView(source, R.id.display_ptz_down_fl, "field 'mPtzActionFlList'"),
                Utils.findRequiredView(source, R.id.display_ptz_left_fl, "field 'mPtzActionFlList'"),
                Utils.findRequiredView(source, R.id.display_ptz_right_fl, "field 'mPtzActionFlList'"),
                Utils.findRequiredView(source, R.id.display_ptz_rocker_holder_iv, "field 'mPtzActionFlList'")
        );
        // The order up, right, down and left must match indices 0 to 3 of the widget's resource
        // and command arrays.
        target.mArrowList = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.display_ptz_up_iv, "field 'mArrowList'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.display_ptz_right_iv, "field 'mArrowList'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.display_ptz_down_iv, "field 'mArrowList'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.display_ptz_left_iv, "field 'mArrowList'", ImageView.class)
        );
    }

    @Override
    public void unbind() {
        // A second unbind throws, because target is cleared on the first.
        JARemoteSensorV2 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mRockerIv = null;
        target.mBgIv = null;
        target.mBgTwoIv = null;
        target.mPtzActionFlList = null;
        target.mArrowList = null;
    }
}
