// Stand-in for XPopup (com.lxj:xpopup): the settings a Builder hands to its popup.
package com.lxj.xpopup.core;

import android.graphics.Color;
import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public View atView;
    public boolean hasShadowBg = true;
    public int shadowBgColor = Color.parseColor("#7F000000");
    public boolean hasStatusBarShadow = true;
    public PopupAnimation popupAnimation;
    public int offsetX;
    public int offsetY;
    public boolean isCenterHorizontal;
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    public boolean enableDrag = true;
    public boolean autoOpenSoftInput;
    public boolean isRequestFocus = true;
    public int maxHeight;
    public XPopupCallback xPopupCallback;
}
