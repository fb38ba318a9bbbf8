package cn.quaviro.netlibrary.http.bean.contact;

import java.io.Serializable;
import java.util.List;

/** A friend or colleague contact of the IM address book. */
public class FriendsBean implements Serializable {
    private String account;
    private long busId;
    private long deleted;
    private String headUrl;
    private String jobNumber;
    private String nickName;
    private int onlineStatus;
    private String phone;
    private long pulledBlack;
    private int relation;
    private String remarkName;
    private int sex;
    private int status;
    private List<String> titles;
    private long unread;
    private boolean defaultHeader;
    private long pid;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public long getBusId() {
        return busId;
    }

    public void setBusId(long busId) {
        this.busId = busId;
    }

    public long getDeleted() {
        return deleted;
    }

    public void setDeleted(long deleted) {
        this.deleted = deleted;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getJobNumber() {
        return jobNumber;
    }

    public void setJobNumber(String jobNumber) {
        this.jobNumber = jobNumber;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public long getPulledBlack() {
        return pulledBlack;
    }

    public void setPulledBlack(long pulledBlack) {
        this.pulledBlack = pulledBlack;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<String> getTitles() {
        return titles;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    public long getUnread() {
        return unread;
    }

    public void setUnread(long unread) {
        this.unread = unread;
    }

    public boolean getDefaultHeader() {
        return defaultHeader;
    }

    public long getPid() {
        return pid;
    }
}
