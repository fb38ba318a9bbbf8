package com.gt.printer.service.printUtils;
import com.gprinter.command.EscCommand;
import com.gt.printer.bean.ChefAllBean;
import com.gt.printer.utils.LogUtils;
import com.gt.printer.utils.Logger;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 后厨打印机模板
 */
public class RepastPrintUtils {
    static int cutPaper;

    public static EscCommand chefOne(int detailtype, String detailName, int status,
                                     String orderRemark, ChefAllBean.EatOrderInfo eatOrderInfo, ChefAllBean.FoodInfoList
                                             foodInfoList, int size,
                                     String printNumber, boolean isShowPrice, boolean isShowFoodCount,
                                     boolean isShowArea) {
        Logger.log("", "拼一次普通单品模板：" + foodInfoList.getFoodName());
        EscCommand esc = new EscCommand();
        int foodWidth = 5;//菜品名称宽度
        int priceCountWidth = 5;//单价、数量、小计 宽度
        // Widths depend on the printer type and the font size. Size 3 prints at 2x2, so fewer
        // columns fit on a line. The header row and the item rows below must use the same values.
        if (detailtype == 1) {//普通小票打印机

            if (size == 3) {
                foodWidth = 4;
                priceCountWidth = 4;
            } else {
                foodWidth = 14;
                priceCountWidth = 5;
            }


        } else if (detailtype == 2) {//外卖打印机

            if (size == 3) {
                foodWidth = 6;
                priceCountWidth = 5;
            } else {
                foodWidth = 28;
                priceCountWidth = 6;
            }

        } else { //后厨打印机

            if (size == 3) {
                foodWidth = 5;
                priceCountWidth = 5;
            } else {
                foodWidth = 18;
                priceCountWidth = 6;
            }

        }

        String cardNoStr = "";//餐台名称
        String dinerareaName = "";//区域

        List<ChefAllBean.EatOrderInfo.EatTableInfoList> cardNoList = eatOrderInfo.getEatTableInfoList();

        if (cardNoList != null) {

            if (cardNoList.size() > 1) {
                // With more than one table, only the first name is shown along with the count, for
                // example "A1等3张餐台".
                cardNoStr = cardNoList.get(0).getTableName() + "等" + cardNoList.size() + "张餐台";
            } else if (cardNoList.size() == 1) {
                cardNoStr = cardNoList.get(0).getTableName();
            } else {
                cardNoStr = "";
            }

            //计算所有台位的区域名称
            int cardSize = eatOrderInfo.getEatTableInfoList().size();
            String divider = ",";
            String str1 = "";
            String str2 = "";
            for (int mm = 0; mm < cardSize; mm++) {
                String areaName = ((ChefAllBean.EatOrderInfo.EatTableInfoList) eatOrderInfo.getEatTableInfoList()
                        .get(mm)).getAreaName();
                if (areaName != null) {
                    // Area names are stored in str2 wrapped as ",name," so that a lookup for "A"
                    // does not match inside "AB". For areas A, B, A the result is "A|B".
                    if (str2.indexOf(divider + areaName + divider) < 0) {
                        str1 += "|" + areaName;
                    }
                }
                // A null area is skipped for output but is still recorded in str2, so the
                // seen-list always has one entry per table.
                str2 += divider + areaName + divider;
            }
            if (str1.length() > 0) {
                str1 = str1.substring(1);
            }
            dinerareaName = str1;
        }

        // The "/" prefix is added whenever isShowArea is true, even when no area name was
        // collected.
        if (isShowArea) {
            dinerareaName = "/" + dinerareaName;
        } else {
            dinerareaName = "";
        }

        int peopleNum = eatOrderInfo.getDinersNumber();//人数
        // This stays null only when there is no table name and zero diners. In that case no
        // table/people line is printed. It is only used in the takeout branch.
        String dinersNumberStr = null;
        if (!"".equals(cardNoStr) && peopleNum != 0) {
            dinersNumberStr = "餐台/人数：" + cardNoStr + dinerareaName + "，" + peopleNum + "人";
        } else if ("".equals(cardNoStr) && peopleNum == 0) {
            //什么都不显示
        } else {
            if ("".equals(cardNoStr)) {
                dinersNumberStr = "人数：" + peopleNum + "人";
            } else {
                dinersNumberStr = "餐台：" + cardNoStr + dinerareaName;

            }
        }

        String line = getLine(detailtype);

        esc.addInitializePrinter();
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        setFontSize(esc, 1, 1);
        // Status 2 always prints the fixed single-dish title, whatever detailName holds.
        if (status != 2) {
            esc.addText("[" + detailName + "]\n");
        } else {
            esc.addText("[后厨 - 单品]\n");
        }
        if (eatOrderInfo.getOrderType() == 1) {//外卖
            String serialNumber = eatOrderInfo.getSerialNumber();
            // A null serial number drops the "/" separator, so only the eat type is printed.
            if (serialNumber == null) {
                serialNumber = "";
            } else {
                serialNumber = "/" + serialNumber;
            }
            esc.addText(eatOrderInfo.getEatType() + serialNumber + '\n');
            setFontSize(esc, 1, 1);
            esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
            esc.addText(line + '\n');

            setFontSize(esc, 1, 2);
            // In this method, statuses other than 2, 6, 15 and 7 print no time line at all.
            if (status == 2 || status == 6) {
                esc.addText("下单时间：" + eatOrderInfo.getOrderTime() + '\n');
            } else if (status == 15) {
                esc.addText("叫起时间：" + eatOrderInfo.getOrderTime() + '\n');
            } else if (status == 7) {
                esc.addText("退单时间：" + eatOrderInfo.getOrderTime() + '\n');
            }

            setFontSize(esc, 1, 1);
            if (dinersNumberStr != null)
                esc.addText(dinersNumberStr + "\n");


        } else { //堂食

            int cardNoWidth = 15;
            if (detailtype == 2) {
                cardNoWidth = 20;
            }

            esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
            LogUtils.e("tablename=" + cardNoStr + "end");
            setFontSize(esc, 2, 2);
            // In dine-in mode the table line is printed even when cardNoStr is empty, giving just
            // the people count. The width left for the count shrinks by the measured length of the
            // table name.
            esc.addText(cardNoStr + getKongge(cardNoWidth - getStringLength(cardNoStr), peopleNum + "人", size, false) + "\n");
            setFontSize(esc, 1, 1);

            esc.addText(line + '\n');

            setFontSize(esc, 1, 1);
            if (status == 7) {
                esc.addText("退菜时间：" + eatOrderInfo.getOrderTime() + '\n');
            } else if (status == 2 || status == 6) {
                esc.addText("下单时间：" + eatOrderInfo.getOrderTime() + '\n');
            } else if (status == 15) {
                esc.addText("叫起时间：" + eatOrderInfo.getOrderTime() + '\n');
            }
            setFontSize(esc, 1, 1);

            if (eatOrderInfo.getOperator() != null)
                esc.addText("操作员：" + eatOrderInfo.getOperator() + '\n');
        }

        esc.addText(line + '\n');

        // Size 2 gives double height and size 3 gives double width and height. Any other value
        // keeps the 1x1 set just above. The header and item rows are both printed at this size.
        if (size == 2) {
            setFontSize(esc, 1, 2);
        } else if (size == 3) {
            setFontSize(esc, 2, 2);
        }

        if (isShowPrice && isShowFoodCount) {
            esc.addText(getKongge
                    (foodWidth, "菜品", size) + getKongge(priceCountWidth, "数量", size) + getKongge(priceCountWidth, "单价", size) +
                    "小计\n");
        } else if (!isShowPrice && isShowFoodCount) {
            esc.addText(getKongge
                    (foodWidth + priceCountWidth, "菜品", size) + getKongge(priceCountWidth, "数量", size) + "小计\n");
        } else if (isShowPrice && !isShowFoodCount) {
            // With price shown but count hidden, the count column is still printed, and the last
            // column shows the unit price instead of the subtotal.
            esc.addText(getKongge
                    (foodWidth + priceCountWidth, "菜品", size) + getKongge(priceCountWidth, "数量", size) + "单价\n");
        } else {
            esc.addText(getKongge
                    (foodWidth + priceCountWidth + priceCountWidth, "菜品", size) + "数量\n");
        }

        String price = foodInfoList.getFoodPrice();
        String foodCount = "";
        // A weighed dish shows weight, unit and portions, for example "0.5斤x2". Otherwise it shows
        // number and unit, for example "2份".
        if (foodInfoList.getFoodWeight() != null) {
            foodCount = foodInfoList.getFoodWeight() + foodInfoList.getFoodUnit() + "x" + foodInfoList.getFoodNumber();
        } else {
            foodCount = foodInfoList.getFoodNumber() + foodInfoList.getFoodUnit();
        }
        String singlePrice = foodInfoList.getUnitPrice();
        if (isShowPrice && isShowFoodCount) {
            LogUtils.e("111");
            // A null unit price or subtotal is printed as " ** " so the column stays filled.
            esc.addText(getKongge
                    (foodWidth, "" + foodInfoList.getFoodName(), size) +
                    getKongge2(priceCountWidth - 1, "" + foodCount, size, false) +
                    getKongge2(priceCountWidth + 2, singlePrice == null ? " ** " : "￥" + singlePrice, size, false) +

                    (price != null ? "￥" + price : " ** ") + "\n");
        } else if (!isShowPrice && isShowFoodCount) {
            LogUtils.e("222");
            esc.addText(getKongge
                    (foodWidth + priceCountWidth, "" + foodInfoList.getFoodName(), size) +
                    getKongge2(priceCountWidth, "" + foodCount, size, false) +
                    (price != null ? "￥" + price : " ** ") + "\n");
        } else if (isShowPrice && !isShowFoodCount) {
            LogUtils.e("333");
            esc.addText(getKongge
                    (foodWidth + priceCountWidth, "" + foodInfoList.getFoodName(), size) +
                    getKongge2(priceCountWidth, "" + foodCount, size, false) +
                    (singlePrice != null ? "￥" + singlePrice : " ** ") + "\n");
        } else {
            LogUtils.e("444");
            esc.addText(getKongge2
                    (foodWidth + priceCountWidth + priceCountWidth, "" + foodInfoList.getFoodName(), size, true) + " " +
                    foodCount + "\n");
        }


        List<ChefAllBean.FoodInfoList.EatFoodPracticeInfo> eatPracticeList = foodInfoList.getEatFoodPracticeInfo();

        String practiceStr = "";
        if (eatPracticeList != null && eatPracticeList.size() > 0) {

            int practiceCount = eatPracticeList.size();

            for (int ii = 0; ii < practiceCount; ii++) {
                // Each practice is printed with its surcharge and joined with "|", for example
                // "少辣￥0|加蛋￥2". The leading bar is removed below.
                practiceStr += "|" + eatPracticeList.get(ii).getPracticeName() + "￥" + eatPracticeList.get(ii)
                        .getAddMoneys();
            }

            if (practiceStr.length() > 0) {
                practiceStr = practiceStr.substring(1);
            }

            esc.addText("-[做]" + practiceStr + "\n");

        }

        List<ChefAllBean.FoodInfoList.AddInfoList> addList = foodInfoList.getAddInfoList();
        // Each add-on gets its own line in the form name, price and quantity.
        if (addList != null) {
            int aint = addList.size();
            for (int i = 0; i < aint; i++) {
                ChefAllBean.FoodInfoList.AddInfoList addInfoList = addList.get(i);
                esc.addText("-[加]" + addInfoList.getAddName() + "￥" + addInfoList.getAddMoneys() + "*" + addInfoList
                        .getAddNumber() + "\n");
            }
        }

        String mark = foodInfoList.getFoodRemark();

        if (mark != null && !"".equals(mark)) {
            esc.addText("-[注]" + mark + "\n");
        }

        // The font is reset to normal so the order remark does not inherit the size 2 or 3 used
        // for the items.
        setFontSize(esc, 1, 1);

        if (orderRemark != null && !"".equals(orderRemark)) {
            esc.addText("整单备注：" + orderRemark + "\n");
        }

        // The single-dish slip ends with the shared footer. Meal slips use a direct cut instead.
        addEscFooder(esc);
        return esc;
    }


