/*
 * Shows a bottom-anchored agreement dialog that fills the screen width and half its height, titled
 * with the stored oemName. Views are looked up and styled only after onCreate inflates the layout,
 * so the public view fields stay null until the dialog is created. The stored product value picks
 * the link colors and the agree-button background.
 */
package com.gt.guide;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gt.baselib.utils.ScreenUtils;
import com.orhanobut.hawk.Hawk;

public class ReadAgreementDialog extends Dialog {
    public TextView title;
    public TextView agreement;
    public TextView leaveAgreement;
    public LinearLayout firstLineLayout;
    public TextView privacy;
    public TextView disagree;
    public Button agreeButton;
    /**
     * Passed to setCancelable in init; the default true lets the back key cancel the dialog.
     */
    private boolean cancelable = true;
    private boolean hasAddReason = true;
    private Context context;
    private OnDialogClickListener onDialogClickListener;
    private int lastPosition = -1;
    private int tagPosition = -1;
    private String listKey = "";

    /**
     * themeResId is handed to Dialog; the context is kept so init can load the button drawable.
     */
    public ReadAgreementDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_read_agreement);
        init();
    }

    private void init() {
        title = findViewById(R.id.title);
        agreement = findViewById(R.id.agreement);
        leaveAgreement = findViewById(R.id.leaveAgreement);
        privacy = findViewById(R.id.privacy);
        disagree = findViewById(R.id.disagree);
        agreeButton = findViewById(R.id.agreeButton);
        String name= Hawk.get("oemName","示例");
        title.setText("欢迎使用" + name + "APP\u00a0");
        setCancelable(cancelable);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Sizing takes effect through setAttributes below; on a 1920-pixel-tall screen the window
        // is 960 pixels high.
        lp.height = ScreenUtils.getScreenHeight() / 2;
        lp.width = ScreenUtils.getScreenWidth();
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.popupViewAnimStyle);
        dialogWindow.setGravity(Gravity.BOTTOM);
        // Only a product value of exactly oem114 gets the blue link color; any other value,
        // including the MagicBox default, gets red.
        if (Hawk.get("product", "MagicBox").equals("oem114")) {
            privacy.setTextColor(0xff3fb4ff);
            agreement.setTextColor(0xff3fb4ff);
        } else {
            privacy.setTextColor(0xfff04a4a);
            agreement.setTextColor(0xfff04a4a);
        }
        Drawable drawable;
        // Same product check as above, repeated to pick the matching button background.
        if (Hawk.get("product", "MagicBox").equals("oem114")) {
            drawable = context.getResources().getDrawable(R.drawable.btn_start_bg_114);
        } else {
            drawable = context.getResources().getDrawable(R.drawable.btn_start_bg);
        }
        agreeButton.setBackground(drawable);
    }

    public OnDialogClickListener getOnDialogClickListener() {
        return onDialogClickListener;
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public interface OnDialogClickListener {
        void onAddNew();
    }
}
