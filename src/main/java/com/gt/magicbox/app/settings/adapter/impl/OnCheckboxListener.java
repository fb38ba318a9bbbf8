/*
 * Callback for a toggled message switch, giving its new state and the template id.
 */
package com.gt.magicbox.app.settings.adapter.impl;

public interface OnCheckboxListener {
    public void onCheck(boolean ischeck, String templateId);
}
