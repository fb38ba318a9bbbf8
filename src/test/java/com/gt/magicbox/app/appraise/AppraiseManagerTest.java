package com.gt.magicbox.app.appraise;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;

import androidx.recyclerview.widget.RecyclerView;

import cn.quaviro.dfchatlib.push.NotifyReceiverHelper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gt.magicbox.R;
import com.gt.magicbox.app.MainAppActivity;
import com.gt.magicbox.app.MainAppActivityTest;
import com.gt.magicbox.app.webview.AppWebActivity;
import com.gt.magicbox.main.AppHost;
import com.orhanobut.hawk.Hawk;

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
import static org.junit.Assert.assertTrue;

/**
 * The review screen opens from its route (as a tag-97 message opens it) with its review messages and management
 * pages; after a login, the workbench's modules with a review page are offered; one opens its review page.
 */
@RunWith(RobolectricTestRunner.class)
public class AppraiseManagerTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void reviewScreenOpensFromItsRouteWithTheReviewMessages() {
        OpsApi.addPushMessage(97, "顾客评价", "{\"type\":\"2\",\"template\":{\"title\":\"顾客评价\",\"content\":\"顾客给了五星好评\",\"pushTime\":"
                + System.currentTimeMillis() + "}}");
        CoreApi.Account account = CoreApi.addAccount("j73route", "reviewpass1", null, 0);
        CoreApi.addShop(account, "评价店");
        MainAppActivity home = MainAppActivityTest.home(account, "reviewpass1");
        // as a review message in the message list opens it (ConversationListModel.jumpMessage)
        ARouter.getInstance().build("/app/appraise/AppraiseActivity").withLong("msg_message_id", 0L)
                .withString("msg_title", NotifyReceiverHelper.getHelper().getNtyName(97)).withInt("msg_project_tag", 97)
                .navigation(home);
        ActivityController<AppraiseActivity> screen = Robolectric.buildActivity(AppraiseActivity.class, AppHost.nextStarted(home)).setup();
        AppHost.waitFor("the review pages", () -> AppHost.screenTexts().containsAll(Arrays.asList("评价消息", "评价管理", "顾客给了五星好评")));
        // its pages follow the screen: the one started last is resumed with it, and all end with it
        assertEquals(Lifecycle.State.RESUMED, AppHost.embeddedState(screen.get(), 1));
        Activity pages = screen.get();
        screen.pause().stop().destroy();
        assertEquals(Lifecycle.State.DESTROYED, AppHost.embeddedState(pages, 0));
    }

    @Test
    public void moduleOpensItsReviewPage() {
        CoreApi.Account account = CoreApi.addAccount("j73user", "reviewpass1", null, 0);
        CoreApi.addShop(account, "评价店");
        MainAppActivity home = MainAppActivityTest.home(account, "reviewpass1");
        // the workbench has loaded the account's modules
        AppHost.waitFor("the workbench modules", () -> Hawk.contains("AppErpListBean"));

        AppraiseManagerActivity activity = AppHost.launch(new Intent(home, AppraiseManagerActivity.class));
        RecyclerView rows = activity.findViewById(R.id.appraise_manager_recyclerView);
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1000);
        AppHost.click(rows.findViewHolderForAdapterPosition(0).itemView);
        Intent web = AppHost.nextStarted(activity);
        assertEquals(AppWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").contains("/h5/assess/5"));
    }
}
