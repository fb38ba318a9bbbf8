/*
 * Four parallel arrays describe distribution panels by index 0 to 3: background color, title
 * color, title text and icon drawable.
 */
package com.gt.magicbox.app.v2ui;

import com.gt.magicbox.R;

public class DistributeHelper {
    /**
     * Colors are opaque ARGB ints, and index i must mean the same panel in all four arrays.
     */
    public static int[] bgColors = {0xfffef0f4, 0xfffdf4e9, 0xfff0f0fe, 0xfff9f0fe};
    public static int[] titleColors = {0xfff86283, 0xffffa21c, 0xff8782f7, 0xffc873f8};
    public static String[] titleText = {"分销统计", "销售额排名", "客户量排名", "成交战果"};
    public static int[] iconDrawables = {R.drawable.icon_distribute_statics, R.drawable.icon_distribute_sale_rank, R.drawable.icon_distribute_customer_rank, R.drawable.icon_distribute_deal_result};
}
