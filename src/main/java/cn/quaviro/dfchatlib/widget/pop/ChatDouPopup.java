/*
 * Shows a full-width reminder for one chat message taken from a ConversationDataBean. The text is
 * the sender's display name, a full-width colon and the message summary from DisplayChat.display;
 * both buttons only close it.
 */
package cn.quaviro.dfchatlib.widget.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.db.model.ConversationDataBean;
import cn.quaviro.dfchatlib.ui.chat.DisplayChat;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.PositionPopupView;

/**
 * 聊天消息提醒弹窗
 */
public class ChatDouPopup {
    /**
     * Centred horizontally and shifted down by offsetY(30); each call shows a new popup.
     */
    public static void show(Context context, ConversationDataBean bean){
        new XPopup.Builder(context)
                .isCenterHorizontal(true)
                .offsetY(30)
                .asCustom(new DingMsgPopup(context,bean))
                .show();
    }

    public static class DingMsgPopup extends PositionPopupView {
        private Context mContext;
        private ConversationDataBean bean;

        public DingMsgPopup(Context context, ConversationDataBean bean) {
            super(context);
            mContext = context;
            this.bean = bean;
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_chat_dou_layout;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            TextView decText = findViewById(R.id.chat_dou_dec_tv);
            // TextUtils.isEmpty covers both null and "": a room member name that is null or ""
            // falls back to getName, while any non-empty room name is used as is.
            String nickName = TextUtils.isEmpty(bean.getRoomMemName()) ? bean.getName() : bean.getRoomMemName();
            // DisplayChat.display receives the message's biz type, payload and timestamp, and its
            // result follows the name after the colon.
            decText.setText(nickName + "：" + DisplayChat.display(mContext, null, bean.getBizType(), bean.getPayload(), bean.getTimestamp()));
            findViewById(R.id.chat_dou_know_tv).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            // The check button does the same as the know button here: it only dismisses.
            findViewById(R.id.chat_dou_check_tv).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        /**
         * Width is the screen width in pixels from the current display metrics, so the popup spans
         * the whole screen.
         */
        @Override
        protected int getPopupWidth() {
            return mContext.getResources().getDisplayMetrics().widthPixels;
        }
    }
}
