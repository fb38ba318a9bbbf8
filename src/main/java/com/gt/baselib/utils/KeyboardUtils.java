/*
 * Shows and hides the soft keyboard through InputMethodManager. Both show methods take their
 * context from BaseUtils, while HideKeyboard uses the given view's own context.
 * showSoftInputFromWindow makes a field focusable, focuses it, sets the window to keep the
 * keyboard visible, and then requests the keyboard for that field.
 */
package com.gt.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {

  //显示键盘
  public static void showInputMethod(View view) {
    InputMethodManager imm =
        (InputMethodManager) BaseUtils.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.showSoftInput(view, 0);
  }
  //显示键盘
  public static void showInputMethod() {
    ((InputMethodManager) BaseUtils.getContext().getSystemService(
        Context.INPUT_METHOD_SERVICE)).toggleSoftInput(
        InputMethodManager.SHOW_FORCED,
        InputMethodManager.HIDE_NOT_ALWAYS);
  }

  //隐藏键盘
  public static void HideKeyboard(View v) {
    InputMethodManager imm =
        (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    // The hide request is only sent while the input method manager reports itself active.
    if (imm.isActive()) {
      imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
    }
  }

  //让输入框获取焦点并弹出键盘
  public static void showSoftInputFromWindow(Activity activity, EditText editText) {
    editText.setFocusable(true);
    editText.setFocusableInTouchMode(true);
    editText.requestFocus();
    // Focus is requested first, so that the following showInputMethod call targets this field, and
    // the window mode keeps the keyboard visible.
    activity.getWindow().setSoftInputMode(
        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    showInputMethod(editText);
  }
}
