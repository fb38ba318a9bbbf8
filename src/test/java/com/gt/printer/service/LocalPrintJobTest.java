package com.gt.printer.service;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import cn.gt.logcenterlib.LogCenter;

import com.gt.printer.bean.DeviceBean;
import com.gt.printer.bean.RxBusBean;
import com.gt.printer.http.LocalPrintConstant;
import com.gt.printer.utils.RxBus;
import com.gt.printer.utils.Utils;
import com.orhanobut.hawk.Hawk;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.backend.BackendServer;
import standin.backend.ModulesApi;
import standin.devices.LanDevice;

/** J60: the local print centre takes a print job by its key and prints the ticket on a LAN printer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalPrintJobTest {
    private static final String PRINTER_MAC = "00:11:22:33:44:55";
    private Application app;
    private ServiceController<FindPrinterListService> printCentre;
    private LanDevice printer;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        BackendServer.start();
        LogCenter.getInstance().init(app, "magicbox", 0, "", false);
        Hawk.put("shopId", 7L);
        Utils.init(app);
        LocalPrintConstant.initENV(0, app);
        printer = LanDevice.listen(9100);
        printCentre = Robolectric.buildService(FindPrinterListService.class).create();
        FindPrinterListService.scanDeviceList.add(new DeviceBean(PRINTER_MAC, "后厨打印机", "127.0.0.1", 1, "network", 1L,
                null, "58", "pad-1"));
    }

    @After
    public void tearDown() throws Exception {
        printCentre.destroy();
        printer.close();
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void printsTheJobTicketOnTheLanPrinter() throws Exception {
        JSONObject ticket = new JSONObject()
                .put("shopName", "多分餐厅")
                .put("operator", "小王")
                .put("printTime", "2024-05-01 10:30:00")
                .put("stockoutFoodList", new org.json.JSONArray()
                        .put(new JSONObject().put("foodName", "红烧肉").put("stockoutFoodNumber", "5").put("residueFoodNumber", "0")));
        Map<String, Object> job = new HashMap<>();
        job.put("machineMac", PRINTER_MAC);
        job.put("printNum", 1);
        job.put("useSceneId", 5);
        job.put("paperSize", "58");
        job.put("printContent", ticket.toString());
        ModulesApi.addPrintJob("print-key-1", 7L, job);

        RxBus.get().post(new RxBusBean(2, new JSONObject().put("key", "redis").put("value", "print-key-1")));
        final Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(app).getNextStartedService()) != null
                && LocationPrintService.class.getName().equals(started[0].getComponent().getClassName()));
        Robolectric.buildIntentService(LocationPrintService.class, started[0]).create().handleIntent();
        waitUntil(() -> ModulesApi.isPrinted("print-key-1"));

        String printed = printer.text(Charset.forName("GB18030"));
        assertTrue(printed, printed.contains("[沽清小票]"));
        assertTrue(printed, printed.contains("店铺名称：多分餐厅"));
        assertTrue(printed, printed.contains("红烧肉"));
        assertTrue(ModulesApi.isPrinted("print-key-1"));
    }

    @Test
    public void jobForAnUnreachablePrinterGoesBackToTheQueue() throws Exception {
        printer.close();
        final java.util.List<RxBusBean> requeued = new java.util.concurrent.CopyOnWriteArrayList<>();
        io.reactivex.disposables.Disposable d = RxBus.get().toObservable(RxBusBean.class).subscribe(b -> {
            if (b.getCode() == 3) requeued.add(b);
        });
        String printStr = new JSONObject().put("data", new JSONObject()
                .put("machineMac", PRINTER_MAC).put("printNum", 1).put("redisKey", "print-key-2").put("useSceneId", 5)
                .put("printContent", new JSONObject().put("shopName", "多分餐厅").put("printTime", "2024-05-01 11:00:00").toString())
                .toString()).toString();
        Intent intent = new Intent(app, LocationPrintService.class)
                .putExtra("printStr", printStr)
                .putExtra("deviceBean", FindPrinterListService.scanDeviceList.get(0));
        Robolectric.buildIntentService(LocationPrintService.class, intent).create().handleIntent();
        waitUntil(() -> !requeued.isEmpty());
        d.dispose();

        assertTrue(!requeued.isEmpty() && printStr.equals(requeued.get(0).getData()));
        assertTrue(!ModulesApi.isPrinted("print-key-2"));
    }
}
