/*
 * Reads the given text aloud through the shared Baidu TTS instance, once or several times, and
 * does nothing when the text is empty.
 */
package cn.quaviro.dfchatlib.push;

import android.content.Context;

import cn.quaviro.dfchatlib.util.StringUtils;
import cn.gt.ttsbaidu.BaiduTtsInitHelper;

/**
 * 描述：行业推送消息语音播报，按次数重复播放
 */
public class IndustryVoiceBroadcastUtils {

    public static void industryPlay(Context context, String content, int playNumber) {
        if (!StringUtils.isEmpty(content)) {
            // A count above 1 speaks the text that many times; 1, 0 or a negative count all fall
            // through to a single speak.
            if (playNumber > 1) {
                for (int i = 0; i < playNumber; i++) {
                    BaiduTtsInitHelper.getBaiDuTTS(context).speak(content);
                }
            } else {
                BaiduTtsInitHelper.getBaiDuTTS(context).speak(content);
            }
        }
    }
}
