/*
 * Holds push settings as a list of SettingListBean groups, each pairing one DictionaryBean with a
 * list of MessageSettingBean entries. DictionaryBean carries descriptive and identifying data for
 * a project. Each MessageSettingBean holds a receive flag for one message template. All three
 * nested types are static, so they can be created on their own. Every list and object field starts
 * null and is kept by reference, with no copying or validation in any setter.
 */
package cn.quaviro.netlibrary.http.bean.obtain;

import java.util.List;

public class PushVoiceSettingObtain {

    /**
     * Null until set; the setter keeps the caller's list object, so the getter returns that same
     * list.
     */
    private List<SettingListBean> settingList;

    public List<SettingListBean> getSettingList() {
        return settingList;
    }

    public void setSettingList(List<SettingListBean> settingList) {
        this.settingList = settingList;
    }

    /**
     * Both DictionaryBean and MessageSettingBean have a projectTag field, and nothing here checks
     * that the dictionary's value matches those in messageSetting.
     */
    public static class SettingListBean {

        private DictionaryBean dictionary;
        private List<MessageSettingBean> messageSetting;

        public DictionaryBean getDictionary() {
            return dictionary;
        }

        public void setDictionary(DictionaryBean dictionary) {
            this.dictionary = dictionary;
        }

        public List<MessageSettingBean> getMessageSetting() {
            return messageSetting;
        }

        public void setMessageSetting(List<MessageSettingBean> messageSetting) {
            this.messageSetting = messageSetting;
        }

        /**
         * Plain holder: primitive int fields read 0 when absent, and String fields read null.
         */
        public static class DictionaryBean {

            private int erpModel;
            private int isShow;
            private String logoUrl;
            private int oemId;
            private String projectDesc;
            private String projectIntroduction;
            /**
             * Stored and returned as a plain String with no masking, so whatever is set here can
             * be read back through getSecretKey.
             */
            private String secretKey;
            private int projectTag;
            private String appId;

            public String getProjectIntroduction() {
                return projectIntroduction;
            }

            public void setProjectIntroduction(String projectIntroduction) {
                this.projectIntroduction = projectIntroduction;
            }

            public String getSecretKey() {
                return secretKey;
            }

            public void setSecretKey(String secretKey) {
                this.secretKey = secretKey;
            }

            public int getProjectTag() {
                return projectTag;
            }

            public void setProjectTag(int projectTag) {
                this.projectTag = projectTag;
            }

            public String getAppId() {
                return appId;
            }

            public void setAppId(String appId) {
                this.appId = appId;
            }

            public String getProjectDesc() {
                return projectDesc;
            }

            public void setProjectDesc(String projectDesc) {
                this.projectDesc = projectDesc;
            }

            public int getOemId() {
                return oemId;
            }

            public void setOemId(int oemId) {
                this.oemId = oemId;
            }

            public int getErpModel() {
                return erpModel;
            }

            public void setErpModel(int erpModel) {
                this.erpModel = erpModel;
            }

            public String getLogoUrl() {
                return logoUrl;
            }

            public void setLogoUrl(String logoUrl) {
                this.logoUrl = logoUrl;
            }

            public int getIsShow() {
                return isShow;
            }

            public void setIsShow(int isShow) {
                this.isShow = isShow;
            }
        }

        /**
         * One template entry. isReceive is a plain int with no range check, and it reads 0 if
         * never set.
         */
        public static class MessageSettingBean {

            private int projectTag;
            private int isReceive;
            private String templateTitle;
            /**
             * A String, so an absent id reads null rather than 0.
             */
            private String templateId;

            public int getProjectTag() {
                return projectTag;
            }

            public void setProjectTag(int projectTag) {
                this.projectTag = projectTag;
            }

            public int getIsReceive() {
                return isReceive;
            }

            public void setIsReceive(int isReceive) {
                this.isReceive = isReceive;
            }

            public String getTemplateTitle() {
                return templateTitle;
            }

            public void setTemplateTitle(String templateTitle) {
                this.templateTitle = templateTitle;
            }

            public String getTemplateId() {
                return templateId;
            }

            public void setTemplateId(String templateId) {
                this.templateId = templateId;
            }
        }
    }
}
