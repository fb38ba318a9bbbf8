/*
 * Concatenates the string forms of its arguments in order; a null element appends as null.
 */
package cn.gt.logcenterlib.utils;

public class StringUtils {

    public static String getJoinString(Object... strings) {
        StringBuilder sb = new StringBuilder();
        for (Object string : strings) {
            sb.append(string);
        }
        return sb.toString();
    }

}
