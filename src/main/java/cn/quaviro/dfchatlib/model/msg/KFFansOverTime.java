/*
 * Carries the end of a queued session that timed out: the handling account, the tip text and an
 * int end-reception flag.
 */
package cn.quaviro.dfchatlib.model.msg;

/**
 * 粉丝排队超时结束会话消息
 */
public class KFFansOverTime {

    private long customerAccount;//处理此排队的客服的id(库:shop_account/df_account)
    private String tips;//客服处理排队超时话术 (客服消息体)
    /**
     * The flag is kept as an int, not a boolean, so any value is stored, and it reads 0 when
     * unset.
     */
    private int endReception; //无主状态下用户强制结束会话

    public long getCustomerAccount() {
        return customerAccount;
    }

    public void setCustomerAccount(long customerAccount) {
        this.customerAccount = customerAccount;
    }


    public String getTips() {
        return tips;
    }


    public void setTips(String tips) {
        this.tips = tips;
    }

    public int getEndReception() {
        return endReception;
    }

    public void setEndReception(int endReception) {
        this.endReception = endReception;
    }
}
