/*
 * Turns a numeric merchant package code into its display name.
 */
package com.gt.magicbox.app.helper;

public class DfPackageHelper {
    public static String getDfPackageName(int  busPackage) {
        //busPackage 商家套餐 0体验版 1智店版 2商城版 3标准版 4黄金版 5白金版 6钻石版
        String packagStr = "";

        // Codes outside 0 to 6, negatives included, match no case and return the empty string set
        // above.
        switch ( busPackage) {
            case 0:
                packagStr = "体验版";
                break;
            case 1:
                packagStr = "智店版";
                break;
            case 2:
                packagStr = "商城版";
                break;
            case 3:
                packagStr = "标准版";
                break;
            case 4:
                packagStr = "黄金版";
                break;
            case 5:
                packagStr = "白金版";
                break;
            case 6:
                packagStr = "钻石版";
                break;
        }

        return packagStr;


    }
}
