package com.gt.printer.service.printUtils;

import com.google.gson.Gson;
import com.gprinter.command.EscCommand;
import com.gt.printer.bean.ChefAllBean;
import com.gt.printer.utils.Logger;
import java.util.ArrayList;
import java.util.List;

/***
 * 餐饮打印gprint
 */
public class RepastPrintUtils {

    /***
     * 订单打印 后厨
     * @param version 打印机版本，决定列宽
     * @param ojb 订单JSON
     * @param orderType 打印类型（2：后厨整单，7：退菜，15：叫起）
     * @param sequence 排列方式（0：逐个菜品打印后再打印整单，2：只逐个菜品打印，其他：只打印整单）
     * @param fontSize 字体大小
     * @param selectPractice 是否显示做法
     * @param showArea 是否显示区域
     */
    @SuppressWarnings("Duplicates")
    public static List<EscCommand> chefAll2(int version, String ojb, int orderType,
                                            int sequence, int fontSize, boolean selectPractice,
                                            boolean showArea) {
        // esc builds the whole-order slip. It is added to the returned list last, after any
        // per-item slips.
        EscCommand esc = new EscCommand();
        List<EscCommand> list = new ArrayList<>();

        Gson gson = new Gson();
        ChefAllBean chefAllBean = gson.fromJson(ojb, ChefAllBean.class);
        ChefAllBean.EatCostInfo eatCostInfo = chefAllBean.getEatCostInfo();
        ChefAllBean.EatOrderInfo eatOrderInfo = chefAllBean.getEatOrderInfo();
        List<ChefAllBean.FoodInfoList> foodInfoList = chefAllBean.getFoodInfoList();   //单品
        List<ChefAllBean.EatMealInfoList> eatMealInfoLists = chefAllBean.getEatMealInfoLists();// 套餐


        Logger.log("","拼一次新后厨整单");
        // Missing lists are replaced with empty ones so the size() calls below cannot throw on an
        // order with no meals or no single dishes.
        if (foodInfoList == null) {
            foodInfoList = new ArrayList<>();
        }
        if (eatMealInfoLists == null) {
            eatMealInfoLists = new ArrayList<>();
        }

        // s and l are column widths in characters. Version 1 uses 6/14, version 2 uses 6/34, and
        // every other value uses 7/18. When the practice or area column is hidden, its width is
        // added to the name column instead.
        int s;
        int l;
        if (version==1){
            s = 6;
            l = 14;
        }else if (version==2){
            s = 6;
            l = 26+8;
        }else {
            s = 7;
            l = 18;
        }

        String line = getLine(version);
        String orderRemark = chefAllBean.getOrderRemark();
        String receiptsType = chefAllBean.getReceiptsType();
        //菜品总数
        int total = 0;
        // 套餐内菜品数，单品的序号从其后开始
        int mealDetailCount = 0;
        // The total counts each meal's detail items rather than the meals themselves, plus one per
        // single dish; per-item labels use this total.
        if (eatMealInfoLists != null) {
            int sizeipOrderDeatailCombo = eatMealInfoLists.size();
            for (int i2 = 0; i2 < sizeipOrderDeatailCombo; i2++) {
                ChefAllBean.EatMealInfoList eatOrderMealInfo = eatMealInfoLists.get(i2);
                List<ChefAllBean.EatMealInfoList.MealDetailList> mealDetailList = eatOrderMealInfo.getMealDetailList();
                if (mealDetailList != null) {
                    mealDetailCount += mealDetailList.size();
                }
            }
        }
        total = mealDetailCount;
        if (foodInfoList != null) {
            total += foodInfoList.size();
        }
        // sequence 0 prints one slip per meal and per single dish, then falls through to also
        // build the whole-order slip; sequence 2 returns after the per-item slips; any other value
        // skips straight to the whole-order slip at the initialise step.
        if (sequence==0){
            //先打印套餐
            if (eatMealInfoLists != null && eatMealInfoLists.size() > 0) {
                int sizeipOrderDeatailCombo = eatMealInfoLists.size();
                for (int i2 = 0; i2 < sizeipOrderDeatailCombo; i2++) {
                    ChefAllBean.EatMealInfoList eatOrderMealInfo = eatMealInfoLists.get(i2);
                    list.add(chefOneMeal2(new EscCommand(),version, receiptsType, orderType, orderRemark, eatOrderInfo, eatOrderMealInfo, 0, fontSize, total, selectPractice, showArea));
                }
            }
            //打印单品
            if (foodInfoList.size() > 0) {
                int i = 0;
                for (ChefAllBean.FoodInfoList info:foodInfoList) {
                    i++;
                    // Single dishes are numbered after every meal detail, out of the grand total.
                    // Example: two meals with 3 and 2 details give mealDetailCount 5; with 4
                    // single dishes total is 9, so the third single dish is labelled "8/9".
                    list.add(chefOne2(version, receiptsType, orderType, orderRemark, eatOrderInfo, info, fontSize, (i+mealDetailCount) + "/" + total, selectPractice, showArea));
                }
            }
        } else if (sequence==2){
            if (eatMealInfoLists.size() > 0) {
                int sizeipOrderDeatailCombo = eatMealInfoLists.size();
                for (int i2 = 0; i2 < sizeipOrderDeatailCombo; i2++) {
                    ChefAllBean.EatMealInfoList eatOrderMealInfo = eatMealInfoLists.get(i2);
                    list.add(chefOneMeal2(esc,version, receiptsType, orderType, orderRemark, eatOrderInfo, eatOrderMealInfo, 0, fontSize, total, selectPractice, showArea));
                }
            }
            if (foodInfoList.size() > 0) {
                int i = 0;
                for (ChefAllBean.FoodInfoList info:foodInfoList) {
                    i++;
                    list.add(chefOne2(version, receiptsType, orderType, orderRemark, eatOrderInfo, info, fontSize, (i+mealDetailCount)+"/" + total, selectPractice, showArea));
                }
            }
            return list;
        }
        // Initialising first resets justification and size left over in the printer before the
        // header is set.
        esc.addInitializePrinter();
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        setFontSize(esc, 2, 2);
        if (orderType != 2) {
            // Non-whole-order slips use the receipt type from the order JSON as the title.
            esc.addText("[" + receiptsType + "]\n");
        } else {
            esc.addText("[后厨 - 整单]\n");
        }
        String tablenumbers = "";
        String areaNames ="";
        if (eatOrderInfo.getEatTableInfoList() != null){
            if (eatOrderInfo.getEatTableInfoList().size() > 1) {
                // With more than one table, only the first table name is shown plus the table
                // count. Example: three tables starting with "T1" give "T1等3张餐台".
                tablenumbers = eatOrderInfo.getEatTableInfoList().get(0).getTableName() + "等" + eatOrderInfo.getEatTableInfoList().size() + "张餐台";
            } else if(eatOrderInfo.getEatTableInfoList().size() == 1){
                tablenumbers = eatOrderInfo.getEatTableInfoList().get(0).getTableName();
            }
            int tablesize = eatOrderInfo.getEatTableInfoList().size();
            String str = "";
            for (int i = 0; i < tablesize; i++) {
                String areaName = eatOrderInfo.getEatTableInfoList().get(i).getAreaName();
                // str holds every area already seen, wrapped as ",name,", so a repeated area is
                // joined only once. Null names are skipped. Example: areas A, B, A give "A|B" once
                // the leading "|" is stripped.
                if (areaName!=null && str.indexOf( ","+areaName+",")<0 ){
                    areaNames+="|"+areaName;
                }
                str+=","+areaName+",";
            }
            if (areaNames.length() > 0) {
                areaNames = areaNames.substring(1);
            }
        }
        int count = eatOrderInfo.getDinersNumber();
        String linestr = null;
        String zhongxue;
        if ( areaNames.length() > 0 ){
            zhongxue = "/"+areaNames;
        }else{
            zhongxue = "";
        }
        // Both table and diner count give the combined line. If only one is set, that one is
        // shown, and the area suffix is added only in the table-only case. If neither is set,
        // linestr stays null and the line is not printed.
        if(!"".equals(tablenumbers) && count != 0){
            linestr = "餐台/人数：" + tablenumbers + "/" + count + "人";
        }else if(!"".equals(tablenumbers) || 0 != count){
            if("".equals(tablenumbers)){
                linestr = "人数：" + count + "人";
            }else{
                linestr = "餐台：" + tablenumbers + zhongxue;
            }
        }

        // Only a whole-kitchen slip (orderType 2) for an order whose own type is 1 uses this
        // layout. It shows the serial as 排号 and omits the separate table and diner lines. All
        // other cases print the serial as 流水号.
        if (eatOrderInfo.getOrderType() == 1 && orderType == 2){
            esc.addText(eatOrderInfo.getEatType()+"/"+eatOrderInfo.getSerialNumber()+"\n");
            esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
            setFontSize(esc, 1, 1);
            esc.addText(line + "\n");
            setFontSize(esc, 1, 2);
            if (orderType == 7) {
                esc.addText("退菜时间：" + eatOrderInfo.getOrderTime() + "\n");
            } else if(orderType == 15){
                esc.addText("叫起时间：" + eatOrderInfo.getOrderTime() + "\n");
            }else {
                esc.addText("下单时间：" + eatOrderInfo.getOrderTime() + "\n");
            }
            setFontSize(esc, 1, 1);
            if (linestr!=null) {
                esc.addText(linestr + "\n");
            }
            String orderCode2 = eatOrderInfo.getSerialNumber();
            if (orderCode2!=null) {
                esc.addText("排号："+orderCode2 + "\n");
            }
        }else {

            if (!"".equals(tablenumbers)) {
                esc.addText("餐台号：" + areaNames + "[" + tablenumbers + "]" + "\n");
            }
            if (eatOrderInfo.getDinersNumber() != 0) {
                esc.addText("就餐人数：" + count + "人\n");
            }
            esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
            setFontSize(esc, 1, 1);
            esc.addText(line + "\n");
            setFontSize(esc, 1, 2);
            if (orderType == 7) {
                esc.addText("退菜时间：" + eatOrderInfo.getOrderTime() + "\n");
            } else if(orderType == 15){
                esc.addText("叫起时间：" + eatOrderInfo.getOrderTime() + "\n");
            }else {
                esc.addText("下单时间：" + eatOrderInfo.getOrderTime() + "\n");
            }
            setFontSize(esc, 1, 1);
            String orderCode2 = eatOrderInfo.getSerialNumber();
            if (orderCode2!=null) {
                esc.addText("流水号：" + orderCode2 + "\n");
            }
        }
        String orderCode2 = eatOrderInfo.getOrderNumber();
        if (orderCode2!=null) {
            esc.addText("订单号：" + orderCode2 + "\n");
        }
        String operator = eatOrderInfo.getOperator();
        if (operator!=null) {
            esc.addText("操作员：" + eatOrderInfo.getOperator() + "\n");
        }
        esc.addText(line + "\n");
        // fontSize 2 prints the item rows double height and fontSize 3 double width and height.
        // Any other value keeps the normal 1x1 size set above. The same fontSize is passed to
        // getKongge so padding can follow the glyph width.
        if (fontSize == 2){
            setFontSize(esc, 1, 2);
        }else if (fontSize == 3){
            setFontSize(esc, 2, 2);
        }
        if (selectPractice && showArea){//显示做法和区域
            esc.addText(getKongge(l,"菜品",fontSize)+getKongge(s,"做法 ",fontSize)+getKongge(s, "数量",fontSize)+"区域"+"\n");
        }else if (selectPractice && !showArea){//显示做法，不显示区域
            esc.addText(getKongge(l+s,"菜品",fontSize)+getKongge(s,"做法 ",fontSize)+getKongge(s, "数量",fontSize,false)+"\n");
        }else if (!selectPractice && showArea){//显示区域，不显示做法
            esc.addText(getKongge(l+s,"菜品",fontSize)+getKongge(s, "数量",fontSize)+"区域" + "\n");
        }else {
            esc.addText(getKongge(l+s+s,"菜品",fontSize)+getKongge(s, "数量",fontSize,false)+"\n");
        }
        if ((foodInfoList != null && foodInfoList.size() > 0)  || (eatMealInfoLists != null && eatMealInfoLists.size() > 0)) {
            if (eatMealInfoLists != null && eatMealInfoLists.size() > 0) {
                int sizeipOrderDeatailCombo = eatMealInfoLists.size();
                for (int i2 = 0; i2 < sizeipOrderDeatailCombo; i2++) {
                    ChefAllBean.EatMealInfoList eatOrderMealInfo = eatMealInfoLists.get(i2);
                    String mealName = "[套餐]" + eatOrderMealInfo.getFoodName();
                    String count2 = eatOrderMealInfo.getFoodNumber() + eatOrderMealInfo.getFoodUnit();
                    if (selectPractice && showArea){//显示做法和区域
                        esc.addText(getKongge(l,"" + mealName,fontSize) + getKongge2(s,"",fontSize,true) +  getKongge2(s,count2,fontSize,true)+areaNames+tablenumbers+"\n");
                    }else if (selectPractice && !showArea){//显示做法不显示区域
                        esc.addText(getKongge(l+s,"" + mealName,fontSize) + getKongge2(s,"",fontSize,true) + getKongge(s, count2,fontSize,false)+"\n");
                    }else if (!selectPractice && showArea){//显示区域，不显示做法
                        esc.addText(getKongge(l+s,"" + mealName,fontSize) + getKongge2(s,count2,fontSize,true)+areaNames+tablenumbers+"\n");
                    }else {
                        esc.addText(getKongge(l+s+s,"" + mealName,fontSize) + getKongge(s,count2,fontSize,false)+"\n");
                    }
                    List<ChefAllBean.EatMealInfoList.MealDetailList> mealDetailList = eatOrderMealInfo.getMealDetailList();
                    if (mealDetailList != null) {
                        int size = mealDetailList.size();
                        for (int i = 0; i < size; i++) {
                            ChefAllBean.EatMealInfoList.MealDetailList info = mealDetailList.get(i);
                            // Each meal component is listed under the meal row as name*count, with
                            // no column padding.
                            final String mealItemName = "-[含]" + info.getFoodName() + "*" + info.getFoodNumber();
                            esc.addText(mealItemName + "\n");
                        }
                    }
                    String mealRemark = eatOrderMealInfo.getFoodRemark();
                    // The meal remark is printed only when non-empty, after its components.
                    if (mealRemark != null && !"".equals(mealRemark)) {
                        esc.addText("-[注]" + mealRemark + "\n");
                    }
                }
            }
            if (foodInfoList != null && foodInfoList.size() > 0) {
                int size = foodInfoList.size();
                for (int i = 0; i < size; i++) {
                    ChefAllBean.FoodInfoList info = foodInfoList.get(i);
                    info.getFoodPrice();
                    List<ChefAllBean.FoodInfoList.EatFoodPracticeInfo> eatFoodPacticeInfo = info.getEatFoodPracticeInfo();
                    String practiceNames = "";
                    if (eatFoodPacticeInfo!=null&&eatFoodPacticeInfo.size() > 0) {
                        int pSize = eatFoodPacticeInfo.size();
                        for (int j = 0; j < pSize; j++) {
                            // Practice names are joined with "|" and the leading separator is
                            // removed. Example: two practices give "P1|P2".
                            practiceNames += "|" +  eatFoodPacticeInfo.get(j).getPracticeName();
                        }
                        if (practiceNames.length() > 0) {
                            practiceNames = practiceNames.substring(1);
                        }
                    }
                    String name = "" + info.getFoodName();
                    String count2;
                    // A weighed dish shows weight, unit and portion count. Example: weight 1.5,
                    // unit "斤" and number 2 give "1.5斤x2". Otherwise only number and unit are
                    // shown.
                    if (info.getFoodWeight() != null) {
                        count2 = info.getFoodWeight() + info.getFoodUnit() + "x" + info.getFoodNumber();
                    } else {
                        count2 = info.getFoodNumber() + info.getFoodUnit();
                    }
                    if (selectPractice && showArea){//显示做法和区域
                        esc.addText(getKongge(l,name,fontSize)+getKongge2(s,practiceNames,fontSize,true)+getKongge2(s,count2,fontSize,true)+areaNames+tablenumbers+"\n");
                    }else if (selectPractice && !showArea){//显示做法不显示区域
                        esc.addText(getKongge(l+s, name,fontSize) + getKongge2(s, practiceNames,fontSize,true) +  getKongge(s,count2,fontSize,false)+"\n");
                    }else if (!selectPractice && showArea){//显示区域，不显示做法
                        esc.addText(getKongge(l+s, name,fontSize) + getKongge2(s, count2,fontSize,true) + areaNames+tablenumbers+"\n");
                    }else {
                        esc.addText(getKongge(l+s+s,name,fontSize)+getKongge(s,count2,fontSize,false)+"\n");
                    }

                    List<ChefAllBean.FoodInfoList.AddInfoList> addFoods = info.getAddInfoList();
                    if (addFoods != null) {
                        int sizePtaocan = addFoods.size();
                        for (int o = 0; o < sizePtaocan; o++) {
                            ChefAllBean.FoodInfoList.AddInfoList addInfo = addFoods.get(o);
                            // Add-ons show name, price and quantity on their own line under the
                            // dish.
                            String name1 = "-[加]" + addInfo.getAddName() + "￥" + addInfo.getAddMoneys() + "*"
                                    + addInfo.getAddNumber();
                            esc.addText(name1 + "\n");
                        }
                    }
                    String foodRemark = info.getFoodRemark();
                    if (foodRemark != null && !"".equals(foodRemark)) {
                        esc.addText("-[注]" + foodRemark + "\n");
                    }
                }
            }
        }
        // Size is reset to 1x1 so the closing separator and totals are not printed at the item
        // font size.
        setFontSize(esc, 1, 1);
        esc.addText(line + "\n");
        if (eatCostInfo != null) {
            // The portion count is appended only when the cost info carries one.
            esc.addText("菜品总额：￥" + eatCostInfo.getTotalExpenditure() + (eatCostInfo.getFoodTotalNum() != null ?  "（共" + eatCostInfo.getFoodTotalNum() + "份）":  "") + "\n");
        }
        if (orderRemark != null && !"".equals(orderRemark)) {
            esc.addText("整单备注：" + orderRemark + "\n");
        }
        // The footer is added before the slip is appended, so it ends the whole-order ticket.
        addEscFooder(esc);
        list.add(esc);
        return list;

    }

}
