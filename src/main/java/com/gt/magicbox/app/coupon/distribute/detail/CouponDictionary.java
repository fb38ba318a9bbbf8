/*
 * Static lookups that turn numeric coupon codes from the server into display labels. The codes
 * cover the card type, the industry or usage scene, the share channel and the audience allowed to
 * receive the coupon. Each method is a switch over fixed codes. Unknown codes give an empty
 * string, except for the industry lookup, which falls back to a general label. The detail screen
 * uses the type, industry and audience lookups.
 */
package com.gt.magicbox.app.coupon.distribute.detail;

/**
 * describe: 字典
 **/
public class CouponDictionary {
    //卡券类型 1:折扣券 2:代金券 3:礼品券 4:自定义券
    public static String getCouponTypeString(int type) {
        // Codes outside 1 to 4 return an empty string, which leaves the tag blank.
        switch (type) {
            case 1:
                return "折扣券";
            case 2:
                return "代金券";
            case 3:
                return "礼品券";
            case 4:
                return "自定义券";
        }
        return "";
    }

    //使用场景
    public static String getCouponIndustryString(int industryCode) {
        // The codes are not contiguous. Values such as 0, 3 or 11 fall through to "通用".
        switch (industryCode) {
            case 1:
                return "餐饮";
            case 2:
                return "酒店";
            case 4:
                return "汽车";
            case 8:
                return "教育";
            case 10:
                return "商超零售";
            case 12:
                return "门诊";
            case 13:
                return "诊所";
            case 14:
                return "美业";
            case 15:
                return "口腔医疗";
            case 16:
                return "饭堂";
            case 50:
                return "商城";
        }
        return "通用";
    }

    //卡券分享方式
    public static String getCouponSendType(int sendType) {
        // Only codes 0 to 8 are mapped. Any other value returns an empty string.
        switch (sendType) {
            case 0:
                return "二维码";
            case 1:
                return "微信好友";
            case 2:
                return "朋友圈";
            case 3:
                return "短信";

            case 4:
                return "领券中心";

            case 5:
                return "营销游戏";

            case 6:
                return "客服";

            case 7:
                return "会员";

            case 8:
                return "CRM";
        }
        return "";
    }

    //领取用户限制 0:所有人 1:仅会员
    public static String getCouponLimit(int limitCode) {
        // The detail screen puts this label in front of "可领取". An unmapped code therefore leaves
        // that suffix standing alone.
        switch (limitCode) {
            case 0:
                return "所有人";
            case 1:
                return "仅会员";
        }
        return "";
    }
}
