package com.app.jagles.device;

import android.app.Application;

import com.app.jagles.connect.JAConnector;
import com.app.jagles.pojo.DeviceAddressHolder;
import com.app.jagles.sdk.http.DeviceController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.backend.BackendServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Recovering devices on the LAN and streaming a file to a device channel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowDeviceRecover.class, instrumentedPackages = "com.app.jagles.device")
public class LanDeviceTest {

    /** A device on the LAN: reads one request until the phone half-closes, then answers. */
    private static Thread device(ServerSocket server, byte status, BlockingQueue<byte[]> requests) {
        Thread thread = new Thread(() -> {
            try (Socket socket = server.accept()) {
                InputStream in = socket.getInputStream();
                ByteArrayOutputStream request = new ByteArrayOutputStream();
                byte[] buffer = new byte[256];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    request.write(buffer, 0, n);
                }
                requests.add(request.toByteArray());
                socket.getOutputStream().write(new byte[]{'J', 'A', 'R', 'C', status});
                socket.getOutputStream().flush();
            } catch (Exception ignored) {
            }
        });
        thread.start();
        return thread;
    }

    @Test
    public void recoversEachQueuedDevice() throws Exception {
        BlockingQueue<byte[]> requests = new ArrayBlockingQueue<>(4);
        BlockingQueue<Integer> results = new ArrayBlockingQueue<>(4);
        try (ServerSocket good = new ServerSocket(0); ServerSocket bad = new ServerSocket(0)) {
            device(good, (byte) 0, requests);
            device(bad, (byte) 1, requests);
            DeviceRecover recover = new DeviceRecover();
            recover.setListener(results::add);
            recover.addAllToRecover(Arrays.asList(
                    new DeviceAddressHolder("127.0.0.1", good.getLocalPort(), "823456789"),
                    new DeviceAddressHolder("127.0.0.1", bad.getLocalPort(), "823456790")));

            int first = results.poll(10, TimeUnit.SECONDS);
            int second = results.poll(10, TimeUnit.SECONDS);
            assertEquals(DeviceRecover.OnRecoverResultListener.RESULT_SUCCESS + DeviceRecover.OnRecoverResultListener.RESULT_FAIL, first + second);
            String one = new String(requests.poll(1, TimeUnit.SECONDS), StandardCharsets.US_ASCII);
            String two = new String(requests.poll(1, TimeUnit.SECONDS), StandardCharsets.US_ASCII);
            // The packet goes out three times per device.
            assertTrue(one + two, (one + two).contains("JARC823456789JARC823456789JARC823456789"));
            assertTrue(one + two, (one + two).contains("JARC823456790JARC823456790JARC823456790"));
        }
    }

    @Test
    public void streamsAFileToTheDeviceChannelAndResendsAChunk() throws Exception {
        JAConnector.initialize(RuntimeEnvironment.getApplication());
        byte[] content = new byte[2500];
        for (int i = 0; i < content.length; i++) {
            content[i] = (byte) (i * 7);
        }
        File file = File.createTempFile("vcon", ".bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        VirtualChannel channel = new VirtualChannel.Builder("923456789", file.getPath(), 1000).setFileType(2).build();
        CountDownLatch done = new CountDownLatch(1);
        channel.setCallback(done::countDown);
        channel.send();
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertArrayEquals(content, JAConnector.getVconData("923456789"));

        channel.resend(1);
        long deadline = System.currentTimeMillis() + 30000;
        while (JAConnector.getVconData("923456789").length == content.length && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        channel.release();
        byte[] all = JAConnector.getVconData("923456789");
        assertEquals(content.length + 1000, all.length);
        assertArrayEquals(Arrays.copyOfRange(content, 1000, 2000), Arrays.copyOfRange(all, content.length, all.length));
    }

    @Test
    public void firmwareCheckAsksTheUpdateServer() throws Exception {
        BackendServer.start();
        BlockingQueue<String> replies = new ArrayBlockingQueue<>(2);
        standin.backend.CameraApi.publishFirmware("ODM1", "1.0.0");
        DeviceController.checkFirmware(RuntimeEnvironment.getApplication(), "1.0.0", "ODM1", "SN1", null,
                (code, body) -> replies.add(code + " " + body));
        String reply = replies.poll(10, TimeUnit.SECONDS);
        assertTrue(reply, reply.startsWith("1 ") && reply.contains("\"latest\""));
        DeviceController.checkFirmware(RuntimeEnvironment.getApplication(), "0.9.A", "ODM1", "SN1", null,
                (code, body) -> replies.add(code + " " + body));
        reply = replies.poll(10, TimeUnit.SECONDS);
        assertTrue(reply, reply.contains("\"update\"") && reply.contains("0.9.0"));
    }
}
