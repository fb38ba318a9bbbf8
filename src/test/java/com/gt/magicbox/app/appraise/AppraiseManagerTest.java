package com.gt.magicbox.app.appraise;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.gt.magicbox.R;
import com.gt.magicbox.app.webview.AppWebActivity;
import com.gt.magicbox.bean.AppErpListBean;
import com.gt.magicbox.scan.OpsTestSupport;
import com.orhanobut.hawk.Hawk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.gt.magicbox.scan.OpsTestSupport.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J73: only the modules with a review page are offered; one opens its review page. */
@RunWith(RobolectricTestRunner.class)
public class AppraiseManagerTest {

    @BeforeClass
    public static void backend() {
        OpsTestSupport.startBackend();
    }

    @Test
    public void moduleOpensItsReviewPage() {
        OpsTestSupport.signIn();
        List<AppErpListBean> modules = new ArrayList<>();
        AppErpListBean meal = new AppErpListBean();
        meal.setName("餐饮");
        meal.setAssessUrl("http://127.0.0.1/h5/assess/meal");
        AppErpListBean stock = new AppErpListBean();
        stock.setName("进销存");
        modules.add(stock);
        modules.add(meal);
        Hawk.put("AppErpListBean", modules);

        AppraiseManagerActivity activity = Robolectric.buildActivity(AppraiseManagerActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.appraise_manager_recyclerView);
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1000);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent web = waitForStarted(activity);
        assertEquals(AppWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").startsWith("http://127.0.0.1/h5/assess/meal"));
    }
}
