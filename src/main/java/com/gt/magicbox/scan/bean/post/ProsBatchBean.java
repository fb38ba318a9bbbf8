/*
 * Carries a stock count id together with a list of ProsListBean entries, each pairing an attrsId
 * with a double amount, as in the sample values shown in the field comments.
 */
package com.gt.magicbox.scan.bean.post;

import java.util.List;

/**
 * 描述：扫一扫， 库存， 批次 bean
 */
public class ProsBatchBean {

    /**
     * stockCountId : 1
     * prosList : [{"amount":2,"attrsId":1},{"amount":2,"attrsId":2}]
     */

    private long stockCountId;
    private List<ProsListBean> prosList;

    public long getStockCountId() {
        return stockCountId;
    }

    public void setStockCountId(long stockCountId) {
        this.stockCountId = stockCountId;
    }

    public List<ProsListBean> getProsList() {
        return prosList;
    }

    public void setProsList(List<ProsListBean> prosList) {
        this.prosList = prosList;
    }

    public static class ProsListBean {
        /**
         * amount : 2
         * attrsId : 1
         */

        private double amount;
        private long attrsId;

        /**
         * Declaring this constructor removes the implicit no-argument one, so every ProsListBean
         * has to be built with both an amount and an attrsId.
         */
        public ProsListBean(double amount, long attrsId) {
            this.amount = amount;
            this.attrsId = attrsId;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public long getAttrsId() {
            return attrsId;
        }

        public void setAttrsId(long attrsId) {
            this.attrsId = attrsId;
        }
    }
}
