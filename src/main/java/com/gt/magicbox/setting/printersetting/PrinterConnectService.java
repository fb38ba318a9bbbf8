package com.gt.magicbox.setting.printersetting;

import com.gprinter.command.EscCommand;
import com.gt.baselib.utils.AidlUtil;
import com.gt.magicbox.base.BaseConstant;
import com.gt.magicbox.bean.FoodConsumeOrderBean;
import com.gt.magicbox.bean.OrderCountBean;
import com.gt.magicbox.bean.OrderDetailBean;
import com.gt.magicbox.bean.RecordMemberPreferentialBean;
import com.gt.magicbox.bean.ShiftRecordsBeanV2;
import com.gt.magicbox.utils.commonutil.TimeUtils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * 收银机（POS 产品）内置打印机打印：把各类小票排成 ESC/POS 指令，交给打印服务（AidlUtil）打印。
 */
public class PrinterConnectService {
    private static final String LINE = "--------------------------------";

    /** 消费小票 */
    public static void printEsc0829(String orderNo, String money, String staffName, int payType, int orderStatus,
                                    String time, RecordMemberPreferentialBean preferential) {
        List<String> lines = new ArrayList<>();
        lines.add("订单号：" + orderNo);
        lines.add("交易时间：" + (time == null || time.isEmpty() ? TimeUtils.getNowString() : time));
        if (staffName != null && !staffName.isEmpty()) {
            lines.add("当班人：" + staffName);
        }
        addPreferential(lines, preferential);
        lines.add(LINE);
        lines.add("实付金额：" + money);
        lines.add("支付方式：" + payTypeName(payType));
        if (orderStatus == 2) {
            lines.add("订单状态：已退款");
        }
        print("消费小票", lines, true);
    }

    /** 退款小票 */
    public static void printReturnMoney(OrderDetailBean.MagicBoxOrderBean order, String orderNo, String money, String transId,
                                        int payType, int orderStatus, String returnTime, RecordMemberPreferentialBean preferential) {
        List<String> lines = new ArrayList<>();
        lines.add("订单号：" + orderNo);
        lines.add("交易流水：" + transId);
        addPreferential(lines, preferential);
        lines.add(LINE);
        lines.add("订单金额：" + money);
        lines.add("退款金额：" + order.getReturnMoney() + "元");
        lines.add("支付方式：" + payTypeName(payType));
        lines.add("退款时间：" + returnTime);
        print("退款小票", lines, false);
    }

    /** 退款小票（新订单详情） */
    public static void printNewReturnMoney(OrderDetailBean.MagicBoxOrderBean order) {
        List<String> lines = new ArrayList<>();
        lines.add("订单号：" + order.getOrderNo());
        lines.add("订单金额：" + order.getMoney() + "元");
        lines.add("退款金额：" + order.getReturnMoney() + "元");
        lines.add("退款时间：" + TimeUtils.millis2String(order.getReturnTime()));
        print("退款小票", lines, false);
    }

    /** 交班小票 */
    public static void printEscExchange(ShiftRecordsBeanV2.ShiftRecordsBean shift) {
        List<String> lines = new ArrayList<>();
        lines.add("门店：" + shift.getShopName());
        lines.add("当班人：" + shift.getStaffName());
        lines.add("上班时间：" + TimeUtils.millis2String(shift.getStartTime()));
        lines.add("交班时间：" + TimeUtils.getNowString());
        lines.add(LINE);
        lines.add("应收总额：" + shift.getMoney() + "元");
        lines.add("微信：" + shift.getWechatMoney() + "元");
        lines.add("支付宝：" + shift.getAlipayMoney() + "元");
        lines.add("现金：" + shift.getCashMoney() + "元");
        lines.add("会员卡：" + shift.getMemberMoney() + "元");
        lines.add("退款总额：" + shift.getRefundMoney() + "元");
        print("交班小票", lines, false);
    }

    /** 交易统计 */
    public static void printPayMoneyStatistics(boolean isSale, OrderCountBean bean, String time) {
        String tag = isSale ? "收入" : "退款";
        List<String> lines = new ArrayList<>();
        lines.add("[" + tag + "统计]");
        lines.add("统计日期：" + time);
        lines.add("打印时间：" + TimeUtils.getNowString());
        lines.add(LINE);
        OrderCountBean.CountDataBean count = bean.getCountData();
        if (count != null) {
            lines.add(tag + "总金额：" + count.getPayMoney() + "元(共" + count.getPayCount() + "笔)");
            lines.add("微信：" + count.getWechatMoney() + "元");
            lines.add("支付宝：" + count.getAliPayMoney() + "元");
            lines.add("现金：" + count.getCashMoney() + "元");
            lines.add("储值卡：" + count.getMemberMoney() + "元");
        }
        if (isSale && bean.getTradeData() != null) {
            lines.add(LINE);
            for (OrderCountBean.TradeDataBean trade : bean.getTradeData()) {
                lines.add(trade.getModelDesc() + "：" + trade.getMoneyCount() + "元");
            }
        }
        print("交易统计", lines, false);
    }

    /** 餐饮预结单 */
    public static void printFoodConsumeOrder(FoodConsumeOrderBean order) {
        List<String> lines = new ArrayList<>();
        lines.add("门店：" + order.getShopName());
        lines.add("桌台：" + order.getTableName());
        lines.add("订单号：" + order.getOrderNo());
        lines.add("下单时间：" + order.getCreateTime());
        lines.add(LINE);
        if (order.getGoods() != null) {
            for (FoodConsumeOrderBean.GoodsBean goods : order.getGoods()) {
                lines.add(goods.getName() + " x" + goods.getNum() + "  " + goods.getPrice() + "元");
            }
        }
        lines.add(LINE);
        lines.add("合计：" + order.getTotalMoney() + "元");
        print("预结单", lines, false);
    }

    private static void addPreferential(List<String> lines, RecordMemberPreferentialBean bean) {
        if (bean == null) {
            return;
        }
        if (bean.getDiscount() > 0) lines.add("会员折扣：-" + bean.getDiscount() + "元");
        if (bean.getCoupon() > 0) lines.add("优惠券抵扣：-" + bean.getCoupon() + "元");
        if (bean.getFenbi() > 0) lines.add("粉币抵扣：-" + bean.getFenbi() + "元");
        if (bean.getIntegral() > 0) lines.add("积分抵扣：-" + bean.getIntegral() + "元");
    }

    private static String payTypeName(int payType) {
        return payType >= 0 && payType < BaseConstant.PAY_TYPE.length ? BaseConstant.PAY_TYPE[payType] : "未知";
    }

    /** 标题居中放大，正文逐行，末尾走纸切纸 */
    private static void print(String title, List<String> lines, boolean welcome) {
        EscCommand esc = new EscCommand();
        esc.addInitializePrinter();
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_2, EscCommand.HEIGHT_ZOOM.MUL_2);
        esc.addText(title + "\n");
        esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_1, EscCommand.HEIGHT_ZOOM.MUL_1);
        esc.addText(LINE + "\n");
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        for (String line : lines) {
            esc.addText(line + "\n");
        }
        if (welcome && Hawk.get("welcomeAutoPrint", true)) {
            esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
            esc.addText("欢迎再次光临\n");
        }
        esc.addPrintAndFeedLines((byte) 3);
        esc.addCutAndFeedPaper((byte) 1);
        Vector<Byte> command = esc.getCommand();
        byte[] data = new byte[command.size()];
        for (int i = 0; i < data.length; i++) {
            data[i] = command.get(i);
        }
        AidlUtil.getInstance().sendRawData(data);
    }
}
