package com.app.jagles.sdk.activity;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.app.jagles.R;
import com.app.jagles.connect.JAConnector;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Watching a camera live (opened the way the look-store's camera list opens it). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveViewTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        JAConnector.initialize(app);
    }

    private Intent liveIntent(String id, String cachePath) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleDisplayActivityV2.class);
        intent.putExtra("device_sn", "");
        intent.putExtra("connect_id", id);
        intent.putExtra("connect_verify", id + ":");
        intent.putExtra("channel_count", 1);
        intent.putExtra("device_nick", "Shop door");
        intent.putExtra("cache_path", cachePath);
        intent.putExtra("pre_connect", true);
        intent.putExtra("is_panorama", false);
        return intent;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Clicks the button at this position of a function bar. */
    private static void clickFunction(SingleDisplayActivityV2 activity, int barId, int position) {
        RecyclerView bar = activity.findViewById(barId);
        bar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        bar.layout(0, 0, 1080, 400);
        bar.getChildAt(position).performClick();
    }

    private SingleDisplayActivityV2 open(String id, File cache) {
        ActivityController<SingleDisplayActivityV2> controller =
                Robolectric.buildActivity(SingleDisplayActivityV2.class, liveIntent(id, cache.getPath())).setup();
        idle(2000);
        return controller.get();
    }

    @Test
    public void connectsPlaysAndTakesASnapshot() throws Exception {
        File cache = folder.newFolder("VideoCache");
        SingleDisplayActivityV2 activity = open("123456789", cache);
        clickFunction(activity, R.id.display_function_control3_rv, 0);
        idle(1000);
        assertEquals("截图成功", ShadowToast.getTextOfLatestToast());
        File[] shots = new File(cache, "capture").listFiles();
        assertEquals(1, shots.length);
        assertTrue(shots[0].getName().startsWith("123456789_"));
        assertTrue(shots[0].length() > 0);
    }

    @Test
    public void recordsUntilStoppedAndSavesTheFile() throws Exception {
        File cache = folder.newFolder("VideoCache");
        SingleDisplayActivityV2 activity = open("223456789", cache);
        clickFunction(activity, R.id.display_function_control3_rv, 2);
        idle(500);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.display_float_record_status_ll).getVisibility());
        clickFunction(activity, R.id.display_function_control3_rv, 2);
        idle(1000);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("录像完成"));
        assertEquals(View.GONE, activity.findViewById(R.id.display_float_record_status_ll).getVisibility());
        assertEquals(1, new File(cache, "record").listFiles().length);
    }

    @Test
    public void rockerDraggedStraightUpTurnsUpAndStopsWhenTheDragIsTakenAway() throws Exception {
        SingleDisplayActivityV2 activity = open("623456789", folder.newFolder("VideoCache"));
        View rocker = activity.findViewById(R.id.display_ptz_control_sensor_v);
        rocker.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        rocker.layout(0, 0, 600, 600);
        View pad = rocker.findViewById(R.id.display_ptz_bg_two_iv);
        long down = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 300, 300, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, 300, 20, 0));
        assertEquals("up", 0, JAConnector.getPtzAction("623456789"));
        // the screen around it takes the drag over: the stream ends with a cancel instead of an up
        pad.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_CANCEL, 300, 20, 0));
        assertEquals("stop", 15, JAConnector.getPtzAction("623456789"));
    }
}
