/*
 * Wraps the com.srt.decoder Decoder engine behind IScannerManager, turning preview frames into
 * ScanResult objects and switching symbologies on and off. init creates the Decoder and must run
 * before any other call, since every symbology change and every decode goes through mDecoder.
 * enableCodec and disableCodec translate the public codec numbers 1 to 24 into one or more engine
 * symbology ids. changeDecoderSymbology sends each id to the engine and records its checked state
 * in a static list shared by all instances. startDecode reads the engine result, picks UTF-8 or
 * GBK text and names the format through codeTypeMap.
 */
package com.pax.api.scanner.lite;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.pax.api.scanner.ScanResult;
import com.srt.decoder.DecodeResult;
import com.srt.decoder.Decoder;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pax.util.CharsetUtils;

public class CHScanner implements IScannerManager{

	private static String TAG = "CHScanner";

	/**
	 * Sentinel index telling changeDecoderSymbology to find the list entry by symbology id instead
	 * of by list position.
	 */
	private final int DEFUALT_ID = -1;

	public static final Map<Byte, String> codeTypeMap = new HashMap<Byte, String>();

	public static final Map<String, Integer> symbolTypeMap = new HashMap<String, Integer>();

	/**
	 * Static, so the checked flags written by changeDecoderSymbology are shared by every CHScanner
	 * instance; entries keep the insertion order of initSymbolTypes, not id order.
	 */
	private static List<SymbolType> symbolTypesList = new ArrayList<SymbolType>();

	/**
	 * Stays null until init runs, so changeDecoderSymbology, startDecode and unInit depend on init
	 * having been called first.
	 */
	private Decoder mDecoder = null;
	/** Device real width*/
	private int imgWidth = 640;
	/** Device real height*/
	private int imgHeight = 480;

	static {
		// Runs once when the class loads; codeTypeMap is filled before the symbology list, and
		// both are ready before any instance exists.
		initCodeTypeMap();
		initSymbolTypes();
	}

	/**
	 * Maps the one-byte code id reported in a DecodeResult to a readable format name. startDecode
	 * looks up result.codeId here, and an id with no entry yields a null format.
	 */
	private static void initCodeTypeMap() {
		codeTypeMap.put((byte) 0x6A, "Code 128");
		codeTypeMap.put((byte) 0x49, "GS1-128");
		codeTypeMap.put((byte) 0x64, "EAN-13");
		codeTypeMap.put((byte) 0x44, "EAN-8");
		codeTypeMap.put((byte) 0x6d, "Matrix 2 of 5");
		codeTypeMap.put((byte) 0x6c, "Code 49");
		codeTypeMap.put((byte) 0x3C, "Code 32");
		codeTypeMap.put((byte) 0x62, "Code 39");
		codeTypeMap.put((byte) 0x42, "Britsh Post");
		codeTypeMap.put((byte) 0x43, "Canadian Post");
		codeTypeMap.put((byte) 0x51, "China Post");
		codeTypeMap.put((byte) 0x48, "Han Xin");
		codeTypeMap.put((byte) 0x61, "Codebar");
		codeTypeMap.put((byte) 0x56, "Codablock A");
		codeTypeMap.put((byte) 0x71, "Codablock F");
		codeTypeMap.put((byte) 0x68, "Code 11");
		codeTypeMap.put((byte) 0x69, "Code 93");
		codeTypeMap.put((byte) 0x77, "Data Matrix");
		codeTypeMap.put((byte) 0x41, "Australian Post");
		codeTypeMap.put((byte) 0x7a, "Aztec Code");
		codeTypeMap.put((byte) 0x79, "GS1");
		codeTypeMap.put((byte) 0x2C, "InfoMail");
		codeTypeMap.put((byte) 0x4d, "Intelligent Mail Barcode");
		codeTypeMap.put((byte) 0x65, "Interleaved 2 of 5");
		codeTypeMap.put((byte) 0x4a, "Japanese Post");
		codeTypeMap.put((byte) 0x4b, "KIX(Netherlands) Post");
		codeTypeMap.put((byte) 0x3f, "Korea Post");
		codeTypeMap.put((byte) 0x78, "MaxiCode");
		codeTypeMap.put((byte) 0x52, "MicroPDF417");
		codeTypeMap.put((byte) 0x67, "MSI");
		codeTypeMap.put((byte) 0x59, "NEC 2 of 5");
		codeTypeMap.put((byte) 0x4F, "OCR");
		codeTypeMap.put((byte) 0x72, "PDF417");
		codeTypeMap.put((byte) 0x4C, "Planet Code");
		codeTypeMap.put((byte) 0x4E, "Postal-4i");
		codeTypeMap.put((byte) 0x50, "Postnet");
		codeTypeMap.put((byte) 0x73, "QR Code and Micro QR Code");
		codeTypeMap.put((byte) 0x66, "Straight 2 of 5");
		codeTypeMap.put((byte) 0x54, "TCIF Linked Code 39 (TLC39)");
		codeTypeMap.put((byte) 0x63, "UPC-A");
		codeTypeMap.put((byte) 0x45, "UPC-E");
	}

