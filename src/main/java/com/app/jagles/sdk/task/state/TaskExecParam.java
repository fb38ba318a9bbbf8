package com.app.jagles.sdk.task.state;

/** How the screen wants a task run: skipped, with these objects after this delay, waited for (sync) or not, or held back (bbreak). */
public class TaskExecParam {
    public boolean skip;
    public Object[] objects;
    public long delayTime;
    public boolean sync = true;
    public boolean bbreak;
}
