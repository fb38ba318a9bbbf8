/*
 * Builds one printed row as an ordered list of PrintUnits, added through chained addUnit overloads
 * that each return this line. Every overload except the one taking a ready PrintUnit makes a new
 * unit with PrintUnit's defaults, sets only the attributes it was given, and appends it, so units
 * keep the order of the calls. A per-line top spacing value travels with the list.
 */
package com.pax.cocoa.tools.entity;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class PrintLine {
    /**
     * Starts at 0xFFFF and is returned by getTopSpaceAdjustment until adjustTopSpace replaces it.
     */
    private int spacingAdd = 0xFFFF;
    private List<PrintUnit> line = null;
    private PrintUnit unit;

    public PrintLine(){
        line = new ArrayList<>();
    }
    /**
     * Returns the live list, so changes made by callers alter this line.
     */
    public List<PrintUnit> getUnits() {
        return line;
    }

    public PrintLine addUnit() {
        unit = new PrintUnit();
        line.add(unit);
        return this;
    }

    /**
     * Appends the given instance itself, so later edits to that unit still show in this line, and
     * adding it twice lists it twice.
     */
    public PrintLine addUnit(PrintUnit printUnit) {
        line.add(printUnit);
        return this;
    }

    /**
     * Bitmap overloads set the text to "" in place of the default single space.
     */
    public PrintLine addUnit(Bitmap bitmap) {
        unit = new PrintUnit();
        unit.setBitmap(bitmap);
        unit.setText("");
        line.add(unit);
        return this;
    }

    /**
     * The offset goes to the unit's textOffset, which otherwise stays 0.
     */
    public PrintLine addUnit(Bitmap bitmap, int offset) {
        unit = new PrintUnit();
        unit.setBitmap(bitmap);
        unit.setText("");
        unit.setTextOffset(offset);
        line.add(unit);
        return this;
    }

    public PrintLine addUnit(Bitmap bitmap, EFontAlign align) {
        unit = new PrintUnit();
        unit.setBitmap(bitmap);
        unit.setText("");
        unit.setAlign(align);
        line.add(unit);
        return this;
    }

    public PrintLine addUnit(String text, int fontSize) {
        unit = new PrintUnit();
        unit.setText(text);
        unit.setFontSize(fontSize);
        line.add(unit);
        return this;
    }

    public PrintLine addUnit(String text, int fontSize, EFontStyle fontStyle) {
        unit = new PrintUnit();
        unit.setText(text);
        unit.setFontSize(fontSize);
        unit.setTextStyle(fontStyle);
        line.add(unit);
        return this;
    }

    /**
     * A float third argument picks this overload over the alignment or style ones.
     */
    public PrintLine addUnit(String text, int fontSize, float weight) {
        unit = new PrintUnit();
        unit.setText(text);
        unit.setFontSize(fontSize);
        unit.setWeight(weight);
        line.add(unit);
        return this;
    }

    public PrintLine addUnit(String text, int fontSize, EFontAlign align) {
        unit = new PrintUnit();
        unit.setText(text);
        unit.setFontSize(fontSize);
        unit.setAlign(align);
        line.add(unit);
        return this;
    }

    public PrintLine addUnit(String text, int fontSize, EFontStyle fontStyle, float weight) {
        unit = new PrintUnit();
        unit.setText(text);
        unit.setFontSize(fontSize);
        unit.setTextStyle(fontStyle);
        unit.setWeight(weight);
        line.add(unit);
        return this;
    }

    public PrintLine addUnit(String text, int fontSize, EFontAlign align, float weight) {
        unit = new PrintUnit();
        unit.setText(text);
        unit.setFontSize(fontSize);
        unit.setAlign(align);
        unit.setWeight(weight);
        line.add(unit);
        return this;
    }

    public PrintLine addUnit(String text, int fontSize, EFontAlign align, EFontStyle fontStyle) {
        unit = new PrintUnit();
        unit.setText(text);
        unit.setFontSize(fontSize);
        unit.setAlign(align);
        unit.setTextStyle(fontStyle);
        line.add(unit);
        return this;
    }

    public PrintLine addUnit(String text, int fontSize, EFontAlign align, EFontStyle fontStyle, float weight) {
        unit = new PrintUnit();
        unit.setText(text);
        unit.setFontSize(fontSize);
        unit.setAlign(align);
        unit.setTextStyle(fontStyle);
        unit.setWeight(weight);
        line.add(unit);
        return this;
    }

    /**
     * Adds a unit with only its weight changed, so its text is the default single space; the int
     * widens to float.
     */
    public PrintLine addUnit(int weight) {
        unit = new PrintUnit();
        unit.setWeight(weight);
        line.add(unit);
        return this;
    }

    public PrintLine adjustTopSpace(int addition) {
        spacingAdd = addition;
        return this;
    }

    public int getTopSpaceAdjustment() {
        return spacingAdd;
    }
}
