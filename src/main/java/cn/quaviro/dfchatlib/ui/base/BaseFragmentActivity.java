/*
 * Base for presenter-driven FragmentActivity screens backed by BaseFragmentPresenter. onCreate
 * sets a white status bar with dark icons, registers with ChatAppManager, attaches the presenter,
 * sets the layout, runs initView, initData and initListener, and then builds the loading dialog.
 * Tip dialogs are shown one at a time through runOnUiThread; the cancel-and-positive variants come
 * from ChatDialogUtil and the no-title one from DialogWhiteUtil. A shared handler carries the 30
 * second loading timeout and any task passed to postTaskDelay, and onDestroy clears it after
 * detaching the presenter and closing the loading dialog.
 */
package cn.quaviro.dfchatlib.ui.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.app.ChatAppManager;
import cn.quaviro.dfchatlib.widget.dialog.ChatDialogUtil;
import cn.quaviro.dfchatlib.widget.dialog.DialogWhiteUtil;
import cn.quaviro.dfchatlib.widget.dialog.LoadingDialogUtil;

public abstract class BaseFragmentActivity<V, T extends BaseFragmentPresenter<V>> extends FragmentActivity {

    protected T mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The icon shade is passed as its own flag here instead of being derived from the color.
        setStatusBar(0xffffffff, true);
        ChatAppManager.getInstance().addActivity(this);
        init();
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // The cast is unchecked because of erasure, so a subclass that does not implement V
            // fails only when the presenter uses the view.
            mPresenter.attachView((V) this);
        }
        setContentView(provideContentViewId());
        initView();
        initData();
        // Only the no-argument initData runs; this base has no Bundle variant.
        initListener();
        // Runs last, so showLoadingDialog called from an earlier hook finds loadingDialog null and
        // does nothing.
        initDialog();
    }

    public void init()
    {

    }

    public void setStatusBar(int statusBarColor, boolean isLightStatusBar) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            // LIGHT_STATUS_BAR asks for dark icons and is chosen by the flag alone, so any color
            // can go with either icon shade.
            getWindow().getDecorView().setSystemUiVisibility(isLightStatusBar ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE : View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(statusBarColor);
        }
    }

    /**
     * The one tip dialog currently up; set to null on dismiss so a second dismiss does nothing.
     */
    private Dialog tipDialog;

    public void dismissTipDialog() {
        // On the UI thread the block runs at once, so the show methods close the old dialog before
        // creating the new one.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (tipDialog != null) {
                    tipDialog.dismiss();
                    tipDialog = null;
                }
            }
        });
    }

    public void showTipDialog(final String tip, final View.OnClickListener pOnClickListener) {
        if (!isFinishing() && !isDestroyed()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissTipDialog();
                    // Built by ChatDialogUtil here, while showNoTitleTipDialog below uses
                    // DialogWhiteUtil.
                    tipDialog = ChatDialogUtil.createDialogCancleAndPositive(BaseFragmentActivity.this, tip, pOnClickListener);
                    tipDialog.setCancelable(false);
                    tipDialog.setCanceledOnTouchOutside(false);
                    tipDialog.show();
                }
            });
        }
    }

    //没有标题
    public void showNoTitleTipDialog(final String tip, final View.OnClickListener pOnClickListener) {
        if (!isFinishing() && !isDestroyed()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissTipDialog();
                    tipDialog = DialogWhiteUtil.createDialogTipPositive(BaseFragmentActivity.this, tip, pOnClickListener);
                    tipDialog.setCancelable(false);
                    tipDialog.setCanceledOnTouchOutside(false);
                    tipDialog.show();
                }
            });
        }
    }

    public void showTipDialog(final String tip, final View.OnClickListener cOnClickListener, final View.OnClickListener pOnClickListener) {
        if (!isFinishing() && !isDestroyed()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissTipDialog();
                    tipDialog = ChatDialogUtil.createDialogCancleAndPositive(BaseFragmentActivity.this, tip, cOnClickListener, pOnClickListener);
                    tipDialog.setCancelable(false);
                    tipDialog.setCanceledOnTouchOutside(false);
                    tipDialog.show();
                }
            });
        }
    }

    /**
     * Created once in initDialog and reused; back can close it, an outside touch cannot.
     */
    private Dialog loadingDialog;

    private void initDialog() {
        loadingDialog = LoadingDialogUtil.createBigLoadingDialog(BaseFragmentActivity.this, getString(R.string.loading));
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * A single instance, so removeCallbacks can replace the pending timeout.
     */
    private Runnable autoDismissDialogRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            dismissLoadingDialog();
        }
    };

    public void dismissLoadingDialog() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLoadingDialog(final String msg) {
        try {
            // loadingDialog is null until initDialog runs at the end of onCreate.
            if (!isFinishing() && loadingDialog != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TextView tvTip = loadingDialog.findViewById(R.id.tv_message);
                        if (tvTip != null && !TextUtils.isEmpty(msg))
                            tvTip.setText(msg);
                        // If the dialog is already showing, only the text changes and the current
                        // timeout keeps running.
                        if (!isFinishing() && !loadingDialog.isShowing()) {
                            loadingDialog.show();
                            // Removing first keeps one timeout pending; 30000 ms closes the dialog
                            // 30 seconds after it is shown.
                            handler.removeCallbacks(autoDismissDialogRunnable);
                            handler.postDelayed(autoDismissDialogRunnable, 30000);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The callback returns false, so messages reach the default no-op handleMessage; the handler
     * uses the looper of the thread that constructs the activity.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the action bar up button; finishing here still passes the item on
        // to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ChatAppManager.getInstance().finishActivity(this);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (handler != null) {
            // Also drops postTaskDelay runnables that have not run yet.
            handler.removeCallbacksAndMessages(null);
        }
    }

    protected abstract T createPresenter();

    protected abstract int provideContentViewId();

    public void initView() {

    }

    public void initData() {

    }

    public void initListener() {

    }


    /**
     * True while the activity is neither destroyed nor finishing.
     */
    public boolean isUiNotNull() {
        return !isDestroyed() && !isFinishing();
    }


    /**
     * 跳转到某一界面
     *
     * @param intent
     */
    public void jumpToActivity(Intent intent) {
        startActivity(intent);
    }

    /**
     * 跳转到某一界面
     *
     * @param clasz
     */
    public void jumpToActivity(Class clasz) {
        startActivity(new Intent(this, clasz));
    }

    /**
     * 跳转到某一界面
     *
     * @param clasz
     */
    public void jumpToActivityAndClearTask(Class clasz) {
        Intent intent = new Intent(this, clasz);
        // CLEAR_TASK needs NEW_TASK; together they empty the task so the target becomes its root,
        // and finish() closes this screen too.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * 跳转到某一界面
     *
     * @param clasz
     */
    public void jumpToActivityAndClearTop(Class clasz) {
        Intent intent = new Intent(this, clasz);
        // Activities above an existing instance of the target are closed; this activity is not
        // finished itself.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * The runnable runs on the handler's looper after delay milliseconds, unless onDestroy clears
     * it first.
     */
    public void postTaskDelay(Runnable runnable, long delay) {
        handler.postDelayed(runnable, delay);
    }
}
