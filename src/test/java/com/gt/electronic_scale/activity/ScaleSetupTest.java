package com.gt.electronic_scale.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gt.baselib.utils.BaseUtils;
import com.gt.electronic_scale.R;
import com.gt.electronic_scale.adapter.DingjianListAdapter;
import com.gt.electronic_scale.bean.DeviceBean;
import com.gt.electronic_scale.widget.SwipeRecyclerWithEmptyView;
import com.gt.magicbox.main.AppHost;
import com.orhanobut.hawk.Hawk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import AclasLSToolSdk.AclasLSTool;
import standin.backend.BackendServer;
import standin.backend.ModulesApi;
import standin.devices.LanDevice;

/** An Aclas (顶尖) scale is added by its IP, listed, and gets the shop's weighed products. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScaleSetupTest {

    @BeforeClass
    public static void backend() {
        BackendServer.start();
    }

    @Test
    @Config(application = com.gt.magicbox.base.MyApplication.class)
    public void addedScaleIsListedAndGetsTheProducts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        standin.backend.CoreApi.Account account = standin.backend.CoreApi.addAccount("j63user", "scale123", null, 0);
        long shopId = standin.backend.CoreApi.addShop(account, "称重店");
        ModulesApi.addScaleProduct(shopId, "12", "2000012", "苹果", 8.5);
        // the shop's last product has a PLU the scale can't take; the others still go
        ModulesApi.addScaleProduct(shopId, "A7", "2000007", "香蕉", 6.0);

        com.gt.magicbox.app.MainAppActivity home = com.gt.magicbox.app.MainAppActivityTest.home(account, "scale123");
        AppHost.clickText("我的");
        AppHost.clickText("设置");
        Activity settings = AppHost.launch(AppHost.nextStarted(home));
        AppHost.clickText("硬件设置");
        Activity hardware = AppHost.launch(AppHost.nextStarted(settings));
        AppHost.clickText("电子秤设置");
        IndexActivity index = AppHost.launch(AppHost.nextStarted(hardware));
        index.findViewById(R.id.activity_index_btn2).performClick();
        Intent listIntent = shadowOf(index).getNextStartedActivity();
        assertEquals(DingjianListActivity.class.getName(), listIntent.getComponent().getClassName());

        AddDingjianActivity add = Robolectric.buildActivity(AddDingjianActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.activity_add_dingjian_ip1)).setText("127");
        ((EditText) add.findViewById(R.id.activity_add_dingjian_ip2)).setText("0");
        ((EditText) add.findViewById(R.id.activity_add_dingjian_ip3)).setText("0");
        ((EditText) add.findViewById(R.id.activity_add_dingjian_ip4)).setText("1");
        ((EditText) add.findViewById(R.id.activity_add_dingjian_name)).setText("收银台秤");
        add.findViewById(R.id.activity_add_dingjian_btn).performClick();
        assertEquals("@@@收银台秤:127.0.0.1", Hawk.get("devices_dj"));

        try (LanDevice scale = LanDevice.listen(AclasLSTool.PORT)) {
            DingjianListActivity list = AppHost.launch(listIntent);
            RecyclerView rv = list.findViewById(R.id.activity_dingjian_list_recyclerview);
            assertEquals(1, rv.getAdapter().getItemCount());
            AppHost.waitFor("the PLU file", () -> new java.io.File(app.getCacheDir(), "plu.txt0.txt").exists());
            rv.measure(0, 0);
            rv.layout(0, 0, 1000, 1000);
            rv.findViewHolderForAdapterPosition(0).itemView.performClick();
            list.findViewById(R.id.activity_dingjian_list_btn).performClick();
            AppHost.waitFor("the products at the scale", () -> scale.text(Charset.forName("GB18030")).contains("苹果"));
            String sent = scale.text(Charset.forName("GB18030"));
            assertTrue(sent, sent.startsWith("12\t苹果\t8.5\t"));
            assertTrue(sent, !sent.contains("香蕉"));
        }
    }

    @Test
    @Config(application = com.gt.magicbox.base.MyApplication.class)
    public void productsOfTwoFilesAreReportedSentOnceAllAreSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long shopId = 63002;
        // 202 products: the first file takes 201 of them, the second the last one
        for (int i = 1; i <= 202; i++) ModulesApi.addScaleProduct(shopId, "" + i, "" + (2000000 + i), "货品" + i, 1.5);
        Hawk.put("shopId", shopId);
        Hawk.put("devices_dj", "@@@收银台秤:127.0.0.1");
        try (LanDevice scale = LanDevice.listen(AclasLSTool.PORT)) {
            DingjianListActivity list = AppHost.launch(new Intent(app, DingjianListActivity.class));
            AppHost.waitFor("the second PLU file", () -> new java.io.File(app.getCacheDir(), "plu.txt1.txt").exists());
            RecyclerView rv = list.findViewById(R.id.activity_dingjian_list_recyclerview);
            rv.measure(0, 0);
            rv.layout(0, 0, 1000, 1000);
            rv.findViewHolderForAdapterPosition(0).itemView.performClick();
            list.findViewById(R.id.activity_dingjian_list_btn).performClick();
            AppHost.waitFor("the last product at the scale", () -> scale.text(Charset.forName("GB18030")).contains("货品202"));
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            int reported = 0;
            for (Toast toast : shadowOf(app).getShownToasts()) {
                if ("发送数据成功".equals(((TextView) toast.getView().findViewById(com.gt.baselib.R.id.tv_toast)).getText().toString())) reported++;
            }
            assertEquals(1, reported);
        }
    }

    @Test
    public void aSecondScaleWithTheSameIpIsNotAdded() {
        Application app = RuntimeEnvironment.getApplication();
        Hawk.init(app).build();
        BaseUtils.init(app);
        Hawk.put("devices_dj", "@@@前台秤:192.168.1.20");
        AddDingjianActivity add = Robolectric.buildActivity(AddDingjianActivity.class).setup().get();
        String[] ip = {"192", "168", "1", "20"};
        int[] ids = {R.id.activity_add_dingjian_ip1, R.id.activity_add_dingjian_ip2, R.id.activity_add_dingjian_ip3, R.id.activity_add_dingjian_ip4};
        for (int i = 0; i < 4; i++) ((EditText) add.findViewById(ids[i])).setText(ip[i]);
        ((EditText) add.findViewById(R.id.activity_add_dingjian_name)).setText("后厨秤");
        add.findViewById(R.id.activity_add_dingjian_btn).performClick();

        assertEquals("@@@前台秤:192.168.1.20", Hawk.get("devices_dj"));
        assertTrue(!add.isFinishing());
    }

    @Test
    public void aDahuaScaleEnteredByHandStaysListedOnResume() {
        Application app = RuntimeEnvironment.getApplication();
        Hawk.init(app).build();
        BaseUtils.init(app);
        ActivityController<DahuaListActivity> screen = Robolectric.buildActivity(DahuaListActivity.class).setup().pause();
        screen.get().onActivityResult(0, 1, new Intent().putExtra("ip", "192.168.1.30").putExtra("name", "后厨秤"));
        screen.resume();
        RecyclerView rv = screen.get().findViewById(R.id.activity_dahua_recyclerview);
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    @Test
    @Config(application = com.gt.magicbox.base.MyApplication.class)
    public void uploadToAHistoryDahuaScaleKeepsTheHistoryListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long shopId = 63004;
        ModulesApi.addScaleProduct(shopId, "12", "2000012", "苹果", 8.5);
        Hawk.put("shopId", shopId);
        Hawk.put("devices_dh", "@@@历史设备1:127.0.0.1");
        try (LanDevice scale = LanDevice.listen(4001)) {
            DahuaListActivity screen = AppHost.launch(new Intent(app, DahuaListActivity.class));
            AppHost.clickText("历史设备1");
            AppHost.click(screen.findViewById(R.id.activity_dahua_list_btn));
            AppHost.waitFor("the upload reported", () -> toasts(app).contains("上传完成"));
            assertTrue(scale.text(Charset.forName("UTF-8")).startsWith("!0V2000012A000850"));
            RecyclerView history = screen.findViewById(R.id.history_recyclerview);
            assertEquals(1, history.getAdapter().getItemCount());
        }
    }

    @Test
    @Config(application = com.gt.magicbox.base.MyApplication.class)
    public void aDahuaScaleDroppingTheUploadIsReportedAsFailed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long shopId = 63005;
        for (int i = 1; i <= 3; i++) ModulesApi.addScaleProduct(shopId, "" + i, "" + (2000000 + i), "货品" + i, 1.5);
        Hawk.put("shopId", shopId);
        Hawk.put("devices_dh", "@@@历史设备1:127.0.0.1");
        // the scale takes the first record, then the connection drops
        try (ServerSocket scale = new ServerSocket(4001, 1, InetAddress.getByName("127.0.0.1"))) {
            new Thread(() -> {
                try (Socket link = scale.accept()) {
                    link.getInputStream().read();
                    link.setSoLinger(true, 0);
                } catch (IOException ignored) {
                }
            }).start();
            DahuaListActivity screen = AppHost.launch(new Intent(app, DahuaListActivity.class));
            AppHost.clickText("历史设备1");
            AppHost.click(screen.findViewById(R.id.activity_dahua_list_btn));
            AppHost.waitFor("the upload's end", () -> toasts(app).contains("连接超时") || toasts(app).contains("上传完成"));
            assertTrue(toasts(app).toString(), !toasts(app).contains("上传完成"));
        }
    }

    private static List<String> toasts(Application app) {
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(app).getShownToasts()) {
            if (toast.getView() != null) texts.add(((TextView) toast.getView().findViewById(com.gt.baselib.R.id.tv_toast)).getText().toString());
        }
        return texts;
    }

    @Test
    public void theEmptyViewShowsWhenAskedForWhileItemsAreListed() {
        Application app = RuntimeEnvironment.getApplication();
        SwipeRecyclerWithEmptyView rv = new SwipeRecyclerWithEmptyView(app);
        rv.setLayoutManager(new LinearLayoutManager(app));
        rv.setAdapter(new DingjianListAdapter(app, List.of(new DeviceBean())));
        View empty = new View(app);
        rv.setEmpty(empty);
        rv.showEmptyView();
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, rv.getVisibility());
    }
}
