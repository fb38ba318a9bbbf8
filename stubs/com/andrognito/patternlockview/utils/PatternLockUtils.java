// Stand-in for PatternLockView (com.andrognito.patternlockview:patternlockview) PatternLockUtils.
package com.andrognito.patternlockview.utils;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public class PatternLockUtils {
    /** The pattern as the ids of its dots in order, e.g. "0125" (id = row * size + column). */
    public static String patternToString(PatternLockView patternLockView, List<PatternLockView.Dot> pattern) {
        if (pattern == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        for (PatternLockView.Dot dot : pattern) {
            text.append(dot.getRow() * patternLockView.getDotCount() + dot.getColumn());
        }
        return text.toString();
    }
}
