package com.gt.magicbox.bean;

/**
 * Public mutable fields; baudRate reads 0 until assigned.
 */
public class BaudRateItemBean {

    /**
     * baudRate 波特率
     * isSelected 是否选中, false未选中
     * */
    public int baudRate;
    public boolean isSelected=false;
}
