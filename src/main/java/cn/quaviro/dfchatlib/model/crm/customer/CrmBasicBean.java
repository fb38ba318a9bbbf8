/*
 * Holds the basic profile of a customer as flat mutable fields with plain getters and setters, and
 * CrmCustomer and CrmIntentionCustomer both embed it. No method checks or links one field to
 * another, so related pairs such as a status id and its name, or a leader id and its name, stay
 * consistent only if callers set both. Identifier fields mix long and String types, so comparing
 * ids across fields needs a conversion first. Every primitive field reads 0 or false and every
 * object field reads null until set.
 */
package cn.quaviro.dfchatlib.model.crm.customer;

import java.util.List;

public class CrmBasicBean {
    /**
     * Primitive long, so an unset id reads 0 rather than null and cannot be told apart from a real
     * id of 0.
     */
    private long id;
    private String customerName;
    private String address;
    private String type;
    /**
     * A long timestamp, while removeLeaderTime is text; the two need different handling when
     * compared.
     */
    private long createTime;
    private long creatorId;//创建人ID
    private String creatorName;//创建人名字
    private String createSource;
    private String industryId;
    private String region;
    /**
     * No range check, so any int is stored, and 0 when unset.
     */
    private int intentionStar;
    /**
     * Separate from intentionStatus; nothing keeps the id and the name in step.
     */
    private long intentionStatusId;
    private String intentionStatus;
    private String profile;
    private String mobilePhone;
    /**
     * A long id, while lastLeaderId is a String, so comparing current and previous leader needs a
     * conversion.
     */
    private long leaderId;//跟进人Id
    private String leaderName;//跟进人名字
    private String geoPoint;
    private String removeLeaderTime;
    /**
     * False until set.
     */
    private boolean inBlacklist;
    /**
     * A List<?> lets a caller read elements only as Object and add nothing except null, so
     * elements need a cast when read.
     */
    private List<?> tags;
    private String lastLeaderId;
    private String lastLeaderName;
    private String shopId;
    private String shopName;
    /**
     * Same wildcard typing as tags, with the same read-as-Object rule.
     */
    private List<?> intentionProducts;
    /**
     * Null until set; a caller iterating it must check for null first.
     */
    private List<CrmCooperatorsBean> cooperators;
    private CrmCustomDataBean customData;
    /**
     * An int that defaults to 0 and is stored without validation.
     */
    private int areaCode;
    private String hotelContractNumber;

    public String getIndustryId() {
        return industryId;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public String getLeaderName() {
        return leaderName;
    }

    public void setLeaderName(String leaderName) {
        this.leaderName = leaderName;
    }

    public long getLeaderId() {
        return leaderId;
    }

    public void setLeaderId(long leaderId) {
        this.leaderId = leaderId;
    }

    public String getGeoPoint() {
        return geoPoint;
    }

    public void setGeoPoint(String geoPoint) {
        this.geoPoint = geoPoint;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public int getIntentionStar() {
        return intentionStar;
    }

    public void setIntentionStar(int intentionStar) {
        this.intentionStar = intentionStar;
    }

    public String getHotelContractNumber() {
        return hotelContractNumber;
    }

    public void setHotelContractNumber(String hotelContractNumber) {
        this.hotelContractNumber = hotelContractNumber;
    }

    public long getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(long creatorId) {
        this.creatorId = creatorId;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public long getIntentionStatusId() {
        return intentionStatusId;
    }

    public void setIntentionStatusId(long intentionStatusId) {
        this.intentionStatusId = intentionStatusId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public CrmCustomDataBean getCustomData() {
        return customData;
    }

    public void setCustomData(CrmCustomDataBean customData) {
        this.customData = customData;
    }

    public String getRemoveLeaderTime() {
        return removeLeaderTime;
    }

    public void setRemoveLeaderTime(String removeLeaderTime) {
        this.removeLeaderTime = removeLeaderTime;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getLastLeaderName() {
        return lastLeaderName;
    }

    public void setLastLeaderName(String lastLeaderName) {
        this.lastLeaderName = lastLeaderName;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLastLeaderId() {
        return lastLeaderId;
    }

    public void setLastLeaderId(String lastLeaderId) {
        this.lastLeaderId = lastLeaderId;
    }

    public String getIntentionStatus() {
        return intentionStatus;
    }

    public void setIntentionStatus(String intentionStatus) {
        this.intentionStatus = intentionStatus;
    }

    public boolean isInBlacklist() {
        return inBlacklist;
    }

    public void setInBlacklist(boolean inBlacklist) {
        this.inBlacklist = inBlacklist;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(int areaCode) {
        this.areaCode = areaCode;
    }

    public String getCreateSource() {
        return createSource;
    }

    public void setCreateSource(String createSource) {
        this.createSource = createSource;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<?> getTags() {
        return tags;
    }

    public void setTags(List<?> tags) {
        this.tags = tags;
    }

    public List<?> getIntentionProducts() {
        return intentionProducts;
    }

    public void setIntentionProducts(List<?> intentionProducts) {
        this.intentionProducts = intentionProducts;
    }

    /**
     * Returns the stored reference itself, so changes made through it show up in this bean.
     */
    public List<CrmCooperatorsBean> getCooperators() {
        return cooperators;
    }

    public void setCooperators(List<CrmCooperatorsBean> cooperators) {
        this.cooperators = cooperators;
    }

}
