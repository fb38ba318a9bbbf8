/*
 * Looks up the five views of an online-device row by id and stores them in the given MyHolder's
 * fields, and unbind sets those fields back to null. ButterKnife's findRequiredViewAsType fails
 * when a view is absent or has another widget type, so the row layout must hold every listed id
 * with the matching class. The binding keeps its target until unbind runs.
 */
package com.gt.magicbox.app.login_helper.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gt.magicbox.R;

public class OnlineDeviceListAdapter$MyHolder_ViewBinding implements Unbinder {
    private OnlineDeviceListAdapter.MyHolder target;

    public OnlineDeviceListAdapter$MyHolder_ViewBinding(OnlineDeviceListAdapter.MyHolder target, View source) {
        this.target = target;
        target.leftIcon = Utils.findRequiredViewAsType(source, R.id.leftIcon, "field 'leftIcon'", ImageView.class);
        target.deviceType = Utils.findRequiredViewAsType(source, R.id.deviceType, "field 'deviceType'", TextView.class);
        target.deviceName = Utils.findRequiredViewAsType(source, R.id.deviceName, "field 'deviceName'", TextView.class);
        target.deviceTimeAndLocation = Utils.findRequiredViewAsType(source, R.id.deviceTimeAndLocation, "field 'deviceTimeAndLocation'", TextView.class);
        target.isCurrentPhone = Utils.findRequiredViewAsType(source, R.id.isCurrentPhone, "field 'isCurrentPhone'", TextView.class);
    }

    @Override
    public void unbind() {
        OnlineDeviceListAdapter.MyHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields makes any second unbind reach the
        // IllegalStateException above instead of nulling the fields again.
        this.target = null;

        target.leftIcon = null;
        target.deviceType = null;
        target.deviceName = null;
        target.deviceTimeAndLocation = null;
        target.isCurrentPhone = null;
    }
}
