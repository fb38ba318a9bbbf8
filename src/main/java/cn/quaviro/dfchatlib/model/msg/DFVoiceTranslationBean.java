package cn.quaviro.dfchatlib.model.msg;

/**
 * Payload of a voice message's text translation.
 */
public class DFVoiceTranslationBean {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
