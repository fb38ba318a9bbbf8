/*
 * Describes one cooperator attached to a customer: an id, a display name, a profile string and a
 * follow-up count. CrmBasicBean holds these in a list. It is a plain mutable holder with no
 * validation.
 */
package cn.quaviro.dfchatlib.model.crm.customer;

public class CrmCooperatorsBean {
    /**
     * cooperatorId : 0
     * cooperatorName :
     * profile :
     * followUpTimes : 0
     */

    private long cooperatorId;
    private String cooperatorName;
    private String profile;
    /**
     * A long count that defaults to 0; the setter stores negative values as given.
     */
    private long followUpTimes;

    public long getCooperatorId() {
        return cooperatorId;
    }

    public void setCooperatorId(long cooperatorId) {
        this.cooperatorId = cooperatorId;
    }

    public String getCooperatorName() {
        return cooperatorName;
    }

    public void setCooperatorName(String cooperatorName) {
        this.cooperatorName = cooperatorName;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public long getFollowUpTimes() {
        return followUpTimes;
    }

    public void setFollowUpTimes(long followUpTimes) {
        this.followUpTimes = followUpTimes;
    }
}
