package com.gt.magicbox.main;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.WindowManagerGlobal;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.internal.DebouncingOnClickListener;

import cn.quaviro.dfchatlib.app.ChatAppManager;

import com.gt.magicbox.utils.commonutil.AppManager;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import org.robolectric.internal.ClassTracker;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.RejectedExecutionException;

/**
 * Each test ends as its app process would: the sandbox keeps statics from test to test, so the activities and
 * services a test left open would still hear the event buses and local broadcasts, stand in the activity stacks
 * and run their timers (services' and RxJava's) in later tests. Robolectric calls reset after each test (registered
 * in META-INF/services); it provides no shadows.
 */
public final class NewProcessPerTest implements ShadowProvider {
    private static ProcessMainThread mainThread;
    private static Scheduler mainScheduler;

    public NewProcessPerTest() {
        RxAndroidPlugins.setMainThreadSchedulerHandler(main -> mainScheduler());
    }

    @Override
    public void reset(ClassTracker classTracker) {
        AppHost.stopServices();
        // what the process's threads still hand to its main thread ends with it: a reply would otherwise reach the
        // next test's screens
        if (mainThread != null) mainThread.ended = true;
        mainThread = null;
        // the process's windows end with it: a reply still on its way would otherwise lay one out at the next test's
        // start, before its application is set
        WindowManagerGlobal windows = ReflectionHelpers.getStaticField(WindowManagerGlobal.class, "sDefaultWindowManager");
        if (windows != null) {
            for (String name : windows.getViewRootNames()) windows.removeView(windows.getRootView(name), true);
        }
        // the process's threads end with it: timers a screen left running (an SMS code countdown ticks for a minute)
        // would otherwise lay out its old window while the next test's application is not yet set
        Schedulers.shutdown();
        Schedulers.start();
        // a reply still on its way when the process ended reaches its old, shut-down schedulers: on a device that
        // thread would have ended with the process, so its rejection is dropped; any other error stays uncaught
        RxJavaPlugins.setErrorHandler(e -> {
            if (!(e.getCause() instanceof RejectedExecutionException)) {
                e.printStackTrace();
                Thread thread = Thread.currentThread();
                thread.getUncaughtExceptionHandler().uncaughtException(thread, e);
            }
        });
        ReflectionHelpers.setStaticField(com.gt.magicbox.utils.RxBus.class, "instance", null);
        ReflectionHelpers.setStaticField(cn.quaviro.dfchatlib.util.RxBusChat.class, "instance", null);
        ReflectionHelpers.setField(com.gt.printer.utils.RxBus.get(), "bus", PublishSubject.create().toSerialized());
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        ReflectionHelpers.<Stack<?>>getStaticField(AppManager.class, "activityStack").clear();
        ChatAppManager.getInstance().getActivityStack().clear();
        // butterknife ignores clicks until a message to the looper re-enables them; a click on a detached view
        // never sends it
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // the double-tap guards keep the last tap's time, and each test's clock starts again at the same time
        ReflectionHelpers.setStaticField(cn.quaviro.dfchatlib.util.MoreFastEvent.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(com.gt.magicbox.utils.commonutil.Utils.class, "lastClickTime", 0L);
    }

    /** RxJava's main-thread scheduler, which posts through this process's own handler. */
    private static synchronized Scheduler mainScheduler() {
        if (mainThread == null) {
            mainThread = new ProcessMainThread();
            Class<? extends Scheduler> type = ReflectionHelpers.loadClass(NewProcessPerTest.class.getClassLoader(),
                    "io.reactivex.android.schedulers.HandlerScheduler").asSubclass(Scheduler.class);
            mainScheduler = ReflectionHelpers.callConstructor(type,
                    ReflectionHelpers.ClassParameter.from(Handler.class, mainThread), ReflectionHelpers.ClassParameter.from(boolean.class, false));
        }
        return mainScheduler;
    }

    /** The main thread's handler of one process: once the process has ended, what is sent through it is dropped. */
    private static final class ProcessMainThread extends Handler {
        volatile boolean ended;

        ProcessMainThread() {
            super(Looper.getMainLooper());
        }

        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            return !ended && super.sendMessageAtTime(msg, uptimeMillis);
        }
    }

    @Override
    public String[] getProvidedPackageNames() {
        return new String[0];
    }

    @Override
    public Collection<Map.Entry<String, String>> getShadows() {
        return Collections.emptyList();
    }
}
