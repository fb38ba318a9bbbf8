/*
 * Carries a byte code plus a fixed English message chosen from that code. The byte constructor
 * keeps the given code. The String constructor discards the text and sorts it into
 * NO_SUPPORT_ERROR or SERVICE_NOT_AVAILABLE using BaseException.isNoSupportMessage.
 */
package com.pax.api.collector;

import com.pax.api.BaseException;

public class DeviceUsageException extends Exception {
	private static final long serialVersionUID = 0x1L;
	public static final byte SERVICE_NOT_AVAILABLE = 0x1;
	public static final byte ERR_INVALID_ARGUMENT = 0x62;
	public static final byte NO_SUPPORT_ERROR = 0x64;
	/**
	 * The String constructor sets this to match the message it chose, either
	 * NO_SUPPORT_ERROR or SERVICE_NOT_AVAILABLE.
	 */
	public byte exceptionCode = NO_SUPPORT_ERROR;

	/**
	 * A code outside the switch keeps its value but gets an empty message; for example, code 5
	 * gives exceptionCode 5 and message "".
	 */
	public DeviceUsageException(byte code) {
		super(searchMessage(code));
		this.exceptionCode = code;
	}

	public DeviceUsageException(String msg) {
		super(searchMessage(msg));
		if (BaseException.isNoSupportMessage(msg)) {
			this.exceptionCode = NO_SUPPORT_ERROR;
		} else {
			this.exceptionCode = SERVICE_NOT_AVAILABLE;
		}
	}

	/**
	 * Maps any message to one of the two codes, so the original text never reaches getMessage.
	 */
	private static String searchMessage(String msg) {
		return searchMessage(BaseException.isNoSupportMessage(msg) ? NO_SUPPORT_ERROR
				: SERVICE_NOT_AVAILABLE);
	}

	private static String searchMessage(byte code) {
		String message = "";
		switch (code) {
		case SERVICE_NOT_AVAILABLE:
			message = "Service not available";
			break;
		case ERR_INVALID_ARGUMENT:
			message = "Parameter invalid";
			break;
		case NO_SUPPORT_ERROR:
			message = "Not Support for this device";
			break;
		}
		return message;
	}
}
