package com.gt.magicbox.app.personal;

import android.content.Intent;

import com.gt.magicbox.R;
import com.gt.magicbox.app.MainAppActivity;
import com.gt.magicbox.app.MainAppActivityTest;
import com.gt.magicbox.app.settings.AppSettingActivity;
import com.gt.magicbox.app.webview.AppWebActivity;
import com.gt.magicbox.main.AppHost;
import com.orhanobut.hawk.Hawk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;
import standin.backend.CoreApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The Me tab shows the account the server holds and opens its pages (a staff account's wallet); the settings
 * it reaches offer a main account its account permissions, a staff account not.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void meTabShowsTheUser() {
        CoreApi.Account account = CoreApi.addAccount("j82user", "mepass123", "13900008201", 0);
        account.realName = "王五";
        CoreApi.addShop(account, "我的店");
        MainAppActivityTest.home(account, "mepass123");
        AppHost.clickText("我的");
        AppHost.waitFor("the user's name", () -> AppHost.screenTexts().stream().anyMatch(t -> t.contains("王五")));
    }

    @Test
    public void meTabWarnsOfThePlansEndAndReachesTheSettings() {
        CoreApi.Account account = CoreApi.addAccount("j82plan", "mepass123", "13900008202", 0);
        account.endTime = System.currentTimeMillis() + 10L * 24 * 60 * 60 * 1000;
        CoreApi.addShop(account, "到期店");
        com.gt.magicbox.app.MainAppActivity home = MainAppActivityTest.home(account, "mepass123");
        AppHost.clickText("我的");
        // this build (oem114) keeps the plan's row hidden; its date and notice are still set from the login data
        android.view.View me = home.findViewById(com.gt.magicbox.R.id.mealLayout);
        AppHost.waitFor("the plan's end notice", () -> me.findViewById(com.gt.magicbox.R.id.mealExpireTip).getVisibility() == android.view.View.VISIBLE);
        assertEquals(com.gt.magicbox.utils.DateTimeUtils.longToSimple3(account.endTime),
                ((android.widget.TextView) me.findViewById(com.gt.magicbox.R.id.mealTime)).getText().toString());
        AppHost.clickText("设置");
        Intent toSettings = AppHost.nextStarted(home);
        assertEquals(AppSettingActivity.class.getName(), toSettings.getComponent().getClassName());

        // a main account manages its staff's accounts and permissions on the workbench's page
        AppSettingActivity settings = AppHost.launch(toSettings);
        AppHost.waitFor("the account permissions row", () -> settings.findViewById(R.id.account_permission_settings_rl).isShown());
        AppHost.clickText("账号权限设置");
        Intent page = AppHost.nextStarted(settings);
        assertEquals(AppWebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").startsWith(BackendServer.start().url() + "h5/userManage?token="));
    }

    @Test
    public void aStaffAccountOpensItsWalletAndHasNoAccountPermissions() {
        CoreApi.Account owner = CoreApi.addAccount("j82owner", "mepass123", "13900008203", 0);
        CoreApi.addShop(owner, "总店");
        CoreApi.Account staff = CoreApi.addAccount("j82staff", "mepass123", "13900008204", owner.mainBusId);
        MainAppActivity home = MainAppActivityTest.home(staff, "mepass123");
        AppHost.waitFor("the workbench", () -> Hawk.get("WorkbenchIndexBean") != null);
        AppHost.clickText("我的");
        AppHost.clickText("钱包");
        Intent wallet = AppHost.nextStarted(home);
        assertEquals(AppWebActivity.class.getName(), wallet.getComponent().getClassName());
        assertTrue(wallet.getStringExtra("url"), wallet.getStringExtra("url").startsWith(BackendServer.start().url() + "h5/myWallet?loginToken="));

        AppHost.clickText("设置");
        AppSettingActivity settings = AppHost.launch(AppHost.nextStarted(home));
        AppHost.waitFor("the account permissions row to go", () -> !settings.findViewById(R.id.account_permission_settings_rl).isShown());
    }
}
