/*
 * Wraps a single int queue count, which reads 0 until setLineUpNum is called.
 */
package cn.quaviro.dfchatlib.model.msg;

/**
 * 粉丝排队消息
 */
public class KFLineUp {

    private int lineUpNum;//排队人数

    public int getLineUpNum() {
        return lineUpNum;
    }

    public void setLineUpNum(int lineUpNum) {
        this.lineUpNum = lineUpNum;
    }
}
