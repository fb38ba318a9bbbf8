package cn.quaviro.dfchatlib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.quaviro.dfchatlib.db.DBManagerChatMsg;
import cn.quaviro.dfchatlib.ui.activity.AppSearchActivity;
import cn.quaviro.dfchatlib.ui.activity.ChatActivity;
import cn.quaviro.dfchatlib.ui.activity.ChatDetailsActivity;
import cn.quaviro.dfchatlib.ui.activity.InfoFriendActivity;
import cn.quaviro.dfchatlib.ui.activity.SearchChatHistoryActivity;
import cn.quaviro.dfchatlib.ui.activity.help.DfReportActivity;
import cn.quaviro.dfchatlib.util.JumpHelper;
import cn.quaviro.dfchatlib.widget.SearchEditView;

import com.gt.magicbox.main.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A chat's details lead to its history search and to the report form; the chat tab's search finds friends. */
@RunWith(RobolectricTestRunner.class)
public class ChatDetailsTest {
    @BeforeClass
    public static void backend() {
        ChatTestSupport.backend();
    }

    @Test
    public void detailsFindAPastMessageAndReportThePerson() {
        String me = ChatTestSupport.signIn();
        ChatTestSupport.Person other = new ChatTestSupport.Person();
        other.sendText(me, "明天开会");
        other.sendText(me, "收到货了");
        ChatTestSupport.waitUntil(() -> DBManagerChatMsg.getInstance().getLastMsg(other.account) != null);
        Application app = RuntimeEnvironment.getApplication();
        JumpHelper.toChatActivity(app, "对方", other.account, "", JumpHelper.SESSION_TYPE_PRIVATE);
        ChatActivity chat = AppHost.launch(shadowOf(app).getNextStartedActivity());

        AppHost.click(chat.findViewById(R.id.ivChatMore));
        ChatDetailsActivity details = AppHost.launch(AppHost.nextStarted(chat));
        AppHost.click(details.findViewById(R.id.chat_details_find));
        SearchChatHistoryActivity search = AppHost.launch(AppHost.nextStarted(details));
        ((SearchEditView) search.findViewById(R.id.searchChatHistorySv)).getEtSearchContent().setText("开会");
        AppHost.click(search.findViewById(R.id.searchChatHistoryTv));
        RecyclerView found = search.findViewById(R.id.searchChatHistoryRv);
        ChatTestSupport.waitUntil(() -> found.getAdapter() != null);
        assertEquals(1, found.getAdapter().getItemCount());
        ChatTestSupport.waitUntil(() -> AppHost.screenTexts().contains("明天开会"));

        AppHost.click(details.findViewById(R.id.chat_details_report));
        DfReportActivity report = AppHost.launch(AppHost.nextStarted(details));
        View send = report.findViewById(R.id.dfReportBt);
        AppHost.click(send);
        assertEquals("请输入反馈内容", ChatTestSupport.lastToast());
        ((EditText) report.findViewById(R.id.dfReportEt)).setText("发广告");
        AppHost.click(send);
        ChatTestSupport.waitUntil(() -> ChatTestSupport.lastToast().startsWith("投诉已提交"));
    }

    @Test
    public void chatTabSearchFindsAFriendByName() {
        ChatTestSupport.signIn();
        ChatTestSupport.Person friend = new ChatTestSupport.Person();
        ChatTestSupport.befriend(friend);

        AppHost.click(ChatTestSupport.chatTab().getView().findViewById(R.id.headSearchView));
        AppSearchActivity search = AppHost.launch(AppHost.nextStarted(ChatTestSupport.home));
        ((SearchEditView) search.findViewById(R.id.appSearchSv)).getEtSearchContent().setText(friend.account.substring(friend.account.length() - 4));
        // The home screen behind already shows the friend's name: wait for the search's own list (filled off the main thread).
        RecyclerView found = search.findViewById(R.id.appSearchRv);
        ChatTestSupport.waitUntil(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1);
        AppHost.clickText("用户" + friend.account.substring(friend.account.length() - 4));
        assertEquals(InfoFriendActivity.class.getName(), AppHost.nextStarted(search).getComponent().getClassName());
    }
}
