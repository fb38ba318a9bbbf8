package com.gt.magicbox.bean;

import java.io.Serializable;

/** A shop of the business alliance. */
public class AllianceShopBean implements Serializable {
    private String businessName;
    private long id;

    public String getBusinessName() {
        return businessName;
    }

    public long getId() {
        return id;
    }
}
