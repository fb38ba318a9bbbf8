package com.gt.printer.service.printUtils;

import com.google.gson.Gson;
import com.gprinter.command.EscCommand;
import com.gprinter.command.LabelCommand;
import com.gt.printer.bean.ChefAllBean;
import com.gt.printer.utils.LogUtils;
import com.gt.printer.utils.Logger;
import java.util.ArrayList;
import java.util.List;

public class RepastPrintUtils {
	public static int LEFT = 15;

	/**
	 * Parses content into ChefAllBean and returns one label per portion. Each food repeats
	 * foodNumber times, then each set-meal item repeats its meal's foodNumber times. eatOrderInfo
	 * and eatCostInfo must be present, or this throws NullPointerException.
	 */
	public static List<LabelCommand> getAdhesiveReceipt(int copies, String content, int moreCount, int printerType) {
		Logger.log("","拼一次后厨不干胶");
		LogUtils.e("拼一次后厨不干胶");
		List<LabelCommand> commands = new ArrayList<>();
		ChefAllBean dinnerOrderPrintData = new Gson().fromJson(content, ChefAllBean.class);
		LogUtils.e("转换完成");

		List<ChefAllBean.FoodInfoList> foodInfoLists= dinnerOrderPrintData.getFoodInfoList();
		List<ChefAllBean.EatMealInfoList> eatMealInfoLists= dinnerOrderPrintData.getEatMealInfoLists();
		ChefAllBean.EatCostInfo  eatCostInfo=dinnerOrderPrintData.getEatCostInfo();
		ChefAllBean.EatOrderInfo	eatOrderInfo= dinnerOrderPrintData.getEatOrderInfo();
		List<ChefAllBean.EatOrderInfo.EatTableInfoList> eatTableInfoLists=eatOrderInfo.getEatTableInfoList();

		String sn = "";
		// 拼成桌号或自取号
		if(eatOrderInfo.getTakeFoodNumber()!=null){
			sn=sn+eatOrderInfo.getTakeFoodNumber();
			for(ChefAllBean.EatOrderInfo.EatTableInfoList table:eatTableInfoLists){
				sn= ","+table.getTableName();
			}
			if(sn.length()>0){
				sn = sn.substring(1);
			}
		}else{
			if(eatTableInfoLists!=null){
				for(ChefAllBean.EatOrderInfo.EatTableInfoList table:eatTableInfoLists){
					sn= sn+","+table.getTableName();
				}
			}

			// Drops the leading comma, so ",A1,A2" becomes "A1,A2". Null tables leave sn empty.
			if(sn.length()>0){
				sn = sn.substring(1);
			}
		}

		//列表个数
		int listSize = 0;

		// 菜品总数
		int foodCount = Integer.parseInt(eatCostInfo.getFoodTotalNum());

		// 输出套餐数量
		if(eatMealInfoLists!=null){
			listSize = eatMealInfoLists.size();
			int mealCount = listSize;
			for (int i = 0; i < mealCount; i++) {
				List<ChefAllBean.EatMealInfoList.MealDetailList>   mealNumber=eatMealInfoLists.get(i).getMealDetailList();
				if(mealNumber!=null){
					listSize+=mealNumber.size()*eatMealInfoLists.get(i).getFoodNumber();
				}
			}
		}


		// 流水号
		String sps = "";
		String sp = eatOrderInfo.getSerialNumber();
		sps = sp == null ? "" : sp;
		String iat = eatOrderInfo.getEatType();
		if (iat != null && iat.length() > 0) {
			// E.g. type "A", serial "12", tables "3" gives "A-12-3". Without a type it gives
			// "12-3", and without a serial it gives "A-3".
			sps = iat + ("".equals(sps) ? "" : "-" + sps);
		}

		if (sn.length() > 0) {
			sps = sps + "-" + sn;
		}

		// 时间
		String ot = "";
		try {
			// A null order time throws inside contains and is swallowed, so ot stays null.
			ot = eatOrderInfo.getOrderTime();
			if (ot.contains("-")) {
				// Drops everything up to the first '-', so "YYYY-MM-DD hh:mm" becomes "MM-DD
				// hh:mm".
				ot = ot.substring(ot.indexOf("-") + 1);
			}
		} catch (Exception e) {
		}

		//整单备注
		String wholeRemark = dinnerOrderPrintData.getOrderRemark();

		// 设置打印标签的值
		int count = 0;
		if(foodInfoLists!=null){
			listSize=foodInfoLists.size();
			for (int i = 0; i < listSize; i++) {
				String name = foodInfoLists.get(i).getFoodName();
				String addfood="";
				List<ChefAllBean.FoodInfoList.AddInfoList> addInfoLists=foodInfoLists.get(i).getAddInfoList();
				if(addInfoLists!=null){
					for(ChefAllBean.FoodInfoList.AddInfoList addInfoList:addInfoLists){
						// Each add-on is written as name + "x" + number and joined by commas.
						addfood= addfood+","+addInfoList.getAddName()+"x"+addInfoList.getAddNumber();
					}
					if(addfood.length()>0){
						addfood = addfood.substring(1);
					}
				}
				//单份备注
				String remark = foodInfoLists.get(i).getFoodRemark();
				remark = remark == null ? "" : remark;
				//整单备注
				wholeRemark = wholeRemark == null ? "" : wholeRemark;
				String concat = "";
				if (!"".equals(remark) && !"".equals(wholeRemark)) {
					concat = ",";
				}
				remark = remark + concat + wholeRemark;

				String price = foodInfoLists.get(i).getFoodPrice();
				price = price == null ? "" : "￥" + price;

				LogUtils.e("做法信息："+new Gson().toJson(foodInfoLists.get(i).getEatFoodPracticeInfo()));
				String zuofa="";
				if(foodInfoLists.get(i).getEatFoodPracticeInfo()!=null){
					for(ChefAllBean.FoodInfoList.EatFoodPracticeInfo info:foodInfoLists.get(i).getEatFoodPracticeInfo()){
						zuofa=zuofa+","+info.getPracticeName();
					}
					if(zuofa.length()>0){
						zuofa = zuofa.substring(1);
					}
				}
				LogUtils.e("zuofa="+zuofa);

				int num = foodInfoLists.get(i).getFoodNumber();

				// 多份
				for (int len = 0; len < num; len++) {
					// count keeps running from single foods into set-meal items, so labels read
					// 1/N to N/N across both loops. N is foodTotalNum as sent, not recounted here.
					count++;
					LabelCommand tsc;
					// Type 40 uses the 40x30 layout here; every other type goes to dealDatafor70
					// with printerType passed on.
					if(printerType==40){
						tsc = dealData(sps, count + "/" + foodCount, name, addfood+zuofa, remark,ot ,price,moreCount);
					}else {
						tsc = dealDatafor70(sps, count + "/" + foodCount, name, addfood+zuofa, remark, ot ,price,moreCount,printerType);
					}

					commands.add(tsc);
				}
			}
		}

		if(eatMealInfoLists!=null){
			listSize = eatMealInfoLists.size();
			for (int i = 0; i < listSize; i++) {
				ChefAllBean.EatMealInfoList eatMealInfoList = eatMealInfoLists.get(i);
				//单份备注
				String remark = eatMealInfoList.getFoodRemark();
				remark = remark == null ? "" : remark;
				//整单备注
				wholeRemark = wholeRemark == null ? "" : wholeRemark;
				String concat = "";
				if (!"".equals(remark) && !"".equals(wholeRemark)) {
					concat = ",";
				}
				remark = remark + concat + wholeRemark;
				List<ChefAllBean.EatMealInfoList.MealDetailList> mealDetailLists = eatMealInfoList.getMealDetailList();
				if(mealDetailLists!=null){
					int mealDetailListsSize = mealDetailLists.size();
					for (int check = 0; check < mealDetailListsSize; check++) {
						ChefAllBean.EatMealInfoList.MealDetailList mealDetailList = mealDetailLists.get(check);
						String name = mealDetailList.getFoodName();

						String price = mealDetailList.getFoodPrice();
						price = price == null ? "" : "￥" + price;

						int num = eatMealInfoList.getFoodNumber();
						// 多份
						for (int len = 0; len < num; len++) {
							count++;
							LabelCommand tsc;
							if(printerType==40){
								// Set-meal items carry no add-ons or practices and are prefixed
								// "[套餐]".
								tsc = dealData(sps, count + "/" + foodCount, "[套餐]"+name, "",  remark,ot , price,moreCount);
							}else {
								tsc = dealDatafor70(sps, count + "/" + foodCount, "[套餐]"+name, "", remark, ot, price,moreCount,printerType);
							}

							commands.add(tsc);
						}
					}
				}
			}

		}

		return commands;

	}


