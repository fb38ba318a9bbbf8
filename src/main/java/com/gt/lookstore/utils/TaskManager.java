package com.gt.lookstore.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The tasks of one owner, so that they can be cancelled together.
 */
public class TaskManager {
    private final List<GenericTask> tasks = new ArrayList<>();

    public synchronized void addTask(GenericTask task) {
        tasks.add(task);
    }

    public synchronized void cancelAll() {
        for (GenericTask task : tasks) {
            task.cancel(true);
        }
        tasks.clear();
    }
}
