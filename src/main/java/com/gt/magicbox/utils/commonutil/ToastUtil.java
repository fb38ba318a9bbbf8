package com.gt.magicbox.utils.commonutil;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toasts for the whole app, shown on the main thread whatever thread asks. A new toast replaces the
 * one still showing.
 */
public class ToastUtil {
    private static volatile ToastUtil instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Toast toast;

    public static ToastUtil getInstance() {
        if (instance == null) {
            synchronized (ToastUtil.class) {
                if (instance == null) {
                    instance = new ToastUtil();
                }
            }
        }
        return instance;
    }

    public void showToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public void showToast(int resId) {
        show(Utils.getContext().getString(resId), Toast.LENGTH_SHORT);
    }

    public void showToast(String msg, int duration) {
        show(msg, duration);
    }

    public void showNewShort(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public void showError(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public void showWarn(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public void showSuccess(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    private void show(final String msg, final int duration) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(msg, duration);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showNow(msg, duration);
                }
            });
        }
    }

    private void showNow(String msg, int duration) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(Utils.getContext(), msg, duration);
        toast.show();
    }
}
