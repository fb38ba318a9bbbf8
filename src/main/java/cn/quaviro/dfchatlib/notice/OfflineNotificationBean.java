/*
 * Plain holder for an offline notice: message type, login type and tip text. With no declared
 * constructor, all three are reference fields that stay null until their setters run.
 */
package cn.quaviro.dfchatlib.notice;

public class OfflineNotificationBean {
    private Integer msgType;
    private Integer loginType;
    private String tips;

    public Integer getMsgType() {
        return msgType;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }

    public Integer getLoginType() {
        return loginType;
    }

    public void setLoginType(Integer loginType) {
        this.loginType = loginType;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
