/*
 * Parses a whole-number string and returns it divided by 100 as a double, so "1234" gives 12.34;
 * null, empty, zero or negative input gives 0, and non-numeric text throws NumberFormatException
 * from Integer.parseInt.
 */
package com.gt.magicbox.app.order.auth_order;

import android.text.TextUtils;

import java.math.BigDecimal;

public class AmountUtils {
    public static double amountToDouble(String memberMoney){
        Integer authorType;
        if(!TextUtils.isEmpty(memberMoney)){
            authorType = Integer.parseInt(memberMoney);
            if(authorType>0){
                return BigDecimal.valueOf(authorType, 2).
                        setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            }
        }
        return 0;
    }
}
