package com.app.jagles.sdk.activity.setting;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.jagles.R;
import com.app.jagles.connect.JAConnector;
import com.app.jagles.pojo.RemoteInfo;
import com.app.jagles.sdk.adapter.SettingItemRecyclerAdapter;
import com.app.jagles.sdk.dialog.CommonDialog;
import com.app.jagles.sdk.dialog.DeviceVoiceSettingDialog;
import com.app.jagles.sdk.pojo.DeviceInfo;
import com.app.jagles.sdk.pojo.SettingItemInfo;
import com.app.jagles.sdk.utils.JAGson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Changing a camera's settings from its settings menu. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraSettingsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        JAConnector.initialize(app);
    }

    private static DeviceInfo device(String id) {
        DeviceInfo info = new DeviceInfo();
        info.setDeviceConnectKey(id);
        info.setDeviceEseeId(id);
        info.setDeviceUser("admin");
        info.setDevicePwd("");
        info.setVerify("admin:");
        info.setChannelCount(1);
        return info;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Connect states the SDK reports for this device. */
    private List<Integer> connectStates(String id) {
        final List<Integer> states = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (id.equals(intent.getStringExtra("ja_key_connect_message"))) {
                    states.add(intent.getIntExtra("ja_key_connect_state", -1));
                }
            }
        }, new IntentFilter("ja_result_connect"));
        return states;
    }

    private static byte[] writeTone(File file) throws IOException {
        byte[] tone = new byte[3000];
        for (int i = 0; i < tone.length; i++) {
            tone[i] = (byte) (i * 13);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(tone);
        }
        return tone;
    }

    /** What the device's virtual channel took, once it has {@code size} bytes or ten seconds passed. */
    private static byte[] vconData(String id, int size) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (JAConnector.getVconData(id).length < size && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        return JAConnector.getVconData(id);
    }

    private static void setText(DeviceModifyPasswordActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void newDevicePasswordIsSetFromTheSettingsMenu() {
        Intent menuIntent = new Intent(app, DeviceSettingManagerActivity.class);
        menuIntent.putExtra(DeviceSettingManagerActivity.INTENT_DEVICE_INFO, device("423456789"));
        DeviceSettingManagerActivity menu = Robolectric.buildActivity(DeviceSettingManagerActivity.class, menuIntent).setup().get();
        idle(500);
        RecyclerView list = menu.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(1).findViewById(R.id.item_bg_ll).performClick();
        Intent passwordIntent = shadowOf(menu).getNextStartedActivity();
        assertEquals(DeviceModifyPasswordActivity.class.getName(), passwordIntent.getComponent().getClassName());

        DeviceModifyPasswordActivity password = Robolectric.buildActivity(DeviceModifyPasswordActivity.class, passwordIntent).setup().get();
        setText(password, R.id.old_pwd_et, "");
        setText(password, R.id.new_pwd_et, "Cam2024x");
        setText(password, R.id.confirm_pwd_et, "Cam2024x");
        password.findViewById(R.id.common_title_right_fl).performClick();
        idle(500);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(password.isFinishing());

        List<Integer> states = connectStates("423456789");
        JAConnector.connectDevice("423456789", "423456789", "admin:", 0, 0);
        idle(500);
        assertEquals(JAConnector.STATE_LOGIN_FAILED, (int) states.get(states.size() - 1));
        JAConnector.connectDevice("423456789", "423456789", "admin:Cam2024x", 1, 0);
        idle(500);
        assertEquals(JAConnector.STATE_CONNECTED, (int) states.get(states.size() - 1));
    }

    @Test
    public void recordedToneReachesTheDeviceFromTheSettingsMenu() throws Exception {
        Intent menuIntent = new Intent(app, DeviceSettingManagerActivity.class);
        menuIntent.putExtra(DeviceSettingManagerActivity.INTENT_DEVICE_INFO, device("133456789"));
        DeviceSettingManagerActivity menu = Robolectric.buildActivity(DeviceSettingManagerActivity.class, menuIntent).setup().get();
        idle(500);
        menu.onItemClick(null, null, 8);
        menu.getFragmentManager().executePendingTransactions();
        Dialog dialog = ((DeviceVoiceSettingDialog) menu.getFragmentManager().findFragmentByTag("voice")).getDialog();
        View record = dialog.findViewById(R.id.dialog_voice_record_fl);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        byte[] tone = writeTone(new File(menu.getCacheDir(), "alarm_voice.aac"));
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        dialog.findViewById(R.id.dialog_voice_right_tv).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertArrayEquals(tone, vconData("133456789", tone.length));
    }

    @Test
    public void pickedToneReachesTheDevice() throws Exception {
        Intent intent = new Intent(app, RecordAlarmVoiceActivity.class);
        intent.putExtra(RecordAlarmVoiceActivity.INTENT_DEVICE_INFO, device("143456789"));
        RecordAlarmVoiceActivity voice = Robolectric.buildActivity(RecordAlarmVoiceActivity.class, intent).setup().get();
        voice.findViewById(R.id.select_local_audio_tv).performClick();
        File picked = File.createTempFile("tone", ".mp3");
        byte[] tone = writeTone(picked);
        shadowOf(voice).receiveResult(shadowOf(voice).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        idle(100);
        voice.findViewById(R.id.done_btn).performClick();
        assertArrayEquals(tone, vconData("143456789", tone.length));
    }

    @Test
    public void passwordIsChangedAfterTheExitPromptIsCancelled() {
        Intent intent = new Intent(app, DeviceModifyPasswordActivity.class);
        intent.putExtra(DeviceModifyPasswordActivity.BUNDLE_DEVICE_INFO, device("623456789"));
        DeviceModifyPasswordActivity password = Robolectric.buildActivity(DeviceModifyPasswordActivity.class, intent).setup().get();
        setText(password, R.id.new_pwd_et, "Cam2024x");
        setText(password, R.id.confirm_pwd_et, "Cam2024x");
        password.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(CommonDialog.NEGATIVE_ID).performClick();
        assertFalse(password.isFinishing());
        password.findViewById(R.id.common_title_right_fl).performClick();
        idle(500);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(password.isFinishing());
    }

    @Test
    public void mismatchedConfirmationSendsNothing() {
        Intent intent = new Intent(app, DeviceModifyPasswordActivity.class);
        intent.putExtra(DeviceModifyPasswordActivity.BUNDLE_DEVICE_INFO, device("523456789"));
        DeviceModifyPasswordActivity password = Robolectric.buildActivity(DeviceModifyPasswordActivity.class, intent).setup().get();
        setText(password, R.id.new_pwd_et, "Cam2024x");
        setText(password, R.id.confirm_pwd_et, "Cam2024y");
        password.findViewById(R.id.common_title_right_fl).performClick();
        idle(500);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        List<Integer> states = connectStates("523456789");
        JAConnector.connectDevice("523456789", "523456789", "admin:", 0, 0);
        idle(500);
        assertEquals(JAConnector.STATE_CONNECTED, (int) states.get(states.size() - 1));
    }

    @Test
    public void numericEditRowShowsItsStoredValue() {
        SettingItemRecyclerAdapter adapter = new SettingItemRecyclerAdapter(app);
        adapter.setItemData(List.of(SettingItemRecyclerAdapter.addItem(7, "录像时长", "30", "秒")));
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        assertEquals("30", ((EditText) list.getChildAt(0).findViewById(R.id.item_edit_edt)).getText().toString());
    }

    @Test
    public void plainEditRowIsNotMaskedAfterAPasswordRowUsedItsHolder() {
        SettingItemRecyclerAdapter adapter = new SettingItemRecyclerAdapter(app);
        adapter.setItemData(List.of(SettingItemRecyclerAdapter.addItem(false, 1, "密码", "123456")));
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        SettingItemInfo name = SettingItemRecyclerAdapter.addItem(1, "名称", "收银台");
        name.setNextIcon(true);
        adapter.setItemData(List.of(name));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        EditText edit = list.getChildAt(0).findViewById(R.id.item_edit_edt);
        assertFalse(edit.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.item_edit_iv).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.password_eye_fl).getVisibility());
    }

    @Test
    public void rowsTappedWhileBeingRemovedAreIgnored() {
        SettingItemRecyclerAdapter adapter = new SettingItemRecyclerAdapter(app);
        adapter.setItemData(List.of(SettingItemRecyclerAdapter.addItem(5, "固件升级", "1.0"),
                SettingItemRecyclerAdapter.addItem(8, "报警", ""), SettingItemRecyclerAdapter.addItem(9, "移动侦测", ""),
                SettingItemRecyclerAdapter.addItem(10, "流量", "")));
        List<SettingItemInfo> clicked = new ArrayList<>();
        adapter.setOnItemClickListener((view, data, index) -> clicked.add(data));
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        View[] rows = {list.getChildAt(0).findViewById(R.id.item_bg_ll), list.getChildAt(1).findViewById(R.id.item_title_tv),
                list.getChildAt(2).findViewById(R.id.item_root_ll), list.getChildAt(3).findViewById(R.id.refresh_tv)};
        for (int i = rows.length - 1; i >= 0; i--) {
            adapter.removeItem(i);
        }
        for (View row : rows) {
            row.performClick();
            idle(100);
        }
        assertTrue(clicked.isEmpty());
    }

    @Test
    public void privacyMaskOfOneChannelKeepsTheOtherChannelsCovers() {
        DeviceInfo device = device("723456789");
        device.setChannelCount(2);
        String region = "{\"RegionX\":10,\"RegionY\":10,\"RegionW\":20,\"RegionH\":15,\"RegionColor\":\"\"}";
        Intent intent = new Intent(app, PrivacyMaskActivity.class);
        intent.putExtra("remote_json", "{\"IPCam\":{\"DevCoverSetting\":[{\"ChannelNum\":0,\"Enabled\":true,\"Regions\":[" + region
                + "]},{\"ChannelNum\":1,\"Enabled\":true,\"Regions\":[" + region + "]}]}}");
        intent.putExtra("device_info", device);
        PrivacyMaskActivity mask = Robolectric.buildActivity(PrivacyMaskActivity.class, intent).setup().get();
        idle(500);
        mask.findViewById(R.id.add_privacy_mask_tv).performClick();
        idle(500);
        mask.finish();
        RemoteInfo saved = JAGson.getInstance().fromJson(shadowOf(mask).getResultIntent().getStringExtra("remote_json"), RemoteInfo.class);
        assertEquals(2, saved.getIPCam().getDevCoverSetting().size());
        assertEquals(2, saved.getIPCam().getDevCoverSetting().get(0).getRegions().size());
        assertEquals(1, saved.getIPCam().getDevCoverSetting().get(1).getRegions().size());
    }

    @Test
    public void privacyMaskLeftBeforeThePictureKeepsTheSavedCovers() {
        Intent intent = new Intent(app, PrivacyMaskActivity.class);
        intent.putExtra("remote_json", "{\"IPCam\":{\"DevCoverSetting\":[{\"ChannelNum\":0,\"Enabled\":true,\"Regions\":["
                + "{\"RegionX\":10,\"RegionY\":10,\"RegionW\":20,\"RegionH\":15,\"RegionColor\":\"\"}]}]}}");
        intent.putExtra("device_info", device("823456789"));
        PrivacyMaskActivity mask = Robolectric.buildActivity(PrivacyMaskActivity.class, intent).setup().get();
        mask.finish();
        RemoteInfo saved = JAGson.getInstance().fromJson(shadowOf(mask).getResultIntent().getStringExtra("remote_json"), RemoteInfo.class);
        assertEquals(1, saved.getIPCam().getDevCoverSetting().get(0).getRegions().size());
        assertTrue(saved.getIPCam().getDevCoverSetting().get(0).isEnabled());
    }
}
