/*
 * Describes a room mute change, either for a list of accounts or for every member, along with the
 * room's number and name and a tip text.
 */
package cn.quaviro.dfchatlib.model.msg.room;

import java.util.List;

public class DfRoomForbidden {

    /*
    * roomNo	房间number
    forbidden	0-群禁言解除 1-群禁言设置
    accounts	被设置/解除的账号ID列表
    all	0-设置/解除固定成员 1-设置/解除全部成员
    roomName	房间名字
    tips	消息提示
    * */
    private long roomNo;

    /**
     * The forbidden and all fields are plain ints, so values other than 0 and 1 are kept as is.
     */
    private int forbidden;

    /**
     * The setter keeps the caller's list reference, and nothing here checks that list against the
     * all flag.
     */
    private List<Long> accounts;

    private int all;

    private String roomName;

    private String tips;

    public long getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(long roomNo) {
        this.roomNo = roomNo;
    }

    public int getForbidden() {
        return forbidden;
    }

    public void setForbidden(int forbidden) {
        this.forbidden = forbidden;
    }

    public List<Long> getAccounts() {
        return accounts;
    }

    public void setAccounts(List<Long> accounts) {
        this.accounts = accounts;
    }

    public int getAll() {
        return all;
    }

    public void setAll(int all) {
        this.all = all;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
