package com.gt.magicbox.main;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import butterknife.internal.DebouncingOnClickListener;

import com.gt.magicbox.app.services.MainLocationService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test host helpers: the backend stand-in, the host's network as the app sees it, waiting for the app's
 * asynchronous work (its own threads and the backend's answers) while the main looper runs, following the
 * activities a screen starts, and the texts a screen shows.
 */
public final class AppHost {
    private static final List<ServiceController<?>> SERVICES = new ArrayList<>();
    /** The app given the host's network (a test may take the network away afterwards). */
    private static WeakReference<Application> networked = new WeakReference<>(null);

    private AppHost() {
    }

    /** Starts the backend stand-in; call it before the application is created (in @BeforeClass). */
    public static BackendServer backend() {
        return BackendServer.start();
    }

    /**
     * The host's network as the app sees it, given by every helper below that runs the app (each test has a new
     * app): an active Wi-Fi connection whose address is 127.0.0.1, this machine, so the app's LAN scans (hosts 2-255
     * of its Wi-Fi segment) probe loopback addresses only.
     */
    private static void hostNetwork() {
        Application app = RuntimeEnvironment.getApplication();
        if (networked.get() == app) return;
        networked = new WeakReference<>(app);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo connection = ShadowWifiInfo.newInstance();
        shadowOf(connection).setInetAddress(InetAddress.getLoopbackAddress());
        shadowOf(wifi).setConnectionInfo(connection);
    }

    /**
     * Binding a service: the host hands the real service's binder over, as a device does (Robolectric's default
     * binder is null). The home screen binds MainLocationService (df / 114 builds).
     */
    public static void serveBoundServices() {
        hostNetwork();
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<MainLocationService> controller = Robolectric.buildService(MainLocationService.class).create();
        SERVICES.add(controller);
        MainLocationService service = controller.get();
        ComponentName name = new ComponentName(app, MainLocationService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(name, service.onBind(new Intent(app, MainLocationService.class)));
    }

    /**
     * Runs the main looper, its clock moving on with the real time (posted delays fall due), until the condition
     * holds (10 s at most).
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        hostNetwork();
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what + "; the screen shows " + screenTexts());
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Ends the services the test started (as the end of the app's process does); run after each test. */
    static void stopServices() {
        for (ServiceController<?> controller : SERVICES) controller.destroy();
        SERVICES.clear();
    }

    /** Clicks a view once the looper has run what is pending (butterknife ignores a click until the last one is done). */
    public static void click(View view) {
        hostNetwork();
        shadowOf(Looper.getMainLooper()).idle();
        // butterknife re-enables clicks through a static flag reset by a message to the first test's looper; a
        // new test (a new app process on a device) starts with clicks enabled.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
    }

    /** The next activity the given one starts (waiting for it). */
    public static Intent nextStarted(Activity from) {
        Intent[] intent = new Intent[1];
        waitFor("an activity started from " + from.getClass().getSimpleName(),
                () -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        return intent[0];
    }

    /** Creates, starts and resumes the activity the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        hostNetwork();
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true).get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The lifecycle state of the activity shown as page index (its mViews) of a screen that embeds its pages. */
    public static Lifecycle.State embeddedState(Activity holder, int index) {
        View page = ReflectionHelpers.<List<View>>getField(holder, "mViews").get(index);
        Context context = ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0).getContext();
        while (!(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
        return ((LifecycleOwner) context).getLifecycle().getCurrentState();
    }

    /** The visible texts (and hints of empty fields) of every window on screen, in drawing order. */
    public static List<String> screenTexts() {
        List<String> texts = new ArrayList<>();
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (View root : roots) collect(root, texts);
        return texts;
    }

    /** The shown view with this id in any window, or null. */
    public static View findView(int id) {
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = roots.get(i).findViewById(id);
            if (view != null && view.isShown()) return view;
        }
        return null;
    }

    /** Clicks the shown view that displays exactly this text, once one shows (or the nearest ancestor that handles clicks). */
    public static void clickText(String text) {
        View view = shownText(text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        click(view);
    }

    /** Long-presses the shown view that displays this text (or the nearest ancestor that handles long presses). */
    public static void longClickText(String text) {
        View view = shownText(text);
        while (!view.isLongClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        shadowOf(Looper.getMainLooper()).idle();
        view.performLongClick();
    }

    /** Waits for a shown view with this text, the topmost window first. */
    private static View shownText(String text) {
        View[] found = new View[1];
        waitFor("a view saying " + text, () -> {
            List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
            for (int i = roots.size() - 1; i >= 0; i--) {
                if ((found[0] = withText(roots.get(i), text)) != null) return true;
            }
            return false;
        });
        return found[0];
    }

    private static View withText(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0 && view instanceof EditText && ((EditText) view).getHint() != null) {
                text = ((EditText) view).getHint();
            }
            if (text.length() > 0) texts.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
