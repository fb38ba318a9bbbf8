package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.xiaomi.mimc.MIMCService;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Backend stand-in endpoints for the chat library's IM server (NetLibApplication.IM_BASE_URL,
 * DfChatApiService): IM users by login token, friends and friend requests, blacklists and remarks,
 * groups with members, admins, announcements and join requests, favourites, profile data and the
 * message history the messaging stand-in ({@link MIMCService}) reports. Friend and group events
 * reach the clients as MIMC messages, as the real server sends them. Paths with an account or room
 * number in them are registered for each user and room as they come to exist.
 */
public final class ChatApi {
    static final int CODE_FAIL = 1001;
    static final String MIMC_APP_ID = "2882303761517";
    private static BackendServer server;
    private static long nextAccount = 10000000000L;
    private static long nextId = 1;

    static final class User {
        final String token;
        final String account;
        volatile String nickName;
        volatile String headUrl = "";
        volatile String phone = "";
        volatile int sex;
        final Map<String, String> inside = new ConcurrentHashMap<>();
        /** The profile shown to customers (externalNickName, externalPhone, modifyShopAddress). */
        final Map<String, String> external = new ConcurrentHashMap<>();
        /** 1: a customer-service agent; receptionStatus 1: receiving customers. */
        volatile int keFu;
        volatile int receptionStatus;
        /** Messages received since the user last signed in (the unread total of the identity). */
        volatile int unread;
        /** Per conversation (a person's account, "room" + roomNo for a group): chat messages delivered since its last read report. */
        final Map<String, Integer> unreadIn = new ConcurrentHashMap<>();
        volatile Owner owner;
        /** Friends: account -> remark name. */
        final Map<String, String> friends = new ConcurrentHashMap<>();
        final Set<String> blacklist = ConcurrentHashMap.newKeySet();
        final Map<String, Integer> offlineNotice = new ConcurrentHashMap<>();
        final List<Map<String, Object>> collections = Collections.synchronizedList(new ArrayList<>());

        User(String token, String account) {
            this.token = token;
            this.account = account;
            this.nickName = "用户" + account.substring(account.length() - 4);
            this.owner = new Owner();
            owner.accounts.add(account);
        }
    }

    /** The IM accounts of one person (identities in several businesses) and the one that receives the others' messages. */
    static final class Owner {
        final Set<String> accounts = ConcurrentHashMap.newKeySet();
        volatile String common = "";
    }

    /** A customer of the shops' customer service: waiting in the queue, received by an agent, or passed on to another. */
    static final class Fans {
        final long id;
        final String account;
        final long createTime = System.currentTimeMillis();
        volatile String agent = "";
        volatile String passOnTo = "";

        Fans(long id, String account) {
            this.id = id;
            this.account = account;
        }
    }

    static final class FriendRequest {
        final long id;
        final String from;
        final String to;
        final String msg;
        final int source;
        final String remark;
        volatile int accepted;

        FriendRequest(long id, String from, String to, String msg, int source, String remark) {
            this.id = id;
            this.from = from;
            this.to = to;
            this.msg = msg;
            this.source = source;
            this.remark = remark;
        }
    }

    static final class Member {
        final String account;
        volatile int admin;
        volatile int forbidden;

        Member(String account, int admin) {
            this.account = account;
            this.admin = admin;
        }
    }

    static final class Room {
        final long roomNo;
        final String topicId;
        volatile String name;
        volatile int category;
        volatile int allowJoin = 1;
        volatile int allowSearch = 1;
        volatile int forbidden;
        final Map<String, Member> members = Collections.synchronizedMap(new LinkedHashMap<>());
        final List<Map<String, Object>> bulletins = Collections.synchronizedList(new ArrayList<>());
        final List<Map<String, Object>> applies = Collections.synchronizedList(new ArrayList<>());

        Room(long roomNo, String name) {
            this.roomNo = roomNo;
            this.topicId = String.valueOf(roomNo * 10 + 7);
            this.name = name;
        }

        String owner() {
            synchronized (members) {
                for (Member m : members.values()) if (m.admin == 2) return m.account;
            }
            return null;
        }
    }

    /** A message the messaging service delivered. */
    static final class Message {
        final String from;
        final String to;
        final long topicId;
        final String bizType;
        final JsonObject payload;
        final long time;

        Message(String from, String to, long topicId, String bizType, JsonObject payload, long time) {
            this.from = from;
            this.to = to;
            this.topicId = topicId;
            this.bizType = bizType;
            this.payload = payload;
            this.time = time;
        }

