package com.gt.magicbox.bean;

import java.io.Serializable;
import java.util.List;

/** Coupons that can be handed out. */
public class DuofenCards implements Serializable {
    private List<DuofencardsBean> duofencards;

    public List<DuofencardsBean> getDuofencards() {
        return duofencards;
    }

    public static class DuofencardsBean implements Serializable {
        private String brandName;
        private long passTime;

        public String getBrandName() {
            return brandName;
        }

        public long getPassTime() {
            return passTime;
        }
    }
}
