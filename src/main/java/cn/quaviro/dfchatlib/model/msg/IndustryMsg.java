/*
 * Groups the fields of one industry notification: titles and body, an optional template, a jump
 * target, extra parameters, an audience list, a badge count, an alert flag and voice playback
 * settings. Every field has a plain getter and setter with no checks. So numeric flags such as
 * isAlert, isUseTemplate and platform accept any int and read 0 when never set, while the Strings
 * and the audience list read null.
 */
package cn.quaviro.dfchatlib.model.msg;

import java.util.List;

public class IndustryMsg{

	/**
	 * This is a primitive int, so an unset badge reads 0 rather than absent.
	 */
	private int badge; //通知角标
	private long busId; //商家行业类目
	private String extrasParam; //消息附加参数
	private String informContent; //消息体内容
	private String informTitle; //消息提醒体标题
	private int isAlert; //消息是否提醒
	/**
	 * The flag is an int rather than a boolean, so values other than 0 and 1 are stored unchanged.
	 */
	private int isUseTemplate; //是否使用模板：0 不是 1 是
	private String messageExtras; //消息Extras
	private long messageId; //消息id
	private String messageTitle; //消息标题-推送参数
	/**
	 * The default is 0, which matches neither listed platform value until setPlatform assigns one.
	 */
	private int platform; //1:fans  2:staff
	private int projectTag; //投放键值标记
	private String target; //消息跳转链接
	private List<String> audience; //业务用户着队列
	private String templateId; //模板id
	private String voiceContent;//语音内容
	/**
	 * This is a primitive int, so an unset play count reads 0.
	 */
	private int playFrequency;  //语音播报次数


	public int getBadge() {
		return badge;
	}

	public void setBadge(int badge) {
		this.badge = badge;
	}

	public long getBusId() {
		return busId;
	}

	public void setBusId(long busId) {
		this.busId = busId;
	}

	public String getExtrasParam() {
		return extrasParam;
	}

	public void setExtrasParam(String extrasParam) {
		this.extrasParam = extrasParam;
	}

	public String getInformContent() {
		return informContent;
	}

	public void setInformContent(String informContent) {
		this.informContent = informContent;
	}

	public String getInformTitle() {
		return informTitle;
	}

	public void setInformTitle(String informTitle) {
		this.informTitle = informTitle;
	}

	public int getIsAlert() {
		return isAlert;
	}

	public void setIsAlert(int isAlert) {
		this.isAlert = isAlert;
	}

	public int getIsUseTemplate() {
		return isUseTemplate;
	}

	public void setIsUseTemplate(int isUseTemplate) {
		this.isUseTemplate = isUseTemplate;
	}

	public long getMessageId() {
		return messageId;
	}

	public void setMessageId(long messageId) {
		this.messageId = messageId;
	}

	public String getMessageExtras() {
		return messageExtras;
	}

	public void setMessageExtras(String messageExtras) {
		this.messageExtras = messageExtras;
	}

	public String getMessageTitle() {
		return messageTitle;
	}

	public void setMessageTitle(String messageTitle) {
		this.messageTitle = messageTitle;
	}

	public int getPlatform() {
		return platform;
	}

	public void setPlatform(int platform) {
		this.platform = platform;
	}

	public int getProjectTag() {
		return projectTag;
	}

	public void setProjectTag(int projectTag) {
		this.projectTag = projectTag;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public List<String> getAudience() {
		return audience;
	}

	/**
	 * The setter keeps the caller's list reference as is, with no copy, so edits to that list
	 * after the call change this message's audience.
	 */
	public void setAudience(List<String> audience) {
		this.audience = audience;
	}

	public String getTemplateId() {
		return templateId;
	}

	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}

	public String getVoiceContent() {
		return voiceContent;
	}

	public void setVoiceContent(String voiceContent) {
		this.voiceContent = voiceContent;
	}

	public int getPlayFrequency() {
		return playFrequency;
	}

	public void setPlayFrequency(int playFrequency) {
		this.playFrequency = playFrequency;
	}
}