        /** The whole message as the clients send it, Base64 encoded (how the server's records carry it). */
        String payload() {
            return Base64.getEncoder().encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8));
        }

        String text() {
            JsonElement m = payload.get("message");
            return m == null || m.isJsonNull() ? "" : m.getAsString();
        }
    }

    private static final Map<String, User> BY_TOKEN = new ConcurrentHashMap<>();
    private static final Map<String, User> BY_ACCOUNT = new ConcurrentHashMap<>();
    private static final List<FriendRequest> REQUESTS = Collections.synchronizedList(new ArrayList<>());
    private static final Map<Long, Room> ROOMS = new ConcurrentHashMap<>();
    private static final List<Message> HISTORY = Collections.synchronizedList(new ArrayList<>());
    private static final List<Fans> FANS = Collections.synchronizedList(new ArrayList<>());
    /** The chat menus a business opened, by "busId:erpModel" (a "work-order" menu opens work orders). */
    private static final Map<String, List<Map<String, Object>>> BUS_MENUS = new ConcurrentHashMap<>();
    /** The projects (business systems) whose industry accounts wrote to a user, by the user's account. */
    private static final Map<String, Set<Integer>> INDUSTRIES = new ConcurrentHashMap<>();
    /** The names of the projects that send industry messages, by project tag. */
    private static final Map<Integer, String> PROJECTS = Map.of(9, "智慧餐饮", 25, "应用消息");
    /** The chat messages a common account receives for the person's other accounts. */
    private static final Set<String> FORWARDED = Set.of("TEXT", "IMG", "GIF", "VOICE", "VIDEO", "FILE", "MAP", "EMOTICON");
    /** The chat messages a conversation counts unread until the receiver reports it read (the clients' base types). */
    private static final Set<String> COUNTED = Set.of("TEXT", "ROOM_AT", "ROOM_AT_NEW", "IMG", "GIF", "EMOTICON", "VOICE", "VIDEO", "FILE", "MAP", "PRODUCT");

    private ChatApi() {
    }

    static void register(BackendServer s) {
        server = s;
        MIMCService.get().setRecorder(ChatApi::record);
        s.register("app/login", r -> {
            User u = user(r);
            u.unread = 0;
            return login(u);
        });
        s.register("app/enterprise/contacts", r -> contacts(user(r)));
        s.register("app/contacts/friends", r -> friends(user(r)));
        s.register("app/contacts/customers", r -> customers(user(r)));
        s.register("app/contacts/rooms", r -> rooms(user(r)));
        s.register("app/contacts/busOrganization", r -> organization());
        s.register("app/enterprise/pull-blacks", r -> blacklist(user(r)));
        s.register("app/push/erp-list", r -> industries(user(r)));
        s.register("app/user/v2/bus-menus", r -> new ArrayList<>(BUS_MENUS.getOrDefault(
                CoreApi.accountOf(r.param("busId")).mainBusId + ":" + r.param("erpModel"), List.of())));
        s.register("app/search/user/{accountOrPhone}", r -> searchUsers(r.pathParams.get("accountOrPhone")));
        s.register("app/search/room/{roomNo}", r -> {
            Room room = ROOMS.get(Long.parseLong(r.pathParams.get("roomNo")));
            return room == null ? List.of() : List.of(searchRoom(room));
        });
        s.register("app/enterprise/contacts/{account}/{remarkName}", ChatApi::remark);
        s.register("app/add-friend-request", ChatApi::addFriend);
        s.register("app/add-friends", r -> friendRequests(user(r)));
        s.register("app/add-friend-response", ChatApi::addFriendResponse);
        s.register("app/offline-notice", r -> {
            user(r).offlineNotice.put(r.param("contactsAccount"), Integer.parseInt(r.param("offlineNotice")));
            return null;
        });
        s.register("app/room/offline-notice", r -> {
            user(r).offlineNotice.put("room" + r.param("roomNo"), Integer.parseInt(r.param("offlineNotice")));
            return null;
        });
        s.register("app/create-room", ChatApi::createRoom);
        s.register("app/update-room", ChatApi::updateRoom);
        s.register("app/page/bulletin", r -> page(room(r.param("roomNo")).bulletins));
        s.register("app/del/bulletin/{id}", r -> deleteBulletin(user(r), r.pathParams.get("id")));
        s.register("app/change-room-admin", ChatApi::changeAdmin);
        s.register("app/change-room-owner", ChatApi::changeOwner);
        s.register("app/change-room-allow-join", r -> {
            room(r.param("roomNo")).allowJoin = Integer.parseInt(r.param("allowJoin"));
            return null;
        });
        s.register("app/change-room-allow-search", r -> {
            room(r.param("roomNo")).allowSearch = Integer.parseInt(r.param("allowSearch"));
            return null;
        });
        s.register("app/room/edit-category", r -> {
            room(r.param("roomNo")).category = Integer.parseInt(r.param("category"));
            return null;
        });
        s.register("app/forbidden-room", ChatApi::forbidden);
        s.register("app/apply-room", r -> applies(user(r)));
        s.register("app/accepted-apply-room", ChatApi::acceptApply);
        s.register("app/search/room-msg-read", ChatApi::roomMsgRead);
        s.register("app/search/msg", r -> searchMessages(user(r), r.param("toAccount"), 0, r.param("key")));
        s.register("app/search/room-msg", r -> searchMessages(user(r), null, Long.parseLong(room(r.param("roomNo")).topicId), r.param("key")));
        s.register("app/search/shop/msg", r -> shopMessages(r.param("customerAccount"), Integer.parseInt(r.param("pageIndex")), Integer.parseInt(r.param("pageSize"))));
        s.register("app/collection/save", ChatApi::collectionSave);
        s.register("app/collection/page", r -> collections(user(r), r.param("type")));
        s.register("app/collection/label", r -> {
            Map<String, Object> item = collection(user(r), r.param("id"));
            item.put("label", r.param("label"));
            return null;
        });
        s.register("app/inside/save", r -> {
            User u = user(r);
            for (Map.Entry<String, JsonElement> e : r.json().entrySet()) {
                if (!e.getValue().isJsonNull()) u.inside.put(e.getKey(), e.getValue().getAsString());
            }
            if (u.inside.containsKey("nickName")) u.nickName = u.inside.get("nickName");
            if (u.inside.containsKey("phone") && !u.inside.get("phone").isEmpty()) u.phone = u.inside.get("phone");
            return null;
        });
        s.register("app/external/save", r -> {
            User u = user(r);
            for (Map.Entry<String, JsonElement> e : r.json().entrySet()) {
                if (!e.getValue().isJsonNull()) u.external.put(e.getKey(), e.getValue().getAsString());
            }
            return null;
        });
        s.register("app/message-forwarding", r -> forwarding(user(r)));
        s.register("app/message-forwarding/save", r -> {
            User u = user(r);
            String account = r.param("account");
            if (account != null && !account.isEmpty() && !u.owner.accounts.contains(account)) {
                throw new BackendServer.ApiError(CODE_FAIL, "不是本人的账号");
            }
            u.owner.common = account == null ? "" : account;
            return null;
        });
        s.register("app/conversation/conversation-accounts", r -> identities(user(r)));
        // the moments H5 (repoUrl): one page, routed by its hash; the feed opens authors through the app's bridge, the
        // post form hands back to the app, which reloads the feed
        s.registerRaw("h5/repo/", r -> new BackendServer.Response(200, "text/html;charset=utf-8",
                "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>朋友圈</title></head><body><div id=\"page\"></div><script>"
                        + "var app=window.dfAndroidApp,token=app.getToken(),page=document.getElementById('page');"
                        + "function handleRefresh(){location.reload();}"
                        + "if(/add-/.test(location.hash)){page.innerHTML='<textarea id=\"t\"></textarea><button id=\"b\">发表</button>';"
                        + "document.getElementById('b').onclick=function(){app.showLoadingView('');app.closeLoadingView();app.setRefreshMode(1);};}"
                        + "else{var m=/account=(\\d+)/.exec(location.hash);page.innerHTML='<a id=\"p\">'+(m?m[1]:'')+'</a>';"
                        + "document.getElementById('p').onclick=function(){if(m)app.goToPersonDetail(m[1]);};}"
                        + "app.finishLoad();</script></body></html>"));
        KeFu.register(s);
    }

    // ------------------------------------------------------------------ users

    /** The IM user of the request's token; a token seen for the first time gets a new IM account. */
    static synchronized User user(BackendServer.Request r) throws BackendServer.ApiError {
        String token = r.header("authorization");
        if (token == null) token = r.header("logintoken");
        if (token == null) token = r.param("token");
        if (token == null || token.isEmpty()) throw new BackendServer.ApiError(CODE_FAIL, "未登录");
        User user = BY_TOKEN.get(token);
        if (user == null) {
            user = new User(token, String.valueOf(++nextAccount));
            BY_TOKEN.put(token, user);
            BY_ACCOUNT.put(user.account, user);
            registerUserPaths(user);
        }
        return user;
    }

    private static User byAccount(String account) throws BackendServer.ApiError {
        User user = account == null ? null : BY_ACCOUNT.get(account);
        if (user == null) throw new BackendServer.ApiError(CODE_FAIL, "用户不存在");
        return user;
    }

    private static void registerUserPaths(final User u) {
        server.register("app/enterprise/contacts/friend/" + u.account, r -> friendInfo(user(r), u));
        server.register("app/del-friend/" + u.account, r -> deleteFriend(user(r), u));
        server.register("app/blacklist/" + u.account, r -> blacklist(user(r), u, true));
        server.register("app/del-blacklist/" + u.account, r -> blacklist(user(r), u, false));
        server.register("app/inside/" + u.account, r -> inside(u));
        server.register("app/external/" + u.account, r -> external(u));
        server.register("app/conversation/conversation/" + u.account, r -> conversations(u));
    }

    private static Object login(User u) {
        Map<String, Object> busUser = new LinkedHashMap<>();
        busUser.put("name", u.nickName);
        busUser.put("realName", u.nickName);
        busUser.put("headUrl", u.headUrl);
        busUser.put("industryId", 0);
        Map<String, Object> mimc = new LinkedHashMap<>();
        mimc.put("appId", MIMC_APP_ID);
        mimc.put("appAccount", u.account);
        Map<String, Object> login = new LinkedHashMap<>();
        login.put("auth", 1);
        login.put("keFu", u.keFu);
        login.put("receptionStatus", u.receptionStatus);
        login.put("repoUrl", server.url() + "h5/repo/");
        login.put("workUrl", server.url() + "h5/work/");
        login.put("busUser", busUser);
        login.put("mimcLoginVO", mimc);
        return login;
    }

    private static Map<String, Object> person(User u, String remark) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("account", u.account);
        p.put("nickName", u.nickName);
        p.put("remarkName", remark);
        p.put("headUrl", u.headUrl);
        p.put("phone", u.phone);
        p.put("sex", u.sex);
        p.put("relation", 1);
        p.put("defaultHeader", u.headUrl.isEmpty());
        return p;
    }

    /** The users whose account or phone is the searched text (none for an unknown one). */
    private static List<Object> searchUsers(String accountOrPhone) {
        List<Object> list = new ArrayList<>();
        for (User u : BY_ACCOUNT.values()) {
            if (u.account.equals(accountOrPhone) || u.phone.equals(accountOrPhone)) list.add(searchUser(u));
        }
        return list;
    }

    /** Sets the remark name of a friend (POST; the friend's page reads it back). */
    private static Object remark(BackendServer.Request r) throws BackendServer.ApiError {
        if (!"POST".equals(r.method)) throw new BackendServer.ApiError(CODE_FAIL, "no endpoint " + r.path);
        User me = user(r);
        String account = r.pathParams.get("account");
        if (!me.friends.containsKey(account)) throw new BackendServer.ApiError(CODE_FAIL, "不是好友");
        me.friends.put(account, r.pathParams.get("remarkName"));
        return null;
    }

    /** The customers the user received at the shops' customer service. */
    private static List<Object> customers(User u) {
        List<Object> list = new ArrayList<>();
        for (Fans f : KeFu.select(f -> f.agent.equals(u.account))) {
            User c = BY_ACCOUNT.get(f.account);
            if (c == null) continue;
            Map<String, Object> m = person(c, u.friends.get(c.account));
            m.put("remarksName", u.friends.getOrDefault(c.account, ""));
            m.put("relation", 3);
            m.put("lineUpId", f.id);
            list.add(m);
        }
        return list;
    }

    private static Object searchUser(User u) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("account", u.account);
        p.put("nickName", u.nickName);
        p.put("headUrl", u.headUrl);
        p.put("phone", u.phone);
        p.put("sex", u.sex);
        return p;
    }

    /** The profile colleagues see; the phone is the inside phone once one is saved. */
    private static Object inside(User u) {
        Map<String, Object> p = new LinkedHashMap<>(u.inside);
        p.put("nickName", u.nickName);
        p.put("phone", u.inside.getOrDefault("insidePhone", u.phone));
        p.put("sex", u.sex);
        p.put("modifyNickName", 0);
        p.put("phoneModify", 1);
        return p;
    }

    /** The profile customers see: the external nickname, phone and shop address, each editable. */
    private static Object external(User u) {
        Map<String, Object> p = new LinkedHashMap<>(u.inside);
        p.put("nickName", u.external.getOrDefault("externalNickName", u.nickName));
        p.put("phone", u.external.getOrDefault("externalPhone", u.phone));
        p.put("sex", u.sex);
        p.put("shopAddress", u.external.getOrDefault("modifyShopAddress", ""));
        p.put("modifyNickName", 1);
        p.put("modifyPhone", 1);
        p.put("modifyShopAddress", 1);
        return p;
    }

    // ------------------------------------------------------------------ contacts

    private static List<Object> friends(User u) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, String> e : u.friends.entrySet()) {
            User f = BY_ACCOUNT.get(e.getKey());
            if (f == null) continue;
            Map<String, Object> p = person(f, e.getValue());
            p.put("pulledBlack", u.blacklist.contains(f.account) ? 1 : 0);
            list.add(p);
        }
        return list;
    }

    private static Map<String, Object> roomBean(Room room, User u) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("topicId", room.topicId);
        r.put("roomNo", room.roomNo);
        r.put("roomName", room.name);
        r.put("roomHeadUrl", heads(room));
        r.put("memberCount", room.members.size());
        r.put("ownerAccount", room.owner());
        Member me = room.members.get(u.account);
        r.put("admin", me == null ? 0 : me.admin);
        r.put("offlineNotice", u.offlineNotice.getOrDefault("room" + room.roomNo, 1));
        return r;
    }

    private static List<Object> heads(Room room) {
        List<Object> heads = new ArrayList<>();
        synchronized (room.members) {
            for (Member m : room.members.values()) {
                User u = BY_ACCOUNT.get(m.account);
                if (u == null || heads.size() == 9) continue;
                Map<String, Object> h = new LinkedHashMap<>();
                h.put("defaultHeader", u.headUrl.isEmpty());
                h.put("name", u.nickName);
                h.put("headUrl", u.headUrl);
                heads.add(h);
            }
        }
        return heads;
    }

    private static List<Object> rooms(User u) {
        List<Object> list = new ArrayList<>();
        for (Room room : ROOMS.values()) {
            if (room.members.containsKey(u.account)) list.add(roomBean(room, u));
        }
        return list;
    }

    private static Object organization() {
        Map<String, Object> org = new LinkedHashMap<>();
        org.put("id", 0);
        org.put("pid", 0);
        org.put("name", "通讯录");
        org.put("contacts", new ArrayList<>());
        org.put("organizations", new ArrayList<>());
        return org;
    }

    private static Object contacts(User u) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("busOrganization", organization());
        c.put("customers", customers(u));
        c.put("friends", friends(u));
        c.put("rooms", rooms(u));
        return c;
    }

    private static List<Object> blacklist(User u) {
        List<Object> list = new ArrayList<>();
        for (String account : u.blacklist) {
            User b = BY_ACCOUNT.get(account);
            if (b != null) list.add(person(b, u.friends.get(account)));
        }
        return list;
    }

    private static Object friendInfo(User me, User other) {
        Map<String, Object> p = person(other, me.friends.get(other.account));
        p.put("status", me.friends.containsKey(other.account) ? 1 : 0);
        p.putAll(other.inside);
        return p;
    }

    private static Object blacklist(User me, User other, boolean block) {
        if (block) me.blacklist.add(other.account);
        else me.blacklist.remove(other.account);
        MIMCService.get().setBlocked(me.account, other.account, block);
        push(me.account, other.account, block ? "PULL_BLACK_FRIEND" : "CANCEL_PULL_BLACK_FRIEND", "");
        return null;
    }

    private static Object deleteFriend(User me, User other) throws BackendServer.ApiError {
        if (me.friends.remove(other.account) == null) throw new BackendServer.ApiError(CODE_FAIL, "不是好友");
        other.friends.remove(me.account);
        push(me.account, other.account, "DEL_FRIEND", "");
        return null;
    }

    // ------------------------------------------------------------------ friend requests

    private static Object addFriend(BackendServer.Request r) throws BackendServer.ApiError {
        User me = user(r);
        User to = byAccount(r.param("addResponser"));
        if (to == me) throw new BackendServer.ApiError(CODE_FAIL, "不能添加自己为好友");
        if (me.friends.containsKey(to.account)) throw new BackendServer.ApiError(CODE_FAIL, "你们已经是好友了");
        String source = r.param("source");
        FriendRequest request;
        synchronized (ChatApi.class) {
            request = new FriendRequest(nextId++, me.account, to.account, r.param("requestMsg"),
                    source == null ? 0 : Integer.parseInt(source), r.param("responseRemarkName"));
        }
        REQUESTS.add(request);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("requestPerson", person(me, null));
        body.put("requestMsg", request.msg);
        push(me.account, to.account, "ADD_FRIEND_REQUEST", BackendServer.GSON.toJson(body));
        return null;
    }

    private static Object friendRequests(User me) {
        List<Object> records = new ArrayList<>();
        synchronized (REQUESTS) {
            for (int i = REQUESTS.size() - 1; i >= 0; i--) {
                FriendRequest q = REQUESTS.get(i);
                if (!q.to.equals(me.account)) continue;
                User from = BY_ACCOUNT.get(q.from);
                Map<String, Object> rec = new LinkedHashMap<>();
                rec.put("id", q.id);
                rec.put("addRequester", q.from);
                rec.put("requestNickName", from == null ? q.from : from.nickName);
                rec.put("requestHeaderUrl", from == null ? "" : from.headUrl);
                rec.put("source", q.source);
                rec.put("accepted", q.accepted);
                rec.put("friendRequestMsgs", Collections.singletonList(Collections.singletonMap("msg", q.msg)));
                records.add(rec);
            }
        }
        return Collections.singletonMap("records", records);
    }

    private static Object addFriendResponse(BackendServer.Request r) throws BackendServer.ApiError {
        User me = user(r);
        long id = Long.parseLong(r.param("addFriendRequestMsgId"));
        FriendRequest request = null;
        synchronized (REQUESTS) {
            for (FriendRequest q : REQUESTS) if (q.id == id && q.to.equals(me.account)) request = q;
        }
        if (request == null) throw new BackendServer.ApiError(CODE_FAIL, "好友申请不存在");
        if (request.accepted != 0) throw new BackendServer.ApiError(CODE_FAIL, "该申请已处理");
        int accepted = Integer.parseInt(r.param("accepted"));
        request.accepted = accepted;
        if (accepted == 1) {
            User from = byAccount(request.from);
            String requestRemark = r.param("requestRemarkName");
            me.friends.put(from.account, requestRemark == null ? "" : requestRemark);
            from.friends.put(me.account, request.remark == null ? "" : request.remark);
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("requestPerson", person(from, requestRemark));
            body.put("responsePerson", person(me, request.remark));
            body.put("requestRemarkName", request.remark);
            body.put("responseHeaderUrl", me.headUrl);
            body.put("responseNickName", me.nickName);
            push(me.account, from.account, "ADD_FRIEND_RESPONSE", BackendServer.GSON.toJson(body));
        }
        return null;
    }

    // ------------------------------------------------------------------ rooms

    private static Room room(String roomNo) throws BackendServer.ApiError {
        Room room = roomNo == null ? null : ROOMS.get(Long.parseLong(roomNo));
        if (room == null) throw new BackendServer.ApiError(CODE_FAIL, "群不存在");
        return room;
    }

    /** Tells the messaging service who is in the group, and opens the exit path of each member. */
    private static void syncTopic(Room room) {
        List<String> accounts = new ArrayList<>(room.members.keySet());
        MIMCService.get().setTopicMembers(Long.parseLong(room.topicId), accounts);
        for (String account : accounts) registerExitPath(room, account);
    }

    private static List<Object> memberBeans(Room room) {
        List<Object> list = new ArrayList<>();
        synchronized (room.members) {
            long id = 1;
            for (Member m : room.members.values()) {
                User u = BY_ACCOUNT.get(m.account);
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("id", room.roomNo * 1000 + id++);
                b.put("account", Long.parseLong(m.account));
                b.put("name", u == null ? m.account : u.nickName);
                b.put("nickName", u == null ? m.account : u.nickName);
                b.put("headUrl", u == null ? "" : u.headUrl);
                b.put("admin", m.admin);
                b.put("forbidden", m.forbidden);
                b.put("delete", 0);
                b.put("defaultHeadUrl", u == null || u.headUrl.isEmpty());
                b.put("roomNo", room.roomNo);
                b.put("topicId", room.topicId);
                list.add(b);
            }
        }
        return list;
    }

    private static Object createRoom(BackendServer.Request r) throws BackendServer.ApiError {
        User me = user(r);
        Room room;
        synchronized (ChatApi.class) {
            room = new Room(100000 + nextId++, r.param("roomName"));
        }
        room.members.put(me.account, new Member(me.account, 2));
        JsonElement accounts = r.json().get("accounts");
        if (accounts != null && accounts.isJsonArray()) {
            for (JsonElement a : accounts.getAsJsonArray()) {
                User u = byAccount(a.getAsString());
                room.members.putIfAbsent(u.account, new Member(u.account, 0));
            }
        }
        String category = r.param("category");
        room.category = category == null ? 0 : Integer.parseInt(category);
        if (room.name == null || room.name.isEmpty()) {
            StringBuilder name = new StringBuilder();
            for (String a : room.members.keySet()) {
                if (name.length() > 0) name.append('、');
                name.append(BY_ACCOUNT.get(a).nickName);
            }
            room.name = name.toString();
        }
        ROOMS.put(room.roomNo, room);
        registerRoomPaths(room);
        syncTopic(room);
        pushGroup(room, me.account, "ROOM_MEMBER_ADD", BackendServer.GSON.toJson(memberBeans(room)));
        Map<String, Object> create = new LinkedHashMap<>();
        create.put("ownerAccount", Long.parseLong(me.account));
        create.put("tips", me.nickName + "创建了群聊");
        create.put("roomHeadUrl", heads(room));
        create.put("roomName", room.name);
        create.put("roomNo", room.roomNo);
        create.put("topicId", room.topicId);
        pushGroup(room, me.account, "ROOM_CREATE", BackendServer.GSON.toJson(create));
        Map<String, Object> result = roomBean(room, me);
        result.put("admin", "2");
        return result;
    }

    private static void registerRoomPaths(final Room room) {
        String no = String.valueOf(room.roomNo);
        server.register("app/room/" + no, r -> roomInfo(room, user(r)));
        server.register("app/add-room/" + no, r -> addMembers(room, user(r), JsonParser.parseString(r.body).getAsJsonArray()));
        server.register("app/kick-room/" + no, r -> kick(room, user(r), JsonParser.parseString(r.body).getAsJsonArray()));
        server.register("app/del-room/" + no, r -> deleteRoom(room, user(r)));
        server.register("app/apply-add-room/" + no, r -> apply(room, user(r), r.param("msg")));
    }

    private static void registerExitPath(final Room room, final String account) {
        server.register("app/remove-room/" + room.roomNo + "/" + account, r -> {
            User me = user(r);
            if (room.members.remove(account) == null) throw new BackendServer.ApiError(CODE_FAIL, "不在群内");
            syncTopic(room);
            removed(room, me, account);
            return null;
        });
    }

    private static Object roomInfo(Room room, User me) throws BackendServer.ApiError {
        Member self = room.members.get(me.account);
        if (self == null) throw new BackendServer.ApiError(CODE_FAIL, "你已不在该群");
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("type", 0);
        info.put("category", room.category);
        info.put("allowSearch", room.allowSearch);
        info.put("allowJoin", room.allowJoin);
        info.put("offlineNotice", me.offlineNotice.getOrDefault("room" + room.roomNo, 1));
        info.put("forbidden", room.forbidden);
        info.put("selfForbidden", self.forbidden);
        info.put("roomMembers", memberBeans(room));
        return info;
    }

    /** A room as a search finds it; the app lists only rooms that allow being searched. */
    private static Object searchRoom(Room room) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("topicId", room.topicId);
        r.put("roomNo", room.roomNo);
        r.put("roomName", room.name);
        r.put("roomHeadUrl", heads(room));
        r.put("ownerAccount", Long.parseLong(room.owner()));
        r.put("category", room.category);
        r.put("allowSearch", room.allowSearch);
        r.put("allowJoin", room.allowJoin);
        return r;
    }

    private static Object addMembers(Room room, User me, JsonArray list) throws BackendServer.ApiError {
        if (!room.members.containsKey(me.account)) throw new BackendServer.ApiError(CODE_FAIL, "你已不在该群");
        List<Object> joins = new ArrayList<>();
        for (JsonElement e : list) {
            String account = e.isJsonObject() ? e.getAsJsonObject().get("account").getAsString() : e.getAsString();
            User u = byAccount(account);
            if (room.members.putIfAbsent(u.account, new Member(u.account, 0)) == null) {
                Map<String, Object> j = new LinkedHashMap<>();
                j.put("account", Long.parseLong(u.account));
                j.put("name", u.nickName);
                j.put("inviteAccount", Long.parseLong(me.account));
                joins.add(j);
            }
        }
        joined(room, me, joins);
        return null;
    }

    private static void joined(Room room, User by, List<Object> joins) {
        if (joins.isEmpty()) return;
        syncTopic(room);
        Map<String, Object> join = new LinkedHashMap<>();
        join.put("roomNo", room.roomNo);
        join.put("topicId", room.topicId);
        join.put("roomName", room.name);
        join.put("roomHeadUrl", heads(room));
        join.put("tips", by.nickName + "邀请新成员加入了群聊");
        join.put("roomJoins", joins);
        pushGroup(room, by.account, "ROOM_MEMBER_ADD", BackendServer.GSON.toJson(memberBeans(room)));
        pushGroup(room, by.account, "ROOM_JOIN", BackendServer.GSON.toJson(join));
    }

    private static Object kick(Room room, User me, JsonArray accounts) throws BackendServer.ApiError {
        Member self = room.members.get(me.account);
        if (self == null || self.admin == 0) throw new BackendServer.ApiError(CODE_FAIL, "没有权限");
        for (JsonElement e : accounts) {
            String account = e.getAsString();
            if (room.members.remove(account) != null) {
                removed(room, me, account);
            }
        }
        syncTopic(room);
        return null;
    }

    private static void removed(Room room, User by, String account) {
        Map<String, Object> remove = new LinkedHashMap<>();
        remove.put("roomNo", room.roomNo);
        remove.put("topicId", room.topicId);
        remove.put("account", Long.parseLong(account));
        remove.put("roomName", room.name);
        User u = BY_ACCOUNT.get(account);
        remove.put("tips", (u == null ? account : u.nickName) + "离开了群聊");
        String payload = BackendServer.GSON.toJson(remove);
        pushGroup(room, by.account, "ROOM_REMOVE", payload);
        push(by.account, account, "ROOM_REMOVE", payload);
    }

    private static Object deleteRoom(Room room, User me) throws BackendServer.ApiError {
        if (!me.account.equals(room.owner())) throw new BackendServer.ApiError(CODE_FAIL, "只有群主可以解散群");
        Map<String, Object> delete = new LinkedHashMap<>();
        delete.put("roomNo", room.roomNo);
        delete.put("roomName", room.name);
        delete.put("topicId", room.topicId);
        delete.put("tips", "群聊已解散");
        pushGroup(room, me.account, "ROOM_DELETE", BackendServer.GSON.toJson(delete));
        ROOMS.remove(room.roomNo);
        MIMCService.get().removeTopic(Long.parseLong(room.topicId));
        return null;
    }

    private static Object updateRoom(BackendServer.Request r) throws BackendServer.ApiError {
        User me = user(r);
        Room room = room(r.param("roomNo"));
        if (!room.members.containsKey(me.account)) throw new BackendServer.ApiError(CODE_FAIL, "你已不在该群");
        Map<String, Object> result = new LinkedHashMap<>();
        String name = r.param("roomName");
        if (name != null && !name.isEmpty() && !name.equals(room.name)) {
            room.name = name;
            Map<String, Object> rename = new LinkedHashMap<>();
            rename.put("roomName", name);
            rename.put("roomNo", room.roomNo);
            rename.put("tips", me.nickName + "修改群名为" + name);
            pushGroup(room, me.account, "ROOM_NAME", BackendServer.GSON.toJson(rename));
        }
        String bulletin = r.param("bulletin");
        if (bulletin != null) {
            Map<String, Object> b;
            String bulletinId = r.param("bulletinId");
            synchronized (room.bulletins) {
                b = null;
                for (Map<String, Object> old : room.bulletins) {
                    if (bulletinId != null && String.valueOf(old.get("id")).equals(bulletinId)) b = old;
                }
                if (b == null) {
                    b = new LinkedHashMap<>();
                    synchronized (ChatApi.class) {
                        b.put("id", nextId++);
                    }
                    room.bulletins.add(0, b);
                }
            }
            b.put("bulletin", bulletin);
            b.put("createTime", System.currentTimeMillis());
            b.put("headUrl", me.headUrl);
            b.put("nickName", me.nickName);
            pushGroup(room, me.account, "ROOM_BULLETIN", BackendServer.GSON.toJson(Collections.singletonMap("bulletin", bulletin)));
            result.put("roomBulletin", b);
        }
        return result;
    }

    /** Deletes an announcement (by its id) from the room that holds it; a member of that room may. */
    private static Object deleteBulletin(User me, String id) throws BackendServer.ApiError {
        for (Room room : ROOMS.values()) {
            synchronized (room.bulletins) {
                for (Map<String, Object> b : room.bulletins) {
                    if (!String.valueOf(b.get("id")).equals(id)) continue;
                    if (!room.members.containsKey(me.account)) throw new BackendServer.ApiError(CODE_FAIL, "你已不在该群");
                    room.bulletins.remove(b);
                    return null;
                }
            }
        }
        throw new BackendServer.ApiError(CODE_FAIL, "公告不存在");
    }

    private static Object changeAdmin(BackendServer.Request r) throws BackendServer.ApiError {
        User me = user(r);
        Room room = room(r.param("roomNo"));
        if (!me.account.equals(room.owner())) throw new BackendServer.ApiError(CODE_FAIL, "只有群主可以设置管理员");
        int admin = Integer.parseInt(r.param("admin"));
        for (JsonElement e : r.json().getAsJsonArray("accounts")) {
            Member m = room.members.get(e.getAsString());
            if (m != null && m.admin != 2) m.admin = admin;
        }
        return null;
    }

    private static Object changeOwner(BackendServer.Request r) throws BackendServer.ApiError {
        User me = user(r);
        Room room = room(r.param("roomNo"));
        if (!me.account.equals(room.owner())) throw new BackendServer.ApiError(CODE_FAIL, "只有群主可以转让");
        Member to = room.members.get(r.param("account"));
        if (to == null) throw new BackendServer.ApiError(CODE_FAIL, "对方不在群内");
        room.members.get(me.account).admin = 0;
        to.admin = 2;
        return null;
    }

    private static Object forbidden(BackendServer.Request r) throws BackendServer.ApiError {
        User me = user(r);
        Room room = room(r.param("roomNo"));
        Member self = room.members.get(me.account);
        if (self == null || self.admin == 0) throw new BackendServer.ApiError(CODE_FAIL, "没有权限");
        int forbidden = Integer.parseInt(r.param("forbidden"));
        JsonElement accounts = r.json().get("accounts");
        if (accounts == null || !accounts.isJsonArray() || accounts.getAsJsonArray().size() == 0) {
            room.forbidden = forbidden;
        } else {
            for (JsonElement e : accounts.getAsJsonArray()) {
                Member m = room.members.get(e.getAsString());
                if (m != null) m.forbidden = forbidden;
            }
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("roomNo", room.roomNo);
        body.put("forbidden", forbidden);
        body.put("accounts", accounts == null ? new ArrayList<>() : BackendServer.GSON.fromJson(accounts, List.class));
        body.put("all", accounts == null ? 1 : 0);
        body.put("roomName", room.name);
        pushGroup(room, me.account, "ROOM_FORBIDDEN", BackendServer.GSON.toJson(body));
        return null;
    }

    private static Object apply(Room room, User me, String msg) throws BackendServer.ApiError {
        if (room.members.containsKey(me.account)) throw new BackendServer.ApiError(CODE_FAIL, "你已在群内");
        if (room.allowJoin != 1) {
            Map<String, Object> a = new LinkedHashMap<>();
            synchronized (ChatApi.class) {
                a.put("id", nextId++);
            }
            a.put("roomNo", room.roomNo);
            a.put("applyAccount", Long.parseLong(me.account));
            a.put("applyName", me.nickName);
            a.put("applyHeadUrl", me.headUrl);
            a.put("msg", msg);
            a.put("accepted", 0);
            room.applies.add(a);
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("msg", msg);
            body.put("nickName", me.nickName);
            String payload = BackendServer.GSON.toJson(body);
            synchronized (room.members) {
                for (Member m : room.members.values()) if (m.admin > 0) push(me.account, m.account, "ROOM_JOIN_APPLY", payload);
            }
            return null;
        }
        room.members.put(me.account, new Member(me.account, 0));
        Map<String, Object> j = new LinkedHashMap<>();
        j.put("account", Long.parseLong(me.account));
        j.put("name", me.nickName);
        joined(room, me, Collections.singletonList(j));
        return null;
    }

    private static Object applies(User me) {
        List<Object> records = new ArrayList<>();
        for (Room room : ROOMS.values()) {
            Member m = room.members.get(me.account);
            if (m != null && m.admin > 0) records.addAll(room.applies);
        }
        return Collections.singletonMap("records", records);
    }

    private static Object acceptApply(BackendServer.Request r) throws BackendServer.ApiError {
        User me = user(r);
        String id = r.param("roomApplyId");
        for (Room room : ROOMS.values()) {
            synchronized (room.applies) {
                for (Map<String, Object> a : room.applies) {
                    if (!String.valueOf(a.get("id")).equals(id)) continue;
                    Member self = room.members.get(me.account);
                    if (self == null || self.admin == 0) throw new BackendServer.ApiError(CODE_FAIL, "没有权限");
                    int accepted = Integer.parseInt(r.param("accepted"));
                    a.put("accepted", accepted);
                    if (accepted == 1) {
                        User u = byAccount(String.valueOf(a.get("applyAccount")));
                        room.members.put(u.account, new Member(u.account, 0));
                        Map<String, Object> j = new LinkedHashMap<>();
                        j.put("account", Long.parseLong(u.account));
                        j.put("name", u.nickName);
                        j.put("inviteAccount", Long.parseLong(me.account));
                        joined(room, me, Collections.singletonList(j));
                    }
                    return null;
                }
            }
        }
        throw new BackendServer.ApiError(CODE_FAIL, "申请不存在");
    }

    // ------------------------------------------------------------------ messages

    static void record(String from, String to, long topicId, byte[] payload, String bizType, long time) {
        JsonObject json;
        try {
            JsonElement e = JsonParser.parseString(new String(payload, StandardCharsets.UTF_8));
            json = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            json = new JsonObject();
        }
        Message m = new Message(from, to, topicId, bizType, json, time);
        HISTORY.add(m);
        countUnread(m);
        User receiver = topicId == 0 && FORWARDED.contains(bizType) ? BY_ACCOUNT.get(to) : null;
        if (receiver == null || receiver.account.equals(from)) return;
        receiver.unread++;
        String common = receiver.owner.common;
        if (common.isEmpty() || common.equals(receiver.account)) return;
        int unread = 0;
        for (String account : receiver.owner.accounts) {
            User u = BY_ACCOUNT.get(account);
            if (u != null && !account.equals(common)) unread += u.unread;
        }
        Map<String, Object> transmit = new LinkedHashMap<>();
        transmit.put("bizType", bizType);
        transmit.put("unreadCount", unread);
        transmit.put("content", "TEXT".equals(bizType) ? decode(m.text()) : bizType);
        transmit.put("createDate", time);
        push(receiver.account, common, "TRANSMIT", BackendServer.GSON.toJson(transmit));
    }

    /**
     * A chat message counts unread in its conversation for each receiver (a group's members but the sender); the
     * own account's read report (CONVERSATION_READ) or deletion (CONVERSATION_DEL) of a conversation ends its count.
     */
    private static void countUnread(Message m) {
        if (COUNTED.contains(m.bizType)) {
            if (m.topicId == 0) {
                User receiver = BY_ACCOUNT.get(m.to);
                if (receiver != null && !m.to.equals(m.from)) receiver.unreadIn.merge(m.from, 1, Integer::sum);
                return;
            }
            for (Room room : ROOMS.values()) {
                if (!String.valueOf(m.topicId).equals(room.topicId)) continue;
                for (String account : new ArrayList<>(room.members.keySet())) {
                    User member = BY_ACCOUNT.get(account);
                    if (member != null && !account.equals(m.from)) member.unreadIn.merge("room" + room.roomNo, 1, Integer::sum);
                }
            }
        } else if ("CONVERSATION_READ".equals(m.bizType) || "CONVERSATION_DEL".equals(m.bizType)) {
            User me = BY_ACCOUNT.get(m.from);
            String conversation = reported(m);
            if (me != null && conversation != null) me.unreadIn.remove(conversation);
        }
    }

    /** The conversation (an account, "room" + roomNo) an own account's read or deletion report names; null for another message. */
    private static String reported(Message m) {
        if (!m.from.equals(m.to)) return null;
        try {
            JsonObject report = JsonParser.parseString(decode(m.text())).getAsJsonObject();
            String contactsId = report.get("contactsId").getAsString();
            return report.get("type").getAsInt() == 2 ? "room" + contactsId : contactsId;
        } catch (RuntimeException notAReport) {
            return null; // not a report of the client's form
        }
    }

    // ------------------------------------------------------------------ identities and forwarding

    /** Start and test seed: the business opens a chat menu of a module (idenTi "work-order": work orders). */
    public static synchronized void addBusMenu(long busId, int erpModel, String menusName, String idenTi) {
        Map<String, Object> menu = new LinkedHashMap<>();
        menu.put("id", nextId++);
        menu.put("menusName", menusName);
        menu.put("idenTi", idenTi);
        menu.put("menusOrder", BUS_MENUS.getOrDefault(busId + ":" + erpModel, List.of()).size());
        BUS_MENUS.computeIfAbsent(busId + ":" + erpModel, k -> Collections.synchronizedList(new ArrayList<>())).add(menu);
    }

    /** Start and test seed: the business backend knows these IM accounts as one person's identities. */
    public static synchronized void sameOwner(String... accounts) {
        Owner owner = new Owner();
        for (String account : accounts) {
            User u = BY_ACCOUNT.get(account);
            if (u == null) throw new IllegalArgumentException("no IM user " + account);
            owner.accounts.add(account);
            u.owner = owner;
        }
    }

    /** The person's accounts, the common one (which receives the others' messages) marked receiveAccount 1. */
    private static Object forwarding(User me) {
        List<Object> list = new ArrayList<>();
        for (String account : me.owner.accounts) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("account", Long.parseLong(account));
            m.put("receiveAccount", account.equals(me.owner.common) ? 1 : 0);
            list.add(m);
        }
        return list;
    }

    /** The person's identities with the messages each received since it last signed in. */
    private static Object identities(User me) {
        List<Object> list = new ArrayList<>();
        for (String account : me.owner.accounts) {
            User u = BY_ACCOUNT.get(account);
            if (u == null) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("account", Long.parseLong(account));
            m.put("name", u.nickName);
            m.put("headUrl", u.headUrl);
            m.put("defaultHeader", u.headUrl.isEmpty());
            m.put("unread", u.unread);
            list.add(m);
        }
        return list;
    }

    private static String decode(String base64) {
        try {
            return new String(Base64.getMimeDecoder().decode(base64), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return base64;
        }
    }

    /** The chat messages with one person (toAccount) or in one group (topicId) whose text has the key. */
    private static Object searchMessages(User me, String toAccount, long topicId, String key) {
        return historyRecords(m -> {
            boolean mine = topicId != 0 ? m.topicId == topicId
                    : m.topicId == 0 && ((m.from.equals(me.account) && m.to.equals(toAccount)) || (m.from.equals(toAccount) && m.to.equals(me.account)));
            return mine && "TEXT".equals(m.bizType) && (key == null || key.isEmpty() || decode(m.text()).contains(key));
        }, 0, Integer.MAX_VALUE);
    }

    /** A customer's chat with the customer service (any agent, so an agent taking a customer over sees it), newest first, a page at a time. */
    private static Object shopMessages(String customer, int pageIndex, int pageSize) {
        return historyRecords(m -> m.topicId == 0 && FORWARDED.contains(m.bizType) && (customer.equals(m.from) ? isAgent(m.to) : customer.equals(m.to) && isAgent(m.from)),
                (pageIndex - 1) * pageSize, pageSize);
    }

    private static boolean isAgent(String account) {
        User u = BY_ACCOUNT.get(account);
        return u != null && u.keFu == 1;
    }

    private static Object historyRecords(java.util.function.Predicate<Message> wanted, int skip, int size) {
        List<Object> records = new ArrayList<>();
        synchronized (HISTORY) {
            for (int i = HISTORY.size() - 1; i >= 0 && records.size() < size; i--) {
                Message m = HISTORY.get(i);
                if (!wanted.test(m) || skip-- > 0) continue;
                Map<String, Object> rec = new LinkedHashMap<>();
                rec.put("type", m.bizType);
                rec.put("fromAccount", m.from);
                rec.put("toAccount", m.to);
                rec.put("payload", m.payload());
                rec.put("createTime", m.time);
                rec.put("msgTime", m.time);
                User from = BY_ACCOUNT.get(m.from);
                rec.put("name", from == null ? m.from : from.nickName);
                rec.put("heads", from == null ? "" : from.headUrl);
                records.add(rec);
            }
        }
        return Collections.singletonMap("records", records);
    }

    /** Who in the group sent a read receipt (ROOM_READ) naming the message. */
    private static Object roomMsgRead(BackendServer.Request r) {
        String msgId = r.param("msgId");
        List<Object> list = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        synchronized (HISTORY) {
            for (Message m : HISTORY) {
                if (!"ROOM_READ".equals(m.bizType) || !decode(m.text()).contains(msgId) || !seen.add(m.from)) continue;
                Map<String, Object> read = new LinkedHashMap<>();
                read.put("id", list.size() + 1);
                read.put("readTime", String.valueOf(m.time));
                read.put("roomMsgRecordId", msgId);
                read.put("toAccount", Long.parseLong(m.from));
                list.add(read);
            }
        }
        return list;
    }

    /**
     * The people and groups the user exchanged messages with, each with the last message and the user's unread count;
     * a conversation the user deleted (CONVERSATION_DEL) is left out until a newer message arrives in it.
     */
    private static Object conversations(User me) {
        Map<String, Message> single = new LinkedHashMap<>();
        Map<Long, Message> rooms = new LinkedHashMap<>();
        synchronized (HISTORY) {
            for (Message m : HISTORY) {
                String deleted = "CONVERSATION_DEL".equals(m.bizType) && m.from.equals(me.account) ? reported(m) : null;
                if (deleted != null) {
                    single.remove(deleted);
                    rooms.keySet().removeIf(roomNo -> deleted.equals("room" + roomNo));
                }
                if (m.bizType.endsWith("_READ") || m.bizType.startsWith("CONVERSATION_")) continue;
                if (m.topicId != 0) {
                    for (Room room : ROOMS.values()) {
                        if (String.valueOf(m.topicId).equals(room.topicId) && room.members.containsKey(me.account)) rooms.put(room.roomNo, m);
                    }
                } else if (m.from.equals(me.account) && !m.to.equals(me.account)) {
                    single.put(m.to, m);
                } else if (m.to.equals(me.account) && !m.from.equals(me.account)) {
                    single.put(m.from, m);
                }
            }
        }
        List<Object> singles = new ArrayList<>();
        for (Map.Entry<String, Message> e : single.entrySet()) {
            User other = BY_ACCOUNT.get(e.getKey());
            Map<String, Object> c = conversation(e.getValue(), me.unreadIn.getOrDefault(e.getKey(), 0));
            c.put("account", Long.parseLong(e.getKey()));
            c.put("name", other == null ? e.getKey() : other.nickName);
            c.put("headUrl", other == null ? "" : other.headUrl);
            c.put("offlineNotice", me.offlineNotice.getOrDefault(e.getKey(), 1));
            singles.add(c);
        }
        List<Object> groups = new ArrayList<>();
        for (Map.Entry<Long, Message> e : rooms.entrySet()) {
            Room room = ROOMS.get(e.getKey());
            Map<String, Object> c = conversation(e.getValue(), me.unreadIn.getOrDefault("room" + room.roomNo, 0));
            c.put("account", Long.parseLong(room.topicId));
            c.put("roomName", room.name);
            c.put("topicId", room.topicId);
            c.put("roomNo", room.roomNo);
            c.put("roomHeadUrl", heads(room));
            c.put("offlineNotice", me.offlineNotice.getOrDefault("room" + room.roomNo, 1));
            groups.add(c);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("singleConversations", singles);
        result.put("roomConversations", groups);
        return result;
    }

    private static Map<String, Object> conversation(Message m, int unread) {
        Map<String, Object> last = new LinkedHashMap<>();
        last.put("type", m.bizType);
        last.put("createTime", String.valueOf(m.time));
        last.put("fromAccount", Long.parseLong(m.from));
        last.put("msgTime", m.time);
        last.put("payload", m.payload());
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("createTime", String.valueOf(m.time));
        c.put("lastMsg", last);
        c.put("unread", unread);
        return c;
    }

    /** Sends a server message in the sender's name: {@code text} is the content the client decodes. */
    static void push(String from, String to, String bizType, String text) {
        MIMCService.get().serverSend(from, to, envelope(text).getBytes(StandardCharsets.UTF_8), bizType);
    }

    /**
     * Start and test seed: a business system (project {@code projectTag}) pushes an industry message to the user; it
     * comes from the project's IM account (88888888888 + tag), and the app speaks {@code voice} {@code times} times.
     */
    public static void industryMessage(String to, int projectTag, String title, String content, String voice, int times) {
        Map<String, Object> m = new LinkedHashMap<>();
        synchronized (ChatApi.class) {
            m.put("messageId", nextId++);
        }
        m.put("projectTag", projectTag);
        m.put("informTitle", title);
        m.put("informContent", content);
        m.put("isAlert", 1);
        m.put("voiceContent", voice);
        m.put("playFrequency", times);
        INDUSTRIES.computeIfAbsent(to, k -> ConcurrentHashMap.newKeySet()).add(projectTag);
        push("88888888888" + projectTag, to, "INDUSTRY_MSG", BackendServer.GSON.toJson(m));
    }

    /** The user's industries (contacts' 我的行业): the projects that send the user messages, each with its do-not-disturb setting. */
    private static List<Object> industries(User me) {
        List<Object> list = new ArrayList<>();
        for (int tag : INDUSTRIES.getOrDefault(me.account, Set.of())) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("projectTag", tag);
            p.put("projectDesc", PROJECTS.getOrDefault(tag, "行业消息"));
            p.put("logoUrl", "");
            p.put("isShow", 1);
            p.put("offlineNotice", me.offlineNotice.getOrDefault("88888888888" + tag, 1));
            list.add(p);
        }
        return list;
    }

    private static void pushGroup(Room room, String from, String bizType, String text) {
        MIMCService.get().serverSendGroup(from, Long.parseLong(room.topicId), envelope(text).getBytes(StandardCharsets.UTF_8), bizType);
    }

    private static String envelope(String text) {
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("version", 0);
        msg.put("msgId", UUID.randomUUID().toString().replace("-", ""));
        msg.put("timestamp", System.currentTimeMillis());
        msg.put("message", Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)));
        msg.put("showTime", false);
        return BackendServer.GSON.toJson(msg);
    }

    // ------------------------------------------------------------------ favourites

    private static Object collectionSave(BackendServer.Request r) throws BackendServer.ApiError {
        User me = user(r);
        Map<String, Object> item = new LinkedHashMap<>();
        synchronized (ChatApi.class) {
            item.put("id", nextId++);
        }
        item.put("account", Long.parseLong(me.account));
        item.put("source", r.param("source"));
        item.put("type", r.param("type"));
        item.put("payload", r.param("payload"));
        item.put("createTime", String.valueOf(System.currentTimeMillis()));
        me.collections.add(0, item);
        final Map<String, Object> saved = item;
        server.register("app/collection/del/" + item.get("id"), req -> {
            if (!user(req).collections.remove(saved)) throw new BackendServer.ApiError(CODE_FAIL, "收藏不存在");
            return null;
        });
        return null;
    }

    private static Object collections(User me, String type) {
        List<Object> records = new ArrayList<>();
        synchronized (me.collections) {
            for (Map<String, Object> item : me.collections) {
                if (type == null || type.isEmpty() || type.equals(item.get("type"))) records.add(item);
            }
        }
        return Collections.singletonMap("records", records);
    }

    private static Map<String, Object> collection(User me, String id) throws BackendServer.ApiError {
        synchronized (me.collections) {
            for (Map<String, Object> item : me.collections) if (String.valueOf(item.get("id")).equals(id)) return item;
        }
        throw new BackendServer.ApiError(CODE_FAIL, "收藏不存在");
    }

    private static Object page(List<Map<String, Object>> list) {
        synchronized (list) {
            return Collections.singletonMap("records", new ArrayList<>(list));
        }
    }

    // ------------------------------------------------------------------ customer service

    /**
     * The shops' customer service: customers wait in a queue (line-up) until an agent receives them, an agent
     * may pass a customer on to another agent, who takes the customer over, and ends a reception. Agents hear
     * of changed counts and of received customers by MIMC messages, as from the real server.
     */
    public static final class KeFu {
        private KeFu() {
        }

        static void register(BackendServer s) {
            s.register("app/kefu/line-up", r -> records(lineUp(), f -> {
                Map<String, Object> m = customer(f, "nickName", "headUrl");
                m.put("msgList", new ArrayList<>());
                return m;
            }));
            s.register("app/kefu/line-up/del/{id}", r -> {
                Fans f = fans(r.pathParams.get("id"));
                if (!f.agent.isEmpty()) throw new BackendServer.ApiError(CODE_FAIL, "客户已被接待");
                FANS.remove(f);
                notifyCounts();
                return null;
            });
            s.register("app/kefu/reception/line-up/{id}", r -> {
                User me = agent(r);
                Fans f = fans(r.pathParams.get("id"));
                synchronized (f) {
                    if (!f.agent.isEmpty()) throw new BackendServer.ApiError(CODE_FAIL, "客户已被其他客服接待");
                    f.agent = me.account;
                }
                received(f);
                return null;
            });
            s.register("app/kefu/receptions", r -> {
                String me = agent(r).account;
                return records(select(f -> f.agent.equals(me) && f.passOnTo.isEmpty()), f -> customer(f, "customerNickName", "customerHeadUrl"));
            });
            s.register("app/kefu/end-reception", r -> {
                String me = agent(r).account;
                String fans = r.param("fansAccount");
                List<Fans> ended = select(f -> f.agent.equals(me) && f.account.equals(fans));
                if (ended.isEmpty()) throw new BackendServer.ApiError(CODE_FAIL, "没有该接待");
                FANS.removeAll(ended);
                pushCard(fans, me, "KE_FU_RECEPTION_END", "接待已结束", relationInfo(ended.get(0)));
                notifyCounts();
                return null;
            });
            s.register("app/kefu/pass-on", r -> {
                User me = agent(r);
                if ("GET".equals(r.method)) {
                    return records(select(f -> f.passOnTo.equals(me.account)), f -> customer(f, "customerNickName", "customerHeadUrl"));
                }
                String fans = r.param("fansAccount");
                User to = BY_ACCOUNT.get(r.param("inAccount"));
                if (to == null || to.keFu != 1 || to == me) throw new BackendServer.ApiError(CODE_FAIL, "请选择客服");
                List<Fans> list = select(f -> f.agent.equals(me.account) && f.passOnTo.isEmpty() && f.account.equals(fans));
                if (list.isEmpty()) throw new BackendServer.ApiError(CODE_FAIL, "没有该接待");
                list.get(0).passOnTo = to.account;
                notifyCounts();
                return null;
            });
            s.register("app/kefu/reception/pass-on/{id}", r -> {
                User me = agent(r);
                Fans f = fans(r.pathParams.get("id"));
                if (!f.passOnTo.equals(me.account)) throw new BackendServer.ApiError(CODE_FAIL, "没有转交给您的客户");
                f.agent = me.account;
                f.passOnTo = "";
                received(f);
                return null;
            });
            s.register("app/kefu/reception-line-up-pass-on", r -> counts(agent(r)));
            s.register("app/kefu/channel/list", r -> {
                User me = agent(r);
                boolean self = "1".equals(r.param("includeSelf"));
                List<Object> agents = new ArrayList<>();
                for (User u : BY_ACCOUNT.values()) {
                    if (u.keFu != 1 || (u == me && !self)) continue;
                    Map<String, Object> k = new LinkedHashMap<>();
                    k.put("account", Long.parseLong(u.account));
                    k.put("nickName", u.nickName);
                    k.put("kefuName", u.nickName);
                    k.put("headUrl", u.headUrl);
                    k.put("check", 0);
                    agents.add(k);
                }
                if (agents.isEmpty()) return new ArrayList<>();
                Map<String, Object> shop = new LinkedHashMap<>();
                shop.put("shopName", "门店");
                shop.put("keFuList", agents);
                return Collections.singletonList(shop);
            });
            s.register("app/kefu/reception-account", r -> {
                String customer = r.param("customerAccount");
                Map<String, Object> m = new LinkedHashMap<>();
                for (Fans f : select(f -> f.account.equals(customer))) m.put("channelH5Applet", f.agent);
                return m;
            });
            s.register("app/kefu/reception/{receptionStatus}", r -> {
                agent(r).receptionStatus = Integer.parseInt(r.pathParams.get("receptionStatus"));
                return null;
            });
        }

        /** Start and test seed: the business makes the user a customer-service agent (the app hears KE_FU_ADD). */
        public static void makeAgent(String account) {
            User u = BY_ACCOUNT.get(account);
            u.keFu = 1;
            push(account, account, "KE_FU_ADD", "");
        }

        /** Test seed: a customer (an IM user) asks the shops' customer service and waits in the queue. */
        public static long customerWaits(String customerAccount) {
            Fans f;
            synchronized (ChatApi.class) {
                f = new Fans(nextId++, customerAccount);
            }
            FANS.add(f);
            notifyCounts();
            return f.id;
        }

        private static User agent(BackendServer.Request r) throws BackendServer.ApiError {
            User me = user(r);
            if (me.keFu != 1) throw new BackendServer.ApiError(CODE_FAIL, "您不是客服");
            return me;
        }

        private static Fans fans(String id) throws BackendServer.ApiError {
            for (Fans f : select(f -> String.valueOf(f.id).equals(id))) return f;
            throw new BackendServer.ApiError(CODE_FAIL, "客户不存在");
        }

        private static List<Fans> lineUp() {
            return select(f -> f.agent.isEmpty());
        }

        private static List<Fans> select(java.util.function.Predicate<Fans> p) {
            List<Fans> list = new ArrayList<>();
            synchronized (FANS) {
                for (Fans f : FANS) if (p.test(f)) list.add(f);
            }
            return list;
        }

        private static Object records(List<Fans> list, java.util.function.Function<Fans, Map<String, Object>> row) {
            List<Object> records = new ArrayList<>();
            for (Fans f : list) records.add(row.apply(f));
            return Collections.singletonMap("records", records);
        }

        private static Map<String, Object> customer(Fans f, String nameKey, String headKey) {
            User c = BY_ACCOUNT.get(f.account);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", f.id);
            m.put("customerAccount", Long.parseLong(f.account));
            m.put(nameKey, c == null ? f.account : c.nickName);
            m.put(headKey, c == null ? "" : c.headUrl);
            m.put("createTime", f.createTime);
            return m;
        }

        /** The agent receives the customer: the customer's card arrives as a message from the customer. */
        private static void received(Fans f) {
            pushCard(f.account, f.agent, "KE_FU_CUSTOMER_INFO", "客户已接入", relationInfo(f));
            notifyCounts();
        }

        private static Map<String, Object> relationInfo(Fans f) {
            User c = BY_ACCOUNT.get(f.account);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("relation", 3);
            info.put("account", f.account);
            info.put("nickName", c == null ? f.account : c.nickName);
            info.put("headUrl", c == null ? "" : c.headUrl);
            info.put("lineUpId", f.id);
            info.put("channel", 1);
            return info;
        }

        private static Map<String, Object> counts(User agent) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("receptionNum", select(f -> f.agent.equals(agent.account) && f.passOnTo.isEmpty()).size());
            m.put("lineUpNum", lineUp().size());
            m.put("passOnNum", select(f -> f.passOnTo.equals(agent.account)).size());
            return m;
        }

        /** Every agent hears its new counts. */
        private static void notifyCounts() {
            for (User u : BY_ACCOUNT.values()) {
                if (u.keFu == 1) push(u.account, u.account, "KE_FU_RECEPTION_LINE_UP_PASS_ON", BackendServer.GSON.toJson(counts(u)));
            }
        }

        private static void pushCard(String from, String to, String bizType, String text, Map<String, Object> relationInfo) {
            JsonObject msg = JsonParser.parseString(envelope(text)).getAsJsonObject();
            msg.add("relationInfo", BackendServer.GSON.toJsonTree(relationInfo));
            MIMCService.get().serverSend(from, to, msg.toString().getBytes(StandardCharsets.UTF_8), bizType);
        }
    }
}
