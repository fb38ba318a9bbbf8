// Stand-in for the Baidu face SDK (com.baidu.idl.face.platform.utils) DensityUtils: pixel/sp conversion.
package com.baidu.idl.face.platform.utils;

import android.content.Context;

public class DensityUtils {
    public static float px2sp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }
}
