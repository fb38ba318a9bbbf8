package com.gt.printer.service.printUtils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;

import com.google.gson.Gson;
import com.gprinter.command.EscCommand;
import com.gt.printer.bean.ChefAllBean;
import com.gt.printer.utils.LogUtils;
import com.gt.printer.utils.Logger;
import com.orhanobut.hawk.Hawk;
import java.util.List;

/**
 * 指令拼装所需要用到的util
 */
public class RepastPrintUtils {
    public static EscCommand expected(int type, String data, int fontSize, boolean price, boolean smallCount) {
        Logger.log("", "拼一个预结单");
        // chefAllBean is dereferenced right away, so data must parse into a JSON object.
        ChefAllBean chefAllBean = new Gson().fromJson(data, ChefAllBean.class);
        ChefAllBean.EatCostInfo eatCostInfo = chefAllBean.getEatCostInfo();
        ChefAllBean.EatOrderInfo eatOrderInfo = chefAllBean.getEatOrderInfo();
        List<ChefAllBean.FoodInfoList> foodInfoLists = chefAllBean.getFoodInfoList();
        ChefAllBean.EatPaymentInfo eatPaymentInfo = chefAllBean.getEatPaymentInfo();
        List<ChefAllBean.EatMealInfoList> comboFoodInfoList = chefAllBean.getEatMealInfoLists();

        // scta, sctb and sctc are the widths passed to getKongge for the name, quantity and
        // unit-price columns. They depend on paper type (1, 2, anything else) and on whether
        // fontSize is 3. Every branch assigns all three, so they are always set before use.
        int scta, sctb, sctc;
        if (type == 1) {      // 根据不同的纸张设置不同的长度
            if (fontSize == 3) { // 大号字体下
                scta = sctb = sctc = 4;
            } else {
                sctc = sctb = 5;
                scta = 14;
            }
        } else if (type == 2) {
            if (fontSize == 3) {
                scta = 6;
                sctb = sctc = 5;
            } else {
                scta = 28;
                sctc = sctb = 6;
            }
        } else {
            if (fontSize == 3) {
                scta = 8;
                sctb = sctc = 5;
            } else {
                scta = 20;
                sctb = sctc = 5;
            }
        }
        //字分割线
        String line = getLine(type);

        // 使用ESC命令
        EscCommand esc = new EscCommand();
        esc.addInitializePrinter(); // 初始化打印机
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        setFontSize(esc, 2, 2);
        // The shop name comes from Hawk storage; an unset key prints an empty line.
        esc.addText(Hawk.get("shopName", "") + "\n"); // 打印店铺名
        esc.addText("[" + chefAllBean.getReceiptsType() + "]" + "\n"); // 打印小票类型
        setFontSize(esc, 1, 1);
        esc.addText(line + "\n"); // 打印字符分割线

        //=========================桌台信息:
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);    // 设置打印居左
        String tableInfo = null;
        // eatOrderInfo is used without a null check, so data must hold an order info object or
        // this line throws.
        List<ChefAllBean.EatOrderInfo.EatTableInfoList> eatTableInfoLists = eatOrderInfo.getEatTableInfoList();
        String tableNameString = "";
        String areaNameString = "";
        if (null != eatTableInfoLists) {
            if (eatTableInfoLists.size() > 1) {
                // With several tables only the first name and the count are shown, e.g. "5号等3张餐台".
                tableNameString = eatTableInfoLists.get(0).getTableName() + "等" + eatTableInfoLists.size() + "张餐台";
            } else if (eatTableInfoLists.size() == 1) {
                tableNameString = eatTableInfoLists.get(0).getTableName();
            }

            // tf collects every area wrapped in commas, so an area already seen is not repeated:
            // areas A, B, A give "A|B". A null area is not printed but is still appended to tf.
            int tc = eatOrderInfo.getEatTableInfoList().size();  // 餐台数
            String tf = "";
            for (int i = 0; i < tc; i++) {
                String af = eatOrderInfo.getEatTableInfoList().get(i).getAreaName();
                if (af != null) {
                    if (tf.indexOf("," + af + ",") < 0) {
                        areaNameString += "|" + af;
                    }
                }
                tf = tf + "," + af + ",";

            }
            if (areaNameString.length() > 0) {
                areaNameString = areaNameString.substring(1);
            }
        }
        int dinersNumber = eatOrderInfo.getDinersNumber();  //就餐人数
        // Four cases: table and diners, diners only, table only, or neither. In the last case
        // tableInfo stays null and no line is printed.
        if (!"".equals(tableNameString) && dinersNumber != 0) {
            if (areaNameString.length() > 0) {
                tableInfo = "区域/餐台/人数：" + areaNameString + "/" + tableNameString + "/" + dinersNumber + "人";
            } else {
                tableInfo = "餐台/人数：" + tableNameString + "/" + dinersNumber + "人";
            }
        } else if ("".equals(tableNameString) && dinersNumber == 0) {
            // 既无餐台也无人数时不打印桌台信息
        } else if ("".equals(tableNameString)) {
            tableInfo = "人数：" + dinersNumber + "人";
        } else {
            tableInfo = "餐台：" + tableNameString + "号台";
        }
        if (tableInfo != null) {
            esc.addText(tableInfo + "\n");
        }


