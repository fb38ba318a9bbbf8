/*
 * Turns an exception into text: its toString followed by one stack frame per line, each ending in
 * \n, with causes left out.
 */
package cn.gt.logcenterlib.utils;

public class LogUtils {

    /**
     * Exception arguments bind here rather than to the Throwable overload; both produce identical
     * text.
     */
    public static String toString(Exception e) {
        StringBuilder sb = new StringBuilder();
        StackTraceElement[] trace = e.getStackTrace();
        sb.append(e.toString() + "\n");
        for (StackTraceElement traceElement : trace) {
            sb.append(traceElement.toString() + "\n");
        }
        return sb.toString();
    }

    public static String toString(Throwable e) {
        StringBuilder sb = new StringBuilder();
        StackTraceElement[] trace = e.getStackTrace();
        sb.append(e.toString() + "\n");
        for (StackTraceElement traceElement : trace) {
            sb.append(traceElement.toString() + "\n");
        }
        return sb.toString();
    }
}
