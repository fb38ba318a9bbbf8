package com.gt.magicbox.http.rxjava.observable;

import com.gt.magicbox.http.HttpRequestDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * Shows the request dialog ("加载中...") while the request runs and closes it when the request ends,
 * fails or is disposed.
 */
public class DialogTransformer<T> {

    public <R> ObservableTransformer<R, R> transformer() {
        return new ObservableTransformer<R, R>() {
            @Override
            public ObservableSource<R> apply(Observable<R> upstream) {
                final HttpRequestDialog dialog = new HttpRequestDialog();
                Action dismiss = new Action() {
                    @Override
                    public void run() {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                };
                return upstream
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) {
                                dialog.show();
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnTerminate(dismiss)
                        .doOnDispose(dismiss);
            }
        };
    }
}
