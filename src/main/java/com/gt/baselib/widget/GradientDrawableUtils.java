/*
 * Builds a GradientDrawable with a solid fill, rounded corners and a stroke, resolving sizes from
 * dimen resource ids through the app-wide context returned by BaseUtils.
 */
package com.gt.baselib.widget;

import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;

import com.gt.baselib.utils.BaseUtils;

public class GradientDrawableUtils {

    /**
     * 创建基础的drawable
     * int strokeWidth 边框宽度，和(R.dimen.dp_10)这种格式间隔的尺寸dimen
     * int cornerRadius 圆角，和(R.dimen.dp_10)这种格式间隔的尺寸dimen
     * int strokeColor 边框颜色值
     * int fillColor 填充颜色值
     */
    public static GradientDrawable createGradientDrawable(int strokeWidth, int cornerRadius, int strokeColor, int fillColor) {
        Resources resources = BaseUtils.getContext().getResources();
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        try {

            // The corner radius is set before the stroke, so a missing cornerRadius resource skips
            // the stroke too and leaves only the fill.
            drawable.setCornerRadius(resources.getDimension(cornerRadius));
            // A strokeWidth of 0 is taken as a literal zero width, not a resource id, so no lookup
            // happens.
            if (strokeWidth == 0) {
                drawable.setStroke(0, strokeColor);
            } else {
                int sw = (int) (resources.getDimension(strokeWidth));
                drawable.setStroke(sw, strokeColor);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return drawable;
    }
}
