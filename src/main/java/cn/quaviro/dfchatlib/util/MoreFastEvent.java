package cn.quaviro.dfchatlib.util;


/**
 * Guards against repeated taps and repeated scan results arriving too fast one after another.
 */
public class MoreFastEvent {
    private static final long DEFAULT_INTERVAL = 500;
    private static long lastClickTime;
    private static final MoreFastEvent INSTANCE = new MoreFastEvent();

    public interface onEventCallBackListener {
        void onCallback(long currentTime);
    }

    public static MoreFastEvent getInstance() {
        return INSTANCE;
    }

    /** True when called again within 500 ms of the last accepted call. */
    public static boolean isDoubleClick() {
        return isDoubleClick(DEFAULT_INTERVAL);
    }

    /** True when called again within interval ms of the last accepted call; else the call is accepted. */
    public static synchronized boolean isDoubleClick(long interval) {
        long now = System.currentTimeMillis();
        if (lastClickTime != 0 && now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** Calls back with the current time when at least interval ms passed since lastTime. */
    public void event(long interval, long lastTime, onEventCallBackListener listener) {
        long now = System.currentTimeMillis();
        if (now - lastTime >= interval && listener != null) {
            listener.onCallback(now);
        }
    }
}
