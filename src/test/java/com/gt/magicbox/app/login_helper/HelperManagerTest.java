package com.gt.magicbox.app.login_helper;

import androidx.recyclerview.widget.RecyclerView;

import com.gt.magicbox.R;
import com.gt.magicbox.scan.OpsTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.OpsApi;

import static com.gt.magicbox.scan.OpsTestSupport.waitFor;

/** J74: the devices signed in on the account are listed. */
@RunWith(RobolectricTestRunner.class)
public class HelperManagerTest {

    @BeforeClass
    public static void backend() {
        OpsTestSupport.startBackend();
        OpsApi.addOnlineDevice("EQ-88", "门店电脑", "windows");
    }

    @Test
    public void onlineDevicesAreListed() {
        OpsTestSupport.signIn();
        HelperManagerActivity activity = Robolectric.buildActivity(HelperManagerActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 1);
    }
}
