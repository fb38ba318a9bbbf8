/*
 * Builds a solid-filled rounded rectangle drawable whose corner radius and stroke width are looked
 * up as dimension resources.
 */
package com.gt.magicbox.utils;

import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;

import com.gt.magicbox.utils.commonutil.Utils;

public class GradientDrawableUtils {

    /**
     * 创建一个矩形带圆角
     *
     * @param strokeWidth
     * @param corners
     * @param strokeColor
     * @param soildColor
     */
    public static GradientDrawable createGradientDrawable(int strokeWidth, int corners, int strokeColor, int soildColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(soildColor);
        try{
            gradientDrawable.setCornerRadius(Utils.getContext().getResources().getDimension(corners));
            // A zero strokeWidth skips the resource lookup and sets a zero-width stroke; any other
            // value must be a dimension resource ID, whose pixel size is truncated to int.
            if (strokeWidth == 0) {
                gradientDrawable.setStroke(0, strokeColor);
            }else{
                gradientDrawable.setStroke((int) Utils.getContext().getResources().getDimension(strokeWidth), strokeColor);
            }
        }catch (Resources.NotFoundException e){
            e.printStackTrace();
        }
        return gradientDrawable;
    }
}
