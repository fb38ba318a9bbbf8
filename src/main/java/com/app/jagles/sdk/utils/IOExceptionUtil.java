package com.app.jagles.sdk.utils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/** A short code for a network failure shown next to its message: -2 unknown host, -1 none. */
public class IOExceptionUtil {

    public static int getPromptCode(IOException e) {
        if (e instanceof UnknownHostException) {
            return -2;
        }
        if (e instanceof SocketTimeoutException) {
            return 1;
        }
        if (e instanceof ConnectException) {
            return 2;
        }
        return -1;
    }
}
