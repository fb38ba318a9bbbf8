package com.gt.magicbox;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.utils.GT_API_Utils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.TreeMap;

import standin.backend.AppBaseApi;
import standin.backend.BackendServer;
import standin.backend.LogCenterApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Send feedback with a picture. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Test
    public void feedbackWithPictureUploadsItThenLogsTheFeedback() throws Exception {
        File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        int files = AppBaseApi.FILES.size();
        int beacons = LogCenterApi.BEACONS.size();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class).putExtra("screenShot", shot.getPath());
        ActivityController<FeedbackActivity> controller = Robolectric.buildActivity(FeedbackActivity.class, intent).setup();
        FeedbackActivity activity = controller.get();

        RecyclerView reasons = activity.findViewById(R.id.reasonRecyclerView);
        AppTestSupport.await(() -> reasons.getChildCount() == 5);
        reasons.getChildAt(1).performClick();
        ((EditText) activity.findViewById(R.id.contentEditText)).setText("闪退了两次");
        activity.findViewById(R.id.commitButton).performClick();

        AppTestSupport.await(activity::isFinishing);
        assertEquals(files + 1, AppBaseApi.FILES.size());
        AppTestSupport.await(() -> LogCenterApi.BEACONS.size() > beacons);
        String beacon = LogCenterApi.BEACONS.get(LogCenterApi.BEACONS.size() - 1).toString();
        assertTrue(beacon, beacon.contains("BUG问题") && beacon.contains("闪退了两次") && beacon.contains("files/upload"));
    }

    @Test
    public void refusedUploadReachesOnFailureWithTheServerMessage() throws Exception {
        TreeMap<String, Object> body = new TreeMap<>();
        body.put("file", "not a picture");
        final Object[] failure = new Object[2];
        HttpCall.getApiService().base64Upload(GT_API_Utils.getYiJIanSign(body), (Map) body)
                .compose(ResultTransformer.transformerNoData())
                .subscribe(new BaseObserver<BaseResponse<String>>() {
                    @Override
                    protected void onSuccess(BaseResponse<String> response) {
                        failure[0] = "success";
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        failure[0] = code;
                        failure[1] = msg;
                    }
                });
        AppTestSupport.await(() -> failure[0] != null);
        assertEquals(1, failure[0]);
        assertEquals("file is not base64 data", failure[1]);
        assertEquals("file is not base64 data", ShadowToast.getTextOfLatestToast());
    }
}
