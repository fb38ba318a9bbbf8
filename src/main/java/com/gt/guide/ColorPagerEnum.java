/*
 * Lists the four default guide pages in display order, each tied to the layout inflated for that
 * page.
 */
package com.gt.guide;

public enum ColorPagerEnum {

    RED(R.layout.guide_one),
    green(R.layout.guide_two),
    BLUE(R.layout.guide_three),
    ORANGE(R.layout.guide_four);
    private int layoutResId;

    ColorPagerEnum(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    public int getLayoutResId() {
        return layoutResId;
    }
}
