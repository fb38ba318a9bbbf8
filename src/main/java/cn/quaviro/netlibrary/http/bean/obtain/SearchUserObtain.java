package cn.quaviro.netlibrary.http.bean.obtain;

import java.io.Serializable;

/** A user found by search. */
public class SearchUserObtain implements Serializable {
    private String account;
    private String nickName;
    private String headUrl;
    private String phone;
    private String busName;
    private int sex;

    public String getAccount() {
        return account;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getPhone() {
        return phone;
    }

    public String getBusName() {
        return busName;
    }

    public int getSex() {
        return sex;
    }
}
