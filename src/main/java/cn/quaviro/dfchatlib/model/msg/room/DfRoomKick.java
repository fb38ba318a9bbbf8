/*
 * Reports members removed from a room by one admin account, with the list of removed account ids
 * and a tip text.
 */
package cn.quaviro.dfchatlib.model.msg.room;

import java.util.List;

public class DfRoomKick {

    private long roomNo;

    private long adminAccount;

    /**
     * 被踢出的账号ID列表
     */
    private List<Long> kickAccounts;

    private String tips;

    public long getAdminAccount() {
        return adminAccount;
    }

    public void setAdminAccount(long adminAccount) {
        this.adminAccount = adminAccount;
    }

    public long getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(long roomNo) {
        this.roomNo = roomNo;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public List<Long> getKickAccounts() {
        return kickAccounts;
    }

    /**
     * The setter stores the list reference directly, and it accepts a null or empty list without a
     * check.
     */
    public void setKickAccounts(List<Long> kickAccounts) {
        this.kickAccounts = kickAccounts;
    }
}
