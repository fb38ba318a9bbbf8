package cn.quaviro.dfchatlib.ui.impl;

/**
 * 语言转文字
 */

public interface OnVoiceTranslateListener {
    /**
     * text may be empty, and callers must handle an empty string.
     */
    void call(String text);
}
