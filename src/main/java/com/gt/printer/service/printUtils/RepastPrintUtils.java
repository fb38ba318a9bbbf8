package com.gt.printer.service.printUtils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.Log;
import com.google.gson.Gson;
import com.gprinter.command.EscCommand.HEIGHT_ZOOM;
import com.gprinter.command.EscCommand.WIDTH_ZOOM;
import com.gprinter.command.EscCommand;
import com.gprinter.command.LabelCommand;
import com.gt.printer.bean.ChefAllBean;
import com.gt.printer.bean.DailyTableBean;
import com.gt.printer.bean.FoodShopBean;
import com.gt.printer.bean.HandOrverTableBean;
import com.gt.printer.bean.OutOfStockBean;
import com.gt.printer.utils.LogUtils;
import com.gt.printer.utils.Logger;
import com.gt.printer.utils.TimeUtils;
import com.orhanobut.hawk.Hawk;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class RepastPrintUtils
{

    /**
     * Line spacing value passed as a byte to addSetLineSpacing; only the takeaway receipt sets
     * line spacing from it, the other builders leave spacing alone.
     */
    static int hangju=10;
    /**
     * Feed amount passed, cast to a byte, to every addCutAndFeedPaper call, both in addEscFooder
     * and between the stacked set-meal slips that chefOneMeal writes into one command.
     */
    static int cutPaper;
    /**
     * Left x coordinate, in label dots, used by dealData and dealDatafor70 for every left-aligned
     * text item: shop or serial text, separator, name, add-ons, remark and time.
     */
    public static int LEFT=15;

    /**
     * Columns added to the dish-name width once the double-width font (size tag 3) is active. The
     * builders apply it only after printing the column header, so the header keeps the original
     * widths while rows gain room for names.
     */
    static int length1Com=1;

    /**
     * Columns taken from each numeric column at the same moment the name column grows. With the
     * settlement receipt's paper type 1 at size 3, widths 4 and 4 become 5 and 2 for the dish
     * rows.
     */
    static int length2Com=2;

    String[] itemActivityAry = new String[]{"", "[赠]", "[退]","[赠]"};//商品活动 1商品赠送 2商品退货

    /**
     * Builds the settlement receipt. i is the paper type (widths and separator), mode the font
     * size tag for the dish list, and showPrice adds a unit-price column. The order, cost and
     * payment sections of the JSON are read without null checks, while the dish lists, member,
     * refund and QR code sections are optional and print only when present.
     */
    public static EscCommand consume(int i, String s, int mode, boolean showPrice)
    {
        Logger.log("","拼一个消费清单");
        LogUtils.e("拼一个消费清单");
        // Default widths: 14 columns for the dish name and 5 for each numeric column; paper type 1
        // keeps these unless the large font is chosen.
        int colum1 = 14;
        int colum2 = 5;

        ChefAllBean consumeBillBean = new Gson().fromJson(s, ChefAllBean.class);
        ChefAllBean.EatCostInfo costInfo = consumeBillBean.getEatCostInfo();
        ChefAllBean.EatOrderInfo eatOrderInfo = consumeBillBean.getEatOrderInfo();
        List<ChefAllBean.FoodInfoList> foodInfoLists = consumeBillBean.getFoodInfoList();
        ChefAllBean.EatPaymentInfo eatPaymentInfo = consumeBillBean.getEatPaymentInfo();
        List<ChefAllBean.EatMealInfoList> eatMealInfoLists = consumeBillBean.getEatMealInfoLists();

        // Width table: paper type 1 at size 3 gives 4/4; paper type 2 gives 6/5 at size 3 and 28/6
        // otherwise; any other type gives 7/5 at size 3 and 14/6 otherwise. The small size-3
        // numbers reflect that double-width characters use two printed columns each.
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

        // Separator matched to the paper: 32 dashes for type 1, 40 for type 3 and 48 for any other
        // type, reused for every dividing line below.
        String s1 =getLine(i);
        EscCommand esc = new EscCommand();
        // Top
        esc.addInitializePrinter();
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        setFontSize(esc, 2, 2);
        // The shop name comes from Hawk storage under "shopName", not from the JSON, and prints at
        // double width and height; an absent key prints an empty line. The receipt type then
        // prints in brackets at normal size.
        esc.addText(""+ Hawk.get("shopName", "")+"\n");
        setFontSize(esc, 1, 1);
        esc.addText("["+consumeBillBean.getReceiptsType()+"]\n");
        esc.addText(s1+"\n");
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);

        // Table text: several tables read as the first table's name followed by the table count, a
        // single table as its own name, and an empty or absent list as no table at all.
        List<ChefAllBean.EatOrderInfo.EatTableInfoList> eatTableInfoList = eatOrderInfo.getEatTableInfoList();
        String TableToString = null;
        String areas = ""; //区域

        if (null != eatTableInfoList)
        {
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

            // Areas are deduplicated by keeping every seen name wrapped in commas in flagArea, so
            // a lookup of ",A," cannot match inside ",AB,". Tables in areas A, B and A give "A|B"
            // once the leading bar is dropped; a null area adds nothing to the output.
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
        // The header line has four forms: tables and diners (with the areas in front when any were
        // found), diners only, table only, or no line when there is neither a table nor a diner
        // count. A diner count of zero counts as absent.
        int people = eatOrderInfo.getDinersNumber();
        String areasNumString = "";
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
        // Order type 1 labels the serial as a queue number, any other order type as a running
        // serial number.
        if (1 == eatOrderInfo.getOrderType())
            esc.addText("排号："+ eatOrderInfo.getSerialNumber()+"\n");
        else
            esc.addText("流水号："+ eatOrderInfo.getSerialNumber()+"\n");

        esc.addText("订单号："+ eatOrderInfo.getOrderNumber()+"\n");
        esc.addText("下单时间："+ eatOrderInfo.getOrderTime()+"\n");
        esc.addText("结账时间："+ eatOrderInfo.getSettleAccountsTime()+"\n");
        String operator = eatOrderInfo.getOperator();
        // The waiter line is skipped for a null or empty operator.
        if (null != operator&&!"".equals(operator))
            esc.addText("服务员："+ operator+"\n");
        esc.addText(s1+"\n");

        // The dish section prints at the chosen size: 2 doubles the height only, 3 doubles width
        // and height, and any other value keeps the normal size set earlier.
        if(mode==2)setFontSize(esc, 1, 2);
        else if(mode==3)setFontSize(esc, 2, 2);

        // The column header and dish rows appear only when there is at least one single dish or
        // set meal; otherwise the receipt goes straight to the totals without the extra separator.
        if((null != foodInfoLists && foodInfoLists.size() > 0) || (null != eatMealInfoLists && eatMealInfoLists.size() > 0))
        {
            //TODO 菜名要大字
            String detailtitle = "";
            if (showPrice)
            {
                // Header columns follow the row layout: with prices, dish name, quantity and unit
                // price are padded to their widths and the subtotal heading ends the line; without
                // prices the name column absorbs one numeric width and the unit-price heading is
                // left out.
                detailtitle = getKongge(colum1, "菜品", mode) + getKongge(colum2, "数量", mode) + getKongge(colum2, "单价", mode) + "小计" + "\n";
            } else
            {
                detailtitle = getKongge(colum1 + colum2, "菜品", mode) + getKongge(colum2, "数量", mode) + "小计" + "\n";
            }
            esc.addText(detailtitle);

            // After the header, size 3 widens the name column and narrows the numeric column by
            // the class constants, so rows get more room for double-width names at the cost of
            // exact alignment with the header.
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
                        // Row with prices: name padded to colum1, quantity padded to colum2-1 and
                        // unit price to colum2+2 without an extra space when already full, then
                        // the subtotal unpadded; a null price prints as " ** ". With 14 and 6 the
                        // row reserves 14, 5 and 8 columns before the subtotal. A name wider than
                        // colum1 is followed by a line break and colum1 spaces, so the quantity
                        // moves to the next line.
                        String str = getKongge(colum1, "" + mealName, mode) + getKongge2(colum2-1, eatMealInfo.getFoodNumber()+eatMealInfo.getFoodUnit(), mode,false)  + getKongge2(colum2+2, (mealUnitPrice == null ? " ** " : "￥" +  mealUnitPrice),mode,false) +  (mealPrice == null ? " ** " : "￥" +  mealPrice) + "\n";
                        esc.addText(str);
                    } else
                    {
                        String str = getKongge(colum1+colum2, "" + mealName, mode)  + getKongge(colum2, eatMealInfo.getFoodNumber()+eatMealInfo.getFoodUnit(), mode)  +  (mealPrice == null ? " ** " : "￥" +  mealPrice) + "\n";
                        esc.addText(str);
                    }
                    //含的菜
                    List<ChefAllBean.EatMealInfoList.MealDetailList> mealDetailList = eatMealInfo.getMealDetailList();
                    // Each dish inside a set meal prints on its own indented line as name*count,
                    // in list order.
                    if(null != mealDetailList)
                    {
                        int mlsize = mealDetailList.size();
                        for(int k = 0; k < mlsize; k++)
                        {
                            ChefAllBean.EatMealInfoList.MealDetailList baoFoodInfo = mealDetailList.get(k);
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
                    // Weighed dishes show weight, unit, an x and the count; other dishes show the
                    // count followed by the unit. A weight of 0.5 with count 2 reads as 0.5, the
                    // unit, then x2.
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
                    // Practices are joined into one line, each with its surcharge after the
                    // currency sign; every entry is prefixed with a bar and the first bar is cut
                    // off afterwards, so two practices read as "P1￥1|P2￥0".
                    if (null != practices && practices.size() > 0)
                    {
                        String practiceStr = "";
                        int pSize = practices.size();
                        for (int k = 0; k < pSize; k++)
                        {
                            practiceStr += "|" + practices.get(k).getPracticeName()+ "￥" + practices.get(k).getAddMoneys();
                        }
                        //去掉开头的|
                        if (practiceStr.length() > 0)
                            practiceStr = practiceStr.substring(1);
                        esc.addText("-"+"[做]" + practiceStr+"\n");
                    }
                    //加料
                    List<ChefAllBean.FoodInfoList.AddInfoList> adds = foodInfo.getAddInfoList();
                    // Add-ons print one per line as name, price and count; a null list prints
                    // nothing.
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
            // The font returns to normal before the closing separator, so the totals print at the
            // base size whatever mode was chosen for the dishes.
            setFontSize(esc, 1, 1);
            esc.addText(s1+"\n");
        }

        // The piece-count suffix in brackets appears only when the cost section carries a total
        // dish number.
        String totalNum = "";
        if (costInfo.getFoodTotalNum() != null)
        {
            totalNum = "（共" + costInfo.getFoodTotalNum() + "份）";
        }
        esc.addText("菜品小计：");
        // Only the amount is double height; the label before it and the piece count after it stay
        // normal size on the same line.
        setFontSize(esc, 1, 2);
        esc.addText("￥" + costInfo.getTotalExpenditure());
        setFontSize(esc, 1, 1);
        esc.addText(totalNum+"\n");


        // Seat fee and extra fee lines print only when their values are present in the cost
        // section.
        String caicha = costInfo.getSeatFee();
        if (null != caicha)
            esc.addText("茶位费："+"￥"+caicha+"\n");
        String othersFee = costInfo.getExtraFee();	//其它费用
        if(othersFee!=null)
            esc.addText("附加费："+"￥"+othersFee+"\n");
        if(costInfo!=null&&costInfo.getShouldPayMoney() != null)   //应收
            esc.addText("应付金额："+"￥"+costInfo.getShouldPayMoney()+"\n");

        // discountFlag makes the separator print once, above whichever discount entry comes first;
        // later entries see a non-zero flag and skip it. With only a coupon and points present,
        // the separator goes above the coupon line.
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
            // The modified price prints with the modify-discount in brackets when that value
            // exists; unlike the entries above it has no minus sign or currency sign.
            String mzhekou = eatPaymentInfo.getModifyDiscount();
            esc.addText("改价："+(mzhekou !=null ? gaijia+"("+mzhekou+")"  : gaijia)+"\n");
        }
        // The rounding-off entry honours the flag but does not raise it, so it only works as the
        // last discount entry; an entry placed after it would print a second separator.
        String zero = eatPaymentInfo.getChangeZero();
        if (null != zero)
        {
            if(discountFlag==0)esc.addText(s1+"\n");
            esc.addText("抹零："+zero+"\n");
        }
        // A separator always precedes the received amount, whether or not any discount line
        // printed.
        esc.addText(s1+"\n");
        esc.addText("实收金额：");
        setFontSize(esc, 1, 2);
        esc.addText("￥"+eatPaymentInfo.getPayMoney()+"\n");
        setFontSize(esc, 1, 1);
        esc.addText("支付方式："+ eatPaymentInfo.getPayType()+"\n");
        // Cash received and change lines print only when present, then cashier, order discount
        // rate and whole-order remark, each skipped when absent; cashier and remark are also
        // skipped when empty.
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

        // The member block prints two rows, each with a left text and a right text pushed towards
        // the line end; the line is 32 columns on paper type 1 and 48 otherwise.
        ChefAllBean.EatVipConsumeInfo memberInfo = consumeBillBean.getEatVipConsumeInfo();
        if(memberInfo != null)
        {
            int len = 32;
            if (i == 1){
                len = 32;
            }else{
                len = 48;
            }
            String phone = memberInfo.getVipPhone();
            String memInformation = "会员:"+(phone==null ? "" : phone);
            String mjie = "折扣:"+memberInfo.getDiscount();
            int lenmj = getStringLength(mjie);
            // The gap is the line width minus the GB2312 width of the left text; when the right
            // text is narrower than the gap it is left-padded to fill the gap, otherwise it is
            // appended directly. On a 32-column line a left part 16 wide leaves 16, so a 6-wide
            // discount text gets 10 leading spaces and the row ends at column 32.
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

        // Refund details print only when the JSON has a refund section; the operator shown comes
        // from the order section, and empty refund notes are skipped.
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

        // The payment QR code is printed centered at module size 6 with the payment prompt below;
        // justification is reset to left afterwards so the following lines are not centered.
        String qrcodeUrl = consumeBillBean.getPayQrCodeUrl();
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

        // Hotline and address print even when absent, in which case the concatenation shows the
        // text null.
        esc.addText("订餐热线：" + consumeBillBean.getTel() + "\n");
        esc.addText("店铺地址：" + consumeBillBean.getAddress() + "\n");
        esc.addText(" \n");
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        String buttom = consumeBillBean.getBottomMsg();
        // A missing bottom message falls back to the default thank-you text, printed centered.
        String endTip = buttom!=null ? buttom : "多谢惠顾欢迎下次光临";
        esc.addText(endTip+"\n");

        // Blank lines and the paper cut close the receipt; the same EscCommand is returned for the
        // caller to convert with getByte.
        addEscFooder(esc);
        return esc;
    }
    /**
     * Builds the pre-settlement bill. type picks widths and separator, fontSize is the dish-list
     * size tag, price shows the unit-price column and smallCount the subtotal column, giving four
     * row layouts. Unlike the settlement receipt, the cost and payment sections may be absent, and
     * no payment or settlement time lines are printed.
     */
    public static EscCommand expected(int type, String data, int fontSize, boolean price, boolean smallCount) {
        Logger.log("", "拼一个预结单");
        ChefAllBean chefAllBean = new Gson().fromJson(data, ChefAllBean.class);
        ChefAllBean.EatCostInfo eatCostInfo = chefAllBean.getEatCostInfo();
        ChefAllBean.EatOrderInfo eatOrderInfo = chefAllBean.getEatOrderInfo();
        List<ChefAllBean.FoodInfoList> foodInfoLists = chefAllBean.getFoodInfoList();
        ChefAllBean.EatPaymentInfo eatPaymentInfo = chefAllBean.getEatPaymentInfo();
        List<ChefAllBean.EatMealInfoList> comboFoodInfoList = chefAllBean.getEatMealInfoLists();

        // Widths: type 1 gives 4/4/4 at size 3 and 14/5/5 otherwise; type 2 gives 6/5/5 and
        // 28/6/6; other types give 8/5/5 and 20/5/5. scta is the name column, sctb and sctc the
        // two numeric columns.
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
        // Shop name and receipt type both print at double size here, whereas the settlement
        // receipt prints the receipt type at normal size.
        esc.addText(Hawk.get("shopName", "") + "\n"); // 打印店铺名
        esc.addText("[" + chefAllBean.getReceiptsType() + "]" + "\n"); // 打印小票类型
        setFontSize(esc, 1, 1);
        esc.addText(line + "\n"); // 打印字符分割线

        //=========================桌台信息:
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);    // 设置打印居左
        String tableInfo = null;
        // Table text and deduplicated areas are computed the same way as on the settlement
        // receipt; with a null table list both stay empty and only the diner count can print.
        List<ChefAllBean.EatOrderInfo.EatTableInfoList> eatTableInfoLists = eatOrderInfo.getEatTableInfoList();
        String tableNameString = "";
        String areaNameString = "";
        if (null != eatTableInfoLists) {
            if (eatTableInfoLists.size() > 1) {
                tableNameString = eatTableInfoLists.get(0).getTableName() + "等" + eatTableInfoLists.size() + "张餐台";
            } else if (eatTableInfoLists.size() == 1) {
                tableNameString = eatTableInfoLists.get(0).getTableName();
            }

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
        // Four forms again, but the table-only form appends the table suffix; when there is
        // neither table nor diners tableInfo stays null and nothing prints.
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

        // The operator line is labelled as operator here, and only printed when the operator is
        // not null; an empty operator still prints its label.
        if (eatOrderInfo.getOperator() != null) {
            esc.addText("操作员：" + eatOrderInfo.getOperator() + "\n");
        }

        esc.addText(line + "\n");
        // Dish section size: 2 doubles height only, 3 doubles width and height; the header below
        // is printed in that size.
        if (fontSize == 2) { // 中号字体
            setFontSize(esc, 1, 2);
        } else if (fontSize == 3) {  // 大号字体
            setFontSize(esc, 2, 2);
        }
        // Header per flags: both shows name, quantity, unit price and subtotal; subtotal only
        // merges one width into the name; unit price only ends with the unit-price heading;
        // neither leaves name and quantity over the full width.
        if (price && smallCount) {
            esc.addText(getKongge(scta, "菜品", fontSize) + getKongge(sctb, "数量", fontSize) + getKongge(sctc, "单价", fontSize) + "小计" + "\n");
        } else if (!price && smallCount) {
            esc.addText(getKongge((scta + sctb), "菜品", fontSize) + getKongge(sctc, "数量", fontSize) + "小计" + "\n");
        } else if (price && !smallCount) {
            esc.addText(getKongge((scta + sctb), "菜品", fontSize) + getKongge(sctc, "数量", fontSize) + "单价" + "\n");
        } else {
            esc.addText(getKongge((scta + sctb + sctc), "菜品", fontSize) + "数量" + "\n");

        }
        // The header above prints even with no dishes; only the rows depend on the lists.
        if ((foodInfoLists != null && foodInfoLists.size() > 0) || (comboFoodInfoList != null && comboFoodInfoList.size() > 0)) {

            // Size 3 widens the name by length1Com and takes length2Com from both numeric columns,
            // so type 1's 4/4/4 becomes 5/2/2 for the rows.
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
                        // Quantity is padded to sctb-1 and unit price to sctc+2 without an extra
                        // space when full; the subtotal is appended unpadded and a null price
                        // shows " ** ".
                        String msg = getKongge(scta, "" + mealName, fontSize) + getKongge2(sctb - 1, comboFoodInfo.getFoodNumber() + comboFoodInfo.getFoodUnit(), fontSize, false) + getKongge2(sctc + 2, unitPrice == null ? " ** " : "￥" + unitPrice, fontSize, false) + (foodPrice == null ? " ** " : "￥" + foodPrice) + "\n";
                        esc.addText(msg);
                    } else if (!price && smallCount) {
                        String msg = getKongge((scta + sctb), "" + mealName, fontSize) + getKongge2(sctc, comboFoodInfo.getFoodNumber() + comboFoodInfo.getFoodUnit(), fontSize, false) + (foodPrice == null ? " ** " : "￥" + foodPrice) + "\n";
                        esc.addText(msg);
                    } else if (price && !smallCount) {
                        String msg = getKongge((scta + sctb), "" + mealName, fontSize) + getKongge2(sctc, comboFoodInfo.getFoodNumber() + comboFoodInfo.getFoodUnit(), fontSize, false) + (unitPrice == null ? " ** " : "￥" + unitPrice) + "\n";
                        esc.addText(msg);
                    } else {
                        // With neither flag the quantity is padded to sctc and nothing follows it,
                        // so no price appears anywhere on the row.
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
                    // pack is the quantity text: weight, unit, an x and the count for weighed
                    // dishes, count and unit otherwise.
                    String pack = (foodData.getFoodWeight() != null ? foodData.getFoodWeight() + foodData.getFoodUnit() + "x" + foodData.getFoodNumber() : foodData.getFoodNumber() + foodData.getFoodUnit());
                    if (price && smallCount) {
                        // Single-dish unit prices carry a space before the currency sign, which
                        // the set-meal rows above do not.
                        String msg = getKongge(scta, "" + foodData.getFoodName(), fontSize) + getKongge2(sctb - 1, "" + pack, fontSize, false) + getKongge2(sctc + 2, unitPrice2 == null ? " ** " : " ￥" + unitPrice2, fontSize, false) + (price2 == null ? " ** " : "￥" + price2) + "\n";
                        esc.addText(msg);
                    } else if (!price && smallCount) {
                        String msg = getKongge((scta + sctb), "" + foodData.getFoodName(), fontSize) + getKongge2(sctc, "" + pack + "", fontSize, false) + (price2 == null ? " ** " : "￥" + price2) + "\n";
                        esc.addText(msg);
                    } else if (price && !smallCount) {
                        String msg = getKongge((scta + sctb), "" + foodData.getFoodName(), fontSize) + getKongge2(sctc, "" + pack + "", fontSize, false) + (unitPrice2 == null ? " ** " : " ￥" + unitPrice2) + "\n";
                        esc.addText(msg);
                    } else {
                        // Without price columns the raw count and unit follow the name, so a
                        // weighed dish shows only its count here, not its weight.
                        String msg = getKongge((scta + sctb + sctc), "" + foodData.getFoodName(), fontSize) + foodData.getFoodNumber() + foodData.getFoodUnit() + "\n";
                        esc.addText(msg);
                    }
                    // 做法列表
                    List<ChefAllBean.FoodInfoList.EatFoodPracticeInfo> eatFoodPracticeInfo = foodData.getEatFoodPracticeInfo();
                    if (eatFoodPracticeInfo != null && eatFoodPracticeInfo.size() > 0) {
                        int pActice = eatFoodPracticeInfo.size();
                        String pActiceStr = "";
                        for (int j = 0; j < pActice; j++) {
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
        setFontSize(esc, 1, 1);
        esc.addText(line + "\n"); // 打印字符分割线
        // Both cost texts start as three asterisks and are replaced only when the cost section
        // exists; the piece count stays empty unless the cost section carries it.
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
        // ele records whether any summary line printed. It decides whether a separator goes before
        // the member block and before the QR code, and whether the closing separator prints, so an
        // empty summary does not produce two separators in a row.
        boolean ele = false;
        if (smallCount) {
            // The dish subtotal line is tied to the subtotal flag, so a bill printed without
            // subtotals also omits the dish total.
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
            // Member rows use 32 columns on type 1 and 48 otherwise; the right text is left-padded
            // into the gap after the left text when it is narrower than that gap, as on the
            // settlement receipt.
            int vipLength = type == 1 ? 32 : 48; // 会员 长度
            String vipPhone = "会员信息:" + eatVipConsumeInfo.getVipPhone();
            String discount = "会员折扣:" + eatVipConsumeInfo.getDiscount();

            int dCh = getStringLength(discount);
            int CHs = vipLength - getStringLength(vipPhone);
            esc.addText(vipPhone + (dCh < CHs ? getKongge(CHs, discount, fontSize, false) : discount) + "\n");

            String cardBalance = "储值卡余额:￥" + eatVipConsumeInfo.getCardBalance();
            String remainingPoints = "剩余积分:" + eatVipConsumeInfo.getRemainingPoints();

            int dCReP = getStringLength(remainingPoints);
            int CCS = vipLength - getStringLength(cardBalance);
            esc.addText(cardBalance + (dCReP < CCS ? getKongge(CCS, remainingPoints, fontSize, false) : remainingPoints) + "\n");
        }

        // 扫码支付
        String payQrCodeUrl = chefAllBean.getPayQrCodeUrl();
        // The QR block is preceded by a separator only if summary or member lines printed; it does
        // not set ele itself.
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

        // The closing separator prints only when a summary or member line printed; a QR code on
        // its own does not trigger it.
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
        // Footer: bottom message or the default thank-you text, centered, then blank lines and the
        // cut.
        esc.addText((bottomMsg != null ? bottomMsg : "多谢惠顾欢迎下次光临") + "\n");
        addEscFooder(esc);
        return esc;
    }




    /**
     * 纵向放大图片
     */
    private static Bitmap big(Bitmap bitmap) {
        // Scales the height by 1.3 while keeping the width; the filter flag smooths the stretched
        // pixels.
        Matrix matrix = new Matrix();
        matrix.postScale(1, 1.3f);// 高度调到1.3倍
        Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return resizeBmp;
    }

    /**
     * Converts a bitmap to pure black and white for thermal printing. Each pixel's grey level is
     * 0.3·red + 0.59·green + 0.11·blue; below 220 it becomes black, otherwise white, and alpha is
     * kept. A mid grey of 200 therefore turns black, so only very light pixels stay white.
     */
    public static Bitmap getBinaryzationBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap binarizationBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        // Both pixel buffers hold width × height ints, one per pixel in row order, matching the
        // stride passed to getPixels and setPixels.
        int[] pixelsOrigin = new int[width * height];
        int[] pixelsTransformed = new int[width * height];

        bitmap.getPixels(pixelsOrigin, 0, width, 0, 0, width, height);

        for (int i = 0; i < pixelsOrigin.length; i++) {
            int origin = pixelsOrigin[i];
            int red = Color.red(origin);
            int green = Color.green(origin);
            int blue = Color.blue(origin);
            int a = Color.alpha(origin);
            int result = (int) (0.3 * red + 0.59 * green + 0.11 * blue);

            if (result < 220) {// 灰度低于阈值置黑，否则置白
                result = 0;
            } else {
                result = 255;
            }

            pixelsTransformed[i] = Color.argb(a, result, result, result);

        }
        binarizationBitmap.setPixels(pixelsTransformed, 0, width, 0, 0, width, height);
        LogUtils.d("bmp with=" + binarizationBitmap.getWidth() + "  bmp height=" + binarizationBitmap.getHeight() + "  bmp size=" + binarizationBitmap.getRowBytes());
        return binarizationBitmap;
    }

	/**
	 * Builds the sold-out slip listing dishes with their sold-out and remaining counts. paperType
	 * and fontSizeTag pick the widths; print time, shop name and operator come from the JSON, and
	 * the print time must not be null because it is split before any check.
	 */
	public static EscCommand outOfStock(int paperType, String data, int fontSizeTag) {
		Logger.log("", "拼一个沽清小票");
		Gson gson = new Gson();
		OutOfStockBean outOfStockBean = gson.fromJson(data, OutOfStockBean.class);
		// 菜品宽度
		int mealNameWidth = 20;
		// 沽清数量 剩余数量宽度
		int numberWidth = 8;
		// Widths: paperType 1 gives 6/6 at size 3 and 15/9 otherwise; paperType 2 gives 8/8 at
		// size 3 and 20/14 otherwise; other types give 6/6 at size 3 and the 20/8 defaults
		// otherwise.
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

		// The date shown in brackets is the print time's first space-separated part. The fallback
		// to today's date only runs when split yields no parts, which happens when the time text
		// is made only of spaces; an empty string still yields one empty part.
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
		if (sList != null) {
			foodNumber = sList.size();
		}
		// The count line gives the number of entries in the list, not a sum of quantities; a
		// missing list counts as zero.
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

		// Header and rows print only when the list exists; paper type 1 at size 3 uses the shorter
		// headings so they fit 6-column widths.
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

				// Rows pad the name to two columns more than its header and the sold-out count to
				// one fewer, then append the remaining count; with the 20/8 defaults that is 22
				// and 7 columns.
				printCmd.addText(getKongge(mealNameWidth + 2, mealBean.getFoodName(),fontSizeTag)
						+ getKongge(numberWidth -1, mealBean.getStockoutFoodNumber(),fontSizeTag)
						+ mealBean.getResidueFoodNumber() + "\n");
			}
		}
		// Normal size is restored before the footer so the blank lines and cut are unaffected by
		// the enlarged font.
		setFontSize(printCmd, 1, 1);// 恢复正常字体大小
		// 打印结束
		addEscFooder(printCmd);

		return printCmd;
	}

	/**
	 * Maps width and height factors to printer modes: 1 means normal and any other value means
	 * doubled, so setFontSize(esc, 1, 2) gives double-height, normal-width text. Both the kanji
	 * mode and the print mode are set, so Chinese and ASCII characters change size together.
	 */
	public static void setFontSize(EscCommand printCmd, int width, int height) {
		EscCommand.ENABLE h = height == 1 ? EscCommand.ENABLE.OFF : EscCommand.ENABLE.ON;
		EscCommand.ENABLE w = width == 1 ? EscCommand.ENABLE.OFF : EscCommand.ENABLE.ON;
		printCmd.addSetKanjiFontMode(w, h, EscCommand.ENABLE.OFF);
		// Font A is always selected and emphasis and underline are switched off, so each call also
		// clears any earlier bold or underline mode.
		printCmd.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, h, w, EscCommand.ENABLE.OFF);
	}

	/**
	 * Builds kitchen tickets and returns them in print order. separateOrDafen 0 gives one command
	 * per set meal and per single dish followed by the whole-order ticket, 2 gives only those
	 * per-item commands, and any other value only the whole-order ticket. printType picks title
	 * and time label (2 and 6 order, 7 return, 15 call-up); showDanjia and showJiage add
	 * unit-price and subtotal columns; showCaotai keeps the area names.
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
		// Widths: type 1 gives 4/4 at size 3 and 14/5 otherwise; type 2 gives 6/5 and 28/6; other
		// types give 5/5 and 16/6.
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
		// shopName is filled from the receipt type and becomes the bracketed title whenever
		// printType is not 2.
		String shopName = chefBean.getReceiptsType();


		// foodNumber is the total number of per-dish slips: every dish inside a set meal plus
		// every single dish. Single dishes are numbered after the set-meal dishes, so with 3
		// set-meal dishes and 2 single dishes they read 4/5 and 5/5.
		int mealNumber = mealList.size();
		// 套餐内所含菜品数量
		int mealFoodNumber = 0;
		for(int i = 0 ; i < mealNumber ; i++){
			List<ChefAllBean.EatMealInfoList.MealDetailList> details = mealList.get(i).getMealDetailList();
			if (details != null) {
				mealFoodNumber += details.size();
			}
		}
		int foodNumber = mealFoodNumber + foodList.size();

		// 分单或者打分
		if (separateOrDafen == 0) {
			if (mealList != null && mealList.size() > 0) {
				int size = mealList.size();
				for (int i = 0; i < size; i++) {
					// Each set meal yields one command holding one slip per contained dish,
					// starting at index 0; chefOneMeal recurses through the remaining dishes
					// itself.
					datas.add(chefOneMeal(new EscCommand(), paperType, shopName, printType, orderRemark, orderInfo, mealList.get(i), 0, fontSizeTag, foodNumber,showDanjia, showJiage, showCaotai));
				}
			}
			if (foodList.size() > 0) {
				int s = 0;
				for (ChefAllBean.FoodInfoList foodInfo : foodList) {
					s += 1;
					// A single dish's position is its 1-based index plus the set-meal dish count,
					// over the total.
					datas.add(chefOne(paperType, shopName, printType, orderRemark, orderInfo, foodInfo, fontSizeTag, s+mealFoodNumber+"/"+foodNumber,showDanjia, showJiage, showCaotai));
				}
			}
		} else if (separateOrDafen == 2) {
			if (mealList.size() > 0) {
				int size = mealList.size();
				for (int i = 0; i < size; i++) {
					datas.add(chefOneMeal(new EscCommand(), paperType, shopName, printType, orderRemark, orderInfo, mealList.get(i), 0, fontSizeTag, foodNumber,showDanjia, showJiage, showCaotai));
				}
			}
			if (foodList.size() > 0) {
				int s = 0;
				for (ChefAllBean.FoodInfoList foodInfo : foodList) {
					s += 1;
					datas.add(chefOne(paperType, shopName, printType, orderRemark, orderInfo, foodInfo, fontSizeTag, s+mealFoodNumber+"/"+foodNumber,showDanjia, showJiage, showCaotai));
				}
			}
			// Returning here skips the whole-order ticket.
			return datas;
		}

		// Everything from here builds the whole-order ticket, reached for separateOrDafen 0 and
		// for any value other than 2.
		Logger.log("", "拼一次普通后厨总单");
		// 拼一次总单

		// 初始化打印机
		printCmd.addInitializePrinter();

		printCmd.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);// 设置打印居中
		setFontSize(printCmd, 2, 2);// 设置字体放大为原来的2宽2高
		// printType 2 replaces the receipt-type title with the fixed whole-order kitchen heading.
		if(printType != 2){
			printCmd.addText("[" + shopName + "]\n");
		}else{
			printCmd.addText("[后厨 - 整单]\n");
		}


		// 餐台名称(格式为[餐台名称]或[餐台名称等几张桌子],如果是外卖此值为null）
		String tableName = "";
		// 餐台区位
		String tableNames = "";

		// Table text and deduplicated area names as on the other receipts; several tables read as
		// the first name with the count, and a null table list leaves both empty.
		if(orderInfo.getEatTableInfoList() != null){
			if(orderInfo.getEatTableInfoList().size() > 1)
			{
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
				areaNames = areaNames.substring(1);
			}
			tableNames = areaNames;
		}


		// With showCaotai off the area prefix is cleared, leaving only the bracketed table name in
		// the lines below.
		if(!showCaotai){
			tableNames = "";
		}

		// 人数
		int dinersNumber = orderInfo.getDinersNumber();

		// 设置人数和餐台
		String once = null;
		// once joins areas, bracketed table and diners when both a table and a non-zero diner
		// count exist, holds the one that exists when only one does, and stays null with neither.
		// Area A, table 5 and 4 diners give the table/diners label, then A[5]/4 and the person
		// unit.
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

		// Order type 1 with printType 2 gets a header with eat type and queue number at large
		// size, then the time, queue number and the once line; every other case prints table and
		// diners on separate large lines and a running serial instead.
		if (orderInfo.getOrderType() == 1 && printType == 2) {
			String canci = orderInfo.getSerialNumber();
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
		// Order number and operator lines are skipped when null.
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
						// Set-meal row with both prices: name padded to mealNameWidth, quantity to
						// one less than numberWidth and unit price to two more, without extra
						// spaces when full, then the subtotal; null prices show " ** ".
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
					// Each dish of the set meal is listed as name*count beneath the meal row,
					// followed by the meal's remark when not empty.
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

					// num is weight, unit, an x and the count for weighed dishes, otherwise the
					// count and unit.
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

					// Practices are joined with bars, each followed by its surcharge; the leading
					// bar is removed after the loop.
					if(practList != null && practList.size() > 0){
						String practices = "";
						int s = practList.size();
						for (int j = 0; j < s; j++) {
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
		// The dish total line depends on showJiage, so hiding subtotals also hides the total; the
		// piece count in brackets is added when the cost section carries it.
		printCmd.addText(table + "\n");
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

    /**
     * Builds one kitchen slip for a single dish. detailtype is the paper type, detailName the
     * bracketed title used when status is not 2, status the ticket kind (2 and 6 order, 7 return,
     * 15 call-up), size the font tag, and printNumber the position text printed at the bottom
     * right, or nothing when null.
     */
    public static EscCommand chefOne(int detailtype, String detailName, int status,
                                     String orderRemark, ChefAllBean.EatOrderInfo eatOrderInfo, ChefAllBean.FoodInfoList
                                             foodInfoList, int size,
                                     String printNumber, boolean isShowPrice, boolean isShowFoodCount,
                                     boolean isShowArea) {
        Logger.log("", "拼一次普通单品模板：" + foodInfoList.getFoodName());
        EscCommand esc = new EscCommand();
        // The initial 5/5 are always replaced: type 1 gives 4/4 at size 3 and 14/5 otherwise, type
        // 2 gives 6/5 and 28/6, any other type 5/5 and 18/6.
        int foodWidth = 5;//菜品名称宽度
        int priceCountWidth = 5;//单价、数量、小计 宽度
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

        // Table text as on the other tickets: first table name with the count for several tables,
        // the name for one, empty for none or a null list.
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
            String areaNames = "";
            String tableAreaNames = "";
            for (int mm = 0; mm < cardSize; mm++) {
                String areaName = eatOrderInfo.getEatTableInfoList()
                        .get(mm).getAreaName();
                if (areaName != null) {
                    // Area names are stored in tableAreaNames wrapped as ",name," so that a lookup for "A"
                    // does not match inside "AB". For areas A, B, A the result is "A|B".
                    if (tableAreaNames.indexOf(divider + areaName + divider) < 0) {
                        areaNames += "|" + areaName;
                    }
                }
                // A null area is skipped for output but is still recorded in tableAreaNames, so the
                // seen-list always has one entry per table.
                tableAreaNames += divider + areaName + divider;
            }
            if (areaNames.length() > 0) {
                areaNames = areaNames.substring(1);
            }
            dinerareaName = areaNames;
        }

        // With isShowArea the area list gets a leading slash so it can follow the table name;
        // otherwise it is dropped entirely, even when areas exist.
        if (isShowArea) {
            dinerareaName = "/" + dinerareaName;
        } else {
            dinerareaName = "";
        }

        // Four cases as elsewhere: table and diners together (table, areas, a full-width comma,
        // count), diners only, table only, or no line when both are absent.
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

        esc.addInitializePrinter();
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        setFontSize(esc, 1, 1);
        // The title prints at normal size; status 2 replaces the given title with the fixed
        // single-dish kitchen heading.
        if (status != 2) {
            esc.addText("[" + detailName + "]\n");
        } else {
            esc.addText("[后厨 - 单品]\n");
        }
        // Order type 1 prints the eat type followed by a slash and the serial (nothing extra when
        // the serial is null), the time at double height and the table/diners line; other orders
        // print table name and diner count together on one large line.
        if (eatOrderInfo.getOrderType() == 1) {//外卖
            String serialNumber = eatOrderInfo.getSerialNumber();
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
            // The time label follows status: 2 and 6 order time, 15 call-up time, 7 return time;
            // any other status prints no time line in this branch.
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

            // Table name and diner count share one double-size line: the count is right-aligned to
            // end cardNoWidth columns after the line start. A table name 2 wide with width 15
            // leaves 13, so a 3-wide count gets 10 leading spaces.
            int cardNoWidth = 15;
            if (detailtype == 2) {
                cardNoWidth = 20;
            }

            esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
            LogUtils.e("tablename=" + cardNoStr + "end");
            setFontSize(esc, 2, 2);
            esc.addText(cardNoStr + getKongge(cardNoWidth - getStringLength(cardNoStr), peopleNum + "人", size, false) + "\n");
            setFontSize(esc, 1, 1);

            esc.addText(line + '\n');

            setFontSize(esc, 1, 1);
            // The time label here follows the same status rules, and any other status again prints
            // no time line.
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

        // Dish section size: 2 doubles height only, 3 doubles width and height.
        if (size == 2) {
            setFontSize(esc, 1, 2);
        } else if (size == 3) {
            setFontSize(esc, 2, 2);
        }

        // Header per flags, using the same four layouts as the whole-order ticket.
        if (isShowPrice && isShowFoodCount) {
            esc.addText(getKongge
                    (foodWidth, "菜品", size) + getKongge(priceCountWidth, "数量", size) + getKongge(priceCountWidth, "单价", size) +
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

        // foodCount is weight, unit, an x and the count for weighed dishes, otherwise the count
        // and unit.
        String price = foodInfoList.getFoodPrice();
        String foodCount = "";
        if (foodInfoList.getFoodWeight() != null) {
            foodCount = foodInfoList.getFoodWeight() + foodInfoList.getFoodUnit() + "x" + foodInfoList.getFoodNumber();
        } else {
            foodCount = foodInfoList.getFoodNumber() + foodInfoList.getFoodUnit();
        }
        String singlePrice = foodInfoList.getUnitPrice();
        // Rows mirror the header: name padded by getKongge, numeric values by getKongge2 without
        // an extra space, the last value appended bare; the log tags show which of the four
        // layouts ran.
        if (isShowPrice && isShowFoodCount) {
            LogUtils.e("111");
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
            // With no price columns getKongge2 with true guarantees a space between a long name
            // and the quantity, and a literal space is added on top.
            esc.addText(getKongge2
                    (foodWidth + priceCountWidth + priceCountWidth, "" + foodInfoList.getFoodName(), size, true) + " " +
                    foodCount + "\n");
        }


        List<ChefAllBean.FoodInfoList.EatFoodPracticeInfo> eatPracticeList = foodInfoList.getEatFoodPracticeInfo();

        String practiceStr = "";
        if (eatPracticeList != null && eatPracticeList.size() > 0) {

            int practiceCount = eatPracticeList.size();

            // Practices are joined with bars and surcharges, leading bar removed, and printed as
            // one line.
            for (int ii = 0; ii < practiceCount; ii++) {
                practiceStr += "|" + eatPracticeList.get(ii).getPracticeName() + "￥" + eatPracticeList.get(ii)
                        .getAddMoneys();
            }

            if (practiceStr.length() > 0) {
                practiceStr = practiceStr.substring(1);
            }

            esc.addText("-[做]" + practiceStr + "\n");

        }

        List<ChefAllBean.FoodInfoList.AddInfoList> addList = foodInfoList.getAddInfoList();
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

        // Normal size is restored before the whole-order remark and the position line.
        setFontSize(esc, 1, 1);

        if (orderRemark != null && !"".equals(orderRemark)) {
            esc.addText("整单备注：" + orderRemark + "\n");
        }

        // The position text is right-aligned by prefixing spaces up to 32 columns on type 1 or 48
        // otherwise, minus its character count; "4/5" on type 1 gets 29 spaces.
        if (printNumber != null) {
            esc.addText(getKongge((detailtype == 1 ? 32 : 48) - printNumber.length(), "", size) + printNumber + "\n");
        }

        addEscFooder(esc);
        return esc;
    }


    //连续打印套餐
    public static EscCommand chefOneMeal(EscCommand esc, int detailtype, String detailName, int status,
                                         String orderRemark, ChefAllBean.EatOrderInfo eatOrderInfo, ChefAllBean.EatMealInfoList
                                                 eatMealInfoList, int index, int size, int count,
                                         boolean isShowPrice, boolean isShowFoodCount,
                                         boolean isShowArea) {
        // Builds the kitchen slips for one set meal into the given esc: one slip per contained
        // dish, each closed by a cut, by calling itself with index+1 until the last dish. index is
        // the dish being printed and count the total used in the position text; with no dish list
        // a single slip names the meal itself.
        Logger.log("", "拼一次普通套餐单品：" + eatMealInfoList.getFoodName());
        LogUtils.e("评一个套餐单品");
        // The initial 5/6 are always replaced by the same table as chefOne: type 1 4/4 or 14/5,
        // type 2 6/5 or 28/6, other types 5/5 or 18/6, the first of each pair at size 3.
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
            String areaNames = "";
            String tableAreaNames = "";
            for (int mm = 0; mm < cardSize; mm++) {
                String areaName = eatOrderInfo.getEatTableInfoList()
                        .get(mm).getAreaName();
                if (areaName != null) {
                    if (tableAreaNames.indexOf(divider + areaName + divider) < 0) {
                        areaNames += "|" + areaName;
                    }
                }
                tableAreaNames += divider + areaName + divider;
            }
            if (areaNames.length() > 0) {
                areaNames = areaNames.substring(1);
            }
            dinerareaName = areaNames;
        }

        // With isShowArea the area list gets a leading slash to follow the table name; otherwise
        // it is dropped.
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

        // Every slip starts with its own printer initialisation, so each one in the stacked
        // command begins from default modes.
        esc.addInitializePrinter();
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);

        setFontSize(esc, 1, 1);
        if (status != 2) {
            esc.addText("[" + detailName + "]\n");
        } else {
            esc.addText("[后厨 - 单品]\n");
        }
        // Order type 1 joins eat type and serial with a slash without a null check, so a null
        // serial prints as the text null.
        if (eatOrderInfo.getOrderType() == 1) {//外卖
            esc.addText(eatOrderInfo.getEatType() + "/" + eatOrderInfo.getSerialNumber() + '\n');
            setFontSize(esc, 1, 1);
            esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
            esc.addText(line + '\n');

            setFontSize(esc, 1, 2);
            // Time label: 7 return time, 15 call-up time, anything else order time, so unlike
            // chefOne every status gets a time line.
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
            // The large table line with the right-aligned diner count prints only when a table
            // exists.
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

        // The item name comes from the meal detail at index, or from the meal itself when it has
        // no details. The quantity, unit price and subtotal
        // come from the whole meal, so every slip of one meal repeats the same figures.
        List<ChefAllBean.EatMealInfoList.MealDetailList> mealDetails = eatMealInfoList.getMealDetailList();
        ChefAllBean.EatMealInfoList.MealDetailList detailList = (mealDetails == null || mealDetails.isEmpty()) ? null
                : mealDetails.get(index);
        if (detailList != null) detailList.getFoodPrice();

        String mealfoodName = "[套餐]" + (detailList != null ? detailList.getFoodName() : eatMealInfoList.getFoodName());
        String singlePrice = eatMealInfoList.getUnitPrice();
        String mealSinglePrice = eatMealInfoList.getFoodPrice();

        // All four layouts take quantity and prices from the whole meal, following the same
        // padding rules as the single-dish slip.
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

        // Only the meal's own remark prints; the contained dishes' practices and add-ons are not
        // listed on these slips.
        if (mark != null && !"".equals(mark)) {
            esc.addText("-[注]" + mark + "\n");
        }

        setFontSize(esc, 1, 1);
        if (orderRemark != null && !"".equals(orderRemark)) {
            esc.addText("整单备注：" + orderRemark + "\n");
        }

        // Numbering restarts at 1 for each set meal: the position is index+1 over count, the total
        // passed in by the caller.
        int j = index + 1;
        String shuLiang = String.valueOf(j) + "/" + count;
        esc.addText(getKongge((detailtype == 1 ? 32 : 48) - shuLiang.length(), "", size) + shuLiang + "\n");

        // The cut follows each slip directly, without addEscFooder's blank lines, so the next slip
        // begins right after it.
        esc.addCutAndFeedPaper((byte) cutPaper);

        // Recursion stops after the last dish; with an empty or null dish list only the index 0
        // slip prints. Each level returns the same esc, so the caller receives one command holding
        // every slip.
        if (mealDetails != null && index < mealDetails.size() - 1) {
            chefOneMeal(esc, detailtype, detailName, status, orderRemark, eatOrderInfo, eatMealInfoList, j, size,
                    count, isShowPrice, isShowFoodCount, isShowArea);

        }
        return esc;
    }


    /**
     * Builds a test print: the JSON's "str" field is printed as one line followed by blank lines
     * and a cut. Invalid JSON or a missing field leaves the line empty; the result is a
     * one-element list.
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
        // esc holds only the whole-order ticket; per-dish slips get fresh commands from
        // chefOneMeal2 and chefOne2.
        EscCommand esc = new EscCommand();
        List<EscCommand> list = new ArrayList<>();

        Gson gson = new Gson();
        ChefAllBean chefAllBean = gson.fromJson(ojb, ChefAllBean.class);
        ChefAllBean.EatCostInfo eatCostInfo = chefAllBean.getEatCostInfo();
        ChefAllBean.EatOrderInfo eatOrderInfo = chefAllBean.getEatOrderInfo();
        List<ChefAllBean.FoodInfoList> foodInfoList = chefAllBean.getFoodInfoList();   //单品
        List<ChefAllBean.EatMealInfoList> eatMealInfoLists = chefAllBean.getEatMealInfoLists();// 套餐


        Logger.log("","拼一次新后厨整单");
        if (foodInfoList == null) {
            foodInfoList = new ArrayList<>();
        }
        if (eatMealInfoLists == null) {
            eatMealInfoLists = new ArrayList<>();
        }

        // l is the dish-name width and s the width of the practice, quantity and area columns:
        // 14/6 on type 1, 34/6 on type 2, 18/7 otherwise. Font size does not change them here.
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
        // total counts every dish inside set meals plus every single dish; single dishes are
        // numbered after mealDetailCount, so 2 set-meal dishes and 3 single dishes give 3/5, 4/5
        // and 5/5.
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
        // sequence 0 prints the per-dish slips and then falls through to the whole-order ticket;
        // sequence 2 returns right after the slips; any other value skips the slips.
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
                    list.add(chefOne2(version, receiptsType, orderType, orderRemark, eatOrderInfo, info, fontSize, (i+mealDetailCount) + "/" + total, selectPractice, showArea));
                }
            }
        } else if (sequence==2){
            if (eatMealInfoLists.size() > 0) {
                int sizeipOrderDeatailCombo = eatMealInfoLists.size();
                for (int i2 = 0; i2 < sizeipOrderDeatailCombo; i2++) {
                    ChefAllBean.EatMealInfoList eatOrderMealInfo = eatMealInfoLists.get(i2);
                    list.add(chefOneMeal2(new EscCommand(),version, receiptsType, orderType, orderRemark, eatOrderInfo, eatOrderMealInfo, 0, fontSize, total, selectPractice, showArea));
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
        esc.addInitializePrinter();
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        setFontSize(esc, 2, 2);
        // orderType 2 replaces the receipt-type title with the fixed whole-order kitchen heading.
        if (orderType != 2) {
            esc.addText("[" + receiptsType + "]\n");
        } else {
            esc.addText("[后厨 - 整单]\n");
        }
        String tablenumbers = "";
        String areaNames ="";
        // Table text and deduplicated areas as on the other tickets: seen names are wrapped in
        // commas so "A" does not match inside "AB", and the leading bar is removed.
        if (eatOrderInfo.getEatTableInfoList() != null){
            if (eatOrderInfo.getEatTableInfoList().size() > 1) {
                tablenumbers = eatOrderInfo.getEatTableInfoList().get(0).getTableName() + "等" + eatOrderInfo.getEatTableInfoList().size() + "张餐台";
            } else if(eatOrderInfo.getEatTableInfoList().size() == 1){
                tablenumbers = eatOrderInfo.getEatTableInfoList().get(0).getTableName();
            }
            int tablesize = eatOrderInfo.getEatTableInfoList().size();
            String str = "";
            for (int i = 0; i < tablesize; i++) {
                String areaName = eatOrderInfo.getEatTableInfoList().get(i).getAreaName();
                if (areaName!=null && str.indexOf( ","+areaName+",")<0 ){
                    areaNames+="|"+areaName;
                }
                str+=","+areaName+",";
            }
            if (areaNames.length() > 0) {
                areaNames = areaNames.substring(1);
            }
        }
        // linestr has table and diners, diners only, or table followed by the slashed areas; it
        // stays null when there is neither a table nor a non-zero diner count.
        int count = eatOrderInfo.getDinersNumber();
        String linestr = null;
        String zhongxue;
        // zhongxue is the area list with a leading slash, used only by the table-only form of
        // linestr.
        if ( areaNames.length() > 0 ){
            zhongxue = "/"+areaNames;
        }else{
            zhongxue = "";
        }
        if(!"".equals(tablenumbers) && count != 0){
            linestr = "餐台/人数：" + tablenumbers + "/" + count + "人";
        }else if(!"".equals(tablenumbers) || 0 != count){
            if("".equals(tablenumbers)){
                linestr = "人数：" + count + "人";
            }else{
                linestr = "餐台：" + tablenumbers + zhongxue;
            }
        }

        // Order type 1 with orderType 2 prints eat type and serial large, time at double height,
        // the linestr line and the queue number; other cases print table and diner lines large,
        // then time, then a running serial.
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

            // The table line puts the area names directly in front of the bracketed table text;
            // the diner line prints only for a non-zero count.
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
        // Order number and operator lines are skipped when null.
        String orderCode2 = eatOrderInfo.getOrderNumber();
        if (orderCode2!=null) {
            esc.addText("订单号：" + orderCode2 + "\n");
        }
        String operator = eatOrderInfo.getOperator();
        if (operator!=null) {
            esc.addText("操作员：" + eatOrderInfo.getOperator() + "\n");
        }
        esc.addText(line + "\n");
        // Dish section size: 2 doubles height only, 3 doubles width and height; the widths are not
        // adjusted for it.
        if (fontSize == 2){
            setFontSize(esc, 1, 2);
        }else if (fontSize == 3){
            setFontSize(esc, 2, 2);
        }
        // Header per flags: practice and area give name, practice, quantity and area headings;
        // without area the name takes an extra s and the quantity is right-aligned; without
        // practice the name takes the extra s; with neither the name takes 2s.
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
                        // Set meals have no practices, so the practice column is filled with s
                        // spaces. getKongge2 with true adds one space only when a value already
                        // fills its column. The area column prints area names followed directly by
                        // the table text.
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
                            final String mealItemName = "-[含]" + info.getFoodName() + "*" + info.getFoodNumber();
                            esc.addText(mealItemName + "\n");
                        }
                    }
                    String mealRemark = eatOrderMealInfo.getFoodRemark();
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
                    // Practice names are joined with bars but without surcharges, unlike the
                    // price-based tickets.
                    if (eatFoodPacticeInfo!=null&&eatFoodPacticeInfo.size() > 0) {
                        int pSize = eatFoodPacticeInfo.size();
                        for (int j = 0; j < pSize; j++) {
                            practiceNames += "|" +  eatFoodPacticeInfo.get(j).getPracticeName();
                        }
                        if (practiceNames.length() > 0) {
                            practiceNames = practiceNames.substring(1);
                        }
                    }
                    String name = "" + info.getFoodName();
                    String count2;
                    if (info.getFoodWeight() != null) {
                        count2 = info.getFoodWeight() + info.getFoodUnit() + "x" + info.getFoodNumber();
                    } else {
                        count2 = info.getFoodNumber() + info.getFoodUnit();
                    }
                    if (selectPractice && showArea){//显示做法和区域
                        // Single-dish rows use the same column rules as the set-meal rows, with
                        // the practice names in the practice column.
                        esc.addText(getKongge(l,name,fontSize)+getKongge2(s,practiceNames,fontSize,true)+getKongge2(s,count2,fontSize,true)+areaNames+tablenumbers+"\n");
                    }else if (selectPractice && !showArea){//显示做法不显示区域
                        esc.addText(getKongge(l+s, name,fontSize) + getKongge2(s, practiceNames,fontSize,true) +  getKongge(s,count2,fontSize,false)+"\n");
                    }else if (!selectPractice && showArea){//显示区域，不显示做法
                        esc.addText(getKongge(l+s, name,fontSize) + getKongge2(s, count2,fontSize,true) + areaNames+tablenumbers+"\n");
                    }else {
                        esc.addText(getKongge(l+s+s,name,fontSize)+getKongge(s,count2,fontSize,false)+"\n");
                    }

                    // Add-ons print one per line with price and count, then the dish remark when
                    // not empty.
                    List<ChefAllBean.FoodInfoList.AddInfoList> addFoods = info.getAddInfoList();
                    if (addFoods != null) {
                        int sizePtaocan = addFoods.size();
                        for (int o = 0; o < sizePtaocan; o++) {
                            ChefAllBean.FoodInfoList.AddInfoList addInfo = addFoods.get(o);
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
        setFontSize(esc, 1, 1);
        esc.addText(line + "\n");
        // The dish total prints whenever the cost section exists, with the piece count in brackets
        // when present.
        if (eatCostInfo != null) {
            esc.addText("菜品总额：￥" + eatCostInfo.getTotalExpenditure() + (eatCostInfo.getFoodTotalNum() != null ?  "（共" + eatCostInfo.getFoodTotalNum() + "份）":  "") + "\n");
        }
        if (orderRemark != null && !"".equals(orderRemark)) {
            esc.addText("整单备注：" + orderRemark + "\n");
        }
        addEscFooder(esc);
        list.add(esc);
        return list;

    }


    /**
     * Builds one kitchen slip for a single dish in the practice/area layout. cdcjLx is the title
     * used when print_type is not 2, printerRemark the whole-order remark, scale1 the font tag,
     * and footer the position text printed right-aligned at the bottom; footer must not be null.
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
        // ke is the name width, ke1 the practice width, ke2 the quantity width: 14/6/6 on type 1,
        // 34/6/6 on type 2, 18/7/7 otherwise. On type 1 the no-area layouts add up to 14+6+6+6 =
        // 32 columns, the full separator width.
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
        // Table text and deduplicated areas as on the whole-order ticket; the local areaNames here
        // is the seen-list, while areaName collects the output.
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
        // renShu has table and diners, diners only or table only, each with the table suffix; it
        // stays null with neither.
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
        // Order type 1 prints eat type and serial large, order time at double height and renShu;
        // other orders print table and diner lines large, then the time labelled as return time
        // for print_type 7 and order time otherwise, then the operator.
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
        // Dish section size: 2 doubles height only, 3 doubles width and height.
        if (scale1 == 2) {
            setFontSize(esc, 1, 2);
        }
        else if (scale1 == 3) {
            setFontSize(esc, 2, 2);
        }
        // Header per flags, matching the whole-order ticket's four layouts.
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
        // Practice names are joined with bars without surcharges, leading bar removed.
        List<ChefAllBean.FoodInfoList.EatFoodPracticeInfo> eatFoodPracticeInfo = foodInfoList.getEatFoodPracticeInfo();
        String zuofa = "";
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
        if (foodInfoList.getFoodWeight() != null) {
            shuliang = foodInfoList.getFoodWeight() + foodInfoList.getFoodUnit() + "x" + foodInfoList.getFoodNumber();
        }
        else {
            shuliang = foodInfoList.getFoodNumber() + foodInfoList.getFoodUnit();
        }
        // With practice and area both shown, the name uses getKongge, which wraps a too-long name
        // onto its own line; the other layouts use getKongge2 with true, which keeps a long name
        // on the row and adds one space.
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
        // Add-ons print one per line with price and count, then the dish remark when not empty.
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

        // Normal size is restored before the closing separator, the whole-order remark and the
        // footer.
        setFontSize(esc, 1, 1);
        esc.addText(lineString + "\n");
        if (printerRemark != null && !"".equals(printerRemark)) {
            esc.addText("整单备注：" + printerRemark + "\n");
        }
        // The footer is right-aligned by prefixing spaces up to 32 columns on type 1 or 48
        // otherwise, minus its character count.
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
     * Builds practice/area kitchen slips for one set meal into esc, one per contained dish, by
     * recursing with mealItem+1; mealCount is the total shown in each position text and mealItem
     * the dish being printed.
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
        // Same widths as chefOne2: 14/6/6 on type 1, 34/6/6 on type 2, 18/7/7 otherwise.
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
        // renShu has the same three forms as on the single-dish slip, each with the table suffix.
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
        // Order type 1 prints eat type and serial; other orders print table and diners, the time
        // labelled by print_type 7 as return time and otherwise as order time, and the operator.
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

        List<ChefAllBean.EatMealInfoList.MealDetailList> mealDetails = eatMealInfo.getMealDetailList();
        // The dish at mealItem is used when the meal has contained dishes; with none, the meal's
        // own name and count are used.
        ChefAllBean.EatMealInfoList.MealDetailList detailList0 = (mealDetails == null || mealDetails.isEmpty()) ? null : mealDetails.get(mealItem);
        if (detailList0 != null) detailList0.getFoodPrice();
        String price1 = "[套餐]" + (detailList0 != null ? detailList0.getFoodName() : eatMealInfo.getFoodName());  //菜品
        // Quantity is the contained dish's count multiplied by the number of meals, followed by
        // the meal's unit: a dish counted 2 in a meal ordered 3 times shows 6.
        String quntity = (detailList0 != null ? detailList0.getFoodNumber() * eatMealInfo.getFoodNumber() : eatMealInfo.getFoodNumber()) + eatMealInfo.getFoodUnit();  //数量

        // ke1 and ke2 are equal for every paper type, so padding the name to ke+ke1 in the
        // area-only layout matches the ke+ke2 heading.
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
        // Only the meal's own remark prints on each slip.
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

        // The position text is mealItem+1 over mealCount, right-aligned to 32 columns on type 1 or
        // 48 otherwise.
        String pageCount = (mealItem + 1) + "/" + mealCount;
        if (paper_type == 1) {
            esc.addText(getKongge(32 - pageCount.length(), "", scale1) + pageCount + "\n");
        }
        else {
            esc.addText(getKongge(48 - pageCount.length(), "", scale1) + pageCount + "\n");
        }
        // Each slip ends with blank lines and a cut before the next one is appended to the same
        // esc.
        addEscFooder(esc);
        // one ticket per dish of the set meal, appended to the same command
        if (mealDetails != null && mealItem < mealDetails.size() - 1) {
            chefOneMeal2(esc, paper_type, cdcjLx, print_type,
                    printerRemark, eatOrderInfo,
                    eatMealInfo, mealItem + 1, scale1,
                    mealCount,
                    practiceIsOpen, areaIsOpen);
        }
        return esc;
    }
    /**
     * 打印后厨已退菜
     */
    public static EscCommand chefReturn(int type, String data, int iSSiZi) {
        // Builds the kitchen slip for dishes already returned. type picks the widths and
        // separator, iSSiZi is the font tag for the dish rows; only single dishes are listed, and
        // the whole-order remark prints as the return remark.
        Gson gson = new Gson();
        ChefAllBean chefAllBean = gson.fromJson(data,ChefAllBean.class);
        chefAllBean.getEatCostInfo();
        ChefAllBean.EatOrderInfo eatOrderInfo = chefAllBean.getEatOrderInfo();
        List<ChefAllBean.FoodInfoList> foodInfoList = chefAllBean.getFoodInfoList();
        //打印机的类型来确定打印的长度
        int leg1 = 5;//名称长度
        int leg2 = 6;//数量长度

        // Starting from 5/6: type 1 gives 5/5 at size 3 and 18/6 otherwise; any other type gives
        // 10/6 at size 3 and 34/6 otherwise.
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
        // The character size command is used directly here instead of setFontSize, so only the
        // size changes and print modes stay as initialised.
        esc.addSetCharcterSize(WIDTH_ZOOM.MUL_2, HEIGHT_ZOOM.MUL_2);
        esc.addText("[已退菜，不用出]" + "\n");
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
                caiHao = eatOrderInfoList.get(0).getTableName() + "等" + eatOrderInfoList.size() + "张餐台";
            } else if (eatOrderInfoList.size() == 1) {
                caiHao = eatOrderInfoList.get(0).getTableName();
            }
        }
        int dinersNumber = eatOrderInfo.getDinersNumber();//就餐人数
        // Table and diners line: both together with the table suffix, diners only, table only with
        // the suffix, or nothing when both are absent.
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
            esc.addSetCharcterSize(WIDTH_ZOOM.MUL_1, HEIGHT_ZOOM.MUL_2);//一倍宽，两倍高
        } else if (iSSiZi == 3) {
            esc.addSetCharcterSize(WIDTH_ZOOM.MUL_2, HEIGHT_ZOOM.MUL_2);//两倍宽，两倍高
        }
        // Header and rows print only when the dish list exists; size 3 then widens the name and
        // narrows the quantity by the class constants.
        if (foodInfoList != null) {
            //菜名
            esc.addText(getKongge(leg1, "菜品", iSSiZi) + getKongge(leg2, "数量", iSSiZi) + "小计" + "\n");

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
                // Each row is name padded to leg1, quantity padded to leg2, then the dish price
                // after the currency sign.
                esc.addText(getKongge(leg1, "" + foodInfoList1.getFoodName(), iSSiZi) +
                        getKongge(leg2, foodNumber + "", iSSiZi) +
                        "￥" + foodInfoList1.getFoodPrice() + "\n");
                //菜品口味
                List<ChefAllBean.FoodInfoList.EatFoodPracticeInfo> eatFoodPracticeInfo = foodInfoList1.getEatFoodPracticeInfo();
                // Practices are joined with bars and surcharges; string is reset for each dish so
                // entries from earlier dishes are not carried over.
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
        // Normal size is restored before the closing separator.
        esc.addSetCharcterSize(WIDTH_ZOOM.MUL_1, HEIGHT_ZOOM.MUL_1);
        esc.addText(strLine + "\n");
        String orderRemark = chefAllBean.getOrderRemark();
        if (orderRemark == null) {
            orderRemark = "";
        }
        // The remark line always prints, with empty text when the order has no remark.
        esc.addText("退菜备注：" + orderRemark + "\n");
        /** 打印结束 */
        addEscFooder(esc);
        return esc;
    }

    //催菜单
    public static EscCommand urge(int type, String data, int iSSiZi) {
        // Builds the rush slip asking the kitchen to hurry the listed dishes; widths and rows
        // follow the returned-dishes slip, and the whole-order remark line always prints.
        Gson gson = new Gson();
        ChefAllBean chefAllBean = gson.fromJson(data,ChefAllBean.class);
        chefAllBean.getEatCostInfo();
        ChefAllBean.EatOrderInfo eatOrderInfo = chefAllBean.getEatOrderInfo();
        List<ChefAllBean.FoodInfoList> foodInfoList = chefAllBean.getFoodInfoList();
        //打印机的类型来确定打印的长度
        int leg1 = 5;//名称长度
        int leg2 = 6;//数量长度

        // Starting from 5/6: type 1 gives 5/5 at size 3 and 18/6 otherwise; any other type gives
        // 10/6 at size 3 and 34/6 otherwise.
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
        // The table line, followed by an empty line, prints only when a table exists; the diner
        // line only for a non-zero count. Both are at double size.
        if (!"".equals(caiHao)) {
            esc.addText("餐台号：" + caiHao + "\n");
            esc.addText("" + "\n");
        }

        int dinersNumber = eatOrderInfo.getDinersNumber();//就餐人数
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
        // string is reused for each dish's practices and reset before each join.
        String string = "";//用于统一格式
        if (foodInfoList != null) {
            //菜名
            esc.addText(getKongge(leg1, "菜品", iSSiZi) + getKongge(leg2, "数量", iSSiZi) + "小计" + "\n");

            // Size 3 widens the name and narrows the quantity after the header, as on the other
            // kitchen slips.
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
        esc.addText("整单备注：" + orderRemark + "\n");
        /** 打印结束 */
        addEscFooder(esc);
        return esc;
    }


    /**
     * 打印外卖单
     */
    public static EscCommand takeOut(int type, String data, int iSSiZi) {
        // Builds the takeaway receipt: header, order lines, dish rows, container and delivery
        // fees, discounts, payment, contact and footer. The cost, payment and order sections are
        // read without null checks; the printer is not initialised here, and line spacing comes
        // from hangju.
        Logger.log("", "拼一次外卖单");
        LogUtils.i("类型：" + type + "   size=" + iSSiZi);
        Gson gson = new Gson();
        ChefAllBean chefAllBean = gson.fromJson(data, ChefAllBean.class);
        ChefAllBean.EatCostInfo eatCostInfo = chefAllBean.getEatCostInfo();
        ChefAllBean.EatOrderInfo eatOrderInfo = chefAllBean.getEatOrderInfo();
        List<ChefAllBean.FoodInfoList> foodInfoList = chefAllBean.getFoodInfoList();
        ChefAllBean.EatPaymentInfo eatPaymentInfo = chefAllBean.getEatPaymentInfo();

        //打印机的类型来确定打印的长度
        int leg1;//名称长度
        int leg2;//数量长度
        // Widths: type 1 gives 18/6, or 5/5 at size 3; type 2 gives 34/6, or 10/6 at size 3; other
        // types give 22/8, or 6/5 at size 3.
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
        esc.addSetLineSpacing((byte) hangju);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        //店铺名字
        setFontSize(esc, 2, 2);
        // The shop name comes from Hawk storage; it and the bracketed receipt type print at double
        // size.
        esc.addText(Hawk.get("shopName","") + "\n");
        esc.addText("[" + chefAllBean.getReceiptsType() + "]" + "\n");
        //------------------------------------------------
        setFontSize(esc, 1, 1);
        esc.addText(strLine + "\n");
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        // Source, queue number, order number, order time and settlement time print
        // unconditionally, one per line.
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
        // Dish section size: 2 doubles height only, 3 doubles width and height; the widths are not
        // adjusted after the header here.
        if (iSSiZi == 2) {
            setFontSize(esc, 1, 2);//一倍宽，两倍高
        } else if (iSSiZi == 3) {
            setFontSize(esc, 2, 2);//两倍宽，两倍高
        }
        // The header prints even when there are no dishes.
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
                // Each row is name padded to leg1, quantity padded to leg2, then the price after
                // the currency sign.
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
        // isAddYouhui tracks whether any discount line printed, so the separator after the
        // discounts appears only when there was at least one.
        boolean isAddYouhui = false;
        // mcardNumber is reused for member card, points and fan coins; each value is checked right
        // after it is read.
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
        // The remark and its separator print only for a non-empty remark; a null remark is treated
        // as empty.
        if (orderRemark == null) {
            orderRemark = "";
        }
        if (!"".equals(orderRemark)) {
            esc.addText("备注：" + orderRemark + "\n");
            esc.addText(strLine + "\n");
        }
        String bottomMsg;
        esc.addText("订餐热线：" + chefAllBean.getTel() + "\n");
        esc.addText("店铺地址：" + chefAllBean.getAddress() + "\n");
        // The footer is centered and falls back to the default thank-you text when no bottom
        // message is given.
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        bottomMsg = chefAllBean.getBottomMsg();
        if (bottomMsg == null) {
            bottomMsg = "多谢惠顾欢迎下次光临";
        }
        esc.addText(bottomMsg + "\n");
        /** 打印结束 */


        addEscFooder(esc);
        return esc;
    }



    /**
     * 饿了么打印单
     */
    public static EscCommand eleme(int type, String msg, int mSize) {
        // Builds the receipt for orders from a delivery platform: title, shop name, delivery
        // status, order time and number, dish groups, fees, discounts, paid amount, remark and
        // contact details. The shop name is read from a bean stored in Hawk under "FoodShopBean",
        // which must be present.
        Logger.log("", "拼一次饿了么单");
        LogUtils.i("类型：" + type + "   size=" + mSize);
        ChefAllBean chefAllBean = new Gson().fromJson(msg, ChefAllBean.class);
        ChefAllBean.EatCostInfo eatCostInfo = chefAllBean.getEatCostInfo();
        ChefAllBean.EatPaymentInfo eatPaymentInfo = chefAllBean.getEatPaymentInfo();
        //列宽按打印机类型和字号选取
        int PROD_W = 5, PROD_Q = 6;//商品名称   数量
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
        // allWidth is the full line width, 32 columns on type 1 and 48 otherwise, used to
        // right-align the amounts below.
        int allWidth = type == 1 ? 32 : 48;
        //最总打印的指令
        EscCommand esc = new EscCommand();

        //居中
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        //大2倍标题
        setFontSize(esc, 2, 2);

        esc.addText("饿了么\n");
        esc.addText(((FoodShopBean.ResLsBean) Hawk.get("FoodShopBean", null)).getResName() + "\n");

        ChefAllBean.EatOrderInfo eatOrderInfo = chefAllBean.getEatOrderInfo();
        // A null delivery status falls back to the immediate-arrival text, printed centered in
        // brackets.
        String da = eatOrderInfo.getDeliveryStatus();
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

        // Dish groups print only when present: the header row once, then each group's name
        // centered between separators and its dishes as name, count and price.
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

                        String food = getKongge(PROD_W, "" + f.getFoodName(), mSize) + getKongge(PROD_Q, "" + count, mSize)
                                + "\uFFE5" + f.getFoodPrice() + "\n";
                        esc.addText(food);
                    }
                }

            }
            esc.addText(fenge + "\n");
        }
        String box = eatCostInfo.getFoodContainerFee();
        if (box != null) {
            // Fees are right-aligned: the label takes 6 columns and the amount is left-padded to
            // allWidth-6. On a 32-column line, a 3-wide amount such as the currency sign and 3
            // gets 23 spaces, ending exactly at column 32.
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
            // The discount label is 8 columns wide, so the negative amount is right-aligned in
            // allWidth-8 columns.
            String saleFee = head + getKongge(allWidth - 8, "-\uFFE5" + sale, mSize, false) + "\n";
            esc.addText(saleFee);
        }

        String pay = "已付款";

        //实付金额
        String title = "实付金额（" + pay + "）";
        // The paid amount is right-aligned after its title by padding it to the width left over by
        // the title's GB2312 width.
        String money = getKongge(allWidth - getStringLength(title), "\uFFE5" + eatPaymentInfo.getPayMoney(), mSize, false);
        esc.addText(title + money);
        esc.addText(fenge + "\n");
        String beizhu = chefAllBean.getOrderRemark();
        // Remark, contact name, phone and address print only when not null and not empty, as
        // TextUtils.isEmpty checks both.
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
        // Builds the dish-transfer slip: shop name and title at double size, the operator when
        // present, and the dish rows with add-ons and remarks.
        ChefAllBean chefAllBean = new Gson().fromJson(msg, ChefAllBean.class);
        chefAllBean.getEatCostInfo();
        chefAllBean.getEatPaymentInfo();
        // Widths: type 1 gives 19/5; any other type gives 34 with the default 6.
        int PROD_W = 5, PROD_Q = 6;//商品名称   数量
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
        String shopName = Hawk.get("shopName", "");

        esc.addText(shopName + "\n");
        esc.addText("[转菜小票]\n");
        esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_1, EscCommand.HEIGHT_ZOOM.MUL_1);
        //---------分隔符
        esc.addText(fenge + "\n");
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addText("原餐台【A1】  目标台【A2】\n");
        esc.addText("转菜时间：\n");
        ChefAllBean.EatOrderInfo eatOrderInfo = chefAllBean.getEatOrderInfo();
        if (eatOrderInfo.getOperator() != null) {
            esc.addText("操作员：" + eatOrderInfo.getOperator() + "\n");
        }


        //---------分隔符
        esc.addText(fenge + "\n");

        // The header prints even when the dish list is absent; the closing separator prints only
        // with the list.
        String title = getKongge(PROD_W, "菜品", mSize) + getKongge(PROD_Q, "数量", mSize) + "小计" + "\n";
        esc.addText(title);

        List<ChefAllBean.FoodInfoList> foodInfoList = chefAllBean.getFoodInfoList();
        if (foodInfoList != null) {
            int setsLen = foodInfoList.size();
            for (int j = 0; j < setsLen; j++) {
                ChefAllBean.FoodInfoList fs = foodInfoList.get(j);
                String countStr = "";
                // Quantity text is weight, unit, an x and the count for weighed dishes, count and
                // unit otherwise.
                if (fs.getFoodWeight() != null) {
                    countStr = fs.getFoodWeight() + fs.getFoodUnit() + "x" + fs.getFoodNumber();
                } else {
                    countStr = fs.getFoodNumber() + fs.getFoodUnit();
                }

                // Each row is name padded to PROD_W, quantity padded to PROD_Q, then the price
                // after the currency sign.
                String food = getKongge(PROD_W, "" + fs.getFoodName(), mSize) + getKongge(PROD_Q, "" + countStr, mSize) + "\uFFE5" + fs.getFoodPrice() + "\n";
                esc.addText(food);

                List<ChefAllBean.FoodInfoList.AddInfoList> addInfoLists = fs.getAddInfoList();
                if (addInfoLists != null) {
                    int len = addInfoLists.size();
                    for (int i = 0; i < len; i++) {
                        ChefAllBean.FoodInfoList.AddInfoList f = addInfoLists.get(i);
                        food = "-[加]" + f.getAddName() + "\uFFE5" + f.getAddMoneys() + "*" + f.getAddNumber() + "\n";
                        esc.addText(food);
                    }
                }

                String beizhu = fs.getFoodRemark();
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
        // Builds the table-transfer slip. Only the operator is taken from the parsed order; the
        // title block is at double size and the rest at normal size.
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
        String shopName = Hawk.get("shopName", "");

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
        // Builds the daily business report. Shop name, cashier, business hours, receivable amount,
        // phone and address come from the JSON; the remaining rows print their labels and, where
        // shown, the currency sign.
        DailyTableBean dailyTableBean = new Gson().fromJson(five, DailyTableBean.class);
        dailyTableBean.getEatFoodInfos();
        dailyTableBean.getEatTimeListInfos();
        dailyTableBean.getEatOptimalFreeInfos();
        dailyTableBean.getEatPaymentTerms();

        String fenge = getLine(type);
        // Column widths for name and quantity: 12/8 on type 1 and 16/16 on every other type.
        int NAME = 16;
        int QUANTITY = 16;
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
        // Table rows pad the first column to NAME and the second to QUANTITY, then append the
        // amount column.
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
        // The time-slot header shifts two columns from the first column to the second so the wider
        // second heading fits.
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
        // Builds the shift handover slip: cashier and cash-box figures, order and amount totals,
        // member recharge figures and a table of payment methods with counts and amounts.
        Logger.log("", "拼一次交班小票");
        HandOrverTableBean chefAllBean = new Gson().fromJson(handOrOver, HandOrverTableBean.class);
        List<HandOrverTableBean.EatPaymentTermList> eatPaymentTermLists = chefAllBean.getEatPaymentTermList();


        String fenge = getLine(type);
        int NAME = 16;
        int QUANTITY = 16;
        // The size tag is capped at 2, so the payment table is at most double height, never double
        // width.
        if (mSize > 2) mSize = 2;
        // Widths: 12/10 on type 1, 16/16 on type 2, 14/13 on other types.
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
        // Recharge count, amount and bonus print as "0" when the value is null; the reused
        // variable is read fresh each time.
        esc.addText("会员充值笔数：" + (vipAddNums == null ? "0" : vipAddNums) + "\n");
        vipAddNums = chefAllBean.getVipRechargeMoney();
        esc.addText("会员充值金额：" + (vipAddNums == null ? "0" : vipAddNums) + "\n");
        vipAddNums = chefAllBean.getVipRechargePresenter();
        esc.addText("会员充值赠送：" + (vipAddNums == null ? "0" : vipAddNums) + "\n");
        esc.addText(fenge + "\n");
        //收款方式
        if (mSize >= 2) {
            setFontSize(esc, 1, 2);
        }
        esc.addText(getKongge(NAME, "收款方式", mSize) + getKongge(QUANTITY, "订单笔数", mSize) + "收款总额" + "\n");
        if (eatPaymentTermLists != null) {
            int len = eatPaymentTermLists.size();
            for (int i = 0; i < len; i++) {
                HandOrverTableBean.EatPaymentTermList fl = eatPaymentTermLists.get(i);
                // Each payment row pads the method name to NAME and the count, prefixed with four
                // spaces, to QUANTITY, then appends the amount after the currency sign.
                esc.addText(getKongge(NAME, fl.getTermName(), mSize) + getKongge(QUANTITY, "    " + fl.getNum(), mSize)
                        + "\uFFE5" + fl.getAmount() + "\n");
            }
        }
        setFontSize(esc, 1, 1);
        esc.addText(fenge + "\n");
        esc.addText("收银员签名：" + "\n");
        esc.addText("\n");
        esc.addText("\n");
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);

        esc.addText(chefAllBean.getShopName() + "：" + chefAllBean.getPhone() + "\n");
        esc.addText("地址：" + chefAllBean.getAddress() + "\n");

        addEscFooder(esc);

        return esc;

    }


    // Builds the guest-check receipt for a restaurant order: header, table and order details,
    // dish lines with their practices and add-ons, cost and payment summary, VIP balances,
    // refund notes and the QR code footer.
    public static EscCommand guestview(int printerWidth, String json, int gearset, boolean isPrintPrice) {
        Logger.log("", "拼一个客看单");
        LogUtils.e("拼一个客看单");
        Gson gson = new Gson();
        ChefAllBean printBean = gson.fromJson(json, ChefAllBean.class);
        EscCommand esc = new EscCommand();
        // Widths: paper 1 gives 4/5 at size 3... for size 3 both 4, otherwise 14/5; any other
        // paper gives 6/5 at size 3 and 28/6 otherwise.
        int length1;
        int length2;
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
        esc.addText(Hawk.get("shopName", "")+"\n");
        esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_1, EscCommand.HEIGHT_ZOOM.MUL_1);
        esc.addText("[" + printBean.getReceiptsType() + "]\n");
        esc.addText(kongheng + "\n");
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);

        // Table text and deduplicated area names as on the settlement receipt; fenge1 is the
        // comma-wrapped seen-list.
        String tableName = "";
        String mTableName = "";
        if (eatOrderInfo.getEatTableInfoList() != null) {
            if (eatOrderInfo.getEatTableInfoList().size() > 1) {
                tableName = eatOrderInfo.getEatTableInfoList().get(0).getTableName() + "等" + eatOrderInfo.getEatTableInfoList().size() + "张餐台";
            } else if (eatOrderInfo.getEatTableInfoList().size() == 1) {
                tableName = eatOrderInfo.getEatTableInfoList().get(0).getTableName();
            }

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
        // Four forms: areas, tables and diners; tables and diners; diners only; table only; or no
        // line when both are absent.
        int dinersNumber = eatOrderInfo.getDinersNumber();
        String strings = null;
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

        // Dish section size: 2 gives single width and double height, 3 double width and height.
        if (gearset == 2) {
            esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_1, EscCommand.HEIGHT_ZOOM.MUL_2);
        } else if (gearset == 3) {
            esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_2, EscCommand.HEIGHT_ZOOM.MUL_2);
        }


        // Header and rows print only when dishes exist; size 3 then widens the name and narrows
        // the numeric columns by the class constants.
        if ((foodInfoList != null && foodInfoList.size() > 0) || (eatMealInfoLists != null && eatMealInfoLists.size() > 0)) {
            if (isPrintPrice) {
                esc.addText(getKongge(length1, "菜品", gearset) + getKongge(length2, "数量", gearset) + getKongge(length2, "单价", gearset) + "小计\n");
            } else {
                esc.addText(getKongge(length1 + length2, "菜品", gearset) + getKongge(length2, "数量", gearset) + "小计\n");
            }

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
                        // With prices the row is name, quantity padded to length2-1, unit price
                        // padded to length2+2, then the subtotal; null prices show " ** ".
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
                    // Quantity text is weight, unit, an x and the count for weighed dishes,
                    // otherwise the count and unit.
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
                    // Practices are joined with bars and surcharges, leading bar removed.
                    if (eatFoodPracticeInfo != null && eatFoodPracticeInfo.size() > 0) {
                        String fname = "";
                        for (int k = 0, kSize = eatFoodPracticeInfo.size(); k < kSize; k++) {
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

        // The cost section is read without a null check; the piece count suffix appears only when
        // the total dish number is present.
        String quxiao = "";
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
        // kouchuci counts discount lines; the separator prints only above the first one, so later
        // entries just increase the count.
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

        // The modified price honours the counter but does not raise it, and prints without sign or
        // currency.
        ss = eatPaymentInfo.getModifyPrice();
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

        // The cashier line always prints, showing null when there is no cashier.
        esc.addText("收银员：" + eatPaymentInfo.getCashier() + "\n");

        ChefAllBean.EatVipConsumeInfo eatVipConsumeInfo = printBean.getEatVipConsumeInfo();
        if (eatVipConsumeInfo != null) {
            esc.addText(kongheng + "\n");

            // Member rows are 32 columns on paper 1 and 48 otherwise.
            int hui1 = 32;
            if (printerWidth != 1) {
                hui1 = 48;
            }
            //会员信息和折扣
            String huie = "会员信息:" + eatVipConsumeInfo.getVipPhone();
            String huizhe = "会员折扣:" + eatVipConsumeInfo.getDiscount();
            int length = getStringLength(huie);
            // The right text is left-padded into the gap when the left text is narrower than the
            // gap, that is when it takes less than half the line; a 14-wide left text on a
            // 32-column line leaves 18 columns.
            int gap = hui1 - getStringLength(huie);

            huizhe = length < gap ? getKongge(gap, huizhe, gearset, false) : huizhe;
            esc.addText(new StringBuilder().append(huie)
                    .append(huizhe).append("\n").toString());
            //储值卡余额和剩余积分
            String ce1 = "储值卡余额:￥" + eatVipConsumeInfo.getCardBalance();
            String ce2 = "剩余积分:" + eatVipConsumeInfo.getRemainingPoints();
            // For the second row the test compares the points text with the gap left by the
            // balance text.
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

        // Refund details print only when the JSON has a refund section, followed by a separator.
        ChefAllBean.ReturnFoodInfo returnFoodInfo = printBean.getReturnFoodInfo();
        if (returnFoodInfo != null) {
            esc.addText("退款时间：" + returnFoodInfo.getReturnTime() + "\n");
            esc.addText("退款金额：" + returnFoodInfo.getReturnPrice() + "\n");
            esc.addText("退款方式：" + returnFoodInfo.getReturnType() + "\n");
            if (eatOrderInfo.getOperator() != null) {
                esc.addText("操作员：" + eatOrderInfo.getOperator() + "\n");
            }
            if (returnFoodInfo.getNotes() != null && !"".equals(returnFoodInfo.getNotes())) {
                esc.addText("退款备注：" + returnFoodInfo.getNotes() + "\n");
            }
            esc.addText(kongheng + "\n");
        }

        // The QR block gets its own separator before it and resets justification to left after the
        // prompt.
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
        // A missing bottom message falls back to the default thank-you text.
        String bottomMsg = printBean.getBottomMsg() != null ? printBean.getBottomMsg() : "多谢惠顾欢迎下次光临";
        esc.addText(bottomMsg + "\n");
        addEscFooder(esc);
        return esc;
    }

	/**
	 * Builds one sticky label per unit ordered: each single dish repeats its label by its count,
	 * and each dish inside a set meal repeats it by the meal count. printerType 40 uses the
	 * 40-wide layout of dealData; any other value is passed to dealDatafor70 as the label width.
	 * moreCount chooses normal or double-height text.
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

		// sn joins the take-food number, when present, and every table name with commas; the
		// leading comma is removed afterwards.
		String sn = "";
		// 拼成桌号或自取号
		if(eatOrderInfo.getTakeFoodNumber()!=null){
			sn=sn+","+eatOrderInfo.getTakeFoodNumber();
			if(eatTableInfoLists!=null){
				for(ChefAllBean.EatOrderInfo.EatTableInfoList table:eatTableInfoLists){
					sn= sn+","+table.getTableName();
				}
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

			if(sn.length()>0){
				sn = sn.substring(1);
			}
		}

		//列表个数
		int listSize = 0;

		// 菜品总数
		int foodCount = 0;
		// The label total is the JSON's total dish number when given, parsed as an int; otherwise
		// it is the single-dish counts plus contained dishes times meal count. A non-numeric total
		// throws NumberFormatException.
		if (eatCostInfo.getFoodTotalNum() != null) {
			foodCount = Integer.parseInt(eatCostInfo.getFoodTotalNum());
		} else {
			if (foodInfoLists != null) {
				for (ChefAllBean.FoodInfoList f : foodInfoLists) {
					foodCount += f.getFoodNumber();
				}
			}
			if (eatMealInfoLists != null) {
				for (ChefAllBean.EatMealInfoList m : eatMealInfoLists) {
					if (m.getMealDetailList() != null) {
						foodCount += m.getMealDetailList().size() * m.getFoodNumber();
					}
				}
			}
		}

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
		// sps combines eat type, serial and sn with hyphens, skipping absent parts: eat type D,
		// serial 12 and tables A1,A2 give D-12-A1,A2.
		String sp = eatOrderInfo.getSerialNumber();
		sps = sp == null ? "" : sp;
		String iat = eatOrderInfo.getEatType();
		if (iat != null && iat.length() > 0) {
			sps = iat + ("".equals(sps) ? "" : "-" + sps);
		}

		if (sn.length() > 0) {
			sps = sps + "-" + sn;
		}

		// 时间
		String ot = "";
		// The time keeps only the text after the first hyphen, dropping a leading year; a null
		// time is caught and passed on as null.
		try {
			ot = eatOrderInfo.getOrderTime();
			if (ot.contains("-")) {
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
						addfood= addfood+","+addInfoList.getAddName()+"x"+addInfoList.getAddNumber();
					}
					if(addfood.length()>0){
						addfood = addfood.substring(1);
					}
				}
				//单份备注
				String remark = foodInfoLists.get(i).getFoodRemark();
				// Dish and whole-order remarks are merged with a comma when both are non-empty,
				// and either one is used alone otherwise.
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

				// Add-on names with counts are joined with commas, then practice names with
				// commas; the two strings are passed together as one line.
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

				// The inner loop emits one label per unit of the dish's count, so a count of 0
				// prints no label.
				int num = foodInfoLists.get(i).getFoodNumber();

				// 多份
				for (int len = 0; len < num; len++) {
					// count keeps running from single foods into set-meal items, so labels read
					// 1/N to N/N across both loops. N is foodTotalNum as sent, or the labels counted
					// above when it is absent.
					count++;
					LabelCommand tsc;
					// printerType 40 selects the 40-wide layout; dealDatafor70 receives sps,
					// position, name, add-ons, remark, time and price in that order, with
					// moreCount and printerType last.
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

						// Each contained dish repeats once per meal ordered, labelled with the
						// set-meal prefix and no add-ons.
						int num = eatMealInfoList.getFoodNumber();
						// 多份
						for (int len = 0; len < num; len++) {
							count++;
							LabelCommand tsc;
							if(printerType==40){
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
	 * Draws one 40 by 30 label: serial text top left, position right-aligned, a separator, the
	 * dish name, add-ons and practices, remark, and a bottom line with time and price. Name and
	 * add-ons wrap at 24 columns and the remark at 19; moreCount of 2 or more switches to
	 * double-height text. start tracks the extra vertical offset of the lines below the name.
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
		// The position is right-aligned to end at dot 294 by treating each column as 12 dots:
		// "3/10" is 4 wide, so it starts at 30 + 18 × 12 = 246.
		int lent = 22 - getStringLength(proport);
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
			i = getSubStrLentByLen(proname, 24);
			if(moreCount < 2){
				tsc.addText(LEFT, 60, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
						LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
						proname.substring(0, i - 1));
				tsc.addText(LEFT, 85, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
						LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
						proname.substring(i - 1));
				start = 25;
			}else{
				tsc.addText(LEFT, 60, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
						LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
						proname.substring(0, i - 1));
				tsc.addText(LEFT, 110, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
						LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
						proname.substring(i - 1));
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
				start = 25;
			}
			foodlength = false;
		}

		// Add-ons follow 85 dots plus start below the top; in double height an empty add-on text
		// prints nothing and adds no offset.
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
		// With a wrapped double-height name, no add-ons and a long remark, the offset moves back
		// one line so the remark takes the unused add-on position.
		if (moreCount >= 2 && foodlength && "".equals(addFood) && getStringLength(remark) > 19) {
			start -= 25;
		}
		int le2 = getStringLength(remark);
		LogUtils.e("备注时补差是："+start);
		int remarkLine;
		// A remark wider than 19 columns, when le allows, splits into two lines, the second
		// indented by five spaces. In double height with no add-ons the first line moves up 25
		// dots; with add-ons only the first part prints.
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
			// An empty remark takes back the 25 dots added after the remark section, so it costs
			// no space.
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
				start -= 25;
				remarkLine = 0;
			}
			start += 25;
		}

		// Further corrections for double height: both name and add-ons wrapped with no remark
		// pulls the offset up by 50, a wrapped name with single-line add-ons and a remark of at
		// most one line pulls it up by 25.
		if (moreCount >= 2 && foodlength && addFooodlenthlength && "".equals(remark)) {
			start -= 50;
		}

		if (moreCount >= 2 && foodlength && !addFooodlenthlength && remarkLine<2) {
			start -= 25;
		}

		LogUtils.e("时间时补差是："+start);
		// The time and price line at y 210 prints only while start is at most 75. With normal
		// text, a short name, short add-ons and a one-line remark leave start at 25; with double
		// height, a wrapped name, short add-ons and a one-line remark end at 100 and the line is
		// left out.
		if (start <= 75) {
			tsc.addText(LEFT, 210, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
					LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, time);
			// The price is right-aligned to end at dot 294, like the position in the top row.
			lent = 22 - getStringLength(price);
			tsc.addText(30 + lent * 12, 210, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
					LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, price);
		}
		tsc.addDensity(LabelCommand.DENSITY.DNESITY10);
		// 打印标签
		tsc.addPrint(1, 1);
		// The label ends with density, a print command for one copy, and a cash drawer pulse
		// command.
		tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
		return tsc;

	}


	// 标签打印
	public static LabelCommand dealDatafor70(String storeName, String dateTime, String stuff, String num, String remark, String realMoney, String takeType, int type, int tagWidth){

		// 组装标签打印数据
		LabelCommand tsc = new LabelCommand();
		// Draws one label of width tagWidth and height 30 with the same layout idea as dealData,
		// but positions scale with the width and the bottom line is always printed. type is the
		// height mode (2 or more is double height); the parameters receive serial, position, name,
		// add-ons, remark, time and price from getAdhesiveReceipt in that order.
		tsc.addSize(tagWidth, 30); 									// 设置标签尺寸，按照实际尺寸设置
		tsc.addGap(3); 													// 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
		tsc.addDirection(LabelCommand.DIRECTION.FORWARD, LabelCommand.MIRROR.NORMAL); // 设置打印方向
		tsc.addReference(0, 0);// 设置原点坐标
		tsc.addTear(EscCommand.ENABLE.ON); // 撕纸模式开启

		tsc.addCls();// 清除打印缓冲区

		tsc.addText(LEFT, 10, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
				LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, storeName);
			// The position is right-aligned: it starts at (tagWidth/10 × 6 − width) × 12 +
			// tagWidth/10 × 5. With tagWidth 70 and "3/10" 4 wide that is 38 × 12 + 35 = 491,
			// ending at 539 whatever the text. The divisions truncate, so a width of 75 behaves
			// like 70.
			int dateStrLen = getStringLength(dateTime);
			tsc.addText(((tagWidth/10*6-dateStrLen)*12+tagWidth/10*5), 10, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
					LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, dateTime);
			// 小分割线
			StringBuffer line_sb = new StringBuffer();
			// The separator has tagWidth/10 × 7 dashes: 49 for a width of 70.
			for(int i=0;i<tagWidth/10*7;i++){
				line_sb.append("-");
			}
			tsc.addText(LEFT, 35, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
					LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, line_sb.toString());

		/*--商品信息起始位置--*/
		// y 为后续各行相对基准位置的偏移
		int y;
		boolean stuffLong;
		boolean numLong;
		// 判断商品名称是不是过长
		if (getStringLength(stuff)>24){
			int subLen = getSubStrLentByLen(stuff,24); //24为需要截取的字符
			if (type < 2){
				tsc.addText(LEFT, 60, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
						LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, stuff.substring(0,subLen-1));
				tsc.addText(LEFT, 85, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
						LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, stuff.substring(subLen-1));
				y = 25;
			}else {
				tsc.addText(LEFT, 60, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
						LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, stuff.substring(0,subLen-1));
				tsc.addText(LEFT, 110, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
						LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, stuff.substring(subLen-1));
				y = 75;
			}
			stuffLong = true;
		}else {
			if(type < 2){
				tsc.addText(LEFT, 60, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
						LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, stuff);
				y = 0;
			}else{
				tsc.addText(LEFT, 60, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
						LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, stuff);
				y = 25;
			}
			stuffLong = false;
		}
		// 判断规格是不是过长
		if(getStringLength(num)>24){
			if(type < 2){
				int subLen = getSubStrLentByLen(num,24);
				tsc.addText(LEFT, y+85, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
						LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, num.substring(0,subLen-1));
				tsc.addText(LEFT, y+110, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
						LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, num.substring(subLen-1));
				y +=25;
			}else{
				int subLen = getSubStrLentByLen(num,24);
				tsc.addText(LEFT, y+85, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
						LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, num.substring(0,subLen-1));
				tsc.addText(LEFT, y+135, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
						LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, num.substring(subLen-1));
				y +=75;
			}
			numLong = true;
		}else{
			if(type < 2){
				tsc.addText(LEFT, y+85, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
						LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,num);
			}else if(num.length()>0){
				tsc.addText(LEFT, y+85, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
						LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,num);
				y +=25;
			}
			numLong = false;
		}
		/*--商品信息到此结束--*/

		/*--备注信息开始--*/
		// 商品和规格都换行时，备注不再分两行打印
		boolean remarkWrap = !(type >= 2 && stuffLong && numLong);
		if (type >= 2 && stuffLong && "".equals(num) && getStringLength(remark) > 19){
			y -= 25;
		}
		int remarkLen = getStringLength(remark);
		LogUtils.e("备注时补差是：" + y);
		// 备注所占的高度：0 无备注，1 单倍高一行，2 两行或倍高
		int remarkHeight;
		// A remark wider than 19 columns splits in two, the second line indented; y grows by 25
		// for normal text and 50 for double height. remarkHeight 2 also marks a single
		// double-height line.
		if(remarkLen>19 && remarkWrap){
			if(type < 2){
				int subLen = getSubStrLentByLen(remark,19);
				tsc.addText(LEFT, y+110, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
						LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "备注:"+remark.substring(0,subLen-1));
				tsc.addText(LEFT, y+135, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
						LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "     "+remark.substring(subLen-1));
				y+=25;
			}else{
				int subLen = getSubStrLentByLen(remark,19);
				tsc.addText(LEFT, y+110, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
						LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "备注:"+remark.substring(0,subLen-1));
				tsc.addText(LEFT, y+135, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
						LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "     "+remark.substring(subLen-1));
				y+=50;
			}
			remarkHeight = 2;
		}else{
			if (!"".equals(remark)){
				if(type < 2){
					tsc.addText(LEFT, y+110, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
							LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "备注:"+remark);
					remarkHeight = 1;
				}else{
					tsc.addText(LEFT, y+110, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
							LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "备注:"+remark);
					remarkHeight = 2;
				}
			}else{
				remarkHeight = 0;
			}
			y+=25;
		}
		/*--备注信息结束--*/

		// 按商品、规格、备注的换行情况修正底部行的位置
		if(type >= 2&&stuffLong&&numLong&&"".equals(remark)){
			y -=50;
		}
		y = (type >= 2&&stuffLong&&!numLong&&remarkHeight<2) ? y-25 : y;
		LogUtils.e("时间时补差是：" + y);

		// y is raised to at least 75, so the bottom line never lands above y 210 and always
		// prints, unlike in dealData.
		y = y<75?75:y;
		tsc.addText(LEFT, y+135, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
				LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, realMoney);
		// The price is right-aligned to end at tagWidth/10 × 6 + tagWidth/10 × 6 × 12; for width
		// 70 that is 42 + 504 = 546.
		int timeCount = (tagWidth/10*6-getStringLength(takeType));
		tsc.addText(tagWidth/10*6+(timeCount)*12, y+135, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
				LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, takeType);

		tsc.addDensity(LabelCommand.DENSITY.DNESITY10);
		tsc.addPrint(1,1);
		tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);

		return tsc;

	}

	/**
	 * Returns the smallest number of characters whose GB2312 width exceeds len, or -1 if the whole
	 * string fits. For 13 Chinese characters and len 24, 12 characters are 24 wide and 13 are 26,
	 * so it returns 13; callers split at 12.
	 */
	public static int getSubStrLentByLen(String str, int len){
		for (int i = 1; i <= str.length(); i++) {
			int count = getStringLength(str.substring(0, i));
			if ( count> len ) { // 超过指定显示长度时返回截取位置
				return i;
			}
		}
		return -1;
	}

	/**
	 * Flattens a command's byte list into a primitive array. Anything that is not an EscCommand is
	 * cast to LabelCommand, so other types throw ClassCastException.
	 */
	public static byte[] getByte(Object o){
		Byte[] ss;
		if(o instanceof  EscCommand){
			ss = (((EscCommand)o).getCommand().toArray(new Byte[((EscCommand)o).getCommand().size()]));
		}else{
			ss = (((LabelCommand)o).getCommand().toArray(new Byte[((LabelCommand)o).getCommand().size()]));
		}
		byte[] bytes = toPrimitives(ss);
		return bytes;
	}

	/**
	 * Same conversion for a label command only, without the type test.
	 */
	public static byte[] getByte2(LabelCommand labelCommand){
		Byte[] ss = (labelCommand.getCommand().toArray(new Byte[labelCommand.getCommand().size()]));
		byte[] bytes = toPrimitives(ss);
		return bytes;
	}

	/**
	 * Unboxes element by element; a null element would throw NullPointerException during unboxing.
	 */
	public static byte[] toPrimitives(Byte[] oBytes)
	{
		byte[] bytes = new byte[oBytes.length];

		for(int i = 0; i < oBytes.length; i++) {
			bytes[i] = oBytes[i];
		}

		return bytes;
	}

	/**
	 * 按GB2312编码后的长度在文字后面补空格到指定长度，超出时换行后补一整行空格
	 * @param powerInt
	 *            ：最大控制长度
	 * @param prientText
	 *            ：需要打印的文字信息
	 */
	public static String getKongge(int powerInt, String prientText,int kgType)
	{
		// Re-decoding the GB2312 bytes as ISO-8859-1 gives one character per byte, so the length
		// equals the printed width. getKongge(6, "菜品") sees width 4 and adds 2 spaces; text wider
		// than 6 gets a line break and 6 spaces, so the next column starts on a new line.
		String priText = null;

		try {
			priText = new String(prientText.getBytes("GB2312"),"ISO-8859-1");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			LogUtils.e(Log.getStackTraceString(e));
		} catch (Exception e) {
			LogUtils.e(Log. getStackTraceString(e));
		}

		int length = priText.length();
		if (length > powerInt)
		{
			prientText = prientText + "\n"
					+ getKongge(powerInt, "",kgType);
		} else
		{
			for (int i = length; i < powerInt; i++)
			{
				prientText += " ";

			}
		}
		return prientText;
	}

	/**
	 * 按GB2312编码后的长度在后面补空格到指定长度
	 * cutStringFlag：已达到长度时是否再补一个空格
	 * */
	public static String getKongge2(int powerInt, String prientText,int kgType,boolean cutStringFlag)
	{
		String priText = null;

		try {
			priText = new String(prientText.getBytes("GB2312"),"ISO-8859-1");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			LogUtils.e(Log.getStackTraceString(e));
		} catch (Exception e) {
			LogUtils.e(Log. getStackTraceString(e));
		}

		// getKongge2(6, "12", …) adds 4 spaces; a 7-wide value is left unchanged with false and
		// gets one space with true, so neighbouring columns can touch when the flag is false.
		int length = priText.length();
		if (length >= powerInt)
		{
			if(cutStringFlag)
			{
				prientText += " ";
			}

		} else
		{
			for (int i = length; i < powerInt; i++)
			{
				prientText += " ";

			}
		}
		return prientText;
	}

	/**
	 * 按GB2312编码后的长度用空格补足到指定长度，已达到长度时后面补一个空格
	 * @param powerInt
	 * 最大控制长度
	 * @param prientText
	 * 需要打印的文字信息
	 * @param isBackSpace
	 * true 在后面补空格，false 在前面补空格
	 */
	public static String getKongge(int powerInt, String prientText,int kgType,boolean isBackSpace)
	{
		String priText = null;

		try {
			priText = new String(prientText.getBytes("GB2312"),"ISO-8859-1");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			LogUtils.e(Log. getStackTraceString(e));
		} catch (Exception e) {
			LogUtils.e(Log. getStackTraceString(e));
		}

		// getKongge(8, "12", …, false) gives six spaces then 12, right-aligning it; with true the
		// spaces go after. A value as wide as or wider than the column always gets one trailing
		// space. Every call also logs the text, its width and the target.
		int length = priText.length();
		LogUtils.e(prientText+"占了"+length+" 需要"+powerInt);
		if (length >= powerInt)
		{
			prientText += " ";
		} else
		{
			for (int i = length; i < powerInt; i++)
			{
				if(isBackSpace) //后面补空格
				{
					prientText += " ";
				} else {
					prientText  = " " + prientText;
				}
			}
		}
		return prientText;
	}

    /**
     * Returns the GB2312 byte count of s, which is its printed width: 1 per ASCII character, 2 per
     * Chinese character. Any exception, including a null argument, returns 0.
     */
    public static int getStringLength(String s) {
        String s1 = null;
        try {
            s1 = new String(s.getBytes("GB2312"),"ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            LogUtils.e(Log. getStackTraceString(e));
            return 0;
        } catch (Exception e) {
            LogUtils.e(Log. getStackTraceString(e));
            return 0;
        }
        int strLength = s1.length();
        return strLength;
    }

    public static String cutString(String s1, int index){
        try {

            byte[] bytes;
            // Java's "Unicode" charset writes a two-byte byte-order mark before big-endian UTF-16
            // pairs, which is why counting starts at byte 2.
            bytes = s1.getBytes("Unicode");
            int n = 0; // 表示当前的字节数
            int i = 2; // 要截取的字节数，从第3个字节开始

            // Width counting: every second byte of a pair adds 1, and a non-zero first byte adds
            // another 1, so a character outside Latin-1 counts 2 and an ASCII letter 1. The loop
            // stops once index columns are reached.
            for (; i < bytes.length && n < index; i++)
            {
                //奇数位置，如3、5、7等，为UCS2编码中两个字节的第二个字节
                if (i % 2 == 1)
                {
                    n++; //在UCS2第二个字节时n加1
                }
                else
                {
                    //当UCS2编码的第一个字节不等于0时，该UCS2字符为汉字，一个汉字算两个字节
                    if (bytes[i] != 0)
                    {
                        n++;
                    }
                }
            }

            //如果i为奇数时，处理成偶数
            if (i % 2 == 1){

                //该UCS2字符是汉字时，去掉这个截一半的汉字
                if (bytes[i - 1] != 0)
                    i = i - 1;
                    //该UCS2字符是字母或数字，则保留该字符
                else
                    i = i + 1;
            }

            return new String(bytes, 0, i, "Unicode");

        }catch (Exception e){
            return s1;
        }
    }

    // 打印尾部空行并切纸
	public static EscCommand addEscFooder(EscCommand esc){
		// Three lines holding two spaces each feed the finished text past the cutter before the
		// cut command, which uses cutPaper as its feed amount; the same command is returned for
		// chaining.
		esc.addText("  \n");
		esc.addText("  \n");
		esc.addText("  \n");
		esc.addCutAndFeedPaper((byte) cutPaper);
		return esc;
	}
	/**
	 * 打印一行用的分割线
	 * @param power
	 * @return
	 */
	public static String getLine(int power){
		// Separator width by paper type: 32 dashes for type 1, 40 for type 3 and 48 for every
		// other value.
		String s;
		if(power!=1){
			if(power!=3){
				s = "------------------------------------------------";
			}else {
				s = "----------------------------------------";
			}
		}else {
			s = "--------------------------------";
		}
		return s;
	}
}
