/*
 * Base screen for the add-device flow that keeps a static, creation-ordered list of live instances
 * and gives each instance a local broadcast receiver, so that any page can close every page above
 * the first (and optionally the first too). Each instance also owns at most one loading dialog and
 * one current toast, and shows them on the UI thread whatever thread asks. onCreate registers the
 * page and its receiver, and onDestroy reverses both after dismissing the dialog and cancelling
 * the toast.
 */
package com.app.jagles.sdk.activity.add;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.jagles.R;
import com.app.jagles.sdk.dialog.AlertToast;
import com.app.jagles.sdk.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class BaseActivity extends AppCompatActivity {

    private final static String TAG = "BaseActivity";

    /*---------- 广播 ----------*/

    private static final String ACTION_FINISH_ACTIVITY = "com.juanvision.device.action.finish";
    /**
     * Boolean extra on the finish broadcast: true makes every receiver finish, including the first
     * page.
     */
    private static final String EXTRA_FINISH_FIRST = "extra_finish_first";

    /*---------- 成员属性 ----------*/

    /* 广播接收器 */
    private ControlReceiver mReceiver;
    /* 任务标记 */
    protected long mHttpTag;
    /* 页面栈 */
    private static List<Activity> mActivityStack;
    /* 提示数据框 */
    private LoadingDialog mLoadingDialog;
    /**
     * Holds either a plain toast from AlertToast.makeText or an AlertToast from getImageToast; the
     * previous one is cancelled before it is replaced.
     */
    private Toast mToast;

    /**
     * Index 0 is the earliest page still alive because pages are appended in onCreate and removed
     * in onDestroy; returns null when no page is recorded.
     */
    protected static Activity getFirstActivity() {
        if (mActivityStack != null && mActivityStack.size() > 0) {
            return mActivityStack.get(0);
        }
        return null;
    }

    /*---------- Activity 生命周期 ----------*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 页面栈添加当前页面记录
        if (mActivityStack == null) {
            // The list is created lazily and reset to null when the last page is destroyed, so a
            // null list means no live page.
            mActivityStack = new ArrayList<>();
        }
        mActivityStack.add(this);

        // 添加页面栈关闭广播
        mReceiver = new ControlReceiver();
        // 设置接受广播类型
        IntentFilter filter = new IntentFilter(ACTION_FINISH_ACTIVITY);
        // 本地广播管理者去注册
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 重置任务标记
        if (mHttpTag != 0) {
            mHttpTag = 0;
        }
        // 关闭提示数据框
        dismissLoading();
        // 关闭提示
        if (null != mToast) {
            mToast.cancel();
        }
        // 关闭广播接收器
        if (null != mReceiver) {
            // Pairs with the registration in onCreate; clearing the field makes a repeated call a
            // no-op.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
            mReceiver = null;
        }

        // 页面栈移除当前页面
        if (mActivityStack != null) {
            mActivityStack.remove(this);
            // Once the last page leaves, the list is dropped so getFirstActivity returns null.
            if (mActivityStack.size() == 0) {
                mActivityStack = null;
            }
        }
    }

    /*---------- 功能逻辑 ----------*/

    protected boolean onBackClicked() {
        // Default false lets the back button finish the page; a subclass returns true to consume
        // the click itself.
        return false;
    }

    /**
     * Hook run by the dialog's dismiss listener, including when onDestroy calls dismissLoading.
     */
    protected void onLoadingDismiss() {
    }

    /**
     * Requires the current layout to contain common_title_tv, otherwise the cast result is null.
     */
    protected void setBaseTitle(String title) {
        ((TextView) findViewById(R.id.common_title_tv)).setText(title);
    }




    /**
     * 回退到起始页面
     *
     * @param delayed 是否同时关闭起始页面
     */
    protected final void backToFirstActivity(boolean delayed) {
        Activity cls = getFirstActivity();
        Log.d(TAG, "backToFirstActivity: cls = " + cls);
        // Example: stack [A, B, C] and C calls this with true; the broadcast reaches A, B and C,
        // and all three finish. With false, only B and C finish. If this page is A, it just
        // finishes itself without a broadcast.
        if (cls != null) {
            // 判断是否是第一个页面，如果是第一个页面执行关闭，如果不是，发送广播关闭
            if (cls.equals(this)) {
                finish();
            } else {
                // 使用广播实现页面跳转
                Intent intent = new Intent(ACTION_FINISH_ACTIVITY);
                intent.putExtra(EXTRA_FINISH_FIRST, delayed);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
        } else {
            // No page is recorded, so only this one can be closed.
            finish();
        }
    }

    protected void bindBack() {
        View back = findViewById(R.id.common_title_back_fl);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish only when the subclass hook did not handle the click.
                if (!onBackClicked()) {
                    finish();
                }
            }
        });
        // Turns the back arrow around for right-to-left locales.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            back.setRotation(180.0f);
        }
    }

    protected void showLoading() {
        // The dialog and its dismiss listener are created once per page and reused.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
            mLoadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    onLoadingDismiss();
                }
            });
        }

        // Skipping an already showing dialog avoids a second show call.
        if (!mLoadingDialog.isShowing()) {
            show(mLoadingDialog);
        }
    }

    protected void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    protected void showImageToast(final int imgId, final int resId) {
        // After destruction the page can no longer host a toast, so the request is dropped.
        if (isDestroyed()) {
            return;
        }
        // The thread is identified by its name "main"; any other thread posts the work through
        // runOnUiThread.
        if (Thread.currentThread().getName().equals("main")) {
            final AlertToast toast = getImageToast(imgId);
            toast.setImageText(resId);
            toast.show();
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final AlertToast toast = getImageToast(imgId);
                    toast.setImageText(resId);
                    toast.show();
                }
            });
        }
    }

    protected void showImageToast(final int imgId, final String text) {
        if (isDestroyed()) {
            return;
        }
        if (Thread.currentThread().getName().equals("main")) {
            final AlertToast toast = getImageToast(imgId);
            toast.setImageText(text);
            toast.show();
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final AlertToast toast = getImageToast(imgId);
                    toast.setImageText(text);
                    toast.show();
                }
            });
        }
    }

    protected void showToast(final int resId) {
        showToast(resId, 0);
    }

    protected void showToast(final String text) {
        showToast(text, 0);
    }

    protected void showToast(final int resId, final int centerBottom) {
        if (isDestroyed()) {
            return;
        }
        // Cancelling first keeps only the newest message on screen instead of queueing toasts.
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = AlertToast.makeText(this, resId, Toast.LENGTH_SHORT);
        // The one-argument overloads pass 0 here.
        mToast.setGravity(centerBottom, 0, 0);
        show(mToast);
    }

    protected void showToast(final String text, final int gravity) {
        if (isDestroyed()) {
            return;
        }
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = AlertToast.makeText(this, text, Toast.LENGTH_SHORT);
        mToast.setGravity(gravity, 0, 0);
        show(mToast);
    }

    private AlertToast getImageToast(int imgId) {
        if (mToast != null) {
            mToast.cancel();
            // mToast is declared as Toast, so any non-null value passes this check and a fresh
            // AlertToast replaces it each time.
            if (mToast instanceof Toast) {
                mToast = new AlertToast(this);
            }
        } else {
            mToast = new AlertToast(this);
        }
        AlertToast toast = (AlertToast) mToast;
        toast.setImageResource(imgId);
        toast.setDuration(Toast.LENGTH_SHORT);
        return toast;
    }

    private void show(final Toast toast) {
        if (toast == null) {
            return;
        }
        if (Thread.currentThread().getName().equals("main")) {
            toast.show();
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    toast.show();
                }
            });
        }
    }

    private void show(final Dialog dialog) {
        if (dialog == null) {
            return;
        }
        if (Thread.currentThread().getName().equals("main")) {
            // isFinishing is checked on the UI thread right before show, here and again inside the
            // posted runnable, because the page may start finishing before the runnable runs.
            if (!isFinishing()) {
                dialog.show();
            }
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        dialog.show();
                    }
                }
            });
        }
    }

    protected String getSourceString(int str) {
        return getResources().getString(str);
    }

    private class ControlReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Guards the equals call below against an intent without an action.
            if (intent.getAction() == null) {
                return;
            }

            if (intent.getAction().equals(ACTION_FINISH_ACTIVITY)) {
                Activity cls = getFirstActivity();
                boolean deal = intent.getBooleanExtra(EXTRA_FINISH_FIRST, false);
                // When deal is true every page finishes; when it is false the first page (or every
                // page if none is recorded) is left out.
                if (deal) {
                    finish();
                } else {
                    if (cls == null || !cls.equals(BaseActivity.this)) {
                        finish();
                    }
                }
            }
        }

    }

}
