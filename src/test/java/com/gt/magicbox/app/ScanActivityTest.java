package com.gt.magicbox.app;

import android.Manifest;
import android.content.Intent;

import com.gt.magicbox.R;
import com.gt.magicbox.main.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.CoreApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Scanning the web back office's login code, then confirming the login. */
@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void scannedLoginCodeIsConfirmedForTheWebBackOffice() {
        CoreApi.Account account = CoreApi.addAccount("j13user", "homepass1", null, 0);
        CoreApi.addShop(account, "扫码店");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainAppActivity home = MainAppActivityTest.home(account, "homepass1");
        AppHost.click(home.findViewById(R.id.moreLayout));
        AppHost.click(AppHost.findView(R.id.scanLoginLayout));
        Intent scanIntent = AppHost.nextStarted(home);
        assertEquals(1, scanIntent.getIntExtra("type", 0));
        ScanActivity scan = AppHost.launch(scanIntent);

        scan.doOnScanResult("https://pay.example/some/goods");
        assertEquals("无法识别的二维码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(scan).getNextStartedActivity());

        scan.doOnScanResult("https://erp.example/scan-login?uuid=web-j13&den=8");
        WebScanLoginActivity confirm = AppHost.launch(AppHost.nextStarted(scan));
        AppHost.waitFor("the scan reported", () -> Integer.valueOf(0).equals(CoreApi.scanLoginState("web-j13")));
        AppHost.click(confirm.findViewById(R.id.confirmButton));
        AppHost.waitFor("the login confirmed", () -> Integer.valueOf(1).equals(CoreApi.scanLoginState("web-j13")));
    }
}
