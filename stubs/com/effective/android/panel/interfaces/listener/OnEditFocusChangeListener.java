package com.effective.android.panel.interfaces.listener;

import android.view.View;

/** Stand-in for panelSwitchHelper's input focus callback. */
public interface OnEditFocusChangeListener {
    void onFocusChange(View view, boolean hasFocus);
}