	/**
	 * Builds the list of symbology names with their engine ids; clear() first keeps a repeated
	 * call from adding duplicates. The list is not in id order (DataMatrix with id 8 sits at
	 * position 0), so a list index and an id are not interchangeable. Id 40, which enableCodec
	 * uses for codec 19, has no entry here.
	 */
	private static void initSymbolTypes() {

		Log.e(TAG, "+++++++++++++++initSymboolTypes++++++++++++++++");
		symbolTypesList.clear();
		symbolTypesList.add(new SymbolType("DataMatrix", 8));
		symbolTypesList.add(new SymbolType("AZTEC", 0));
		symbolTypesList.add(new SymbolType("CODABAR", 1));
		symbolTypesList.add(new SymbolType("CODE11", 2));
		symbolTypesList.add(new SymbolType("CODE128", 3));
		symbolTypesList.add(new SymbolType("CODE39", 4));
		symbolTypesList.add(new SymbolType("CODE49", 5));
		symbolTypesList.add(new SymbolType("CODE93", 6));
		symbolTypesList.add(new SymbolType("COMPOSITE", 7));
		symbolTypesList.add(new SymbolType("EAN8", 9));
		symbolTypesList.add(new SymbolType("EAN13", 10));
		symbolTypesList.add(new SymbolType("INT25", 11));
		symbolTypesList.add(new SymbolType("MAXICODE", 12));
		symbolTypesList.add(new SymbolType("MICROPDF", 13));
		symbolTypesList.add(new SymbolType("OCR", 14));
		symbolTypesList.add(new SymbolType("RSS", 18));
		symbolTypesList.add(new SymbolType("UPCA", 19));
		symbolTypesList.add(new SymbolType("UPCE0", 20));
		symbolTypesList.add(new SymbolType("UPCE1", 21));
		symbolTypesList.add(new SymbolType("IATA25", 26));
		symbolTypesList.add(new SymbolType("CODABLOCK", 27));
		symbolTypesList.add(new SymbolType("ISBT", 22));
		symbolTypesList.add(new SymbolType("PDF417", 15));
		symbolTypesList.add(new SymbolType("POSTNET", 16));
		symbolTypesList.add(new SymbolType("QR", 17));
		symbolTypesList.add(new SymbolType("BPO", 23));
		symbolTypesList.add(new SymbolType("CANPOST", 24));
		symbolTypesList.add(new SymbolType("AUSPOST", 25));
		symbolTypesList.add(new SymbolType("JAPOST", 28));
		symbolTypesList.add(new SymbolType("PLANET", 29));
		symbolTypesList.add(new SymbolType("DUTCHPOST", 30));
		symbolTypesList.add(new SymbolType("MSI", 31));
		symbolTypesList.add(new SymbolType("TLCODE39", 32));
		symbolTypesList.add(new SymbolType("TRIOPTIC", 33));
		symbolTypesList.add(new SymbolType("CODE32", 34));
		symbolTypesList.add(new SymbolType("STRT25", 35));
		symbolTypesList.add(new SymbolType("MATRIX25", 36));
		symbolTypesList.add(new SymbolType("PLESSEY", 37));
		symbolTypesList.add(new SymbolType("CHINAPOST", 38));
		symbolTypesList.add(new SymbolType("KOREAPOST", 39));
		symbolTypesList.add(new SymbolType("CODE16K", 41));
		symbolTypesList.add(new SymbolType("POSICODE", 42));
		symbolTypesList.add(new SymbolType("COUPONCODE", 43));
		symbolTypesList.add(new SymbolType("USPS4CB", 44));
		symbolTypesList.add(new SymbolType("IDTAG", 45));
		symbolTypesList.add(new SymbolType("LABEL", 46));
		symbolTypesList.add(new SymbolType("GS1_128", 47));
		symbolTypesList.add(new SymbolType("HANXIN", 48));
		symbolTypesList.add(new SymbolType("GRIDMATRIX", 49));
		symbolTypesList.add(new SymbolType("POSTALS", 50));
		symbolTypesList.add(new SymbolType("POSTALS1", 51));
		symbolTypesList.add(new SymbolType("BOLOGIES", 52));
	}

