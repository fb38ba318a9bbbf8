// Stand-in for XPopup (com.lxj:xpopup) PositionPopupView: content at the Builder's offsetX/offsetY from the top left, or centred across when isCenterHorizontal.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class PositionPopupView extends BasePopupView {
    public PositionPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams getContentLayoutParams(ViewGroup host) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | (popupInfo.isCenterHorizontal ? Gravity.CENTER_HORIZONTAL : Gravity.LEFT));
        if (!popupInfo.isCenterHorizontal) {
            params.leftMargin = popupInfo.offsetX;
        }
        params.topMargin = popupInfo.offsetY;
        return params;
    }
}