        esc.addText("来源/类型：" + eatOrderInfo.getOrderSource() + "/" + eatOrderInfo.getEatType() + "\n");

        // orderType 为 1 时打印排号，否则打印流水号
        if (eatOrderInfo.getOrderType() == 1) {
            esc.addText("排号：" + eatOrderInfo.getSerialNumber() + "\n");
        } else {
            esc.addText("流水号：" + eatOrderInfo.getSerialNumber() + "\n");
        }

        esc.addText("订单编号：" + eatOrderInfo.getOrderNumber() + "\n");
        esc.addText("下单时间：" + eatOrderInfo.getOrderTime() + "\n");

        if (eatOrderInfo.getOperator() != null) {
            esc.addText("操作员：" + eatOrderInfo.getOperator() + "\n");
        }

        esc.addText(line + "\n");
        // fontSize 1 keeps the normal size set above; 2 and 3 enlarge the item section.
        if (fontSize == 2) { // 中号字体
            setFontSize(esc, 1, 2);
        } else if (fontSize == 3) {  // 大号字体
            setFontSize(esc, 2, 2);
        }
        // When the price or subtotal column is left out, its width is added to the name column, so
        // the last label always ends the row unpadded.
        if (price && smallCount) {
            esc.addText(getKongge(scta, "菜品", fontSize) + getKongge(sctb, "数量", fontSize) + getKongge(sctc, "单价", fontSize) + "小计" + "\n");
        } else if (!price && smallCount) {
            esc.addText(getKongge((scta + sctb), "菜品", fontSize) + getKongge(sctc, "数量", fontSize) + "小计" + "\n");
        } else if (price && !smallCount) {
            esc.addText(getKongge((scta + sctb), "菜品", fontSize) + getKongge(sctc, "数量", fontSize) + "单价" + "\n");
        } else {
            esc.addText(getKongge((scta + sctb + sctc), "菜品", fontSize) + "数量" + "\n");

        }
        if ((foodInfoLists != null && foodInfoLists.size() > 0) || (comboFoodInfoList != null && comboFoodInfoList.size() > 0)) {

            // Only in large font, and only after the header row is printed, the name column grows
            // by length1Com and the quantity and price columns shrink by length2Com. For type 1
            // this turns 4/4/4 into 5/2/2, so item rows use different widths than the header above
            // them.
            if (fontSize == 3) {
                scta = scta + length1Com;
                sctb = sctb - length2Com;
                sctc = sctc - length2Com;
            }

            // 套餐
            if (comboFoodInfoList != null && comboFoodInfoList.size() > 0) {
                int mca = comboFoodInfoList.size();
                for (int m = 0; m < mca; m++) {
                    ChefAllBean.EatMealInfoList comboFoodInfo = comboFoodInfoList.get(m);
                    String mealName = "[套餐]" + comboFoodInfo.getFoodName();

                    //套餐价格
                    String unitPrice = comboFoodInfo.getUnitPrice();
                    String foodPrice = comboFoodInfo.getFoodPrice();
                    if (price && smallCount) {
                        // Quantity gets one less and unit price two more than the header widths.
                        // With type 1 and normal font that is 4 and 7 instead of 5 and 5. A null
                        // price prints " ** " in place of an amount.
                        String msg = getKongge(scta, "" + mealName, fontSize) + getKongge2(sctb - 1, comboFoodInfo.getFoodNumber() + comboFoodInfo.getFoodUnit(), fontSize, false) + getKongge2(sctc + 2, unitPrice == null ? " ** " : "￥" + unitPrice, fontSize, false) + (foodPrice == null ? " ** " : "￥" + foodPrice) + "\n";
                        esc.addText(msg);
                    } else if (!price && smallCount) {
                        String msg = getKongge((scta + sctb), "" + mealName, fontSize) + getKongge2(sctc, comboFoodInfo.getFoodNumber() + comboFoodInfo.getFoodUnit(), fontSize, false) + (foodPrice == null ? " ** " : "￥" + foodPrice) + "\n";
                        esc.addText(msg);
                    } else if (price && !smallCount) {
                        String msg = getKongge((scta + sctb), "" + mealName, fontSize) + getKongge2(sctc, comboFoodInfo.getFoodNumber() + comboFoodInfo.getFoodUnit(), fontSize, false) + (unitPrice == null ? " ** " : "￥" + unitPrice) + "\n";
                        esc.addText(msg);
                    } else {
                        String msg = getKongge((scta + sctb + sctc), "" + mealName, fontSize) + getKongge(sctc, comboFoodInfo.getFoodNumber() + comboFoodInfo.getFoodUnit(), fontSize) + "\n";
                        esc.addText(msg);
                    }

                    // 套餐明细
                    List<ChefAllBean.EatMealInfoList.MealDetailList> mealDetailList = comboFoodInfo.getMealDetailList();
                    if (mealDetailList != null) {
                        int mda = mealDetailList.size();  // 套餐明细数
                        for (int x = 0; x < mda; x++) {
                            ChefAllBean.EatMealInfoList.MealDetailList modata = mealDetailList.get(x);
                            String mealListName = "-[含]" + modata.getFoodName() + "*" + modata.getFoodNumber();
                            esc.addText(mealListName + "\n");
                        }
                    }

                    // 套餐备注
                    String msC = comboFoodInfo.getFoodRemark();
                    if (msC != null && !"".equals(msC)) {
                        String msCc = "-[注]" + msC;
                        esc.addText(msCc + "\n");
                    }
                }
            }
            // 菜品信息列表
            if (foodInfoLists != null && foodInfoLists.size() > 0) {
                int foods = foodInfoLists.size();
                for (int i = 0; i < foods; i++) {
                    ChefAllBean.FoodInfoList foodData = foodInfoLists.get(i);
                    String price2 = foodData.getFoodPrice();
                    String unitPrice2 = foodData.getUnitPrice();
                    // Weighed items print weight, unit and count, e.g. "0.5斤x2". Other items print
                    // count then unit, e.g. "2份".
                    String pack = (foodData.getFoodWeight() != null ? foodData.getFoodWeight() + foodData.getFoodUnit() + "x" + foodData.getFoodNumber() : foodData.getFoodNumber() + foodData.getFoodUnit());
                    if (price && smallCount) {
                        String msg = getKongge(scta, "" + foodData.getFoodName(), fontSize) + getKongge2(sctb - 1, "" + pack, fontSize, false) + getKongge2(sctc + 2, unitPrice2 == null ? " ** " : " ￥" + unitPrice2, fontSize, false) + (price2 == null ? " ** " : "￥" + price2) + "\n";
                        esc.addText(msg);
                    } else if (!price && smallCount) {
                        String msg = getKongge((scta + sctb), "" + foodData.getFoodName(), fontSize) + getKongge2(sctc, "" + pack + "", fontSize, false) + (price2 == null ? " ** " : "￥" + price2) + "\n";
                        esc.addText(msg);
                    } else if (price && !smallCount) {
                        String msg = getKongge((scta + sctb), "" + foodData.getFoodName(), fontSize) + getKongge2(sctc, "" + pack + "", fontSize, false) + (unitPrice2 == null ? " ** " : " ￥" + unitPrice2) + "\n";
                        esc.addText(msg);
                    } else {
                        String msg = getKongge((scta + sctb + sctc), "" + foodData.getFoodName(), fontSize) + foodData.getFoodNumber() + foodData.getFoodUnit() + "\n";
                        esc.addText(msg);
                    }
                    // 做法列表
                    List<ChefAllBean.FoodInfoList.EatFoodPracticeInfo> eatFoodPracticeInfo = foodData.getEatFoodPracticeInfo();
                    if (eatFoodPracticeInfo != null && eatFoodPracticeInfo.size() > 0) {
                        int pActice = eatFoodPracticeInfo.size();
                        String pActiceStr = "";
                        for (int j = 0; j < pActice; j++) {
                            // Each practice adds "|name￥money". The leading bar is cut off below,
                            // giving e.g. "微辣￥0|加冰￥1".
                            pActiceStr = pActiceStr + "|" + eatFoodPracticeInfo.get(j).getPracticeName() + "￥" + eatFoodPracticeInfo.get(j).getAddMoneys();
                        }
                        if (pActiceStr.length() > 0) pActiceStr = pActiceStr.substring(1);
                        String pStr = "-[做]" + pActiceStr;
                        esc.addText(pStr + "\n");
                    }
                    // 加料列表
                    List<ChefAllBean.FoodInfoList.AddInfoList> addInfoList = foodData.getAddInfoList();
                    if (addInfoList != null) {
                        int ada = addInfoList.size();
                        for (int m = 0; m < ada; m++) {
                            ChefAllBean.FoodInfoList.AddInfoList adData = addInfoList.get(m);
                            String adm = "-[加]" + adData.getAddName() + "￥" + adData.getAddMoneys() + "*" + adData.getAddNumber();
                            esc.addText(adm + "\n");
                        }
                    }

                    // 菜品备注
                    String msg = foodData.getFoodRemark();
                    if (msg != null && !"".equals(msg)) {
                        String msg2 = "-[注]" + msg;
                        esc.addText(msg2 + "\n");
                    }
                }
            }
        }
        // Back to normal size before the totals, since the item rows may have been printed
        // enlarged.
        setFontSize(esc, 1, 1);
        esc.addText(line + "\n"); // 打印字符分割线
        String cost = "***";
        String cost2 = "***";
        String foodNum = "";
        if (eatCostInfo != null) {
            cost = eatCostInfo.getSeatFee();  //茶位费
            cost2 = eatCostInfo.getTotalExpenditure();
            if (eatCostInfo.getFoodTotalNum() != null) {
                foodNum = "（共" + eatCostInfo.getFoodTotalNum() + "份" + "）";
            }
        }
        // ele records whether any totals, remark or member line was printed. It decides whether a
        // separator goes before the member block, before the QR code and after the last of them,
        // so the separator above the totals is not doubled when nothing follows it.
        boolean ele = false;
        if (smallCount) {
            esc.addText("菜品小计：￥" + cost2 + foodNum + "\n");
            ele = true;
        }

