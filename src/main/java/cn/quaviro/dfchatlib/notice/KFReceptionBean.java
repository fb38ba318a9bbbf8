/*
 * Describes one change in customer-service reception: an action code from the eight constants plus
 * whatever payload that action uses. Each constructor fills only its own payload (a queue count, a
 * message or a flag) and leaves the other fields at their defaults of 0, null or false. The
 * boolean constructor also copies the flag into the reception state when the action is
 * RECEPTION_CHANGE.
 */
package cn.quaviro.dfchatlib.notice;

public class KFReceptionBean {

    public static final int RECEPTION_LESS = 0x0;//接手前
    public static final int RECEPTION_LINE_UP = 0x01;//排队通知
    public static final int RECEPTION_PASS_ON = 0x02;//转接
    public static final int RECEPTION_LINE_UP_PASS_ON_INFO = 0x03;//发送知心内容
    public static final int RECEPTION_OVER_TIME = 0x04;//长时间未对话
    public static final int RECEPTION_KE_FU_CHANGE = 0x05;//客服状态改变
    public static final int RECEPTION_CHANGE = 0x06;//接手状态改变
    public static final int RECEPTION_MINE_EVENT = 0x07;


    private boolean receptionState;//接手状态
    private int receptionAction;//改变行为
    /**
     * Zero unless the (int, int) constructor or setNum sets it.
     */
    private int num;//队列数量
    private String message;
    private boolean isKeFu;//客服收到的转接通知


    public KFReceptionBean(int receptionAction) {
        this.receptionAction = receptionAction;
    }


    public KFReceptionBean(int receptionAction, int num) {
        this.receptionAction = receptionAction;
        this.num = num;
    }

    public KFReceptionBean(int receptionAction, String message) {
        this.receptionAction = receptionAction;
        this.message = message;
    }

    /**
     * For RECEPTION_CHANGE the flag doubles as the new reception state and fills both fields. For
     * example, (RECEPTION_CHANGE, true) gives receptionState true, while (RECEPTION_PASS_ON, true)
     * sets only isKeFu and leaves receptionState false.
     */
    public KFReceptionBean(int receptionAction, boolean isKeFu) {
        this.receptionAction = receptionAction;
        this.isKeFu = isKeFu;
        if (receptionAction == RECEPTION_CHANGE) {
            receptionState = isKeFu;
        }
    }


    public int getReceptionAction() {
        return receptionAction;
    }

    public void setReceptionAction(int receptionAction) {
        this.receptionAction = receptionAction;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean getKeFu() {
        return isKeFu;
    }

    public void setKeFu(boolean keFu) {
        isKeFu = keFu;
    }

    public boolean getReceptionState() {
        return receptionState;
    }

    public void setReceptionState(boolean receptionState) {
        this.receptionState = receptionState;
    }
}
