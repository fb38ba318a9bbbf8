// Stand-in for JPush (cn.jiguang.sdk:jcore) JCommonService: the app's push service host; with no push connection here it binds nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
