// Stand-in for the ChinaPnR payment SDK's command result (vendor SDK): a code and a message.
package com.chinapnr.android.supaysdk.core;

public class CommandResult {
    private final int code;
    private final String message;

    public CommandResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
