package cn.quaviro.dfchatlib.model.msg;

/**
 * 粉丝端欢迎语消息、排队消息、下班提醒消息
 */
public class FansHomeWelcomeLineUpOffWork {
}
