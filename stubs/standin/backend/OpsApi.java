package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Backend stand-in endpoints for goods and stock (the stock service answers 1001 for success), the retail
 * pick search, mall tickets, the staff canteen, printers and cloud printing, the scan gun, push messages,
 * online devices, message voice settings, the shop card, and the H5 module pages. Everything works on the
 * in-memory data below: a product added here is what a barcode scan finds, a ticket or meal code is written
 * off once, a print job sent by the app is kept in {@link #printed()}, a message marked handled stays handled.
 * The H5 pages are small pages that call the native bridge {@code dfAndroidApp} and show what it answers.
 */
public final class OpsApi {
    static final int STOCK_OK = 1001;
    static final int CODE_FAIL = 1;

    /** A product of the stock service: genre 0 plain, 1 batch, 2 serial numbers. */
    public static final class Product {
        public final long id;
        public final String barCode;
        public final String name;
        public final double price;
        public final int genre;
        public volatile double amount;
        public final List<String> batches = new CopyOnWriteArrayList<>();
        public final List<String> sns = new CopyOnWriteArrayList<>();

        Product(long id, String barCode, String name, double price, int genre, double amount) {
            this.id = id;
            this.barCode = barCode;
            this.name = name;
            this.price = price;
            this.genre = genre;
            this.amount = amount;
        }
    }

    private static final AtomicLong IDS = new AtomicLong(5000);
    private static final Map<String, Product> PRODUCTS = new ConcurrentHashMap<>();
    /** Counted amounts by stock-take id and bar code ("id:barCode"). */
    private static final Map<String, Double> STOCK_COUNTS = new ConcurrentHashMap<>();
    private static final Map<String, String> TICKETS = new ConcurrentHashMap<>();
    private static final Map<String, Boolean> TICKETS_USED = new ConcurrentHashMap<>();
    private static final Map<String, String> MEAL_CODES = new ConcurrentHashMap<>();
    private static final Map<String, String> MEAL_CARDS = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, Object>> CANTEEN_ORDERS = new ConcurrentHashMap<>();
    private static final List<Double> FIXED_AMOUNTS = new CopyOnWriteArrayList<>();
    private static final List<Map<String, Object>> PRINTERS = new CopyOnWriteArrayList<>();
    private static final List<String> PRINTED = new CopyOnWriteArrayList<>();
    private static final List<Map<String, Object>> DEVICES = new CopyOnWriteArrayList<>();
    private static final List<Map<String, Object>> SCAN_GUN_NOTICES = new CopyOnWriteArrayList<>();
    private static final List<Map<String, Object>> MESSAGES = new CopyOnWriteArrayList<>();
    private static final Map<String, Map<String, Map<String, Object>>> VOICE_SETTINGS = new ConcurrentHashMap<>();
    private static final Map<String, ShopCard> SHOP_CARDS = new ConcurrentHashMap<>();

    private OpsApi() {
    }

    // ------------------------------------------------------------------ seed and inspection (tests, start)

    public static Product addProduct(String barCode, String name, double price, int genre, double amount) {
        Product p = new Product(IDS.incrementAndGet(), barCode, name, price, genre, amount);
        PRODUCTS.put(barCode, p);
        return p;
    }

    /** A mall ticket that can be written off once; its goods name is shown after the write-off. */
    public static void addTicket(String ticketNo, String proName) {
        TICKETS.put(ticketNo, proName);
    }

    /** A canteen meal code and its meal card: type 1 writes off a booked meal, 2 charges the fixed amount, 3 creates an order paid later. */
    public static void addMealCode(String code, String mealTypeName, String cardName) {
        MEAL_CODES.put(code, mealTypeName);
        MEAL_CARDS.put(code, cardName);
    }

    public static void addPrinter(String name, boolean cloud) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", IDS.incrementAndGet());
        p.put("printerName", name);
        p.put("machineCode", "M" + p.get("id"));
        p.put("printerState", 1);
        p.put("isCloudPrinter", cloud ? 1 : 0);
        PRINTERS.add(p);
    }

    /** What the printers were sent, oldest first (one text per print job). */
    public static List<String> printed() {
        return new ArrayList<>(PRINTED);
    }

    public static void addOnlineDevice(String code, String name, String loginDevice) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("code", code);
        d.put("eq_name", name);
        d.put("loginDevice", loginDevice);
        d.put("styleName", name);
        d.put("isLocal", 0);
        d.put("loginTime", System.currentTimeMillis());
        d.put("imageUrl", "");
        DEVICES.add(d);
    }

    /** The codes the scan gun sent to other devices, oldest first. */
    public static List<Map<String, Object>> scanGunNotices() {
        return new ArrayList<>(SCAN_GUN_NOTICES);
    }

    /** A push message of a project (industry) with template extras, not yet handled. */
    public static long addPushMessage(int projectTag, String title, String extras) {
        Map<String, Object> m = new LinkedHashMap<>();
        long id = IDS.incrementAndGet();
        m.put("id", id);
        m.put("projectTag", projectTag);
        m.put("informTitle", title);
        m.put("informContent", title);
        m.put("pushTime", String.valueOf(System.currentTimeMillis()));
        m.put("messageExtras", extras);
        m.put("processState", 0);
        MESSAGES.add(m);
        return id;
    }

    public static Integer processState(long messageId) {
        for (Map<String, Object> m : MESSAGES) {
            if (((Number) m.get("id")).longValue() == messageId) return (Integer) m.get("processState");
        }
        return null;
    }

    // ------------------------------------------------------------------ endpoints

    static void register(BackendServer server) {
        // goods and stock (进销存)
        server.registerRaw("news/product/scan/in/out", r -> stock(productPage(r)));
        server.registerRaw("news/product/all/attrs", r -> stock(productPage(r)));
        server.registerRaw("news/inventory/batchs", r -> stock(batchPage(r)));
        server.registerRaw("news/inventory/sns", r -> stock(snPage(r)));
        server.registerRaw("news/stock/scan/v2/pros", r -> stock(stockCountPros(r)));
        server.registerRaw("news/inventory/scan", r -> stock(stockCountPros(r)));
        server.registerRaw("news/stock/add/stockCountPros", OpsApi::addStockCount);
        server.registerRaw("news/stock/addBatch/stockCountPros", OpsApi::addBatchStockCount);
        server.registerRaw("news/stock/delDaily/{id}", r -> {
            STOCK_COUNTS.keySet().removeIf(k -> k.startsWith(stockKey(r.pathParams.get("id"), "")));
            return stock(true);
        });
        server.registerRaw("erp_app/call/source/app/product", r -> stock(callSourceProducts(r)));
        // retail pick
        server.register("shops/erp/cashier/v1/pro/search", OpsApi::retailSearch);
        // mall ticket
        server.register("order/api/ticket/write-message", OpsApi::ticketWrite);
        // staff canteen
        server.register("assistant/common/cancel/mealOrderV2", OpsApi::messWriteOff);
        server.register("assistant/common/select/checkBuyOrderIsPay", OpsApi::canteenPaid);
        server.register("mess/app/magicBox/get/fixedAmount", r -> Map.of("data", fixedAmounts()));
        server.register("mess/app/magicBox/add/saveFixedAmount", OpsApi::saveFixedAmount);
        server.register("staff/scan-write-off-and-cashier", OpsApi::newCanteenWriteOff);
        server.register("staff/order-info", OpsApi::newCanteenOrderInfo);
        // printers
        server.register("app/print/printer-list", r -> PRINTERS);
        server.register("magicBoxPrint/api/79B4DE7C/findMacByUserId", r -> cloudPrinters());
        server.register("magicBoxPrint/api/79B4DE7C/printOrder", r -> print("order", r));
        server.register("magicBoxPrint/api/79B4DE7C/printSituation", r -> print("situation", r));
        server.register("magicBoxPrint/api/79B4DE7C/printShiftRecords", r -> print("shift", r));
        server.register("app/print/consume-receipt", r -> print("consume", r));
        server.register("app/print/app-member-consume-receipt", r -> print("member-consume", r));
        server.register("app/print/refund-receipt", r -> print("refund", r));
        // scan gun and online devices
        server.register("app/eq/list", r -> Map.of("records", DEVICES));
        server.register("MagicBoxNFC/api/79B4DE7C/writeCardNotice", OpsApi::scanGunNotice);
        server.register("app/user/online", r -> Map.of("rowCount", DEVICES.size(), "subList", DEVICES));
        // push messages
        server.register("app/push-message", OpsApi::pushMessages);
        server.register("app/push/project-tag-list", r -> projectTags());
        server.register("app/push/template-list", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> t : templates(String.valueOf(CoreApi.user(r).mainBusId)).values()) {
                if (r.param("projectTag") == null || r.param("projectTag").equals(String.valueOf(t.get("projectTag")))) {
                    list.add(Map.of("templateId", t.get("templateId"), "templateTitle", t.get("templateTitle")));
                }
            }
            return list;
        });
        server.register("app/push/message-setting", OpsApi::messageSetting);
        server.register("app/message-handle", OpsApi::messageHandle);
        server.register("api/jpush/voice/setting", OpsApi::voiceSetting);
        // shop card
        server.register("api/erp/shop-card", r -> new ArrayList<>(shopCard(r).cards.values()));
        server.register("api/erp/shop-card-event-list", r -> shopCard(r).events);
        server.register("api/erp/micro-website-list", r -> Map.of("publicList", shopCard(r).websites));
        server.registerRaw("h5/card/{busId}/{id}", r -> new BackendServer.Response(200, "text/html;charset=utf-8",
                "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + r.pathParams.get("id") + "</title></head><body><h3>"
                        + r.pathParams.get("id") + "</h3></body></html>"));
        server.register("api/erp/edit-shop-card", OpsApi::editShopCard);
        // H5 module pages
        for (CoreApi.Module m : CoreApi.MODULES) {
            for (int i = 0; i < m.menuNames.length; i++) {
                server.registerRaw("h5/erp/" + m.erpModel + "/" + i, OpsApi::page);
            }
        }
        for (String entry : new String[]{"crm", "orderCenter", "member", "mall", "live", "distribution", "customer",
                "wallet", "myWallet", "help", "knowledge", "sms", "coupon", "productErp", "logistics", "ambassador", "userManage", "delivery/pick", "delivery/wait",
                "delivery/going", "delivery/commission"}) {
            server.registerRaw("h5/" + entry, OpsApi::page);
        }
        // the lock screen's password unlock (the old login check of the account)
        server.register("magicBoxMobile/79B4DE7C/checkLogin", OpsApi::checkLogin);
        // service agreement and privacy statement (AboutConstant)
        for (String doc : new String[]{"upload/app/file/agreement.html", "upload/app/file/shop/agreement.html",
                "static/agreement/statement-df.html", "static/agreement/statement-114.html"}) {
            server.registerRaw(doc, r -> new BackendServer.Response(200, "text/html;charset=utf-8",
                    "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + (doc.contains("statement") ? "隐私声明" : "服务协议")
                            + "</title></head><body><h3>" + (doc.contains("statement") ? "隐私声明" : "服务协议") + "</h3></body></html>"));
        }
    }

    /** A business's shop card, its events and its official accounts (seeded on first use, pages on the stand-in). */
    static final class ShopCard {
        final Map<String, Map<String, Object>> cards = new ConcurrentHashMap<>();
        final List<Map<String, Object>> events = new CopyOnWriteArrayList<>();
        final List<Map<String, Object>> websites = new CopyOnWriteArrayList<>();

        ShopCard(String busId) {
            String page = System.getProperty(BackendServer.URL_PROPERTY, "http://127.0.0.1/") + "h5/card/" + busId + "/";
            Map<String, Object> card = new LinkedHashMap<>();
            long id = IDS.incrementAndGet();
            card.put("id", id);
            card.put("name", "店铺名片");
            card.put("title", "欢迎光临");
            card.put("erpModel", 0);
            card.put("appType", 0);
            card.put("qrCode", page + "shop" + id);
            card.put("erpDescribe", "");
            cards.put(String.valueOf(id), card);
            events.add(new LinkedHashMap<>(Map.of("name", "开业活动", "qrCode", page + "event" + IDS.incrementAndGet())));
            websites.add(new LinkedHashMap<>(Map.of("name", "公众号", "qrCode", page + "public" + IDS.incrementAndGet())));
        }
    }

    private static ShopCard shopCard(BackendServer.Request r) {
        return SHOP_CARDS.computeIfAbsent(String.valueOf(r.param("busId")), ShopCard::new);
    }

    /** The stock service's envelope: 1001 is success. */
    private static BackendServer.Response stock(Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", STOCK_OK);
        map.put("msg", "success");
        map.put("data", data);
        return new BackendServer.Response(200, "application/json;charset=utf-8", BackendServer.GSON.toJson(map));
    }

    private static Map<String, Object> page(List<?> content) {
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("number", 0);
        page.put("first", true);
        page.put("last", true);
        page.put("totalPages", 1);
        page.put("totalElements", content.size());
        page.put("content", content);
        return page;
    }

    /** The product a request names: by barCode or search text, or by its id (pid, as the batch and serial lists send). */
    private static Product product(BackendServer.Request r) {
        String pid = r.param("pid");
        if (pid != null) {
            for (Product p : PRODUCTS.values()) if (String.valueOf(p.id).equals(pid)) return p;
            return null;
        }
        String code = r.param("barCode");
        if (code == null) code = r.param("search");
        return code == null ? null : PRODUCTS.get(code.trim());
    }

    private static Map<String, Object> productJson(Product p) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", p.id);
        c.put("attrsId", p.id);
        c.put("pid", p.id);
        c.put("proCode", "P" + p.id);
        c.put("name", p.name);
        c.put("barCode", p.barCode);
        c.put("spec", "");
        c.put("model", "");
        c.put("unitName", "件");
        c.put("unitId", 1);
        c.put("retailPrice", p.price);
        c.put("recentlyPrice", p.price);
        c.put("amount", p.amount);
        c.put("genre", p.genre);
        c.put("imgUrl", "");
        c.put("viceUnits", new ArrayList<>());
        return c;
    }

    private static Map<String, Object> productPage(BackendServer.Request r) {
        Product p = product(r);
        List<Object> content = new ArrayList<>();
        if (p != null) content.add(productJson(p));
        return page(content);
    }

    private static Map<String, Object> batchPage(BackendServer.Request r) {
        Product p = product(r);
        List<Object> content = new ArrayList<>();
        if (p != null) {
            for (String batch : p.batches) {
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("id", (long) batch.hashCode());
                b.put("batchNo", batch);
                b.put("expDate", "2024-01-01");
                b.put("validityDate", "2099-01-01");
                b.put("amount", p.amount);
                content.add(b);
            }
        }
        return page(content);
    }

    private static Map<String, Object> snPage(BackendServer.Request r) {
        Product p = product(r);
        List<Object> content = new ArrayList<>();
        if (p != null) {
            for (String sn : p.sns) content.add(Map.of("sn", sn, "amount", 1));
        }
        return page(content);
    }

    private static List<Object> stockCountPros(BackendServer.Request r) {
        Product p = product(r);
        List<Object> list = new ArrayList<>();
        if (p != null) {
            Map<String, Object> c = productJson(p);
            c.put("proId", p.id);
            c.put("unitPrice", p.price);
            c.put("dishAmount", STOCK_COUNTS.getOrDefault(stockKey(r.param("id"), p.barCode), 0.0));
            list.add(c);
        }
        return list;
    }

    /** The stock-take (id) count of one product (attrsId) becomes amount. */
    private static BackendServer.Response addStockCount(BackendServer.Request r) {
        String attrsId = r.param("attrsId");
        for (Product p : PRODUCTS.values()) {
            if (String.valueOf(p.id).equals(attrsId)) {
                STOCK_COUNTS.put(stockKey(r.param("id"), p.barCode), Double.parseDouble(r.param("amount")));
                return stock(true);
            }
        }
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", CODE_FAIL);
        map.put("msg", "商品不存在");
        return new BackendServer.Response(200, "application/json;charset=utf-8", BackendServer.GSON.toJson(map));
    }

    /** Adds products to a stock-take (ProsBatchBean: stockCountId, prosList of attrsId and amount): each count is kept. */
    private static BackendServer.Response addBatchStockCount(BackendServer.Request r) {
        JsonElement list = r.json().get("prosList");
        Map<Product, Double> counts = new LinkedHashMap<>();
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                String attrsId = e.getAsJsonObject().get("attrsId").getAsString();
                Product found = null;
                for (Product p : PRODUCTS.values()) if (String.valueOf(p.id).equals(attrsId)) found = p;
                if (found == null) return stockFail("商品不存在");
                counts.put(found, e.getAsJsonObject().get("amount").getAsDouble());
            }
        }
        if (counts.isEmpty()) return stockFail("请选择商品");
        for (Map.Entry<Product, Double> c : counts.entrySet()) STOCK_COUNTS.put(stockKey(r.param("stockCountId"), c.getKey().barCode), c.getValue());
        return stock(true);
    }

    private static BackendServer.Response stockFail(String msg) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", CODE_FAIL);
        map.put("msg", msg);
        return new BackendServer.Response(200, "application/json;charset=utf-8", BackendServer.GSON.toJson(map));
    }

    /** The counted amount of a product in the stock-take. */
    public static double stockCount(long id, String barCode) {
        return STOCK_COUNTS.getOrDefault(stockKey(String.valueOf(id), barCode), 0.0);
    }

    /** The key of a product's count in a stock-take ("" as barCode: the prefix of all its counts). */
    private static String stockKey(String id, String barCode) {
        return id + ":" + barCode;
    }

    private static List<Object> callSourceProducts(BackendServer.Request r) {
        Product p = product(r);
        List<Object> list = new ArrayList<>();
        if (p != null) {
            Map<String, Object> c = productJson(p);
            c.put("callSourceProductId", p.id);
            c.put("unitName", "件");
            list.add(c);
        }
        return list;
    }

    private static Object retailSearch(BackendServer.Request r) {
        Product p = product(r);
        List<Object> content = new ArrayList<>();
        if (p != null) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("barCode", p.barCode);
            c.put("pName", p.name);
            c.put("price", p.price);
            c.put("unitName", "件");
            c.put("unitId", 1);
            c.put("unitCommodityId", String.valueOf(p.id));
            c.put("minKuCommodityId", p.id);
            c.put("imgUrl", "");
            content.add(Map.of("commodity", c));
        }
        return Map.of("content", content);
    }

    private static Object checkLogin(BackendServer.Request r) throws BackendServer.ApiError {
        CoreApi.Account account = CoreApi.findByName(String.valueOf(r.param("login_name")));
        if (account == null || !account.checkPassword(String.valueOf(r.param("password")))) {
            throw new BackendServer.ApiError(CODE_FAIL, "账号或密码错误");
        }
        Map<String, Object> login = new LinkedHashMap<>();
        login.put("zhuBusId", account.mainBusId);
        login.put("bindId", account.userId);
        login.put("checkType", 0);
        login.put("eqId", 0);
        return login;
    }

    /** success 0 is a write-off (with the ticket), anything else fails with failMsg. */
    private static Object ticketWrite(BackendServer.Request r) throws BackendServer.ApiError {
        String ticketNo = r.param("ticketNo");
        if (ticketNo == null || !TICKETS.containsKey(ticketNo)) {
            throw new BackendServer.ApiError(CODE_FAIL, "券码不存在");
        }
        Map<String, Object> result = new LinkedHashMap<>();
        if (TICKETS_USED.putIfAbsent(ticketNo, true) != null) {
            result.put("success", 1);
            result.put("failMsg", "该券码已核销");
            return result;
        }
        Map<String, Object> ticket = new LinkedHashMap<>();
        ticket.put("ticketNo", ticketNo);
        ticket.put("proName", TICKETS.get(ticketNo));
        ticket.put("speName", "");
        ticket.put("proNum", "1");
        ticket.put("orderPrice", "");
        ticket.put("useName", "");
        ticket.put("usePhone", "");
        ticket.put("useTime", String.valueOf(System.currentTimeMillis()));
        ticket.put("isShow", 0);
        ticket.put("ticketKeyList", new ArrayList<>());
        result.put("success", 0);
        result.put("ticketBasic", ticket);
        return result;
    }

    private static Object messWriteOff(BackendServer.Request r) throws BackendServer.ApiError {
        String code = r.param("mealCode");
        String meal = code == null ? null : MEAL_CODES.remove(code);
        if (meal == null) throw new BackendServer.ApiError(CODE_FAIL, "餐码无效或已核销");
        Map<String, Object> order = new LinkedHashMap<>();
        String totalFee = r.param("totalFee");
        if (totalFee != null) {
            // a fixed amount is charged: an order that the card pays
            String orderNo = "MESS" + IDS.incrementAndGet();
            Map<String, Object> pay = new LinkedHashMap<>();
            pay.put("time", System.currentTimeMillis());
            pay.put("payType", "饭卡");
            pay.put("cardCode", code);
            pay.put("money", Double.parseDouble(totalFee));
            CANTEEN_ORDERS.put(orderNo, pay);
            order.put("type", 3);
            order.put("orderNo", orderNo);
            return order;
        }
        Map<String, Object> dishes = new LinkedHashMap<>();
        dishes.put("time", System.currentTimeMillis());
        dishes.put("mealTypeName", meal);
        dishes.put("selectDishesMessageVos", List.of(Map.of("disheName", meal, "number", 1)));
        order.put("type", 1);
        order.put("dishesMessageRo", dishes);
        return order;
    }

    private static Object canteenPaid(BackendServer.Request r) throws BackendServer.ApiError {
        Map<String, Object> pay = CANTEEN_ORDERS.get(String.valueOf(r.param("orderNo")));
        if (pay == null) throw new BackendServer.ApiError(CODE_FAIL, "订单未支付");
        return pay;
    }

    private static List<Object> fixedAmounts() {
        List<Object> list = new ArrayList<>();
        for (Double money : FIXED_AMOUNTS) list.add(Map.of("money", money));
        return list;
    }

    private static Object saveFixedAmount(BackendServer.Request r) {
        FIXED_AMOUNTS.clear();
        JsonElement body = com.google.gson.JsonParser.parseString(r.body.isEmpty() ? "[]" : r.body);
        if (body.isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray()) FIXED_AMOUNTS.add(e.getAsJsonObject().get("money").getAsDouble());
        }
        return null;
    }

    private static Object newCanteenWriteOff(BackendServer.Request r) throws BackendServer.ApiError {
        String code = r.param("code");
        String meal = code == null ? null : MEAL_CODES.remove(code);
        if (meal == null) throw new BackendServer.ApiError(CODE_FAIL, "餐码无效或已核销");
        Map<String, Object> order = new LinkedHashMap<>();
        String money = r.param("money");
        if (money != null) {
            String orderNo = "MESS" + IDS.incrementAndGet();
            Map<String, Object> state = new LinkedHashMap<>();
            state.put("orderTime", now());
            state.put("payType", "饭卡");
            state.put("money", Double.parseDouble(money));
            CANTEEN_ORDERS.put(orderNo, state);
            order.put("orderPay", Map.of("orderNo", orderNo));
            return order;
        }
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("bizOrderNo", "MESS" + IDS.incrementAndGet());
        detail.put("dineSettingName", meal);
        detail.put("cardName", MEAL_CARDS.get(code));
        detail.put("orderTime", now());
        detail.put("totalNum", 1);
        // the meal is the one dish written off, as the older answer gives it
        detail.put("dishesList", List.of(Map.of("refName", meal, "dishesNum", 1)));
        order.put("orderDetail", detail);
        return order;
    }

    /** The time as the new canteen's answers give it, the text its screens show. */
    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date());
    }

    private static Object newCanteenOrderInfo(BackendServer.Request r) throws BackendServer.ApiError {
        return canteenPaid(r);
    }

    private static List<Object> cloudPrinters() {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> p : PRINTERS) {
            if (Integer.valueOf(1).equals(p.get("isCloudPrinter"))) {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("id", p.get("id"));
                d.put("machineCode", p.get("machineCode"));
                d.put("printName", p.get("printerName"));
                d.put("status", 1);
                list.add(d);
            }
        }
        return list;
    }

    private static Object print(String kind, BackendServer.Request r) throws BackendServer.ApiError {
        if (PRINTERS.isEmpty()) throw new BackendServer.ApiError(CODE_FAIL, "未添加打印机");
        PRINTED.add(kind + ":" + r.body);
        return "";
    }

    private static Object scanGunNotice(BackendServer.Request r) throws BackendServer.ApiError {
        String key = r.param("key");
        if (key == null || !key.startsWith("gun-")) throw new BackendServer.ApiError(CODE_FAIL, "设备不在线");
        Map<String, Object> notice = new LinkedHashMap<>();
        notice.put("key", key);
        notice.put("content", r.param("content"));
        SCAN_GUN_NOTICES.add(notice);
        return null;
    }

    private static Object pushMessages(BackendServer.Request r) {
        String tag = r.param("projectTag");
        String state = r.param("processState");
        String after = r.param("id"), size = r.param("size");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> m : MESSAGES) {
            if (tag != null && !tag.equals(String.valueOf(m.get("projectTag")))) continue;
            if (state != null && !state.equals(String.valueOf(m.get("processState")))) continue;
            if (after != null && ((Number) m.get("id")).longValue() <= Long.parseLong(after)) continue;
            if (size != null && list.size() >= Integer.parseInt(size)) break;
            list.add(m);
        }
        return list;
    }

    private static List<Object> projectTags() {
        List<Object> list = new ArrayList<>();
        List<Object> seen = new ArrayList<>();
        for (Map<String, Object> m : MESSAGES) {
            if (!seen.contains(m.get("projectTag"))) {
                seen.add(m.get("projectTag"));
                list.add(Map.of("projectTag", m.get("projectTag")));
            }
        }
        return list;
    }

    private static Object messageHandle(BackendServer.Request r) {
        JsonObject body = r.json();
        int state = body.has("processState") ? body.get("processState").getAsInt() : 1;
        List<String> ids = new ArrayList<>();
        if (body.has("ids")) {
            JsonElement e = body.get("ids");
            if (e.isJsonArray()) {
                for (JsonElement id : e.getAsJsonArray()) ids.add(id.getAsString());
            } else {
                for (String id : e.getAsString().split(",")) ids.add(id.trim());
            }
        }
        for (Map<String, Object> m : MESSAGES) {
            if (ids.contains(String.valueOf(m.get("id")))) m.put("processState", state);
        }
        return null;
    }

    /**
     * The message templates of an account (seeded on first use): title, project, whether it is received (isReceive)
     * and broadcast by voice (isVoice, playFrequency).
     */
    private static Map<String, Map<String, Object>> templates(String busId) {
        return VOICE_SETTINGS.computeIfAbsent(busId, k -> {
            Map<String, Map<String, Object>> all = new LinkedHashMap<>();
            for (String[] t : new String[][]{{"1", "订单消息"}, {"2", "评价消息"}}) {
                Map<String, Object> setting = new LinkedHashMap<>();
                setting.put("templateId", t[0]);
                setting.put("templateTitle", t[1]);
                setting.put("templateDemo", "您有一条" + t[1]);
                setting.put("projectTag", 25);
                setting.put("isVoice", 0);
                setting.put("playFrequency", 1);
                setting.put("isReceive", 1);
                all.put(t[0], setting);
            }
            return all;
        });
    }

    /** Which message templates an account receives, by project; a POST turns one template's receiving on or off. */
    private static Object messageSetting(BackendServer.Request r) throws BackendServer.ApiError {
        Map<String, Map<String, Object>> templates = templates(String.valueOf(r.param("busId")));
        if ("POST".equals(r.method)) {
            Map<String, Object> setting = templates.get(r.param("templateId"));
            if (setting == null) throw new BackendServer.ApiError(CODE_FAIL, "消息模板不存在");
            setting.put("isReceive", Integer.parseInt(r.param("isReceive")));
            return null;
        }
        Map<Object, List<Object>> byProject = new LinkedHashMap<>();
        for (Map<String, Object> t : templates.values()) {
            byProject.computeIfAbsent(t.get("projectTag"), k -> new ArrayList<>()).add(Map.of("projectTag", t.get("projectTag"),
                    "templateId", t.get("templateId"), "templateTitle", t.get("templateTitle"), "isReceive", t.get("isReceive")));
        }
        List<Object> settingList = new ArrayList<>();
        for (Map.Entry<Object, List<Object>> e : byProject.entrySet()) {
            settingList.add(Map.of("dictionary", Map.of("projectTag", e.getKey(), "projectDesc", "应用消息", "isShow", 1),
                    "messageSetting", e.getValue()));
        }
        return Map.of("settingList", settingList);
    }

    /** Whether the account receives the messages of a template (isReceive 1). */
    public static boolean receives(long busId, String templateId) {
        Map<String, Object> setting = templates(String.valueOf(busId)).get(templateId);
        return setting != null && Integer.valueOf(1).equals(setting.get("isReceive"));
    }

    /** The voice broadcast settings of an account: one per message template; a POST changes one template's. */
    private static Object voiceSetting(BackendServer.Request r) {
        Map<String, Map<String, Object>> templates = templates(String.valueOf(r.param("busId")));
        if ("POST".equals(r.method) && r.param("templateId") != null) {
            Map<String, Object> setting = templates.get(r.param("templateId"));
            if (setting != null) {
                if (r.param("isVoice") != null) setting.put("isVoice", Integer.parseInt(r.param("isVoice")));
                if (r.param("playFrequency") != null) setting.put("playFrequency", Integer.parseInt(r.param("playFrequency")));
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("dictionaries", List.of(Map.of("projectTag", 25, "projectDesc", "应用消息")));
        result.put("voiceSetting", new ArrayList<>(templates.values()));
        return result;
    }

    /** Whether the account has the voice broadcast of a template on (isVoice 1). */
    public static boolean voiceOn(long busId, String templateId) {
        Map<String, Map<String, Object>> templates = VOICE_SETTINGS.get(String.valueOf(busId));
        Map<String, Object> setting = templates == null ? null : templates.get(templateId);
        return setting != null && Integer.valueOf(1).equals(setting.get("isVoice"));
    }

    private static Object editShopCard(BackendServer.Request r) throws BackendServer.ApiError {
        Map<String, Object> card = shopCard(r).cards.get(String.valueOf(r.param("shopCardId")));
        if (card == null) throw new BackendServer.ApiError(CODE_FAIL, "名片不存在");
        if (r.param("title") != null) card.put("title", r.param("title"));
        if (r.param("describe") != null) card.put("erpDescribe", r.param("describe"));
        return null;
    }

    /** An H5 module page: its buttons call the native bridge; the app's answers (callbacks) are shown below. */
    private static BackendServer.Response page(BackendServer.Request r) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + r.path + "</title>"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"></head><body>"
                + "<h3 id=\"title\">" + r.path + "</h3>"
                + "<button onclick=\"dfAndroidApp.setTitleText('模块')\">setTitleText</button>"
                + "<button onclick=\"dfAndroidApp.setValue('k','v')\">setValue</button>"
                + "<button onclick=\"show(dfAndroidApp.getValue('k'))\">getValue</button>"
                + "<button onclick=\"dfAndroidApp.setPasteboard(location.href)\">setPasteboard</button>"
                + "<button onclick=\"dfAndroidApp.getLocation()\">getLocation</button>"
                + "<button onclick=\"dfAndroidApp.startCommodityScan('mk','1',1,0,'0')\">startCommodityScan</button>"
                + "<button onclick=\"dfAndroidApp.faceLivenessAndIdCheck(JSON.stringify({name:'',cardNo:''}))\">faceLiveness</button>"
                + "<pre id=\"out\"></pre><script>"
                + "function show(v){document.getElementById('out').textContent+=v+'\\n';}"
                + "['didChooseShop','faceCallBack','idCallBack','didFinishUploadMedias','appNetworkChanged','locationCallback',"
                + "'didGetPhoneFromContacts','memberCallBack','warehousingScanCallBack','finishInventory','finishTransfer',"
                + "'retailWarePickCompletion','selectIndustryPritnerCompletion','didGetPlateNumber','didGetPhoto']"
                + ".forEach(function(n){window[n]=function(a){show(n+':'+JSON.stringify(a));};});"
                + "</script></body></html>";
        return new BackendServer.Response(200, "text/html;charset=utf-8", html);
    }
}
