package com.gt.lookstore.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.gt.lookstore.bean.CameraInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Connecting a camera goes through the P2P media fetcher; with no camera reachable the open fails,
 * the screen's handler hears it (0x15) and the connection ends as not opened instead of waiting out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaFetchWrapTest {

    private static CameraInfo camera(String server) {
        CameraInfo info = new CameraInfo();
        info.setCamerain("VSTC-0001-ABC");
        info.setCameraserverurl(server);
        info.setLinkedtype("P2P");
        return info;
    }

    @Test
    public void unreachableCameraIsReportedAsNotOpened() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertNotOpened(new MediaFetchWrap(app, camera("p2p.camera-server"), null, "admin", "888888", 0, 0));
    }

    @Test
    public void wrapperWithATokenOpensTheCameraToo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertNotOpened(new MediaFetchWrap(app, camera("p2p.camera-server"), null, "admin", "888888", "token1", 0, 0));
    }

    private static void assertNotOpened(MediaFetchWrap camera) throws Exception {
        final List<Integer> messages = new CopyOnWriteArrayList<>();
        camera.setWorkHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                messages.add(msg.what);
                if (msg.what == 0x15) {
                    camera.signalOpenCamera(false);
                }
            }
        });
        final AtomicReference<TaskResult> result = new AtomicReference<>();
        Thread connect = new Thread(() -> result.set(camera.checkConnect()));
        connect.start();
        for (int i = 0; i < 300 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertTrue(messages.toString(), messages.contains(0x15));
        assertEquals(TaskResult.OPENCAMERAOUTOFTIME, result.get());
    }

    @Test
    public void cameraWithoutServerFailsBeforeConnecting() {
        MediaFetchWrap wrap = new MediaFetchWrap(RuntimeEnvironment.getApplication(), camera(""), null, "admin", "", 0, 0);
        assertEquals(TaskResult.FAILED, wrap.checkConnect());
    }
}
