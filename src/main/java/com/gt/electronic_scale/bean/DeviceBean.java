package com.gt.electronic_scale.bean;

/**
 * A scale in the lists: its name, its IP and whether it is the one picked.
 */
public class DeviceBean {
    private String name;
    private String ip;
    private boolean check;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
