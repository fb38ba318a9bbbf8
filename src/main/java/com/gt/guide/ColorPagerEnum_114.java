/*
 * Lists the four guide page layouts used for non-default oemName values, in the same order as
 * ColorPagerEnum.
 */
package com.gt.guide;

public enum ColorPagerEnum_114 {

    RED(R.layout.guide_one_114),
    green(R.layout.guide_two_114),
    BLUE(R.layout.guide_three_114),
    ORANGE(R.layout.guide_four_114);
    private int layoutResId;

    ColorPagerEnum_114(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    public int getLayoutResId() {
        return layoutResId;
    }
}
