package com.gt.printer.bean;

/**
 * The restaurant shop the tickets are printed for (stored in Hawk under "FoodShopBean" as its ResLsBean).
 */
public class FoodShopBean {

    public static class ResLsBean {
        private String resName;

        public String getResName() {
            return resName;
        }
    }
}
