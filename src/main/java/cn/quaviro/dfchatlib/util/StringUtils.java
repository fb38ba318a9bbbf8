package cn.quaviro.dfchatlib.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import cn.quaviro.dfchatlib.R;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

public class StringUtils {
    private StringUtils() {
    }

    /**
     * 比较string 是否相等
     *
     * @param a
     * @param b
     * @return
     */
    public static boolean isEquals(String a, String b) {
        // Two empty values are not equal: isEquals(null, null) and isEquals("", "") both return
        // false.
        if (isEmpty(a) || isEmpty(b)) {
            return false;
        }
        return a.equals(b);
    }

    public static boolean isEquals(Long a, String b) {
        // Compares decimal text, so 12L matches "12" but not "012".
        String al = String.valueOf(a);
        if (isEmpty(al) || isEmpty(b)) {
            return false;
        }
        return al.equals(b);
    }

    /**
     * 为null时等于"未设置"
     *
     * @param context Context
     * @param s
     */
    public static String valueOrNotSet(Context context, String s) {
        if (isEmpty(s)) {
            return context.getString(R.string.not_set);
        } else {
            return s;
        }
    }

    /**
     * 显示备注放在前一个
     * 先显示备注再显示name， 如果都null，返回""
     *
     * @param name      名字
     * @param realName  备注
     * @return String
     */
    public static String disPlay(String name, String realName) {
        // The remark in realName wins over name; when neither is set the result is "" rather than
        // null.
        if (!isEmpty(realName))
            return realName;

        if (!isEmpty(name)) {
            return name;
        }

        return "";
    }

    public static void copyText(Context context, CharSequence text) {
        // Any failure, such as a null clipboard service, is swallowed and nothing is copied.
        try {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("text", text);
            clipboardManager.setPrimaryClip(clipData);
        } catch (Exception e) {
        }
    }

    public static String getJoinString(Object... args) {
        StringBuilder sb = new StringBuilder();
        for (Object str : args) {
            sb.append(str);
        }
        return sb.toString();
    }

    public static String getJoinString(List<String> list, String split) {
        StringBuilder sb = new StringBuilder();
        if (null != list) {
            Iterator<String> it = list.iterator();
            while (it.hasNext()) {
                sb.append(it.next());
                sb.append(split);
            }
            // Only one trailing character is deleted, which removes the whole separator when the
            // separator is one character: ["a","b"] with "、" becomes "a、b、" and then "a、b".
            if (sb.length() > 1)
                sb.deleteCharAt(sb.length() - 1);
        }

        return sb.toString();
    }

    /**
     * base64解码
     *
     * @param base64
     * @return
     */
    public static String base64ToStr(String base64) {
        if (base64 == null || base64.isEmpty()) {
            return "";
        }

        try {
            // The decoded bytes become text in the platform default charset; input that is not
            // valid Base64 makes decode throw and is returned unchanged.
            byte[] resultByte = Base64.decode(base64, Base64.DEFAULT);
            String newContent = new String(resultByte);
            return newContent;
        } catch (Exception e) {
            return base64;
        }
    }

    /**
     * base64编码
     *
     * @param str
     * @return
     */
    public static String strToBase64(String str) {
        if (str == null || str.isEmpty()) {
            return "";
        }

        byte[] bytes = str.getBytes();
        // Base64.DEFAULT breaks long output into lines and ends it with a newline, so the result
        // is not one bare token.
        return new String(Base64.encode(bytes, Base64.DEFAULT));
    }

    /**
     * base64编码
     *
     * @param data
     * @return
     */
    public static String strToBase64(byte[] data) {
        if (data == null || data.length <= 0) {
            return "";
        }

        return new String(Base64.encode(data, Base64.DEFAULT));
    }

    public static String getNotNULLStr(Object object){
        if (object == null){
            return "";
        }else {
            return object.toString();
        }
    }

