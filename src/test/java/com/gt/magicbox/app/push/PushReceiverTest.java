package com.gt.magicbox.app.push;

import com.gt.magicbox.app.helper.JpushHelper;
import com.gt.magicbox.bean.PushResultBean;
import com.gt.magicbox.scan.OpsTestSupport;
import com.gt.magicbox.utils.RxBus;
import com.orhanobut.hawk.Hawk;
import android.os.Looper;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.gt.magicbox.scan.OpsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J76: registering for push sets the alias, and the push receiver reports the result to the app. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    @Test
    public void aliasResultReachesTheApp() {
        OpsTestSupport.startBackend();
        OpsTestSupport.signIn();
        Hawk.put("isLogin", true);
        List<PushResultBean> results = new ArrayList<>();
        RxBus.get().toObservable(PushResultBean.class).subscribe(results::add);
        JpushHelper.initPush(RuntimeEnvironment.getApplication());
        // the alias is set 5 s after start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        waitFor(() -> !results.isEmpty());
        assertEquals(0, results.get(0).errorCode);
        assertEquals(JpushHelper.generateAlias(), results.get(0).alias);
    }
}
