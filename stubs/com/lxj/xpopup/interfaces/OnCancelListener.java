// Stand-in for XPopup (com.lxj:xpopup): cancel button listener.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
