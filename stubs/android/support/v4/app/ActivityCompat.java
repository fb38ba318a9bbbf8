// Stand-in for the support library's android.support.v4.app.ActivityCompat (served support-compat clashes with androidx resources): the androidx one.
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        androidx.core.app.ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