    //连续打印套餐
    public static EscCommand chefOneMeal(EscCommand esc, int detailtype, String detailName, int status,
                                         String orderRemark, ChefAllBean.EatOrderInfo eatOrderInfo, ChefAllBean.EatMealInfoList
                                                 eatMealInfoList, int index, int size, int count,
                                         boolean isShowPrice, boolean isShowFoodCount,
                                         boolean isShowArea) {
        Logger.log("", "拼一次普通套餐单品：" + eatMealInfoList.getFoodName());
        LogUtils.e("评一个套餐单品");
        int foodWidth = 5;//菜品名称宽度
        int priceCountWidth = 6;//单价、数量、小计 宽度
        if (detailtype == 1) {//普通小票打印机

            if (size == 3) {
                foodWidth = 4;
                priceCountWidth = 4;
            } else {
                foodWidth = 14;
                priceCountWidth = 5;
            }

        } else if (detailtype == 2) {//外卖打印机

            if (size == 3) {
                foodWidth = 6;
                priceCountWidth = 5;
            } else {
                foodWidth = 28;
                priceCountWidth = 6;
            }

        } else { //后厨打印机

            if (size == 3) {
                foodWidth = 5;
                priceCountWidth = 5;
            } else {
                foodWidth = 18;
                priceCountWidth = 6;
            }

        }

        String cardNoStr = "";//餐台名称
        String dinerareaName = "";//区域

        List<ChefAllBean.EatOrderInfo.EatTableInfoList> cardNoList = eatOrderInfo.getEatTableInfoList();

        if (cardNoList != null) {

            if (cardNoList.size() > 1) {
                cardNoStr = cardNoList.get(0).getTableName() + "等" + cardNoList.size() + "张餐台";
            } else if (cardNoList.size() == 1) {
                cardNoStr = cardNoList.get(0).getTableName();
            } else {
                cardNoStr = "";
            }

            //计算所有台位的区域名称
            int cardSize = eatOrderInfo.getEatTableInfoList().size();
            String divider = ",";
            String str1 = "";
            String str2 = "";
            for (int mm = 0; mm < cardSize; mm++) {
                String areaName = ((ChefAllBean.EatOrderInfo.EatTableInfoList) eatOrderInfo.getEatTableInfoList()
                        .get(mm)).getAreaName();
                if (areaName != null) {
                    if (str2.indexOf(divider + areaName + divider) < 0) {
                        str1 += "|" + areaName;
                    }
                }
                str2 += divider + areaName + divider;
            }
            if (str1.length() > 0) {
                str1 = str1.substring(1);
            }
            dinerareaName = str1;
        }

        if (isShowArea) {
            dinerareaName = "/" + dinerareaName;
        } else {
            dinerareaName = "";
        }

        int peopleNum = eatOrderInfo.getDinersNumber();//人数
        String dinersNumberStr = null;
        if (!"".equals(cardNoStr) && peopleNum != 0) {
            dinersNumberStr = "餐台/人数：" + cardNoStr + dinerareaName + "，" + peopleNum + "人";
        } else if ("".equals(cardNoStr) && peopleNum == 0) {
            //什么都不显示
        } else {
            if ("".equals(cardNoStr)) {
                dinersNumberStr = "人数：" + peopleNum + "人";
            } else {
                dinersNumberStr = "餐台：" + cardNoStr + dinerareaName;
            }
        }

        String line = getLine(detailtype);

        // Initializing the printer at the start of every slip resets the font and alignment left
        // over from the previous slip in the same command.
        esc.addInitializePrinter();
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);

