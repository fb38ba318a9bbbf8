package com.gt.core.socket;

/**
 * The login data of a push socket connection (sent, encrypted, as its token): the push key, the
 * login style and the identity of the connecting device.
 */
public class SocketKeyData {
    private String pushKey;
    private int loginStyle;
    private int dent;
    private String onlyDent;

    public String getPushKey() {
        return pushKey;
    }

    public void setPushKey(String pushKey) {
        this.pushKey = pushKey;
    }

    public int getLoginStyle() {
        return loginStyle;
    }

    public void setLoginStyle(int loginStyle) {
        this.loginStyle = loginStyle;
    }

    public int getDent() {
        return dent;
    }

    public void setDent(int dent) {
        this.dent = dent;
    }

    public String getOnlyDent() {
        return onlyDent;
    }

    public void setOnlyDent(String onlyDent) {
        this.onlyDent = onlyDent;
    }
}
