/*
 * Data holder for a paged result of smoke-device records: a page count, a total and the list of
 * records. Each record is a SmokeBean whose device, event and tenant fields are exposed through
 * plain getters and setters. Nothing is validated or derived; each setter stores its argument and
 * each getter returns the field as stored.
 */
package cn.quaviro.netlibrary.lsbean;

import java.util.List;

public class SmokeData {
    /**
     * Both counts are primitive ints, so a value never set reads as 0.
     */
    private int pages;
    private int total;
    /**
     * Null until setRecords is called; getRecords returns this same list, so changes made through
     * it change this object.
     */
    private List<SmokeBean> records;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<SmokeBean> getRecords() {
        return records;
    }

    /**
     * Stores the caller's list reference itself, so later changes by the caller show through
     * getRecords.
     */
    public void setRecords(List<SmokeBean> records) {
        this.records = records;
    }

    /**
     * Declared as a non-static inner class, so each instance holds a reference to an enclosing
     * SmokeData, and code creating one directly must write outer.new SmokeBean().
     */
    public class SmokeBean {

        /**
         * id, busId and tenantId are long, so values beyond the int range fit.
         */
        private long id;
        private long busId;
        private String busName;
        private String deviceName;
        /**
         * imei and imsi are plain strings with no format check.
         */
        private String imei;
        private String imsi;
        private String linkUrl;
        /**
         * Creation and modification times are kept as raw strings; nothing here parses them.
         */
        private String gmtCreate;
        private String gmtModified;
        /**
         * Stored as an int with no meaning assigned in this class; it reads 0 when never set.
         */
        private int isDeleted;
        private String productId;
        private String deviceId;
        /**
         * A string, separate from the long tenantId below; the two are not linked anywhere in this
         * class.
         */
        private String smokeTenantId;
        private String deviceType;
        private String topic;
        private String upPacketSn;
        private String upDataSn;
        private String protocol;
        /**
         * Payload and response data are opaque strings here; no decoding is done.
         */
        private String payload;
        private String resultCode;
        /**
         * Kept as text rather than a number, so callers must parse it themselves before comparing
         * lengths.
         */
        private String dataLength;
        private String rspData;
        private String deviceSn;
        private String eventType;
        private String eventContent;
        /**
         * The only int status field besides isDeleted; both read 0 when unset.
         */
        private int eventTypeStatus;
        private long tenantId;

        /**
         * The setters and getters below copy values straight in and out, with no null, trimming or
         * range checks.
         */
        public void setId(long id) {
            this.id = id;
        }

        public long getId() {
            return id;
        }

        public void setBusId(long busId) {
            this.busId = busId;
        }

        public long getBusId() {
            return busId;
        }

        public void setBusName(String busName) {
            this.busName = busName;
        }

        public String getBusName() {
            return busName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public String getImei() {
            return imei;
        }

        public void setImsi(String imsi) {
            this.imsi = imsi;
        }

        public String getImsi() {
            return imsi;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setGmtCreate(String gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtModified(String gmtModified) {
            this.gmtModified = gmtModified;
        }

        public String getGmtModified() {
            return gmtModified;
        }

        public void setIsDeleted(int isDeleted) {
            this.isDeleted = isDeleted;
        }

        public int getIsDeleted() {
            return isDeleted;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getProductId() {
            return productId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setSmokeTenantId(String smokeTenantId) {
            this.smokeTenantId = smokeTenantId;
        }

        public String getSmokeTenantId() {
            return smokeTenantId;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public String getTopic() {
            return topic;
        }

        public void setUpPacketSn(String upPacketSn) {
            this.upPacketSn = upPacketSn;
        }

        public String getUpPacketSn() {
            return upPacketSn;
        }

        public void setUpDataSn(String upDataSn) {
            this.upDataSn = upDataSn;
        }

        public String getUpDataSn() {
            return upDataSn;
        }

        public void setProtocol(String protocol) {
            this.protocol = protocol;
        }

        public String getProtocol() {
            return protocol;
        }

        public void setPayload(String payload) {
            this.payload = payload;
        }

        public String getPayload() {
            return payload;
        }

        public void setResultCode(String resultCode) {
            this.resultCode = resultCode;
        }

        public String getResultCode() {
            return resultCode;
        }

        public void setDataLength(String dataLength) {
            this.dataLength = dataLength;
        }

        public String getDataLength() {
            return dataLength;
        }

        public void setRspData(String rspData) {
            this.rspData = rspData;
        }

        public String getRspData() {
            return rspData;
        }

        public void setDeviceSn(String deviceSn) {
            this.deviceSn = deviceSn;
        }

        public String getDeviceSn() {
            return deviceSn;
        }

        public void setEventType(String eventType) {
            this.eventType = eventType;
        }

        public String getEventType() {
            return eventType;
        }

        public void setEventContent(String eventContent) {
            this.eventContent = eventContent;
        }

        public String getEventContent() {
            return eventContent;
        }

        public void setEventTypeStatus(int eventTypeStatus) {
            this.eventTypeStatus = eventTypeStatus;
        }

        public int getEventTypeStatus() {
            return eventTypeStatus;
        }

        public void setTenantId(long tenantId) {
            this.tenantId = tenantId;
        }

        /**
         * Returns 0 when no tenant id was set, which cannot be told apart from a real tenant id of
         * 0.
         */
        public long getTenantId() {
            return tenantId;
        }
    }
}
