// Stand-in for XPopup (com.lxj:xpopup): confirm button listener.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
