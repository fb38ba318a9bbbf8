package com.gt.magicbox.extension;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.gt.magicbox.R;
import com.gt.magicbox.app.MainAppActivity;
import com.gt.magicbox.app.MainAppActivityTest;
import com.gt.magicbox.extension.lock_screen.LockScreenActivity;
import com.gt.magicbox.main.AppHost;
import com.gt.magicbox.scan.OpsTestSupport;
import com.orhanobut.hawk.Hawk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.CoreApi;

import static com.gt.magicbox.scan.OpsTestSupport.click;
import static com.gt.magicbox.scan.OpsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The extension list opens the gesture lock; a locked screen is unlocked with the account password; a wrong one is refused. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

    @BeforeClass
    public static void backend() {
        OpsTestSupport.startBackend();
        CoreApi.addAccount("lockowner", "Lock#2024", "13900001111", 0);
    }

    @Test
    public void passwordUnlocksTheScreen() {
        OpsTestSupport.signIn();
        Hawk.put("userName", "lockowner");
        Hawk.put("isLockScreen", true);
        Intent intent = new Intent().putExtra("type", LockScreenActivity.PSW_UNLOCK);
        LockScreenActivity activity = Robolectric.buildActivity(LockScreenActivity.class, intent).setup().get();
        EditText password = activity.findViewById(R.id.pswUnlockFragment_editText_PSWUnlock_PSW);

        password.setText("wrong");
        click(activity, R.id.pswUnlockFragment_relativeLayout_PSWUnlock_unlock);
        waitFor(() -> activity.findViewById(R.id.pswUnlockFragment_textView_PSWUnlock_wrongToast).getVisibility() == View.VISIBLE);
        assertFalse(activity.isFinishing());

        password.setText("Lock#2024");
        click(activity, R.id.pswUnlockFragment_relativeLayout_PSWUnlock_unlock);
        waitFor(activity::isFinishing);
        assertFalse(Hawk.get("isLockScreen", true));
    }

    @Test
    public void extensionListOpensTheGestureLockSetting() {
        CoreApi.Account account = CoreApi.addAccount("j14user", "lockpass1", null, 0);
        CoreApi.addShop(account, "锁屏店");
        MainAppActivity home = MainAppActivityTest.home(account, "lockpass1");
        NewExtensionActivity extensions = AppHost.launch(new Intent(home, NewExtensionActivity.class));
        RecyclerView rows = extensions.findViewById(R.id.recyclerView);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertTrue(AppHost.screenTexts().contains("手势锁屏"));

        AppHost.click(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.startButton));
        Intent lock = AppHost.nextStarted(extensions);
        assertEquals(LockScreenActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals(0, lock.getIntExtra("type", -1));
    }
}
