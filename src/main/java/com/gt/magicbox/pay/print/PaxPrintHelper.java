/*
 * Builds Pax PrintPage receipts line by line and hands each finished page to PrintTool for
 * printing. The three public check entry points wrap their arguments in a PaxPrintBean and print
 * only when the matching SpPax setting switch is on. The third switch first fetches a receipt
 * amount from the server, writes it into the bean, and then prints either a card-holder slip or
 * the type-3 consumption receipt. The receipt builders that print the business name read it from
 * SpPax shop data and print nothing when none is stored. Hawk values shape the pages: EqName adds
 * a device line, welcomeAutoPrint adds a greeting, yipay shows or hides the Yipay lines, and token
 * is sent with the request.
 */
package com.gt.magicbox.pay.print;

import android.content.Context;
import android.text.TextUtils;

import com.gt.magicbox.base.AppCached;
import com.gt.magicbox.base.BaseConstant;
import com.gt.magicbox.bean.NewMemberInfoBean;
import com.gt.magicbox.bean.OrderCountBean;
import com.gt.magicbox.bean.OrderDetailBean;
import com.gt.magicbox.bean.RecordMemberPreferentialBean;
import com.gt.magicbox.bean.ShiftRecordsAllBean;
import com.gt.magicbox.bean.ShiftRecordsBeanV2;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.app.order.OrderInfoActivity;
import com.gt.magicbox.pay.PrintTool;
import com.gt.magicbox.pay.bean.NetReceiptsAmountBean;
import com.gt.magicbox.pay.bean.UsdkRes;
import com.gt.magicbox.pay.sp.SpPax;
import com.gt.magicbox.utils.DoubleCalcUtils;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.TimeUtils;
import com.orhanobut.hawk.Hawk;
import com.pax.cocoa.tools.entity.EFontAlign;
import com.pax.cocoa.tools.entity.EFontStyle;
import com.pax.cocoa.tools.entity.PrintPage;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

/**
 * Stateless set of static builders; each call builds a fresh PrintPage, so calls share only the
 * SpPax, Hawk and AppCached values they read.
 */
public class PaxPrintHelper {

    /**
     * Large size for the business name, sheet titles and the closing greeting; textSize is used
     * for ordinary lines.
     */
    private static final int bigTextSize = 46; //标题大一点
    private static final int textSize = 22;
    /**
     * Full-width dash separator used on customer receipts and on the card-holder slip.
     */
    private static final String line_ = "-----------------------------------------------------";
    /**
     * Separator used by the shift and statistics sheets instead of line_.
     */
    private static final String line_2 = "\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026";
    private static final String line_3 = "-----------------------------------------";
    /**
     * Header line that opens the card-holder slip printed by printTlPage.
     */
    private static final String line_usdk = "==========持卡人联==========";

    /**
     * 判断是否设置打印消费小票
     *
     * @param mContext
     * @param orderNo
     * @param money
     * @param staffName
     * @param type
     * @param orderStatus
     * @param time
     * @param bean
     */
    public static void checkOrPrintReceipts(Context mContext, String orderNo, String money, String staffName, int type
        , int orderStatus, String time, RecordMemberPreferentialBean bean) {
        // The bean is filled before the switch is checked, so it is built even when nothing
        // prints; receipt type 1 is the plain style with an order number.
        PaxPrintBean printBean = new PaxPrintBean();
        printBean.setOrderNo(orderNo);
        printBean.setMoney(money);
        printBean.setStaffName(staffName);
        printBean.setType(type);
        printBean.setOrderStatus(orderStatus);
        printBean.setTime(time);
        printBean.setPreferentialBean(bean);
        if (SpPax.getKeyPaxSettingSwitchOne()) {
            printConsumptionReceipts(mContext, printBean, 1, null);
        }
    }

    /**
     * 判断并打印签名页
     *
     * @param mContext
     * @param orderNo
     * @param money
     * @param staffName
     * @param type
     * @param orderStatus
     * @param time
     * @param bean
     */
    public static void checkAndPrintSignaturePage(Context mContext, String orderNo, String money, String staffName,
                                                  int type, int orderStatus, String time, RecordMemberPreferentialBean bean) {
        // Same packaging as checkOrPrintReceipts, but gated by switch two and printed as type 2,
        // which adds a signature area.
        PaxPrintBean printBean = new PaxPrintBean();
        printBean.setOrderNo(orderNo);
        printBean.setMoney(money);
        printBean.setStaffName(staffName);
        printBean.setType(type);
        printBean.setOrderStatus(orderStatus);
        printBean.setTime(time);
        printBean.setPreferentialBean(bean);
        if (SpPax.getKeyPaxSettingSwitchTwo()) {
            printConsumptionReceipts(mContext, printBean, 2, null);
        }
    }

