package me.leolin.shortcutbadger.util;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J129: the launcher badge rides on notification 1. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MIBadgeHelperTest {

    @Test
    public void unreadCountIsPostedAndClearedWithItsNotification() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        MIBadgeHelper.show(context, android.R.drawable.sym_def_app_icon, 5);
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals(5, notification.number);
        assertEquals("您有5未读", shadowOf(notification).getContentText().toString());

        MIBadgeHelper.show(context, android.R.drawable.sym_def_app_icon, 0);
        assertNull(shadowOf(manager).getNotification(1));
    }
}
