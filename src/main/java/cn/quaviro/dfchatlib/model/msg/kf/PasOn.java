/*
 * Pairs one account id with a tips message body; the id reads 0 and tips reads null until set.
 */
package cn.quaviro.dfchatlib.model.msg.kf;

public class PasOn {

    private long outAccount;//被分到此单的粉丝id(库:df_out_account)
    private String tips;//消息体(客服消息体)

    public long getOutAccount() {
        return outAccount;
    }


    public void setOutAccount(long outAccount) {
        this.outAccount = outAccount;
    }

    public String getTips() {
        return tips;
    }


    public void setTips(String tips) {
        this.tips = tips;
    }
}
