/*
 * Builds white two-button confirmation dialogs from one layout. The public overloads fill in
 * button labels from string resources and all delegate to createDialogWhiteNote. A null or empty
 * label hides its button and the divider and gives the remaining button a different background. A
 * missing click listener defaults to cancelling the dialog. Dialogs are returned without being
 * shown, so the caller must call show().
 */
package cn.quaviro.dfchatlib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quaviro.dfchatlib.R;

/**
 * 自定义的DialogUtil
 */

public class ChatDialogUtil {

    /**
     * The content is set to the screen width minus 40dp, with wrap_content height. For example, a
     * screen 1080 px wide at density 3 is 1080 - 120 = 960 px wide.
     */
    private static Dialog createCustomDialog(Context context, View layoutView) {
        Dialog dialog = new Dialog(context, R.style.loading_dialog);
        int windowWidth = context.getResources().getDisplayMetrics().widthPixels; // 获取屏幕宽度
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                windowWidth - (int) dip2px(context, 40.0f),LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(layoutView, params);
        return dialog;
    }

    /**
     * Converts dp to pixels by multiplying by the screen density, without rounding. The caller's
     * (int) cast truncates, so 40dp at density 2.75 gives 110.0, which becomes 110.
     */
    private static float dip2px(Context context, float dipValue) {
        return dipValue * context.getResources().getDisplayMetrics().density;
    }

    /**
     * 创建默认的 dialog，白底
     * @param context
     * @param title
     * @param left
     * @param right
     * @param onClickLeft
     * @param onClickRight
     * @return
     */
    public static Dialog createDialogWhiteNote(Context context, String title, String left,
                                               String right, View.OnClickListener onClickLeft,
                                               View.OnClickListener onClickRight) {
        // 获取布局
        View layoutView = LayoutInflater.from(context).inflate(R.layout.dialog_chat_layout, null);
        // 定义Dialog布局和参数
        Dialog dialog = createCustomDialog(context, layoutView);
        // 获取控件
        LinearLayout ll_dialog = (LinearLayout) layoutView.findViewById(R.id.ll_dialog);
        ViewGroup.LayoutParams ll_dialogparams = ll_dialog.getLayoutParams();
        // Integer division happens before the multiply, so on a 1080 px screen the inner container
        // is 1080 / 7 = 154, times 5 = 770 px. It does not come out to 771.
        ll_dialogparams.width = context.getResources().getDisplayMetrics().widthPixels / 7 *5;
        ll_dialog.setLayoutParams(ll_dialogparams);
        TextView tv_dialog_title = (TextView) layoutView.findViewById(R.id.tv_dialog_title);
        Button btn_cancel = (Button) layoutView.findViewById(R.id.btn_cancel);
        Button btn_ok = (Button) layoutView.findViewById(R.id.btn_ok);
        View view_split = layoutView.findViewById(R.id.view_split);
        // 设置值
        if (title != null) {
            // A null title leaves whatever text the layout defines.
            tv_dialog_title.setText(title + "");
        }
        // An empty or null left label removes the cancel button and the divider. If both labels
        // are empty, both buttons are gone and the dialog has no button.
        if (left != null && !left.equals("")) {
            btn_cancel.setText(left + "");
        } else {
            btn_cancel.setVisibility(View.GONE);
            view_split.setVisibility(View.GONE);
            btn_ok.setBackgroundResource(R.drawable.dialog_white_note_btn_left_right_click);
        }
        if (right != null && !right.equals("")) {
            btn_ok.setText(right + "");
        } else {
            btn_ok.setVisibility(View.GONE);
            view_split.setVisibility(View.GONE);
            btn_cancel.setBackgroundResource(R.drawable.dialog_white_note_btn_left_right_click);
        }
        // 按钮点击
        if (onClickLeft != null) {
            btn_cancel.setOnClickListener(onClickLeft);
        } else {
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The local dialog is captured by the anonymous listener, so this cancels the
                    // very dialog being built.
                    dialog.cancel();
                }
            });
        }
        if (onClickRight != null) {
            btn_ok.setOnClickListener(onClickRight);
        } else {
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });
        }
        return dialog;
    }

    /**
     * 默认 dialog，白底
     * @param context
     * @param title
     * @param right
     * @param onClickRight
     * @return
     */
    public static Dialog createDialogCancleAndPositive(Context context, String title,
                                                       String right, View.OnClickListener
                                                               onClickRight) {
        // A custom confirm label with a fixed cancel label. The cancel button always just cancels,
        // because its listener is passed as null.
        return createDialogWhiteNote(context, title, context.getString(R.string.cancel), right,
                null, onClickRight);
    }

    public static Dialog createDialogCancleAndPositive(Context context, String title,
                                                       View.OnClickListener onClickRight) {
        // Both labels come from resources, and only the confirm button takes a caller listener.
        return createDialogWhiteNote(context, title, context.getString(R.string.cancel),
                context.getString(R.string.sure), null, onClickRight);
    }

    public static Dialog createDialogCancleAndPositive(Context context, String title,
                                                       View.OnClickListener onClickLeft,
                                                       View.OnClickListener onClickRight) {
        // The listeners are passed crossed: the argument named onClickRight goes to the cancel
        // button and onClickLeft goes to the confirm button.
        return createDialogWhiteNote(context, title, context.getString(R.string.cancel),
                context.getString(R.string.sure), onClickRight, onClickLeft);
    }

    public static Dialog createDialogPositive(Context context, String title, String right,
                                                       View.OnClickListener onClickLeft,
                                                       View.OnClickListener onClickRight) {
        // Both buttons are shown: the cancel label on the left and the given label on the right,
        // each with its own caller listener or the cancel default.
        return createDialogWhiteNote(context, title, context.getString(R.string.cancel), right,
                onClickLeft, onClickRight);
    }

    public static Dialog createDialogPositive(Context context, String title,
                                              View.OnClickListener onClickRight) {
        // A null left label hides the cancel button and divider, leaving a single confirm button.
        return createDialogWhiteNote(context, title, null,
                context.getString(R.string.sure), null, onClickRight);
    }

    /**
     * 默认 dialog，只有确定，无点击事件
     * @param context
     * @param title
     * @param right
     * @return
     */
    public static Dialog createDialogPositive(Context context, String title,
                                              String right) {
        // Both listeners are null, so the single button only cancels. If right is null or empty,
        // the dialog ends up with no buttons at all.
        return createDialogWhiteNote(context, title, null,
                right, null, null);
    }

}
