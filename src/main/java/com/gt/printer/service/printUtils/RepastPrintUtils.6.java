package com.gt.printer.service.printUtils;

import com.gprinter.command.EscCommand;
import com.gt.printer.bean.ChefAllBean;
import com.gt.printer.utils.Logger;
import java.util.List;

public class RepastPrintUtils {


    /**
     * Builds a fresh command holding one kitchen ticket for a single dish, ending with the footer
     * text and addEscFooder.
     */
    public static EscCommand chefOne2(int paper_type,
            String cdcjLx,
            int print_type,
            String printerRemark,
            ChefAllBean.EatOrderInfo eatOrderInfo,
            ChefAllBean.FoodInfoList foodInfoList, int scale1,
            String footer, boolean practiceIsOpen, boolean areaIsOpen) {
        Logger.log("", "拼一次新后厨单品：" + foodInfoList);
        EscCommand esc = new EscCommand();
        int ke;
        int ke1;
        int ke2;
        // These are the three column widths for each paper type: 14+6+6=26 for type 1, 34+6+6=46
        // for type 2, and 18+7+7=32 for any other value.
        if (paper_type == 1) {
            ke = 14;
            ke1 = 6;
            ke2 = 6;
        }
        else if (paper_type == 2) {
            ke = 34;
            ke1 = 6;
            ke2 = 6;
        }
        else {
            ke = 18;
            ke1 = 7;
            ke2 = 7;
        }
        String tableName = "";
        String areaName = "";
        if (eatOrderInfo.getEatTableInfoList() != null) {
            List<ChefAllBean.EatOrderInfo.EatTableInfoList> list = eatOrderInfo.getEatTableInfoList();
            if (eatOrderInfo.getEatTableInfoList().size() > 1) {
                // Several tables collapse to the first name plus a count, such as "A1等3张餐台". An
                // empty list leaves tableName as "".
                tableName = list.get(0).getTableName() + "等" + list.size() + "张餐台";
            }
            else if (eatOrderInfo.getEatTableInfoList().size() == 1) {
                tableName = list.get(0).getTableName();
            }
            // areaNames collects the names already seen, so each area is listed once
            String areaNames = "";
            int len = eatOrderInfo.getEatTableInfoList().size();
            for (int i = 0; i < len; i++) {
                String value = eatOrderInfo.getEatTableInfoList().get(i).getAreaName();
                // Wrapping each name in commas keeps "A" from matching inside "AB". Null area
                // names are never listed. Hall, Hall, Patio becomes "Hall|Patio".
                if (value != null && areaNames.indexOf("," + value + ",") < 0) {
                    areaName += "|" + value;
                }
                areaNames += "," + value + ",";
            }
            if (areaName.length() > 0) {
                areaName = areaName.substring(1);
            }
        }
        String renShu = null;
        int dinersNumber = eatOrderInfo.getDinersNumber();
        // This yields a combined table and diners line, a line with whichever one is present, or
        // null when there is neither, in which case nothing is printed.
        if (!"".equals(tableName) && dinersNumber != 0) {
            renShu = "餐台/人数：" + tableName + "号台，" + dinersNumber + "人";
        }
        else if (!"".equals(tableName) || dinersNumber != 0) {
            if ("".equals(tableName)) {
                renShu = "人数：" + dinersNumber + "人";
            }
            else {
                renShu = "餐台：" + tableName + "号台";
            }
        }
        String lineString = getLine(paper_type);
        esc.addInitializePrinter();
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        setFontSize(esc, 2, 2);

        // Print type 2 always gets the fixed single-dish title, and every other type shows cdcjLx.
        if (print_type != 2) {
            esc.addText("[" + cdcjLx + "]\n");
        }
        else {
            esc.addText("[后厨 - 单品]\n");
        }
        // Order type 1 prints eat type and serial number with the combined table and diners line.
        // Other types print table and diners as separate lines, plus the operator.
        if (eatOrderInfo.getOrderType() == 1) {
            esc.addText(eatOrderInfo.getEatType() + "/" + eatOrderInfo
                    .getSerialNumber() + "\n");
            setFontSize(esc, 1, 1);
            esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
            esc.addText(lineString + "\n");
            setFontSize(esc, 1, 2);

            esc.addText("下单时间：" + eatOrderInfo.getOrderTime() + "\n");
            setFontSize(esc, 1, 1);
            if (renShu != null) {
                esc.addText(renShu + "\n");
            }
        }
        else {
            if (!"".equals(tableName)) {
                esc.addText("餐台号：" + tableName + "\n");
            }
            if (eatOrderInfo.getDinersNumber() != 0) {
                esc.addText("就餐人数：" + dinersNumber + "人\n");
            }
            esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
            setFontSize(esc, 1, 1);
            esc.addText(lineString + "\n");
            setFontSize(esc, 1, 2);
            // Print type 7 labels the same order time as the return time.
            if (print_type == 7) {
                esc.addText("退菜时间：" + eatOrderInfo.getOrderTime() + "\n");
            }
            else {
                esc.addText("下单时间：" + eatOrderInfo.getOrderTime() + "\n");
            }
            setFontSize(esc, 1, 1);
            if (eatOrderInfo.getOperator() != null) {
                esc.addText("操作员：" + eatOrderInfo.getOperator() + "\n");
            }
        }
        esc.addText(lineString + "\n");
        // scale1 2 doubles the height and 3 doubles both dimensions. Any other value keeps the 1x1
        // size set just before.
        if (scale1 == 2) {
            setFontSize(esc, 1, 2);
        }
        else if (scale1 == 3) {
            setFontSize(esc, 2, 2);
        }
        // When the practice or area column is switched off, its width is added to the dish column
        // so the row keeps its overall span. For example, with practice off and area on, the dish
        // column gets ke+ke2.
        if (practiceIsOpen && areaIsOpen) {
            esc.addText(
                    getKongge(ke, "菜品", scale1) + getKongge(ke1, "做法 ", scale1)
                            + getKongge(
                            ke2, "数量", scale1) + "区域" + "\n");
        }
        else if (practiceIsOpen && !areaIsOpen) {
            esc.addText(
                    getKongge(ke + ke1, "菜品", scale1) + getKongge(ke1, "做法 ", scale1)
                            + getKongge(ke2, "数量", scale1, false) + "\n");
        }
        else if (!practiceIsOpen && areaIsOpen) {
            esc.addText(
                    getKongge(ke + ke2, "菜品", scale1) + getKongge(ke2, "数量", scale1) + "区域"
                            + "\n");
        }
        else {
            esc.addText(
                    getKongge(ke + ke2 + ke1, "菜品", scale1) + getKongge(ke2, "数量", scale1, false)
                            + "\n");
        }
        List<ChefAllBean.FoodInfoList.EatFoodPracticeInfo> eatFoodPracticeInfo = foodInfoList.getEatFoodPracticeInfo();
        String zuofa = "";
        // Practice names are joined with "|", and the leading separator is then removed.
        if (eatFoodPracticeInfo != null && eatFoodPracticeInfo.size() > 0) {
            int len1 = eatFoodPracticeInfo.size();
            for (int i = 0; i < len1; i++) {
                zuofa += "|" + eatFoodPracticeInfo.get(i).getPracticeName();
            }
            if (zuofa.length() > 0) {
                zuofa = zuofa.substring(1);
            }
        }
        String shuliang;
        // With a weight, the quantity reads weight, unit, "x", count, as in "500gx2". Without one,
        // it is count followed by unit.
        if (foodInfoList.getFoodWeight() != null) {
            shuliang = foodInfoList.getFoodWeight() + foodInfoList.getFoodUnit() + "x" + foodInfoList.getFoodNumber();
        }
        else {
            shuliang = foodInfoList.getFoodNumber() + foodInfoList.getFoodUnit();
        }
        if (practiceIsOpen && areaIsOpen) {
            esc.addText(
                    getKongge(ke, "" + foodInfoList.getFoodName(), scale1) + getKongge(ke1, zuofa, scale1)
                            + getKongge(ke2, shuliang, scale1) + areaName
                            + "\n");
        }
        else if (practiceIsOpen && !areaIsOpen) {
            esc.addText(getKongge2(ke + ke1,
                    "" + foodInfoList.getFoodName(), scale1, true) + getKongge(ke1, zuofa, scale1) + getKongge(
                    ke2, shuliang, scale1, false) + "\n");
        }
        else if (!practiceIsOpen && areaIsOpen) {
            esc.addText(
                    getKongge2(ke + ke2, "" + foodInfoList.getFoodName(), scale1,
                            true) + getKongge(
                            ke2, shuliang, scale1) + areaName
                            + "\n");
        }
        else {
            esc.addText(getKongge2(ke + ke1 + ke2,
                    "" + foodInfoList.getFoodName(), scale1, true) + getKongge(
                    ke2, shuliang, scale1, false) + "\n");

        }
        List<ChefAllBean.FoodInfoList.AddInfoList> addInfoLists = foodInfoList.getAddInfoList();
        // 加菜
        if (addInfoLists != null) {
            int len2 = addInfoLists.size();
            for (int i = 0; i < len2; i++) {
                ChefAllBean.FoodInfoList.AddInfoList addInfo = addInfoLists.get(i);
                esc.addText(
                        "-[加]" + addInfo.getAddName() + "￥" + addInfo.getAddMoneys() + "*"
                                + addInfo.getAddNumber() + "\n");
            }
        }
        // 单品备注
        String Readme = foodInfoList.getFoodRemark();
        if (Readme != null && !"".equals(Readme)) {
            esc.addText("-[注]" + Readme + "\n");
        }

        // The size is reset to 1x1 so the separator, whole-order remark and footer are not printed
        // at the enlarged dish scale.
        setFontSize(esc, 1, 1);
        esc.addText(lineString + "\n");
        if (printerRemark != null && !"".equals(printerRemark)) {
            esc.addText("整单备注：" + printerRemark + "\n");
        }
        // The footer is padded toward the right edge: 32 for paper type 1 and 48 otherwise. footer
        // must not be null because its length is read here.
        if (paper_type == 1) {
            esc.addText(getKongge(32 - footer.length(), "", scale1) + footer + "\n");
        }
        else {
            esc.addText(getKongge(48 - footer.length(), "", scale1) + footer + "\n");
        }
        addEscFooder(esc);
        return esc;
    }

