package com.gt.magicbox.scan;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;

import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.backend.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the app-ops tests: the backend stand-in, a signed-in shop, waiting for replies. */
public final class OpsTestSupport {
    public static final long BUS_ID = 8001L;
    public static final long SHOP_ID = 8101L;

    private OpsTestSupport() {
    }

    /** Starts the backend stand-in (before the app fixes its base URLs). */
    public static void startBackend() {
        BackendServer.start();
    }

    /** Starts the backend stand-in and gives its base URL (ending in a slash). */
    public static String startBackendUrl() {
        return BackendServer.start().url();
    }

    /** What login and shop choice leave in storage. */
    public static void signIn() {
        Hawk.put("busId", BUS_ID);
        Hawk.put("childBusId", BUS_ID);
        Hawk.put("shopId", SHOP_ID);
        Hawk.put("shopName", "运营测试门店");
        Hawk.put("token", "token-ops");
        Hawk.put("userName", "13800000000");
    }

    /** Runs the main looper (and its delayed tasks) until the condition holds; replies come from background threads. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in time");
    }

    /** Waits for the next activity the given one starts and returns its intent. */
    public static Intent waitForStarted(Activity activity) {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
