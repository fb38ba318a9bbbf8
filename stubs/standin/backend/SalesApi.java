package standin.backend;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Backend stand-in endpoints for the cashier: orders (pre-order, code / cash / POS / member payment,
 * status polls, order list and detail, refunds, pre-authorisations, statistics), members (lookup,
 * card types and levels, issuing cards, recharge, time cards, points, consumption), coupons (lists,
 * details, sending, redeeming, records), shifts, the PAX shop and referrer, the service package, the shop's
 * pay-the-bill code and physical NFC member cards.
 * Everything works on the in-memory data below: the order a payment creates is the one the order list
 * returns and a refund changes; a member issued here is the one found by phone, recharged and charged.
 * The payment gateway behind a scanned pay code is outside: a pay code of the WeChat / Alipay / Bestpay
 * form pays the order it is scanned for. SMS are not delivered: {@link #lastSms(String)} reads them.
 * The service package is billing: its orders always stay unpaid.
 */
public final class SalesApi {
    static final int CODE_FAIL = 1;
    static final int CODE_COUPON_USED_DETAIL = 201;

    /** One cashier order (the fields OrderDetailBean.MagicBoxOrderBean and the order list read). */
    public static final class Order {
        public final long id;
        public final String orderNo;
        public final long busId;
        public final long shopId;
        public final String shopName;
        public final long shiftId;
        public final double money;
        public final int modelType;
        public final long time;
        public volatile int type;
        public volatile int subType;
        public volatile int status;
        public volatile long payTime;
        public volatile long memberId;
        public volatile double returnMoney;
        public volatile long returnTime;
        public volatile String returnCause = "";
        public volatile int returnType;
        public volatile String returnOrderNo = "";
        public volatile String cardNo = "";
        public volatile String traceNo = "";
        public volatile String refNo = "";
        public volatile String operNo = "";
        public volatile String issNo = "";
        public volatile String cardTypeIdenty = "";
        /** POS pre-authorisation: 1 authorised, 2 voided, 3 completed (0 for other orders). */
        public volatile int authStatus;
        /** The till gave the unpaid order up (scanQRUnlock): it can no longer be paid. */
        public volatile boolean closed;
        /** The discounts the till reported for the order (order-discount: coupon, discount, fenbi, integral), null before. */
        public volatile JsonObject discounts;
        /** The pay type (the till's numbering: 2 cash, 3 stored value) of the member pay made on the order, -1 before one. */
        volatile int memberPayType = -1;
        volatile String authNo = "";
        volatile String date = "";

        Order(long id, long busId, long shopId, String shopName, long shiftId, double money, int modelType, int type) {
            this(id, busId, shopId, shopName, shiftId, money, modelType, type, "MB" + (System.currentTimeMillis() / 1000) + id);
        }

        Order(long id, long busId, long shopId, String shopName, long shiftId, double money, int modelType, int type, String orderNo) {
            this.id = id;
            this.orderNo = orderNo;
            this.busId = busId;
            this.shopId = shopId;
            this.shopName = shopName == null ? "" : shopName;
            this.shiftId = shiftId;
            this.money = money;
            this.modelType = modelType;
            this.type = type;
            this.time = System.currentTimeMillis();
        }
    }

    /** A member and the card the member holds. */
    public static final class Member {
        public final long id;
        public final String phone;
        public final String cardNo;
        public final int ctId;
        public final String ctName;
        public final long gtId;
        public final String gradeName;
        public final double discount;
        public final long receiveDate = System.currentTimeMillis();
        public volatile String nickName;
        public volatile double money;
        public volatile double integral;
        public volatile double fenbi;
        public volatile int frequency;
        public volatile String nfcCardNo = "";
        public volatile String nfcBindTime = "";
        final List<Map<String, Object>> consumes = new CopyOnWriteArrayList<>();

        Member(long id, String phone, int ctId, String ctName, long gtId, String gradeName, double discount) {
            this.id = id;
            this.phone = phone;
            this.cardNo = "8" + String.format(Locale.US, "%07d", id);
            this.ctId = ctId;
            this.ctName = ctName;
            this.gtId = gtId;
            this.gradeName = gradeName;
            this.discount = discount;
            this.nickName = "会员" + phone.substring(Math.max(0, phone.length() - 4));
        }
    }

    /** A coupon kind the shop sends. */
    static final class Card {
        final long id;
        final String title;
        /** 1 a discount coupon, 2 a cash voucher (what the member checkout offers). */
        final int cardType;
        final double reduceCost;
        final double cashLeastCost;
        final double discount;
        final int isBuy;
        final double buyMoney;
        volatile int receiveNumber;
        volatile int usedNumber;

        Card(long id, String title, int cardType, double reduceCost, double cashLeastCost, double discount, double buyMoney) {
            this.id = id;
            this.title = title;
            this.cardType = cardType;
            this.reduceCost = reduceCost;
            this.cashLeastCost = cashLeastCost;
            this.discount = discount;
            this.isBuy = buyMoney > 0 ? 1 : 0;
            this.buyMoney = buyMoney;
        }
    }

    /** A coupon package: several coupon kinds sent together. */
    static final class Package {
        final long pgId;
        final String pgName;
        final double sellMoney;
        final List<Long> cardIds;

        Package(long pgId, String pgName, double sellMoney, List<Long> cardIds) {
            this.pgId = pgId;
            this.pgName = pgName;
            this.sellMoney = sellMoney;
            this.cardIds = cardIds;
        }
    }

    /** One coupon sent to a phone: its code is what is redeemed. */
    public static final class SentCoupon {
        public final long id;
        public final String code;
        final Card card;
        final long pgId;
        public final String phone;
        final int sendType;
        final long sendTime = System.currentTimeMillis();
        /** 0 unused, 1 redeemed, 2 voided. */
        public volatile int state;
        volatile long operateDate;
        volatile String remark = "";

        /** The coupon's name. */
        public String title() {
            return card.title;
        }

        SentCoupon(long id, Card card, long pgId, String phone, int sendType) {
            this.id = id;
            this.code = String.format(Locale.US, "%012d", 100000000000L + id * 7919);
            this.card = card;
            this.pgId = pgId;
            this.phone = phone;
            this.sendType = sendType;
        }
    }

    /** A shop's pay-the-bill QR code: the pay ways it takes (1 open) and the amount fixed into it (0 none). */
    public static final class PayBillCode {
        public final long id;
        public final long shopId;
        public volatile int aliPay = 1;
        public volatile int weChatPay = 1;
        public volatile double amount;

        PayBillCode(long id, long shopId) {
            this.id = id;
            this.shopId = shopId;
        }
    }

    static final class CardType {
        final int ctId;
        final String ctName;
        final List<Map<String, Object>> grades;

        CardType(int ctId, String ctName, List<Map<String, Object>> grades) {
            this.ctId = ctId;
            this.ctName = ctName;
            this.grades = grades;
        }
    }

    /**
     * What a business set up in its back office, by busId (seeded on first use): the recharge rules of its stored-value
     * cards, its own pay types, the fen-coin and points rules, its mini-programs, whether staff take a commission and
     * its staff besides its own accounts (the demo seed's).
     */
    public static final class Business {
        public final List<Map<String, Object>> staff = new CopyOnWriteArrayList<>();
        public final List<Map<String, Object>> recharges = new CopyOnWriteArrayList<>();
        public final List<Map<String, Object>> payTypes = new CopyOnWriteArrayList<>();
        public final List<Map<String, Object>> applets = new CopyOnWriteArrayList<>();
        public volatile int isExtract = 1;
        public volatile double fenbiMoney = 1.0, fenbiRatio = 100.0, fenbiStartMoney = 100.0;
        public volatile double jifenMoney = 1.0, jifenRatio = 100.0, jifenStartMoney = 100.0;

        Business() {
            recharges.add(map("ctId", 3, "money", 100.0, "giveCount", 10.0, "id", IDS.incrementAndGet()));
            recharges.add(map("ctId", 3, "money", 500.0, "giveCount", 80.0, "id", IDS.incrementAndGet()));
            payTypes.add(map("payTypeId", IDS.incrementAndGet(), "payTypeName", "银行转账", "check", 0, "isCustom", 1));
            payTypes.add(map("payTypeId", IDS.incrementAndGet(), "payTypeName", "挂账", "check", 0, "isCustom", 1));
            applets.add(map("appId", "wx" + IDS.incrementAndGet(), "industryName", "商城", "industryCode", 1));
        }
    }

    private static final AtomicLong IDS = new AtomicLong(1000);
    private static final Map<Long, Business> BUSINESSES = new ConcurrentHashMap<>();
    private static final Map<Long, Order> ORDERS = new ConcurrentHashMap<>();
    private static final Map<Long, Member> MEMBERS = new ConcurrentHashMap<>();
    private static final Map<Long, Card> CARDS = new ConcurrentHashMap<>();
    private static final Map<Long, Package> PACKAGES = new ConcurrentHashMap<>();
    private static final List<SentCoupon> SENT = new CopyOnWriteArrayList<>();
    private static final List<CardType> CARD_TYPES = new CopyOnWriteArrayList<>();
    private static final Map<String, List<String>> SMS = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, Object>> SHOP_NUMBERS = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, Object>> RECOMMENDERS = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, Object>> MEAL_ORDERS = new ConcurrentHashMap<>();
    private static final Map<String, Long> SHIFT_START = new ConcurrentHashMap<>();
    private static final List<JsonObject> DUTY_RECEIPTS = new CopyOnWriteArrayList<>();
    private static final Map<Long, PayBillCode> PAY_BILL = new ConcurrentHashMap<>();

    static {
        CARD_TYPES.add(new CardType(1, "折扣卡", List.of(grade(11, "普通会员", 95, 0), grade(12, "金卡会员", 88, 100))));
        CARD_TYPES.add(new CardType(3, "储值卡", List.of(grade(31, "储值会员", 100, 0))));
        CARD_TYPES.add(new CardType(4, "次卡", List.of(grade(41, "次卡会员", 100, 0))));
        addCard("满100减20", 2, 20, 100, 0, 0);
        addCard("9折券", 1, 0, 0, 9, 0);
        addCard("10元代金券", 2, 10, 0, 0, 5);
        PACKAGES.put(3001L, new Package(3001L, "新客礼包", 0, List.of(2001L, 2002L)));
        SHOP_NUMBERS.put("8001", map("id", 8001L, "businessName", "测试门店8001"));
        RECOMMENDERS.put("13900000001", map("tonglianId", 70001L, "phone", "13900000001", "accountId", "A70001",
                "nickName", "推荐人王五", "shopId", 8001L, "separateId", 1L, "separatePercent", 0.1, "ruleId", 1L));
    }

    private SalesApi() {
    }

    private static Map<String, Object> grade(int gtId, String name, int discount, double buyMoney) {
        return map("gt_id", gtId, "gt_name", name, "gr_discount", discount, "applyType", buyMoney > 0 ? 1 : 0, "buyMoney", buyMoney);
    }

    private static void addCard(String title, int cardType, double reduceCost, double least, double discount, double buyMoney) {
        long id = 2000 + CARDS.size() + 1;
        CARDS.put(id, new Card(id, title, cardType, reduceCost, least, discount, buyMoney));
    }

    // ---- reads for tests and the start command ----

    /** The business's back-office setup (seeded on first use). */
    public static Business business(long busId) {
        return BUSINESSES.computeIfAbsent(busId, id -> new Business());
    }

    private static Business business(BackendServer.Request r) throws BackendServer.ApiError {
        return business(longParam(r, "busId"));
    }

    /** A staff member of the business who has no account of it (the demo seed's). */
    public static void addStaff(long busId, long staffId, String realName, String phone) {
        business(busId).staff.add(staffRow(staffId, realName, phone));
    }

    /** A staff member as the hand-over picker and the member screens read one. */
    private static Map<String, Object> staffRow(long staffId, String realName, String phone) {
        return map("staffId", staffId, "id", staffId, "realName", realName, "name", realName, "phone", phone);
    }

    /** The business's staff: its own accounts, oldest first, then the staff added to it. */
    private static List<Map<String, Object>> staff(long busId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (CoreApi.Account a : CoreApi.accountsOf(busId)) {
            list.add(staffRow(a.userId, a.realName, a.phone));
        }
        list.addAll(business(busId).staff);
        return list;
    }

    /** The text of the SMS messages sent to a phone, oldest first. */
    public static List<String> lastSms(String phone) {
        return SMS.getOrDefault(phone, Collections.emptyList());
    }

    public static Order order(String orderNo) {
        for (Order o : ORDERS.values()) {
            if (o.orderNo.equals(orderNo)) return o;
        }
        return null;
    }

    /** The shift hand-over receipts asked for (their request bodies), oldest first. */
    public static List<JsonObject> dutyReceipts() {
        return new ArrayList<>(DUTY_RECEIPTS);
    }

    /** The service-package orders submitted (orderNo, price, payStyle), in no order. */
    public static List<Map<String, Object>> mealOrders() {
        return new ArrayList<>(MEAL_ORDERS.values());
    }

    /** The coupons sent to a phone, oldest first. */
    public static List<SentCoupon> couponsOf(String phone) {
        List<SentCoupon> list = new ArrayList<>();
        for (SentCoupon c : SENT) if (phone.equals(c.phone)) list.add(c);
        return list;
    }

    public static List<Order> orders() {
        return new ArrayList<>(ORDERS.values());
    }

    public static Member memberByPhone(String phone) {
        for (Member m : MEMBERS.values()) {
            if (m.phone.equals(phone) || m.cardNo.equals(phone) || m.nfcCardNo.equals(phone)) return m;
        }
        return null;
    }

    /** The shop's pay-the-bill code, made on first use. */
    public static PayBillCode payBillCode(long shopId) {
        return PAY_BILL.computeIfAbsent(shopId, id -> new PayBillCode(IDS.incrementAndGet(), id));
    }

    /** An order paid at the till (as a checkout leaves it), for the order screens to find. */
    public static Order addPaidOrder(long busId, long shopId, double money, int type) {
        return addPaidOrder(busId, shopId, 0, money, type);
    }

    /** An order paid at the till in the given shift. */
    public static Order addPaidOrder(long busId, long shopId, long shiftId, double money, int type) {
        long id = IDS.incrementAndGet();
        Order o = new Order(id, busId, shopId, "", shiftId, money, 1, type);
        pay(o, type, 0);
        ORDERS.put(id, o);
        return o;
    }

    /** Issues a member card (as the add-member screen does) and returns the member. */
    public static synchronized Member addMember(String phone, int ctId, long gtId) throws BackendServer.ApiError {
        if (memberByPhone(phone) != null) throw new BackendServer.ApiError(CODE_FAIL, "该手机号已是会员");
        CardType type = cardType(ctId);
        Map<String, Object> g = type.grades.get(0);
        for (Map<String, Object> each : type.grades) {
            if (((Number) each.get("gt_id")).longValue() == gtId) g = each;
        }
        long id = IDS.incrementAndGet();
        Member m = new Member(id, phone, ctId, type.ctName, ((Number) g.get("gt_id")).longValue(), (String) g.get("gt_name"),
                ((Number) g.get("gr_discount")).doubleValue() / 10);
        MEMBERS.put(id, m);
        return m;
    }

    /** Sends one coupon of the given kind to a phone (as the SMS send does) and returns it. */
    public static SentCoupon sendCoupon(long cardId, String phone) throws BackendServer.ApiError {
        Card card = CARDS.get(cardId);
        if (card == null) throw new BackendServer.ApiError(CODE_FAIL, "优惠券不存在");
        return send(card, 0, phone, 3);
    }

    static void register(BackendServer server) {
        // orders and payment
        server.register("app/order/pre-order", r -> createOrder(r, 0));
        server.register("app/order/member-order", r -> createOrder(r, 3));
        server.register("app/pay/scan", SalesApi::payScan);
        server.register("app/pay/order-status", SalesApi::orderStatus);
        server.register("magicBox/api/79B4DE7C/getOrderStatus", SalesApi::orderStatus);
        server.register("magicBoxPay/api/79B4DE7C/scanQRUnlock", SalesApi::scanQRUnlock);
        server.register("magicBoxOrder/api/79B4DE7C/processOrder", SalesApi::processOrder);
        server.register("magicBoxOrder/api/79B4DE7C/list/order", SalesApi::orderList);
        server.register("magicBoxOrder/api/79B4DE7C/order/search/lastFour", SalesApi::lastFour);
        server.register("magicBoxOrder/api/79B4DE7C/gerOrderDetails", r -> orderDetail(orderOf(r)));
        server.register("magicBoxOrder/api/79B4DE7C/refund", SalesApi::refund);
        server.register("app/pay/net-receipts-amount", r -> {
            Order o = orderOf(r);
            return map("receiptAmount", o.money - o.returnMoney);
        });
        server.register("app/order/order-discount", SalesApi::orderDiscount);
        server.register("magicBoxMobile/getEqOrderCount", SalesApi::tradeStatistics);
        server.register("magicBoxOrder/api/79B4DE7C/getEqOrderCount", SalesApi::tradeStatistics);
        // POS terminal orders
        server.register("app/pay/pos-pay", SalesApi::posPay);
        server.register("magicBoxOrder/api/79B4DE7C/posOrder", SalesApi::recordPosOrder);
        server.register("magicBoxOrder/api/79B4DE7C/posOrderUpdate", SalesApi::posOrderUpdate);
        server.register("magicBoxOrder/api/79B4DE7C/getPosOrder", r -> posDetail(orderOf(r)));
        server.register("magicBoxOrder/api/79B4DE7C/getPosOrderList", SalesApi::posOrderList);
        server.register("magicBoxOrder/api/79B4DE7C/posRefund", SalesApi::posRefund);
        server.register("app/user/v2/shop-data", r -> {
            Map<String, Object> shop = SHOP_NUMBERS.get(String.valueOf(r.param("shopNumber")));
            return shop == null ? List.of() : List.of(shop);
        });
        server.register("app/pay/separate-recommender", r -> {
            Map<String, Object> one = RECOMMENDERS.get(String.valueOf(r.param("phone")));
            if (one == null) throw new BackendServer.ApiError(CODE_FAIL, "推荐人不存在");
            return one;
        });
        server.register("magicBoxMobile/{busId}/79B4DE7C/getPayWay", r -> {
            int[] ways = CoreApi.accountOf(r.pathParams.get("busId")).payWays;
            return map("wxpay", ways[0], "alipay", ways[1], "dfpay", ways[2]);
        });
        server.register("magicBoxMobile/79B4DE7C/queryWxShopByBusId/{busId}", SalesApi::shopsOfBusiness);
        // members
        server.register("app/member/member-detail", r -> memberDetail(member(r.param("phone"))));
        server.register("app/nfc/card-info", r -> memberNfc(member(first(r.param("phone"), r.param("cardNo")))));
        server.register("MagicBoxNFC/queryNFCMemberInfoCardNo", SalesApi::queryNfcMember);
        server.register("magicBoxMember/api/79B4DE7C/findMemberCardType", r -> map("cardTypes", cardTypes(), "staffList", staff(longParam(r, "busId"))));
        server.register("magicBoxMember/findMemberGradeType", r -> map("gradeType", cardType(intParam(r, "ctId")).grades));
        server.register("magicBoxMember/sendSmsOld", SalesApi::sendSms);
        server.register("magicBoxMember/receiveMemberCard", SalesApi::receiveFreeCard);
        server.register("magicBoxMember/api/79B4DE7C/receiveMemberCard", SalesApi::receiveBoughtCard);
        server.register("magicBoxMember/api/79B4DE7C/findMemberRechargeSet", r -> {
            Business b = business(r);
            List<Map<String, Object>> recharges = new ArrayList<>();
            for (Map<String, Object> rule : b.recharges) if (String.valueOf(rule.get("ctId")).equals(r.param("ctId"))) recharges.add(rule);
            return map("isExtract", b.isExtract, "staffList", staff(longParam(r, "busId")), "recharges", recharges);
        });
        server.register("magicBoxMember/api/79B4DE7C/successChongZhi", SalesApi::recharge);
        server.register("magicBoxMember/findMemberCard", r -> timeCard(member(r.param("phone"))));
        server.register("magicBoxMember/verificationSecondCard", SalesApi::useTimeCard);
        server.register("magicBoxMember/jifenExchange", SalesApi::usePoints);
        server.register("magicBoxMember/findMemberConsume", SalesApi::consumeList);
        server.register("app/member/pay", SalesApi::memberPay);
        server.register("app/member/pay-type", r -> {
            List<Map<String, Object>> types = new ArrayList<>();
            for (Map<String, Object> type : business(r).payTypes) {
                Map<String, Object> t = new LinkedHashMap<>(type);
                t.put("shopId", longParam(r, "shopId"));
                types.add(t);
            }
            return types;
        });
        server.register("app/member/find-member", r -> {
            Member m = memberById(longParam(r, "memberId"));
            return map("phone", m.phone, "nickName", m.nickName, "mcId", m.id, "headImgUrl", "");
        });
        server.register("app/member/find-card", r -> discountCard(memberById(longParam(r, "mcId"))));
        server.register("app/member/find-fan-rule", r -> map("fenbiCurrency", memberById(longParam(r, "memberId")).fenbi,
                "fenbiMoney", business(r).fenbiMoney, "fenbiRatio", business(r).fenbiRatio, "fenbiStartMoney", business(r).fenbiStartMoney));
        server.register("app/member/find-integral-rule", r -> map("jifen", (int) memberById(longParam(r, "memberId")).integral,
                "jifenMoney", business(r).jifenMoney, "jifenRatio", business(r).jifenRatio, "jifenStartMoney", business(r).jifenStartMoney));
        // coupons
        server.register("app/coupon/card-list", r -> cardList());
        server.register("app/coupon/card-pg-list", r -> packageList());
        server.register("app/coupon/card-detail", r -> cardDetail(card(longParam(r, "id"))));
        server.register("app/coupon/card-pg-detail", r -> packageDetail(longParam(r, "couponId")));
        server.register("app/coupon/send-coupon", SalesApi::sendBySms);
        server.register("app/coupon/business-send-coupon", SalesApi::businessSend);
        server.register("appApi/duofenCard/get-Coupon-Applet-QrCode", SalesApi::appletQrCodes);
        server.register("app/coupon/coupon-detail", SalesApi::couponDetail);
        server.register("app/coupon/use-coupon", SalesApi::useCoupon);
        server.register("magicBoxCoupon/api/79B4DE7C/useCouponOnMH", r -> {
            SentCoupon c = sentByCode(r.param("code"));
            redeem(c);
            return true;
        });
        server.register("app/coupon/cancel-coupon", SalesApi::cancelCoupon);
        server.register("app/coupon/recod-remark", SalesApi::remark);
        server.registerRaw("app/coupon/send-recod-list", r -> records(r, false));
        server.registerRaw("app/coupon/operate-recod-list", r -> records(r, true));
        // shifts
        server.register("magicBoxMobile/api/79B4DE7C/getStaffListShopId", r -> {
            CoreApi.Shop shop = CoreApi.shop(longParam(r, "shopId"));
            return map("staffList", shop == null ? List.of() : staff(shop.busId));
        });
        server.register("app/shift/turn-duty", SalesApi::turnDuty);
        server.register("app/print/duty-receipt", r -> {
            DUTY_RECEIPTS.add(bodyOf(r));
            return "交班小票已发送打印";
        });
        server.register("magicBoxMobile/79B4DE7C/getNowSR", SalesApi::nowShift);
        server.register("magicBoxMobile/api/79B4DE7C/getNowSR", SalesApi::nowShift);
        server.register("magicBoxMobile/api/79B4DE7C/offWork", r -> {
            SHIFT_START.put(shiftKey(CoreApi.deviceUser(r), longParam(r, "shiftId")), System.currentTimeMillis());
            return true;
        });
        // the service package (billing: nothing is ever paid here)
        server.register("app/meal/info", r -> meals());
        server.register("app/meal/submit-order", SalesApi::submitMealOrder);
        server.register("app/meal/order-status", r -> {
            if (!MEAL_ORDERS.containsKey(String.valueOf(r.param("orderNo")))) {
                throw new BackendServer.ApiError(CODE_FAIL, "订单不存在");
            }
            throw new BackendServer.ApiError(CODE_FAIL, "订单未支付");
        });
        // the pay-the-bill code
        server.register("phone/offline/code-info", SalesApi::payBillInfo);
        server.register("phone/offline/set-amount", SalesApi::payBillSetAmount);
        // physical NFC member cards
        server.register("MagicBoxNFC/makeNFCCardNo/{memberId}/{cardNo}", SalesApi::bindNfcCard);
        server.register("MagicBoxNFC/findNFCCardNo/{memberId}", r -> {
            Member m = memberById(Long.parseLong(r.pathParams.get("memberId")));
            return map("cardNoNFC", m.nfcCardNo, "createDateNFC", m.nfcBindTime);
        });
        server.register("MagicBoxNFC/unbundlingCardNoNFC/{memberId}", r -> {
            Member m = memberById(Long.parseLong(r.pathParams.get("memberId")));
            m.nfcCardNo = "";
            m.nfcBindTime = "";
            return null;
        });
        // member pages the CRM / H5 bridges open by phone
        server.register("app/user/v2/member-url", r -> map("memberDetailUrl", pageUrl("h5/member/detail/"),
                "couponUrl", pageUrl("h5/member/coupon/")));
        server.register("app/member/find-by-phone", r -> {
            Member m = member(r.param("phone"));
            return map("id", m.id, "mcId", m.id);
        });
    }

    // ---- helpers ----

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String first(String a, String b) {
        return a != null && !a.isEmpty() ? a : b;
    }

    static long longParam(BackendServer.Request r, String name) {
        String v = r.param(name);
        if (v == null || v.isEmpty()) return 0;
        return (long) Double.parseDouble(v);
    }

    static int intParam(BackendServer.Request r, String name) {
        return (int) longParam(r, name);
    }

    static double doubleParam(BackendServer.Request r, String name) {
        String v = r.param(name);
        return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    // ---- orders ----

    private static Object createOrder(BackendServer.Request r, int defaultType) {
        long id = IDS.incrementAndGet();
        int payType = r.param("payType") == null ? defaultType + 1 : intParam(r, "payType");
        Order o = new Order(id, longParam(r, "busId"), longParam(r, "shopId"), r.param("shopName"), longParam(r, "shiftId"),
                doubleParam(r, "money"), r.param("modelType") == null ? 1 : intParam(r, "modelType"), Math.max(0, payType - 1));
        o.memberId = longParam(r, "memberId");
        ORDERS.put(id, o);
        return map("qrUrl", "https://pay.standin.local/qr/" + o.orderNo, "orderNo", o.orderNo, "orderId", o.id);
    }

    private static Order orderOf(BackendServer.Request r) throws BackendServer.ApiError {
        long id = longParam(r, "orderId");
        Order o = id > 0 ? ORDERS.get(id) : null;
        if (o == null) o = order(first(r.param("orderNo"), first(r.param("outTradeNo"), r.param("orderCode"))));
        if (o == null) throw new BackendServer.ApiError(CODE_FAIL, "订单不存在");
        return o;
    }

    private static void pay(Order o, int type, int subType) {
        o.type = type;
        o.subType = subType;
        o.status = 1;
        o.payTime = System.currentTimeMillis();
    }

    /** The gateway answer to a scanned pay code: a code of the right kind pays the order. */
    private static Object payScan(BackendServer.Request r) throws BackendServer.ApiError {
        Order o = orderOf(r);
        String code = String.valueOf(r.param("authCode"));
        int payType = intParam(r, "payType");
        boolean valid = code.matches("\\d{16,24}") && (payType == 0 && code.matches("1[0-5].*")
                || payType == 1 && code.matches("(2[5-9]|30).*") || payType == 6 && code.startsWith("5"));
        if (!valid) throw new BackendServer.ApiError(CODE_FAIL, "付款码无效");
        if (o.status != 0) throw new BackendServer.ApiError(CODE_FAIL, "订单已支付");
        if (o.closed) throw new BackendServer.ApiError(CODE_FAIL, "订单已关闭");
        pay(o, payType, 0);
        return true;
    }

    /** The till gives an unpaid order up after the pay wait: the order is closed (a paid one stays paid). */
    private static Object scanQRUnlock(BackendServer.Request r) throws BackendServer.ApiError {
        Order o = orderOf(r);
        if (o.status != 0) throw new BackendServer.ApiError(CODE_FAIL, "订单已支付");
        o.closed = true;
        return true;
    }

    /** The mini-program codes of a coupon (type 1) or coupon package (type 2): one per mini-program of the business. */
    private static Object appletQrCodes(BackendServer.Request r) throws BackendServer.ApiError {
        long id = longParam(r, "cardOrPgId");
        if (intParam(r, "type") == 2 ? !PACKAGES.containsKey(id) : !CARDS.containsKey(id)) {
            throw new BackendServer.ApiError(CODE_FAIL, "优惠券不存在");
        }
        List<Map<String, Object>> codes = new ArrayList<>();
        for (Map<String, Object> applet : business(r).applets) {
            String scene = intParam(r, "type") + "_" + id + "_" + longParam(r, "sendBusId") + "_" + longParam(r, "shopId");
            codes.add(map("appId", applet.get("appId"), "sceneKey", scene, "industryName", applet.get("industryName"),
                    "industryCode", applet.get("industryCode"), "url", pageUrl("h5/applet/" + applet.get("appId") + "?scene=" + scene),
                    "appletUrl", "pages/coupon/index?scene=" + scene));
        }
        return codes;
    }

    private static Object orderStatus(BackendServer.Request r) throws BackendServer.ApiError {
        Order o = orderOf(r);
        if (o.status == 0) throw new BackendServer.ApiError(CODE_FAIL, "订单未支付");
        return map("payType", o.type, "msg", "已支付");
    }

    /**
     * The till settles the order with its pay type. A member's checkout sends this and the member pay of the same
     * payment (the same pay type) at once: whichever comes first settles the order, the other one joins it.
     */
    private static Object processOrder(BackendServer.Request r) throws BackendServer.ApiError {
        Order o = orderOf(r);
        int type = intParam(r, "type");
        if (o.status != 0 && o.memberPayType != type) throw new BackendServer.ApiError(CODE_FAIL, "订单已支付");
        if (o.status == 0) pay(o, type, 0);
        else o.type = type;
        return true;
    }

    private static Map<String, Object> record(Order o, List<Order> all) {
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(o.time);
        int num = 0;
        double total = 0;
        double refund = 0;
        for (Order each : all) {
            if (day.equals(new SimpleDateFormat("yyyyMMdd", Locale.US).format(each.time))) {
                num++;
                if (each.status != 0) total += each.money;
                refund += each.returnMoney;
            }
        }
        return map("id", o.id, "type", o.type, "subType", o.subType, "money", o.money, "orderNo", o.orderNo,
                "status", o.status, "payTime", o.payTime, "modelDesc", o.modelType == 2 ? "会员充值" : o.modelType == 3 ? "办理会员卡" : "收银",
                "time", o.time, "orderNum", num, "total", round(total), "refundTotal", round(refund));
    }

    private static long time(String text, long fallback) {
        if (text == null || text.isEmpty()) return fallback;
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(text).getTime();
        } catch (ParseException e) {
            return fallback;
        }
    }

    private static List<Order> sorted(BackendServer.Request r) {
        List<Order> all = new ArrayList<>(ORDERS.values());
        all.sort((a, b) -> Long.compare(b.time, a.time));
        long shopId = longParam(r, "shopId");
        if (shopId > 0) all.removeIf(o -> o.shopId != shopId);
        return all;
    }

    private static Object orderList(BackendServer.Request r) {
        List<Order> all = sorted(r);
        List<Order> matching = new ArrayList<>();
        long from = time(r.param("stime"), Long.MIN_VALUE);
        long to = time(r.param("etime"), Long.MAX_VALUE);
        for (Order o : all) {
            if (r.param("status") != null && o.status != intParam(r, "status")) continue;
            if (r.param("type") != null && o.type != intParam(r, "type")) continue;
            if (r.param("modelType") != null && o.modelType != intParam(r, "modelType")) continue;
            if (o.time < from || o.time > to) continue;
            matching.add(o);
        }
        int size = r.param("size") == null ? 15 : intParam(r, "size");
        int page = Math.max(1, intParam(r, "current"));
        List<Map<String, Object>> records = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(matching.size(), page * size); i++) {
            records.add(record(matching.get(i), all));
        }
        return map("records", records);
    }

    private static Object lastFour(BackendServer.Request r) {
        String four = String.valueOf(r.param("orderNo"));
        List<Order> all = sorted(r);
        List<Map<String, Object>> records = new ArrayList<>();
        for (Order o : all) {
            if (o.orderNo.endsWith(four) || !o.cardNo.isEmpty() && o.cardNo.endsWith(four)) records.add(record(o, all));
        }
        return map("records", records);
    }

    private static Object orderDetail(Order o) {
        Map<String, Object> order = map("id", o.id, "busId", o.busId, "status", o.status, "orderNo", o.orderNo, "money", o.money,
                "time", o.time, "modelType", o.modelType, "type", o.type, "subType", o.subType, "shiftId", o.shiftId,
                "shopId", o.shopId, "shopName", o.shopName, "payTime", o.payTime, "returnTime", o.returnTime,
                "returnType", o.returnType, "returnMoney", o.returnMoney, "returnCause", o.returnCause,
                "returnOrderNo", o.returnOrderNo, "discount", 0.0, "fenbi", 0.0, "integral", 0.0, "coupon", 0.0);
        Map<String, Object> detail = map("magicBoxOrder", order, "magicBoxShiftRecords", map("staffName", "收银员"));
        if (o.status == 2 || o.status == 3) detail.put("returnShiftRecords", map("staffName", "收银员"));
        return detail;
    }

    /** Refunds a paid order, in full or in part; the order then reads as refunded. */
    private static Object refund(BackendServer.Request r) throws BackendServer.ApiError {
        Order o = orderOf(r);
        double money = doubleParam(r, "refundMoney");
        if (o.status != 1) throw new BackendServer.ApiError(CODE_FAIL, "该订单不能退款");
        if (money <= 0 || money > o.money + 1e-9) throw new BackendServer.ApiError(CODE_FAIL, "退款金额有误");
        if (o.type == 3 && o.memberId > 0 && MEMBERS.containsKey(o.memberId)) {
            Member m = MEMBERS.get(o.memberId);
            m.money = round(m.money + money);
        }
        o.returnMoney = round(money);
        o.returnCause = first(r.param("reason"), "");
        o.returnTime = System.currentTimeMillis();
        o.returnType = 3;
        o.returnOrderNo = "RT" + o.orderNo;
        o.status = 2;
        return true;
    }

    private static Object orderDiscount(BackendServer.Request r) throws BackendServer.ApiError {
        orderOf(r).discounts = bodyOf(r);
        return true;
    }

    /**
     * The shops of a business ({busId} in the path) that its orders name, in the order first seen; a
     * business without orders has the one shop the sign-in gives it.
     */
    private static Object shopsOfBusiness(BackendServer.Request r) {
        long busId = Long.parseLong(r.pathParams.get("busId"));
        Map<Long, Map<String, Object>> shops = new LinkedHashMap<>();
        for (Order o : ORDERS.values()) {
            if (o.busId != busId || o.shopId <= 0 || shops.containsKey(o.shopId)) continue;
            shops.put(o.shopId, map("id", o.shopId, "businessName", o.shopName.isEmpty() ? "门店" + o.shopId : o.shopName));
        }
        if (shops.isEmpty()) shops.put(busId + 100, map("id", busId + 100, "businessName", "门店" + (busId + 100)));
        return new ArrayList<>(shops.values());
    }

    /**
     * A day's takings of a business (busId) or of one shop (shopId): paid orders and their amount,
     * refunds, and member recharges (modelType 2); for the older screen (countWay 1 income, 2 refunds)
     * also that side's total by pay type (countData) and by order source (tradeData).
     */
    private static Object tradeStatistics(BackendServer.Request r) {
        long busId = longParam(r, "busId");
        long shopId = longParam(r, "shopId");
        String day = r.param("startTime");
        double pay = 0;
        double refund = 0;
        double recharge = 0;
        int payCount = 0;
        int refundCount = 0;
        int rechargeCount = 0;
        boolean refunds = intParam(r, "countWay") == 2;
        double[] byType = new double[8];
        double[] byModel = new double[4];
        for (Order o : ORDERS.values()) {
            if (o.status == 0 || busId > 0 && o.busId != busId || shopId > 0 && o.shopId != shopId) continue;
            if (day != null && !day.isEmpty() && !day.equals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(o.payTime))) continue;
            double side = refunds ? o.returnMoney : o.money;
            if (o.type < byType.length) byType[o.type] += side;
            byModel[o.modelType == 2 || o.modelType == 3 ? o.modelType : 1] += side;
            pay += o.money;
            payCount++;
            if (o.modelType == 2) {
                recharge += o.money;
                rechargeCount++;
            }
            if (o.returnMoney > 0) {
                refund += o.returnMoney;
                refundCount++;
            }
        }
        String[] models = {"", "收银", "会员充值", "办理会员卡"};
        List<Map<String, Object>> sources = new ArrayList<>();
        for (int m = 1; m < models.length; m++) sources.add(map("modelType", m, "modelDesc", models[m], "moneyCount", round(byModel[m])));
        return map("payMoney", String.valueOf(round(pay)), "refundMoney", String.valueOf(round(refund)),
                "memberMoney", String.valueOf(round(recharge)), "payCount", payCount, "refundCount", refundCount,
                "memberCount", rechargeCount, "countData", map("payCount", refunds ? refundCount : payCount,
                        "payMoney", round(refunds ? refund : pay), "wechatMoney", round(byType[0]), "aliPayMoney", round(byType[1]),
                        "yiPayMoney", round(byType[6]), "cashMoney", round(byType[2]), "memberMoney", round(byType[3])), "tradeData", sources);
    }

    // ---- POS ----

    private static Object posPay(BackendServer.Request r) throws BackendServer.ApiError {
        Order o = orderOf(r);
        return map("posOrderNo", "POS" + o.orderNo, "orderNo", o.orderNo);
    }

    /** A value of the terminal's answer, whatever case or separator its key was sent with. */
    private static String pos(BackendServer.Request r, String key) {
        String plain = key.replace("_", "");
        for (Map.Entry<String, com.google.gson.JsonElement> e : r.json().entrySet()) {
            if (e.getKey().replace("_", "").equalsIgnoreCase(plain) && e.getValue().isJsonPrimitive()) {
                return e.getValue().getAsString();
            }
        }
        String v = r.param(key);
        return v == null ? "" : v;
    }

    private static void readPos(Order o, BackendServer.Request r) {
        o.cardNo = pos(r, "card_no");
        o.traceNo = pos(r, "trace_no");
        o.refNo = pos(r, "ref_no");
        o.operNo = pos(r, "oper_no");
        o.issNo = pos(r, "iss_no");
        o.cardTypeIdenty = pos(r, "card_type_identy");
        o.authNo = pos(r, "auth_no");
        o.date = pos(r, "date");
    }

    /** Records the card payment the terminal reported for an order (the app's order number is mbOrderNo). */
    private static Object recordPosOrder(BackendServer.Request r) throws BackendServer.ApiError {
        Order o = order(r.param("mbOrderNo"));
        if (o == null) throw new BackendServer.ApiError(CODE_FAIL, "订单不存在");
        readPos(o, r);
        pay(o, 5, 3);
        return true;
    }

    /**
     * A pre-authorisation the terminal took (a new mbOrderNo, authStatus 1) becomes an auth record; an
     * existing record (by id) is voided (authStatus 2) or completed (3).
     */
    private static Object posOrderUpdate(BackendServer.Request r) throws BackendServer.ApiError {
        int auth = intParam(r, "authStatus");
        long id = longParam(r, "id");
        if (id > 0) {
            Order o = ORDERS.get(id);
            if (o == null || o.authStatus == 0) throw new BackendServer.ApiError(CODE_FAIL, "预授权订单不存在");
            if (o.authStatus != 1) throw new BackendServer.ApiError(CODE_FAIL, "该预授权已处理");
            o.authStatus = auth;
            if (auth == 3) pay(o, 5, 4);
            return true;
        }
        String mbOrderNo = r.param("mbOrderNo");
        if (mbOrderNo == null || auth != 1) throw new BackendServer.ApiError(CODE_FAIL, "预授权参数有误");
        Order o = new Order(IDS.incrementAndGet(), longParam(r, "mainBusId"), longParam(r, "shopId"), "", 0,
                doubleParam(r, "authMoney"), 1, 5, mbOrderNo);
        readPos(o, r);
        o.subType = 4;
        o.authStatus = 1;
        ORDERS.put(o.id, o);
        return true;
    }

    private static Object posDetail(Order o) {
        return map("cardNo", o.cardNo, "cardTypeIdenty", o.cardTypeIdenty, "refNo", o.refNo, "operNo", o.operNo,
                "traceNo", o.traceNo, "issNo", o.issNo);
    }

    private static Object posOrderList(BackendServer.Request r) {
        List<Map<String, Object>> records = new ArrayList<>();
        for (Order o : sorted(r)) {
            if (o.authStatus == 0) continue;
            if (r.param("authStatus") != null && o.authStatus != intParam(r, "authStatus")) continue;
            records.add(map("id", o.id, "cardNo", o.cardNo, "authStatus", o.authStatus, "amount", String.format(Locale.US, "%012d", Math.round(o.money * 100)),
                    "cardTypeIdenty", o.cardTypeIdenty, "operNo", o.operNo, "refNo", o.refNo, "authMoney", o.money,
                    "authNo", o.authNo, "createTime", o.time, "date", o.date, "mbOrderNo", o.orderNo));
        }
        return map("records", records);
    }

    private static Object posRefund(BackendServer.Request r) throws BackendServer.ApiError {
        Order o = orderOf(r);
        if (o.status != 1) throw new BackendServer.ApiError(CODE_FAIL, "该订单不能退款");
        o.returnMoney = o.money;
        o.returnTime = System.currentTimeMillis();
        o.returnType = 3;
        o.returnCause = "POS撤销";
        o.status = 2;
        return true;
    }

    // ---- members ----

    private static CardType cardType(int ctId) throws BackendServer.ApiError {
        for (CardType t : CARD_TYPES) {
            if (t.ctId == ctId) return t;
        }
        throw new BackendServer.ApiError(CODE_FAIL, "会员卡类型不存在");
    }

    private static List<Map<String, Object>> cardTypes() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (CardType t : CARD_TYPES) list.add(map("ctId", t.ctId, "ctName", t.ctName));
        return list;
    }

    static Member member(String phoneOrCard) throws BackendServer.ApiError {
        Member m = phoneOrCard == null ? null : memberByPhone(phoneOrCard);
        if (m == null) throw new BackendServer.ApiError(CODE_FAIL, "会员不存在");
        return m;
    }

    static Member memberById(long id) throws BackendServer.ApiError {
        Member m = MEMBERS.get(id);
        if (m == null) throw new BackendServer.ApiError(CODE_FAIL, "会员不存在");
        return m;
    }

    private static Object memberDetail(Member m) {
        List<Map<String, Object>> coupons = new ArrayList<>();
        for (SentCoupon c : SENT) {
            if (c.phone.equals(m.phone) && c.state == 0) coupons.add(couponInfo(c, m));
        }
        return map("memberDetailVO", map("id", m.id, "nickName", m.nickName, "phone", m.phone, "headImgUrl", "", "name", m.nickName, "sex", 0),
                "cardDetailVO", map("isCard", 1, "discount", m.discount, "cardNo", m.cardNo, "isMemberDiscount", m.discount < 10 ? 1 : 0,
                        "inputPwd", 0, "isStored", m.ctId == 3 ? 1 : 0, "money", m.money, "gradeName", m.gradeName, "gtId", m.gtId,
                        "isBandingCanteen", 0, "isbandingNFC", m.nfcCardNo.isEmpty() ? 0 : 1, "mcId", m.id, "receiveDate", m.receiveDate),
                "jifenDetailVO", map("jifenMoney", 1.0, "jifen", m.integral, "jifenRatio", 100.0, "jifenStartMoney", 100.0),
                "fenbiDetailVO", map("fenbiMoney", 1.0, "fenbiRatio", 100.0, "fenbiStartMoney", 100.0, "fenbiCurrency", m.fenbi),
                "dfCardDetailVO", map("duofenCardInfoOutVOList", coupons));
    }

    private static Map<String, Object> couponInfo(SentCoupon c, Member m) {
        return map("id", c.id, "code", c.code, "title", c.card.title, "cardType", c.card.cardType, "reduceCost", c.card.reduceCost,
                "cashLeastCost", (int) c.card.cashLeastCost, "discount", c.card.discount, "receiveCount", 1, "addUseNumber", 1,
                "addUser", 0, "useRemark", "", "num", 1, "memberId", m == null ? 0 : m.id);
    }

    private static Map<String, Object> memberNfc(Member m) {
        return map("memberId", m.id, "mcId", m.id, "phone", m.phone, "nickName", m.nickName, "sex", 0, "headImgUrl", "",
                "cardNo", m.cardNo, "gtId", m.gtId, "gradeName", m.gradeName, "isMemberDiscount", m.discount < 10 ? 1 : 0,
                "discount", m.discount, "isStored", m.ctId == 3 ? 1 : 0, "isBandingCanteen", 0, "inputPwd", 0, "money", m.money,
                "isbandingNFC", m.nfcCardNo.isEmpty() ? 0 : 1, "receiveDate", m.receiveDate, "integral", m.integral,
                "fans_currency", m.fenbi);
    }

    /** The member card screen's query: a JSON text {"code":0,"data":{...}}, or code 5005 for an unknown card. */
    private static Object queryNfcMember(BackendServer.Request r) {
        Member m = memberByPhone(String.valueOf(r.param("cardNo")));
        if (m == null) return BackendServer.GSON.toJson(map("code", 5005, "data", null));
        return BackendServer.GSON.toJson(map("code", 0, "data", map("memberId", m.id, "cardNo", m.cardNo, "ctName", m.ctName,
                "integral", m.integral, "frequency", m.frequency, "discount", m.discount, "gradeName", m.gradeName,
                "isbandingNFC", m.nfcCardNo.isEmpty() ? 0 : 1, "money", m.money, "nickName", m.nickName,
                "fans_currency", m.fenbi, "flow", 0.0, "headimgurl", "")));
    }

    private static Object sendSms(BackendServer.Request r) throws BackendServer.ApiError {
        String mobiles = r.param("mobiles");
        String content = r.param("content");
        if (mobiles == null || content == null) throw new BackendServer.ApiError(CODE_FAIL, "短信发送失败");
        for (String phone : mobiles.split(",")) {
            SMS.computeIfAbsent(phone.trim(), k -> new CopyOnWriteArrayList<>()).add(content);
        }
        return true;
    }

    private static Object receiveFreeCard(BackendServer.Request r) throws BackendServer.ApiError {
        Member m = addMember(String.valueOf(r.param("phone")), intParam(r, "ctId"), longParam(r, "gtId"));
        return timeCard(m);
    }

    /** Issues a card that was bought: the order paid for it must be paid. */
    private static Object receiveBoughtCard(BackendServer.Request r) throws BackendServer.ApiError {
        Order o = orderOf(r);
        if (o.status == 0) throw new BackendServer.ApiError(CODE_FAIL, "订单未支付");
        Member m = addMember(String.valueOf(r.param("phone")), intParam(r, "ctId"), longParam(r, "gtId"));
        o.memberId = m.id;
        return true;
    }

    /**
     * Records a member's consumption (recordType 0 points exchanged, 1 recharge, 2 consumption, 3 time-card
     * visits used; points and uccount are what was used).
     */
    private static void consume(Member m, double money, String orderCode, int recordType, double points, String uccount) {
        m.consumes.add(0, map("createDate", System.currentTimeMillis(), "integral", points, "totalMoney", (int) Math.round(money),
                "orderCode", orderCode == null ? "" : orderCode, "recordType", recordType, "uccount", uccount, "memberId", m.id));
    }

    /** Adds a recharge to the member's balance (stored-value card) or its count (time card, ctId 5). */
    private static Object recharge(BackendServer.Request r) throws BackendServer.ApiError {
        Member m = memberById(longParam(r, "memberId"));
        double money = doubleParam(r, "money");
        if (money <= 0) throw new BackendServer.ApiError(CODE_FAIL, "充值金额有误");
        if (intParam(r, "ctId") == 5) {
            m.frequency += (int) Math.round(money);
            consume(m, money, r.param("orderCode"), 1, 0, "");
        } else {
            recharge(m, money, r.param("orderCode"));
        }
        return true;
    }

    /** Adds a recharge to a member's balance, as a recharge checkout does. */
    public static void recharge(Member m, double money, String orderCode) {
        m.money = round(m.money + money);
        consume(m, money, orderCode, 1, 0, "");
    }

    private static Object timeCard(Member m) {
        return map("frequency", m.frequency, "recharges", List.of(map("money", 100.0, "number", 10, "giveCount", 1),
                map("money", 200.0, "number", 22, "giveCount", 3)));
    }

    private static Object useTimeCard(BackendServer.Request r) throws BackendServer.ApiError {
        Member m = memberById(longParam(r, "memberId"));
        int count = intParam(r, "cikaCount");
        if (count <= 0 || count > m.frequency) throw new BackendServer.ApiError(CODE_FAIL, "剩余次数不足");
        m.frequency -= count;
        consume(m, 0, r.param("orderCode"), 3, 0, String.valueOf(count));
        return map("memberId", m.id, "cardNo", m.cardNo, "phone", m.phone, "nickName", m.nickName, "frequency", m.frequency,
                "money", m.money, "ctId", m.ctId, "ctName", m.ctName, "gradeName", m.gradeName);
    }

    private static Object usePoints(BackendServer.Request r) throws BackendServer.ApiError {
        Member m = memberById(longParam(r, "memberId"));
        int points = intParam(r, "intergral");
        if (points <= 0 || points > m.integral) throw new BackendServer.ApiError(CODE_FAIL, "积分不足");
        m.integral -= points;
        consume(m, 0, "JF" + System.currentTimeMillis(), 0, points, "");
        return true;
    }

    private static Object consumeList(BackendServer.Request r) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Member m : MEMBERS.values()) all.addAll(m.consumes);
        all.sort((a, b) -> Long.compare((Long) b.get("createDate"), (Long) a.get("createDate")));
        int recordType = intParam(r, "recordType");
        if (recordType >= 0) all.removeIf(c -> (Integer) c.get("recordType") != recordType);
        int size = Math.max(1, intParam(r, "pageSize"));
        int page = Math.max(1, intParam(r, "curPage"));
        return map("data", map("subList", all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size))));
    }

    /**
     * A member's checkout: the stored value pays (type 3) when it covers the amount; the points and fans
     * coins used are taken off, and one point is earned per yuan paid.
     */
    private static Object memberPay(BackendServer.Request r) throws BackendServer.ApiError {
        Member m = memberById(longParam(r, "memberId"));
        double pay = doubleParam(r, "pay");
        int type = intParam(r, "type");
        if (type == 3 && pay > m.money + 1e-9) throw new BackendServer.ApiError(CODE_FAIL, "会员卡余额不足");
        if (intParam(r, "jifenNum") > m.integral || doubleParam(r, "fenbiNum") > m.fenbi) {
            throw new BackendServer.ApiError(CODE_FAIL, "积分或粉币不足");
        }
        if (type == 3) m.money = round(m.money - pay);
        m.integral = m.integral - intParam(r, "jifenNum") + (intParam(r, "sendPoints") == 1 ? Math.floor(pay) : 0);
        m.fenbi = round(m.fenbi - doubleParam(r, "fenbiNum"));
        Order o = order(r.param("orderCode"));
        if (o != null) {
            o.memberId = m.id;
            o.memberPayType = type;
            if (o.status == 0) pay(o, type == 3 ? 3 : o.type, 0);
        }
        consume(m, pay, r.param("orderCode"), 2, intParam(r, "jifenNum"), "");
        return true;
    }

    private static Object discountCard(Member m) {
        return map("cardNo", m.cardNo, "discount", m.discount, "gradeName", m.gradeName, "inputPwd", 0,
                "isMemberDiscount", m.discount < 10 ? 1 : 0, "isStored", m.ctId == 3 ? 1 : 0, "money", m.money);
    }

    // ---- coupons ----

    private static Card card(long id) throws BackendServer.ApiError {
        Card c = CARDS.get(id);
        if (c == null) throw new BackendServer.ApiError(CODE_FAIL, "优惠券不存在");
        return c;
    }

    private static Object cardList() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Card c : CARDS.values()) {
            list.add(map("id", c.id, "title", c.title, "cardType", c.cardType, "reduceCost", c.reduceCost, "cashLeastCost", c.cashLeastCost,
                    "discount", c.discount, "isBuy", c.isBuy, "buyMoney", c.buyMoney, "isSendCheck", 0, "useScene", 0, "useType", 0,
                    "couponUrl", receiveUrl("card", c.id), "time", "领取后30天有效", "limit", 1, "useSceneStr", "通用", "useLimitStr", "无门槛"));
        }
        list.sort((a, b) -> Long.compare((Long) a.get("id"), (Long) b.get("id")));
        return list;
    }

    private static String receiveUrl(String kind, long id) {
        return "https://coupon.standin.local/receive/" + kind + "/" + id;
    }

    private static Object packageList() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Package p : PACKAGES.values()) {
            list.add(map("pgId", p.pgId, "pgName", p.pgName, "sellMoney", p.sellMoney, "isBuy", p.sellMoney > 0 ? 1 : 0, "count", p.cardIds.size(),
                    "inventoryCnt", 999, "isSendCheck", 0, "couponUrl", receiveUrl("pg", p.pgId), "validityDate", "长期有效", "orgPrice", p.sellMoney));
        }
        return list;
    }

    private static Object cardDetail(Card c) {
        return map("id", c.id, "title", c.title, "cardType", c.cardType, "reduceCost", c.reduceCost, "cashLeastCost", c.cashLeastCost,
                "discount", c.discount, "isBuy", c.isBuy, "buyMoney", c.buyMoney, "isSendCheck", 0, "synERP", 0,
                "receiveCouponUrl", receiveUrl("card", c.id), "number", 0, "receiveNumber", c.receiveNumber, "usedNumber", c.usedNumber,
                "type", 1, "fixedBeginTerm", 0, "fixedTerm", 30, "useTime", 0, "useType", 0, "receiveLimit", 0, "useScene", 0, "week", "",
                "availableHours", "", "otherTimeSet", "", "storeOutVO", "全部门店");
    }

    private static Object packageDetail(long pgId) throws BackendServer.ApiError {
        Package p = PACKAGES.get(pgId);
        if (p == null) throw new BackendServer.ApiError(CODE_FAIL, "券包不存在");
        List<Map<String, Object>> cards = new ArrayList<>();
        for (Long id : p.cardIds) {
            Card c = card(id);
            cards.add(map("id", c.id, "title", c.title, "cardType", c.cardType, "num", 1, "cashLeastCost", c.cashLeastCost,
                    "reduceCost", c.reduceCost, "discount", c.discount, "useType", 0, "useScene", 0, "receiveLimit", 0, "color", "#F04A4A"));
        }
        return map("pgId", p.pgId, "pgName", p.pgName, "sellMoney", p.sellMoney, "isBuy", p.sellMoney > 0 ? 1 : 0, "isSendCheck", 0,
                "synERP", 0, "receiveCouponUrl", receiveUrl("pg", p.pgId), "inventoryCnt", 999, "endTime", "长期有效",
                "duofenCardContainVOList", cards);
    }

    private static SentCoupon send(Card card, long pgId, String phone, int sendType) {
        SentCoupon c = new SentCoupon(IDS.incrementAndGet(), card, pgId, phone, sendType);
        card.receiveNumber++;
        SENT.add(c);
        return c;
    }

    /** Sends a coupon (cardType 0) or a package's coupons (cardType 1) to a phone. */
    private static Object sendBySms(BackendServer.Request r) throws BackendServer.ApiError {
        String phone = r.param("phone");
        if (phone == null || phone.length() != 11) throw new BackendServer.ApiError(CODE_FAIL, "手机号码有误");
        long id = longParam(r, "cardId");
        List<SentCoupon> sent = new ArrayList<>();
        if (intParam(r, "cardType") == 1) {
            Package p = PACKAGES.get(id);
            if (p == null) throw new BackendServer.ApiError(CODE_FAIL, "券包不存在");
            for (Long cardId : p.cardIds) sent.add(send(card(cardId), p.pgId, phone, 3));
        } else {
            sent.add(send(card(id), 0, phone, 3));
        }
        for (SentCoupon c : sent) {
            SMS.computeIfAbsent(phone, k -> new CopyOnWriteArrayList<>()).add("您收到优惠券「" + c.card.title + "」，券码" + c.code);
        }
        return true;
    }

    /** Coupons (type 0) or a package (type 1) given to a member by the business: num of them, by phone or member id, sent the way sendType says. */
    private static Object businessSend(BackendServer.Request r) throws BackendServer.ApiError {
        String phone = r.param("phone");
        if (phone == null || phone.isEmpty()) phone = memberById(longParam(r, "memberIds")).phone;
        long id = longParam(r, "id");
        int num = Math.max(1, intParam(r, "num"));
        int sendType = intParam(r, "sendType");
        for (int i = 0; i < num; i++) {
            if (intParam(r, "type") == 1) {
                Package p = PACKAGES.get(id);
                if (p == null) throw new BackendServer.ApiError(CODE_FAIL, "券包不存在");
                for (Long cardId : p.cardIds) send(card(cardId), p.pgId, phone, sendType);
            } else {
                send(card(id), 0, phone, sendType);
            }
        }
        return true;
    }

    private static SentCoupon sentByCode(String code) throws BackendServer.ApiError {
        for (SentCoupon c : SENT) {
            if (c.code.equals(code)) return c;
        }
        throw new BackendServer.ApiError(CODE_FAIL, "优惠券不存在");
    }

    /** The coupon behind a code; code "201" in the answer says it was already redeemed. */
    private static Object couponDetail(BackendServer.Request r) throws BackendServer.ApiError {
        SentCoupon c = sentByCode(r.param("code"));
        if (c.state == 2) throw new BackendServer.ApiError(CODE_FAIL, "优惠券已作废");
        Member m = memberByPhone(c.phone);
        Map<String, Object> info = couponInfo(c, m);
        if (c.state == 1) info.put("code", String.valueOf(CODE_COUPON_USED_DETAIL));
        return info;
    }

    private static void redeem(SentCoupon c) throws BackendServer.ApiError {
        if (c.state != 0) throw new BackendServer.ApiError(CODE_FAIL, c.state == 1 ? "优惠券已核销" : "优惠券已作废");
        c.state = 1;
        c.operateDate = System.currentTimeMillis();
        c.card.usedNumber++;
    }

    /** Redeems the number of coupons the checkout used (0 when the coupon took nothing off) from the sent coupon cardId. */
    private static Object useCoupon(BackendServer.Request r) throws BackendServer.ApiError {
        long cardId = longParam(r, "cardId");
        int number = intParam(r, "number");
        for (SentCoupon c : SENT) {
            if (c.id == cardId) {
                if (number > 1) throw new BackendServer.ApiError(CODE_FAIL, "优惠券数量不足");
                if (number == 1) redeem(c);
                return true;
            }
        }
        throw new BackendServer.ApiError(CODE_FAIL, "优惠券不存在");
    }

    private static SentCoupon sentById(long id) throws BackendServer.ApiError {
        for (SentCoupon c : SENT) {
            if (c.id == id) return c;
        }
        throw new BackendServer.ApiError(CODE_FAIL, "记录不存在");
    }

    private static Object cancelCoupon(BackendServer.Request r) throws BackendServer.ApiError {
        SentCoupon c = sentById(longParam(r, "receiveId"));
        if (c.state != 0) throw new BackendServer.ApiError(CODE_FAIL, "该券不能作废");
        c.state = 2;
        return true;
    }

    private static Object remark(BackendServer.Request r) throws BackendServer.ApiError {
        SentCoupon c = sentById(longParam(r, "receiveId"));
        c.remark = first(r.param("remark"), "");
        return true;
    }

    /**
     * A page (curPage, pageSize) of the sent coupons, or of the redeemed ones, newest first and grouped
     * by day; a record's state is 0 unused, 1 used, 6 voided. An envelope in a text body (the screen
     * parses it itself).
     */
    private static BackendServer.Response records(BackendServer.Request r, boolean redeemed) {
        Map<String, List<Map<String, Object>>> days = new LinkedHashMap<>();
        List<SentCoupon> list = new ArrayList<>();
        for (SentCoupon c : SENT) {
            if (redeemed && c.state != 1) continue;
            if (r.param("sendType") != null && c.sendType != intParam(r, "sendType")) continue;
            list.add(c);
        }
        list.sort((a, b) -> redeemed ? Long.compare(b.operateDate, a.operateDate) : Long.compare(b.sendTime, a.sendTime));
        int pageSize = Math.max(1, r.param("pageSize") == null ? 20 : intParam(r, "pageSize"));
        int from = Math.max(0, (Math.max(1, intParam(r, "curPage")) - 1) * pageSize);
        list = list.subList(Math.min(from, list.size()), Math.min(from + pageSize, list.size()));
        for (SentCoupon c : list) {
            long when = redeemed ? c.operateDate : c.sendTime;
            String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(when);
            Member m = memberByPhone(c.phone);
            days.computeIfAbsent(day, k -> new ArrayList<>()).add(map("id", c.id, "receiveId", c.id, "recodNum", 1,
                    "cardType", c.card.cardType, "getType", 0, "getDate", c.sendTime, "operateName", redeemed ? "收银员" : "",
                    "operateDate", c.operateDate, "receiptor", c.phone, "receiveLimit", 0, "sendBusName", "收银员", "sendType", c.sendType,
                    "pgId", c.pgId, "title", c.card.title, "useScene", 0, "remark", c.remark, "memberId", m == null ? 0 : m.id,
                    "notUsedNum", c.state == 0 ? 1 : 0, "state", c.state == 2 ? 6 : c.state));
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : days.entrySet()) {
            data.add(map("dateTime", e.getKey(), "recodNum", e.getValue().size(), "duofenCardRecodDetailOutVOList", e.getValue()));
        }
        return new BackendServer.Response(200, "application/json;charset=utf-8",
                BackendServer.GSON.toJson(map("code", 0, "msg", "success", "data", data)));
    }

    // ---- shifts ----

    /** The JSON object a request sent, also when the app sent it as a JSON string holding the object. */
    private static JsonObject bodyOf(BackendServer.Request r) {
        try {
            com.google.gson.JsonElement e = com.google.gson.JsonParser.parseString(r.body);
            if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) e = com.google.gson.JsonParser.parseString(e.getAsString());
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (RuntimeException ignored) {
            // not JSON: the form or query parameters are all there is
        }
        return r.json();
    }

    /** A time the app sent as "yyyy-MM-dd HH:mm" (or epoch milliseconds); the fallback when absent. */
    private static long timeOf(JsonObject body, String key, long fallback) {
        if (!body.has(key) || body.get(key).isJsonNull()) return fallback;
        String v = body.get(key).getAsString();
        if (v.matches("\\d{10,}")) return Long.parseLong(v);
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(v).getTime();
        } catch (ParseException e) {
            return fallback;
        }
    }

    /**
     * A shift's takings of the signed-in business at a shop (shopId) between startTime and endTime
     * (minutes, the end minute included): paid orders by pay type and refunds.
     */
    private static Object turnDuty(BackendServer.Request r) throws BackendServer.ApiError {
        long busId = CoreApi.user(r).mainBusId;
        JsonObject body = bodyOf(r);
        long start = timeOf(body, "startTime", 0);
        long end = body.has("endTime") ? timeOf(body, "endTime", Long.MAX_VALUE - 60_000L) + 59_999L : Long.MAX_VALUE;
        long shopId = body.has("shopId") ? body.get("shopId").getAsLong() : 0;
        double total = 0;
        int count = 0;
        double refund = 0;
        int refundCount = 0;
        Map<Integer, double[]> byType = new LinkedHashMap<>();
        Map<Integer, double[]> refundsByType = new LinkedHashMap<>();
        for (Order o : ORDERS.values()) {
            if (o.status == 0 || o.busId != busId || o.payTime < start || o.payTime > end || shopId > 0 && o.shopId != shopId) continue;
            total += o.money;
            count++;
            double[] t = byType.computeIfAbsent(o.type, k -> new double[2]);
            t[0]++;
            t[1] += o.money;
            if (o.returnMoney > 0) {
                refund += o.returnMoney;
                refundCount++;
                double[] rt = refundsByType.computeIfAbsent(o.type, k -> new double[2]);
                rt[0]++;
                rt[1] += o.returnMoney;
            }
        }
        return map("shiftPayResVO", map("totalFees", round(total), "discountFees", 0.0, "orderCount", count, "actualFees", round(total)),
                "shiftRefundResVO", map("refundTotalFee", round(refund), "orderCount", refundCount),
                "shiftPayResVOs", byPayType(byType), "shiftRefundResVOs", byPayType(refundsByType), "erpResVOs", List.of());
    }

    /** Rows of a shift's orders by pay type (order count and fees per type). */
    private static List<Map<String, Object>> byPayType(Map<Integer, double[]> byType) {
        String[] names = {"微信支付", "支付宝", "现金", "会员卡支付", "银行卡", "钱包", "翼支付", "POS"};
        List<Map<String, Object>> types = new ArrayList<>();
        for (Map.Entry<Integer, double[]> e : byType.entrySet()) {
            types.add(map("typeName", e.getKey() < names.length ? names[e.getKey()] : "其他", "orderCount", (int) e.getValue()[0],
                    "type", e.getKey(), "actualFees", round(e.getValue()[1])));
        }
        return types;
    }

    /** A shift of the business (its start is kept per business and shiftId). */
    private static String shiftKey(CoreApi.Account user, long shiftId) {
        return user.mainBusId + "/" + shiftId;
    }

    /**
     * The shift's takings so far: the signed-in business's orders (by shiftId) paid since its shift
     * started, by pay type, and their refunds; its staff is the signed-in account, its shop the one
     * the account's device (the eqCode of its last login) is bound to, its device number (code) that
     * eqCode. A shift starts (per business and shiftId) when first asked for (an hour back) and again
     * after offWork.
     */
    private static Object nowShift(BackendServer.Request r) throws BackendServer.ApiError {
        CoreApi.Account user = CoreApi.deviceUser(r);
        long shiftId = longParam(r, "shiftId");
        long start = SHIFT_START.computeIfAbsent(shiftKey(user, shiftId), k -> System.currentTimeMillis() - 3600_000L);
        double[] paid = new double[8];
        double[] refunded = new double[8];
        double money = 0;
        double refund = 0;
        int in = 0;
        int out = 0;
        for (Order o : ORDERS.values()) {
            if (o.status == 0 || o.busId != user.mainBusId || o.shiftId != shiftId || o.payTime < start) continue;
            in++;
            money += o.money;
            if (o.type >= 0 && o.type < paid.length) paid[o.type] += o.money;
            if (o.returnMoney > 0) {
                out++;
                refund += o.returnMoney;
                if (o.type >= 0 && o.type < refunded.length) refunded[o.type] += o.returnMoney;
            }
        }
        // the device the account logs in on, as the app names it in its login and shop binding
        String eqCode = user.boundEqCode == null ? "" : user.boundEqCode;
        Long shopId = CoreApi.boundShop(eqCode);
        String shopName = shopId == null ? "" : CoreApi.shopName(shopId);
        Map<String, Object> record = map("id", shiftId, "staffId", user.userId, "staffName", user.realName,
                "shopId", shopId == null ? 0L : shopId, "shopName", shopName, "code", eqCode,
                "startTime", start, "eqId", 0L, "orderInNum", in, "orderOutNum", out, "money", round(money),
                "duofenWechatMoney", 0.0, "duofenAlipayMoney", 0.0);
        String[] kinds = {"wechat", "alipay", "cash", "member"};
        for (int t = 0; t < kinds.length; t++) {
            record.put(kinds[t] + "Money", round(paid[t]));
            record.put("refund" + Character.toUpperCase(kinds[t].charAt(0)) + kinds[t].substring(1) + "Money", round(refunded[t]));
        }
        record.put("yipayMoney", round(paid[6]));
        record.put("refundYipayMoney", round(refunded[6]));
        record.put("refundMoney", round(refund));
        return map("shiftRecords", record);
    }

    // ---- service package ----

    private static Object meals() {
        return List.of(
                map("level", 1, "levelName", "基础版", "levelStyle", 1, "appColour", "#4A90E2", "des", "收银、会员、优惠券",
                        "remark", "", "modelStyle", List.of("收银", "会员"), "yearLevelPrices",
                        List.of(map("comboYearId", 11L, "price", 998.0, "yearLimit", 1), map("comboYearId", 12L, "price", 1798.0, "yearLimit", 2))),
                map("level", 2, "levelName", "专业版", "levelStyle", 2, "appColour", "#F04A4A", "des", "全部功能",
                        "remark", "", "modelStyle", List.of("收银", "会员", "进销存"), "yearLevelPrices",
                        List.of(map("comboYearId", 21L, "price", 1998.0, "yearLimit", 1))));
    }

    /** Opens an order for a package level and years; the price is the level's price for those years. */
    private static Object submitMealOrder(BackendServer.Request r) throws BackendServer.ApiError {
        int level = intParam(r, "levelId");
        int years = intParam(r, "yearLimit");
        double price = 0;
        for (Object meal : (List<?>) meals()) {
            if (((Number) ((Map<?, ?>) meal).get("level")).intValue() != level) continue;
            for (Object p : (List<?>) ((Map<?, ?>) meal).get("yearLevelPrices")) {
                if (((Number) ((Map<?, ?>) p).get("yearLimit")).intValue() == years) price = ((Number) ((Map<?, ?>) p).get("price")).doubleValue();
            }
        }
        if (price <= 0) throw new BackendServer.ApiError(CODE_FAIL, "套餐不存在");
        String orderNo = "TC" + IDS.incrementAndGet();
        MEAL_ORDERS.put(orderNo, map("orderNo", orderNo, "price", price, "payStyle", r.param("payStyle")));
        // What the pay app is handed: WeChat's prepay parameters (payStyle 0) or an Alipay order string.
        String payData = intParam(r, "payStyle") == 0
                ? BackendServer.GSON.toJson(map("partnerid", "1900000001", "prepayid", "wx" + orderNo, "package", "Sign=WXPay",
                        "noncestr", orderNo, "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "standin"))
                : "out_trade_no=" + orderNo + "&total_amount=" + price + "&subject=" + r.param("levelName");
        return map("orderMoney", price, "orderNo", orderNo, "payData", payData);
    }

    // ---- pay-the-bill code, NFC cards ----

    private static String pageUrl(String path) {
        return System.getProperty(BackendServer.URL_PROPERTY, "http://127.0.0.1/") + path;
    }

    /** The code of the signed-in business's shop; a shop that takes neither Alipay nor WeChat has no code (4011). */
    private static Object payBillInfo(BackendServer.Request r) throws BackendServer.ApiError {
        if (!CoreApi.tokenValid(r.header("login-token"))) throw new BackendServer.ApiError(CoreApi.CODE_TOKEN_INVALID, "登录已失效，请重新登录");
        PayBillCode code = payBillCode(longParam(r, "shopId"));
        if (code.aliPay != 1 && code.weChatPay != 1) throw new BackendServer.ApiError(4011, "请先开通支付");
        return map("id", code.id, "codeUrl", pageUrl("h5/pay-bill/" + code.id), "explainUrl", pageUrl("h5/pay-bill/explain"),
                "aliPay", code.aliPay, "weChatPay", code.weChatPay);
    }

    private static Object payBillSetAmount(BackendServer.Request r) throws BackendServer.ApiError {
        if (!CoreApi.tokenValid(r.header("login-token"))) throw new BackendServer.ApiError(CoreApi.CODE_TOKEN_INVALID, "登录已失效，请重新登录");
        long id = longParam(r, "id");
        for (PayBillCode code : PAY_BILL.values()) {
            if (code.id != id) continue;
            code.amount = doubleParam(r, "amount");
            return null;
        }
        throw new BackendServer.ApiError(CODE_FAIL, "收款码不存在");
    }

    /** Binds a card to a member in place of the member's old card; a card another member holds is refused. */
    private static Object bindNfcCard(BackendServer.Request r) throws BackendServer.ApiError {
        Member m = memberById(Long.parseLong(r.pathParams.get("memberId")));
        String cardNo = r.pathParams.get("cardNo");
        Member holder = memberByPhone(cardNo);
        if (holder != null && holder != m) throw new BackendServer.ApiError(CODE_FAIL, "该实体卡已绑定其他会员");
        m.nfcCardNo = cardNo;
        m.nfcBindTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new java.util.Date());
        return null;
    }
}
