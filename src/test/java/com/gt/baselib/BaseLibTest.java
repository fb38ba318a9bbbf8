package com.gt.baselib;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.gt.baselib.app.BaseLibApp;
import com.gt.baselib.popup.WebViewLoadingPopupUtil;
import com.gt.baselib.utils.MapUtils;
import com.gt.baselib.widget.popup.BaseMapNavigationPopup;
import com.lxj.xpopup.core.BasePopupView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared app context, toasts, map navigation popup and the web loading popup. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseLibTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseLibApp.getInstance().init(activity);
    }

    private String latestToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    @Test
    public void mapPopupOpensTheInstalledMapAppOrSaysItIsMissing() {
        assertEquals(activity.getApplication(), BaseLibApp.getInstance().getAppContext());
        new BaseMapNavigationPopup().show(activity, "Store A", 22.5, 114.0);
        activity.getWindow().getDecorView().findViewById(R.id.base_map_navigation_gaode_tv).performClick();
        assertEquals("尚未安装高德地图", latestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        PackageInfo gaode = new PackageInfo();
        gaode.packageName = MapUtils.PACKAGE_GAODE;
        shadowOf(activity.getPackageManager()).installPackage(gaode);
        new BaseMapNavigationPopup().show(activity, "Store A", 22.5, 114.0);
        activity.getWindow().getDecorView().findViewById(R.id.base_map_navigation_gaode_tv).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapUtils.PACKAGE_GAODE, intent.getPackage());
        String uri = intent.getData().toString();
        assertTrue(uri, uri.startsWith("amapuri://route/plan/") && uri.contains("dlat=22.5&dlon=114.0&dname=Store%20A"));
        assertFalse("no start point given", uri.contains("slat"));
    }

    @Test
    public void webLoadingPopupFailsRetriesAndReportsBack() {
        WebViewLoadingPopupUtil popup = new WebViewLoadingPopupUtil();
        List<String> events = new ArrayList<>();
        popup.show(activity, () -> events.add("back"));
        assertTrue(popup.isShow());
        popup.showFail(v -> events.add("retry"));
        View decor = activity.getWindow().getDecorView();
        TextView tip = decor.findViewById(R.id.dfLoadingTip);
        assertEquals("加载超时，请重新加载", tip.getText().toString());
        decor.findViewById(R.id.dfRetryButton).performClick();
        // back goes to the listener; the popup stays until the page finishes loading
        View popupView = tip;
        while (!(popupView instanceof BasePopupView)) {
            popupView = (View) popupView.getParent();
        }
        popupView.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(popup.isShow());
        popup.showLoading(activity);
        assertEquals(View.GONE, tip.getVisibility());
        popup.finishLoading();
        assertFalse(popup.isShow());
        assertEquals(List.of("retry", "back"), events);
    }

    @Test
    public void gcjPositionIsTurnedIntoGps() {
        HashMap<String, Double> gps = MapUtils.delta(31.17530398364597, 121.531541859215);
        assertEquals(31.1774276, gps.get("lat"), 5e-5);
        assertEquals(121.5272106, gps.get("lon"), 5e-5);
    }
}
