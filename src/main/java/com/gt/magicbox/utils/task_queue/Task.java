/*
 * A unit of work with an identifier and an Observable that starts it.
 */
package com.gt.magicbox.utils.task_queue;

import io.reactivex.Observable;

public interface Task<R> {
    String getTaskId();
    Observable<R> start();
}
