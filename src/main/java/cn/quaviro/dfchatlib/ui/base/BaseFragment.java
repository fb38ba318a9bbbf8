/*
 * Base for presenter-driven fragments. onCreate attaches the presenter, onCreateView inflates the
 * layout and calls initView, and onActivityCreated runs initData and initListener and then builds
 * the loading dialog. The dialog helpers work like the activity base but post through runUi, which
 * drops the work once the host activity is gone or finishing. A visibility tracker combines
 * isCanShowing, the user-visible hint, hidden state and the parent chain in isVisibleOnScreen, and
 * fires onVisible or onInvisible from setUserVisibleHint, onResume, onHiddenChanged and onStop. A
 * handler on the main looper carries the 30 second loading timeout and is cleared in onDestroy.
 */
package cn.quaviro.dfchatlib.ui.base;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.widget.dialog.DialogWhiteUtil;
import cn.quaviro.dfchatlib.widget.dialog.LoadingDialogUtil;

/**
 * Fragment基类
 *
 */
public abstract class BaseFragment<V, T extends BasePresenter<V>> extends Fragment {

    /**
     * Null when createPresenter returns null; detached in onDestroy.
     */
    protected T mPresenter;

    /**
     * Cleared by onStop, by a false user-visible hint and by hiding, and read first by
     * isVisibleOnScreen.
     */
    private boolean isCanShowing = true;

