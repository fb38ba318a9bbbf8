package com.gt.printer.service.printUtils;

import com.google.gson.Gson;
import com.gprinter.command.EscCommand;
import com.gt.printer.bean.ChefAllBean;
import com.gt.printer.utils.LogUtils;
import com.gt.printer.utils.Logger;
import com.orhanobut.hawk.Hawk;
import java.util.List;

public class RepastPrintUtils
{

    static int hangju=10;
    static int cutPaper;
    public static int LEFT=15;

    /**
     * Added to the dish-name column in mode 3.
     */
    static int length1Com=1;

    /**
     * Taken from the other columns in mode 3.
     */
    static int length2Com=2;

    String[] itemActivityAry = new String[]{"", "[赠]", "[退]","[赠]"};//商品活动 1商品赠送 2商品退货

    /**
     * Builds the ESC/POS commands for a consumption receipt from the JSON in s. i selects the
     * layout width, mode selects the item font (2 is double height, 3 is double width and height),
     * and showPrice adds a unit-price column. Order, cost and payment info are used without null
     * checks, so the JSON must contain them.
     */
    public static EscCommand consume(int i, String s, int mode, boolean showPrice)
    {
        Logger.log("","拼一个消费清单");
        LogUtils.e("拼一个消费清单");
        int colum1 = 14;
        int colum2 = 5;

        ChefAllBean consumeBillBean = new Gson().fromJson(s, ChefAllBean.class);
        ChefAllBean.EatCostInfo costInfo = consumeBillBean.getEatCostInfo();
        ChefAllBean.EatOrderInfo eatOrderInfo = consumeBillBean.getEatOrderInfo();
        List<ChefAllBean.FoodInfoList> foodInfoLists = consumeBillBean.getFoodInfoList();
        ChefAllBean.EatPaymentInfo eatPaymentInfo = consumeBillBean.getEatPaymentInfo();
        List<ChefAllBean.EatMealInfoList> eatMealInfoLists = consumeBillBean.getEatMealInfoLists();

        // colum1 is the dish-name width and colum2 the width of the other columns. For i==1, only
        // mode 3 changes the defaults (to 4/4). Otherwise i==1 keeps 14/5, i==2 uses 6/5 in mode 3
        // and 28/6 otherwise, and any other i uses 7/5 in mode 3 and 14/6 otherwise.
        if(i==1)
        {
            //大号58打印机只能用小字体mode=2
            if(mode==3)
            {
                colum1=4;
                colum2=4;
            }
        }else if(i==2)
        {
            if(mode==3)
            {
                colum1=6;
            }else
            {
                colum1=28;
                colum2=6;
            }
        }else
        {
            if(mode==3)
            {
                colum1=7;
            }else
            {
                colum1=14;
                colum2=6;
            }
        }

        String s1 =getLine(i);
        EscCommand esc = new EscCommand();
        // Top
        esc.addInitializePrinter();
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        setFontSize(esc, 2, 2);
        // The shop name comes from Hawk storage and prints as an empty line if it was never saved.
        esc.addText(""+ Hawk.get("shopName", "")+"\n");
        setFontSize(esc, 1, 1);
        esc.addText("["+consumeBillBean.getReceiptsType()+"]\n");
        esc.addText(s1+"\n");
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);

        List<ChefAllBean.EatOrderInfo.EatTableInfoList> eatTableInfoList = eatOrderInfo.getEatTableInfoList();
        String TableToString = null;
        String areas = ""; //区域

