/*
 * Groups two lists, one of DictionariesBean entries and one of VoiceSettingBean entries, each a
 * flat bean of private fields with getters and setters. Both list fields start as null. Each
 * setter stores the list it is given and each getter returns that same object, so the caller and
 * the bean share one list.
 */
package com.gt.magicbox.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this object walks into both lists. The list objects and every element in
 * them must therefore be Serializable, which is why both nested classes implement it.
 */
public class MessageVoiceBean implements Serializable {

    private List<DictionariesBean> dictionaries;

    private List<VoiceSettingBean> voiceSetting;

    public List<VoiceSettingBean> getVoiceSetting() {
        return voiceSetting;
    }

    public void setVoiceSetting(List<VoiceSettingBean> voiceSetting) {
        this.voiceSetting = voiceSetting;
    }

    public List<DictionariesBean> getDictionaries() {
        return dictionaries;
    }

    public void setDictionaries(List<DictionariesBean> dictionaries) {
        this.dictionaries = dictionaries;
    }

    /**
     * Static nested, so entries can be created and deserialized without an enclosing
     * MessageVoiceBean instance.
     */
    public static class DictionariesBean implements Serializable {
        /**
         * projectTag and oemId are ints that read 0 when absent, while the other four fields are
         * Strings that stay null.
         */
        private int projectTag;
        private String projectDesc;
        private String projectIntroduction;
        private String logoUrl;
        private int oemId;
        private String erpModel;

        public int getProjectTag() {
            return projectTag;
        }

        public void setProjectTag(int projectTag) {
            this.projectTag = projectTag;
        }

        public String getProjectDesc() {
            return projectDesc;
        }

        public void setProjectDesc(String projectDesc) {
            this.projectDesc = projectDesc;
        }

        public String getProjectIntroduction() {
            return projectIntroduction;
        }

        public void setProjectIntroduction(String projectIntroduction) {
            this.projectIntroduction = projectIntroduction;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public int getOemId() {
            return oemId;
        }

        public void setOemId(int oemId) {
            this.oemId = oemId;
        }

        public String getErpModel() {
            return erpModel;
        }

        public void setErpModel(String erpModel) {
            this.erpModel = erpModel;
        }
    }

    /**
     * As in DictionariesBean, every field is independent of the others. isVoice and playFrequency
     * are raw ints that read 0 when unset, and nothing here checks their range.
     */
    public static class VoiceSettingBean implements Serializable {
        private String templateDemo;
        private String templateTitle;
        private String templateId;
        private int projectTag;
        private int isVoice;
        private int playFrequency;

        /**
         * templateDemo, templateTitle and templateId are Strings left null when unset, so readers
         * of these getters must handle null.
         */
        public String getTemplateDemo() {
            return templateDemo;
        }

        public void setTemplateDemo(String templateDemo) {
            this.templateDemo = templateDemo;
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

        public int getProjectTag() {
            return projectTag;
        }

        public void setProjectTag(int projectTag) {
            this.projectTag = projectTag;
        }

        public int getIsVoice() {
            return isVoice;
        }

        public void setIsVoice(int isVoice) {
            this.isVoice = isVoice;
        }

        public int getPlayFrequency() {
            return playFrequency;
        }

        public void setPlayFrequency(int playFrequency) {
            this.playFrequency = playFrequency;
        }
    }
}
