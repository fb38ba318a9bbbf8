/*
 * Public codec numbers 1 to 24 that callers pass to enableCodec and disableCodec;
 * ScannerManagerLite accepts only this range.
 */
package com.pax.api.scanner.lite;

public class Constants {
	/**
	 * CHScanner maps each value to engine symbology ids through a switch, and ZMScanner uses the
	 * value minus one as an index into codecNames, so the numbering must stay contiguous from 1.
	 */
	public static final int CODEC_UPC = 1;
	public static final int CODEC_C39 = 2;
	public static final int CODEC_C128 = 3;
	public static final int CODEC_I25 = 4;
	public static final int CODEC_C93 = 5;
	public static final int CODEC_GS1_DATABAR = 6;
	public static final int CODEC_MSI = 7;
	public static final int CODEC_CODEBLOCK_F = 8;
	public static final int CODEC_PDF417 = 9;
	public static final int CODEC_MICROPDF = 10;
	public static final int CODEC_MAXICODE = 11;
	public static final int CODEC_QRCODE = 12;
	public static final int CODEC_DATAMATRIX = 13;
	public static final int CODEC_AZTEC = 14;
	public static final int CODEC_HAXIN = 15;
	public static final int CODEC_MATRIX = 16;
	public static final int CODEC_TRIOPTIC = 17;
	public static final int CODEC_STRAIGHT25 = 18;
	public static final int CODEC_TELEPEN = 19;
	public static final int CODEC_C11 = 20;
	public static final int CODEC_NEC25 = 21;
	public static final int CODEC_CODABAR = 22;
	public static final int CODEC_HK25 = 23;
	public static final int CODEC_POSTAL = 24;
}
