package com.gt.magicbox.pay.bean;

/**
 * A scanned member code with the card it is for (1 the main card, 2 the secondary card), sent to the H5 page as JSON.
 */
public class MainMemberScanCardCodeBean {
    private int card;
    private String code;

    public MainMemberScanCardCodeBean(int card, String code) {
        this.card = card;
        this.code = code;
    }

    public int getCard() {
        return card;
    }

    public void setCard(int card) {
        this.card = card;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
