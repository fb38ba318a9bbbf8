package com.gt.magicbox.future;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.gt.baselib.bean.FutureTarget;
import com.gt.magicbox.app.MainAppActivity;
import com.gt.magicbox.app.MainAppActivityTest;
import com.gt.magicbox.main.AppHost;
import com.gt.magicbox.AppTestSupport;
import com.gt.magicbox.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;
import standin.backend.CoreApi;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The future target countdown and its details. */
@RunWith(RobolectricTestRunner.class)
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

    @Test
    public void loginBringsTheTargetToTheWorkbenchBar() {
        CoreApi.Account account = CoreApi.addAccount("j20user", "homepass1", null, 0);
        CoreApi.addShop(account, "目标店");
        Map<String, Object> target = new HashMap<>();
        target.put("isOpen", 1);
        target.put("endDate", System.currentTimeMillis() + 10 * DAY + 60_000);
        account.target = target;
        MainAppActivity home = MainAppActivityTest.home(account, "homepass1");
        AppHost.waitFor("the target bar", () -> home.findViewById(R.id.app_future_target_layout).getVisibility() == View.VISIBLE);
        assertEquals(home.getString(R.string.future_target_countdown, "10"),
                ((TextView) home.findViewById(R.id.app_future_target_countdown)).getText().toString());
    }
}
