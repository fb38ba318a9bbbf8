package com.gt.magicbox.csd.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.gt.magicbox.utils.commonutil.Utils;

/**
 * Soft keyboard and sizes for the customer-service chat input.
 */
public class SystemUtils {
    /** The keyboard's height when last seen; until then a usual height of 250 dp. */
    private static int keyboardHeight;

    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyBoard(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
    }

    public static int dip2px(int dp) {
        return (int) (dp * Utils.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Height the keyboard covers now (0 when it is down); a height seen is kept for later. */
    private static int coveredHeight(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        int covered = decor.getRootView().getHeight() - visible.bottom;
        if (covered > decor.getRootView().getHeight() / 4) {
            keyboardHeight = covered;
            return covered;
        }
        return 0;
    }

    public static boolean isKeyBoardShow(Activity activity) {
        return coveredHeight(activity) > 0;
    }

    public static int getKeyboardHeight(Activity activity) {
        coveredHeight(activity);
        return keyboardHeight > 0 ? keyboardHeight : dip2px(250);
    }

    /** Height of the screen's content area (below the status bar, above the keyboard). */
    public static int getAppContentHeight(Activity activity) {
        Rect visible = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visible);
        return visible.height();
    }
}
