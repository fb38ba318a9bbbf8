/*
 * Holds descriptive text, a logo URL and several integer settings for one entry. They are exposed
 * through plain getters and setters with no checks.
 */
package cn.quaviro.netlibrary.http.bean.obtain;

public class IndustryBeanObtain {

    private String projectDesc;
    private String logoUrl;
    private int erpModel;
    private int projectTag;
    private int isShow;
    /**
     * The initializer makes a fresh object start at 1, the not-enabled value, rather than the int
     * default of 0. Any int, including values other than 1 and 2, can still be set.
     */
    private int offlineNotice = 1;//1.不开启消息免打扰 2.开启消息免打扰


    public String getProjectDesc() {
        return projectDesc;
    }

    public void setProjectDesc(String projectDesc) {
        this.projectDesc = projectDesc;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public int getErpModel() {
        return erpModel;
    }

    public void setErpModel(int erpModel) {
        this.erpModel = erpModel;
    }

    public int getProjectTag() {
        return projectTag;
    }

    public void setProjectTag(int projectTag) {
        this.projectTag = projectTag;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public int getOfflineNotice() {
        return offlineNotice;
    }

    public void setOfflineNotice(int offlineNotice) {
        this.offlineNotice = offlineNotice;
    }
}
