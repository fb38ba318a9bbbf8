package cn.quaviro.netlibrary.lsbean;

/** A store camera of the look-store list. */
public class DeviceBean {
    private long id;
    private String uid;
    private int type;
    private String deviceAlias;
    private String ddns;
    private String userName;
    private String passWord;
    private int status;

    public long getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public int getType() {
        return type;
    }

    public String getDeviceAlias() {
        return deviceAlias;
    }

    public String getDdns() {
        return ddns;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassWord() {
        return passWord;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
