package com.gt.magicbox.app.inout_commodity;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.gt.magicbox.R;
import com.gt.magicbox.app.inout_commodity.bean.CommodityMsgBean;
import com.gt.magicbox.app.inout_commodity.out.CommodityOutActivity;
import com.gt.magicbox.app.webview.H5JsBridge;
import com.gt.magicbox.bean.WorkbenchIndexBean;
import com.gt.magicbox.scan.OpsTestSupport;
import com.gt.magicbox.utils.RxBus;
import com.orhanobut.hawk.Hawk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.backend.OpsApi;

import static com.gt.magicbox.scan.OpsTestSupport.click;
import static com.gt.magicbox.scan.OpsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The stock page opens goods-out; a barcode scanned twice is one row of two, handed back to the page. */
@RunWith(RobolectricTestRunner.class)
public class CommodityOutTest {

    @BeforeClass
    public static void backend() {
        OpsTestSupport.startBackend();
        OpsApi.addProduct("6904000000016", "洗衣液", 19.9, 0, 30);
        OpsApi.addProduct("6904000000030", "香皂", 5, 0, 30);
        OpsApi.Product milk = OpsApi.addProduct("6904000000023", "奶粉", 99, 1, 20);
        milk.batches.add("B20240101");
        milk.batches.add("B20240202");
    }

    @Test
    public void batchProductOffersItsBatchNumbers() {
        Application app = CommodityInTest.stockPage("j54user", 2);
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(CommodityOutActivity.class.getName(), started[0].getComponent().getClassName());
        CommodityOutActivity activity = Robolectric.buildActivity(CommodityOutActivity.class, started[0]).setup().get();
        activity.onResult("6904000000023");
        Intent select = com.gt.magicbox.main.AppHost.nextStarted(activity);
        assertEquals(com.gt.magicbox.app.inout_commodity.out.CommoditySelectBarCodeActivity.class.getName(), select.getComponent().getClassName());
        // what the batch screen asks for the scanned product (its list item layout is not laid out here)
        List<com.gt.magicbox.bean.CommodityBarCodeInfoBean> batches = new ArrayList<>();
        new com.gt.magicbox.app.inout_commodity.vm.CommoditySelectBatchCodeVm().getCommodityInfo(select.getParcelableExtra("ex_commodity"),
                new com.gt.magicbox.http.rxjava.observer.BaseObserver<List<com.gt.magicbox.bean.CommodityBarCodeInfoBean>>() {
                    @Override
                    protected void onSuccess(List<com.gt.magicbox.bean.CommodityBarCodeInfoBean> data) {
                        batches.addAll(data);
                    }
                });
        waitFor(() -> batches.size() == 2);
    }

    @Test
    public void repeatedBarcodeAddsToTheRow() {
        CommodityOutActivity activity = openGoodsOut();
        List<CommodityMsgBean> toPage = new ArrayList<>();
        RxBus.get().toObservable(CommodityMsgBean.class).subscribe(toPage::add);
        RecyclerView rows = activity.findViewById(R.id.rv);

        activity.onResult("6904000000016");
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.onResult("6904000000016");
        waitFor(() -> OpsTestSupport.text(activity, R.id.txtCount).contains("2"));
        assertEquals(1, rows.getAdapter().getItemCount());

        click(activity, R.id.btnSummit);
        waitFor(() -> !toPage.isEmpty());
        assertTrue(toPage.get(0).commodityJson, toPage.get(0).commodityJson.contains("6904000000016"));
    }

    /** A list already holding 50 goods (the most) takes no 51st, and the scanner keeps answering. */
    @Test
    public void fullListTakesNoMoreGoods() {
        CommodityOutActivity activity = openGoodsOut();
        RecyclerView rows = activity.findViewById(R.id.rv);
        activity.onResult("6904000000016");
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        List<com.gt.magicbox.bean.CommodityBarCodeInfoBean> list = ((com.gt.magicbox.app.inout_commodity.adapter.CommodityListAdapter) rows.getAdapter()).listBean;
        list.addAll(java.util.Collections.nCopies(49, list.get(0)));
        for (int scan = 0; scan < 2; scan++) {
            ShadowToast.reset();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            activity.onResult("6904000000030");
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null || list.size() > 50);
            assertEquals(50, list.size());
            assertEquals("最多添加50种商品", ShadowToast.getTextOfLatestToast());
        }
    }

    /** Signs in and opens goods-out as the stock page's scan call does. */
    private static CommodityOutActivity openGoodsOut() {
        OpsTestSupport.signIn();
        Hawk.put("WorkbenchIndexBean", new Gson().fromJson(
                "{\"erpData\":[{\"erpModel\":55,\"erpName\":\"进销存\",\"themeColor\":\"#1E7BEB\"}]}", WorkbenchIndexBean.class));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        new H5JsBridge(null, (android.widget.ImageView) null).startCommodityScan("mk-token", String.valueOf(OpsTestSupport.SHOP_ID), 2, 0, "0");
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(CommodityOutActivity.class.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(CommodityOutActivity.class, started[0]).setup().get();
    }
}
