package com.gt.magicbox.app.camera;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.gt.magicbox.bean.UploadMediaBean;
import com.gt.magicbox.scan.OpsTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shooting screen takes a photo with the camera and hands the file back like an album pick. */
@RunWith(RobolectricTestRunner.class)
public class CaptureTest {

    @org.junit.BeforeClass
    public static void backend() {
        OpsTestSupport.startBackend();
    }

    @Test
    public void albumPickIsUploadedAndHandedToTheCrmPage() throws Exception {
        standin.backend.CoreApi.Account account = standin.backend.CoreApi.addAccount("j68user", "upload123", null, 0);
        standin.backend.CoreApi.addShop(account, "上传店");
        com.gt.magicbox.app.MainAppActivity home = com.gt.magicbox.app.MainAppActivityTest.home(account, "upload123");
        ArrayList<String> picked = new ArrayList<>();
        for (String name : new String[]{"album.png", "album2.png"}) {
            File photo = new File(home.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                android.graphics.Bitmap.createBitmap(30, 20, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            picked.add(photo.getPath());
        }
        int stored = standin.backend.AppBaseApi.OSS_OBJECTS.size();

        // the CRM page asks for media from the album
        UploadMediaBean media = new UploadMediaBean();
        media.setType(2);
        com.gt.magicbox.utils.RxBus.get().post(new com.gt.magicbox.bean.X5RxH5UpdateBean(media, 64));
        com.gt.magicbox.main.AppHost.clickText("从手机相册选择");
        ShadowActivity.IntentForResult album = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", picked));

        com.gt.magicbox.main.AppHost.waitFor("the uploads", () -> standin.backend.AppBaseApi.OSS_OBJECTS.size() == stored + 2);
        android.webkit.WebView crm = com.gt.magicbox.app.webview.H5TestPage.webView(home.findViewById(com.gt.magicbox.R.id.appViewPager));
        com.gt.magicbox.main.AppHost.waitFor("the page's callback", () -> String.valueOf(shadowOf(crm).getLastLoadedUrl()).startsWith("javascript:didFinishUploadMedias"));
        String script = shadowOf(crm).getLastLoadedUrl();
        com.alibaba.fastjson.JSONArray medias = com.alibaba.fastjson.JSON.parseArray(script.substring(script.indexOf("('") + 2, script.lastIndexOf("')")));
        assertEquals(2, medias.size());
        for (int i = 0; i < 2; i++) {
            String url = medias.getJSONObject(i).getString("content");
            assertTrue(url, standin.backend.AppBaseApi.OSS_OBJECTS.containsKey(url.substring(url.indexOf("/oss/") + 5)));
            assertEquals(30, medias.getJSONObject(i).getIntValue("width"));
            assertEquals(20, medias.getJSONObject(i).getIntValue("height"));
            assertEquals(".png", medias.getJSONObject(i).getString("suffix"));
        }
    }

    @Test
    public void albumPickWithAnOtherFileStillEndsTheUpload() throws Exception {
        standin.backend.CoreApi.Account account = standin.backend.CoreApi.addAccount("j68gif", "upload123", null, 0);
        standin.backend.CoreApi.addShop(account, "动图店");
        com.gt.magicbox.app.MainAppActivity home = com.gt.magicbox.app.MainAppActivityTest.home(account, "upload123");
        File photo = new File(home.getCacheDir(), "still.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(30, 20, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        File gif = new File(home.getCacheDir(), "moving.gif");
        try (FileOutputStream out = new FileOutputStream(gif)) {
            out.write("GIF89a".getBytes("US-ASCII"));
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        picked.add(gif.getPath());

        UploadMediaBean media = new UploadMediaBean();
        media.setType(2);
        com.gt.magicbox.utils.RxBus.get().post(new com.gt.magicbox.bean.X5RxH5UpdateBean(media, 64));
        com.gt.magicbox.main.AppHost.clickText("从手机相册选择");
        ShadowActivity.IntentForResult album = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", picked));

        // the picture goes up and the page hears of it, though the gif is not uploaded
        android.webkit.WebView crm = com.gt.magicbox.app.webview.H5TestPage.webView(home.findViewById(com.gt.magicbox.R.id.appViewPager));
        com.gt.magicbox.main.AppHost.waitFor("the page's callback", () -> String.valueOf(shadowOf(crm).getLastLoadedUrl()).startsWith("javascript:didFinishUploadMedias"));
        String script = shadowOf(crm).getLastLoadedUrl();
        com.alibaba.fastjson.JSONArray medias = com.alibaba.fastjson.JSON.parseArray(script.substring(script.indexOf("('") + 2, script.lastIndexOf("')")));
        assertEquals(1, medias.size());
        assertEquals(".png", medias.getJSONObject(0).getString("suffix"));
    }

    @Test
    public void photoComesBackAsSelectedItem() throws Exception {
        UploadMediaBean media = new UploadMediaBean();
        media.setType(1);
        Activity activity = Robolectric.buildActivity(RecordVideoActivity.class,
                new Intent().putExtra("UploadMediaBean", media)).setup().get();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());

        // the camera app writes the photo to the file the screen asked for
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        String name = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString();
        File output = new File(dir, name.substring(name.lastIndexOf('/') + 1));
        try (FileOutputStream out = new FileOutputStream(output)) {
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());

        ArrayList<String> items = shadowOf(activity).getResultIntent().getStringArrayListExtra("selectItems");
        assertEquals(output.getAbsolutePath(), items.get(0));
    }
}
