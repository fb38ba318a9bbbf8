/*
 * Builds a stored organization tree from a network Organizations object, turning its contacts into
 * Friend rows and its child organizations into nested DBOrganizations by recursion. Every node and
 * contact is tagged with the account read from SpChat.
 */
package cn.quaviro.dfchatlib.db.model;

import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.netlibrary.http.bean.contact.Organizations;

import java.util.ArrayList;
import java.util.List;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class DBOrganizations extends LitePalSupport {
    /**
     * The initializer runs before the constructor body, so belong is already filled when contacts
     * are built and each Friend gets the same owner.
     */
    private String belong = SpChat.getImAppAccount();
    private long orgId;
    private long pid;
    private String name;
    private List<Friend> contacts;
    private List<DBOrganizations> organizations;
    /**
     * Selection state only; LitePal does not store it.
     */
    @Column(ignore = true)
    private boolean check;

    public DBOrganizations(Organizations data) {
        this.orgId = data.getId();
        this.pid = data.getPid();
        this.name = data.getName();
        // A null or empty list leaves contacts null rather than empty, so readers must handle
        // null; the same holds for organizations below.
        if (data.getContacts() != null && !data.getContacts().isEmpty()) {
            contacts = new ArrayList<>();
            for (int i = 0; i < data.getContacts().size(); i++) {
                // The two-argument Friend constructor also copies pid, jobNumber, status and
                // titles, which the other forms leave unset.
                contacts.add(new Friend(data.getContacts().get(i), belong));
            }
        }
        if (data.getOrganizations() != null && !data.getOrganizations().isEmpty()) {
            this.organizations = new ArrayList<>();
            for (int i = 0; i < data.getOrganizations().size(); i++) {
                // Each child reads SpChat again through its own initializer instead of taking this
                // node's belong.
                organizations.add(new DBOrganizations(data.getOrganizations().get(i)));

            }
        }
    }

    public String getBelong() {
        return belong;
    }

    public void setBelong(String belong) {
        this.belong = belong;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Friend> getContacts() {
        return contacts;
    }

    public void setContacts(List<Friend> contacts) {
        this.contacts = contacts;
    }

    public List<DBOrganizations> getOrganizations() {
        return organizations;
    }

    public void setOrganizations(List<DBOrganizations> organizations) {
        this.organizations = organizations;
    }

    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
