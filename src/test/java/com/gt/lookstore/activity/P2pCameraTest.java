package com.gt.lookstore.activity;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.avd.StandInCamera;
import com.gt.lookstore.R;
import com.gt.lookstore.utils.LookStoreConstant;
import com.gt.magicbox.camera.CameraFeed;
import com.gt.magicbox.app.MainAppActivity;
import com.gt.magicbox.app.MainAppActivityTest;
import com.gt.magicbox.main.AppHost;
import com.orhanobut.hawk.Hawk;
import com.selvenex.ipcam.p2p.SocketClient;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import standin.backend.CoreApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A shop's P2P camera, from a real login through the camera list to its live view
 * (VideoActivity over MediaFetchWrap and the P2P media fetcher): it plays, lists its SD-card records,
 * turns and takes talk; a wrong camera password is refused by the camera, not taken as unreachable.
 */
@RunWith(RobolectricTestRunner.class)
public class P2pCameraTest {
    private static final String LOADING = "正在加载...";

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /**
     * Logs a new shop owner in, binds the camera (with its P2P server and login) to the shop's list, opens
     * 我的 → 看店 and taps the camera. The live view is opened with the SD card as its record source: the
     * cloud record list is another job's. The microphone is allowed.
     */
    private static VideoActivity openLiveView(String account, String phone, String uid, String password) {
        CoreApi.Account owner = CoreApi.addAccount(account, "goodpass1", phone, 0);
        CoreApi.addShop(owner, account + "店");
        MainAppActivity home = MainAppActivityTest.home(owner, "goodpass1");
        TreeMap<String, Object> camera = new TreeMap<>();
        camera.put("uid", uid);
        camera.put("deviceAlias", "收银台");
        camera.put("type", 2);
        camera.put("ddns", "127.0.0.1");
        camera.put("userName", "admin");
        camera.put("passWord", password);
        DfChatHttpCall.getLSApiService(LookStoreConstant.BASEURL).addDevice(Hawk.get("token"), camera).blockingFirst();

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AppHost.clickText("我的");
        AppHost.clickText("看店");
        LsHomeActivity list = AppHost.launch(AppHost.nextStarted(home));
        AppHost.waitFor("the shop's cameras", () -> AppHost.screenTexts().contains("收银台"));
        AppHost.clickText("收银台");
        Intent live = AppHost.nextStarted(list);
        VideoActivity.cloudOrSdCard = 2;
        VideoActivity video = AppHost.launch(live);
        CameraFeed.surfacesCreated(video.findViewById(R.id.videoframe));
        return video;
    }

