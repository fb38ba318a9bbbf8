package com.gt.electronic_scale.updateelectronic.electricscale.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gt.electronic_scale.updateelectronic.electricscale.bean.ElectricScaleDataParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.devices.LanDevice;

/** A Dahua (大华) scale gets the hot keys and PLU data of the weighed products, one command per reply. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ElectricScaleManagerTest {

    private static List<String> transfer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<ElectricScaleDataParam> products = new Gson().fromJson(
                "[{\"plu\":\"1\",\"barcode\":\"2000001\",\"name\":\"kg装大米\",\"sellingPrice\":5.2},"
                        + "{\"plu\":\"2\",\"barcode\":\"2000002\",\"name\":null,\"sellingPrice\":3}]",
                new TypeToken<List<ElectricScaleDataParam>>() { }.getType());
        final List<String> events = new CopyOnWriteArrayList<>();
        ElectricScaleManager manager = new ElectricScaleManager("127.0.0.1", 4001);
        manager.setOnBaseElectronicScaleOperationListen(new ElectricScaleManager.OnBaseElectronicScaleOperationListen() {
            public void electronicScaleMessageSuccessful() { }
            public void electronicScaleConnectSuccess() { events.add("connected"); }
            public void electronicScaleReconnectSuccess() { events.add("reconnected"); }
            public void electronicScaleConnectFailed() { events.add("connect failed"); }
            public void electronicScaleReconnectFailed() { events.add("reconnect failed"); }
            public void electronicScaleOperationSuccessful(String message) { events.add("done"); }
            public void electronicScaleOperationFailed() { events.add("failed"); }
        });
        manager.findElectricScaleReconnect(app);
        for (int i = 0; i < 200 && !events.contains("connected"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        manager.electricScaleTransferData(products, true);
        for (int i = 0; i < 300 && !events.contains("done") && !events.contains("failed"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        manager.closeTcpConn();
        return events;
    }

    @Test
    public void productsArePushedToTheScale() throws Exception {
        try (LanDevice scale = LanDevice.answering(4001, "OK\r\n\u0003".getBytes(StandardCharsets.US_ASCII))) {
            List<String> events = transfer();
            assertTrue(events.toString(), events.contains("done"));
            String sent = new String(scale.received(), StandardCharsets.UTF_8);
            // Only the product with a name goes out: its hot key, then its PLU (price in fen, name as codes).
            assertEquals("!0L001A2000001B\n!0V2000001A000520107103" + "5516" + "2083" + "3555" + "0000B\n", sent);
        }
    }

    @Test
    public void anIncompleteReplyFailsTheUpload() throws Exception {
        try (LanDevice scale = LanDevice.answering(4001, "ERR".getBytes(StandardCharsets.US_ASCII))) {
            List<String> events = transfer();
            assertTrue(events.toString(), events.contains("failed") && !events.contains("done"));
        }
    }

    @Test
    public void anUploadToAScaleThatIsOffFails() throws Exception {
        // nothing listens on the scale's port: the hot key can't go out
        List<String> events = transfer();
        assertTrue(events.toString(), events.contains("connect failed") && events.contains("failed"));
    }
}
