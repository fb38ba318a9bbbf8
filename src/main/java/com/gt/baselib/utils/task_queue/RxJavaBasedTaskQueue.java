package com.gt.baselib.utils.task_queue;

/**
 * The app's RxJava task queue (addTask, destroy, OnCompleteListener) under the base library's name.
 */
public class RxJavaBasedTaskQueue extends com.gt.magicbox.utils.task_queue.RxJavaBasedTaskQueue {
}
