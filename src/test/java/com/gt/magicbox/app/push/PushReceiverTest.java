package com.gt.magicbox.app.push;

import android.os.Looper;

import com.gt.magicbox.app.MainAppActivityTest;
import com.gt.magicbox.app.helper.JpushHelper;
import com.gt.magicbox.bean.PushResultBean;
import com.gt.magicbox.main.AppHost;
import com.gt.magicbox.utils.RxBus;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.backend.CoreApi;

import static org.robolectric.Shadows.shadowOf;

/**
 * After a login the home screen registers for push: the alias, then one tag per workbench module, and the
 * push receiver reports each result to the app.
 */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void aliasAndModuleTagsReachTheApp() {
        List<PushResultBean> results = new CopyOnWriteArrayList<>();
        RxBus.get().toObservable(PushResultBean.class).subscribe(results::add);
        CoreApi.Account account = CoreApi.addAccount("j76user", "pushpass1", null, 0);
        CoreApi.addShop(account, "推送店");
        MainAppActivityTest.home(account, "pushpass1");

        // the alias is set 5 s after the start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        AppHost.waitFor("the alias result", () -> results.stream().anyMatch(r -> r.errorCode == 0 && JpushHelper.generateAlias().equals(r.alias)));
        AppHost.waitFor("the module tags", () -> results.stream().anyMatch(r -> r.errorCode == 0 && r.tags != null
                && r.tags.stream().anyMatch(t -> t.endsWith("erpModel55")) && r.tags.stream().anyMatch(t -> t.endsWith("erpModel5"))));
    }
}
