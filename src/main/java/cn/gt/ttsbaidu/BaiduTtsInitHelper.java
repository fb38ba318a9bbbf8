package cn.gt.ttsbaidu;

import android.content.Context;

import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.TtsMode;

/**
 * The app's text-to-speech: one speech synthesizer, set up on first use (the app does it at start), that
 * speaks order and message announcements.
 */
public class BaiduTtsInitHelper {
    /** The standard female voice at full volume. */
    private static final String SPEAKER = "0";
    private static final String VOLUME = "15";
    private static SpeechSynthesizer synthesizer;

    public static void init(Context context) {
        getBaiDuTTS(context);
    }

    public static synchronized SpeechSynthesizer getBaiDuTTS(Context context) {
        if (synthesizer == null) {
            SpeechSynthesizer tts = SpeechSynthesizer.getInstance();
            tts.setContext(context.getApplicationContext());
            tts.setParam(SpeechSynthesizer.PARAM_SPEAKER, SPEAKER);
            tts.setParam(SpeechSynthesizer.PARAM_VOLUME, VOLUME);
            tts.initTts(TtsMode.ONLINE);
            synthesizer = tts;
        }
        return synthesizer;
    }
}