    public static boolean isEmpty(final Object o) {
        // Lists are judged by size alone and any other object by its text, so an empty Set, whose
        // text is "[]", is not empty.
        if (o instanceof List) {
            return ((List) o).size() == 0 ? true : false;
        }
        return o == null || o.toString().equals("");
    }

    public static boolean isBlank(CharSequence cs) {
        if (cs == null) {
            return true;
        } else {
            int l = cs.length();

            for (int i = 0; i < l; ++i) {
                if (!Character.isWhitespace(cs.charAt(i))) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * 解析unicode转码
     * @param theString
     * @return
     */
    public static String decodeUnicode(String theString) {
        char aChar;
        int len = theString.length();
        StringBuilder outBuffer = new StringBuilder();
        for (int x = 0; x < len; ) {
            int index = theString.indexOf("\\u",x);
            if (index==-1){
                outBuffer.append(theString.substring(x,theString.length()));
                break;
            }
            outBuffer.append(theString.substring(x,index));
            if (index+5< theString.length()){
                String temp = theString.substring(index + 2, index + 6);
                try {
                    aChar= (char) Integer.parseInt(temp,16);
                    outBuffer.append(aChar);
                    x=index+6;
                } catch (NumberFormatException e) {
                    outBuffer.append("\\u");
                    x=index+2;
                }
            } else {
                // 末尾不完整的转义原样保留
                outBuffer.append(theString.substring(index));
                break;
            }
        }
        return outBuffer.toString();
    }

    /**
     * 截取房间名最后两个字符
     * @param info
     * @return
     */
    public static String substring2(String info){
        if (isEmpty(info)){
            return "";
        }
        // Names longer than two characters keep their last two, upper-cased ("Project" gives
        // "CT"); shorter names are returned whole but lower-cased ("AB" gives "ab").
        if (info.length() > 2){
            return info.substring(info.length() - 2).toUpperCase();
        }else{
            return info.toLowerCase();
        }
    }

    /**
     * 获取文件类型名称
     * @param imagePath
     * @return
     */
    public static String getFileType(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return "";
        }

        // Takes everything after the last dot in the whole path, so "a/b.tar.gz" gives "gz" and a
        // path with no dot gives "".
        int lastIndexOf = imagePath.lastIndexOf(".");
        if (lastIndexOf == -1) {
            return "";
        }
        return imagePath.substring(lastIndexOf + 1);
    }

    /***
     * 获取文件名
     * @param url
     * @return
     */
    public static String getVideoName(String url){
        if (url != null && url.contains("/")) {
            // String.split drops trailing empty strings, so "a/b/" yields "b" rather than "".
            String[] split = url.split("/");
            url = split[split.length - 1];
        }
        return url;
    }

    /**
     * Zero-pads the values 0 to 9 to two digits: 5 gives "05", 0 gives "00" and 12 stays "12".
     */
    public static String dataLong(int data){
        if (data >= 10){
            return String.valueOf(data);
        }
        if (data ==  0){
            return "00";
        }
        return "0"+data;
    }

    public static String dataLong(long data){
        if (data >= 10){
            return String.valueOf(data);
        }
        if (data ==  0){
            return "00";
        }
        return "0"+data;
    }

    /***
     * 验证是否超出长度
     * @param text
     * @return
     */
    public static boolean limitMore(String text){
        // The limit is inclusive: text of exactly 5000 characters counts as too long.
        if(!isEmpty(text) && text.length() >= 5000){
            return true;
        }

        return false;
    }

    /***
     * 保留两位小数
     * @param value
     * @return
     */
    public static String bigDecimal(double value){
        // new BigDecimal(double) keeps the exact binary value, so 2.675, which is stored slightly
        // below that, rounds half-up to "2.67", while 1.5 gives "1.50".
        BigDecimal b = new BigDecimal(value);
        return b.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    /***
     * 类型转换
     * @param value
     * @return
     */
    public static long str2Long(String value){
        // Same rule as LongUtils.string2Long: null, empty or unparsable text gives 0.
        if (isEmpty(value))
            return 0;
        else {
            try {
                return Long.parseLong(value);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }
}
