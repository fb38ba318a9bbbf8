// Stand-in for XPopup (com.lxj:xpopup): popup lifecycle callback.
package com.lxj.xpopup.interfaces;

public interface XPopupCallback {
    void onCreated();

    void onShow();

    void onDismiss();
}
