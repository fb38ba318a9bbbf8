/*
 * Switches whether the TBS (x5) web core forces the system WebView by rewriting two flags in the
 * core's debug.conf under the app data directory. getHelper lazily creates the shared instance.
 * setForceUseSystemWebView loads the existing properties, sets both flags to the same value, and
 * stores them back. It reports true only when that write succeeds.
 */
package com.gt.magicbox.webview.util;

import android.os.Build;

import com.gt.magicbox.base.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

public class TbsCoreHelper {

    private static TbsCoreHelper helper;
    public static TbsCoreHelper getHelper(){
        if(helper==null){
            synchronized (TbsCoreHelper.class){
                if(helper==null){
                    helper = new TbsCoreHelper();
                }
            }
        }
        return helper;
    }

    public boolean setForceUseSystemWebView(boolean useSystemWebview){
        String result = useSystemWebview?"true":"false";
        // getDataDir exists only from API 24 (N), so older devices return false without touching
        // any file.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            File tbsCorePrivateDir = new File(MyApplication.getAppContext().getDataDir(),"app_tbs/core_private");
            File configInfoFile = new File(tbsCorePrivateDir,"debug.conf");
            // A missing debug.conf also returns false; the file is never created here.
            if(configInfoFile.exists()){
                try{
                    FileInputStream inputStream = new FileInputStream(configInfoFile);
                    Properties properties = new Properties();
                    properties.load(inputStream);
                    inputStream.close();
                    // open for writing only after loading, since opening truncates the file
                    FileOutputStream outputStream = new FileOutputStream(configInfoFile);
                    properties.setProperty("setting_forceUseSystemWebview",result);
                    properties.setProperty("result_systemWebviewForceUsed",result);
                    properties.store(outputStream,"update x5 core");
                    outputStream.close();
                    return true;
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        return false;
    }
}
