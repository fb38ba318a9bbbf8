/*
 * Adapts the DecodeEngine library to IScannerManager, using a license path given at construction.
 * init starts the engine, switches off all 24 codec names, then turns on defaultCodes. Codec
 * numbers 1 to 24 select names from codecNames by position. startDecode decodes one frame at the
 * size given to init and returns null when the engine finds nothing.
 */
package com.pax.api.scanner.lite;

import android.content.Context;
import android.util.Log;

import com.imagealgorithmlab.barcode.DecodeEngine;
import com.imagealgorithmlab.barcode.SymbologyData;
import com.imagealgorithmlab.barcode.SymbologySettingItem;
import com.pax.api.scanner.ScanResult;

import java.io.UnsupportedEncodingException;

import pax.util.CharsetUtils;

class ZMScanner implements IScannerManager {
	
	private static String TAG = "ZMScanner";
	
	private int imgWidth=1280;
	
	private int imgHeight=720;
	
	private String mPath ;
	
	public ZMScanner() {}
	
	public ZMScanner(String path){
		this.mPath=path;
	}
	
	/**
	 * Position i holds the name for codec number i+1, e.g. codec 12 is QR CODE; the order must
	 * match Constants.
	 */
	String[] codecNames = new String[] { "UPC", "C39", "C128", "I25", "C93",
		"GS1 DATABAR", "MSI", "CODEBLOCK F", "PDF417", "MICROPDF",
		"MAXICODE", "QR CODE", "DATA MATRIX", "AZTEC", "HAXIN",
		"MATRIX 25", "TRIOPTIC", "STRAIGHT 25", "TELEPEN", "C11",
		"NEC25", "CodaBar", "HK25", "Postal" };
	
	/**
	 * The eleven names switched on by initCodec after init has turned every codec off.
	 */
	String[] defaultCodes = new String[] { "UPC", "C39", "C128", "I25", "C93",
		"GS1 DATABAR", "PDF417", "MICROPDF", "QR CODE", "DATA MATRIX",
		"CodaBar" };
	
	private SymbologySettingItem[] items = null;

	void initCodec() {

		for (int i = 0; i < defaultCodes.length; i++) {
			DecodeEngine.setCodeTypeOn(defaultCodes[i]);
		}

		// Reads back the engine's code type list only to log each name and value.
		items = DecodeEngine.GetCodeTypeList();

		for (int i = 0; i < items.length; i++) {
			Log.d(TAG, items[i].getName() + "  " + items[i].getValue());
		}
	}
	
	@Override
	public boolean init(Context context, int width, int height) {
		 // A null or empty license path fails at once; for any other path the method returns true.
		 if(mPath==null || mPath.equals("")) return false;
		
		 DecodeEngine.init(context, "11111111111111111111111111111111",mPath);  		
		 imgWidth= width;
		 imgHeight = height;
		 
		 for(int i=1;i<=24;i++){
			 disableCodec(i);
		 }
		 
		 ZMScanner.this.initCodec();
		 
		 return true;
	}

	@Override
	public void unInit() {
	}

	@Override
	public ScanResult startDecode(byte[] previewBuffer) {
		SymbologyData sr = DecodeEngine.startDecode(previewBuffer, imgWidth, imgHeight);
		
		if (sr != null) {
			
			new String(sr.getBytes(),0,sr.getBytes().length);
			
			String content;
			// An empty data string still yields a ScanResult, with content Failed and the engine's
			// name as its format.
			if (sr.getData().length() > 0) {
				content = new String(sr.getBytes(), 0, sr.getBytes().length);
				try {
					boolean isUTF8 = CharsetUtils.isUTF8(sr.getBytes());
					if (!isUTF8) {
						content = new String(sr.getBytes(), "GBK");
					}
				} catch (UnsupportedEncodingException e) {
					Log.e(TAG, e.getMessage());
				}
			} else {
				content = new String("Failed");
			}
			ScanResult scanResult = new ScanResult();
			scanResult.setContent(content);
			scanResult.setFormat(sr.getName());
			return scanResult;
		} else {
			return null;
		}
	}

	@Override
	public void enableCodec(int codec) {
		// Codec 1 reads codecNames[0]; a number outside 1 to 24 throws, so callers go through
		// ScannerManagerLite's range check.
		DecodeEngine.setCodeTypeOn(codecNames[codec-1]);
	}

	@Override
	public void disableCodec(int codec) {
		DecodeEngine.setCodeTypeOff(codecNames[codec-1]);
	}

}
