/*
 * Maps a numeric service type to the display name and the icon resource used for system and
 * industry notifications. A single lazily created instance is shared through getHelper. Both
 * lookups fall back to a default for codes they do not list, so any int is accepted.
 */
package cn.quaviro.dfchatlib.push;

import cn.quaviro.dfchatlib.R;
import cn.quaviro.dfchatlib.sp.SpChat;

public class NotifyReceiverHelper {

    private static NotifyReceiverHelper helper;

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, so later
     * calls return without synchronizing.
     */
    public static NotifyReceiverHelper getHelper() {
        if (helper == null) {
            synchronized (NotifyReceiverHelper.class) {
                if (helper == null) {
                    helper = new NotifyReceiverHelper();
                }
            }
        }
        return helper;
    }

    private NotifyReceiverHelper() {
    }

    /**
     * Codes not listed keep the default label set before the switch. For example, 99 and 98 are
     * not handled the same way in the two maps. 99 gets the default name here and nty_system in
     * getNtyIcon. 98 gets its own name here but the default icon there.
     */
    public String getNtyName(int serviceType) {
        String name = "系统消息";
        switch (serviceType) {
            case 0:
                name = "魔盒";
                break;
            case 1:
                name = "商品管理";
                break;
            case 2:
                name = "商超零售";
                break;
            case 3:
                name = "汽车";
                break;
            case 4:
                name = "门诊";
                break;
            case 5:
                name = "美业";
                break;
            case 6:
                name = "教育培训";
                break;
            case 7:
                name = "酒店";
                break;
            case 8:
                name = "员工食堂";
                break;
            case 9:
                name = "智慧餐饮";
                break;
            case 10:
                name = "诊所";
                break;
            case 11:
                name = "口腔";
                break;
            case 21:
                name = "会员";
                break;
            case 22:
                name = "优惠券";
                break;
            case 23:
                name = "商城";
                break;
            case 24:
                name = "样子";
                break;
            case 25:
                name = "应用消息";
                break;
            case 100:
                // Code 100 builds its name at call time from the OEM name stored in SpChat, so it
                // follows whatever value is saved there.
                name = SpChat.getOemName() + "助手";
                break;
            case 97:
                name = "评价助手";
                break;
            case 98:
                name = "打印中心";
                break;
            case 120:
                name = "工单中心";
                break;
            case 32:
                name = "CRM";
                break;
        }
        return name;
    }

    /**
     * Codes absent from the switch, such as 98, drop to the nty_duo_friend icon returned after it.
     */
    public int getNtyIcon(int serviceType) {
        switch (serviceType) {
            case 0:
                return R.mipmap.nty_duo_friend;
            case 1:
                return R.mipmap.nty_minku;
            case 2:
                return R.mipmap.nty_shop;
            case 3:
                return R.mipmap.nty_car;
            case 4:
                return R.mipmap.nty_community_medical;
            case 5:
                return R.mipmap.nty_meiye;
            case 6:
                return R.mipmap.nty_education;
            case 7:
                return R.mipmap.nty_hotel;
            case 8:
                return R.mipmap.nty_canteen;
            case 9:
                return R.mipmap.nty_food;
            case 10:
                return R.mipmap.nty_oral_medicine;
            case 11:
                return R.mipmap.nty_simple_medical;
            case 21:
                return R.mipmap.nty_work_member;
            case 22:
                return R.mipmap.nty_work_coupon;
            case 23:
                return R.mipmap.nty_mall;
            case 24:
                return R.mipmap.nty_work_star;
            case 25:
                return R.mipmap.nty_apply;
            case 100:
                // For code 100 the icon depends on whether the stored OEM name contains the given
                // substring; otherwise the OEM icon is used.
                if (SpChat.getOemName().contains("多粉"))
                    return R.mipmap.nty_duo_friend;
                else
                    return R.mipmap.nty_oem_114;
            case 97:
                return R.mipmap.nty_appraise;
            case 120:
                return R.mipmap.nty_work_order_center;
            case 99:
                return R.mipmap.nty_system;
            case 32:
                return R.mipmap.nty_crm;
        }
        return R.mipmap.nty_duo_friend;
    }
}
