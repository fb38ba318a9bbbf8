package com.gt.printer.service.printUtils;

import com.google.gson.Gson;
import com.gprinter.command.EscCommand;
import com.gprinter.command.EscCommand.HEIGHT_ZOOM;
import com.gprinter.command.EscCommand.WIDTH_ZOOM;
import com.gt.printer.bean.ChefAllBean;
import com.gt.printer.utils.LogUtils;
import com.gt.printer.utils.Logger;
import com.orhanobut.hawk.Hawk;
import java.util.List;

/**
 * 类描述：餐饮打印
 */

public class RepastPrintUtils {
    /**
     * hangju is the line-spacing value for takeOut. length1Com and length2Com are the size-3
     * column adjustments used by chefReturn and urge.
     */
    static int hangju = 10;
    static int length1Com = 1;
    static int length2Com = 2;
    /**
     * 打印后厨已退菜
     */
    public static EscCommand chefReturn(int type, String data, int iSSiZi) {
        // The data must be JSON for a ChefAllBean whose eatOrderInfo is present, because its
        // getters are called without null checks.
        Gson gson = new Gson();
        ChefAllBean chefAllBean = gson.fromJson(data,ChefAllBean.class);
        chefAllBean.getEatCostInfo();
        ChefAllBean.EatOrderInfo eatOrderInfo = chefAllBean.getEatOrderInfo();
        List<ChefAllBean.FoodInfoList> foodInfoList = chefAllBean.getFoodInfoList();
        //打印机的类型来确定打印的长度
        int leg1 = 5;//名称长度
        int leg2 = 6;//数量长度

        // Column widths depend on the printer type and iSSiZi. With type 1 they are 5/5 at size 3
        // and 18/6 otherwise. Any other type gets 10/6 at size 3 and 34/6 otherwise.
        if (type==1) {
            if(iSSiZi == 3){
                leg2 = 5;
            }else {
                leg1 = 18;
            }
        }else {
            if(iSSiZi == 3){
                leg1 = 10;
            }else {
                leg1 = 34;
            }
        }

        String strLine = getLine(type);

        EscCommand esc = new EscCommand();
        // 打印初始化
        esc.addInitializePrinter();
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addSetCharcterSize(WIDTH_ZOOM.MUL_2, HEIGHT_ZOOM.MUL_2);
        esc.addText("[已退菜，不用出]" + "\n");
        // This line is fixed text and does not come from data.
        esc.addText("堂食/A00010" + "\n");
        //------------------------------------------------
        esc.addSetCharcterSize(WIDTH_ZOOM.MUL_1, HEIGHT_ZOOM.MUL_1);
        esc.addText(strLine + "\n");

        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        String string = "";//用于统一格式
        //桌号
        String dinersNumberAndCode1 = null;//第一行的字符串
        String caiHao = "";//餐台
        List<ChefAllBean.EatOrderInfo.EatTableInfoList> eatOrderInfoList = eatOrderInfo.getEatTableInfoList();
        if (eatOrderInfoList != null) {
            if (eatOrderInfoList.size() > 1) {
                // Several tables are shown as the first name plus the count. For example, tables
                // A1, A2 and A3 print as "A1等3张餐台".
                caiHao = eatOrderInfoList.get(0).getTableName() + "等" + eatOrderInfoList.size() + "张餐台";
            } else if (eatOrderInfoList.size() == 1) {
                caiHao = eatOrderInfoList.get(0).getTableName();
            }
        }
        int dinersNumber = eatOrderInfo.getDinersNumber();//就餐人数
        // There are four cases: table and diners, only diners, only table, or neither. In the last
        // case the line stays null and nothing is printed.
        if (!"".equals(caiHao) && dinersNumber != 0) {//桌号+人数正常存在
            dinersNumberAndCode1 = "餐台/人数：" + caiHao + "号台，" + dinersNumber + "人";
        } else if ("".equals(caiHao) && dinersNumber == 0) {//桌号和人数都不完整的时候
        } else if ("".equals(caiHao)) {//人数存在，桌号不存在
            dinersNumberAndCode1 = "人数：" + dinersNumber + "人";
        } else {//桌号存在，人数不存在的时候
            dinersNumberAndCode1 = "餐台：" + caiHao + "号台";
        }
        if (dinersNumberAndCode1 != null) {
            esc.addText(dinersNumberAndCode1 + "\n");
        }
        String listPrintTime = "下单时间：" + eatOrderInfo.getOrderTime() + "\n";
        esc.addText(listPrintTime);

        esc.addText(strLine + "\n");
        //------------------------------------------------
        if (iSSiZi == 2) {
            // Only sizes 2 and 3 enlarge the item block. Any other value keeps the 1x1 size set
            // above.
            esc.addSetCharcterSize(WIDTH_ZOOM.MUL_1, HEIGHT_ZOOM.MUL_2);//一倍宽，两倍高
        } else if (iSSiZi == 3) {
            esc.addSetCharcterSize(WIDTH_ZOOM.MUL_2, HEIGHT_ZOOM.MUL_2);//两倍宽，两倍高
        }
        if (foodInfoList != null) {
            //菜名
            esc.addText(getKongge(leg1, "菜品", iSSiZi) + getKongge(leg2, "数量", iSSiZi) + "小计" + "\n");

            // Only when iSSiZi is 3, the item rows use widths that differ from the header: the
            // name column gets length1Com wider and the quantity column length2Com narrower. For
            // example, with type 1 the header uses 5/5 and the items use 6/3. The header above is
            // built before this change, so moving this block would shift the header too.
            if (iSSiZi == 3) {//加号宽度修改
                leg1 += length1Com;
                leg2 -= length2Com;
            }
            int foodSize = foodInfoList.size();
            for (int i = 0; i < foodSize; i++) {
                ChefAllBean.FoodInfoList foodInfoList1 = foodInfoList.get(i);
                //菜品
                //带小数的处理
                String foodNumber;//重量带小数的，自动显示重量
                // A weighed dish prints as weight, unit, "x", count, so weight 0.5, unit kg and
                // count 2 give "0.5kgx2". Otherwise it prints as count followed by unit.
                if (foodInfoList1.getFoodWeight() != null) {
                    foodNumber = foodInfoList1.getFoodWeight() + foodInfoList1.getFoodUnit() + "x" + foodInfoList1.getFoodNumber();
                } else {
                    foodNumber = foodInfoList1.getFoodNumber() + foodInfoList1.getFoodUnit();
                }
                esc.addText(getKongge(leg1, "" + foodInfoList1.getFoodName(), iSSiZi) +
                        getKongge(leg2, foodNumber + "", iSSiZi) +
                        "￥" + foodInfoList1.getFoodPrice() + "\n");
                //菜品口味
                List<ChefAllBean.FoodInfoList.EatFoodPracticeInfo> eatFoodPracticeInfo = foodInfoList1.getEatFoodPracticeInfo();
                // Practices are joined with a leading "|" on each entry, and the first "|" is then
                // cut off. Two practices A (0) and B (1) give "A￥0|B￥1".
                if (eatFoodPracticeInfo != null && eatFoodPracticeInfo.size() > 0) {
                    int size1 = eatFoodPracticeInfo.size();
                    string = "";
                    for (int j = 0; j < size1; j++) {
                        string = string + "|" + eatFoodPracticeInfo.get(j).getPracticeName() + "￥"
                                + eatFoodPracticeInfo.get(j).getAddMoneys();
                    }
                    if (string.length() > 0) {
                        string = string.substring(1);
                    }
                    esc.addText("-[做]" + string + "\n");
                }
                //加料

                List<ChefAllBean.FoodInfoList.AddInfoList> addInfoLists = foodInfoList1.getAddInfoList();
                if (addInfoLists != null) {//加菜
                    int size2 = addInfoLists.size();
                    for (int j = 0; j < size2; j++) {
                        ChefAllBean.FoodInfoList.AddInfoList addInfoList = addInfoLists.get(j);
                        esc.addText("-[加]" + addInfoList.getAddName() + "￥" +
                                addInfoList.getAddMoneys() + "*" + addInfoList.getAddNumber() + "\n");
                    }
                }
                //菜品备注
                String foodRemark = foodInfoList1.getFoodRemark();
                if (foodRemark != null && !"".equals(foodRemark)) {
                    esc.addText("-[注]" + foodRemark + "\n");
                }
            }
        }
        // Reset to 1x1 so the separator and remark lines are not printed at the item block's
        // enlarged size.
        esc.addSetCharcterSize(WIDTH_ZOOM.MUL_1, HEIGHT_ZOOM.MUL_1);
        esc.addText(strLine + "\n");
        String orderRemark = chefAllBean.getOrderRemark();
        if (orderRemark == null) {
            orderRemark = "";
        }
        // Unlike takeOut, the remark label is always printed, even when the remark is empty.
        esc.addText("退菜备注：" + orderRemark + "\n");
        /** 打印结束 */
        addEscFooder(esc);
        return esc;
    }