        if (null != eatTableInfoList)
        {
            // With several tables, only the first name and the count are shown. For example,
            // "T1等3张餐台".
            if (eatTableInfoList.size() > 1)
            {
                String name = eatTableInfoList.get(0).getTableName();
                TableToString = name + "等" + eatTableInfoList.size() + "张餐台";
            } else if (eatTableInfoList.size() == 1)
            {
                TableToString = eatTableInfoList.get(0).getTableName();
            } else
            {
                TableToString = "";
            }

            // flagArea records each area as ",name," so that a repeated area is added only once.
            // Areas A, A, B give "A|B". A null area is recorded in flagArea but never added to
            // areas.
            int areasSize = eatOrderInfo.getEatTableInfoList().size();
            String flagArea = "";
            for (int j = 0; j < areasSize; j++)
            {
                String area = eatOrderInfo.getEatTableInfoList().get(j).getAreaName();
                if (null != area)
                {
                    if (flagArea.indexOf("," + area + ",") < 0)
                        areas += "|" + area;
                }
                flagArea += "," + area + ",";
            }
            if (areas.length() > 0)
            {
                areas = areas.substring(1);
            }
        }
        else
        {
            TableToString = "";
        }
        int people = eatOrderInfo.getDinersNumber();
        String areasNumString = "";
        // There are four outcomes. With both table and people, one combined line is printed. With
        // neither, the line is skipped because areasNumString is null. Otherwise only people or
        // only the table is printed. A table with 0 diners prints just the table.
        if (!"".equals(TableToString) && people != 0){
            if (areas.length()>0){
                areasNumString = "区域/餐台/人数："+areas+"/"+TableToString+"/"+people+"人";
            }else{
                areasNumString = "餐台/人数："+TableToString+"/"+people+"人";
            }
        }else if ("".equals(TableToString) && people ==0){
            areasNumString = null;
        }else if ("".equals(TableToString)){
            areasNumString = "人数："+people+"人";
        }else{
            areasNumString = "餐台："+TableToString;
        }
        if (null != areasNumString)esc.addText(""+areasNumString+"\n");

        esc.addText("来源/类型："+ eatOrderInfo.getOrderSource()+","+eatOrderInfo.getEatType()+"\n");
        // An order type of 1 labels the number as a queue number. Any other type labels it as a
        // serial number.
        if (1 == eatOrderInfo.getOrderType())
            esc.addText("排号："+ eatOrderInfo.getSerialNumber()+"\n");
        else
            esc.addText("流水号："+ eatOrderInfo.getSerialNumber()+"\n");

        esc.addText("订单号："+ eatOrderInfo.getOrderNumber()+"\n");
        esc.addText("下单时间："+ eatOrderInfo.getOrderTime()+"\n");
        esc.addText("结账时间："+ eatOrderInfo.getSettleAccountsTime()+"\n");
        String operator = eatOrderInfo.getOperator();
        if (null != operator&&!"".equals(operator))
            esc.addText("服务员："+ operator+"\n");
        esc.addText(s1+"\n");

        if(mode==2)setFontSize(esc, 1, 2);
        else if(mode==3)setFontSize(esc, 2, 2);

