/*
 * Shows a centered loading popup for web content that cannot be closed by touching outside it or
 * by pressing back. The popup is built on the first show call and reused on later ones. The inner
 * popup looks up its image, tip and retry button in onCreate, so showLoading and showFail do
 * nothing until that has run. After that, they switch between a loading image and a static image
 * with a timeout message and retry button. The back key is passed to the listener from the latest
 * show call, and finishLoading dismisses the popup without discarding it.
 */
package com.gt.baselib.popup;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gt.baselib.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;

/***
 * Web加载 提示
 */

public class WebViewLoadingPopupUtil {

    private BasePopupView basePopupView;

    private ImageView dfLoadingGif;
    private TextView dfLoadingTip;
    private Button dfRetryButton;

    private OnPopCodeBackListener backListener;

    public void show(Context context, OnPopCodeBackListener onBackListener) {
        // Replaced on every call, even when the existing popup is reused, so back events always
        // reach the most recent caller's listener.
        this.backListener = onBackListener;
        if (basePopupView == null) {
            // The popup is tied to the context of the first call, and later calls with a different
            // context still reuse it. Outside touches and back presses do not close it, so only
            // finishLoading dismisses it.
            basePopupView = new XPopup.Builder(context)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .hasShadowBg(false)
                    .asCustom(new CustomPopup(context))
                    .show();
        } else {
            basePopupView.show();
        }
    }


    //显示loading，控件未初始化时不处理
    public void showLoading(Context mContext) {
        if (dfLoadingGif == null) {
            return;
        }
        // Reloading the loading image replaces the static image that showFail may have set, and
        // hiding the tip and button returns the popup to its loading state.
        Glide.with(mContext).load(R.mipmap.web_loading).into(dfLoadingGif);
        dfLoadingTip.setVisibility(View.GONE);
        dfRetryButton.setVisibility(View.GONE);
    }

    public void showFail(final View.OnClickListener listener) {
        if (dfLoadingGif == null) {
            return;
        }
        dfLoadingGif.setImageResource(R.mipmap.web_loading_static);
        dfLoadingTip.setText("加载超时，请重新加载");
        //更新状态为可见
        dfLoadingTip.setVisibility(View.VISIBLE);
        dfRetryButton.setVisibility(View.VISIBLE);

        // A fresh click handler replaces the previous one on each call; with a null listener the
        // retry button does nothing.
        dfRetryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onClick(v);
            }
        });
    }

    //隐藏loading
    public void finishLoading() {
        if (basePopupView != null) {
            basePopupView.dismiss();
        }
    }

    public boolean isShow() {
        // Returns false before the first show, because the popup has not been built yet.
        return basePopupView != null && basePopupView.isShow();
    }

    private class CustomPopup extends CenterPopupView {
        private Context context;

        public CustomPopup(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.dialog_web_view_loading_util;
        }

        //初始化控件并显示loading
        @Override
        protected void onCreate() {
            super.onCreate();
            dfLoadingGif = findViewById(R.id.dfLoadingGif);
            dfLoadingTip = findViewById(R.id.dfLoadingTip);
            dfRetryButton = findViewById(R.id.dfRetryButton);

            // A newly created popup always starts in the loading state.
            showLoading(context);
        }

        //不处理触摸事件
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return false;
        }

        //监听Key事件
        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (backListener != null) {
                    backListener.onBackEvent();
                }
            }
            // The listener is told about the back press before the default key handling runs.
            return super.onKeyDown(keyCode, event);
        }

    }

}
