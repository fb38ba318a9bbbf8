/*
 * Holds string constants for the app's custom permission names, nested in a permission class so
 * other code can refer to them as Manifest.permission.JPUSH_MESSAGE and so on.
 */
package com.gt.magicbox;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.gt.magicbox_114.permission.JPUSH_MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.gt.magicbox_114.permission.MIPUSH_RECEIVE";
        public static final String PROCESS_PUSH_MSG = "com.gt.magicbox_114.permission.PROCESS_PUSH_MSG";
        public static final String PUSH_PROVIDER = "com.gt.magicbox_114.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER = "com.gt.magicbox_114.permission.PUSH_WRITE_PROVIDER";
    }
}
