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
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J68: the shooting screen takes a photo with the camera and hands the file back like an album pick. */
@RunWith(RobolectricTestRunner.class)
public class CaptureTest {

    @Test
    public void photoComesBackAsSelectedItem() throws Exception {
        OpsTestSupport.startBackend();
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
