package com.gt.magicbox;

import com.gt.magicbox.base.BaseConstant;
import com.orhanobut.hawk.Hawk;

/**
 * Build-wide settings of this flavour: the product, the server environment and the base URL of each
 * service. Each URL array holds the hosts of ENV 0 (test), 1 (pre-release) and 2 (release). Where the
 * system property {@value #BACKEND_URL_PROPERTY} is set (the backend stand-in sets it), every base URL
 * points at it instead of the hosts.
 */
public class Constant {
    public static final String BACKEND_URL_PROPERTY = "magicbox.backend.url";

    /** This flavour (oem114, the phone app). */
    public static final String product = BaseConstant.PRODUCTS[4];
    /** 0 test, 1 pre-release, 2 release: the developer's choice kept under "ENV" (the environment dialog writes it). */
    public static final int ENV = Hawk.isBuilt() ? Hawk.get("ENV", 0) : 0;

    public static final String[] YJ_BASE_URL_ARY = {"https://yjcenter.vendor-a.example/",
            "https://nbyjcenter.vendor-a.example/", "https://yjcenter.vendor-b.example/"};
    private static final String[] APPLY_URL_ARY = {"https://apply.vendor-a.example/",
            "https://nbapply.vendor-a.example/", "https://apply.vendor-b.example/"};
    private static final String[] MALL_ORDER_URL_ARY = {"https://mall.vendor-a.example/",
            "https://nbmall.vendor-a.example/", "https://mall.vendor-b.example/"};
    private static final String[] MESS_URL_ARY = {"https://mess.vendor-a.example/",
            "https://nbmess.vendor-a.example/", "https://mess.vendor-b.example/"};
    private static final String[] MESS_URL_NEW_ARY = {"https://canteen.vendor-a.example/",
            "https://nbcanteen.vendor-a.example/", "https://canteen.vendor-b.example/"};
    private static final String[] SHOP_APP_URL_ARY = {"https://shop.vendor-a.example/",
            "https://nbshop.vendor-a.example/", "https://shop.vendor-b.example/"};
    private static final String[] COMMODITY_IN_OUT_URL_ARY = {"https://erp.vendor-a.example",
            "https://nberp.vendor-a.example", "https://erp.vendor-b.example"};
    private static final String[] CRM_URL_ARY = {"https://crm.vendor-a.example/",
            "https://nbcrm.vendor-a.example/", "https://crm.vendor-b.example/"};
    private static final String[] ARCEUS_URL_ARY = {"https://arceus.vendor-a.example/",
            "https://nbarceus.vendor-a.example/", "https://arceus.vendor-b.example/"};
    private static final String[] MEMBER_BASE_URL_ARY = {"https://member.vendor-a.example/",
            "https://nbmember.vendor-a.example/", "https://member.vendor-b.example/"};
    private static final String[] WXMP_BASE_URL_ARY = {"https://wxmp.vendor-a.example/",
            "https://nbwxmp.vendor-a.example/", "https://wxmp.vendor-b.example/"};
    private static final String[] APP_BASE_URL_ARY = {"https://app.vendor-a.example/",
            "https://nbapp.vendor-a.example/", "https://app.vendor-b.example/"};
    private static final String[] MAINT_BASE_URL_ARY = {"https://maint.vendor-a.example/",
            "https://nbmaint.vendor-a.example/", "https://maint1.vendor.example/"};
    private static final String[] DISTRIBUTE_H5_BASE_URL_ARY = {"https://distribute.vendor-a.example/",
            "https://nbdistribute.vendor-a.example/", "https://distribute.vendor-b.example/"};
    private static final String[] WALLET_BASE_URL_ARY = {"https://wallet.vendor-a.example/",
            "https://nbwallet.vendor-a.example/", "https://wallet.vendor-b.example/"};
    private static final String[] SOCKET_SERVER_URL_ARY = {"https://socket.vendor-a.example",
            "https://nbsocket.vendor-a.example/", "https://socket1.vendor-b.example"};
    private static final String[] UPDATE_BASE_URL_ARY = {"https://update.vendor-a.example/app/",
            "https://nbupdate.vendor-a.example/app/", "https://update.vendor-b.example/app/"};

    public static final String YJ_BASE_URL = url(YJ_BASE_URL_ARY);
    public static final String APPLY_URL = url(APPLY_URL_ARY);
    public static final String MALL_ORDER_URL = url(MALL_ORDER_URL_ARY);
    public static final String MESS_URL = url(MESS_URL_ARY);
    public static final String MESS_URL_NEW = url(MESS_URL_NEW_ARY);
    public static final String SHOP_APP_URL = url(SHOP_APP_URL_ARY);
    /** Used as a prefix of full paths ("/news/stock/..."), so it has no trailing slash. */
    public static final String COMMODITY_IN_OUT_URL = trim(url(COMMODITY_IN_OUT_URL_ARY));
    public static final String CRM_URL = url(CRM_URL_ARY);
    public static final String ARCEUS_URL = url(ARCEUS_URL_ARY);
    public static final String MEMBER_BASE_URL = url(MEMBER_BASE_URL_ARY);
    public static final String WXMP_BASE_URL = url(WXMP_BASE_URL_ARY);
    public static final String APP_BASE_URL = url(APP_BASE_URL_ARY);
    public static final String MAINT_BASE_URL = url(MAINT_BASE_URL_ARY);
    public static final String DISTRIBUTE_H5_BASE_URL = url(DISTRIBUTE_H5_BASE_URL_ARY);
    public static final String WALLET_BASE_URL = url(WALLET_BASE_URL_ARY);
    public static final String SOCKET_SERVER_URL = url(SOCKET_SERVER_URL_ARY);
    public static final String Update_BASE_URL = url(UPDATE_BASE_URL_ARY);
    public static final String BAIDU_API_BASE_URL = url("https://aip.baidubce.com/");

    /** The app's key at the update and log services. */
    public static final String UPDATE_KEY = "magicbox_114";

    /** The shared demo account that "experience" logs in with. */
    public static final String EXPERIENCE_USER = "experience";
    public static final String EXPERIENCE_PWD = "experience123";

    private static String url(String... hostsByEnv) {
        String backend = System.getProperty(BACKEND_URL_PROPERTY);
        if (backend != null && !backend.isEmpty()) {
            return backend.endsWith("/") ? backend : backend + "/";
        }
        return hostsByEnv.length == 1 ? hostsByEnv[0] : hostsByEnv[ENV];
    }

    private static String trim(String url) {
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
