package com.xiaomi.mimc;

import com.xiaomi.mimc.common.MIMCConstant;
import com.xiaomi.mimc.data.LaunchedResponse;
import com.xiaomi.mimc.data.RtsChannelType;
import com.xiaomi.mimc.data.RtsDataType;
import com.xiaomi.mimc.logger.MIMCLog;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the MIMC messaging service, which can't be had here. It carries messages between the
 * users logged in on this machine (in this process): what one sends, the others receive; messages for
 * an account that is offline wait until it logs in. Groups (topics) and their members are kept as the
 * app server sets them (the backend stand-in calls {@link #setTopicMembers} and {@link #removeTopic});
 * a receiver's blacklist refuses its blocked senders ({@link #setBlocked}). Calls ring the called
 * user's call handler and carry call data between the two sides.
 */
public final class MIMCService {
    private static final String TAG = "MIMCStandIn";
    private static final MIMCService INSTANCE = new MIMCService();

    /** A sent packet reaches the service after this delay, as over a network: the sender's call returns first. */
    private static final long LATENCY_MS = 20;
    private final ScheduledExecutorService network = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "mimc-standin");
        t.setDaemon(true);
        return t;
    });
    private final AtomicLong ids = new AtomicLong(System.currentTimeMillis());
    private final List<MIMCUser> online = new ArrayList<>();
    private final Map<String, List<Runnable>> waiting = new HashMap<>();
    private final Map<Long, Set<String>> topics = new HashMap<>();
    private final Map<String, Set<String>> blacklists = new HashMap<>();
    private final Map<Long, MIMCUser[]> calls = new HashMap<>();

    private MIMCService() {
    }

    public static MIMCService get() {
        return INSTANCE;
    }

    // ---- what the app server sets ----

    /** Sets the members (accounts) of a group topic. */
    public synchronized void setTopicMembers(long topicId, Collection<String> accounts) {
        topics.put(topicId, new HashSet<>(accounts));
    }

    public synchronized void removeTopic(long topicId) {
        topics.remove(topicId);
    }

    /** Puts blocked on (or takes it off) owner's blacklist: owner receives nothing from it then. */
    public synchronized void setBlocked(String owner, String blocked, boolean block) {
        Set<String> set = blacklists.get(owner);
        if (set == null) {
            set = new HashSet<>();
            blacklists.put(owner, set);
        }
        if (block) set.add(blocked);
        else set.remove(blocked);
    }

    /** What the app server hears of every message the service delivers (it keeps the history). */
    public interface Recorder {
        void message(String fromAccount, String toAccount, long topicId, byte[] payload, String bizType, long time);
    }

    private volatile Recorder recorder;

    public void setRecorder(Recorder recorder) {
        this.recorder = recorder;
    }

    /** A message the app server sends in a user's name (or a system account's): friend and group events. */
    public void serverSend(final String fromAccount, final String toAccount, final byte[] payload, final String bizType) {
        network.schedule(() -> {
            final MIMCMessage message = new MIMCMessage(fromAccount, toAccount, payload, bizType, System.currentTimeMillis());
            deliverTo(toAccount, null, user -> {
                if (user.messageHandler != null) user.messageHandler.handleMessage(Collections.singletonList(message));
            });
        }, LATENCY_MS, TimeUnit.MILLISECONDS);
    }

    /** A group message the app server sends to every member of the topic. */
    public void serverSendGroup(final String fromAccount, final long topicId, final byte[] payload, final String bizType) {
        network.schedule(() -> {
            Set<String> members;
            synchronized (this) {
                Set<String> set = topics.get(topicId);
                members = set == null ? Collections.emptySet() : new HashSet<>(set);
            }
            final MIMCGroupMessage message = new MIMCGroupMessage(fromAccount, topicId, payload, bizType, System.currentTimeMillis());
            for (String account : members) {
                deliverTo(account, null, user -> {
                    if (user.messageHandler != null) user.messageHandler.handleGroupMessage(Collections.singletonList(message));
                });
            }
        }, LATENCY_MS, TimeUnit.MILLISECONDS);
    }

    // ---- users ----

    void login(final MIMCUser user) {
        network.execute(() -> {
            String token = user.tokenFetcher == null ? null : user.tokenFetcher.fetchToken();
            if (!validToken(user, token)) {
                user.online = false;
                status(user, MIMCConstant.OnlineStatus.OFFLINE, "TOKEN_INVALID", "token fetch failed or does not fit the account");
                return;
            }
            user.token = token;
            List<Runnable> pending;
            synchronized (this) {
                if (!online.contains(user)) online.add(user);
                user.online = true;
                pending = waiting.remove(user.getAppAccount());
            }
            MIMCLog.i(TAG, "online: " + user.getAppAccount());
            status(user, MIMCConstant.OnlineStatus.ONLINE, null, null);
            if (pending != null) {
                for (Runnable r : pending) r.run();
            }
        });
    }

    private static boolean validToken(MIMCUser user, String token) {
        if (token == null || token.trim().isEmpty()) return false;
        try {
            JSONObject json = new JSONObject(token);
            String account = json.optString("appAccount", null);
            return account == null || account.equals(user.getAppAccount());
        } catch (Exception notJson) {
            return true;
        }
    }

    void logout(final MIMCUser user) {
        boolean was;
        synchronized (this) {
            was = online.remove(user);
            user.online = false;
        }
        if (was) {
            network.execute(() -> status(user, MIMCConstant.OnlineStatus.OFFLINE, "LOGOUT", "logged out"));
        }
    }

    private static void status(MIMCUser user, MIMCConstant.OnlineStatus status, String reason, String desc) {
        if (user.statusListener != null) user.statusListener.statusChange(status, reason, reason, desc);
    }

    /** Online users of the account, the sending user left out. */
    private synchronized List<MIMCUser> receivers(String account, MIMCUser sender) {
        List<MIMCUser> list = new ArrayList<>();
        for (MIMCUser u : online) {
            if (u != sender && u.getAppAccount().equals(account)) list.add(u);
        }
        return list;
    }

    /** Runs the delivery now for the online users of the account, or when it logs in. */
    private void deliverTo(String account, MIMCUser sender, Receiver receiver) {
        List<MIMCUser> users = receivers(account, sender);
        if (users.isEmpty()) {
            if (sender != null && account.equals(sender.getAppAccount())) return;
            synchronized (this) {
                List<Runnable> queue = waiting.get(account);
                if (queue == null) {
                    queue = new ArrayList<>();
                    waiting.put(account, queue);
                }
                queue.add(() -> {
                    for (MIMCUser u : receivers(account, sender)) receiver.receive(u);
                });
            }
        } else {
            for (MIMCUser u : users) receiver.receive(u);
        }
    }

    private interface Receiver {
        void receive(MIMCUser user);
    }

    private synchronized boolean blocked(String receiver, String sender) {
        Set<String> set = blacklists.get(receiver);
        return set != null && set.contains(sender);
    }

    // ---- messages ----

    String send(final MIMCUser from, final String toAccount, final byte[] payload, final String bizType) {
        final String packetId = String.valueOf(ids.incrementAndGet());
        network.schedule(() -> {
            if (blocked(toAccount, from.getAppAccount())) {
                ack(from, MIMCServerAck.CODE_BLACKLISTED, "blacklisted by the receiver");
                return;
            }
            final MIMCMessage message = new MIMCMessage(from.getAppAccount(), toAccount, payload, bizType, System.currentTimeMillis());
            Recorder r = recorder;
            if (r != null) r.message(from.getAppAccount(), toAccount, 0, payload, bizType, message.getTimestamp());
            deliverTo(toAccount, from, user -> {
                if (user.messageHandler != null) user.messageHandler.handleMessage(Collections.singletonList(message));
            });
            ack(from, MIMCServerAck.CODE_OK, "success");
        }, LATENCY_MS, TimeUnit.MILLISECONDS);
        return packetId;
    }

    String sendGroup(final MIMCUser from, final long topicId, final byte[] payload, final String bizType, final boolean unlimited) {
        final String packetId = String.valueOf(ids.incrementAndGet());
        network.schedule(() -> {
            Set<String> members;
            synchronized (this) {
                Set<String> set = topics.get(topicId);
                members = set == null || !set.contains(from.getAppAccount()) ? null : new HashSet<>(set);
            }
            if (members == null) {
                ack(from, MIMCServerAck.CODE_NOT_IN_TOPIC, "no such group or not a member");
                return;
            }
            final MIMCGroupMessage message = new MIMCGroupMessage(from.getAppAccount(), topicId, payload, bizType, System.currentTimeMillis());
            Recorder r = recorder;
            if (r != null) r.message(from.getAppAccount(), null, topicId, payload, bizType, message.getTimestamp());
            for (String account : members) {
                deliverTo(account, from, user -> {
                    if (user.messageHandler == null) return;
                    if (unlimited) user.messageHandler.handleUnlimitedGroupMessage(Collections.singletonList(message));
                    else user.messageHandler.handleGroupMessage(Collections.singletonList(message));
                });
            }
            ack(from, MIMCServerAck.CODE_OK, "success");
        }, LATENCY_MS, TimeUnit.MILLISECONDS);
        return packetId;
    }

    private static void ack(MIMCUser user, int code, String desc) {
        if (user.messageHandler != null) user.messageHandler.handleServerAck(new MIMCServerAck(code, desc));
    }

    // ---- calls ----

    long dial(final MIMCUser caller, final String toAccount, final byte[] content) {
        final long callId = ids.incrementAndGet();
        Thread ring = new Thread(() -> {
            List<MIMCUser> callees = receivers(toAccount, caller);
            MIMCUser callee = callees.isEmpty() ? null : callees.get(0);
            if (callee == null || callee.rtsCallHandler == null) {
                if (caller.rtsCallHandler != null) caller.rtsCallHandler.onAnswered(callId, false, "the called user is offline");
                return;
            }
            synchronized (this) {
                calls.put(callId, new MIMCUser[]{caller, callee});
            }
            LaunchedResponse response = callee.rtsCallHandler.onLaunched(caller.getAppAccount(), caller.getResource(), callId, content);
            boolean accepted = response != null && response.isAccepted();
            if (!accepted) {
                synchronized (this) {
                    calls.remove(callId);
                }
            }
            if (caller.rtsCallHandler != null) caller.rtsCallHandler.onAnswered(callId, accepted, response == null ? null : response.getDesc());
        }, "mimc-standin-call-" + callId);
        ring.setDaemon(true);
        ring.start();
        return callId;
    }

    private synchronized MIMCUser peer(MIMCUser user, long callId) {
        MIMCUser[] pair = calls.get(callId);
        if (pair == null) return null;
        return pair[0] == user ? pair[1] : pair[1] == user ? pair[0] : null;
    }

    void close(final MIMCUser user, final long callId) {
        final MIMCUser peer = peer(user, callId);
        synchronized (this) {
            calls.remove(callId);
        }
        if (peer != null && peer.rtsCallHandler != null) {
            network.execute(() -> peer.rtsCallHandler.onClosed(callId, "closed by the other side"));
        }
    }

    int sendData(final MIMCUser from, final long callId, final byte[] data, final RtsDataType type,
                 final RtsChannelType channel, final Object context) {
        final MIMCUser peer = peer(from, callId);
        if (peer == null) return -1;
        final int dataId = (int) (ids.incrementAndGet() & 0x7fffffff);
        network.execute(() -> {
            if (peer.rtsCallHandler != null) peer.rtsCallHandler.onData(callId, from.getAppAccount(), from.getResource(), data, type, channel);
            if (from.rtsCallHandler != null) from.rtsCallHandler.onSendDataSuccess(callId, dataId, context);
        });
        return dataId;
    }
}
