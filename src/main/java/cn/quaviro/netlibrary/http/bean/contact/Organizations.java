package cn.quaviro.netlibrary.http.bean.contact;

import java.util.List;

/** One organization of the business with its contacts and sub-organizations. */
public class Organizations {
    private long id;
    private long pid;
    private String name;
    private List<FriendsBean> contacts;
    private List<Organizations> organizations;

    public long getId() {
        return id;
    }

    public long getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }

    public List<FriendsBean> getContacts() {
        return contacts;
    }

    public List<Organizations> getOrganizations() {
        return organizations;
    }
}
