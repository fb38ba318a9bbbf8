package com.gt.lookstore.activity;

import androidx.lifecycle.Lifecycle;

import com.gt.lookstore.utils.LookStoreConstant;
import com.gt.magicbox.app.MainAppActivity;
import com.gt.magicbox.app.MainAppActivityTest;
import com.gt.magicbox.main.AppHost;
import com.gt.printer.bean.RxBusBean;
import com.gt.printer.utils.RxBus;
import com.orhanobut.hawk.Hawk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.TreeMap;

import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import standin.backend.CoreApi;

import static org.junit.Assert.assertEquals;

/** Me → 看店 opens the look-store home, whose camera page (an embedded VideoListActivity) lists the shop's cameras from the server. */
@RunWith(RobolectricTestRunner.class)
public class CameraListTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void meOpensTheStoreWithTheShopsCameras() {
        CoreApi.Account account = CoreApi.addAccount("j69user", "storepass1", null, 0);
        CoreApi.addShop(account, "看店店");
        MainAppActivity home = MainAppActivityTest.home(account, "storepass1");
        TreeMap<String, Object> camera = new TreeMap<>();
        camera.put("uid", "VSTC-0001");
        camera.put("deviceAlias", "收银台");
        camera.put("type", "2");
        DfChatHttpCall.getLSApiService(LookStoreConstant.BASEURL).addDevice(Hawk.get("token", ""), camera).blockingFirst();

        AppHost.clickText("我的");
        AppHost.clickText("看店");
        LsHomeActivity store = AppHost.launch(AppHost.nextStarted(home));
        AppHost.waitFor("the shop's cameras", () -> AppHost.screenTexts().containsAll(Arrays.asList("摄像头", "烟感", "收银台")));

        // a camera added afterwards shows once the add screen announces it (RxBus code 3)
        camera.put("uid", "VSTC-0002");
        camera.put("deviceAlias", "后门");
        DfChatHttpCall.getLSApiService(LookStoreConstant.BASEURL).addDevice(Hawk.get("token", ""), camera).blockingFirst();
        RxBus.get().post(new RxBusBean(3, ""));
        AppHost.waitFor("the added camera", () -> AppHost.screenTexts().contains("后门"));
    }

    @Test
    public void theStoresPagesFollowItsResumePauseAndEnd() {
        CoreApi.Account account = CoreApi.addAccount("j69pages", "storepass1", null, 0);
        CoreApi.addShop(account, "看店页");
        MainAppActivity home = MainAppActivityTest.home(account, "storepass1");
        AppHost.clickText("我的");
        AppHost.clickText("看店");
        ActivityController<LsHomeActivity> store = Robolectric.buildActivity(LsHomeActivity.class, AppHost.nextStarted(home)).setup();
        AppHost.waitFor("the store's pages", () -> AppHost.screenTexts().containsAll(Arrays.asList("摄像头", "烟感")));
        LsHomeActivity pages = store.get();
        // single mode: the page started last is the one resumed with the store
        assertEquals(Lifecycle.State.RESUMED, AppHost.embeddedState(pages, 1));
        store.pause();
        assertEquals(Lifecycle.State.STARTED, AppHost.embeddedState(pages, 1));
        store.resume();
        assertEquals(Lifecycle.State.RESUMED, AppHost.embeddedState(pages, 1));
        store.pause().stop().destroy();
        assertEquals(Lifecycle.State.DESTROYED, AppHost.embeddedState(pages, 0));
        assertEquals(Lifecycle.State.DESTROYED, AppHost.embeddedState(pages, 1));
    }
}
