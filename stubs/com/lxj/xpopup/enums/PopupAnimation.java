// Stand-in for XPopup (com.lxj:xpopup): the popup animations a Builder can name.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    NoAnimation,
    ScaleAlphaFromCenter,
    ScaleAlphaFromLeftTop,
    ScaleAlphaFromRightTop,
    TranslateAlphaFromTop
}
