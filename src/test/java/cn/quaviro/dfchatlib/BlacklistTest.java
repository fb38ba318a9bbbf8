package cn.quaviro.dfchatlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import cn.quaviro.dfchatlib.db.DBManagerChatMsg;
import cn.quaviro.dfchatlib.db.model.ChatMsg;
import cn.quaviro.dfchatlib.mimc.MiMCSendHelper;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A person who put the user on the blacklist receives nothing from the user; the message shows as refused (state 4).
 * Confirming the more-info screen's blacklist prompt puts the friend on the user's blacklist.
 */
@RunWith(RobolectricTestRunner.class)
public class BlacklistTest {
    @BeforeClass
    public static void backend() {
        ChatTestSupport.backend();
    }

    @Test
    public void friendsRemarkIsSavedOnTheServer() {
        ChatTestSupport.signIn();
        ChatTestSupport.Person friend = new ChatTestSupport.Person();
        ChatTestSupport.befriend(friend);
        cn.quaviro.dfchatlib.ui.activity.EditFriendInfoActivity screen = org.robolectric.Robolectric.buildActivity(
                cn.quaviro.dfchatlib.ui.activity.EditFriendInfoActivity.class, new android.content.Intent()
                        .putExtra(cn.quaviro.dfchatlib.ui.activity.EditFriendInfoActivity.ACCOUNT, friend.account)).setup().get();
        ((android.widget.EditText) screen.findViewById(R.id.editFriendInfoRemarkEt)).setText("老同学");
        screen.findViewById(R.id.editFriendInfoSaveBt).performClick();
        ChatTestSupport.waitUntil(screen::isFinishing);
        assertEquals("老同学", DfChatHttpCall.getIMApiService().getFriendInfo(cn.quaviro.dfchatlib.sp.SpChat.getToken(), friend.account)
                .blockingFirst().getData().getRemarkName());
    }

    @Test
    public void confirmingTheBlacklistPromptBlocksTheFriend() {
        ChatTestSupport.signIn();
        ChatTestSupport.Person friend = new ChatTestSupport.Person();
        ChatTestSupport.befriend(friend);
        cn.quaviro.dfchatlib.ui.activity.EditFriendMoreInfoActivity screen = com.gt.magicbox.main.AppHost.launch(new android.content.Intent(
                org.robolectric.RuntimeEnvironment.getApplication(), cn.quaviro.dfchatlib.ui.activity.EditFriendMoreInfoActivity.class)
                .putExtra(cn.quaviro.dfchatlib.ui.activity.EditFriendMoreInfoActivity.ACCOUNT, friend.account));
        com.gt.magicbox.main.AppHost.click(screen.findViewById(R.id.editFriendMoreInfoCb));
        com.gt.magicbox.main.AppHost.clickText("确定");
        ChatTestSupport.waitUntil(() -> DfChatHttpCall.getIMApiService().getBlackList(cn.quaviro.dfchatlib.sp.SpChat.getToken())
                .blockingFirst().getData().stream().anyMatch(b -> friend.account.equals(b.getAccount())));
        assertTrue(((android.widget.CheckBox) screen.findViewById(R.id.editFriendMoreInfoCb)).isChecked());
    }

    @Test
    public void messageToAPersonWhoBlockedTheUserIsRefused() throws Exception {
        String me = ChatTestSupport.signIn();
        ChatTestSupport.Person other = new ChatTestSupport.Person();
        assertTrue(DfChatHttpCall.getIMApiService().blacklistAdd(other.token, me).blockingFirst().isSuccess());

        MiMCSendHelper.getInstance().doOnSendMessage(1, "", 1, false, other.account, "", "还在吗".getBytes(), "TEXT", false);
        ChatTestSupport.waitUntil(() -> {
            ChatMsg sent = DBManagerChatMsg.getInstance().getLastMsg(other.account);
            return sent != null && sent.getSendState() == 4;
        });
        Thread.sleep(100);
        assertEquals(0, other.received.stream().filter(m -> "TEXT".equals(m.getBizType())).count());

        assertTrue(DfChatHttpCall.getIMApiService().blacklistDelete(other.token, me).blockingFirst().isSuccess());
        MiMCSendHelper.getInstance().doOnSendMessage(1, "", 1, false, other.account, "", "好的".getBytes(), "TEXT", false);
        ChatTestSupport.waitUntil(() -> other.received.stream().anyMatch(m -> "TEXT".equals(m.getBizType())));
        ChatTestSupport.waitUntil(() -> DBManagerChatMsg.getInstance().getLastMsg(other.account).getSendState() == 0);
    }
}
