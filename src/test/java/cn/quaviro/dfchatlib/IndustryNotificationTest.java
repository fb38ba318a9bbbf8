package cn.quaviro.dfchatlib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.test.platform.app.InstrumentationRegistry;

import cn.quaviro.dfchatlib.db.DBManagerConversation;

import com.baidu.tts.client.SpeechSynthesizer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Collections;
import java.util.List;

import standin.backend.ChatApi;

/** An industry message arriving by IM while the user is away from the app is spoken and posted as a notification. */
@RunWith(RobolectricTestRunner.class)
public class IndustryNotificationTest {
    @BeforeClass
    public static void backend() {
        ChatTestSupport.backend();
    }

    @Test
    public void industryMessageIsSpokenAndNotified() {
        String me = ChatTestSupport.signIn();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(ChatTestSupport.home); // the user leaves the app
        ShadowNotificationManager notifications = shadowOf((NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
        int spokenBefore = SpeechSynthesizer.getInstance().getSpoken().size();

        // the industry's first message opens its conversation (muting is set per conversation) ...
        ChatApi.industryMessage(me, 9, "新订单", "桌台1下单 ¥20", "您有新的订单", 1);
        ChatTestSupport.waitUntil(() -> DBManagerConversation.getInstance().getConversation("888888888889") != null);
        // ... the next one is spoken twice and notified
        ChatApi.industryMessage(me, 9, "新订单", "桌台3下单 ¥58", "您有新的订单", 2);

        ChatTestSupport.waitUntil(() -> notifications.getAllNotifications().stream()
                .anyMatch(n -> "桌台3下单 ¥58".equals(n.extras.getString(Notification.EXTRA_TEXT))));
        Notification last = notifications.getAllNotifications().get(notifications.size() - 1);
        assertEquals("新订单", last.extras.getString(Notification.EXTRA_TITLE));
        List<String> spoken = SpeechSynthesizer.getInstance().getSpoken();
        assertEquals(Collections.nCopies(3, "您有新的订单"), spoken.subList(spokenBefore, spoken.size()));
    }
}
