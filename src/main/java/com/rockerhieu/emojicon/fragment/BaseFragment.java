/*
 * Gives subclasses a fixed setup order and visibility callbacks. onCreate calls init; onCreateView
 * inflates the layout from provideContentViewId, passes it to initView and only then marks the
 * view as created; onActivityCreated runs initData before initListener. Visibility is tracked in
 * isCanShowing, which setUserVisibleHint, onResume, onHiddenChanged and onStop update, and
 * isVisibleOnScreen combines it with the user-visible hint, isVisible and the parent chain to
 * choose between onVisible and onInvisible. onDestroy drops pending handler messages and disposes
 * the RxJava subscriptions collected through addSubscription.
 */
package com.rockerhieu.emojicon.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base Fragment
 */
public abstract class BaseFragment extends Fragment {


    private CompositeDisposable compositeDisposable;

    /**
     * Whether the fragment may be shown.
     */
    private boolean isCanShowing = true;

    /**
     * Whether the content view has been created.
     */
    protected boolean isOnCreateView;

    /**
     * Provide content view id.
     *
     * @return the int
     */
    protected abstract int provideContentViewId();

    /**
     * Inits the fragment.
     */
    public void init(){};

    /**
     * Inits the view.
     *
     * @param view the view
     */
    public void initView(View view){};

    /**
     * Inits the data.
     */
    public void initData(){};

    /**
     * Inits the listener.
     */
    public void initListener(){};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(provideContentViewId(), container, false);
        initView(contentView);
        // Set after initView so that setUserVisibleHint fires visibility callbacks only once the
        // views exist; a hint given earlier only updates isCanShowing.
        isOnCreateView = true;
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != handler) {
            // Passing null removes every queued callback and message, so nothing posted to this
            // handler runs after the fragment is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        unDisposable();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanShowing = isVisibleToUser;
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
        // Refreshes the flag without calling onVisible or onInvisible.
        isCanShowing = isVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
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
        // With isCanShowing just cleared, isVisibleOnScreen returns false here, so onStop always
        // ends in onInvisible.
        isCanShowing = false;
        if (isVisibleOnScreen()) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    /**
     * Checks if is visible on screen.
     *
     * @return true, if is visible on screen
     */
    public boolean isVisibleOnScreen() {
        if (!isCanShowing || !getUserVisibleHint() || !isVisible()) {
            return false;
        } else if (getParentFragment() == null) {
            return true;
        } else if (getParentFragment() instanceof BaseFragment) {
            return ((BaseFragment) getParentFragment()).isVisibleOnScreen();
        } else {
            return getParentFragment().isVisible();
        }
    }

    /**
     * On visible.
     */
    protected void onVisible() {
    }

    /**
     * On invisible.
     */
    protected void onInvisible() {
    }


    /**
     * Run ui.
     *
     * @param run the run
     */
    public void runUi(Runnable run) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().runOnUiThread(run);
        }
    }

    /**
     * The handler.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });

    /**
     * Add request.
     *
     * @param subscription the request
     */
    public void addSubscription(Disposable subscription) {
        // A disposed CompositeDisposable disposes anything added to it at once, so a fresh one is
        // created before adding. Null or already disposed subscriptions are skipped.
        if (compositeDisposable==null || compositeDisposable.isDisposed()){
            compositeDisposable = new CompositeDisposable();
        }
        if (subscription!=null && !subscription.isDisposed()){
            compositeDisposable.add(subscription);
        }
    }

    /**
     * Un subscribe.
     */
    private void unDisposable(){
        // clear disposes the held subscriptions but leaves the container usable, so
        // addSubscription can keep adding to it.
        if (compositeDisposable!=null && !compositeDisposable.isDisposed()){
            compositeDisposable.clear();
        }
    }
}
