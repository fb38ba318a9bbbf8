/*
 * Wraps a single int cardId given to the constructor.
 */
package com.gt.magicbox.bean;

public class QueryYhqQRCodeBean {

    public int cardId;

    public QueryYhqQRCodeBean(int cardId) {
        this.cardId = cardId;
    }
}
