/*
 * Chooses the drawable for a numeric type code. Each listed code has its own drawable, and every
 * other code gets message_duo_friend.
 */
package com.gt.magicbox.app.helper;

import com.gt.magicbox.R;

public class LocalIconMappingHelper {
    /**
     * 本地图标映射
     */
    public static int getLocalIcon(int type) {
        // Codes are matched exactly, so gaps between listed values get the default: 773 and 775
        // are not cases and return message_duo_friend, as do 0 and any negative code.
        switch (type) {
            case  2:
                return R.drawable.h5_car;
            case   6:
                return R.drawable.h5_community_care;
            case 60:
                return R.drawable.h5_simple_care;
            case 61:
                return R.drawable.h5_mouth;
            case 768://首页
                return R.drawable.app_more_item_home;
            case 769:
                return R.drawable.app_more_item_switch;
            case 770://客服
                return R.drawable.h5_kefu;
            case 771://会员
                return R.drawable.h5_member;
            case 772://卡券
                return R.drawable.h5_coupon;
            case 774://美容
                return R.drawable.h5_beauty;
            case  776://教育
                return R.drawable.h5_edu;
            case 777://多图下面应用
                return R.drawable.icon_menu_duo_app;
            case 78:
                return R.drawable.h5_hotel;
            case  79://商城
                return R.drawable.h5_mall;
            case 788:
                return R.drawable.app_more_scan_gun;
            case 1040://CRM
                return R.drawable.app_more_item_crm;
            case 1041:// 知识库
                return R.drawable.app_more_item_knowledge;
            case 82:
                return R.drawable.h5_canteen;
            case 512:
                return R.drawable.app_work_star;
            default:
                return R.drawable.message_duo_friend;//默认图标
        }
    }

}
