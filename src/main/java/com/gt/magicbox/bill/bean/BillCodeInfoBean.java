package com.gt.magicbox.bill.bean;

import java.io.Serializable;

/** The discount pay-bill QR code and the pay ways it takes. */
public class BillCodeInfoBean implements Serializable {
    private long id;
    private String codeUrl;
    private String explainUrl;
    private int aliPay;
    private int weChatPay;

    public long getId() {
        return id;
    }

    public String getCodeUrl() {
        return codeUrl;
    }

    public String getExplainUrl() {
        return explainUrl;
    }

    public int getAliPay() {
        return aliPay;
    }

    public int getWeChatPay() {
        return weChatPay;
    }
}
