/*
 * Holds one log-center record, whose private constructor copies its values from ParamBuilder. The
 * builder's no-argument form fills application name, profile, device id, uuid, version and
 * timestamp from LogCenter and DeviceInfo, and its chained setters override single fields before
 * build(). After build() every field can still be changed through the record's own setters, which
 * is the only way to give busName a value.
 */
package cn.gt.logcenterlib.net.bean.post;

import android.text.TextUtils;

import cn.gt.logcenterlib.LogCenter;
import cn.gt.logcenterlib.utils.DeviceInfo;

public class LogCenterCoreBase {

    private String applicationName;
    private String applicationProfile;
    private String deviceNumber;
    private long duration;
    private String exception;
    private String inParameter;
    private String ip;
    private String outParameter;
    private String sendNow;
    private long timestamp;
    private long traceId;
    private String type;
    private String uuid;
    private long busId;
    private String version;
    /**
     * The builder has no busName, so this stays null after build() until setBusName is called.
     */
    private String busName;

    public String getBusName() {
        return busName;
    }

    public void setBusName(String busName) {
        this.busName = busName;
    }

    public long getBusId() {
        return busId;
    }

    public void setBusId(long busId) {
        this.busId = busId;
    }

    /**
     * Copies each builder field once, so later builder changes do not reach a record already
     * built; busName is not among the copied fields.
     */
    private LogCenterCoreBase(ParamBuilder builder) {
        this.applicationName = builder.applicationName;
        this.applicationProfile = builder.applicationProfile;
        this.deviceNumber = builder.deviceNumber;
        this.duration = builder.duration;
        this.exception = builder.exception;
        this.inParameter = builder.inParameter;
        this.ip = builder.ip;
        this.outParameter = builder.outParameter;
        this.sendNow = builder.sendNow;
        this.timestamp = builder.timestamp;
        this.traceId = builder.traceId;
        this.type = builder.type;
        this.uuid = builder.uuid;
        this.busId = builder.busId;
        this.version = builder.version;
    }

    /**
     * Collects values through chained setters that each return this, then build() turns them into
     * a record.
     */
    public static class ParamBuilder {

        private String applicationName;
        private String applicationProfile;
        private String deviceNumber;
        private long duration;
        private String exception;
        private String inParameter;
        private String ip;
        private String outParameter;
        private String sendNow;
        private long timestamp;
        private long traceId;
        private String type;
        private String uuid;
        private long busId;
        private String version;

        /**
         * Sets only name and profile: deviceNumber, uuid and version stay null, and duration,
         * timestamp, traceId and busId stay 0 unless set, unlike the no-argument constructor.
         */
        public ParamBuilder(String applicationName, String applicationProfileString) {
            this.applicationName = applicationName;
            this.applicationProfile = applicationProfileString;
        }

        //默认参数取自LogCenter和设备信息
        public ParamBuilder() {
            this.applicationName = LogCenter.getInstance().getApplicationName();
            this.applicationProfile = LogCenter.getInstance().getEvnString();
            // Device number and uuid get the same DeviceInfo value, and the timestamp is when the
            // builder was created, not when build() runs.
            this.deviceNumber = DeviceInfo.getDeviceUniqueID();
            this.uuid = DeviceInfo.getDeviceUniqueID();
            this.version = DeviceInfo.getAppVersionName();
            this.timestamp = System.currentTimeMillis();
        }

        public ParamBuilder setDeviceNumber(String deviceNumber) {
            // Null or empty input is ignored, so the default device id survives; for example
            // setDeviceNumber("") keeps the value from DeviceInfo.getDeviceUniqueID().
            if (!TextUtils.isEmpty(deviceNumber)) {
                this.deviceNumber = deviceNumber;
            }
            return this;
        }

        public ParamBuilder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public ParamBuilder setException(String exception) {
            this.exception = exception;
            return this;
        }

        public ParamBuilder setInParameter(String inParameter) {
            this.inParameter = inParameter;
            return this;
        }

        public ParamBuilder setIp(String ip) {
            this.ip = ip;
            return this;
        }

        public ParamBuilder setBusId(long busId) {
            this.busId = busId;
            return this;
        }

        public ParamBuilder setOutParameter(String outParameter) {
            this.outParameter = outParameter;
            return this;
        }

        public ParamBuilder setSendNow(String sendNow) {
            this.sendNow = sendNow;
            return this;
        }

        public ParamBuilder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public ParamBuilder setTraceId(long traceId) {
            this.traceId = traceId;
            return this;
        }

        public ParamBuilder setType(String type) {
            this.type = type;
            return this;
        }

        /**
         * Unlike setDeviceNumber, this and the other setters assign exactly what they are given,
         * so passing null clears a default such as uuid or version.
         */
        public ParamBuilder setUuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        public ParamBuilder setVersion(String version) {
            this.version = version;
            return this;
        }

        /**
         * Each call makes a new record from the builder's current values, so one builder can yield
         * several records sharing the same timestamp.
         */
        public LogCenterCoreBase build() {
            return new LogCenterCoreBase(this);
        }
    }

    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public String getApplicationProfile() {
        return applicationProfile;
    }

    public void setApplicationProfile(String applicationProfile) {
        this.applicationProfile = applicationProfile;
    }

    public String getDeviceNumber() {
        return deviceNumber;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getException() {
        return exception;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public String getInParameter() {
        return inParameter;
    }

    public void setInParameter(String inParameter) {
        this.inParameter = inParameter;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getOutParameter() {
        return outParameter;
    }

    public void setOutParameter(String outParameter) {
        this.outParameter = outParameter;
    }

    public String getSendNow() {
        return sendNow;
    }

    public void setSendNow(String sendNow) {
        this.sendNow = sendNow;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTraceId() {
        return traceId;
    }

    public void setTraceId(long traceId) {
        this.traceId = traceId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
