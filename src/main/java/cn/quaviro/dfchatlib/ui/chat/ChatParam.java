/*
 * Carries the settings of one chat screen: the peer account or group id, the session type, and
 * optional details such as relation, industry, room number, member count, mute flag and shop id.
 * Values are collected in the nested ChatParamBuilder. Its constructor takes the two required
 * fields, and its setters return the builder so calls can be chained. build() then copies
 * everything into a new ChatParam. Fields never set on the builder keep Java defaults: null for
 * strings and 0 for numbers. The built object stays mutable through its own setters.
 */
package cn.quaviro.dfchatlib.ui.chat;

public class ChatParam {

    /**
     * 对方的账号或群号
     */
    private String toAccountOrTopicId;
    /**
     * 会话类型
     */
    private int sessionType;
    /**
     * 当前用户与聊天人（个人）的关系（是否是客户）
     */
    private int relation;
    /**
     * 行业类型
     */
    private String industry;
    /**
     * 房间号
     */
    private String rooNo;
    /**
     * 群人数
     */
    private long memberCount;
    /**
     * 是否禁言
     */
    private int forbidden;
    /**
     * 店铺ID
     */
    private long shopId;

    /**
     * Copies every builder field one to one, so a field added to both classes must also be copied
     * here or it stays at its default. The builder is only read, not kept, so later builder calls
     * do not change this object.
     */
    public ChatParam(ChatParamBuilder builder) {
        this.toAccountOrTopicId = builder.toAccountOrTopicId;
        this.sessionType = builder.sessionType;
        this.rooNo = builder.rooNo;
        this.memberCount = builder.memberCount;
        this.forbidden = builder.forbidden;
        this.relation = builder.relation;
        this.industry = builder.industry;
        this.shopId = builder.shopId;
    }

    public int getSessionType() {
        return sessionType;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    public String getToAccountOrTopicId() {
        return toAccountOrTopicId;
    }

    public void setToAccountOrTopicId(String toAccountOrTopicId) {
        this.toAccountOrTopicId = toAccountOrTopicId;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getRooNo() {
        return rooNo;
    }

    public void setRooNo(String rooNo) {
        this.rooNo = rooNo;
    }

    public long getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(long memberCount) {
        this.memberCount = memberCount;
    }

    public int getForbidden() {
        return forbidden;
    }

    public void setForbidden(int forbidden) {
        this.forbidden = forbidden;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    /**
     * Use it as new ChatParamBuilder(id, type), then any of the set methods in any order, then
     * build(). No value is checked, so an empty id or any int session type passes through
     * unchanged.
     */
    public static class ChatParamBuilder {
        /**
         * 对方的账号或群号
         */
        private String toAccountOrTopicId;
        /**
         * 会话类型
         */
        private int sessionType;
        /**
         * 当前用户与聊天人（个人）的关系（是否是客户）
         */
        private int relation;
        /**
         * 行业类型
         */
        private String industry;
        /**
         * 房间号
         */
        private String rooNo;
        /**
         * 群人数
         */
        private long memberCount;
        /**
         * 是否禁言
         */
        private int forbidden;

        /**
         * 店铺ID
         */
        private long shopId;

        /**
         * The peer account or group id and the session type are the only values a ChatParam must
         * have, so they are taken here rather than through setters.
         */
        public ChatParamBuilder(String toAccountOrTopicId, int sessionType) {
            this.toAccountOrTopicId = toAccountOrTopicId;
            this.sessionType = sessionType;
        }

        public ChatParamBuilder setRelation(int relation) {
            this.relation = relation;
            return this;
        }

        public ChatParamBuilder setIndustry(String industry) {
            this.industry = industry;
            return this;
        }

        public ChatParamBuilder setRooNo(String rooNo) {
            this.rooNo = rooNo;
            return this;
        }

        public ChatParamBuilder setMemberCount(long memberCount) {
            this.memberCount = memberCount;
            return this;
        }

        public ChatParamBuilder setForbidden(int forbidden) {
            this.forbidden = forbidden;
            return this;
        }

        public ChatParamBuilder setShopId(long shopId) {
            this.shopId = shopId;
            return this;
        }

        /**
         * Each call makes a fresh ChatParam from the builder's current values, so one builder can
         * produce several independent objects.
         */
        public ChatParam build() {
            return new ChatParam(this);
        }
    }
}