        //  餐费 start
        if (eatCostInfo != null && eatCostInfo.getSeatFee() != null) {
            ele = true;
            esc.addText("茶位费：￥" + cost + "\n");
        }
        // 附加费 start
        String extraFee = eatCostInfo != null ? eatCostInfo.getExtraFee() : null;
        if (extraFee != null) {
            ele = true;
            esc.addText("附加费：￥" + extraFee + "\n");
        }
        // 餐费 end

        //优惠 start
        if (eatPaymentInfo != null) {
            String salaCard = eatPaymentInfo.getSalaCard();// 折扣卡
            if (salaCard != null) {
                ele = true;
                esc.addText("折扣卡：-￥" + salaCard + "\n");
            }
            // 优惠券
            String discountCoupon = eatPaymentInfo.getDiscountCoupon();
            if (discountCoupon != null) {
                ele = true;
                esc.addText("优惠券：" + "-￥" + discountCoupon + "\n");
            }
            // 活动优惠
            String activity = eatPaymentInfo.getActivity();
            if (activity != null) {
                ele = true;
                esc.addText("活动优惠：-￥" + activity + "\n");
            }
            // 粉币
            String fansGold = eatPaymentInfo.getFansGold();
            if (fansGold != null) {
                ele = true;
                esc.addText("粉币：-￥" + fansGold + "\n");
            }
            // 积分
            String integral = eatPaymentInfo.getIntegral();
            if (integral != null) {
                ele = true;
                esc.addText("积分：-￥" + integral + "\n");
            }
            // 改价
            String modifyPrice = eatPaymentInfo.getModifyPrice();
            if (modifyPrice != null) {
                ele = true;
                esc.addText("改价：" + modifyPrice + "\n");
            }
        }
        //优惠 end

