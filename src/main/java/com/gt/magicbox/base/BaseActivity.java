package com.gt.magicbox.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.app.AppCompatActivity;

import com.gt.magicbox.R;
import com.gt.magicbox.utils.commonutil.AppManager;
import com.gt.magicbox.utils.commonutil.StatusBarUtilV1;
import com.gt.magicbox.widget.LoadingProgressDialog;
import com.gt.magicbox.widget.PayTimeoutDialog;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.yzq.keyboard.KeyBoardDialogUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Base of the app's screens. It draws the app's own toolbar (back button, title, left and right text,
 * and the optional search, notice-voice, filter and more buttons) above the screen's content, shows
 * the loading box and the two-button prompt, keeps the screen in AppManager's stack while it lives,
 * and ends Rx streams with the screen (RxLifecycle).
 */
public class BaseActivity extends AppCompatActivity implements LifecycleProvider<ActivityEvent> {
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /** The right-hand text of the toolbar, hidden until a screen uses it. */
    protected TextView print;
    /** The toolbar's "完成" button, hidden until a screen uses it. */
    protected View toolbar_finish;
    /** The number keyboard some screens open for their amount fields. */
    protected KeyBoardDialogUtils mKeyBoardDialogUtils;

    private RelativeLayout mToolbar;
    private ImageView backView;
    private TextView toolBarLeft;
    private TextView toolBarTitle;
    private TextView toolBarRight;
    private ImageView search;
    private View msgFitterLayout;
    private View noticeVoiceLayout;
    private ImageView noticeVoice;
    private View moreLayoutBaseDot;
    private ImageView dotMoreImageView;
    private View toolbarDivideLine;
    private TextView disableView;
    private FrameLayout contentLayout;

    private LoadingProgressDialog loadingProgressDialog;
    private PayTimeoutDialog dialog;

