package cn.quaviro.dfchatlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import cn.quaviro.dfchatlib.db.DBManagerChatMsg;
import cn.quaviro.dfchatlib.db.DBManagerRoom;
import cn.quaviro.dfchatlib.db.model.ChatMsg;
import cn.quaviro.dfchatlib.ui.activity.ChatActivity;
import cn.quaviro.dfchatlib.ui.activity.room.RoomAtActivity;
import cn.quaviro.dfchatlib.util.JumpHelper;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;

import com.gt.magicbox.main.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

/**
 * A one-to-one chat: what the user types is sent, stored as sent, and the answer, a picture and a video show in
 * the chat; in a group, the @ picker's multi-select ticks members;
 * a voice recording slid up off the button stays cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatOneToOneTest {
    @BeforeClass
    public static void backend() {
        ChatTestSupport.backend();
    }

    @Test
    public void photoIsUploadedAndItsAddressSent() throws Exception {
        ChatTestSupport.signIn();
        ChatTestSupport.Person other = new ChatTestSupport.Person();
        Application app = RuntimeEnvironment.getApplication();
        JumpHelper.toChatActivity(app, "对方", other.account, "", JumpHelper.SESSION_TYPE_PRIVATE);
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        byte[] photo = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, (byte) 0x80, 7, (byte) 0xFF, (byte) 0xD9};
        java.io.File file = new java.io.File(app.getCacheDir(), "photo.jpg");
        java.nio.file.Files.write(file.toPath(), photo);
        controller.get().sendImageMsg(file.getPath());
        // the chat screen is left before its list draws the photo row
        controller.pause().stop().destroy();
        Intent[] upload = new Intent[1];
        ChatTestSupport.waitUntil(() -> (upload[0] = shadowOf(app).getNextStartedService()) != null);
        Robolectric.buildService(cn.quaviro.dfchatlib.service.UploadChatFileService.class, upload[0]).create().startCommand(0, 1);

        ChatTestSupport.waitUntil(() -> other.received.size() == 1);
        assertEquals("IMG", other.received.get(0).getBizType());
        String url = com.alibaba.fastjson.JSON.parseObject(ChatTestSupport.Person.text(other.received.get(0).getPayload())).getString("content");
        org.junit.Assert.assertArrayEquals(photo, standin.backend.AppBaseApi.OSS_OBJECTS.get(url.substring(url.indexOf("/oss/") + 5)));
    }

    @Test
    public void sendsTypedTextAndShowsTheAnswer() {
        String me = ChatTestSupport.signIn();
        ChatTestSupport.Person other = new ChatTestSupport.Person();
        Application app = RuntimeEnvironment.getApplication();

        JumpHelper.toChatActivity(app, "对方", other.account, "", JumpHelper.SESSION_TYPE_PRIVATE);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        ChatActivity chat = controller.get();
        EditText input = chat.findViewById(R.id.chatEtContent);
        input.setText("今晚开会");
        chat.findViewById(R.id.chatBtSend).performClick();

        ChatTestSupport.waitUntil(() -> other.received.size() == 1);
        assertEquals("TEXT", other.received.get(0).getBizType());
        assertEquals(me, other.received.get(0).getFromAccount());
        assertEquals("今晚开会", ChatTestSupport.Person.text(other.received.get(0).getPayload()));
        assertEquals("", input.getText().toString());
        ChatTestSupport.waitUntil(() -> {
            ChatMsg sent = DBManagerChatMsg.getInstance().getLastMsg(other.account);
            return sent != null && sent.getSendState() == 0 && sent.getSendMsgLabel() == 1;
        });

        other.sendText(me, "收到");
        LQRRecyclerView list = chat.findViewById(R.id.rvMsg);
        ChatTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        controller.pause().stop().destroy();
    }

    @Test
    public void showsAPictureTheOtherSends() {
        String picture = "{\"content\":\"" + System.getProperty("magicbox.backend.url") + "files/shop.jpg\",\"width\":300,\"height\":200}";
        receivedMessageShowsItsPicture("IMG", picture);
    }

    @Test
    public void textToAFriendOpenedAfterAGroupStaysOutOfTheGroup() {
        ChatTestSupport.signIn();
        ChatTestSupport.Person other = new ChatTestSupport.Person();
        ChatTestSupport.befriend(other);
        java.util.Map<String, Object> group = new java.util.TreeMap<>();
        group.put("roomName", "店务群");
        group.put("accounts", java.util.Collections.singletonList(Long.valueOf(other.account)));
        cn.quaviro.netlibrary.http.bean.obtain.CreateRoomObtain room = cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall
                .getIMApiService().createRoom(cn.quaviro.dfchatlib.sp.SpChat.getToken(), group).blockingFirst().getData();
        String roomNo = String.valueOf(room.getRoomNo());
        ChatTestSupport.waitUntil(() -> cn.quaviro.dfchatlib.db.DBManagerRoom.getInstance().getRoomsByTopicId(room.getTopicId()) != null);
        Application app = RuntimeEnvironment.getApplication();
        JumpHelper.toChatActivity(app, "店务群", room.getTopicId(), roomNo, JumpHelper.SESSION_TYPE_GROUP);
        ActivityController<ChatActivity> groupChat = Robolectric.buildActivity(ChatActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        ChatTestSupport.waitUntil(() -> cn.quaviro.dfchatlib.app.ChatFriendInfoCached.roomNo == room.getRoomNo());
        groupChat.pause().stop(); // a member's chat opened from the group's (its profile's 发消息)

        JumpHelper.toChatActivity(app, "对方", other.account, "", JumpHelper.SESSION_TYPE_PRIVATE);
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        ChatTestSupport.waitUntil(() -> other.account.equals(cn.quaviro.dfchatlib.app.ChatFriendInfoCached.toChatAccount));
        ((EditText) controller.get().findViewById(R.id.chatEtContent)).setText("明早补货");
        controller.get().findViewById(R.id.chatBtSend).performClick();
        ChatTestSupport.waitUntil(() -> DBManagerChatMsg.getInstance().getLastMsg(other.account) != null);
        String sent = DBManagerChatMsg.getInstance().getLastMsg(other.account).getMsgId();
        controller.pause().stop().destroy();
        groupChat.destroy();
        // the group chat lists its stored messages by its number
        java.util.List<ChatMsg> groupMessages = DBManagerChatMsg.getInstance().getLocalChatMsgRoomByRoomNo(roomNo);
        assertTrue(groupMessages == null || groupMessages.stream().noneMatch(m -> sent.equals(m.getMsgId())));
    }

    @Test
    public void showsAVideoWhoseContentIsMissing() {
        receivedMessageShowsItsPicture("VIDEO", "{\"width\":300,\"height\":200}");
    }

    @Test
    public void mentionPickerTicksMembersForAMemberWhoIsNotTheOwner() {
        String me = ChatTestSupport.signIn();
        ChatTestSupport.Person owner = new ChatTestSupport.Person();
        ChatTestSupport.Person other = new ChatTestSupport.Person();
        Map<String, Object> group = new TreeMap<>();
        group.put("roomName", "读书会");
        group.put("accounts", Arrays.asList(Long.valueOf(me), Long.valueOf(other.account)));
        String roomNo = String.valueOf(DfChatHttpCall.getIMApiService().createRoom(owner.token, group).blockingFirst().getData().getRoomNo());
        ChatTestSupport.waitUntil(() -> DBManagerRoom.getInstance().getRoomMemberAdmin(roomNo) != null
                && DBManagerRoom.getInstance().getRoomMember(roomNo, other.account) != null);

        RoomAtActivity picker = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), RoomAtActivity.class).putExtra("room_no", roomNo));
        LQRRecyclerView members = picker.findViewById(R.id.roomAtRv);
        ChatTestSupport.waitUntil(() -> members.getChildCount() == 2);
        AppHost.clickText("多选");
        ChatTestSupport.waitUntil(() -> members.getChildAt(0).findViewById(R.id.cbCheck).isShown()
                && members.getChildAt(1).findViewById(R.id.cbCheck).isShown());
    }

    @Test
    public void voiceRecordingSlidUpOffTheButtonStaysCancelled() {
        ChatTestSupport.signIn();
        ChatTestSupport.Person other = new ChatTestSupport.Person();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        JumpHelper.toChatActivity(app, "对方", other.account, "", JumpHelper.SESSION_TYPE_PRIVATE);
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        controller.get().findViewById(R.id.chatIvAudio).performClick(); // voice input
        android.view.View button = controller.get().findViewById(R.id.chatBtAudio);
        ChatTestSupport.waitUntil(() -> button.isShown() && button.getWidth() > 0);
        int[] at = new int[2];
        button.getLocationOnScreen(at);
        float x = at[0] + button.getWidth() / 2f;

        button.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, at[1] + 1, 0));
        android.widget.PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        android.widget.TextView state = popup.getContentView().findViewById(R.id.rc_audio_state_text);
        assertEquals("手指上滑，取消发送", state.getText().toString());
        // the finger slides up well above the button
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_MOVE, x, at[1] - 100, 0));
        assertEquals("松开手指，取消发送", state.getText().toString());
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 100, android.view.MotionEvent.ACTION_UP, x, at[1] - 100, 0));
        controller.pause().stop().destroy();
    }

    /** A message of type and content from a friend shows as one row with its picture. */
    private static void receivedMessageShowsItsPicture(String type, String content) {
        String me = ChatTestSupport.signIn();
        ChatTestSupport.Person other = new ChatTestSupport.Person();
        Application app = RuntimeEnvironment.getApplication();
        JumpHelper.toChatActivity(app, "对方", other.account, "", JumpHelper.SESSION_TYPE_PRIVATE);
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, shadowOf(app).getNextStartedActivity()).setup();

        other.user.sendMessage(me, ChatTestSupport.Person.payload(type, content), type);
        LQRRecyclerView list = controller.get().findViewById(R.id.rvMsg);
        ChatTestSupport.waitUntil(() -> list.getChildCount() == 1);
        assertTrue(list.getChildAt(0).findViewById(R.id.bivPic).isShown());
        controller.pause().stop().destroy();
    }
}
