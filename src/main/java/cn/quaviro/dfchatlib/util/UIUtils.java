/*
 * Gives static access to resources through the application context held by DfChatLibApp, and
 * converts between dp, sp and px. GetInfo fills the public screen fields, and getDisplayWidth and
 * getDisplayHeight call it lazily while their value is still 0. The last two methods size chat
 * bubbles in px from image dimensions or audio duration.
 */
package cn.quaviro.dfchatlib.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.quaviro.dfchatlib.app.DfChatLibApp;
import cn.quaviro.dfchatlib.model.ChatImageDisplay;

/**
 * description: <br>
 * <ul>
 * <li>UIUtils 图片尺寸类</li>
 * </ul>
 */
public class UIUtils {

    /**
     * These fields are written only by GetInfo. They stay 0 until something calls it.
     */
    public static float density;
    public static float scaleDensity;
    public static int densityDpi;
    public static int screenWidth;
    public static int screenHeight;
    public static int screenMin;
    public static int screenMax;
    public static int statusbarheight;//状态栏的高度
    public static int navbarheight;//底部虚拟导航栏高度

    public static float xdpi;
    public static float ydpi;

    public static Context getContext() {
        return DfChatLibApp.getInstance().getAppContext();
    }

    public static Resources getResource() {
        return getContext().getResources();
    }

    /**
     * 根据资源ID获取相应的字符串
     *
     * @param id 资源ID
     * @return 字符串
     */
    public static String getString(int id) {
        return getResource().getString(id);
    }

    public static String getString(int id, Object... formatArgs) {
        return getResource().getString(id, formatArgs);
    }

    /**
     * 根据资源ID获取相应的字符串数组
     *
     * @param id 资源ID
     * @return 字符串数组
     */
    public static String[] getStringArr(int id) {
        return getResource().getStringArray(id);
    }

    /**
     * 根据资源ID获取相应的颜色
     */
    public static int getColor(int id) {
        return getResource().getColor(id);
    }

    public static String getPackageName() {
        return getContext().getPackageName();
    }

    /**
     * 将dp转换成像数px
     *
     * @param dp dp全称density pixel,class: dip
     * @return px像素 pixels
     */
    public static int dip2Px(double dp) {
        // 获取比率
        float scale = getResource().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive results to the nearest pixel. For example,
        // at density 2.75, 10 dp gives 27.5+0.5, truncated to 28.
        return (int) (dp * scale + 0.5d);
    }

    public static int dip2Px(int dp) {
        float scale = getResource().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 将px像素转换成dip
     *
     * @param px 屏幕像素
     * @return dip字节数，设备无关像素
     */
    public static int px2dip(int px) {
        // 获取比率
        float scale = getResource().getDisplayMetrics().density;
        // Rounds the same way. For example, at density 3, 100 px gives 33.33+0.5, truncated to 33.
        return (int) (px / scale + 0.5f);
    }

    /**
     * 将sp转换成px
     *
     * @param sp sp值
     * @return px像素 pixels
     */
    public static int sp2px(int sp) {
        float fontSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                sp, getResource().getDisplayMetrics());
        return (int) (fontSize + 0.5f);
    }

    /**
     * 获取屏幕宽度
     *
     * @return pixels
     */
    public static int getDisplayWidth() {
        // A width of 0 means the metrics have not been read yet, so GetInfo is called first.
        if (screenWidth == 0)
            GetInfo(getContext());
        return screenWidth;
    }

    public static int getDisplayHeight() {
        if (screenHeight == 0)
            GetInfo(getContext());
        return screenHeight;
    }

