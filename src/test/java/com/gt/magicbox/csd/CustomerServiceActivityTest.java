package com.gt.magicbox.csd;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.gt.magicbox.R;
import com.gt.magicbox.app.webview.H5JsBridge;
import com.gt.magicbox.app.webview.H5TestPage;
import com.gt.magicbox.bean.AppErpListBean;
import com.gt.magicbox.csd.activity.CouponListActivity;
import com.gt.magicbox.csd.activity.CustomerServiceActivity;
import com.gt.magicbox.scan.OpsTestSupport;
import com.rockerhieu.emojicon.emoji.Emojicon;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import standin.backend.BackendServer;

import static com.gt.magicbox.scan.OpsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chat in the web customer-service page: text with an emoji, a coupon, a photo. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceActivityTest {
    private static String backend;

    @BeforeClass
    public static void backend() {
        backend = BackendServer.start().url();
    }

    /** Runs the screen's delayed work (keyboard state, the page's keyboard callbacks). */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }


    @Test
    public void chatsWithEmojiCouponAndPhoto() {
        OpsTestSupport.signIn();
        AppErpListBean service = new AppErpListBean();
        service.setName("在线客服");
        service.setThemeColor("#1E7BEB");
        String page = backend + "h5/customerService";
        Intent open = new Intent().putExtra("AppErpListBean", service).putExtra("url", page);
        CustomerServiceActivity activity = Robolectric.buildActivity(CustomerServiceActivity.class, open).setup().get();
        WebView web = H5TestPage.webView(activity.getWindow().getDecorView());
        assertEquals(page, shadowOf(web).getLastLoadedUrl());

        // the page asks for the input bar
        ((H5JsBridge) shadowOf(web).getJavascriptInterface("dfAndroidApp")).showKFKeyboard(1);
        settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emoji_llayout).getVisibility());

        // text with a quote and an emoji from the emoji panel, sent from the panel
        EditText edit = activity.findViewById(R.id.emojicons_edit);
        edit.setText("it's 好");
        edit.setSelection(edit.length());
        activity.findViewById(R.id.emojicons_icon).performClick();
        waitFor(() -> activity.findViewById(R.id.emojicon_grid) != null && activity.findViewById(R.id.emojicon_grid).isShown());
        GridView grid = activity.findViewById(R.id.emojicon_grid);
        String emoji = ((Emojicon) grid.getAdapter().getItem(0)).getEmoji();
        grid.performItemClick(null, 0, 0);
        activity.findViewById(R.id.emojicons_send).performClick();
        assertEquals("javascript:sendTextMessage('it\\'s 好" + emoji + "')", shadowOf(web).getLastLoadedUrl());
        assertEquals("", edit.getText().toString());

        // "+" panel -> send coupon -> pick the first coupon
        activity.findViewById(R.id.more_icon).performClick();
        waitFor(() -> activity.findViewById(R.id.keyBord_more_recyclerView).isShown());
        RecyclerView more = activity.findViewById(R.id.keyBord_more_recyclerView);
        waitFor(() -> more.findViewHolderForAdapterPosition(2) != null);
        more.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.cs_more_layout).performClick();
        ShadowActivity.IntentForResult toCoupons = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CouponListActivity.class.getName(), toCoupons.intent.getComponent().getClassName());
        Activity coupons = Robolectric.buildActivity(CouponListActivity.class, toCoupons.intent).setup().get();
        RecyclerView rows = coupons.findViewById(R.id.recyclerView);
        waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rightLayout).performClick();
        waitFor(coupons::isFinishing);
        shadowOf(activity).receiveResult(toCoupons.intent, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        String sent = shadowOf(web).getLastLoadedUrl();
        assertTrue(sent, sent.startsWith("javascript:sendCouponMessage(") && sent.contains("满100减20"));
        assertTrue(sent, sent.contains("useSceneStr\\\":\\\"通用"));

        // a photo from the camera is uploaded and its address sent
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.findViewById(R.id.camera_icon).performClick();
        settle();
        ShadowActivity.IntentForResult toCamera = shadowOf(activity).getNextStartedActivityForResult();
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        shadowOf(activity).receiveResult(toCamera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        waitFor(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:sendImageMessage('" + backend + "files/"));
        String name = shadowOf(web).getLastLoadedUrl().substring(("javascript:sendImageMessage('" + backend + "files/").length()).split("'")[0];
        byte[] kept = standin.backend.AppBaseApi.FILES.get(name);
        assertEquals("a JPEG, byte for byte", 0xFFD8, (kept[0] & 0xFF) << 8 | kept[1] & 0xFF);
    }
}
