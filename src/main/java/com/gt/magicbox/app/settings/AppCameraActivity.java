/*
 * Shows whether the app currently holds the camera and storage permissions, and links both tip
 * texts to the app's system settings page. onCreate fills the tip texts, and onResume re-reads
 * each permission so the status updates after the user returns from settings. A click on either
 * tip, forwarded by the binding class to onViewClicked, opens that page through go2Setting.
 */
package com.gt.magicbox.app.settings;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.dfqin.grantor.PermissionsUtil;
import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;

public class AppCameraActivity extends BaseActivity {
    TextView cameraTip;
    TextView picKey;
    TextView picTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_camera_setting);
        ButterKnife.bind(this);
        setToolBarTitle("设置");
        // Html.fromHtml turns the coloured font tag into a styled span; the whole TextView is the
        // click target, not just that span.
        cameraTip.setText(Html.fromHtml("相机/摄像头如果关闭，多粉APP将不可使用摄像头。要修改相 机/摄像头，你可以在系统设置   <font color=\"#427be1\">去设置 </font>"));
        picTip.setText(Html.fromHtml("照片访问如果关闭，多粉APP将不可访问手机上照片。要访问 照片，你可以在系统设置中开启“存储权限”  去设置  <font color=\"#427be1\">去设置 </font>"));

    }

    @Override
    protected void onResume() {
        // Checked in onResume rather than onCreate so that a change made in system settings shows
        // as soon as the user comes back.
        boolean camera = PermissionsUtil.hasPermission(this,Manifest.permission.CAMERA);

        cameraValue.setText(camera ? "已开启" : "已关闭");

        boolean pic = PermissionsUtil.hasPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE);
        picValue.setText(pic ? "已开启" : "已关闭");
        super.onResume();
    }

    private void go2Setting() {
        try {
            Intent intent = new Intent();
            // The package name and uid travel as extras; only on one named device model is the
            // package also set as the intent's data URI.
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
            if ("MI 6".equals(Build.MODEL)) {
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
            }
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        }
    }


    public void onViewClicked(View view) {
        // Both tips share one handler; any other view id falls through and does nothing.
        switch (view.getId()) {
            case R.id.cameraTip:
            case R.id.picTip:
                go2Setting();
                break;
        }
    }

    /**
     * These fields, like those at the top, are filled by AppCameraActivity_ViewBinding during
     * ButterKnife.bind.
     */
    TextView cameraKey;
    TextView cameraValue;
    RelativeLayout cameraLayout;
    TextView picValue;
    RelativeLayout picLayout;
}
