/*
 * Holds two index-aligned arrays, pairing each title with its drawable, marked deprecated.
 */
package com.gt.magicbox.app.other;

import com.gt.magicbox.R;

/***
 * 废弃
 */
@Deprecated
public class ItemData {

    public static final String[] title = {"微租赁", "微预约"};
    public static final Integer[] icon = {
            R.drawable.app_work_lease,
            R.drawable.app_work_reservation,
    };
}