        setFontSize(esc, 1, 1);
        if (status != 2) {
            esc.addText("[" + detailName + "]\n");
        } else {
            esc.addText("[后厨 - 单品]\n");
        }
        if (eatOrderInfo.getOrderType() == 1) {//外卖
            esc.addText(eatOrderInfo.getEatType() + "/" + eatOrderInfo.getSerialNumber() + '\n');
            setFontSize(esc, 1, 1);
            esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
            esc.addText(line + '\n');

            setFontSize(esc, 1, 2);
            // Unlike chefOne, any status other than 7 or 15 prints the order-time label here.
            if (status == 7) {
                esc.addText("退单时间：" + eatOrderInfo.getOrderTime() + '\n');
            } else if (status == 15) {
                esc.addText("叫起时间：" + eatOrderInfo.getOrderTime() + '\n');

            } else {
                esc.addText("下单时间：" + eatOrderInfo.getOrderTime() + '\n');
            }
            setFontSize(esc, 1, 1);
            if (dinersNumberStr != null)
                esc.addText(dinersNumberStr + "\n");

        } else { //堂食
            // Dine-in slips here skip the table line entirely when there is no table name.
            if (!"".equals(cardNoStr)) {
                int cardNoWidth = 15;
                if (detailtype == 2) {
                    cardNoWidth = 20;
                }
                setFontSize(esc, 2, 2);
                esc.addText(cardNoStr + getKongge(cardNoWidth - getStringLength(cardNoStr), peopleNum + "人", size, false)
                        + "\n");
            }

            setFontSize(esc, 1, 1);
            esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
            esc.addText(line + '\n');
            setFontSize(esc, 1, 1);
            if (status == 7) {
                esc.addText("退菜时间：" + eatOrderInfo.getOrderTime() + '\n');
            } else if (status == 15) {
                esc.addText("叫起时间：" + eatOrderInfo.getOrderTime() + '\n');

            } else {
                esc.addText("下单时间：" + eatOrderInfo.getOrderTime() + '\n');
            }
            setFontSize(esc, 1, 1);

            if (eatOrderInfo.getOperator() != null)
                esc.addText("操作员：" + eatOrderInfo.getOperator() + '\n');
        }
        esc.addText(line + '\n');