    /**
     * A null argument returns before anything is read. Display metrics and the status bar height
     * come from the application context. The argument supplies only the navigation bar resources.
     */
    public static void GetInfo(Context mContext) {
        if (mContext == null)
            return;
        DisplayMetrics dm = getContext().getApplicationContext().getResources().getDisplayMetrics();

        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // screenMin and screenMax hold the short and long sides, whatever the orientation.
        screenMin = screenWidth > screenHeight ? screenHeight : screenWidth;
        screenMax = screenWidth < screenHeight ? screenHeight : screenWidth;

        density = dm.density;
        scaleDensity = dm.scaledDensity;

        xdpi = dm.xdpi;
        ydpi = dm.ydpi;
        densityDpi = dm.densityDpi;
        statusbarheight = getStatusBarHeight();
        navbarheight = getNavBarHeight(mContext);
        Log.d("UIUtils", "screenWidth=" + screenWidth + " screenHeight=" + screenHeight + " density=" + density);
    }

    public static int getNavBarHeight(Context mContext) {
        Resources resources = mContext.getResources();
        // Looks up the platform's own dimen by name. An id of 0 means it was not found, and 0 is
        // returned.
        int resourceId = resources.getIdentifier("navigation_bar_height","dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * 返回状态栏高度的像素值
     */
    public static int getStatusBarHeight() {
        int result = 0;
        try {

            // A NotFoundException is caught, so the result falls back to 0.
            int resourceId = getContext().getResources().getIdentifier(
                    "status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = getContext().getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static float getDpi(Context mContext) {
        /* 获取当前设备的屏幕密度 */
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // A density that is not positive is replaced by 3.
        return dm.density > 0 ? dm.density : 3f;
    }

    public static int getDimens(int id) {
        return getContext().getResources().getDimensionPixelSize(id);
    }

    public static void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only while the input method reports it is active, using the window
        // token of the given view.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    /**
     * Wider-than-tall images may reach 200 wide and 130 high, taller ones 130 wide and 200 high,
     * and square ones min(input, 200) on both sides. Each side is capped on its own. For example,
     * at density 1, 300×100 gives a width of dip2Px(200) and keeps a height of 100. A null side gives a 200 dp
     * square.
     */
    public static ChatImageDisplay getLimitChatImageSize(Double inputW, Double inputH) {
        double endW; //最终显示大小
        double endH;

        double maxW; //最大显示大小
        double maxH;
        int maxSize = 130; // 最大显示宽度 或者高度
        int absMaxSize = 200; //极限显示

        if ((inputW == null) || (inputH == null)) {
            endW = UIUtils.dip2Px(absMaxSize);
            endH = UIUtils.dip2Px(absMaxSize);
        } else {
            if (inputW > inputH) {
                maxW = absMaxSize;
                maxH = maxSize;
            } else if (inputW.equals(inputH)) {
                // The cap for square images is the input truncated to int, at most 200, and is
                // then converted from dp like the other caps.
                maxW = (int) Math.min(inputW, absMaxSize);
                maxH = maxW;
            } else {
                maxW = maxSize;
                maxH = absMaxSize;
            }

            // The raw input is compared with the limit converted to px, and only values at or
            // above it are replaced. For example, at density 3 a 500×500 input gets a 600 px cap
            // and keeps 500.
            if (inputW >= UIUtils.dip2Px(maxW))
                inputW = Double.valueOf(UIUtils.dip2Px(maxW));

            if (inputH >= UIUtils.dip2Px(maxH))
            {
                inputH = Double.valueOf(UIUtils.dip2Px(maxH));
            }

            endW = inputW;
            endH = inputH;
        }

        return new ChatImageDisplay(endW, endH);
    }

    /**
     * Maps a duration in seconds to a bubble width: 60 dp up to 3 s, then 60 + 3 per second,
     * capped at 180 dp. For example, 10 s gives 90 dp and 40 s gives 180 dp. A null duration gives
     * 60 dp.
     */
    public static int getAudioLength(Double videoDuration) {
        int minSize = 60; //最小显示宽度
        int maxSize = 180; // 最大显示宽度

        int result = minSize;

        if(videoDuration == null)
            result = UIUtils.dip2Px(minSize);
        else
        {
            int duration = (int) (Math.floor(videoDuration));

            if (duration <= 3)
                result = UIUtils.dip2Px(minSize);
            else {
                result = minSize + duration * 3;
                if (result > maxSize) result = maxSize;
                result = UIUtils.dip2Px(result);
            }
        }

        return result;
    }
}
