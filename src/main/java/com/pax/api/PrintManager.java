/*
 * Drives the terminal's printer and cash drawer through native MonPrinter calls, turning nonzero
 * results, I/O failures and missing native methods into PrintException. One shared instance is
 * built over the RpcClient singleton and registered with it, and finalize unregisters it and
 * clears the instance. Each public method checks PaxUtil.isMultiLockSupport(): when true it calls
 * its private Ex twin directly, otherwise it runs that twin inside synchronized(mRpcClient.mLock),
 * the same lock PukManager takes. Per the class Javadoc, prnInit must come before the other calls.
 * Settings, text and bitmaps then follow, and prnStart starts the printing. prnBitmap thresholds,
 * scales and splits an image into pages before each page goes to PrnLogo.
 */
package com.pax.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.Log;

import com.pax.api.model.DEVICE_INFO;
import com.pax.api.model.ST_FONT;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import pax.util.DevUtils;
import pax.util.MonPrinter;
import pax.util.PaxUtil;
import pax.util.RpcClient;

/**
 * 本类提供与打印机设备相关的功能.
 */
public class PrintManager {
    /**
     * The four negative native results that prnSelectFontEx turns into named messages: -1 and -3
     * concern the single-byte font, -2 and -4 the multi-byte font.
     */
    private static final byte MUTI_OVER_SIZE = -4;
    private static final byte MUTI_FONT_NOT_EXSIT = -2;
    private static final byte SINGLE_OVER_SIZE = -3;
    private static final byte SINGLE_FONT_NOT_EXSIT = -1;
    private static final int RET_OK = 0;
    private static final String TAG = "PrintManager";
    /**
     * Default printable dots per line, kept when the device info gives no usable width; 576
     * replaces it on an E820 only when the firmware flag is not 1.
     */
    private static final int PRN_DOTS_PER_LINE = 384;
    private static final int PRN_DOTS_PER_LINE_E820 = 576;
    /**
     * Null until the first getInstance and again after finalize, which forces a new instance on
     * the next call.
     */
    private static PrintManager uniqueInstance = null;
    private RpcClient mRpcClient = null;

    /**
     * Fails with code 99 when the RpcClient cannot be obtained; registration through
     * synManagersStatus happens only after that succeeds.
     */
    private PrintManager() throws PrintException {
        super();
        try {
            mRpcClient = RpcClient.getInstance();
        } catch (PosSideException e) {
            e.printStackTrace();
            throw new PrintException((byte) 99);
        }
        RpcClient.synManagersStatus(this, true);
    }

    /**
     * 获取本类的唯一实例
     *
     * @return a PrintManager instance.
     * @throws PrintException 设备异常
     */
    public static PrintManager getInstance() throws PrintException {
        // Created lazily on the first call; later calls return the same object until finalize
        // clears it.
        if (uniqueInstance == null) {
            uniqueInstance = new PrintManager();
        }
        return uniqueInstance;
    }

    /**
     * 获取本类的唯一实例
     *
     * @return a PrintManager instance.
     * @throws PrintException 设备异常
     */
    public static PrintManager getInstance(Context context) throws PrintException {
        // The Context is not used, so this behaves exactly like getInstance().
        return getInstance();
    }

    @Override
    public void finalize() throws PrintException {
        try {
            // A second call returns here because mRpcClient is nulled below, so unregistering and
            // the RpcClient teardown run once; any Throwable on the way is rethrown as code 99.
            if (mRpcClient == null) return;
            System.out.println("PrintManager finalize()");
            RpcClient.synManagersStatus(this, false);
            mRpcClient.finalize();
            mRpcClient = null;
            uniqueInstance = null;
            super.finalize();
        } catch (Throwable e) {
            e.printStackTrace();
            throw new PrintException((byte) 99);
        }
    }

    /**
     * 打印机初始化.
     * <p>每次打开打印，所有参数将初始化为默认值.直到调用{@link PrintManager#prnClose()} 才将打印的参数值保存下来
     * <p>NOTE：打印机在调用其他接口前必须首先调用本接口
     *
     * @throws PrintException 打印异常
     */
    private void prnInitEx() throws PrintException {
        try {
            // A nonzero native result becomes the exception code itself. An IOException is mapped
            // from its message by PrintException.getPrintException. A missing native method
            // (UnsatisfiedLinkError) becomes code 100, and the other Ex methods follow the same
            // pattern.
            byte result = MonPrinter.PrnInit();
            if (result != 0) {
                Log.e(TAG, "prnInit ret = " + result);
                throw new PrintException(result);
            }
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
            throw PrintException.getPrintException(e.getMessage());
        } catch (UnsatisfiedLinkError e) {
            throw new PrintException((byte) 100);
        }
    }

