package cn.quaviro.dfchatlib.ui.base;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter base of the MVP screens: holds the view (V) while it is attached and the subscriptions
 * started for it, which are disposed when the view detaches.
 */
public class BasePresenter<V> {
    protected Context mContext;
    protected Activity mActivity;
    private WeakReference<V> mViewRef;
    private CompositeDisposable mCompositeDisposable;

    public BasePresenter(Context context) {
        this.mContext = context;
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    public void attachView(V view) {
        mViewRef = new WeakReference<>(view);
    }

    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
    }

    public V getView() {
        return mViewRef != null ? mViewRef.get() : null;
    }

    public boolean isViewAttached() {
        return mViewRef != null && mViewRef.get() != null;
    }

    public CompositeDisposable getCompositeDisposable() {
        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }
        return mCompositeDisposable;
    }

    public void addSubscription(Disposable disposable) {
        if (disposable != null) {
            getCompositeDisposable().add(disposable);
        }
    }
}
