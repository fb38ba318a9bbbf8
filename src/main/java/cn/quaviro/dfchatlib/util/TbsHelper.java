package cn.quaviro.dfchatlib.util;

import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;

import java.util.HashMap;

public class TbsHelper {

    /**
     * @param context   上下文
     * @param url       文档路径
     */
    public static void openFile(Context context, String url) {
        // Display options handed to the TBS file reader.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("style", "1");
        map.put("local", "true");
        // The callback result is only logged, and is not returned to the caller. The served TBS SDK
        // (44xxx) has no openFileReader; its file and page opener takes the same arguments.
        QbSdk.startQbOrMiniQBToLoadUrl(context, url, map, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                LogUtils.d("openFileReader = " + s);
            }
        });
    }
}
