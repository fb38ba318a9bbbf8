package com.gt.printer.service.printUtils;

import com.google.gson.Gson;
import com.gprinter.command.EscCommand;
import com.gt.printer.bean.ChefAllBean;
import com.gt.printer.utils.LogUtils;
import com.gt.printer.utils.Logger;
import com.orhanobut.hawk.Hawk;
import java.util.List;

public class RepastPrintUtils {

    /**
     * These offsets move columns from the other fields to the dish name for gearset 3 only.
     */
    static int length1Com = 1;
    static int length2Com = 2;

    // Builds the guest-check receipt for a restaurant order: header, table and order details,
    // dish lines with their practices and add-ons, cost and payment summary, VIP balances,
    // refund notes and the QR code footer.
    public static EscCommand guestview(int printerWidth, String json, int gearset, boolean isPrintPrice) {
        Logger.log("", "拼一个客看单");
        LogUtils.e("拼一个客看单");
        Gson gson = new Gson();
        // The order, cost and payment sections are dereferenced without null checks, so the JSON
        // must contain them.
        ChefAllBean printBean = gson.fromJson(json, ChefAllBean.class);
        EscCommand esc = new EscCommand();
        int length1;
        int length2;
        // Column widths for the dish table: length1 is the name column and length2 each of the
        // other columns. A printerWidth of 1 gets the narrower set. Gearset 3 prints dishes at
        // double width, so it gets far fewer columns.
        if (printerWidth == 1) {
            if (gearset == 3) {
                length1 = 4;
                length2 = 4;
            } else {
                length1 = 14;
                length2 = 5;
            }
        } else {
            if (gearset == 3) {
                length1 = 6;
                length2 = 5;
            } else {
                length1 = 28;
                length2 = 6;
            }
        }
        String kongheng = getLine(printerWidth);

        ChefAllBean.EatCostInfo eatCostInfo = printBean.getEatCostInfo();
        ChefAllBean.EatOrderInfo eatOrderInfo = printBean.getEatOrderInfo();
        List<ChefAllBean.FoodInfoList> foodInfoList = printBean.getFoodInfoList();
        ChefAllBean.EatPaymentInfo eatPaymentInfo = printBean.getEatPaymentInfo();
        List<ChefAllBean.EatMealInfoList> eatMealInfoLists = printBean.getEatMealInfoLists();
        esc.addInitializePrinter();
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_2, EscCommand.HEIGHT_ZOOM.MUL_2);
        // When no shop name is stored, an empty line is printed in the large header font.
        esc.addText((String) Hawk.get("shopName", "")+"\n");
        esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_1, EscCommand.HEIGHT_ZOOM.MUL_1);
        esc.addText("[" + printBean.getReceiptsType() + "]\n");
        esc.addText(kongheng + "\n");
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);

        String tableName = "";
        String mTableName = "";
        if (eatOrderInfo.getEatTableInfoList() != null) {
            if (eatOrderInfo.getEatTableInfoList().size() > 1) {
                // With several tables, only the first name is printed, followed by the table
                // count.
                tableName = eatOrderInfo.getEatTableInfoList().get(0).getTableName() + "等" + eatOrderInfo.getEatTableInfoList().size() + "张餐台";
            } else if (eatOrderInfo.getEatTableInfoList().size() == 1) {
                tableName = eatOrderInfo.getEatTableInfoList().get(0).getTableName();
            }

            // fenge1 collects each area wrapped in commas, so the indexOf check lists every area
            // only once. For example, areas A, B, A give "A|B" after the leading "|" is stripped.
            // Null areas never reach mTableName.
            String fenge1 = "";
            for (int i = 0; i < eatOrderInfo.getEatTableInfoList().size(); i++) {
                String area = eatOrderInfo.getEatTableInfoList().get(i).getAreaName();
                if (area != null) {
                    if (fenge1.indexOf("," + area + ",") < 0) {
                        mTableName += "|" + area;
                    }
                }
                fenge1 += "," + area + ",";
            }
            if (mTableName.length() > 0) {
                mTableName = mTableName.substring(1);
            }

        }
        int dinersNumber = eatOrderInfo.getDinersNumber();
        String strings = null;
        // There are four cases. With a table and diners, the line shows area (when known), table
        // and count. With neither, no line is printed. Only diners gives a head count, and only a
        // table gives the table name.
        if (!"".equals(tableName) && dinersNumber != 0) {
            if (mTableName.length() > 0) {
                strings = "区域/餐台/人数：" + mTableName + "/" + tableName + "/" + dinersNumber + "人";
            } else {
                strings = "餐台/人数：" + tableName + "/" + dinersNumber + "人";
            }
        } else if ("".equals(tableName) && dinersNumber == 0) {
            strings = null;
        } else if ("".equals(tableName)) {
            strings = "人数：" + dinersNumber + "人";
        } else {
            //餐台
            strings = "餐台：" + tableName;
        }
        if (strings != null) {
            esc.addText(strings + "\n");
        }
        esc.addText("来源/类型：" + eatOrderInfo.getOrderSource() + "," + eatOrderInfo.getEatType() + "\n");
        // Order type 1 labels the serial number as a queue number; all other types label it as a
        // running number.
        if (eatOrderInfo.getOrderType() == 1) {
            esc.addText("排号：" + eatOrderInfo.getSerialNumber() + "\n");
        } else {
            esc.addText("流水号：" + eatOrderInfo.getSerialNumber() + "\n");
        }

        esc.addText("订单号：" + eatOrderInfo.getOrderNumber() + "\n");
        esc.addText("下单时间：" + eatOrderInfo.getOrderTime() + "\n");
        esc.addText("结账时间：" + eatOrderInfo.getSettleAccountsTime() + "\n");
        if (eatOrderInfo.getOperator() != null) {
            esc.addText("服务员：" + eatOrderInfo.getOperator() + "\n");
        }
        esc.addText(kongheng + "\n");

        // Gearset 2 doubles only the height and gearset 3 doubles both. The size stays in effect
        // for every dish line until it is reset after the dish table.
        if (gearset == 2) {
            esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_1, EscCommand.HEIGHT_ZOOM.MUL_2);
        } else if (gearset == 3) {
            esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_2, EscCommand.HEIGHT_ZOOM.MUL_2);
        }


        // The dish table, with its header and closing rule, is printed only when set meals or
        // single dishes exist. Set meals are always listed before single dishes.
        if ((foodInfoList != null && foodInfoList.size() > 0) || (eatMealInfoLists != null && eatMealInfoLists.size() > 0)) {
            if (isPrintPrice) {
                esc.addText(getKongge(length1, "菜品", gearset) + getKongge(length2, "数量", gearset) + getKongge(length2, "单价", gearset) + "小计\n");
            } else {
                esc.addText(getKongge(length1 + length2, "菜品", gearset) + getKongge(length2, "数量", gearset) + "小计\n");
            }

            // The header row above was padded with the unadjusted widths. From here on, gearset 3
            // dish rows get one more name column and two fewer for each other column. For example,
            // a narrow printer's 4/4 becomes 5/2 and a wide printer's 6/5 becomes 7/3. The widths
            // are locals, so each call starts again from the base values.
            if (gearset == 3) {
                length1 += length1Com;
                length2 -= length2Com;
            }
            if (eatMealInfoLists != null && eatMealInfoLists.size() > 0) {
                for (int i = 0, size = eatMealInfoLists.size(); i < size; i++) {
                    ChefAllBean.EatMealInfoList eatMealInfoList = eatMealInfoLists.get(i);
                    String fname = "[套餐]" + eatMealInfoList.getFoodName();
                    String funprice = eatMealInfoList.getUnitPrice();
                    String foodPrice = eatMealInfoList.getFoodPrice();
                    if (isPrintPrice) {
                        // The quantity column is one narrower than length2 and the unit price
                        // column two wider. For a wide printer at a normal gear, length2 6 gives 5
                        // and 8. A null price prints " ** " instead of a currency amount.
                        esc.addText(new StringBuilder().append(getKongge(length1, "" + fname, gearset))
                                .append(getKongge2(length2-1, eatMealInfoList.getFoodNumber() + eatMealInfoList.getFoodUnit(), gearset, false))
                                .append(getKongge2(length2+2, funprice == null ? " ** " : "￥"+funprice, gearset, false))
                                .append(foodPrice == null ? " ** " : ("￥"+foodPrice))
                                .append("\n").toString());
                    } else {
                        esc.addText(new StringBuilder().append(getKongge(length1 + length2, "" + fname, gearset))
                                .append(getKongge(length2, eatMealInfoList.getFoodNumber() + eatMealInfoList.getFoodUnit(), gearset))
                                .append(foodPrice == null ? " ** " : ("￥"+foodPrice))
                                .append("\n").toString());
                    }

                    List<ChefAllBean.EatMealInfoList.MealDetailList> mealDetailList = eatMealInfoList.getMealDetailList();
                    if (mealDetailList != null) {
                        for (int k = 0, kSize = mealDetailList.size(); k < kSize; k++) {
                            ChefAllBean.EatMealInfoList.MealDetailList mealDetailList1 = mealDetailList.get(k);
                            esc.addText("-[含]" + mealDetailList1.getFoodName() + "*" + mealDetailList1.getFoodNumber() + "\n");
                        }
                    }
                    String foodRemark = eatMealInfoList.getFoodRemark();
                    if (foodRemark != null) {
                        if (!"".equals(foodRemark)) {
                            esc.addText("-[注]" + foodRemark + "\n");
                        }
                    }
                }
            }

            if (foodInfoList != null && foodInfoList.size() > 0) {
                for (int i = 0, size = foodInfoList.size(); i < size; i++) {
                    ChefAllBean.FoodInfoList foodInfoList1 = foodInfoList.get(i);
                    String funprice = foodInfoList1.getUnitPrice();
                    String foodPrice = foodInfoList1.getFoodPrice();
                    String foodNumberWeight;
                    // Weighed dishes print weight and unit times count. Other dishes print count
                    // and unit.
                    if (foodInfoList1.getFoodWeight() != null) {
                        foodNumberWeight = foodInfoList1.getFoodWeight() + foodInfoList1.getFoodUnit() + "x" + foodInfoList1.getFoodNumber();
                    } else {
                        foodNumberWeight = foodInfoList1.getFoodNumber() + foodInfoList1.getFoodUnit();
                    }
                    if (isPrintPrice) {
                        esc.addText(new StringBuilder().append(getKongge(length1, "" + foodInfoList1.getFoodName(), gearset))
                                .append(getKongge2(length2-1, "" + foodNumberWeight, gearset, false))
                                .append(getKongge2(length2+2, funprice == null ? " ** " : "￥"+funprice, gearset, false))
                                .append(foodPrice == null ? " ** " : "￥"+foodPrice)
                                .append("\n").toString());
                    } else {
                        esc.addText(new StringBuilder().append(getKongge(length1 + length2, "" + foodInfoList1.getFoodName(), gearset))
                                .append(getKongge(length2, "" + foodNumberWeight, gearset))
                                .append(foodPrice == null ? " ** " : "￥"+foodPrice)
                                .append("\n").toString());
                    }

                    List<ChefAllBean.FoodInfoList.EatFoodPracticeInfo> eatFoodPracticeInfo = foodInfoList1.getEatFoodPracticeInfo();
                    if (eatFoodPracticeInfo != null && eatFoodPracticeInfo.size() > 0) {
                        String fname = "";
                        for (int k = 0, kSize = eatFoodPracticeInfo.size(); k < kSize; k++) {
                            // All practices for one dish go on a single "-[做]" line, joined by
                            // "|", with the leading separator removed.
                            fname += ("|" + eatFoodPracticeInfo.get(k).getPracticeName() + "￥" + eatFoodPracticeInfo.get(k).getAddMoneys());
                        }
                        if (fname.length() > 0) {
                            fname = fname.substring(1);
                        }
                        esc.addText("-[做]" + fname + "\n");
                    }

                    List<ChefAllBean.FoodInfoList.AddInfoList> addInfoList = foodInfoList1.getAddInfoList();
                    if (addInfoList != null) {
                        for (int k = 0, kSize = addInfoList.size(); k < kSize; k++) {
                            ChefAllBean.FoodInfoList.AddInfoList addInfoList1 = addInfoList.get(k);
                            esc.addText("-[加]" + addInfoList1.getAddName() + "￥" + addInfoList1.getAddMoneys() + "*" + addInfoList1.getAddNumber() + "\n");
                        }
                    }
                    String foodRemark = foodInfoList1.getFoodRemark();
                    if (foodRemark != null) {
                        if (!"".equals(foodRemark)) {
                            esc.addText("-[注]" + foodRemark + "\n");
                        }
                    }
                }
            }
            esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_1, EscCommand.HEIGHT_ZOOM.MUL_1);
            esc.addText(kongheng + "\n");
        }

        String quxiao = "";
        // The item count is appended to the subtotal only when it is present.
        if (eatCostInfo.getFoodTotalNum() != null) {
            quxiao = "（共" + eatCostInfo.getFoodTotalNum() + "份）";
        }
        esc.addText("菜品小计：￥" + eatCostInfo.getTotalExpenditure() + quxiao + "\n");

        if (eatCostInfo.getSeatFee() != null) {
            esc.addText("茶位费：￥" + eatCostInfo.getSeatFee() + "\n");
        }
        if (eatCostInfo.getExtraFee() != null) {
            esc.addText("附加费：￥" + eatCostInfo.getExtraFee() + "\n");
        }
        if (eatCostInfo != null && eatCostInfo.getShouldPayMoney() != null) {
            esc.addText("应付金额：￥" + eatCostInfo.getShouldPayMoney() + "\n");
        }

        String ss = eatPaymentInfo.getSalaCard();
        // kouchuci counts the deductions printed so far, so the rule line appears only above the
        // first deduction.
        int kouchuci = 0;
        if (ss != null) {
            esc.addText(kongheng + "\n");
            kouchuci++;
            esc.addText("折扣卡：-￥" + ss + "\n");
        }

        ss = eatPaymentInfo.getDiscountCoupon();
        if (ss != null) {
            if (kouchuci == 0) {
                esc.addText(kongheng + "\n");
                kouchuci++;
            } else {
                kouchuci++;
            }
            esc.addText("优惠券：-￥" + ss + "\n");
        }

        ss = eatPaymentInfo.getActivity();
        if (ss != null) {
            if (kouchuci == 0) {
                esc.addText(kongheng + "\n");
                kouchuci++;
            } else {
                kouchuci++;
            }
            esc.addText("活动优惠：-￥" + ss + "\n");
        }

        ss = eatPaymentInfo.getFansGold();
        if (ss != null) {
            if (kouchuci == 0) {
                esc.addText(kongheng + "\n");
                kouchuci++;
            } else {
                kouchuci++;
            }
            esc.addText("粉币：-￥" + ss + "\n");
        }

        ss = eatPaymentInfo.getIntegral();
        if (ss != null) {
            if (kouchuci == 0) {
                esc.addText(kongheng + "\n");
                kouchuci++;
            } else {
                kouchuci++;
            }
            esc.addText("积分：-￥" + ss + "\n");
        }

        ss = eatPaymentInfo.getModifyPrice();
        // A price change is the last deduction. It prints the rule itself when no earlier
        // deduction did and doesn't need to update the count.
        if (ss != null) {
            if (kouchuci == 0) {
                esc.addText(kongheng + "\n");
            }
            esc.addText("改价：" + ss + "\n");
        }

        esc.addText(kongheng + "\n");
        esc.addText("实收金额：￥" + eatPaymentInfo.getPayMoney() + "\n");
        esc.addText("支付方式：" + eatPaymentInfo.getPayType() + "\n");

        ss = eatPaymentInfo.getCash();
        if (ss != null) {
            esc.addText("收取现金：￥" + ss + "\n");
        }
        ss = eatPaymentInfo.getChange();
        if (ss != null) {
            esc.addText("找零：￥" + ss + "\n");
        }

        esc.addText("收银员：" + eatPaymentInfo.getCashier() + "\n");

        ChefAllBean.EatVipConsumeInfo eatVipConsumeInfo = printBean.getEatVipConsumeInfo();
        if (eatVipConsumeInfo != null) {
            esc.addText(kongheng + "\n");

            // The full line width used to place two VIP fields on one row is 32 for printerWidth 1
            // and 48 otherwise.
            int hui1 = 32;
            if (printerWidth != 1) {
                hui1 = 48;
            }
            //会员信息和折扣
            String huie = "会员信息:" + eatVipConsumeInfo.getVipPhone();
            String huizhe = "会员折扣:" + eatVipConsumeInfo.getDiscount();
            int length = getStringLength(huie);
            // The gap is what remains of the line after the left text. The right text is padded to
            // the gap only when the compared length is below it; otherwise it follows the left
            // text directly.
            int gap = hui1 - getStringLength(huie);

            huizhe = length < gap ? getKongge(gap, huizhe, gearset, false) : huizhe;
            esc.addText(new StringBuilder().append(huie)
                    .append(huizhe).append("\n").toString());
            //储值卡余额和剩余积分
            String ce1 = "储值卡余额:￥" + eatVipConsumeInfo.getCardBalance();
            String ce2 = "剩余积分:" + eatVipConsumeInfo.getRemainingPoints();
            length = getStringLength(ce2);
            gap = hui1 - getStringLength(ce1);
            ce2 = length < gap ? getKongge(gap, ce2, gearset, false) : ce2;
            esc.addText(new StringBuilder().append(ce1)
                    .append(ce2).append("\n").toString());
        }

        String ss1 = printBean.getOrderRemark();
        if (ss1 != null && !"".equals(ss1)) {
            esc.addText("整单备注：" + ss1 + "\n");
        }
        esc.addText(kongheng + "\n");

        ChefAllBean.ReturnFoodInfo returnFoodInfo = printBean.getReturnFoodInfo();
        if (returnFoodInfo != null) {
            esc.addText("退款时间：" + returnFoodInfo.getReturnTime() + "\n");
            esc.addText("退款金额：" + returnFoodInfo.getReturnPrice() + "\n");
            esc.addText("退款方式：" + returnFoodInfo.getReturnType() + "\n");
            // The refund block reuses the order's operator, and the line is omitted when none is
            // set.
            if (eatOrderInfo.getOperator() != null) {
                esc.addText("操作员：" + eatOrderInfo.getOperator() + "\n");
            }
            if (returnFoodInfo.getNotes() != null && !"".equals(returnFoodInfo.getNotes())) {
                esc.addText("退款备注：" + returnFoodInfo.getNotes() + "\n");
            }
            esc.addText(kongheng + "\n");
        }

        String qrCodeUrl = printBean.getPayQrCodeUrl();
        if (qrCodeUrl != null) {
            esc.addText(kongheng + "\n");
            esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);//居中打印
            esc.addSelectErrorCorrectionLevelForQRCode((byte) 0x45);//设置纠错等级
            esc.addSelectSizeOfModuleForQRCode((byte) 6);//设置二维码块大小
            esc.addStoreQRCodeData("" + qrCodeUrl);//设置二维码内容
            esc.addPrintQRCode();//打印二维码
            esc.addText("请使用微信扫码完成支付\n");
            esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        }

        //订餐热线，店铺地址
        esc.addText("订餐热线："+printBean.getTel()+"\n");
        esc.addText("店铺地址："+printBean.getAddress()+"\n");
        esc.addText(" \n");
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        // A stock thank-you line is printed when no footer message is supplied.
        String bottomMsg = printBean.getBottomMsg() != null ? printBean.getBottomMsg() : "多谢惠顾欢迎下次光临";
        esc.addText(bottomMsg + "\n");
        addEscFooder(esc);
        return esc;
    }
}
