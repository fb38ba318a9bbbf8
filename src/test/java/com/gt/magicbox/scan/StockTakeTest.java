package com.gt.magicbox.scan;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.gt.magicbox.R;
import com.gt.magicbox.main.AppHost;
import com.gt.magicbox.scan.ims.ScanImsWarehousingActivity;
import com.gt.magicbox.scan.ims.ScanInventoryActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.backend.OpsApi;

import static com.gt.magicbox.scan.OpsTestSupport.lastToast;
import static com.gt.magicbox.scan.OpsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each scan in a stock-take raises the product's counted amount by one; an empty read counts nothing. Leaving
 * without saving (是否保存盘点结果? 取消) discards the stock-take's counts.
 */
@RunWith(RobolectricTestRunner.class)
public class StockTakeTest {

    @BeforeClass
    public static void backend() {
        OpsTestSupport.startBackend();
        OpsApi.addProduct("6905000000013", "纸巾", 5, 0, 80);
    }

    @Test
    public void scansAreCounted() {
        OpsTestSupport.signIn();
        Intent intent = new Intent().putExtra("token", "mk-token").putExtra("shopId", String.valueOf(OpsTestSupport.SHOP_ID))
                .putExtra("id", 31L);
        ScanInventoryActivity activity = Robolectric.buildActivity(ScanInventoryActivity.class, intent).setup().get();
        activity.doOnScanPros("");
        assertEquals("核销失败", lastToast());
        activity.doOnScanPros("6905000000013");
        waitFor(() -> OpsApi.stockCount(31, "6905000000013") == 1.0);
        activity.doOnScanPros("6905000000013");
        waitFor(() -> OpsApi.stockCount(31, "6905000000013") == 2.0 && "成功".equals(lastToast()));
        activity.onBackPressed();
        AppHost.clickText("取消");
        waitFor(() -> activity.isFinishing() && OpsApi.stockCount(31, "6905000000013") == 0.0);
        assertEquals("成功", lastToast());
    }

    /** A count typed in the product list is saved once typing pauses; a lone point on the way is no count. */
    @Test
    public void typedCountIsSaved() {
        OpsTestSupport.signIn();
        Intent intent = new Intent().putExtra("token", "mk-token").putExtra("shopId", String.valueOf(OpsTestSupport.SHOP_ID))
                .putExtra("id", 32L);
        ScanInventoryActivity activity = Robolectric.buildActivity(ScanInventoryActivity.class, intent).setup().get();
        activity.doOnScanPros("6905000000013");
        waitFor(() -> OpsApi.stockCount(32, "6905000000013") == 1.0 && "成功".equals(lastToast()));
        AppHost.click(activity.findViewById(R.id.ims_menu_layout));
        AppHost.waitFor("the product list", () -> AppHost.findView(R.id.imsStockCountPros) != null);
        EditText count = (EditText) AppHost.findView(R.id.imsStockCountPros);
        count.setText(".");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        count.setText("5");
        waitFor(() -> OpsApi.stockCount(32, "6905000000013") == 5.0);
    }

    /** The warehousing scan's sheet of scanned goods, opened before any scan, closes by its 关闭. */
    @Test
    public void emptyWarehousingSheetCloses() {
        OpsTestSupport.signIn();
        Intent intent = new Intent().putExtra("LIST_WAREHOUSING_SCAN_SHOP_ID", String.valueOf(OpsTestSupport.SHOP_ID));
        ScanImsWarehousingActivity activity = Robolectric.buildActivity(ScanImsWarehousingActivity.class, intent).setup().get();
        AppHost.click(activity.findViewById(R.id.ims_warehousing_menu_layout));
        AppHost.waitFor("the scanned goods", () -> AppHost.findView(R.id.popIMSClose) != null);
        AppHost.click(AppHost.findView(R.id.popIMSClose));
        AppHost.waitFor("the sheet closed", () -> AppHost.findView(R.id.popIMSClose) == null);
    }
}
