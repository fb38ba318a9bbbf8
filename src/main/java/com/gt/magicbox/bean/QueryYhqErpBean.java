/*
 * Wraps one busId, set by the constructor and public afterwards.
 */
package com.gt.magicbox.bean;

public class QueryYhqErpBean {

    public long busId;

    public QueryYhqErpBean(long busId) {
        this.busId = busId;
    }
}
