package cn.quaviro.dfchatlib.model;

/**
 * Shop of the stored shop list.
 */
public class ShopsEntity {
    private String businessName;

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }
}
