/*
 * Carries one message-extras string through a plain getter and setter.
 */
package com.gt.magicbox.bean;

public class ExtraMsgBean {

	private String messageExtras;

	public String getMessageExtras() {
		return messageExtras;
	}

	public void setMessageExtras(String messageExtras) {
		this.messageExtras = messageExtras;
	}

}
