package cn.quaviro.netlibrary.http.bean.contact;

import java.io.Serializable;

/** One member head in a room's composite head: the name is drawn when defaultHeader is set. */
public class RoomHeadUrlBean implements Serializable {
    private Boolean defaultHeader;
    private String name;
    private String headUrl;

    public RoomHeadUrlBean() {
    }

    public RoomHeadUrlBean(Boolean defaultHeader, String name, String headUrl) {
        this.defaultHeader = defaultHeader;
        this.name = name;
        this.headUrl = headUrl;
    }

    public Boolean getDefaultHeader() {
        return defaultHeader;
    }

    public void setDefaultHeader(Boolean defaultHeader) {
        this.defaultHeader = defaultHeader;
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
}
