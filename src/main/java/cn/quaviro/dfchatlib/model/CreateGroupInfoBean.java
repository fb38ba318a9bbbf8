/*
 * Carries one member entry for group creation: an account number, a display name, an avatar URL, a
 * relation code and a flag for the default avatar. Both constructors take the account as text and
 * turn it into a long at build time, so a bad account string fails when the object is made, not
 * when it is used.
 */
package cn.quaviro.dfchatlib.model;

public class CreateGroupInfoBean {
    private long account;
    private String name;
    private String headUrl;
    private int relation;
    private boolean defaultHeader;

    /**
     * Long.parseLong throws NumberFormatException for null, empty, non-numeric or out-of-range
     * text; for example "10086" gives 10086L. This overload leaves relation at 0.
     */
    public CreateGroupInfoBean(String account, String name, String headUrl, boolean defaultHeader) {
        this.account = Long.parseLong(account);
        this.name = name;
        this.headUrl = headUrl;
        this.defaultHeader = defaultHeader;
    }

    /**
     * Same parsing as the four-argument form, and the caller's relation value is stored without
     * any check.
     */
    public CreateGroupInfoBean(String account, String name, String headUrl, int relation, boolean defaultHeader) {
        this.account = Long.parseLong(account);
        this.name = name;
        this.headUrl = headUrl;
        this.relation = relation;
        this.defaultHeader = defaultHeader;
    }

    public long getAccount() {
        return account;
    }

    public void setAccount(long account) {
        this.account = account;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public boolean getDefaultHeader() {
        return defaultHeader;
    }

    public void setDefaultHeader(boolean defaultHeader) {
        this.defaultHeader = defaultHeader;
    }
}
