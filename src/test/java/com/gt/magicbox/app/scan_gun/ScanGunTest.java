package com.gt.magicbox.app.scan_gun;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.view.WindowManagerGlobal;

import androidx.recyclerview.widget.RecyclerView;

import com.gt.magicbox.R;
import com.gt.magicbox.app.scan_gun.widget.DeviceSelectAdapter;
import com.gt.magicbox.bean.ScanGunOnlineDevicesBean;
import com.gt.magicbox.scan.OpsTestSupport;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.OpsApi;

import static com.gt.magicbox.scan.OpsTestSupport.click;
import static com.gt.magicbox.scan.OpsTestSupport.text;
import static com.gt.magicbox.scan.OpsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The phone as a scan gun: pick an online device, send it a typed code. */
@RunWith(RobolectricTestRunner.class)
public class ScanGunTest {

    @BeforeClass
    public static void backend() {
        OpsTestSupport.startBackend();
        OpsApi.addOnlineDevice("EQ-77", "收银台一号", "android");
    }

    @Before
    public void setUp() {
        OpsTestSupport.signIn();
    }

    /** The newest window (the device popup) that holds the view with the given id. */
    private static View popupWith(int id) {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) {
            View root = windows.getRootView(names[i]);
            if (root != null && root.findViewById(id) != null) return root;
        }
        throw new AssertionError("no window holds the view");
    }

    @Test
    public void typedCodeGoesToThePickedDevice() {
        ScanGunActivity activity = Robolectric.buildActivity(ScanGunActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.inputEditText)).setText("6903000000019");
        click(activity, R.id.confirm);
        assertTrue("nothing is sent before a device is picked", OpsApi.scanGunNotices().isEmpty());

        click(activity, R.id.selectDevices);
        View content = popupWith(R.id.confirmButton);
        RecyclerView devices = content.findViewById(R.id.recyclerView);
        waitFor(() -> devices.getAdapter() != null && devices.getAdapter().getItemCount() > 0);
        devices.measure(0, 0);
        devices.layout(0, 0, 1080, 1000);
        for (int i = 0; i < devices.getAdapter().getItemCount(); i++) {
            TextView name = devices.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.name_item);
            if ("收银台一号".equals(name.getText().toString())) name.performClick();
        }
        content.findViewById(R.id.confirmButton).performClick();
        assertEquals("设备号:收银台一号", text(activity, R.id.deviceName));

        // the previous send still counts as in flight for a moment
        waitFor(() -> {
            click(activity, R.id.confirm);
            return !OpsApi.scanGunNotices().isEmpty();
        });
        String sent = String.valueOf(OpsApi.scanGunNotices().get(0));
        assertTrue(sent, sent.contains("gun-EQ-77") && sent.contains("6903000000019"));
    }

    @Test
    public void anAppendedPageIsAnnouncedAsAllItsDevices() {
        List<ScanGunOnlineDevicesBean.RecordsBean> devices = new ArrayList<>(List.of(new ScanGunOnlineDevicesBean.RecordsBean()));
        DeviceSelectAdapter adapter = new DeviceSelectAdapter(RuntimeEnvironment.getApplication(), devices);
        List<String> inserted = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted.add(start + "+" + count);
            }
        });
        adapter.addAll(List.of(new ScanGunOnlineDevicesBean.RecordsBean(), new ScanGunOnlineDevicesBean.RecordsBean()));
        assertEquals(List.of("1+2"), inserted);
    }
}
