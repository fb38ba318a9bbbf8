/*
 * Builds white dialogs from three layouts: a titled note, an avatar with two text lines, and a
 * note-only tip. The builders are private, and the public factories fill labels from string
 * resources and delegate to them. Every builder sizes the dialog the same way, hides a button
 * whose label is null or empty along with the divider, and falls back to cancelling when a
 * listener is null. Several factories pass their two listeners in swapped positions. Dialogs are
 * returned unshown.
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
import cn.quaviro.dfchatlib.widget.AvatarView;

/**
 * 自定义的DialogUtil
 */

public class DialogWhiteUtil {

    /**
     * The dialog content is the screen width minus 40dp, with wrap_content height. For example,
     * 1080 px at density 3 gives 960 px.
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
     * Multiplies dp by the display density. The (int) cast in the caller drops the fraction.
     */
    private static float dip2px(Context context, float dipValue) {
        return dipValue * context.getResources().getDisplayMetrics().density;
    }

    /**
     * 创建默认的 dialog，白底
     * @param context
     * @param title
     * @param note
     * @param left
     * @param right
     * @param onClickLeft
     * @param onClickRight
     * @return
     */
    private static Dialog createDialogWhiteNote(Context context, String title, String note, String left,
                                               String right, View.OnClickListener onClickLeft,
                                               View.OnClickListener onClickRight) {
        // 获取布局
        View layoutView = LayoutInflater.from(context).inflate(R.layout.dialog_white_layout, null);
        // 定义Dialog布局和参数
        Dialog dialog = createCustomDialog(context, layoutView);

        // 获取控件
        LinearLayout ll_dialog = (LinearLayout) layoutView.findViewById(R.id.ll_dialog);
        // The width is computed as screen / 7 * 5 in integer arithmetic. On a 1080 px screen that
        // is 154 * 5 = 770 px.
        ViewGroup.LayoutParams llDialogParams = ll_dialog.getLayoutParams();
        llDialogParams.width = context.getResources().getDisplayMetrics().widthPixels / 7 *5;
        ll_dialog.setLayoutParams(llDialogParams);
        TextView tvDialogTitle = (TextView) layoutView.findViewById(R.id.tv_dialog_title);
        TextView tvDialogNote = (TextView) layoutView.findViewById(R.id.tv_dialog_note);
        Button btnCancel = (Button) layoutView.findViewById(R.id.btn_cancel);
        Button btnOk = (Button) layoutView.findViewById(R.id.btn_ok);
        View viewSplit = layoutView.findViewById(R.id.view_split);
        
        // 设置值
        if (title != null) {
            // A null title or note leaves the layout's own text in place. A non-null value is
            // shown as given.
            tvDialogTitle.setText(title + "");
        }
        if (note != null) {
            tvDialogNote.setText(note + "");
        }
        // An empty or null left label hides the cancel button and divider and switches the confirm
        // button's background. The right-label check below does the mirror case, so if both are
        // missing, both buttons are hidden.
        if (left != null && !left.equals("")) {
            btnCancel.setText(left + "");
        } else {
            btnCancel.setVisibility(View.GONE);
            viewSplit.setVisibility(View.GONE);
            btnOk.setBackgroundResource(R.drawable.dialog_white_note_btn_left_right_click);
        }
        if (right != null && !right.equals("")) {
            btnOk.setText(right + "");
        } else {
            btnOk.setVisibility(View.GONE);
            viewSplit.setVisibility(View.GONE);
            btnCancel.setBackgroundResource(R.drawable.dialog_white_note_btn_left_right_click);
        }
        // 按钮点击
        if (onClickLeft != null) {
            // A caller listener replaces the default cancel, so the caller is then responsible for
            // closing the dialog.
            btnCancel.setOnClickListener(onClickLeft);
        } else {
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });
        }
        // Same rule for the confirm button: no listener means a tap just cancels.
        if (onClickRight != null) {
            btnOk.setOnClickListener(onClickRight);
        } else {
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });
        }
        return dialog;
    }

    /**
     * 创建带头像的 dialog，白底
     * @param context
     * @param head
     * @param aid
     * @param name
     * @param left
     * @param right
     * @param onClickLeft
     * @param onClickRight
     * @return
     */
    private static Dialog createDialogImage(Context context, String head, String aid, String name, String left,
                                               String right, View.OnClickListener onClickLeft,
                                               View.OnClickListener onClickRight) {
        // 获取布局
        View layoutView = LayoutInflater.from(context).inflate(R.layout.dialog_white_img_layout, null);
        // 定义Dialog布局和参数
        Dialog dialog = createCustomDialog(context, layoutView);
        // 获取控件
        LinearLayout ll_dialog = (LinearLayout) layoutView.findViewById(R.id.ll_dialog);
        // The same 5/7 screen-width sizing as the note dialog, for example 770 px on a 1080 px
        // screen.
        ViewGroup.LayoutParams ll_dialogparams = ll_dialog.getLayoutParams();
        ll_dialogparams.width = context.getResources().getDisplayMetrics().widthPixels / 7 *5;
        ll_dialog.setLayoutParams(ll_dialogparams);
        AvatarView iv_dialog_head = layoutView.findViewById(R.id.iv_dialog_head);
        TextView tv_dialog_line_1 = layoutView.findViewById(R.id.tv_dialog_line_1);
        TextView tv_dialog_line_2 = layoutView.findViewById(R.id.tv_dialog_line_2);
        Button btn_cancel = (Button) layoutView.findViewById(R.id.btn_cancel);
        Button btn_ok = (Button) layoutView.findViewById(R.id.btn_ok);
        View view_split = layoutView.findViewById(R.id.view_split);
        
        // 设置值
        if(head!=null) {
            // A head value that both starts with "[" and ends with "]" goes to setRoomData. Any
            // other value goes to setData along with aid. A null head leaves the avatar view
            // untouched.
            if (head.startsWith("[") && head.endsWith("]")) {
                iv_dialog_head.setRoomData(head);
            } else {
                iv_dialog_head.setData(aid, head);
            }
        }
        if(aid!=null){
            // aid is shown as the first text line as well as being passed to the avatar, and name
            // is shown as the second line. A null value leaves that line's layout text.
            tv_dialog_line_1.setText(aid);
        }
        if(name!=null){
            tv_dialog_line_2.setText(name);
        }
        // The same hide-on-empty rule as the note dialog, except that labels are set without
        // concatenation.
        if (left != null && !left.equals("")) {
            btn_cancel.setText(left);
        } else {
            btn_cancel.setVisibility(View.GONE);
            view_split.setVisibility(View.GONE);
            btn_ok.setBackgroundResource(R.drawable.dialog_white_note_btn_left_right_click);
        }
        if (right != null && !right.equals("")) {
            btn_ok.setText(right);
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
     * 创建默认的 dialog，白底
     * @param context
     * @param note
     * @param left
     * @param right
     * @param onClickLeft
     * @param onClickRight
     * @return
     */
    private static Dialog createDialogWhiteTip(Context context, String note, String left,
                                               String right, View.OnClickListener onClickLeft,
                                               View.OnClickListener onClickRight) {
        // 获取布局
        View layoutView = LayoutInflater.from(context).inflate(R.layout.dialog_white_tip_layout, null);
        // 定义Dialog布局和参数
        Dialog dialog = createCustomDialog(context, layoutView);
        // 获取控件
        LinearLayout ll_dialog = (LinearLayout) layoutView.findViewById(R.id.ll_dialog);
        // The same 5/7 width rule in integer arithmetic: 1080 / 7 * 5 = 770 px.
        ViewGroup.LayoutParams llDialogParams = ll_dialog.getLayoutParams();
        llDialogParams.width = context.getResources().getDisplayMetrics().widthPixels / 7 * 5;
        ll_dialog.setLayoutParams(llDialogParams);
        TextView tvDialogNote = (TextView) layoutView.findViewById(R.id.tv_dialog_note);
        Button btnCancel = (Button) layoutView.findViewById(R.id.btn_cancel);
        Button btnOk = (Button) layoutView.findViewById(R.id.btn_ok);
        View viewSplit = layoutView.findViewById(R.id.view_split);
        // 设置值
        if (note != null) {
            // The tip layout has no title, so only the note and the buttons are filled.
            tvDialogNote.setText(note + "");
        }
        // An empty or null label hides its button and the divider. This is how the tip can have a
        // single confirm button.
        if (left != null && !left.equals("")) {
            btnCancel.setText(left + "");
        } else {
            btnCancel.setVisibility(View.GONE);
            viewSplit.setVisibility(View.GONE);
            btnOk.setBackgroundResource(R.drawable.dialog_white_note_btn_left_right_click);
        }
        if (right != null && !right.equals("")) {
            btnOk.setText(right + "");
        } else {
            btnOk.setVisibility(View.GONE);
            viewSplit.setVisibility(View.GONE);
            btnCancel.setBackgroundResource(R.drawable.dialog_white_note_btn_left_right_click);
        }
        // 按钮点击
        if (onClickLeft != null) {
            // Caller listeners replace the default cancel, and a missing one leaves a tap that
            // simply cancels.
            btnCancel.setOnClickListener(onClickLeft);
        } else {
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });
        }
        if (onClickRight != null) {
            btnOk.setOnClickListener(onClickRight);
        } else {
            btnOk.setOnClickListener(new View.OnClickListener() {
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
     * @param note
     * @return
     */
    public static Dialog createDialogCancleAndPositive(Context context, String note,
                                                       View.OnClickListener onClickLeft,
                                                       View.OnClickListener onClickRight) {
        // A titled note with both default labels. The listeners are passed crossed: onClickRight
        // ends up on the cancel button and onClickLeft on the confirm button.
        return createDialogWhiteNote(context, context.getString(R.string.tips), note,
                context.getString(R.string.cancel), context.getString(R.string.sure), onClickRight,
                onClickLeft);
    }

    public static Dialog createDialogCancleAndPositive(Context context, String note,
                                                       View.OnClickListener onClickRight) {
        // The cancel button keeps its default cancel behaviour, and only the confirm button takes
        // the caller's listener.
        return createDialogWhiteNote(context, context.getString(R.string.tips), note,
                context.getString(R.string.cancel), context.getString(R.string.sure), null, onClickRight);
    }

    public static Dialog createDialogCancleAndPositive(Context context, String note,
                                                       String right, View.OnClickListener
                                                               onClickRight) {
        // The same as the previous overload but with a caller-chosen confirm label. An empty label
        // would remove the confirm button.
        return createDialogWhiteNote(context, context.getString(R.string.tips),
                note, context.getString(R.string.cancel), right, null, onClickRight);
    }

    public static Dialog createDialogImageCancelAndPositive(Context context, String head,
                                                            String aid, String name,
                                                            View.OnClickListener onClickLeft,
                                                            View.OnClickListener onClickRight) {
        // The avatar dialog with default labels, and again the listeners are crossed: onClickRight
        // goes to cancel and onClickLeft goes to confirm.
        return createDialogImage(context, head, aid, name,
                context.getString(R.string.cancel), context.getString(R.string.sure), onClickRight,
                onClickLeft);
    }

    public static Dialog createDialogTipCancelAndPositive(Context context, String note,
                                                          View.OnClickListener onClickLeft,
                                                          View.OnClickListener onClickRight) {
        // The note-only dialog with both buttons, with listeners crossed in the same way as the
        // other two-listener factories.
        return createDialogWhiteTip(context, note,
                context.getString(R.string.cancel), context.getString(R.string.sure), onClickRight,
                onClickLeft);
    }

    public static Dialog createDialogTipPositive(Context context, String note, View.OnClickListener
            onClickRight) {
        // A null left label yields a single confirm button carrying the caller's listener, or a
        // plain cancel if that listener is null.
        return createDialogWhiteTip(context, note, null,
                context.getString(R.string.sure), null, onClickRight);
    }

}
