/*
 * Blends two colors for property animations by converting both to HSV, interpolating hue,
 * saturation and value by the animation fraction, and converting back.
 */
package com.gt.guide;

import android.animation.TypeEvaluator;
import android.graphics.Color;

/**
 * @Description: 渐变色
 */
public class HsvEvaluator implements TypeEvaluator<Integer> {

    @Override
    public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
        float[] startHsv = new float[3];
        float[] endHsv = new float[3];
        float[] outHsv = new float[3];

        Color.colorToHSV(startValue, startHsv);
        Color.colorToHSV(endValue, endHsv);

        // Linearly interpolate each HSV component between start and end color
        for (int i = 0; i < 3; i++) {
            outHsv[i] = startHsv[i] * (1.0f - fraction) + endHsv[i] * fraction;
        }

        // Wrap hue into [0, 360)
        while (outHsv[0] >= 360) {
            outHsv[0] -= 360;
        }

        // Fractions outside 0 to 1 can push hue below zero: start hue 40, end 0 and fraction 1.5
        // give -20, which becomes 340.
        while (outHsv[0] < 0) {
            outHsv[0] += 360;
        }

        return Color.HSVToColor(outHsv);
    }
}
