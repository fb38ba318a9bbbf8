// Stand-in for XPopup (com.lxj:xpopup): XPopupCallback with empty defaults.
package com.lxj.xpopup.interfaces;

public class SimpleCallback implements XPopupCallback {
    @Override
    public void onCreated() {
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onDismiss() {
    }
}
