/*
 * Chooses, from variant flags in BaseConstant, a set of drawable icons and a matching set of
 * labels for a list of personal items, and maps an entrance code to a show flag.
 */
package com.gt.magicbox.base;

import com.gt.magicbox.R;

public class AppConfig {

    private AppConfig() {

    }

    /**
     * Each branch returns a new array that lines up index by index with the getPersonalKey branch
     * for the same flags: five entries for isOem114, two for isOemPax and six otherwise. Code that
     * pairs the two arrays relies on both methods staying in step.
     */
    public static int[] getPersonalLogo() {
        if (BaseConstant.isOem114()) {
            return new int[]{
                    R.drawable.person_set_exchange_work,
                    R.drawable.person_monitor,
                    R.drawable.person_my_wallet,
                    R.drawable.person_help,
                    R.drawable.person_set
            };
        } else if (BaseConstant.isOemPax()) {
            return new int[]{
                    R.drawable.person_set_exchange_work,
                    R.drawable.person_set
            };
        } else {
            return new int[]{
                    R.drawable.person_set_exchange_work,
                    R.drawable.person_monitor,
                    R.drawable.person_my_wallet,
                    R.drawable.person_shop_card,
                    R.drawable.person_help,
                    R.drawable.person_set
            };
        }

    }

    public static String[] getPersonalKey() {
        if (BaseConstant.isOem114()) {
            return new String[]{
                    "交班",
                    "看店",
                    "分账",
                    "帮助",
                    "设置"
            };
        } else if (BaseConstant.isOemPax()) {
            return new String[]{
                    "交班",
                    "设置"
            };
        } else {
            return new String[]{
                    "交班",
                    "看店",
                    "分账",
                    "名片",
                    "帮助",
                    "设置"
            };
        }

    }

    /**
     * True only when entrance equals 1; any other value, including 0 or a negative number, gives
     * false.
     */
    public static boolean isShowFutureTarget(int entrance) {
        if (entrance == 1) {
            return true;
        } else {
            return false;
        }
    }

}
