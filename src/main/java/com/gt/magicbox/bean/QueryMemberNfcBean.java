package com.gt.magicbox.bean;

import java.io.Serializable;

/** Query of a member by NFC card. */
public class QueryMemberNfcBean implements Serializable {
    private long busId;
    private String cardNo;

    public QueryMemberNfcBean(long busId, String cardNo) {
        this.busId = busId;
        this.cardNo = cardNo;
    }

    public long getBusId() {
        return busId;
    }

    public String getCardNo() {
        return cardNo;
    }
}
