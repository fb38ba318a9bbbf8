/*
 * Prints a PrintPage on a PAX terminal printer and reports the outcome to an optional listener. It
 * renders the page to a bitmap, sends the bitmap, and polls until the printer stops reporting
 * busy. A shared instance keeps the context that the rendering uses.
 */
package com.gt.magicbox.pay;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Log;

import com.pax.api.PrintException;
import com.pax.api.PrintManager;
import com.pax.cocoa.tools.Convert;
import com.pax.cocoa.tools.entity.PrintPage;

public class PrintTool {
    private Context context;

    private static PrintTool printTool;

    public PrintTool(Context context) {
        this.context = context;
    }

    /**
     * The first caller's context is kept, and contexts passed on later calls are ignored. The
     * constructor is public, so separate instances can still be made.
     */
    public static PrintTool getInstance(Context context) {
        if (printTool == null) {
            synchronized (PrintTool.class) {
                if (printTool == null) {
                    printTool = new PrintTool(context);
                }
            }
        }
        return printTool;
    }

    /**
     * 开始打印操作
     */
    public void startPrint(PrintPage printPage, OnPrintlnListener listener) {
        try {
            Bitmap bitmap = Convert.printPageToBitmap(context, printPage, 384);
            PrintManager.getInstance().prnBitmap(bitmap);
            PrintManager.getInstance().prnStart();
            // wait while the printer reports busy
            int status;
            // The status is polled every 100 ms on the calling thread, with no timeout, so the
            // caller blocks until the printer leaves state 1.
            while ((status = PrintManager.getInstance().prnStatus()) == 1) {
                SystemClock.sleep(100);
            }

            // The final status decides the result: 0 reports success, and any other non-busy value
            // reports failure.
            PrintManager.getInstance().prnInit();
            if (listener != null){
                listener.onFinish(status == 0);
            }
            printPage.clear();
            bitmap.recycle();
        } catch (PrintException e) {
            // Only exception codes of 9 or below are logged, but the listener hears false for
            // every PrintException.
            if (e.exceptionCode <= 9){
                Log.i("TAG", "打印失败");
            }
            if (listener != null){
                listener.onFinish(false);
            }
        }
    }

    public interface OnPrintlnListener{
        void onFinish(boolean print);
    }

}
