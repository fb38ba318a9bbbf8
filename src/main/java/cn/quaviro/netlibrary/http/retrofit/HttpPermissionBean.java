/*
 * Gathers device and app state once, in the constructor, from AppUtils and BaseDeviceInfo.
 * HttpInterceptorUtils builds one per request, serialises it with fastjson, and sends it as the
 * permission header. type is fixed to "Android" and oem comes from the caller. Setters let any
 * value be overridden after construction, before serialisation.
 */
package cn.quaviro.netlibrary.http.retrofit;

import android.content.Context;

import cn.quaviro.netlibrary.utils.AppUtils;

import com.gt.baselib.utils.BaseDeviceInfo;

public class HttpPermissionBean {

    private String type;                //系统号，如Android
    private String sysVersion;          //系统版本，如11
    private int eqType;                 //设备类型，如2
    private int oem;                    //运营类型
    private String appVersion;          //版本号
    private int network;                //网络类型
    private String device;              //设备名称，如华为WAS-AL00
    private String eqCode;              //设备号
    private String experiencePhone;     //体验帐号

    /**
     * Every value is captured here and not refreshed later, so an instance reflects the device at
     * the moment it is built.
     */
    public HttpPermissionBean(Context context, int oem) {
        super();
        this.oem = oem;
        this.type = "Android";
        this.eqType = AppUtils.getEqType();
        this.sysVersion = AppUtils.getSystemVersion();
        // String.valueOf turns the version into text; if it is a null reference, the text becomes
        // "null".
        this.appVersion = String.valueOf(AppUtils.getVersionName(context));
        this.network = AppUtils.getNetworkState(context);
        // Brand and model are joined with one space, so "HUAWEI" and "WAS-AL00" give "HUAWEI
        // WAS-AL00". replaceBlank in the interceptor removes that space again in the header.
        device = AppUtils.getDeviceBrand() + " " + AppUtils.getSystemModel();
        eqCode = BaseDeviceInfo.getDeviceUniqueID(context); //设备唯一标识
        experiencePhone = AppUtils.getExperiencePhone();    //体验帐号
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSysVersion() {
        return sysVersion;
    }

    public void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
    }

    public int getEqType() {
        return eqType;
    }

    public void setEqType(int eqType) {
        this.eqType = eqType;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * fastjson reads getters like this one to name the JSON keys, so renaming a getter changes the
     * header's keys.
     */
    public int getOem() {
        return oem;
    }

    public void setOem(int oem) {
        this.oem = oem;
    }

    public int getNetwork() {
        return network;
    }

    public void setNetwork(int network) {
        this.network = network;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getEqCode() {
        return eqCode;
    }

    public void setEqCode(String eqCode) {
        this.eqCode = eqCode;
    }

    public String getExperiencePhone() {
        return experiencePhone;
    }

    public void setExperiencePhone(String experiencePhone) {
        this.experiencePhone = experiencePhone;
    }
}
