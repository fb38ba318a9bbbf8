package cn.quaviro.dfchatlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import cn.quaviro.dfchatlib.service.CallService;
import cn.quaviro.dfchatlib.ui.activity.VoiceCallActivity;

import com.xiaomi.mimc.MIMCRtsCallHandler;
import com.xiaomi.mimc.data.LaunchedResponse;
import com.xiaomi.mimc.data.RtsChannelType;
import com.xiaomi.mimc.data.RtsDataType;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The user calls another person, who answers; hanging up closes the call and leaves its length in the chat. */
@RunWith(RobolectricTestRunner.class)
public class VoiceCallTest {
    @BeforeClass
    public static void backend() {
        ChatTestSupport.backend();
    }

    @Test
    public void answeredCallTalksAndHangsUp() {
        String me = ChatTestSupport.signIn();
        ChatTestSupport.Person other = new ChatTestSupport.Person();
        List<String> events = new CopyOnWriteArrayList<>();
        other.user.registerRtsCallHandler(new MIMCRtsCallHandler() {
            @Override
            public LaunchedResponse onLaunched(String fromAccount, String fromResource, long callId, byte[] appContent) {
                events.add("ring:" + fromAccount + ":" + new String(appContent));
                return new LaunchedResponse(true, "ok");
            }

            @Override
            public void onAnswered(long callId, boolean accepted, String desc) {
            }

            @Override
            public void onClosed(long callId, String desc) {
                events.add("closed");
            }

            @Override
            public void onData(long callId, String fromAccount, String resource, byte[] data, RtsDataType dataType, RtsChannelType channelType) {
            }

            @Override
            public void onSendDataSuccess(long callId, int dataId, Object context) {
            }

            @Override
            public void onSendDataFailure(long callId, int dataId, Object context) {
            }
        });
        Application app = RuntimeEnvironment.getApplication();

        VoiceCallActivity.actionStartActivity(app, other.account);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<VoiceCallActivity> controller = Robolectric.buildActivity(VoiceCallActivity.class, intent).setup();
        VoiceCallActivity call = controller.get();
        ChatTestSupport.waitUntil(() -> events.contains("ring:" + me + ":AUDIO"));
        TextView state = call.findViewById(R.id.voiceCallState);
        ChatTestSupport.waitUntil(() -> app.getString(R.string.voice_call_talking).equals(state.getText().toString()));
        assertTrue(shadowOf(app).getAllStartedServices().stream().anyMatch(s -> CallService.class.getName().equals(s.getComponent().getClassName())));

        call.findViewById(R.id.voiceCallHangUp).performClick();
        ChatTestSupport.waitUntil(() -> events.contains("closed") && call.isFinishing());
        ChatTestSupport.waitUntil(() -> !other.received.isEmpty());
        assertEquals("VOICE_CALL_AGREE", other.received.get(0).getBizType());
        controller.destroy();
    }
}
