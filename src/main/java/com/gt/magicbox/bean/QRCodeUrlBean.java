/*
 * Wraps one url string set by the constructor; the field stays public and can be reassigned.
 */
package com.gt.magicbox.bean;

/**
 * 二维码生成的path
 */
public class QRCodeUrlBean {

    public String url;

    public QRCodeUrlBean(String url) {
        this.url = url;
    }
}
