/*
 * Describes one level entry: its text, level numbers, a style list and its per-year prices, and it
 * can be passed between Android components as a Parcelable. getOneYearPrice scans the nested
 * YearLevelPricesBean list for the one-year entry, and getLevelTheme turns the appColour string
 * into an int code, with -1 as the fallback. Parceling writes the fields in a fixed order that the
 * Parcel constructor reads back in the same order, and the nested bean parcels itself when the
 * list is written.
 */
package com.gt.magicbox.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/********************************************************************************
 * 说明: 套餐详情
 */

public class MealDetailBean implements Parcelable {

    /**
     * appColour : app主题颜色
     * des : 说明
     * level : 等级
     * levelName : 等级名称
     * levelStyle : 等级主题,0:金、1:蓝、2:绿、3:紫、4:红
     * remark : 备注
     * modelStyle : 模块样式
     * yearLevelPrices : [{"comboYearId":"套餐等级年份ID",
     * "price":"年份和等级对应的价格,只用提交给后台,前端不用展示",
     * "yearLimit":"年份限制,只支持1,3,5"}]
     */

    private String appColour;
    private String des;
    private int level;
    private String levelName;
    private int levelStyle;
    private String remark;
    private List<String> modelStyle;
    private List<YearLevelPricesBean> yearLevelPrices;

    public String getAppColour() {
        return appColour;
    }

    public String getDes() {
        return des;
    }

    public int getLevel() {
        return level;
    }

    public String getLevelName() {
        return levelName;
    }

    public int getLevelStyle() {
        return levelStyle;
    }

    public String getRemark() {
        return remark;
    }

    public List<String> getModelStyle() {
        return modelStyle;
    }

    public List<YearLevelPricesBean> getYearLevelPrices() {
        return yearLevelPrices;
    }

    /**
     * Returns the price of the first entry whose yearLimit is exactly 1, reading the nested bean's
     * private fields directly, which an enclosing class may do. A null or empty list, or one
     * without a one-year entry, gives 0.0, which cannot be told apart from a real zero price.
     * Example: entries {yearLimit 3, price 300} then {yearLimit 1, price 120} return 120.
     */
    public double getOneYearPrice() {
        if (null != yearLevelPrices && !yearLevelPrices.isEmpty()) {
            for (YearLevelPricesBean priceBean : yearLevelPrices) {
                if (1 == priceBean.yearLimit) {
                    return priceBean.price;
                }
            }
        }

        return 0.0;
    }

    /**
     * Parses appColour only when it is non-empty and all digits, so text with a sign or a space
     * returns -1 without an attempt to parse. A digit string too large for an int, such as
     * "99999999999", passes the check but makes parseInt throw; the catch prints the trace and
     * falls through to -1. Example: "2" returns 2, while null or "" returns -1.
     */
    public int getLevelTheme() {
        String colour = getAppColour();
        if (!TextUtils.isEmpty(colour) && TextUtils.isDigitsOnly(colour)) {
            try {
                return Integer.parseInt(colour);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * Holds one price per year count for this level and parcels its own three fields, which lets
     * the outer list be written with writeList.
     */
    public static class YearLevelPricesBean implements Parcelable {
        /**
         * comboYearId : 套餐等级年份ID
         * price : 年份和等级对应的价格,只用提交给后台,前端不用展示
         * yearLimit : 年份限制,只支持1,3,5
         */

        private long comboYearId;
        private double price;
        private int yearLimit;

        public long getComboYearId() {
            return comboYearId;
        }

        public double getPrice() {
            return price;
        }

        public int getYearLimit() {
            return yearLimit;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order here must match the read order in the Parcel constructor below, or
         * values land in the wrong fields.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.comboYearId);
            dest.writeDouble(this.price);
            dest.writeInt(this.yearLimit);
        }

        public YearLevelPricesBean() {
        }

        protected YearLevelPricesBean(Parcel in) {
            this.comboYearId = in.readLong();
            this.price = in.readDouble();
            this.yearLimit = in.readInt();
        }

        /**
         * Android looks up this static CREATOR field by name to rebuild instances from a Parcel;
         * newArray returns an array of nulls.
         */
        public static final Parcelable.Creator<YearLevelPricesBean> CREATOR = new Parcelable.Creator<YearLevelPricesBean>() {
            @Override
            public YearLevelPricesBean createFromParcel(Parcel source) {
                return new YearLevelPricesBean(source);
            }

            @Override
            public YearLevelPricesBean[] newArray(int size) {
                return new YearLevelPricesBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appColour);
        dest.writeString(this.des);
        dest.writeInt(this.level);
        dest.writeString(this.levelName);
        dest.writeInt(this.levelStyle);
        dest.writeString(this.remark);
        dest.writeStringList(this.modelStyle);
        // writeList tags each element with its class, so reading it back needs the nested class's
        // loader, which the constructor passes in.
        dest.writeList(this.yearLevelPrices);
    }

    public MealDetailBean() {
    }

    protected MealDetailBean(Parcel in) {
        this.appColour = in.readString();
        this.des = in.readString();
        this.level = in.readInt();
        this.levelName = in.readString();
        this.levelStyle = in.readInt();
        this.remark = in.readString();
        this.modelStyle = in.createStringArrayList();
        // A fresh list is always created before reading, so a yearLevelPrices that was null when
        // written comes back as an empty list, not null.
        this.yearLevelPrices = new ArrayList<YearLevelPricesBean>();
        in.readList(this.yearLevelPrices, YearLevelPricesBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<MealDetailBean> CREATOR = new Parcelable.Creator<MealDetailBean>() {
        @Override
        public MealDetailBean createFromParcel(Parcel source) {
            return new MealDetailBean(source);
        }

        @Override
        public MealDetailBean[] newArray(int size) {
            return new MealDetailBean[size];
        }
    };
}
