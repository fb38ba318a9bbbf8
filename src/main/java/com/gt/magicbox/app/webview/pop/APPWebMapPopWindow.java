/*
 * Shows a bottom popup over an AppWebActivity's web view that offers to navigate to one
 * destination in whichever of three map apps are installed, each identified by its package name.
 * initPopupWindow hides the row of each app whose package is missing, and each app button checks
 * installation again on click before launching the app and dismissing the popup. Two apps are
 * opened through Activity.startActivity with a URI built inline, while the com.tencent.map button
 * goes through invokeNavi, which assembles a routeplan URI from required and optional query
 * parameters. The latitude, longitude and name passed in are captured by the click listeners and
 * used as given at click time.
 */
package com.gt.magicbox.app.webview.pop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.gt.magicbox.R;
import com.gt.magicbox.app.webview.AppWebActivity;
import com.gt.magicbox.base.MyApplication;
import com.gt.magicbox.utils.commonutil.AppUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.widget.PopupWindows;

import java.net.URISyntaxException;

public class APPWebMapPopWindow {
    public static final String BASE_URL = "qqmap://map/";

    /**
     * 弹出地图选择框，只显示已安装的地图应用，点击后跳转到对应应用导航到目的地
     */
    public static void initPopupWindow(final Activity activity, final String latitude, final String longitude, final String name) {
        final  PopupWindows popupWindow = new PopupWindows(activity);// 声明一个弹出框
        View view = popupWindow.initPopupWindow(R.layout.popupwindow_local);// 布局引入.
        Button renameButton = (Button) view.findViewById(R.id.device_rename_btn);// topbutton
        Button button1 = view.findViewById(R.id.device_gaode_btn);
        Button button2 = view.findViewById(R.id.device_cancel_btn);
        Button button3 = view.findViewById(R.id.device_baidu_btn);
        Button button4 = view.findViewById(R.id.device_qq_btn);
        LinearLayout gaode_title = view.findViewById(R.id.gaode_title);
        LinearLayout baidu_title = view.findViewById(R.id.baidu_title);
        LinearLayout qq_title = view.findViewById(R.id.qq_title);

        // Rows are shown or hidden from a single install check made when the popup is built; the
        // click handlers below check again at click time.
        baidu_title.setVisibility(AppUtils.isInstallApp("com.baidu.BaiduMap")?View.VISIBLE:View.GONE);

        gaode_title.setVisibility(AppUtils.isInstallApp("com.autonavi.minimap")?View.VISIBLE:View.GONE);

        qq_title.setVisibility(AppUtils.isInstallApp("com.tencent.map")?View.VISIBLE:View.GONE);

        button4.setOnClickListener(new View.OnClickListener() {//qq地图
            @Override
            public void onClick(View v) {
                // If the package is not installed at click time nothing happens and the popup
                // stays open; the other two map buttons behave the same way.
                if (AppUtils.isInstallApp("com.tencent.map")) {
                    // Passes the application context rather than the activity, which is why
                    // invokeNavi sets FLAG_ACTIVITY_NEW_TASK; from, fromCoord, policy and
                    // coordType are null, so invokeNavi leaves those parameters off.
                    invokeNavi(MyApplication.getAppContext().getApplicationContext(),"drive",null,
                            null,null,name, latitude +","+longitude,null,"示例应用");
                    popupWindow.dismiss();
                }
            }
        });

        button3.setOnClickListener(new View.OnClickListener() {//百度地图
            @Override
            public void onClick(View v) {
                if (AppUtils.isInstallApp("com.baidu.BaiduMap")) {
                    // With latitude 22.5, longitude 113.9 and name A&B the query becomes
                    // destination=latlng:22.5,113.9|name:A%26B&mode=driving&, followed by the
                    // #Intent fragment that names the bdapp scheme and the com.baidu.BaiduMap
                    // package for Intent.getIntent to parse.
                    try {
                        // name is encoded, so a '&', '|' or '#' in it can't break the query or
                        // fragment.
                        Intent intent = Intent.getIntent("intent://map/direction?" +
                                "destination=latlng:"
                                + latitude + ","
                                + longitude + "|name:"
                                + Uri.encode(name) + "&" +
                                "mode=driving&" +
                                "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                        activity.startActivity(intent);
                    } catch (URISyntaxException e) {
                        // A malformed URI is only logged; the popup is still dismissed below.
                        Log.e("intent", e.getMessage());
                    }
                    popupWindow.dismiss();
                }
            }
        });
        button1.setOnClickListener(new View.OnClickListener() {//高德地图
            @Override
            public void onClick(View v) {
                if (AppUtils.isInstallApp("com.autonavi.minimap")) {
                    try {
                        Intent intent = Intent.getIntent("androidamap://route/plan/?sourceApplication=&dname="+Uri.encode(name)+"&dlat="+latitude+"&dlon="+longitude+"&dev=0");
                        activity.startActivity(intent);
                    } catch (URISyntaxException e) {
                        LogUtils.e(e);
                    }

                    // Runs after either a launch or a logged URISyntaxException.
                    popupWindow.dismiss();
                }
            }

        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // The activity must be an AppWebActivity, because its web view anchors the bottom-gravity
        // placement; any other Activity makes this cast throw ClassCastException.
        popupWindow.showAtLocation(((AppWebActivity)activity).getmWebView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 调起腾讯地图进行路线规划导航。
     *
     * @param context 上下文
     * @param type    路线类型，可选值包括：
     *                drive：驾车
     *                bus：公交
     *                walk：步行
     *                bike：骑行
     *                taxi：打车
     * @param from    非必传参数，起点名称，如果不传和fromcoord则使用定位信息
     * @param to      必传参数，终点名称
     * @param toCoord 终点坐标
     *                支持LatLng格式
     * @param referer 必传参数，开发者应用的名称
     */
    public static void invokeNavi(Context context, String type, String coordType, String from, String fromCoord,
                                  String to, String toCoord, String policy, String referer) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(BASE_URL);
        stringBuilder.append("routeplan?");
        stringBuilder.append("type=");
        stringBuilder.append(type);
        stringBuilder.append("&to=");
        stringBuilder.append(to);
        stringBuilder.append("&tocoord=");
        stringBuilder.append(toCoord);
        stringBuilder.append("&referer=");
        stringBuilder.append(referer);
        if (!TextUtils.isEmpty(from)) {
            stringBuilder.append("&from=");
            stringBuilder.append(from);
        }
        if (!TextUtils.isEmpty(fromCoord)) {
            stringBuilder.append("&fromcoord=");
            stringBuilder.append(fromCoord);
        }
        if (!TextUtils.isEmpty(policy)) {
            stringBuilder.append("&policy=");
            stringBuilder.append(policy);
        }
        if (!TextUtils.isEmpty(coordType)) {
            stringBuilder.append("&coord_type=");
            stringBuilder.append(coordType);
        }
        Intent intent = new Intent();
        intent.setData(Uri.parse(stringBuilder.toString()));
        // NEW_TASK is needed because callers may pass a non-Activity context, as the qq button
        // does with the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