        // 最后的应付金额
        if (eatCostInfo != null && eatCostInfo.getShouldPayMoney() != null) {
            ele = true;
            esc.addText("应付金额：￥" + eatCostInfo.getShouldPayMoney() + "\n");
        }

        // 整单备注
        String oRemark = chefAllBean.getOrderRemark();
        if (oRemark != null && !"".equals(oRemark)) {
            ele = true;
            esc.addText("整单备注：" + oRemark + "\n");
        }
        // 会员打印
        ChefAllBean.EatVipConsumeInfo eatVipConsumeInfo = chefAllBean.getEatVipConsumeInfo();
        if (eatVipConsumeInfo != null) {
            if (ele) {
                esc.addText(line + "\n"); // 打印字符分割线
            }
            ele = true;
            // Member rows are laid out against 32 characters on type 1 paper and 48 otherwise. The
            // second item goes into the space left after the first.
            int vipLength = type == 1 ? 32 : 48; // 会员 长度
            String vipPhone = "会员信息:" + eatVipConsumeInfo.getVipPhone();
            String discount = "会员折扣:" + eatVipConsumeInfo.getDiscount();

            int dCh = getStringLength(vipPhone);
            int CHs = vipLength - getStringLength(vipPhone);
            esc.addText(vipPhone + (dCh < CHs ? getKongge(CHs, discount, fontSize, false) : discount) + "\n");

            String cardBalance = "储值卡余额:￥" + eatVipConsumeInfo.getCardBalance();
            String remainingPoints = "剩余积分:" + eatVipConsumeInfo.getRemainingPoints();

            // Remaining points are fitted into the rest of the row only when they are shorter than
            // that space; otherwise they follow the balance directly.
            int dCReP = getStringLength(remainingPoints);
            int CCS = vipLength - getStringLength(cardBalance);
            esc.addText(cardBalance + (dCReP < CCS ? getKongge(CCS, remainingPoints, fontSize, false) : remainingPoints) + "\n");
        }