        // The item header and its closing separator are printed only when there is at least one
        // combo or dish. Combos are listed before regular dishes.
        if((null != foodInfoLists && foodInfoLists.size() > 0) || (null != eatMealInfoLists && eatMealInfoLists.size() > 0))
        {
            //TODO 菜名要大字
            String detailtitle = "";
            if (showPrice)
            {
                detailtitle = getKongge(colum1, "菜品", mode) + getKongge(colum2, "数量", mode) + getKongge(colum2, "单价", mode) + "小计" + "\n";
            } else
            {
                detailtitle = getKongge(colum1 + colum2, "菜品", mode) + getKongge(colum2, "数量", mode) + "小计" + "\n";
            }
            esc.addText(detailtitle);

            // After the header is printed, mode 3 widens the name column by length1Com and narrows
            // the other columns by length2Com, so header and rows use different widths. For
            // example, with i=3 and mode 3 the header uses 7/5 and the rows use 8/3.
            if(mode==3)
            {
                colum1+=length1Com;
                colum2-=length2Com;
            }

            if(null != eatMealInfoLists && eatMealInfoLists.size() > 0)
            {
                int mealSize = eatMealInfoLists.size();
                for(int j = 0; j < mealSize; j++)
                {
                    //套餐信息
                    ChefAllBean.EatMealInfoList eatMealInfo = eatMealInfoLists.get(j);
                    String mealName = "[套餐]"+eatMealInfo.getFoodName();
                    String mealUnitPrice = eatMealInfo.getUnitPrice();
                    String mealPrice = eatMealInfo.getFoodPrice();
                    if (showPrice)
                    {
                        // A missing unit price or total is printed as " ** " so that the columns
                        // still line up. Quantity uses colum2-1 and unit price uses colum2+2.
                        String str = getKongge(colum1, "" + mealName, mode) + getKongge2(colum2-1, eatMealInfo.getFoodNumber()+eatMealInfo.getFoodUnit(), mode,false)  + getKongge2(colum2+2, (mealUnitPrice == null ? " ** " : "￥" +  mealUnitPrice),mode,false) +  (mealPrice == null ? " ** " : "￥" +  mealPrice) + "\n";
                        esc.addText(str);
                    } else
                    {
                        String str = getKongge(colum1+colum2, "" + mealName, mode)  + getKongge(colum2, eatMealInfo.getFoodNumber()+eatMealInfo.getFoodUnit(), mode)  +  (mealPrice == null ? " ** " : "￥" +  mealPrice) + "\n";
                        esc.addText(str);
                    }
                    //含的菜
                    List<ChefAllBean.EatMealInfoList.MealDetailList> mealDetailList = eatMealInfo.getMealDetailList();
                    if(null != mealDetailList)
                    {
                        int mlsize = mealDetailList.size();
                        for(int k = 0; k < mlsize; k++)
                        {
                            ChefAllBean.EatMealInfoList.MealDetailList baoFoodInfo = mealDetailList.get(k);
                            // Each dish inside a combo gets its own line as name*count.
                            esc.addText("-"+"[含]" +baoFoodInfo.getFoodName()+ "*" + baoFoodInfo.getFoodNumber() + "\n");
                        }
                    }
                    //套餐的备注
                    String remark = eatMealInfo.getFoodRemark();
                    if (null != remark&&!"".equals(remark))
                        esc.addText("-[注]"+remark+"\n");
                }
            }
            //非套餐
            if(null != foodInfoLists && foodInfoLists.size() > 0)
            {
                int tableInfoSize = foodInfoLists.size();
                for(int j = 0; j < tableInfoSize; j++)
                {
                    //菜名
                    ChefAllBean.FoodInfoList foodInfo = foodInfoLists.get(j);
                    String unitPrice = foodInfo.getUnitPrice();
                    String foodPrice = foodInfo.getFoodPrice();
                    String weightOrCategory = null;
                    // Weighed dishes print weight, unit and count. Weight 0.5, unit 斤 and number 2
                    // give "0.5斤x2". Other dishes print number then unit.
                    if (null != foodInfo.getFoodWeight())
                        weightOrCategory = foodInfo.getFoodWeight()+foodInfo.getFoodUnit()+"x"+foodInfo.getFoodNumber();
                    else
                        weightOrCategory = foodInfo.getFoodNumber()+foodInfo.getFoodUnit();

                    String foodName = "" + foodInfo.getFoodName();
                    if (showPrice)
                    {
                        esc.addText(getKongge(colum1, foodName, mode) + getKongge2(colum2-1,"" + weightOrCategory, mode,false)+ getKongge2(colum2+2, unitPrice == null ? " ** " : "￥" + unitPrice,mode,false) + (foodPrice == null ? " ** " : "￥" + foodPrice) + "\n");
                    } else
                    {
                        esc.addText(getKongge(colum1 + colum2, foodName, mode) + getKongge(colum2, "" + weightOrCategory,mode) +  (foodPrice == null ? " ** " : "￥" + foodPrice) + "\n");
                    }
                    //做法
                    List<ChefAllBean.FoodInfoList.EatFoodPracticeInfo> practices = foodInfo.getEatFoodPracticeInfo();
                    if (null != practices && practices.size() > 0)
                    {
                        String practiceStr = "";
                        int pSize = practices.size();
                        for (int k = 0; k < pSize; k++)
                        {
                            // Practices are joined with "|". The leading "|" added by the loop is
                            // removed afterwards.
                            practiceStr += "|" + practices.get(k).getPracticeName()+ "￥" + practices.get(k).getAddMoneys();
                        }
                        //去掉开头的|
                        if (practiceStr.length() > 0)
                            practiceStr = practiceStr.substring(1);
                        esc.addText("-"+"[做]" + practiceStr+"\n");
                    }
                    //加料
                    List<ChefAllBean.FoodInfoList.AddInfoList> adds = foodInfo.getAddInfoList();
                    if (null != adds)
                    {
                        int adSize = adds.size();
                        for (int k = 0; k < adSize; k++)
                        {
                            ChefAllBean.FoodInfoList.AddInfoList add = adds.get(k);
                            esc.addText("-"+"[加]" + add.getAddName() + "￥" + add.getAddMoneys()+"*"+add.getAddNumber()+"\n");
                        }
                    }
                    //备注
                    String remark = foodInfo.getFoodRemark();
                    if (null != remark&&!"".equals(remark))
                        esc.addText("-"+"[注]" + remark + "\n");
                }
            }
            setFontSize(esc, 1, 1);
            esc.addText(s1+"\n");
        }

