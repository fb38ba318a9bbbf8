package com.gt.magicbox.base;

import com.gt.magicbox.Constant;

/**
 * Product identities and the code tables shared by the screens.
 */
public class BaseConstant {
    /**
     * 0 the phone app, 1 and 2 the PAX terminal builds, 3 the Sunmi POS build, 4 the oem114 phone
     * app, 5 the oem114 Sunmi POS build.
     */
    public static final String[] PRODUCTS = {"magicbox", "magicbox_pax", "magicbox_114_pax", "magicbox_pos",
            "magicbox_114", "magicbox_114_pos"};

    /** Pay types by order type: the order list's icons follow the same order. */
    public static final String[] PAY_TYPE = {"微信支付", "支付宝", "现金", "会员卡支付", "银行卡", "钱包", "翼支付", "POS"};
    /** Refund ways by return type; 3 is back the way it was paid. */
    public static final String[] RETURN_PAY_TYPE = {"现金", "会员卡", "钱包", "原路退回"};
    /** Order states by status code. */
    public static final String[] payStatus = {"待支付", "已支付", "已退款", "退款中", "支付失败", "支付中"};

    public static boolean isPrintLog = false;

    public static boolean isOemPax() {
        return Constant.product.equals(PRODUCTS[1]) || Constant.product.equals(PRODUCTS[2]);
    }

    public static boolean isOem114() {
        return Constant.product.equals(PRODUCTS[4]) || Constant.product.equals(PRODUCTS[5]);
    }

    /** The own brand's builds. */
    public static boolean isDf() {
        return Constant.product.equals(PRODUCTS[0]) || Constant.product.equals(PRODUCTS[3]);
    }

    /** This source line carries the chat library: the message tab is the chat. */
    public static boolean isDfChatBranch() {
        return true;
    }

    /** The OEM id the backend is told: 0 the own brand, 81 oem114 (the ids the sign check sends). */
    public static int oem() {
        return isOem114() ? 81 : 0;
    }

    /** The server environment, as the H5 pages are told it. */
    public static int getEnv() {
        return Constant.ENV;
    }
}