    /**
     * 打印机初始化.
     * <p>每次打开打印，所有参数将初始化为默认值.直到调用{@link PrintManager#prnClose()} 才将打印的参数值保存下来
     * <p>NOTE：打印机在调用其他接口前必须首先调用本接口
     *
     * @throws PrintException 打印异常
     */
    public void prnInit() throws PrintException {
        // Lock choice shared by all public methods here: unlocked when multi-lock is supported,
        // otherwise serialized with every other holder of mRpcClient.mLock.
        if (PaxUtil.isMultiLockSupport()) {
            prnInitEx();
        } else {
            synchronized (mRpcClient.mLock) {
                prnInitEx();
            }
        }
    }

    private void prnFontSetEx(byte HZ_Font, byte ASC_Font) {
        // The two format bytes go straight to the native layer; no result is read, so this setter
        // never throws a PrintException.
        MonPrinter.PrnFontSet(HZ_Font, ASC_Font);
    }

    /**
     * 设置打印字体格式(字体大小、字体加粗、字体带下划线、字体倒置).
     * <p>注：该接口设置的字体的格式的只针对内置字体有效，如果调用本接口之前调用了{@link PrintManager#prnSetFontName(String)}或者
     * {@link PrintManager#prnSelectFont(ST_FONT, ST_FONT)} ，则本接口无效</p>
     *
     * @param HZ_Font  汉字大小及格式
     * @param ASC_Font 字符大小及格式
     *                 <UL>
     *                 <LI>D0 0:1倍宽, 1:2倍宽
     *                 <LI>D1 0:1倍高, 1:2倍高
     *                 <LI>D2 下划线格式保留
     *                 <LI>D3 反显
     *                 <LI>D4 加粗
     *                 <LI>D5
     *                 <LI>D6
     *                 <LI>D7
     *                 </UL>
     */
    public void prnFontSet(byte HZ_Font, byte ASC_Font) {
        if (PaxUtil.isMultiLockSupport()) {
            prnFontSetEx(HZ_Font, ASC_Font);
        } else {
            synchronized (mRpcClient.mLock) {
                prnFontSetEx(HZ_Font, ASC_Font);
            }
        }
    }

    private void prnSpaceSetEx(byte x_val, byte y_val) {
        MonPrinter.PrnSpaceSet(x_val, y_val);
    }

    /**
     * 设置行列间距.
     *
     * @param x_val 宽
     * @param y_val 高（行间距）
     */
    public void prnSpaceSet(byte x_val, byte y_val) {
        if (PaxUtil.isMultiLockSupport()) {
            prnSpaceSetEx(x_val, y_val);
        } else {
            synchronized (mRpcClient.mLock) {
                prnSpaceSetEx(x_val, y_val);
            }
        }
    }

    private void prnStepEx(short Step) {
        // Step is a signed short, so values above 32767 cannot be passed.
        MonPrinter.PrnStep(Step);
    }

    /**
     * 走纸
     *
     * @param Step 走纸的像素点
     */
    public void prnStep(short Step) {
        if (PaxUtil.isMultiLockSupport()) {
            prnStepEx(Step);
        } else {
            synchronized (mRpcClient.mLock) {
                prnStepEx(Step);
            }
        }
    }

