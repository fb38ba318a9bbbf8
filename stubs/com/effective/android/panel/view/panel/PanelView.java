package com.effective.android.panel.view.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for panelSwitchHelper's PanelView: a container shown in place of the keyboard while it is
 * open. The layout names its trigger with the attribute {@code app:panel_trigger="@id/..."}.
 */
public class PanelView extends FrameLayout implements IPanelView {
    private int triggerViewId = View.NO_ID;

    public PanelView(Context context) {
        super(context);
    }

    public PanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("panel_trigger".equals(attrs.getAttributeName(i))) {
                    triggerViewId = attrs.getAttributeResourceValue(i, View.NO_ID);
                }
            }
        }
        setVisibility(GONE);
    }

    @Override
    public int getTriggerViewId() {
        return triggerViewId;
    }
}
