/*
 * Builds the top menu for H5 pages: a header with a title and subtitle above a five-column grid of
 * menu buttons, shown in an H5MenuPopupWindow that closes on an upward swipe. The calls must come
 * in order. getInstance inflates the views for an activity, updateMenuData fills the shared menu
 * list, and setData binds the title, the shop subtitle and the list to the views and creates the
 * popup. Only after setData does getWin return the popup instead of throwing. The current activity
 * is held in a static weak reference that both the constructor and setData replace.
 */
package com.gt.magicbox.app.webview.pop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gt.magicbox.R;
import com.gt.magicbox.app.push.PushDataHelper;
import com.gt.magicbox.app.widget.AppMenuAdapter;
import com.gt.magicbox.base.recyclerview.BaseRecyclerAdapter;
import com.gt.magicbox.bean.AppErpListBean;
import com.gt.magicbox.bean.AppMoreMenuItemBean;
import com.gt.magicbox.bean.ShopInfoBean;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.widget.H5MenuPopupWindow;
import com.smarx.notchlib.NotchScreenManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * H5 顶部菜单弹框
 */
public class AppWebViewTopPopWindow {

    /**
     * Shared popup for the H5 top menu. Its views are inflated again whenever a different activity
     * asks for it, and setData refreshes the weak activity reference.
     */
    @SuppressLint("StaticFieldLeak")
    private static AppWebViewTopPopWindow popWindow;
    /**
     * Read in getInstance only when popWindow is non-null, and the constructor has always set it
     * by then, so it is never dereferenced while still null.
     */
    private static WeakReference<Activity> weakReference;

    private RecyclerView buttonRecyclerView;
    private TextView title;
    private TextView subTitle;
    private ImageView close;
    private H5MenuPopupWindow h5MenuPopupWindow;
    //设置一个触摸点初始和结束位置的XY坐标
    private float mCurPosX, mCurPosY, mPosX, mPosY;

    private View contentView;

    /**
     * The instance is rebuilt when the activity differs from the current one; setData refreshes the weak reference.
     */
    public static AppWebViewTopPopWindow getInstance(Activity activity) {
        // If the activity has been garbage-collected, get() returns null, which never equals a
        // live activity, so a new instance is built.
        if (popWindow == null || weakReference.get() != activity) {
            synchronized (AppWebViewTopPopWindow.class) {
                if (popWindow == null || weakReference.get() != activity) {
                    popWindow = new AppWebViewTopPopWindow(activity);
                }
            }
        }
        return popWindow;
    }

