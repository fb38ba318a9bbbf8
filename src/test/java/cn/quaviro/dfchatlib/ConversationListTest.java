package cn.quaviro.dfchatlib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.quaviro.dfchatlib.app.ChatConversationCached;
import cn.quaviro.dfchatlib.db.DBManagerConversation;
import cn.quaviro.dfchatlib.notice.ConversationUnreadCountBean;
import cn.quaviro.dfchatlib.ui.activity.ChatActivity;
import cn.quaviro.dfchatlib.ui.fragment.ConversationListFragment;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.util.RxBusChat;
import cn.quaviro.netlibrary.http.bean.conversation.ConversationAccountMsgListObtain;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.gt.magicbox.main.AppHost;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.yanzhenjie.recyclerview.SwipeMenuView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.disposables.Disposable;

/**
 * The message tab's conversation list shows each chat with its unread count, which a pull-down (the server's
 * conversations) keeps; opening one clears its count, here and on the server, and puts back the draft left in it; a
 * stranger's chat is muted and unmuted, and once deleted stays deleted until a newer message.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationListTest {
    @BeforeClass
    public static void backend() {
        ChatTestSupport.backend();
    }

    @Test
    public void listsConversationsAndClearsTheUnreadCountOfTheOpenedOne() {
        String me = ChatTestSupport.signIn();
        ChatTestSupport.Person b = new ChatTestSupport.Person();
        ChatTestSupport.Person c = new ChatTestSupport.Person();
        ConversationListFragment list = ChatTestSupport.tabPage(ConversationListFragment.class);
        List<ConversationUnreadCountBean> counts = new CopyOnWriteArrayList<>();
        Disposable d = RxBusChat.get().toObservable(ConversationUnreadCountBean.class).subscribe(counts::add);

        b.sendText(me, "一");
        b.sendText(me, "二");
        c.sendText(me, "三");
        RecyclerView rv = list.getRv();
        ChatTestSupport.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        // the sign-in's own merges may have asked the server before all three arrived there: the pull-down asks
        // once they have
        ChatTestSupport.waitUntil(() -> serverUnread(me, b.account) == 2 && serverUnread(me, c.account) == 1);

        // a pull-down merges the server's conversations, with the counts the server holds
        pullDown(list);
        assertEquals(2, DBManagerConversation.getInstance().getConversation(b.account).getUnreadCount());
        assertEquals(1, DBManagerConversation.getInstance().getConversation(c.account).getUnreadCount());
        ChatTestSupport.waitUntil(() -> !counts.isEmpty() && counts.get(counts.size() - 1).getCount() == 3);

        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        tap(rv.findViewHolderForAdapterPosition(indexOf(b.account)).itemView);
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(b.account, chat.getStringExtra("chat_to_account"));
        ChatTestSupport.waitUntil(() -> DBManagerConversation.getInstance().getConversation(b.account).getUnreadCount() == 0);
        ChatTestSupport.waitUntil(() -> counts.get(counts.size() - 1).getCount() == 1);
        // the read report reached the server: b's conversation has nothing unread there, c's still has its message
        ChatTestSupport.waitUntil(() -> serverUnread(me, b.account) == 0);
        assertEquals(1, serverUnread(me, c.account));

        // a draft left in the chat shows on its row; opening the chat from the row puts it back in the input box
        ChatActivity open = AppHost.launch(chat);
        ((EditText) open.findViewById(R.id.chatEtContent)).setText("明天到店");
        open.findViewById(R.id.layoutChatBack).performClick();
        ChatTestSupport.waitUntil(() -> shows(rv, b.account, "明天到店"));
        tap(row(rv, b.account));
        ChatActivity again = AppHost.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("明天到店", ((EditText) again.findViewById(R.id.chatEtContent)).getText().toString());
        d.dispose();
    }

    /** Pulls the list down and waits until the refresh (the server's conversations merged) has finished. */
    private static void pullDown(ConversationListFragment list) {
        SmartRefreshLayout refresh = list.getRefreshLayout();
        List<RefreshState> states = new CopyOnWriteArrayList<>();
        refresh.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                states.add(newState);
            }
        });
        refresh.autoRefresh();
        ChatTestSupport.waitUntil(() -> states.contains(RefreshState.RefreshFinish));
    }

    /** The unread count the IM server answers for the user's conversation with the account (-1: none). */
    private static int serverUnread(String me, String account) {
        ConversationAccountMsgListObtain answer = DfChatHttpCall.getIMApiService()
                .conversationMsg(SpChat.getToken(), Long.parseLong(me)).blockingFirst().getData();
        for (ConversationAccountMsgListObtain.MsgConversationsBean c : answer.getSingleConversations()) {
            if (String.valueOf(c.getAccount()).equals(account)) return c.getUnread();
        }
        return -1;
    }

    @Test
    public void aStrangersConversationIsMutedUnmutedAndDeletedFromItsSwipeMenu() {
        String me = ChatTestSupport.signIn();
        ChatTestSupport.Person stranger = new ChatTestSupport.Person();
        ConversationListFragment list = ChatTestSupport.tabPage(ConversationListFragment.class);
        RecyclerView rv = list.getRv();
        stranger.sendText(me, "你好");
        ChatTestSupport.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1 && shows(rv, stranger.account, "你好"));
        assertEquals("免打扰", label(menuItem(rv, stranger.account, 1)));

        menuItem(rv, stranger.account, 1).performClick();
        stranger.sendText(me, "在吗");
        ChatTestSupport.waitUntil(() -> shows(rv, stranger.account, "在吗"));
        assertEquals("取消免打扰", label(menuItem(rv, stranger.account, 1)));

        menuItem(rv, stranger.account, 1).performClick();
        stranger.sendText(me, "收到");
        ChatTestSupport.waitUntil(() -> shows(rv, stranger.account, "收到"));
        assertEquals("免打扰", label(menuItem(rv, stranger.account, 1)));

        // deleted, the conversation stays out of the server's answer, so a pull-down doesn't bring it back; a newer message does
        menuItem(rv, stranger.account, 2).performClick();
        ChatTestSupport.waitUntil(() -> indexOf(stranger.account) == -1 && serverUnread(me, stranger.account) == -1);
        pullDown(list);
        assertEquals(-1, indexOf(stranger.account));
        stranger.sendText(me, "周末也开吗");
        ChatTestSupport.waitUntil(() -> shows(rv, stranger.account, "周末也开吗") && serverUnread(me, stranger.account) == 1);
    }

    /** Whether the row shows the text (its last message). */
    private static boolean shows(RecyclerView rv, String account, String text) {
        View row = row(rv, account);
        ArrayList<View> found = new ArrayList<>();
        if (row != null) row.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /** An item of the row's swipe menu (1: mute, 2: delete), as the list now draws it. */
    private static View menuItem(RecyclerView rv, String account, int item) {
        List<View> menus = new ArrayList<>();
        collect(row(rv, account), SwipeMenuView.class, menus);
        return ((ViewGroup) menus.get(0)).getChildAt(item);
    }

    /** The account's row as the list now draws it, or null while it has none. */
    private static View row(RecyclerView rv, String account) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(indexOf(account));
        return holder == null ? null : holder.itemView;
    }

    private static String label(View item) {
        List<View> texts = new ArrayList<>();
        collect(item, TextView.class, texts);
        return ((TextView) texts.get(0)).getText().toString();
    }

    private static void collect(View view, Class<? extends View> type, List<View> found) {
        if (type.isInstance(view) && (!(view instanceof ViewGroup) || ((ViewGroup) view).getChildCount() > 0)) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, found);
        }
    }

    /** Taps the row: the first view in it that takes clicks (the swipe menu wraps the row's content). */
    private static boolean tap(View view) {
        if (view.hasOnClickListeners()) {
            return view.performClick();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (tap(group.getChildAt(i))) return true;
            }
        }
        return false;
    }

    private static int indexOf(String account) {
        return ChatConversationCached.getInstance().findDataPosition(account);
    }
}
