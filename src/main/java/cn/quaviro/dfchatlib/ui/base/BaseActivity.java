/*
 * Base for presenter-driven activities: onCreate runs a fixed sequence, registering with
 * ChatAppManager, attaching the presenter from createPresenter, setting the layout from
 * provideContentViewId, then calling initView, both initData forms and initListener, and finally
 * building the loading dialog. At most one tip dialog is held in tipDialog, and each show method
 * closes the previous one before creating the next. All dialog work goes through runOnUiThread, so
 * callers may be on any thread. The reused loading dialog closes itself 30 seconds after it is
 * shown through the shared handler, whose queue onDestroy clears along with the presenter and both
 * dialogs.
 */
package cn.quaviro.dfchatlib.ui.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.app.ChatAppManager;
import cn.quaviro.dfchatlib.widget.dialog.DialogWhiteUtil;
import cn.quaviro.dfchatlib.widget.dialog.LoadingDialogUtil;

/**
 * V is the view type the presenter works with, and T is whatever createPresenter returns.
 */
public abstract class BaseActivity<V, T extends BasePresenter<V>> extends AppCompatActivity {

    /**
     * Set in onCreate before the layout is inflated and detached in onDestroy; it stays null when
     * createPresenter returns null, so subclasses must check it.
     */
    protected T mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0xffffffff is opaque white, the one value setStatusBar matches to switch to dark status
        // bar icons.
        setStatusBar(0xffffffff);
        ChatAppManager.getInstance().addActivity(this);
        init();
        // Created and attached before setContentView, so initView and the initData hooks can
        // already use the presenter.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // The cast is unchecked because of erasure, so a subclass that does not implement V
            // fails only when the presenter first uses the view as a V.
            mPresenter.attachView((V) this);
        }
        setContentView(provideContentViewId());
        initView();
        initData();
        // Runs after the no-argument initData; savedInstanceState is null on a fresh start.
        initData(savedInstanceState);
        initListener();
        // Runs last, so showLoadingDialog called from any earlier hook finds loadingDialog null
        // and does nothing.
        initDialog();
    }

    public void setStatusBar(int statusBarColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            // Only the exact value 0xffffffff gets LIGHT_STATUS_BAR (dark icons); any other color,
            // even 0xfffefefe, keeps light icons, while LAYOUT_STABLE is set in both cases.
            getWindow().getDecorView().setSystemUiVisibility(statusBarColor == 0xffffffff ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE : View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(statusBarColor);
        }
    }

    /**
     * The one tip dialog currently up; each show method replaces it and dismiss sets it back to
     * null, so a second dismiss does nothing.
     */
    private Dialog tipDialog;

    public void dismissTipDialog() {
        // On the UI thread runOnUiThread runs the block at once, so the show methods, which call
        // this from their own UI block, close the old dialog before they build the new one.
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
        // Checked on the calling thread before posting, so no dialog is attached to a window that
        // is going away.
        if (!isFinishing() && !isDestroyed()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissTipDialog();
                    tipDialog = DialogWhiteUtil.createDialogCancleAndPositive(BaseActivity.this, tip, pOnClickListener);
                    // Neither back nor an outside touch closes it; it stays up until code
                    // dismisses it, for example through dismissTipDialog.
                    tipDialog.setCancelable(false);
                    tipDialog.setCanceledOnTouchOutside(false);
                    tipDialog.show();
                }
            });
        }
    }

    /**
     * Same replace-and-show flow as showTipDialog, but the dialog also gets a head image URL and a
     * name, plus separate cancel and positive listeners.
     */
    public void showImageTipDialog(final String headUrl, final String name, final String msg, final View.OnClickListener cOnClickListener, final View.OnClickListener pOnClickListener) {
        if (!isFinishing() && !isDestroyed()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissTipDialog();
                    tipDialog = DialogWhiteUtil.createDialogImageCancelAndPositive(BaseActivity.this, headUrl, name, msg, cOnClickListener, pOnClickListener);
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
                    tipDialog = DialogWhiteUtil.createDialogCancleAndPositive(BaseActivity.this, tip, cOnClickListener, pOnClickListener);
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
                    // Built with a positive-only dialog, unlike the cancel-and-positive variants
                    // above.
                    tipDialog = DialogWhiteUtil.createDialogTipPositive(BaseActivity.this, tip, pOnClickListener);
                    tipDialog.setCancelable(false);
                    tipDialog.setCanceledOnTouchOutside(false);
                    tipDialog.show();
                }
            });
        }
    }

    /**
     * Created once in initDialog and reused by every showLoadingDialog call; back can close it, an
     * outside touch cannot.
     */
    private Dialog loadingDialog;

    private void initDialog() {
        loadingDialog = LoadingDialogUtil.createBigLoadingDialog(BaseActivity.this, getString(R.string.loading));
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Kept as a single instance so removeCallbacks can find and replace the pending timeout.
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
                    // The isShowing check makes repeated dismisses, and a timeout that fires after
                    // a manual dismiss, harmless.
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
            // loadingDialog is null until initDialog runs at the end of onCreate, so calls made
            // before then are ignored.
            if (!isFinishing() && loadingDialog != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TextView tvTip = loadingDialog.findViewById(R.id.tv_message);
                        // A null or empty msg keeps the text the view already shows, which starts
                        // as the loading string.
                        if (tvTip != null && !TextUtils.isEmpty(msg))
                            tvTip.setText(msg);
                        // If the dialog is already showing, only the text changes and the running
                        // 30 second timeout is not restarted.
                        if (!isFinishing() && !loadingDialog.isShowing()) {
                            loadingDialog.show();
                            // Removing first keeps just one timeout pending; 30000 ms means the
                            // dialog closes 30 seconds after it is shown unless it is dismissed
                            // sooner.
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
     * The callback returns false, so messages fall through to Handler's default handleMessage,
     * which does nothing; the handler uses the looper of the thread that constructs the activity.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from ChatAppManager, matching addActivity in onCreate.
        ChatAppManager.getInstance().finishActivity(this);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
            tipDialog = null;
        }
        if (handler != null) {
            // A null token removes every pending callback and message, including the loading
            // timeout.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * May return null for screens without a presenter.
     */
    protected abstract T createPresenter();

    protected abstract int provideContentViewId();

    /**
     * Runs before the presenter exists and before setContentView, so no views can be looked up
     * yet.
     */
    public void init()
    {

    }

    public void initView() {

    }

    public void initData() {

    }

    public void initData(Bundle savedInstanceState) {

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
        // CLEAR_TASK takes effect only with NEW_TASK; together they empty the current task so the
        // target becomes its root, and finish() closes this activity as well.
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
        // If the target is already in the task, the activities above it are closed; this activity
        // itself is not finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
