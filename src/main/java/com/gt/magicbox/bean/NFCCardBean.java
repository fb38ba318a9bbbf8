package com.gt.magicbox.bean;

import java.io.Serializable;

/** The NFC card bound to a member. */
public class NFCCardBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String cardNoNFC;
        private String createDateNFC;

        public String getCardNoNFC() {
            return cardNoNFC;
        }

        public String getCreateDateNFC() {
            return createDateNFC;
        }
    }
}
