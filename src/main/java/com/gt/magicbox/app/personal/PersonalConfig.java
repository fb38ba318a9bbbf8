/*
 * Supplies the parallel arrays the personal-center menu is built from: icon drawables, label
 * strings and description strings. All three getters use the same build-variant check, so index i
 * of each array describes the same row. The 114 variant gets five rows, the Pax variant a single
 * settings row, and every other build seven.
 */
package com.gt.magicbox.app.personal;

import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseConstant;

public class PersonalConfig {

    /**
     * Private constructor; all members are static, so the class is never instantiated.
     */
    private PersonalConfig() {
    }

    /**
     * 个人中心图标
     */
    public static int[] getPersonalLogo() {
        int[] logo;
        // The 114 check is tested first, so it wins if both variant checks are true. The other two
        // getters test in the same order, which keeps the three array lengths equal.
        if (BaseConstant.isOem114()) {
            logo = new int[] {R.drawable.person_my_wallet, R.drawable.person_monitor, R.drawable.person_help, R.drawable.person_set, R.drawable.person_app_recommendation};
        } else if (BaseConstant.isOemPax()) {
            logo = new int[]{R.drawable.person_set};
        } else {
            logo = new int[]{R.drawable.person_my_wallet, R.drawable.person_shop_card, R.drawable.person_monitor, R.drawable.person_help, R.drawable.person_set, R.drawable.person_app_recommendation, R.drawable.person_recommended};
        }
        return logo;
    }

    public static String[] getPersonalKey() {
        String[] key;
        if (BaseConstant.isOem114()) {
            key = new String[]{"钱包", "看店", "帮助", "设置", "应用推荐"};
        } else if (BaseConstant.isOemPax()) {
            key = new String[]{"设置"};
        } else {
            key = new String[]{"钱包", "名片", "看店", "帮助", "设置", "应用推荐", "推荐[多粉]给好友"};
        }
        return key;
    }

    public static String[] getPersonalDec() {
        String[] dec;
        if (BaseConstant.isOem114()) {
            dec = new String[]{"", "", "", "", ""};
        } else if (BaseConstant.isOemPax()) {
            dec = new String[]{""};
        } else {
            // Only the seventh row carries a description; the rest are empty strings.
            dec = new String[]{"", "", "", "", "", "", "领红包"};
        }
        return dec;
    }

    public static boolean isShowFutureTarget(int count) {
        // True only when count is exactly 1; 0, 2 or any negative value gives false.
        if (count == 1) {
            return true;
        } else {
            return false;
        }
    }
}
