package com.gt.magicbox.app;

import android.Manifest;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.viewpager.widget.ViewPager;

import com.gt.magicbox.R;
import com.gt.magicbox.app.settings.AppNetworkGuidelinesActivity;
import com.gt.magicbox.app.v2ui.ErpShortCutHelper;
import com.gt.magicbox.app.webview.AppWebActivity;
import com.gt.magicbox.login.v2.LoginActivity;
import com.gt.magicbox.login.v2.LoginActivityTest;
import com.gt.magicbox.main.AppHost;
import com.gt.magicbox.main.LoadingActivity;
import com.orhanobut.hawk.Hawk;

import cn.quaviro.dfchatlib.notice.OfflineNotificationBean;
import cn.quaviro.dfchatlib.util.RxBusChat;
import cn.quaviro.dfchatlib.util.net.NetStateChangeReceiver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import standin.backend.CoreApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen: tabs, workbench modules and the launch shortcut, quick functions, the rider
 * workbench, the offline bar, the forced logout.
 */
@RunWith(RobolectricTestRunner.class)
public class MainAppActivityTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /** Logs the account in (one shop) and opens the home screen the login leads to. */
    public static MainAppActivity home(CoreApi.Account account, String password) {
        return home(LoginActivityTest.openLogin(), account, password);
    }

    /** The home the account enters from that login screen (another account may have logged in there before). */
    public static MainAppActivity home(LoginActivity login, CoreApi.Account account, String password) {
        LoginActivityTest.login(login, account.name, password);
        Intent main = AppHost.nextStarted(login);
        AppHost.serveBoundServices();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return AppHost.launch(main);
    }

    private static MainAppActivity newHome(String name) {
        CoreApi.Account account = CoreApi.addAccount(name, "homepass1", null, 0);
        CoreApi.addShop(account, name + "店");
        MainAppActivity home = home(account, "homepass1");
        AppHost.waitFor("the workbench modules", () -> AppHost.screenTexts().contains("商品管理"));
        return home;
    }

    @Test
    public void homeShowsItsTabsAndSwitchesBetweenThem() {
        MainAppActivity home = newHome("j15user");
        assertTrue(AppHost.screenTexts().containsAll(java.util.Arrays.asList("CRM", "消息", "工作台", "订单中心", "我的")));
        ViewPager pager = home.findViewById(R.id.appViewPager);
        assertEquals(2, pager.getCurrentItem());
        AppHost.clickText("我的");
        assertEquals(4, pager.getCurrentItem());
    }

    @Test
    public void workbenchMenuOpensItsModuleAndLongPressMakesItTheLaunchShortcut() {
        MainAppActivity home = newHome("j16user");
        AppHost.clickText("商品管理");
        Intent web = AppHost.nextStarted(home);
        assertEquals(AppWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").contains("h5/erp/55/1"));

        AppHost.longClickText("商品管理");
        AppHost.clickText("设为工作台首页");
        assertTrue(ErpShortCutHelper.getHelper().getIsSetShortCut());
    }

    @Test
    public void quickFunctionsOpenTheirPages() {
        MainAppActivity home = newHome("j17user");
        AppHost.clickText("会员");
        Intent member = AppHost.nextStarted(home);
        assertEquals(AppWebActivity.class.getName(), member.getComponent().getClassName());
        assertTrue(member.getStringExtra("url").contains("h5/member"));
        AppHost.clickText("商城");
        assertTrue(AppHost.nextStarted(home).getStringExtra("url").contains("h5/mall"));
    }

    @Test
    public void riderSwitchesToTheDeliveryWorkbench() {
        CoreApi.Account rider = CoreApi.addAccount("j19rider", "homepass1", null, 0);
        rider.rider = true;
        CoreApi.addShop(rider, "配送店");
        MainAppActivity home = home(rider, "homepass1");
        AppHost.waitFor("the rider entry", () -> home.findViewById(R.id.rideWorkbenchLayout).getVisibility() == android.view.View.VISIBLE);
        AppHost.click(home.findViewById(R.id.rideWorkbenchLayout));
        assertEquals(1, (int) Hawk.get("workbenchVersion", 0));
        AppHost.waitFor("the delivery numbers", () -> AppHost.screenTexts().contains("门店有0个订单待接单"));
    }

    @Test
    public void offlineBarLeadsToTheNetworkHelp() {
        // A new process: the connectivity receiver is not registered with this test's application yet.
        ReflectionHelpers.setField(ReflectionHelpers.getStaticField(NetStateChangeReceiver.class, "INSTANCE"), "mRegistered", false);
        MainAppActivity home = newHome("j21user");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppHost.waitFor("the offline bar", () -> home.findViewById(R.id.app_network_tip_layout).isShown());
        AppHost.click(home.findViewById(R.id.app_network_tip_layout));
        assertEquals(AppNetworkGuidelinesActivity.class.getName(), AppHost.nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void imOfflineNoticeLogsOutAndRestarts() {
        MainAppActivity home = newHome("j12user");
        assertFalse(Hawk.get("token", "").isEmpty());
        OfflineNotificationBean notice = new OfflineNotificationBean();
        notice.setTips("您的账号已在其他设备登录");
        RxBusChat.get().post(notice);
        AppHost.waitFor("the notice", () -> AppHost.screenTexts().contains("您的账号已在其他设备登录"));
        assertTrue(Hawk.get("token", "").isEmpty());
        AppHost.clickText(home.getString(R.string.sure));
        Intent restart = AppHost.nextStarted(home);
        assertNotNull(restart);
        assertEquals(LoadingActivity.class.getName(), restart.getComponent().getClassName());
    }
}