    //催菜单
    public static EscCommand urge(int type, String data, int iSSiZi) {
        // The data must be JSON for a ChefAllBean whose eatOrderInfo is present, because its
        // getters are called without null checks.
        Gson gson = new Gson();
        ChefAllBean chefAllBean = gson.fromJson(data,ChefAllBean.class);
        chefAllBean.getEatCostInfo();
        ChefAllBean.EatOrderInfo eatOrderInfo = chefAllBean.getEatOrderInfo();
        List<ChefAllBean.FoodInfoList> foodInfoList = chefAllBean.getFoodInfoList();
        //打印机的类型来确定打印的长度
        int leg1 = 5;//名称长度
        int leg2 = 6;//数量长度

        // Same width table as chefReturn: type 1 gives 5/5 or 18/6, and any other type gives 10/6
        // or 34/6.
        if (type==1) {
            if(iSSiZi == 3){
                leg2 = 5;
            }else {
                leg1 = 18;
            }
        }else {
            if(iSSiZi == 3){
                leg1 = 10;
            }else {
                leg1 = 34;
            }
        }

        String strLine = getLine(type);

        EscCommand esc = new EscCommand();
        // 打印初始化
        esc.addInitializePrinter();
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addSetCharcterSize(WIDTH_ZOOM.MUL_2, HEIGHT_ZOOM.MUL_2);
        esc.addText("[催菜单，尽快上]" + "\n");
        esc.addText("" + "\n");
        //桌号
        String caiHao = "";//餐台
        List<ChefAllBean.EatOrderInfo.EatTableInfoList> eatOrderInfoList = eatOrderInfo.getEatTableInfoList();
        if (eatOrderInfoList != null) {
            if (eatOrderInfoList.size() > 1) {
                caiHao = eatOrderInfoList.get(0).getTableName() + "等" + eatOrderInfoList.size() + "张餐台";
            } else if (eatOrderInfoList.size() == 1) {
                caiHao = eatOrderInfoList.get(0).getTableName();
            }
        }
        // The table and diners lines are still printed at 2x2 size, because the reset to 1x1 comes
        // after them. The table line and its blank line appear only when a table name exists.
        if (!"".equals(caiHao)) {
            esc.addText("餐台号：" + caiHao + "\n");
            esc.addText("" + "\n");
        }

        int dinersNumber = eatOrderInfo.getDinersNumber();//就餐人数
        // A diners count of 0 means the line is left out.
        if (dinersNumber != 0) {
            esc.addText("就餐人数：" + dinersNumber + "人" + "\n");
        }
        //------------------------------------------------
        esc.addSetCharcterSize(WIDTH_ZOOM.MUL_1, HEIGHT_ZOOM.MUL_1);
        esc.addText(strLine + "\n");

        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        String listPrintTime = "下单时间：" + eatOrderInfo.getOrderTime() + "\n";
        esc.addText(listPrintTime);
        String operator = eatOrderInfo.getOperator();
        // The operator line is left out only when the operator is null. An empty string still
        // prints the label.
        if (operator != null) {//操作人
            esc.addText("操作员：" + operator + "\n");
        }
        esc.addText(strLine + "\n");
        //------------------------------------------------
        if (iSSiZi == 2) {
            esc.addSetCharcterSize(WIDTH_ZOOM.MUL_1, HEIGHT_ZOOM.MUL_2);//一倍宽，两倍高
        } else if (iSSiZi == 3) {
            esc.addSetCharcterSize(WIDTH_ZOOM.MUL_2, HEIGHT_ZOOM.MUL_2);//两倍宽，两倍高
        }
        String string = "";//用于统一格式
        if (foodInfoList != null) {
            //菜名
            esc.addText(getKongge(leg1, "菜品", iSSiZi) + getKongge(leg2, "数量", iSSiZi) + "小计" + "\n");

            // Only when iSSiZi is 3, the item rows use widths that differ from the header: the
            // name column gets length1Com wider and the quantity column length2Com narrower. For
            // example, with type 1 the header uses 5/5 and the items use 6/3. The header above is
            // built before this change, so moving this block would shift the header too.
            if (iSSiZi == 3) {//加号宽度修改
                leg1 += length1Com;
                leg2 -= length2Com;
            }
            int foodSize = foodInfoList.size();
            for (int i = 0; i < foodSize; i++) {
                ChefAllBean.FoodInfoList foodInfoList1 = foodInfoList.get(i);
                //菜品
                //带小数的处理
                String foodNumber;//重量带小数的，自动显示重量
                if (foodInfoList1.getFoodWeight() != null) {
                    foodNumber = foodInfoList1.getFoodWeight() + foodInfoList1.getFoodUnit() + "x" + foodInfoList1.getFoodNumber();
                } else {
                    foodNumber = foodInfoList1.getFoodNumber() + foodInfoList1.getFoodUnit();
                }
                esc.addText(getKongge(leg1, "" + foodInfoList1.getFoodName(), iSSiZi) +
                        getKongge(leg2, foodNumber + "", iSSiZi) +
                        "￥" + foodInfoList1.getFoodPrice() + "\n");
                //菜品口味
                List<ChefAllBean.FoodInfoList.EatFoodPracticeInfo> eatFoodPracticeInfo = foodInfoList1.getEatFoodPracticeInfo();
                // The joining works as in chefReturn: each entry gets a leading "|", and the first
                // one is removed.
                if (eatFoodPracticeInfo != null && eatFoodPracticeInfo.size() > 0) {
                    int size1 = eatFoodPracticeInfo.size();
                    string = "";
                    for (int j = 0; j < size1; j++) {
                        string = string + "|" + eatFoodPracticeInfo.get(j).getPracticeName() + "￥"
                                + eatFoodPracticeInfo.get(j).getAddMoneys();
                    }
                    if (string.length() > 0) {
                        string = string.substring(1);
                    }
                    esc.addText("-[做]" + string + "\n");
                }
                //加料

                List<ChefAllBean.FoodInfoList.AddInfoList> addInfoLists = foodInfoList1.getAddInfoList();
                if (addInfoLists != null) {//加菜
                    int size2 = addInfoLists.size();
                    for (int j = 0; j < size2; j++) {
                        ChefAllBean.FoodInfoList.AddInfoList addInfoList = addInfoLists.get(j);
                        esc.addText("-[加]" + addInfoList.getAddName() + "￥" +
                                addInfoList.getAddMoneys() + "*" + addInfoList.getAddNumber() + "\n");
                    }
                }
                //菜品备注
                String foodRemark = foodInfoList1.getFoodRemark();
                if (foodRemark != null && !"".equals(foodRemark)) {
                    esc.addText("-[注]" + foodRemark + "\n");
                }
            }
        }
        esc.addSetCharcterSize(WIDTH_ZOOM.MUL_1, HEIGHT_ZOOM.MUL_1);
        esc.addText(strLine + "\n");
        String orderRemark = chefAllBean.getOrderRemark();
        if (orderRemark == null) {
            orderRemark = "";
        }
        // The order remark label is always printed here, with an empty value when no remark
        // exists.
        esc.addText("整单备注：" + orderRemark + "\n");
        /** 打印结束 */
        addEscFooder(esc);
        return esc;
    }


