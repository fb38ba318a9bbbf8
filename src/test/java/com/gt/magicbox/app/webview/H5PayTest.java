package com.gt.magicbox.app.webview;

import android.Manifest;
import android.view.View;

import com.gt.magicbox.R;
import com.gt.magicbox.app.H5ScanActivity;
import com.gt.magicbox.camera.CameraFeed;
import com.gt.magicbox.camera.ZxingManager;
import com.gt.magicbox.main.AppHost;
import com.gt.magicbox.pay.SalesTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

/**
 * Collecting and paying from an H5 page: scan-to-collect opens the scanner in pay mode; app pay goes to the
 * Alipay SDK (its stand-in answers unpaid) or to WeChat, which this host doesn't have.
 */
@RunWith(RobolectricTestRunner.class)
public class H5PayTest {
    @BeforeClass
    public static void backend() {
        BackendServer.start();
    }

    @Before
    public void camera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void collectScansTheCustomersPayCodeForThePage() throws Exception {
        AppWebActivity page = H5TestPage.open("收款页");
        // WeChat and Alipay taken (0), Bestpay not (1)
        H5TestPage.bridge(page).openSupportPay("0", "0", "1");
        H5ScanActivity scan = AppHost.launch(AppHost.nextStarted(page));
        assertTrue(AppHost.screenTexts().contains("支付"));
        assertEquals(View.VISIBLE, scan.findViewById(R.id.choseWeChat).getVisibility());
        assertEquals(View.VISIBLE, scan.findViewById(R.id.choseZFB).getVisibility());
        assertEquals(View.GONE, scan.findViewById(R.id.choseYiPay).getVisibility());

        CameraFeed.surfacesCreated(scan.getWindow().getDecorView());
        ZxingManager zxing = getField(getField(scan, "cameraScanView"), "zxingManager");
        CameraFeed.showCode(zxing.cameraManager, "134567890123456789");
        String script = "javascript:didGetQRCode ('134567890123456789')";
        AppHost.waitFor(script, () -> script.equals(H5TestPage.lastLoaded(page)));
    }

    @Test
    public void alipayAnswerGoesBackToThePage() {
        AppWebActivity page = H5TestPage.open("支付宝支付页");
        H5TestPage.bridge(page).appPay(2, "DD1001", "out_trade_no=DD1001&total_amount=9.9");
        String script = "javascript:appPayCallback('DD1001',4000,'支付失败')";
        AppHost.waitFor(script, () -> script.equals(H5TestPage.lastLoaded(page)));
    }

    @Test
    public void weChatPayWithoutWeChatAsksToInstallIt() {
        AppWebActivity page = H5TestPage.open("微信支付页");
        H5TestPage.bridge(page).appPay(1, "DD1002", "{\"partnerid\":\"1900000001\",\"prepayid\":\"wx1002\",\"noncestr\":\"n\","
                + "\"timestamp\":\"1700000000\",\"sign\":\"s\"}");
        AppHost.waitFor("the notice", () -> "请先安装微信".equals(SalesTestSupport.lastToast()));
    }
}
