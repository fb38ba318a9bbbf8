/*
 * Holds the POS info response; MainAppHelper.getPosInfo reads only isOpen from it and stores it
 * under isOpenPos.
 */
package com.gt.magicbox.app.main.bean;

public class PosInfoBean {
    private  int  isOpen;
    private String mcId;

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public String getMcId() {
        return mcId;
    }

    public void setMcId(String mcId) {
        this.mcId = mcId;
    }
}