        String totalNum = "";
        if (costInfo.getFoodTotalNum() != null)
        {
            totalNum = "（共" + costInfo.getFoodTotalNum() + "份）";
        }
        esc.addText("菜品小计：");
        setFontSize(esc, 1, 2);
        esc.addText("￥" + costInfo.getTotalExpenditure());
        setFontSize(esc, 1, 1);
        esc.addText(totalNum+"\n");


        String caicha = costInfo.getSeatFee();
        if (null != caicha)
            esc.addText("茶位费："+"￥"+caicha+"\n");
        String othersFee = costInfo.getExtraFee();	//其它费用
        if(othersFee!=null)
            esc.addText("附加费："+"￥"+othersFee+"\n");
        if(costInfo!=null&&costInfo.getShouldPayMoney() != null)   //应收
            esc.addText("应付金额："+"￥"+costInfo.getShouldPayMoney()+"\n");

        // discountFlag makes sure the separator above the discount block is printed once, before
        // the first discount line, and not at all when there are no discounts.
        int discountFlag=0;
        String disCard = eatPaymentInfo.getSalaCard();
        if (null != disCard)
        {
            esc.addText(s1+"\n");
            discountFlag=1;
            esc.addText("折扣卡："+"-"+"￥"+disCard+"\n");
        }
        String coupon = eatPaymentInfo.getDiscountCoupon();
        if (null != coupon)
        {
            if(discountFlag==0)esc.addText(s1+"\n");
            discountFlag+=1;
            esc.addText("优惠券："+"-"+"￥"+coupon+"\n");
        }
        String yhPrice = eatPaymentInfo.getActivity();
        if (null != yhPrice)
        {
            if(discountFlag==0)esc.addText(s1+"\n");
            discountFlag+=1;
            esc.addText("活动优惠："+"-"+"￥"+yhPrice+"\n");
        }
        String fansGlod = eatPaymentInfo.getFansGold();
        if (null != fansGlod)
        {
            if(discountFlag==0)esc.addText(s1+"\n");
            discountFlag+=1;
            esc.addText("粉币："+"-"+"￥"+fansGlod+"\n");
        }
        String jifen = eatPaymentInfo.getIntegral();
        if (null != jifen)
        {
            if(discountFlag==0)esc.addText(s1+"\n");
            discountFlag+=1;
            esc.addText("积分："+"-"+"￥"+jifen+"\n");
        }
        String gaijia = eatPaymentInfo.getModifyPrice();
        if (null != gaijia)
        {
            if(discountFlag==0)esc.addText(s1+"\n");
            discountFlag+=1;
            String mzhekou = eatPaymentInfo.getModifyDiscount();
            esc.addText("改价："+(mzhekou !=null ? gaijia+"("+mzhekou+")"  : gaijia)+"\n");
        }
        String zero = eatPaymentInfo.getChangeZero();
        if (null != zero)
        {
            if(discountFlag==0)esc.addText(s1+"\n");
            // Rounding-off does not raise discountFlag, but it is the last discount line, so the
            // shared separator logic still holds.
            esc.addText("抹零："+zero+"\n");
        }
        esc.addText(s1+"\n");
        esc.addText("实收金额：");
        setFontSize(esc, 1, 2);
        esc.addText("￥"+eatPaymentInfo.getPayMoney()+"\n");
        setFontSize(esc, 1, 1);
        esc.addText("支付方式："+ eatPaymentInfo.getPayType()+"\n");
        String jinE = eatPaymentInfo.getCash();
        if (null != jinE)
            esc.addText("收取现金："+"￥"+jinE+"\n");
        String zero2 = eatPaymentInfo.getChange();
        if (null != zero2)
            esc.addText("找零："+"￥"+zero2+"\n");
        String shouyin = eatPaymentInfo.getCashier();
        if (null != shouyin&&!"".equals(shouyin))
            esc.addText("收银员："+ shouyin+"\n");
        String zhekou2 = eatPaymentInfo.getOrderDiscount();
        if (null != zhekou2)
            esc.addText("照单折扣率："+ zhekou2+"\n");
        String other = consumeBillBean.getOrderRemark();
        if (null != other&&!"".equals(other))
            esc.addText("整单备注："+other+"\n");
        esc.addText(s1+"\n");

