/*
 * Shows a bottom-sheet popup with three map-app buttons that hand a destination to MapUtils for
 * navigation. show wraps a new CustomPopup in an XPopup builder. CustomPopup keeps the destination
 * and inflates its layout. On each tap it closes itself, checks with MapUtils that the matching
 * app is installed, and either opens it or shows a toast.
 */
package com.gt.baselib.widget.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.gt.baselib.R;
import com.gt.baselib.utils.BaseToast;
import com.gt.baselib.utils.MapUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;

public class BaseMapNavigationPopup {
    public void show(Context mContext, String address, double lat, double lng) {
        XPopup.Builder builder = new XPopup.Builder(mContext);
        //lxj xpopup
        BasePopupView popupView = builder.asCustom(new CustomPopup(mContext, address, lat, lng));
        popupView.show();
    }

    //自定义弹窗
    private class CustomPopup extends BottomPopupView {
        private Context mContext;
        private String address;
        /**
         * slat and slng stay 0 here; they are passed as the first coordinate pair to every
         * MapUtils navigation call.
         */
        private double slat = 0, slng = 0;
        /**
         * Destination coordinates and address given to show, forwarded unchanged to whichever app
         * is chosen.
         */
        private double lat, lng;

        public CustomPopup(@NonNull Context context, String address, double lat, double lng) {
            super(context);
            this.mContext = context;
            this.address = address;
            this.lat = lat;
            this.lng = lng;
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.base_map_navigation_bottom_popup;
        }

        //自定义弹窗时，重写的方法
        @Override
        protected void onCreate() {
            super.onCreate();//一定要写在最开始
            View gaodeTv = findViewById(R.id.base_map_navigation_gaode_tv);
            View baiduTv = findViewById(R.id.base_map_navigation_baidu_tv);
            View tencentTv = findViewById(R.id.base_map_navigation_tencent_tv);

            gaodeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The popup is dismissed before the install check, so it closes even when the
                    // app is missing and only the toast remains.
                    dismiss();
                    if (MapUtils.isGdMapInstalled()) {
                        MapUtils.openGaoDeNavi(mContext, slat, slng, null, lat, lng, address);
                    } else {
                        BaseToast.getInstance().showToast("尚未安装高德地图");
                    }
                }
            });
            baiduTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    if (MapUtils.isBaiduMapInstalled()) {
                        MapUtils.openBaiDuNavi(mContext, slat, slng, null, lat, lng, address);
                    } else {
                        BaseToast.getInstance().showToast("尚未安装百度地图");
                    }
                }
            });
            tencentTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    if (MapUtils.isTencentMapInstalled()) {
                        MapUtils.openTencentMap(mContext, slat, slng, null, lat, lng, address);
                    } else {
                        BaseToast.getInstance().showToast("尚未安装腾讯地图");
                    }
                }
            });

        }
    }


}
