package cn.quaviro.netlibrary.http.bean.obtain;

/** An account of the business and whether it receives forwarded messages (1). */
public class MessageForwardingObtain {
    private long account;
    private int receiveAccount;

    public long getAccount() {
        return account;
    }

    public int getReceiveAccount() {
        return receiveAccount;
    }
}
