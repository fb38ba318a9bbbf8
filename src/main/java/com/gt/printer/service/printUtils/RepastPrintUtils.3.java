package com.gt.printer.service.printUtils;

import com.google.gson.Gson;
import com.gprinter.command.EscCommand;
import com.gt.printer.bean.ChefAllBean;
import com.gt.printer.bean.OutOfStockBean;
import com.gt.printer.utils.LogUtils;
import com.gt.printer.utils.Logger;
import com.gt.printer.utils.TimeUtils;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class RepastPrintUtils {

	/**
	 * Builds one sold-out slip from the JSON in data. The date header and the column widths depend
	 * on paperType and fontSizeTag.
	 */
	public static EscCommand outOfStock(int paperType, String data, int fontSizeTag) {
		Logger.log("", "拼一个沽清小票");
		Gson gson = new Gson();
		OutOfStockBean outOfStockBean = gson.fromJson(data, OutOfStockBean.class);
		// 菜品宽度
		int mealNameWidth = 20;
		// 沽清数量 剩余数量宽度
		int numberWidth = 8;
		// A size tag of 3 prints at double width, so fewer characters fit and the columns shrink.
		// Paper type 2 keeps the default for whichever width its branch doesn't set.
		if (paperType == 1) {
			if (fontSizeTag == 3) {
				mealNameWidth = 6;
				numberWidth = 6;
			} else {
				mealNameWidth = 15;
				numberWidth = 9;
			}
		} else if (paperType == 2) {
			if (fontSizeTag == 3) {
				mealNameWidth = 8;
			} else {
				numberWidth = 14;
			}
		} else {
			if (fontSizeTag == 3) {
				mealNameWidth = 6;
				numberWidth = 6;
			}
		}

		EscCommand printCmd = new EscCommand();

		printCmd.addInitializePrinter();

		String table = getLine(paperType);
		printCmd.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);// 设置打印居中
		setFontSize(printCmd, 2, 2);// 设置字体放大为原来的2宽2高
		printCmd.addText("[沽清小票]\n");
		setFontSize(printCmd, 1, 1);
		printCmd.addText("\n");

		// Splitting a non-null string yields at least one element, so the text before the first
		// space is used as the date.
		String []date = outOfStockBean.getPrintTime().split(" ");
		String dateStr = "";
		if(date.length > 0){
			dateStr = date[0];
		}else{
			dateStr = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd"));
		}
		printCmd.addText("[" + dateStr + "]\n");
		printCmd.addText(table + "\n");

		printCmd.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);

		// 获取菜品集合
		List<OutOfStockBean.StockoutFoodList> sList = outOfStockBean.getStockoutFoodList();
		int foodNumber = 0;
		// A null dish list counts as zero kinds and skips the table below.
		if (sList != null) {
			foodNumber = sList.size();
		}
		printCmd.addText("店铺名称：" + outOfStockBean.getShopName() + "\n");
		printCmd.addText("沽清菜品：" + foodNumber + "种\n");
		printCmd.addText("打印时间：" + outOfStockBean.getPrintTime() + "\n");

		if (outOfStockBean.getOperator() != null) {
			printCmd.addText("操作员：" + outOfStockBean.getOperator() + "\n");
		}
		printCmd.addText(table + "\n");

		// 放大
		if(fontSizeTag == 2){
			setFontSize(printCmd, 1, 2);// 设置字体为原来的1宽2高
		}else if(fontSizeTag == 3){
			setFontSize(printCmd, 2, 2);// 设置字体放大为原来的2宽2高
		}

		// The column header is printed only when a dish list exists, even if it is empty.
		if (sList != null) {
			if(paperType == 1 && fontSizeTag == 3){
				printCmd.addText(getKongge(mealNameWidth, "菜品", fontSizeTag)
						+ getKongge(numberWidth, "沽清",fontSizeTag)
						+ "剩余" + "\n");
			}else{
				printCmd.addText(getKongge(mealNameWidth, "菜品", fontSizeTag)
						+ getKongge(numberWidth, "沽清数量",fontSizeTag)
						+ "剩余数量" + "\n");
			}
			int size = sList.size();
			for (int i = 0; i < size; i++) {
				OutOfStockBean.StockoutFoodList mealBean = sList.get(i);

				// Row widths are +2 and -1 against the header. On paper type 1 at normal size, the
				// columns are 17 and 8 under headings of 15 and 9.
				printCmd.addText(getKongge(mealNameWidth + 2, mealBean.getFoodName(),fontSizeTag)
						+ getKongge(numberWidth -1, mealBean.getStockoutFoodNumber(),fontSizeTag)
						+ mealBean.getResidueFoodNumber() + "\n");
			}
		}
		// Normal size is restored so the footer does not print enlarged.
		setFontSize(printCmd, 1, 1);// 恢复正常字体大小
		// 打印结束
		addEscFooder(printCmd);

		return printCmd;
	}

	/**
	 * Any width or height other than 1 switches doubling on, so only 1x or 2x is possible. Both
	 * the kanji mode and the ASCII print mode are set, so Chinese and Latin text scale together.
	 */
	public static void setFontSize(EscCommand printCmd, int width, int height) {
		EscCommand.ENABLE h = height == 1 ? EscCommand.ENABLE.OFF : EscCommand.ENABLE.ON;
		EscCommand.ENABLE w = width == 1 ? EscCommand.ENABLE.OFF : EscCommand.ENABLE.ON;
		printCmd.addSetKanjiFontMode(w, h, EscCommand.ENABLE.OFF);
		printCmd.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, h, w, EscCommand.ENABLE.OFF);
	}

	/**
	 * Parses the order JSON and returns the ESC command list, split tickets first and the
	 * whole-order ticket last.
	 */
	public static List<EscCommand> chefAll(int paperType, String data, int printType, int separateOrDafen, int fontSizeTag, boolean showDanjia, boolean showJiage, boolean showCaotai) {
		LogUtils.i("拼一个后厨");
		List<EscCommand> datas = new ArrayList<>();
		EscCommand printCmd = new EscCommand();
		Gson gson = new Gson();
		// 获取vo对象数据
		ChefAllBean chefBean = gson.fromJson(data, ChefAllBean.class);
		// 费用信息实体类
		ChefAllBean.EatCostInfo costInfo = chefBean.getEatCostInfo();
		// 后厨所需要的必要信息实体类
		ChefAllBean.EatOrderInfo orderInfo = chefBean.getEatOrderInfo();
		// 菜品信息集合
		List<ChefAllBean.FoodInfoList> foodList = chefBean.getFoodInfoList();
		// 套餐信息集合
		List<ChefAllBean.EatMealInfoList> mealList = chefBean.getEatMealInfoLists();
		// 当菜品集合为null时
		if (foodList == null) {
			// Null lists are replaced by empty ones so the size() calls below need no null checks.
			foodList = new ArrayList<ChefAllBean.FoodInfoList>();
		}
		// 当套餐集合为null时
		if (mealList == null) {
			mealList = new ArrayList<ChefAllBean.EatMealInfoList>();
		}
		// 菜品列宽度
		int mealNameWidth;
		// 数量、单价、小计列宽度
		int numberWidth;
		// Widths are in characters per column, chosen per paper type, with the narrow set used
		// when fontSizeTag is 3.
		if (paperType == 1) {
			if (fontSizeTag == 3) {
				mealNameWidth = 4;
				numberWidth = 4;
			} else {
				mealNameWidth = 14;
				numberWidth = 5;
			}
		} else if (paperType == 2) {
			if (fontSizeTag == 3) {
				mealNameWidth = 6;
				numberWidth = 5;
			} else {
				mealNameWidth = 28;
				numberWidth = 6;
			}
		} else {
			if (fontSizeTag == 3) {
				mealNameWidth = 5;
				numberWidth = 5;
			} else {
				mealNameWidth = 16;
				numberWidth = 6;
			}
		}

		String table = getLine(paperType);

		// 整单备注
		String orderRemark = chefBean.getOrderRemark();
		// This value becomes the bracketed title when printType isn't 2.
		String shopName = chefBean.getReceiptsType();


		int mealNumber = mealList.size();
		// 套餐内所含菜品数量
		int mealFoodNumber = 0;
		for(int i = 0 ; i < mealNumber ; i++){
			// A set meal without details adds nothing to the count.
			List<ChefAllBean.EatMealInfoList.MealDetailList> details = mealList.get(i).getMealDetailList();
			if (details != null) {
				mealFoodNumber += details.size();
			}
		}
		// Counts every dish inside set meals plus the loose dishes. For example, two meals holding
		// 3 dishes and 4 loose dishes give 7, so the loose-dish tickets are labelled 4/7 through
		// 7/7.
		int foodNumber = mealFoodNumber + foodList.size();

		// 分单或者打分
		if (separateOrDafen == 0) {
			if (mealList != null && mealList.size() > 0) {
				int size = mealList.size();
				for (int i = 0; i < size; i++) {
					datas.add(chefOneMeal(new EscCommand(), paperType, shopName, printType, orderRemark, orderInfo, mealList.get(i), 0, fontSizeTag, foodNumber,showDanjia, showJiage, showCaotai));
				}
			}
			if (foodList.size() > 0) {
				int s = 0;
				for (ChefAllBean.FoodInfoList foodInfo : foodList) {
					s += 1;
					// Numbering continues after the set-meal dishes, so loose dishes are shown as
					// (s + mealFoodNumber)/foodNumber.
					datas.add(chefOne(paperType, shopName, printType, orderRemark, orderInfo, foodInfo, fontSizeTag, s+mealFoodNumber+"/"+foodNumber,showDanjia, showJiage, showCaotai));
				}
			}
		} else if (separateOrDafen == 2) {
			if (mealList.size() > 0) {
				int size = mealList.size();
				for (int i = 0; i < size; i++) {
					datas.add(chefOneMeal(printCmd, paperType, shopName, printType, orderRemark, orderInfo, mealList.get(i), 0, fontSizeTag, foodNumber,showDanjia, showJiage, showCaotai));
				}
			}
			if (foodList.size() > 0) {
				int s = 0;
				for (ChefAllBean.FoodInfoList foodInfo : foodList) {
					s += 1;
					datas.add(chefOne(paperType, shopName, printType, orderRemark, orderInfo, foodInfo, fontSizeTag, s+mealFoodNumber+"/"+foodNumber,showDanjia, showJiage, showCaotai));
				}
			}
			// Returning here keeps printCmd, already passed to the meal tickets, from also
			// receiving the whole-order ticket.
			return datas;
		}

		Logger.log("", "拼一次普通后厨总单");
		// 拼一次总单

		// 初始化打印机
		printCmd.addInitializePrinter();

		printCmd.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);// 设置打印居中
		setFontSize(printCmd, 2, 2);// 设置字体放大为原来的2宽2高
		if(printType != 2){
			printCmd.addText("[" + shopName + "]\n");
		}else{
			printCmd.addText("[后厨 - 整单]\n");
		}


		// 餐台名称(格式为[餐台名称]或[餐台名称等几张桌子],如果是外卖此值为null）
		String tableName = "";
		// 餐台区位
		String tableNames = "";

		if(orderInfo.getEatTableInfoList() != null){
			if(orderInfo.getEatTableInfoList().size() > 1)
			{
				// With more than one table, only the first name is shown, followed by the table
				// count.
				tableName = orderInfo.getEatTableInfoList().get(0).getTableName()+ "等" + orderInfo.getEatTableInfoList().size() + "张餐台";
			}else if(orderInfo.getEatTableInfoList().size() == 1){
				tableName = orderInfo.getEatTableInfoList().get(0).getTableName();
			}

			// 已出现过的区位
			String tableAreaNames = "";
			// 设置 区位
			String areaNames = "";
			int eatTableInfoNameSize = orderInfo.getEatTableInfoList().size();
			for(int i = 0 ; i < eatTableInfoNameSize; i++){
				// 当前循环到的区位
				String s = orderInfo.getEatTableInfoList().get(i).getAreaName();
				// 区位不为空且未出现过时加入
				if(s != null && !(tableAreaNames.indexOf("," + s + ",") >= 0)){
					areaNames += "|" + s;
				}
				// 记录已出现的区位
				tableAreaNames += "," + s + ",";
			}
			// 去除第一个
			if (areaNames.length() > 0) {
				// Removes the leading "|" added before the first area.
				areaNames = areaNames.substring(1);
			}
			tableNames = areaNames;
		}


		// Hides only the area prefix; the table name is still printed.
		if(!showCaotai){
			tableNames = "";
		}

		// 人数
		int dinersNumber = orderInfo.getDinersNumber();

		// 设置人数和餐台
		String once = null;
		// Both table and diner count give one combined line. Only one of them gives just that one.
		// Neither leaves once null, and no line is printed.
		if("".equals(tableName) || dinersNumber == 0){
			// 餐台和人数其中一个不为空
			if(!"".equals(tableName) || dinersNumber != 0){
				if("".equals(tableName)){
					once = "人数：" + dinersNumber + "人";
				}else{
					once = "餐台：" + tableNames + "[" + tableName + "]";
				}
			}
		}else{
			once = "餐台/人数：" + tableNames + "[" + tableName + "]/" + dinersNumber + "人";
		}

		// Inside this branch printType is always 2, so only the order-time line can match below.
		// The serial is printed as 排号 here and as 流水号 in the other branch.
		if (orderInfo.getOrderType() == 1 && printType == 2) {
			String canci = orderInfo.getSerialNumber();
			// A null serial adds nothing, otherwise it follows the eat type after "/".
			if(canci == null){
				canci = "";
			}else{
				canci = "/" + canci;
			}
			printCmd.addText(orderInfo.getEatType() + canci + "\n");
			setFontSize(printCmd, 1, 1);// 恢复正常字体大小
			printCmd.addText(table + "\n");
			setFontSize(printCmd, 1, 2);// 设置字体为原来的1宽2高
			printCmd.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);

			// 单据类型 下单(2、6) 退菜(7) 叫起(15)
			if(printType == 7){
				printCmd.addText("退菜时间：" + orderInfo.getOrderTime() + "\n");
			}else if(printType == 2 || printType == 6){
				printCmd.addText("下单时间：" + orderInfo.getOrderTime() + "\n");
			}else if(printType == 15){
				printCmd.addText("叫起时间：" + orderInfo.getOrderTime() + "\n");
			}

			setFontSize(printCmd, 1, 1);// 恢复正常字体大小

			String serial = orderInfo.getSerialNumber();
			if (serial != null) {
				printCmd.addText("排号：" + serial + "\n");
			}

			if(once != null){
				printCmd.addText(once + "\n");
			}
		}else{
			if (!"".equals(tableName))
				printCmd.addText("餐台号：" + tableNames +"[" + tableName + "]\n");

			if (orderInfo.getDinersNumber() != 0)
				printCmd.addText("就餐人数：" + dinersNumber + "人\n");
			setFontSize(printCmd, 1, 1);// 恢复正常字体大小
			printCmd.addText(table + "\n");
			setFontSize(printCmd, 1, 2);// 设置字体为原来的1宽2高
			printCmd.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);

			// 单据类型 下单(2、6) 退菜(7) 叫起(15)
			if(printType == 7){
				printCmd.addText("退菜时间：" + orderInfo.getOrderTime() + "\n");
			}else if(printType == 15){
				printCmd.addText("叫起时间：" + orderInfo.getOrderTime() + "\n");
			}else{
				printCmd.addText("下单时间：" + orderInfo.getOrderTime() + "\n");
			}
			setFontSize(printCmd, 1, 1);// 恢复正常字体大小
			String serial = orderInfo.getSerialNumber();
			if (serial != null) {
				printCmd.addText("流水号：" + serial + "\n");
			}
		}


		// 订单号
		String ds = orderInfo.getOrderNumber();
		if(ds != null){
			printCmd.addText("订单号：" + ds + "\n");
		}

		// 操作员
		if (orderInfo.getOperator() != null) {
			printCmd.addText("操作员：" + orderInfo.getOperator() + "\n");
		}
		printCmd.addText(table + "\n");

		// 放大
		if(fontSizeTag == 2){
			setFontSize(printCmd, 1, 2);// 设置字体为原来的1宽2高
		}else if(fontSizeTag == 3){
			setFontSize(printCmd, 2, 2);// 设置字体放大为原来的2宽2高
		}

		// 表头
		if(showDanjia && showJiage){
			printCmd.addText(getKongge(mealNameWidth, "菜品",fontSizeTag)
					+ getKongge(numberWidth, "数量",fontSizeTag) + getKongge(numberWidth, "单价",fontSizeTag) + "小计" + "\n");
		}else if((!showDanjia) && showJiage){
			printCmd.addText(getKongge(mealNameWidth + numberWidth, "菜品",fontSizeTag) + getKongge(numberWidth, "数量",fontSizeTag) + "小计" + "\n");
		}else if(showDanjia && !showJiage){
			printCmd.addText(getKongge(mealNameWidth + numberWidth, "菜品",fontSizeTag) + getKongge(numberWidth, "数量",fontSizeTag) + "单价"  + "\n");
		}else{
			printCmd.addText(getKongge(mealNameWidth + numberWidth + numberWidth, "菜品",fontSizeTag) +"数量" + "\n");
		}
		if ((!(foodList == null)) && foodList.size() > 0 || (!(mealList == null)) && mealList.size() > 0) {// 有菜品或套餐时打印明细
			// 如果套餐不为空的话
			if (mealList != null && mealList.size() > 0) {
				// 获取套餐集合的长度
				int mealSize = mealList.size();
				for (int i = 0; i < mealSize; i++) {
					// 获取当前循环到的套餐
					ChefAllBean.EatMealInfoList eatMealInfoList = mealList.get(i);

					String mealName = "[套餐]" + eatMealInfoList.getFoodName();

					String danjia = eatMealInfoList.getUnitPrice();
					String jiage = eatMealInfoList.getFoodPrice();

					// 如果单价和小计都要显示
					if(showDanjia && showJiage){
						// Rows use numberWidth-1 and numberWidth+2 against the header's
						// numberWidth twice, so the last column starts one character later than
						// its heading. A null price prints " ** ".
						printCmd.addText(getKongge(mealNameWidth, mealName,fontSizeTag) + getKongge2(numberWidth-1, "" + eatMealInfoList.getFoodNumber() + eatMealInfoList.getFoodUnit(), fontSizeTag, false) + getKongge2(numberWidth + 2, danjia == null ? " ** " : "￥" + danjia, fontSizeTag, false) + (jiage == null ? " ** " : "￥" + jiage) + "\n" );
					}else if((!showDanjia) && showJiage){
						// 如果单价不显示 小记显示的话
						printCmd.addText(getKongge(mealNameWidth + numberWidth, mealName,fontSizeTag) + getKongge2(numberWidth, "" + eatMealInfoList.getFoodNumber() + eatMealInfoList.getFoodUnit(), fontSizeTag, false) + (jiage == null ? " ** " : "￥" + jiage) + "\n" );
					}else if(showDanjia && !showJiage){
						// 如果小记不显示 单价显示的话
						printCmd.addText(getKongge(mealNameWidth + numberWidth, mealName,fontSizeTag) + getKongge2(numberWidth, "" + eatMealInfoList.getFoodNumber() + eatMealInfoList.getFoodUnit(), fontSizeTag, false) + getKongge2(numberWidth, danjia == null ? " ** " : "￥" + danjia, fontSizeTag, false) + "\n" );
					}else{
						// 单价和小记都不显示的话
						printCmd.addText(getKongge(mealNameWidth + numberWidth + numberWidth, mealName,fontSizeTag) + getKongge2(numberWidth, "" + eatMealInfoList.getFoodNumber() + eatMealInfoList.getFoodUnit(), fontSizeTag, false) + "\n");
					}


					// 后厨打印套餐详情
					List<ChefAllBean.EatMealInfoList.MealDetailList> mealDetail = eatMealInfoList.getMealDetailList();
					if (mealDetail != null) {
						int mealDetailSize = mealDetail.size();
						for (int j = 0; j < mealDetailSize; j++) {
							ChefAllBean.EatMealInfoList.MealDetailList detailList = mealDetail.get(j);

							printCmd.addText("-[含]" + detailList.getFoodName() + "*" + detailList.getFoodNumber() + "\n");
						}
					}

					String chongfu = eatMealInfoList.getFoodRemark();

					if(chongfu != null && !"".equals(chongfu)){
						printCmd.addText("-[注]" + chongfu + "\n");
					}
				}
			}


			if (foodList != null && foodList.size() > 0) {
				int size = foodList.size();
				for (int i = 0; i < size; i++) {
					ChefAllBean.FoodInfoList foodInfoList = foodList.get(i);

					String jiage = foodInfoList.getFoodPrice();

					// Weighed dishes print weight, unit, "x" and count. Others print count
					// followed by unit.
					String num = ((foodInfoList.getFoodWeight()!=null) ? foodInfoList.getFoodWeight() + foodInfoList.getFoodUnit() + "x" + foodInfoList.getFoodNumber() : foodInfoList.getFoodNumber() + foodInfoList.getFoodUnit());

					String danjia = foodInfoList.getUnitPrice();

					// 如果单价和小计都要显示
					if(showDanjia && showJiage){
						printCmd.addText(getKongge(mealNameWidth, "" + foodInfoList.getFoodName(),fontSizeTag) + getKongge2(numberWidth-1, "" + num, fontSizeTag, false) + getKongge2(numberWidth+2, danjia == null ? " ** " : "￥" + danjia, fontSizeTag, false) + (jiage == null ? " ** " : "￥" + jiage ) + "\n" );
					}else if((!showDanjia) && showJiage){
						// 如果单价不显示 小记显示的话
						printCmd.addText(getKongge(mealNameWidth + numberWidth, "" + foodInfoList.getFoodName(),fontSizeTag) + getKongge2(numberWidth, "" + num, fontSizeTag, false) + (jiage == null ? " ** " : "￥" + jiage) + "\n" );
					}else if(showDanjia && !showJiage){
						// 如果小记不显示 单价显示的话
						printCmd.addText(getKongge(mealNameWidth + numberWidth, "" + foodInfoList.getFoodName(),fontSizeTag) + getKongge2(numberWidth, "" + num, fontSizeTag, false) + (danjia == null ? " ** " : "￥" + danjia) + "\n" );
					}else{
						// 单价和小记都不显示的话
						printCmd.addText(getKongge(mealNameWidth + numberWidth + numberWidth, "" + foodInfoList.getFoodName(),fontSizeTag) + num + "\n" );
					}
					List<ChefAllBean.FoodInfoList.EatFoodPracticeInfo> practList = foodInfoList.getEatFoodPracticeInfo();

					if(practList != null && practList.size() > 0){
						String practices = "";
						int s = practList.size();
						for (int j = 0; j < s; j++) {
							// Each practice is joined with "|", and the leading bar is removed
							// below.
							practices += "|" + practList.get(j).getPracticeName() + "￥" + practList.get(j).getAddMoneys();
						}
						if(practices.length() > 0){
							practices = practices.substring(1);
						}
						printCmd.addText("-[做]" + practices + "\n");
					}

					// 加料
					List<ChefAllBean.FoodInfoList.AddInfoList> addList = foodInfoList.getAddInfoList();
					if (addList != null) {
						int addSize = addList.size();
						for (int j = 0; j < addSize; j++) {
							ChefAllBean.FoodInfoList.AddInfoList add = addList.get(j);
							printCmd.addText("-[加]" + add.getAddName() + "￥" + add.getAddMoneys() + "*" + add.getAddNumber() + "\n");
						}
					}

					String chongfu = foodInfoList.getFoodRemark();

					if(chongfu != null && !"".equals(chongfu)){
						printCmd.addText("-[注]" + chongfu + "\n");
					}

				}
			}
		}
		// 打印分割线
		setFontSize(printCmd, 1, 1);// 恢复正常字体大小
		printCmd.addText(table + "\n");
		// The total is printed only when prices are shown. The portion count is appended only when
		// it is non-null.
		if (costInfo != null && showJiage) {// 避免空指针
			// 将总金额追加到打印的内容当中
			printCmd.addText("菜品总额：￥" + costInfo.getTotalExpenditure() + ((costInfo.getFoodTotalNum()!=null)?"（共" + costInfo.getFoodTotalNum() + "份）":"") + "\n");
		}
		// 将备注信息追加到打印的内容当中
		if ((!(orderRemark == null)) && !"".equals(orderRemark)) {
			printCmd.addText("整单备注：" + orderRemark + "\n");
		}
		addEscFooder(printCmd);
		// 加入总单
		datas.add(printCmd);
		return datas;
	}

}
