package com.gt.magicbox.future;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.gt.baselib.bean.FutureTarget;
import com.gt.magicbox.AppTestSupport;
import com.gt.magicbox.R;
import com.gt.magicbox.main.HostDexFile;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** J20: the future target countdown and its details. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostDexFile.class)
public class FutureTargetBottomPopupTest {
    private static final long DAY = 24L * 60 * 60 * 1000;

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Test
    public void popupShowsTheCachedTargetAndClosesOnConfirm() throws Exception {
        long end = System.currentTimeMillis() + 10 * DAY + 60_000;
        FutureTarget target = new Gson().fromJson("{\"isOpen\":1,\"endDate\":" + end + ",\"liveFutureTarget\":\"买房\","
                + "\"workFutureTarget\":\"开三家店\",\"description\":\"坚持\",\"photoList\":[\"http://127.0.0.1/a.png\"]}", FutureTarget.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        new FutureTargetBottomPopup().show(activity, target);
        AppTestSupport.await(() -> activity.findViewById(R.id.app_pop_future_target_countdown) != null);

        assertEquals(activity.getString(R.string.future_target_countdown, "10"),
                ((TextView) activity.findViewById(R.id.app_pop_future_target_countdown)).getText().toString());
        assertEquals("开三家店", ((TextView) activity.findViewById(R.id.app_pop_future_target_work)).getText().toString());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.app_pop_future_target_photo_list)).getAdapter().getItemCount());
        activity.findViewById(R.id.app_pop_future_target_confirm).performClick();
        AppTestSupport.await(() -> activity.findViewById(R.id.app_pop_future_target_countdown) == null);
        assertNull(activity.findViewById(R.id.app_pop_future_target_work));
    }
}
