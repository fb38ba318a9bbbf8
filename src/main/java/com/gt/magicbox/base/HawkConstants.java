/*
 * Hawk storage keys. READ_NOTICE is prefixed with the childBusId read when this class first loads,
 * so it stays fixed for that process.
 */
package com.gt.magicbox.base;

import com.gt.magicbox.utils.HawkUtils;

/**
 * 常量使用Hawk第三方库时的key值集合
 */
public class HawkConstants {
    public static final String READ_NOTICE = HawkUtils.getHawkData("childBusId")+"-"+"READ_NOTICE";

    // 是否含有进销存应用
    public static final String IS_HAVE_JXC = "IS_HAVE_JXC";

    // 存储pos机端子商户号
    public static final String POS_TERMINAL_NUM = "POS_TERMINAL_NUM";

}
