package cn.quaviro.netlibrary.http.bean.obtain.kf;

/** The message pushed with a line-up record (parsed from KFMsg.pushMsg). */
public class KFPushMsg {
    private String bizType;
    private String msg;

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
