package com.gt.magicbox.app;

import android.Manifest;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.gt.magicbox.R;
import com.gt.magicbox.app.webview.AppWebActivity;
import com.gt.magicbox.app.webview.H5TestPage;
import com.gt.magicbox.main.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.net.ServerSocket;
import java.security.MessageDigest;
import java.util.Random;

import standin.backend.AppBaseApi;
import standin.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An H5 page asks for a car plate: the recognition model (published on the update service with its MD5) is
 * downloaded first, then the plate camera opens. Reading a plate needs the HyperLPR engine and OpenCV's native
 * library, which this host lacks (the engine's stand-in reads no plate), so the run ends at the open camera.
 */
@RunWith(RobolectricTestRunner.class)
public class CarPlateTest {
    @BeforeClass
    public static void backend() {
        BackendServer.start();
    }

    @Test
    public void modelIsDownloadedBeforeThePlateCameraOpens() throws Exception {
        byte[] model = new byte[100 * 1024];
        new Random(67).nextBytes(model);
        AppWebActivity page = downloadModel("车牌页", "plate-model.bin", model, model);
        AppHost.waitFor("the download", () -> AppHost.screenTexts().contains("已经下载完成，点击返回"));
        AppHost.click(AppHost.findView(R.id.downloadButton));

        H5TestPage.bridge(page).getCarCodeFromAPI();
        Intent camera = AppHost.nextStarted(page);
        assertEquals(CarPlateDistinguishActivity.class.getName(), camera.getComponent().getClassName());
        AppHost.launch(camera);
        assertTrue(AppHost.screenTexts().contains("车牌识别"));
    }

    @Test
    public void aDamagedModelDownloadIsReportedAndDownloadedAgainOnRetry() throws Exception {
        byte[] model = new byte[100 * 1024];
        new Random(68).nextBytes(model);
        downloadModel("车牌页2", "plate-model-2.bin", new byte[model.length], model);
        AppHost.waitFor("the failed download", () -> AppHost.screenTexts().contains("下载失败，点击重试"));
        AppBaseApi.FILES.put("plate-model-2.bin", model);
        AppHost.click(AppHost.findView(R.id.downloadButton));
        AppHost.waitFor("the download", () -> AppHost.screenTexts().contains("已经下载完成，点击返回"));
    }

    @Test
    public void aModelDownloadThatCannotConnectIsReported() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        downloadFrom("车牌页3", "http://127.0.0.1:" + closedPort + "/plate-model-3.bin", "");
        AppHost.waitFor("the failed download", () -> AppHost.screenTexts().contains("下载失败，点击重试"));
    }

    /**
     * Serves served as the plate model file with model's MD5 as the expected one, opens an H5 page
     * that asks for the plate camera and taps the download button that it offers.
     */
    private static AppWebActivity downloadModel(String title, String file, byte[] served, byte[] model) throws Exception {
        AppBaseApi.FILES.put(file, served);
        return downloadFrom(title, BackendServer.start().url() + "files/" + file,
                String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(model))));
    }

    /** Publishes url as the plate model with md5 as its MD5, then opens the page and taps download as above. */
    private static AppWebActivity downloadFrom(String title, String url, String md5) throws Exception {
        JsonObject version = new JsonObject();
        version.addProperty("apkUrl", url);
        version.addProperty("remarks", md5);
        AppBaseApi.VERSIONS.put("gt-plate", version);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        AppWebActivity page = H5TestPage.open(title);
        H5TestPage.bridge(page).getCarCodeFromAPI();
        AppHost.waitFor("the download offer", () -> AppHost.findView(R.id.downloadButton) != null);
        AppHost.click(AppHost.findView(R.id.downloadButton));
        return page;
    }
}
