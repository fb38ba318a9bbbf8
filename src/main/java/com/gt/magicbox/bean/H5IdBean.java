package com.gt.magicbox.bean;

import java.io.Serializable;

/**
 * 身份证信息（H5 传入的人脸核验对象，或蓝牙读卡的结果）gender: 1 男 2 女
 */
public class H5IdBean implements Serializable {
    private String name;
    private String cardNo;
    private int gender;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
}