    /**
     * Set once the view exists so that setUserVisibleHint fires visibility callbacks only after
     * onCreateView; nothing here resets it.
     */
    protected boolean isOnCreateView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        mPresenter = createPresenter();
        if (null != mPresenter) {
            // The cast is unchecked because of erasure, so a subclass that does not implement V
            // fails only when the presenter uses the view.
            mPresenter.attachView(((V) this));
        }
    }

    public void init() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(provideContentViewId(), container, false);
        initView(view);
        isOnCreateView = true;
        return view;
    }

    public void initView(View view) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initListener();
        // Runs last, so showLoadingDialog called from initData or initListener finds no dialog and
        // does nothing.
        initDialog();
    }

    public void initData() {

    }

    public void initListener() {

    }

    private Dialog tipDialog;

    public void dismissTipDialog() {
        // runUi runs the block at once when already on the UI thread, so the show methods close
        // the old dialog before building a new one; if the activity is finishing, the block is
        // skipped and tipDialog stays set.
        runUi(new Runnable() {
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
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            runUi(new Runnable() {
                @Override
                public void run() {
                    dismissTipDialog();
                    // getActivity() is read again inside the posted block; runUi has just checked
                    // that it is non-null.
                    tipDialog = DialogWhiteUtil.createDialogCancleAndPositive(getActivity(), tip, pOnClickListener);
                    tipDialog.setCancelable(false);
                    tipDialog.setCanceledOnTouchOutside(false);
                    tipDialog.show();
                }
            });
        }
    }

    //没有标题
    public void showNoTitleTipDialog(final String tip, final View.OnClickListener pOnClickListener) {
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            runUi(new Runnable() {
                @Override
                public void run() {
                    dismissTipDialog();
                    tipDialog = DialogWhiteUtil.createDialogTipPositive(getActivity(), tip, pOnClickListener);
                    tipDialog.setCancelable(false);
                    tipDialog.setCanceledOnTouchOutside(false);
                    tipDialog.show();
                }
            });
        }
    }

    public void showTipDialog(final String tip, final View.OnClickListener cOnClickListener, final View.OnClickListener pOnClickListener) {
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            runUi(new Runnable() {
                @Override
                public void run() {
                    dismissTipDialog();
                    tipDialog = DialogWhiteUtil.createDialogCancleAndPositive(getActivity(), tip, cOnClickListener, pOnClickListener);
                    tipDialog.setCancelable(false);
                    tipDialog.setCanceledOnTouchOutside(false);
                    tipDialog.show();
                }
            });
        }
    }

    private Dialog loadingDialog;

    private void initDialog() {
        // Needs the host activity as the dialog context; it is attached by the time
        // onActivityCreated runs.
        loadingDialog = LoadingDialogUtil.createBigLoadingDialog(getActivity(), getString(R.string.loading));
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * A single instance, so removeCallbacks can replace the pending timeout instead of stacking
     * timeouts.
     */
    private Runnable autoDismissDialogRunnable = new Runnable() {
        @Override
        public void run() {
            dismissLoadingDialog();
        }
    };

    public void dismissLoadingDialog() {
        try {
            runUi(new Runnable() {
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
            // loadingDialog is null until onActivityCreated builds it, and calls made before then
            // are ignored.
            if (getActivity() != null && !getActivity().isFinishing() && loadingDialog != null) {
                runUi(new Runnable() {
                    @Override
                    public void run() {
                        TextView tvTip = loadingDialog.findViewById(R.id.tv_message);
                        if (tvTip != null && !TextUtils.isEmpty(msg))
                            tvTip.setText(msg);
                        // Checked again inside the block because the activity may start finishing
                        // between posting and running.
                        if (getActivity() != null && !getActivity().isFinishing() && !loadingDialog.isShowing()) {
                            loadingDialog.show();
                            handler.removeCallbacks(autoDismissDialogRunnable);
                            // Only one timeout stays pending; the dialog closes 30000 ms (30
                            // seconds) after it is shown unless it is dismissed first.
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
     * Like showLoadingDialog but posts no timeout, so the dialog stays until dismissLoadingDialog
     * or back; a timeout still pending from an earlier showLoadingDialog is not removed and can
     * close it.
     */
    public void showLoadingDialogNotTimeout(final String msg) {
        try {
            if (getActivity() != null && !getActivity().isFinishing() && loadingDialog != null) {
                runUi(new Runnable() {
                    @Override
                    public void run() {
                        TextView tvTip = loadingDialog.findViewById(R.id.tv_message);
                        if (tvTip != null && !TextUtils.isEmpty(msg))
                            tvTip.setText(msg);
                        if (getActivity() != null && !getActivity().isFinishing() && !loadingDialog.isShowing()) {
                            loadingDialog.show();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bound to the main looper, so delayed runnables run on the UI thread whichever thread
     * constructs the fragment.
     */
    public Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (handler != null) {
            // A null token clears every pending callback, including the loading timeout.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 创建 Presenter
     *
     * @return
     */
    protected abstract T createPresenter();

    /**
     * 提供layout布局id
     *
     * @return
     */
    protected abstract int provideContentViewId();

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored before dispatch so isVisibleOnScreen sees the new hint.
        isCanShowing = isVisibleToUser;
        // Before the view exists no callback fires, but the hint is still kept in isCanShowing.
        if (isOnCreateView) {
            if (isVisibleOnScreen()) {
                onVisible();
            } else {
                onInvisible();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the flag from the hidden and attached state on return to the foreground. After
        // a stop, onVisible fires again when the fragment is back on screen.
        boolean stopped = !isCanShowing;
        isCanShowing = isVisible();
        // Example: after onStop isCanShowing is false, so stopped is true, and onVisible runs if
        // the fragment is not hidden and its hint and parents agree; on a first resume the flag
        // usually still holds its initial true, so no callback fires here.
        if (stopped && isVisibleOnScreen()) {
            onVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Driven by show and hide transactions; the new state is stored before isVisibleOnScreen
        // is asked.
        isCanShowing = !hidden;
        if (isVisibleOnScreen()) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // With the flag forced to false, isVisibleOnScreen returns false, so this always ends in
        // onInvisible.
        isCanShowing = false;
        if (isVisibleOnScreen()) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    /**
     * Subclass hooks with no de-duplication: two setUserVisibleHint(true) calls after the view
     * exists fire onVisible twice.
     */
    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    /**
     * Every flag of this fragment must allow showing; then each BaseFragment ancestor is asked
     * recursively, while any other parent only adds its own isVisible().
     */
    public boolean isVisibleOnScreen() {
        if (!isCanShowing || !getUserVisibleHint() || !isVisible()) {
            return false;
        }
        if (getParentFragment() == null) {
            return true;
        }
        if (getParentFragment() instanceof BaseFragment) {
            return ((BaseFragment) getParentFragment()).isVisibleOnScreen();
        }
        return getParentFragment().isVisible();
    }

    /**
     * Drops the runnable without notice when the activity is gone, destroyed or finishing.
     */
    public void runUi(Runnable runnable) {
        if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing())
            getActivity().runOnUiThread(runnable);
    }

    public boolean isUiNotNull() {
        return getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing();
    }

    /**
     * Returns an empty string instead of calling getString while the fragment is not added and has
     * no context.
     */
    public String getStringNotError(int id) {
        String str = "";
        if (isAdded()) {
            str = getString(id);
        }
        return str;
    }
}
