/*
 * Builds a loading dialog with a frame-animated image and a message. It keeps a static reference
 * to the newest dialog's message view so changeMessage can update the text without a dialog
 * reference. An attach-state listener clears that reference when the view leaves its window and
 * restores it on reattach if no other view holds it. Dialogs are returned unshown.
 */
package cn.quaviro.dfchatlib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;

public class LoadingDialogUtil {

    /**
     * Static, so it points at the text view of the last dialog created. changeMessage only updates
     * that dialog. It is cleared when that dialog's view leaves the window.
     */
    private static TextView tvMessage;

    /**
     * 带动画的loading dialog
     */
    public static Dialog createBigLoadingDialog(Context context, String messageStr) {
        // The casts expect the layout root to be a LinearLayout and the image drawable to be an
        // AnimationDrawable. Any other type throws ClassCastException here.
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_loading_util, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_dialog_loading);
        // The animation is started before the dialog is shown, so it is already running when the
        // dialog appears.
        AnimationDrawable ad = (AnimationDrawable) imageView.getDrawable();
        // 启动图片动画
        ad.start();
        // This overwrites any earlier dialog's view, so from now on changeMessage only reaches
        // this one.
        tvMessage = (TextView) view.findViewById(R.id.tv_message);
        if (tvMessage != null) {
            tvMessage.setText(messageStr);
            tvMessage.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // It reclaims the reference on reattach only when it is empty, so a newer
                    // dialog's view is not displaced.
                    if (tvMessage == null) {
                        tvMessage = (TextView) v;
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // The identity check keeps a newer dialog's reference alive when an older view
                    // detaches.
                    if (tvMessage == v) {
                        tvMessage = null;
                    }
                }
            });
        }
        Dialog dialog = new Dialog(context, R.style.loading_dialog);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * 改变提示loading的文字
     * @param messageStr 文字
     */
    public static void changeMessage(String messageStr) {
        // This does nothing when no loading dialog's message view is stored.
        if (tvMessage != null) {
            tvMessage.setText(messageStr);
        }
    }
}
