package com.gt.lookstore.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

import java.util.TreeMap;

import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import standin.backend.BackendServer;

/**
 * J69: the look-store camera list (the first page of LsHomeActivity) shows the shop's cameras from the server.
 * LsHomeActivity embeds it through LocalActivityManager, which Robolectric 4.18 can't start (ActivityThread.startActivityNow
 * has no sandbox context), so the test opens the list screen itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraListTest {

    @Test
    public void homeListsTheShopsCameras() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer.start();
        Hawk.init(app).build();
        Utils.init(app);
        Hawk.put("token", "token-j69");
        LookStoreConstant.getInstance().initBASEURL(0);
        TreeMap<String, Object> camera = new TreeMap<>();
        camera.put("uid", "VSTC-0001");
        camera.put("deviceAlias", "收银台");
        camera.put("type", "2");
        DfChatHttpCall.getLSApiService(LookStoreConstant.BASEURL).addDevice("token-j69", camera).blockingFirst();

        VideoListActivity home = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.activity_device_recyclerview);
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        TextView name = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_video_device_name_tv);
        assertEquals("收银台", name.getText().toString());
    }
}
