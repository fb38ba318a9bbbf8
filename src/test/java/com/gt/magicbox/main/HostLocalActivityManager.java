package com.gt.magicbox.main;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

/**
 * The host's way of starting an activity embedded with LocalActivityManager (the look-store home, the review and
 * assistant pages): on a device the manager has ActivityThread.startActivityNow create it, which Robolectric 4.18
 * can't run; here Robolectric creates and starts it with the given intent (and resumes it when the manager is
 * resumed) and hands back its window. As on a device, another activity started under an id that holds one destroys
 * the one before, the manager's resume and pause reach the activity last started (the single mode these screens use)
 * and its destroy destroys them all. Registered for every test in src/test/resources/robolectric.properties.
 */
@Implements(LocalActivityManager.class)
public class HostLocalActivityManager {
    /** LocalActivityManager's state once dispatchResume ran (its RESUMED). */
    private static final int RESUMED = 4;
    /** Its STARTED, once dispatchPause ran. */
    private static final int STARTED = 3;
    private final Map<String, ActivityController<? extends Activity>> embedded = new HashMap<>();
    private ActivityController<? extends Activity> current;
    @RealObject
    private LocalActivityManager manager;

    @Implementation
    protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
        ActivityController<? extends Activity> before = embedded.remove(id);
        if (before != null) before.destroy();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create().start().postCreate(null);
        if ((int) ReflectionHelpers.getField(manager, "mCurState") == RESUMED) controller.resume();
        embedded.put(id, controller);
        current = controller;
        return controller.get().getWindow();
    }

    @Implementation
    protected void dispatchResume() {
        ReflectionHelpers.setField(manager, "mCurState", RESUMED);
        if (current != null) current.resume();
    }

    @Implementation
    protected void dispatchPause(boolean finishing) {
        ReflectionHelpers.setField(manager, "mCurState", STARTED);
        if (current != null) current.pause();
    }

    @Implementation
    protected void dispatchDestroy(boolean finishing) {
        for (ActivityController<? extends Activity> controller : embedded.values()) controller.destroy();
        embedded.clear();
        current = null;
    }
}
