// Stand-in for XPopup (com.lxj:xpopup): confirm listener of an input popup.
package com.lxj.xpopup.interfaces;

public interface OnInputConfirmListener {
    void onConfirm(String text);
}
