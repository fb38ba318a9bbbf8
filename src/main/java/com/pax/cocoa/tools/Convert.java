/*
 * Converts integers, strings and byte arrays between one another, and draws a PrintPage into a
 * bitmap. strToHexBytes and strToBcdBytes pack two digit characters into each byte through
 * charToByte, and bcdBytesToStr unpacks each byte back into two uppercase hex digits. bytesToInt
 * runs one of the two decoders and then parses the text in the given radix. For rendering, getView
 * builds a white view tree with one horizontal row per PrintLine and one child per PrintUnit, and
 * convertViewToBitmap lays it out at the paper width. PrintView replaces TextView drawing with its
 * own paint and line wrapping.
 */
package com.pax.cocoa.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pax.cocoa.tools.entity.EFontAlign;
import com.pax.cocoa.tools.entity.EFontStyle;
import com.pax.cocoa.tools.entity.PrintLine;
import com.pax.cocoa.tools.entity.PrintPage;
import com.pax.cocoa.tools.entity.PrintUnit;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Locale;

/**
 * <p>
 * Convert Tools
 * <p>
 * This class can be used to convert int to byte array, byte to int,
 * byte array to string, string to byte array, PrintPage to bitmap.
 * </p>
 */
public class Convert {

    /**
     * convert int into byte array
     *
     * @param needConvert int value
     * @return result byte array
     */
    public static byte[] intToBytes(long needConvert) {
        // Big-endian, and only the low 32 bits of the long are kept: 0x12345678 gives {0x12, 0x34,
        // 0x56, 0x78}, and any higher bits are dropped.
        byte[] result = new byte[4];
        result[0] = (byte) (needConvert >>> 24);
        result[1] = (byte) (needConvert >>> 16);
        result[2] = (byte) (needConvert >>> 8);
        result[3] = (byte) needConvert;
        return result;
    }


