/*
 * Holds the member part of a customer detail: member info and member tags as plain strings, plus a
 * nested subscription record for gender, profile and subscribe time. Both customer detail types
 * reference it. Every field is null or 0 until set.
 */
package cn.quaviro.dfchatlib.model.crm.customer;

public class CrmMemberBean {

    private String memberInfo;
    /**
     * A single String, not a list, so any splitting into separate tags is up to the reader.
     */
    private String memberTags;
    private SubscribeInfo subscribeInfo;

    public String getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(String memberInfo) {
        this.memberInfo = memberInfo;
    }

    public SubscribeInfo getSubscribeInfo() {
        return subscribeInfo;
    }

    public void setSubscribeInfo(SubscribeInfo subscribeInfo) {
        this.subscribeInfo = subscribeInfo;
    }

    public String getMemberTags() {
        return memberTags;
    }

    public void setMemberTags(String memberTags) {
        this.memberTags = memberTags;
    }

    /**
     * Static nested class, so an instance can be built without a CrmMemberBean.
     */
    public static class SubscribeInfo {

        private String gender;
        private String profile;
        /**
         * A long that reads 0 when unset.
         */
        private long subscribeTime;

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getProfile() {
            return profile;
        }

        public void setProfile(String profile) {
            this.profile = profile;
        }

        public long getSubscribeTime() {
            return subscribeTime;
        }

        public void setSubscribeTime(long subscribeTime) {
            this.subscribeTime = subscribeTime;
        }
    }
}
