/*
 * Keeps ZWDPSService alive by checking whether it is running and starting it through its
 * START_SERVICE action if it is not. A Timer, created on whichever of onCreate or onStartCommand
 * runs first, performs the check 1 s later and then every 30 s. onDestroy cancels the timer and
 * makes one final start attempt. ZWDPSService runs a matching timer that restarts this service, so
 * each one restarts the other. The static helpers scan the running services or running processes
 * for an exact name match.
 */
package com.torbemex.ppcs_api;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ZWDeamonService extends Service
{

	private Timer mTimer;
	public static final String pushServiceName = "com.torbemex.ppcs_api.ZWDPSService";
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		Log.e("ZWDeamonService", "ZWDeamonService is onCreate ");
		// Guarded by the null check, so repeated starts never stack a second timer.
		if (null == mTimer){
			mTimer = new Timer();
			mTimer.schedule(new StartPushServiceTask(),1*1000,30*1000);
		}
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.e("ZWDeamonService", "ZWDeamonService is onStartCommand " 
				+"   intent="+intent);
		if (null == mTimer){
			mTimer = new Timer();
			mTimer.schedule(new StartPushServiceTask(),1*1000,30*1000);
		}
		return Service.START_STICKY;
	}

	@Override  
	public void onDestroy() 
	{  
		Log.e("ZWDeamonService", "ZWDeamonService is onDestroy ");
		super.onDestroy();  
		if (null != mTimer){
			mTimer.cancel();
			mTimer = null;
		}
        // Runs after the timer is cancelled, so the push service still gets one last start attempt
        // as this service stops.
        startPushService();
	}  


	class StartPushServiceTask extends TimerTask {

		@Override
		public void run() {
			startPushService();
		}
	}

	private void startPushService(){		
		boolean isServiceRunning = isServiceRunning(getApplicationContext(), pushServiceName);
		if(!isServiceRunning){
			Intent startServeIntent = new Intent();
			startServeIntent.setAction("com.torbemex.ppcs_api.ZWDPSService.START_SERVICE");
			startServeIntent.setPackage(getPackageName());
			// Sends the current time in milliseconds as a string, so each start intent carries a
			// different startId.
			startServeIntent.putExtra("startId", ""+System.currentTimeMillis());
			startService(startServeIntent);
		}
	}
	
	/**
	 * Compares the full class name exactly, so a shortened name never matches; an empty list gives
	 * false.
	 */
	public static boolean isServiceRunning(Context mContext,String className) {  
        boolean isRunning = false;  
        ActivityManager activityManager = (ActivityManager) mContext  
                .getSystemService(Context.ACTIVITY_SERVICE);  
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager  
                .getRunningServices(Integer.MAX_VALUE);  
        for (int i = 0; i < serviceList.size(); i++) 
        {  
            if (serviceList.get(i).service.getClassName().equals(className) == true)
            {  
                isRunning = true;  
                break;  
            }  
        }  
        return isRunning;  
    } 

    public static boolean isProessRunning(Context mContext,String proessName) { 
    	boolean isRunning = false;  
    	ActivityManager activityManager = (ActivityManager) mContext  
                .getSystemService(Context.ACTIVITY_SERVICE);  
        List<ActivityManager.RunningAppProcessInfo> procList = activityManager.getRunningAppProcesses(); 
                
        for (int i = 0; i < procList.size(); i++) 
        {  
            if (procList.get(i).processName.equals(proessName) == true)
            {  
                isRunning = true;  
                break;  
            }  
        }         
        return isRunning;
    }
}
