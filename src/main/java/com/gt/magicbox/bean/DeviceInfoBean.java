/*
 * Holds one device assignment record as private fields with setters and getters and no other
 * logic. Ids and times are longs that are stored unchanged, with no unit conversion. Every field
 * reads as its Java default, 0 or null, until its setter is called.
 */
package com.gt.magicbox.bean;

/**
 * @Description: 设备信息bean
 */
public class DeviceInfoBean {
    private long id; // 分配记录id
    private long eqId; // 设备记录id
    /**
     * applyTime and bindTime are kept as raw longs, so formatting or comparing them is up to
     * callers.
     */
    private long applyTime; // 申请时间
    private long bindTime; // 绑定时间
    private long busId; // 绑定商家id
    private String eqName; //设备名称
    /**
     * The documented codes are -1, 1 and 2. An unset value reads 0, which matches none of them, so
     * 0 means the status was never filled in.
     */
    private int status; //使用状态 -1禁用  1正常  2申请中
    private String busName; //被分配的商家名称
    /**
     * An int flag. Only 0 and 1 are documented, and an unset value reads 0, meaning no refund
     * permission.
     */
    private int isRefundAuthor; //是否有退款权限 0:无 1:有

    public void setId(long id) {
        this.id = id;
    }

    public void setEqId(long eqId) {
        this.eqId = eqId;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public void setBindTime(long bindTime) {
        this.bindTime = bindTime;
    }

    public void setBusId(long busId) {
        this.busId = busId;
    }

    public void setEqName(String eqName) {
        this.eqName = eqName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setBusName(String busName) {
        this.busName = busName;
    }

    public void setIsRefundAuthor(int isRefundAuthor) {
        this.isRefundAuthor = isRefundAuthor;
    }

    public long getId() {
        return id;
    }

    public long getEqId() {
        return eqId;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public long getBindTime() {
        return bindTime;
    }

    public long getBusId() {
        return busId;
    }

    public String getEqName() {
        return eqName;
    }

    public int getStatus() {
        return status;
    }

    public String getBusName() {
        return busName;
    }

    public int getIsRefundAuthor() {
        return isRefundAuthor;
    }
}
