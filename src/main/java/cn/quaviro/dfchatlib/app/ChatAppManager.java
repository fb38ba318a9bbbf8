package cn.quaviro.dfchatlib.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Keeps the chat screens that are open, in the order they were opened, so that a screen can close
 * others (for example every open chat after a friend is deleted).
 */
public class ChatAppManager {
    private static final ChatAppManager INSTANCE = new ChatAppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    public static ChatAppManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public Stack<Activity> getActivityStack() {
        return activityStack;
    }

    /** Takes the screen off the stack and finishes it, unless it is finishing already. */
    public synchronized void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** Finishes every open screen of the class. */
    public synchronized void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }
}
