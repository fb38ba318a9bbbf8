/*
 * Shows whether camera, microphone and location access are granted, each as a text row reading
 * "已允许" in grey or "去允许 >" in blue. The rows are refreshed in onCreate and in every onResume, so
 * changes made in the system settings show up when the user returns. onViewClicked dispatches a
 * tap by view id to a request method. That method asks for the permission through PermissionsUtil
 * and updates the row when it is granted. Location counts as allowed only when its permissions are
 * held and the GPS provider is on; otherwise the user is led to GPS or app settings.
 */
package com.gt.magicbox.app.settings;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.utils.NewGpsUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.widget.PayTimeoutDialog;

public class SystemPermissionSettingActivity extends BaseActivity {

    TextView appSettingPerCameraTv;
    TextView appSettingPerAudioTv;
    TextView appSettingPerLocationTv;

    /**
     * Location permissions for API 29 and up; background location is added so the app may report
     * its position while in the background.
     */
    private String[] permissionsQ = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION};

    /**
     * Location permissions for devices below API 29, where background location is not a separate
     * permission.
     */
    private String[] permissionsO = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_system_permisstion_setting);
        ButterKnife.bind(this);
        setToolBarTitle("系统权限管理");

        // Runs here and again in onResume, which follows onCreate, so the first launch computes
        // the rows twice.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initView();
    }

    /**
     * Recomputes all three rows from the current state. Location checks the permission set
     * matching the SDK level and then the GPS provider, so a grant with GPS off still reads "去允许
     * >".
     */
    private void initView() {
        if (PermissionsUtil.hasPermission(this, Manifest.permission.CAMERA)) {
            appSettingPerCameraTv.setText("已允许");
            appSettingPerCameraTv.setTextColor(Color.parseColor("#999999"));
        } else {
            appSettingPerCameraTv.setText("去允许 >");
            appSettingPerCameraTv.setTextColor(Color.parseColor("#357BD8"));
        }
        if (PermissionsUtil.hasPermission(this, Manifest.permission.RECORD_AUDIO)) {
            appSettingPerAudioTv.setText("已允许");
            appSettingPerAudioTv.setTextColor(Color.parseColor("#999999"));
        } else {
            appSettingPerAudioTv.setText("去允许 >");
            appSettingPerAudioTv.setTextColor(Color.parseColor("#357BD8"));
        }

        if (PermissionsUtil.hasPermission(SystemPermissionSettingActivity.this, Build.VERSION.SDK_INT >= 29 ? permissionsQ : permissionsO)) {
            LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
            boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (gpsEnabled) {
                appSettingPerLocationTv.setText("已允许");
                appSettingPerLocationTv.setTextColor(Color.parseColor("#999999"));
            } else {
                appSettingPerLocationTv.setText("去允许 >");
                appSettingPerLocationTv.setTextColor(Color.parseColor("#357BD8"));
            }
        } else {
            appSettingPerLocationTv.setText("去允许 >");
            appSettingPerLocationTv.setTextColor(Color.parseColor("#357BD8"));
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.app_setting_per_camera_tv:
                requestCamera();
                break;
            case R.id.app_setting_per_audio_tv:
                requestAudio();
                break;
            case R.id.app_setting_per_location_tv:
                requestLocation();
                break;
        }
    }

    /**
     * A grant turns the row to "已允许" at once; a denial leaves the row as it was, and the next
     * onResume rechecks it anyway.
     */
    private void requestCamera() {
        PermissionsUtil.requestPermission(SystemPermissionSettingActivity.this, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permissions) {
                appSettingPerCameraTv.setText("已允许");
                appSettingPerCameraTv.setTextColor(Color.parseColor("#999999"));
            }

            @Override
            public void permissionDenied(@NonNull String[] permissions) {

            }
        }, Manifest.permission.CAMERA);
    }

    /**
     * Same flow as requestCamera, for the microphone permission.
     */
    private void requestAudio() {
        PermissionsUtil.requestPermission(SystemPermissionSettingActivity.this, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permissions) {
                appSettingPerAudioTv.setText("已允许");
                appSettingPerAudioTv.setTextColor(Color.parseColor("#999999"));
            }

            @Override
            public void permissionDenied(@NonNull String[] permissions) {

            }
        }, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Asks for the location permission set chosen by SDK level. On a grant the row turns "已允许"
     * only if GPS is also on; otherwise a dialog asks the user to enable GPS. On a denial a dialog
     * explains the background location use, and its "去开启" button opens this app's system details
     * page.
     */
    private void requestLocation() {
        PermissionsUtil.requestPermission(SystemPermissionSettingActivity.this, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permissions) {
                LocationManager locationManager = (LocationManager) SystemPermissionSettingActivity.this.getSystemService(Context.LOCATION_SERVICE);
                boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (gpsEnabled) {
                    appSettingPerLocationTv.setText("已允许");
                    appSettingPerLocationTv.setTextColor(Color.parseColor("#999999"));
                } else {
                    //没有打开GPS，弹框提示
                    NewGpsUtils.showOpenGpsDialog(new PayTimeoutDialog(SystemPermissionSettingActivity.this, "打开GPS定位服务", "需要打开GPS功能，开启精准定位",
                            R.style.HttpRequestDialogStyle), SystemPermissionSettingActivity.this, "请授权定位功能用来获取当前位置");
                }
            }

            @Override
            public void permissionDenied(@NonNull String[] permissions) {
                SystemPermissionSettingActivity.this.showDialog("", "员工位置需要在后台获取您的位置，请将位置权限设置为始终允许，否则App在后台将无法上报实时位置", "取消",
                        "去开启", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissDialog();
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // The "package:" URI names this app, so the settings screen opens
                                // on its details page.
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                startActivity(intent);
                            }
                        });
            }
        }, Build.VERSION.SDK_INT >= 29 ? permissionsQ : permissionsO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d("onActivityResult requestCode = " + requestCode);
        // Only request code 120 is handled; other results are ignored here. Android calls onResume
        // right after this, and its initView recheck of both the permissions and GPS decides the
        // final text.
        switch (requestCode) {
            // returning from the GPS settings page
            case 120:
                // This branch checks only the GPS provider, not the location permissions.
                LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
                boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (gpsEnabled) {
                    appSettingPerLocationTv.setText("已允许");
                    appSettingPerLocationTv.setTextColor(Color.parseColor("#999999"));
                } else {
                    appSettingPerLocationTv.setText("去允许 >");
                    appSettingPerLocationTv.setTextColor(Color.parseColor("#357BD8"));
                }
                break;
        }
    }

}
