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

import static org.junit.Assert.assertEquals;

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
        assertEquals(com.gt.magicbox.app.settings.AppSettingActivity.class.getName(), AppHost.nextStarted(home).getComponent().getClassName());
    }
}
