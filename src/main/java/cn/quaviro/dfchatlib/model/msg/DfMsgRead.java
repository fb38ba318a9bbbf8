/*
 * Lists the ids of messages that were read, with one time value for the whole batch.
 */
package cn.quaviro.dfchatlib.model.msg;

import java.util.List;

public class DfMsgRead {

    /**
     * 已读消息ID
     */
    private List<String> readMsgIds;
    private long time;

    public List<String> getReadMsgIds() {
        return readMsgIds;
    }

    /**
     * The setter stores the given list reference itself, so later changes to that list show
     * through getReadMsgIds.
     */
    public void setReadMsgIds(List<String> readMsgIds) {
        this.readMsgIds = readMsgIds;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

}
