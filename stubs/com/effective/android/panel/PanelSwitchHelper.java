package com.effective.android.panel;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.effective.android.panel.interfaces.listener.OnEditFocusChangeListener;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;
import com.effective.android.panel.interfaces.listener.OnViewClickListener;
import com.effective.android.panel.view.panel.PanelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for panelSwitchHelper: switches the bottom of a chat screen between the soft keyboard,
 * nothing and one of the screen's {@link PanelView}s. A click on a panel's trigger opens that panel
 * (or, when it is open, goes back to the keyboard); a click in the input shows the keyboard.
 */
public class PanelSwitchHelper {
    private final Activity activity;
    private final List<PanelView> panels = new ArrayList<>();
    private final List<EditText> inputs = new ArrayList<>();
    private final List<OnEditFocusChangeListener> focusListeners;
    private final List<OnPanelChangeListener> panelListeners;
    private final List<OnViewClickListener> clickListeners;
    private boolean scrollOutside;
    private PanelView shown;

    private PanelSwitchHelper(Builder builder) {
        activity = builder.activity;
        focusListeners = builder.focusListeners;
        panelListeners = builder.panelListeners;
        clickListeners = builder.clickListeners;
        scrollOutside = builder.contentCanScrollOutside;
        View root = activity.findViewById(android.R.id.content);
        collect(root, false);
        for (final PanelView panel : panels) {
            View trigger = activity.findViewById(panel.getTriggerViewId());
            if (trigger != null) {
                trigger.setOnClickListener(v -> {
                    for (OnViewClickListener l : clickListeners) l.onClickBefore(v);
                    if (shown == panel) showKeyboard();
                    else showPanel(panel);
                });
            }
        }
        for (final EditText input : inputs) {
            input.setOnFocusChangeListener((v, hasFocus) -> {
                for (OnEditFocusChangeListener l : focusListeners) l.onFocusChange(v, hasFocus);
            });
            input.setOnClickListener(v -> {
                for (OnViewClickListener l : clickListeners) l.onClickBefore(v);
                showKeyboard();
            });
        }
    }

    private void collect(View view, boolean inPanel) {
        if (view instanceof PanelView) {
            panels.add((PanelView) view);
            inPanel = true;
        } else if (view instanceof EditText && !inPanel) {
            inputs.add((EditText) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), inPanel);
        }
    }

    private void hidePanels() {
        for (PanelView p : panels) p.setVisibility(View.GONE);
        shown = null;
    }

    private void showPanel(PanelView panel) {
        hideKeyboard();
        hidePanels();
        panel.setVisibility(View.VISIBLE);
        shown = panel;
        for (OnPanelChangeListener l : panelListeners) l.onPanel(panel);
    }

    private void showKeyboard() {
        hidePanels();
        if (!inputs.isEmpty()) {
            EditText input = inputs.get(0);
            input.requestFocus();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(input, 0);
        }
        for (OnPanelChangeListener l : panelListeners) l.onKeyboard();
    }

    private void hideKeyboard() {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && focus != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    /** Closes the keyboard and any panel. */
    public void resetState() {
        hideKeyboard();
        hidePanels();
        for (OnPanelChangeListener l : panelListeners) l.onNone();
    }

    public void scrollOutsideEnable(boolean enable) {
        scrollOutside = enable;
    }

    /** Closes an open panel on back; @return true when it did, so the back press is used up. */
    public boolean hookSystemBackByPanelSwitcher() {
        if (shown != null) {
            resetState();
            return true;
        }
        return false;
    }

    public static class Builder {
        private final Activity activity;
        private final List<OnEditFocusChangeListener> focusListeners = new ArrayList<>();
        private final List<OnPanelChangeListener> panelListeners = new ArrayList<>();
        private final List<OnViewClickListener> clickListeners = new ArrayList<>();
        private boolean contentCanScrollOutside = true;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder addEditTextFocusChangeListener(OnEditFocusChangeListener listener) {
            focusListeners.add(listener);
            return this;
        }

        public Builder addPanelChangeListener(OnPanelChangeListener listener) {
            panelListeners.add(listener);
            return this;
        }

        public Builder addViewClickListener(OnViewClickListener listener) {
            clickListeners.add(listener);
            return this;
        }

        public Builder contentCanScrollOutside(boolean can) {
            contentCanScrollOutside = can;
            return this;
        }

        public PanelSwitchHelper build() {
            return new PanelSwitchHelper(this);
        }
    }
}
