package cn.quaviro.dfchatlib.model.crm.base;

/**
 * Common part of a CRM record shared into a chat: its kind (customer, intention, opportunity, contract), the chat account and the page address.
 */
public class CrmBaseBean {
    private String type;
    private String imId;
    private String url;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
