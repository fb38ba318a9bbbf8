package cn.quaviro.dfchatlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;

import cn.quaviro.dfchatlib.db.DBManagerChatMsg;
import cn.quaviro.dfchatlib.db.DBManagerConversation;
import cn.quaviro.dfchatlib.db.model.ChatMsg;
import cn.quaviro.dfchatlib.db.model.ConversationDataBean;
import cn.quaviro.dfchatlib.mimc.common.MsgHelper;
import cn.quaviro.dfchatlib.notice.ConversationUnreadCountBean;
import cn.quaviro.dfchatlib.util.RxBusChat;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.disposables.Disposable;

/** The user signs in to chat (the header shows its + image); what another person sends arrives, is stored and counted unread. */
@RunWith(RobolectricTestRunner.class)
public class ChatSignInReceiveTest {
    @BeforeClass
    public static void backend() {
        ChatTestSupport.backend();
    }

    @Test
    public void receivesStoresAndCountsMessagesFromAnotherPerson() {
        String me = ChatTestSupport.signIn();
        // the header's + shows the first page's image before any tab is switched
        assertEquals(R.mipmap.df_title_add_more, shadowOf(((BitmapDrawable) ChatTestSupport.chatTab().getView()
                .findViewById(R.id.create_group_btn).getBackground()).getBitmap()).getCreatedFromResId());
        ChatTestSupport.Person other = new ChatTestSupport.Person();
        List<ConversationUnreadCountBean> counts = new CopyOnWriteArrayList<>();
        Disposable d = RxBusChat.get().toObservable(ConversationUnreadCountBean.class).subscribe(counts::add);

        other.sendText(me, "你好");
        other.sendText(me, "在吗");

        ChatTestSupport.waitUntil(() -> {
            ConversationDataBean c = DBManagerConversation.getInstance().getConversation(other.account);
            return c != null && c.getUnreadCount() == 2;
        });
        ChatTestSupport.waitUntil(() -> DBManagerChatMsg.getInstance().getLastMsg(other.account) != null
                && "在吗".equals(MsgHelper.parseText(DBManagerChatMsg.getInstance().getLastMsg(other.account).getMessage())));
        ChatMsg last = DBManagerChatMsg.getInstance().getLastMsg(other.account);
        assertEquals(other.account, last.getFromAccount());
        assertEquals(me, last.getToAccount());
        assertEquals(me, last.getBelong());
        assertEquals("在吗", MsgHelper.parseText(DBManagerConversation.getInstance().getConversation(other.account).getPayload()));
        ChatTestSupport.waitUntil(() -> !counts.isEmpty() && counts.get(counts.size() - 1).getCount() == 2);
        d.dispose();
        assertNotNull(other.user.getToken());
    }
}
