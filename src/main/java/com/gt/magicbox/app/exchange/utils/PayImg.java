/*
 * Maps a payment type name to the drawable shown beside it in the print preview rows. Several
 * names share one icon: three case labels lead to print_pay_wechat, two to print_pay_alipay and
 * two to print_pay_member.
 */
package com.gt.magicbox.app.exchange.utils;

import com.gt.magicbox.R;

public class PayImg {
    public static int getPayImg(String typeName) {
        // Kept when no case matches, so unknown names get print_pay_none.
        int img = R.drawable.print_pay_none;
        // String switches compare with equals, exactly and case-sensitively: "POS" gives
        // print_pay_pos but "pos" gives print_pay_none. A null name throws NullPointerException.
        switch (typeName) {
            case "现金":
                img = R.drawable.print_pay_cash;
                break;
            case "POS":
                img = R.drawable.print_pay_pos;
                break;
            case "挂账":
                img = R.drawable.print_pay_account;
                break;
            case "支付宝":
            case "支付宝(代收)":
                img = R.drawable.print_pay_alipay;
                break;
            case "微信":
            case "微信(代收)":
                img = R.drawable.print_pay_wechat;
                break;
            case "微信支付":
                img = R.drawable.print_pay_wechat;
                break;
            case "银行卡":
                img = R.drawable.print_pay_bank_card;
                break;
            case "个人微信":
                img = R.drawable.print_pay_personal_wechat;
                break;
            case "个人支付宝":
                img = R.drawable.print_pay_personal_alipay;
                break;
            case "会员储存卡":
                img = R.drawable.print_pay_member;
                break;
            case "通联":
                img = R.drawable.print_pay_tonglian;
                break;
            case "翼支付":
                img = R.drawable.print_pay_yi;
                break;
            case "会员卡支付":
                img = R.drawable.print_pay_member;
                break;
        }
        return img;
    }
}