        if (size == 2) {
            setFontSize(esc, 1, 2);
        } else if (size == 3) {
            setFontSize(esc, 2, 2);
        }

        if (isShowPrice && isShowFoodCount) {
            esc.addText(getKongge
                    (foodWidth, "菜品", size) + getKongge(priceCountWidth, "数量", size) + getKongge(priceCountWidth, "单价",
                    size) +
                    "小计\n");
        } else if (!isShowPrice && isShowFoodCount) {
            esc.addText(getKongge
                    (foodWidth + priceCountWidth, "菜品", size) + getKongge(priceCountWidth, "数量", size) + "小计\n");
        } else if (isShowPrice && !isShowFoodCount) {
            esc.addText(getKongge
                    (foodWidth + priceCountWidth, "菜品", size) + getKongge(priceCountWidth, "数量", size) + "单价\n");
        } else {
            esc.addText(getKongge
                    (foodWidth + priceCountWidth + priceCountWidth, "菜品", size) + "数量\n");
        }

        // The item name comes from the meal detail at index. The quantity, unit price and subtotal
        // come from the whole meal, so every slip of one meal repeats the same figures.
        ChefAllBean.EatMealInfoList.MealDetailList detailList =
                (ChefAllBean.EatMealInfoList.MealDetailList) eatMealInfoList.getMealDetailList().get(index);
        detailList.getFoodPrice();

