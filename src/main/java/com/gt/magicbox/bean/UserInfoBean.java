package com.gt.magicbox.bean;

import java.io.Serializable;

/** The account's profile and service plan. */
public class UserInfoBean implements Serializable {
    private String name;
    private String realName;
    private String headUrl;
    private String phone;
    private String endTime;
    private int smsCount;
    private double fansCurrency;
    private int level;
    private String crmVasId;
    private double logisticsAccount;
    private double totalAssets;

    public String getName() {
        return name;
    }

    public String getRealName() {
        return realName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getPhone() {
        return phone;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getSmsCount() {
        return smsCount;
    }

    public double getFansCurrency() {
        return fansCurrency;
    }

    public int getLevel() {
        return level;
    }

    public String getCrmVasId() {
        return crmVasId;
    }

    public double getLogisticsAccount() {
        return logisticsAccount;
    }

    public double getTotalAssets() {
        return totalAssets;
    }
}
