package com.gt.baselib.bean;

import java.io.Serializable;

/**
 * One business account the user can switch to: its login account, IM id, business id and shop.
 */
public class BusAccountsBean implements Serializable {
    private String account;
    private long imId;
    private long busId;
    private String shopName;

    public String getAccount() {
        return account;
    }

    public long getImId() {
        return imId;
    }

    public long getBusId() {
        return busId;
    }

    public String getShopName() {
        return shopName;
    }
}
