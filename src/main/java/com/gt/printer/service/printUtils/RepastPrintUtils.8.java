package com.gt.printer.service.printUtils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.gprinter.command.EscCommand;
import com.gt.printer.bean.ChefAllBean;
import com.gt.printer.bean.DailyTableBean;
import com.gt.printer.bean.FoodShopBean;
import com.gt.printer.bean.HandOrverTableBean;
import com.gt.printer.utils.LogUtils;
import com.gt.printer.utils.Logger;
import com.orhanobut.hawk.Hawk;
import java.util.List;

/**
 * Static builders that turn a JSON payload into an EscCommand for each restaurant receipt:
 * delivery order, dish transfer, table transfer, daily report and shift handover. The type
 * parameter selects the column layout, and mSize is passed on to getKongge.
 */
public class RepastPrintUtils {



    /**
     * 饿了么打印单
     */
    public static EscCommand eleme(int type, String msg, int mSize) {
        Logger.log("", "拼一次饿了么单");
        LogUtils.i("类型：" + type + "   size=" + mSize);
        // Gson returns null for a null or empty msg, so the getter on the next line would throw.
        // EatCostInfo, EatPaymentInfo and EatOrderInfo are all read later without null checks, so
        // the JSON must contain all three.
        ChefAllBean chefAllBean = new Gson().fromJson(msg, ChefAllBean.class);
        ChefAllBean.EatCostInfo eatCostInfo = chefAllBean.getEatCostInfo();
        ChefAllBean.EatPaymentInfo eatPaymentInfo = chefAllBean.getEatPaymentInfo();
        //列宽按打印机类型和字号选取
        int PROD_W = 5, PROD_Q = 6;//商品名称   数量
        // Column widths depend on both type and size. For type 1, size 3 gives name 5 and quantity
        // 5, and other sizes give 18 and 6. Type 2 gives a name width of 10 at size 3, otherwise
        // 34. Other types give 6 and 6 at size 3, otherwise 24 and 8.
        if (type == 1) {
            if (mSize == 3) {
                PROD_Q = 5;
            } else {
                PROD_W = 18;
            }
        } else if (type == 2) {
            if (mSize == 3) {
                PROD_W = 10;
            } else {
                PROD_W = 34;
            }
        } else {
            if (mSize == 3) {
                PROD_W = 6;
            } else {
                PROD_W = 24;
                PROD_Q = 8;
            }
        }
        String fenge = getLine(type);
        // Line width in columns is 32 for type 1 and 48 for every other type. Only the fee,
        // discount and payment lines use it.
        int allWidth = type == 1 ? 32 : 48;
        //最总打印的指令
        EscCommand esc = new EscCommand();

        //居中
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        //大2倍标题
        setFontSize(esc, 2, 2);

        esc.addText("饿了么\n");
        // The shop bean must already be stored in Hawk under "FoodShopBean". The default here is
        // null, and getResName() would then throw.
        esc.addText(((FoodShopBean.ResLsBean) Hawk.get("FoodShopBean", null)).getResName() + "\n");

        ChefAllBean.EatOrderInfo eatOrderInfo = chefAllBean.getEatOrderInfo();
        String da = eatOrderInfo.getDeliveryStatus();
        // A missing delivery status prints as "立即到达".
        if (da == null) {
            da = "立即到达";
        }


        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addText("[" + da + "]\n");

        setFontSize(esc, 1, 1);
        //居左
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);

        //---------分隔符
        esc.addText(fenge + "\n");

        //下单时间
        esc.addText("下单时间: " + eatOrderInfo.getOrderTime() + "\n");
        //订单号
        esc.addText("订单号: " + eatOrderInfo.getOrderNumber() + "\n");

        //---------分隔符
        esc.addText(fenge + "\n");

