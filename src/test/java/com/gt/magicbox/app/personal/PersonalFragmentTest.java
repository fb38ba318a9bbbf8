package com.gt.magicbox.app.personal;

import com.gt.magicbox.app.MainAppActivityTest;
import com.gt.magicbox.main.AppHost;
import com.gt.magicbox.main.HostDexFile;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.backend.CoreApi;

/** J82: the Me tab shows the account the server holds. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostDexFile.class)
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
}
