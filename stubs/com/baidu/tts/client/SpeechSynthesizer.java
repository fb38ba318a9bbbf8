// Stand-in for the Baidu speech SDK's SpeechSynthesizer (an online text-to-speech service): keeps what it
// was asked to speak, in order, and speaks nothing.
package com.baidu.tts.client;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpeechSynthesizer {
    public static final String PARAM_SPEAKER = "per";
    public static final String PARAM_VOLUME = "vol";
    private static final SpeechSynthesizer INSTANCE = new SpeechSynthesizer();
    private final List<String> spoken = Collections.synchronizedList(new ArrayList<String>());
    private final Map<String, String> params = new HashMap<>();
    private Context context;
    private boolean initialized;

    public static SpeechSynthesizer getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public int setParam(String key, String value) {
        params.put(key, value);
        return 0;
    }

    public int initTts(TtsMode mode) {
        initialized = context != null;
        return initialized ? 0 : -1;
    }

    /** 0 when the text was taken, -1 before initTts. */
    public int speak(String text) {
        if (!initialized) {
            return -1;
        }
        spoken.add(text);
        return 0;
    }

    /** What it was asked to speak, oldest first. */
    public List<String> getSpoken() {
        return new ArrayList<>(spoken);
    }
}
