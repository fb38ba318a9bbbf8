package com.gt.magicbox.app.webview;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.provider.Settings;
import android.webkit.WebView;

import com.gt.magicbox.R;
import com.gt.magicbox.app.MainAppActivity;
import com.gt.magicbox.app.MainAppActivityTest;
import com.gt.magicbox.app.baidu_face.FaceLivenessExpActivity;
import com.gt.magicbox.bean.AppErpListBean;
import com.gt.magicbox.camera.CameraFeed;
import com.gt.magicbox.login.v2.LoginActivity;
import com.gt.magicbox.login.v2.LoginActivityTest;
import com.gt.magicbox.main.AppHost;
import com.gt.magicbox.main.SelectShopActivity;
import com.gt.magicbox.pay.SalesTestSupport;
import com.gt.magicbox.scan.OpsTestSupport;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.widget.PayTimeoutDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import standin.backend.BackendServer;
import standin.backend.CoreApi;

import static com.gt.magicbox.scan.OpsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A business module page runs in AppWebActivity with the dfAndroidApp bridge; Bluetooth ID-card reader, face check from a module page, through the face SDK, whose licence is refused. */
@RunWith(RobolectricTestRunner.class)
public class AppWebActivityTest {
    private static String moduleUrl;

    @BeforeClass
    public static void backend() {
        moduleUrl = BackendServer.start().url() + "h5/erp/55/1";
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
        OpsTestSupport.signIn();
        AppWebActivity activity = openModule("进销存", "55");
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

    /** A link tapped in a module page is loaded once: the app loads it and tells the web view not to load it again. */
    @Test
    public void linkTappedInAModulePageLoadsOnce() {
        OpsTestSupport.signIn();
        AppWebActivity activity = openModule("链接页", "55");
        WebView web = H5TestPage.webView(activity.getWindow().getDecorView());
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        String link = moduleUrl + "?page=2";
        assertTrue("the web view would load the link a second time", shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
    }

    /** A module whose local H5 package can't be fetched opens its page on the server instead of staying blank. */
    @Test
    public void moduleWhosePackageFailsToDownloadOpensItsPage() {
        OpsTestSupport.signIn();
        AppErpListBean module = new AppErpListBean();
        module.setName("餐饮");
        module.setErpModel("5");
        module.setApkUrl(BackendServer.start().url() + "h5/packages/erp5.zip");
        module.setRouteUrl("index.html");
        Intent intent = new Intent().putExtra("AppErpListBean", module).putExtra("url", moduleUrl);
        AppWebActivity activity = Robolectric.buildActivity(AppWebActivity.class, intent).setup().get();
        waitFor(() -> H5TestPage.webView(activity.getWindow().getDecorView()) != null);
        WebView web = H5TestPage.webView(activity.getWindow().getDecorView());
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith(moduleUrl));
    }

    @Test
    public void shopSwitchTellsThePageTheChosenShop() {
        CoreApi.Account account = CoreApi.addAccount("j79shops", "shoppass1", null, 0);
        CoreApi.addShop(account, "福田店");
        long second = CoreApi.addShop(account, "罗湖店");
        LoginActivity login = LoginActivityTest.openLogin();
        LoginActivityTest.login(login, "j79shops", "shoppass1");
        SelectShopActivity select = AppHost.launch(AppHost.nextStarted(login));
        AppHost.clickText("福田店");
        Intent main = AppHost.nextStarted(select);
        AppHost.serveBoundServices();
        MainAppActivity home = AppHost.launch(main);
        AppHost.clickText("商品管理");
        AppWebActivity activity = AppHost.launch(AppHost.nextStarted(home));
        AppHost.click(activity.findViewById(R.id.refreshButtonLayout));
        AppHost.clickText("切换店铺");
        // the picker opens on the current shop (福田店); the next row is 罗湖店
        SalesTestSupport.turn(SalesTestSupport.wheels(activity).get(0), 1);
        SalesTestSupport.confirmPicker(activity);
        WebView web = H5TestPage.webView(activity.getWindow().getDecorView());
        assertEquals("javascript:didChooseShop('{\"shopId\":" + second + ",\"shopName\":\"罗湖店\"}')",
                shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void faceCheckAnswersThePageWithTheSdksLicenceRefusal() {
        CoreApi.Account account = CoreApi.addAccount("j66user", "facepass1", null, 0);
        CoreApi.addShop(account, "人脸店");
        MainAppActivity home = MainAppActivityTest.home(account, "facepass1");
        AppHost.clickText("商品管理");
        AppWebActivity activity = AppHost.launch(AppHost.nextStarted(home));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        WebView web = H5TestPage.webView(activity.getWindow().getDecorView());
        H5JsBridge bridge = (H5JsBridge) shadowOf(web).getJavascriptInterface("dfAndroidApp");
        bridge.faceLivenessAndIdCheck("{\"name\":\"张三\",\"cardNo\":\"110101199001011234\"}");

        Intent face = AppHost.nextStarted(activity);
        assertEquals(FaceLivenessExpActivity.class.getName(), face.getComponent().getClassName());
        FaceLivenessExpActivity check = AppHost.launch(face);
        // the front camera comes up and shows the SDK a frame
        CameraFeed.surfacesCreated(check.getWindow().getDecorView());
        Camera camera = ReflectionHelpers.getField(check, "camera");
        shadowOf(camera).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);

        AppHost.waitFor("the page's face callback", () -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:faceCallBack("));
        String answer = shadowOf(web).getLastLoadedUrl();
        assertTrue(answer, answer.contains("\"code\":-1") && answer.contains("授权") && answer.contains("110101199001011234"));
        assertTrue(check.isFinishing());
    }

    @Test
    public void idCardReaderAsksForBluetoothFirst() {
        OpsTestSupport.signIn();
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
