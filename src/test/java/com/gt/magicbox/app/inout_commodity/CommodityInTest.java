package com.gt.magicbox.app.inout_commodity;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.gt.magicbox.app.inout_commodity.adapter.CommodityListAdapter;
import com.gt.magicbox.app.inout_commodity.bean.CommodityMsgBean;
import com.gt.magicbox.bean.CommodityBarCodeInfoBean;
import com.gt.magicbox.app.inout_commodity.in.CommodityBatchCodeActivity;
import com.gt.magicbox.app.inout_commodity.in.CommodityInActivity;
import com.gt.magicbox.app.webview.H5JsBridge;
import com.gt.magicbox.bean.WorkbenchIndexBean;
import com.gt.magicbox.scan.OpsTestSupport;
import com.gt.magicbox.utils.RxBus;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.backend.OpsApi;

import static com.gt.magicbox.scan.OpsTestSupport.click;
import static com.gt.magicbox.scan.OpsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The stock page opens goods-in; two barcodes are scanned (an empty read between them) and the list goes back to the page; batch goods get their batch number on their own screen. */
@RunWith(RobolectricTestRunner.class)
public class CommodityInTest {

    @BeforeClass
    public static void backend() {
        OpsTestSupport.startBackend();
        OpsApi.addProduct("6901000000011", "矿泉水", 2.5, 0, 100);
        OpsApi.addProduct("6901000000028", "面包", 6, 0, 100);
        OpsApi.addProduct("6901000000035", "牛奶", 5, 1, 100);
    }

    @Before
    public void setUp() {
        OpsTestSupport.signIn();
        Hawk.put("WorkbenchIndexBean", new Gson().fromJson(
                "{\"erpData\":[{\"erpModel\":55,\"erpName\":\"进销存\",\"themeColor\":\"#1E7BEB\"}]}", WorkbenchIndexBean.class));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void scannedGoodsGoBackToThePage() {
        CommodityInActivity activity = openGoodsIn();

        List<CommodityMsgBean> toPage = new ArrayList<>();
        RxBus.get().toObservable(CommodityMsgBean.class).subscribe(toPage::add);

        activity.onResult("6901000000011");
        waitFor(() -> rows(activity) == 1);
        // the scanner takes the next code a second after the last one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.onResult("");
        activity.onResult("6901000000028");
        waitFor(() -> rows(activity) == 2);

        click(activity, com.gt.magicbox.R.id.btnSummit);
        waitFor(() -> !toPage.isEmpty());
        String json = toPage.get(0).commodityJson;
        assertTrue(json, json.contains("6901000000011") && json.contains("6901000000028"));
    }

    /** A real login's workbench: the stock module's page opens goods-in through the bridge. */
    static Application stockPage(String name, int type) {
        standin.backend.CoreApi.Account account = standin.backend.CoreApi.addAccount(name, "stock1234", null, 0);
        standin.backend.CoreApi.addShop(account, name + "店");
        Hawk.deleteAll();
        com.gt.magicbox.app.MainAppActivity home = com.gt.magicbox.app.MainAppActivityTest.home(account, "stock1234");
        com.gt.magicbox.main.AppHost.clickText("采购入库");
        com.gt.magicbox.app.webview.AppWebActivity page = com.gt.magicbox.main.AppHost.launch(com.gt.magicbox.main.AppHost.nextStarted(home));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(app).clearNextStartedActivities();
        com.gt.magicbox.app.webview.H5TestPage.bridge(page).startCommodityScan("mk-token", String.valueOf(Hawk.get("shopId", 0L)), type, 0, "0");
        return app;
    }

    @Test
    public void stockModuleOfARealLoginOpensGoodsIn() {
        Application app = stockPage("j53user", 1);
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(CommodityInActivity.class.getName(), started[0].getComponent().getClassName());
    }

    @Test
    public void batchGoodsTakeTheirBatchNumber() {
        CommodityInActivity activity = openGoodsIn();
        activity.onResult("6901000000035");
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        CommodityBatchCodeActivity batch = Robolectric.buildActivity(CommodityBatchCodeActivity.class, started[0]).setup().get();
        RecyclerView rv = batch.findViewById(com.gt.magicbox.R.id.rv);
        waitFor(() -> rv.getChildCount() > 0);
        View row = rv.getChildAt(0);
        ((EditText) row.findViewById(com.gt.magicbox.R.id.editBatchCode)).setText("PH20261217");
        ((EditText) row.findViewById(com.gt.magicbox.R.id.editCount)).setText("3");
        click(batch, com.gt.magicbox.R.id.btnDone);
        waitFor(() -> rows(activity) == 1);
        RecyclerView list = activity.findViewById(com.gt.magicbox.R.id.rv);
        CommodityBarCodeInfoBean added = ((CommodityListAdapter) list.getAdapter()).listBean.get(0);
        assertEquals("PH20261217", added.getInputBatchCodeBean().batchCode);
        assertEquals(3, added.editCount, 0);
    }

    private static CommodityInActivity openGoodsIn() {
        new H5JsBridge(null, (android.widget.ImageView) null).startCommodityScan("mk-token", String.valueOf(OpsTestSupport.SHOP_ID), 1, 0, "0");
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(CommodityInActivity.class.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(CommodityInActivity.class, started[0]).setup().get();
    }

    private static int rows(CommodityInActivity activity) {
        androidx.recyclerview.widget.RecyclerView rv = activity.findViewById(com.gt.magicbox.R.id.rv);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }
}