        List<ChefAllBean.ElemeFoodSets> foodSets = chefAllBean.getElemeFoodSets();
        if (foodSets != null) {


            String title = getKongge(PROD_W, "菜品", mSize) + getKongge(PROD_Q, "数量", mSize) + "小计" + "\n";
            esc.addText(title);


            int setsLen = foodSets.size();
            for (int j = 0; j < setsLen; j++) {
                ChefAllBean.ElemeFoodSets fs = foodSets.get(j);
                String setname = fs.getSetName();
                //---------分隔符
                esc.addText(fenge + "\n");
                //居中
                esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
                esc.addText(setname + "\n");
                //菜品列表
                esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
                esc.addText(fenge + "\n");
                List<ChefAllBean.ElemeFoodSets.EatFoodInfoList> fl = fs.getEatFoodInfoList();
                if (fl != null) {
                    int len = fs.getEatFoodInfoList().size();
                    for (int i = 0; i < len; i++) {
                        ChefAllBean.ElemeFoodSets.EatFoodInfoList f = fl.get(i);
                        String count = f.getFoodNumber();

                        // String concatenation turns a null name or count into the text "null"
                        // instead of failing.
                        String food = getKongge(PROD_W, "" + f.getFoodName(), mSize) + getKongge(PROD_Q, "" + count, mSize)
                                + "\uFFE5" + f.getFoodPrice() + "\n";
                        esc.addText(food);
                    }
                }

            }
            esc.addText(fenge + "\n");
        }
        // Each fee line is printed only when its value is non-null. An empty string still prints a
        // line with a bare "¥".
        String box = eatCostInfo.getFoodContainerFee();
        if (box != null) {
            // The label "餐盒费" is three double-width characters, so it fills 6 columns and the
            // amount gets the rest. For type 1 that is 32 - 6 = 26 columns. The four-character
            // "优惠合计" below uses allWidth - 8 for the same reason.
            String boxFee = "餐盒费" + getKongge(allWidth - 6, "\uFFE5" + box, mSize, false) + "\n";
            esc.addText(boxFee);
        }

        String p = eatCostInfo.getDeliveryFee();
        if (p != null) {
            String pFee = "配送费" + getKongge(allWidth - 6, "\uFFE5" + p, mSize, false) + "\n";
            esc.addText(pFee);
        }

        String sale = eatPaymentInfo.getActivity();
        if (sale != null) {
            String head = "优惠合计";
            String saleFee = head + getKongge(allWidth - 8, "-\uFFE5" + sale, mSize, false) + "\n";
            esc.addText(saleFee);
        }

        String pay = "已付款";

        //实付金额
        String title = "实付金额（" + pay + "）";
        // This title mixes full-width and ASCII characters, so its width is measured at run time
        // rather than fixed. The amount gets whatever columns of allWidth remain.
        String money = getKongge(allWidth - getStringLength(title), "\uFFE5" + eatPaymentInfo.getPayMoney(), mSize, false);
        esc.addText(title + money);
        esc.addText(fenge + "\n");
        String beizhu = chefAllBean.getOrderRemark();
        // TextUtils.isEmpty skips both null and "", so no empty label lines are printed.
        if (!TextUtils.isEmpty(beizhu)) {
            esc.addText("备注: " + chefAllBean.getOrderRemark() + "\n");
        }


