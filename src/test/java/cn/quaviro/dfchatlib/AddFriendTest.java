package cn.quaviro.dfchatlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import cn.quaviro.dfchatlib.db.DBManagerConversation;
import cn.quaviro.dfchatlib.db.DBManagerFriend;
import cn.quaviro.dfchatlib.db.model.Friend;
import cn.quaviro.dfchatlib.ui.activity.AddFriendEditInfoActivity;
import cn.quaviro.netlibrary.http.bean.obtain.AddFriendObtain;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.TreeMap;

/** The user asks another person to be friends; when that person agrees, the friend is stored. */
@RunWith(RobolectricTestRunner.class)
public class AddFriendTest {
    @BeforeClass
    public static void backend() {
        ChatTestSupport.backend();
    }

    /** Searches the typed number as a user (or as a group) on the add-friend search screen. */
    static cn.quaviro.dfchatlib.ui.activity.SearchUserOrRoomActivity search(String number, boolean group) {
        cn.quaviro.dfchatlib.ui.activity.SearchUserOrRoomActivity screen =
                Robolectric.buildActivity(cn.quaviro.dfchatlib.ui.activity.SearchUserOrRoomActivity.class).setup().get();
        screen.getEtSearchContent().getEtSearchContent().setText(number);
        com.gt.magicbox.main.AppHost.click(screen.findViewById(group ? R.id.llSearchGroup : R.id.llSearchUser));
        return screen;
    }

    @Test
    public void scannedAccountIsFoundAndAnUnknownOneFindsNothing() {
        ChatTestSupport.signIn();
        ChatTestSupport.Person other = new ChatTestSupport.Person();
        // the person's QR code, scanned: the account is searched and its card opens
        android.app.Activity scanner = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        cn.quaviro.dfchatlib.app.DfChatQrCodeVar.doOnScanResult(scanner, cn.quaviro.dfchatlib.app.DfChatQrCodeVar.PER + other.account + "_" + System.currentTimeMillis());
        Intent card = com.gt.magicbox.main.AppHost.nextStarted(scanner);
        assertEquals(cn.quaviro.dfchatlib.ui.activity.SearchUserInfoActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(other.account, card.getStringExtra("search_user_account"));

        cn.quaviro.dfchatlib.ui.activity.SearchUserOrRoomActivity none = search("19999999999", false);
        ChatTestSupport.waitUntil(() -> none.getRlNoResultTip().isShown());
    }

    @Test
    public void scannedGroupCodeWithoutARoomNumberIsRefused() throws Exception {
        String me = ChatTestSupport.signIn();
        Application app = RuntimeEnvironment.getApplication();
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        cn.quaviro.dfchatlib.ui.activity.AddFriendActivity add = com.gt.magicbox.main.AppHost.launch(new Intent(app, cn.quaviro.dfchatlib.ui.activity.AddFriendActivity.class));
        com.gt.magicbox.main.AppHost.click(add.findViewById(R.id.chatAddFriendScan));
        cn.quaviro.dfchatlib.ui.activity.ChatQrCodeScanActivity scanner = com.gt.magicbox.main.AppHost.launch(com.gt.magicbox.main.AppHost.nextStarted(add));
        com.gt.magicbox.camera.CameraFeed.surfacesCreated(scanner.getWindow().getDecorView());
        Object zxing = ReflectionHelpers.getField(ReflectionHelpers.getField(scanner, "cameraScanView"), "zxingManager");
        com.gt.magicbox.camera.CameraFeed.showCode(ReflectionHelpers.getField(zxing, "cameraManager"),
                cn.quaviro.dfchatlib.app.DfChatQrCodeVar.GROUP + "A1_" + System.currentTimeMillis() + "_" + me);
        ChatTestSupport.waitUntil(() -> "请扫描正确的二维码~".equals(ChatTestSupport.lastToast()));
    }

    @Test
    public void myCodeThatCannotBeStoredIsNotReportedAsSaved() {
        ChatTestSupport.signIn();
        Application app = RuntimeEnvironment.getApplication();
        cn.quaviro.dfchatlib.ui.activity.AddFriendActivity add = com.gt.magicbox.main.AppHost.launch(new Intent(app, cn.quaviro.dfchatlib.ui.activity.AddFriendActivity.class));
        com.gt.magicbox.main.AppHost.click(add.findViewById(R.id.chatAddFriendMyAccount));
        android.app.Activity code = com.gt.magicbox.main.AppHost.launch(com.gt.magicbox.main.AppHost.nextStarted(add));
        // the phone's storage is not there (card taken out), so the image can't be written
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(new java.io.File(app.getCacheDir(), "no-card").toPath());
        com.gt.magicbox.main.AppHost.click(code.findViewById(R.id.chatQrCodeIvSave));
        assertEquals(app.getString(R.string.save_failed), ChatTestSupport.lastToast());
    }

    @Test
    public void friendRequestAcceptedMakesAFriend() {
        String me = ChatTestSupport.signIn();
        ChatTestSupport.Person other = new ChatTestSupport.Person();
        Application app = RuntimeEnvironment.getApplication();

        Intent intent = new Intent(app, AddFriendEditInfoActivity.class)
                .putExtra(AddFriendEditInfoActivity.TO_ACCOUNT, other.account)
                .putExtra(AddFriendEditInfoActivity.SOURCE, 1);
        ActivityController<AddFriendEditInfoActivity> controller = Robolectric.buildActivity(AddFriendEditInfoActivity.class, intent).setup();
        AddFriendEditInfoActivity screen = controller.get();
        ((EditText) screen.findViewById(R.id.add_friend_reason_et)).setText("我是小王");
        ((EditText) screen.findViewById(R.id.add_friend_remark_et)).setText("老李");
        screen.findViewById(R.id.add_friend_send_verification_bt).performClick();
        ChatTestSupport.waitUntil(screen::isFinishing);

        ChatTestSupport.waitUntil(() -> !other.received.isEmpty());
        assertEquals("ADD_FRIEND_REQUEST", other.received.get(0).getBizType());
        TreeMap<String, Object> page = new TreeMap<>();
        page.put("pageIndex", 1);
        page.put("pageSize", 50);
        AddFriendObtain requests = DfChatHttpCall.getIMApiService().addFriendList(other.token, page).blockingFirst().getData();
        assertEquals(1, requests.getRecords().size());
        AddFriendObtain.RecordsBean request = requests.getRecords().get(0);
        assertEquals(me, request.getAddRequester());
        assertEquals("我是小王", request.getFriendRequestMsgs().get(0).getMsg());

        TreeMap<String, Object> answer = new TreeMap<>();
        answer.put("accepted", 1);
        answer.put("addFriendRequestMsgId", String.valueOf(request.getId()));
        answer.put("requestRemarkName", "");
        answer.put("responseMsg", "");
        assertTrue(DfChatHttpCall.getIMApiService().addFriendResponse(other.token, answer).blockingFirst().isSuccess());

        ChatTestSupport.waitUntil(() -> DBManagerFriend.getInstance().getFriend(other.account) != null);
        Friend friend = DBManagerFriend.getInstance().getFriend(other.account);
        assertEquals(1, friend.getRelation());
        ChatTestSupport.waitUntil(() -> DBManagerConversation.getInstance().getConversation(other.account) != null);
        controller.destroy();
    }
}
