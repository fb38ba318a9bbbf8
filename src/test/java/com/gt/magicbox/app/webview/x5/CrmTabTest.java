package com.gt.magicbox.app.webview.x5;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.gt.magicbox.app.MainAppActivity;
import com.gt.magicbox.app.MainAppActivityTest;
import com.gt.magicbox.app.webview.AppWebActivity;
import com.gt.magicbox.app.webview.H5TestPage;
import com.gt.magicbox.bean.AppErpListBean;
import com.gt.magicbox.main.AppHost;
import com.gt.magicbox.pay.SalesTestSupport;

import cn.quaviro.dfchatlib.ui.activity.ChatActivity;
import cn.quaviro.dfchatlib.util.JumpHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.backend.AppBaseApi;
import standin.backend.BackendServer;
import standin.backend.CoreApi;
import standin.backend.SalesApi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home's CRM tab runs its page with the X5 bridge (invoice, chat with a customer, saving a file); a member's
 * detail opened by phone from CRM and a member's coupons from an H5 page. The served X5 SDK runs on the
 * system WebView here (no X5 core), so the bridge is the object the page would call.
 */
@RunWith(RobolectricTestRunner.class)
public class CrmTabTest {
    private static MainAppActivity home;

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /** A new account's home with the CRM tab open: the bridge its page calls once loaded. */
    private static X5H5JsBridge crm(String name) {
        CoreApi.Account account = CoreApi.addAccount(name, "crmpass1", null, 0);
        CoreApi.addShop(account, name + "店");
        home = MainAppActivityTest.home(account, "crmpass1");
        AppHost.clickText("CRM");
        WebView[] page = new WebView[1];
        AppHost.waitFor("the CRM page", () -> (page[0] = loaded(home.getWindow().getDecorView(), "h5/crm")) != null);
        return (X5H5JsBridge) shadowOf(page[0]).getJavascriptInterface("dfAndroidApp");
    }

    private static WebView loaded(View view, String url) {
        if (view instanceof WebView) {
            String last = shadowOf((WebView) view).getLastLoadedUrl();
            return last != null && last.contains(url) ? (WebView) view : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = loaded(((ViewGroup) view).getChildAt(i), url);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = new Intent[1];
        AppHost.waitFor("a page opened", () -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    private static String pageName(Intent intent) {
        return ((AppErpListBean) intent.getSerializableExtra("AppErpListBean")).getName();
    }

    @Test
    public void crmPageOpensTheInvoiceAndTheCustomersChat() {
        X5H5JsBridge bridge = crm("j80user");
        bridge.goToBill("https://invoice.example/apply?orderNo=DD80");
        Intent invoice = nextStarted();
        assertEquals(AppWebActivity.class.getName(), invoice.getComponent().getClassName());
        assertEquals("开发票", pageName(invoice));
        assertTrue(invoice.getStringExtra("url").startsWith("https://invoice.example/apply?orderNo=DD80"));

        bridge.crmInitChat("{\"type\":\"client\",\"imId\":\"90123\",\"url\":\"\"}");
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("90123", chat.getStringExtra(JumpHelper.CHAT_TO_ACCOUNT));
    }

    @Test
    public void crmPageSavesAFileOnTheDevice() throws Exception {
        byte[] report = "客户报表".getBytes(StandardCharsets.UTF_8);
        AppBaseApi.FILES.put("crm-report.pdf", report);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        crm("j80file").saveFile(BackendServer.start().url() + "files/crm-report.pdf");
        AppHost.waitFor("the saved file", () -> "下载成功".equals(SalesTestSupport.lastToast()));
        assertArrayEquals(report, Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "gt-file/crm-report.pdf").toPath()));
    }

    @Test
    public void memberDetailIsFoundByPhoneFromCrm() throws Exception {
        SalesApi.Member member = SalesApi.addMember("13700480001", 1, 11);
        X5H5JsBridge bridge = crm("j48user");
        bridge.goToVipInfo("13799999999");
        AppHost.waitFor("the unknown member", () -> "会员不存在".equals(SalesTestSupport.lastToast()));
        bridge.goToVipInfo(member.phone);
        Intent detail = nextStarted();
        assertEquals("详情", pageName(detail));
        assertTrue(detail.getStringExtra("url").contains("h5/member/detail/" + member.id + "/" + member.id));
    }

    @Test
    public void memberCouponsOpenFromAnH5Page() {
        AppWebActivity page = H5TestPage.open("会员券页");
        H5TestPage.bridge(page).goToVipCoupon("13700480002");
        Intent coupons = nextStarted();
        assertEquals("优惠券", pageName(coupons));
        assertTrue(coupons.getStringExtra("url").contains("h5/member/coupon/13700480002"));
    }
}
