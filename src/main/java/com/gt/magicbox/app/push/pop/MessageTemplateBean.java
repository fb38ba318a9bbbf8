package com.gt.magicbox.app.push.pop;

/**
 * 推送消息模板（筛选的主题），templateId 为空表示全部
 */
public class MessageTemplateBean {
    private String templateTitle;
    private String templateId;

    public MessageTemplateBean(String templateTitle, String templateId) {
        this.templateTitle = templateTitle;
        this.templateId = templateId;
    }

    public String getTemplateTitle() {
        return templateTitle;
    }

    public String getTemplateId() {
        return templateId;
    }
}
