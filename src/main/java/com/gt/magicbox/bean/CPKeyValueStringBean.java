package com.gt.magicbox.bean;

import java.util.List;

/**
 * One key/value row of a coupon record, with the text colours of both sides. The fission row also
 * carries the record and its fission results, which open the fission detail page.
 */
public class CPKeyValueStringBean {
    private String key;
    private String value;
    public int leftColor;
    public int rightColor;
    private List duofenCardFissionResultVOList;
    private CouponRecordDataBean.DuofenCardRecodDetailOutVOListBean duofenCardRecodDetailOutVOListBean;

    public CPKeyValueStringBean(String key, String value, int leftColor, int rightColor) {
        this.key = key;
        this.value = value;
        this.leftColor = leftColor;
        this.rightColor = rightColor;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public List getDuofenCardFissionResultVOList() {
        return duofenCardFissionResultVOList;
    }

    public void setDuofenCardFissionResultVOList(List duofenCardFissionResultVOList) {
        this.duofenCardFissionResultVOList = duofenCardFissionResultVOList;
    }

    public CouponRecordDataBean.DuofenCardRecodDetailOutVOListBean getDuofenCardRecodDetailOutVOListBean() {
        return duofenCardRecodDetailOutVOListBean;
    }

    public void setDuofenCardRecodDetailOutVOListBean(CouponRecordDataBean.DuofenCardRecodDetailOutVOListBean duofenCardRecodDetailOutVOListBean) {
        this.duofenCardRecodDetailOutVOListBean = duofenCardRecodDetailOutVOListBean;
    }
}
