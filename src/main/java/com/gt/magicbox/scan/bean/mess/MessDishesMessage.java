package com.gt.magicbox.scan.bean.mess;

import java.util.List;

/**
 * 食堂核销的菜品信息
 */
public class MessDishesMessage {
    private long time;//核销时间
    private String mealTypeName;//餐点
    private boolean isShow;//是否展开菜品列表
    private List<SelectDishesMessageVosBean> selectDishesMessageVos;

    public long getTime() {
        return time;
    }

    public String getMealTypeName() {
        return mealTypeName;
    }

    public boolean getIsShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public List<SelectDishesMessageVosBean> getSelectDishesMessageVos() {
        return selectDishesMessageVos;
    }

    public static class SelectDishesMessageVosBean {
        private String disheName;//菜名
        private int number;//份数

        public String getDisheName() {
            return disheName;
        }

        public int getNumber() {
            return number;
        }
    }
}
