package cn.gt.logcenterlib.net.bean.post;

/**
 * A UI log entry (event, level, text); sent as the JSON outParameter of a "ui" LogCenterCoreBase.
 */
public class LogCenterCoreUi {
    private String event;
    private String level;
    private String log;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }
}
