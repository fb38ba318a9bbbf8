/*
 * Declares the native printer and cash-drawer calls, which are loaded from two JNI libraries when
 * the class is initialised. Status results come back as the byte codes defined at the top of the
 * class. The Java methods only turn strings into zero-terminated byte arrays in a chosen encoding
 * and pass them to private natives. Any other use goes straight to the native methods.
 */
package pax.util;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class MonPrinter {
    public static final byte PRN_OK = 0x00;
    public static final byte PRN_BUSY = 0x01;
    public static final byte PRN_PAPEROUT = 0x02;
    public static final byte PRN_WRONG_PACKAGE = 0x03;
    public static final byte PRN_FAULT = 0x04;

    public static final byte PRN_TOOHEAT = 0x08;


    /**
     * In Java, (byte)0xF0 is -16, (byte)0xFC is -4 and (byte)0xFE is -2, so compare a returned
     * status with these constants and not with int literals such as 0xF0, which equals 240.
     */
    public static final byte PRN_UNFINISHED = ((byte) 0xF0);
    public static final byte PRN_NOFONTLIB = ((byte) 0xFC);
    public static final byte PRN_OUTOFMEMORY = ((byte) 0xFE);


    /**
     * Index values for a font attribute from 0 to 4, and ST_FONT_Attr_MAX is their count, 5.
     */
    public static final int ST_FONT_Attr_CharSet = 0;
    public static final int ST_FONT_Attr_Width = 1;
    public static final int ST_FONT_Attr_Height = 2;
    public static final int ST_FONT_Attr_Bold = 3;
    public static final int ST_FONT_Attr_Italic = 4;
    public static final int ST_FONT_Attr_MAX = 5;

    public static byte PrnStr(String PrintData, String EnCode) throws UnsupportedEncodingException {
        // The "\0" appended before encoding puts a trailing zero byte on the text for GB2312-style
        // encodings, so the native side can find where it ends. An unknown EnCode name makes
        // getBytes throw UnsupportedEncodingException.
        byte[] printABytes = (PrintData + "\0").getBytes(EnCode);

        return PrnStrGB(printABytes);
    }

    public static byte PrnStr(String PrintData) throws UnsupportedEncodingException {
        // Uses the same path as the two-argument overload, with GB2312 fixed as the encoding.
        byte[] printABytes = (PrintData + "\0").getBytes("GB2312");
        return PrnStrGB(printABytes);
    }

    public static int PrnGetFontDot(int lang, String Hz, byte[] DotBuff) throws UnsupportedEncodingException {
        // Hz is encoded the same way. DotBuff is handed on unchanged for the native call to fill,
        // and the int result comes straight from that call.
        byte[] printABytes = (Hz + "\0").getBytes("gb2312");
        return PrnGetGBFontDot(lang, printABytes, DotBuff);
    }


    public static native byte PrnInit() throws IOException;        //初始化

    public static native byte PrnOpen() throws IOException;

    public static native byte PrnStatus();                                    //获取打印机状态

    /**
     * Private, so it is reached only through the two PrnStr overloads, which supply the
     * zero-terminated bytes.
     */
    private static native byte PrnStrGB(byte[] printData);    //打印一行数据

    public static native void PrnStep(short pixel);                            //走纸

    public static native void PrnFontSet(byte asc_size, byte chn_size);    //设置打印字体

    public static native void PrnSpaceSet(byte dot_x, byte dot_y);        //设置字间距

    public static native byte PrnLogo(byte[] LogoLen) throws IOException;        //打印logo

    public static native void PrnClose() throws IOException;

    public static native int PrnGetTemperature();    //获取当前温度

    public static native int PrnSelectFont(int[] FontSize, int[] Unicode);

    public static native int PrnSetFont(byte[] FontData);

    public static native byte PrnStart() throws IOException;    //启动打印

    public static native void PrnAttrSet(int iItem);

    public static native void PrnDoubleHeight(int ASC, int CHN);

    public static native void PrnDoubleWidth(int ASC, int CHN);

    public static native int PrnGetDotLine();

    /**
     * Private and reached only through PrnGetFontDot.
     */
    private static native int PrnGetGBFontDot(int lang, byte[] pBuff, byte[] DotBuff);

    public static native void PrnLeftIndent(short indent);


    public static native int CashDrawerStatus();

    public static native int CashDrawerOpen();

    public static native int PrnStartCut(int cutMode);

    public static native int PrnCutPaper( int width);

    public static native int PrnGetCutMode();
    public static native int PrnSetCutMode(int  cutMode);

    public static native void PrnSetGray(int nGray);

    static {
        // If either library fails to load, the UnsatisfiedLinkError escapes class initialisation,
        // and every later use of MonPrinter then fails with NoClassDefFoundError.
        System.loadLibrary("paxapi");
        System.loadLibrary("monprnjni");
    }
}
