package com.gt.magicbox.app.print;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.gt.magicbox.R;
import com.gt.magicbox.app.MainAppActivity;
import com.gt.magicbox.app.MainAppActivityTest;
import com.gt.magicbox.app.settings.PrinterMainActivity;
import com.gt.magicbox.bean.NewPrinterBean;
import com.gt.magicbox.bean.OrderDetailBean;
import com.gt.magicbox.bean.YilianyunDeviceBean;
import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.main.AppHost;
import com.gt.magicbox.order.TradeStatisticsActivity;
import com.gt.magicbox.scan.OpsTestSupport;
import com.orhanobut.hawk.Hawk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.backend.CoreApi;
import standin.backend.OpsApi;

import static com.gt.magicbox.scan.OpsTestSupport.click;
import static com.gt.magicbox.scan.OpsTestSupport.waitFor;
import static com.gt.magicbox.scan.OpsTestSupport.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Pick the shop's printers for the app; a receipt printed through the cloud printers;
 * with several cloud printers bound the app asks which one, and the takings print on it. */
@RunWith(RobolectricTestRunner.class)
public class PrintingTest {

    @BeforeClass
    public static void backend() {
        OpsTestSupport.startBackend();
    }

    @Test
    public void printersArePickedFromTheShopList() {
        OpsTestSupport.signIn();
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

    /** The picker opens with the saved printers ticked: saving it unchanged keeps them. */
    @Test
    public void savingThePickerUnchangedKeepsThePrinters() {
        OpsTestSupport.signIn();
        OpsApi.addPrinter("后厨打印机", true);
        ArrayList<NewPrinterBean> kept = new ArrayList<>();
        kept.add(new Gson().fromJson("{\"printerName\":\"后厨打印机\"}", NewPrinterBean.class));
        Hawk.put(OpsTestSupport.SHOP_ID + "NewPrinterBeanList", kept);
        PrinterMainActivity picker = Robolectric.buildActivity(PrinterMainActivity.class,
                new Intent().putExtra("type", PrinterMainActivity.TYPE_PRINTER_SELECT_LIST)).setup().get();
        RecyclerView rows = picker.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter() != null);
        click(picker, R.id.confirmButton);

        List<NewPrinterBean> saved = Hawk.get(OpsTestSupport.SHOP_ID + "NewPrinterBeanList");
        assertEquals("后厨打印机", saved.get(0).getPrinterName());
    }

    @Test
    public void consumeReceiptReachesThePrinter() {
        OpsTestSupport.signIn();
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

    @Test
    public void withSeveralCloudPrintersOneIsChosenAndTheTakingsPrintOnIt() {
        CoreApi.Account account = CoreApi.addAccount("j62user", "printpass1", null, 0);
        CoreApi.addShop(account, "云打印店");
        MainAppActivity home = MainAppActivityTest.home(account, "printpass1");
        OpsApi.addPrinter("前台云打印", true);
        OpsApi.addPrinter("后厨云打印", true);
        TradeStatisticsActivity takings = AppHost.launch(new Intent(home, TradeStatisticsActivity.class));
        AppHost.waitFor("the day's takings", () -> ReflectionHelpers.getField(takings, "statisticsBeanAllShop") != null
                && ReflectionHelpers.getField(takings, "statisticsBeanCurrentShop") != null);
        int before = OpsApi.printed().size();

        AppHost.click(takings.findViewById(R.id.printReceipt));
        AppHost.clickText("连接打印机");
        ActivityController<YiPrinterSelectActivity> select = Robolectric.buildActivity(YiPrinterSelectActivity.class,
                AppHost.nextStarted(takings)).setup();
        RecyclerView rows = select.get().findViewById(R.id.recyclerView);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        AppHost.clickText("后厨云打印");
        select.pause();

        AppHost.waitFor("the takings printed", () -> OpsApi.printed().size() > before);
        YilianyunDeviceBean chosen = Hawk.get("printerBean");
        assertEquals("后厨云打印", chosen.getPrintName());
        String job = OpsApi.printed().get(OpsApi.printed().size() - 1);
        assertTrue(job, job.startsWith("situation:") && job.contains(chosen.getMachineCode()));
    }
}
