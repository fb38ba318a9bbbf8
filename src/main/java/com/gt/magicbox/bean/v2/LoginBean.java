/*
 * Plain holder for login result fields checkType, uId, zhuBusId, uName and uType, all int except
 * uName, with no logic beyond getters and setters; the ints read 0 and the name null until set.
 */
package com.gt.magicbox.bean.v2;

/**
 * 登录返回的实体类
 */

public class LoginBean {

	private int checkType;
	private int uId;
	private int zhuBusId;
	private String uName;
	private int uType;

	public int getCheckType() {
		return checkType;
	}

	public void setCheckType(int checkType) {
		this.checkType = checkType;
	}

	public int getUId() {
		return uId;
	}

	public void setUId(int uId) {
		this.uId = uId;
	}

	public int getZhuBusId() {
		return zhuBusId;
	}

	public void setZhuBusId(int zhuBusId) {
		this.zhuBusId = zhuBusId;
	}

	public String getUName() {
		return uName;
	}

	public void setUName(String uName) {
		this.uName = uName;
	}

	public int getUType() {
		return uType;
	}

	public void setUType(int uType) {
		this.uType = uType;
	}


}
