package com.gt.printer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import cn.gt.logcenterlib.LogCenter;

import com.gt.magicbox.main.AppHost;
import com.gt.printer.activity.PrinterDeviceDeatilsActivity;
import com.gt.printer.bean.DeviceBean;
import com.gt.printer.bean.RxBusBean;
import com.gt.printer.http.LocalPrintConstant;
import com.gt.printer.utils.LoadingProgressDialog;
import com.gt.printer.utils.RxBus;
import com.gt.printer.utils.Utils;
import com.gt.printer2.R;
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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import standin.backend.BackendServer;
import standin.backend.ModulesApi;
import standin.devices.LanDevice;

/** The local print centre finds the shop's LAN printer by its own scan, takes a print job by its key and prints the ticket on it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalPrintJobTest {
    private Application app;
    private DeviceBean found;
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
        // the shop's printer on the Wi-Fi segment (127.0.0.x, AppHost), found by the print centre's own scan
        printer = LanDevice.listen("127.0.0.7", 9100);
        printCentre = Robolectric.buildService(FindPrinterListService.class).create();
        AppHost.waitFor("the print centre's scan to find the printer", () -> (found = scanned("127.0.0.7")) != null);
    }

    private static DeviceBean scanned(String ip) {
        for (DeviceBean device : new ArrayList<>(FindPrinterListService.scanDeviceList)) {
            if (ip.equals(device.getIp()) && "network".equals(device.getConnectType())) return device;
        }
        return null;
    }

    @After
    public void tearDown() throws Exception {
        printCentre.destroy();
        printer.close();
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
        job.put("machineMac", found.getMac());
        job.put("printNum", 1);
        job.put("useSceneId", 5);
        job.put("paperSize", "58");
        job.put("printContent", ticket.toString());
        ModulesApi.addPrintJob("print-key-1", 7L, job);

        RxBus.get().post(new RxBusBean(2, new JSONObject().put("key", "redis").put("value", "print-key-1")));
        final Intent[] started = new Intent[1];
        AppHost.waitFor("the print service started", () -> (started[0] = shadowOf(app).getNextStartedService()) != null
                && LocationPrintService.class.getName().equals(started[0].getComponent().getClassName()));
        Robolectric.buildIntentService(LocationPrintService.class, started[0]).create().handleIntent();
        AppHost.waitFor("the job marked printed", () -> ModulesApi.isPrinted("print-key-1"));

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
                .put("machineMac", found.getMac()).put("printNum", 1).put("redisKey", "print-key-2").put("useSceneId", 5)
                .put("printContent", new JSONObject().put("shopName", "多分餐厅").put("printTime", "2024-05-01 11:00:00").toString())
                .toString()).toString();
        Intent intent = new Intent(app, LocationPrintService.class)
                .putExtra("printStr", printStr)
                .putExtra("deviceBean", found);
        Robolectric.buildIntentService(LocationPrintService.class, intent).create().handleIntent();
        AppHost.waitFor("the job back in the queue", () -> !requeued.isEmpty());
        d.dispose();

        assertTrue(!requeued.isEmpty() && printStr.equals(requeued.get(0).getData()));
        assertTrue(!ModulesApi.isPrinted("print-key-2"));
    }

    @Test
    public void splitKitchenTicketPrintsEachSetMealOnceAndNumbersTheDishes() throws Exception {
        JSONObject order = new JSONObject()
                .put("receiptsType", "后厨")
                .put("eatOrderInfo", new JSONObject().put("eatType", "堂食").put("orderTime", "2024-05-01 12:00:00"))
                .put("eatMealInfoList", new org.json.JSONArray()
                        .put(new JSONObject().put("foodName", "双人套餐").put("foodNumber", 1).put("foodUnit", "份")
                                .put("mealDetailList", new org.json.JSONArray().put(new JSONObject().put("foodName", "宫保鸡丁").put("foodNumber", 1))))
                        .put(new JSONObject().put("foodName", "单人套餐").put("foodNumber", 1).put("foodUnit", "份")
                                .put("mealDetailList", new org.json.JSONArray().put(new JSONObject().put("foodName", "鱼香肉丝").put("foodNumber", 1)))))
                .put("foodInfoList", new org.json.JSONArray()
                        .put(new JSONObject().put("foodName", "米饭").put("foodNumber", 1).put("foodUnit", "碗")));
        String printStr = new JSONObject().put("data", new JSONObject()
                .put("machineMac", found.getMac()).put("printNum", 1).put("redisKey", "print-key-3").put("useSceneId", 2)
                .put("paperSize", "58").put("printModel", 1).put("printModelAll", 2)
                .put("printContent", order.toString()).toString()).toString();
        Intent intent = new Intent(app, LocationPrintService.class)
                .putExtra("printStr", printStr)
                .putExtra("deviceBean", found);
        Robolectric.buildIntentService(LocationPrintService.class, intent).create().handleIntent();
        // the single dish's slip is sent last
        AppHost.waitFor("the kitchen slips printed", () -> printer.text(Charset.forName("GB18030")).contains("米饭"));

        String printed = printer.text(Charset.forName("GB18030"));
        assertEquals(printed, 1, printed.split("宫保鸡丁", -1).length - 1);
        assertEquals(printed, 1, printed.split("鱼香肉丝", -1).length - 1);
        assertTrue(printed, printed.contains("3/3"));
    }

    @Test
    public void labelsPrintForAnOrderWithoutAPortionTotal() throws Exception {
        JSONObject order = new JSONObject()
                .put("eatOrderInfo", new JSONObject().put("takeFoodNumber", "12").put("orderTime", "2024-05-01 12:00:00")
                        .put("eatTableInfoList", new org.json.JSONArray()
                                .put(new JSONObject().put("tableName", "A1")).put(new JSONObject().put("tableName", "A2"))))
                .put("eatCostInfo", new JSONObject())
                .put("foodInfoList", new org.json.JSONArray()
                        .put(new JSONObject().put("foodName", "奶茶").put("foodNumber", 2).put("foodUnit", "杯")));
        String printStr = new JSONObject().put("data", new JSONObject()
                .put("machineMac", found.getMac()).put("printNum", 1).put("redisKey", "print-key-4").put("useSceneId", 13)
                .put("paperSize", "40").put("printContent", order.toString()).toString()).toString();
        Intent intent = new Intent(app, LocationPrintService.class)
                .putExtra("printStr", printStr)
                .putExtra("deviceBean", found);
        Robolectric.buildIntentService(LocationPrintService.class, intent).create().handleIntent();
        AppHost.waitFor("both labels printed", () -> printer.text(Charset.forName("GB18030")).contains("2/2"));

        String printed = printer.text(Charset.forName("GB18030"));
        assertTrue(printed, printed.contains("1/2"));
        assertTrue(printed, printed.contains("奶茶"));
        assertTrue(printed, printed.contains("12,A1,A2"));
    }

    @Test
    public void syncingAnOfflinePrinterChangesItsOwnType() {
        // a printer of the shop's list that the scan did not find (the list's offline section)
        DeviceBean offline = new DeviceBean("00:11:22:33:44:55", "后厨", "192.168.1.30", 1, "null", 9, null, "58", "pad-1");
        FindPrinterListService.netDeciceList.add(offline);
        int foundType = found.getPrinterType();
        Intent intent = new Intent(app, PrinterDeviceDeatilsActivity.class).putExtra("ip", offline.getIp())
                .putExtra("name", "后厨").putExtra("mac", offline.getMac()).putExtra("printerType", 1).putExtra("id", 9L);
        PrinterDeviceDeatilsActivity details = Robolectric.buildActivity(PrinterDeviceDeatilsActivity.class, intent).setup().get();
        AppHost.click(details.findViewById(R.id.printer_device_details_type_ll));
        AppHost.click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.pop_printer_details_ll2));
        AppHost.click(details.findViewById(R.id.refresh));
        AppHost.waitFor("the offline printer marked 针式", () -> offline.getPrinterType() == 3);
        assertEquals(foundType, found.getPrinterType());
    }

    @Test
    public void testPrintAsADotMatrixPrinterClosesTheWaitBox() {
        // the found printer opened from the list's scanned section, then set to 针式, which has no test page yet
        Intent intent = new Intent(app, PrinterDeviceDeatilsActivity.class).putExtra("ip", found.getIp())
                .putExtra("name", found.getName()).putExtra("mac", found.getMac()).putExtra("printerType", found.getPrinterType())
                .putExtra("id", found.getId()).putExtra("connectType", found.getConnectType()).putExtra("state", 1);
        PrinterDeviceDeatilsActivity details = Robolectric.buildActivity(PrinterDeviceDeatilsActivity.class, intent).setup().get();
        AppHost.click(details.findViewById(R.id.printer_device_details_type_ll));
        AppHost.click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.pop_printer_details_ll2));
        AppHost.click(details.findViewById(R.id.printer_device_details_print_btn));
        AppHost.waitFor("the 针式 notice", () -> "针式模板开发中...".equals(ShadowToast.getTextOfLatestToast()));
        LoadingProgressDialog waitBox = ReflectionHelpers.getField(details, "printerWaitDialog");
        AppHost.waitFor("the wait box closed", () -> !waitBox.isShowing());
    }
}
