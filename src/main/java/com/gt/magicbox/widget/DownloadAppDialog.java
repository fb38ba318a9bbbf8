/*
 * Shows a QR-code image with an optional title and tip texts in a dialog that uses a fixed theme.
 * The constructors only store values. onCreate inflates the layout, lets ButterKnife fill the view
 * fields, then copies each stored value into its view. Clicking the close view dismisses the
 * dialog.
 */
package com.gt.magicbox.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gt.magicbox.R;

public class DownloadAppDialog extends Dialog {

    /**
     * Package-private so the generated DownloadAppDialog_ViewBinding can assign them; they stay
     * null until onCreate binds them.
     */
    TextView title;
    TextView qrTip;
    TextView useTip;
    TextView close;
    ImageView qrImageView;

    private Context context;
    private Bitmap bitmap = null;
    private String titleText;
    private String qrTipText;
    private String useTipText;


    public DownloadAppDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public DownloadAppDialog(Context context, Bitmap bitmap) {
        this(context, R.style.HttpRequestDialogStyle);
        this.bitmap = bitmap;
        this.context = context;
    }

    public DownloadAppDialog(Context context, Bitmap bitmap, String title, String qrTip, String useTip) {
        this(context, R.style.HttpRequestDialogStyle);
        this.bitmap = bitmap;
        this.context = context;
        this.titleText = title;
        this.qrTipText = qrTip;
        this.useTipText = useTip;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_app_download);
        // Must follow setContentView, since the binding looks the views up in the inflated layout.
        ButterKnife.bind(this);

        if (bitmap != null) {
            qrImageView.setImageBitmap(bitmap);
        }

        // isEmpty is true for both null and "", so a text that was never passed leaves the
        // layout's default text in place.
        if (!TextUtils.isEmpty(titleText)) {
            title.setText(titleText);
        }

        if (!TextUtils.isEmpty(qrTipText)) {
            qrTip.setText(qrTipText);
        }
        if (!TextUtils.isEmpty(useTipText)) {
            useTip.setText(useTipText);
        }
    }

    public void onViewClicked() {
        this.dismiss();
    }
}
