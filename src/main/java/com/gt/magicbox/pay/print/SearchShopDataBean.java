package com.gt.magicbox.pay.print;

import java.io.Serializable;

/**
 * A shop found by its shop number, kept as the PAX terminal's shop.
 */
public class SearchShopDataBean implements Serializable {
    private long id;
    private String businessName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }
}
