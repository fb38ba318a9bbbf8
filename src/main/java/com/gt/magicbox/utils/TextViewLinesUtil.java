/*
 * Predicts how many lines a TextView will show at a given measured width. It builds a StaticLayout
 * that copies the view's text, paint, spacing, padding and ellipsize settings, using the Builder
 * API on API 23 and later and the older constructor otherwise. It then caps the layout's line
 * count at the view's maxLines.
 */
package com.gt.magicbox.utils;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.widget.TextView;

public class TextViewLinesUtil {

    public static int getTextViewLines(TextView textView, int measuredWidth) {
        // Compound padding, which includes any compound drawables, is subtracted so the layout
        // wraps at the text area's width; e.g. measured 400 with 20 on each side wraps at 360.
        int width = measuredWidth - textView.getCompoundPaddingLeft()
                - textView.getCompoundPaddingRight();
        StaticLayout layout = null;
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            layout = getStaticLayout23(textView, width);
        } else {
            layout = getStaticLayout(textView, width);
        }

        int textViewLines = layout.getLineCount();
        int maxLines = textView.getMaxLines();
        // Returns the smaller of the laid-out line count and getMaxLines(); -1 means no limit.
        return maxLines == -1 || maxLines > textViewLines ? textViewLines : maxLines;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static StaticLayout getStaticLayout23(TextView textView, int width) {
        // Mirrors the view's own layout settings so wrap points match what the TextView draws; a
        // maxLines of -1 is passed as Integer.MAX_VALUE, meaning no limit.
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(textView.getText(), 0,
                textView.getText().length(), textView.getPaint(), width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
                .setLineSpacing(textView.getLineSpacingExtra(), textView.getLineSpacingMultiplier())
                .setIncludePad(textView.getIncludeFontPadding())
                .setBreakStrategy(textView.getBreakStrategy())
                .setHyphenationFrequency(textView.getHyphenationFrequency())
                .setMaxLines(
                        textView.getMaxLines() == -1 ? Integer.MAX_VALUE : textView.getMaxLines());

        // Justification mode is only available from API 26, so it is copied only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setJustificationMode(textView.getJustificationMode());
        }

        // Ellipsizing is copied only for views with no KeyListener, meaning views that are not
        // editable.
        if (textView.getEllipsize() != null && textView.getKeyListener() == null) {
            builder.setEllipsize(textView.getEllipsize()).setEllipsizedWidth(width);
        }

        StaticLayout layout = builder.build();
        return layout;
    }

    private static StaticLayout getStaticLayout(TextView textView, int width) {
         // This constructor takes the spacing multiplier before the extra, the reverse of
         // setLineSpacing. It sets no line limit, so the cap in getTextViewLines supplies that.
         StaticLayout layout = new StaticLayout(textView.getText(),
                 0,
                 textView.getText().length(),
                 textView.getPaint(),
                 width,
                 Layout.Alignment.ALIGN_NORMAL,
                 textView.getLineSpacingMultiplier(),
                 textView.getLineSpacingExtra(),
                 textView.getIncludeFontPadding(),
                 textView.getEllipsize(),
                 width);
        return layout;
    }
}