        String stars = chefAllBean.getContacts(); // 联系姓名
        if (!TextUtils.isEmpty(stars)) {
            esc.addText("联系姓名: " + chefAllBean.getContacts() + "\n");
        }
        String phone = chefAllBean.getTel(); // 联系电话
        if (!TextUtils.isEmpty(phone)) {
            esc.addText("联系电话: " + chefAllBean.getTel() + "\n");
        }
        String address = chefAllBean.getAddress(); //地址
        if (!TextUtils.isEmpty(address)) {
            esc.addText("联系人地址: " + address + "\n");
        }
        addEscFooder(esc);
        return esc;

    }

    /**
     * 转菜小票
     */
    public static EscCommand tranFood(int type, String msg, int mSize) {
        ChefAllBean chefAllBean = new Gson().fromJson(msg, ChefAllBean.class);
        chefAllBean.getEatCostInfo();
        chefAllBean.getEatPaymentInfo();
        int PROD_W = 5, PROD_Q = 6;//商品名称   数量
        // These widths depend only on type. mSize is still passed to getKongge.
        if (type == 1) {
            PROD_W = 19;
            PROD_Q = 5;
        } else {
            PROD_W = 34;
        }
        String fenge = getLine(type);
        EscCommand esc = new EscCommand();
        //初始化
        esc.addInitializePrinter();
        //居中
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        //大2倍标题
        esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_2, EscCommand.HEIGHT_ZOOM.MUL_2);
        String shopName = (String) Hawk.get("shopName", "");

        esc.addText(shopName + "\n");
        esc.addText("[转菜小票]\n");
        esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_1, EscCommand.HEIGHT_ZOOM.MUL_1);
        //---------分隔符
        esc.addText(fenge + "\n");
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addText("原餐台【A1】  目标台【A2】\n");
        esc.addText("转菜时间：\n");
        ChefAllBean.EatOrderInfo eatOrderInfo = chefAllBean.getEatOrderInfo();
        // getEatOrderInfo() must be non-null here. Only the operator inside it is optional.
        if (eatOrderInfo.getOperator() != null) {
            esc.addText("操作员：" + eatOrderInfo.getOperator() + "\n");
        }


        //---------分隔符
        esc.addText(fenge + "\n");

        String title = getKongge(PROD_W, "菜品", mSize) + getKongge(PROD_Q, "数量", mSize) + "小计" + "\n";
        esc.addText(title);

        List<ChefAllBean.FoodInfoList> foodInfoList = chefAllBean.getFoodInfoList();
        if (foodInfoList != null) {
            int setsLen = foodInfoList.size();
            for (int j = 0; j < setsLen; j++) {
                ChefAllBean.FoodInfoList fs = foodInfoList.get(j);
                String countStr = "";
                if (fs.getFoodWeight() != null) {
                    // Weighed items print as weight, unit, "x", count, e.g. "0.5斤x2". Other items
                    // print count then unit, e.g. "2份".
                    countStr = fs.getFoodWeight() + fs.getFoodUnit() + "x" + fs.getFoodNumber();
                } else {
                    countStr = fs.getFoodNumber() + fs.getFoodUnit();
                }

                String food = getKongge(PROD_W, "" + countStr, mSize) + "\uFFE5" + fs.getFoodPrice() + "\n";
                esc.addText(food);

                List<ChefAllBean.FoodInfoList.AddInfoList> addInfoLists = fs.getAddInfoList();
                if (addInfoLists != null) {
                    int len = addInfoLists.size();
                    for (int i = 0; i < len; i++) {
                        ChefAllBean.FoodInfoList.AddInfoList f = addInfoLists.get(i);
                        // Each add-on prints on its own line as "-[加]", name, "¥", unit price,
                        // "*", quantity.
                        food = "-[加]" + f.getAddName() + "\uFFE5" + f.getAddMoneys() + "*" + f.getAddNumber() + "\n";
                        esc.addText(food);
                    }
                }

                String beizhu = fs.getFoodRemark();
                // Null and empty remarks are both skipped.
                if (beizhu != null && !"".equals(beizhu)) {
                    esc.addText("-[注]" + beizhu + "\n");
                }

            }
            esc.addText(fenge + "\n");
        }

        addEscFooder(esc);
        return esc;
    }

    /**
     * 转台小票
     */
    public static EscCommand tranTable(int type, String msg) {
        ChefAllBean chefAllBean = new Gson().fromJson(msg, ChefAllBean.class);
        chefAllBean.getEatCostInfo();
        chefAllBean.getFoodInfoList();
        chefAllBean.getEatPaymentInfo();
        String fenge = getLine(type);
        EscCommand esc = new EscCommand();
        //初始化
        esc.addInitializePrinter();
        //居中
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        //大2倍标题
        esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_2, EscCommand.HEIGHT_ZOOM.MUL_2);
        String shopName = (String) Hawk.get("shopName", "");

        esc.addText(shopName + "\n");
        esc.addText("[转台小票]\n");
        esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_1, EscCommand.HEIGHT_ZOOM.MUL_1);
        //---------分隔符
        esc.addText(fenge + "\n");
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);

        esc.addText("餐台/人数：\n");
        esc.addText("排号：\n");
        esc.addText("订单号：\n");
        esc.addText("转台时间：\n");
        ChefAllBean.EatOrderInfo eatOrderInfo = chefAllBean.getEatOrderInfo();
        if (eatOrderInfo.getOperator() != null) {
            esc.addText("操作员：" + eatOrderInfo.getOperator() + "\n");
        }


        //---------分隔符
        esc.addText(fenge + "\n");

        esc.addText("原台：【1号台】\n");
        esc.addText("转台：【2号台】\n");


        addEscFooder(esc);
        return esc;
    }

    /**
     * 营业日报表
     */
    public static EscCommand dailyTable(int type, String five, int mSize) {
        DailyTableBean dailyTableBean = new Gson().fromJson(five, DailyTableBean.class);
        dailyTableBean.getEatFoodInfos();
        dailyTableBean.getEatTimeListInfos();
        dailyTableBean.getEatOptimalFreeInfos();
        dailyTableBean.getEatPaymentTerms();

        String fenge = getLine(type);
        int NAME = 16;
        int QUANTITY = 16;
        // Type 1 uses name 12 and count 8 columns. All other types use 16 and 16.
        if (type == 1) {
            NAME = 12;
            QUANTITY = 8;
        }
        EscCommand esc = new EscCommand();
        //初始化
        esc.addInitializePrinter();
        //居中
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        //大2倍标题
        esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_2, EscCommand.HEIGHT_ZOOM.MUL_2);
        esc.addText("营业日报表\n");
        esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_1, EscCommand.HEIGHT_ZOOM.MUL_1);

        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addText("店铺：" + dailyTableBean.getShopName() + "\n");
        esc.addText("收银员：" + dailyTableBean.getOperator() + "\n");
        esc.addText("营业时间：" + dailyTableBean.getWorkTime() + "\n");
        esc.addText("应收金额：\uFFE5" + dailyTableBean.getAmountReceivable() + "\n");
        esc.addText("实收金额：\uFFE5" + "\n");
        esc.addText("优惠金额：\uFFE5" + "\n");
        esc.addText("消费台数：" + "\n");
        esc.addText("消费人数：" + "\n");
        esc.addText("人均消费：\uFFE5" + "\n");
        esc.addText("单均消费：\uFFE5" + "\n");
        esc.addText("赠菜金额：\uFFE5" + "\n");
        esc.addText("退菜金额：\uFFE5" + "\n");
        esc.addText("改价金额：\uFFE5" + "\n");
        esc.addText("免单金额：\uFFE5" + "\n");
        esc.addText("附加费：\uFFE5" + "\n");
        esc.addText("茶位费：\uFFE5" + "\n");
        esc.addText("会员优惠金额：\uFFE5" + "\n");
        esc.addText("优惠券金额：\uFFE5" + "\n");
        esc.addText("星球消费金额：\uFFE5" + "\n");
        esc.addText("活动优惠金额：\uFFE5" + "\n");
        esc.addText("退款金额：\uFFE5" + "\n");
        esc.addText(fenge + "\n");
        esc.addText(getKongge(NAME, "收款方式", mSize) + getKongge(QUANTITY, "笔数", mSize) + "小计" + "\n");
        esc.addText(getKongge(NAME, "现金支付", mSize) + getKongge(QUANTITY, " ", mSize) + "\uFFE5" + "\n");
        esc.addText(getKongge(NAME, "微信支付", mSize) + getKongge(QUANTITY, " ", mSize) + "\uFFE5" + "\n");
        esc.addText(getKongge(NAME, "支付宝", mSize) + getKongge(QUANTITY, " ", mSize) + "\uFFE5" + "\n");
        esc.addText(getKongge(NAME, "会员储蓄卡", mSize) + getKongge(QUANTITY, " ", mSize) + "\uFFE5" + "\n");
        esc.addText(getKongge(NAME, "银行卡支付", mSize) + getKongge(QUANTITY, " ", mSize) + "\uFFE5" + "\n");
        esc.addText(getKongge(NAME, "个人微信", mSize) + getKongge(QUANTITY, " ", mSize) + "\uFFE5" + "\n");
        esc.addText(getKongge(NAME, "个人支付宝", mSize) + getKongge(QUANTITY, " ", mSize) + "\uFFE5" + "\n");
        esc.addText(getKongge(NAME, "挂账", mSize) + getKongge(QUANTITY, " ", mSize) + "\uFFE5" + "\n");
        esc.addText(getKongge(NAME, "免单", mSize) + getKongge(QUANTITY, " ", mSize) + "\uFFE5" + "\n");
        esc.addText(fenge + "\n");
        // The header moves two columns from the name field to the count field so that "单数/人数"
        // fits, but the total stays NAME + QUANTITY. For type 1 that is 10 + 10 = 20, the same as
        // 12 + 8 in the rows below, so "金额" stays aligned with the row amounts.
        esc.addText(getKongge(NAME - 2, "时段", mSize) + getKongge(QUANTITY + 2, "单数/人数", mSize) + "金额" + "\n");
        esc.addText(getKongge(NAME, "08:00", mSize) + getKongge(QUANTITY, " ", mSize) + "\uFFE5" + "\n");
        esc.addText(fenge + "\n");
        esc.addText(getKongge(NAME, "菜品名称", mSize) + getKongge(QUANTITY, "数量", mSize) + "金额" + "\n");
        esc.addText(fenge + "\n");
        esc.addText("收银员签名：" + "\n");
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addText(dailyTableBean.getShopName() + "：" + dailyTableBean.getTel() + "\n");
        esc.addText("地址：" + dailyTableBean.getAddress() + "\n");
        addEscFooder(esc);

        return esc;
    }


    /**
     * 交接表
     */
    public static EscCommand handOrverTable(int type, String handOrOver, int mSize) {
        Logger.log("", "拼一次交班小票");
        HandOrverTableBean chefAllBean = new Gson().fromJson(handOrOver, HandOrverTableBean.class);
        List<HandOrverTableBean.EatPaymentTermList> eatPaymentTermLists = chefAllBean.getEatPaymentTermList();


        String fenge = getLine(type);
        int NAME = 16;
        int QUANTITY = 16;
        // Size is capped at 2 before any layout. So the size check below is true only for exactly
        // 2, and getKongge never sees a larger value in this method.
        if (mSize > 2) mSize = 2;
        // Column widths per type are 12 and 10 for type 1, 16 and 16 for type 2, and 14 and 13 for
        // all others.
        if (type == 1) {
            NAME = 12;
            QUANTITY = 10;
        } else if (type == 2) {
            NAME = 16;
            QUANTITY = 16;
        } else {
            NAME = 14;
            QUANTITY = 13;
        }
        EscCommand esc = new EscCommand();
        //初始化
        esc.addInitializePrinter();
        //居中
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        //大2倍标题
        setFontSize(esc, 2, 2);
        esc.addText("交班表\n");
        setFontSize(esc, 1, 1);

        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addText("店    铺：" + chefAllBean.getShopName() + "\n");
        esc.addText("收 银 员：" + chefAllBean.getOperator() + "\n");
        esc.addText("当班时间：" + chefAllBean.getWorkTime() + "\n");
        esc.addText("钱箱备用金：" + chefAllBean.getCashboxPetty() + "\n");
        esc.addText("当前钱箱总额：" + chefAllBean.getCashboxMoney() + "\n");
        esc.addText(fenge + "\n");
        esc.addText("账 单 数：" + chefAllBean.getOderNum() + "\n");
        esc.addText("订单金额：" + chefAllBean.getConsumptionAmount() + "\n");
        esc.addText("营业金额：" + chefAllBean.getBusinessPaidin() + "\n");
        esc.addText("优惠金额：" + chefAllBean.getSaleAmount() + "\n");
        esc.addText("抹零金额：" + chefAllBean.getChangeZero() + "\n");
        esc.addText("退款合计：" + chefAllBean.getReturnTotal() + "\n");
        String vipAddNums = chefAllBean.getVipRechargeNum();
        // Missing recharge figures print as "0" instead of "null". The same variable is reused for
        // all three values.
        esc.addText("会员充值笔数：" + (vipAddNums == null ? "0" : vipAddNums) + "\n");
        vipAddNums = chefAllBean.getVipRechargeMoney();
        esc.addText("会员充值金额：" + (vipAddNums == null ? "0" : vipAddNums) + "\n");
        vipAddNums = chefAllBean.getVipRechargePresenter();
        esc.addText("会员充值赠送：" + (vipAddNums == null ? "0" : vipAddNums) + "\n");
        esc.addText(fenge + "\n");
        //收款方式
        if (mSize >= 2) {
            // Only the payment table uses this size. It is reset to 1, 1 right after the loop and
            // before the separator.
            setFontSize(esc, 1, 2);
        }
        esc.addText(getKongge(NAME, "收款方式", mSize) + getKongge(QUANTITY, "订单笔数", mSize) + "收款总额" + "\n");
        if (eatPaymentTermLists != null) {
            int len = eatPaymentTermLists.size();
            for (int i = 0; i < len; i++) {
                HandOrverTableBean.EatPaymentTermList fl = eatPaymentTermLists.get(i);
                // The four spaces indent the count inside its column. A null count or amount
                // prints as "null".
                esc.addText(getKongge(NAME, fl.getTermName(), mSize) + getKongge(QUANTITY, "    " + fl.getNum(), mSize)
                        + "\uFFE5" + fl.getAmount() + "\n");
            }
        }
        setFontSize(esc, 1, 1);
        esc.addText(fenge + "\n");
        esc.addText("收银员签名：" + "\n");
        // Two blank lines leave room for the cashier's signature.
        esc.addText("\n");
        esc.addText("\n");
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);

        esc.addText(chefAllBean.getShopName() + "：" + chefAllBean.getPhone() + "\n");
        esc.addText("地址：" + chefAllBean.getAddress() + "\n");

        addEscFooder(esc);

        return esc;

    }
}