    @Override
    @CallSuper
    protected void onCreate(Bundle savedInstanceState) {
        // The screen draws its own toolbar, so the theme's action bar is not wanted.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        AppManager.getInstance().addActivity(this);
        mKeyBoardDialogUtils = new KeyBoardDialogUtils(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(LayoutInflater.from(this).inflate(layoutResID, contentLayout(), false));
    }

    @Override
    public void setContentView(View view) {
        ViewGroup content = contentLayout();
        content.removeAllViews();
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        ViewGroup content = contentLayout();
        content.removeAllViews();
        content.addView(view, params);
    }

    /** Sets up the base layout the first time a screen sets its content. */
    private ViewGroup contentLayout() {
        if (contentLayout == null) {
            super.setContentView(R.layout.app_base_activity);
            mToolbar = findViewById(R.id.base_toolbar);
            backView = findViewById(R.id.toolbar_back);
            toolBarLeft = findViewById(R.id.base_toolbar_left);
            toolBarTitle = findViewById(R.id.base_toolbar_title);
            toolBarRight = findViewById(R.id.base_toolbar_right);
            search = findViewById(R.id.base_toolbar_search);
            msgFitterLayout = findViewById(R.id.base_toolbar_msg_fitter);
            noticeVoiceLayout = findViewById(R.id.base_toolbar_notice_voice_layout);
            noticeVoice = findViewById(R.id.base_toolbar_notice_voice);
            moreLayoutBaseDot = findViewById(R.id.base_toolbar_more_dot_layout);
            dotMoreImageView = findViewById(R.id.base_toolbar_more_dot);
            toolbarDivideLine = findViewById(R.id.base_toolbar_divide_line);
            print = findViewById(R.id.base_toolbar_print);
            toolbar_finish = findViewById(R.id.base_toolbar_finish);
            disableView = findViewById(R.id.base_disable_view);
            contentLayout = findViewById(R.id.base_content);
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        return contentLayout;
    }

    // ---- toolbar ----

    public RelativeLayout getmToolbar() {
        contentLayout();
        return mToolbar;
    }

    public void setToolBarTitle(String title) {
        contentLayout();
        toolBarTitle.setText(title);
    }

    public TextView getToolBarTitle() {
        contentLayout();
        return toolBarTitle;
    }

    public TextView getToolBarLeft() {
        contentLayout();
        return toolBarLeft;
    }

    public void setToolBarRight(String text) {
        contentLayout();
        toolBarRight.setText(text);
        toolBarRight.setVisibility(View.VISIBLE);
    }

    public void setToolBarRightOnClickListener(View.OnClickListener listener) {
        contentLayout();
        toolBarRight.setOnClickListener(listener);
    }

    public void setBackOnClickListener(View.OnClickListener listener) {
        contentLayout();
        backView.setOnClickListener(listener);
    }

    public void makeBackVisible() {
        contentLayout();
        backView.setVisibility(View.VISIBLE);
    }

    public void goneBack() {
        contentLayout();
        backView.setVisibility(View.GONE);
    }

    public boolean isGoneBack() {
        contentLayout();
        return backView.getVisibility() == View.GONE;
    }

    public void goneToolBar() {
        contentLayout();
        mToolbar.setVisibility(View.GONE);
        toolbarDivideLine.setVisibility(View.GONE);
    }

    public View getToolbarDivideLine() {
        contentLayout();
        return toolbarDivideLine;
    }

    public ImageView getSearch() {
        contentLayout();
        return search;
    }

    public View getMsgFitterLayout() {
        contentLayout();
        return msgFitterLayout;
    }

    public View getNoticeVoiceLayout() {
        contentLayout();
        return noticeVoiceLayout;
    }

    public ImageView getNoticeVoice() {
        contentLayout();
        return noticeVoice;
    }

    public View getMoreLayoutBaseDot() {
        contentLayout();
        return moreLayoutBaseDot;
    }

    public ImageView getDotMoreImageView() {
        contentLayout();
        return dotMoreImageView;
    }

    /** Shows a notice bar under the toolbar, e.g. that the network is down. */
    public void showDisabledView(String text) {
        contentLayout();
        disableView.setText(text);
        disableView.setVisibility(View.VISIBLE);
    }

    public TextView getDisableView() {
        contentLayout();
        return disableView;
    }

    public void goneDisabledView() {
        contentLayout();
        disableView.setVisibility(View.GONE);
    }

    public void setStatusBar(int color) {
        StatusBarUtilV1.setStatusBar(this, color);
    }

    // ---- loading box and prompt ----

    public void showLoadingProgressDialog() {
        showLoadingProgressDialog("加载中...");
    }

    public void showLoadingProgressDialog(String msg) {
        dismissLoadingProgressDialog();
        if (!isFinishing()) {
            loadingProgressDialog = new LoadingProgressDialog(this, msg);
        }
    }

    public void dismissLoadingProgressDialog() {
        if (loadingProgressDialog != null) {
            loadingProgressDialog.dismiss();
            loadingProgressDialog = null;
        }
    }

    /** A prompt with one button that closes it. */
    public void showDialog(String title, String msg, String buttonText) {
        dismissDialog();
        dialog = new PayTimeoutDialog(this, title, msg, null, buttonText, R.style.HttpRequestDialogStyle);
        dialog.getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        dialog.show();
    }

    /** A prompt whose left button closes it and whose right button runs onRightClick. */
    public void showDialog(String title, String msg, String leftText, String rightText, View.OnClickListener onRightClick) {
        dismissDialog();
        dialog = new PayTimeoutDialog(this, title, msg, leftText, rightText, R.style.HttpRequestDialogStyle);
        dialog.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        dialog.getRightButton().setOnClickListener(onRightClick);
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    public void runUi(Runnable runnable) {
        runOnUiThread(runnable);
    }

    // ---- Rx ----

    /** The subscription is disposed when the screen is destroyed. */
    public void addSubscription(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    /**
     * Ends the stream when the screen is destroyed. Raw, as screens name its type either as the
     * stream's item or as the data of the response it carries.
     */
    @SuppressWarnings("rawtypes")
    public LifecycleTransformer bindUtilDestroy() {
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    @Override
    public Observable<ActivityEvent> lifecycle() {
        return lifecycleSubject.hide();
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    @Override
    @CallSuper
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    @CallSuper
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
        // Screens that react to NFC taps, pushes and update answers read which screen is in front.
        if (Hawk.isBuilt()) {
            Hawk.put("currentActivityName", getClass().getName());
        }
    }

    @Override
    @CallSuper
    protected void onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    @CallSuper
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    @CallSuper
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        compositeDisposable.clear();
        dismissLoadingProgressDialog();
        dismissDialog();
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
