/*
 * Carries busId, curPage, pageSize and shopId for a coupon use list query. All four are set by the
 * only constructor and can be changed later through setters.
 */
package com.gt.magicbox.bean;

public class QueryCouponUseListBean {

    private long busId;// 商家ID
    /**
     * curPage and pageSize are stored as given with no range check, so zero or negative values
     * pass through unchanged.
     */
    private int curPage;// 请求页数
    private int pageSize;// 请求数量
    private long shopId;// 动态门店ID

    public QueryCouponUseListBean(long busId, int curPage, int pageSize, long shopId) {
        this.busId = busId;
        this.curPage = curPage;
        this.pageSize = pageSize;
        this.shopId = shopId;
    }

    public long getBusId() {
        return busId;
    }

    public void setBusId(long busId) {
        this.busId = busId;
    }

    public int getCurPage() {
        return curPage;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }
}
