/*
 * Opens an ERP menu entry tapped on the workbench and keeps shortcut settings per shop.
 * doOnErpItemOnClick takes the entry's URL, which is the menu's module URL or else the ERP's more
 * URL, and dispatches on it. A JSON object string goes to AppWebActivity as a parsed
 * H5MenuApiBean, three fixed keywords open scan pages, and any other non-null string becomes a web
 * URL for AppWebActivity. The menu whose name matches the home title supplies the home URL and
 * route passed along with these pages. Shortcut data in Hawk is keyed by bus id and shop id, so
 * each shop keeps its own menu.
 */
package com.gt.magicbox.app.v2ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.gt.magicbox.app.webview.AppWebActivity;
import com.gt.magicbox.app.webview.WebJsUtils;
import com.gt.magicbox.bean.AppErpListBean;
import com.gt.magicbox.bean.WorkbenchIndexBean;
import com.gt.magicbox.bean.v2.H5MenuApiBean;
import com.gt.magicbox.scan.utils.ScanJump;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.orhanobut.hawk.Hawk;

import java.util.List;

/**
 * erp menu的 short cut
 */
public class ErpShortCutHelper {

    /**
     * Lazily created single instance; the helper keeps no other state, so every caller shares the
     * same behavior.
     */
    private static ErpShortCutHelper helper;

