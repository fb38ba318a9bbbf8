package com.gt.magicbox.app.settings;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.gt.magicbox.R;
import com.gt.magicbox.app.about.AboutActivity;
import com.gt.magicbox.app.about.WebAgreementActivity;
import com.gt.magicbox.scan.OpsTestSupport;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.backend.BackendServer;

import static com.gt.magicbox.scan.OpsTestSupport.click;
import static com.gt.magicbox.scan.OpsTestSupport.text;
import static com.gt.magicbox.scan.OpsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings menu and the local print switch, permission states, font size, about and the agreement page. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @BeforeClass
    public static void backend() {
        OpsTestSupport.startBackend();
    }

    @Before
    public void setUp() {
        OpsTestSupport.signIn();
    }

    @Test
    public void settingsMenuOpensItsScreens() {
        AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
        click(settings, R.id.deviceLayout);
        assertEquals(HardwareSettingsActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        click(settings, R.id.permission_settings_rl);
        assertEquals(SystemPermissionSettingActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        click(settings, R.id.aboutLayout);
        assertEquals(AboutActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void localPrintSwitchTurnedOffStaysOff() {
        Hawk.delete("isOpenLocalPrint");
        HardwareSettingsActivity hardware = Robolectric.buildActivity(HardwareSettingsActivity.class).setup().get();
        com.suke.widget.SwitchButton localPrint = hardware.findViewById(R.id.switchButton1);
        assertTrue(localPrint.isChecked());
        localPrint.toggle(false);
        assertEquals(false, Hawk.get("isOpenLocalPrint", true));
    }

    @Test
    public void permissionScreenShowsWhatIsGranted() {
        ActivityController<SystemPermissionSettingActivity> controller = Robolectric.buildActivity(SystemPermissionSettingActivity.class).setup();
        SystemPermissionSettingActivity activity = controller.get();
        assertEquals("去允许 >", text(activity, R.id.app_setting_per_camera_tv));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        controller.pause().resume();
        assertEquals("已允许", text(activity, R.id.app_setting_per_camera_tv));
        assertEquals("去允许 >", text(activity, R.id.app_setting_per_audio_tv));
    }

    @Test
    public void largerFontIsSaved() {
        Hawk.delete("FONT_SCALE");
        FontSizeSettingActivity activity = Robolectric.buildActivity(FontSizeSettingActivity.class).setup().get();
        View slider = activity.findViewById(R.id.fsv_font_size);
        slider.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        slider.layout(0, 0, 1000, 100);
        long now = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 990, 50, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 990, 50, 0));
        click(activity, R.id.base_toolbar_finish);
        assertEquals(1.25f, Hawk.get("FONT_SCALE", 0f), 0.001f);
    }

    @Test
    public void aboutOpensTheServiceAgreement() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        click(about, R.id.tv_about_service_agreement);
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(WebAgreementActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("web_url");
        assertTrue(url, url.startsWith(BackendServer.start().url()));
        Robolectric.buildActivity(WebAgreementActivity.class, page).setup();
    }
}
