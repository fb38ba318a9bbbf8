package com.gt.lookstore.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.gt.lookstore.R;
import com.gt.lookstore.utils.LookStoreConstant;
import com.gt.lookstore.utils.Utils;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.lsbean.DeviceBean;
import standin.backend.BackendServer;

/** A camera is added by its typed serial on a wired link and is then among the shop's cameras; a second binding is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AddCameraTest {

    private static Intent nextStarted(android.app.Activity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
            if (next == null) Thread.sleep(20);
        }
        return next;
    }

    @Test
    public void typedCameraIsBoundToTheShop() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer.start();
        Hawk.init(app).build();
        Utils.init(app);
        Hawk.put("token", "token-j70");
        Hawk.put("shopId", 52L);
        LookStoreConstant.getInstance().initBASEURL(0);

        AddDeviceActivity add = Robolectric.buildActivity(AddDeviceActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.activity_add_device_et)).setText("VSTC-202404-ABCDE");
        add.findViewById(R.id.activity_add_device_btn).performClick();
        Intent choose = nextStarted(add);
        assertEquals(ChooseNetTypeActivity.class.getName(), choose.getComponent().getClassName());

        ChooseNetTypeActivity netType = Robolectric.buildActivity(ChooseNetTypeActivity.class, choose).setup().get();
        netType.findViewById(R.id.activity_net_type_line).performClick();
        Intent success = nextStarted(netType);
        assertEquals(AddDeviceSuccessActivity.class.getName(), success.getComponent().getClassName());

        List<DeviceBean> cameras = DfChatHttpCall.getLSApiService(LookStoreConstant.BASEURL)
                .getDeviceList("token-j70").blockingFirst().getData();
        assertEquals(1, cameras.size());
        assertEquals("VSTC-202404-ABCDE", cameras.get(0).getUid());
        assertEquals(2, cameras.get(0).getType());

        ChooseNetTypeActivity again = Robolectric.buildActivity(ChooseNetTypeActivity.class, choose).setup().get();
        again.findViewById(R.id.activity_net_type_line).performClick();
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("该设备已绑定", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void serialTypedFromTheAddByScanScreenIsBoundStraightAway() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer.start();
        Hawk.init(app).build();
        Utils.init(app);
        Hawk.put("token", "token-j70-scan");
        Hawk.put("shopId", 52L);
        LookStoreConstant.getInstance().initBASEURL(0);

        AddDeviceScanActivity scan = Robolectric.buildActivity(AddDeviceScanActivity.class,
                new Intent(app, AddDeviceScanActivity.class).putExtra("type", 1)).setup().get();
        scan.findViewById(R.id.switchScanCode).performClick();
        AddDeviceActivity add = Robolectric.buildActivity(AddDeviceActivity.class, nextStarted(scan)).setup().get();
        ((EditText) add.findViewById(R.id.activity_add_device_et)).setText("VSTC-202405-FGHIJ");
        add.findViewById(R.id.activity_add_device_btn).performClick();
        Intent success = nextStarted(add);
        assertEquals(AddDeviceSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(1, success.getIntExtra("type", -1));

        List<DeviceBean> cameras = DfChatHttpCall.getLSApiService(LookStoreConstant.BASEURL)
                .getDeviceList("token-j70-scan").blockingFirst().getData();
        assertEquals("VSTC-202405-FGHIJ", cameras.get(0).getUid());
        assertEquals(1, cameras.get(0).getType());
    }
}