        // 扫码支付
        String payQrCodeUrl = chefAllBean.getPayQrCodeUrl();
        // The QR code is centred, and justification is set back to LEFT afterwards so the hotline
        // and address lines print left-aligned.
        if (payQrCodeUrl != null ) {

            if (ele) {
                esc.addText(line + "\n"); // 打印字符分割线
            }
            esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
            esc.addSelectErrorCorrectionLevelForQRCode((byte) 0x45);// 设置纠错等级
            esc.addSelectSizeOfModuleForQRCode((byte) 6);// 设置qrcode模块大小
            String qrCodeContent = payQrCodeUrl + "";
            esc.addStoreQRCodeData(qrCodeContent);
            esc.addPrintQRCode();// 打印QRCode
            esc.addText("请使用微信扫码完成支付\n");
            esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        }

        if (ele) {
            esc.addText(line + "\n"); // 打印字符分割线
        }

        // 订餐热线
        String tella = chefAllBean.getTel();
        esc.addText("订餐热线：" + tella + "\n");
        // 店铺地址
        String address = chefAllBean.getAddress();
        esc.addText("店铺地址：" + address + "\n");
        //完毕
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);

        String bottomMsg = chefAllBean.getBottomMsg();
        // Default closing line when the order carries no bottom message.
        esc.addText((bottomMsg != null ? bottomMsg : "多谢惠顾欢迎下次光临") + "\n");
        addEscFooder(esc);
        return esc;
    }


    /**
     * Column adjustments used only for fontSize 3 in expected. They are static and not final, so
     * changing them affects every later receipt.
     */
    static int length1Com = 1, length2Com = 2;


    /**
     * 纵向放大图片
     */
    private static Bitmap big(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // Only the height is stretched, so the printed width is unchanged; a 100-pixel-high image
        // becomes about 130 pixels.
        matrix.postScale(1, 1.3f);// 高度调到1.3倍
        Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return resizeBmp;
    }

    public static Bitmap getBinaryzationBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap binarizationBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        // Two int arrays of width*height are held at once alongside both bitmaps, so large images
        // cost several times their pixel count in memory.
        int[] pixelsOrigin = new int[width * height];
        int[] pixelsTransformed = new int[width * height];

        bitmap.getPixels(pixelsOrigin, 0, width, 0, 0, width, height);

        for (int i = 0; i < pixelsOrigin.length; i++) {
            int origin = pixelsOrigin[i];
            int red = Color.red(origin);
            int green = Color.green(origin);
            int blue = Color.blue(origin);
            int a = Color.alpha(origin);
            // Weighted luminance. Pixels under 220 turn black and the rest white, so fairly light
            // greys also print black: (200,200,200) gives 200 and becomes black.
            int result = (int) (0.3 * red + 0.59 * green + 0.11 * blue);

            if (result < 220) {// 灰度低于阈值置黑，否则置白
                result = 0;
            } else {
                result = 255;
            }

            // Alpha is kept from the source pixel; only the colour is forced to black or white.
            pixelsTransformed[i] = Color.argb(a, result, result, result);

        }
        binarizationBitmap.setPixels(pixelsTransformed, 0, width, 0, 0, width, height);
        LogUtils.d("bmp with=" + binarizationBitmap.getWidth() + "  bmp height=" + binarizationBitmap.getHeight() + "  bmp size=" + binarizationBitmap.getRowBytes());
        return binarizationBitmap;
    }

}