    /** Leaving the screen: its video surface goes, which closes the camera. */
    private static void leave(android.app.Activity video) {
        SurfaceView surface = (SurfaceView) ((ViewGroup) video.findViewById(R.id.videoframe)).getChildAt(0);
        SurfaceHolder holder = surface.getHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(surface).getFakeSurfaceHolder().getCallbacks())) {
            callback.surfaceDestroyed(holder);
        }
    }

    private static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (message.equals(item.msg)) return true;
        }
        return false;
    }

    private static long count(String message) {
        return ShadowLog.getLogs().stream().filter(item -> message.equals(item.msg)).count();
    }

    private static void touch(View view, int action) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    @Test
    public void cameraPlaysAndListsTheDaysRecordsOfItsCard() {
        StandInCamera camera = StandInCamera.add("VSTC-6901-P2P", "admin", "888888");
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
        String today = day.format(new Date());
        camera.addRecord(today + "093000", 60);
        camera.addRecord(today + "143000", 120);
        camera.addRecord(day.format(new Date(System.currentTimeMillis() - 86_400_000L)) + "180000", 60);
        VideoActivity video = openLiveView("j69p2p1", "13900006901", "VSTC-6901-P2P", "888888");

        AppHost.waitFor("the live picture", () -> !AppHost.screenTexts().contains(LOADING));
        assertTrue(camera.streaming());
        AppHost.waitFor("the card's records", () -> AppHost.screenTexts().contains("共2段录像"));
        List<String> texts = AppHost.screenTexts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(today + "093000.avi", today + "143000.avi")));

        leave(video);
        AppHost.waitFor("the camera closed", () -> !camera.streaming());
    }

    @Test
    public void cameraTurnsAndTakesTalkWhilePlaying() {
        StandInCamera camera = StandInCamera.add("VSTC-6902-P2P", "admin", "888888");
        VideoActivity video = openLiveView("j69p2p2", "13900006902", "VSTC-6902-P2P", "888888");
        AppHost.waitFor("the live picture", () -> !AppHost.screenTexts().contains(LOADING));

        AppHost.click(video.findViewById(R.id.activity_video_fragment_2_im));
        AppHost.click(video.findViewById(R.id.fragment_arrow_up));
        AppHost.waitFor("the turn stopped", () -> camera.commands.size() == 2);
        assertEquals(Arrays.asList("ptz " + SocketClient.COM_AVD_DEV_CTRL_PTZ_UP, "ptz " + SocketClient.COM_AVD_DEV_CTRL_PTZ_STOP),
                camera.commands);

        View talk = video.findViewById(R.id.fragment_arrow_voice_btn);
        touch(talk, MotionEvent.ACTION_DOWN);
        AppHost.waitFor("talking", () -> AppHost.screenTexts().contains("正在语音通话...") && camera.talkBytes.get() > 0);
        touch(talk, MotionEvent.ACTION_UP);
        AppHost.waitFor("the talk ended", () -> camera.commands.contains("talk stop"));
        assertEquals("talk start", camera.commands.get(2));

        leave(video);
        AppHost.waitFor("the camera closed", () -> !camera.streaming());
    }

    @Test
    public void cardRecordPlaysOnWhenTheUserComesBack() {
        StandInCamera camera = StandInCamera.add("VSTC-6904-P2P", "admin", "888888");
        String record = new SimpleDateFormat("yyyyMMdd").format(new Date()) + "093000";
        camera.addRecord(record, 20);
        VideoActivity video = openLiveView("j69p2p4", "13900006904", "VSTC-6904-P2P", "888888");
        AppHost.clickText(record + ".avi");
        PlayHistoryActivity play = AppHost.launch(AppHost.nextStarted(video));
        CameraFeed.surfacesCreated(play.findViewById(R.id.videoframe));
        android.widget.ProgressBar progress = play.findViewById(R.id.seekbar);
        AppHost.waitFor("the record playing", () -> progress.getProgress() > 0);

        // the user leaves the app and comes back: the video surface goes and comes again
        leave(play);
        int left = progress.getProgress();
        CameraFeed.surfacesCreated(play.findViewById(R.id.videoframe));
        AppHost.waitFor("the record playing on", () -> progress.getProgress() > left);
        leave(play);
    }

    @Test
    public void liveViewPlaysOnWhenTheUserComesBack() {
        StandInCamera camera = StandInCamera.add("VSTC-6905-P2P", "admin", "888888");
        VideoActivity video = openLiveView("j69p2p5", "13900006905", "VSTC-6905-P2P", "888888");
        AppHost.waitFor("the live picture", camera::streaming);

        // the user leaves the app and comes back: the video surface goes and comes again
        leave(video);
        AppHost.waitFor("the camera closed", () -> logged("Close process all resource has released."));
        CameraFeed.surfacesCreated(video.findViewById(R.id.videoframe));
        AppHost.waitFor("the live picture again", camera::streaming);
        leave(video);
    }

    @Test
    public void smoothDefinitionAsksTheCameraForItsSubStream() {
        StandInCamera camera = StandInCamera.add("VSTC-6906-P2P", "admin", "888888");
        VideoActivity video = openLiveView("j69p2p6", "13900006906", "VSTC-6906-P2P", "888888");
        AppHost.waitFor("the live picture", camera::streaming);

        AppHost.click(video.findViewById(R.id.activity_video_choose_definition_btn));
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.choose_definition_2_btn));
        AppHost.waitFor("the smooth stream", () -> logged("startMonitor 1"));
        assertTrue(camera.streaming());

        // the user leaves the app and comes back: the camera opens again on the smooth stream
        leave(video);
        AppHost.waitFor("the camera closed", () -> logged("Close process all resource has released."));
        long started = count("开始播放");
        CameraFeed.surfacesCreated(video.findViewById(R.id.videoframe));
        AppHost.waitFor("the live picture again", () -> count("开始播放") > started);
        assertEquals(2, count("startMonitor 1"));
        leave(video);
    }

    @Test
    public void wrongPasswordIsRefusedByTheCamera() {
        StandInCamera camera = StandInCamera.add("VSTC-6903-P2P", "admin", "888888");
        VideoActivity video = openLiveView("j69p2p3", "13900006903", "VSTC-6903-P2P", "123456");

        AppHost.waitFor("the refusal", () -> logged("打开照相机失败"));
        assertEquals(1, camera.refusedLogins.get());
        assertFalse(logged("打开录像失败"));
        assertFalse(camera.streaming());
        assertTrue(AppHost.screenTexts().contains(LOADING));

        touch(video.findViewById(R.id.fragment_arrow_voice_btn), MotionEvent.ACTION_DOWN);
        AppHost.waitFor("the talk refused", () -> "无法连接设备".equals(ShadowToast.getTextOfLatestToast()));
        touch(video.findViewById(R.id.fragment_arrow_voice_btn), MotionEvent.ACTION_UP);
        leave(video);
    }
}
