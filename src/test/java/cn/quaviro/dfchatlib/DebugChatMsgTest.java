package cn.quaviro.dfchatlib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TextView;

import cn.quaviro.dfchatlib.db.DBManagerChatMsg;
import cn.quaviro.dfchatlib.ui.activity.ChatActivity;
import cn.quaviro.dfchatlib.ui.activity.debug.DebugShowChatMsgActivity;
import cn.quaviro.dfchatlib.util.JumpHelper;

import com.alibaba.fastjson.JSON;
import com.gt.magicbox.main.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A long press on a chat message offers its raw source, which the debug screen shows and decodes. */
@RunWith(RobolectricTestRunner.class)
public class DebugChatMsgTest {
    @BeforeClass
    public static void backend() {
        ChatTestSupport.backend();
    }

    @Test
    public void rawMessageIsShownAndDecoded() {
        String me = ChatTestSupport.signIn();
        ChatTestSupport.Person other = new ChatTestSupport.Person();
        other.sendText(me, "货到了吗");
        ChatTestSupport.waitUntil(() -> DBManagerChatMsg.getInstance().getLastMsg(other.account) != null);
        Application app = RuntimeEnvironment.getApplication();
        JumpHelper.toChatActivity(app, "对方", other.account, "", JumpHelper.SESSION_TYPE_PRIVATE);
        ChatActivity chat = AppHost.launch(shadowOf(app).getNextStartedActivity());

        // the home's conversation list behind shows the same text: press it once the chat's own list holds it
        ChatTestSupport.waitUntil(() -> chat.getRvMsg().getChildCount() > 0);
        AppHost.longClickText("货到了吗");
        AppHost.clickText(app.getString(R.string.debug_source));
        DebugShowChatMsgActivity debug = AppHost.launch(AppHost.nextStarted(chat));
        String source = debug.getIntent().getStringExtra("chat_msg_source");
        assertEquals(DBManagerChatMsg.getInstance().getLastMsg(other.account).getMsgId(), JSON.parseObject(source).getString("msgId"));
        AppHost.click(debug.findViewById(R.id.debug_parse_msg_bt));
        assertEquals("货到了吗", ((TextView) debug.findViewById(R.id.debug_show_msg_detail_tv)).getText().toString());
    }
}