    /**
     * byte array -> int
     *
     * @param needConvert byte array
     * @param isHexTo     if true hex 2 int
     * @param radix       int value hex, oct,
     * @return int value
     */
    public static int bytesToInt(byte[] needConvert, boolean isHexTo, int radix) {
        // number stays 0 when the text does not parse, so a result of 0 can also mean failure.
        int number = 0;
        String tmp = "";
        try {
            // With isHexTo the bytes are read as UTF-8 text, so the bytes of "1A" in radix 16 give
            // 26. Otherwise each byte becomes two hex digits, so {0x01, 0x23} becomes "0123",
            // which gives 123 in radix 10.
            if (isHexTo) {
                tmp = Convert.hexBytesToStr(needConvert);
                number = Integer.valueOf(tmp, radix);
            } else {
                tmp = Convert.bcdBytesToStr(needConvert);
                number = Integer.valueOf(tmp, radix);
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return number;
    }

    /**
     * byte array -> string
     *
     * @param bArr what need to convert
     * @return result string
     */
    public static String hexBytesToStr(byte[] bArr) {
        // If the charset lookup throws, the empty catch leaves the result as "".
        String result = "";
        try {
            result = new String(bArr, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return result;
    }

    /**
     * string -> byte array
     *
     * @param hexEnc what need to convert
     * @return result byte array
     */
    public static byte[] strToHexBytes(String hexEnc) {
        // Null or empty input yields an empty array, not null.
        if (hexEnc == null || hexEnc.equals("")) {
            return new byte[0];
        }
        // Input is upper-cased so lowercase digits match the table in charToByte, and spaces are
        // removed, so "1a 2b" becomes "1A2B" and then {0x1A, 0x2B}.
        hexEnc = hexEnc.toUpperCase(Locale.getDefault());
        hexEnc = hexEnc.replaceAll(" ", "");
        // Integer division drops an odd trailing character: "ABC" yields the single byte 0xAB.
        int len = hexEnc.length() / 2;
        char[] chArr = hexEnc.toCharArray();
        byte bArr[] = new byte[len];

        int i = 0;
        while (i < len) {
            int pos = i * 2;
            // The first character of each pair gives the high nibble and the second gives the low
            // nibble.
            bArr[i] = (byte) (charToByte(chArr[pos]) << 4 | charToByte(chArr[pos + 1]));
            i++;
        }

        return bArr;
    }

    /**
     * byte array to string
     *
     * @param bArr what need to convert
     * @return string
     */
    public static String bcdBytesToStr(byte[] bArr) {
        if (bArr == null) {
            return "";
        }

        char[] chArr = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

        StringBuilder sb = new StringBuilder(bArr.length * 2);
        for (int i = 0; i < bArr.length; i++) {
            // Masking before the unsigned shift keeps the index in 0..15 even for negative bytes,
            // so (byte) 0x9C gives "9C".
            sb.append(chArr[(bArr[i] & 0xF0) >>> 4]);
            sb.append(chArr[(int) bArr[i] & 0x0F]);
        }

        return sb.toString();
    }

    /**
     * string to byte array
     *
     * @param hexEnc    what need convert
     * @param ifLeftPad if true left pad; otherwise right pad
     * @return output byte array
     */
    public static byte[] strToBcdBytes(String hexEnc, boolean ifLeftPad) {
        // Unlike strToHexBytes, the input is used as it is, with no case folding or space removal.
        if (hexEnc == null) {
            return new byte[0];
        }

        // Odd lengths are padded to a whole byte: "123" with left padding becomes "0123", giving
        // {0x01, 0x23}; with right padding it becomes "1230", giving {0x12, 0x30}.
        if (hexEnc.length() % 2 != 0) {
            if (!ifLeftPad) {
                hexEnc = hexEnc + "0";
            } else {
                hexEnc = "0" + hexEnc;
            }
        }

        int len = hexEnc.length() / 2;
        byte bArr[] = new byte[len];
        char[] chArr = hexEnc.toCharArray();

        int i = 0;
        while (i < len) {
            int pos = i * 2;
            bArr[i] = (byte) (charToByte(chArr[pos]) << 4 | charToByte(chArr[pos + 1]));
            i++;
        }

        return bArr;
    }

    /**
     * Returns the character's position in the digit table, which is 0..15 for the characters 0-9
     * and A-F.
     */
    private static byte charToByte(char ch) {
        return (byte) "0123456789ABCDEF".indexOf(ch);
    }

    /**
     * PrintPage to bitmap
     *
     * @param context    context
     * @param printPage  what need to convert
     * @param paperWidth the paper width (the unit is px)
     * @return result  bitmap
     */
    public static Bitmap printPageToBitmap(Context context, PrintPage printPage, int paperWidth) {

        // The view is built first and only then measured and drawn, because convertViewToBitmap
        // needs the finished tree to size the bitmap.
        View view = getView(context, printPage, printPage.getLines(), paperWidth);
        Bitmap viewBitmap = convertViewToBitmap(view, paperWidth);
        return viewBitmap;
    }

    /**
     * Builds a white ScrollView holding a vertical LinearLayout that is paperWidth wide, and adds
     * one horizontal row per print line.
     */
    @SuppressWarnings("deprecation")
    private static View getView(Context context, PrintPage printPage, List<com.pax.cocoa.tools.entity.PrintLine> printLines, int paperWidth) {
        ScrollView scroll = new ScrollView(context);
        LayoutParams layoutParams = new LayoutParams(paperWidth, LayoutParams.WRAP_CONTENT);
        scroll.setLayoutParams(layoutParams);
        scroll.setBackgroundColor(Color.WHITE);

        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(paperWidth, LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(layoutParams1);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundColor(Color.WHITE);
        // Counts the lines so that the first row gets no top margin.
        int lineNumber = 0;
        for (com.pax.cocoa.tools.entity.PrintLine printLine : printLines) {
            lineNumber++;
            LinearLayout linearLayout1 = new LinearLayout(context);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            linearLayout1.setLayoutParams(layoutParams2);
            linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout1.setGravity(Gravity.CENTER_VERTICAL);
            List<com.pax.cocoa.tools.entity.PrintUnit> printUnits = printLine.getUnits();
            for (com.pax.cocoa.tools.entity.PrintUnit printUnit : printUnits) {
                setLineUnit(context, printPage.getTypeFace(), printUnit, linearLayout1);
            }
            linearLayout.addView(linearLayout1);
            if (lineNumber != 1) {
                // The page spacing is the default. For example, a page space of 4 with a line
                // value of 0xffff gives a margin of 4, while a line value of 10 gives 10.
                int lineSpace = printPage.getLineSpaceAdjustment();
                int lineTopSpac = printLine.getTopSpaceAdjustment();
                // 0xffff means the line uses the page line space
                if (lineTopSpac != 0xffff) {
                    lineSpace = lineTopSpac;
                }
                // The row's existing params are changed and set back on the row so the new margin
                // takes effect at layout.
                LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) linearLayout1.getLayoutParams();
                layoutParams3.topMargin = lineSpace;
                linearLayout1.setLayoutParams(layoutParams3);
            }
        }
        scroll.addView(linearLayout);
        return scroll;
    }

    /**
     * Picks one of three cases: neither a bitmap nor text gives an empty weighted spacer,
     * non-empty text gives a PrintView, and a bitmap gives an ImageView. Empty text with no bitmap
     * adds nothing to the row.
     */
    private static void setLineUnit(Context context, String typeFace, com.pax.cocoa.tools.entity.PrintUnit printUnit, LinearLayout linearLayout) {
        float w = printUnit.getWeight();
        Bitmap bitmap = printUnit.getBitmap();
        String text = printUnit.getText();
        if (bitmap == null && text == null) {
            PrintView tv = new PrintView(context, typeFace);
            tv.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, w);
            tv.setLayoutParams(layoutParams);
            linearLayout.addView(tv);
        } else if (text != null && text.length() > 0) {
            PrintView textView = new PrintView(context, typeFace);
            // A zero width plus a weight lets the text units split the row between them; weights 1
            // and 2 give one third and two thirds.
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, w);
            textView.setLayoutParams(layoutParams1);
            SpannableString spannableString = new SpannableString(printUnit.getText());
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(printUnit.getFontSize());
            spannableString.setSpan(absoluteSizeSpan, 0, spannableString.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
            textView.setTextColor(Color.BLACK);
            // setTextSize takes sp, and PrintView.onDraw converts getTextSize back with px2sp. So
            // a font size of 24 with scaledDensity 2 is stored as 48 px and drawn at 24 px.
            textView.setTextSize(printUnit.getFontSize());
            switch (printUnit.getAlign()) {
                case CENTER:
                    textView.setGravity(Gravity.CENTER);
                    break;
                case RIGHT:
                    textView.setGravity(Gravity.RIGHT);
                    break;
                default:
                    textView.setGravity(Gravity.LEFT);
                    break;
            }
            // Both flags are cleared first, so the single style value yields bold, underline or
            // neither, never both.
            textView.getPaint().setFakeBoldText(false);
            textView.getPaint().setUnderlineText(false);
            if (printUnit.getTextStyle().equals(EFontStyle.BOLD)) {
                textView.getPaint().setFakeBoldText(true);
            }
            if (printUnit.getTextStyle().equals(EFontStyle.UNDERLINE)) {
                textView.getPaint().setUnderlineText(true);
            }
            linearLayout.addView(textView);
        } else if (bitmap != null) {
            ImageView imageView = new ImageView(context);
            // The ImageView is sized exactly to the bitmap, and its weight of 0 keeps it from
            // stretching.
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight(), 0.0f);
            imageView.setLayoutParams(layoutParams1);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            // The alignment is set on the whole row rather than on the image, so it also moves the
            // row's other children, and the last image in a row decides it.
            switch (printUnit.getAlign()) {
                case CENTER:
                    linearLayout.setGravity(Gravity.CENTER);
                    break;
                case RIGHT:
                    linearLayout.setGravity(Gravity.RIGHT);
                    break;
                default:
                    linearLayout.setGravity(Gravity.LEFT);
                    break;
            }

            // The offset becomes left padding after convertPxToDp, so 30 at density 1.5 gives 20.
            if (printUnit.getTextOffset() != 0)
                imageView.setPadding(convertPxToDp(context, printUnit.getTextOffset()), 0, 0, 0);

            imageView.setImageBitmap(bitmap);
            linearLayout.addView(imageView);
        }
    }

    /**
     * Measuring with UNSPECIFIED gives the natural height, and layout then forces the width to
     * paperWidth. The result is the view's drawing cache bitmap.
     */
    private static Bitmap convertViewToBitmap(View view, int paperWidth) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        view.layout(0, 0, paperWidth, view.getMeasuredHeight());
        view.buildDrawingCache();

        return view.getDrawingCache();
    }

    /**
     * Divides by density and rounds half up: 30 / 1.5 + 0.5 = 20.5, which truncates to 20.
     */
    private static int convertPxToDp(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }

    /**
     * A TextView whose typeface is loaded from a font file path. An empty path or a failed load
     * leaves mTypeFace null, which falls back to the default typeface.
     */
    private static class PrintView extends TextView {
        Typeface mTypeFace = null;
        TextPaint mTextPaint = new TextPaint();

        public PrintView(Context context, String typeFace) {
            super(context);
            if (typeFace != null && !typeFace.equals("")) {
                try {
                    mTypeFace = Typeface.createFromFile(typeFace);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            setTypeface(mTypeFace);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // super.onDraw is never called, so only the text drawn here appears.
            mTextPaint.setTypeface(mTypeFace);//设置字体
            mTextPaint.setTextSize(px2sp(this.getTextSize()));//设置字体大小
            mTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            mTextPaint.setColor(Color.BLACK);
            mTextPaint.setSubpixelText(true);
            mTextPaint.setLinearText(true);
            // The bold and underline flags come from the view's own paint, where setLineUnit set
            // them.
            if (getPaint().isFakeBoldText()) {
                mTextPaint.setFakeBoldText(true);
            }
            if (getPaint().isUnderlineText()) {
                mTextPaint.setUnderlineText(true);
            }
            String text = getText().toString();
            int end;
            // Each paragraph is cut with breakText into pieces that fit getWidth(), and each piece
            // ends in a newline. If 10 characters fit, "abcdefghijklmno" becomes
            // "abcdefghij\nklmno\n". Empty paragraphs stay as blank lines, but split drops
            // trailing empty ones.
            String[] lineStrs = text.split("\n");
            String newString = "";
            // wrap each line to the view width
            for (String lineStr : lineStrs) {
                if (lineStr.length() == 0) {
                    newString += ("\n");
                } else {
                    while (lineStr.length() > 0) {
                        end = mTextPaint.breakText(lineStr, true, getWidth(), null);
                        newString += (lineStr.substring(0, end) + "\n");
                        lineStr = lineStr.substring(end);
                    }
                }
            }

            StaticLayout myStaticLayout = null;
            // TextView.setGravity adds TOP when no vertical gravity is given, so setLineUnit's
            // RIGHT arrives as TOP|RIGHT and its LEFT as TOP|LEFT, which takes the normal branch.
            // CENTER arrives unchanged.
            int gravity = getGravity();
            if (gravity == (Gravity.TOP | Gravity.CENTER_HORIZONTAL) || gravity == Gravity.CENTER
                    || gravity == (Gravity.START | Gravity.CENTER_VERTICAL)) {
                myStaticLayout = new StaticLayout(newString, mTextPaint, getWidth(), Layout.Alignment.ALIGN_CENTER, 1.0F, 0, false);
            } else if (gravity == (Gravity.TOP | Gravity.RIGHT)) {
                myStaticLayout = new StaticLayout(newString, mTextPaint, getWidth(), Layout.Alignment.ALIGN_OPPOSITE, 1.0F, 0, false);
            } else {
                myStaticLayout = new StaticLayout(newString, mTextPaint, getWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0, false);
            }
            // The layout is drawn from the view's top-left corner, and save/restore keeps canvas
            // state from leaking out.
            canvas.save();
            canvas.translate(0, 0);//起始坐标
            myStaticLayout.draw(canvas);
            canvas.restore();
        }

        /**
         * Divides pixels by scaledDensity and rounds half up, which undoes the sp scaling that
         * setTextSize applied.
         */
        int px2sp(float pxValue) {
            final float fontScale = getResources().getDisplayMetrics().scaledDensity;
            return (int) (pxValue / fontScale + 0.5f);
        }
    }
}
