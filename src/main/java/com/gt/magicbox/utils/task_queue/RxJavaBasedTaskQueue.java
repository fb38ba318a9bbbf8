package com.gt.magicbox.utils.task_queue;

import java.util.LinkedList;
import java.util.Queue;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.SerialDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * Runs tasks one after another: a task added while another runs waits its turn. The Observable that
 * addTask returns joins the queue when subscribed and passes on what its task emits. The complete
 * listener hears when the queue has run every task.
 */
public class RxJavaBasedTaskQueue implements TaskQueue {
    private final Queue<Runnable> pending = new LinkedList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private boolean running;
    private OnCompleteListener onCompleteListener;

    public interface OnCompleteListener {
        void onComplete();
    }

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

    @Override
    public <R> Observable<R> addTask(final Task<R> task) {
        return Observable.create(new ObservableOnSubscribe<R>() {
            @Override
            public void subscribe(final ObservableEmitter<R> emitter) {
                synchronized (RxJavaBasedTaskQueue.this) {
                    pending.add(new Runnable() {
                        @Override
                        public void run() {
                            start(task, emitter);
                        }
                    });
                }
                next();
            }
        });
    }

    private <R> void start(Task<R> task, final ObservableEmitter<R> emitter) {
        final SerialDisposable slot = new SerialDisposable();
        disposables.add(slot);
        slot.set(task.start().subscribe(new Consumer<R>() {
            @Override
            public void accept(R r) {
                emitter.onNext(r);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                emitter.tryOnError(throwable);
                disposables.delete(slot);
                finished();
            }
        }, new Action() {
            @Override
            public void run() {
                emitter.onComplete();
                disposables.delete(slot);
                finished();
            }
        }));
    }

    private void next() {
        Runnable runnable;
        synchronized (this) {
            if (running || pending.isEmpty()) {
                return;
            }
            running = true;
            runnable = pending.poll();
        }
        runnable.run();
    }

    private void finished() {
        boolean allDone;
        synchronized (this) {
            running = false;
            allDone = pending.isEmpty();
        }
        if (allDone) {
            if (onCompleteListener != null) {
                onCompleteListener.onComplete();
            }
        } else {
            next();
        }
    }

    /** True while a task runs or waits. */
    public synchronized boolean isHasTask() {
        return running || !pending.isEmpty();
    }

    /** Drops the waiting tasks and stops the running one. */
    @Override
    public void destroy() {
        synchronized (this) {
            pending.clear();
            running = false;
        }
        disposables.clear();
    }
}