	/**
	 * Builds one 40x30 label. Rows sit at y=10 (serial and count), 35 (divider) and 60 (name),
	 * then start+85 (add-ons) and start+110 (remark). start collects the extra height of wrapped
	 * or double-height rows. moreCount of 2 or more doubles the text height, so a row takes 50
	 * instead of 25.
	 */
	public static LabelCommand dealData(String procseeid, String proport, String proname,String addFood, String remark,String time, String price,int moreCount) {
		LogUtils.e("单个不干胶");

		LabelCommand tsc = new LabelCommand();
		tsc.addSize(40, 30);// 设置标签尺寸，按照实际尺寸设置
		tsc.addGap(3); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
		tsc.addDirection(LabelCommand.DIRECTION.FORWARD, LabelCommand.MIRROR.NORMAL);
		// 设置打印方向
		tsc.addReference(0, 0);// 设置原点坐标
		tsc.addTear(EscCommand.ENABLE.ON);// ON、OFF

		// 清除打印缓冲区
		tsc.addCls();
		// 绘制简体中文
		tsc.addText(LEFT, 10, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
				LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, procseeid);
		int lent = 22 - getStringLength(proport);
		// Right-aligns the count, e.g. a length of 4 gives x = 30 + 18 * 12 = 246.
		tsc.addText(30 + lent * 12, 10, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
				LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, proport);
		tsc.addText(LEFT, 35, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
				LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "-------------------------");

		int i;
		// 名称之后各行的纵向偏移
		int start;
		boolean foodlength;
		boolean addFooodlenthlength;
		if (getStringLength(proname) > 24) {
			// Both halves split at i - 1, so the helper must return at least 1 or substring
			// throws.
			i = getSubStrLentByLen(proname, 24);
			if(moreCount < 2){
				tsc.addText(LEFT, 60, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
						LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
						proname.substring(0, i - 1));
				tsc.addText(LEFT, 85, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
						LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
						proname.substring(i - 1));
				// The second normal row sits at 85, so later rows shift by 25.
				start = 25;
			}else{
				tsc.addText(LEFT, 60, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
						LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
						proname.substring(0, i - 1));
				tsc.addText(LEFT, 110, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
						LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
						proname.substring(i - 1));
				// Two double rows at 60 and 110 end at 160, which is 85 + 75.
				start = 75;
			}
			foodlength = true;

		} else {

			if(moreCount < 2){
				tsc.addText(LEFT, 60, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
						LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
						proname);
				start = 0;

			}else{
				tsc.addText(LEFT, 60, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
						LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
						proname);
				// One double row at 60 ends at 110, which is 85 + 25.
				start = 25;
			}
			foodlength = false;
		}

		int adfoodiln = getStringLength(addFood);

		LogUtils.e("addfood="+addFood+"aa");
		if (adfoodiln > 24) {
			if(moreCount < 2){
				i = getSubStrLentByLen(addFood, 24);
				tsc.addText(LEFT, start + 85, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
						LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
						addFood.substring(0, i - 1));
				tsc.addText(LEFT, start + 110, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
						LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
						addFood.substring(i - 1));
				start += 25;
			}else{
				i = getSubStrLentByLen(addFood, 24);
				tsc.addText(LEFT, start + 85, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
						LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
						addFood.substring(0, i - 1));
				tsc.addText(LEFT, start + 135, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
						LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
						addFood.substring(i - 1));
				start += 75;
			}

			addFooodlenthlength = true;
		} else {
			if(moreCount < 2){
				tsc.addText(LEFT, start + 85, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
						LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
						addFood);
			}else{
				// At double height an empty add-on line is skipped and takes no space. At normal
				// height the 85 row is always drawn, even when empty.
				if(addFood.length() > 0){
					tsc.addText(LEFT, start+85, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
							LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
							addFood);
					start += 25;
				}
			}
			addFooodlenthlength = false;
		}

		// 备注
		boolean le = !(moreCount >= 2 && foodlength && addFooodlenthlength);
		if (moreCount >= 2 && foodlength && "".equals(addFood) && getStringLength(remark) > 19) {
			start -= 25;
		}
		int le2 = getStringLength(remark);
		LogUtils.e("备注时补差是："+start);
		int remarkLine;
		if (le2 > 19 && le) {
			i = getSubStrLentByLen(remark, 19);
			if (moreCount < 2) {
				tsc.addText(LEFT, start + 110, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
						LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
						"备注:" + remark.substring(0, i - 1));
				tsc.addText(LEFT, start + 135, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
						LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
						"     " + remark.substring(i - 1));
			}else{
				if("".equals(addFood)){
					start -=25;
					tsc.addText(LEFT, start + 110, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
							LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
							"备注:" + remark.substring(0, i - 1));
					start +=25;
					tsc.addText(LEFT, start + 135, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
							LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
							"     " + remark.substring( i - 1));
				}else{
					tsc.addText(LEFT, start + 110, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
							LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
							"备注:" + remark.substring(0, i - 1));
				}
			}
			start += 25;
			remarkLine = 2;
		} else {
			if (!"".equals(remark)) {
				if (moreCount < 2) {
					tsc.addText(LEFT, start + 110, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
							LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
							"备注:" + remark);
				} else {
					tsc.addText(LEFT, start + 110, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
							LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
							"备注:" + remark);
				}
				remarkLine = 1;
			} else {
				// With no remark, this -25 cancels the +25 below, so start is unchanged.
				start -= 25;
				remarkLine = 0;
			}
			start += 25;
		}

		if (moreCount >= 2 && foodlength && addFooodlenthlength && "".equals(remark)) {
			start -= 50;
		}

		if (moreCount >= 2 && foodlength && !addFooodlenthlength && remarkLine<2) {
			start -= 25;
		}

		LogUtils.e("时间时补差是："+start);
		// Time and price share the fixed row y=210, so they are drawn only while the accumulated
		// offset is at most 75. A label with more wrapped or double-height rows leaves that row
		// off rather than overlapping it.
		if (start <= 75) {
			tsc.addText(LEFT, 210, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
					LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, time);
			lent = 22 - getStringLength(price);
			tsc.addText(30 + lent * 12, 210, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
					LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, price);
		}
		tsc.addDensity(LabelCommand.DENSITY.DNESITY10);
		// 打印标签
		tsc.addPrint(1, 1);
		tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
		return tsc;

	}
}
