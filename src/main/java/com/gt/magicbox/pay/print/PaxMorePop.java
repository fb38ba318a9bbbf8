/*
 * Shows a menu popup attached to a given view, with order list, members, coupons and settings
 * entries. One shared instance comes from getInstance, and each initPop call builds a fresh
 * CustomPopup, so the pop field holds only the latest one. Each entry dismisses the popup first.
 * The order list opens only when the network is connected. The member entry is handed back to the
 * caller's MemberItemClick. Coupons open only after camera permission is granted, and settings
 * opens directly.
 */
package com.gt.magicbox.pay.print;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.gt.baselib.utils.BaseToast;
import com.gt.magicbox.R;
import com.gt.magicbox.app.coupon.CouponActivity;
import com.gt.magicbox.app.order.OrderListActivity;
import com.gt.magicbox.app.settings.AppSettingActivity;
import com.gt.magicbox.utils.NetworkUtils;
import com.gt.magicbox.utils.PermissionHelper;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.enums.PopupAnimation;

public class PaxMorePop {
    /**
     * Created lazily by getInstance and shared by every caller for the life of the process.
     */
    private static PaxMorePop paxMorePop;
    private CustomPopup pop;

    public interface MemberItemClick{
        void memberClick();
    }

    /**
     * The first check skips the lock once the instance exists. The second check, inside the lock,
     * stops two threads that both saw null from each creating one.
     */
    public static PaxMorePop getInstance(){
        if (paxMorePop == null){
            synchronized (PaxMorePop.class){
                if (paxMorePop == null){
                    paxMorePop = new PaxMorePop();
                }
            }
        }

        return paxMorePop;
    }

    /**
     * The context builds the popup and later starts activities. The coupon entry casts it to
     * Activity, so it must be one for that entry to work. memberItemClick may be null, and then
     * the member entry only dismisses.
     */
    public void initPop(Context context, View view, MemberItemClick memberItemClick) {
        pop = new CustomPopup(context, memberItemClick);
        new XPopup.Builder(context, "#4D000000")
                .atView(view)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asCustom(pop)
                .show();

    }

    private class CustomPopup extends AttachPopupView {
        private Context mContext;

        public CustomPopup(Context context, MemberItemClick memberItemClick) {
            super(context);
            this.mContext = context;
            findViewById(R.id.pax_order_list).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // Offline, a toast says the network is not connected and no screen opens.
                    boolean networkConnected = NetworkUtils.isConnected();
                    if (networkConnected) {
                        Intent intent = new Intent(mContext, OrderListActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        BaseToast.getInstance().showToast("网络未连接");
                    }
                }
            });

            findViewById(R.id.pax_members).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // The member action is left entirely to the caller; this class opens nothing
                    // for it.
                    if (memberItemClick != null){
                        memberItemClick.memberClick();
                    }
                }
            });

            findViewById(R.id.pax_coupons).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // The coupon screen uses the camera, so it is started only from onGrantDo; a
                    // denial only shows a toast.
                    final String per = Manifest.permission.CAMERA;
                    PermissionHelper.checkPermissionAndInit((Activity) mContext, per, new PermissionHelper.OnPermissionGrantedListener() {
                        @Override
                        public void onGrantDo() {
                            Intent intent = new Intent(mContext, CouponActivity.class);
                            mContext.startActivity(intent);
                        }

                        @Override
                        public void onDenied() {
                            BaseToast.getInstance().showToast("用户拒绝了访问摄像头");
                        }
                    });
                }
            });

            findViewById(R.id.pax_setting).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    Intent intent = new Intent(mContext, AppSettingActivity.class);
                    mContext.startActivity(intent);
                }
            });
        }

        @Override
        protected void onCreate() {
            super.onCreate();
        }

        @Override
        protected int getImplLayoutId() {
            // This layout supplies the four ids wired up in the constructor.
            return R.layout.pax_popup_more;
        }
    }
}
