package com.gt.magicbox.bean.card;

import java.io.Serializable;
import java.util.List;

/** The public pages of the shop card. */
public class ShopCardWebsiteInfo implements Serializable {
    private List<ShopCardActivityInfo> publicList;

    public List<ShopCardActivityInfo> getPublicList() {
        return publicList;
    }
}
