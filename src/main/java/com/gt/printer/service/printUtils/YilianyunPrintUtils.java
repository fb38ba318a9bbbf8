/*
 * Turns a small tag markup for receipts into a Gprinter EscCommand for three paper types, 1, 2 and
 * 3, which the code treats as 32, 48 and 40 characters per line at normal width. print splits the
 * markup into lines. For each non-blank line it resets alignment, size and spacing with initEsc,
 * then dealOneLine strips the tags and adds text, barcodes, QR codes or tables. Tables go to
 * printTable, where the first row decides which of up to four columns exist, and each row goes to
 * an isNListFor method chosen by column count and paper type. Column padding counts GB2312 bytes,
 * so a Chinese character fills two columns and an ASCII one fills one.
 */
package com.gt.printer.service.printUtils;

import android.util.Log;

import com.gprinter.command.EscCommand;
import com.gprinter.command.EscCommand.ENABLE;
import com.gprinter.command.EscCommand.FONT;
import com.gprinter.command.EscCommand.JUSTIFICATION;
import com.gt.printer.utils.LogUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/** 易联云打印工具类 */
public class YilianyunPrintUtils {
    public static final int RQ_CODE_SIZE = 300;
    /**
     * Line spacing byte passed to addSetLineSpacing for lines with FH, FH2, FB, FS or FS2 tags. It
     * is a mutable static, so a change affects every later call, while initEsc restores the
     * default spacing at the start of each line.
     */
    public static int hangju=20;//行距

    /**
     * Sample markup with 32-dash separators, centered and enlarged titles, and a three-column
     * table whose width-doubling tags make printTable use the halved column widths.
     */
    public static String string ="<MN>3</MN>\n" +
            "<center><FS>DEMO123</FS></center>\n"+
            "<center>[预结单]</center>"+
            "--------------------------------\n"+
                "<FS2>餐台/人数:3, 1人</FS2>\n"+
                "来源/类型:工作台-APP, 堂食\n"+
                "流水号:D00005\n"+
                "订单号:DD2019091817083683210\n"+
                "下单时间:2019-09-18 17:08:37\n"+
                "服务员:waiter01(ab000000)\n"+
            "--------------------------------\n"+
            "<FH2><FW><table><tr><td>菜品</td><td>数量</td><td>小计</td></tr><tr><td>志柒1(蓝色,常温)</td><td>1</td><td>￥11.0</td></tr></table></FW></FH2>"+
            "--------------------------------\n"+
                "菜品小计:￥11.0(共1份)\n"+
                "茶位费:￥4.0\n"+
                "<FS>应付金额:￥15.0</FS>\n"+
                "订餐热线:13500000000\n"+
                "联系地址:示例区示例路1号(示例广场)\n\n"+
                "<center>多谢惠顾欢迎下次光临</center>";


    public static final String test ="<MN>1</MN><center><FS2>[到店后厨 - 总单]</FS2></center>"+
            "<center><FS2>餐台号：[29]</FS2></center>"+
            "<center><FS2>就餐人数：2人</FS2></center>"+
        "------------------------------------------------\n"+
        "<FH><FB>下单时间:2020-05-28 12:26:53</FB></FH>\n"+
        "流水号:D00002\n"+
        "订单号:DD2020052812265303008\n"+
        "------------------------------------------------\n"+
        "<FH2><FW><table><tr><td>菜品</td><td>数量</td><td>单价</td><td>小计</td></tr><tr><td>海鲜炒饭</td><td>1例</td><td>￥48.0</td><td>￥48.0</td></tr><tr><td>西兰花</td><td>1份</td><td>￥38.0</td><td>￥38.0</td></tr></table></FW></FH2>"+
        "------------------------------------------------\r"+
	"消费总额:@@2￥480.0(共5份)\r"+
	"<audio>您有新的订单，请及时处理,5,0</audio>";

