// Stand-in for XPopup (com.lxj:xpopup) AttachPopupView: content next to the Builder's atView, below it (above when it sits in the lower half), aligned to its nearer side; the content is added when the popup is constructed.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
        addInnerContent();
    }

    @Override
    protected FrameLayout.LayoutParams getContentLayoutParams(ViewGroup host) {
        View atView = popupInfo.atView;
        if (atView == null) {
            return super.getContentLayoutParams(host);
        }
        int[] at = locationInHost(atView, host);
        int width = hostWidth(host);
        int height = hostHeight(host);
        boolean right = at[0] + atView.getWidth() / 2 > width / 2;
        boolean above = at[1] + atView.getHeight() / 2 > height / 2;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                (right ? Gravity.RIGHT : Gravity.LEFT) | (above ? Gravity.BOTTOM : Gravity.TOP));
        if (right) {
            params.rightMargin = Math.max(0, width - at[0] - atView.getWidth() - popupInfo.offsetX);
        } else {
            params.leftMargin = Math.max(0, at[0] + popupInfo.offsetX);
        }
        if (above) {
            params.bottomMargin = Math.max(0, height - at[1] - popupInfo.offsetY);
        } else {
            params.topMargin = Math.max(0, at[1] + atView.getHeight() + popupInfo.offsetY);
        }
        return params;
    }
}
