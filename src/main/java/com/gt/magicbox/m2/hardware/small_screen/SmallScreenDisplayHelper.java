/*
 * Renders payment and welcome images for a small secondary screen. Each path inflates a layout,
 * draws it to a 320 by 240 bitmap, rotates it 90 degrees and saves it as a BMP file. It then hands
 * the file path to a root shell command that writes the image to /dev/graphics/fb3.
 * showSupportPayAndMoney redraws its image on every call, while showWelcome reuses a saved file
 * when one exists. Both end in execute, which needs su to be available.
 */
package com.gt.magicbox.m2.hardware.small_screen;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gt.magicbox.R;
import com.gt.magicbox.utils.BitmapHelper;
import com.gt.magicbox.utils.View2BitmapUtils;
import com.gt.magicbox.widget.SmallScreenSupportPayChoseView;
import com.orhanobut.hawk.Hawk;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;

public class SmallScreenDisplayHelper {
    /**
     * Each show method draws its layout at this size before the 90 degree rotation.
     */
    private static final int SCREEN_WIDTH = 320;
    private static final int SCREEN_HEIGHT = 240;
    /**
     * The payment image always uses this one path, so each call replaces the previous file.
     */
    private String bitmapPath = "/storage/emulated/0/sm.bmp";
    private String welcomeBitmapPath = "/storage/emulated/0/welcome.bmp";

    private Context context;

    public SmallScreenDisplayHelper(Context context) {
        this.context = context;
    }

    public void showSupportPayAndMoney(double price) {
        RelativeLayout view = (RelativeLayout) View.inflate(context, R.layout.ss_supoort_pay, null);
        SmallScreenSupportPayChoseView payChoseView = view.findViewById(R.id.supportPayView);
        // Each of the four flags defaults to 1 when nothing is stored under its key.
        payChoseView.initSupportView(Hawk.get("dfpay", 1), Hawk.get("wxpay", 1), Hawk.get("alipay", 1), Hawk.get("yipay", 1));
        TextView tv_price = view.findViewById(R.id.price);
        // The double is concatenated without rounding, so 12.5 shows as "¥ 12.5" and a sum like
        // 0.1+0.2 shows as "¥ 0.30000000000000004".
        tv_price.setText("\u00a5 " + price);
        Bitmap bitmap = View2BitmapUtils.getViewBitmap(view, SCREEN_WIDTH, SCREEN_HEIGHT);

        bitmap = BitmapHelper.rotateBitmap(bitmap, 90);

        BitmapHelper.saveBmp(bitmap, bitmapPath);
        execute(bitmapPath);
    }

    public void showWelcome() {
        File file = new File(welcomeBitmapPath);
        // Once the file exists it is never redrawn, so a change to ss_welcome only appears after
        // the file is deleted.
        if (!file.exists()) {
            RelativeLayout view = (RelativeLayout) View.inflate(context, R.layout.ss_welcome, null);
            Bitmap bitmap = View2BitmapUtils.getViewBitmap(view, SCREEN_WIDTH, SCREEN_HEIGHT);

            bitmap = BitmapHelper.rotateBitmap(bitmap, 90);

            BitmapHelper.saveBmp(bitmap, welcomeBitmapPath);
        }
        execute(welcomeBitmapPath);
    }

    /**
     * Opens a root shell, changes to /system/xbin, runs zzj_test with the framebuffer device and
     * the image path, then sends exit and waits for the shell to end. Whatever is on stderr is
     * logged, and both the normal and the exception path return -1.
     */
    public int execute(String bmpPath) {
        Process process = null;
        DataOutputStream os = null;

        try {
            process = Runtime.getRuntime().exec("su");
            os = new DataOutputStream(process.getOutputStream());
            os.writeBytes("cd /system/xbin/\n");
            os.flush();
            String command = "./zzj_test /dev/graphics/fb3 " + bmpPath + "\n";
            os.writeBytes(command);
            os.flush();
            os.writeBytes("exit\n");
            os.flush();
            process.waitFor();
            // available() counts only bytes that can be read without blocking, so the log may hold
            // part of the error output or none of it.
            byte[] buff = new byte[process.getErrorStream().available()];
            process.getErrorStream().read(buff);
            String str = new String(buff);
            Log.d("str", "str=" + str);
            return -1;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (process != null) {
                process.destroy();
            }

        }

    }
}
