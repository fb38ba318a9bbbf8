/*
 * Builds a queue of five tasks when the activity is created, logs how each one ends, and releases
 * everything when the activity is destroyed. Each task gets the same text argument and a random
 * integer. The observer for each task stores its Disposable in a shared list. onDestroy disposes
 * every stored subscription first, then destroys the queue.
 */
package com.gt.magicbox.utils.task_queue;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.voice.PlaySound;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * <br>demo中暂时用RxJava实现的任务队列
 */
public class TaskQueueDemoActivity extends AppCompatActivity {

    /**
     * Holds one Disposable per subscribed task, added in onSubscribe and walked by onDestroy.
     */
    private List<Disposable> disposableList = new ArrayList<>();
    private TaskQueue taskQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        taskQueue = new RxJavaBasedTaskQueue();
        for (int i = 0; i < 5; i++) {
            // nextInt(5) yields 0 to 4. The task is final so the anonymous observer below can read
            // its id when logging.
            final MusicPlayerAsyncTask task = new MusicPlayerAsyncTask(this,
                    "$" + PlaySound.getCapitalValueOf(168.0), new Random().nextInt(5));
            taskQueue.addTask(task).subscribe(new Observer<Void>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Keeping the handle is the only way onDestroy can cancel this subscription.
                    disposableList.add(d);
                }

                @Override
                public void onNext(Void aVoid) {
                    LogUtils.d("task_queue", "Task (" + task.getTaskId() + ") complete");
                }

                @Override
                public void onError(Throwable e) {
                    LogUtils.d("task_queue", "Task (" + task.getTaskId() + ") failed, error " +
                            "message: " + e.getMessage());
                }

                @Override
                public void onComplete() {
                    LogUtils.d("task_queue", "Task (" + task.getTaskId() + ") complete");
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Subscriptions are disposed before the queue is destroyed, so the observers no longer
        // receive results after the activity is gone.
        for (Disposable disposable : disposableList) {
            disposable.dispose();
        }
        taskQueue.destroy();
        super.onDestroy();
    }
}
