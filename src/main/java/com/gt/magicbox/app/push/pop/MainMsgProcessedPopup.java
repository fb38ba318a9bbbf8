/*
 * Shows a small popup anchored to a message row that offers to flip that message's processing
 * state. One shared instance is created lazily with double-checked locking. Each initPop call
 * builds a fresh CustomPopup, so the stored pop always refers to the most recent popup.
 */
package com.gt.magicbox.app.push.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gt.magicbox.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class MainMsgProcessedPopup {
    private static MainMsgProcessedPopup processedPopup;
    private CustomPopup pop;

    public static MainMsgProcessedPopup getInstance() {
        if (processedPopup == null) {
            synchronized (MainMsgProcessedPopup.class) {
                if (processedPopup == null) {
                    processedPopup = new MainMsgProcessedPopup();
                }
            }
        }
        return processedPopup;
    }

    private MainMsgProcessedPopup() {
    }

    /**
     * The state decides only the label and icon. The confirm listener receives no arguments, so
     * the caller must already know which message and state it is toggling.
     */
    public void initPop(final Context context, View clickView, Integer state, OnConfirmListener onItemClickListener) {
        pop = new CustomPopup(context, state, onItemClickListener);
        // The popup is attached to clickView without a shadow background and scales in from the
        // top-right. The color string is passed straight to the builder.
        new XPopup.Builder(context, "#4D000000").atView(clickView).hasShadowBg(false).popupAnimation(PopupAnimation.ScaleAlphaFromRightTop).asCustom(pop).show();
    }

    private class CustomPopup extends AttachPopupView {
        private OnConfirmListener onConfirmListener;
        private Integer state;

        public CustomPopup(Context context, Integer state, OnConfirmListener onItemClickListener) {
            super(context);
            this.state = state;
            this.onConfirmListener = onItemClickListener;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            findViewById(R.id.fl).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup dismisses itself before notifying the listener.
                    dismiss();
                    if (onConfirmListener != null)
                        onConfirmListener.onConfirm();
                }
            });
            TextView stateTv = findViewById(R.id.main_msg_recycle_process_state_tv);
            ImageView stateIv = findViewById(R.id.main_msg_recycle_process_state_iv);
            // Null or 1 shows "设为待处理", meaning the action is to mark the message pending. Any
            // other value, such as 0, shows "设为已处理".
            if (state == null || state == 1) {
                stateTv.setText("设为待处理");
                stateIv.setBackgroundResource(R.drawable.main_msg_info_recycle_not_process_icon);
            } else {
                stateTv.setText("设为已处理");
                stateIv.setBackgroundResource(R.drawable.main_msg_info_recycle_processed_icon);
            }
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.main_msg_recycle_process_state;
        }
    }
}
