/*
 * Keeps a long-lived push connection open as a foreground service and turns each received message
 * into an in-package broadcast. onCreate takes a partial wake lock, reads the "sub_token"
 * preference and starts the receive thread (when a token exists) and the watchdog thread.
 * onStartCommand starts the receive thread if it is not running, schedules a timer that restarts
 * ZWDeamonService, and posts the foreground notification. The receive thread blocks in
 * DPS_API.DPS_RecvNotify and parses the JSON, while the watchdog reconnects a stale link; both
 * reconnect through the synchronized syncDeinitAndInitDPS. onDestroy clears the volatile
 * RUN_THREAD and RUN_DOG flags to end both loops.
 */
package com.torbemex.ppcs_api;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import com.velleno.pushcore.PushManager;
import com.velleno.utils.PushLog;

import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class ZWDPSService extends Service 
{
	private SharedPreferences session;
	String DPS_token;//长连接使用的dpstoken
	Thread readthread;
	/**
	 * Written by onDestroy on the main thread and read by both worker loops on every pass, so they
	 * are volatile.
	 */
	volatile Boolean RUN_THREAD=false,RUN_DOG=false;
	private Timer deamonTimer;

	private PowerManager.WakeLock wakeLock = null;

	private static final int PARSE_ERROR	= 101;
	private static final int RECV_ERROR	= 102;

	int maxAlarmCount=0;
	/**
	 * The receive thread calls DPS_Init on start only while this is false; onDestroy resets it.
	 */
	boolean isInit=false;
	private int imgIndex = 0;
	@Override
	public IBinder onBind(Intent intent) 
	{
		return null;
	}

	@Override
	public void onCreate() 
	{
		acquireWakeLock();
		session= PreferenceManager.getDefaultSharedPreferences(this);
		DPS_token = session.getString("sub_token","");
		// With no token yet, no receive thread starts here; the watchdog and later onStartCommand
		// calls keep polling the preference.
		if (DPS_token.length()>0) {
			RUN_THREAD=true;
			readthread=new Thread(DPS_RecvNotify);					
			PushLog.v("ZWDPSService", "onCreate - readthread.start");
			readthread.start();
		}

		// Ensures this instance starts at most one watchdog loop.
		if (!RUN_DOG) {
			RUN_DOG = true;
			new MyWatchDogThread().start();
		}
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) 
	{	
		PushLog.i("ZWDPSService"," is onStartCommand   intent = "+intent+
				"   RUN_THREAD="+RUN_THREAD);
		SharedPreferences sub = PreferenceManager.getDefaultSharedPreferences(this);
		DPS_token = sub.getString("sub_token","");
		if (DPS_token.length()>0) {
			if (!RUN_THREAD) {
				RUN_THREAD=true;
				readthread=new Thread(DPS_RecvNotify);
				PushLog.i("ZWDPSService","readthread  is start ");
				readthread.start();
			}
		}else{
			// Without a token, the method returns before the daemon timer is scheduled and before
			// the foreground notification is posted.
			return Service.START_STICKY;
		}

		if (null == deamonTimer){
			deamonTimer = new Timer();
			// First check after 1 s, then every 60 s; the task starts ZWDeamonService only when it
			// is not already running.
			deamonTimer.schedule(new StartDeamonServiceTask(),1*1000,1 * 60 * 1000);
		}

		getApplication().getPackageManager();
		getApplication().getApplicationInfo();
		this.getApplication().getApplicationInfo().loadIcon(getPackageManager());
		// The cast keeps the low 32 bits of the clock, so each start normally gets a different id.
		int notifyID = (int) System.currentTimeMillis();
		Notification.Builder builder = new Notification.Builder(this);
		// From Android O on, a notification must name an existing channel, so the channel is
		// created before the builder is used.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			String id = "test";
			builder.setChannelId(id);

			builder.setGroup(""+notifyID);
			NotificationChannel channel = null;
			channel = new NotificationChannel(id, id, NotificationManager.IMPORTANCE_LOW);
			NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			notificationManager.createNotificationChannel(channel);
		}
		builder.setSmallIcon(PushManager.getInstance().getNotiImgRes());
		builder.setContentTitle(getResources().getString(PushManager.getInstance().getNotiTitleRes()));
		builder.setContentText(getResources().getString(PushManager.getInstance().getNotiContentRes()));
		// Promotes the service to the foreground with the notification built above; this is only
		// reached when a token exists.
		this.startForeground(notifyID, builder.build());
		return Service.START_STICKY;

	}

	class StartDeamonServiceTask extends TimerTask {

		@Override
		public void run() {
			// Starts the daemon by its action, restricted to this package.
			if(!PushManager.isServiceExisted(ZWDPSService.this, "com.torbemex.ppcs_api.ZWDeamonService")){
				Intent deamonServiceIntent = new Intent();
				deamonServiceIntent.setAction("com.torbemex.ppcs_api.ZWDeamonService.START_SERVICE");
				deamonServiceIntent.setPackage(getPackageName());
				deamonServiceIntent.putExtra("startId", ""+System.currentTimeMillis());
				startService(deamonServiceIntent);
			}
		}
	}

	/**
	 * Returns the native init code; syncDeinitAndInitDPS passes it on, and the receive thread
	 * treats -1 as a failed reconnect.
	 */
	public int DPS_Init()
	{			
		String host = "203.0.113.10";
		// A local backend (magicbox.backend.url) stands in for the push server when it is set.
		String backend = System.getProperty("magicbox.backend.url");
		if (backend != null) host = android.net.Uri.parse(backend).getHost();
		int port = 32750;
		String apiKey = "YOUR_DPS_API_KEY";
		int recvMsgLen = 0;
		int ret= DPS_API.DPS_Initialize(host, port, apiKey, recvMsgLen);
		return ret;
	}
	private class MyWatchDogThread extends Thread
	{
		@Override
		public void run() {
			while(RUN_DOG){	
				// Until a token appears, the watchdog checks again every 20 s and skips the alive
				// check.
				if (DPS_token.length()==0) {
					DPS_token = session.getString("sub_token","");
					if (DPS_token.length()==0) {
						try {
							Thread.sleep(20000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						} 
						continue;
					}
				}
				int[] que= new int[1];	
				que[0]=0;	
				// Single-element out-parameter filled by the native call; 41 triggers a reconnect,
				// 40 does not.
				DPS_API.DPS_GetLastAliveTime(que);
				PushLog.d("dev_", "dog:"+que[0]);
				// restart the connection if nothing was received for too long
				if(que[0] > 40)
				{
					syncDeinitAndInitDPS();
				}
				try {
					// The alive check repeats every 30 s for as long as RUN_DOG is true.
					Thread.sleep(30*1000);
				}catch (InterruptedException e){
					e.printStackTrace();
				}
			}
		}

	};
	@Override
	public void onDestroy() 
	{
		// The cleared flags stop both loops on their next pass; interrupting the reader ends any
		// Thread.sleep it is in, which lands in its outer catch and then reaches DPS_DeInitialize.
		RUN_THREAD=false;
		RUN_DOG=false;
        if (readthread != null) {
            readthread.interrupt();
            readthread = null;
        }
		PushLog.d("dps_Serviec", "onDestroy.");
		releaseWakeLock();
		isInit = false;

		if (null != deamonTimer){
			deamonTimer.cancel();
		}
		super.onDestroy();

	}

	/**
	 * Builds an intent that matches the one in SetAlarmTimer (same receiver and request code 0;
	 * extras do not affect matching), so am.cancel removes that alarm.
	 */
	private void CancelAlarmTimer() {
		Intent intent = new Intent(this, Alarm_Receiver.class);
		PendingIntent pi =  PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		am.cancel(pi);
	}

	public void SetAlarmTimer() {
		Intent intent = new Intent(this, Alarm_Receiver.class);
		intent.putExtra("msg", "timer");
		PendingIntent pi =  PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		am.cancel(pi);
		// First fires 60 s after being set, then every 300 s, waking the device; it stays armed
		// only while DPS_RecvNotify is blocking.
		am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime()+60*1000, 300*1000, pi);
	}

	private Runnable DPS_RecvNotify=new Runnable() 
	{
		@Override
		public void run() 
		{	
			PushLog.v("recv", "thread.start");			
			String dlInfo = "";
			String fileName = "";
			String ip = "";

			try
			{	
				int ret;	
				byte recvData[];			
				// Receive buffer of 1024+384 = 1408 bytes, reused for every message.
				recvData= new byte[1024+384];		 						

				PushLog.v("recv", "Thread - Init: " + (!isInit ? DPS_Init() : 0));

				while(RUN_THREAD){
					String imgUrl ="";
					if (DPS_token.length() == 0) {
						SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
						DPS_token = sp.getString("sub_token","");
						if (DPS_token.length() == 0) {
							Thread.sleep(30000);
							continue;
						}
					}	
					int recvDataLen[] = new int[1];							
					PushLog.v("recv", "Thread is in a while ");

					Arrays.fill(recvData, (byte)0);// 清空上次的数据数据
					recvDataLen[0] = recvData.length;										
					SetAlarmTimer();
					// Blocks for a message with a wait argument of 24*3600*1000 = 86,400,000.
					ret=DPS_API.DPS_RecvNotify(DPS_token,	recvData, recvDataLen, 24*3600*1000);					
					CancelAlarmTimer();
					PushLog.d("dev_", "DPS_RecvNotify ret:"+ret);
					// -12 ends the loop after the 10 s wait; -1, -8 and -7 reconnect, and a
					// reconnect that returns -1 also wakes the screen; any other negative code
					// only waits 10 s and retries.
					if (ret < 0) {
						if (ret==-12) {
							RUN_THREAD = false;							
						}
						else if (ret==-1 || ret==-8 || ret==-7) {
							int retInit = syncDeinitAndInitDPS();
							if (retInit == -1) {
								wakeUpAndUnlock();
							}
						}

						Thread.sleep(10000);
						continue;
					}
					{
						// If PushManager names a client service and its start action and that
						// service is not running, it is started before the message is delivered.
						String clientService = PushManager.getInstance().serviceClassName;
						String clientServiceIntent = PushManager.getInstance().serviceIntentString;
						if (clientService.length()>0 && clientServiceIntent.length()>0) {
							boolean isClientServiceRunning = PushManager.isServiceExisted(ZWDPSService.this, clientService);	
							PushLog.d("push_", "going to start "+isClientServiceRunning+" service");
							if (!isClientServiceRunning) {
								Intent clientServiceIntentExt = new Intent(); 
								clientServiceIntentExt.setAction(clientServiceIntent);

								clientServiceIntentExt.setPackage(ZWDPSService.this.getPackageName());
								startService(clientServiceIntentExt);
							}
						}
					}
					String content = "";
					String payload = "";					
					// Decodes only the received bytes, using the platform default charset.
					String strJo = new String(Arrays.copyOf(recvData, recvDataLen[0]));

					PushLog.i("dev_","recvStr:"+strJo);

					try {
						// When custom_content is not a string value, content and
						// custom_content.payload are both required; a missing key throws and the
						// message is reported as PUSH_ERROR.
						if (!strJo.contains("\"custom_content\":\"")) {
							JSONObject dps = new JSONObject(strJo);
							content = dps.getString("content");

							JSONObject encryJson = new JSONObject(dps.getString("custom_content"));
							payload = encryJson.getString("payload");

						}else {
							JSONObject dps = new JSONObject(strJo);						
							content = dps.optString("content");
							JSONObject payloadJson = null, spsJson = null;

							int payloadError = 0;
							try {
								// A string-valued custom_content makes getJSONObject throw, so
								// payload becomes the raw string and SPS is then read from the top
								// level instead of from custom_content.
								payloadJson = dps.getJSONObject("custom_content");
								if (null != payloadJson) {
									payload = payloadJson.optString("payload");
								}else {
									payload = dps.optString("custom_content");
									payloadError = 1;
								}									
							} catch (Exception e) {
								payloadError = 1;
								payload = dps.optString("custom_content");
							}

							try {
								if (1 == payloadError) {
									spsJson = dps.getJSONObject("SPS");
								}else {
									spsJson = payloadJson.getJSONObject("SPS");
								}								
							} catch (Exception e) {
								spsJson = null;
							}
							if (null != spsJson) {
								dlInfo = spsJson.optString("DLInfo");
								fileName = spsJson.optString("FileName");
								int size = spsJson.optInt("FileSize");		
								String[] infos = dlInfo.split("P");
								if (null != fileName && fileName.length()>0 
										&& null != infos &&infos.length>1) {
									ip= infos[1];
									imgUrl = "http://" + ip + "/" + fileName;
								}	
							}
						}											
					} catch (Exception e) {
						Intent errorIntent = new Intent();
						errorIntent.setAction("com.torbemex.ppcs_api.PUSH_ERROR");
						errorIntent.setPackage(getPackageName());
						sendBroadcast(errorIntent);
						// A parse failure skips the success broadcast and goes back to waiting for
						// the next message.
						continue;
					}

					try {
						// Delivers the parsed fields plus the full raw text as "all"; imgUrl stays
						// empty when there is no SPS block or it is incomplete.
						Intent PushIntent = new Intent();
						PushIntent.setAction("com.torbemex.ppcs_api.PUSH_SUCCESS");
						PushIntent.setPackage(getPackageName());
						PushIntent.putExtra("content", content);
						PushIntent.putExtra("payload", payload);
						PushIntent.putExtra("imgUrl", imgUrl);
						PushIntent.putExtra("all", strJo);
						sendBroadcast(PushIntent);
					} catch (Exception e2) {					
						Intent errorIntent = new Intent();
						errorIntent.setAction("com.torbemex.ppcs_api.PUSH_ERROR");
						errorIntent.setPackage(getPackageName());
						sendBroadcast(errorIntent);
					}
				}
			}
			catch(Exception e) 
			{
				e.printStackTrace();
			}
			// Runs once the loop ends or after any exception escapes it, closing the native
			// session.
			DPS_API.DPS_DeInitialize();

		} 

	};



	private Handler msgHandler=new Handler()
	{		
		@Override
		public void handleMessage(Message msg) 
		{
			switch (msg.what) 
			{
			case PARSE_ERROR:

				break;
			case RECV_ERROR:

				break;
			}

		}

	};

	private void acquireWakeLock() 
	{  
		if (wakeLock == null) 
		{  
			PowerManager pm = (PowerManager)getSystemService(Context.POWER_SERVICE);  
			// Keeps the CPU running from onCreate until releaseWakeLock in onDestroy.
			wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, getClass().getCanonicalName());  
			if (wakeLock != null) 
			{  
				PushLog.v("PM","call acquireWakeLock");  
				wakeLock.acquire();  
			}  
		}  
	}  

	private void releaseWakeLock() 
	{  
		if (wakeLock != null && wakeLock.isHeld()) 
		{  
			PushLog.v("PM","call releaseWakeLock");  
			wakeLock.release();  
			wakeLock = null;  
		}  
	}  

	/**
	 * Synchronized so the watchdog and the receive thread cannot tear down and reinitialise the
	 * connection at the same time.
	 */
	private synchronized int syncDeinitAndInitDPS()
	{
		DPS_API.DPS_DeInitialize();
		return DPS_Init();
	}
	public void wakeUpAndUnlock()
	{
		@SuppressWarnings("deprecation")
		PowerManager pManager = (PowerManager)getSystemService(Context.POWER_SERVICE);
		boolean screenon = pManager.isScreenOn();
		if(!screenon)
		{
			// Turns the screen on only if it is off; the lock is released right after it is
			// acquired.
			PowerManager.WakeLock wl = pManager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP
					|PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "bright");
			wl.acquire(10000);//点亮屏幕  
			wl.release();    
		}
	}
}
