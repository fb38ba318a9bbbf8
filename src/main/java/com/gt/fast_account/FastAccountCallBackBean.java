package com.gt.fast_account;

/**
 * A saved developer account: its environment (0 test, 1 pre-release, 2 production), user name and
 * password, handed to SelectCallBack when picked.
 */
public class FastAccountCallBackBean {
    private int env;
    private String userName;
    private String password;

    public FastAccountCallBackBean(int env, String userName, String password) {
        this.env = env;
        this.userName = userName;
        this.password = password;
    }

    public int getEnv() {
        return env;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }
}
