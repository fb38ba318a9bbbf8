/*
 * Holds an ordered list of PrintLines for one page, plus a typeface name and a line spacing value,
 * both starting empty or zero.
 */
package com.pax.cocoa.tools.entity;

import java.util.ArrayList;
import java.util.List;

public class PrintPage {
    private String typeFace;
    private int spacingAdd;
    private List<PrintLine> pages = null;
    private PrintLine line;

    public PrintPage() {
        typeFace = "";
        spacingAdd = 0;
        pages = new ArrayList<>();
    }

    /**
     * Appends a fresh line and returns it so units can be chained onto it.
     */
    public PrintLine addLine() {
        line = new PrintLine();
        pages.add(line);
        return line;
    }

    public List<PrintLine> getLines() {
        return pages;
    }

    public String getTypeFace() {
        return typeFace;
    }

    public void setTypeFace(String typeFace) {
        this.typeFace = typeFace;
    }

    /**
     * The returned unit is attached to no line until passed to PrintLine.addUnit.
     */
    public PrintUnit createUnit() {
        return new PrintUnit();
    }

    public void adjustLineSpace(int addition) {
        spacingAdd = addition;
    }

    public int getLineSpaceAdjustment() {
        return spacingAdd;
    }

    /**
     * Removes every line but keeps the typeface and spacing.
     */
    public void clear() {
        pages.clear();
    }
}
