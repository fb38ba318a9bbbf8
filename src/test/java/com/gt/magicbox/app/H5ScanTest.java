package com.gt.magicbox.app;

import android.Manifest;

import com.gt.magicbox.R;
import com.gt.magicbox.app.webview.AppWebActivity;
import com.gt.magicbox.app.webview.H5TestPage;
import com.gt.magicbox.camera.CameraFeed;
import com.gt.magicbox.camera.ZxingManager;
import com.gt.magicbox.main.AppHost;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

/** An H5 page scans a code: the plain scanner, the mall's write-off scanner, the switchable scanner's own input. */
@RunWith(RobolectricTestRunner.class)
public class H5ScanTest {
    @BeforeClass
    public static void backend() {
        BackendServer.start();
    }

    @Before
    public void camera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    private static void waitForScript(AppWebActivity page, String script) {
        AppHost.waitFor(script, () -> script.equals(H5TestPage.lastLoaded(page)));
    }

    @Test
    public void scannedCodeGoesBackToThePage() throws Exception {
        AppWebActivity page = H5TestPage.open("扫码页");
        H5TestPage.bridge(page).openScanQRCode();
        H5ScanActivity scan = AppHost.launch(AppHost.nextStarted(page));
        CameraFeed.surfacesCreated(scan.getWindow().getDecorView());
        ZxingManager zxing = getField(scan.cameraScanView, "zxingManager");
        CameraFeed.showCode(zxing.cameraManager, "https://shop.example/goods/8848");
        waitForScript(page, "javascript:didGetQRCode ('https://shop.example/goods/8848')");
        assertTrue(scan.isFinishing());
    }

    @Test
    public void mallScannerReadsThePickUpCode() throws Exception {
        AppWebActivity page = H5TestPage.open("商城核销页");
        H5TestPage.bridge(page).openScanQRCodeForMall();
        MallScanActivity mall = AppHost.launch(AppHost.nextStarted(page));
        CameraFeed.surfacesCreated(mall.getWindow().getDecorView());
        Object scanView = getField(mall.getSupportFragmentManager().findFragmentById(R.id.container), "cameraScanView");
        CameraFeed.showCode(getField(getField(scanView, "remoteView"), "cameraManager"), "ZT20240001");
        waitForScript(page, "javascript:didGetQRCode ('ZT20240001')");
    }

    @Test
    public void switchableScannerHandsItsInputButtonToThePage() {
        AppWebActivity page = H5TestPage.open("会员核销页");
        H5TestPage.bridge(page).openSwitchCamera("会员核销", "请扫描会员码", "输入会员卡号");
        H5SwitchScanActivity scanner = AppHost.launch(AppHost.nextStarted(page));
        assertTrue(AppHost.screenTexts().containsAll(java.util.Arrays.asList("会员核销", "请扫描会员码")));
        AppHost.clickText("输入会员卡号");
        waitForScript(page, "javascript:scanSwitch()");
        assertTrue(scanner.isFinishing());
    }
}