	/**
	 * Enables or disables engine symbology id, then mirrors the flag into symbolTypesList. With a
	 * real index, the entry at that list position is updated whatever its id; with DEFUALT_ID the
	 * list is searched for the id. Every call in this class passes DEFUALT_ID.
	 */
	public void changeDecoderSymbology(int index, int id, boolean flag) {
		Log.e(TAG, "+++++++changeDecoderSymbology   id=" + id + "  status=" + flag);
		if (flag) {
			mDecoder.enableSymbology(id);
		} else {
			mDecoder.disableSymbology(id);
		}
		// 同步symbology勾选状态
		if (index != DEFUALT_ID) {
			// Index is a list position, e.g. 0 is DataMatrix; an index outside 0 to size-1 throws
			// after the engine has already been changed.
			symbolTypesList.get(index).setChecked(flag);
		} else {
			// Linear search; an id absent from the list, such as 40, leaves every flag untouched
			// while the engine call above has still happened.
			for (int i = 0; i < symbolTypesList.size(); i++) {
				if (symbolTypesList.get(i).getId().intValue() == id) {
					symbolTypesList.get(i).setChecked(flag);
					// Ids are unique in the list, so stopping at the first match loses nothing.
					break;
				}
			}
		}
	}

	/**
	 * Turns on the default set of engine symbologies after init has cleared them. These ids must
	 * stay in step with those used by enableCodec, e.g. 17 is what codec 12 enables. Ids not named
	 * here keep whatever state the engine or the disableCodec pass in init left them in.
	 */
	private void initCodec() {
		//QR code
		changeDecoderSymbology(DEFUALT_ID, 17, true);
		//PDF code
		changeDecoderSymbology(DEFUALT_ID, 15, true);
		//128 code
		changeDecoderSymbology(DEFUALT_ID, 3, true);
		//Data Matrix
		changeDecoderSymbology(DEFUALT_ID, 8, true);
		//EAN-8
		changeDecoderSymbology(DEFUALT_ID, 9, true);
		//EAN-13
		changeDecoderSymbology(DEFUALT_ID, 10, true);
		//Code 39, Code 93
		changeDecoderSymbology(DEFUALT_ID, 4, true);
		changeDecoderSymbology(DEFUALT_ID, 6, true);
		//UPCA, UPCE0, UPCE1
		changeDecoderSymbology(DEFUALT_ID, 19, true);
		changeDecoderSymbology(DEFUALT_ID, 20, true);
		changeDecoderSymbology(DEFUALT_ID, 21, true);
		//IT25
		changeDecoderSymbology(DEFUALT_ID, 11, true);
		//codabar
		changeDecoderSymbology(DEFUALT_ID, 1, true);
		//gs1_128
		changeDecoderSymbology(DEFUALT_ID, 47, true);
		//micro_pdf
		changeDecoderSymbology(DEFUALT_ID, 13, true);
	}

	@Override
	public boolean init(Context context, int width, int height) {
		// Each init call replaces mDecoder with a fresh Decoder.
		mDecoder = new Decoder();
		imgWidth = width;
		imgHeight = height;
		int initResult = 0;
		// Up to 3 attempts with a 100 ms sleep before each, so a failing engine costs about 300
		// ms. A result of 1 ends the loop early. The method returns true only when initResult ends
		// as 1.
		int itry = 0;
		do {
			SystemClock.sleep(100);
			initResult = mDecoder.InitDecoderEngine(width, height);
		} while (initResult != 1 && ++itry < 3);

		// Search and attempt limits are applied even when the engine did not report 1, since the
		// loop above does not return early on failure.
		mDecoder.setDecodeSearchLimit(500);
		mDecoder.setDecodeAttemptLimit(1000);

		// Switches off every engine id reachable through disableCodec 1 to 24, so initCodec alone
		// decides which of those start enabled. Ids outside that mapping, such as 14 (OCR in
		// symbolTypesList), are not touched here.
		for (int i = 1; i <= 24; i++){
			disableCodec(i);
		}
		initCodec();

		// Setup still runs after a failed engine init, but the caller learns of the failure from
		// this false.
		return initResult == 1;
	}

