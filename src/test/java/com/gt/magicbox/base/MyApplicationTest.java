package com.gt.magicbox.base;

import com.gt.magicbox.AppTestSupport;
import com.gt.magicbox.Constant;
import com.gt.magicbox.utils.commonutil.Utils;
import com.orhanobut.hawk.Hawk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import standin.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The app starts its modules and SDKs and writes its start-up defaults. */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Test
    public void startInitialisesTheAppAndWritesDefaults() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.getAppContext());
        assertSame(RuntimeEnvironment.getApplication(), Utils.getContext());
        assertTrue(Hawk.isBuilt());
        // Every base URL points at the backend stand-in, not at a host the code names.
        assertEquals(System.getProperty(BackendServer.URL_PROPERTY), Constant.YJ_BASE_URL);
        assertEquals(System.getProperty(BackendServer.URL_PROPERTY), Constant.APP_BASE_URL);

        // The rest runs on a pool thread after onCreate.
        AppTestSupport.await(() -> Hawk.get("oemName") != null);
        assertEquals(Constant.product, Hawk.get("product"));
        assertEquals(Boolean.TRUE, Hawk.get("lockScreenFunction"));
        Map<Integer, String> industries = Hawk.get("PushIndustryMap");
        assertEquals("CRM", industries.get(32));
        assertEquals("打印中心", industries.get(98));
    }

    @Test
    public void logoutDeletesTheAccountButKeepsStartDefaults() throws Exception {
        AppTestSupport.await(() -> Hawk.get("oemName") != null);
        Hawk.put("isLogin", true);
        Hawk.put("token", "t-1");
        Hawk.put("busId", 42L);

        MyApplication.logoutDeleteHawk();

        assertEquals(Boolean.FALSE, Hawk.get("isLogin"));
        assertEquals(null, Hawk.get("token"));
        assertEquals(null, Hawk.get("busId"));
        assertEquals(Constant.product, Hawk.get("product"));
    }
}
