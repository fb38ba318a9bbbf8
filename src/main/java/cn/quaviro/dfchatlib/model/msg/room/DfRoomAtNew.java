package cn.quaviro.dfchatlib.model.msg.room;

import java.util.List;

/**
 * Payload of a group message that mentions members: the typed text, its pieces, type 1 when it mentions everyone.
 */
public class DfRoomAtNew {
    private String text;
    private int type;
    private List<ContentBean> content;

    /** One piece of the text: a mention (account and "@name") or plain text. */
    public static class ContentBean {
       private Long account;
       private String text;
       private Integer type;

       public ContentBean() {
       }

       public ContentBean(String text) {
           this.text = text;
       }

       public ContentBean(String account, String text, int type) {
           this.account = account == null || account.isEmpty() ? null : Long.valueOf(account);
           this.text = text;
           this.type = type;
       }

       public Long getAccount() {
           return account;
       }

       public void setAccount(Long account) {
           this.account = account;
       }

       public String getText() {
           return text;
       }

       public void setText(String text) {
           this.text = text;
       }

       public Integer getType() {
           return type;
       }

       public void setType(Integer type) {
           this.type = type;
       }
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }
}
