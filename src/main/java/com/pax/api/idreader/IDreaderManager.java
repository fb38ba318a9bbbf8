/*
 * Runs a single shared reader that starts an external ID-card reading activity and receives what
 * it reads through a broadcast receiver. startIDReader drops any earlier receiver and registers a
 * new one for the "com.pax.idreader.receiver" action. It then starts the activity if the package
 * com.pax.idreader is installed; otherwise it shows a toast and unregisters. A broadcast with no
 * "action" extra carries card fields, which are copied into an IDReadResult and passed to
 * IDReaderOnRead. An "action" of "destroy" unregisters and calls IDReaderOnComplete. getInstance
 * must run before startIDReader, because it sets the context and listener that every later step
 * uses.
 */
package com.pax.api.idreader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.util.List;

public class IDreaderManager {
	private Context mContext;
	private IDReaderListener mIDReaderListener;
	private BroadcastReceiver idReaderReciver = null;
	private IDReadResult mIDReadResult = null;
	public boolean isReadComplete = false;
	private static final String TAG = "IDReaderTest";
	
	private IDreaderManager(){};
	static IDreaderManager instance;
	/**
	 * Each call replaces the listener and context on the one shared instance, so only the latest
	 * caller receives later callbacks.
	 */
	public static IDreaderManager getInstance(Context context, IDReaderListener listener)
	{
		if (instance == null) {
			instance = new IDreaderManager();
		}
		instance.mIDReaderListener = listener;
		instance.mContext = context;
		return instance;
	}
	private static final String IDREADER_RECEIVE_ACTION = "com.pax.idreader.receiver";
	public void startIDReader() {
		isReadComplete = false;
		// Unregistering first stops a second start from leaving two receivers registered, which
		// would deliver every broadcast twice.
		unRegisterIDReaderReciver();
		idReaderReciver = new IDReaderReciver();
		registerIDReaderReceiver(idReaderReciver);
		startIDReaderActivity();
	}
	class IDReaderReciver extends BroadcastReceiver {
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				String action = intent.getStringExtra("action");
				if (action != null) {
					Log.d(TAG, action);
					// "cancel" and "resume" are matched but do nothing, so the receiver stays
					// registered and further reads can still arrive.
					if(action.equals("cancel")) {
					} else if(action.equals("destroy")) {
						unRegisterIDReaderReciver();
						mIDReaderListener.IDReaderOnComplete();
					} else if(action.equals("resume")) {
					}
				} else {
					// No "action" extra means the intent holds the card data, so the result is
					// rebuilt from its extras before the listener is called.
					setIDReadResult(intent);
					mIDReaderListener.IDReaderOnRead(mIDReadResult);
				}
			}
		}
	}
	
	private void setIDReadResult(Intent intent) {
		mIDReadResult = new IDReadResult();
        mIDReadResult.setName(intent.getStringExtra("name"));
        mIDReadResult.setSex(intent.getStringExtra("sex"));
        mIDReadResult.setEthnicity(intent.getStringExtra("ethnicity"));
        mIDReadResult.setBirth(intent.getStringExtra("birth"));
        mIDReadResult.setAddress(intent.getStringExtra("address"));
        mIDReadResult.setCardNo(intent.getStringExtra("cardNo"));
        mIDReadResult.setAuthority(intent.getStringExtra("authority"));
        mIDReadResult.setPeriod(intent.getStringExtra("period"));
        mIDReadResult.setDn(intent.getStringExtra("dn"));

        // the avatar is stored under the card number as its key
        mIDReadResult.setAvatar((Bitmap) intent.getParcelableExtra(intent.getStringExtra("cardNo")));
        // The photos come from fixed files rather than the intent; a missing file gives a null
        // image.
        mIDReadResult.setOnImage(getOnAndOffImage("/tmp/on.jpg"));
        mIDReadResult.setOffImage(getOnAndOffImage("/tmp/off.jpg"));
    }

	private Bitmap getOnAndOffImage(String filePath) {
		File file=new File(filePath);
		if (file.exists()){
			Log.e(TAG,filePath+" EXISTS");
			Bitmap on=BitmapFactory.decodeFile(filePath);
			// The file is deleted after decoding, whether or not decoding worked, so each image
			// can be delivered only once and a second read of the same file gives null.
			file.delete();
			return on;
		}else{
			return null;
		}
	}

	/**
	 * start IdreaderActivity
	 */
	private void startIDReaderActivity() {
		if (checkIDReaderExit()) {
			Intent intent = new Intent();
			intent.setAction("com.pax.idreader");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
					| Intent.FLAG_ACTIVITY_NO_ANIMATION);
			mContext.startActivity(intent);
		} else {
			Toast.makeText(mContext, "身份证应用不存在", Toast.LENGTH_SHORT).show();
			unRegisterIDReaderReciver();
		}

	}
	
	/**
	 * Check whether the external ID reader app (package com.pax.idreader) is installed
	 */
	private boolean checkIDReaderExit() {
		// Scans every installed package and matches the name ignoring case.
		List<PackageInfo> packageList = mContext.getPackageManager().getInstalledPackages(0);
		for (int i = 0; i < packageList.size(); i++) {
			PackageInfo pack = packageList.get(i);
			if (pack.packageName.equalsIgnoreCase("com.pax.idreader")) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * register receiver
	 */
	private void registerIDReaderReceiver(BroadcastReceiver receiver) {
		IntentFilter filter = new IntentFilter();
		filter.addAction(IDREADER_RECEIVE_ACTION);
		mContext.registerReceiver(receiver, filter);
	}
	
	/**
	 * unregister receiver
	 */
	private void unRegisterIDReaderReciver() {
		// The guards let this run before anything is registered, or twice in a row. An exception
		// from unregisterReceiver is printed and swallowed, and the field is cleared either way.
		if (mContext != null && idReaderReciver != null ) {
			try {
				mContext.unregisterReceiver(idReaderReciver);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			idReaderReciver = null;
		}
	}
	

}
