package cn.quaviro.dfchatlib.model.msg;

/**
 * Payload of CONVERSATION_DEL, sent to the own account's other devices: a conversation was deleted.
 */
public class ConversationDelBean {
    private long contactsId;
    private int type;

    public long getContactsId() {
        return contactsId;
    }

    public void setContactsId(long contactsId) {
        this.contactsId = contactsId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
