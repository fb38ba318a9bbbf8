package com.app.jagles.sdk.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.app.jagles.R;
import com.app.jagles.connect.JAConnector;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older split-channel live view of a four-channel recorder. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GroupLiveViewTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        JAConnector.initialize(RuntimeEnvironment.getApplication());
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private GroupDisplayActivity open(String id, File shots, File records) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupDisplayActivity.class);
        intent.putExtra("device_sn", "SN" + id);
        intent.putExtra("connect_id", id);
        intent.putExtra("connect_verify", "admin:");
        intent.putExtra("channel_count", 4);
        intent.putExtra("device_nick", "Back room NVR");
        intent.putExtra("screenshot_path", shots.getPath());
        intent.putExtra("record_path", records.getPath());
        GroupDisplayActivity activity = Robolectric.buildActivity(GroupDisplayActivity.class, intent).setup().get();
        idle(2000);
        return activity;
    }

    @Test
    public void showsFourChannelsAndTakesAScreenshot() throws Exception {
        File shots = folder.newFolder("shots");
        GroupDisplayActivity activity = open("623456789", shots, folder.newFolder("records"));
        assertEquals("Back room NVR", ((TextView) activity.findViewById(R.id.common_title_tv)).getText().toString());
        // Four channels start in the four-pane split: one page.
        assertEquals(1, activity.mJAGlDisplay.getCurrentSplitMode());
        assertEquals("1/1", ((TextView) activity.findViewById(R.id.display_page_tv)).getText().toString());

        activity.findViewById(R.id.display_bottom_action_one_ll).performClick();
        idle(500);
        assertEquals("截图成功", ShadowToast.getTextOfLatestToast());
        File[] files = shots.listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().startsWith("SN623456789_0_"));
    }

    @Test
    public void recordsAChannelAndPlaysBackTheDay() throws Exception {
        File records = folder.newFolder("records");
        GroupDisplayActivity activity = open("723456780", folder.newFolder("shots"), records);
        activity.findViewById(R.id.display_bottom_action_two_ll).performClick();
        idle(1500);
        activity.findViewById(R.id.display_bottom_action_two_ll).performClick();
        idle(500);
        assertEquals(1, records.listFiles().length);

        activity.findViewById(R.id.display_bottom_action_three_ll).performClick();
        idle(1500);
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.display_time_bar_ll).getVisibility());
        // The stand-in device has recorded every hour of the last three days, so playback starts.
        assertTrue(((TextView) activity.findViewById(R.id.display_current_time_tv)).getText().length() > 0);
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.display_play_state_iv).getVisibility());
    }
}