        ChefAllBean.EatVipConsumeInfo memberInfo = consumeBillBean.getEatVipConsumeInfo();
        if(memberInfo != null)
        {
            // The member block is 32 columns wide for i==1 and 48 otherwise. The right-hand text
            // is padded into the remaining width only when it is shorter than that width.
            // Otherwise it is appended directly after the left-hand text.
            int len = 32;
            if (i == 1){
                len = 32;
            }else{
                len = 48;
            }
            String phone = memberInfo.getVipPhone();
            // A null phone prints as an empty member field rather than "null".
            String memInformation = "会员:"+(phone==null ? "" : phone);
            String mjie = "折扣:"+memberInfo.getDiscount();
            int lenmj = getStringLength(mjie);
            int lenHY = len - getStringLength(memInformation);
            memInformation += lenmj<lenHY? getKongge(lenHY,mjie,mode,false) : mjie;
            memInformation+="\n";

            String memmoney = "储值卡余额:"+"￥"+memberInfo.getCardBalance();
            String memjf = "剩余积分:"+memberInfo.getRemainingPoints();
            int lenmjf = getStringLength(memjf);
            int lenmoney = len - getStringLength(memmoney);
            memmoney += lenmjf<lenmoney? getKongge(lenmoney,memjf,mode,false) : memjf;
            memmoney+="\n";

            esc.addText(memInformation);
            esc.addText(memmoney);
            esc.addText(s1+"\n");
        }

        ChefAllBean.ReturnFoodInfo returnMoneyInfo = consumeBillBean.getReturnFoodInfo();
        if (null != returnMoneyInfo)
        {
            esc.addText("退款时间："+ returnMoneyInfo.getReturnTime()+"\n");
            esc.addText("退款金额："+ returnMoneyInfo.getReturnPrice()+"\n");
            esc.addText("退款方式："+ returnMoneyInfo.getReturnType()+"\n");
            if (null != eatOrderInfo.getOperator())
                esc.addText("操作员："+ eatOrderInfo.getOperator()+"\n");
            String tuiDremark = returnMoneyInfo.getNotes();
            if (null != tuiDremark&&!"".equals(tuiDremark))
                esc.addText("退款备注："+tuiDremark+"\n");
            esc.addText(s1+"\n");
        }

        String qrcodeUrl = consumeBillBean.getPayQrCodeUrl();
        // The QR code is printed only when a payment URL is present. The justification is switched
        // back to left afterwards so that later lines are not centered.
        if (null != qrcodeUrl)
        {
            esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
            esc.addSelectErrorCorrectionLevelForQRCode((byte) 0x45);
            esc.addSelectSizeOfModuleForQRCode((byte) 6);
            esc.addStoreQRCodeData("" + qrcodeUrl);
            esc.addPrintQRCode();
            esc.addText("请使用微信扫码完成支付\n");
            esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
            esc.addText(s1+"\n");
        }

        esc.addText("订餐热线：" + consumeBillBean.getTel() + "\n");
        esc.addText("店铺地址：" + consumeBillBean.getAddress() + "\n");
        esc.addText(" \n");
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        String buttom = consumeBillBean.getBottomMsg();
        // The default closing message is used when no bottom message is supplied.
        String endTip = buttom!=null ? buttom : "多谢惠顾欢迎下次光临";
        esc.addText(endTip+"\n");

        // The footer is appended last, so the commands for every section above come before it.
        addEscFooder(esc);
        return esc;
    }
}
