/*
 * Records a change of room owner: the old and new owners' account ids and names, the room number
 * and a tip text, all set through plain setters.
 */
package cn.quaviro.dfchatlib.model.msg.room;

public class DfRoomChangeOwner {
    /**
     * oldAccount	旧房主账号ID
     * oldOwnerName	旧房主账号名称
     * newAccount	新房主账号ID
     * newOwnerName	新房主账号名称
     * roomNo	房间number
     * tips	消息提示
     */

    private long oldAccount;

    /**
     * Owner names are plain Strings taken as given, and nothing checks a name against its account
     * id.
     */
    private String oldOwnerName;

    private long newAccount;

    private String newOwnerName;

    private long roomNo;

    private String tips;

    public long getOldAccount() {
        return oldAccount;
    }

    public void setOldAccount(long oldAccount) {
        this.oldAccount = oldAccount;
    }

    public String getOldOwnerName() {
        return oldOwnerName;
    }

    public void setOldOwnerName(String oldOwnerName) {
        this.oldOwnerName = oldOwnerName;
    }

    /**
     * Nothing ties newAccount to oldAccount, so equal values or an unset 0 are stored without
     * complaint.
     */
    public long getNewAccount() {
        return newAccount;
    }

    public void setNewAccount(long newAccount) {
        this.newAccount = newAccount;
    }

    public String getNewOwnerName() {
        return newOwnerName;
    }

    public void setNewOwnerName(String newOwnerName) {
        this.newOwnerName = newOwnerName;
    }

    public long getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(long roomNo) {
        this.roomNo = roomNo;
    }

    /**
     * Returns null when no tip text was set.
     */
    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
