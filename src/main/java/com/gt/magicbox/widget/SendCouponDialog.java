/*
 * Dialog for a send-coupon result with an icon, title, message, small tip and two buttons. Apart
 * from an optional title it sets no text itself, so callers fill its content through the getters.
 */
package com.gt.magicbox.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gt.magicbox.R;

public class SendCouponDialog extends Dialog {
    /**
     * These fields are package-private so the binding class in this package can assign them, and
     * they stay null until init binds them.
     */
    ImageView icon;
    TextView tip;
    Button leftButton;
    Button rightButton;
    TextView content;
    TextView smallTip;
    RelativeLayout parent;
    private String msg = "";
    private String titleStr = "";

    public TextView getSmallTip() {
        return smallTip;
    }

    public RelativeLayout getParent() {
        return parent;
    }

    public SendCouponDialog(Context context) {
        super(context);
        init();
    }

    public SendCouponDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    /**
     * Only stores the value; titleStr is read in init, which runs from the constructors.
     */
    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    public ImageView getIcon() {
        return icon;
    }

    public TextView getTip() {
        return tip;
    }


    public TextView getContent() {
        return content;
    }

    public Button getLeftButton() {
        return leftButton;
    }

    public Button getRightButton() {
        return rightButton;
    }

    private void init() {
        setContentView(R.layout.dialog_send_coupon_result);
        // Binding searches the dialog's window, so it has to follow setContentView.
        ButterKnife.bind(this);
        if (!TextUtils.isEmpty(titleStr)){
            tip.setText(titleStr);
        }
    }
}
