/*
 * Keeps process-wide cached values in static fields: a font scale loaded lazily from Hawk, and a
 * UsdkRes reference.
 */
package com.gt.magicbox.base;

import com.gt.magicbox.pay.bean.UsdkRes;
import com.orhanobut.hawk.Hawk;

public class AppCached {
    private static float fontSizeScale; //字体大小缩放比例缓存
    public static UsdkRes usdkRes;

    public static float getFontSizeScale() {
        // Zero marks the scale as not loaded. A missing or zero stored value returns 1f and is
        // read again on the next call.
        if (fontSizeScale == 0) {
            fontSizeScale = Hawk.get("FONT_SCALE", 0f);
            if (fontSizeScale == 0) {
                return 1f;
            }
        }
        return fontSizeScale;
    }

    public static void resetFontSizeScale(){
        fontSizeScale=0;
    }
}
