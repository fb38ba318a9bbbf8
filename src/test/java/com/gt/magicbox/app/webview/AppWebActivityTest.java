package com.gt.magicbox.app.webview;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.webkit.WebView;

import com.gt.magicbox.app.baidu_face.FaceLivenessExpActivity;
import com.gt.magicbox.bean.AppErpListBean;
import com.gt.magicbox.bean.RxH5UpdateBean;
import com.gt.magicbox.scan.OpsTestSupport;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.widget.PayTimeoutDialog;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendServer;

import static com.gt.magicbox.scan.OpsTestSupport.waitFor;
import static com.gt.magicbox.scan.OpsTestSupport.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J79: a business module page runs in AppWebActivity with the dfAndroidApp bridge; J66: Bluetooth ID-card reader, face check behind the licence. */
@RunWith(RobolectricTestRunner.class)
public class AppWebActivityTest {
    private static String moduleUrl;

    @BeforeClass
    public static void backend() {
        moduleUrl = BackendServer.start().url() + "h5/erp/8/1";
    }

    @Before
    public void setUp() {
        OpsTestSupport.signIn();
    }

    /** Opens a module page; each test uses its own module, since the app keeps a module's web view for reuse. */
    private AppWebActivity openModule(String name, String erpModel) {
        AppErpListBean module = new AppErpListBean();
        module.setName(name);
        module.setErpModel(erpModel);
        module.setThemeColor("#1E7BEB");
        Intent intent = new Intent().putExtra("AppErpListBean", module).putExtra("url", moduleUrl);
        return Robolectric.buildActivity(AppWebActivity.class, intent).setup().get();
    }


    @Test
    public void modulePageCallsTheBridge() throws Exception {
        AppWebActivity activity = openModule("进销存", "8");
        WebView web = H5TestPage.webView(activity.getWindow().getDecorView());
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith(moduleUrl));
        String page;
        try (InputStream in = new URL(moduleUrl).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue("the page calls the bridge", page.contains("dfAndroidApp.setPasteboard"));

        H5JsBridge bridge = (H5JsBridge) shadowOf(web).getJavascriptInterface("dfAndroidApp");
        bridge.setValue("lastShop", "8101");
        assertEquals("8101", bridge.getValue("lastShop"));
        bridge.setPasteboard(moduleUrl);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(moduleUrl, clipboard.getText().toString());
    }

    @Test
    public void faceCheckStopsAtTheRefusedLicence() {
        AppWebActivity activity = openModule("餐饮", "5");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        List<RxH5UpdateBean> events = new ArrayList<>();
        RxBus.get().toObservable(RxH5UpdateBean.class).subscribe(events::add);
        WebView web = H5TestPage.webView(activity.getWindow().getDecorView());
        H5JsBridge bridge = (H5JsBridge) shadowOf(web).getJavascriptInterface("dfAndroidApp");
        bridge.faceLivenessAndIdCheck("{\"name\":\"张三\",\"cardNo\":\"110101199001011234\"}");

        Intent face = waitForStarted(activity);
        assertEquals(FaceLivenessExpActivity.class.getName(), face.getComponent().getClassName());
        Robolectric.buildActivity(FaceLivenessExpActivity.class, face).setup();
        RxH5UpdateBean answer = null;
        for (RxH5UpdateBean event : events) {
            if (event.getAction() == RxH5UpdateBean.ACTION_FACE_LIVENESS_CALLBACK) answer = event;
        }
        assertTrue(String.valueOf(answer == null ? null : answer.getArg()), answer != null && String.valueOf(answer.getArg()).contains("\"code\":-1"));
    }

    @Test
    public void idCardReaderAsksForBluetoothFirst() {
        AppWebActivity activity = openModule("会员", "6");
        H5JsBridge bridge = H5TestPage.bridge(activity);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        bridge.initBtReadCard();
        PayTimeoutDialog off = (PayTimeoutDialog) ShadowDialog.getLatestDialog();
        assertEquals("连接身份证读卡器", off.getTitle().getText().toString());
        assertEquals("请将身份证放在读卡器上", off.getContent().getText().toString());
        off.getRightButton().performClick();
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // Bluetooth on but no reader paired: the page's init reaches checkConnected
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        bridge.initBtReadCard();
        waitFor(() -> ShadowDialog.getLatestDialog() != off);
        PayTimeoutDialog unpaired = (PayTimeoutDialog) ShadowDialog.getLatestDialog();
        assertEquals("请先连接蓝牙设备", unpaired.getContent().getText().toString());
        assertEquals("设置", unpaired.getRightButton().getText().toString());
    }
}
