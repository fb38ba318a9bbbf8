package com.gt.magicbox.app;

import android.content.Intent;

import com.gt.magicbox.R;
import com.gt.magicbox.app.push.MessageInfoActivity;
import com.gt.magicbox.app.webview.AppWebActivity;
import com.gt.magicbox.bean.ParentPushMessageBean;
import com.gt.magicbox.login.LoginDataHelper;
import com.gt.magicbox.main.AppHost;
import com.orhanobut.hawk.Hawk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;

import standin.backend.CoreApi;
import standin.backend.OpsApi;

import static org.junit.Assert.assertEquals;

/** The old message centre, opened from a module page's message button, lists the pushed messages it loads, by source. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void pushedMessagesAreListedBySourceAndOpeningOneClearsItsUnreadCount() {
        OpsApi.addPushMessage(9, "桌台3号下单", "{}");
        long newest = OpsApi.addPushMessage(9, "桌台5号下单", "{}");
        CoreApi.Account account = CoreApi.addAccount("j75user", "msgpass12", null, 0);
        CoreApi.addShop(account, "消息店");
        MainAppActivity home = MainAppActivityTest.home(account, "msgpass12");

        AppHost.clickText("商品管理");
        AppWebActivity module = AppHost.launch(AppHost.nextStarted(home));
        AppHost.click(module.findViewById(R.id.app_h5_tool_bar).findViewById(R.id.messageButtonLayout));
        MessageActivity centre = AppHost.launch(AppHost.nextStarted(module));
        AppHost.waitFor("the message sources", () -> AppHost.screenTexts().containsAll(Arrays.asList("消息", "智慧餐饮", "桌台5号下单", "2")));

        AppHost.clickText("智慧餐饮");
        Intent info = AppHost.nextStarted(centre);
        assertEquals(MessageInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(newest, ((ParentPushMessageBean) info.getSerializableExtra("ParentPushMessageBean")).getMessageId());
        Map<Integer, ParentPushMessageBean> stored = Hawk.get(LoginDataHelper.getDataHelper().getMessageListKey());
        assertEquals(0, stored.get(9).getUnreadCount());
    }
}