    /**
     * 判断是否打印实收页
     *
     * @param mContext
     * @param orderNo
     * @param money
     * @param staffName
     * @param type
     * @param orderStatus
     * @param time
     * @param bean
     */
    public static void checkAndPrintRealityPage(Context mContext, String orderNo, String money, String staffName,
                                                int type, int orderStatus, String time, RecordMemberPreferentialBean bean) {
        // Gated by switch three, but this does not print directly: paxGetNetReceiptsAmount
        // replaces the bean's money with the server's amount before printing.
        PaxPrintBean printBean = new PaxPrintBean();
        printBean.setOrderNo(orderNo);
        printBean.setMoney(money);
        printBean.setStaffName(staffName);
        printBean.setType(type);
        printBean.setOrderStatus(orderStatus);
        printBean.setTime(time);
        printBean.setPreferentialBean(bean);
        if (SpPax.getKeyPaxSettingSwitchThree()) {
            paxGetNetReceiptsAmount(mContext, printBean);
        }
    }


    /**
     * @param mContext
     * @param bean
     * @param receiptType 小票样式，1正常样式，2签名样式，3实收页
     * @param onPrintlnListener
     */
    private static void printConsumptionReceipts(Context mContext, PaxPrintBean bean, int receiptType, PrintTool.OnPrintlnListener onPrintlnListener) {
        // Without stored shop data nothing is printed and the listener is never called, because
        // the business-name header cannot be built.
        SearchShopDataBean searchShopData = SpPax.getSearchShopData();
        if (searchShopData == null) {
            return;
        }

        PrintPage page = new PrintPage();
        page.addLine().addUnit(searchShopData.getBusinessName(), bigTextSize, EFontAlign.CENTER, EFontStyle.NORMAL);
        // An addUnit call with no arguments adds an empty line, used here and below as vertical
        // spacing.
        page.addLine().addUnit();

        page.addLine().addUnit("[消费小票]", textSize, EFontAlign.CENTER);
        page.addLine().addUnit(line_, textSize, EFontAlign.CENTER);

        // The type-3 page, printed after the server lookup, leaves out the order number; types 1
        // and 2 print it.
        if (receiptType != 3) {
            String orderNo = bean.getOrderNo();
            page.addLine().addUnit("订单号:" + orderNo, textSize);
        }


        //从交易记录里面获取数据
        if (!TextUtils.isEmpty(bean.getTime())) {
            // A non-empty time comes from a transaction record; otherwise the receipt comes
            // straight from a payment result and uses the current time.
            page.addLine().addUnit("交易时间:" + bean.getTime(), textSize);
        } else {//直接使用支付结果生成的小票取当前时间
            page.addLine().addUnit("交易时间：" + TimeUtils.getNowString(), textSize);
        }

        // The device-name line appears only when a non-empty EqName is stored in Hawk; the empty
        // default suppresses it.
        if (!TextUtils.isEmpty(Hawk.get("EqName", ""))) {
            page.addLine().addUnit("设备名：" + Hawk.get("EqName", ""), textSize);
        }

        if (!TextUtils.isEmpty(bean.getStaffName())) {
            page.addLine().addUnit("当班人：" + bean.getStaffName(), textSize);
        }

        // The breakdown block appears only when a preferential bean exists and at least one of its
        // four deductions is positive; with all four at zero only the paid amount is shown.
        if (bean.getPreferentialBean() != null && (bean.getPreferentialBean().getIntegral() > 0
            || bean.getPreferentialBean().getCoupon() > 0 || bean.getPreferentialBean().getFenbi() > 0 || bean.getPreferentialBean().getDiscount() > 0)) {
            String count;
            try {
                // The order amount is rebuilt as the paid money plus every deduction. For example,
                // "90元" with discount 5, coupon 3, fenbi 0 and integral 2 parses to 90, and
                // 90+3+0+5+2 = 100 is passed to keepDecimalPoint with 2.
                double v = Double.parseDouble(bean.getMoney().replace("元", ""));
                count = "" + DoubleCalcUtils.keepDecimalPoint(2, v
                    + bean.getPreferentialBean().getIntegral()
                    + bean.getPreferentialBean().getCoupon()
                    + bean.getPreferentialBean().getFenbi()
                    + bean.getPreferentialBean().getDiscount());
            } catch (NumberFormatException e) {
                // When the money text cannot be parsed, the raw money string is shown as the order
                // amount.
                count = bean.getMoney();
            }

            page.addLine().addUnit(line_, textSize, EFontAlign.CENTER);
            page.addLine().addUnit("订单金额： " + count + "元", textSize);
            // Each deduction is printed only when positive, in the order discount, coupon, fenbi,
            // then integral.
            if (bean.getPreferentialBean().getDiscount() > 0) {
                page.addLine().addUnit("会员折扣：-" + bean.getPreferentialBean().getDiscount() + "元", textSize);
            }
            if (bean.getPreferentialBean().getCoupon() > 0) {
                page.addLine().addUnit("优惠券抵扣：-" + bean.getPreferentialBean().getCoupon() + "元", textSize);
            }
            if (bean.getPreferentialBean().getFenbi() > 0) {
                page.addLine().addUnit("粉币抵扣：-" + bean.getPreferentialBean().getFenbi() + "元", textSize);
            }
            if (bean.getPreferentialBean().getIntegral() > 0) {
                page.addLine().addUnit("积分抵扣：-" + bean.getPreferentialBean().getIntegral() + "元", textSize);
            }
        }

        page.addLine().addUnit(line_, textSize, EFontAlign.CENTER);

        // The paid amount is printed exactly as passed in; unlike the order amount line, no unit
        // is appended here.
        page.addLine().addUnit("实付金额：" + bean.getMoney(), textSize);

        // The type indexes BaseConstant.PAY_TYPE only after a range check; a negative or too-large
        // value prints the unknown label instead of throwing.
        if (bean.getType() >= 0 && bean.getType() < BaseConstant.PAY_TYPE.length) {
            page.addLine().addUnit("支付方式：" + BaseConstant.PAY_TYPE[bean.getType()], textSize);
        } else {
            page.addLine().addUnit("支付方式：未知", textSize);
        }

        // Status 2 adds a refunded-status line; every other status adds nothing.
        if (bean.getOrderStatus() == 2) {
            page.addLine().addUnit("订单状态： 已退款", textSize);
        }
        page.addLine().addUnit(line_, textSize, EFontAlign.CENTER);

        // Only the signature style (type 2) reserves a labelled blank line for signing.
        if (receiptType == 2) {
            page.addLine().addUnit("签名:", textSize);
            page.addLine().addUnit();

        }

        // The greeting prints unless welcomeAutoPrint has been stored as false; when it has never
        // been stored, the default is true.
        if (Hawk.get("welcomeAutoPrint", true)) {
            page.addLine().addUnit("欢迎再次光临", bigTextSize, EFontAlign.CENTER);
        }
        page.addLine().addUnit();
        page.addLine().addUnit("请妥善保管此凭证", textSize, EFontAlign.CENTER);
        page.addLine().addUnit();
        page.addLine().addUnit();

        // The caller's listener is passed to PrintTool; all three check entry points pass null.
        PrintTool.getInstance(mContext).startPrint(page, onPrintlnListener);
    }

