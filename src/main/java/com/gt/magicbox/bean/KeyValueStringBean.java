package com.gt.magicbox.bean;

/**
 * One key/value row of a details list, with the text colours of both sides (-1 keeps the layout's colour).
 */
public class KeyValueStringBean {
    public String key;
    public String value;
    public int leftColor = -1;
    public int rightColor = -1;

    public KeyValueStringBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public KeyValueStringBean(String key, String value, int leftColor, int rightColor) {
        this(key, value);
        this.leftColor = leftColor;
        this.rightColor = rightColor;
    }
}