        String mealfoodName = "[套餐]" + detailList.getFoodName();
        String singlePrice = eatMealInfoList.getUnitPrice();
        String mealSinglePrice = eatMealInfoList.getFoodPrice();

        if (isShowPrice && isShowFoodCount) {
            esc.addText(getKongge
                    (foodWidth, "" + mealfoodName, size) +
                    getKongge2(priceCountWidth - 1, eatMealInfoList.getFoodNumber() + eatMealInfoList.getFoodUnit
                            (), size, false) +
                    getKongge2(priceCountWidth + 2, singlePrice == null ? " ** " : "￥" + singlePrice, size, false) +

                    (mealSinglePrice != null ? "￥" + mealSinglePrice : " ** ") + "\n");

        } else if (!isShowPrice && isShowFoodCount) {
            esc.addText(getKongge
                    (foodWidth + priceCountWidth, "" + mealfoodName, size) +
                    getKongge2(priceCountWidth, eatMealInfoList.getFoodNumber() + eatMealInfoList.getFoodUnit(), size,
                            false) +
                    (mealSinglePrice != null ? "￥" + mealSinglePrice : " ** ") + "\n");
        } else if (isShowPrice && !isShowFoodCount) {
            esc.addText(getKongge
                    (foodWidth + priceCountWidth, "" + mealfoodName, size) +
                    getKongge2(priceCountWidth, eatMealInfoList.getFoodNumber() + eatMealInfoList.getFoodUnit(), size,
                            false) +
                    getKongge2(priceCountWidth, singlePrice != null ? "￥" + singlePrice : " ** ", size, false) + "\n");
        } else {
            esc.addText(getKongge2
                    (foodWidth + priceCountWidth + priceCountWidth, "" + mealfoodName, size, true) + " " +
                    eatMealInfoList.getFoodNumber() + eatMealInfoList.getFoodUnit() + "\n");
        }