    /**
     * 退款小票--原来的
     *
     * @param mContext
     * @param orderDetailBean
     * @param orderNo
     * @param money
     * @param staffName
     * @param payType          支付类型
     * @param orderStatus
     * @param payTime
     * @param preferentialBean
     */
    public static void printReturnReceipts(Context mContext, OrderDetailBean.MagicBoxOrderBean orderDetailBean
        , String orderNo, String money, String staffName, int payType
        , int orderStatus, String payTime, RecordMemberPreferentialBean preferentialBean) {
        // Like printConsumptionReceipts, this prints nothing when no shop data is stored.
        SearchShopDataBean searchShopData = SpPax.getSearchShopData();
        if (searchShopData == null) {
            return;
        }
        PrintPage page = new PrintPage();
        page.addLine().addUnit(searchShopData.getBusinessName(), bigTextSize, EFontAlign.CENTER, EFontStyle.NORMAL);
        page.addLine().addUnit();

        // The title carries the status label from OrderInfoActivity.payStatus when the status is
        // below that array's length; otherwise a plain title is used.
        if (orderDetailBean.getStatus() < OrderInfoActivity.payStatus.length) {
            page.addLine().addUnit("[消费小票:" + OrderInfoActivity.payStatus[orderDetailBean.getStatus()] + "]", textSize, EFontAlign.CENTER);
        } else {
            page.addLine().addUnit("[消费小票]", textSize, EFontAlign.CENTER);
        }
        page.addLine().addUnit(line_, textSize, EFontAlign.CENTER);
        page.addLine().addUnit("订单号：" + orderNo, textSize);

        //从交易记录里面获取数据
        if (!TextUtils.isEmpty(payTime)) {
            page.addLine().addUnit("交易时间：" + payTime, textSize);
        } else {//直接使用支付结果生成的小票取当前时间
            page.addLine().addUnit("交易时间：" + TimeUtils.getNowString(), textSize);
        }

        if (!TextUtils.isEmpty(Hawk.get("EqName", ""))) {
            page.addLine().addUnit("设备名：" + Hawk.get("EqName", ""), textSize);
        }

        if (!TextUtils.isEmpty(staffName)) {
            page.addLine().addUnit("当班人：" + staffName, textSize);
        }

        //会员优惠信息
        if (preferentialBean != null && (preferentialBean.getIntegral() > 0
            || preferentialBean.getCoupon() > 0 || preferentialBean.getFenbi() > 0 || preferentialBean.getDiscount() > 0)) {
            // orderMoney starts as the raw money, so a parse failure below leaves it unchanged
            // rather than assigning it again in the catch.
            String orderMoney = money;
            try {
                double v = Double.parseDouble(money.replace("元", ""));
                orderMoney = "" + DoubleCalcUtils.keepDecimalPoint(2, v
                    + preferentialBean.getIntegral()
                    + preferentialBean.getCoupon()
                    + preferentialBean.getFenbi()
                    + preferentialBean.getDiscount());
            } catch (NumberFormatException e) {
                //金额无法解析时保持原值
            }
            // The breakdown mirrors printConsumptionReceipts: paid money plus all four deductions,
            // then each positive deduction on its own line.
            page.addLine().addUnit(line_, textSize, EFontAlign.CENTER);
            page.addLine().addUnit("订单金额： " + orderMoney + "元", textSize);
            if (preferentialBean.getDiscount() > 0) {
                page.addLine().addUnit("会员折扣：-" + preferentialBean.getDiscount() + "元", textSize);
            }
            if (preferentialBean.getCoupon() > 0) {
                page.addLine().addUnit("优惠券抵扣：-" + preferentialBean.getCoupon() + "元", textSize);
            }
            if (preferentialBean.getFenbi() > 0) {
                page.addLine().addUnit("粉币抵扣：-" + preferentialBean.getFenbi() + "元", textSize);
            }
            if (preferentialBean.getIntegral() > 0) {
                page.addLine().addUnit("积分抵扣：-" + preferentialBean.getIntegral() + "元", textSize);
            }
        }

        page.addLine().addUnit(line_, textSize, EFontAlign.CENTER);

        page.addLine().addUnit("实付金额： " + money, textSize);

        // The pay-type name is kept so that it can later be compared with the refund-method name.
        String orderPayType = "";
        if (payType >= 0 && payType < BaseConstant.PAY_TYPE.length) {
            orderPayType = BaseConstant.PAY_TYPE[payType];
            page.addLine().addUnit("支付方式： " + BaseConstant.PAY_TYPE[payType], textSize);
        } else {
            page.addLine().addUnit("支付方式： 未知", textSize);
        }

        if (orderStatus == 2) {
            page.addLine().addUnit("订单状态： 已退款", textSize);
        }

        page.addLine().addUnit(line_, textSize, EFontAlign.CENTER);

        page.addLine().addUnit("退款金额： " + orderDetailBean.getReturnMoney() + "元", textSize);

        // A return type of 3 is replaced by the pay type, so the refund method is looked up in
        // RETURN_PAY_TYPE at the pay-type index. For example, return type 3 with pay type 1 reads
        // RETURN_PAY_TYPE[1].
        int payReturnType = orderDetailBean.getReturnType();
        //退款类型为3时，使用支付类型作为退款类型
        if (payReturnType == 3) {
            payReturnType = payType;
        }

        String returnPayType = "";
        // An out-of-range return type leaves returnPayType empty, which suppresses the
        // refund-method line below.
        if (payReturnType > -1 && payReturnType < BaseConstant.RETURN_PAY_TYPE.length) {
            //退款类型
            returnPayType = BaseConstant.RETURN_PAY_TYPE[payReturnType];
            // When the refund-method name equals the pay-type name, the suffix marks a refund back
            // along the original route.
            if (!TextUtils.isEmpty(orderPayType) && orderPayType.equals(returnPayType)) {
                returnPayType += "(原路退回)";
            }
        }

        if (!TextUtils.isEmpty(returnPayType)) {
            page.addLine().addUnit("退款方式： " + returnPayType, textSize);
        }

        page.addLine().addUnit(line_, textSize, EFontAlign.CENTER);

        if (Hawk.get("welcomeAutoPrint", true)) {
            page.addLine().addUnit("欢迎再次光临", bigTextSize, EFontAlign.CENTER);
        }

        page.addLine().addUnit();
        page.addLine().addUnit("请妥善保管此凭证", textSize);
        page.addLine().addUnit();
        page.addLine().addUnit();

        // No listener is passed, so callers get no print callback from this receipt.
        PrintTool.getInstance(mContext).startPrint(page, null);
    }

