package cn.gt.logcenterlib;

import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import cn.gt.logcenterlib.net.bean.post.LogCenterCoreBase;
import cn.gt.logcenterlib.utils.LogCenterUtils;
import cn.gt.logcenterlib.utils.LogFile;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.backend.BackendServer;
import standin.backend.LogCenterApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log events to the batched files and upload them; real-time beacons. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogCenterTest {

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Before
    public void setUp() {
        LogCenter.getInstance().init(RuntimeEnvironment.getApplication(), "magicbox", 0, "POS-1", false);
        LogCenter.getInstance().setBusId(42);
        File[] old = new File(LogFile.getPath()).listFiles();
        if (old != null) {
            for (File f : old) {
                f.delete();
            }
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    private static File logFile() {
        File[] files = new File(LogFile.getPath()).listFiles();
        return files == null || files.length == 0 ? null : files[0];
    }

    @Test
    public void savedEventIsUploadedAsFileThenRemoved() throws Exception {
        LogCenterUtils.d("pay", "paid 12.00");
        await(() -> logFile() != null && logFile().length() > 0);
        File file = logFile();
        JSONObject entry = JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim());
        assertEquals("ui", entry.getString("type"));
        assertEquals(42, entry.getIntValue("busId"));
        assertEquals("pay", JSON.parseObject(entry.getString("outParameter")).getString("event"));

        LogCenter.getInstance().uploadFile();
        await(() -> !file.exists());
        String uploaded = LogCenterApi.UPLOADS.get(file.getName());
        assertTrue(uploaded.contains("paid 12.00"));
    }

    @Test
    public void realTimeBeaconSendsOnlySetFields() throws Exception {
        LogCenterCoreBase base = new LogCenterCoreBase.ParamBuilder().setType("pay").setInParameter("order 7").build();
        int before = LogCenterApi.BEACONS.size();
        LogCenter.getInstance().logRealTimeUpload(base);
        await(() -> LogCenterApi.BEACONS.size() > before);
        Map<String, String> beacon = LogCenterApi.BEACONS.get(before);
        assertEquals("magicbox", beacon.get("applicationName"));
        assertEquals("fat", beacon.get("applicationProfile"));
        assertEquals("order 7", beacon.get("inParameter"));
        assertFalse(beacon.containsKey("outParameter"));
        assertFalse(beacon.containsKey("busName"));
        assertTrue(beacon.containsKey("traceId"));
    }

    @Test
    public void logBuffersUntilTwentyEntries() throws Exception {
        for (int i = 0; i < 19; i++) {
            LogCenter.getInstance().log(Map.of("n", i));
        }
        Thread.sleep(300);
        assertEquals(null, logFile());
        LogCenter.getInstance().log(Map.of("n", 19));
        await(() -> logFile() != null && logFile().length() > 0);
        assertEquals(20, Files.readAllLines(logFile().toPath()).size());
    }
}
