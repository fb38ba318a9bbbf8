package com.gt.magicbox.bean;

import java.io.Serializable;

/** Answer of binding an NFC card. */
public class NfcResultBean implements Serializable {
    private String resultCode;

    public String getResultCode() {
        return resultCode;
    }
}
