// Stand-in for the PAX EMV kernel (com.pax.eemv): one transaction's input.
package com.pax.eemv.entity;

public class InputParam {
    private String amount;
    private String cashBackAmount;
    private byte tag9CValue;
    private String transDate;
    private String transTime;
    private boolean isSupportSM;
    private boolean isCardAuth;
    private boolean isForceOnline;
    private boolean isSupportEC;
    private boolean isSupportCvm;
    private com.pax.eemv.enums.EFlowType flowType;
    private com.pax.eemv.enums.EChannelType channelType;
    private String transTraceNo;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCashBackAmount(String cashBackAmount) {
        this.cashBackAmount = cashBackAmount;
    }

    public void setTag9CValue(byte tag9CValue) {
        this.tag9CValue = tag9CValue;
    }

    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }

    public void setTransTime(String transTime) {
        this.transTime = transTime;
    }

    public void setIsSupportSM(boolean isSupportSM) {
        this.isSupportSM = isSupportSM;
    }

    public void setIsCardAuth(boolean isCardAuth) {
        this.isCardAuth = isCardAuth;
    }

    public void setIsForceOnline(boolean isForceOnline) {
        this.isForceOnline = isForceOnline;
    }

    public void setIsSupportEC(boolean isSupportEC) {
        this.isSupportEC = isSupportEC;
    }

    public void setIsSupportCvm(boolean isSupportCvm) {
        this.isSupportCvm = isSupportCvm;
    }

    public void setFlowType(com.pax.eemv.enums.EFlowType flowType) {
        this.flowType = flowType;
    }

    public void setChannelType(com.pax.eemv.enums.EChannelType channelType) {
        this.channelType = channelType;
    }

    public void setTransTraceNo(String transTraceNo) {
        this.transTraceNo = transTraceNo;
    }

    public String getAmount() {
        return amount;
    }

    public boolean isForceOnline() {
        return isForceOnline;
    }

    public boolean isSupportCvm() {
        return isSupportCvm;
    }

    public com.pax.eemv.enums.EChannelType getChannelType() {
        return channelType;
    }
}
