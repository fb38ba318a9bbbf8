/*
 * Serializable device record. Fields with @SerializedName take server JSON keys such as nickname,
 * device_id and cameralist, while the other fields hold client-side display and connection state
 * such as item type, thumbnails, current channel and split mode. Nearly all members are plain
 * accessors. The logic is in getShareID, which turns a null id into "0", and
 * isSupportAlarmMessage, which combines the share id, temp flag, port, eseeid and affiliation. Two
 * nested enums tag the list the record came from and the kind of device.
 */
package com.app.jagles.pojo;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DeviceInfo implements Serializable
{
    /**
     * The ITEM_* values are compared against itemType. The NVR suffixes do not match their values
     * (ITEM_CARD_NVR_13 is 10, ITEM_CARD_NVR_6 is 7), so compare with the constants, not the
     * numbers in their names. All fourteen values are distinct and must stay that way.
     */
    public static final int ITEM_CARD = 0;
    public static final int ITEM_CARD_NVR_13 = 10;
    public static final int ITEM_CARD_NVR_16 = 11;
    public static final int ITEM_CARD_NVR_12 = 12;
    public static final int ITEM_CARD_NVR_9 = 9;
    public static final int ITEM_CARD_NVR_8 = 8;
    public static final int ITEM_CARD_NVR_6 = 7;
    public static final int ITEM_CARD_NVR_4 = 6;
    public static final int ITEM_CARD_GW = 21;
    public static final int ITEM_LINEAR = 1;
    public static final int ITEM_GRID = 2;
    public static final int ITEM_STAGGERED = 3;
    public static final int ITEM_DEVELOPER = 4;
    public static final int ITEM_ADD = 5;

    /**
     * Gson reads this field from the JSON key "nickname". Under Gson's default naming, fields with
     * no annotation are matched only by their own Java names.
     */
    @SerializedName("nickname")
    private String deviceName;    //设备名称
    /**
     * Held as a long, so ids above the int range are kept whole.
     */
    @SerializedName("device_id")
    private long deviceID;       //设备ID
    @SerializedName("device_user")
    private String deviceUser;    //UserName
    @SerializedName("device_password")
    private String devicePwd;    //Password
    @SerializedName("devicetype")
    private int deviceType;      //设备类型
    /**
     * There is no annotation, so JSON fills this only from a key spelled itemType; otherwise it
     * stays 0, the value of ITEM_CARD.
     */
    private int itemType;        //Item类型
    @SerializedName("system")
    private String deviceAffiliation; //设备的网络类型
    @SerializedName("share_status")
    private int shareState;     //分享状态
    @SerializedName("channel_count")
    private int channelCount;
    private String thumbPath;
    @SerializedName("serial_id")
    private String serialID;
    private int status;
    private String monopoly; //是否独占
    private String connectDescription; //连接错误描述
    private String offlineDescription;//断开错误描述

    public FromType getFromType()
    {
        return fromType;
    }

    public void setFromType(FromType fromType)
    {
        this.fromType = fromType;
    }

    /**
     * Null until setFromType is called.
     */
    private FromType fromType;
    private int ddnsMode; //连接方式
    private int messageCount; //该设备报警消息未读数量

    public boolean isNeedPreConnect()
    {
        return isNeedPreConnect;
    }

    public void setNeedPreConnect(boolean isNeedPreConnect)
    {
        this.isNeedPreConnect = isNeedPreConnect;
    }

    private boolean isNeedPreConnect;
    private String detail;
    private int currentSplitMode; // 当前的分割模式
    private int thumbResourceId;
    private boolean isCMTY;
    private String port;

    public String getPort()
    {
        return port;
    }

    public void setPort(String port)
    {
        this.port = port;
    }

    public int getChannelCount()
    {
        return channelCount;
    }

    public void setChannelCount(int channelCount)
    {
        this.channelCount = channelCount;
    }

    @SerializedName("tutkid")
    private String deviceTutkId;
    @SerializedName("eseeid")
    private String deviceEseeId;
    @SerializedName("verify")
    private String verify;
    @SerializedName("share_id")
    private String shareID;
    private String deviceConnectKey;
    /**
     * Starts at -1 where the other ints start at 0. Gson builds this class through its implicit
     * no-arg constructor, so the -1 remains when the JSON has no connectParameter key.
     */
    private int connectParameter = -1;

    /**
     * The getters return this list itself, not a copy, so a caller that edits the returned list
     * changes this record; the same holds for capabilities, cameraList, gwItemInfos and
     * thumbPaths.
     */
    private List<String> cap;
    private List<Integer> capabilities;
    private boolean enableCloudRecord;

    private int trial_status;
    private boolean isTemp;
    private long thumbUpdateTime;
    private String thumbStringSignature;

    private boolean enableSetting; // 启用设置
    /**
     * Java serialization of a DeviceInfo fails with NotSerializableException if any non-null
     * object field here, such as RemoteInfo, CameraInfo or DeviceGWItemInfo items, is not itself
     * Serializable. No serialVersionUID is declared, so adding or removing fields changes the
     * computed one, and data written before the change can no longer be read.
     */
    private RemoteInfo mRemoteInfo;
    @SerializedName("cameralist")
    private List<CameraInfo> cameraList;
    private int currentChannel;
    /**
     * Null, not Single, until setBaseDeviceType is called.
     */
    private BaseDeviceType baseDeviceType; //0,single
    private int currentUploadMode;
    private String[] thumbPaths;
    private boolean isFromAddConnect; // true: 该设备从设备添加流程进入
    private List<DeviceGWItemInfo> gwItemInfos; //网关下的设备们
    private long alertMessageTime;//设备报警时间

    /**
     * Stored in fromType; each constant's comment names its list.
     */
    public enum FromType
    {
        DeviceList,            //设备列表
        DemoList,              //demo列表
        ShakeList,             //摇一摇列表
        AlertMessageList,      //报警消息列表
        DeviceListPlayback    //设备列表-回放
    }

    public int getMessageCount()
    {
        return messageCount;
    }

    public void setMessageCount(int messageCount)
    {
        this.messageCount = messageCount;
    }

    public int getDdnsMode()
    {
        return ddnsMode;
    }

    public void setDdnsMode(int ddnsMode)
    {
        this.ddnsMode = ddnsMode;
    }

    public String getOfflineDescription()
    {
        return offlineDescription;
    }

    public void setOfflineDescription(String offlineDescription)
    {
        this.offlineDescription = offlineDescription;
    }

    public String getDetail()
    {
        return detail;
    }

    public void setDetail(String detail)
    {
        this.detail = detail;
    }

    public int getCurrentSplitMode()
    {
        return currentSplitMode;
    }

    public void setCurrentSplitMode(int currentSplitMode)
    {
        this.currentSplitMode = currentSplitMode;
    }

    public int getThumbResourceId()
    {
        return thumbResourceId;
    }

    public void setThumbResourceId(int thumbResourceId)
    {
        this.thumbResourceId = thumbResourceId;
    }

    public boolean isCMTY()
    {
        return isCMTY;
    }

    public void setCMTY(boolean CMTY)
    {
        isCMTY = CMTY;
    }

    public String getDeviceName()
    {
        return deviceName;
    }

    public void setDeviceName(String deviceName)
    {
        this.deviceName = deviceName;
    }

    public String getDeviceTutkId()
    {
        return deviceTutkId;
    }

    public void setDeviceTutkId(String deviceTutkId)
    {
        this.deviceTutkId = deviceTutkId;
    }

    public String getDeviceEseeId()
    {
        return deviceEseeId;
    }

    public void setDeviceEseeId(String deviceEseeId)
    {
        this.deviceEseeId = deviceEseeId;
    }

    public String getVerify()
    {
        return verify;
    }

    public void setVerify(String verify)
    {
        this.verify = verify;
    }

    public String getShareID()
    {
        // Callers never get null here, because a missing share_id reads as "0".
        // isSupportAlarmMessage reads the raw field instead of this getter, and it also treats
        // null as zero.
        return shareID == null ? "0" : shareID;
    }

    public void setShareID(String shareID)
    {
        this.shareID = shareID;
    }

    public String getThumbPath()
    {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath)
    {
        this.thumbPath = thumbPath;
    }

    public int getItemType()
    {
        return itemType;
    }

    public void setItemType(int itemType)
    {
        this.itemType = itemType;
    }

    public String getDeviceConnectKey()
    {
        return deviceConnectKey;
    }

    public void setDeviceConnectKey(String deviceConnectKey)
    {
        this.deviceConnectKey = deviceConnectKey;
    }

    /**
     * 连接参数
     */
    public int getConnectParameter()
    {
        return connectParameter;
    }

    public void setConnectParameter(int connectParameter)
    {
        this.connectParameter = connectParameter;
    }

    public List<String> getCap()
    {
        return cap;
    }

    public void setCap(List<String> cap)
    {
        this.cap = cap;
    }

    public List<Integer> getCapabilities()
    {
        return capabilities;
    }

    public void setCapabilities(List<Integer> capabilities)
    {
        this.capabilities = capabilities;
    }

    public boolean isEnableCloudRecord()
    {
        return enableCloudRecord;
    }

    public void setEnableCloudRecord(boolean enableCloudRecord)
    {
        this.enableCloudRecord = enableCloudRecord;
    }

    public int getTrial_status()
    {
        return trial_status;
    }

    public void setTrial_status(int trial_status)
    {
        this.trial_status = trial_status;
    }

    public boolean isTemp()
    {
        return isTemp;
    }

    public void setTemp(boolean temp)
    {
        isTemp = temp;
    }

    public int getStatus()
    {
        return status;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public String getThumbStringSignature()
    {
        return thumbStringSignature;
    }

    public void setThumbStringSignature(String thumbStringSignature)
    {
        this.thumbStringSignature = thumbStringSignature;
    }

    public long getDeviceID()
    {
        return deviceID;
    }

    public void setDeviceID(long deviceID)
    {
        this.deviceID = deviceID;
    }

    public String getDeviceUser()
    {
        return deviceUser;
    }

    public void setDeviceUser(String deviceUser)
    {
        this.deviceUser = deviceUser;
    }

    public String getDevicePwd()
    {
        return devicePwd;
    }

    public void setDevicePwd(String devicePwd)
    {
        this.devicePwd = devicePwd;
    }

    public int getDeviceType()
    {
        return deviceType;
    }

    public void setDeviceType(int deviceType)
    {
        this.deviceType = deviceType;
    }

    public String getDeviceAffiliation()
    {
        return deviceAffiliation;
    }

    public void setDeviceAffiliation(String deviceAffiliation)
    {
        this.deviceAffiliation = deviceAffiliation;
    }

    public int getShareState()
    {
        return shareState;
    }

    public void setShareState(int shareState)
    {
        this.shareState = shareState;
    }

    public String getSerialID()
    {
        return serialID;
    }

    public void setSerialID(String serialID)
    {
        this.serialID = serialID;
    }

    public String getConnectDescription()
    {
        return connectDescription;
    }

    public void setConnectDescription(String connectDescription)
    {
        this.connectDescription = connectDescription;
    }

    public List<CameraInfo> getCameraList()
    {
        return cameraList;
    }

    public void setCameraList(List<CameraInfo> cameraList)
    {
        this.cameraList = cameraList;
    }

    public BaseDeviceType getBaseDeviceType()
    {
        return baseDeviceType;
    }

    public void setBaseDeviceType(BaseDeviceType baseDeviceType)
    {
        this.baseDeviceType = baseDeviceType;
    }

    public int getCurrentChannel()
    {
        return currentChannel;
    }

    public void setCurrentChannel(int currentChannel)
    {
        this.currentChannel = currentChannel;
    }

    public boolean isEnableSetting()
    {
        return enableSetting;
    }

    public void setEnableSetting(boolean enableSetting)
    {
        this.enableSetting = enableSetting;
    }

    public int getCurrentUploadMode()
    {
        return currentUploadMode;
    }

    public void setCurrentUploadMode(int currentUploadMode)
    {
        this.currentUploadMode = currentUploadMode;
    }

    public String getMonopoly()
    {
        return monopoly;
    }

    public void setMonopoly(String monopoly)
    {
        this.monopoly = monopoly;
    }

    public long getThumbUpdateTime()
    {
        return thumbUpdateTime;

    }

    public void setThumbUpdateTime(long thumbUpdateTime)
    {
        this.thumbUpdateTime = thumbUpdateTime;
    }

    public String[] getThumbPaths()
    {
        return thumbPaths;
    }

    public void setThumbPaths(String[] thumbPaths)
    {
        this.thumbPaths = thumbPaths;
    }

    public boolean isFromAddConnect()
    {
        return isFromAddConnect;
    }

    public void setFromAddConnect(boolean fromAddConnect)
    {
        isFromAddConnect = fromAddConnect;
    }

    public List<DeviceGWItemInfo> getGwItemInfos()
    {
        return gwItemInfos;
    }

    public void setGwItemInfos(List<DeviceGWItemInfo> gwItemInfos)
    {
        this.gwItemInfos = gwItemInfos;
    }

    public long getAlertMessageTime()
    {
        return alertMessageTime;
    }

    public void setAlertMessageTime(long alertMessageTime)
    {
        this.alertMessageTime = alertMessageTime;
    }

    public RemoteInfo getRemoteInfo()
    {
        return mRemoteInfo;
    }

    public void setRemoteInfo(RemoteInfo remoteInfo)
    {
        this.mRemoteInfo = remoteInfo;
    }

    /**
     * True only when all five checks pass: share id is zero, not temp, port is null or empty,
     * eseeid is present, and isFromTutkSystem is true. For example, shareID null, isTemp false,
     * port "", eseeid "123" and system null gives true, while shareID "12" gives false.
     */
    public boolean isSupportAlarmMessage()
    {
        long shareIdLong = 0L;

        // Long.parseLong throws NumberFormatException for null or non-numeric text such as "abc".
        // The catch leaves shareIdLong at 0, so such ids pass the share check the same way "0"
        // does.
        try
        {
            shareIdLong = Long.parseLong(shareID);
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
        }

        return shareIdLong == 0L && !isTemp && TextUtils.isEmpty(port) && deviceEseeId != null && isFromTutkSystem();
    }

    public boolean isFromTutkSystem()
    {
        // True when the affiliation is null or differs from "TUTK". The match is case-sensitive,
        // so only the exact text "TUTK" gives false and "tutk" gives true.
        return deviceAffiliation == null || !deviceAffiliation.equals("TUTK");
    }

    /**
     * Stored in baseDeviceType.
     */
    public enum BaseDeviceType
    {
        Single,
        Gateway,
        NVR,
        Group
    }
}
