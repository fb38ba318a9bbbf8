/*
 * Exception for PukManager that carries a numeric PUK result code and a readable message. The int
 * constructor looks up a fixed English message for the code, and the (int, String) form keeps the
 * given text. The String form is used for I/O failures. It replaces the text with a fixed message
 * and sets code 100 when BaseException.isNoSupportMessage matches. Otherwise it keeps the default
 * 99.
 */
package com.pax.api;

public class PukException extends Exception {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Defaults to CONN_ERROR, which is why the String constructor yields 99 unless the text marks
	 * an unsupported device.
	 */
	public int exceptionCode = CONN_ERROR;
	
	/** 不支持该接口 */
	public static final byte NO_SUPPORT_ERROR = 100;
	/** 设备IO异常 */
	public static final int CONN_ERROR = 99;
	/** PUK参数错误 */
	public static final int PUK_RET_PARAM_ERR =  -1;
	/** PUK无效 */
	public static final int PUK_RET_NULL_ERR =  -2;
	/** PUK签名错误 */
	public static final int PUK_RET_SIG_ERR =  -3;
	/** PUK写入出错 */
	public static final int PUK_RET_WRITE_ERR =  -4;
	/** PUK等级错误 */
	public static final int PUK_RET_LEVEL_ERR =  -5;
	/** PUK不支持 */
	public static final int PUK_RET_NO_SUPPORT_ERR =  -6;
	/** PUK签名过期错误 */
	public static final int PUK_RET_SIG_EXPIRATION_ERR =  -7;
	/** PUK1过期错误 */
	public static final int PUK_RET_PUK1_EXPIRATION_ERR =  -8;
	/** PUK2过期错误 */
	public static final int PUK_RET_PUK2_EXPIRATION_ERR =  -9;
	/** PUK3过期错误 */
	public static final int PUK_RET_PUK3_EXPIRATION_ERR =  -10;
	/** PUK签名类型错误 */
	public static final int PUK_RET_SIG_TYPE_ERR =  -11;
	
	public PukException(int code) {
		super(searchMessage(code));
		exceptionCode = code;
	}
	
	public PukException(int code, String detailMessage) {
		super(detailMessage);
		exceptionCode = code;
	}

	public PukException(String detailMessage) {
		super(searchMessage(detailMessage));
		if (BaseException.isNoSupportMessage(detailMessage)) {
			exceptionCode = NO_SUPPORT_ERROR;
		}
	}
	
	/**
	 * Codes without a case fall back to their decimal text, so -12 gives "-12".
	 */
	private static String searchMessage(int code) {
		String str = "" + code;
		switch (code) {
		case CONN_ERROR:
			str = "RPC I/O error";
			break;
		case NO_SUPPORT_ERROR:
			str = "Not Support for this device";
			break;
		case PUK_RET_PARAM_ERR:
			str = "Invalid param";
			break;
		case PUK_RET_NULL_ERR:
			str = "PUK is invalid";
			break;
		case PUK_RET_SIG_ERR:
			str = "PUK signature error";
			break;
		case PUK_RET_WRITE_ERR:
			str = "PUK write error";
			break;
		case PUK_RET_LEVEL_ERR:
			str = "PUK level error";
			break;
		case PUK_RET_NO_SUPPORT_ERR:
			str = "PUK not support error";
			break;
		case PUK_RET_SIG_EXPIRATION_ERR:
			str = "PUK signature expiration error";
			break;
		case PUK_RET_PUK1_EXPIRATION_ERR:
			str = "PUK1 expiration error";
			break;
		case PUK_RET_PUK2_EXPIRATION_ERR:
			str = "PUK2 expiration error";
			break;
		case PUK_RET_PUK3_EXPIRATION_ERR:
			str = "PUK3 expiration error";
			break;
		case PUK_RET_SIG_TYPE_ERR:
			str = "PUK signature type error";
			break;
		default:
			break;
		}
		return str;
	}
	
	/**
	 * Reduces the text to one of only two codes, 100 or 99, and returns that code's fixed message.
	 */
	private static String searchMessage(String detailMessage) {
		int code = CONN_ERROR;
		if (BaseException.isNoSupportMessage(detailMessage)) {
			code = NO_SUPPORT_ERROR;
		}
		return searchMessage(code);
	}
}
