package com.gt.api.bean.sign;

/**
 * A request signature with the timestamp and random number that went into it; sent as JSON in the
 * "sign" header.
 */
public class SignBean {
    private String sign;
    private String timeStamp;
    private String randNum;

    public SignBean(String sign, String timeStamp, String randNum) {
        this.sign = sign;
        this.timeStamp = timeStamp;
        this.randNum = randNum;
    }

    public String getSign() {
        return sign;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getRandNum() {
        return randNum;
    }
}
