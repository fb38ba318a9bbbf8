package com.gt.magicbox.update;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.gt.magicbox.Constant;
import com.gt.magicbox.R;
import com.gt.magicbox.widget.PayTimeoutDialog;

import java.util.List;

/**
 * @desc 打开商米应用市场,查看是否有新版本
 */
public class SunmiUpdateHelper {
    public static void checkPosUpdate(final Activity activity) {
        // The constructor queues the version request itself, and the listener is attached just
        // after. The request's callback reads the listener field only when the response arrives,
        // so it still sees this listener.
        new UpdateManager(activity, Constant.UPDATE_KEY, UpdateManager.UPDATE_DIALOG).setOnTaskFinishListener(new OnTaskFinishListener() {
            @Override
            public void onTaskResult(boolean isNeedUpdate) {
                if (isNeedUpdate) {
                    final PayTimeoutDialog dialog = new PayTimeoutDialog(activity,
                            "多粉APP有更新", "是否跳转到应用市场更新",
                            R.style.HttpRequestDialogStyle);
                    dialog.getLeftButton().setText("取消");
                    dialog.getRightButton().setText("确定");
                    dialog.getLeftButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    });
                    dialog.getRightButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }

                            // The package name comes from the running activity, so the store page
                            // always matches the installed app.
                            String marketUrl = String.format("market://woyou.market/appDetail?packageName=%s", activity.getPackageName());
                            Intent intentItem = new Intent("android.intent.action.VIEW", Uri.parse(marketUrl));
                            intentItem.addCategory("android.intent.category.DEFAULT");
                            // Resolving the intent first with MATCH_DEFAULT_ONLY lets
                            // startActivity be skipped, rather than throw
                            // ActivityNotFoundException, on a device with no matching store.
                            List activities = activity.getPackageManager().queryIntentActivities(intentItem, PackageManager.MATCH_DEFAULT_ONLY);
                            boolean IsObj = activities.size() > 0 ? true : false;
                            if (IsObj) {
                                activity.startActivity(intentItem);
                            }
                        }
                    });
                    dialog.dismiss();
                    dialog.show();
                }
            }
        });
    }
}
