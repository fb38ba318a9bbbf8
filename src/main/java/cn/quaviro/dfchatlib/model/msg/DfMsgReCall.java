/*
 * Names one recalled message by its id, together with a time value that reads 0 because it is a
 * primitive long.
 */
package cn.quaviro.dfchatlib.model.msg;

public class DfMsgReCall {

    private String recallMsgId;
    private long time;

    public String getRecallMsgId() {
        return recallMsgId;
    }

    public void setRecallMsgId(String recallMsgId) {
        this.recallMsgId = recallMsgId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

}
