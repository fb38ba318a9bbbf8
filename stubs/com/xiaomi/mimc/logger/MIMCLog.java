package com.xiaomi.mimc.logger;

/** Stand-in for the MIMC SDK's log switch: the stand-in service logs its events to the set logger. */
public class MIMCLog {
    private static Logger logger;
    private static int printLevel;

    public static void setLogger(Logger l) {
        logger = l;
    }

    public static void setLogPrintLevel(int level) {
        printLevel = level;
    }

    /** The SDK also writes logs to files; the stand-in keeps none. */
    public static void setLogSaveLevel(int level) {
    }

    public static void i(String tag, String message) {
        if (logger != null && printLevel <= 2) {
            logger.i(tag, message);
        }
    }
}
