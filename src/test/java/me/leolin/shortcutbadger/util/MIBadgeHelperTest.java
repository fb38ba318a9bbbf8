package me.leolin.shortcutbadger.util;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.test.platform.app.InstrumentationRegistry;

import com.gt.magicbox.base.MyApplication;

import cn.quaviro.dfchatlib.ChatTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The launcher badge rides on notification 1; on Xiaomi the home hands it its unread chat count. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MIBadgeHelperTest {
    @BeforeClass
    public static void backend() {
        ChatTestSupport.backend();
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void unreadCountIsPostedAndClearedWithItsNotification() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = notifications();
        MIBadgeHelper.show(context, android.R.drawable.sym_def_app_icon, 5);
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals(5, notification.number);
        assertEquals("您有5未读", shadowOf(notification).getContentText().toString());

        MIBadgeHelper.show(context, android.R.drawable.sym_def_app_icon, 0);
        assertNull(shadowOf(manager).getNotification(1));
    }

    /** On a Xiaomi phone the home leaves its unread chat count as the badge notification when the user leaves. */
    @Test
    @Config(application = MyApplication.class)
    public void homeLeavesItsUnreadChatCountOnXiaomi() {
        ShadowBuild.setManufacturer("Xiaomi");
        String me = ChatTestSupport.signIn();
        ChatTestSupport.Person friend = new ChatTestSupport.Person();
        friend.sendText(me, "一");
        friend.sendText(me, "二");
        ChatTestSupport.waitUntil(() -> (int) ReflectionHelpers.getField(ChatTestSupport.home, "lastUnreadCount") == 2);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(ChatTestSupport.home); // the user leaves the app
        assertEquals(2, shadowOf(notifications()).getNotification(1).number);
    }
}
