package com.gt.magicbox.update;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.gt.magicbox.AppTestSupport;
import com.gt.magicbox.Constant;
import com.gt.magicbox.bean.AppUpdateBeanNew;
import com.orhanobut.hawk.Hawk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.AppBaseApi;
import standin.backend.BackendServer;

import static org.junit.Assert.assertEquals;

/** Check the update service for a newer version. */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    private static Boolean check() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final Boolean[] result = new Boolean[1];
        new UpdateManager(activity, Constant.UPDATE_KEY, UpdateManager.UPDATE_FROM_ABOUT)
                .setOnTaskFinishListener(isNeedUpdate -> result[0] = isNeedUpdate);
        AppTestSupport.await(() -> result[0] != null);
        return result[0];
    }

    @Test
    public void newerPublishedVersionIsFoundAndKept() throws Exception {
        JsonObject version = new JsonObject();
        version.addProperty("appVersionCode", 362);
        version.addProperty("appVersionName", "3.6.2");
        version.addProperty("remarks", "修复问题");
        version.addProperty("apkUrl", "http://127.0.0.1/none.apk");
        AppBaseApi.VERSIONS.put(Constant.UPDATE_KEY, version);

        assertEquals(Boolean.TRUE, check());
        AppUpdateBeanNew kept = Hawk.get("AppUpdateBeanNew");
        assertEquals(362, kept.getAppVersionCode());
        assertEquals("3.6.2", Hawk.get("newestVersionName"));
    }

    @Test
    public void noPublishedVersionMeansNoUpdate() throws Exception {
        AppBaseApi.VERSIONS.remove(Constant.UPDATE_KEY);
        assertEquals(Boolean.FALSE, check());
    }
}
