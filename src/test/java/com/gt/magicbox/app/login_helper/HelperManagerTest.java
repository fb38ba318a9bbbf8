package com.gt.magicbox.app.login_helper;

import android.content.Intent;

import com.gt.magicbox.app.MainAppActivity;
import com.gt.magicbox.app.MainAppActivityTest;
import com.gt.magicbox.main.AppHost;
import com.gt.magicbox.main.HostDexFile;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.backend.CoreApi;
import standin.backend.OpsApi;

/** J74: after a login, the devices signed in on the account are listed. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostDexFile.class)
public class HelperManagerTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
        OpsApi.addOnlineDevice("EQ-88", "门店电脑", "windows");
    }

    @Test
    public void onlineDevicesAreListed() {
        CoreApi.Account account = CoreApi.addAccount("j74user", "helperpass1", null, 0);
        CoreApi.addShop(account, "助手店");
        MainAppActivity home = MainAppActivityTest.home(account, "helperpass1");
        AppHost.launch(new Intent(home, HelperManagerActivity.class));
        AppHost.waitFor("the online devices", () -> AppHost.screenTexts().contains("门店电脑"));
    }
}
