package com.gt.magicbox.app.settings;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gt.magicbox.R;
import com.gt.magicbox.scan.OpsTestSupport;
import com.suke.widget.SwitchButton;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.OpsApi;

import static com.gt.magicbox.scan.OpsTestSupport.waitFor;

/** Turning on the voice broadcast of a message template is saved for the account. */
@RunWith(RobolectricTestRunner.class)
public class VoiceSettingTest {

    @BeforeClass
    public static void backend() {
        OpsTestSupport.startBackend();
    }

    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView && view.getId() == R.id.recyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void messageTypeIsTurnedOff() {
        standin.backend.CoreApi.Account account = standin.backend.CoreApi.addAccount("j77user", "notice123", null, 0);
        standin.backend.CoreApi.addShop(account, "通知店");
        com.gt.magicbox.app.MainAppActivityTest.home(account, "notice123");
        MainMsgSettingActivity screen = Robolectric.buildActivity(MainMsgSettingActivity.class).setup().get();
        com.gt.magicbox.main.AppHost.waitFor("the message types", () -> com.gt.magicbox.main.AppHost.screenTexts().contains("订单消息"));
        SwitchButton first = (SwitchButton) com.gt.magicbox.main.AppHost.findView(R.id.main_msg_setting_recycle_sb);
        first.setChecked(false);
        waitFor(() -> !OpsApi.receives(account.userId, "1"));
        org.junit.Assert.assertTrue(OpsApi.receives(account.userId, "2"));
    }

    @Test
    public void voiceBroadcastIsTurnedOn() {
        OpsTestSupport.signIn();
        MessageVoiceSettingActivity activity = Robolectric.buildActivity(MessageVoiceSettingActivity.class).setup().get();
        RecyclerView[] templates = new RecyclerView[1];
        waitFor(() -> (templates[0] = list(activity.getWindow().getDecorView())) != null
                && templates[0].getAdapter() != null && templates[0].getAdapter().getItemCount() == 2);
        templates[0].measure(0, 0);
        templates[0].layout(0, 0, 1080, 2000);
        SwitchButton toggle = templates[0].findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.switch_button);
        toggle.setChecked(true);
        waitFor(() -> OpsApi.voiceOn(OpsTestSupport.BUS_ID, "1"));
    }
}
