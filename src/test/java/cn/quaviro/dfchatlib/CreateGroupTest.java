package cn.quaviro.dfchatlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.quaviro.dfchatlib.db.DBManagerChatMsg;
import cn.quaviro.dfchatlib.db.DBManagerConversation;
import cn.quaviro.dfchatlib.db.DBManagerRoom;
import cn.quaviro.dfchatlib.db.model.ConversationDataBean;
import cn.quaviro.dfchatlib.db.model.Friend;
import cn.quaviro.dfchatlib.db.model.RoomMember;
import cn.quaviro.dfchatlib.mimc.common.MsgHelper;
import cn.quaviro.dfchatlib.ui.activity.ChatActivity;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.activity.room.CreateGroupActivity;
import cn.quaviro.dfchatlib.ui.activity.room.RoomAnnouncementActivity;
import cn.quaviro.dfchatlib.ui.activity.room.RoomAnnouncementEditActivity;
import cn.quaviro.dfchatlib.ui.activity.room.RoomAtActivity;
import cn.quaviro.dfchatlib.ui.activity.room.RoomCreateEditInfoActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.gt.magicbox.main.AppHost;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 发起群聊 on the chat tab opens the contact picker; the user makes a group of three, every member hears of it and the group's messages reach the user.
 * A group announcement the user deletes leaves the list and the group, also after a newer one was added on top.
 * A member picked after an @ typed mid-sentence is mentioned where the @ was.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateGroupTest {
    @BeforeClass
    public static void backend() {
        ChatTestSupport.backend();
    }

    @Test
    public void chatTabStartsAGroupFromTheContactList() {
        ChatTestSupport.signIn();
        AppHost.click(ChatTestSupport.chatTab().getView().findViewById(R.id.create_group_btn_layout));
        AppHost.clickText("发起群聊");
        CreateGroupActivity create = AppHost.launch(AppHost.nextStarted(ChatTestSupport.home));
        Fragment contacts = create.getSupportFragmentManager().findFragmentByTag("ContactMainFragment");
        assertSame(create.findViewById(R.id.createGroupFrameLayout), contacts.getView().getParent());
        assertTrue(contacts.getView().isShown());
    }

    @Test
    public void roomMembersAreNotPickedAgainWhenAddingMembers() {
        ChatTestSupport.signIn();
        ChatTestSupport.Person member = new ChatTestSupport.Person();
        ChatTestSupport.befriend(member);
        ChatTestSupport.waitUntil(() -> DBManagerConversation.getInstance().getConversation(member.account) != null);
        String name = "用户" + member.account.substring(member.account.length() - 4);
        // the group's 添加成员 opens the picker with the group's members greyed out
        CreateGroupActivity picker = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), CreateGroupActivity.class)
                .putExtra("room_no", "1").putExtra("add_member_model", true).putExtra("add_member_category", 1)
                .putExtra("add_member_accounts", (Serializable) new ArrayList<>(Arrays.asList(Long.valueOf(member.account))))
                .putExtra("add_member_model_limit", 499));
        TextView chosen = picker.findViewById(R.id.createGroupChoose);
        String none = picker.getString(R.string.choose_count_person, 0);
        // the member's row in the recent chats, then in 我的好友: a tap on either picks nobody
        AppHost.clickText(name);
        assertEquals(none, chosen.getText().toString());
        RecyclerView menu = picker.findViewById(R.id.createGroupList);
        menu.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 480, 1600);
        AppHost.click(menu.findViewHolderForAdapterPosition(1).itemView);
        ChatTestSupport.waitUntil(() -> AppHost.findView(R.id.contactListRv) != null);
        RecyclerView friends = (RecyclerView) AppHost.findView(R.id.contactListRv);
        ChatTestSupport.waitUntil(() -> friends.findViewHolderForAdapterPosition(0) != null);
        TextView row = friends.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvName);
        assertEquals(name, row.getText().toString());
        AppHost.click(friends.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(none, chosen.getText().toString());
    }

    @Test
    public void groupIsFoundByItsNumber() {
        ChatTestSupport.signIn();
        ChatTestSupport.Person owner = new ChatTestSupport.Person();
        java.util.Map<String, Object> group = new java.util.TreeMap<>();
        group.put("roomName", "读书会");
        group.put("accounts", new ArrayList<>());
        long roomNo = cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall.getIMApiService().createRoom(owner.token, group).blockingFirst().getData().getRoomNo();
        cn.quaviro.dfchatlib.ui.activity.SearchUserOrRoomActivity found = AddFriendTest.search(String.valueOf(roomNo), true);
        ChatTestSupport.waitUntil(() -> found.getRv().isShown() && found.getRv().getAdapter().getItemCount() == 1);
        cn.quaviro.dfchatlib.ui.activity.SearchUserOrRoomActivity none = AddFriendTest.search(String.valueOf(roomNo + 977), true);
        ChatTestSupport.waitUntil(() -> none.getRlNoResultTip().isShown());
    }

    @Test
    public void createdGroupCarriesMessagesToItsMembers() {
        String me = ChatTestSupport.signIn();
        ChatTestSupport.Person b = new ChatTestSupport.Person();
        ChatTestSupport.Person c = new ChatTestSupport.Person();
        Application app = RuntimeEnvironment.getApplication();

        Intent intent = new Intent(app, RoomCreateEditInfoActivity.class)
                .putExtra(RoomCreateEditInfoActivity.CREATE_ROOM_ACCOUNTS, (Serializable) new ArrayList<>(Arrays.asList(Long.valueOf(b.account), Long.valueOf(c.account))))
                .putExtra(RoomCreateEditInfoActivity.CREATE_ROOM_NAMES, (Serializable) new ArrayList<>(Arrays.asList("小B", "小C")))
                .putExtra(RoomCreateEditInfoActivity.CREATE_ROOM_HEAD_URL, (Serializable) new ArrayList<>(Arrays.asList("", "")))
                .putExtra(RoomCreateEditInfoActivity.CREATE_ROOM_HEAD_URL_DEFAULT, (Serializable) new ArrayList<>(Arrays.asList(true, true)));
        RoomCreateEditInfoActivity screen = Robolectric.buildActivity(RoomCreateEditInfoActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.etGroupName)).setText("项目组");
        screen.findViewById(R.id.btGroupCreate).performClick();
        ChatTestSupport.waitUntil(screen::isFinishing);
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        String topicId = chat.getStringExtra("chat_to_account");

        ChatTestSupport.waitUntil(() -> b.receivedGroup.size() >= 2 && c.receivedGroup.size() >= 2);
        assertEquals(topicId, String.valueOf(b.receivedGroup.get(b.receivedGroup.size() - 1).getTopicId()));
        ChatTestSupport.waitUntil(() -> DBManagerRoom.getInstance().getRoomsByTopicId(topicId) != null);
        Friend room = DBManagerRoom.getInstance().getRoomsByTopicId(topicId);
        assertEquals("项目组", room.getRoomName());
        // the members are stored after the room: read them again until all three are there
        List<RoomMember> members = new java.util.concurrent.CopyOnWriteArrayList<>();
        ChatTestSupport.waitUntil(() -> {
            DBManagerRoom.getInstance().getRoomMember(String.valueOf(room.getRoomNo()), list -> {
                if (list != null && list.size() > members.size()) {
                    members.clear();
                    members.addAll(list);
                }
            });
            return members.size() == 3;
        });

        b.user.sendGroupMessage(Long.parseLong(topicId), ChatTestSupport.Person.payload("TEXT", "大家好"), "TEXT");
        ChatTestSupport.waitUntil(() -> DBManagerChatMsg.getInstance().getLastMsgRoom(topicId) != null
                && "大家好".equals(MsgHelper.parseText(DBManagerChatMsg.getInstance().getLastMsgRoom(topicId).getMessage())));
        ChatTestSupport.waitUntil(() -> {
            ConversationDataBean conversation = DBManagerConversation.getInstance().getConversation(topicId);
            return conversation != null && conversation.getUnreadCount() == 1 && conversation.getRelation() == 66;
        });
        assertNotNull(me);
    }

    @Test
    public void deletedAnnouncementLeavesTheGroup() {
        ChatTestSupport.signIn();
        ChatTestSupport.Person b = new ChatTestSupport.Person();
        java.util.Map<String, Object> group = new java.util.TreeMap<>();
        group.put("roomName", "公告群");
        group.put("accounts", Arrays.asList(Long.valueOf(b.account)));
        long roomNo = cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall.getIMApiService().createRoom(SpChat.getToken(), group).blockingFirst().getData().getRoomNo();
        java.util.Map<String, Object> bulletin = new java.util.TreeMap<>();
        bulletin.put("roomNo", roomNo);
        bulletin.put("bulletin", "周五停业");
        cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall.getIMApiService().updateRoom(b.token, bulletin).blockingFirst();

        RoomAnnouncementActivity page = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), RoomAnnouncementActivity.class)
                .putExtra("room_no", String.valueOf(roomNo)));
        ChatTestSupport.waitUntil(() -> page.getRv().getAdapter().getItemCount() == 1 && AppHost.findView(R.id.bulletinDetailMore) != null);
        // a newer one added on top of the shown list (once the room's owner is stored); then the older (second row) is deleted
        ChatTestSupport.waitUntil(() -> DBManagerRoom.getInstance().getRoomMemberAdmin(String.valueOf(roomNo)) != null);
        AppHost.clickText("添加公告");
        Intent request = AppHost.nextStarted(page);
        RoomAnnouncementEditActivity edit = AppHost.launch(request);
        ((EditText) edit.findViewById(R.id.annEt)).setText("周六营业");
        AppHost.click(edit.findViewById(R.id.annBt));
        ChatTestSupport.waitUntil(edit::isFinishing);
        shadowOf(page).receiveResult(request, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        ChatTestSupport.waitUntil(() -> page.getRv().findViewHolderForAdapterPosition(1) != null);
        AppHost.click(page.getRv().findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.bulletinDetailMore));
        AppHost.clickText("删除");
        AppHost.clickText("确定");
        ChatTestSupport.waitUntil(() -> page.getRv().getAdapter().getItemCount() == 1);
        assertEquals("周六营业", ((TextView) page.getRv().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bulletinDetailContent)).getText().toString());
        java.util.Map<String, Object> query = new java.util.TreeMap<>();
        query.put("roomNo", String.valueOf(roomNo));
        List<cn.quaviro.netlibrary.http.bean.obtain.room.RoomBulletinBean> left = cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall
                .getIMApiService().roomBulletin(SpChat.getToken(), query).blockingFirst().getData().getRecords();
        assertEquals(1, left.size());
        assertEquals("周六营业", left.get(0).getBulletin());
    }

    @Test
    public void groupCodeThatCannotBeStoredIsNotReportedAsSaved() {
        ChatTestSupport.signIn();
        ChatTestSupport.Person b = new ChatTestSupport.Person();
        java.util.Map<String, Object> group = new java.util.TreeMap<>();
        group.put("roomName", "名片群");
        group.put("accounts", Arrays.asList(Long.valueOf(b.account)));
        cn.quaviro.netlibrary.http.bean.obtain.CreateRoomObtain room = cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall
                .getIMApiService().createRoom(SpChat.getToken(), group).blockingFirst().getData();
        ChatTestSupport.waitUntil(() -> DBManagerRoom.getInstance().getRoomsByTopicId(room.getTopicId()) != null);
        Application app = RuntimeEnvironment.getApplication();
        cn.quaviro.dfchatlib.ui.activity.room.InfoRoomActivity info = AppHost.launch(new Intent(app, cn.quaviro.dfchatlib.ui.activity.room.InfoRoomActivity.class)
                .putExtra("room_topic_id", room.getTopicId()).putExtra("room_no", room.getRoomNo()));
        AppHost.click(info.findViewById(R.id.infoGroupLayoutQrCode));
        ChatTestSupport.waitUntil(() -> AppHost.findView(R.id.chatQrCodeIvSave) != null);
        // the phone's storage is not there (card taken out), so the image can't be written
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(new java.io.File(app.getCacheDir(), "no-card").toPath());
        AppHost.click(AppHost.findView(R.id.chatQrCodeIvSave));
        assertEquals(app.getString(R.string.save_failed), ChatTestSupport.lastToast());
    }

    @Test
    public void memberPickedAfterAnAtTypedMidSentenceIsMentionedThere() {
        ChatTestSupport.signIn();
        ChatTestSupport.Person b = new ChatTestSupport.Person();
        java.util.Map<String, Object> group = new java.util.TreeMap<>();
        group.put("roomName", "周会群");
        group.put("accounts", Arrays.asList(Long.valueOf(b.account)));
        cn.quaviro.netlibrary.http.bean.obtain.CreateRoomObtain room = cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall
                .getIMApiService().createRoom(SpChat.getToken(), group).blockingFirst().getData();
        ChatTestSupport.waitUntil(() -> DBManagerRoom.getInstance().getRoomsByTopicId(room.getTopicId()) != null
                && DBManagerRoom.getInstance().getRoomMemberAdmin(String.valueOf(room.getRoomNo())) != null);
        Application app = RuntimeEnvironment.getApplication();
        cn.quaviro.dfchatlib.util.JumpHelper.toChatActivity(app, "周会群", room.getTopicId(), String.valueOf(room.getRoomNo()),
                cn.quaviro.dfchatlib.util.JumpHelper.SESSION_TYPE_GROUP);
        ChatActivity chat = AppHost.launch(shadowOf(app).getNextStartedActivity());
        EditText input = chat.findViewById(R.id.chatEtContent);
        // the @ listener is set once the chat's friend lookup has answered
        ChatTestSupport.waitUntil(() -> input.getFilters().length > 0);
        input.setText("请看一下");
        input.setSelection(1);
        input.getText().insert(1, "@"); // the user types @ after the first character: the member list opens
        Intent request = AppHost.nextStarted(chat);
        RoomAtActivity at = AppHost.launch(request);
        ChatTestSupport.waitUntil(() -> at.findViewById(R.id.roomAtRv) instanceof androidx.recyclerview.widget.RecyclerView
                && ((androidx.recyclerview.widget.RecyclerView) at.findViewById(R.id.roomAtRv)).findViewHolderForAdapterPosition(1) != null);
        android.view.View row = ((androidx.recyclerview.widget.RecyclerView) at.findViewById(R.id.roomAtRv)).findViewHolderForAdapterPosition(1).itemView;
        String name = ((TextView) row.findViewById(R.id.tvName)).getText().toString();
        AppHost.click(row);
        ChatTestSupport.waitUntil(at::isFinishing);
        shadowOf(chat).receiveResult(request, shadowOf(at).getResultCode(), shadowOf(at).getResultIntent());
        assertEquals("请@" + name + " 看一下", input.getText().toString());

        chat.findViewById(R.id.chatBtSend).performClick();
        ChatTestSupport.waitUntil(() -> b.receivedGroup.stream().anyMatch(m -> "ROOM_AT_NEW".equals(m.getBizType())));
        com.alibaba.fastjson.JSONObject sent = com.alibaba.fastjson.JSON.parseObject(ChatTestSupport.Person.text(
                b.receivedGroup.stream().filter(m -> "ROOM_AT_NEW".equals(m.getBizType())).findFirst().get().getPayload()));
        assertEquals("请@" + name + " 看一下", sent.getString("text"));
        assertEquals(b.account, sent.getJSONArray("content").getJSONObject(1).getString("account"));
    }
}