    /**
     * 打印外卖单
     */
    public static EscCommand takeOut(int type, String data, int iSSiZi) {
        Logger.log("", "拼一次外卖单");
        LogUtils.i("类型：" + type + "   size=" + iSSiZi);
        Gson gson = new Gson();
        // The data must carry eatOrderInfo, eatCostInfo and eatPaymentInfo, because all three are
        // dereferenced without null checks.
        ChefAllBean chefAllBean = gson.fromJson(data, ChefAllBean.class);
        ChefAllBean.EatCostInfo eatCostInfo = chefAllBean.getEatCostInfo();
        ChefAllBean.EatOrderInfo eatOrderInfo = chefAllBean.getEatOrderInfo();
        List<ChefAllBean.FoodInfoList> foodInfoList = chefAllBean.getFoodInfoList();
        ChefAllBean.EatPaymentInfo eatPaymentInfo = chefAllBean.getEatPaymentInfo();

        //打印机的类型来确定打印的长度
        int leg1;//名称长度
        int leg2;//数量长度
        // Unlike chefReturn and urge, this method has a third branch, so a type other than 1 or 2
        // gets 22/8 at normal size and 6/5 at size 3. The item rows here keep the header widths,
        // because this method makes no size-3 adjustment.
        if (type == 1) {
            if (iSSiZi != 3) {
                leg1 = 18;
                leg2 = 6;
            } else {
                leg1 = 5;
                leg2 = 5;
            }
        } else if(type == 2){
            if (iSSiZi == 3) {
                leg1 = 10;
                leg2 = 6;
            } else {
                leg1 = 34;
                leg2 = 6;
            }
        }else{
            if (iSSiZi != 3) {
                leg1 = 22;
                leg2 = 8;
            } else {
                leg1 = 6;
                leg2 = 5;
            }
        }
        String strLine = getLine(type);
        EscCommand esc = new EscCommand();
        // Only takeOut sets line spacing, using hangju cast to a byte. It does not call
        // addInitializePrinter as the other two methods do.
        esc.addSetLineSpacing((byte) hangju);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        //店铺名字
        setFontSize(esc, 2, 2);
        // The shop name comes from Hawk storage. If nothing is stored, it falls back to an empty
        // string, which prints a blank centred line.
        esc.addText(Hawk.get("shopName","") + "\n");
        esc.addText("[" + chefAllBean.getReceiptsType() + "]" + "\n");
        //------------------------------------------------
        setFontSize(esc, 1, 1);
        esc.addText(strLine + "\n");
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        String listPrintTime = "来源：" + eatOrderInfo.getOrderSource() + "\n";
        esc.addText(listPrintTime);
        // 排号
        listPrintTime = "排号：" + eatOrderInfo.getSerialNumber() + "\n";
        esc.addText(listPrintTime);
        listPrintTime = "订单号：" + eatOrderInfo.getOrderNumber() + "\n";
        esc.addText(listPrintTime);
        listPrintTime = "下单时间：" + eatOrderInfo.getOrderTime() + "\n";
        esc.addText(listPrintTime);

        listPrintTime = "结账时间：" + eatOrderInfo.getSettleAccountsTime() + "\n";
        esc.addText(listPrintTime);
        //------------------------------------------------
        esc.addText(strLine + "\n");
        if (iSSiZi == 2) {
            setFontSize(esc, 1, 2);//一倍宽，两倍高
        } else if (iSSiZi == 3) {
            setFontSize(esc, 2, 2);//两倍宽，两倍高
        }
        // Unlike chefReturn and urge, this header row is printed even when the food list is null.
        esc.addText(getKongge(leg1, "菜品", iSSiZi) + getKongge(leg2, "数量", iSSiZi) + "小计" + "\n");
        if (foodInfoList != null) {
            int foodSize = foodInfoList.size();
            ChefAllBean.FoodInfoList foodInfoList1;
            for (int i = 0; i < foodSize; i++) {
                foodInfoList1 = foodInfoList.get(i);
                //菜品
                //带小数的处理
                String foodNumber;//重量带小数的，自动显示重量
                if (foodInfoList1.getFoodWeight() != null) {
                    foodNumber = foodInfoList1.getFoodWeight() + foodInfoList1.getFoodUnit() + "x" + foodInfoList1.getFoodNumber();
                } else {
                    foodNumber = foodInfoList1.getFoodNumber() + foodInfoList1.getFoodUnit();
                }
                esc.addText(getKongge(leg1, "" + foodInfoList1.getFoodName(), iSSiZi) +
                        getKongge(leg2, foodNumber + "", iSSiZi) +
                        "￥" + foodInfoList1.getFoodPrice() + "\n");
                //菜品口味
                List<ChefAllBean.FoodInfoList.EatFoodPracticeInfo> eatFoodPracticeInfo = foodInfoList1.getEatFoodPracticeInfo();
                if (eatFoodPracticeInfo != null && eatFoodPracticeInfo.size() > 0) {
                    int size1 = eatFoodPracticeInfo.size();
                    String string = "";
                    for (int j = 0; j < size1; j++) {
                        string = string + "|" + eatFoodPracticeInfo.get(j).getPracticeName() + "￥"
                                + eatFoodPracticeInfo.get(j).getAddMoneys();
                    }
                    if (string.length() > 0) {
                        string = string.substring(1);
                    }
                    esc.addText("-[做]" + string + "\n");
                }
                //加料

                List<ChefAllBean.FoodInfoList.AddInfoList> addInfoLists = foodInfoList1.getAddInfoList();
                if (addInfoLists != null) {//加菜
                    int size2 = addInfoLists.size();
                    for (int j = 0; j < size2; j++) {
                        ChefAllBean.FoodInfoList.AddInfoList addInfoList = addInfoLists.get(j);
                        esc.addText("-[加]" + addInfoList.getAddName() + "￥" +
                                addInfoList.getAddMoneys() + "*" + addInfoList.getAddNumber() + "\n");
                    }
                }
                //菜品备注
                String foodRemark = foodInfoList1.getFoodRemark();
                if (foodRemark != null && !"".equals(foodRemark)) {
                    esc.addText("-[注]" + foodRemark + "\n");
                }
            }
        }
        String foodContainerFee;
        String deliveryFee;
        setFontSize(esc, 1, 1);
        esc.addText(strLine + "\n");
        //餐盒费
        foodContainerFee = eatCostInfo.getFoodContainerFee();
        // The container fee and delivery fee are printed only when non-null. The amount due is
        // always printed.
        if (foodContainerFee != null) {
            esc.addText("餐盒费：￥" + foodContainerFee + "\n");
        }
        //配送费
        deliveryFee = eatCostInfo.getDeliveryFee();
        if (deliveryFee != null) {
            esc.addText("配送费：￥" + deliveryFee + "\n");
        }
        //应付金额
        esc.addText("应付金额：￥" + eatCostInfo.getTotalExpenditure() + "\n");
        esc.addText(strLine + "\n");
        String mcardNumber;
        String discountFee;
        // This flag records whether any discount line was printed, so the separator after the
        // discount block appears only when the block has content.
        boolean isAddYouhui = false;
        mcardNumber = eatPaymentInfo.getMemberCard();//会员卡
        if (mcardNumber != null) {
            esc.addText("会员卡：-￥" + mcardNumber + "\n");
            isAddYouhui = true;
        }

        discountFee = eatPaymentInfo.getDiscountCoupon();//优惠卷
        if (discountFee != null) {
            esc.addText("优惠券：-￥" + discountFee + "\n");
            isAddYouhui = true;
        }

        // mcardNumber is reused for points and fans gold. Each value is read fresh before it is
        // tested.
        mcardNumber = eatPaymentInfo.getIntegral();//积分
        if (mcardNumber != null) {
            esc.addText("积分：-￥" + mcardNumber + "\n");
            isAddYouhui = true;
        }

        mcardNumber = eatPaymentInfo.getFansGold();//粉币
        if (mcardNumber != null) {
            esc.addText("粉币：-￥" + mcardNumber + "\n");
            isAddYouhui = true;
        }
        if (isAddYouhui) esc.addText(strLine + "\n");

        //实付金额

        esc.addText("实付金额：￥" + eatPaymentInfo.getPayMoney() + "\n");
        //支付方式
        esc.addText("支付方式：" + eatPaymentInfo.getPayType() + "\n");
        // 就餐方式
        esc.addText("就餐方式：" + eatOrderInfo.getEatType() + "\n");
        // 联系人
        esc.addText("联系人：" + chefAllBean.getContacts() + "\n");


        esc.addText(strLine + "\n");
        // 备注
        String orderRemark = chefAllBean.getOrderRemark();
        if (orderRemark == null) {
            orderRemark = "";
        }
        // The remark and its separator are printed only for a non-empty remark.
        if (!"".equals(orderRemark)) {
            esc.addText("备注：" + orderRemark + "\n");
            esc.addText(strLine + "\n");
        }
        String bottomMsg;
        esc.addText("订餐热线：" + chefAllBean.getTel() + "\n");
        esc.addText("店铺地址：" + chefAllBean.getAddress() + "\n");
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        bottomMsg = chefAllBean.getBottomMsg();
        // A null bottom message falls back to the default text. An empty one prints a blank line.
        if (bottomMsg == null) {
            bottomMsg = "多谢惠顾欢迎下次光临";
        }
        esc.addText(bottomMsg + "\n");
        /** 打印结束 */


        addEscFooder(esc);
        return esc;
    }
}
