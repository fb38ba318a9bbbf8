package cn.quaviro.dfchatlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.quaviro.dfchatlib.db.DBManagerChatMsg;
import cn.quaviro.dfchatlib.db.model.ChatMsg;
import cn.quaviro.dfchatlib.mimc.common.MsgHelper;
import cn.quaviro.dfchatlib.ui.activity.ChatActivity;
import cn.quaviro.dfchatlib.ui.activity.kf.KFTransferSelectShopActivity;
import cn.quaviro.dfchatlib.ui.fragment.ConversationListFragment;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;

import com.gt.magicbox.main.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.TreeMap;

import standin.backend.ChatApi;

/** An agent receives a queued customer from the inbox (the chat brings the customer service's history with the customer), then transfers the customer to a colleague. */
@RunWith(RobolectricTestRunner.class)
public class KeFuInboxTest {
    @BeforeClass
    public static void backend() {
        ChatTestSupport.backend();
    }

    @Test
    public void queuedCustomerIsReceivedThenTransferred() {
        String me = ChatTestSupport.signIn();
        ChatTestSupport.Person customer = new ChatTestSupport.Person();
        ChatTestSupport.Person colleague = new ChatTestSupport.Person();
        ChatApi.KeFu.makeAgent(colleague.account);
        ChatApi.KeFu.makeAgent(me);
        View chatTab = ChatTestSupport.chatTab().getView();
        ChatTestSupport.waitUntil(() -> chatTab.findViewById(R.id.keFuLayout).isShown());
        customer.sendText(colleague.account, "上次买的鞋"); // the customer's chat with the customer service so far
        ChatApi.KeFu.customerWaits(customer.account);
        TextView waiting = chatTab.findViewById(R.id.keFuLineUpCount);
        ChatTestSupport.waitUntil(() -> "(1)".contentEquals(waiting.getText()));

        AppHost.click(chatTab.findViewById(R.id.keFuLayout));
        ChatTestSupport.waitUntil(() -> AppHost.findView(R.id.keFuLineUpBt) != null);
        AppHost.click(AppHost.findView(R.id.keFuLineUpBt));
        ChatActivity chat = AppHost.launch(AppHost.nextStarted(ChatTestSupport.home));
        assertEquals(customer.account, chat.getToAccount());
        ChatTestSupport.waitUntil(() -> { // the chat fetches that history from the server and keeps it
            List<ChatMsg> kept = DBManagerChatMsg.getInstance().getLocalChatMsg(customer.account, 0L);
            return kept != null && kept.stream().anyMatch(m -> "上次买的鞋".equals(MsgHelper.parseText(m.getMessage())));
        });
        TextView receiving = chatTab.findViewById(R.id.keFuReceptionCount);
        ChatTestSupport.waitUntil(() -> "(1)".contentEquals(receiving.getText()) && "(0)".contentEquals(waiting.getText()));

        Application app = RuntimeEnvironment.getApplication();
        // the "+" entries come with the customer's reception account, whose reply also closes the panel: open it after
        RecyclerView grid = chat.findViewById(R.id.keyBord_more_recyclerView);
        ChatTestSupport.waitUntil(() -> grid.getAdapter().getItemCount() > 0);
        AppHost.click(chat.findViewById(R.id.chatIvMore));
        AppHost.click(moreIcon(chat, app.getString(R.string.transfer)));
        KFTransferSelectShopActivity select = AppHost.launch(AppHost.nextStarted(chat));
        AppHost.click(select.findViewById(R.id.tvRightTitle));
        assertEquals(app.getString(R.string.plz_choose_ke_fu), ChatTestSupport.lastToast());
        AppHost.clickText(nickName(colleague));
        AppHost.click(select.findViewById(R.id.tvRightTitle));
        ChatTestSupport.waitUntil(select::isFinishing);
        ChatTestSupport.waitUntil(() -> "(0)".contentEquals(receiving.getText()));
        assertEquals(1, DfChatHttpCall.getIMApiService().getKFPassOn(colleague.token, new TreeMap<>())
                .blockingFirst().getData().getRecords().size());
    }

    /**
     * The popup, opened over a conversation list with rows and opened again, lists the queue in its own pages, and two
     * queued customers taken over in a row are each the one tapped.
     */
    @Test
    public void reopenedQueueTakesEachTappedCustomer() {
        String me = ChatTestSupport.signIn();
        ChatApi.KeFu.makeAgent(me);
        View chatTab = ChatTestSupport.chatTab().getView();
        ChatTestSupport.waitUntil(() -> chatTab.findViewById(R.id.keFuLayout).isShown());
        ChatTestSupport.Person first = new ChatTestSupport.Person();
        ChatTestSupport.Person second = new ChatTestSupport.Person();
        first.sendText(me, "在吗");
        second.sendText(me, "在吗");
        RecyclerView conversations = ChatTestSupport.tabPage(ConversationListFragment.class).getRv();
        ChatTestSupport.waitUntil(() -> conversations.getChildCount() == 2);
        ChatApi.KeFu.customerWaits(first.account);
        ChatApi.KeFu.customerWaits(second.account);
        AppHost.click(chatTab.findViewById(R.id.keFuLayout));
        takeOverButton(first);
        ChatTestSupport.home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(AppHost.findView(R.id.popKFTabLayout));

        AppHost.click(chatTab.findViewById(R.id.keFuLayout));
        takeOverButton(first);
        View queue = queue();
        queue.scrollBy(0, queue.getHeight() / 2); // the next row shows too
        for (ChatTestSupport.Person customer : List.of(first, second)) {
            AppHost.click(takeOverButton(customer));
            ChatActivity chat = AppHost.launch(AppHost.nextStarted(ChatTestSupport.home));
            assertEquals(customer.account, chat.getToAccount());
        }
    }

    /** The 接入 button of the shown queue row of this customer (waiting for it). */
    private static View takeOverButton(ChatTestSupport.Person customer) {
        View[] button = new View[1];
        ChatTestSupport.waitUntil(() -> {
            ViewGroup rows = queue();
            for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
                TextView name = rows.getChildAt(i).findViewById(R.id.keFuLineUpName);
                if (name != null && nickName(customer).contentEquals(name.getText())) button[0] = rows.getChildAt(i).findViewById(R.id.keFuLineUpBt);
            }
            return button[0] != null;
        });
        return button[0];
    }

    /** The queue's list in the shown popup's own pages (null while it shows none). */
    private static ViewGroup queue() {
        View tabs = AppHost.findView(R.id.popKFTabLayout);
        return tabs == null ? null : ((View) tabs.getParent()).findViewById(R.id.keFuLineUpRv);
    }

    /** The icon (the part that takes the tap) of the chat's "+" panel entry with this label. */
    private static View moreIcon(ChatActivity chat, String label) {
        ViewGroup grid = chat.findViewById(R.id.keyBord_more_recyclerView);
        ChatTestSupport.waitUntil(() -> grid.getChildCount() > 0);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            if (label.contentEquals(((TextView) item.findViewById(R.id.cs_more_tv)).getText())) return item.findViewById(R.id.cs_more_img);
        }
        throw new AssertionError("no entry " + label);
    }

    private static String nickName(ChatTestSupport.Person p) {
        return "用户" + p.account.substring(p.account.length() - 4);
    }
}
