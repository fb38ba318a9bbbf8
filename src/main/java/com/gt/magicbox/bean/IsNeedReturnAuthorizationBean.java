/*
 * Carries one int isRefundAuthor value with a setter and getter; it defaults to 0, and no range of
 * allowed values is checked here.
 */
package com.gt.magicbox.bean;

/**************************************************************
 * 说明：退款权限
 **************************************************************/
public class IsNeedReturnAuthorizationBean {
    private int isRefundAuthor;

    public void setIsRefundAuthor(int isRefundAuthor) {
        this.isRefundAuthor = isRefundAuthor;
    }

    public int getIsRefundAuthor() {
        return isRefundAuthor;
    }
}
