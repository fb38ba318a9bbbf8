/*
 * Shows a custom keyboard in a bottom popup window for an EditText, in place of the system soft
 * keyboard. The constructor inflates the popup layout, wraps it in a MyPopWindow, and builds a
 * KhKeyboardView over the same view. The finish callback on that KhKeyboardView hides both
 * keyboards and dismisses the popup. show suppresses the system input method for the field, opens
 * the popup, focuses the field, and lets KhKeyboardView reveal the keyboard matching the field's
 * input type.
 */
package com.yzq.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class KeyBoardDialogUtils {
    // 上下文
    protected Activity mContext;
    protected View view;
    /**
     * The content view's size is reported through this window on show and dismiss.
     */
    public MyPopWindow popWindow;
    private KhKeyboardView keyboardUtil;
    private List<String> contentList;
    private KhKeyboardView.OnActionListener actionListener;
    private LinearLayout ll_hideKeyboard;

    public KeyBoardDialogUtils(Activity activity) {

        // Any exception is only printed, so a failed inflate leaves popWindow or keyboardUtil null
        // for later calls.
        try {

            mContext = activity;

            if (contentList == null)
                contentList = new ArrayList<>();
            if (popWindow == null) {
                view = LayoutInflater.from(activity).inflate(R.layout.keyboard_key_board_popu, null);
                ll_hideKeyboard = (LinearLayout) view.findViewById(R.id.ll_hideKeyboard);
                popWindow = new MyPopWindow(view,
                        WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }

            popWindow.setContentView(view);
            // A non-focusable window leaves focus with the activity, so the EditText keeps its
            // cursor while keys are tapped.
            popWindow.setFocusable(false);
            popWindow.setOutsideTouchable(false);

            popWindow.setAnimationStyle(R.style.keyboard_animTranslate);
            initView();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the popup focusable and outside-touchable and gives it a background drawable. This
     * undoes the constructor's non-focusable setup.
     */
    public void setOutsideTouchable(){

        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setOutsideTouchable(true);
        popWindow.setFocusable(true);
    }

    private void initView() {

        try {
            if (keyboardUtil == null) {
                keyboardUtil = new KhKeyboardView(mContext, view);

                // KhKeyboardView calls onEmpty when enter is pressed. The keyboards are hidden and
                // the popup dismissed, and that dismissal fires onKeyboardDismiss before the enter
                // key's onComplete.
                keyboardUtil.setOnFinishListener(new KhKeyboardView.OnFinishListener() {
                    @Override
                    public void onEmpty() {
                        keyboardUtil.hideKeyboard();
                        KeyBoardDialogUtils.this.dismiss();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isShow() {
        return popWindow.isShowing();
    }

    public void hideSystemSoftKeyboard(EditText input) {

        // From API 11, showing the system keyboard on focus is switched off by reflection. This
        // keeps the field's input type unchanged.
        if (Build.VERSION.SDK_INT >= 11) {

            try {

                Class<EditText> cls = EditText.class;
                Method setShowSoftInputOnFocus
                        = cls.getMethod("setShowSoftInputOnFocus", boolean.class);

                // The method is public; setAccessible is just set before the reflective invoke.
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(input, false);

            } catch (NoSuchMethodException e) {

                e.printStackTrace();

            } catch (IllegalAccessException e) {

                e.printStackTrace();

            } catch (InvocationTargetException e) {

                e.printStackTrace();

            } catch (SecurityException e) {

                e.printStackTrace();

            } catch (Exception e) {

                e.printStackTrace();
            }

        } else {
            // Below API 11, the input type is set to TYPE_NULL instead.
            // KhKeyboardView.showKeyboard later reads that type to choose which keyboard to show.
            input.setInputType(InputType.TYPE_NULL);
        }

        // Also hides any system keyboard that is already open for this field's window.
        InputMethodManager inputManager =
                (InputMethodManager) mContext.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
    }

    public void show(EditText edit, View v) {

        hideSystemSoftKeyboard(edit);
        // MyPopWindow ignores this call while it is already showing, so repeated shows only
        // refocus the field and switch keyboards.
        popWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        edit.setFocusable(true);
        edit.setFocusableInTouchMode(true);
        edit.requestFocus();
        // Both keyboard views are set to GONE first, then showKeyboard makes the one matching the
        // field visible.
        keyboardUtil.hideKeyboard();
        keyboardUtil.showKeyboard(edit);
    }

    /**
     * This overload is the same as show(EditText, View), but it anchors the popup to the field
     * itself.
     */
    public void show(EditText edit) {

        hideSystemSoftKeyboard(edit);
        popWindow.showAtLocation(edit, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        edit.setFocusable(true);
        edit.setFocusableInTouchMode(true);
        edit.requestFocus();
        keyboardUtil.hideKeyboard();
        keyboardUtil.showKeyboard(edit);
    }

    public void dismiss() {

        // popWindow is null only if construction failed, and this guard avoids dismissing a window
        // that is not showing.
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
    }

    public LinearLayout getll_hideKeyboard() {
        return ll_hideKeyboard;
    }

    /**
     * The same listener receives key events from the keyboard and show or dismiss sizes from the
     * window. It needs the constructor to have built both.
     */
    public void setOnActionListener(KhKeyboardView.OnActionListener actionListener) {

        this.actionListener = actionListener;
        keyboardUtil.setOnActionListener(actionListener);
        popWindow.setOnActionListener(actionListener);
    }

    /**
     * Drops the listeners and the activity reference held here, in the keyboard and in the window,
     * and clears the window's pending size report.
     */
    public void destroy() {

        actionListener = null;
        mContext = null;
        keyboardUtil.destroy();
        popWindow.destroy();
    }
}
