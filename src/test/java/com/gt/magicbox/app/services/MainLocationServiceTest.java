package com.gt.magicbox.app.services;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.gt.magicbox.app.MainAppActivityTest;
import com.gt.magicbox.main.AppHost;
import com.gt.magicbox.utils.RxBus;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.backend.CoreApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home binds the staff-location service, which reports where the device is. */
@RunWith(RobolectricTestRunner.class)
public class MainLocationServiceTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void homeReportsTheStaffLocation() {
        CoreApi.Account account = CoreApi.addAccount("j22user", "homepass1", null, 0);
        CoreApi.addShop(account, "定位店");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(22.54);
        location.setLongitude(113.93);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);

        MainAppActivityTest.home(account, "homepass1");
        // The home asks for a location report ten seconds after it shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        AppHost.waitFor("a reported location", () -> !CoreApi.reportedLocations(account.userId).isEmpty());
        assertEquals(22.54, (double) CoreApi.reportedLocations(account.userId).get(0).get("latitude"), 1e-9);
    }

    @Test
    public void nothingIsReportedWithoutLocationPermission() {
        CoreApi.Account account = CoreApi.addAccount("j22nogps", "homepass1", null, 0);
        CoreApi.addShop(account, "定位店");
        MainAppActivityTest.home(account, "homepass1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        RxBus.get().post(new RxBusBeanGetLocation());
        long settled = System.currentTimeMillis() + 1000;
        AppHost.waitFor("the report rounds", () -> System.currentTimeMillis() > settled);
        assertTrue(CoreApi.reportedLocations(account.userId).isEmpty());
    }
}
