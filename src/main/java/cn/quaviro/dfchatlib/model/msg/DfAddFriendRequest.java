/*
 * Carries one friend request: the requester's id, avatar URL and nickname, the request note, the
 * account being asked, and a remark name for that account. It is a mutable holder with one getter
 * and one setter per field, and it does no checks, so every String stays null until its setter is
 * called.
 */
package cn.quaviro.dfchatlib.model.msg;

public class DfAddFriendRequest {
    /**
     * 好友请求附加信息
     */
    private String requestMsg;
    /**
     * 添加好友拥有者
     */
    private String addResponser;
    /**
     * 好友请求者
     */
    private String addRequester;
    /**
     * 好友请求者头像
     */
    private String requestHeaderUrl;
    /**
     * This is the only field without a doc comment; it reads null until setResponserRemarkName is
     * called.
     */
    private String responserRemarkName;
    /**
     * 好友请求者昵称
     */
    private String requestNickName;

    public String getAddResponser() {
        return addResponser;
    }

    public void setAddResponser(String addResponser) {
        this.addResponser = addResponser;
    }

    public String getResponserRemarkName() {
        return responserRemarkName;
    }

    public void setResponserRemarkName(String responserRemarkName) {
        this.responserRemarkName = responserRemarkName;
    }

    public String getAddRequester() {
        return addRequester;
    }

    public void setAddRequester(String addRequester) {
        this.addRequester = addRequester;
    }

    public String getRequestHeaderUrl() {
        return requestHeaderUrl;
    }

    public void setRequestHeaderUrl(String requestHeaderUrl) {
        this.requestHeaderUrl = requestHeaderUrl;
    }

    public String getRequestNickName() {
        return requestNickName;
    }

    public void setRequestNickName(String requestNickName) {
        this.requestNickName = requestNickName;
    }

    public String getRequestMsg() {
        return requestMsg;
    }

    public void setRequestMsg(String requestMsg) {
        this.requestMsg = requestMsg;
    }
}
