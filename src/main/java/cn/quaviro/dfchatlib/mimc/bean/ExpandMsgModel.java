package cn.quaviro.dfchatlib.mimc.bean;

import java.util.List;

/**
 * Extra data of a conversation's last message: who shook (nudged) in a group.
 */
public class ExpandMsgModel {
    private List<Shake> shakes;

    /** A member who shook. */
    public static class Shake {
       private long account;

       public long getAccount() {
           return account;
       }

       public void setAccount(long account) {
           this.account = account;
       }
    }

    public List<Shake> getShakes() {
        return shakes;
    }

    public void setShakes(List<Shake> shakes) {
        this.shakes = shakes;
    }
}
