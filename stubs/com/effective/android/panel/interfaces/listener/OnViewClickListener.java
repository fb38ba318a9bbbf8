package com.effective.android.panel.interfaces.listener;

import android.view.View;

/** Stand-in for panelSwitchHelper's click callback, called before a trigger or the input switches. */
public interface OnViewClickListener {
    void onClickBefore(View view);
}
