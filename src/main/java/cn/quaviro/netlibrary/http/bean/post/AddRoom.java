package cn.quaviro.netlibrary.http.bean.post;

/** A member to add to a room (one entry of the addRoom body): the account and the message sent with the invitation. */
public class AddRoom {
    private Long account;
    private String msg;

    public AddRoom(Long account, String msg) {
        this.account = account;
        this.msg = msg;
    }
}