	@Override
	public void unInit() {
		// Only disconnects the engine; mDecoder and the flags in symbolTypesList are left as they
		// are.
		mDecoder.disconnectFromDecoder();
	}

	@Override
	public ScanResult startDecode(byte[] previewBuffer) {
		Log.d("AA", "CHScanner startDecode");
		// The frame size is the width and height given to init.
		DecodeResult result = new DecodeResult();
		// The engine fills result in place; the buffer must hold one frame of imgWidth by
		// imgHeight, as set in init.
		mDecoder.RunDecodeImage(previewBuffer, result, imgWidth, imgHeight);

		// A length of zero or less means nothing was decoded, and the caller gets null rather than
		// an empty ScanResult.
		if (result.length > 0) {
			String barcodeFormat = null;

			// First decoded with the platform default charset; this text is kept unless the bytes
			// fail the UTF-8 check and GBK decoding succeeds.
			String content=new String(result.byteBarcodeData, 0, result.byteBarcodeData.length);
			try {
				// Non-UTF-8 bytes are taken as GBK; if GBK is unsupported, the exception is only
				// logged and the default-charset text from above is returned.
				boolean isUTF8=CharsetUtils.isUTF8(result.byteBarcodeData);
				if (!isUTF8) {
					content = new String(result.byteBarcodeData, "GBK");
				}
			} catch (UnsupportedEncodingException e) {
				Log.e(TAG, e.getMessage());
			}

			// An unknown code id gives a null format, while the content is still returned.
			barcodeFormat = codeTypeMap.get(result.codeId);

			ScanResult scanResult = new ScanResult();
			scanResult.setContent(content);
			scanResult.setFormat(barcodeFormat);
			return scanResult;
		} else {
			return null;
		}
	}

	/**
	 * Maps a public codec number (the Constants values 1 to 24) to engine symbology ids and
	 * enables each one. Some codecs fan out: codec 1 turns on five ids, which symbolTypesList
	 * names UPCA, UPCE0, UPCE1, EAN8 and EAN13. Numbers outside 1 to 24 fall to default and do
	 * nothing; ScannerManagerLite rejects them before they reach here.
	 */
	@Override
	public void enableCodec(int codec) {
//		1-UPC  2-C39  3-C128  4-I25  5-C93  6-GS1 DATABAR 
//		7-MSI  8-CODABLOCK F  9-Pdf417
//		10-MicroPdf417  11-MAXICODE  12-QR CODE  13-DATA MATRIX  14-AZTEC
//		15-HANXIN  16-MATRIX 25  17-TRIOPTIC  18-STRAIGHT 25  19-TELEPEN
//		20-C11  21-NEC 25  22-CODABAR  23-HK25  24-Postal
		
		switch (codec) {
		case 1:
			changeDecoderSymbology(DEFUALT_ID, 19, true);
			changeDecoderSymbology(DEFUALT_ID, 20, true);
			changeDecoderSymbology(DEFUALT_ID, 21, true);
			changeDecoderSymbology(DEFUALT_ID, 9, true);
			changeDecoderSymbology(DEFUALT_ID, 10, true);
			break;
		case 2:
			changeDecoderSymbology(DEFUALT_ID, 4, true);
			break;
		// Codec 3 enables ids 3, 22 and 46, which symbolTypesList names CODE128, ISBT and LABEL.
		case 3:
			changeDecoderSymbology(DEFUALT_ID, 3, true);
			changeDecoderSymbology(DEFUALT_ID, 22, true);
			changeDecoderSymbology(DEFUALT_ID, 46, true);
			break;
		case 4:
			changeDecoderSymbology(DEFUALT_ID, 11, true);
			break;
		case 5:
			changeDecoderSymbology(DEFUALT_ID, 6, true);
			break;
		// Codec 6 enables ids 18 and 7, listed as RSS and COMPOSITE.
		case 6:
			changeDecoderSymbology(DEFUALT_ID, 18, true);
			changeDecoderSymbology(DEFUALT_ID, 7, true);
			break;
		case 7:
			changeDecoderSymbology(DEFUALT_ID, 31, true);
			break;
		case 8:
			changeDecoderSymbology(DEFUALT_ID, 27, true);
			break;
		case 9:
			changeDecoderSymbology(DEFUALT_ID, 15, true);
			break;
		case 10:
			changeDecoderSymbology(DEFUALT_ID, 13, true);
			break;
		case 11:
			changeDecoderSymbology(DEFUALT_ID, 12, true);
			break;
		case 12:
			changeDecoderSymbology(DEFUALT_ID, 17, true);
			break;
		case 13:
			changeDecoderSymbology(DEFUALT_ID, 8, true);
			break;
		case 14:
			changeDecoderSymbology(DEFUALT_ID, 0, true);
			break;
		case 15:
			changeDecoderSymbology(DEFUALT_ID, 48, true);
			break;
		case 16:
			changeDecoderSymbology(DEFUALT_ID, 36, true);
			break;
		case 17:
			changeDecoderSymbology(DEFUALT_ID, 33, true);
			break;
		case 18:
			changeDecoderSymbology(DEFUALT_ID, 35, true);
			break;
		// Id 40 has no entry in symbolTypesList, so only the engine state changes for this codec.
		case 19:
			changeDecoderSymbology(DEFUALT_ID, 40, true);
			break;
		case 20:
			changeDecoderSymbology(DEFUALT_ID, 2, true);
			break;
		// Codecs 21 and 23 change nothing, here and in disableCodec alike.
		case 21:
			///No function
			break;
		case 22:
			changeDecoderSymbology(DEFUALT_ID, 1, true);
			break;
		case 23:
			//No function
			break;
		// Codec 24 covers ids 50 and 51, POSTALS and POSTALS1 in the list.
		case 24:
			changeDecoderSymbology(DEFUALT_ID, 50, true);
			changeDecoderSymbology(DEFUALT_ID, 51, true);
			break;
			default:
				break;
		}
	}