    /**
     * Finds the header, grid and close views once; every setData on this instance reuses them.
     */
    private AppWebViewTopPopWindow(final Activity activity) {
        weakReference = new WeakReference<>(activity);
        // Lets the content draw into the display cutout area of this activity, using the notch
        // library.
        NotchScreenManager.getInstance().setDisplayInNotch(weakReference.get());
        contentView = LayoutInflater.from(weakReference.get()).inflate(R.layout.pop_window_app_h5_more, null, false);
        buttonRecyclerView = contentView.findViewById(R.id.buttonRecyclerView);//菜单列表
        title = contentView.findViewById(R.id.title);//标题
        subTitle = contentView.findViewById(R.id.subTitle);//子标题
        close = contentView.findViewById(R.id.close);//关闭

        RelativeLayout rootLayout = contentView.findViewById(R.id.rootLayout);


        // On each pre-draw pass this posts a global layout listener on the activity's root view,
        // and that listener removes itself on its first callback; returning true lets drawing
        // continue.
        contentView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw()
            {
                weakReference.get().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        weakReference.get().getWindow().getDecorView().getRootView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                weakReference.get().getWindow().getDecorView().getRootView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        });
                    }
                });
                return true;
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup exists only after setData, so a click before then does nothing.
                if (h5MenuPopupWindow != null) {
                    h5MenuPopupWindow.dismiss();
                }
            }
        });

    }

    public void setData(Activity activity, View parent, AppErpListBean appErpListBean, List<ShopInfoBean.ShopsEntity> shopList, BaseRecyclerAdapter.OnItemClickListener onItemClickListener) {
        weakReference = new WeakReference<>(activity);
        // The title and subtitle keep their previous text when the bean's name or description is
        // empty.
        if (!TextUtils.isEmpty(appErpListBean.getName())) {
            title.setText(appErpListBean.getName());
        }
        if (!TextUtils.isEmpty(appErpListBean.getErpDescribe())) {
            subTitle.setText(appErpListBean.getErpDescribe());
            // When a description exists, the matching shop's name replaces it. For shop id 12 and
            // a list entry with id 12 named X, the text becomes 当前店铺：X. With no match, or an empty
            // business name, the description stays.
            long shopId = getInnerShopId(appErpListBean);
            for (ShopInfoBean.ShopsEntity shopsEntity : shopList) {
                if (shopsEntity.getId() == shopId) {
                    if (!TextUtils.isEmpty(shopsEntity.getBusinessName())) {
                        subTitle.setText("当前店铺：" + shopsEntity.getBusinessName());
                    }
                    break;
                }
            }
        }

        final GridLayoutManager gridLayoutManager = new GridLayoutManager(weakReference.get(), 5);
        buttonRecyclerView.setLayoutManager(gridLayoutManager);
        // The adapter receives the list that updateMenuData fills, so that call must run first for
        // the grid to have items. Each setData builds a new adapter and a new popup.
        final AppMenuAdapter buttonAdapter = new AppMenuAdapter(weakReference.get(), listMenuItems);
        buttonRecyclerView.setAdapter(buttonAdapter);

        //需設定ViewGroup.LayoutParams中的width  height屬性
        h5MenuPopupWindow = new H5MenuPopupWindow(parent, contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //點PopupWindow之外的地方就能關閉視窗
        h5MenuPopupWindow.setOutsideTouchable(true);
        h5MenuPopupWindow.setTouchable(true);
        h5MenuPopupWindow.setFocusable(true);
        // With clipping off, the window may extend beyond the screen bounds.
        h5MenuPopupWindow.setClippingEnabled(false);
        h5MenuPopupWindow.setAnimationStyle(R.style.app_more_anim_style);

        buttonAdapter.setOnItemClickListener(onItemClickListener);

        // Records the down point and the latest move point on the popup content; the release
        // decides whether the swipe closes the menu. Returning true consumes every touch on the
        // content view.
        h5MenuPopupWindow.getContentView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mPosX = event.getX();
                        mPosY = event.getY();
                        mCurPosX = mPosX;
                        mCurPosY = mPosY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mCurPosX = event.getX();
                        mCurPosY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Only vertical travel of more than 35 px counts. For example, down at
                        // y=200 and up at y=150 gives -50, an upward swipe that dismisses the
                        // popup; a downward swipe is only logged.
                        if (mCurPosY - mPosY > 0
                                && (Math.abs(mCurPosY - mPosY) > 35)) {
                            //向下滑動
                            LogUtils.d("onTouchEvent 向下滑動");
                        } else if (mCurPosY - mPosY < 0
                                && (Math.abs(mCurPosY - mPosY) > 35)) {
                            //向上滑动
                            LogUtils.d("onTouchEvent 向上滑动");
                            h5MenuPopupWindow.dismiss();
                        }

                        break;
                }
                return true;
            }
        });
    }

    /**
     * Throws until setData has created the popup.
     */
    public H5MenuPopupWindow getWin() {
        if (h5MenuPopupWindow == null) {
            throw new NullPointerException("must init setData function");
        }
        return h5MenuPopupWindow;
    }

    /**
     * Shared by updateMenuData, which refills it, and setData, which hands it to the adapter.
     */
    private List<AppMoreMenuItemBean> listMenuItems;

    /**
     * 更新菜单数据
     */
    public void updateMenuData(AppErpListBean appErpListBean, List<AppMoreMenuItemBean> listDatas) {
        // The same list object is cleared and refilled rather than replaced.
        if (listMenuItems == null) {
            listMenuItems = new ArrayList<>();
        } else {
            listMenuItems.clear();
        }
        // Home always comes first. The shop-switch entry is added only for a non-empty name other
        // than the three listed ones, and the scanner entry only when erpModel is "10"; the
        // caller's items follow.
        listMenuItems.add(new AppMoreMenuItemBean("res://logo?id=768", "", "首页"));
        if (appErpListBean != null && !TextUtils.isEmpty(appErpListBean.getName()) && !appErpListBean.getName().equals("账户资产") && !appErpListBean.getName().equals("套餐详情") && !appErpListBean.getName().equals("帮助")) {
            listMenuItems.add(new AppMoreMenuItemBean("res://logo?id=769", "", "切换店铺"));
        }
        if (appErpListBean != null && "10".equals(appErpListBean.getErpModel())) {
            listMenuItems.add(new AppMoreMenuItemBean("res://logo?id=788", "", "扫码枪"));
        }
        listMenuItems.addAll(listDatas);
    }

    /**
     * Prefers the per-ERP shop id kept by PushDataHelper when it is above the threshold, and
     * otherwise falls back to the shopId saved through HawkUtils.
     */
    private long getInnerShopId(AppErpListBean appErpListBean) {
        // erpModel 为 "55" 时允许店铺 id 为 0
        long defaultShopId = 0;
        // With the threshold at -1, a stored id of 0 is returned for model "55", while for other
        // models the same 0 falls through to the saved shopId.
        if (appErpListBean != null && "55".equals(appErpListBean.getErpModel())) {
            defaultShopId = -1;
        }

        if (appErpListBean != null && PushDataHelper.getErpInnerShopIdMap(appErpListBean.getId()) > defaultShopId) {
            return PushDataHelper.getErpInnerShopIdMap(appErpListBean.getId());
        }

        return HawkUtils.getHawkData("shopId");
    }

}
