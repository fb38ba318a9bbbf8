package com.gt.magicbox.bean.sign;

/**
 * The server's answer to the app signature check: a signature as the API library shapes it.
 */
public class SignBean extends com.gt.api.bean.sign.SignBean {

    public SignBean(String sign, String timeStamp, String randNum) {
        super(sign, timeStamp, randNum);
    }
}
