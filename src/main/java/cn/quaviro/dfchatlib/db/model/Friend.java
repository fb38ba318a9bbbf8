/*
 * Stores one contact-list row in a LitePal table, filled from one of several network beans: a
 * customer, a friend with or without an owning account, a room, or a blacklist entry. Each
 * constructor copies a different subset of fields and leaves the rest at their defaults, so which
 * columns hold data depends on the source. Room rows share the table, carry the fixed relation 66
 * and fill only room fields, while person rows fill account, name and header fields. The check
 * field is screen state that LitePal does not store.
 */
package cn.quaviro.dfchatlib.db.model;

import cn.quaviro.netlibrary.http.bean.contact.CustomersBean;
import cn.quaviro.netlibrary.http.bean.contact.FriendsBean;
import cn.quaviro.netlibrary.http.bean.contact.RoomsBean;
import cn.quaviro.netlibrary.http.bean.obtain.PullBlacklistObtain;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

/**
 * Friends Table
 */
public class Friend extends LitePalSupport {

    /**
     * Leaves every field at its default: offlineNotice 1, other numbers 0, references null.
     */
    public Friend() {
    }

    /**
     * Customer rows fill remarksName, memberId, shopId, industry, lineUpId and channel, which no
     * other constructor sets; busId, sex, unread and remarkName stay at 0 or null, and belong
     * stays null.
     */
    public Friend(CustomersBean data) {
        // account is a String column, so the bean's value is turned into text; if getAccount
        // returns a number such as 1001, the row stores the text 1001.
        this.account = String.valueOf(data.getAccount());
        this.phone = data.getPhone();
        this.onlineStatus = data.getOnlineStatus();
        this.headUrl = data.getHeadUrl();
        this.nickName = data.getNickName();
        this.memberId = data.getMemberId();
        this.shopId = data.getShopId();
        this.industry = data.getIndustry();
        this.remarksName = data.getRemarksName();
        this.relation = data.getRelation();
        this.deleted = data.getDeleted();
        this.pulledBlack = data.getPulledBlack();
        // The boolean is stored as an int: true becomes 1 and false 0, the same mapping each
        // person constructor uses.
        this.defaultHeader = data.getDefaultHeader() ? 1 : 0;
        this.lineUpId = data.getLineUpId();
        this.channel = data.getChannel();
    }

    /**
     * Copies the friend fields except pid, jobNumber, status and titles, and leaves belong null;
     * the two-argument form below fills those too.
     */
    public Friend(FriendsBean data) {
        this.account = data.getAccount();
        this.phone = data.getPhone();
        this.sex = data.getSex();
        this.onlineStatus = data.getOnlineStatus();
        this.headUrl = data.getHeadUrl();
        this.nickName = data.getNickName();
        this.busId = data.getBusId();
        this.remarkName = data.getRemarkName();
        this.unread = data.getUnread();
        this.relation = data.getRelation();
        this.deleted = data.getDeleted();
        this.pulledBlack = data.getPulledBlack();
        this.defaultHeader = data.getDefaultHeader() ? 1 : 0;
    }

    /**
     * Used by DBOrganizations for organization contacts, this form also sets belong and the fields
     * pid, jobNumber, status and titles, and it is the only constructor that fills them.
     */
    public Friend(FriendsBean data, String belong) {
        this.belong = belong;
        this.account = data.getAccount();
        this.phone = data.getPhone();
        this.sex = data.getSex();
        this.onlineStatus = data.getOnlineStatus();
        this.headUrl = data.getHeadUrl();
        this.nickName = data.getNickName();
        this.busId = data.getBusId();
        this.remarkName = data.getRemarkName();
        this.unread = data.getUnread();
        this.relation = data.getRelation();
        this.pid = data.getPid();
        this.jobNumber = data.getJobNumber();
        this.status = data.getStatus();
        this.titles = data.getTitles();
        this.deleted = data.getDeleted();
        this.pulledBlack = data.getPulledBlack();
        this.defaultHeader = data.getDefaultHeader() ? 1 : 0;
    }

    /**
     * A room row leaves account, nickName, headUrl and every person field empty and fills only
     * room fields.
     */
    public Friend(RoomsBean data) {
        // Room rows get the fixed relation 66, while the other constructors copy relation from
        // their bean.
        this.relation = 66;
        this.topicId = data.getTopicId();
        this.roomNo = data.getRoomNo();
        this.roomName = data.getRoomName();
        // The room header value is saved as fastjson text, so code reading roomHeadUrl gets a JSON
        // string and has to parse it back into its original shape.
        this.roomHeadUrl = JSON.toJSONString(data.getRoomHeadUrl());
        this.memberCount = data.getMemberCount();
        this.ownerAccount = data.getOwnerAccount();
        this.admin = data.getAdmin();
        // Overwrites the field default of 1 with whatever the room bean reports.
        this.offlineNotice = data.getOfflineNotice();
    }