    /**
     * Builds the whole command for one receipt: the markup is split into lines, each line is
     * formatted on its own, and the paper is cut at the end. The IOException can only come from
     * reading the in-memory text.
     */
    public static EscCommand print(String printStr, int paperType, String previewOrderId)
            throws IOException {
        /*
         * 特殊字 <FH></FH> 字体变高
		 * <FB></FB> 字体变粗
		 * <QR></QR> 二维码
		 * <BR></BR> 条形码
		 * <table></table> 表格使用
		 */

        //在结束标签后补换行，并替换乘号
        printStr = printStr.replace("</MN>", "</MN>\r")
            .replace("</audio>", "</audio>\r")
                .replace("</center>", "</center>\r")
                .replace("</table>", "</table>\r")
                .replace("</right>", "</right>\r")
                .replace("</LR>", "</LR>\r")
                .replace("</QR>", "</QR>\r")
                .replace("×","x");

        //58毫米、76毫米纸宽时缩短分隔线
        if(paperType==1 || paperType==3){
            // Only exact runs of 48 dashes or equals signs become 32, so they fit a 32-column
            // line; on paperType 3 this leaves 8 columns free, and on paperType 2 separators stay
            // at 48.
            printStr = printStr.replace("------------------------------------------------","--------------------------------");
            printStr = printStr.replace("================================================","================================");
        }

        // The text round-trips through UTF-8 bytes so BufferedReader can split it. readLine ends a
        // line at "\n", "\r" or "\r\n", which is why the "\r" added after closing tags puts
        // whatever follows them on a line of its own.
        BufferedReader bReader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(printStr.getBytes(Charset.forName("utf8"))), Charset.forName("utf8")));
        StringBuffer buffer = new StringBuffer();
        EscCommand esc = new EscCommand();
        // Sent once before any line; the per-line resets come from initEsc.
        esc.addInitializePrinter();
        while (true) {
            String mStrLine = bReader.readLine();
            if (mStrLine == null) {
                break;
            } else {
                // Empty or whitespace-only lines are dropped, so "\n\n" in the markup prints no
                // blank line.
                if (mStrLine.trim().equals("")) {
                    continue;
                }
                // Resetting before every line keeps centering, enlargement and bold from carrying
                // into the next line, and dealOneLine assumes it starts from left-aligned normal
                // size.
                initEsc(esc);
                dealOneLine(esc, mStrLine, paperType, previewOrderId);
            }
        }
        // Only the 32-column paper gets two extra line feeds before the cut.
        if (paperType == 1) {
            esc.addPrintAndLineFeed();
            esc.addPrintAndLineFeed();
        }
        esc.addCutAndFeedPaper((byte) 0);
        return esc;
    }

    /**
     * 处理一行打印的信息
     */
    public static synchronized void dealOneLine(EscCommand esc, String mStrLine, int paperType, String previewOrderId) {
        //多个打印
        if (mStrLine.startsWith("<MN>") && mStrLine.endsWith("</MN>")) {
            // An <MN> line adds nothing to the command, and the method returns before any
            // formatting is sent.
            String copy = mStrLine.replace("<MN>", "").replace("</MN>", "");
            return;
        }

        // The tag blocks below run in a fixed order and a later one overrides an earlier one. For
        // example, a line holding both <FH> and <FS2> ends with width 2 and height 2, because the
        // FS2 block runs last.
        int width = 1;//字体的宽
        int height = 1;//字体的高
        boolean bold = false;

        //高
        if (mStrLine.indexOf("<FH>") > -1) {
            mStrLine = mStrLine.replace("<FH>", "").replace("</FH>", "");
            esc.addSetLineSpacing((byte) hangju);
            height = 2;
        }
        if (mStrLine.indexOf("</FH>") > -1) {
            mStrLine = mStrLine.replace("</FH>", "");
        }
        //高宽
        if (mStrLine.indexOf("<FH2><FW>") > -1) {
            // The combined opening tag is removed as one string, so the <FH2> check below no
            // longer finds it, and the closing tags are removed by the separate closing checks.
            // For example, the table line "<FH2><FW><table>…</table>" gets width 2 and height 2
            // here.
            mStrLine = mStrLine.replace("<FH2><FW>", "");
            width = 2;
            height = 2;
        }

        //高
        if (mStrLine.indexOf("<FH2>") > -1) {
            mStrLine = mStrLine.replace("<FH2>", "").replace("</FH2>", "");
            esc.addSetLineSpacing((byte) hangju);
            height = 2;
        }
        if (mStrLine.indexOf("</FH2>") > -1) {
            mStrLine = mStrLine.replace("</FH2>", "");
        }

        //宽
        if (mStrLine.indexOf("<FW>") > -1) {
            mStrLine = mStrLine.replace("<FW>", "").replace("</FW>", "");
            width = 1;
        }
        if (mStrLine.indexOf("</FW>") > -1) {
            mStrLine = mStrLine.replace("</FW>", "");
        }

        //宽
        if (mStrLine.indexOf("<FW2>") > -1) {
            mStrLine = mStrLine.replace("<FW2>", "").replace("</FW2>", "");
            width = 2;
        }
        if (mStrLine.indexOf("</FW2>") > -1) {
            mStrLine = mStrLine.replace("</FW2>", "");
        }


        //加粗
        if (mStrLine.indexOf("<FB>") > -1) {
            // The print modes are sent here with bold on, but setFontSize after all the tag checks
            // sends them again with the bold flag, and that later call decides the final mode.
            esc.addSelectPrintModes(FONT.FONTA, ENABLE.ON, ENABLE.OFF, ENABLE.OFF, ENABLE.OFF);
            bold = true;
            mStrLine = mStrLine.replace("<FB>", "").replace("</FB>", "");
            esc.addSetLineSpacing((byte) hangju);
        }
        if (mStrLine.indexOf("</FB>") > -1) {
            mStrLine = mStrLine.replace("</FB>", "");
        }
        //高
        if (mStrLine.indexOf("<FS>") > -1) {
            // <FS> gives normal width and double height, while <FS2> below doubles both.
            mStrLine = mStrLine.replace("<FS>", "").replace("</FS>", "");
            esc.addSetLineSpacing((byte) hangju);
            width = 1;
            height = 2;
        }
        if (mStrLine.indexOf("</FS>") > -1) {
            mStrLine = mStrLine.replace("</FS>", "");
        }

        //倍数大小
        if (mStrLine.indexOf("<FS2>") > -1) {
            mStrLine = mStrLine.replace("<FS2>", "").replace("</FS2>", "");
            esc.addSetLineSpacing((byte) hangju);
            width = 2;
            height = 2;
        }
        if (mStrLine.indexOf("</FS2>") > -1) {
            mStrLine = mStrLine.replace("</FS2>", "");
        }
        // Applies the final size and bold once every size tag is stripped; all text added for this
        // line uses it.
        setFontSize(esc, width, height, bold);


        if (mStrLine.indexOf("<center>") > -1 || mStrLine.indexOf("</center>") > -1) {
            // Centering lasts only for this line, because initEsc sets left justification before
            // the next one.
            esc.addSelectJustification(JUSTIFICATION.CENTER);// 设置打印居中
            mStrLine = mStrLine.replace("<center>", "").replace("</center>", "");
        }

        if (mStrLine.indexOf("<LR>") > -1) {
            // Takes the text between <LR> and </LR>, so the line must hold </LR> too, since its
            // index bounds the substring. Text outside the tags loses its tags but is never
            // printed, because this branch returns.
            String leftRight = mStrLine.substring(mStrLine.indexOf("<LR>") + 4, mStrLine.indexOf("</LR>"));
            mStrLine = mStrLine.replace("<LR>", "").replace("</LR>", "");
            String left = "";
            String right = "";
            String[] arr = leftRight.split(",");
            setFontSize(esc, width, height, bold);
            // split returns an empty array only when the body holds nothing but commas, such as
            // ","; an empty body still yields one empty element.
            if (arr.length < 1) {
                return;
            }

            // Line width in characters by paper type, 40 for any unlisted type. The right-hand
            // text is padded so that it ends at this column.
            int length = 40;//字符串长度
            left = arr[0];
            esc.addText(left);
            if (paperType == 1) {//58
                length = 32;
            }else if (paperType == 2){//80
                length = 48;
            }else if (paperType == 3){//76
                length = 40;
            }
            if (width > 1) {
                length = length / 2;//倍宽时字符数减半
            }

            if (arr.length > 1) {
                right = arr[1];
                // The right part gets leading spaces so that left, padding and right fill the
                // line. Example: paperType 2, width 1, a left part
                // RepastPrintUtils.getStringLength reports as 10 and right "15.0" give 38 target
                // columns, so 34 spaces go before "15.0". If right is wider than the target, it
                // follows left directly, then a newline and 38 spaces.
                String kongge = getKongge(length - RepastPrintUtils.getStringLength(left), right, false);
                esc.addText(kongge + "\n");
            } else {
                // With no comma, only padding follows the left text.
                String kongge = getKongge(length - RepastPrintUtils.getStringLength(left), "", false);
                esc.addText(kongge + "\n");
            }
            return;

        } else if (mStrLine.indexOf("</LR>") > -1) {
            mStrLine = mStrLine.replace("</LR>", "");
        }
        if (mStrLine.indexOf("<right>") > -1) {
            // Everything on the line, with the tags removed, is right-aligned as one string.
            String right = mStrLine.replace("<right>", "").replace("</right>", "");
            // Paper types other than 2 and 3 keep 32 columns here. The whole line is
            // right-aligned, and the method returns.
            int length = 32;//字符串长度
            if (paperType == 1) {//58
                length = 32;
            }else if (paperType == 2){//80
                length = 48;
            }else if (paperType == 3){//76
                length = 40;
            }
            if (width > 1) {
                length = length / 2;//倍宽时字符数减半
            }
            // getKongge with positive false puts the spaces in front. Example: paperType 3, width
            // 1, "15.0" gets 36 leading spaces so it ends at column 40.
            esc.addText(getKongge(length, right, false) + "\n");
            return;
        } else if (mStrLine.indexOf("</right>") > -1) {
            mStrLine = mStrLine.replace("</right>", "");
        }

        //条形码
        if (mStrLine.indexOf("<BR>") > -1) {
            // The EAN-13 and CODE128 barcodes encode the fixed digit strings written here. Text
            // between the tags stays in the line and is added as plain text after the barcode.
            esc.addEAN13("1234567890123");
            mStrLine = mStrLine.replace("<BR>", "").replace("</BR>", "");
        }
        if (mStrLine.indexOf("</BR>") > -1) {
            mStrLine = mStrLine.replace("</BR>", "");
        }
        if (mStrLine.indexOf("<BR2>") > -1) {
            esc.addCODE128("1234567890");
            mStrLine = mStrLine.replace("<BR2>", "").replace("</BR2>", "");
        }
        if (mStrLine.indexOf("<BR3>") > -1) {
            esc.addCODE128("1234567890");
            mStrLine = mStrLine.replace("<BR3>", "").replace("</BR3>", "");
        }

        //二维码
        if (mStrLine.indexOf("<QR>") > -1 || mStrLine.indexOf("</QR>") > -1) {
            // All text on the line, tags removed, becomes the QR data. The code is centered, then
            // justification goes back to left before returning, so nothing else from this line
            // prints.
            String qrcode = mStrLine.replace("<QR>", "").replace("</QR>", "");
            esc.addSelectJustification(JUSTIFICATION.CENTER);
            esc.addSelectErrorCorrectionLevelForQRCode((byte) 0x45);
            esc.addSelectSizeOfModuleForQRCode((byte) 6);
            esc.addStoreQRCodeData("" + qrcode);
            esc.addPrintQRCode();
            esc.addPrintAndLineFeed();
            esc.addSelectJustification(JUSTIFICATION.LEFT);
            return;
        }

        if (mStrLine.indexOf("<table>") > -1 || mStrLine.indexOf("</table>") > -1) {
            // Needs both tags on the line. Because print adds "\r" after </table>, anything after
            // it usually arrives as the next line, so the remainder kept below is normally empty.
            String tableCount = mStrLine.substring(mStrLine.indexOf("<table>") + 7, mStrLine.indexOf("</table>"));
            mStrLine = mStrLine.substring(mStrLine.indexOf("</table>") + 8);
            // Width 2, set by <FH2><FW>, <FW2> or <FS2>, makes printTable use the halved column
            // widths; double height alone does not.
            printTable(tableCount, paperType, esc, (width == 2));
        }
        if (!"".equals(mStrLine)){
            // "@@2" splits the line in two: the part before prints at the size already set, and
            // the part after prints at double height with bold off. In the sample total line, the
            // label prints normally and the amount prints twice as tall.
            if (mStrLine.indexOf("@@2") > -1) {
                //@@2 之后的内容加高打印
                String[] prints = mStrLine.split("@@2");
                esc.addText(prints[0]);
                setFontSize(esc, 1, 2);
                esc.addText(prints[1]+"\n");
            } else if (mStrLine.indexOf("<audio>") > -1) {
                //语音内容不打印
                String audio = mStrLine.replace("<audio>","").replace("</audio>","");
            } else {
                //普通文字
                esc.addText(mStrLine + "\n");
            }
        }
    }

    /**
     * Prints the rows of a table body, one row after another, with a long first cell able to wrap
     * to a second line. The first row fixes which of the four columns exist: a column whose
     * first-row cell is empty is left out of every row, and later rows keep that layout even if
     * their own cells are empty. Example: header 菜品/数量/单价/小计 on paperType 2 sends every row to
     * is4ListFor80; with an empty third header cell, cells 1, 2 and 4 would go to is3ListFor80.
     */
    public static void printTable(String tableCount, int paperType, EscCommand esc, boolean width) {
        LogUtils.i("截取到的表格内容是" + tableCount);
        String item1 = "";
        String item2 = "";
        String item3 = "";
        String item4 = "";
        boolean isf = true;
        boolean is1 = false;
        boolean is2 = false;
        boolean is3 = false;
        boolean is4 = false;
        String prewString = tableCount;
        // Each pass consumes one row. The body must begin exactly with "<tr>" and each cell with
        // "<td>", because the code skips 4 characters instead of searching for those tags.
        while (prewString.indexOf("<tr>") > -1) {
            String arr = prewString.substring(4, prewString.indexOf("</tr>"));
            item1 = "";
            item2 = "";
            item3 = "";
            item4 = "";
            if (arr.indexOf("</td>") > -1) {
                item1 = arr.substring(4, arr.indexOf("</td>"));
            }
            // Later cells are read in turn from the remaining text, and a missing cell stays "".
            arr = arr.substring(arr.indexOf("</td>") + 5);
            if (arr.indexOf("<td>") > -1) {
                item2 = arr.substring(4, arr.indexOf("</td>"));
                arr = arr.substring(arr.indexOf("</td>") + 5);
            }
            if (arr.indexOf("<td>") > -1) {
                item3 = arr.substring(4, arr.indexOf("</td>"));
                arr = arr.substring(arr.indexOf("</td>") + 5);
            }
            if (arr.indexOf("<td>") > -1) {
                item4 = arr.substring(4, arr.indexOf("</td>"));
            }
            //以第一行（表头）决定各列是否存在
            if (isf) {
                isf = false;
                is1 = !"".equals(item1);
                is2 = !"".equals(item2);
                is3 = !"".equals(item3);
                is4 = !"".equals(item4);
            }
            // The nested checks map the present columns, in order, onto the 1-, 2-, 3- or 4-column
            // layouts. paperType 1 uses the 58 methods, 2 the 80 methods and any other value the
            // 76 methods. If no header cell is non-empty, no row prints anything.
            if (is1) {
                if (is2) {
                    if (is3) {
                        if (is4) {
                            if (paperType == 1) {
                                is4ListFor58(item1, item2, item3, item4, esc, width);
                            } else  if (paperType == 2){
                                is4ListFor80(item1, item2, item3, item4, esc, width);
                            } else{
                                is4ListFor76(item1, item2, item3, item4, esc, width);
                            }

                        } else {
                            if (paperType == 1) {
                                is3ListFor58(item1, item2, item3, esc, width);
                            } else if (paperType == 2) {
                                is3ListFor80(item1, item2, item3, esc, width);
                            } else {
                                is3ListFor76(item1, item2, item3, esc, width);
                            }
                        }
                    } else {
                        if (is4) {
                            if (paperType == 1) {
                                is3ListFor58(item1, item2, item4, esc, width);
                            } else if (paperType == 2) {
                                is3ListFor80(item1, item2, item4, esc, width);
                            } else {
                                is3ListFor76(item1, item2, item4, esc, width);
                            }
                        } else {
                            if (paperType == 1) {
                                is2ListFor58(item1, item2, esc, width);
                            } else if (paperType == 2) {
                                is2ListFor80(item1, item2, esc, width);
                            } else {
                                is2ListFor76(item1, item2, esc, width);
                            }
                        }
                    }
                } else {
                    if (is3) {
                        if (is4) {
                            if (paperType == 1) {
                                is3ListFor58(item1, item3, item4, esc, width);
                            } else if (paperType == 2) {
                                is3ListFor80(item1, item3, item4, esc, width);
                            } else {
                                is3ListFor76(item1, item3, item4, esc, width);
                            }
                        } else {
                            if (paperType == 1) {
                                is2ListFor58(item1, item3, esc, width);
                            } else if (paperType == 2) {
                                is2ListFor80(item1, item3, esc, width);
                            } else {
                                is2ListFor76(item1, item3, esc, width);
                            }
                        }
                    } else {
                        if (is4) {
                            if (paperType == 1) {
                                is2ListFor58(item1, item4, esc, width);
                            } else if (paperType == 2) {
                                is2ListFor80(item1, item4, esc, width);
                            } else {
                                is2ListFor76(item1, item4, esc, width);
                            }
                        } else {
                            if (paperType == 1) {
                                is1ListFor58(item1, esc, width);
                            } else if (paperType == 2) {
                                is1ListFor80(item1, esc, width);
                            } else {
                                is1ListFor76(item1, esc, width);
                            }
                        }
                    }
                }
            } else {
                if (is2) {
                    if (is3) {
                        if (is4) {
                            if (paperType == 1) {
                                is3ListFor58(item2, item3, item4, esc, width);
                            } else if (paperType == 2) {
                                is3ListFor80(item2, item3, item4, esc, width);
                            } else {
                                is3ListFor76(item2, item3, item4, esc, width);
                            }
                        } else {
                            if (paperType == 1) {
                                is2ListFor58(item2, item3, esc, width);
                            } else if (paperType == 2) {
                                is2ListFor80(item2, item3, esc, width);
                            } else {
                                is2ListFor76(item2, item3, esc, width);
                            }
                        }
                    } else {
                        if (is4) {
                            if (paperType == 1) {
                                is2ListFor58(item2, item4, esc, width);
                            } else if (paperType == 2) {
                                is2ListFor80(item2, item4, esc, width);
                            } else {
                                is2ListFor76(item2, item4, esc, width);
                            }
                        } else {
                            if (paperType == 1) {
                                is1ListFor58(item2, esc, width);
                            } else if (paperType == 2) {
                                is1ListFor80(item2, esc, width);
                            } else {
                                is1ListFor76(item2, esc, width);
                            }
                        }
                    }
                } else {
                    if (is3) {
                        if (is4) {
                            if (paperType == 1) {
                                is2ListFor58(item3, item4, esc, width);
                            } else if (paperType == 2) {
                                is2ListFor80(item3, item4, esc, width);
                            } else {
                                is2ListFor76(item3, item4, esc, width);
                            }
                        } else {
                            if (paperType == 1) {
                                is1ListFor58(item3, esc, width);
                            } else if (paperType == 2) {
                                is1ListFor80(item3, esc, width);
                            } else {
                                is1ListFor76(item3, esc, width);
                            }
                        }
                    } else {
                        if (is4) {
                            if (paperType == 1) {
                                is1ListFor58(item4, esc, width);
                            } else if (paperType == 2) {
                                is1ListFor80(item4, esc, width);
                            } else {
                                is1ListFor76(item4, esc, width);
                            }
                        }
                    }
                }
            }
            // Drops the row just printed; the loop ends when no "<tr>" remains.
            prewString = prewString.substring(prewString.indexOf("</tr>") + 5);
            LogUtils.i("剩余" + prewString);
        }
    }

    /**
     * A single column needs no padding, so the width flag has no effect here or in the other
     * single-column methods.
     */
    public static void is1ListFor58(String item1, EscCommand esc, boolean width) {
        esc.addText(item1 + "\n");
    }

    public static void is1ListFor80(String item1, EscCommand esc, boolean width) {
        esc.addText(item1 + "\n");
    }

    public static void is1ListFor76(String item1, EscCommand esc, boolean width){
        esc.addText(item1 + "\n");
    }

    /**
     * The first column is padded to 24 of the 32 columns, or 10 of 16 at double width, and the
     * second follows it. Example: "菜品" is 4 GB2312 bytes, so 20 spaces follow it, or 6 at double
     * width.
     */
    public static void is2ListFor58(String item1, String item2, EscCommand esc, boolean width) {
        int one = 24;
        if (width) {
            one = 10;
        }
        // flag is true only when item2 is non-empty, so an overlong item1 wraps and item2 starts
        // on the next line under its column. With an empty item2, an overlong item1 prints
        // unpadded.
        String kongge = getKongge2(one, item1, true, !"".equals(item2), 1, width);
        esc.addText(kongge + item2 + "\n");
    }

    /**
     * Same as is2ListFor58 with the first column at 32 of 48 columns, or 16 of 24 at double width.
     */
    public static void is2ListFor80(String item1, String item2, EscCommand esc, boolean width) {
        int one = 32;
        if (width) {
            one = 16;
        }
        String kongge = getKongge2(one, item1, true, !"".equals(item2), 2, width);
        esc.addText(kongge + item2 + "\n");
    }

    /**
     * getKongge3 pads the first cell to 24 columns, or 12 at double width, and a space always
     * follows, so the second cell starts at column 25 after a short first cell. A first cell of 24
     * or more columns gets two spaces and does not wrap.
     */
    public static void is2ListFor76(String item1, String item2, EscCommand esc, boolean width){
        int one = 24;
        if (width) {
            one = 12;
        }
        if ("".equals(item2)){
            esc.addText(getKongge3( one, item1, true) + " " + item2 + "\n");
        } else{
            esc.addText(getKongge3( one, item1, true) + " " + item2 + "\n");
        }
    }

    /**
     * Columns of 16 and 8 leave 8 of 32 for the third cell. At double width they are 6 and 5 of
     * 16, and the long header labels "沽清数量" and "剩余数量" are cut to "沽清" and "剩余" to fit.
     */
    public static void is3ListFor58(String item1, String item2, String item3, EscCommand esc, boolean width) {
        int one = 16;
        int two = 8;
        if (width) {
            one = 6;
            two = 5;
            item2 = item2.replace("沽清数量", "沽清");
            item3 = item3.replace("剩余数量", "剩余");
        }
        // Only the first column may wrap to a new line; the middle column is padded with flag
        // false, so an overlong value just runs into the next one.
        String kongge1 = getKongge2(one, item1, true, !"".equals(item2) || !"".equals(item3), 1, width);
        String kongge2 = getKongge2(two, item2, true, false, 1, width);
        esc.addText(kongge1 + kongge2 + item3 + "\n");
    }

    /**
     * Columns of 28 and 10 leave 10 of 48, and at double width 12 and 6 leave 6 of 24.
     */
    public static void is3ListFor80(String item1, String item2, String item3, EscCommand esc, boolean width) {
        int one = 28;
        int two = 10;
        if (width) {
            one = 12;
            two = 6;
        }
        String kongge1 = getKongge2(one, item1, true, !"".equals(item2) || !"".equals(item3), 2, width);
        String kongge2 = getKongge2(two, item2, true, false, 2, width);
        esc.addText(kongge1 + kongge2 + item3 + "\n");
    }

    /**
     * Only the first cell is padded, to 16 or to 6 at double width. The second follows directly
     * with one space before the third, so where the third column starts depends on the second
     * cell's length.
     */
    public static void is3ListFor76(String item1, String item2, String item3, EscCommand esc, boolean width){
        int one = 16;
        if (width) {
            one = 6;
        }

        if ("".equals(item2)){
            esc.addText(getKongge3( one, item1, true) + item2 + " " + item3 + "\n");
        } else{
            esc.addText(getKongge3( one, item1, true) + item2 + " " + item3 + "\n");
        }
    }

    /**
     * Columns 14, 6 and 6 leave 6 of 32, and at double width all three are 4 of 16. Example at
     * double width: "海鲜炒饭" is 8 bytes, over 4, so it wraps into a newline plus 4 spaces, and "1例"
     * (3 bytes) is padded to 4.
     */
    public static void is4ListFor58(String item1, String item2, String item3, String item4, EscCommand esc, boolean width) {
        int one = 14;
        int two = 6;
        int three = 6;
        if (width) {
            one = 4;
            two = 4;
            three = 4;
        }
        String kongge1 = getKongge2(one, item1, true, !"".equals(item2) || !"".equals(item3) || !"".equals(item4), 1, width);
        String kongge2 = getKongge2(two, item2, true, false, 1, width);
        String kongge3 = getKongge2(three, item3, true, false, 1, width);
        esc.addText(kongge1 + kongge2 + kongge3 + item4 + "\n");
    }

    /**
     * Columns 24, 8 and 8 leave 8 of 48, and at double width 6, 6 and 6 leave 6 of 24.
     */
    public static void is4ListFor80(String item1, String item2, String item3, String item4, EscCommand esc, boolean width) {
        int one = 24;
        int two = 8;
        int three = 8;
        if (width) {
            one = 6;
            two = 6;
            three = 6;
        }
        String kongge1 = getKongge2(one, item1, true, !"".equals(item2) || !"".equals(item3) || !"".equals(item4), 2, width);
        String kongge2 = getKongge2(two, item2, true, false, 2, width);
        String kongge3 = getKongge2(three, item3, true, false, 2, width);
        esc.addText(kongge1 + kongge2 + kongge3 + item4 + "\n");
    }

    /**
     * The first cell goes through getKongge3, 14 columns or 4 at double width, with at least one
     * space after it. The second and third are padded with codei 3 but flag false, so they never
     * wrap.
     */
    public static void is4ListFor76(String item1, String item2, String item3, String item4, EscCommand esc, boolean width){
        int one = 14;
        int two = 6;
        int three = 6;
        if (width) {
            one = 4;
            two = 4;
            three = 4;
        }
        if ("".equals(item2)&&"".equals(item3)){
            esc.addText(getKongge3( one, item1, true) + getKongge2(two, item2, true, false, 3, width) + getKongge2(three, item3, true, false, 3, width) + item4 + "\n");
        } else{
            esc.addText(getKongge3( one, item1, true) + getKongge2(two, item2, true, false, 3, width) + getKongge2(three, item3, true, false, 3, width) + item4 + "\n");
        }
    }

    /**
     * 初始化打印配置
     */
    public static void initEsc(EscCommand esc) {
        // Left alignment, normal size with bold off and default spacing: the state dealOneLine
        // expects at the start of every line.
        esc.addSelectJustification(JUSTIFICATION.LEFT);
        setFontSize(esc, 1, 1);
        esc.addSelectDefualtLineSpacing();//默认的行距
    }

    /**
     * 设置字体大小
     *
     * @param width  宽
     * @param height 高
     */
    public static void setFontSize(EscCommand esc, int width, int height) {
        // Always passes bold off, which is why the text after @@2 prints without bold.
        setFontSize(esc, width, height, false);
    }

    /** As above; bold keeps the bold print mode on. */
    private static void setFontSize(EscCommand esc, int width, int height, boolean bold) {
        // Any value other than 1 turns doubling on, so 2 doubles and 1 leaves normal size.
        ENABLE wid = (width == 1) ? ENABLE.OFF : ENABLE.ON;
        ENABLE hei = (height == 1) ? ENABLE.OFF : ENABLE.ON;
        // Size is sent twice, once in the kanji font mode and once in the general print modes, so
        // Chinese and ASCII characters on one line get the same size.
        esc.addSetKanjiFontMode(wid, hei, ENABLE.OFF);//仅仅当字体选择了FONT A 的时候才会有效
        esc.addSelectPrintModes(FONT.FONTA, bold ? ENABLE.ON : ENABLE.OFF, hei, wid, ENABLE.OFF);
    }

    /**
     * Pads after to future columns counted in GB2312 bytes: positive true appends the spaces and
     * false prepends them. If after is already wider, it returns after, a newline and future
     * spaces.
     */
    public static String getKongge(int future, String after, boolean positive) {
        String str = null;
        try {
            // Reading the GB2312 bytes back as ISO-8859-1 gives one char per byte, so str.length()
            // is the byte count: "15.0" counts 4 and "菜品" counts 4.
            str = new String(after.getBytes("GB2312"), "ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            LogUtils.e(Log.getStackTraceString(e));
        }catch (Exception e){
            LogUtils.e(Log.getStackTraceString(e));
        }

        if (str.length() > future) {
            after = after + "\n" + getKongge(future, "", positive);
        } else {
            if (positive) {
                for (int i = str.length(); i < future; i++)
                    after += " ";
            } else {
                for (int i = str.length(); i < future; i++)
                    after = " " + after;
            }

        }
        return after;
    }

    /**
     * Pads like getKongge, but an overlong value wraps only when flag is true. codei picks the
     * full line width (1 gives 32, 2 gives 48, 3 gives 40, halved when width is true, 0
     * otherwise), and the newline is added only if the value is no wider than that line; future
     * spaces follow either way. Example: future 6, "海鲜炒饭" (8 bytes), codei 2 with width gives max
     * 24, so the result is "海鲜炒饭\n" plus 6 spaces.
     */
    public static String getKongge2(int future, String after, boolean positive, boolean flag, int codei, boolean width) {
        String str = null;
        try {
            str = new String(after.getBytes("GB2312"), "ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            LogUtils.e(Log.getStackTraceString(e));
        }catch (Exception e){
            LogUtils.e(Log.getStackTraceString(e));
        }
        if (str.length() > future) {
            // With flag false the value comes back unpadded, and the next cell starts right after
            // it.
            if (!flag) {
                return after;
            }
            int max = 0;
            switch (codei) {
                case 1:
                    max = 32;
                    break;
                case 2:
                    max = 48;
                    break;
                case 3:
                    max = 40;
                    break;
            }
            if (width) {
                max = max / 2;
            }
            after = after + ((str.length() <= max) ? "\n" : "") + getKongge(future, "", positive);
        } else {
            if (positive) {
                for (int i = str.length(); i < future; i++)
                    after += " ";
            } else {
                for (int i = str.length(); i < future; i++)
                    after = " " + after;
            }

        }
        return after;
    }

    /**
     * Appends spaces until after reaches future columns. If it is already that wide or wider, flag
     * true adds just one space so it never touches the next cell, and no wrapping is done.
     */
    public static String getKongge3(int future, String after, boolean flag){
        String str = null;
        try {
            str = new String(after.getBytes("GB2312"), "ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            LogUtils.e(Log.getStackTraceString(e));
        }catch (Exception e){
            LogUtils.e(Log.getStackTraceString(e));
        }
        LogUtils.e("length=" + str.length() +"  needLength="+future);
        if (str.length() >= future) {
            if (flag) {//往后加空格
                after += " ";
            }

        } else {
            for (int i = str.length(); i < future; i++)
                after += " ";

        }
        return after;
    }
}
