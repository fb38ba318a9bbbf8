package cn.quaviro.dfchatlib.db.model;

import cn.quaviro.netlibrary.http.bean.obtain.IndustryBeanObtain;
import org.litepal.crud.LitePalSupport;

/**
 * Industry message accounts table: one row per industry (project) whose messages the shop receives.
 */
public class Industry extends LitePalSupport {
    private String account;
    private String name;
    private String logoUrl;
    private long tag;
    private int offlineNotice;

    public Industry() {
    }

    /** The account of an industry is "88888888888" followed by its project tag. */
    public Industry(IndustryBeanObtain data) {
       this.tag = data.getProjectTag();
       this.account = "88888888888" + data.getProjectTag();
       this.name = data.getProjectDesc();
       this.logoUrl = data.getLogoUrl();
       this.offlineNotice = data.getOfflineNotice();
    }

    public String getAccount() {
        return account;
    }

    public String getName() {
        return name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public long getTag() {
        return tag;
    }

    public int getOfflineNotice() {
        return offlineNotice;
    }
}
