/*
 * Checks that the GPS provider is on, asks for fine-location permission at runtime on Android 6.0
 * and later, and reports the result through a GpsCallback. When GPS is off it reports that, then
 * on the UI thread restyles and shows the caller's PayTimeoutDialog so the user can open the
 * system location settings, which return to the activity with request code GPS_OPEN. After
 * permission is granted, getLocation turns the best provider's last known fix into a GpsBean.
 * getLastKnownLocation also re-registers one shared static listener, which only logs a fresh fix
 * and then unregisters itself.
 */
package com.gt.magicbox.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.gt.baselib.utils.BaseToast;
import com.gt.magicbox.R;
import com.gt.magicbox.bean.GpsBean;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.widget.PayTimeoutDialog;

public class NewGpsUtils {
    /**
     * Request code passed to startActivityForResult when the location settings are opened, so the
     * activity's onActivityResult can tell that return apart from others.
     */
    public static final int GPS_OPEN = 120;
    /**
     * The permission callbacks in requestGpsLocation set this to true on grant and false on
     * denial; below 6.0 that branch is never reached, so it is not touched there.
     */
    static boolean isHavePermissions = false;
    /**
     * Holds the listener registered by the last getLastKnownLocation call, so the next call can
     * unregister it before adding a new one.
     */
    private static LocationListener sLocationListener;
    static final String[] LOCATIONGPS  = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * gpsCallback 回调 只有带了callback才会执行
     */
    public static void requestGpsLocation(final Activity activity, final GpsCallback gpsCallback, final String tip, String title, final PayTimeoutDialog dialog) {
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        //判断GPS模块是否开启
        boolean ok = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        LogUtils.d("app-gps ok="+ok);
        // With GPS off, the callback gets gpsOpenStatus(false) at once and no permission is
        // requested; runOnUiThread moves the dialog work onto the main thread, which view changes
        // need.
        if (!ok) {
            if(gpsCallback != null){
                gpsCallback.gpsOpenStatus(false);
            }
            if(activity != null){
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showOpenGpsDialog(dialog,activity ,tip);
                    }
                });
            }
        } else {
            //版本小于6不用运行时获取权限
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                PermissionsUtil.requestPermission(activity, new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permissions) {
                        // 权限申请成功回调。
                        LogUtils.d("requestPermission permissionGranted");
                        isHavePermissions  = true;
                        if(gpsCallback != null){
                            // getLocation returns null when no permission is visible, no provider
                            // qualifies or nothing is cached, and that null is passed to
                            // gpsLocation unchanged.
                            GpsBean location = getLocation(activity);
                            gpsCallback.gpsLocation(location);
                        }
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permissions) {
                        isHavePermissions = false;
                        if(gpsCallback != null){
                            gpsCallback.gpsGrantStatus(false);
                        }
                        BaseToast.getInstance().showToast("请开启GPS授权");
                    }
                }, Manifest.permission.ACCESS_FINE_LOCATION);
            } else {
                // Below 6.0 permissions are granted at install time, so this only reports
                // gpsGrantStatus(true); no location is read and gpsLocation is not called on this
                // path.
                if(gpsCallback != null){
                    gpsCallback.gpsGrantStatus(true);
                }
            }
        }
    }

    public static void showOpenGpsDialog(final PayTimeoutDialog dialog, final Activity activity , String tip){
        if (dialog == null) {
            return;
        }
        // Dismissing first means a dialog already on screen is relabelled and rewired before
        // show() displays it again.
        dialog.dismiss();
        // The cast requires the content view's parent to be a LinearLayout; the top margin comes
        // from the dp_20 dimension.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dialog.getContent().getLayoutParams();
        layoutParams.topMargin = (int)activity.getResources().getDimension(R.dimen.dp_20);
        dialog.getLeftButton().setTextColor(0xFF9A9AA8);
        dialog.getLeftButton().setText("取消");
        dialog.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getRightButton().setTextColor(0xFFF04A4A);
        dialog.getRightButton().setText("去打开");
        dialog.getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //条转到gps开启页面
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // When the user comes back from the location source settings, the activity
                // receives onActivityResult with GPS_OPEN.
                activity.startActivityForResult(intent, GPS_OPEN);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Reads only the cached fix: it returns a latitude and longitude pair or null, and never waits
     * for the update the listener may receive.
     */
    public static GpsBean getLocation( final Activity activity) {
        //gps 定位 开始定位
        Location location = getLastKnownLocation(activity);
        if(location != null){
            LogUtils.d("location!=null getLatitude="+location.getLatitude() + "    location.getLongitude()=" +location.getLongitude() );
            return new GpsBean(location.getLatitude(), location.getLongitude());
        } else {
            LogUtils.d("location==null");
            return null;
        }
    }

    /**
     * 获取最新的一次定位
     *
     * @return location 返回最新的一次定位
     */
    private static Location getLastKnownLocation(Context context) {
        // Either fine or coarse permission is enough to go on; with neither, null is returned
        // before the LocationManager is touched.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        final LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        //赛选条件
        Criteria criteria = new Criteria();
        //设置定位精确度 Criteria.ACCURACY_COARSE比较粗略，Criteria.ACCURACY_FINE则比较精细
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        //设置是否要求海拔
        criteria.setAltitudeRequired(false);
        //设置是否要求方位
        criteria.setBearingRequired(false);
        //设置是否允许运营商收费
        criteria.setCostAllowed(true);
        //设置对电源的需求
        criteria.setPowerRequirement(Criteria.POWER_HIGH);
        // Passing true limits the choice to providers that are currently enabled; the criteria
        // prefer fine accuracy and allow high power use and cost.
        String bestProvider = lm.getBestProvider(criteria, true);
        // Updates every 5000 ms with no minimum distance, on the calling thread's Looper. The
        // listener logs and stops updates after the first fix; the value returned comes from
        // getLastKnownLocation below.
        if (sLocationListener != null) {
            lm.removeUpdates(sLocationListener);
        }
        sLocationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                LogUtils.d("onLocationChanged=" + location.getLatitude() , "  "+location.getLongitude());
                // The listener unregisters after its first fix, so each registration delivers at
                // most one onLocationChanged.
                lm.removeUpdates(this);
            }
            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {

            }

            @Override
            public void onProviderEnabled(String provider) {

            }

            @Override
            public void onProviderDisabled(String provider) {

            }
        };
        lm.requestLocationUpdates(bestProvider, 5000, 0, sLocationListener);
        // The fix is read straight away, so it is null when this provider has no earlier fix, even
        // though updates were just requested.
        Location location = lm.getLastKnownLocation(bestProvider);
        return location;
    }

    /**
     * 获取位置不成功有回调，有可能无权限 gps没有开启
     */
    public interface GpsCallback{
        //有没有打开gps 返回true  没有打开false
        void gpsOpenStatus(boolean grantStatus);
        //有没有授权打开gps 返回true 与  false
        void gpsGrantStatus(boolean grantStatus);
        //gps位置
        void gpsLocation(GpsBean location);
    }
}
