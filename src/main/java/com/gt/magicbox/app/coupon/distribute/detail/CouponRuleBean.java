/*
 * Holds one rule row for CouponRuleAdapter: an icon resource, a key label, and a value given
 * either as text or as a product list. The constructor used decides the kind of row: plain text,
 * text flagged as '#'-separated tags, or products with rightValue left null. The adapter checks
 * isTag before the product list, so a bean that has both set renders as tags.
 */
package com.gt.magicbox.app.coupon.distribute.detail;

import com.gt.magicbox.bean.NewCardDetailBean;

import java.util.List;

public class CouponRuleBean {
    /**
     * Kept boxed, but it must be non-null, because the adapter unboxes it for setImageResource.
     */
    private Integer leftIconId;
    private String rightKey;
    private String rightValue;
    private boolean isTag = false;
    private List<NewCardDetailBean.ProductOutVOBean> productOutVOBeanList = null;

    public boolean isTag() {
        return isTag;
    }

    public void setTag(boolean tag) {
        isTag = tag;
    }

    public CouponRuleBean(Integer leftIconId, String rightKey, String rightValue) {
        this.leftIconId = leftIconId;
        this.rightKey = rightKey;
        this.rightValue = rightValue;
    }

    public CouponRuleBean(Integer leftIconId, String rightKey, String rightValue, boolean isTag) {
        this.leftIconId = leftIconId;
        this.rightKey = rightKey;
        this.rightValue = rightValue;
        this.isTag = isTag;
    }

    /**
     * This form leaves isTag false and rightValue null, so the adapter takes its product-list
     * path.
     */
    public CouponRuleBean(Integer leftIconId, String key, List<NewCardDetailBean.ProductOutVOBean> productOutVOBeanList) {
        this.leftIconId = leftIconId;
        this.rightKey = key;
        this.productOutVOBeanList = productOutVOBeanList;
    }

    public Integer getLeftIconId() {
        return leftIconId;
    }

    public List<NewCardDetailBean.ProductOutVOBean> getProductOutVOBeanList() {
        return productOutVOBeanList;
    }

    public void setProductOutVOBeanList(List<NewCardDetailBean.ProductOutVOBean> productOutVOBeanList) {
        this.productOutVOBeanList = productOutVOBeanList;
    }

    public void setLeftIconId(Integer leftIconId) {
        this.leftIconId = leftIconId;
    }

    public String getRightKey() {
        return rightKey;
    }

    public void setRightKey(String rightKey) {
        this.rightKey = rightKey;
    }

    public String getRightValue() {
        return rightValue;
    }

    public void setRightValue(String rightValue) {
        this.rightValue = rightValue;
    }
}
