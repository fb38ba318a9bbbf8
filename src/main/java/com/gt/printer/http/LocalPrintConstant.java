/*
 * Chooses the host set for the app, socket, print and notify services by one environment index,
 * then stores the context for the app. initENV must run before any URL field is read, since those
 * fields start as null.
 */
package com.gt.printer.http;

import android.content.Context;

import com.gt.printer.MyApplication;

/**
 * 本地打印服务接口配置
 */
public class LocalPrintConstant {
    public static String BASE_URL;
    public static String[] BASEURLS={"https://app.vendor-a.example","https://nbapp.vendor-a.example","https://app.vendor-b.example "};
    //socket服务
    public static String SOCKET2_SERVER_URL ;
    public static final String[] SOCKET2_SERVER_URL_ARY={"https://socket.vendor-a.example", "https://nbsocket.vendor-a.example/","https://socket1.vendor-b.example"};
    //打印服务接口地址
    public static String PRINT_BASE_URL ;
    public static final String[] PRINT_BASE_URL_ARY = {"https://printcenter.vendor-a.example/","https://nbprintcenter.vendor-a.example/","https://printcenter.vendor-b.example/"} ;

    public static String NETTY_BASE_URL; ;
    public static final String[] NETTY_BASE_URL_ARY = {"https://notify.vendor-a.example/","https://nbnotify.vendor-a.example/","https://notify.vendor-b.example/"} ;

    /**
     * env indexes all four arrays in parallel, so it must be 0, 1 or 2. Any other value throws
     * ArrayIndexOutOfBoundsException before any field is set and before the context is stored.
     */
    public static void initENV(int env, Context context){
        BASE_URL = BASEURLS[env];
        SOCKET2_SERVER_URL = SOCKET2_SERVER_URL_ARY[env];
        PRINT_BASE_URL =   PRINT_BASE_URL_ARY[env];
        NETTY_BASE_URL = NETTY_BASE_URL_ARY[env];
        // A local backend (magicbox.backend.url) stands in for all four hosts when it is set.
        String backend = System.getProperty("magicbox.backend.url");
        if (backend != null) {
            BASE_URL = SOCKET2_SERVER_URL = PRINT_BASE_URL = NETTY_BASE_URL = backend;
        }
        MyApplication.initAppContext(context);
    }




}
