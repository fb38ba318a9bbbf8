/*
 * Keeps the backend base URL in a static field that initBASEURL sets from an environment code;
 * getInstance lazily creates the single instance used for that call.
 */
package com.gt.lookstore.utils;

public class LookStoreConstant {
    public static  String BASEURL = "";
    public static LookStoreConstant lookStoreConstant;
    public static LookStoreConstant getInstance(){
        if (lookStoreConstant == null){
            synchronized (LookStoreConstant.class){
                if (lookStoreConstant == null){
                    lookStoreConstant = new LookStoreConstant();
                }
            }
        }
        return lookStoreConstant;
    }
    /**
     * Any code other than 0, 1 or 2 leaves BASEURL unchanged, so it stays empty if it was never
     * set and no override is present.
     */
    public void initBASEURL(int url_num) {
        switch (url_num) {
            case 0:
                BASEURL = "https://yjcenter.vendor-a.example/";
                break;
            case 1:
                BASEURL = "https://nbyjcenter.vendor-a.example/";
                break;
            case 2:
                BASEURL = "https://yjcenter.vendor-b.example/";
                break;
        }
        // A local backend (magicbox.backend.url) stands in for the host when it is set.
        BASEURL = System.getProperty("magicbox.backend.url", BASEURL);
    }

}
