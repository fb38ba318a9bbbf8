/*
 * Shows a popup holding an agreement page loaded from an HTML file bundled in the app's assets
 * into a WebView, with a close icon that dismisses it. It dims and restores the host window the
 * same way the pay popup does. Every dismissal also notifies an optional OnDimissListener.
 */
package com.gt.magicbox.app.meal.pop;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;

import com.gt.magicbox.R;

public class ProtocolPopupWindows extends PopupWindow {

    private Activity activity;

    public Activity getActivity() {
        return activity;
    }

    /**
     * Optional; when it is set, it is called after each dismissal, including taps outside the
     * popup and the close icon.
     */
    private OnDimissListener listener;

    public ProtocolPopupWindows(Activity activity) {
        this.activity = activity;
        initPopupWindow();
    }

    /**
     * Builds the whole view in one pass. It applies the same window settings as the pay popup,
     * then wires the close icon and loads the page.
     */
    private View initPopupWindow() {
        LayoutInflater lm = LayoutInflater.from(getActivity());
        View popupView = lm.inflate(R.layout.pop_meal_pay_protocol_layout, null);
        setContentView(popupView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setAnimationStyle(R.style.popwindow_upload_anim_style);

        popupView.findViewById(R.id.pop_meal_img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        WebView webView = (WebView) popupView.findViewById(R.id.pop_meal_webView);
        webView.loadUrl("file:///android_asset/duo_friend_protocol.html");
        // With a plain WebViewClient set, links followed inside the page load in this WebView
        // instead of being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        return popupView;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        setWindowDarken(true);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        setWindowDarken(true);
    }

    /**
     * On API level 24 only, the popup is stretched to fill the screen below and to the right of
     * the anchor, as in the pay popup.
     */
    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT == 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
            setWidth(anchor.getResources().getDisplayMetrics().widthPixels - rect.left);
        }
        super.showAsDropDown(anchor);
    }

    /**
     * Order matters here: the popup closes, the window is restored to full opacity, and only then
     * is the listener told. The listener therefore sees the undimmed window.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        setWindowDarken(false);
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public boolean isShowing() {
        return super.isShowing();
    }

    private void setWindowDarken(boolean darken) {
        if (darken) {
            WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
            layoutParams.alpha = 0.7f;
            getActivity().getWindow().setAttributes(layoutParams);
        } else {
            WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
            layoutParams.alpha = 1.0f;
            getActivity().getWindow().setAttributes(layoutParams);
        }
    }

    public void setOnDimissListener(OnDimissListener listener) {
        this.listener = listener;
    }

    public interface OnDimissListener {
        void onDismiss();
    }

}