    /**
     * Blacklist rows do not copy deleted or pulledBlack, so both stay 0 here.
     */
    public Friend(PullBlacklistObtain data) {
        this.account = data.getAccount();
        this.phone = data.getPhone();
        this.onlineStatus = data.getOnlineStatus();
        this.headUrl = data.getHeadUrl();
        this.nickName = data.getNickName();
        this.busId = data.getBusId();
        this.remarkName = data.getRemarkName();
        this.unread = data.getUnread();
        this.relation = data.getRelation();
        this.defaultHeader = data.getDefaultHeader() ? 1 : 0;
    }

    /**
     * Set only by the two-argument friend constructor or the setter; rows from other constructors
     * have no owner until one is assigned.
     */
    private String belong;
    private long pid;//用户组织id
    private int status;
    private String account;
    private String phone;
    private int onlineStatus;
    private String headUrl;
    private String nickName;
    private long memberId;
    private long shopId;
    private String industry;
    /**
     * remarksName is filled from customers, while remarkName below is filled from friends and
     * blacklist entries; they are separate columns.
     */
    private String remarksName;
    private long busId;
    private String remarkName;
    private long unread;
    private int channel;
    private String topicId;
    private long roomNo;
    private String roomName;
    private String roomHeadUrl;
    private long memberCount;
    private String ownerAccount;
    private int admin;
    /**
     * 离线推送消息 0：关闭 1：开启
     */
    private int offlineNotice = 1;
    /**
     * type, category, forbidden, allowSearch and allowJoin are set by no constructor here, only
     * through their setters.
     */
    private int type;
    private int category;
    private int forbidden;
    private int allowSearch;
    private int allowJoin;
    private int relation;
    /**
     * Copied from customer and friend beans; blacklist and room rows leave it 0.
     */
    private long deleted;
    private long pulledBlack;
    /**
     * Selection state kept in memory only; LitePal skips this column.
     */
    @Column(ignore = true)
    private int check;
    /**
     * Holds 1 or 0 as mapped from the bean's boolean by the person constructors; room rows leave
     * it 0.
     */
    private int defaultHeader;/*默认头像*/
    private long lineUpId;/*排队id账号*/
    private String jobNumber;
    private int sex;
    /**
     * Filled only by the two-argument friend constructor and null on rows from any other
     * constructor.
     */
    private List<String> titles; /*用户角色权限*/

    public String getBelong() {
        return belong;
    }

    public void setBelong(String belong) {
        this.belong = belong;
    }

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public long getBusId() {
        return busId;
    }

    public void setBusId(long busId) {
        this.busId = busId;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public long getUnread() {
        return unread;
    }

    public void setUnread(long unread) {
        this.unread = unread;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getRemarksName() {
        return remarksName;
    }

    public void setRemarksName(String remarksName) {
        this.remarksName = remarksName;
    }

    public long getLineUpId() {
        return lineUpId;
    }

    public void setLineUpId(long lineUpId) {
        this.lineUpId = lineUpId;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public long getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(long roomNo) {
        this.roomNo = roomNo;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    /**
     * Returns the JSON text written by the room constructor, or whatever a caller stored through
     * the setter.
     */
    public String getRoomHeadUrl() {
        return roomHeadUrl;
    }

    public void setRoomHeadUrl(String roomHeadUrl) {
        this.roomHeadUrl = roomHeadUrl;
    }

    public long getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(long memberCount) {
        this.memberCount = memberCount;
    }

    public String getOwnerAccount() {
        return ownerAccount;
    }

    public void setOwnerAccount(String ownerAccount) {
        this.ownerAccount = ownerAccount;
    }

    public int getAdmin() {
        return admin;
    }

    public void setAdmin(int admin) {
        this.admin = admin;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getForbidden() {
        return forbidden;
    }

    public void setForbidden(int forbidden) {
        this.forbidden = forbidden;
    }

    public int getAllowSearch() {
        return allowSearch;
    }

    public void setAllowSearch(int allowSearch) {
        this.allowSearch = allowSearch;
    }

    public int getAllowJoin() {
        return allowJoin;
    }

    public void setAllowJoin(int allowJoin) {
        this.allowJoin = allowJoin;
    }

    /**
     * Returns 66 for rows built from a room bean.
     */
    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public long getDeleted() {
        return deleted;
    }

    public void setDeleted(long deleted) {
        this.deleted = deleted;
    }

    public long getPulledBlack() {
        return pulledBlack;
    }

    public void setPulledBlack(long pulledBlack) {
        this.pulledBlack = pulledBlack;
    }

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }

    public int getDefaultHeader() {
        return defaultHeader;
    }

    public void setDefaultHeader(int defaultHeader) {
        this.defaultHeader = defaultHeader;
    }

    public String getJobNumber() {
        return jobNumber;
    }

    public void setJobNumber(String jobNumber) {
        this.jobNumber = jobNumber;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getOfflineNotice() {
        return offlineNotice;
    }

    public void setOfflineNotice(int offlineNotice) {
        this.offlineNotice = offlineNotice;
    }

    public List<String> getTitles() {
        return titles;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }
}
