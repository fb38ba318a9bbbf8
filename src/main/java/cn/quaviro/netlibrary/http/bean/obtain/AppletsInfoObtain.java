package cn.quaviro.netlibrary.http.bean.obtain;

/** The installable package of an applet. */
public class AppletsInfoObtain {
    private String apkUrl;
    private String remarks;
    private int appVersionCode;

    public String getApkUrl() {
        return apkUrl;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }
}
