/*
 * Maps a package tier code to its display name. Codes 0 through 6 each have their own name, and
 * any other value, including negatives, falls back to the generic "my package" label.
 */
package com.gt.magicbox.app.personal;

public class PersonalUtils {

    /**
     * 套餐名称
     */
    public static String suitName(int suit) {
        String name = "";
        if (suit == 0) {
            name = "体验版套餐";
        } else if (suit == 1) {
            name = "智店版套餐";
        } else if (suit == 2) {
            name = "商城版套餐";
        } else if (suit == 3) {
            name = "标准版套餐";
        } else if (suit == 4) {
            name = "黄金版套餐";
        } else if (suit == 5) {
            name = "白金版套餐";
        } else if (suit == 6) {
            name = "钻石版套餐";
        } else {
            name = "我的套餐";
        }
        return name;
    }
}
