package com.gt.lookstore.activity;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.gt.lookstore.R;
import com.gt.lookstore.utils.LookStoreConstant;
import com.gt.magicbox.app.MainAppActivity;
import com.gt.magicbox.app.MainAppActivityTest;
import com.gt.magicbox.main.AppHost;
import com.gt.magicbox.pay.SalesTestSupport;
import com.orhanobut.hawk.Hawk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;
import java.util.TreeMap;

import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import standin.backend.CoreApi;
import standin.backend.VideoCloudApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A camera's 云存储 lists the recordings its cloud keeps for the day shown; a camera without cloud storage shows none. */
@RunWith(RobolectricTestRunner.class)
public class CloudPlaybackTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void cloudListsTheCamerasRecordingsAndAnUnknownCameraHasNone() {
        CoreApi.Account account = CoreApi.addAccount("j69cloud", "cloudpass1", "13900006901", 0);
        CoreApi.addShop(account, "看店云");
        MainAppActivity home = MainAppActivityTest.home(account, "cloudpass1");
        for (String uid : new String[]{"VSTC-690001-CLOUD", "VSTC-690002-NONE"}) {
            TreeMap<String, Object> camera = new TreeMap<>();
            camera.put("uid", uid);
            camera.put("type", "2");
            DfChatHttpCall.getLSApiService(LookStoreConstant.BASEURL).addDevice(Hawk.get("token"), camera).blockingFirst();
        }
        AppHost.clickText("我的");
        AppHost.clickText("看店");
        LsHomeActivity cameras = AppHost.launch(AppHost.nextStarted(home));
        AppHost.waitFor("the shop's cameras", () -> AppHost.screenTexts().contains("VSTC-690002-NONE"));

        AppHost.clickText("VSTC-690001-CLOUD");
        VideoActivity video = AppHost.launch(AppHost.nextStarted(cameras));
        AppHost.waitFor("the playback list's header", () -> video.findViewById(R.id.head_choose_day_tv) != null);
        String day = ((TextView) video.findViewById(R.id.head_choose_day_tv)).getText().toString().replace("-", "");
        VideoCloudApi.addRecording("VSTC-690001-CLOUD", day + "083000_TYY.mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        VideoCloudApi.addRecording("VSTC-690001-CLOUD", day + "121500_TYY.mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        AppHost.click(video.findViewById(R.id.head_cloud_btn));
        AppHost.waitFor("the cloud recordings", () -> AppHost.screenTexts().contains("共2段录像"));
        assertTrue(AppHost.screenTexts().containsAll(java.util.Arrays.asList(day + "083000_TYY", day + "121500_TYY")));
        assertEquals(View.GONE, video.findViewById(R.id.activity_video_not_cloud_ll).getVisibility());
        video.finish();

        AppHost.clickText("VSTC-690002-NONE");
        VideoActivity none = AppHost.launch(AppHost.nextStarted(cameras));
        AppHost.waitFor("the playback list's header", () -> none.findViewById(R.id.head_cloud_btn) != null);
        AppHost.click(none.findViewById(R.id.head_cloud_btn));
        AppHost.waitFor("the no-cloud state", () -> none.findViewById(R.id.activity_video_not_cloud_ll).getVisibility() == View.VISIBLE);
        assertEquals("该设备未开通云存储", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDayPickedWhileTodaysListLoadsListsThatDayAlone() {
        CoreApi.Account account = CoreApi.addAccount("j69day", "cloudpass1", "13900006903", 0);
        CoreApi.addShop(account, "看店日");
        MainAppActivity home = MainAppActivityTest.home(account, "cloudpass1");
        TreeMap<String, Object> camera = new TreeMap<>();
        camera.put("uid", "VSTC-690003-DAY");
        camera.put("type", "2");
        DfChatHttpCall.getLSApiService(LookStoreConstant.BASEURL).addDevice(Hawk.get("token"), camera).blockingFirst();
        AppHost.clickText("我的");
        AppHost.clickText("看店");
        LsHomeActivity cameras = AppHost.launch(AppHost.nextStarted(home));
        AppHost.clickText("VSTC-690003-DAY");
        VideoActivity video = AppHost.launch(AppHost.nextStarted(cameras));
        AppHost.waitFor("the playback list's header", () -> video.findViewById(R.id.head_choose_day_tv) != null);
        String today = ((TextView) video.findViewById(R.id.head_choose_day_tv)).getText().toString().replace("-", "");
        VideoCloudApi.addRecording("VSTC-690003-DAY", today + "083000_TYY.mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        VideoCloudApi.addRecording("VSTC-690003-DAY", "20241230093000_TYY.mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});

        // 云 tapped, and 30 December 2024 (in the week that starts 2025) picked before today's list has come
        video.findViewById(R.id.head_cloud_btn).performClick();
        video.findViewById(R.id.head_choose_day_ll).performClick();
        List<NumberPicker> wheels = SalesTestSupport.wheels(video);
        Calendar now = Calendar.getInstance();
        SalesTestSupport.turn(wheels.get(0), 2024 - now.get(Calendar.YEAR));
        SalesTestSupport.turn(wheels.get(1), Calendar.DECEMBER - now.get(Calendar.MONTH));
        SalesTestSupport.turn(wheels.get(2), 29 - wheels.get(2).getValue());
        SalesTestSupport.confirmPicker(video);
        AppHost.waitFor("both listings", () -> ShadowLog.getLogsForTag("ver=").size() == 2);
        assertEquals("2024-12-30", ((TextView) video.findViewById(R.id.head_choose_day_tv)).getText().toString());
        assertTrue(AppHost.screenTexts().containsAll(java.util.Arrays.asList("共1段录像", "20241230093000_TYY")));
        assertFalse(AppHost.screenTexts().contains(today + "083000_TYY"));
    }
}
