package com.app.jagles.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * JSON model of the device's remote settings (requests and replies of the device protocol). Field
 * names are the JSON keys, so they keep the device's spelling. Serializable so that screens can hand
 * it to each other.
 */
public class RemoteInfo implements Serializable {

    private String Version;
    private String Method;
    private IPCamClass IPCam;
    private AuthorizationClass Authorization;
    private CapabilitySetClass CapabilitySet;
    private List<CapabilitySetClass> ChnCapabilitySet;

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        this.Version = version;
    }

    public String getMethod() {
        return Method;
    }

    public void setMethod(String method) {
        this.Method = method;
    }

    public IPCamClass getIPCam() {
        return IPCam;
    }

    public void setIPCam(IPCamClass iPCam) {
        this.IPCam = iPCam;
    }

    public AuthorizationClass getAuthorization() {
        return Authorization;
    }

    public void setAuthorization(AuthorizationClass authorization) {
        this.Authorization = authorization;
    }

    public CapabilitySetClass getCapabilitySet() {
        return CapabilitySet;
    }

    public void setCapabilitySet(CapabilitySetClass capabilitySet) {
        this.CapabilitySet = capabilitySet;
    }

    public List<CapabilitySetClass> getChnCapabilitySet() {
        return ChnCapabilitySet;
    }

    public void setChnCapabilitySet(List<CapabilitySetClass> chnCapabilitySet) {
        this.ChnCapabilitySet = chnCapabilitySet;
    }

    public static class AuthorizationClass implements Serializable {
        private String Verify;
        private String username;
        private String password;

        public String getVerify() {
            return Verify;
        }

        public void setVerify(String verify) {
            this.Verify = verify;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

    }

    public static class CapabilitySetClass implements Serializable {
        private int LightControl;
        private boolean ptz;

        public int getLightControl() {
            return LightControl;
        }

        public void setLightControl(int lightControl) {
            this.LightControl = lightControl;
        }

        public boolean isPtz() {
            return ptz;
        }

        public void setPtz(boolean ptz) {
            this.ptz = ptz;
        }

    }

    /** The device's settings, by section; a reply carries the sections it was asked for. */
    public static class IPCamClass implements Serializable {
        private DeviceInfoClass DeviceInfo;
        private SystemOperationClass SystemOperation;
        private TfcardManagerClass TfcardManager;
        private AlarmSettingClass AlarmSetting;
        private ModeSettingClass ModeSetting;
        private PtzManagerClass PtzManager;
        private LedPwm LedPwm;
        private RecordInfoClass RecordInfo;
        private FeatureBean Feature;
        private List<ChannelInfoClass> ChannelInfo;
        private List<ChannelStatusClass> ChannelStatus;
        private ChannelManagerClass ChannelManager;
        private List<DevCoverSetting> DevCoverSetting;

        public DeviceInfoClass getDeviceInfo() {
            return DeviceInfo;
        }

        public void setDeviceInfo(DeviceInfoClass deviceInfo) {
            this.DeviceInfo = deviceInfo;
        }

        public SystemOperationClass getSystemOperation() {
            return SystemOperation;
        }

        public void setSystemOperation(SystemOperationClass systemOperation) {
            this.SystemOperation = systemOperation;
        }

        public TfcardManagerClass getTfcardManager() {
            return TfcardManager;
        }

        public void setTfcardManager(TfcardManagerClass tfcardManager) {
            this.TfcardManager = tfcardManager;
        }

        public AlarmSettingClass getAlarmSetting() {
            return AlarmSetting;
        }

        public void setAlarmSetting(AlarmSettingClass alarmSetting) {
            this.AlarmSetting = alarmSetting;
        }

        public ModeSettingClass getModeSetting() {
            return ModeSetting;
        }

        public void setModeSetting(ModeSettingClass modeSetting) {
            this.ModeSetting = modeSetting;
        }

        public PtzManagerClass getPtzManager() {
            return PtzManager;
        }

        public void setPtzManager(PtzManagerClass ptzManager) {
            this.PtzManager = ptzManager;
        }

        public LedPwm getLedPwm() {
            return LedPwm;
        }

        public void setLedPwm(LedPwm ledPwm) {
            this.LedPwm = ledPwm;
        }

        public RecordInfoClass getRecordInfo() {
            return RecordInfo;
        }

        public void setRecordInfo(RecordInfoClass recordInfo) {
            this.RecordInfo = recordInfo;
        }

        public FeatureBean getFeature() {
            return Feature;
        }

        public void setFeature(FeatureBean feature) {
            this.Feature = feature;
        }

        public List<ChannelInfoClass> getChannelInfo() {
            return ChannelInfo;
        }

        public void setChannelInfo(List<ChannelInfoClass> channelInfo) {
            this.ChannelInfo = channelInfo;
        }

        public List<ChannelStatusClass> getChannelStatus() {
            return ChannelStatus;
        }

        public void setChannelStatus(List<ChannelStatusClass> channelStatus) {
            this.ChannelStatus = channelStatus;
        }

        public ChannelManagerClass getChannelManager() {
            return ChannelManager;
        }

        public void setChannelManager(ChannelManagerClass channelManager) {
            this.ChannelManager = channelManager;
        }

        public List<DevCoverSetting> getDevCoverSetting() {
            return DevCoverSetting;
        }

        public void setDevCoverSetting(List<DevCoverSetting> devCoverSetting) {
            this.DevCoverSetting = devCoverSetting;
        }

    }

    public static class DeviceInfoClass implements Serializable {
        private String ID;
        private String Model;
        private String FWVersion;
        private int Scene;

        public String getID() {
            return ID;
        }

        public void setID(String iD) {
            this.ID = iD;
        }

        public String getModel() {
            return Model;
        }

        public void setModel(String model) {
            this.Model = model;
        }

        public String getFWVersion() {
            return FWVersion;
        }

        public void setFWVersion(String fWVersion) {
            this.FWVersion = fWVersion;
        }

        public int getScene() {
            return Scene;
        }

        public void setScene(int scene) {
            this.Scene = scene;
        }

    }

    public static class SystemOperationClass implements Serializable {
        private TimeSyncClass TimeSync;
        private DaylightSavingTimeClass DaylightSavingTime;
        private String DateFormat;

        public TimeSyncClass getTimeSync() {
            return TimeSync;
        }

        public void setTimeSync(TimeSyncClass timeSync) {
            this.TimeSync = timeSync;
        }

        public DaylightSavingTimeClass getDaylightSavingTime() {
            return DaylightSavingTime;
        }

        public void setDaylightSavingTime(DaylightSavingTimeClass daylightSavingTime) {
            this.DaylightSavingTime = daylightSavingTime;
        }

        public String getDateFormat() {
            return DateFormat;
        }

        public void setDateFormat(String dateFormat) {
            this.DateFormat = dateFormat;
        }

    }

    public static class TimeSyncClass implements Serializable {
        private int TimeZone;
        private long UTCTime;

        public int getTimeZone() {
            return TimeZone;
        }

        public void setTimeZone(int timeZone) {
            this.TimeZone = timeZone;
        }

        public long getUTCTime() {
            return UTCTime;
        }

        public void setUTCTime(long uTCTime) {
            this.UTCTime = uTCTime;
        }

    }

    public static class DaylightSavingTimeClass implements Serializable {
        private boolean Enabled;
        private String Country;
        private int Offset;
        private List<WeekClass> Week;

        public boolean isEnabled() {
            return Enabled;
        }

        public void setEnabled(boolean enabled) {
            this.Enabled = enabled;
        }

        public String getCountry() {
            return Country;
        }

        public void setCountry(String country) {
            this.Country = country;
        }

        public int getOffset() {
            return Offset;
        }

        public void setOffset(int offset) {
            this.Offset = offset;
        }

        public List<WeekClass> getWeek() {
            return Week;
        }

        public void setWeek(List<WeekClass> week) {
            this.Week = week;
        }

    }

    public static class WeekClass implements Serializable {
        private String Type;
        private int Month;
        private int Week;
        private int Weekday;
        private int Hour;
        private int Minute;

        public String getType() {
            return Type;
        }

        public void setType(String type) {
            this.Type = type;
        }

        public int getMonth() {
            return Month;
        }

        public void setMonth(int month) {
            this.Month = month;
        }

        public int getWeek() {
            return Week;
        }

        public void setWeek(int week) {
            this.Week = week;
        }

        public int getWeekday() {
            return Weekday;
        }

        public void setWeekday(int weekday) {
            this.Weekday = weekday;
        }

        public int getHour() {
            return Hour;
        }

        public void setHour(int hour) {
            this.Hour = hour;
        }

        public int getMinute() {
            return Minute;
        }

        public void setMinute(int minute) {
            this.Minute = minute;
        }

    }

    /** Storage card: Status is ok, formatting, abnormal or no_tfcard; sizes in MB as text; Operation format/repair in a set. */
    public static class TfcardManagerClass implements Serializable {
        private String Status;
        private String TotalSpacesize;
        private String LeaveSpacesize;
        private String Operation;
        private List<RecordScheduleClass> TFcard_recordSchedule;

        public String getStatus() {
            return Status;
        }

        public void setStatus(String status) {
            this.Status = status;
        }

        public String getTotalSpacesize() {
            return TotalSpacesize;
        }

        public void setTotalSpacesize(String totalSpacesize) {
            this.TotalSpacesize = totalSpacesize;
        }

        public String getLeaveSpacesize() {
            return LeaveSpacesize;
        }

        public void setLeaveSpacesize(String leaveSpacesize) {
            this.LeaveSpacesize = leaveSpacesize;
        }

        public String getOperation() {
            return Operation;
        }

        public void setOperation(String operation) {
            this.Operation = operation;
        }

        public List<RecordScheduleClass> getTFcard_recordSchedule() {
            return TFcard_recordSchedule;
        }

        public void setTFcard_recordSchedule(List<RecordScheduleClass> tFcard_recordSchedule) {
            this.TFcard_recordSchedule = tFcard_recordSchedule;
        }

    }

    /** Weekday is a comma list of 0 (Sunday) to 6; times are HH:mm:ss. */
    public static class RecordScheduleClass implements Serializable {
        private String Weekday;
        private String BeginTime;
        private String EndTime;

        public String getWeekday() {
            return Weekday;
        }

        public void setWeekday(String weekday) {
            this.Weekday = weekday;
        }

        public String getBeginTime() {
            return BeginTime;
        }

        public void setBeginTime(String beginTime) {
            this.BeginTime = beginTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String endTime) {
            this.EndTime = endTime;
        }

    }

    public static class AlarmSettingClass implements Serializable {
        private MotionDetectionClass MotionDetection;
        private PIRSettingClass PIRSetting;
        private boolean MessagePushEnabled;

        public MotionDetectionClass getMotionDetection() {
            return MotionDetection;
        }

        public void setMotionDetection(MotionDetectionClass motionDetection) {
            this.MotionDetection = motionDetection;
        }

        public PIRSettingClass getPIRSetting() {
            return PIRSetting;
        }

        public void setPIRSetting(PIRSettingClass pIRSetting) {
            this.PIRSetting = pIRSetting;
        }

        public boolean isMessagePushEnabled() {
            return MessagePushEnabled;
        }

        public void setMessagePushEnabled(boolean messagePushEnabled) {
            this.MessagePushEnabled = messagePushEnabled;
        }

    }

    public static class MotionDetectionClass implements Serializable {
        private boolean Enabled;
        private String SensitivityLevel;

        public boolean isEnabled() {
            return Enabled;
        }

        public void setEnabled(boolean enabled) {
            this.Enabled = enabled;
        }

        public String getSensitivityLevel() {
            return SensitivityLevel;
        }

        public void setSensitivityLevel(String sensitivityLevel) {
            this.SensitivityLevel = sensitivityLevel;
        }

    }

    /** Schedule holds one 24-bit hour mask per weekday. */
    public static class PIRSettingClass implements Serializable {
        private boolean Enabled;
        private List<Integer> Schedule;
        private int MediaPushTime;
        private int DelayTime;

        public boolean isEnabled() {
            return Enabled;
        }

        public void setEnabled(boolean enabled) {
            this.Enabled = enabled;
        }

        public List<Integer> getSchedule() {
            return Schedule;
        }

        public void setSchedule(List<Integer> schedule) {
            this.Schedule = schedule;
        }

        public int getMediaPushTime() {
            return MediaPushTime;
        }

        public void setMediaPushTime(int mediaPushTime) {
            this.MediaPushTime = mediaPushTime;
        }

        public int getDelayTime() {
            return DelayTime;
        }

        public void setDelayTime(int delayTime) {
            this.DelayTime = delayTime;
        }

    }

    public static class ModeSettingClass implements Serializable {
        private String IRCutFilterMode;

        public String getIRCutFilterMode() {
            return IRCutFilterMode;
        }

        public void setIRCutFilterMode(String iRCutFilterMode) {
            this.IRCutFilterMode = iRCutFilterMode;
        }

    }

    public static class PtzManagerClass implements Serializable {
        private int PtzCtrlSpeed;

        public int getPtzCtrlSpeed() {
            return PtzCtrlSpeed;
        }

        public void setPtzCtrlSpeed(int ptzCtrlSpeed) {
            this.PtzCtrlSpeed = ptzCtrlSpeed;
        }

    }

    public static class LedPwm implements Serializable {
        private String Product;
        private int ChannelCount;
        private int Project;
        private int NewSwitch;
        private int InfraredLampSwitch;

        public String getProduct() {
            return Product;
        }

        public void setProduct(String product) {
            this.Product = product;
        }

        public int getChannelCount() {
            return ChannelCount;
        }

        public void setChannelCount(int channelCount) {
            this.ChannelCount = channelCount;
        }

        public int getProject() {
            return Project;
        }

        public void setProject(int project) {
            this.Project = project;
        }

        public int getNewSwitch() {
            return NewSwitch;
        }

        public void setNewSwitch(int newSwitch) {
            this.NewSwitch = newSwitch;
        }

        public int getInfraredLampSwitch() {
            return InfraredLampSwitch;
        }

        public void setInfraredLampSwitch(int infraredLampSwitch) {
            this.InfraredLampSwitch = infraredLampSwitch;
        }

    }

    public static class RecordInfoClass implements Serializable {
        private List<RecordScheduleDateInfoClass> RecordScheduleDateInfo;

        public List<RecordScheduleDateInfoClass> getRecordScheduleDateInfo() {
            return RecordScheduleDateInfo;
        }

        public void setRecordScheduleDateInfo(List<RecordScheduleDateInfoClass> recordScheduleDateInfo) {
            this.RecordScheduleDateInfo = recordScheduleDateInfo;
        }

    }

    /** RecordDay entries are yyyy-MM-<hex day mask> per month. */
    public static class RecordScheduleDateInfoClass implements Serializable {
        private int ChnNum;
        private String[] RecordDay;

        public int getChnNum() {
            return ChnNum;
        }

        public void setChnNum(int chnNum) {
            this.ChnNum = chnNum;
        }

        public String[] getRecordDay() {
            return RecordDay;
        }

        public void setRecordDay(String[] recordDay) {
            this.RecordDay = recordDay;
        }

    }

    public static class FeatureBean implements Serializable {
        private boolean Live;
        private boolean Record;

        public boolean isLive() {
            return Live;
        }

        public void setLive(boolean live) {
            this.Live = live;
        }

        public boolean isRecord() {
            return Record;
        }

        public void setRecord(boolean record) {
            this.Record = record;
        }

    }

    public static class ChannelInfoClass implements Serializable {
        private String SerialNum;

        public String getSerialNum() {
            return SerialNum;
        }

        public void setSerialNum(String serialNum) {
            this.SerialNum = serialNum;
        }

    }

    public static class ChannelStatusClass implements Serializable {
        private int Signal;

        public int getSignal() {
            return Signal;
        }

        public void setSignal(int signal) {
            this.Signal = signal;
        }

    }

    public static class ChannelManagerClass implements Serializable {
        private String Operation;
        private String ChannelList;

        public String getOperation() {
            return Operation;
        }

        public void setOperation(String operation) {
            this.Operation = operation;
        }

        public String getChannelList() {
            return ChannelList;
        }

        public void setChannelList(String channelList) {
            this.ChannelList = channelList;
        }

    }

    public static class DevCoverSetting implements Serializable {
        private int ChannelNum;
        private int MaxRegion;
        private boolean Enabled;
        private List<Regions> Regions;

        public int getChannelNum() {
            return ChannelNum;
        }

        public void setChannelNum(int channelNum) {
            this.ChannelNum = channelNum;
        }

        public int getMaxRegion() {
            return MaxRegion;
        }

        public void setMaxRegion(int maxRegion) {
            this.MaxRegion = maxRegion;
        }

        public boolean isEnabled() {
            return Enabled;
        }

        public void setEnabled(boolean enabled) {
            this.Enabled = enabled;
        }

        public List<Regions> getRegions() {
            return Regions;
        }

        public void setRegions(List<Regions> regions) {
            this.Regions = regions;
        }

    }

    public static class Regions implements Serializable {
        private int RegionX;
        private int RegionY;
        private int RegionW;
        private int RegionH;
        private String RegionColor;

        public int getRegionX() {
            return RegionX;
        }

        public void setRegionX(int regionX) {
            this.RegionX = regionX;
        }

        public int getRegionY() {
            return RegionY;
        }

        public void setRegionY(int regionY) {
            this.RegionY = regionY;
        }

        public int getRegionW() {
            return RegionW;
        }

        public void setRegionW(int regionW) {
            this.RegionW = regionW;
        }

        public int getRegionH() {
            return RegionH;
        }

        public void setRegionH(int regionH) {
            this.RegionH = regionH;
        }

        public String getRegionColor() {
            return RegionColor;
        }

        public void setRegionColor(String regionColor) {
            this.RegionColor = regionColor;
        }

        public boolean equals(Regions other) {
            return other != null && RegionX == other.RegionX && RegionY == other.RegionY && RegionW == other.RegionW
                    && RegionH == other.RegionH && (RegionColor == null ? other.RegionColor == null : RegionColor.equalsIgnoreCase(other.RegionColor));
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Regions && equals((Regions) other);
        }

        @Override
        public int hashCode() {
            return ((RegionX * 31 + RegionY) * 31 + RegionW) * 31 + RegionH;
        }

    }

    public static class optClass implements Serializable {
    }

}
