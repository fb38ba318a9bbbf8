package com.gt.magicbox.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;

import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import standin.backend.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the cashier tests: the backend stand-in, a signed-in shop, waiting for replies. */
public final class SalesTestSupport {
    public static final long BUS_ID = 7001L;
    public static final long SHOP_ID = 7101L;

    private SalesTestSupport() {
    }

    /** Starts the backend stand-in (before the app fixes its base URLs). */
    public static void startBackend() {
        BackendServer.start();
    }

    /** What login and shop choice leave in storage for the cashier screens. */
    public static void signIn() {
        Hawk.put("busId", BUS_ID);
        Hawk.put("childBusId", BUS_ID);
        Hawk.put("shopId", SHOP_ID);
        Hawk.put("shiftId", 9001L);
        Hawk.put("shopName", "测试门店");
        Hawk.put("token", "token-sales");
        Hawk.put("userName", "收银员");
        // The pay ways the home screen stores from getPayWay (0 = enabled).
        Hawk.put("wxpay", 0);
        Hawk.put("alipay", 0);
        Hawk.put("dfpay", 0);
    }

    private static boolean printerAdded;

    /**
     * A cloud printer bound to the business, chosen as the till's printer (what the app keeps under
     * "printerBean" once the user has one): added to the stand-in once per test run, since other
     * tests may bind printers of their own.
     */
    public static void cloudPrinter() {
        if (!printerAdded) {
            standin.backend.OpsApi.addPrinter("收银云打印机", true);
            printerAdded = true;
        }
        Hawk.put("printerBean", new com.google.gson.Gson().fromJson(
                "{\"machineCode\":\"M-sales\",\"printName\":\"收银云打印机\",\"status\":1}",
                com.gt.magicbox.bean.YilianyunDeviceBean.class));
    }

    /** Runs the main looper until the condition holds (replies come from background threads). */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in time (last toast: " + lastToast() + ")");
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

    /** The text of the latest toast, plain or with a custom view (the text view in it). */
    public static String lastToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast.getView() != null) {
            TextView text = findText(toast.getView());
            if (text != null) return text.getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private static TextView findText(View view) {
        if (view instanceof TextView) return (TextView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collect(View view, java.util.List<View> into) {
        into.add(view);
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), into);
        }
    }

    /** Every view of the activity's window, pickers laid over it included. */
    public static java.util.List<View> views(Activity activity) {
        java.util.List<View> all = new java.util.ArrayList<>();
        collect(activity.getWindow().getDecorView(), all);
        return all;
    }

    /** The wheels of the picker open over the activity. */
    public static java.util.List<android.widget.NumberPicker> wheels(Activity activity) {
        java.util.List<android.widget.NumberPicker> wheels = new java.util.ArrayList<>();
        for (View v : views(activity)) {
            if (v instanceof android.widget.NumberPicker && v.isShown()) wheels.add((android.widget.NumberPicker) v);
        }
        return wheels;
    }

    /** Turns a wheel of the open picker by steps, as a swipe would. */
    public static void turn(android.widget.NumberPicker wheel, int steps) {
        int old = wheel.getValue();
        wheel.setValue(old + steps);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, wheel.getValue());
    }

    /** Taps 确定 on the picker open over the activity. */
    public static void confirmPicker(Activity activity) {
        for (View v : views(activity)) {
            if (v instanceof TextView && v.isShown() && "确定".contentEquals(((TextView) v).getText()) && v.hasOnClickListeners()) {
                v.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no picker open");
    }

    /** The start of the activity the intent names, as the app would start it. */
    public static Class<?> target(Intent intent) throws ClassNotFoundException {
        return Class.forName(intent.getComponent().getClassName());
    }
}
