package com.app.jagles.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar helpers: whether this system lets the app colour the status bar and darken its icons
 * (checked once at start), and the calls that do it.
 */
public class StatusBarUtils {
    private static Boolean sStatusBarEnable;

    /** Checks once whether the status bar can be coloured with dark icons (Android 6 and later). */
    public static void initCheckStatusBarEnable(Activity activity) {
        sStatusBarEnable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isStatusBarEnable(Activity activity) {
        if (sStatusBarEnable == null) {
            initCheckStatusBarEnable(activity);
        }
        return sStatusBarEnable;
    }

    /** Lets the content view leave room for the status bar (or not). */
    public static void setRootViewFitsSystemWindows(Activity activity, boolean fitSystemWindows) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fitSystemWindows);
        }
    }

    public static void setTranslucentStatus(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** Dark icons on a light bar (true) or light icons (false). */
    public static boolean setStatusBarDarkTheme(Activity activity, boolean dark) {
        if (!isStatusBarEnable(activity)) {
            return false;
        }
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(flags);
        return true;
    }
}
