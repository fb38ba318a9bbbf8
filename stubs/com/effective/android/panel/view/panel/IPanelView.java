package com.effective.android.panel.view.panel;

/** Stand-in for panelSwitchHelper's panel: a view shown in place of the soft keyboard. */
public interface IPanelView {
    /** Id of the view whose click opens (or closes) this panel. */
    int getTriggerViewId();
}
