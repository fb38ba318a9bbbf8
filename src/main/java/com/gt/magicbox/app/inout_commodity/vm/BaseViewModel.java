/*
 * Base for the commodity ViewModels: one CompositeDisposable collects request subscriptions.
 * Subclasses reach it through getCompositeDisposable and empty it with cancelPreTasks before a new
 * request. onCleared empties it when the ViewModel is discarded.
 */
package com.gt.magicbox.app.inout_commodity.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.gt.magicbox.utils.commonutil.LogUtils;

import io.reactivex.disposables.CompositeDisposable;

public class BaseViewModel extends ViewModel {
	private static final String TAG = "BaseViewModel";
	private final CompositeDisposable mDisposables = new CompositeDisposable();
	private LifecycleOwner mLife;


	public final void setLife(LifecycleOwner mLife) {
		this.mLife = mLife;
	}

	protected final LifecycleOwner getLife() {
		return mLife;
	}

	protected final CompositeDisposable getCompositeDisposable() {
		return mDisposables;
	}

	protected final void cancelPreTasks() {
		// clear() disposes every held subscription but leaves the set usable, unlike dispose(), so
		// later tasks can still be added.
		mDisposables.clear();
	}

	@Override
	protected void onCleared() {
		super.onCleared();
		LogUtils.d(TAG, "on clear --> destroy all tasks");
		mDisposables.clear();
	}
}
