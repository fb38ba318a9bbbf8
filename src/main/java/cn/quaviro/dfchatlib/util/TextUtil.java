/*
 * Text helpers for chat views. textLink replaces the URL spans of a link-like TextView with spans
 * that open the link through JumpHelper.toDfChatMoment. getCreateRoomName builds a default group
 * name from member names and trims it to 20 bytes of GB2312, using the byte helpers getBytes,
 * subBytes and gbToString and the two character tests.
 */
package cn.quaviro.dfchatlib.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TextUtil {
    private TextUtil() {
    }

    public static void textLink(Context context, TextView textView) {
        CharSequence text = textView.getText();
        // Acts only when the text starts with "http" or "www" and is already Spannable, reusing
        // the positions of its existing URLSpans; clearSpans also drops every other span on the
        // copy.
        if (text.toString().startsWith("http") || text.toString().startsWith("www")) {
            if (text instanceof Spannable) {
                int end = text.length();
                Spannable sp = (Spannable) text;
                URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
                SpannableStringBuilder style = new SpannableStringBuilder(text);
                style.clearSpans();
                for (URLSpan url : urls) {
                    MyURLSpan myURLSpan = new MyURLSpan(context, url.getURL());
                    style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                textView.setText(style);
            }
        }
    }

    /**
     * 获取创建房间名称
     *
     * @param nameList
     * @return
     */
    public static String getCreateRoomName(List<String> nameList) {
        String roomName = null;

        //大于4个人名拼接前4个人
        if (null != nameList && !nameList.isEmpty()) {
            if (nameList.size() > 4) {
                // With more than four names, only the first four are joined with "、"; a null or
                // empty list leaves roomName null, and null is returned.
                roomName = StringUtils.getJoinString(nameList.subList(0, 4), "、");
            } else {
                roomName = StringUtils.getJoinString(nameList, "、");
            }
        }

        byte[] bytes = getBytes(roomName);
        // In GB2312 a Chinese character takes two bytes and ASCII takes one, so cutting at 20
        // bytes can split a character. The last decoded char is then dropped unless it is a
        // Chinese character or an ASCII letter, which also drops a trailing digit or "、".
        if (null != bytes && bytes.length > 20) {
            byte[] limitName = subBytes(bytes, 0, 20);
            roomName = gbToString(limitName);
            if (null == roomName)
                return null;

            String end = String.valueOf(roomName.charAt(roomName.length() - 1));
            boolean isContainChinese = isContainChinese(end);
            boolean isContainLetters = isContainLetters(end);
            if (!isContainChinese && !isContainLetters) {
                roomName = roomName.substring(0, roomName.length() - 1);
            }
        }

        return roomName;
    }

    /**
     * Returns null for null or empty text, and also when the gb2312 charset is unavailable, in
     * which case getCreateRoomName keeps the name untrimmed.
     */
    public static byte[] getBytes(String str) {
        byte[] bytes = null;
        if (null != str && !str.isEmpty()) {
            try {
                bytes = str.getBytes("gb2312");
            } catch (UnsupportedEncodingException e) {
            }
        }
        return bytes;
    }

    /**
     * 截取字节数组
     *
     * @param src
     * @param begin
     * @param count
     * @return
     */
    public static byte[] subBytes(byte[] src, int begin, int count) {
        // src must hold at least begin+count bytes, or System.arraycopy throws.
        byte[] bs = new byte[count];
        System.arraycopy(src, begin, bs, 0, count);
        return bs;
    }

    public static String gbToString(byte[] dataBytes) {
        String str = null;
        try {
            str = new String(dataBytes, "gb2312");
        } catch (UnsupportedEncodingException e) {
        }
        return str;
    }

    /**
     * 判断是否包含中文
     */
    public static boolean isContainChinese(String str) {
        // Matches any character in the CJK Unified Ideographs range U+4E00 to U+9FA5, anywhere in
        // the string.
        Pattern p = Pattern.compile("[\\u4e00-\\u9fa5]");
        Matcher m = p.matcher(str);
        if (m.find()) {
            return true;
        }
        return false;
    }


    /**
     * 判断是否包含字母
     */
    public static boolean isContainLetters(String str) {
        // Only ASCII letters count, so accented letters and letters of other scripts give false.
        for (char c = 'A'; c <= 'Z'; c++) {
            if (str.contains(String.valueOf(c))) {
                return true;
            }
        }
        for (char c = 'a'; c <= 'z'; c++) {
            if (str.contains(String.valueOf(c))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The click handler that textLink installs; with a null context a click does nothing.
     */
    private static class MyURLSpan extends ClickableSpan {

        private Context mContext;
        private String url;

        private MyURLSpan(Context context, String url) {
            mContext = context;
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            if (mContext != null) {
                JumpHelper.toDfChatMoment(mContext, url);
            }
        }
    }
}
