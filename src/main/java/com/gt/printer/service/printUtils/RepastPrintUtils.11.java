package com.gt.printer.service.printUtils;
import android.util.Log;
import com.gprinter.command.EscCommand;
import com.gprinter.command.LabelCommand;
import com.gt.printer.utils.LogUtils;

import java.io.UnsupportedEncodingException;

/**
 * 小票打印的工具类
 */
public class RepastPrintUtils {

	public static int LEFT = 15;
	static int cutPaper = 0;

	// 标签打印
	public static LabelCommand dealDatafor70(String storeName, String dateTime, String stuff, String num, String remark, String realMoney, String takeType, int type, int tagWidth){

		// 组装标签打印数据
		LabelCommand tsc = new LabelCommand();
		tsc.addSize(tagWidth, 30); 									// 设置标签尺寸，按照实际尺寸设置
		tsc.addGap(3); 													// 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
		tsc.addDirection(LabelCommand.DIRECTION.FORWARD, LabelCommand.MIRROR.NORMAL); // 设置打印方向
		tsc.addReference(0, 0);// 设置原点坐标
		tsc.addTear(EscCommand.ENABLE.ON); // 撕纸模式开启

		tsc.addCls();// 清除打印缓冲区

		tsc.addText(LEFT, 10, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
				LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, storeName);
			int dateStrLen = getStringLength(dateTime);
			// Right-aligns the time at 12 x units per width unit. E.g. tagWidth 70 and a 16-wide
			// string give (42-16)*12+35 = 347. tagWidth/10 is integer division, so 70 to 79 give
			// the same layout.
			tsc.addText(((tagWidth/10*6-dateStrLen)*12+tagWidth/10*5), 10, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
					LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, dateTime);
			// 小分割线
			StringBuffer line_sb = new StringBuffer();
			// tagWidth/10*7 dashes, 49 for a width of 70.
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
			// A too-wide name goes on two rows: the longest prefix within 24, then the rest,
			// however long.
			int subLen = getSubStrLentByLen(stuff,24); //24为需要截取的字符
			if (type < 2){
				tsc.addText(LEFT, 60, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
						LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, stuff.substring(0,subLen-1));
				tsc.addText(LEFT, 85, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
						LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, stuff.substring(subLen-1));
				// Rows are 25 apart at normal height and 50 at double height (type 2 and up); y
				// carries the extra rows used so far into every later row.
				y = 25;
			}else {
				tsc.addText(LEFT, 60, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
						LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, stuff.substring(0,subLen-1));
				tsc.addText(LEFT, 110, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
						LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, stuff.substring(subLen-1));
				// Two double-height rows end 50 below 110, so later rows move down 75.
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
		// Moves a wrapping remark up into the spec row that stays empty above it.
		if (type >= 2 && stuffLong && "".equals(num) && getStringLength(remark) > 19){
			y -= 25;
		}
		int remarkLen = getStringLength(remark);
		LogUtils.e("备注时补差是：" + y);
		// 备注所占的高度：0 无备注，1 单倍高一行，2 两行或倍高
		int remarkHeight;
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
			// The remark row is reserved even when there is no remark.
			y+=25;
		}
		/*--备注信息结束--*/

		// 按商品、规格、备注的换行情况修正底部行的位置
		if(type >= 2&&stuffLong&&numLong&&"".equals(remark)){
			y -=50;
		}
		// A wrapped name with a one-row spec and a remark under two rows gives back one row.
		y = (type >= 2&&stuffLong&&!numLong&&remarkHeight<2) ? y-25 : y;
		LogUtils.e("时间时补差是：" + y);

		// The price row never sits above 210 (75 + 135), whatever the rows above used.
		y = y<75?75:y;
		tsc.addText(LEFT, y+135, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
				LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, realMoney);
		// Same placement as the time, right-aligning the take type: tagWidth 70 and a 4-wide text
		// give 42 + 38*12 = 498.
		int timeCount = (tagWidth/10*6-getStringLength(takeType));
		tsc.addText(tagWidth/10*6+(timeCount)*12, y+135, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
				LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, takeType);

		tsc.addDensity(LabelCommand.DENSITY.DNESITY10);
		tsc.addPrint(1,1);
		tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);

		return tsc;

	}

	/**
	 * Returns the 1-based count of chars at which the width first exceeds len, so substring(0,
	 * result-1) is the longest prefix that fits. E.g. "ab中文" with len 3 has widths 1, 2, 4, so it
	 * returns 3 and the prefix is "ab". Returns -1 when the whole string fits; callers here only
	 * call it after the width is already over len.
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

	public static byte[] getByte(Object o){
		Byte[] ss;
		if(o instanceof  EscCommand){
			// Anything that is not an EscCommand is cast to LabelCommand, so other types throw
			// ClassCastException.
			ss = (((EscCommand)o).getCommand().toArray(new Byte[((EscCommand)o).getCommand().size()]));
		}else{
			ss = (((LabelCommand)o).getCommand().toArray(new Byte[((LabelCommand)o).getCommand().size()]));
		}
		byte[] bytes = toPrimitives(ss);
		return bytes;
	}

	public static byte[] getByte2(LabelCommand labelCommand){
		Byte[] ss = (labelCommand.getCommand().toArray(new Byte[labelCommand.getCommand().size()]));
		byte[] bytes = toPrimitives(ss);
		return bytes;
	}

	public static byte[] toPrimitives(Byte[] oBytes)
	{
		byte[] bytes = new byte[oBytes.length];

		for(int i = 0; i < oBytes.length; i++) {
			// Unboxing: a null element throws NullPointerException.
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
			// Over-width text is kept whole, followed by a newline and a row of powerInt spaces
			// from the recursive call on the empty string.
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

		int length = priText.length();
		// Text at or over the width is never cut; cutStringFlag only adds one space as a
		// separator.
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

		int length = priText.length();
		LogUtils.e(prientText+"占了"+length+" 需要"+powerInt);
		// Text at or over the width gets one trailing space; shorter text is padded to exactly
		// powerInt, e.g. width 5 turns "ab" into "ab   " or "   ab".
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
     * Width in GB2312 bytes: each byte becomes one ISO-8859-1 char, so a Chinese character counts
     * 2 and ASCII counts 1, e.g. "a中" gives 3. Any exception, a null string included, yields 0.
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
            // The "Unicode" charset puts a two-byte byte-order mark before big-endian UTF-16, so
            // counting starts at index 2.
            bytes = s1.getBytes("Unicode");
            int n = 0; // 表示当前的字节数
            int i = 2; // 要截取的字节数，从第3个字节开始

            // index is a GB2312-style width: a char whose high byte is non-zero counts 2, any
            // other counts 1.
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
            // Any failure returns the input unchanged.
            return s1;
        }
    }

    // 打印尾部空行并切纸
	public static EscCommand addEscFooder(EscCommand esc){
		esc.addText("  \n");
		esc.addText("  \n");
		esc.addText("  \n");
		// cutPaper starts at 0 and is passed as the feed value for the cut.
		esc.addCutAndFeedPaper((byte) cutPaper);
		return esc;
	}
	/**
	 * 打印一行用的分割线
	 * @param power
	 * @return
	 */
	public static String getLine(int power){
		String s;
		// power 1 gives the shortest rule, 3 a longer one, any other value the longest.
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
