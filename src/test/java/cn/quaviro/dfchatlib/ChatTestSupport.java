package cn.quaviro.dfchatlib;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import cn.quaviro.dfchatlib.db.DBManagerFriend;
import cn.quaviro.dfchatlib.mimc.MiMCManager;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.DfChatFragment;
import cn.quaviro.netlibrary.http.bean.IMLogin;
import cn.quaviro.netlibrary.http.bean.obtain.AddFriendObtain;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;

import com.alibaba.fastjson.JSON;
import com.gt.magicbox.app.MainAppActivity;
import com.gt.magicbox.app.MainAppActivityTest;
import com.gt.magicbox.main.AppHost;
import com.xiaomi.mimc.MIMCGroupMessage;
import com.xiaomi.mimc.MIMCMessage;
import com.xiaomi.mimc.MIMCMessageHandler;
import com.xiaomi.mimc.MIMCOnlineMessageAck;
import com.xiaomi.mimc.MIMCServerAck;
import com.xiaomi.mimc.MIMCUser;

import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

import standin.backend.BackendServer;
import standin.backend.CoreApi;

/**
 * The chat tab as the app reaches it: the backend stand-in (started before the application), a shop account
 * logged in through the login screen, and the home screen, whose message tab (DfChatFragment) signs the user in
 * to chat; and a second person on another device.
 */
public final class ChatTestSupport {
    /** The home screen of the last sign-in. */
    public static MainAppActivity home;

    private ChatTestSupport() {
    }

    /** Starts the backend stand-in; call it in @BeforeClass, before the application reads its base URLs. */
    public static void backend() {
        BackendServer.start();
    }

    /** Waits (up to 20 s of real time) while the main looper runs, its clock moving on, until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs a new shop account in, opens the home screen and its message tab, and waits until the tab has signed
     * the user in to the IM server and the messaging service; returns the user's IM account.
     */
    public static String signIn() {
        CoreApi.Account account = CoreApi.addAccount("chat" + UUID.randomUUID().toString().substring(0, 8), "chatpass1", null, 0);
        CoreApi.addShop(account, "聊天店");
        home = MainAppActivityTest.home(account, "chatpass1");
        AppHost.clickText("消息");
        waitUntil(() -> MiMCManager.getInstance().isOnline() && !SpChat.getImAppAccount().isEmpty()
                && SpChat.getImAppAccount().equals(MiMCManager.getInstance().getAccount()));
        return SpChat.getImAppAccount();
    }

    /** The home screen's message tab. */
    public static DfChatFragment chatTab() {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof DfChatFragment) return (DfChatFragment) f;
        }
        throw new AssertionError("no message tab");
    }

    /** Makes the person the user's friend (the user asks, the person accepts) and waits until the user's app knows. */
    public static void befriend(Person friend) {
        TreeMap<String, Object> request = new TreeMap<>();
        request.put("addResponser", friend.account);
        request.put("requestMsg", "hi");
        request.put("source", 1);
        DfChatHttpCall.getIMApiService().addFriend(SpChat.getToken(), request).blockingFirst();
        AddFriendObtain requests = DfChatHttpCall.getIMApiService().addFriendList(friend.token, new TreeMap<>()).blockingFirst().getData();
        TreeMap<String, Object> answer = new TreeMap<>();
        answer.put("accepted", 1);
        answer.put("addFriendRequestMsgId", String.valueOf(requests.getRecords().get(0).getId()));
        DfChatHttpCall.getIMApiService().addFriendResponse(friend.token, answer).blockingFirst();
        waitUntil(() -> DBManagerFriend.getInstance().getFriend(friend.account) != null);
    }

    /** The text of the latest toast (the chat library's toasts carry it in a view of their own). */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        List<View> views = new ArrayList<>(Collections.singletonList(toast.getView()));
        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) return ((TextView) v).getText().toString();
            if (v instanceof ViewGroup) {
                for (int c = 0; c < ((ViewGroup) v).getChildCount(); c++) views.add(((ViewGroup) v).getChildAt(c));
            }
        }
        return null;
    }

    /** A page of the message tab (conversations, contacts, moments). */
    public static <T extends Fragment> T tabPage(Class<T> type) {
        for (Fragment f : chatTab().getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** Another person, signed in on another device. */
    public static final class Person implements MIMCMessageHandler {
        public final String token = "token-" + UUID.randomUUID();
        public final String account;
        public final MIMCUser user;
        public final List<MIMCMessage> received = new CopyOnWriteArrayList<>();
        public final List<MIMCGroupMessage> receivedGroup = new CopyOnWriteArrayList<>();
        public final List<MIMCServerAck> acks = new CopyOnWriteArrayList<>();

        public Person() {
            IMLogin login = DfChatHttpCall.getIMApiService().login(token, "other-device").blockingFirst().getData();
            account = login.getMimcLoginVO().getAppAccount();
            user = MIMCUser.newInstance(Long.parseLong(login.getMimcLoginVO().getAppId()), account, "other-device", null, null);
            user.registerTokenFetcher(() -> JSON.toJSONString(login.getMimcLoginVO()));
            user.registerMessageHandler(this);
            user.login();
            waitUntil(() -> user.getToken() != null);
        }

        /** Sends a text message the way the app's sending helper does. */
        public void sendText(String to, String text) {
            user.sendMessage(to, payload("TEXT", text), "TEXT");
        }

        /** Send times, one millisecond apart at least, as a sender's messages are ordered. */
        private static final AtomicLong CLOCK = new AtomicLong();

        public static byte[] payload(String bizType, String text) {
            long time = CLOCK.updateAndGet(last -> Math.max(last + 1, System.currentTimeMillis()));
            String json = "{\"version\":0,\"msgId\":\"" + UUID.randomUUID() + "\",\"timestamp\":" + time
                    + ",\"message\":\"" + Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8))
                    + "\",\"showTime\":false}";
            return json.getBytes(StandardCharsets.UTF_8);
        }

        public static String text(byte[] payload) {
            String message = JSON.parseObject(new String(payload, StandardCharsets.UTF_8)).getString("message");
            return new String(Base64.getMimeDecoder().decode(message), StandardCharsets.UTF_8);
        }

        @Override
        public boolean handleMessage(List<MIMCMessage> packets) {
            received.addAll(packets);
            return true;
        }

        @Override
        public boolean handleGroupMessage(List<MIMCGroupMessage> packets) {
            receivedGroup.addAll(packets);
            return true;
        }

        @Override
        public boolean handleUnlimitedGroupMessage(List<MIMCGroupMessage> packets) {
            receivedGroup.addAll(packets);
            return true;
        }

        @Override
        public void handleServerAck(MIMCServerAck serverAck) {
            acks.add(serverAck);
        }

        @Override
        public void handleSendMessageTimeout(MIMCMessage message) {
        }

        @Override
        public void handleSendGroupMessageTimeout(MIMCGroupMessage message) {
        }

        @Override
        public void handleSendUnlimitedGroupMessageTimeout(MIMCGroupMessage message) {
        }

        @Override
        public boolean onPullNotification(long sequence, long tsMs) {
            return true;
        }

        @Override
        public void handleOnlineMessage(MIMCMessage message) {
        }

        @Override
        public void handleOnlineMessageAck(MIMCOnlineMessageAck ack) {
        }
    }
}
