package com.gt.printer.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts from any thread (the print services call it from their worker threads).
 */
public class ToastUtil {
    private static final ToastUtil INSTANCE = new ToastUtil();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static ToastUtil getInstance() {
        return INSTANCE;
    }

    public void showToast(final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(Utils.getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showNewShort(String msg) {
        showToast(msg);
    }
}
