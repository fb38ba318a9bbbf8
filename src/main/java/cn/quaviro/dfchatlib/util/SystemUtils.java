package cn.quaviro.dfchatlib.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands work to system apps.
 */
public class SystemUtils {

    /** Opens the dialer with the number filled in; an empty number does nothing. */
    public static void callPhone(Activity activity, String phone) {
        if (StringUtils.isEmpty(phone)) {
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
