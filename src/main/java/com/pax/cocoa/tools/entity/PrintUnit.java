/*
 * Holds the content and layout of one cell in a PrintLine: text or a bitmap, font size, alignment,
 * style, offset and a weight. Every setter returns this unit so calls can be chained, and the
 * getters return the stored values unchanged.
 */
package com.pax.cocoa.tools.entity;

import android.graphics.Bitmap;

public class PrintUnit {
    private float weight = 1.0f;
    private int fontSize;
    private EFontAlign align;
    private EFontStyle textStyle;
    private String text;
    private int textOffset;
    private Bitmap bitmap;

    /**
     * Defaults are font size 20, LEFT, NORMAL, weight 1.0, offset 0, no bitmap and a single space
     * as text, so a unit with nothing set still holds a blank.
     */
    public PrintUnit() {
        textStyle = EFontStyle.NORMAL;
        textOffset = 0;
        weight = 1.0f;
        fontSize = 20;
        align = EFontAlign.LEFT;
        text = " ";
        textOffset = 0;
        bitmap = null;
    }

    public String getText() {
        return text;
    }

    public PrintUnit setText(String text) {
        this.text = text;
        return this;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public PrintUnit setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public int getFontSize() {
        return fontSize;
    }

    public PrintUnit setFontSize(int fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public EFontAlign getAlign() {
        return align;
    }

    public PrintUnit setAlign(EFontAlign align) {
        this.align = align;
        return this;
    }

    public EFontStyle getTextStyle() {
        return textStyle;
    }

    public PrintUnit setTextStyle(EFontStyle textStyle) {
        this.textStyle = textStyle;
        return this;
    }

    public float getWeight() {
        return weight;
    }

    /**
     * Any float is stored; the value is not checked here.
     */
    public PrintUnit setWeight(float weight) {
        this.weight = weight;
        return this;
    }

    public int getTextOffset() {
        return textOffset;
    }

    public PrintUnit setTextOffset(int textOffset) {
        this.textOffset = textOffset;
        return this;
    }
}
