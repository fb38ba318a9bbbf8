package cn.quaviro.dfchatlib.model;

import com.iyao.eastat.span.DataBindingSpan;
import java.io.Serializable;

/**
 * Who or what a chat row shows (name, head, account); also the @-mention span of a member in the input (type 1: everyone).
 */
public class ChatDisplayInfo implements DataBindingSpan, Serializable {
    private String name;
    private String head;
    private String account;
    private int offlineNotice;
    private String industry;
    private long shopId;
    private int type;

    public ChatDisplayInfo() {
    }

    public ChatDisplayInfo(String name, String account, int type) {
       this.name = name;
       this.account = account;
       this.type = type;
    }

    /** The text of the mention span: "@" and the name. */
    public CharSequence getSpannedName(String name) {
       return "@" + name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getOfflineNotice() {
        return offlineNotice;
    }

    public void setOfflineNotice(int offlineNotice) {
        this.offlineNotice = offlineNotice;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
