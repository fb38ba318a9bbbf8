/*
 * Wraps caller-supplied work as a Task whose Observable runs the listener on an IO thread and
 * delivers its signals on the Android main thread.
 */
package com.gt.magicbox.utils.task_queue;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CommonAsyncTask implements Task {
    private Context context;
    private String taskId;
    /**
     * The counter is shared by all instances, so ids count up from "1" in creation order.
     */
    private static long taskIdCounter;
    private OnActionListener listener;

    public CommonAsyncTask(Context context, OnActionListener listener) {
        this.listener = listener;
        taskId = String.valueOf(++taskIdCounter);
        this.context = context;
    }
    @Override
    public String getTaskId() {
        return this.taskId;
    }


    @Override
    public Observable<Void> start() {
        return Observable.create(new ObservableOnSubscribe<Void>() {
            @Override
            public void subscribe(ObservableEmitter<Void> emitter) throws Exception {
                // The listener owns the emitter and must call onComplete or onError itself, and
                // each subscription runs it again.
                listener.onAction(emitter);

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public interface OnActionListener{
        void onAction(ObservableEmitter<Void> emitter);
    }
}
