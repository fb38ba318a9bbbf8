package com.gt.magicbox.base;

import android.app.Dialog;
import android.content.Intent;

import com.google.gson.Gson;
import com.gt.magicbox.AppTestSupport;
import com.gt.magicbox.app.webview.AppWebActivity;
import com.gt.magicbox.bean.AppErpListBean;
import com.gt.magicbox.widget.LocalDebugDialog;
import com.orhanobut.hawk.Hawk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Load an H5 module from a developer's machine (local IP test, internal-build menu of the H5 host). */
@RunWith(RobolectricTestRunner.class)
public class LocalIpDebugTest {

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Test
    public void localAddressIsKeptAndOpensTheModuleInDebugMode() throws Exception {
        AppErpListBean module = new Gson().fromJson("{\"id\":7,\"name\":\"商城\"}", AppErpListBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppWebActivity.class)
                .putExtra("AppErpListBean", module)
                .putExtra("url", System.getProperty(BackendServer.URL_PROPERTY) + "h5/mall");
        AppWebActivity host = Robolectric.buildActivity(AppWebActivity.class, intent).setup().get();

        host.showLocalIpTestDialog(module);
        LocalDebugDialog dialog = (LocalDebugDialog) ShadowDialog.getLatestDialog();
        dialog.getIpEditText().setText("http://192.168.1.20:8080/mall");
        dialog.getRightButton().performClick();
        AppTestSupport.await(host::isFinishing);

        assertEquals("http://192.168.1.20:8080/mall", Hawk.get("localUrl"));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(AppWebActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url"), next.getStringExtra("url").startsWith("http://192.168.1.20:8080/mall?token="));
        assertTrue(((AppErpListBean) next.getSerializableExtra("AppErpListBean")).isDebugTest());
    }
}
