// Stand-in for the support library's android.support.v4.content.PermissionChecker (served support-compat clashes with androidx resources): the androidx one.
package android.support.v4.content;

import android.content.Context;

public final class PermissionChecker {
    private PermissionChecker() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return androidx.core.content.PermissionChecker.checkSelfPermission(context, permission);
    }
}
