/*
 * Builds an iOS-style alert on top of an Android Dialog with an optional title, message and up to
 * two buttons. Callers construct it with a layout resource and a width fraction, call builder() to
 * inflate the layout and create the dialog, chain the setters, then call show(). The setters only
 * record which parts were requested in the show flags and fill in text. setLayout, run from
 * show(), turns those flags into visibility and button backgrounds. Because the setters touch
 * views created in builder(), builder() must run first.
 */
package com.gt.magicbox.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gt.magicbox.R;

public class AlertIOSDialog {

    private Context context;
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private TextView txt_title;
    private TextView txt_msg;
    private Button btn_neg;
    private Button btn_pos;
    private ImageView img_line;
    private Display display;
    private int resource;// 布局（用于控制button的数量）
    /**
     * Fraction of the display width given to the dialog background; builder() multiplies it by the
     * display width in pixels, so 0.8 on a 1080-pixel-wide display gives 864.
     */
    private double width;
    /**
     * These flags are set by the matching setters and read only in setLayout, which decides what
     * becomes visible.
     */
    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;

    /**
     * 只用于有一个、二个按钮的布局
     */
    public AlertIOSDialog(Context context, int resource, double width) {
        this.context = context;
        //动态布局
        this.resource = resource;
        this.width = width;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // The display is captured now so builder() can size the dialog from its width.
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Inflates the layout and hides every optional view, so nothing shows unless a setter asks for
     * it, then creates the dialog; returns this so the setters can be chained.
     */
    public AlertIOSDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(resource, null);

        // 获取自定义Dialog布局中的控件
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_title.setVisibility(View.GONE);
        txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        txt_msg.setVisibility(View.GONE);
        btn_neg = (Button) view.findViewById(R.id.btn_neg);
        btn_neg.setVisibility(View.GONE);
        btn_pos = (Button) view.findViewById(R.id.btn_pos);
        btn_pos.setVisibility(View.GONE);
        img_line = (ImageView) view.findViewById(R.id.img_line);
        img_line.setVisibility(View.GONE);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * width), LinearLayout.LayoutParams.WRAP_CONTENT));


        return this;
    }

    /**
     * 控制显示标题
     * @param title
     * @return
     */
    public AlertIOSDialog setTitle(String title) {

        showTitle = true;
        // An empty string falls back to a placeholder title rather than an empty label.
        if ("".equals(title)) {
            txt_title.setText("标题");
        } else {
            txt_title.setText(title);
        }
        return this;
    }

    /**
     * 控制显示内容
     * @param msg
     * @return
     */
    public AlertIOSDialog setMsg(String msg) {
        showMsg = true;
        if ("".equals(msg)) {
            txt_msg.setText("内容");
        } else {
            txt_msg.setText(msg);
            // Only custom messages are centered; the placeholder keeps the layout's gravity.
            txt_msg.setGravity(Gravity.CENTER);
        }
        return this;
    }

    /**
     * 控制是否取消
     * @param cancel
     * @return
     */
    public AlertIOSDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * 控制显示确定按钮
     * @param text
     * @param listener
     * @return
     */
    public AlertIOSDialog setPositiveButton(final String text, final View.OnClickListener listener) {
        showPosBtn = true;
        if ("".equals(text)) {
            btn_pos.setText("确定");
        } else {
            btn_pos.setText(text);
        }
        // The wrapper calls the caller's listener first and then dismisses, so the listener runs
        // while the dialog is still showing.
        btn_pos.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * 控制显示取消按钮
     * @param text
     * @param listener
     * @return
     */
    public AlertIOSDialog setNegativeButton(final String text, final View.OnClickListener listener) {
        showNegBtn = true;
        if ("".equals(text)) {
            btn_neg.setText("取消");
        } else {
            btn_neg.setText(text);
        }

        btn_neg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * 根据设置显示标题、内容和按钮
     */
    private void setLayout() {


        // With neither a title nor a message, a fixed prompt title is shown so the dialog is not
        // empty.
        if (!showTitle && !showMsg) {
            txt_title.setText("提示");
            txt_title.setVisibility(View.VISIBLE);
        }

        if (showTitle) {
            txt_title.setVisibility(View.VISIBLE);
        }

        if (showMsg) {
            txt_msg.setVisibility(View.VISIBLE);
        }

        // Four button cases follow. With none requested, a default confirm button is added that
        // only dismisses. With both, they get left and right backgrounds plus the divider. A
        // single button gets the single-button background.
        if (!showPosBtn && !showNegBtn) {
            btn_pos.setText("确定");
            btn_pos.setVisibility(View.VISIBLE);
            btn_pos.setBackgroundResource(R.drawable.alertdialog_single_selector);
            btn_pos.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        if (showPosBtn && showNegBtn) {
            btn_pos.setVisibility(View.VISIBLE);
            btn_pos.setBackgroundResource(R.drawable.alertdialog_right_selector);
            btn_neg.setVisibility(View.VISIBLE);
            btn_neg.setBackgroundResource(R.drawable.alertdialog_left_selector);
            img_line.setVisibility(View.VISIBLE);
        }

        if (showPosBtn && !showNegBtn) {
            btn_pos.setVisibility(View.VISIBLE);
            btn_pos.setBackgroundResource(R.drawable.alertdialog_single_selector);
        }

        if (!showPosBtn && showNegBtn) {
            btn_neg.setVisibility(View.VISIBLE);
            btn_neg.setBackgroundResource(R.drawable.alertdialog_single_selector);
        }
    }

    /**
     * Any exception from setLayout or dialog.show() is caught and dropped, so a failed call leaves
     * no dialog on screen and reports nothing to the caller.
     */
    public void show() {
        try {
            setLayout();
            dialog.show();
        } catch (Exception e) {

        }
    }
}