    /**
     * 退款小票--新接口
     *
     * @param mContext
     */
    public static void printReturnReceiptsNew(Context mContext, OrderDetailBean.MagicBoxOrderBean bean) {

        // This builds the refund receipt from a single order bean; unlike printReturnReceipts, it
        // takes every value from that bean.
        SearchShopDataBean searchShopData = SpPax.getSearchShopData();
        if (searchShopData == null) {
            return;
        }
        PrintPage page = new PrintPage();
        page.addLine().addUnit(searchShopData.getBusinessName(), bigTextSize, EFontAlign.CENTER, EFontStyle.NORMAL);
        page.addLine().addUnit();
        // This title uses BaseConstant.payStatus, a different table from the
        // OrderInfoActivity.payStatus used by printReturnReceipts.
        page.addLine().addUnit("[消费小票 :" + BaseConstant.payStatus[bean.getStatus()] + " ]", textSize, EFontAlign.CENTER);
        page.addLine().addUnit(line_, textSize, EFontAlign.CENTER);
        page.addLine().addUnit("订单号：" + bean.getOrderNo(), textSize);
        // The return time is epoch millis, formatted as yyyy-MM-dd HH:mm:ss in the device's
        // default locale.
        page.addLine().addUnit("退款时间：" + TimeUtils.millis2String(bean.getReturnTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())), textSize);

