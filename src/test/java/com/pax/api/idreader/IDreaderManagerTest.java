package com.pax.api.idreader;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Read a Chinese ID card through the PAX ID reader app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IDreaderManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> read = new ArrayList<>();
    private final IDReaderListener listener = new IDReaderListener() {
        public void IDReaderOnRead(IDReadResult result) {
            read.add(result.getName() + "/" + result.getCardNo());
        }

        public void IDReaderOnComplete() {
            read.add("done");
        }
    };

    @Test
    public void readerAppReportsTheCardAndClosing() {
        PackageInfo reader = new PackageInfo();
        reader.packageName = "com.pax.idreader";
        shadowOf(app.getPackageManager()).installPackage(reader);
        IDreaderManager.getInstance(app, listener).startIDReader();
        assertEquals("com.pax.idreader", shadowOf(app).getNextStartedActivity().getAction());

        app.sendBroadcast(new Intent("com.pax.idreader.receiver").putExtra("name", "张三").putExtra("cardNo", "110101199001011234"));
        app.sendBroadcast(new Intent("com.pax.idreader.receiver").putExtra("action", "destroy"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("张三/110101199001011234", "done"), read);
    }

    @Test
    public void withoutTheReaderAppTheUserIsTold() {
        IDreaderManager.getInstance(app, listener).startIDReader();
        assertEquals("身份证应用不存在", ShadowToast.getTextOfLatestToast());
    }
}
