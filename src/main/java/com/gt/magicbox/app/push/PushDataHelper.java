package com.gt.magicbox.app.push;

import com.gt.magicbox.bean.ParentPushMessageBean;
import com.gt.magicbox.bean.RxMessageUnreadCountBean;
import com.gt.magicbox.bean.ShopInfoBean;
import com.gt.magicbox.login.LoginDataHelper;
import com.gt.magicbox.utils.RxBus;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 推送消息与业务线内部门店的本地数据（Hawk）：
 * 每个业务线（应用id）选中的门店id、门店列表，以及消息未读总数。
 */
public class PushDataHelper {
    private static final String ERP_INNER_SHOP_ID_MAP = "innerShopIdMap";
    private static final String ERP_INNER_SHOP_LIST_MAP = "ErpInnerShopListMap";

    /**
     * 业务线内选中的门店id，未选过时返回 -1
     */
    public static long getErpInnerShopIdMap(long erpId) {
        Map<Long, Long> map = Hawk.get(ERP_INNER_SHOP_ID_MAP, new HashMap<Long, Long>());
        Long shopId = map.get(erpId);
        return shopId == null ? -1 : shopId;
    }

    public static void setErpInnerShopIdMap(int erpId, long shopId) {
        Map<Long, Long> map = Hawk.get(ERP_INNER_SHOP_ID_MAP, new HashMap<Long, Long>());
        map.put((long) erpId, shopId);
        Hawk.put(ERP_INNER_SHOP_ID_MAP, map);
    }

    /**
     * 业务线的门店列表，未保存过时返回 null
     */
    public static List<ShopInfoBean.ShopsEntity> getErpInnerShopList(long erpId) {
        Map<Long, List<ShopInfoBean.ShopsEntity>> map = Hawk.get(ERP_INNER_SHOP_LIST_MAP,
                new HashMap<Long, List<ShopInfoBean.ShopsEntity>>());
        return map.get(erpId);
    }

    public static void setErpInnerShopList(int erpId, List<ShopInfoBean.ShopsEntity> shopList) {
        Map<Long, List<ShopInfoBean.ShopsEntity>> map = Hawk.get(ERP_INNER_SHOP_LIST_MAP,
                new HashMap<Long, List<ShopInfoBean.ShopsEntity>>());
        map.put((long) erpId, shopList);
        Hawk.put(ERP_INNER_SHOP_LIST_MAP, map);
    }

    /**
     * 退出登录：删除各业务线保存的门店与选中门店
     */
    public static void deleteAllShopList() {
        Hawk.delete(ERP_INNER_SHOP_ID_MAP);
        Hawk.delete(ERP_INNER_SHOP_LIST_MAP);
    }

    /**
     * 按当前账号的推送消息列表汇总未读数，存为 "MessageUnreadCount" 并通知刷新
     */
    public static void syncTotalUnreadCount() {
        Map<Integer, ParentPushMessageBean> data = Hawk.get(LoginDataHelper.getDataHelper().getMessageListKey(),
                new HashMap<Integer, ParentPushMessageBean>());
        int count = 0;
        for (ParentPushMessageBean bean : data.values()) {
            if (bean != null && bean.getUnreadCount() > 0) {
                count += bean.getUnreadCount();
            }
        }
        Hawk.put("MessageUnreadCount", count);
        RxBus.get().post(new RxMessageUnreadCountBean());
    }
}