    /**
     * 按灰度阈值将位图转换为点阵
     *
     * @param bitmap 要转换的位图
     * @param gray   灰度阈值，灰度低于该值的像素点被打印
     * @return 用二维行array存放点阵信息，每行字节数为(位图宽 + 7) / 8
     */
    private byte[][] prnTranformImagePixels(Bitmap bitmap, int gray) {
        // Rows are packed most significant bit first, one bit per pixel, with 1 meaning print; a
        // 100-pixel-wide bitmap gives (100+7)/8 = 13 bytes per row, and the last 4 bits of byte 12
        // stay 0.
        int srcWidth = bitmap.getWidth();
        int srcHeight = bitmap.getHeight();
        // A single row buffer is refilled for each line, so only one row of ARGB pixels is held at
        // a time besides the output.
        int[] pixs = new int[srcWidth];
        int bytesCount = (srcWidth + 7) / 8;
        byte[][] formattedPixels = new byte[srcHeight][];
        Log.d(TAG, "height=" + srcHeight + ", bytesCount=" + bytesCount);
        for (int line = 0; line < srcHeight; line++) {
            formattedPixels[line] = new byte[bytesCount];
            Arrays.fill(pixs, 0);
            bitmap.getPixels(pixs, 0, srcWidth, 0, line, srcWidth, 1);
            for (int i = 0; i < srcWidth; i++) {
                int r = Color.red(pixs[i]);
                int g = Color.green(pixs[i]);
                int b = Color.blue(pixs[i]);
                // Weighted luminance with alpha ignored: pure black gives 0 and pure white close
                // to 255, so with gray 128 black pixels are printed and white ones are not.
                int tmp = (int) (0.299 * r + 0.587 * g + 0.114 * b);
                if (tmp < gray) {
                    // Pixel i lands in byte i/8 at bit 7 - i%8; for i = 10 that is mask 0x20 in
                    // byte 1.
                    int pixByteInner = 1 << (7 - i % 8) & 0xFF;
                    formattedPixels[line][i / 8] |= pixByteInner;
                }
            }
        }
        return formattedPixels;
    }

