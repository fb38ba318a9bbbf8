/*
 * Shows a network banner as a window attached to an activity; tapping it opens wireless settings.
 * One instance per process keeps the banner view, window manager and layout parameters built from
 * the first context given. show only acts when the Hawk network flag is false. It then polls for
 * the activity's window token, because the attached-dialog window type cannot be added without
 * one. RxBus network notifications drive the same calls: status 1 removes the banner, and status 0
 * shows it again over the last activity passed to show.
 */
package com.gt.magicbox.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.gt.magicbox.R;
import com.gt.magicbox.bean.NetworkNotifyBean;
import com.gt.magicbox.utils.RxBus;
import com.orhanobut.hawk.Hawk;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class NetworkFloatView {
    private static NetworkFloatView networkFloatView;
    private Context mContext;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mLayoutParams;
    private View floatView;
    /**
     * Bound to the looper of the thread that first builds the instance, so every token attempt
     * runs on that thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Holds the latest runnable created by show; retries repost this field, not necessarily the
     * runnable that failed.
     */
    private NetworkFloatView.GetTokenRunnable mGetTokenRunnable;
    /**
     * The last activity passed to show, reused when a status 0 notification asks for the banner
     * again.
     */
    private Activity mActivity;

    /**
     * Later calls return the existing instance and ignore their context argument.
     */
    public static NetworkFloatView getInstance(Context context) {
        if (networkFloatView == null) {
            synchronized (NetworkFloatView.class) {
                if (networkFloatView == null) {
                    networkFloatView = new NetworkFloatView(context);
                }
            }
        }
        return networkFloatView;
    }

    private NetworkFloatView(Context context) {
        mContext = context;
        initView();
        initWindowManager();
        initLayoutParams();
    }

    private void initView() {
        LayoutInflater inflate = (LayoutInflater) mContext.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        floatView = inflate.inflate(R.layout.disabled_layout, null);
        TextView disableMsg = floatView.findViewById(R.id.disableMsg);
        if (disableMsg != null) {
            disableMsg.setText(mContext.getString(R.string.network_disabled_tip));
        }
        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent enableNet = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                // NEW_TASK is needed because mContext need not be an activity.
                enableNet.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(enableNet);
            }
        });
        // Subscribed once, when the singleton is built; the returned subscription is not kept.
        RxBus.get().toObservable(NetworkNotifyBean.class)
                .subscribe(new Consumer<NetworkNotifyBean>() {
                    @Override
                    public void accept(@NonNull NetworkNotifyBean networkNotifyBean) throws Exception {
                        // Status 1 hides the banner. Status 0 shows it again only if show has been
                        // called before. Other values are ignored.
                        if (networkNotifyBean.getStatus() == 1) {
                            close();
                        } else if (networkNotifyBean.getStatus() == 0 && mActivity != null) {
                            show(mActivity);
                        }
                    }
                });

    }

    private void initWindowManager() {
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
    }

    private void initLayoutParams() {
        // The attached-dialog type needs a parent window token, which GetTokenRunnable supplies
        // later; FLAG_NOT_FOCUSABLE leaves key input with the activity underneath.
        mLayoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,//背景透明
                PixelFormat.TRANSLUCENT);
        mLayoutParams.gravity = Gravity.TOP;    //顶部
        mLayoutParams.x = 0;      //设置坐标
        // Moves the banner down from the top by the dp_40 dimension.
        mLayoutParams.y =(int)mContext.getResources().getDimension(R.dimen.dp_40);
    }

    public void show(Activity activity) {
        mActivity = activity;
        boolean b = Hawk.get("network", true);
        // Nothing is shown while the flag is true or unset; otherwise the first token attempt is
        // posted with no delay.
        if (!b) {
            mGetTokenRunnable = new NetworkFloatView.GetTokenRunnable(activity);
            mHandler.postDelayed(mGetTokenRunnable, 0);
        }
    }

    public void close() {
        try {
            // Removing a view that is not attached throws; the exception is caught, so close does
            // no harm when nothing is showing.
            mWindowManager.removeViewImmediate(floatView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class GetTokenRunnable implements Runnable {
        private Activity mActivity;
        int count = 0;

        public GetTokenRunnable(Activity activity) {
            mActivity = activity;
        }

        @Override
        public void run() {
            if(mActivity == null){
                return;
            }
            //这里才开始去获取view的token，没有的话我们只能循环获取
            IBinder windowToken = null;
            try {
                // The window or decor view may not be ready yet, and any exception counts as a
                // failed attempt.
                windowToken = mActivity.getWindow().getDecorView().getWindowToken();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (windowToken != null) {
                //我们成功的获取到了token，将token通过layoutparams设置进去
                try {
                    // Detaching first stops addView from throwing when the banner is already
                    // showing, as on a repeated show.
                    if (floatView.getParent() != null) {
                        mWindowManager.removeViewImmediate(floatView);
                    }
                    mLayoutParams.token = windowToken;
                    mWindowManager.addView(floatView, mLayoutParams);
                    // Drops the activity reference once the banner is added.
                    mActivity = null;
                    return;
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            //置空，防止mLayoutParams一直持有token，导致泄漏
            count++;
            mLayoutParams.token = null;
            // Allows up to 10 attempts 500 ms apart. After the tenth failure count reaches 10 and
            // polling stops, about 4.5 s after the first try. The repost targets
            // mGetTokenRunnable, so if show has replaced it since, the newer runnable's count
            // applies.
            if(count < 10 && mLayoutParams != null){
                mHandler.postDelayed(mGetTokenRunnable, 500);
            }
        }
    }
}
