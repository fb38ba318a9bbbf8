package com.pax.api.network;

import android.app.Application;

import com.pax.api.collector.DeviceUsageCollector;
import com.pax.networkmanager.aidl.IPaxNetWorkControlManager;
import com.pax.networkmanager.aidl.IPaxNetworkMonitorManager;
import com.pax.networkmanager.aidl.PaxNetWorkControlService;
import com.pax.networkmanager.aidl.PaxNetworkMonitorService;
import com.pax.smartcardmanager.aidl.ISmartCardManager;
import com.pax.smartcardmanager.aidl.SmartCardService;
import com.paxdroid.os.IPaxTrafficService;
import com.paxdroid.os.PaxTrafficService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowServiceManager;

import java.text.SimpleDateFormat;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Restrict and monitor app network traffic; count device usage (PAX system services). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaxNetworkTest {

    @Test
    public void appFilterRulesAreAddedListedAndRemoved() {
        assertNull(PaxNetWorkControlManager.getInstance());
        ShadowServiceManager.addBinderService("PaxNetWorkControlService", IPaxNetWorkControlManager.class, new PaxNetWorkControlService());
        PaxNetWorkControlManager manager = PaxNetWorkControlManager.getInstance();
        assertEquals(0, manager.addAppFilterItem(new FilterItem(1, "com.gt.magicbox", "10.0.0.8")));
        assertEquals(0, manager.addAppFilterItem(new FilterItem(1, "com.other", "10.0.0.9")));
        assertEquals(-1, manager.addAppFilterItem(null));
        assertEquals(0, manager.addSysForbidItem("wlan0"));
        List<FilterItem> mine = manager.listAppFilterItems("com.gt.magicbox");
        assertEquals(1, mine.size());
        assertEquals("10.0.0.8", mine.get(0).getAddr());
        assertEquals(0, manager.delAppFilterItemByName("com.gt.magicbox"));
        assertEquals(1, manager.listAllAppFilterItems().size());
        assertEquals(List.of("wlan0"), manager.listSysForbidItems());
        manager.delAllItems();
        assertEquals(0, manager.listAllAppFilterItems().size());
    }

    @Test
    public void visitsAndTrafficAreReportedByTimeAndApp() throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        PaxNetworkMonitorService monitor = new PaxNetworkMonitorService();
        ShadowServiceManager.addBinderService("PaxNetWorkMonitorService", IPaxNetworkMonitorManager.class, monitor);
        long noon = format.parse("2024-05-01 12:00:00").getTime();
        monitor.recordVisit("com.gt.magicbox", "10.0.0.8", noon);
        monitor.recordVisit("com.gt.magicbox", "10.0.0.8", noon + 1000);
        monitor.recordVisit("com.gt.magicbox", "fe80::1", noon);
        List<VisitItem> visits = PaxNetworkMonitorManager.getInstance()
                .listVisitItems("2024-05-01 00:00:00", "2024-05-01 23:59:59", "com.gt.magicbox", 4);
        assertEquals(1, visits.size());
        assertEquals(2, visits.get(0).getCount());
        assertNull(PaxNetworkMonitorManager.getInstance().listAllVisitItems(null, "2024-05-01 23:59:59", 4));

        PaxTrafficService traffic = new PaxTrafficService();
        ShadowServiceManager.addBinderService("pax_traffic", IPaxTrafficService.class, traffic);
        traffic.recordTraffic(1, "com.gt.magicbox", 500, noon);
        traffic.recordTraffic(1, "com.other", 300, noon);
        traffic.recordTraffic(2, "com.gt.magicbox", 700, noon);
        PaxTrafficManager manager = PaxTrafficManager.getInstance();
        assertEquals(800, manager.getTotalDataTraffic(1, noon - 1, noon + 1));
        assertEquals(700, manager.getDataTrafficByPkg(2, noon - 1, noon + 1, "com.gt.magicbox"));
        assertEquals(-1, manager.getTotalDataTraffic(3, noon - 1, noon + 1));
        assertEquals(0, manager.setCycleTrafficLimit(1, 1024, 7, 2));
        assertEquals(-1, manager.setCycleTrafficLimit(1, 1024, 31, 3));
        assertEquals(Long.valueOf(1024), traffic.limits.get("1@7/2"));
    }

    @Test
    public void trafficLimitFailsWhileTheTrafficServiceIsGone() {
        PaxTrafficService traffic = new PaxTrafficService();
        ShadowServiceManager.addBinderService("pax_traffic", IPaxTrafficService.class, traffic);
        PaxTrafficManager manager = PaxTrafficManager.getInstance();
        ShadowServiceManager.setServiceAvailability("pax_traffic", false);
        assertEquals(-1, manager.setCycleTrafficLimit(1, 1024, 7, 2));
    }

    @Test
    public void cardSlotUsageIsCounted() throws Exception {
        assertNull(DeviceUsageCollector.getInstance());
        SmartCardService cards = new SmartCardService();
        ShadowServiceManager.addBinderService("SmartCardServcie", ISmartCardManager.class, cards);
        cards.recordUse(0, true);
        cards.recordUse(0, false);
        assertEquals(2, DeviceUsageCollector.getInstance().getUsageCount(0));
        assertEquals(1, DeviceUsageCollector.getInstance().getFailCount(0));
        assertEquals(0, DeviceUsageCollector.getInstance().getUsageCount(1));
    }
}
