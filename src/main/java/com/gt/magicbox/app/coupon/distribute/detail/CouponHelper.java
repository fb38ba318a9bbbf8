/*
 * Builds Chinese display text for coupon rules. getUserTimeString joins the weekday text from
 * getWeekStr with the hour ranges that getAvailableHours decodes from JSON, then adds optional
 * holiday and blackout-date notes from getOtherTimeSet. getUseLimitStr describes the spending
 * condition for each coupon type. The two JSON readers use Gson and return an empty string instead
 * of throwing when input is malformed, null or empty.
 */
package com.gt.magicbox.app.coupon.distribute.detail;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gt.magicbox.bean.YhqBean.AvailableHoursBean;
import com.gt.magicbox.bean.CouponItemBean;
import com.gt.magicbox.bean.NewCardDetailBean;
import com.gt.magicbox.bean.YhqBean.OtherTimeSetBean;
import com.gt.magicbox.utils.DoubleCalcUtils;

import java.util.List;

public class CouponHelper {


    /**
     * 将week字段转换为星期描述
     */
    public static String getWeekStr(String value) {
        // value must be non-null; "1,3,0" splits into three entries.
        String[] split = value.split(",");
        // split never returns null or an empty array here, so this branch catches seven or more
        // entries: exactly seven gives "周一至周日", and eight or more give "".
        if (split == null || ((split.length <= 0) || (split.length >= 7))) {
            if (split == null || split.length != 7) return "";
            return "周一至周日";
        }
        // "1,3,0" becomes "周1、3、0" and then, after the digit replacements, "周一、三、日"; 0 stands for
        // Sunday.
        String s = "周" + value.replaceAll(",", "、");
        s = s.replace("1", "一");
        s = s.replace("2", "二");
        s = s.replace("3", "三");
        s = s.replace("4", "四");
        s = s.replace("5", "五");
        s = s.replace("6", "六");
        s = s.replace("0", "日");
        return s;
    }


    /**
     * 将availableHours字段转换为可用时间段描述
     */

    public static String getAvailableHours(String avilableHourJson) {
        try {
            Gson gson = new Gson();

            // Expects a JSON array of hour ranges; a JSON null yields a null list and falls to the
            // empty result.
            List<AvailableHoursBean> availableHourBeanList = gson.fromJson(avilableHourJson,
                    new TypeToken<List<AvailableHoursBean>>() {
                    }.getType());
            if (availableHourBeanList != null && availableHourBeanList.size() > 0) {
                StringBuilder result = new StringBuilder();
                for (int i = 0; i < availableHourBeanList.size(); i++) {
                    AvailableHoursBean availableHourBean = availableHourBeanList.get(i);
                    String comma = "";
                    // A separator goes between entries but not after the last one, so ranges A–B
                    // and C–D give "A至B，C至D可用".
                    if (i != availableHourBeanList.size() - 1) {
                        comma = "，";
                    }
                    result.append(availableHourBean.getStartHour() + "至" + availableHourBean.getEndHour() + comma);
                }
                return result.toString() + "可用";
            } else {
                return "";
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * useTime 使用时间段 0为全时段 1为自定义使用时段
     */
    public static String getUserTimeString(NewCardDetailBean card) {
        if (card == null) {
            return "";
        }
        String result = "";
        // useTime 0 means all hours; any other value is treated as a custom schedule.
        if (card.getUseTime() == 0) {
            result = "全时段可用";
        } else {
            if (TextUtils.isEmpty(card.getAvailableHours())) {
                //暂无可用时间段时候，只看week字段
                if (!TextUtils.isEmpty(card.getWeek())) {
                    result += getWeekStr(card.getWeek());
                }
            } else {//有时间段的情况
                if (!TextUtils.isEmpty(card.getWeek())) {
                    // Hour ranges are shown only together with a non-empty week field; if week is
                    // empty, nothing from availableHours is added.
                    result += getWeekStr(card.getWeek()) + getAvailableHours(card.getAvailableHours());
                }
            }
            // Each extra note starts with "；" even when nothing came before it, so result can
            // begin with that separator.
            if (card.getHolidays() == 1) {
                result += "；法定节假日不可用";
            }
            if (card.getOtherTime() == 1) {
                result += "；" + getOtherTimeSet(card.getOtherTimeSet());
            }
        }
        return result;
    }

    /**
     * couponBean must be non-null; card types other than 1, 2 and 3 produce "".
     */
    public static String getUseLimitStr(CouponItemBean couponBean) {
        String result = "";
        int cardType = couponBean.getCardType();
        switch (cardType) {
            //打折券
            case 1:
                result = "消费可享" + DoubleCalcUtils.getNoDotZeroDoubleString(couponBean.getDiscount()) + "折优惠";
                break;
            //现金券
            case 2:
                // Only an exact zero threshold counts as no minimum spend; any other value is
                // shown as "消费满…元可用".
                if (couponBean.getCashLeastCost() == 0.0) {
                    result = "无门槛使用";
                } else {
                    result = "消费满" + DoubleCalcUtils.getNoDotZeroDoubleString(couponBean.getCashLeastCost()) + "元可用";
                }
                break;
            //礼品券
            case 3:
                result = "可兑换";
                if (TextUtils.isEmpty(couponBean.getGift())) {
                    result += "商品";
                } else {
                    result += couponBean.getGift() + "";
                }
                break;

            default:
                break;
        }
        return result;

    }

    public static String getOtherTimeSet(String otherTimeSetjson) {
        try {
            Gson gson = new Gson();
            List<OtherTimeSetBean> otherTimeSetBeanList = gson.fromJson(otherTimeSetjson,
                    new TypeToken<List<OtherTimeSetBean>>() {
                    }.getType());
            if (otherTimeSetBeanList != null && otherTimeSetBeanList.size() > 0) {
                StringBuilder result = new StringBuilder();
                for (int i = 0; i < otherTimeSetBeanList.size(); i++) {
                    OtherTimeSetBean otherTimeSetBean = otherTimeSetBeanList.get(i);
                    String comma = "";
                    if (i != otherTimeSetBeanList.size() - 1) {
                        comma = "，";
                    }
                    // An entry with month 1, day 1 to month 1, day 7 renders as "1月1日至1月7日", and
                    // the whole list ends with "不可用".
                    result.append(otherTimeSetBean.getMonth_start() + "月"
                            + otherTimeSetBean.getDay_start() + "日" + "至"
                            + otherTimeSetBean.getMonth_end() + "月"
                            + otherTimeSetBean.getDay_end() + "日" + comma);
                }
                return result.toString() + "不可用";
            } else {
                return "";
            }
        } catch (Exception e) {
            return "";
        }
    }

    public static void main(String[] args) {
        // Seven entries take the length branch and print "周一至周日".
        System.out.println(CouponHelper.getWeekStr("1,2,3,4,5,6,0"));
    }
}
