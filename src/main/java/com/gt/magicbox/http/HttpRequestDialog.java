/*
 * A loading dialog that shows a text message, "加载中..." by default, in the dialog_http_request
 * layout, and cannot be dismissed by touching outside it. Its window is set to a system-alert
 * type, so the constructors that take no context can build it from the application context instead
 * of an Activity.
 */
package com.gt.magicbox.http;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.gt.magicbox.R;
import com.gt.magicbox.base.MyApplication;

public class HttpRequestDialog extends Dialog {
    private final String TAG = HttpRequestDialog.class.getSimpleName();
    private TextView tvMsg;
    private String msg = "加载中...";

    public HttpRequestDialog(Context context, int themeResId) {
        super(context, themeResId);
        getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
    }

    public HttpRequestDialog() {
        this(MyApplication.getAppContext());
    }

    public HttpRequestDialog(String msg) {
        this(MyApplication.getAppContext());
        // msg is read only in onCreate, so this text appears when the dialog is first shown.
        this.msg = msg;
    }

    public HttpRequestDialog(Context context) {
        this(context, R.style.LoadDialog);
        getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_http_request);
        setCanceledOnTouchOutside(false);

        tvMsg = (TextView) findViewById(R.id.tv_http_request);
        tvMsg.setText(msg);
    }
}
