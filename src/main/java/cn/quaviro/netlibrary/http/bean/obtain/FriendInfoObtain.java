package cn.quaviro.netlibrary.http.bean.obtain;

/** A friend's details. */
public class FriendInfoObtain {
    private String nickName;
    private String remarkName;
    private String headUrl;
    private String phone;
    private Integer sex;
    private int status;
    private String busName;
    private String busPhone;
    private String introduce;
    private String province;
    private String city;
    private String district;
    private String address;

    public String getNickName() {
        return nickName;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getPhone() {
        return phone;
    }

    public Integer getSex() {
        return sex;
    }

    public int getStatus() {
        return status;
    }

    public String getBusName() {
        return busName;
    }

    public String getBusPhone() {
        return busPhone;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }
}
