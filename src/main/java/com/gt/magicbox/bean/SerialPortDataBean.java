/*
 * Pairs one received data string with its storage time. The constructor sets both public fields
 * together.
 */
package com.gt.magicbox.bean;

public class SerialPortDataBean {

    /**
     * 存储时间
     */
    public long time;
    /**
     * 获取的数据
     */
    public String data;

    public SerialPortDataBean(long time, String data) {
        this.time = time;
        this.data = data;
    }
}
