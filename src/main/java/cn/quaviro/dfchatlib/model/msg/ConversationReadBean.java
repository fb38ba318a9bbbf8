package cn.quaviro.dfchatlib.model.msg;

/**
 * Payload of CONVERSATION_READ, sent to the own account's other devices: a conversation was read.
 */
public class ConversationReadBean {
    private long contactsId;
    private int count;
    private String readTime;
    private int type;

    public long getContactsId() {
        return contactsId;
    }

    public void setContactsId(long contactsId) {
        this.contactsId = contactsId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getReadTime() {
        return readTime;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