    /**
     * Appends set-meal tickets to the caller's esc and returns that same object, not a new
     * command. The header and footer are repeated on every ticket.
     */
    public static EscCommand chefOneMeal2(EscCommand esc,
            int paper_type,
            String cdcjLx,
            int print_type,
            String printerRemark,
            ChefAllBean.EatOrderInfo eatOrderInfo,
            ChefAllBean.EatMealInfoList eatMealInfo, int mealItem,
            int scale1,
            int mealCount,
            boolean practiceIsOpen, boolean areaIsOpen) {
        Logger.log("", "拼一次新后厨套餐单品：" + eatMealInfo.getFoodName());

        int ke;
        int ke1;
        int ke2;
        if (paper_type == 1) {
            ke = 14;
            ke1 = 6;
            ke2 = 6;
        }
        else if (paper_type == 2) {
            ke = 34;
            ke1 = 6;
            ke2 = 6;
        }
        else {
            ke = 18;
            ke1 = 7;
            ke2 = 7;
        }
        String tableName = "";
        String areaName = "";
        if (eatOrderInfo.getEatTableInfoList() != null) {
            List<ChefAllBean.EatOrderInfo.EatTableInfoList> list = eatOrderInfo.getEatTableInfoList();
            if (eatOrderInfo.getEatTableInfoList().size() > 1) {
                tableName = list.get(0).getTableName() + "等" + list.size() + "张餐台";
            }
            else if (eatOrderInfo.getEatTableInfoList().size() == 1) {
                tableName = list.get(0).getTableName();
            }
            // areaNames collects the names already seen, so each area is listed once
            String areaNames = "";
            int len = eatOrderInfo.getEatTableInfoList().size();
            for (int i = 0; i < len; i++) {
                String value = eatOrderInfo.getEatTableInfoList().get(i).getAreaName();
                if (value != null && areaNames.indexOf("," + value + ",") < 0) {
                    areaName += "|" + value;
                }
                areaNames += "," + value + ",";
            }
            if (areaName.length() > 0) {
                areaName = areaName.substring(1);
            }
        }
        String renShu = null;
        int dinersNumber = eatOrderInfo.getDinersNumber();
        if (!"".equals(tableName) && dinersNumber != 0) {
            renShu = "餐台/人数：" + tableName + "号台，" + dinersNumber + "人";
        }
        else if (!"".equals(tableName) || dinersNumber != 0) {
            if ("".equals(tableName)) {
                renShu = "人数：" + dinersNumber + "人";
            }
            else {
                renShu = "餐台：" + tableName + "号台";
            }
        }
        String lineString = getLine(paper_type);

        esc.addInitializePrinter();
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        setFontSize(esc, 2, 2);
        if (print_type != 2) {
            esc.addText("[" + cdcjLx + "]\n");
        }
        else {
            esc.addText("[后厨 - 单品]\n");
        }
        if (eatOrderInfo.getOrderType() == 1) {
            esc.addText(eatOrderInfo.getEatType() + "/" + eatOrderInfo
                    .getSerialNumber() + "\n");
            setFontSize(esc, 1, 1);
            esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
            esc.addText(lineString + "\n");
            setFontSize(esc, 1, 2);
            esc.addText("下单时间：" + eatOrderInfo.getOrderTime() + "\n");
            setFontSize(esc, 1, 1);
            if (renShu != null) {

                esc.addText(renShu + "\n");
            }
        }
        else {
            if (!"".equals(tableName)) {
                esc.addText("餐台号：" + tableName + "\n");
            }
            if (eatOrderInfo.getDinersNumber() != 0) {
                esc.addText("就餐人数：" + dinersNumber + "人\n");
            }
            esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
            setFontSize(esc, 1, 1);
            esc.addText(lineString + "\n");
            setFontSize(esc, 1, 1);
            if (print_type == 7) {
                esc.addText("退菜时间：" + eatOrderInfo.getOrderTime() + "\n");
            }
            else {
                esc.addText("下单时间：" + eatOrderInfo.getOrderTime() + "\n");
            }
            setFontSize(esc, 1, 1);
            if (eatOrderInfo.getOperator() != null) {
                esc.addText("操作员：" + eatOrderInfo.getOperator() + "\n");
            }
        }
        esc.addText(lineString + "\n");
        if (scale1 == 2) {
            setFontSize(esc, 1, 2);
        }
        else if (scale1 == 3) {
            setFontSize(esc, 2, 2);
        }

        if (practiceIsOpen && areaIsOpen) {
            esc.addText(
                    getKongge(ke, "菜品", scale1) + getKongge(ke1, "做法 ", scale1)
                            + getKongge(
                            ke2, "数量", scale1) + "区域" + "\n");
        }
        else if (practiceIsOpen && !areaIsOpen) {
            esc.addText(
                    getKongge(ke + ke1, "菜品", scale1) + getKongge(ke1, "做法 ", scale1)
                            + getKongge(ke2, "数量", scale1, false) + "\n");
        }
        else if (!practiceIsOpen && areaIsOpen) {
            esc.addText(
                    getKongge(ke + ke2, "菜品", scale1) + getKongge(ke2, "数量", scale1) + "区域"
                            + "\n");
        }
        else {
            esc.addText(
                    getKongge(ke + ke2 + ke1, "菜品", scale1) + getKongge(ke2, "数量", scale1, false)
                            + "\n");
        }

        ChefAllBean.EatMealInfoList.MealDetailList detailList0 = eatMealInfo.getMealDetailList().get(mealItem);
        detailList0.getFoodPrice();
        String price1 = "[套餐]" + detailList0.getFoodName();  //菜品
        // The quantity is the per-meal amount times the number of meals ordered, shown in the
        // meal's unit. For example, 2 per set times 3 sets gives "6" plus the unit.
        String quntity = detailList0.getFoodNumber() * eatMealInfo.getFoodNumber() + eatMealInfo.getFoodUnit();  //数量

        if (practiceIsOpen && areaIsOpen) {
            esc.addText(getKongge(ke,
                    "" + price1, scale1) + getKongge2(ke1, "", scale1,
                    true) + getKongge2(ke2, quntity, scale1, true) + areaName
                    + "\n");
        }
        else if (practiceIsOpen && !areaIsOpen) {
            esc.addText(getKongge(ke + ke1,
                    "" + price1, scale1) + getKongge2(ke1, "", scale1,
                    true) + getKongge(ke2, quntity, scale1, false) + "\n");
        }
        else if (!practiceIsOpen && areaIsOpen) {
            esc.addText(getKongge(ke + ke1,
                    "" + price1, scale1) + getKongge2(ke2, quntity, scale1,
                    true) + areaName + "\n");
        }
        else {
            esc.addText(getKongge(ke + ke1 + ke2,
                    "" + price1, scale1) + getKongge(ke2, quntity, scale1, false) + "\n");
        }
        String Readme = eatMealInfo.getFoodRemark();
        // 单品备注
        if (Readme != null && !"".equals(Readme)) {
            esc.addText("-[注]" + Readme + "\n");
        }
        setFontSize(esc, 1, 1);
        esc.addText(lineString + "\n");
        // 整单备注
        if (printerRemark != null && !"".equals(printerRemark)) {
            esc.addText("整单备注：" + printerRemark + "\n");
        }

        // The page marker uses mealCount as given and does not compare it with the list size; the
        // second of three dishes prints "2/3".
        String pageCount = (mealItem + 1) + "/" + mealCount;
        if (paper_type == 1) {
            esc.addText(getKongge(32 - pageCount.length(), "", scale1) + pageCount + "\n");
        }
        else {
            esc.addText(getKongge(48 - pageCount.length(), "", scale1) + pageCount + "\n");
        }
        addEscFooder(esc);
        // one ticket per dish of the set meal, appended to the same command
        if (mealItem < eatMealInfo.getMealDetailList().size() - 1) {
            chefOneMeal2(esc, paper_type, cdcjLx, print_type,
                    printerRemark, eatOrderInfo,
                    eatMealInfo, mealItem + 1, scale1,
                    mealCount,
                    practiceIsOpen, areaIsOpen);
        }
        return esc;
    }

}
