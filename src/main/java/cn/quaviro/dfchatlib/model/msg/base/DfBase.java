package cn.quaviro.dfchatlib.model.msg.base;

/**
 * 发消息所需要的参数
 */
public class DfBase {
    /**
     * 昵称，用于显示在UI上
     */
    private String  nameAtTheTime;
}
