package com.xiaomi.mimc;

import com.xiaomi.mimc.data.RtsChannelType;
import com.xiaomi.mimc.data.RtsDataType;

/**
 * Stand-in for the MIMC SDK's user: logs in to the stand-in messaging service ({@link MIMCService})
 * and sends and receives through it. Callbacks come on the service's thread, as the SDK's do.
 */
public class MIMCUser {
    private final long appId;
    private final String appAccount;
    private final String resource;
    MIMCTokenFetcher tokenFetcher;
    MIMCMessageHandler messageHandler;
    MIMCOnlineStatusListener statusListener;
    MIMCRtsCallHandler rtsCallHandler;
    MIMCUnlimitedGroupHandler unlimitedGroupHandler;
    volatile boolean online;
    volatile String token;
    private boolean destroyed;

    private MIMCUser(long appId, String appAccount, String resource) {
        this.appId = appId;
        this.appAccount = appAccount;
        this.resource = resource;
    }

    /** The two paths are the SDK's cache folders; the stand-in keeps nothing on disk. */
    public static MIMCUser newInstance(long appId, String appAccount, String resource, String cachePath, String logPath) {
        return new MIMCUser(appId, appAccount, resource);
    }

    /** The token the fetcher gave at the last login. */
    public String getToken() {
        return token;
    }

    public String getAppAccount() {
        return appAccount;
    }

    String getResource() {
        return resource;
    }

    public void registerTokenFetcher(MIMCTokenFetcher fetcher) {
        this.tokenFetcher = fetcher;
    }

    public void registerMessageHandler(MIMCMessageHandler handler) {
        this.messageHandler = handler;
    }

    public void registerOnlineStatusListener(MIMCOnlineStatusListener listener) {
        this.statusListener = listener;
    }

    public void registerRtsCallHandler(MIMCRtsCallHandler handler) {
        this.rtsCallHandler = handler;
    }

    public void registerUnlimitedGroupHandler(MIMCUnlimitedGroupHandler handler) {
        this.unlimitedGroupHandler = handler;
    }

    /** Asks the token fetcher for a token and goes online; the status listener hears the outcome. */
    public void login() {
        if (!destroyed) {
            MIMCService.get().login(this);
        }
    }

    public void logout() {
        MIMCService.get().logout(this);
    }

    public void destroy() {
        logout();
        destroyed = true;
    }

    /** @return the packet id, or null while not online (nothing is sent then) */
    public String sendMessage(String toAccount, byte[] payload, String bizType) {
        return online ? MIMCService.get().send(this, toAccount, payload, bizType) : null;
    }

    public String sendGroupMessage(long topicId, byte[] payload, String bizType) {
        return online ? MIMCService.get().sendGroup(this, topicId, payload, bizType, false) : null;
    }

    public String sendUnlimitedGroupMessage(long topicId, byte[] payload, String bizType) {
        return online ? MIMCService.get().sendGroup(this, topicId, payload, bizType, true) : null;
    }

    /** @return the call id, or -1 while not online */
    public long dialCall(String toAccount, String toResource, byte[] appContent) {
        return online ? MIMCService.get().dial(this, toAccount, appContent) : -1;
    }

    public void closeCall(long callId) {
        MIMCService.get().close(this, callId);
    }

    /** @return the data id, or -1 when the call is not open */
    public int sendRtsData(long callId, byte[] data, RtsDataType dataType, int priority, boolean canBeDropped,
                           int resendCount, RtsChannelType channelType, Object context) {
        return MIMCService.get().sendData(this, callId, data, dataType, channelType, context);
    }
}