        page.addLine().addUnit(line_, textSize, EFontAlign.CENTER);
        page.addLine().addUnit("消费金额：" + bean.getMoney() + "元", textSize);
        page.addLine().addUnit("实退金额：" + bean.getReturnMoney() + "元", textSize);
        // A return type within RETURN_PAY_TYPE's range normally prints that entry; an out-of-range
        // value prints the unknown label.
        if (bean.getReturnType() > -1 && bean.getReturnType() < BaseConstant.RETURN_PAY_TYPE.length) {
            //type等于5且returnType等于3时，按subType取支付方式作为退款方式
            if (bean.getType() == 5 && bean.getReturnType() == 3) {
                //退款方式归到支付方式里面去
                if (bean.getSubType() == 1 || bean.getSubType() == 2) {
                    // For type 5 with return type 3, the refund method comes from the pay-type
                    // table at subType minus one, so subType 2 prints PAY_TYPE[1]; any other
                    // subType prints no refund-method line at all.
                    page.addLine().addUnit("退款方式：" + BaseConstant.PAY_TYPE[bean.getSubType() - 1], textSize);
                }
            } else {
                page.addLine().addUnit("退款方式：" + BaseConstant.RETURN_PAY_TYPE[bean.getReturnType()], textSize);
            }
        } else {
            page.addLine().addUnit("退款方式：未知", textSize);
        }

        //退款原因
        if (!TextUtils.isEmpty(bean.getReturnCause())) {
            page.addLine().addUnit("退款原因：" + bean.getReturnCause(), textSize);
        }

        page.addLine().addUnit(line_, textSize, EFontAlign.CENTER);
        // The remark repeats the same status label shown in the title.
        page.addLine().addUnit("备注：" + BaseConstant.payStatus[bean.getStatus()], textSize);

        if (Hawk.get("welcomeAutoPrint", true)) {
            page.addLine().addUnit("欢迎再次光临", bigTextSize, EFontAlign.CENTER, EFontStyle.NORMAL);
        }

        page.addLine().addUnit();
        page.addLine().addUnit("请妥善保管此凭证", textSize);
        page.addLine().addUnit();
        page.addLine().addUnit();

