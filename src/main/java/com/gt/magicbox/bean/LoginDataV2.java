package com.gt.magicbox.bean;

import com.gt.baselib.bean.FutureTarget;
import java.io.Serializable;

/** What the login answers: the account, its business and the session token. */
public class LoginDataV2 implements Serializable {
    private long userId;
    private long mainBusId;
    private String loginToken;
    private long eqId;
    private long bindId;
    private FutureTarget target;
    private double totalAssets;
    private boolean couponEnable;
    private String crmVasId;
    private BusDataBean busData;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getMainBusId() {
        return mainBusId;
    }

    public void setMainBusId(long mainBusId) {
        this.mainBusId = mainBusId;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public long getEqId() {
        return eqId;
    }

    public void setEqId(long eqId) {
        this.eqId = eqId;
    }

    public long getBindId() {
        return bindId;
    }

    public void setBindId(long bindId) {
        this.bindId = bindId;
    }

    public FutureTarget getTarget() {
        return target;
    }

    public void setTarget(FutureTarget target) {
        this.target = target;
    }

    public double getTotalAssets() {
        return totalAssets;
    }

    public void setTotalAssets(double totalAssets) {
        this.totalAssets = totalAssets;
    }

    public boolean getCouponEnable() {
        return couponEnable;
    }

    public void setCouponEnable(boolean couponEnable) {
        this.couponEnable = couponEnable;
    }

    public String getCrmVasId() {
        return crmVasId;
    }

    public void setCrmVasId(String crmVasId) {
        this.crmVasId = crmVasId;
    }

    public BusDataBean getBusData() {
        return busData;
    }

    public void setBusData(BusDataBean busData) {
        this.busData = busData;
    }

    public static class BusDataBean implements Serializable {
        private String name;
        private String realName;
        private int level;
        private String phone;
        private String headUrl;
        private String imId;
        private long endTime;
        private String email;
        private String gender;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public String getImId() {
            return imId;
        }

        public void setImId(String imId) {
            this.imId = imId;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }
    }
}
