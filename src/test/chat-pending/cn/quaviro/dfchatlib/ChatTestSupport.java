package cn.quaviro.dfchatlib;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import cn.quaviro.dfchatlib.app.DfChatLibApp;
import cn.quaviro.dfchatlib.mimc.MiMCManager;
import cn.quaviro.dfchatlib.sp.SpChat;
import cn.quaviro.dfchatlib.ui.presenter.DfChatPresenter;
import cn.quaviro.dfchatlib.ui.view.IDfChatView;
import cn.quaviro.dfchatlib.widget.LoadingHeadView;
import cn.quaviro.netlibrary.http.bean.IMLogin;
import cn.quaviro.netlibrary.http.bean.obtain.kf.ReceptionObtain;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;

import com.alibaba.fastjson.JSON;
import com.orhanobut.hawk.Hawk;
import com.xiaomi.mimc.MIMCGroupMessage;
import com.xiaomi.mimc.MIMCMessage;
import com.xiaomi.mimc.MIMCMessageHandler;
import com.xiaomi.mimc.MIMCOnlineMessageAck;
import com.xiaomi.mimc.MIMCServerAck;
import com.xiaomi.mimc.MIMCUser;

import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import standin.backend.BackendServer;

/**
 * Starts the chat library as the app does (backend stand-in, preferences, network, database), signs
 * the device's user in through DfChatPresenter, and gives tests a second person on another device.
 */
public final class ChatTestSupport {
    /** The presenter holds its view weakly; this keeps the test's view alive. */
    private static IDfChatView chatView;

    private ChatTestSupport() {
    }

    /** Prepares the library for a user with a new login token; returns the token. */
    public static String start() {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer.start();
        Hawk.init(app).build();
        com.gt.baselib.app.BaseLibApp.getInstance().init(app);
        String token = "token-" + UUID.randomUUID();
        Hawk.put("token", token);
        DfChatHttpCall.setApiServiceEmpty();
        DfChatLibApp.getInstance().initNetParam(app, "dfchat", 0, System.getProperty(BackendServer.URL_PROPERTY));
        return token;
    }

    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** Signs the device's user in to the IM server and the messaging service; returns its IM account. */
    public static String signIn() throws InterruptedException {
        DfChatPresenter presenter = new DfChatPresenter(RuntimeEnvironment.getApplication());
        final LoadingHeadView loadView = new LoadingHeadView(RuntimeEnvironment.getApplication());
        chatView = new IDfChatView() {
            @Override
            public void loginState(boolean loginState, boolean isAll) {
            }

            @Override
            public LoadingHeadView getLoadView() {
                return loadView;
            }

            @Override
            public void onReceptionData(ReceptionObtain data) {
            }

            @Override
            public void setChatPermission(boolean allPermission) {
            }

            @Override
            public void setReceptionState(boolean online) {
            }

            @Override
            public void showLoading(String text) {
            }

            @Override
            public void dismissLoading() {
            }
        };
        presenter.attachView(chatView);
        String account = DfChatHttpCall.getIMApiService().login(SpChat.getToken(), "this-device").blockingFirst()
                .getData().getMimcLoginVO().getAppAccount();
        presenter.dfLogin();
        waitUntil(() -> account.equals(MiMCManager.getInstance().getAccount()) && account.equals(SpChat.getImAppAccount())
                && MiMCManager.getInstance().getMIMCUser().getToken() != null && MiMCManager.getInstance().isOnline());
        return account;
    }

    /** Another person, signed in on another device. */
    public static final class Person implements MIMCMessageHandler {
        public final String token = "token-" + UUID.randomUUID();
        public final String account;
        public final MIMCUser user;
        public final List<MIMCMessage> received = new CopyOnWriteArrayList<>();
        public final List<MIMCGroupMessage> receivedGroup = new CopyOnWriteArrayList<>();
        public final List<MIMCServerAck> acks = new CopyOnWriteArrayList<>();

        public Person() throws InterruptedException {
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

        public static byte[] payload(String bizType, String text) {
            String json = "{\"version\":0,\"msgId\":\"" + UUID.randomUUID() + "\",\"timestamp\":" + System.currentTimeMillis()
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
