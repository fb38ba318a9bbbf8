/*
 * Holds a merchant's nickname, phone number and shop address as three mutable strings with plain
 * getters and setters. Nothing checks or normalises the values, so a null or empty value stays
 * exactly as set.
 */
package cn.quaviro.netlibrary.http.bean.post;

public class MerchantDataCreate {

    private String externalNickName;  //商户昵称
    private String externalPhone;  //商户手机号
    private String modifyShopAddress;  //商户地址

    public String getExternalNickName() {
        return externalNickName;
    }

    public void setExternalNickName(String externalNickName) {
        this.externalNickName = externalNickName;
    }

    public String getExternalPhone() {
        return externalPhone;
    }

    public void setExternalPhone(String externalPhone) {
        this.externalPhone = externalPhone;
    }

    public String getModifyShopAddress() {
        return modifyShopAddress;
    }

    public void setModifyShopAddress(String modifyShopAddress) {
        this.modifyShopAddress = modifyShopAddress;
    }
}
