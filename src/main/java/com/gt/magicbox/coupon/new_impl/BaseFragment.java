package com.gt.magicbox.coupon.new_impl;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the app's fragments. It reports when the fragment is first seen and each time it becomes
 * visible or hidden (pages of a ViewPager get setUserVisibleHint; a fragment added on its own is
 * visible once its view exists), keeps the Rx subscriptions registered with
 * {@link #addSubscription} until the fragment is destroyed, and offers a main-thread handler.
 */
public class BaseFragment extends Fragment {
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private boolean isFirstVisible = true;
    private boolean isFragmentVisible;
    private View rootView;
    private String fragmentTagName;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists the change is taken up by onViewCreated.
        if (rootView == null) {
            return;
        }
        dispatchVisible(isVisibleToUser);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        if (getUserVisibleHint()) {
            dispatchVisible(true);
        }
    }

    private void dispatchVisible(boolean visible) {
        if (visible) {
            if (isFirstVisible) {
                isFirstVisible = false;
                onFragmentFirstVisible();
            }
            isFragmentVisible = true;
            onFragmentVisibleChange(true);
        } else if (isFragmentVisible) {
            isFragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }

    @Override
    public void onDestroyView() {
        rootView = null;
        isFragmentVisible = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        compositeDisposable.clear();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** Called once, the first time the fragment is visible with its view created. */
    protected void onFragmentFirstVisible() {
    }

    /** Called when the fragment becomes visible (true) or stops being visible (false). */
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    protected boolean isFragmentVisible() {
        return isFragmentVisible;
    }

    /** Keeps the subscription until the fragment is destroyed, then disposes it. */
    public void addSubscription(Disposable disposable) {
        if (disposable != null) {
            compositeDisposable.add(disposable);
        }
    }

    public String getFragmentTagName() {
        return fragmentTagName;
    }

    public void setFragmentTagName(String fragmentTagName) {
        this.fragmentTagName = fragmentTagName;
    }
}
