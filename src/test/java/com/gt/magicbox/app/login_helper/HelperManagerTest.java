package com.gt.magicbox.app.login_helper;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;

import cn.quaviro.dfchatlib.push.NotifyReceiverHelper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gt.magicbox.app.MainAppActivity;
import com.gt.magicbox.app.MainAppActivityTest;
import com.gt.magicbox.main.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import standin.backend.CoreApi;
import standin.backend.OpsApi;

import static org.junit.Assert.assertEquals;

/**
 * The assistant screen opens from its route (as a tag-100 message opens it) with its messages and online devices;
 * after a login, the devices signed in on the account are listed.
 */
@RunWith(RobolectricTestRunner.class)
public class HelperManagerTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
        OpsApi.addOnlineDevice("EQ-88", "门店电脑", "windows");
    }

    @Test
    public void assistantOpensFromItsRouteWithItsMessagesAndDevices() {
        OpsApi.addPushMessage(100, "登录提醒", "{\"type\":\"2\",\"template\":{\"title\":\"登录提醒\",\"content\":\"账号在新设备登录\",\"pushTime\":"
                + System.currentTimeMillis() + "}}");
        CoreApi.Account account = CoreApi.addAccount("j74route", "helperpass1", null, 0);
        CoreApi.addShop(account, "助手店");
        MainAppActivity home = MainAppActivityTest.home(account, "helperpass1");
        // as an assistant message in the message list opens it (ConversationListModel.jumpMessage)
        ARouter.getInstance().build("/app/login_helper/HelperActivity").withLong("msg_message_id", 0L)
                .withString("msg_title", NotifyReceiverHelper.getHelper().getNtyName(100)).withInt("msg_project_tag", 100)
                .navigation(home);
        ActivityController<HelperActivity> screen = Robolectric.buildActivity(HelperActivity.class, AppHost.nextStarted(home)).setup();
        AppHost.waitFor("the assistant pages", () -> AppHost.screenTexts().containsAll(Arrays.asList("消息通知", "账号在新设备登录", "门店电脑")));
        // its pages follow the screen: the one started last is resumed with it, and all end with it
        assertEquals(Lifecycle.State.RESUMED, AppHost.embeddedState(screen.get(), 1));
        Activity pages = screen.get();
        screen.pause().stop().destroy();
        assertEquals(Lifecycle.State.DESTROYED, AppHost.embeddedState(pages, 0));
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
