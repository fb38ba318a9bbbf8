package com.app.jagles.sdk.utils;

import android.content.Context;
import android.widget.Toast;

/** A short toast. */
public class JAToast {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
