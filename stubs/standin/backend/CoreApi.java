package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Backend stand-in endpoints for the app's start (YJ business API): request-sign check, password / SMS /
 * experience / WeChat login, device binding, password reset, shops, the workbench (modules, menus, their icons, home
 * and menu editing), identity switching, web back-office scan login, delivery rider, staff location, user info and the
 * account screens. Everything works on the in-memory data below: passwords are checked (the app sends them
 * AES-encrypted with its key), SMS codes are issued per phone and checked once, what a call writes a later call
 * reads back. Seed data comes from {@link #addAccount} / {@link #addShop} (tests) or {@link #seedDemo()} (start).
 * SMS and e-mail are not delivered: {@link #lastCode(String)} gives the code a phone or address was sent.
 * The WeChat authorisation server is outside: {@link #issueWeChatCode(String, String)} records a code it issued.
 */
public final class CoreApi {
    /** The key the app encrypts passwords with (LoginModel.AES_KEY). */
    static final String AES_KEY = "YOUR_AES_KEY_16B";
    /** The key of the app's request signature (GT_API_Utils.getYiJIanSign). */
    static final String SIGN_KEY = "YOUR_YIJIAN_SIGN_KEY";
    static final int CODE_FAIL = 1001;
    static final int CODE_MULTI_ACCOUNT = 5002;
    static final int CODE_DEVICE_BOUND = 5003;
    static final int CODE_WX_NOT_BOUND = 5004;
    static final int CODE_TOKEN_INVALID = 4001;
    static final long DAY = 24L * 60 * 60 * 1000;

    /** A business account (main or child) with what the login and account screens read. */
    public static final class Account {
        public final long userId;
        public final long mainBusId;
        public final String name;
        volatile String password;
        public volatile String phone;
        public volatile String realName;
        public volatile String headUrl = "";
        public volatile String email = "";
        public volatile int sex;
        /** When the account's service plan ends (ms); a new account's plan runs a year. */
        public volatile long endTime = System.currentTimeMillis() + 365L * DAY;
        /** The print centre's push channel of the business: 0 socket.io, 1 Netty. */
        public volatile int printPushAccess = 1;
        /** Whether the business has the coupon function opened. */
        public volatile boolean couponEnable = true;
        /** The account's future target (the FutureTarget fields), null before one is set. */
        public volatile Map<String, Object> target;
        public final long imId;
        public final int level;
        public volatile boolean rider;
        /** The pay ways the business has opened: WeChat, Alipay, own wallet, Bestpay (0 open, as the app reads them). */
        public final int[] payWays = {0, 0, 0, 1};
        final Set<String> openIds = ConcurrentHashMap.newKeySet();
        volatile String boundEqCode;

        Account(long userId, long mainBusId, String name, String password, String phone, int level) {
            this.userId = userId;
            this.mainBusId = mainBusId;
            this.name = name;
            this.password = password;
            this.phone = phone;
            this.realName = name;
            this.imId = 90000 + userId;
            this.level = level;
        }

        public boolean checkPassword(String plain) {
            return password.equals(plain);
        }
    }

    static final class Shop {
        final long id;
        final long busId;
        final String businessName;
        final String address;

        Shop(long id, long busId, String businessName, String address) {
            this.id = id;
            this.busId = busId;
            this.businessName = businessName;
            this.address = address;
        }
    }

    /** A business module of the workbench and its menus (the product's catalogue, the same for every account). */
    static final class Module {
        final int erpModel;
        final String erpName;
        final int[] menuIds;
        final String[] menuNames;

        Module(int erpModel, String erpName, String... menuNames) {
            this.erpModel = erpModel;
            this.erpName = erpName;
            this.menuNames = menuNames;
            this.menuIds = new int[menuNames.length];
            for (int i = 0; i < menuNames.length; i++) menuIds[i] = erpModel * 100 + i;
        }
    }

    static final List<Module> MODULES = List.of(
            new Module(55, "进销存", "首页", "商品管理", "库存盘点", "采购入库"),
            new Module(5, "餐饮", "首页", "点餐", "桌台", "订单"),
            new Module(31, "会员", "首页", "会员列表", "充值记录"));

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<Long, Account> ACCOUNTS = new ConcurrentHashMap<>();
    private static final Map<Long, List<Shop>> SHOPS = new ConcurrentHashMap<>();
    private static final Map<String, String> CODES = new ConcurrentHashMap<>();
    private static final Map<String, String> WX_CODES = new ConcurrentHashMap<>();
    private static final Map<String, String> LOGIN_CODES = new ConcurrentHashMap<>();
    private static final Map<String, Long> TOKENS = new ConcurrentHashMap<>();
    private static final Map<String, String> DEVICE_TOKENS = new ConcurrentHashMap<>();
    private static final Map<String, Long> DEVICE_SHOP = new ConcurrentHashMap<>();
    private static final Map<Long, List<Integer>> VIEW_SET = new ConcurrentHashMap<>();
    private static final Map<String, List<Integer>> MENU_SET = new ConcurrentHashMap<>();
    private static final Map<String, Integer> SCAN_LOGINS = new ConcurrentHashMap<>();
    private static final Map<Long, List<Map<String, Object>>> LOCATIONS = new ConcurrentHashMap<>();
    private static volatile int locationReportSeconds = 60;
    private static volatile long nextId = 1000;
    private static volatile String baseUrl = "http://127.0.0.1/";

    private CoreApi() {
    }

    // ------------------------------------------------------------------ seed and inspection (tests, start)

    /** Adds an account; a main account has mainBusId 0 (it becomes its own), a child names its main account. */
    public static synchronized Account addAccount(String name, String password, String phone, long mainBusId) {
        long id = ++nextId;
        Account account = new Account(id, mainBusId == 0 ? id : mainBusId, name, password, phone, mainBusId == 0 ? 1 : 2);
        ACCOUNTS.put(id, account);
        return account;
    }

    /** Adds a shop to the business of the given account (its main account's shops are shared by its children). */
    public static synchronized long addShop(Account account, String businessName) {
        long id = ++nextId;
        SHOPS.computeIfAbsent(account.mainBusId, k -> new ArrayList<>()).add(new Shop(id, account.mainBusId, businessName, "深圳市南山区" + businessName));
        return id;
    }

    /**
     * The start-up seed the README names: account demo / demo1234 (phone 13800000000) with two shops and two staff
     * besides its accounts (张店长, 李收银), its plan ending in a year, and demo2 / demo1234 (phone 13800000002)
     * whose plan ends in ten days.
     */
    public static synchronized void seedDemo() {
        if (findByName("demo") != null) return;
        Account demo = addAccount("demo", "demo1234", "13800000000", 0);
        addShop(demo, "总店");
        addShop(demo, "南山分店");
        SalesApi.addStaff(demo.mainBusId, 501L, "张店长", "13800000501");
        SalesApi.addStaff(demo.mainBusId, 502L, "李收银", "13800000502");
        ChatApi.addBusMenu(demo.mainBusId, 80, "工单", "work-order");
        Account expiring = addAccount("demo2", "demo1234", "13800000002", 0);
        expiring.endTime = System.currentTimeMillis() + 10 * DAY;
        addShop(expiring, "福田店");
    }

    public static String lastCode(String phoneOrEmail) {
        return CODES.get(phoneOrEmail);
    }

    /** The WeChat authorisation server issued this code to the WeChat user openId. */
    public static void issueWeChatCode(String code, String openId) {
        WX_CODES.put(code, openId);
    }

    /** The modules the account saved for its home, in order (null before it saved any). */
    public static List<Integer> homeModules(Account account) {
        return VIEW_SET.get(account.userId);
    }

    /** The quick menus the account saved for a module, in order (null before it saved any). */
    public static List<Integer> moduleMenus(Account account, int erpModel) {
        return MENU_SET.get(account.userId + ":" + erpModel);
    }

    public static boolean weChatLinked(Account account) {
        return !account.openIds.isEmpty();
    }

    /** The account was last logged in on that device. */
    public static void bindDevice(Account account, String eqCode) {
        account.boundEqCode = eqCode;
    }

    public static void linkWeChat(Account account, String openId) {
        account.openIds.add(openId);
    }

    public static Account findByName(String name) {
        for (Account a : ACCOUNTS.values()) if (a.name.equals(name)) return a;
        return null;
    }

    /** The accounts of a business (its main account and its children), oldest first. */
    static List<Account> accountsOf(long mainBusId) {
        List<Account> list = new ArrayList<>();
        for (Account a : ACCOUNTS.values()) if (a.mainBusId == mainBusId) list.add(a);
        list.sort((a, b) -> Long.compare(a.userId, b.userId));
        return list;
    }

    /** Whether the login token still opens a session. */
    public static boolean tokenValid(String token) {
        return token != null && TOKENS.containsKey(token);
    }

    /** The shop this device was last bound to, or null. */
    public static Long boundShop(String eqCode) {
        return DEVICE_SHOP.get(eqCode);
    }

    /** A shop of any business, or null for an unknown id. */
    static Shop shop(long shopId) {
        for (List<Shop> shops : SHOPS.values()) {
            for (Shop s : shops) if (s.id == shopId) return s;
        }
        return null;
    }

    /** The name of a shop of any business, or null for an unknown id. */
    static String shopName(long shopId) {
        Shop s = shop(shopId);
        return s == null ? null : s.businessName;
    }

    /** The state of a web back-office scan login: 0 scanned, 1 confirmed, 2 cancelled, null unknown. */
    public static Integer scanLoginState(String scanDent) {
        return SCAN_LOGINS.get(scanDent);
    }

    public static List<Map<String, Object>> reportedLocations(long userId) {
        return LOCATIONS.getOrDefault(userId, List.of());
    }

    /** The experience account of the app (Constant.EXPERIENCE_USER / EXPERIENCE_PWD) and its shop. */
    static final String EXPERIENCE_USER = "experience";
    static final String EXPERIENCE_PWD = "experience123";

    /** The shared demo account an experience login enters (the phone login names it "dfty" or "wzoem"). */
    private static synchronized Account experienceAccount(String name) {
        Account account = findByName(EXPERIENCE_USER);
        if (account == null) {
            account = addAccount(EXPERIENCE_USER, EXPERIENCE_PWD, "", 0);
            addShop(account, "体验门店");
        }
        return account;
    }

    // ------------------------------------------------------------------ registration

    static void register(BackendServer server) {
        baseUrl = server.url();
        server.register("app/sign", CoreApi::appSign);
        server.registerRaw("app/user/v2/base/login", r -> raw(passwordLogin(r)));
        server.register("app/user/change-binding", CoreApi::changeBinding);
        experienceAccount(EXPERIENCE_USER);
        server.register("app/service/experience", r -> findByName(EXPERIENCE_USER) != null);
        server.register("app/user/experience/login", r -> {
            Account experience = experienceAccount(r.param("loginName"));
            String password = decryptPassword(r.param("password"));
            if (password == null || !experience.checkPassword(password)) throw new BackendServer.ApiError(CODE_FAIL, "体验账号密码错误");
            // the app keeps this session for its experience pages only: the device stays signed in as it was
            String signedIn = DEVICE_TOKENS.get(device(r));
            Map<String, Object> data = new LinkedHashMap<>(loginData(experience, r));
            if (signedIn != null) DEVICE_TOKENS.put(device(r), signedIn);
            data.put("shopId", SHOPS.get(experience.mainBusId).get(0).id);
            return data;
        });
        server.register("app/user/v2/send-sms", r -> sendCode(r.param("phone"), true));
        server.register("app/user/v2/auth/send-sms", r -> sendCode(r.param("phone"), false));
        server.register("app/user/v2/experience/send-sms", r -> sendCode(r.param("phone"), false));
        server.registerRaw("app/user/v2/sms/code/login", r -> raw(smsLogin(r)));
        server.registerRaw("app/user/v2/sms/code/account-login", r -> raw(accountLogin(r)));
        server.registerRaw("app/user/v2/experience/login", r -> raw(experienceLogin(r)));
        server.registerRaw("app/user/v2/retrieve", r -> raw(retrieve(r)));
        server.register("app/user/v2/auth/wx", CoreApi::wxAuth);
        server.registerRaw("app/user/v2/third-party/login", r -> raw(thirdPartyLogin(r)));
        server.register("app/user/v2/auth/bind", CoreApi::authBind);
        server.register("app/user/v2/auth/list", CoreApi::authList);
        server.register("app/user/v2/auth/unbind", CoreApi::authUnbind);
        server.register("wxShop/bus", r -> shops(accountOf(r.param("busId"))));
        server.register("wx-shop/erp", r -> shops(accountOf(r.param("busId"))));
        server.register("app/user/v2/binding-shop", CoreApi::bindingShop);
        server.register("app/user/v2/bus-accounts", CoreApi::busAccounts);
        server.register("app/user/v2/choose-login", CoreApi::chooseLogin);
        server.register("appLogout", r -> {
            if (token(r) != null) TOKENS.remove(token(r));
            return null;
        });
        server.register("app/user/v2/index", CoreApi::workbench);
        server.register("app/user/v2/erp-view-set-list", CoreApi::viewSet);
        server.register("app/user/v2/erp-common-set-list", CoreApi::menuSet);
        server.registerRaw("icon/{name}", CoreApi::iconImage);
        server.register("appScanAuth", CoreApi::scanAuth);
        server.register("app/user/v2/delivery/order", r -> deliveryOrder(user(r)));
        server.register("app/user/v2/delivery/location", r -> {
            report(user(r), r.param("latitude"), r.param("longitude"));
            return null;
        });
        server.register("app/location/get-staff-location-report-setting", r -> {
            user(r);
            return Map.of("reportSecond", locationReportSeconds);
        });
        server.register("collect/gps/report/batch", CoreApi::gpsBatch);
        server.register("getUser", r -> userInfo(user(r)));
        server.register("app/user/info", r -> userInfo(sameBusiness(user(r), accountOf(r.param("busId")))));
        server.register("payWay", r -> {
            Account account = accountOf(r.param("busId"));
            return Map.of("wxpay", account.payWays[0], "alipay", account.payWays[1], "dfpay", account.payWays[2], "yipay", account.payWays[3]);
        });
        server.register("app/user/send-sms", r -> sendCode(unmasked(user(r), required(r, "phone")), false));
        server.register("app/user/send-email", r -> sendCode(user(r) == null ? null : required(r, "email"), false));
        server.register("appVerCode", CoreApi::verCode);
        server.register("app/user/update-phone", CoreApi::updatePhone);
        server.register("app/user/update-email", CoreApi::updateEmail);
        server.register("app/user/update-pass", CoreApi::updatePass);
        server.register("app/user/change-name", r -> {
            user(r).realName = required(r, "realName");
            return null;
        });
        server.register("appUpdateMsg", CoreApi::updateMsg);
        server.register("app/user/update-msg", CoreApi::updateMsg);
        server.register("app/user/target", r -> sameBusiness(user(r), accountOf(r.param("busId"))).target);
        server.register("base64Upload", CoreApi::base64Upload);
        server.registerRaw("upload/{name}", r -> {
            byte[] image = IMAGES.get(r.pathParams.get("name"));
            return image == null ? new BackendServer.Response(404, "text/plain", "no image")
                    : new BackendServer.Response(200, "image/jpeg", image);
        });
    }

    // ------------------------------------------------------------------ envelopes

    /** A result with a code and data (the raw-string endpoints answer failures with data too). */
    private static final class Result {
        final int code;
        final String msg;
        final Object data;

        Result(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    private static BackendServer.Response raw(Result result) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", result.code);
        map.put("msg", result.msg);
        map.put("data", result.data);
        return new BackendServer.Response(200, "application/json;charset=utf-8", BackendServer.GSON.toJson(map));
    }

    private static Result ok(Object data) {
        return new Result(0, "success", data);
    }

    private static Result fail(String msg) {
        return new Result(CODE_FAIL, msg, null);
    }

    private static String required(BackendServer.Request r, String name) throws BackendServer.ApiError {
        String value = r.param(name);
        if (value == null || value.isEmpty()) throw new BackendServer.ApiError(CODE_FAIL, "缺少参数 " + name);
        return value;
    }

    private static String token(BackendServer.Request r) {
        String token = r.header("loginToken");
        if (token == null) token = r.header("login-token");
        if (token == null) token = r.header("token");
        return token;
    }

    /** The account of the request's login token. */
    static Account user(BackendServer.Request r) throws BackendServer.ApiError {
        Long id = token(r) == null || token(r).isEmpty() ? null : TOKENS.get(token(r));
        if (id == null) throw new BackendServer.ApiError(CODE_TOKEN_INVALID, "登录已失效，请重新登录");
        return ACCOUNTS.get(id);
    }

    /** The request's device: the eqCode of the permission header each app call carries. */
    private static String device(BackendServer.Request r) {
        try {
            return JsonParser.parseString(r.header("permission")).getAsJsonObject().get("eqCode").getAsString();
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** The account last logged in on the request's device (until it logs out), for calls sent without a token. */
    static Account deviceUser(BackendServer.Request r) throws BackendServer.ApiError {
        String token = DEVICE_TOKENS.get(device(r));
        Long id = token == null ? null : TOKENS.get(token);
        if (id == null) throw new BackendServer.ApiError(CODE_TOKEN_INVALID, "登录已失效，请重新登录");
        return ACCOUNTS.get(id);
    }

    static Account accountOf(String id) throws BackendServer.ApiError {
        Account account = id == null ? null : ACCOUNTS.get(Long.parseLong(id));
        if (account == null) throw new BackendServer.ApiError(CODE_FAIL, "商家不存在");
        return account;
    }

    // ------------------------------------------------------------------ sign and passwords

    /** Checks the request signature the app sends in the "sign" header over the JSON body; answers the body's parameters. */
    private static TreeMap<String, Object> checkSign(BackendServer.Request r) throws BackendServer.ApiError {
        TreeMap<String, Object> params = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : r.json().entrySet()) params.put(e.getKey(), e.getValue().getAsString());
        String sign;
        try {
            sign = JsonParser.parseString(r.header("sign")).getAsJsonObject().get("sign").getAsString();
        } catch (RuntimeException e) {
            throw new BackendServer.ApiError(CODE_FAIL, "签名校验失败");
        }
        if (!signOf(params).equals(sign)) throw new BackendServer.ApiError(CODE_FAIL, "签名校验失败");
        return params;
    }

    /** Checks the request signature and answers one of its own. */
    private static Object appSign(BackendServer.Request r) throws BackendServer.ApiError {
        TreeMap<String, Object> params = checkSign(r);
        return Map.of("sign", signOf(params), "timeStamp", String.valueOf(System.currentTimeMillis()),
                "randNum", String.valueOf(10000 + RANDOM.nextInt(90000)));
    }

    /** MD5 (lower-case hex) of "k=v&..." over the non-empty parameters in key order, then "key=" and the key. */
    static String signOf(TreeMap<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (e.getValue() != null && !"".equals(e.getValue())) sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        sb.append("key=").append(SIGN_KEY);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Decrypts a password the app sent (AES/ECB/PKCS5, Base64); null when it isn't one. */
    static String decryptPassword(String encrypted) {
        if (encrypted == null) return null;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    // ------------------------------------------------------------------ login

    private static List<Account> byPhone(String phone) {
        List<Account> list = new ArrayList<>();
        if (phone == null || phone.isEmpty()) return list;
        for (Account a : ACCOUNTS.values()) if (phone.equals(a.phone)) list.add(a);
        list.sort((a, b) -> Long.compare(a.userId, b.userId));
        return list;
    }

    /** Login by account name (or by a phone that has one account); a phone with several accounts answers 5002. */
    private static Result passwordLogin(BackendServer.Request r) {
        String loginName = r.param("loginName");
        String password = decryptPassword(r.param("password"));
        Account account = findByName(loginName);
        if (account == null) {
            List<Account> accounts = byPhone(loginName);
            List<Account> matching = new ArrayList<>();
            for (Account a : accounts) if (password != null && a.checkPassword(password)) matching.add(a);
            if (matching.size() > 1) return new Result(CODE_MULTI_ACCOUNT, "该手机号关联多个账号", multiAccount(loginName, matching));
            account = matching.isEmpty() ? null : matching.get(0);
        }
        if (account == null || password == null || !account.checkPassword(password)) return fail("账号或密码错误");
        String eqCode = r.param("eqCode");
        if (account.boundEqCode != null && !account.boundEqCode.equals(eqCode)) {
            return new Result(CODE_DEVICE_BOUND, "该账号已在其他设备登录，是否切换到本设备", null);
        }
        return ok(loginData(account, r));
    }

    private static Map<String, Object> multiAccount(String phone, List<Account> accounts) {
        String loginCode = newToken();
        LOGIN_CODES.put(loginCode, phone);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Account a : accounts) list.add(Map.of("account", a.name, "name", a.realName, "headUrl", a.headUrl));
        return Map.of("loginCode", loginCode, "accounts", list);
    }

    /** Binds the device to the account (password checked again) so the next login from it goes through. */
    private static Object changeBinding(BackendServer.Request r) throws BackendServer.ApiError {
        Account account = findByName(r.param("loginName"));
        String password = decryptPassword(r.param("password"));
        if (account == null || password == null || !account.checkPassword(password)) {
            throw new BackendServer.ApiError(CODE_FAIL, "账号或密码错误");
        }
        account.boundEqCode = required(r, "eqCode");
        return null;
    }

    /** Logs the account in on the request's device: a new token, the device bound, the login data. */
    private static Map<String, Object> loginData(Account account, BackendServer.Request r) {
        String token = newToken();
        TOKENS.put(token, account.userId);
        DEVICE_TOKENS.put(device(r), token);
        String eqCode = r.param("eqCode");
        if (eqCode != null) account.boundEqCode = eqCode;
        Map<String, Object> busData = new LinkedHashMap<>();
        busData.put("name", account.name);
        busData.put("realName", account.realName);
        busData.put("phone", account.phone);
        busData.put("headUrl", account.headUrl);
        busData.put("level", account.level);
        busData.put("imId", String.valueOf(account.imId));
        busData.put("email", account.email);
        busData.put("gender", String.valueOf(account.sex));
        busData.put("endTime", account.endTime);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("loginToken", token);
        data.put("userId", account.userId);
        data.put("mainBusId", account.mainBusId);
        data.put("eqId", eqCode == null ? 0 : Math.abs((long) eqCode.hashCode()));
        data.put("bindId", account.userId);
        data.put("busData", busData);
        data.put("target", account.target);
        data.put("couponEnable", ACCOUNTS.get(account.mainBusId).couponEnable);
        return data;
    }

    private static String newToken() {
        return Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
    }

    /** Issues a 6-digit code to a phone (or e-mail); a login code needs a phone that has an account. */
    private static Object sendCode(String to, boolean mustHaveAccount) throws BackendServer.ApiError {
        if (to == null || to.isEmpty()) throw new BackendServer.ApiError(CODE_FAIL, "请输入手机号");
        if (mustHaveAccount && byPhone(to).isEmpty()) throw new BackendServer.ApiError(CODE_FAIL, "该手机号未注册");
        CODES.put(to, String.valueOf(100000 + RANDOM.nextInt(900000)));
        return null;
    }

    /** True once for the code last sent to this phone; a checked code is used up unless keep is set. */
    private static boolean checkCode(String to, String code, boolean keep) {
        if (to == null || code == null || !code.equals(CODES.get(to))) return false;
        if (!keep) CODES.remove(to);
        return true;
    }

    private static Result smsLogin(BackendServer.Request r) {
        String phone = r.param("phone");
        if (!checkCode(phone, r.param("code"), false)) return fail("验证码错误");
        List<Account> accounts = byPhone(phone);
        if (accounts.isEmpty()) return fail("该手机号未注册");
        if (accounts.size() > 1) return new Result(CODE_MULTI_ACCOUNT, "该手机号关联多个账号", multiAccount(phone, accounts));
        return ok(loginData(accounts.get(0), r));
    }

    /** The account picked after a 5002, with the login code that answer carried. */
    private static Result accountLogin(BackendServer.Request r) {
        String phone = LOGIN_CODES.get(String.valueOf(r.param("loginCode")));
        Account account = findByName(r.param("busName"));
        if (phone == null || account == null || !phone.equals(account.phone) && !phone.equals(account.name)) {
            return fail("登录已过期，请重新登录");
        }
        LOGIN_CODES.remove(r.param("loginCode"));
        return ok(loginData(account, r));
    }

    private static Result experienceLogin(BackendServer.Request r) {
        if (!checkCode(r.param("phone"), r.param("smsCode"), false)) return fail("验证码错误");
        return ok(loginData(experienceAccount(r.param("loginName")), r));
    }

    /** Forgotten password: phone + code lists the accounts (5002); with busName and password it sets the password. */
    private static Result retrieve(BackendServer.Request r) {
        String phone = r.param("phone");
        List<Account> accounts = byPhone(phone);
        String busName = r.param("busName");
        if (busName == null) {
            if (!checkCode(phone, r.param("code"), true)) return fail("验证码错误");
            if (accounts.isEmpty()) return fail("该手机号未注册");
            return new Result(CODE_MULTI_ACCOUNT, "请选择账号", multiAccount(phone, accounts));
        }
        Account account = findByName(busName);
        String password = decryptPassword(r.param("password"));
        if (account == null || !accounts.contains(account) || password == null) return fail("账号不存在");
        if (!checkCode(phone, r.param("code"), false)) return fail("验证码错误");
        account.password = password;
        return ok(null);
    }

    // ------------------------------------------------------------------ WeChat

    private static Object wxAuth(BackendServer.Request r) throws BackendServer.ApiError {
        String openId = WX_CODES.remove(String.valueOf(r.param("code")));
        if (openId == null) throw new BackendServer.ApiError(CODE_FAIL, "微信授权失败");
        return Map.of("openId", openId);
    }

    private static List<Account> byOpenId(String openId) {
        List<Account> list = new ArrayList<>();
        for (Account a : ACCOUNTS.values()) if (a.openIds.contains(openId)) list.add(a);
        list.sort((a, b) -> Long.compare(a.userId, b.userId));
        return list;
    }

    /** Login by openId: 5004 when no account is linked, 5002 when several are and none was picked. */
    private static Result thirdPartyLogin(BackendServer.Request r) {
        List<Account> accounts = byOpenId(String.valueOf(r.param("openId")));
        if (accounts.isEmpty()) return new Result(CODE_WX_NOT_BOUND, "该微信未绑定账号，请验证手机号", null);
        String loginName = r.param("loginName");
        if (loginName != null) {
            for (Account a : accounts) if (a.name.equals(loginName)) return ok(loginData(a, r));
            return fail("该微信未绑定此账号");
        }
        if (accounts.size() > 1) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Account a : accounts) list.add(Map.of("name", a.realName, "account", a.name, "headUrl", a.headUrl));
            return new Result(CODE_MULTI_ACCOUNT, "请选择账号", Map.of("accounts", list));
        }
        return ok(loginData(accounts.get(0), r));
    }

    /**
     * Links a WeChat openId after the phone's code is checked: to the logged-in account (authorisation from the
     * account screen), else to every account of the phone (WeChat login of an unlinked openId).
     */
    private static Object authBind(BackendServer.Request r) throws BackendServer.ApiError {
        String phone = required(r, "phone");
        String openId = required(r, "openId");
        if (!checkCode(phone, r.param("smsCode"), false)) throw new BackendServer.ApiError(CODE_FAIL, "验证码错误");
        List<Account> accounts = byPhone(phone);
        if (accounts.isEmpty()) throw new BackendServer.ApiError(CODE_FAIL, "该手机号未注册");
        Long userId = token(r) == null ? null : TOKENS.get(token(r));
        if (userId != null) {
            ACCOUNTS.get(userId).openIds.add(openId);
        } else {
            for (Account a : accounts) a.openIds.add(openId);
        }
        return null;
    }

    /** The third-party authorisations of the account; id 1 is WeChat. */
    private static Object authList(BackendServer.Request r) throws BackendServer.ApiError {
        List<Map<String, Object>> list = new ArrayList<>();
        if (!user(r).openIds.isEmpty()) list.add(Map.of("id", 1, "name", "微信"));
        return list;
    }

    /** Removes the authorisation of the given type (1 WeChat) from the account. */
    private static Object authUnbind(BackendServer.Request r) throws BackendServer.ApiError {
        Account account = user(r);
        if (!"1".equals(r.param("type")) || account.openIds.isEmpty()) throw new BackendServer.ApiError(CODE_FAIL, "未绑定该授权");
        account.openIds.clear();
        return null;
    }

    // ------------------------------------------------------------------ shops and identities

    private static List<Map<String, Object>> shops(Account account) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Shop s : SHOPS.getOrDefault(account.mainBusId, List.of())) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", s.id);
            m.put("busId", s.busId);
            m.put("businessName", s.businessName);
            m.put("address", s.address);
            m.put("detailAddress", s.address);
            m.put("telephone", account.phone);
            list.add(m);
        }
        return list;
    }

    private static Object bindingShop(BackendServer.Request r) throws BackendServer.ApiError {
        Account account = user(r);
        long shopId = Long.parseLong(required(r, "shopId"));
        boolean ownShop = false;
        for (Shop s : SHOPS.getOrDefault(account.mainBusId, List.of())) ownShop |= s.id == shopId;
        if (!ownShop) throw new BackendServer.ApiError(CODE_FAIL, "门店不存在");
        DEVICE_SHOP.put(required(r, "eqCode"), shopId);
        return null;
    }

    /** The other identities of the logged-in user: the accounts that share its phone. */
    private static Object busAccounts(BackendServer.Request r) throws BackendServer.ApiError {
        Account account = user(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Account a : byPhone(account.phone)) {
            List<Shop> shops = SHOPS.getOrDefault(a.mainBusId, List.of());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("busId", a.userId);
            m.put("account", a.name);
            m.put("imId", a.imId);
            m.put("shopName", shops.isEmpty() ? a.name : shops.get(0).businessName);
            list.add(m);
        }
        return list;
    }

    private static Object chooseLogin(BackendServer.Request r) throws BackendServer.ApiError {
        Account current = user(r);
        Account chosen = accountOf(r.param("busId"));
        if (current.phone == null || !current.phone.equals(chosen.phone)) throw new BackendServer.ApiError(CODE_FAIL, "无权切换到该账号");
        return loginData(chosen, r);
    }

    // ------------------------------------------------------------------ workbench

    private static Module module(int erpModel) {
        for (Module m : MODULES) if (m.erpModel == erpModel) return m;
        return null;
    }

    private static List<Integer> shownModules(Account account) {
        List<Integer> shown = VIEW_SET.get(account.userId);
        if (shown != null) return shown;
        List<Integer> all = new ArrayList<>();
        for (Module m : MODULES) all.add(m.erpModel);
        return all;
    }

    private static List<Integer> menuOrder(Account account, Module module) {
        List<Integer> order = MENU_SET.get(account.userId + ":" + module.erpModel);
        if (order != null) return order;
        List<Integer> all = new ArrayList<>();
        for (int id : module.menuIds) all.add(id);
        return all;
    }

    private static String h5(String path) {
        return baseUrl + "h5/" + path;
    }

    /** The icon address of a module or menu (a menu's id is its module's times 100 plus its index), served by {@link #iconImage}. */
    private static String icon(int id) {
        return baseUrl + "icon/" + id + ".png";
    }

    /** A module's or menu's icon: a 48 px square PNG of the colour its id gives. */
    private static BackendServer.Response iconImage(BackendServer.Request r) throws java.io.IOException {
        String name = r.pathParams.get("name");
        int id = name.matches("\\d{1,6}\\.png") ? Integer.parseInt(name.substring(0, name.length() - 4)) : -1;
        boolean known = false;
        for (Module m : MODULES) known |= m.erpModel == id || (id / 100 == m.erpModel && id % 100 < m.menuNames.length);
        if (!known) return new BackendServer.Response(404, "text/plain", "no icon");
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(48, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[48 * 48];
        java.util.Arrays.fill(pixels, iconColor(id));
        image.setRGB(0, 0, 48, 48, pixels, 0, 48);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        return new BackendServer.Response(200, "image/png", png.toByteArray());
    }

    /** The colour (RGB) of a module's or menu's icon. */
    public static int iconColor(int id) {
        return java.awt.Color.HSBtoRGB(id * 0.618f % 1, 0.6f, 0.9f) & 0xFFFFFF;
    }

    private static Map<String, Object> menu(Module m, int menuId, int sort) {
        int i = menuId - m.erpModel * 100;
        Map<String, Object> menu = new LinkedHashMap<>();
        menu.put("menuId", menuId);
        menu.put("menuName", m.menuNames[i]);
        menu.put("moduleUrl", h5("erp/" + m.erpModel + "/" + i));
        menu.put("routeUrl", "/" + i);
        menu.put("iconUrl", icon(menuId));
        menu.put("erpModel", m.erpModel);
        menu.put("sort", sort);
        menu.put("authority", true);
        return menu;
    }

    /** The workbench: the H5 entries of the home and the shown modules, each with its menus in the user's order. */
    private static Object workbench(BackendServer.Request r) throws BackendServer.ApiError {
        Account account = user(r);
        Map<String, Object> index = new LinkedHashMap<>();
        for (String entry : new String[]{"crm", "orderCenter", "member", "mall", "live", "distribution", "customer", "wallet", "myWallet", "help",
                "knowledge", "sms", "coupon", "productErp", "logistics", "ambassador", "userManage"}) {
            index.put(entry + "Url", h5(entry));
            index.put(entry + "Role", 1);
        }
        // staff accounts and their permissions are managed from the main account only
        index.put("userManageRole", account.mainBusId == account.userId ? 1 : 0);
        List<Map<String, Object>> erpData = new ArrayList<>();
        for (int erpModel : shownModules(account)) {
            Module m = module(erpModel);
            List<Map<String, Object>> menus = new ArrayList<>();
            int sort = 0;
            for (int menuId : menuOrder(account, m)) menus.add(menu(m, menuId, sort++));
            Map<String, Object> erp = new LinkedHashMap<>();
            erp.put("erpModel", m.erpModel);
            erp.put("erpName", m.erpName);
            erp.put("logoUrl", icon(m.erpModel));
            erp.put("moreUrl", h5("erp/" + m.erpModel + "/0"));
            erp.put("themeColor", "#1E7BEB");
            if (m.erpModel == 5) erp.put("assessUrl", h5("assess/" + m.erpModel)); // the catering module takes reviews
            erp.put("menusList", menus);
            erpData.add(erp);
        }
        return Map.of("indexData", index, "erpData", erpData);
    }

    /** Ids from a JSON list of objects or numbers, or from a comma-separated string ("800,801"). */
    private static List<Integer> ids(JsonElement list, String field) {
        List<Integer> ids = new ArrayList<>();
        if (list != null && list.isJsonPrimitive()) {
            for (String id : list.getAsString().split(",")) if (!id.trim().isEmpty()) ids.add(Integer.parseInt(id.trim()));
            return ids;
        }
        if (list == null || !list.isJsonArray()) return ids;
        for (JsonElement e : list.getAsJsonArray()) {
            if (e.isJsonObject() && e.getAsJsonObject().has(field)) ids.add(e.getAsJsonObject().get(field).getAsInt());
            else if (e.isJsonPrimitive()) ids.add(e.getAsInt());
        }
        return ids;
    }

    /** GET: the modules shown on the home, in order, and the hidden ones; POST: saves the shown list in its order. */
    private static Object viewSet(BackendServer.Request r) throws BackendServer.ApiError {
        Account account = user(r);
        if ("POST".equals(r.method)) {
            List<Integer> shown = new ArrayList<>();
            for (int id : ids(r.json().get("showList"), "modelId")) if (module(id) != null) shown.add(id);
            VIEW_SET.put(account.userId, shown);
            return null;
        }
        List<Integer> shown = shownModules(account);
        List<Map<String, Object>> showList = new ArrayList<>();
        List<Map<String, Object>> noShowList = new ArrayList<>();
        for (int erpModel : shown) showList.add(viewItem(module(erpModel), showList.size()));
        for (Module m : MODULES) if (!shown.contains(m.erpModel)) noShowList.add(viewItem(m, noShowList.size()));
        return Map.of("showList", showList, "noShowList", noShowList);
    }

    private static Map<String, Object> viewItem(Module m, int sort) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("modelId", m.erpModel);
        item.put("erpModel", m.erpModel);
        item.put("itemName", m.erpName);
        item.put("iconUrl", icon(m.erpModel));
        item.put("sort", sort);
        item.put("type", 1);
        return item;
    }

    /** GET: a module's quick menus (added, in order) and the others; POST: saves the added menus in their order. */
    private static Object menuSet(BackendServer.Request r) throws BackendServer.ApiError {
        Account account = user(r);
        Module m = module(Integer.parseInt(required(r, "erpModel")));
        if (m == null) throw new BackendServer.ApiError(CODE_FAIL, "模块不存在");
        if ("POST".equals(r.method)) {
            List<Integer> order = new ArrayList<>();
            for (int id : ids(r.json().get("addList"), "menuId")) if (id / 100 == m.erpModel && id % 100 < m.menuNames.length) order.add(id);
            MENU_SET.put(account.userId + ":" + m.erpModel, order);
            return null;
        }
        List<Integer> order = menuOrder(account, m);
        List<Map<String, Object>> addList = new ArrayList<>();
        List<Map<String, Object>> unAddList = new ArrayList<>();
        for (int id : order) addList.add(menu(m, id, addList.size()));
        for (int id : m.menuIds) if (!order.contains(id)) unAddList.add(menu(m, id, unAddList.size()));
        return Map.of("addList", addList, "unAddList", unAddList);
    }

    // ------------------------------------------------------------------ scan login, rider, location

    /** Web back-office scan login: style 0 scanned, 1 confirmed (needs a shop of the user), 2 cancelled. */
    private static Object scanAuth(BackendServer.Request r) throws BackendServer.ApiError {
        user(r);
        String scanDent = required(r, "scanDent");
        int style = Integer.parseInt(required(r, "style"));
        Integer state = SCAN_LOGINS.get(scanDent);
        if (state != null && state != 0) throw new BackendServer.ApiError(CODE_FAIL, "二维码已失效，请重新扫码");
        SCAN_LOGINS.put(scanDent, style);
        return null;
    }

    private static Object deliveryOrder(Account account) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("deliveryRole", account.rider ? 1 : 0);
        data.put("unAcceptNum", 0);
        data.put("ingNum", 0);
        data.put("finishNum", 0);
        data.put("pickUrl", h5("delivery/pick"));
        data.put("waitOrderUrl", h5("delivery/wait"));
        data.put("goingOrderUrl", h5("delivery/going"));
        data.put("commissionUrl", h5("delivery/commission"));
        return data;
    }

    private static void report(Account account, Object latitude, Object longitude) throws BackendServer.ApiError {
        if (latitude == null || longitude == null) throw new BackendServer.ApiError(CODE_FAIL, "缺少位置");
        Map<String, Object> point = new LinkedHashMap<>();
        point.put("latitude", Double.parseDouble(String.valueOf(latitude)));
        point.put("longitude", Double.parseDouble(String.valueOf(longitude)));
        point.put("time", System.currentTimeMillis());
        LOCATIONS.computeIfAbsent(account.userId, k -> new ArrayList<>()).add(point);
    }

    private static Object gpsBatch(BackendServer.Request r) throws BackendServer.ApiError {
        Account account = user(r);
        JsonElement body = JsonParser.parseString(r.body.isEmpty() ? "[]" : r.body);
        JsonArray points = body.isJsonArray() ? body.getAsJsonArray() : new JsonArray();
        for (Iterator<JsonElement> it = points.iterator(); it.hasNext(); ) {
            JsonObject p = it.next().getAsJsonObject();
            report(account, p.has("latitude") ? p.get("latitude").getAsString() : null, p.has("longitude") ? p.get("longitude").getAsString() : null);
        }
        return null;
    }

    // ------------------------------------------------------------------ me and account

    /** The other account, when it belongs to the business of the logged-in one. */
    private static Account sameBusiness(Account user, Account other) throws BackendServer.ApiError {
        if (user.mainBusId != other.mainBusId) throw new BackendServer.ApiError(CODE_FAIL, "无权查看该账号");
        return other;
    }

    private static Object userInfo(Account account) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("name", account.name);
        data.put("realName", account.realName);
        data.put("phone", account.phone);
        data.put("headUrl", account.headUrl);
        data.put("email", account.email);
        data.put("gender", account.sex);
        data.put("level", account.level);
        data.put("endTime", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.US).format(new java.util.Date(account.endTime)));
        data.put("smsCount", 0);
        data.put("fansCurrency", 0);
        data.put("totalAssets", 0);
        return data;
    }

    /** The account's own phone for its masked form as the account screen shows it (139****0003), else the phone given. */
    private static String unmasked(Account account, String phone) {
        String own = account.phone;
        if (phone != null && own != null && own.length() == 11 && phone.equals(own.substring(0, 3) + "****" + own.substring(7))) return own;
        return phone;
    }

    /** Checks the code sent to the account's own phone (verType 1) or e-mail (verType 0). */
    private static Object verCode(BackendServer.Request r) throws BackendServer.ApiError {
        Account account = user(r);
        String to = "0".equals(r.param("verType")) ? account.email : account.phone;
        if (!to.equals(unmasked(account, r.param("verWay"))) || !checkCode(to, r.param("code"), false)) {
            throw new BackendServer.ApiError(CODE_FAIL, "验证码错误");
        }
        return null;
    }

    private static Object updatePhone(BackendServer.Request r) throws BackendServer.ApiError {
        Account account = user(r);
        String phone = required(r, "phone");
        if (!checkCode(phone, r.param("code"), false)) throw new BackendServer.ApiError(CODE_FAIL, "验证码错误");
        account.phone = phone;
        return phone;
    }

    private static Object updateEmail(BackendServer.Request r) throws BackendServer.ApiError {
        Account account = user(r);
        String email = required(r, "email");
        if (!checkCode(email, r.param("code"), false)) throw new BackendServer.ApiError(CODE_FAIL, "验证码错误");
        account.email = email;
        return email;
    }

    private static Object updatePass(BackendServer.Request r) throws BackendServer.ApiError {
        Account account = user(r);
        String oldPassword = decryptPassword(r.param("oldPassWord"));
        String newPassword = decryptPassword(r.param("newPassWord"));
        if (oldPassword == null || !account.checkPassword(oldPassword)) throw new BackendServer.ApiError(CODE_FAIL, "原密码错误");
        if (newPassword == null || newPassword.length() < 8) throw new BackendServer.ApiError(CODE_FAIL, "新密码至少8位");
        account.password = newPassword;
        TOKENS.values().removeIf(id -> id == account.userId);
        return null;
    }

    /** Head image or gender; with a login token for its account, or signed only (appUpdateMsg) for the body's busId. */
    private static Object updateMsg(BackendServer.Request r) throws BackendServer.ApiError {
        Account account = token(r) == null ? accountOf(String.valueOf(checkSign(r).get("busId"))) : sameBusiness(user(r), accountOf(r.param("busId")));
        if (r.param("gender") != null) account.sex = Integer.parseInt(r.param("gender"));
        if (r.param("headUrl") != null) account.headUrl = r.param("headUrl");
        return null;
    }

    /** Keeps an uploaded image and answers its address. */
    private static Object base64Upload(BackendServer.Request r) throws BackendServer.ApiError {
        String image = required(r, "file");
        String name = Long.toHexString(RANDOM.nextLong()) + ".jpg";
        IMAGES.put(name, Base64.getDecoder().decode(image.substring(image.indexOf(',') + 1)));
        return baseUrl + "upload/" + name;
    }

    private static final Map<String, byte[]> IMAGES = new ConcurrentHashMap<>();
}
