package cn.quaviro.netlibrary.http.bean.obtain.kf;

import java.util.List;

/** A shop with its customer-service staff. */
public class KeFuChannelListObtain {
    private String shopName;
    private List<KeFuObtain> keFuList;

    public String getShopName() {
        return shopName;
    }

    public List<KeFuObtain> getKeFuList() {
        return keFuList;
    }
}
