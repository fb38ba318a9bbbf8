package com.pax.api.model;

/**
 * A printer font choice: a font file name, or the attributes the printer picks a font by
 * (see MonPrinter.ST_FONT_Attr_*: char set, width, height, bold, italic).
 */
public class ST_FONT {
    public String name = "";
    public int charSet;
    public int width;
    public int height;
    public int bold;
    public int italic;

    /** The attributes in MonPrinter.ST_FONT_Attr_* order. */
    public int[] toIntArray() {
        return new int[]{charSet, width, height, bold, italic};
    }
}
