package cn.quaviro.dfchatlib.util.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for connectivity changes (registered by the main screen) and tells the observers whether
 * the network was lost or which kind of network is connected.
 */
public class NetStateChangeReceiver extends BroadcastReceiver {
    private static final NetStateChangeReceiver INSTANCE = new NetStateChangeReceiver();
    private final List<NetStateChangeObserver> mObservers = new ArrayList<>();
    private boolean mRegistered;

    public static void registerReceiver(Context context) {
        if (!INSTANCE.mRegistered) {
            context.getApplicationContext().registerReceiver(INSTANCE, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            INSTANCE.mRegistered = true;
        }
    }

    public static void unRegisterReceiver(Context context) {
        if (INSTANCE.mRegistered) {
            context.getApplicationContext().unregisterReceiver(INSTANCE);
            INSTANCE.mRegistered = false;
        }
    }

    public static void addObserver(NetStateChangeObserver observer) {
        if (observer != null && !INSTANCE.mObservers.contains(observer)) {
            INSTANCE.mObservers.add(observer);
        }
    }

    public static void removeObserver(NetStateChangeObserver observer) {
        INSTANCE.mObservers.remove(observer);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        NetworkType type = getNetworkType(context);
        for (NetStateChangeObserver observer : new ArrayList<>(mObservers)) {
            if (type == NetworkType.NETWORK_NO) {
                observer.onNetDisconnected();
            } else {
                observer.onNetConnected(type);
            }
        }
    }

    @SuppressWarnings("deprecation")
    private static NetworkType getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkType.NETWORK_NO;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetworkType.NETWORK_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetworkType.NETWORK_MOBILE;
            case ConnectivityManager.TYPE_ETHERNET:
                return NetworkType.NETWORK_ETHERNET;
            default:
                return NetworkType.NETWORK_UNKNOWN;
        }
    }
}
