/*
 * Helpers over Hawk storage: they read numeric entries as long, pick the shop id from PAX shop
 * data or from Hawk, and store the business id in Hawk and the log center.
 */
package com.gt.magicbox.utils;

import cn.gt.logcenterlib.LogCenter;

import com.gt.magicbox.base.BaseConstant;
import com.gt.magicbox.pay.print.SearchShopDataBean;
import com.gt.magicbox.pay.sp.SpPax;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.orhanobut.hawk.Hawk;

public class HawkUtils {

    /**
     * Widens a stored Integer or Long to long. A missing key, another type or a Hawk exception
     * gives 0; the exception is also logged.
     */
    public static long getHawkData(String key) {
        long result = 0;
        try {
            Object value = Hawk.get(key);
            if (value != null) {
                if (value instanceof Integer) {
                    result = (int) value;
                }
                if (value instanceof Long) {
                    result = (long) value;
                }
            } else {
                return 0;
            }
        } catch (Exception e) {
            LogUtils.d("hyx", e.toString());
        }
        return result;
    }


    /**
     * 获取多规格shopid
     */
    public static long getVariantsShopId() {
        // On PAX OEM builds the id comes from cached shop data, or 0 if none is cached.
        if (BaseConstant.isOemPax()) {
            SearchShopDataBean data = SpPax.getSearchShopData();
            return data == null ? 0 : data.getId();
        } else {
            return getHawkData("shopId");
        }
    }

    public static void setBusId(long busId) {
        // Writes the same id to both stores so they stay in step.
        Hawk.put("busId", busId);//业务ID
        LogCenter.getInstance().setBusId(busId);
    }

}
