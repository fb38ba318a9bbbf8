/*
 * Announces members joining a room: the room's number, topic id, name, avatar list and tip text,
 * plus one RoomJoinsBean per person who joined. RoomJoinsBean is a static nested class, so entries
 * can be built without an outer DfRoomJoin instance and then passed as a list to setRoomJoins.
 * Both list fields store the caller's reference and start as null.
 */
package cn.quaviro.dfchatlib.model.msg.room;

import cn.quaviro.netlibrary.http.bean.contact.RoomHeadUrlBean;

import java.util.List;

public class DfRoomJoin {

    /**
     * roomNo	房间number
     * topicId	kafka-主题
     * roomName	房间名字
     * roomHeadUrl	房间头像
     * tips	消息提示
     * roomJoins	加入者信息
     id(融云账号) ,account(账号ID),admin(是否管理员 0-否 1-是),name(加入者名字),forbidden(是否禁言 0-否 1-是)inviteAccount(邀请人账号ID)
     */
    private long roomNo;

    private String topicId;

    private String roomName;

    /**
     * This field is typed as a list of RoomHeadUrlBean, so it can hold zero, one or many entries,
     * and it is null until set.
     */
    private List<RoomHeadUrlBean> roomHeadUrl;

    private String tips;

    private List<RoomJoinsBean> roomJoins;

    public long getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(long roomNo) {
        this.roomNo = roomNo;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public List<RoomHeadUrlBean> getRoomHeadUrl() {
        return roomHeadUrl;
    }

    public void setRoomHeadUrl(List<RoomHeadUrlBean> roomHeadUrl) {
        this.roomHeadUrl = roomHeadUrl;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public List<RoomJoinsBean> getRoomJoins() {
        return roomJoins;
    }

    public void setRoomJoins(List<RoomJoinsBean> roomJoins) {
        this.roomJoins = roomJoins;
    }

    /**
     * Holds one joined member. The int fields admin and forbidden accept any int without checks,
     * and every long id reads 0 until set.
     */
    public static class RoomJoinsBean {
        /**
         * The id and account fields are separate longs, so each must be set on its own; setting
         * one leaves the other at 0.
         */
        private long   id;
        private long   account;
        private int    admin;
        private String name;
        private int    forbidden;
        private long   inviteAccount;

        public long getAccount() {
            return account;
        }

        public void setAccount(long account) {
            this.account = account;
        }

        public int getAdmin() {
            return admin;
        }

        public void setAdmin(int admin) {
            this.admin = admin;
        }

        public int getForbidden() {
            return forbidden;
        }

        public void setForbidden(int forbidden) {
            this.forbidden = forbidden;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getInviteAccount() {
            return inviteAccount;
        }

        public void setInviteAccount(long inviteAccount) {
            this.inviteAccount = inviteAccount;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
