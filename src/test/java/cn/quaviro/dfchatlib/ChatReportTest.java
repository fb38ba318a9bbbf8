package cn.quaviro.dfchatlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.quaviro.dfchatlib.ui.activity.chatstatistics.ChatReportMonitorActivity;
import cn.quaviro.dfchatlib.ui.activity.chatstatistics.ChatReportStatisticsActivity;

import com.gt.magicbox.main.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The chat tab's "+" menu opens the statistics overview and the chat monitor of the signed-in shop. */
@RunWith(RobolectricTestRunner.class)
public class ChatReportTest {
    @BeforeClass
    public static void backend() {
        ChatTestSupport.backend();
    }

    @Test
    public void statisticsAndMonitorShowTheShop() {
        ChatTestSupport.signIn();

        ChatReportStatisticsActivity statistics = AppHost.launch(fromMoreMenu(R.id.moreChatReportStatistics));
        TextView shop = statistics.findViewById(R.id.staShopName);
        assertEquals("聊天店", shop.getText().toString());
        assertEquals(6, ((RecyclerView) statistics.findViewById(R.id.staRv)).getAdapter().getItemCount());
        AppHost.click(shop);
        assertTrue(AppHost.screenTexts().toString(), AppHost.screenTexts().stream().filter("聊天店"::equals).count() == 2);

        ChatReportMonitorActivity monitor = AppHost.launch(fromMoreMenu(R.id.moreChatReportMonitor));
        assertEquals("聊天店", ((TextView) monitor.findViewById(R.id.monitorShopName)).getText().toString());
    }

    /** Opens the chat tab's "+" menu and taps the entry; returns the screen it starts. */
    private static Intent fromMoreMenu(int entry) {
        AppHost.click(ChatTestSupport.chatTab().getView().findViewById(R.id.create_group_btn_layout));
        ChatTestSupport.waitUntil(() -> AppHost.findView(entry) != null);
        AppHost.click(AppHost.findView(entry));
        return AppHost.nextStarted(ChatTestSupport.home);
    }
}
