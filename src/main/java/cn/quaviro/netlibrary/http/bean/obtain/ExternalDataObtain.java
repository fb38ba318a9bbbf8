package cn.quaviro.netlibrary.http.bean.obtain;

/** The user's own profile, or one of its fields (fieldKey, name, value) with its modify flag. */
public class ExternalDataObtain {
    private String nickName;
    private String phone;
    private Integer sex;
    private String departments;
    private String position;
    private String jobNumber;
    private String shopAddress;
    private Integer modifyNickName;
    private Integer modifyPhone;
    private Integer modifyShopAddress;
    private Integer phoneModify;
    private String fieldKey;
    private String name;
    private String value;
    private int modify;

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public Integer getSex() {
        return sex;
    }

    public String getDepartments() {
        return departments;
    }

    public String getPosition() {
        return position;
    }

    public String getJobNumber() {
        return jobNumber;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public Integer getModifyNickName() {
        return modifyNickName;
    }

    public Integer getModifyPhone() {
        return modifyPhone;
    }

    public Integer getModifyShopAddress() {
        return modifyShopAddress;
    }

    public Integer getPhoneModify() {
        return phoneModify;
    }

    public String getFieldKey() {
        return fieldKey;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public int getModify() {
        return modify;
    }
}
