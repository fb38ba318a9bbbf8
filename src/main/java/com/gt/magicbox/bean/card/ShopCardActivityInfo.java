package com.gt.magicbox.bean.card;

import java.io.Serializable;

/** An activity on the shop card. */
public class ShopCardActivityInfo implements Serializable {
    private String name;
    private String qrCode;

    public String getName() {
        return name;
    }

    public String getQrCode() {
        return qrCode;
    }
}
