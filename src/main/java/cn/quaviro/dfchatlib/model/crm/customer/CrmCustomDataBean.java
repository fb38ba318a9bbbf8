package cn.quaviro.dfchatlib.model.crm.customer;

/**
 * Custom data of a CRM customer: where the customer came from.
 */
public class CrmCustomDataBean {
    private String source;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
