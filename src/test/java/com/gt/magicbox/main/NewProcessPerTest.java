package com.gt.magicbox.main;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.internal.DebouncingOnClickListener;

import cn.quaviro.dfchatlib.app.ChatAppManager;

import com.gt.magicbox.utils.commonutil.AppManager;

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
    @Override
    public void reset(ClassTracker classTracker) {
        AppHost.stopServices();
        // the process's threads end with it: timers a screen left running (an SMS code countdown ticks for a minute)
        // would otherwise lay out its old window while the next test's application is not yet set
        Schedulers.shutdown();
        Schedulers.start();
        // a reply still on its way when the process ended reaches its old, shut-down schedulers: on a device that
        // thread would have ended with the process, so its rejection is dropped; any other error stays uncaught
        RxJavaPlugins.setErrorHandler(e -> {
            if (!(e.getCause() instanceof RejectedExecutionException)) {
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
