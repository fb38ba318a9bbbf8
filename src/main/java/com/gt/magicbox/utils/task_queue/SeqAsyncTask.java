/*
 * Works like a plain async task, but the listener also gets a sequence number. A constructor flag
 * chooses whether the work runs on the main thread or an IO thread, and results always arrive on
 * the main thread.
 */
package com.gt.magicbox.utils.task_queue;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SeqAsyncTask implements Task {
    private Context context;
    private String taskId;
    private boolean isOnUiThread = false;
    /**
     * The counter is static, so it is shared across instances and ids count up from "1" in
     * creation order.
     */
    private static int taskIdCounter;
    private OnActionListener listener;
    public SeqAsyncTask(Context context, OnActionListener listener) {
        this.listener = listener;
        taskId = String.valueOf(++taskIdCounter);
        this.context = context;
    }

    public SeqAsyncTask(Context context, boolean isOnUiThread, OnActionListener listener) {
        this.listener = listener;
        taskId = String.valueOf(++taskIdCounter);
        this.context = context;
        this.isOnUiThread = isOnUiThread;
    }
    @Override
    public String getTaskId() {
        return this.taskId;
    }


    @Override
    public Observable<Void> start() {
        if (isOnUiThread) {
            return Observable.create(new ObservableOnSubscribe<Void>() {
                @Override
                public void subscribe(ObservableEmitter<Void> emitter) throws Exception {
                    // The number is read at subscription time and not stored per task: after three
                    // tasks are built the counter is 3, so whichever task subscribes passes 2.
                    listener.onAction(emitter,taskIdCounter - 1);
                }
            }).subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return Observable.create(new ObservableOnSubscribe<Void>() {
            @Override
            public void subscribe(ObservableEmitter<Void> emitter) throws Exception {
                listener.onAction(emitter,taskIdCounter - 1);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public interface OnActionListener{
        void onAction(ObservableEmitter<Void> emitter,int seq);
    }

}