    private void prnBitmapEx(byte[] data) throws PrintException {
        try {
            byte result = MonPrinter.PrnLogo(data);
            if (result != 0) {
                throw new PrintException(result);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
            throw PrintException.getPrintException(e.getMessage());
        } catch (UnsatisfiedLinkError e) {
            throw new PrintException((byte) 100);
        }
    }

    /**
     * 打印位图
     *
     * @param bitmap 位图对象
     * @param gray   灰度
     * @throws PrintException 打印异常
     */
    public void prnBitmap(Bitmap bitmap, int gray) throws PrintException {
        // A null bitmap is rejected with code 98 before any device info is read.
        if (bitmap == null)
            throw new PrintException((byte) 98, "bitmap cannot be null");
        short dots_per_line = PRN_DOTS_PER_LINE;
        DEVICE_INFO info = DevUtils.getDeviceInfo();
        // Width comes from the firmware's printerMaxPageWidth when the firmware flag is 1 and the
        // width is positive; with the flag 1 and width 0 the default 384 stays even on an E820.
        if (info.isFWSupport == 1) {
            if (info.printerMaxPageWidth > 0)
                dots_per_line = (short) info.printerMaxPageWidth;
        } else {
            if (PaxUtil.isE820()) {
                dots_per_line = PRN_DOTS_PER_LINE_E820;
            }
        }
        Bitmap new_bitmap;
        Log.d(TAG, "src_width=" + bitmap.getWidth() + ", src_height=" + bitmap.getHeight());
        // Only wider images are shrunk, and both axes use the same factor so the aspect ratio
        // holds: 768x200 with 384 dots becomes 384x100. Narrower images keep their size and are
        // never enlarged.
        if (bitmap.getWidth() > dots_per_line) {
            Matrix matrix = new Matrix();
            matrix.postScale((float) (dots_per_line * 1.0) / (float) bitmap.getWidth(), (float) (dots_per_line * 1.0) / (float) bitmap.getWidth());// 长和宽放大缩小的比例
            new_bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } else {
            new_bitmap = bitmap;
        }
        Log.d(TAG, "new_width=" + new_bitmap.getWidth() + ", new_height=" + new_bitmap.getHeight());
        byte[][] formattedPixels = prnTranformImagePixels(new_bitmap, gray);

        // Each page carries at most 255 lines because the line count goes in a single byte. For
        // example, 300 lines give 2 pages: 255 lines, then the remaining 45 lines.
        int pages = (formattedPixels.length + 254) / 255;
        Log.d(TAG, "pages=" + pages);
        int totalLinesPrinted = 0;
        for (int page = 0; page < pages; page++) {
            byte[] req;
            int linesOfThisPage, neededPixBytesPerLine;
            // Every page but the last carries 255 lines and the last takes the rest. A zero-height
            // bitmap gives 0 pages, so the loop, including the formattedPixels[0] read, never
            // runs.
            if (page == (pages - 1)) {
                linesOfThisPage = formattedPixels.length - totalLinesPrinted;
                Log.d(TAG, "formattedPixels.length=" + formattedPixels.length);
                Log.d(TAG, "linesOfThisPage=" + linesOfThisPage);
            } else {
                linesOfThisPage = 255;
            }
            // Caps the bytes sent per row at the line width in bytes, for example 384/8 = 48; any
            // bytes beyond that on the right of a row are dropped.
            if (formattedPixels[0].length > (dots_per_line / 8))
                neededPixBytesPerLine = dots_per_line / 8;
            else
                neededPixBytesPerLine = formattedPixels[0].length;
            // One count byte, then for each line a 2-byte length plus its pixel bytes; 255 lines
            // of 48 bytes need 255*(2+48)+1 = 12751 bytes.
            int argLen = linesOfThisPage * (2 + neededPixBytesPerLine) + 1;
            req = new byte[argLen];
            Log.d(TAG, "neededPixBytesPerLine=" + neededPixBytesPerLine);
            Log.d(TAG, "req.length=" + req.length);
            // A count of 255 is stored as the signed byte -1, whose bit pattern is 0xFF.
            req[0] = (byte) linesOfThisPage;
            int index = 1;
            for (int line = 0; line < linesOfThisPage; line++) {
                // Row length is written high byte first; 48 gives 0x00 then 0x30.
                req[index++] = (byte) (neededPixBytesPerLine / 256);
                req[index++] = (byte) (neededPixBytesPerLine % 256);
                System.arraycopy(formattedPixels[totalLinesPrinted + line], 0, req, index, neededPixBytesPerLine);
                index += neededPixBytesPerLine;
            }
            // Each page is its own PrnLogo call, and in the locked mode the lock is taken per page
            // rather than for the whole image.
            if (PaxUtil.isMultiLockSupport()) {
                prnBitmapEx(req);
            } else {
                synchronized (mRpcClient.mLock) {
                    prnBitmapEx(req);
                }
            }
            // Moves the read position in formattedPixels so the next page starts after the lines
            // already sent.
            totalLinesPrinted += linesOfThisPage;
            Log.d(TAG, "totalLinesPrinted=" + totalLinesPrinted);
        }
    }

    /**
     * 打印位图（默认阀值128）.
     *
     * @param bitmap 位图对象
     * @throws PrintException 打印异常
     */
    public void prnBitmap(Bitmap bitmap) throws PrintException {
        // Pixels with luminance below 128 are printed.
        prnBitmap(bitmap, 128);
    }

    private void prnStartEx() throws PrintException {
        try {
            // Unlike the other Ex methods, only IOException is caught here, so an
            // UnsatisfiedLinkError propagates as an Error.
            byte result = MonPrinter.PrnStart();
            if (result != RET_OK) {
                throw new PrintException(result);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
            throw PrintException.getPrintException(e.getMessage());
        }
    }

    /**
     * 启动打印.
     */
    public void prnStart() throws PrintException {
        if (PaxUtil.isMultiLockSupport()) {
            prnStartEx();
        } else {
            synchronized (mRpcClient.mLock) {
                prnStartEx();
            }
        }
    }

    private byte prnStatusEx() {
        // The raw native status byte is returned without being checked, so no exception comes from
        // here.
        return MonPrinter.PrnStatus();
    }

    /**
     * 获取打印状态.
     *
     * @return the status of printer
     */
    public byte prnStatus() {
        if (PaxUtil.isMultiLockSupport()) {
            return prnStatusEx();
        } else {
            synchronized (mRpcClient.mLock) {
                return prnStatusEx();
            }
        }
    }

    private void prnLeftIndentEx(short Pix) {
        MonPrinter.PrnLeftIndent(Pix);
    }

    /**
     * 设置左边界.
     *
     * @param Pix 左边界距离
     */
    public void prnLeftIndent(short Pix) {
        if (PaxUtil.isMultiLockSupport()) {
            prnLeftIndentEx(Pix);
        } else {
            synchronized (mRpcClient.mLock) {
                prnLeftIndentEx(Pix);
            }
        }
    }

    private int prnGetDotLineEx() {
        // Returns the native value unchanged.
        return MonPrinter.PrnGetDotLine();
    }

    /**
     * 获取当前走纸点数.
     *
     * @return 当前点数.
     */
    public int prnGetDotLine() {
        if (PaxUtil.isMultiLockSupport()) {
            return prnGetDotLineEx();
        } else {
            synchronized (mRpcClient.mLock) {
                return prnGetDotLineEx();
            }
        }
    }

    /**
     * 设置打印灰度
     *
     * @param gray 打印色度
     */
    public void prnSetGray(int gray) {
        // Goes to the native layer directly, with neither the multi-lock check nor the shared
        // lock.
        MonPrinter.PrnSetGray(gray);
    }

    private void prnSetFontNameEx(String str) throws PrintException {
        // A null or empty name is rejected with code 98 before any native call.
        if (str == null || str.equals("")) {
            throw new PrintException((byte) 98);
        }
        try {
            // A NUL is appended so the native side gets a terminated string; getBytes() uses the
            // platform default charset.
            str += '\0';
            int ret = MonPrinter.PrnSetFont(str.getBytes());
            if (ret != 0) {
                // The int result is narrowed to a byte to form the exception code.
                throw new PrintException((byte) ret);
            }
        } catch (UnsatisfiedLinkError e) {
            throw new PrintException((byte) 100);
        }
    }

    /**
     * 选择自定义字体.
     *
     * @param str 字体名
     * @throws PrintException 打印异常
     */
    public void prnSetFontName(String str) throws PrintException {
        if (PaxUtil.isMultiLockSupport()) {
            prnSetFontNameEx(str);
        } else {
            synchronized (mRpcClient.mLock) {
                prnSetFontNameEx(str);
            }
        }
    }

    private void prnSelectFontEx(int[] st_FontInfo_Single, int[] st_FontInfo_Muti, String str) throws PrintException {
        int result;
        // A non-empty name selects the font by name through PrnSetFont; an empty name selects by
        // the two int arrays, either of which may be null.
        if (str.length() > 0) {
            result = MonPrinter.PrnSetFont(str.getBytes());
        } else {
            result = MonPrinter.PrnSelectFont(st_FontInfo_Single, st_FontInfo_Muti);
        }
        if (result != 0) {
            // Named messages cover the four known negative codes; any other nonzero result is
            // narrowed to a byte.
            if (result == SINGLE_FONT_NOT_EXSIT)
                throw new PrintException(SINGLE_FONT_NOT_EXSIT, "The font specified by SingleCodeFont is not exist, select font fail.");
            else if (result == MUTI_FONT_NOT_EXSIT)
                throw new PrintException(MUTI_FONT_NOT_EXSIT, "The font specified by MultiCodeFont is not exist, select font fail.");
            else if (result == SINGLE_OVER_SIZE)
                throw new PrintException(SINGLE_OVER_SIZE, "The font specified by SingleCodeFont is over the 48*48, select font fail.");
            else if (result == MUTI_OVER_SIZE)
                throw new PrintException(MUTI_OVER_SIZE, "The font specified by MultiCodeFont is over the 48*48, select font fail.");
            else {
                throw new PrintException((byte) result);
            }
        }
    }

    /**
     * 选择字体(若字体带名称，则按名称选择，后者的名称优先)
     *
     * @param font_Single 英文字体信息
     * @param font_Muti   中文字体信息
     * @throws PrintException 打印异常
     */
    public void prnSelectFont(ST_FONT font_Single, ST_FONT font_Muti) throws PrintException {
        int[] st_FontInfo_Single = null;
        int[] st_FontInfo_Muti = null;
        // Starts empty so selection uses the arrays when neither font is given. When both are
        // given, the multi-byte font's name overwrites the single one's.
        String name = "";
        if (font_Single != null) {
            st_FontInfo_Single = font_Single.toIntArray();
            name = font_Single.name;
        }
        if (font_Muti != null) {
            st_FontInfo_Muti = font_Muti.toIntArray();
            name = font_Muti.name;
        }
        if (PaxUtil.isMultiLockSupport()) {
            prnSelectFontEx(st_FontInfo_Single, st_FontInfo_Muti, name);
        } else {
            synchronized (mRpcClient.mLock) {
                prnSelectFontEx(st_FontInfo_Single, st_FontInfo_Muti, name);
            }
        }
    }

    private void prnAttrSetEx(int attr) {
        MonPrinter.PrnAttrSet(attr);
    }

    /**
     * 不同的位，可以设置多种字体属性。
     *
     * @param attr <ul>
     *             <p><li>D0:1 表示加粗<li>D0:0 表示取消加粗</P>
     *             <p><li>D1:1 表示倒立<li>D1:0 表示取消倒立</P>
     *             <p><li>D2:1 表示反白<li>D2:0 表示取消反白</P>
     *             <p><li>D3:1 表示镜像<li>D3:0 表示取消镜像</P>
     *             <p><li>D4:1 表示有下划线<li>D4:0 表示无下划线</P>
     *             </ul>
     */
    public void prnAttrSet(int attr) {
        if (PaxUtil.isMultiLockSupport()) {
            prnAttrSetEx(attr);
        } else {
            synchronized (mRpcClient.mLock) {
                prnAttrSetEx(attr);
            }
        }
    }

    private void prnDoubleWidthEx(int defwidth, int flag) {
        MonPrinter.PrnDoubleWidth(defwidth, flag);
    }

    /**
     * 进行（汉字与英文）放大或者半倍体设置。
     *
     * @param defwidth 半倍宽、半倍高、半倍放大(设置为0),1 倍宽、1 倍高、 1 倍体放大。英文无
     *                 效(即当为0 时参数flag 对英文无效 ,为1 时英文即放大又变黑)
     * @param flag     1 倍宽、双倍宽。半倍宽(defwidth 为0 时,英文无效)
     */
    public void prnDoubleWidth(int defwidth, int flag) {
        if (PaxUtil.isMultiLockSupport()) {
            prnDoubleWidthEx(defwidth, flag);
        } else {
            synchronized (mRpcClient.mLock) {
                prnDoubleWidthEx(defwidth, flag);
            }
        }
    }

    private void prnDoubleHeightEx(int defheight, int flag) {
        MonPrinter.PrnDoubleHeight(defheight, flag);
    }

    public void prnDoubleHeight(int defheight, int flag) {
        if (PaxUtil.isMultiLockSupport()) {
            prnDoubleHeightEx(defheight, flag);
        } else {
            synchronized (mRpcClient.mLock) {
                prnDoubleHeightEx(defheight, flag);
            }
        }
    }

    private int prnGetTemperatureEx() {
        return MonPrinter.PrnGetTemperature();
    }

    /**
     * 获取当前打印温度.
     *
     * @return 当前打印温度.
     */
    public int prnGetTemperature() {
        if (PaxUtil.isMultiLockSupport()) {
            return prnGetTemperatureEx();
        } else {
            synchronized (mRpcClient.mLock) {
                return prnGetTemperatureEx();
            }
        }
    }

    private void prnStrEx(String str, String charsetName) throws PrintException {
        byte result;
        try {
            // An unsupported charset name becomes code 97; a nonzero native result becomes the
            // exception code.
            result = MonPrinter.PrnStr(str, charsetName);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new PrintException((byte) 97);
        }
        if (result != 0) {
            throw new PrintException(result);
        }
    }

    /**
     * 使用指定的字符集编码打印文本.
     *
     * @param str         字符串
     * @param charsetName 字符串编码
     * @throws PrintException 打印异常
     */
    public void prnStr(String str, String charsetName) throws PrintException {
        // A null string is rejected with code 98; a null charset is allowed and defaulted below.
        if (str == null) {
            throw new PrintException((byte) 98, "String cannot be null.");
        }
        if (charsetName == null) {
            // GB2312 is the fallback. Either it or the caller's charset may still be replaced by
            // UTF-8 below.
            charsetName = "GB2312";
        }
        DEVICE_INFO info = DevUtils.getDeviceInfo();
        // UTF-8 overrides any charset when the firmware reports a UTF-8 printer font, or, when the
        // firmware flag is not 1, on an A920C.
        if (info.isFWSupport == 1) {
            if (info.isPrinterUtf8FontSupport == 1)
                charsetName = "UTF-8";
        } else {
            if (PaxUtil.isA920C())
                charsetName = "UTF-8";
        }
        if (PaxUtil.isMultiLockSupport()) {
            prnStrEx(str, charsetName);
        } else {
            synchronized (mRpcClient.mLock) {
                prnStrEx(str, charsetName);
            }
        }
    }

    private byte[] prnGetFontDotEx(int flag, String str) throws PrintException, UnsupportedEncodingException {
        // A fixed 72-byte buffer is filled in place by the native call and returned whole.
        byte[] ucDotArray = new byte[72];
        MonPrinter.PrnGetFontDot(flag, str, ucDotArray);
        return ucDotArray;
    }

    /**
     * 获取汉字的点阵.
     *
     * @param flag denote font of which to return the dot<br>
     *             set to 0 for words;<br>
     *             set to 1 for font code.
     * @param str  denote the word of which to return the dot, when flag sets to 1,<br>
     *             this argument indicates the font code.
     * @return the dot matrix of the word
     */
    public byte[] prnGetFontDot(int flag, String str) throws PrintException, UnsupportedEncodingException {
        // A null string is rejected with code 98 before the lock is taken.
        if (str == null) {
            throw new PrintException((byte) 98, "String cannot be null.");
        }
        if (PaxUtil.isMultiLockSupport()) {
            return prnGetFontDotEx(flag, str);
        } else {
            synchronized (mRpcClient.mLock) {
                return prnGetFontDotEx(flag, str);
            }
        }
    }

    private int prnGetCutModeEx() throws PrintException {
        try {
            // The mode is returned as the native layer gives it; only a missing native method
            // raises, as code 100.
            return MonPrinter.PrnGetCutMode();
        } catch (UnsatisfiedLinkError e) {
            throw new PrintException((byte) 100);
        }
    }

    /**
     * 获取打印切纸方式
     *
     * @return 0 指令切纸，1 Gap 手动切纸，2 Black Mark 手动切纸，3 手动切纸
     */
    public int prnGetCutMode() throws PrintException {
        if (PaxUtil.isMultiLockSupport()) {
            return prnGetCutModeEx();
        } else {
            synchronized (mRpcClient.mLock) {
                return prnGetCutModeEx();
            }
        }
    }

    private int prnCutPaperEx(int cut_mode) throws PrintException {
        try {
            // The native result is returned for the caller to interpret, as described in the
            // Javadoc above.
            return MonPrinter.PrnCutPaper(cut_mode);
        } catch (UnsatisfiedLinkError e) {
            throw new PrintException((byte) 100);
        }
    }

    /**
     * 自动切纸。
     *
     * @param cut_mode 切纸方式,{@link PrintManager#prnGetCutMode()} 获取.
     * @return 0 已切纸， 2 非Gap 纸或Black Mark 纸或不支持指令切纸
     */
    public int prnCutPaper(int cut_mode) throws PrintException {
        if (PaxUtil.isMultiLockSupport()) {
            return prnCutPaperEx(cut_mode);
        } else {
            synchronized (mRpcClient.mLock) {
                return prnCutPaperEx(cut_mode);
            }
        }
    }

    private void prnCloseEx() throws PrintException {
        try {
            // The close result is not read; only I/O and link failures raise.
            MonPrinter.PrnClose();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
            throw PrintException.getPrintException(e.getMessage());
        } catch (UnsatisfiedLinkError e) {
            throw new PrintException((byte) 100);
        }
    }

    /**
     * 关闭打印机.
     *
     * @throws PrintException 打印异常
     */
    public void prnClose() throws PrintException {
        if (PaxUtil.isMultiLockSupport()) {
            prnCloseEx();
        } else {
            synchronized (mRpcClient.mLock) {
                prnCloseEx();
            }
        }
    }

    /**
     * 打开钱箱.
     */
    private int cashDrawerOpenEx() throws PrintException {
        try {
            // The native result is returned as-is; only a missing native method raises, as code
            // 100.
            return MonPrinter.CashDrawerOpen();
        } catch (UnsatisfiedLinkError e) {
            throw new PrintException((byte) 100);
        }
    }

    /**
     * 打开钱箱.
     *
     * @return 底层返回值
     */
    public int cashDrawerOpen() throws PrintException {
        if (PaxUtil.isMultiLockSupport()) {
            return cashDrawerOpenEx();
        } else {
            synchronized (mRpcClient.mLock) {
                return cashDrawerOpenEx();
            }
        }
    }

    /**
     * 获取钱箱状态.
     */
    private int cashDrawerStatusEx() throws PrintException {
        try {
            return MonPrinter.CashDrawerStatus();
        } catch (UnsatisfiedLinkError e) {
            throw new PrintException((byte) 100);
        }
    }

    /**
     * 获取钱箱状态.
     *
     * @return 钱箱状态
     */
    public int cashDrawerStatus() throws PrintException {
        if (PaxUtil.isMultiLockSupport()) {
            return cashDrawerStatusEx();
        } else {
            synchronized (mRpcClient.mLock) {
                return cashDrawerStatusEx();
            }
        }
    }

}
