package com.gt.magicbox.bean;

import java.io.Serializable;

/** Bank card details of a POS order. */
public class PosOrderDetailBean implements Serializable {
    private String cardNo;
    private String cardTypeIdenty;
    private String refNo;
    private String operNo;
    private String traceNo;
    private String issNo;

    public String getCardNo() {
        return cardNo;
    }

    public String getCardTypeIdenty() {
        return cardTypeIdenty;
    }

    public String getRefNo() {
        return refNo;
    }

    public String getOperNo() {
        return operNo;
    }

    public String getTraceNo() {
        return traceNo;
    }

    public String getIssNo() {
        return issNo;
    }
}
