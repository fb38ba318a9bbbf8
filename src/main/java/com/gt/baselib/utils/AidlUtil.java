package com.gt.baselib.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import woyou.aidlservice.jiuiv5.IWoyouService;

/**
 * Connects to the Sunmi built-in printer service and sends it raw ESC/POS data.
 */
public class AidlUtil {
    private static final String SERVICE_PACKAGE = "woyou.aidlservice.jiuiv5";
    private static final String SERVICE_ACTION = "woyou.aidlservice.jiuiv5.IWoyouService";
    private static AidlUtil instance;
    private IWoyouService woyouService;

    private final ServiceConnection connService = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            woyouService = IWoyouService.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            woyouService = null;
        }
    };

    private AidlUtil() {
    }

    public static synchronized AidlUtil getInstance() {
        if (instance == null) {
            instance = new AidlUtil();
        }
        return instance;
    }

    /**
     * Binds the printer service; on a device without it nothing is bound and sends are dropped.
     */
    public void connectPrinterService(Context context) {
        Intent intent = new Intent(SERVICE_ACTION);
        intent.setPackage(SERVICE_PACKAGE);
        context.getApplicationContext().bindService(intent, connService, Context.BIND_AUTO_CREATE);
    }

    public void sendRawData(byte[] data) {
        if (woyouService == null) {
            Log.e("AidlUtil", "printer service not connected");
            return;
        }
        try {
            woyouService.sendRAWData(data);
        } catch (RemoteException e) {
            Log.e("AidlUtil", String.valueOf(e));
        }
    }
}
