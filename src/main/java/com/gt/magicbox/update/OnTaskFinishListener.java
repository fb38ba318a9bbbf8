/*
 * Callback interface that reports one boolean once an update check finishes.
 */
package com.gt.magicbox.update;

public interface OnTaskFinishListener {
    void onTaskResult(boolean isNeedUpdate);
}
