/*
 * Starts the printer-discovery service for two product types, after a two-second delay. It passes
 * the shop and business ids and the shop name read from Hawk storage. closeService stops that same
 * service. startSocketService starts the order-meal service with a socket key, but only when that
 * service is not already running.
 */
package com.gt.magicbox.setting;

import android.content.Intent;
import android.os.Handler;

import com.gt.magicbox.Constant;
import com.gt.magicbox.base.BaseConstant;
import com.gt.magicbox.base.MyApplication;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.commonutil.PhoneUtils;
import com.gt.magicbox.utils.commonutil.ServiceUtils;
import com.gt.printer.service.FindPrinterListService;
import com.gt.printer.service.OrderMealService;
import com.gt.printer.utils.Utils;
import com.orhanobut.hawk.Hawk;

public class LocalPrintHelper {

    public static void initLocalPrint() {

        // Only products at indices 5 and 3 of BaseConstant.PRODUCTS get local printing; for any
        // other product nothing is scheduled.
        if (Constant.product.equals(BaseConstant.PRODUCTS[5]) || Constant.product.equals(BaseConstant.PRODUCTS[3])) {
            // new Handler() attaches to the calling thread's Looper, so initLocalPrint must be
            // called on a thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    long shopId = HawkUtils.getHawkData("shopId");
                    long busId = HawkUtils.getHawkData("busId");
                    String shopName = Hawk.get("shopName");
                    PhoneUtils.getDeviceUniqueID();
                    // Utils.init must come before startLocationPrintService, because that method
                    // builds its intent from Utils.getContext().
                    Utils.init(MyApplication.getAppContext());
                    startLocationPrintService(2, busId,shopId, shopName, true);
                }
            }, 2000);
        }
    }

    private static void startSocketService(String socketKey) {
        // The running check prevents a second OrderMealService start.
        if (!ServiceUtils.isServiceRunning(OrderMealService.class.getName())) {
            Intent intent = new Intent(Utils.getContext(), OrderMealService.class);
            intent.putExtra("socketKey", socketKey);
            MyApplication.getAppContext().startService(intent);
        }
    }

    private static void startLocationPrintService(int type, long busId, long shopId, String shopName, boolean checkUnReceive) {
            Intent intent = new Intent(Utils.getContext(), FindPrinterListService.class);
            intent.putExtra("type", type);
            intent.putExtra("busId", busId);
            intent.putExtra("shopId", shopId);
            // All three scan flags are passed as false; type 2 and checkUnReceive come from the
            // caller.
            intent.putExtra("scanUsb", false);
            intent.putExtra("scanNetWork", false);
            intent.putExtra("scanBluetooth", false);
            intent.putExtra("shopName", shopName);
            intent.putExtra("checkUnReceive", checkUnReceive);
            MyApplication.getAppContext().startService(intent);

    }

    public static void closeService() {
        ServiceUtils.stopService(FindPrinterListService.class);
    }
}