	/**
	 * Mirror of enableCodec with the flag false. Each codec number must map to the same ids in
	 * both methods, or a codec could be enabled and never disabled. init calls this for 1 to 24
	 * before the defaults are applied.
	 */
	@Override
	public void disableCodec(int codec) {
		
		switch (codec) {
		case 1:
			changeDecoderSymbology(DEFUALT_ID, 19, false);
			changeDecoderSymbology(DEFUALT_ID, 20, false);
			changeDecoderSymbology(DEFUALT_ID, 21, false);
			changeDecoderSymbology(DEFUALT_ID, 9, false);
			changeDecoderSymbology(DEFUALT_ID, 10, false);
			break;
		case 2:
			changeDecoderSymbology(DEFUALT_ID, 4, false);
			break;
		case 3:
			changeDecoderSymbology(DEFUALT_ID, 3, false);
			changeDecoderSymbology(DEFUALT_ID, 22, false);
			changeDecoderSymbology(DEFUALT_ID, 46, false);
			break;
		case 4:
			changeDecoderSymbology(DEFUALT_ID, 11, false);
			break;
		case 5:
			changeDecoderSymbology(DEFUALT_ID, 6, false);
			break;
		case 6:
			changeDecoderSymbology(DEFUALT_ID, 18, false);
			changeDecoderSymbology(DEFUALT_ID, 7, false);
			break;
		case 7:
			changeDecoderSymbology(DEFUALT_ID, 31, false);
			break;
		case 8:
			changeDecoderSymbology(DEFUALT_ID, 27, false);
			break;
		case 9:
			changeDecoderSymbology(DEFUALT_ID, 15, false);
			break;
		case 10:
			changeDecoderSymbology(DEFUALT_ID, 13, false);
			break;
		case 11:
			changeDecoderSymbology(DEFUALT_ID, 12, false);
			break;
		case 12:
			changeDecoderSymbology(DEFUALT_ID, 17, false);
			break;
		case 13:
			changeDecoderSymbology(DEFUALT_ID, 8, false);
			break;
		case 14:
			changeDecoderSymbology(DEFUALT_ID, 0, false);
			break;
		case 15:
			changeDecoderSymbology(DEFUALT_ID, 48, false);
			break;
		case 16:
			changeDecoderSymbology(DEFUALT_ID, 36, false);
			break;
		case 17:
			changeDecoderSymbology(DEFUALT_ID, 33, false);
			break;
		case 18:
			changeDecoderSymbology(DEFUALT_ID, 35, false);
			break;
		case 19:
			changeDecoderSymbology(DEFUALT_ID, 40, false);
			break;
		case 20:
			changeDecoderSymbology(DEFUALT_ID, 2, false);
			break;
		case 21:
			///No function
			break;
		case 22:
			changeDecoderSymbology(DEFUALT_ID, 1, false);
			break;
		case 23:
			//No function
			break;
		case 24:
			changeDecoderSymbology(DEFUALT_ID, 50, false);
			changeDecoderSymbology(DEFUALT_ID, 51, false);
			break;
			default:
				break;
		}
	}

}
