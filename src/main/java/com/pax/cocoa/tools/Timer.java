/*
 * Pauses the calling thread for the given milliseconds; an interruption is logged and swallowed
 * rather than thrown.
 */
package com.pax.cocoa.tools;

import android.util.Log;

import java.util.concurrent.TimeUnit;

public class Timer {
    public static void delay(int millisecond) {
        // Zero skips the sleep call entirely.
        if(millisecond != 0) {
            try {
                TimeUnit.MILLISECONDS.sleep(millisecond);
            } catch (InterruptedException e) {
                Log.e("", String.valueOf(e.getMessage()));
            }
        }
    }
}