        String mark = eatMealInfoList.getFoodRemark();

        if (mark != null && !"".equals(mark)) {
            esc.addText("-[注]" + mark + "\n");
        }

        setFontSize(esc, 1, 1);
        if (orderRemark != null && !"".equals(orderRemark)) {
            esc.addText("整单备注：" + orderRemark + "\n");
        }

        int j = index + 1;
        String shuLiang = String.valueOf(j) + "/" + count;

        // cutPaper is never assigned in this class, so it stays at its default of 0 unless set
        // from elsewhere in the package; the int is narrowed to a byte here.
        esc.addCutAndFeedPaper((byte) cutPaper);

        // Each recursive call appends the next meal item to the same esc, starting again with
        // addInitializePrinter, so one command holds one slip per item, each followed by a cut.
        // Recursion depth equals the size of the meal detail list, and index must already be a
        // valid position in it.
        if (index < eatMealInfoList.getMealDetailList().size() - 1) {
            chefOneMeal(esc, detailtype, detailName, status, orderRemark, eatOrderInfo, eatMealInfoList, j, size,
                    count, isShowPrice, isShowFoodCount, isShowArea);

        }
        return esc;
    }


    /**
     * Builds a one-slip test print from the "str" field of the JSON passed as cardNo. The result
     * is always a list with exactly one command.
     */
    public static List<EscCommand> testEsc(int detailtype, String cardNo, int size) {
        List<EscCommand> escCommandList = new ArrayList<>();
        EscCommand esc = new EscCommand();

        String content = "";
        try {
            JSONObject object = new JSONObject(cardNo);
            content = object.getString("str");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        esc.addText(content + '\n');
        addEscFooder(esc);
        escCommandList.add(esc);
        return escCommandList;
    }
}
