/*
 * Shared base for commodity in/out screens that have an H5-style toolbar, a more-menu popup and a
 * shop picker. Subclasses call setToolBar once; it stores the page data and shop list, then builds
 * the status bar, title bar, unread-message badge and picker in that order. The later steps read
 * mAppErpListBean and mShopList, so initDatas must run first if the steps are called separately.
 * Menu and picker choices are reported through RxBus as a CommodityMsgBean, after which the
 * activity finishes and the receiving screen acts on them.
 */
package com.gt.magicbox.app.inout_commodity;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.gt.magicbox.app.inout_commodity.bean.CommodityMsgBean;
import com.gt.magicbox.app.webview.pop.AppWebViewTopPopup;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.base.recyclerview.BaseRecyclerAdapter;
import com.gt.magicbox.bean.AppErpListBean;
import com.gt.magicbox.bean.AppMoreMenuItemBean;
import com.gt.magicbox.bean.H5ShopCallbackBean;
import com.gt.magicbox.bean.RxMessageUnreadCountBean;
import com.gt.magicbox.bean.ShopInfoBean;
import com.gt.magicbox.csd.utils.SystemUtils;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.widget.AppH5ToolBar;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class BaseInOutCommodityActivity extends BaseActivity {
    /** 页面的一些数据 */
    protected AppErpListBean mAppErpListBean;
    /**
     * Shops taken from the page data; the picker lists them, and the index of the chosen option is
     * used directly to look up an entry here.
     */
    protected List<ShopInfoBean.ShopsEntity> mShopList;
    /**
     * Stays null until setupOptionPicker runs, which showPickerView checks before showing it.
     */
    private OptionsPickerView<Object> objectOptionsPickerView;

    /**
     * 设置头部
     */
    protected final void setToolBar(AppH5ToolBar appH5ToolBar, AppErpListBean appErpListBean, final String themeColor) {
        initDatas(appErpListBean);
        setupStatusBar();
        setupTitleBar(appH5ToolBar, themeColor);
        setupTitleBarMsgObserver(appH5ToolBar);
        setupOptionPicker();
    }

    /**
     * 初始化数据
     */
    protected final void initDatas(AppErpListBean appErpListBean) {
        mShopList = CommodityHelper.try2GetShopList(appErpListBean);
        mAppErpListBean = appErpListBean;
    }

    /**
     * 设置状态栏
     */
    protected final void setupStatusBar() {
        goneToolBar();
        // Reads the theme color from mAppErpListBean, so calling this before initDatas throws
        // NullPointerException.
        CommodityHelper.setStatusBarTransparent(this, mAppErpListBean.getThemeColor());
    }

    /**
     * 设置头部
     */
    protected final void setupTitleBar(final AppH5ToolBar appH5ToolBar, String themeColor) {
        appH5ToolBar.setStatusBar();
        appH5ToolBar.setData(mAppErpListBean);
        appH5ToolBar.setHomeButtonLayoutClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        CommodityHelper.commonSetH5ToolBar(this, appH5ToolBar, themeColor, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the more-menu popup with an empty extra item list; taps on its entries go
                // to mMoreItemClickListener.
                AppWebViewTopPopup.getInstance().show(BaseInOutCommodityActivity.this, mAppErpListBean, new ArrayList<AppMoreMenuItemBean>(), mShopList, mMoreItemClickListener);
            }
        });
    }

    /**
     * 设置信息的监听
     */
    protected final void setupTitleBarMsgObserver(final AppH5ToolBar appH5ToolBar) {
        appH5ToolBar.setMessageUnreadCount(Hawk.get("MessageUnreadCount", 0));
        // The event's content is not used; each event only triggers a fresh read of the stored
        // count. bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so
        // the toolbar is not touched afterwards.
        RxBus.get().toObservable(RxMessageUnreadCountBean.class).compose(this.<RxMessageUnreadCountBean>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<RxMessageUnreadCountBean>() {
            @Override
            protected void onSuccess(RxMessageUnreadCountBean rxMessageUnreadCountBean) {
                if (rxMessageUnreadCountBean != null) {
                    appH5ToolBar.setMessageUnreadCount(Hawk.get("MessageUnreadCount", 0));
                }
            }
        });
    }

    /**
     * 设置门店选择器
     */
    protected final void setupOptionPicker() {
        objectOptionsPickerView = CommodityHelper.initOptionPicker(this, mShopList, mAppErpListBean, mOptionsSelectListener);
    }

    private BaseRecyclerAdapter.OnItemClickListener mMoreItemClickListener = new BaseRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onClick(View view, Object item, int position) {
            // Unchecked cast: an item of any other type would throw ClassCastException.
            AppMoreMenuItemBean appMoreMenuItemBean = (AppMoreMenuItemBean) item;
            if (appMoreMenuItemBean != null) {
                LogUtils.d("appMoreMenuItemBean=" + appMoreMenuItemBean.getTitle());
                // Returning on a null or empty title keeps the string switch below from throwing
                // on null; titles other than the two cases are ignored.
                if (TextUtils.isEmpty(appMoreMenuItemBean.getTitle())) {
                    return;
                }
                switch (appMoreMenuItemBean.getTitle()) {
                    case "切换店铺":
                        showPickerView();
                        break;
                    case "首页":
                        // Tells the listening screen to go home (second argument true, other
                        // fields null) before closing this one.
                        RxBus.get().post(new CommodityMsgBean(null, true, null, null));
                        finish();
                        break;
                }
            }
        }
    };

    /**
     * 设置切换门店选择的监听器
     */
    private OnOptionsSelectListener mOptionsSelectListener = new OnOptionsSelectListener() {
        @Override
        public void onOptionsSelect(int options1, int option2, int options3, View v) {
            // options1 is the picker position and also the index into mShopList, so picking the
            // second shop gives options1 = 1 and mShopList.get(1). The shop id is narrowed to int
            // for the callback bean, and the bean is then sent as a JSON string in the message.
            H5ShopCallbackBean h5ShopBean = new H5ShopCallbackBean((int) mShopList.get(options1).getId(), mShopList.get(options1).getBusinessName());
            String javascript = JSON.toJSONString(h5ShopBean);
            LogUtils.d("javascript:didChooseShop()=" + javascript);
            // 通知我们的页面已经切换店铺了
            RxBus.get().post(new CommodityMsgBean(null, false, new CommodityMsgBean.SelectedShopMsg(javascript, mShopList.get(options1)), null));
            finish();
        }
    };

    /**
     * 显示商铺选择
     */
    private void showPickerView() {
        if (objectOptionsPickerView != null) {
            objectOptionsPickerView.show();
        }
    }

    /**
     * 隐藏输入法
     */
    protected final void hideKeyboard() {
        View view = getCurrentFocus();
        // With no focused view there is no input to hide, so the method returns without touching
        // the keyboard.
        if (view == null) {
            return;
        }
        SystemUtils.hideSoftInput(view);
    }
}
