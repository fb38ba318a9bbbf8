// Stand-in for XPopup (com.lxj:xpopup) PartShadowPopupView: content dropping down under the Builder's atView, shading only the window below it.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams getLayerLayoutParams(ViewGroup host) {
        FrameLayout.LayoutParams params = super.getLayerLayoutParams(host);
        View atView = popupInfo.atView;
        if (atView != null) {
            params.topMargin = locationInHost(atView, host)[1] + atView.getHeight() + popupInfo.offsetY;
        }
        return params;
    }

    @Override
    protected FrameLayout.LayoutParams getContentLayoutParams(ViewGroup host) {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
    }
}
