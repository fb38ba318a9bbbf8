/*
 * Shows a small attached menu for choosing an online state and reports the choice through one
 * shared ChatOnlinePop. Callers get the instance, call initPop with an anchor view, then
 * setCheckBoxListener; a tap passes 1 for online or 2 for leave to the listener and then dismisses
 * pop. onDismiss of the current popup resets pop, the row views and the listener.
 */
package cn.quaviro.dfchatlib.widget.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import cn.quaviro.dfchatlib.R;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.enums.PopupAnimation;

/**
 * Single instance with a private constructor. Each initPop replaces pop; the listener, set after
 * it, stays until that popup is dismissed.
 */
public class ChatOnlinePop {
    private static ChatOnlinePop chatOnlinePop;
    private CustomPopup pop;
    private LinearLayout llStateOnline;
    private LinearLayout llStateLeave;
    private OnCheckBoxItemClickListener listener;


    /**
     * Same double-checked locking as in ChatAddMorePop: only the first call creates the instance,
     * which the private constructor keeps unique.
     */
    public static ChatOnlinePop getInstance() {
        if (chatOnlinePop == null) {
            synchronized (ChatOnlinePop.class) {
                if (chatOnlinePop == null) {
                    chatOnlinePop = new ChatOnlinePop();
                }
            }
        }
        return chatOnlinePop;
    }

    private ChatOnlinePop() {

    }
    public void initPop(Context context, View view) {
        pop = new CustomPopup(context);
        new XPopup.Builder(context, "#4D000000")
                .atView(view)
                .popupAnimation(PopupAnimation.ScaleAlphaFromLeftTop)
                .asCustom(pop)
                .show();
    }

    public void setCheckBoxListener(OnCheckBoxItemClickListener listener) {
        this.listener = listener;
    }

    private class CustomPopup extends AttachPopupView {

        public CustomPopup(Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.popup_chat_online_state;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            // The row views are kept on the shared instance, overwritten on every show and cleared
            // on dismiss.
            llStateOnline = findViewById(R.id.ll_state_online);
            llStateLeave = findViewById(R.id.ll_state_leave);

            llStateOnline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the other popups here, the listener is told before the popup closes;
                    // it must be set before the tap or the choice is lost.
                    if (listener != null) {
                        listener.onItemClick(1);
                    }
                    if (pop != null) {
                        pop.dismiss();
                    }
                }
            });

            llStateLeave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(2);
                    }
                    if (pop != null) {
                        pop.dismiss();
                    }
                }
            });

        }

        @Override
        protected void onDismiss() {
            super.onDismiss();
            // Only the current popup clears shared state: after showing A then B, pop is B, so A's
            // later dismissal leaves B's listener and views intact.
            if (pop == this) {
                pop = null;
                llStateOnline = null;
                llStateLeave = null;
                listener = null;
            }
        }
    }

    /**
     * onlineState is 1 for the online row and 2 for the leave row.
     */
    public interface OnCheckBoxItemClickListener {
        void onItemClick(int onlineState);
    }
}