        PrintTool.getInstance(mContext).startPrint(page, null);

    }

    /**
     * 会员卡充值打印
     *
     * @param mContext
     */
    public static void printMemberRecharge(Context mContext, NewMemberInfoBean memberBean, String name, String rechargeMoney
        , int payType, String remainMoney) {

        // The recharge slip also depends on stored shop data for its header and prints nothing
        // without it.
        SearchShopDataBean searchShopData = SpPax.getSearchShopData();
        if (searchShopData == null) {
            return;
        }

        PrintPage page = new PrintPage();
        page.addLine().addUnit(searchShopData.getBusinessName(), bigTextSize, EFontAlign.CENTER, EFontStyle.NORMAL);
        page.addLine().addUnit("会员卡充值", textSize, EFontAlign.CENTER);
        // The nickname and card number are read through memberBean.getData().
        page.addLine().addUnit("会员昵称：" + memberBean.getData().getNickName(), textSize);
        page.addLine().addUnit("会员卡号：" + memberBean.getData().getCardNo(), textSize);
        page.addLine().addUnit(line_, textSize, EFontAlign.CENTER);
        page.addLine().addUnit("充值金额：" + rechargeMoney + "元", textSize);
        // payType indexes PAY_TYPE directly, with no range check here, unlike the consumption
        // receipts.
        page.addLine().addUnit("充值方式：" + BaseConstant.PAY_TYPE[payType], textSize);
        // The recharge time is the moment of printing, not a time supplied by the caller.
        page.addLine().addUnit("充值时间：" + TimeUtils.getNowString(), textSize);
        page.addLine().addUnit();
        page.addLine().addUnit(line_, textSize, EFontAlign.CENTER);
        page.addLine().addUnit("当前卡内余额：" + remainMoney + "元", textSize);
        // The page ends after the balance line, without the greeting or the keep-this-voucher
        // footer the other receipts add.
        PrintTool.getInstance(mContext).startPrint(page, null);

    }

    /**
     * 交班小票打印
     */
    public static void printExChange(Context mContext, ShiftRecordsBeanV2.ShiftRecordsBean beanV2) {

        // The shift sheet does not consult SpPax shop data; the store name comes from the shift
        // record itself.
        PrintPage page = new PrintPage();
        page.addLine().addUnit("交班统计", bigTextSize, EFontAlign.CENTER, EFontStyle.NORMAL);
        page.addLine().addUnit();
        page.addLine().addUnit(line_2, textSize);
        page.addLine().addUnit(line_2, textSize);
        page.addLine().addUnit("当班人：" + beanV2.getStaffName(), textSize);
        page.addLine().addUnit("当班门店：" + beanV2.getShopName(), textSize);
        page.addLine().addUnit("设备号：" + beanV2.getCode(), textSize);
        // The start time is epoch millis converted by TimeUtils; the end time is the moment of
        // printing.
        page.addLine().addUnit("上班时间：" + TimeUtils.millis2String(beanV2.getStartTime()), textSize);
        page.addLine().addUnit("下班时间：" + TimeUtils.getNowString(), textSize);
        page.addLine().addUnit(line_2, textSize);
        page.addLine().addUnit("收入总金额：" + beanV2.getMoney() + "元(共" + beanV2.getOrderInNum() + "笔)", textSize);
        page.addLine().addUnit(line_2, textSize);
        // The parentheses group the direct and duofen amounts so they are combined before being
        // appended after the label; the Alipay line below does the same.
        page.addLine().addUnit("微信：" + (beanV2.getWechatMoney() + beanV2.getDuofenWechatMoney()) + "元", textSize);
        page.addLine().addUnit("支付宝：" + (beanV2.getAlipayMoney() + beanV2.getDuofenAlipayMoney()) + "元", textSize);
        // Yipay lines appear only when the stored yipay value is 0; the default of 1 hides them
        // when nothing is stored. The refund section applies the same check.
        if (Hawk.get("yipay", 1) == 0) {
            page.addLine().addUnit("翼支付：" + beanV2.getYipayMoney() + "元", textSize);
        }
        page.addLine().addUnit("现金：" + beanV2.getCashMoney() + "元", textSize);
        page.addLine().addUnit("储值卡：" + beanV2.getMemberMoney() + "元", textSize);
        page.addLine().addUnit(line_2, textSize);

        // The refund section lists WeChat, Alipay, optional Yipay and cash, with no stored-value
        // card line.
        page.addLine().addUnit("退款总金额：" + beanV2.getRefundMoney() + "元(共" + beanV2.getOrderOutNum() + "笔)", textSize);
        page.addLine().addUnit("微信：" + beanV2.getRefundWechatMoney() + "元", textSize);
        page.addLine().addUnit("支付宝：" + beanV2.getRefundAlipayMoney() + "元", textSize);

        if (Hawk.get("yipay", 1) == 0) {
            page.addLine().addUnit("翼支付：" + beanV2.getRefundYipayMoney() + "元", textSize);
        }
        page.addLine().addUnit("现金：" + beanV2.getRefundCashMoney() + "元", textSize);
        page.addLine().addUnit(line_2, textSize);

        // Two labels leave room for the outgoing and incoming staff to sign.
        page.addLine().addUnit("当班人签名：", textSize);
        page.addLine().addUnit("接班人签名：", textSize);

        page.addLine().addUnit();

        PrintTool.getInstance(mContext).startPrint(page, null);
    }

    /**
     * 交班小票打印
     */
    public static void printExChange(Context mContext, ShiftRecordsAllBean.ShiftRecordsBean bean) {

        // In this overload the start time is printed exactly as the record returns it, with no
        // millis conversion.
        PrintPage page = new PrintPage();
        page.addLine().addUnit();
        page.addLine().addUnit("交班表", bigTextSize, EFontAlign.CENTER, EFontStyle.NORMAL);
        page.addLine().addUnit();
        page.addLine().addUnit("门店：" + bean.getShopName(), textSize);
        page.addLine().addUnit("设备号：" + bean.getEqId(), textSize);
        page.addLine().addUnit("当班人：" + bean.getStaffName(), textSize);
        page.addLine().addUnit(line_2, textSize);
        page.addLine().addUnit("上班时间：" + bean.getStartTime(), textSize);
        page.addLine().addUnit("下班时间：" + TimeUtils.getNowString(), textSize);
        page.addLine().addUnit(line_2, textSize);
        page.addLine().addUnit("实际支付订单数：" + bean.getOrderInNum(), textSize);
        page.addLine().addUnit("实际应收金额：" + bean.getMoney(), textSize);
        // Refund total and refund count lines appear only when the refund amount is above zero.
        if (bean.getRefundMoney() > 0.0) {
            page.addLine().addUnit("退款总额：" + bean.getRefundMoney(), textSize);
            page.addLine().addUnit("退款笔数：" + bean.getOrderOutNum(), textSize);
        }
        // The WeChat and Alipay figures group the direct and duofen amounts, as in the other
        // overload.
        page.addLine().addUnit("微信支付：" + (bean.getWechatMoney() + bean.getDuofenWechatMoney()), textSize);
        page.addLine().addUnit("支付宝：" + (bean.getAlipayMoney() + bean.getDuofenAlipayMoney()), textSize);
        page.addLine().addUnit("现金支付：" + bean.getCashMoney(), textSize);
        page.addLine().addUnit("会员卡：" + bean.getMemberMoney(), textSize);
        if (Hawk.get("yipay", 1) == 0) {
            page.addLine().addUnit("翼支付：" + bean.getYipayMoney(), textSize);
        }
        page.addLine().addUnit("-----------------------------------------", textSize);
        page.addLine().addUnit("当班人签名：", textSize);
        page.addLine().addUnit("接班人签名：", textSize);
        page.addLine().addUnit();

        PrintTool.getInstance(mContext).startPrint(page, null);
    }

    /**
     * 交易统计打印
     *
     * @param mContext
     * @param isSale
     * @param bean
     */
    public static void printPayMoneyStatistics(Context mContext, boolean isSale, OrderCountBean bean, String time) {
        // The tag switches every heading between income and refund wording, so one method serves
        // both statistics views.
        String tag = isSale ? "收入" : "退款";
        PrintPage page = new PrintPage();
        page.addLine().addUnit();
        page.addLine().addUnit("交易统计", bigTextSize, EFontAlign.CENTER, EFontStyle.NORMAL);
        page.addLine().addUnit();

        page.addLine().addUnit("[" + tag + "统计]", textSize, EFontAlign.CENTER);

        page.addLine().addUnit(line_2, textSize);
        page.addLine().addUnit(line_2, textSize);

        // Here shop data is optional: when it is missing or has an empty name, only the store line
        // is left out.
        SearchShopDataBean searchShopData = SpPax.getSearchShopData();
        if (searchShopData != null && !TextUtils.isEmpty(searchShopData.getBusinessName())) {
            page.addLine().addUnit("统计门店：" + searchShopData.getBusinessName(), textSize);
        }

        // The statistics date is printed as given by the caller; the print time is taken now.
        page.addLine().addUnit("统计日期：" + time, textSize);
        page.addLine().addUnit("打印时间：" + TimeUtils.getNowString(), textSize);
        page.addLine().addUnit(line_2, textSize);

        // Totals and per-method amounts all come from getCountData().
        page.addLine().addUnit(tag + "总金额：" + bean.getCountData().getPayMoney() + "元" + "(共" + bean.getCountData().getPayCount() + "笔)", textSize);
        page.addLine().addUnit(line_2, textSize);
        page.addLine().addUnit("#" + tag + "方式统计明细#", textSize);

        page.addLine().addUnit("微信：" + bean.getCountData().getWechatMoney() + "元", textSize);
        page.addLine().addUnit("支付宝：" + bean.getCountData().getAliPayMoney() + "元", textSize);
        page.addLine().addUnit("现金：" + bean.getCountData().getCashMoney() + "元", textSize);
        page.addLine().addUnit("储值卡：" + bean.getCountData().getMemberMoney() + "元", textSize);

        // The income-source breakdown appears only in the sale view, and a null trade list prints
        // just its heading.
        if (isSale) {
            page.addLine().addUnit(line_2, textSize);
            page.addLine().addUnit("#收入来源统计明细#", textSize);

            if (bean.getTradeData() != null) {
                List<OrderCountBean.TradeDataBean> tradeData = bean.getTradeData();
                for (int i = 0; i < tradeData.size(); i++) {
                    OrderCountBean.TradeDataBean tradeDataBean = tradeData.get(i);
                    // Each trade entry becomes one line pairing its description with its money
                    // count.
                    page.addLine().addUnit(tradeDataBean.getModelDesc() + "：" + tradeDataBean.getMoneyCount() + "元", textSize);
                }
            }
        }

        page.addLine().addUnit();
        page.addLine().addUnit();
        page.addLine().addUnit();

        PrintTool.getInstance(mContext).startPrint(page, null);
    }


    /**
     * 打印通联小票
     */
    private static void printTlPage(Context mContext, String money, UsdkRes usdkRes, PrintTool.OnPrintlnListener onPrintlnListener) {
        // Nothing prints when there is no usdk result or its map is missing.
        if (usdkRes == null || usdkRes.getMap() == null) {
            return;
        }

        PrintPage page = new PrintPage();
        page.addLine().addUnit(line_usdk, textSize, EFontAlign.CENTER);
        page.addLine().addUnit("版本号：" + usdkRes.getMap().getUSDK_VERSION_CODE(), textSize);
        page.addLine().addUnit("商户名称：" + usdkRes.getMap().getMERCH_NAME(), textSize);
        page.addLine().addUnit("终端编码：" + usdkRes.getMap().getTER_ID(), textSize);

        String cardNo = usdkRes.getMap().getCARDNO();
        String startKey = "";
        String endKey = "";
        // Card numbers longer than six characters are masked to the first six, a fixed mask and
        // the last four; for example, "1234567890123456" becomes "123456** ****3456". Shorter
        // numbers print unchanged.
        if (cardNo.length() > 6) {
            startKey = cardNo.substring(0, 6) + "** ****";
            endKey = cardNo.substring(cardNo.length() - 4);
            cardNo = startKey + endKey;
        }

        // The card number, transaction type and amount use a larger bold size than the surrounding
        // lines.
        page.addLine().addUnit("卡号：" + cardNo, 30, EFontStyle.BOLD);
        //发卡机构名称
        page.addLine().addUnit("发卡机构：" + usdkRes.getMap().getISS_NAME(), textSize);
        page.addLine().addUnit("交易类型：订单银行卡支付", 30, EFontStyle.BOLD);
        page.addLine().addUnit("批次号：" + usdkRes.getMap().getBATCH_NO(), textSize);
        page.addLine().addUnit("凭证号：" + usdkRes.getMap().getTRACE_NO(), textSize);
        page.addLine().addUnit("交易参考号：" + usdkRes.getMap().getREF_NO(), textSize);
        page.addLine().addUnit("日期/时间：" + TimeUtils.getNowString(), textSize);
        // The amount is the string the caller passes in, which paxGetNetReceiptsAmount takes from
        // the server's receipt amount.
        page.addLine().addUnit("金额：RMB " + money, 30, EFontStyle.BOLD);
        page.addLine().addUnit(line_, textSize, EFontAlign.CENTER);
        page.addLine().addUnit("通联客户单号：" + usdkRes.getMap().getMERCH_ID(), textSize);
        page.addLine().addUnit("交易单号：" + usdkRes.getMap().getTRANS_TICKET_NO(), textSize);
        page.addLine().addUnit("交易编码：" + usdkRes.getMap().getORDER_NO(), textSize);
        page.addLine().addUnit(line_, textSize, EFontAlign.CENTER);

        page.addLine().addUnit();

        page.addLine().addUnit("请妥善保管此凭证", textSize, EFontAlign.CENTER);
        page.addLine().addUnit();
        page.addLine().addUnit();

        // The listener is forwarded as given; the only caller passes null.
        PrintTool.getInstance(mContext).startPrint(page, onPrintlnListener);
    }

    private static void paxGetNetReceiptsAmount(Context mContext, PaxPrintBean bean) {

        //小票金额
        TreeMap<String, Object> paramsMap = new TreeMap<String, Object>();
        // The parameters go into a TreeMap, so they are kept sorted by key when the map is signed
        // and sent.
        paramsMap.put("busId", HawkUtils.getHawkData("childBusId"));
        paramsMap.put("orderNo", bean.getOrderNo());
        // The signature is computed over this same map, so the map must not change between signing
        // and sending.
        String sign = GT_API_Utils.getYiJIanSign(paramsMap);
        // The request sends the signature, the stored token (empty when unset) and the parameters;
        // ResultTransformer unwraps the response before the observer sees it.
        HttpCall.getApiService().netReceiptsAmount(sign
            , Hawk.get("token", ""), paramsMap).compose(ResultTransformer.transformer())
            .subscribe(new BaseObserver<NetReceiptsAmountBean>() {
                @Override
                protected void onSuccess(NetReceiptsAmountBean netReceiptsAmountBean) {
                    // A null result prints nothing at all.
                    if (netReceiptsAmountBean != null) {
                        // The bean's money is overwritten with the server amount, so the type-3
                        // receipt shows the receipt amount rather than the amount the caller
                        // passed.
                        bean.setMoney(String.valueOf(netReceiptsAmountBean.getReceiptAmount()));

                        //判断是否需要打印usdk的小票
                        if (AppCached.usdkRes != null) {
                            // A non-null AppCached.usdkRes selects the card-holder slip instead of
                            // the consumption receipt; this method does not clear it.
                            LogUtils.i("需要打印通联自定义的小票类型样式");
                            printTlPage(mContext, String.valueOf(netReceiptsAmountBean.getReceiptAmount()), AppCached.usdkRes, null);
                        } else {
                            // Type 3 prints the consumption receipt without the order number line.
                            printConsumptionReceipts(mContext, bean, 3, null);
                        }

                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Errors go only to BaseObserver's handling, so no receipt is printed when the
                    // request fails.
                    super.onError(e);
                }
            });

    }

}
