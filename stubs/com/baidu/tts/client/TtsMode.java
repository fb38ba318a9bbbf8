// Stand-in for the Baidu speech SDK's TtsMode (online or offline synthesis).
package com.baidu.tts.client;

public enum TtsMode {
    ONLINE
}
