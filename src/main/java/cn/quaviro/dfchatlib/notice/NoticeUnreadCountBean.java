/*
 * Carries a single project tag, which is set at construction and can be changed afterwards.
 */
package cn.quaviro.dfchatlib.notice;

public class NoticeUnreadCountBean {

    private long projectTag;

    public NoticeUnreadCountBean(long projectTag) {
        this.projectTag = projectTag;
    }

    public long getProjectTag() {
        return projectTag;
    }

    public void setProjectTag(long projectTag) {
        this.projectTag = projectTag;
    }
}
