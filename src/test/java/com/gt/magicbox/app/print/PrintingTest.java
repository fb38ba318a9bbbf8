package com.gt.magicbox.app.print;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.gt.magicbox.R;
import com.gt.magicbox.app.settings.PrinterMainActivity;
import com.gt.magicbox.bean.NewPrinterBean;
import com.gt.magicbox.bean.OrderDetailBean;
import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.scan.OpsTestSupport;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.backend.OpsApi;

import static com.gt.magicbox.scan.OpsTestSupport.click;
import static com.gt.magicbox.scan.OpsTestSupport.waitFor;
import static com.gt.magicbox.scan.OpsTestSupport.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J59: pick the shop's printers for the app; J62: a receipt printed through the cloud printers. */
@RunWith(RobolectricTestRunner.class)
public class PrintingTest {

    @BeforeClass
    public static void backend() {
        OpsTestSupport.startBackend();
    }

    @Before
    public void setUp() {
        OpsTestSupport.signIn();
    }

    @Test
    public void printersArePickedFromTheShopList() {
        OpsApi.addPrinter("前台打印机", true);
        PrinterMainActivity list = Robolectric.buildActivity(PrinterMainActivity.class).setup().get();
        click(list, R.id.confirmButton);
        Intent select = waitForStarted(list);
        PrinterMainActivity picker = Robolectric.buildActivity(PrinterMainActivity.class, select).setup().get();
        RecyclerView rows = picker.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 2000);
        // the stand-in may hold printers that other tests added: pick this one by the name it shows
        for (int i = 0; i < rows.getChildCount(); i++) {
            ArrayList<View> named = new ArrayList<>();
            rows.getChildAt(i).findViewsWithText(named, "前台打印机", View.FIND_VIEWS_WITH_TEXT);
            if (!named.isEmpty()) rows.getChildAt(i).performClick();
        }
        click(picker, R.id.confirmButton);

        List<NewPrinterBean> saved = Hawk.get(OpsTestSupport.SHOP_ID + "NewPrinterBeanList");
        assertEquals("前台打印机", saved.get(0).getPrinterName());
    }

    @Test
    public void consumeReceiptReachesThePrinter() {
        OpsApi.addPrinter("云打印机", true);
        OrderDetailBean order = new Gson().fromJson("{\"magicBoxOrder\":{\"orderNo\":\"MB20240501\",\"money\":12.5,"
                + "\"shopId\":" + OpsTestSupport.SHOP_ID + ",\"busId\":" + OpsTestSupport.BUS_ID + ",\"shopName\":\"运营测试门店\"}}", OrderDetailBean.class);
        AtomicReference<Boolean> done = new AtomicReference<>();
        YiPrinterUtils.printConsumeReceipt(false, order, new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {
                done.set(true);
            }

            @Override
            public void onError(Throwable e) {
                done.set(false);
            }
        });
        waitFor(() -> done.get() != null);
        String printed = OpsApi.printed().get(OpsApi.printed().size() - 1);
        assertTrue(printed, printed.startsWith("consume:") && printed.contains("MB20240501") && printed.contains("12.5元"));
    }
}