    public static ErpShortCutHelper getHelper() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from each creating a helper.
        if (helper == null) {
            synchronized (ErpShortCutHelper.class) {
                if (helper == null) {
                    helper = new ErpShortCutHelper();
                }
            }
        }
        return helper;
    }

    //判断是否设置了快捷菜单
    public boolean getIsSetShortCut() {
        // A shortcut counts as set only when both the menu and its ERP data are stored under the
        // current shop's keys.
        WorkbenchIndexBean.ErpDataBean.MenusListBean menusListBean = Hawk.get(getMenusListBeanKeyName());
        WorkbenchIndexBean.ErpDataBean dataBean = Hawk.get(getErpDataBeanKeyName());
        if (menusListBean != null && dataBean != null) {
            return true;
        }
        return false;
    }

    //实现根据门店保存不同的菜单
    public String getMenusListBeanKeyName() {
        // Missing ids default to 0. For example, busId 12 and shopId 5 give "12-5-MenusListBean".
        return Hawk.get("busId", 0L) + "-" + Hawk.get("shopId", 0L) + "-" + "MenusListBean";
    }

    public String getErpDataBeanKeyName() {
        return Hawk.get("busId", 0L) + "-" + Hawk.get("shopId", 0L) +  "-" + "ErpDataBean";
    }

    public void doOnErpItemOnClick(Activity activity, WorkbenchIndexBean.ErpDataBean dataBean,
                                   WorkbenchIndexBean.ErpDataBean.MenusListBean menusListBean, boolean isShowMoreTwoButton) {
        final String currentUrl = getCurrentUrl(dataBean, menusListBean);
        getHomeIndexMenuBean(dataBean.getMenusList());
        // getHomeUrl yields an empty string when no menu carries the home title, and that empty
        // string is still expanded here.
        String homeUrl = WebJsUtils.getInstance().getWorkBenchV2ErpUrl(getHomeUrl(dataBean));
        // A value starting with "{" is read as a JSON H5 menu description rather than a link.
        if (currentUrl != null && currentUrl.startsWith("{")) {
            Gson gson = new Gson();
            H5MenuApiBean h5MenuApiBean = gson.fromJson(currentUrl, H5MenuApiBean.class);
            // The page opens only on a non-null parse result; otherwise the tap does nothing.
            if (h5MenuApiBean != null) {
                LogUtils.d("xyz 用户点击了");
                Intent it = new Intent(activity, AppWebActivity.class);
                it.putExtra("type", 0);
                it.putExtra("AppErpListBean", convertAppErpListBean(dataBean, menusListBean));
                it.putExtra("H5MenuApiBean", h5MenuApiBean);
                it.putExtra("isShowMoreTwoButton", isShowMoreTwoButton);
                // A menu with sort 0 is treated as the ERP's home page.
                it.putExtra("isHome", menusListBean.getSort() == 0);
                it.putExtra("homeUrl", homeUrl);
                activity.startActivity(it);
            }
        } else {
            LogUtils.d("getCurrentUrl=" + currentUrl);
            // These three keywords start native scan flows instead of web pages. The numbers
            // passed to ScanJump go through unchanged.
            if (!TextUtils.isEmpty(currentUrl) && currentUrl.equals("useTicket")) {
                ScanJump.openScanTicket(activity, true);
            } else if (!TextUtils.isEmpty(currentUrl) && currentUrl.equals("canteenExpend")) {
                ScanJump.openScanQrPage(activity, 82, null);
            } else if (!TextUtils.isEmpty(currentUrl) && currentUrl.equals("newCanteenExpend")) {
                ScanJump.openScanQrPage(activity, 87, null);
            } else if (currentUrl != null) {
                String homeRouteUrl = getHomeRouteUrl(dataBean);
                final String mUrl = WebJsUtils.getInstance().getWorkBenchV2ErpUrl(currentUrl);
                Intent it = new Intent(activity, AppWebActivity.class);
                it.putExtra("AppErpListBean", convertAppErpListBean(dataBean, menusListBean));
                it.putExtra("url", mUrl);
                it.putExtra("homeUrl", homeUrl);
                it.putExtra("homeRouteUrl", homeRouteUrl);
                it.putExtra("isShowMoreTwoButton", isShowMoreTwoButton);
                it.putExtra("isHome", menusListBean.getSort() == 0);
                // Only this branch starts the page with FLAG_ACTIVITY_NEW_TASK.
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(it);
            }
        }
    }

    /**
     * Copies theme, identity and download fields from the ERP data and adds the tapped menu's
     * details. The name joins both names with no separator, for example "Shop" + "Orders" gives
     * "ShopOrders". The ERP model fills both id and its string form, and moreUrl repeats the URL
     * chosen for dispatch.
     */
    public AppErpListBean convertAppErpListBean(WorkbenchIndexBean.ErpDataBean dataBean, WorkbenchIndexBean.ErpDataBean.MenusListBean menusListBean) {
        AppErpListBean appErpListBean = new AppErpListBean();
        appErpListBean.setThemeGradient(dataBean.getThemeGradient());
        appErpListBean.setThemeColor(dataBean.getThemeColor());
        appErpListBean.setName(dataBean.getErpName() + menusListBean.getMenuName());
        appErpListBean.setId(dataBean.getErpModel());
        appErpListBean.setMoreUrl(getCurrentUrl(dataBean, menusListBean));
        appErpListBean.setNeedSaveWebView(false);
        appErpListBean.setLogoUrl(dataBean.getLogoUrl());
        appErpListBean.setErpModel(dataBean.getErpModel() + "");
        appErpListBean.setApkUrl(dataBean.getApkUrl());
        appErpListBean.setAppVersionCode(dataBean.getAppVersionCode());
        appErpListBean.setRemarks(dataBean.getRemarks());
        appErpListBean.setRouteUrl(menusListBean.getRouteUrl());
        return appErpListBean;
    }

    public String getCurrentUrl(WorkbenchIndexBean.ErpDataBean dataBean, WorkbenchIndexBean.ErpDataBean.MenusListBean menusListBean) {
        // A null or empty module URL falls back to the ERP's more URL, so a menu without its own
        // page opens the ERP's default one.
        return TextUtils.isEmpty(menusListBean.getModuleUrl()) ? dataBean.getMoreUrl() : menusListBean.getModuleUrl();
    }

    /**
     * 获取首页icon
     */
    private WorkbenchIndexBean.ErpDataBean.MenusListBean getHomeIndexMenuBean(List<WorkbenchIndexBean.ErpDataBean.MenusListBean> menusList) {
        // Returns the first menu with sort 0, or null when the list is null or nothing matches.
        if (menusList != null) {
            for (WorkbenchIndexBean.ErpDataBean.MenusListBean menusListBean : menusList) {
                if (menusListBean.getSort() == 0) {
                    LogUtils.d("getHomeIndexMenuBean home=" + menusListBean.getMenuName() + " model=" + menusListBean.getErpModel());
                    return menusListBean;
                }
            }
        }
        return null;
    }

    private String getHomeUrl(WorkbenchIndexBean.ErpDataBean erpDataBean) {
        if (erpDataBean.getMenusList() != null) {
            for (int i = 0; i < erpDataBean.getMenusList().size(); i++) {
                WorkbenchIndexBean.ErpDataBean.MenusListBean menusListBean = erpDataBean.getMenusList().get(i);
                // The match is on the literal display name "首页", and the first such menu wins. The
                // method returns an empty string when the list is null or no name matches.
                if ("首页".equals(menusListBean.getMenuName())) {
                    return menusListBean.getModuleUrl();
                }
            }
        }
        return "";
    }

    private String getHomeRouteUrl(WorkbenchIndexBean.ErpDataBean erpDataBean) {
        if (erpDataBean.getMenusList() != null) {
            for (int i = 0; i < erpDataBean.getMenusList().size(); i++) {
                WorkbenchIndexBean.ErpDataBean.MenusListBean menusListBean = erpDataBean.getMenusList().get(i);
                // Same match as getHomeUrl, but this method returns the route URL. Only the
                // plain-link branch passes that value on, as homeRouteUrl.
                if ("首页".equals(menusListBean.getMenuName())) {
                    return menusListBean.getRouteUrl();
                }
            }
        }
        return "";
    }
}
