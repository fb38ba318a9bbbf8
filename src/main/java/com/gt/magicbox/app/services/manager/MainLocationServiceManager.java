/*
 * Keeps one process-wide binding to MainLocationService and reuses it to restart the service's
 * data fetching. The first registerService call only asks the application context to bind, and
 * onServiceConnected later stores the service reference. Only calls made after that reference
 * arrives reach the service. unBindService clears mIsBindService, so the next registerService
 * binds again.
 */
package com.gt.magicbox.app.services.manager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.gt.magicbox.app.services.MainLocationService;
import com.gt.magicbox.base.MyApplication;
import com.gt.magicbox.sp.SpApp;

public class MainLocationServiceManager {

    private static MainLocationServiceManager manager;
    private MainLocationService mainLocationService;
    private boolean mIsBindService = false;

    /**
     * Creates the single instance on first use; the second null check inside the class lock makes
     * a thread that waited on the lock reuse the instance built by the thread ahead of it.
     */
    public static MainLocationServiceManager getInstance() {
        if (manager == null) {
            synchronized (MainLocationServiceManager.class) {
                if (manager == null) {
                    manager = new MainLocationServiceManager();
                }
            }
        }
        return manager;
    }

    private MainLocationServiceManager() {
    }

    public void registerService() {
        if (!mIsBindService) {
            Intent intent = new Intent(MyApplication.getAppContext(), MainLocationService.class);
            MyApplication.getAppContext().bindService(intent, connection, Context.BIND_AUTO_CREATE);
            // The flag is set as soon as the bind is requested, before onServiceConnected runs, so
            // a call in that gap takes the else branch and does nothing because
            // mainLocationService is still null.
            mIsBindService = true;
        } else {
            if (mainLocationService != null) {
                mainLocationService.startGetRecycleData();
                SpApp.deleteGetStaffLocationObtain();
            }
        }
    }

    public void unBindService(Context context) {
        try {
            if (mIsBindService && null != connection) {
                context.unbindService(connection);
                mIsBindService = false;
            }
        } catch (Exception e) {

        }
    }

    private ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the reference is cleared; mIsBindService stays true, so registerService neither
            // rebinds nor reaches the service until the system reconnects it.
            mainLocationService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            MainLocationService.LocalBinder binder = (MainLocationService.LocalBinder) service;
            mainLocationService = binder.getService();
        }
    };


}
