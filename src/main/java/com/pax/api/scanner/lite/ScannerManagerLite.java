/*
 * Picks one scanner backend by checking which device or license file exists, and guards every
 * IScannerManager call in front of it. getInstance must come first: it sets the static scannerEx,
 * and every other method returns early while that is null. init accepts only 1280x720 or 640x480
 * and succeeds at most once until unInit clears the static isInit flag. startDecode and the codec
 * methods also require isInit and then forward to the backend.
 */
package com.pax.api.scanner.lite;

import android.content.Context;
import android.util.Log;

import com.pax.api.scanner.ScanResult;

import java.io.File;

public class ScannerManagerLite implements IScannerManager {

	private static final String TAG = "ScannerManagerLite";

	public static final String AP_LIC = "/data/resource/public";
	public static final String AP_LIC0 = "/data/resource/license";

	public static ScannerManagerLite mInstance;

	private static boolean isInit = false;
	public static IScannerManager scannerEx;

	/**
	 * Once a backend exists, later calls return the cached wrapper. Otherwise /dev/sha204 selects
	 * CHScanner; failing that, a lic.data under the license directory, then under the public one,
	 * selects ZMScanner. With none present it returns null, and a later call checks again.
	 */
	public static IScannerManager getInstance()  {

		if(scannerEx!=null){
			return mInstance;
		}
		File tmpfile = new File("/dev/sha204");
		File tmpfile1 = new File(AP_LIC0 + "/lic.data");
		File tmpfile2 = new File(AP_LIC + "/lic.data");

		if (tmpfile.exists()) {
			scannerEx = new CHScanner();
		} else if (tmpfile1.exists()) {
			scannerEx = new ZMScanner(AP_LIC0);
		} else if (tmpfile2.exists()) {
			scannerEx = new ZMScanner(AP_LIC);
		}

		if (scannerEx == null) {
			return null;
		} else {
			mInstance = new ScannerManagerLite();
			return mInstance;
		}

	}

	@Override
	public boolean init(Context context, int width, int height) {
		if (scannerEx == null) {
			Log.e(TAG,	"ScannerManagerLite.getInstance() = null!");
			return false;
		}
		if (!((width == 1280 && height == 720) || (width == 640 && height == 480))) {
			Log.e(TAG, "The param data is invalid!");
			return false;
		}
		
		if (isInit) {
			return false;
		}
		// Set before the backend runs, so a backend init that returns false still leaves isInit
		// true; a second init then returns false until unInit is called.
		isInit = true;
		
		return scannerEx.init(context, width, height);
	}

	@Override
	public void unInit() {
		if (scannerEx == null) {
			Log.e(TAG, "ScannerManagerLite.getInstance() = null!");
			return;
		}
		if (!isInit) {
			Log.e(TAG, "init() has not be called!");
			return;
		}
		scannerEx.unInit();
	
		isInit = false;
	}

	@Override
	public ScanResult startDecode(byte[] previewBuffer) {
		if (scannerEx == null) {
			Log.e(TAG,
					"ScannerManagerLite.getInstance() = null!");
			return null;
		}
		if (!isInit) {
			Log.e(TAG, "init() has not be called!");
			return null;
		}
		
		if (previewBuffer == null) {
			Log.e(TAG, "The param data can't be null!");
			return null;
		}

		return scannerEx.startDecode(previewBuffer);
	}
	
	@Override
	public void enableCodec(int codec) {
		if (scannerEx == null) {
			Log.e(TAG,
					"ScannerManagerLite.getInstance() = null!");
			return;
		}
		if (!isInit) {
			Log.e(TAG, "init() has not be called!");
			return;
		}
		// Keeps codec within 1 to 24, which ZMScanner relies on for its codec-1 array index.
		if (codec < 1 || codec > 24) {
			Log.e(TAG, "The param codec should be 1~24!");
			return;
		}
		
		scannerEx.enableCodec(codec);
	}

	@Override
	public void disableCodec(int codec) {
		if (scannerEx == null) {
			Log.e(TAG,
					"ScannerManagerLite.getInstance() = null!");
			return;
		}
		if (!isInit) {
			Log.e(TAG, "init() has not be called!");
			return;
		}
		if (codec < 1 || codec > 24) {
			Log.e(TAG, "The param codec should be 1~24!");
			return;
		}
		
		scannerEx.disableCodec(codec);
	}
	
}
