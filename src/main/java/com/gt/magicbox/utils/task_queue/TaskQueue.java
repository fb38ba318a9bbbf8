/*
 * Accepts tasks, returns each task's Observable, and tears down through destroy.
 */
package com.gt.magicbox.utils.task_queue;

import io.reactivex.Observable;

public interface TaskQueue {
    <R> Observable<R> addTask(Task<R> task);
    void destroy();
}
