// Stand-in for the Newpos NFC SDK (com.newpostech.sdk.nfc) Logutils: logs through android.util.Log.
package com.newpostech.sdk.nfc;

import android.util.Log;

public class Logutils {
    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
