/*
 * Static holders that let separate screens share order lists and a product map without passing
 * them between each other; the private constructor keeps the class from being instantiated.
 */
package com.gt.magicbox.scan.cached;

import com.gt.magicbox.scan.bean.ims.StockCountProsAppBean;
import com.gt.magicbox.scan.bean.mess.MessOrderBean;
import com.gt.magicbox.scan.bean.mess.NewMessOrderBean;

import java.util.HashMap;
import java.util.List;

public final class ScanCanteenCached {
    /**
     * 缓存值的，在Activity 正常销毁之后，手动清空数据
     */
    public static List<NewMessOrderBean> cachedListNew;
    public static List<MessOrderBean> cachedList;
    /**
     * Only the map starts non-null; the two lists stay null until something assigns them.
     */
    public static HashMap<Long, StockCountProsAppBean> prosAppBeanMap = new HashMap<>();

    private ScanCanteenCached() {
    }
}
