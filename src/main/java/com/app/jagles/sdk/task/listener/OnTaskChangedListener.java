package com.app.jagles.sdk.task.listener;

import com.app.jagles.sdk.dev.DeviceSetupTag;

/** What a setup task reports. */
public interface OnTaskChangedListener {
    /** The task has waited {@code costTime} ms; return true to stop waiting (handled), false to go on (it retries). */
    boolean onTaskTimeout(DeviceSetupTag tag, Object data, long costTime);

    /** The task has news; {@code success} true means it is done and the next one may start. */
    void onTaskChanged(DeviceSetupTag tag, Object data, boolean success);

    /** The task failed (data is an error code, a reply or null). */
    void onTaskError(DeviceSetupTag tag, Object data);
}
