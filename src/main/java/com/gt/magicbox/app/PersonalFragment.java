/*
 * Drives the personal tab: a header with name, phone, avatar and account-type label, counters for
 * fan currency, SMS and total assets, the meal plan name and expiry, and a list of settings rows.
 * Every view is first filled from values cached in Hawk, so the page shows something before any
 * request returns. getUser, getIndexStatistics and getMealList then fetch fresh data, write it
 * back to Hawk and re-render through updateUserInfo or setMealName. RxBus events and
 * pull-to-refresh start the same render or fetch paths. Clicks open activities or web pages whose
 * URLs carry the cached token. The RxBus subscriptions live from onViewCreated until onDestroy.
 */
package com.gt.magicbox.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gt.lookstore.activity.VideoListActivity;
import com.gt.magicbox.Constant;
import com.gt.magicbox.R;
import com.gt.magicbox.app.account.AccountActivity;
import com.gt.magicbox.app.exchange.SelectExchangeWorkActivity;
import com.gt.magicbox.app.helper.CommonNetworkApiUtils;
import com.gt.magicbox.app.meal.MealActivity;
import com.gt.magicbox.app.meal.repository.MealListRepo;
import com.gt.magicbox.app.msg.UpdateUserInfoMsg;
import com.gt.magicbox.app.print.YiPrinterSelectActivity;
import com.gt.magicbox.app.settings.AppSettingActivity;
import com.gt.magicbox.app.share.MyShareActivity;
import com.gt.magicbox.app.webview.AppWebActivity;
import com.gt.magicbox.app.widget.PersonSettingAdapter;
import com.gt.magicbox.base.AppConfig;
import com.gt.magicbox.base.BaseConstant;
import com.gt.magicbox.base.MyApplication;
import com.gt.magicbox.bean.AccountInfoBean;
import com.gt.magicbox.bean.AppErpListBean;
import com.gt.magicbox.bean.AssetBean;
import com.gt.magicbox.bean.LoginDataV2;
import com.gt.magicbox.bean.MealDetailBean;
import com.gt.magicbox.bean.ReasonBean;
import com.gt.magicbox.bean.RxbusUpdatePersonalAdapterBean;
import com.gt.magicbox.bean.ServerConfigureBean;
import com.gt.magicbox.bean.UserInfoBean;
import com.gt.magicbox.bean.WorkbenchIndexBean;
import com.gt.magicbox.bean.YilianyunDeviceBean;
import com.gt.magicbox.bean.v2.LoginDataBean;
import com.gt.magicbox.coupon.new_impl.BaseFragment;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.DialogTransformer;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observable.RetryWhenTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.login.erp_select.ErpViewItem;
import com.gt.magicbox.main.LoadingActivity;
import com.gt.magicbox.main.SelectShopActivity;
import com.gt.magicbox.order.widget.ReasonListDialog;
import com.gt.magicbox.setting.AutoPrintSettingActivity;
import com.gt.magicbox.utils.DateTimeUtils;
import com.gt.magicbox.utils.DuoFriendUtils;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.AppManager;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.ScreenUtils;
import com.gt.magicbox.utils.commonutil.StringUtils;
import com.gt.magicbox.widget.LoadingProgressDialog;
import com.gt.magicbox.widget.PayTimeoutDialog;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

/**
 *   app标签页中的个人页
 */
public class PersonalFragment extends BaseFragment {
    /**
     * Log tag used by the network callbacks below.
     */
    private String TAG = "PersonalFragment";
    @BindView(R.id.fenCoinLinearLayout)
    LinearLayout fenCoinLinearLayout;
    @BindView(R.id.RightArrow)
    ImageView RightArrow;
    @BindView(R.id.personalIcon)
    ImageView personalIcon;
    @BindView(R.id.settingRecyclerView)
    RecyclerView settingRecyclerView;
    /**
     * 头像布局
     */
    @BindView(R.id.accountLayout)
    RelativeLayout accountLayout;
    @BindView(R.id.mealName)
    TextView mealName;
    @BindView(R.id.mealExpireTip)
    TextView mealExpireTip;
    @BindView(R.id.mealTime)
    TextView mealTime;
    @BindView(R.id.mealBuyHistory)
    TextView mealBuyHistory;
    @BindView(R.id.mealLayout)
    RelativeLayout mealLayout;
    @BindView(R.id.fenCoinTextView)
    TextView fenCoinTextView;
    @BindView(R.id.fenCoinKeyTextView)
    TextView fenCoinKeyTextView;
    @BindView(R.id.smsTextView)
    TextView smsTextView;
    @BindView(R.id.smsTextKeyView)
    TextView smsTextKeyView;
    @BindView(R.id.assetsTextView)
    TextView assetsTextView;
    @BindView(R.id.assetsTextKeyView)
    TextView assetsTextKeyView;
    @BindView(R.id.cardView2)
    CardView cardView2;
    /**
     * 用户名称
     */
    @BindView(R.id.nickName)
    TextView nickName;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.mainAccount)
    TextView mainAccount;
    @BindView(R.id.mealUpdate)
    RelativeLayout mealUpdate;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.nameLayout)
    RelativeLayout nameLayout;
    @BindView(R.id.mealUpdateTextView)
    TextView mealUpdateTextView;
    @BindView(R.id.resourcesLayout)
    LinearLayout resourcesLayout;
    @BindView(R.id.smsLinearLayout)
    LinearLayout smsLinearLayout;
    /**
     * 资产
     */
    @BindView(R.id.assetLinearLayout)
    LinearLayout assetLinearLayout;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, which nulls the
     * bound views; this is why the asynchronous callbacks check views for null.
     */
    private Unbinder unbinder;
    /**
     * Subscription that reloads the avatar when an AccountInfoBean is posted on RxBus; disposed in
     * onDestroy.
     */
    private Disposable rxAccountDisposable;
    /**
     * Recreated on every initSetAdapter call, so any reference to it is only valid until the list
     * is rebuilt.
     */
    private PersonSettingAdapter personSettingAdapter;

    /**
     * Holds the logout delay timer from exitAccount so onDestroy can cancel it.
     */
    private Disposable mDisposable;
    /**
     * Exit confirmation dialog. It is created in onViewCreated, so onViewClicked() must not run
     * before the view exists.
     */
    private PayTimeoutDialog dialog;
    /**
     * Host activity, cast in onCreateView; a host of any other type throws ClassCastException
     * there.
     */
    private MainAppActivity mActivity;
    /**
     * Rows currently shown in settingRecyclerView, filtered from AppConfig's personal keys by
     * initSetAdapter.
     */
    private List<ErpViewItem> erpViewItems;
    /**
     * Re-renders the header when an UpdateUserInfoMsg arrives; disposed in onDestroy.
     */
    private Disposable mUpdateUserInfoDisposable;
    /**
     * Rebuilds the settings list when an RxbusUpdatePersonalAdapterBean arrives; disposed in
     * onDestroy.
     */
    private Disposable updateAdapterDisposable;

    /**
     * Meal end date formatted as yyyy-MM-dd, set by updateUserInfo. It stays empty until a
     * non-empty, non-"0" end time is cached, and while empty setMealName skips the expiry layout.
     */
    private String mealEndTime = "";
    /**
     * Meal level copied from the cached UserInfoBean and passed to MealActivity together with
     * mealEndTime.
     */
    private int mealLevel;
    /**
     * Single-button notice built in onViewCreated. Its left button only dismisses it.
     */
    private PayTimeoutDialog packageDialog;

    /**
     * Factory that attaches an empty argument bundle; the fragment reads no arguments in the shown
     * code.
     */
    public static PersonalFragment newInstance() {

        Bundle args = new Bundle();

        PersonalFragment fragment = new PersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_app_personal, null);
        // Binds every @BindView field and the @OnClick handler to the inflated layout; all bound
        // fields are null before this call and after unbind.
        unbinder = ButterKnife.bind(this, view);
        mActivity = (MainAppActivity) getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fills the header from cached login data first, so the page is populated before any
        // network reply.
        upgradeUserInfo();

        // Builds the exit confirmation dialog once here; onViewClicked() only reassigns its button
        // texts and listeners.
        dialog = new PayTimeoutDialog(mActivity, "\u63d0\u793a", getResources().getString(R.string.confirm_exit), R.style.HttpRequestDialogStyle);
        packageDialog = new PayTimeoutDialog(mActivity, "\u63d0\u793a", getResources().getString(R.string.renew_tip), R.style.HttpRequestDialogStyle);
        // Reshapes the generic two-button dialog into a notice: the title is hidden, the content
        // is pushed down by dp_50, the right button is hidden, and the left button is given an
        // opaque red ARGB color and its own text.
        packageDialog.getTitle().setVisibility(View.GONE);
        ((RelativeLayout.LayoutParams)packageDialog.getContent().getLayoutParams()).topMargin = (int)getResources().getDimension(R.dimen.dp_50);
        packageDialog.getRightButton().setVisibility(View.GONE);
        packageDialog.getLeftButton().setTextColor(0xfff04a4a);
        packageDialog.getLeftButton().setText("\u6211\u77e5\u9053\u4e86");
        packageDialog.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (packageDialog != null) {
                    packageDialog.dismiss();
                }
            }
        });
        // The order matters. Cached user info is rendered first, then total assets are requested
        // for main accounts. getUser then refreshes user info and also starts the meal list
        // request.
        updateUserInfo();
        getIndexStatistics();

        getUser();

        // 下拉刷新
        smartRefreshLayout.setEnableRefresh(true);
        // Only pull-down is used. Load-more is turned off, and both finish calls clear any state
        // left in the layout.
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadmore();
        // A pull re-runs both requests. Their callbacks call finishRefresh to close the spinner.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getUser();
                getIndexStatistics();
            }
        });

        if (Constant.product.equals(BaseConstant.PRODUCTS[5])) {
        } else if (Constant.product.equals(BaseConstant.PRODUCTS[3])) {
        }

        // Reloads only the avatar from the posted bean. The personalIcon check skips events that
        // arrive after the views were unbound.
        rxAccountDisposable = RxBus.get().toObservable(AccountInfoBean.class)
                .subscribe(new Consumer<AccountInfoBean>() {
                    @Override
                    public void accept(@NonNull AccountInfoBean bean) throws Exception {
                        if (personalIcon != null) {
                            // 绑定头像
                            Glide.with(mActivity).load(bean.getHeadUrl())
                                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                                    .apply(RequestOptions.placeholderOf(R.drawable.app_deafult_head_logo))
                                    .apply(RequestOptions.circleCropTransform())
                                    .into(personalIcon);
                        }
                    }
                });


        // Builds the settings rows. It ends with updateUserInfo, so the header is rendered again
        // here.
        initSetAdapter();

        // Switches to the main thread before touching views, because the event may be posted from
        // any thread.
        mUpdateUserInfoDisposable = RxBus.get().toObservable(UpdateUserInfoMsg.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UpdateUserInfoMsg>() {
                    @Override
                    public void accept(UpdateUserInfoMsg bean) throws Exception {
                        updateUserInfo();
                    }
                });

        // Rebuilds the whole settings list, for example after cached workbench data that changes
        // which rows are kept.
        updateAdapterDisposable = RxBus.get().toObservable(RxbusUpdatePersonalAdapterBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RxbusUpdatePersonalAdapterBean>() {
                    @Override
                    public void accept(RxbusUpdatePersonalAdapterBean bean) throws Exception {
                        initSetAdapter();
                    }
                });

        // Shows the cached meal name. updateUserInfo has already set mealEndTime by this point, so
        // the expiry layout can be applied.
        setMealName();
    }

    /**
     * Picks a source for the header. Without LoginDataV2 it reads the older LoginDataBean cache.
     * With LoginDataV2 it prefers a cached UserInfoBean through updateUserInfo, and otherwise
     * falls back to LoginDataV2 itself. Called from onViewCreated and on every onResume.
     */
    private void upgradeUserInfo() {
        LoginDataV2 loginData = Hawk.get("LoginDataV2");
        if (loginData == null) {
            LoginDataBean loginDataBean = Hawk.get("LoginDataBean");
            // The main-account branch reads the staff name straight from loginDataBean, so it
            // expects that cache to be present.
            if (DuoFriendUtils.isMainAccount()) {
                nickName.setText(loginDataBean.getStaffName());
                mainAccount.setVisibility(View.VISIBLE);
                mainAccount.setText("\u4e3b\u8d26\u53f7");
            } else {
                mainAccount.setVisibility(View.VISIBLE);
                mainAccount.setText("\u5b50\u8d26\u53f7");
                if (loginDataBean != null) {
                    // Sub accounts show the staff name and fall back to the user name when the
                    // staff name is empty.
                    nickName.setText(TextUtils.isEmpty(loginDataBean.getStaffName()) ? loginDataBean.getUName() : loginDataBean.getStaffName());
                }
                // Total assets are hidden for sub accounts; getIndexStatistics does not fetch them
                // for sub accounts either.
                assetLinearLayout.setVisibility(View.GONE);
            }

            // A blank name after the steps above is filled from the cached UserInfoBean through
            // disPlaySecondStr.
            if (nickName.getText().toString().trim().isEmpty()) {
                UserInfoBean userInfoBean = Hawk.get("UserInfoBean");
                if (userInfoBean != null) {
                    nickName.setText(StringUtils.disPlaySecondStr(userInfoBean.getName(), userInfoBean.getRealName()));
                }
            }

            if (loginDataBean != null && !TextUtils.isEmpty(loginDataBean.getPhone())) {
                String phoneNumber = loginDataBean.getPhone();
                // Only 11-character numbers are masked, keeping the first three and last four:
                // 12345678901 becomes 123****8901. Numbers of any other length are shown
                // unchanged.
                if (phoneNumber.length() == 11) {
                    phoneNumber = phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7, 11);
                }
                this.phone.setText(phoneNumber);
            }

            if (loginDataBean != null) {
                // A negative total leaves the previous text in place. getIndexStatistics writes
                // the fetched total back into this cache, so later calls show it.
                if (loginDataBean.getTotalAssets() >= 0) {
                    assetsTextView.setText("\u00a5" + loginDataBean.getTotalAssets());
                }
                // Avatar with full disk caching, a default-head placeholder and a circular crop;
                // the same chain is repeated wherever the avatar is loaded.
                Glide.with(mActivity).load(loginDataBean.getHeadUrl())
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                        .apply(RequestOptions.placeholderOf(R.drawable.app_deafult_head_logo))
                        .apply(RequestOptions.circleCropTransform())
                        .into(personalIcon);
            }
        } else {
            UserInfoBean userInfoBean = Hawk.get("UserInfoBean");
            if (userInfoBean != null) {
                // A cached UserInfoBean is fresher than the login reply, so it wins over
                // LoginDataV2.
                updateUserInfo();
            } else {
                showDataFromLoginDataV2(loginData);
            }
        }
    }

    /**
     * Renders the header from the LoginDataV2 login reply alone, used only when no UserInfoBean
     * has been cached yet.
     */
    private void showDataFromLoginDataV2(LoginDataV2 loginData) {
        if (DuoFriendUtils.isMainAccount()) {
            mainAccount.setVisibility(View.VISIBLE);
            mainAccount.setText("\u4e3b\u8d26\u53f7");
            mealLayout.setVisibility(View.VISIBLE);
        } else {
            mealLayout.setVisibility(View.GONE);
            mainAccount.setVisibility(View.VISIBLE);
            mainAccount.setText("\u5b50\u8d26\u53f7");
            assetLinearLayout.setVisibility(View.GONE);
        }

        if (loginData.getBusData() != null)
            nickName.setText(StringUtils.disPlaySecondStr(loginData.getBusData().getName(), loginData.getBusData().getRealName()));

        // Runs after the account-type check and overrides the mealLayout visibility set there for
        // both account types: the meal card shows only when the stored OEM name contains the
        // default value used here.
        String oemName = Hawk.get("oemName", "\u591a\u7c89");
        if (oemName.contains("\u591a\u7c89")) {
            mealLayout.setVisibility(View.VISIBLE);
        } else {
            mealLayout.setVisibility(View.GONE);
        }

        // Same 11-character masking as in upgradeUserInfo, applied to the business phone.
        if (loginData.getBusData() != null && !TextUtils.isEmpty(loginData.getBusData().getPhone())) {
            String phoneNumber = loginData.getBusData().getPhone();
            if (phoneNumber.length() == 11) {
                phoneNumber = phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7, 11);
            }
            this.phone.setText(phoneNumber);
        }

        // A negative total leaves the previous asset text unchanged.
        if (loginData.getTotalAssets() >= 0) {
            assetsTextView.setText("\u00a5" + loginData.getTotalAssets());
        }
        // Without business data an empty string is passed as the image source instead of a URL.
        Glide.with(mActivity).load(loginData.getBusData() != null ? loginData.getBusData().getHeadUrl() : "")
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .apply(RequestOptions.placeholderOf(R.drawable.app_deafult_head_logo))
                .apply(RequestOptions.circleCropTransform())
                .into(personalIcon);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound views are null, while network callbacks may still arrive; those
        // callbacks null-check the views they touch.
        unbinder.unbind();
    }

    /**
     * Shows the exit confirmation. Cancel only dismisses the dialog. Confirm calls exitAccount and
     * then dismisses, while the logout redirect waits on its own timer.
     */
    public void onViewClicked() {
        dialog.getLeftButton().setText("\u53d6\u6d88");
        dialog.getRightButton().setText("\u786e\u5b9a");
        dialog.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        dialog.getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitAccount();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }


    /**
     * 退出账户
     */
    private void exitAccount() {
        // Logs out on the server, stops push delivery and clears the stored login data before
        // anything is shown, so the account is already signed out during the delay.
        CommonNetworkApiUtils.loginOutNew();
        JPushInterface.stopPush(mActivity);
        MyApplication.logoutDeleteHawk();
        final LoadingProgressDialog loadingProgressDialog = new LoadingProgressDialog(getActivity(), "\u6b63\u5728\u9000\u51fa");
        loadingProgressDialog.show();
        // Observable.timer emits a single 0L after 1500 ms and then completes, so the work is
        // placed in onComplete. onNext and onError do nothing.
        Observable.timer(1500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // Finishes every tracked activity, then starts LoadingActivity with
                        // NEW_TASK and CLEAR_TASK so it becomes the only activity in a fresh task.
                        AppManager.getInstance().finishAllActivity();
                        Intent intent = new Intent(mActivity, LoadingActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        if (loadingProgressDialog != null) {
                            loadingProgressDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * ButterKnife dispatch for the header and resource tiles. hardwareLayout has no bound field
     * but still receives clicks here.
     */
    @OnClick({R.id.hardwareLayout, R.id.accountLayout, R.id.assetLinearLayout, R.id.nameLayout, R.id.resourcesLayout, R.id.smsLinearLayout, R.id.mealUpdate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.hardwareLayout:
                findMacByUserId();
                break;
            case R.id.accountLayout:
                Intent intent = new Intent(mActivity, AccountActivity.class);
                startActivity(intent);
                break;
            case R.id.assetLinearLayout:
                // The wallet URL comes from cached workbench data. Without it the web page opens
                // with an empty URL and a white theme.
                WorkbenchIndexBean workbenchIndexBean = Hawk.get("WorkbenchIndexBean");
                String url = "";
                AppErpListBean appErpListBean = new AppErpListBean();
                if (workbenchIndexBean != null && !TextUtils.isEmpty(workbenchIndexBean.getIndexData().getWalletUrl())) {
                    String divider = workbenchIndexBean.getIndexData().getWalletUrl().contains("?") ? "&" : "?";
                    url = workbenchIndexBean.getIndexData().getWalletUrl() + divider + "loginToken=" + Hawk.get("token", "") + "&terminal=1";
                }

                if (!TextUtils.isEmpty(url)) {
                    try {
                        Uri uri = Uri.parse(url.replaceAll("#", ""));
                        String backgroundColor = uri.getQueryParameter("backgroundColor");
                        String themeGradient = uri.getQueryParameter("themeGradient");
                        if (!TextUtils.isEmpty(backgroundColor)) {
                            appErpListBean.setThemeColor("#" + backgroundColor);
                        } else {
                            appErpListBean.setThemeColor("#FFFFFF");
                        }
                        if (!TextUtils.isEmpty(themeGradient)) {
                            appErpListBean.setThemeGradient("#"+themeGradient);
                        }
                    } catch (Exception e) {
                        appErpListBean.setThemeColor("#FFFFFF");
                    }
                } else {
                    appErpListBean.setThemeColor("#FFFFFF");
                }
                Intent intent1 = new Intent(mActivity, AppWebActivity.class);
                appErpListBean.setName("\u8d26\u6237\u8d44\u4ea7");
                intent1.putExtra("type", 0);
                intent1.putExtra("AppErpListBean", appErpListBean);
                intent1.putExtra("url", url);
                startActivity(intent1);
                break;
            case R.id.mealUpdate:
                Intent mealintent = new Intent(mActivity, MealActivity.class);
                // mealEndTime may still be empty here if no end time has been cached.
                mealintent.putExtra("meal_end_time", mealEndTime);
                mealintent.putExtra("meal_level", mealLevel);
                startActivity(mealintent);
                break;
            case R.id.smsLinearLayout: {
                // Opens the SMS page only when the server config has an SMS URL; otherwise the tap
                // does nothing.
                ServerConfigureBean bean = Hawk.get("ServerConfigureBean");
                if (bean != null && !TextUtils.isEmpty(bean.getSmsUrl())) {
                    String divider = bean.getSmsUrl().contains("?") ? "&" : "?";
                    // Adds the token, busId (0 when unset), isApp=1 and two bar heights. Each
                    // height is a pixel dimension divided by ScreenUtils.getDpi() and is appended
                    // as a float: if that returned 3.0, 129 px would be sent as "43.0".
                    String jumpPath = bean.getSmsUrl() + divider + "token=" + Hawk.get("token", "") +
                            "&busId=" + String.valueOf(Hawk.get("busId", Integer.valueOf(0))) + "&isApp=1" +
                            "&navBarHeight=" +
                            (getResources().getDimension(R.dimen.dp_43) / ScreenUtils.getDpi()) +
                            "&tabBarHeight=" +
                            (getResources().getDimension(R.dimen.tab_height) / ScreenUtils.getDpi());

                    AppErpListBean appErpListBean1 = new AppErpListBean();
                    appErpListBean1.setNeedSaveWebView(false);
                    Intent intent2 = new Intent(mActivity, AppWebActivity.class);
                    appErpListBean1.setName("\u77ed\u4fe1\u4e2d\u5fc3");
                    appErpListBean1.setThemeColor("#FFFFFF");
                    appErpListBean1.setId(-51);
                    intent2.putExtra("type", 0);
                    intent2.putExtra("AppErpListBean", appErpListBean1);
                    intent2.putExtra("url", jumpPath);
                    startActivity(intent2);
                }
                break;
            }
        }
    }

    /**
     * 查找绑定的打印机
     */
    private void findMacByUserId() {
        // Two product variants go straight to the auto-print settings screen. The other variants
        // ask the server which printers are bound to the business.
        if (Constant.product.equals(BaseConstant.PRODUCTS[5])) {
            Intent intent = new Intent(mActivity, AutoPrintSettingActivity.class);
            mActivity.startActivity(intent);

        } else if (Constant.product.equals(BaseConstant.PRODUCTS[3])) {
            Intent intent = new Intent(mActivity, AutoPrintSettingActivity.class);
            mActivity.startActivity(intent);
        } else {
            // The sign is computed over the same sorted map that is sent with the request.
            TreeMap<String, Object> map = new TreeMap();
            map.put("busId", HawkUtils.getHawkData("busId"));
            String sign = GT_API_Utils.getYiJIanSign(map);
            HttpCall.getApiService()
                    .findMacByUserId(sign, map)
                    .compose(ResultTransformer.<List<YilianyunDeviceBean>>transformer())
                    .compose(new DialogTransformer().<List<YilianyunDeviceBean>>transformer())
                    .subscribe(new BaseObserver<List<YilianyunDeviceBean>>() {
                        @Override
                        public void onSuccess(List<YilianyunDeviceBean> object) {
                            // An empty list shows the no-devices dialog. A single device is also
                            // stored as printerBean before opening the selector. A null list only
                            // logs.
                            if (object != null) {
                                if (object.size() == 0) {
                                    showNoDevicesDialog();
                                } else {
                                    if (object.size() == 1) {
                                        Hawk.put("printerBean", object.get(0));
                                    }
                                    Intent intent = new Intent(mActivity, YiPrinterSelectActivity.class);
                                    // The list is passed as a Serializable extra, so the returned
                                    // list implementation must be Serializable.
                                    intent.putExtra("YilianyunDeviceBeanList", (Serializable) object);
                                    mActivity.startActivity(intent);
                                }
                            }
                            LogUtils.i(TAG, "onSuccess");
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            LogUtils.d(TAG, "onFailure code=" + code);
                            super.onFailure(code, msg);
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.d(TAG, "onError=");
                            super.onError(e);
                        }
                    });
        }
    }

    /**
     * Local one-button dialog, separate from the exit-confirmation field named dialog; its confirm
     * button only dismisses it.
     */
    private void showNoDevicesDialog() {
        final PayTimeoutDialog dialog = new PayTimeoutDialog(mActivity, "\u672a\u6dfb\u52a0\u8bbe\u5907", "\u8bf7\u524d\u5f80\u540e\u53f0\u6dfb\u52a0\u7ed1\u5b9a\u6253\u5370\u673a", R.style.HttpRequestDialogStyle);
        dialog.getLeftButton().setVisibility(View.GONE);
        dialog.getRightButton().setText("\u786e\u5b9a");
        dialog.getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }


    @Override
    public void onResume() {
        // Re-reads the cached header data each time the fragment resumes, for example after
        // returning from the account screen.
        upgradeUserInfo();
        super.onResume();
    }

    /**
     * 更新设置列表中某一项的描述
     */
    private void updateSetRecyclerViewValue(int type, String value) {
        if (type > -1 && type < AppConfig.getPersonalKey().length && settingRecyclerView != null && erpViewItems != null) {
            ErpViewItem obj = erpViewItems.get(type);
            if (obj != null) {
                obj.setDesc(value + "");
            }
            LogUtils.d("updateSetRecyclerViewValue value=" + value);
            erpViewItems.set(type, obj);
            personSettingAdapter.setBeans(erpViewItems);
        }
    }

    private void createEnvDialog() {
        List<ReasonBean> beans = new ArrayList<>();
        beans.add(new ReasonBean("\u6d4b\u8bd5"));
        beans.add(new ReasonBean("\u5821\u5792"));
        beans.add(new ReasonBean("\u6b63\u5f0f"));
        final ReasonListDialog dialog = new ReasonListDialog(mActivity, beans, R.style.ShortcutMenuDialog, "\u9009\u62e9\u5207\u6362\u73af\u5883\uff0c\u5f53\u524d\u73af\u5883\u4e3a" + beans.get(Hawk.get("ENV", 0)).reason, false, true);
        dialog.setOnAffirmClickListener(new ReasonListDialog.OnAffirmClickListener() {
            @Override
            public void onAffirm(View view, int selectIndex) {
                Hawk.put("ENV", selectIndex);
                exitAccount();
                MyApplication.appExit();
                Intent intent = mActivity.getPackageManager().getLaunchIntentForPackage(mActivity.getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mActivity.startActivity(intent);
            }
        });
        dialog.show();
    }


    /**
     * 钱包业务 统计 总资产
     */
    public void getIndexStatistics() {
        if (!DuoFriendUtils.isMainAccount()) {
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishRefresh();
            }
            return;
        }
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("busId", HawkUtils.getHawkData("busId"));
        String sign = GT_API_Utils.getYiJIanSign(map);

        HttpCall.getApiService()
                .getIndexStatistics(sign, map)
                .compose(ResultTransformer.<AssetBean>transformer())
                .subscribe(new BaseObserver<AssetBean>(false) {
                    @Override
                    public void onSuccess(AssetBean object) {
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                        }
                        if (object != null) {
                            LoginDataBean dataBean = Hawk.get("LoginDataBean");
                            if (dataBean != null) {
                                // Writes the total into the cached LoginDataBean, which
                                // upgradeUserInfo's older-login path reads.
                                dataBean.setTotalAssets(object.getTotalAssets());
                                Hawk.put("LoginDataBean", dataBean);
                            }
                            // Skips the view update once the fragment is detached or its views are
                            // unbound.
                            if (getActivity() != null && assetsTextView != null) {
                                assetsTextView.setText("\u00a5" + object.getTotalAssets());
                            }
                        }
                    }

                    @Override
                    public void onFailure(int resultCode, String msg) {
                        LogUtils.d(TAG, "onFailure code=" + resultCode);
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                        }
                        super.onFailure(resultCode, msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d(TAG, "onError=");
                        super.onError(e);
                    }
                });
    }


    @Override
    public void onDestroy() {
        // Only the RxBus subscriptions and the logout timer are disposed. Network observers are
        // not tracked here.
        if (rxAccountDisposable != null) {
            rxAccountDisposable.dispose();
        }
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (mUpdateUserInfoDisposable != null) {
            mUpdateUserInfoDisposable.dispose();
        }
        if (updateAdapterDisposable != null) {
            updateAdapterDisposable.dispose();
        }

        super.onDestroy();
    }

    /**
     * Needs LoginDataV2 for the main business id. Without it the method returns before starting
     * getMealList too.
     */
    private void getUser() {
        TreeMap<String, Object> map = new TreeMap<>();

        LoginDataV2 loginData = Hawk.get("LoginDataV2");
        if (loginData == null) {
            return;
        }
        map.put("busId", loginData.getMainBusId());

        String sign = GT_API_Utils.getYiJIanSign(map);
        // ResultTransformer unwraps the reply, and RetryWhenTransformer(3) retries the request on
        // failure.
        HttpCall.getApiService()
                .getUserInfo(sign, Hawk.get("token", ""), map)
                .compose(ResultTransformer.<UserInfoBean>transformer())
                .retryWhen(new RetryWhenTransformer(3).transformer())
                .subscribe(new BaseObserver<UserInfoBean>(false) {
                    @Override
                    public void onSuccess(UserInfoBean object) {
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                        }
                        if (object != null) {
                            // Caches the user info first, because updateUserInfo reads it back
                            // from Hawk rather than taking it as an argument.
                            Hawk.put("UserInfoBean", object);
                            updateUserInfo();
                            LogUtils.d("userInfoBean=" + object.getSmsCount());
                        }
                    }

                    @Override
                    public void onFailure(int resultCode, String msg) {
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                        }
                        super.onFailure(resultCode, msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                        }
                        super.onError(e);
                    }
                });

        // Starts immediately after the user request and does not wait for it.
        getMealList();
    }


    /**
     * 用缓存的用户信息刷新界面
     */
    private void updateUserInfo() {
        if(mainAccount == null) return;
        if (DuoFriendUtils.isMainAccount()) {
            mainAccount.setVisibility(View.VISIBLE);
            mainAccount.setText("\u4e3b\u8d26\u53f7");
            mealLayout.setVisibility(View.VISIBLE);
        } else {
            mealLayout.setVisibility(View.GONE);
            mainAccount.setVisibility(View.VISIBLE);
            mainAccount.setText("\u5b50\u8d26\u53f7");
            assetLinearLayout.setVisibility(View.GONE);
        }
        UserInfoBean userInfoBean = Hawk.get("UserInfoBean");
        if (userInfoBean == null) {
            return;
        }
        if(fenCoinTextView == null){
            return;
        }
        // Builds the BigDecimal from the value's string form, so the text keeps that form; "12.50"
        // is printed as "12.50".
        BigDecimal bigDecimal = new BigDecimal("" + userInfoBean.getFansCurrency());
        smsTextView.setText("" + (userInfoBean.getSmsCount()));

        fenCoinTextView.setText("" + bigDecimal);
        // An empty or "0" end time keeps the previous mealEndTime. Joda's DateTime(Object) parses
        // ISO strings and throws on any other format.
        if (!TextUtils.isEmpty(userInfoBean.getEndTime()) && !"0".equals(userInfoBean.getEndTime())) {
            mealEndTime = new DateTime(userInfoBean.getEndTime()).toString("yyyy-MM-dd");
            if(mealTime != null && !TextUtils.isEmpty(mealEndTime)) {
                mealTime.setText(mealEndTime);
            }
        }
        // The level is always updated, even when the end time was skipped.
        mealLevel = userInfoBean.getLevel();
        if (personalIcon != null) {
            LogUtils.d("updateUserInfo  personalIcon");
            String headUrl = "";
            String phoneNumber = "";
            // Main accounts show name, avatar and phone from UserInfoBean. Sub accounts use the
            // business data from LoginDataV2. The phone is shown unmasked here.
            if (DuoFriendUtils.isMainAccount()) {
                nickName.setText(StringUtils.disPlaySecondStr(userInfoBean.getName(), userInfoBean.getRealName()));
                headUrl = userInfoBean.getHeadUrl();
                phoneNumber = userInfoBean.getPhone();
            } else {
                LoginDataV2 loginDataV2 = Hawk.get("LoginDataV2");
                if (loginDataV2 != null && loginDataV2.getBusData() != null) {
                    nickName.setText("" + loginDataV2.getBusData().getRealName());
                    headUrl = loginDataV2.getBusData().getHeadUrl();
                    phoneNumber = loginDataV2.getBusData().getPhone();
                }
            }
            // 绑定头像
            Glide.with(mActivity).load(headUrl)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .apply(RequestOptions.placeholderOf(R.drawable.app_deafult_head_logo))
                    .apply(RequestOptions.circleCropTransform())
                    .into(personalIcon);
            // The phone text is only replaced by a non-empty number, so a previous value survives
            // an empty one.
            if (!StringUtils.isEmpty(phoneNumber)) {
                phone.setText(phoneNumber);
            }
        }
    }

    /**
     * Rebuilds the rows from AppConfig's parallel key and logo arrays; the logo array must be at
     * least as long as the key array.
     */
    public void initSetAdapter() {
        if (settingRecyclerView == null) {
            return;
        }
        WorkbenchIndexBean bean = Hawk.get("WorkbenchIndexBean");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        settingRecyclerView.setLayoutManager(linearLayoutManager);
        settingRecyclerView.setNestedScrollingEnabled(false);
        erpViewItems = new ArrayList<>();
        int workbenchVersion = Hawk.get("workbenchVersion", 0);
        for (int key = 0; key < AppConfig.getPersonalKey().length; key++) {
            ErpViewItem itemTmp = new ErpViewItem(AppConfig.getPersonalKey()[key], "", AppConfig.getPersonalLogo()[key]);
            // The row whose name starts with this prefix gets a fixed description.
            if (itemTmp.getName().startsWith("\u63a8\u8350")) {
                itemTmp.setDesc("\u597d\u53cb\u7528\u300c\u591a\u7c89\u300d\u83b7\u4f63\u91d1");
            }
            // That prefixed row is kept only when no workbench data is cached or the ambassador
            // URL is set. The next check drops rows starting with its prefix for main accounts, so
            // those rows appear only to sub accounts.
            if (bean == null || !TextUtils.isEmpty(bean.getIndexData().getAmbassadorUrl())
                    || !itemTmp.getName().startsWith("\u63a8\u8350")) {
                if (!DuoFriendUtils.isMainAccount() || !itemTmp.getName().startsWith("\u5206\u8d26")) {
                    erpViewItems.add(itemTmp);
                }
            }
            // With workbench version 1, two prefixed rows are removed again after being added, and
            // cardView2 is hidden; setting it on every pass is harmless.
            if (workbenchVersion == 1) {
                if (itemTmp.getName().startsWith("\u4ea4\u73ed") || itemTmp.getName().startsWith("\u770b\u5e97")) {
                    erpViewItems.remove(itemTmp);
                }
                cardView2.setVisibility(View.GONE);

            }
        }
        personSettingAdapter = new PersonSettingAdapter(mActivity, erpViewItems);
        personSettingAdapter.setOnItemClickListener(new PersonSettingAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, String name, PersonSettingAdapter.StateHolder holder, int position) {
                // Matches exact names while the filters above use prefixes, so a row whose name
                // only starts with a case label does nothing when tapped.
                switch (name) {
                    case "\u4ea4\u73ed": {
                        Intent intent2 = new Intent(mActivity, SelectExchangeWorkActivity.class);
                        startActivity(intent2);
                        break;
                    }
                    case "\u5168\u5458\u5206\u9500": {
                        AppErpListBean bean2 = new AppErpListBean();
                        // Adds the token and isApp=1 to the distribution base URL, joined with "&"
                        // or "?" as for the other URLs.
                        String url2 = Constant.DISTRIBUTE_H5_BASE_URL;
                        String divider2 = url2.contains("?") ? "&" : "?";
                        url2 = url2 + divider2 + "token=" + Hawk.get("token", "") + "&isApp=1";
                        bean2.setThemeColor("#FFFFFF");
                        Intent intent3 = new Intent(PersonalFragment.this.getActivity(), AppWebActivity.class);
                        bean2.setName("\u5168\u5458\u5206\u9500");
                        intent3.putExtra("type", 0);
                        intent3.putExtra("AppErpListBean", bean2);
                        intent3.putExtra("url", url2);
                        startActivity(intent3);
                        break;
                    }
                    case "\u540d\u7247": {
                        Intent intent4 = new Intent(mActivity, MyShareActivity.class);
                        startActivity(intent4);
                        break;
                    }
                    case "\u5957\u9910": {
                        // Passes the same end time and level as the mealUpdate tile.
                        Intent intent3 = new Intent(mActivity, MealActivity.class);
                        intent3.putExtra("meal_end_time", mealEndTime);
                        intent3.putExtra("meal_level", mealLevel);
                        startActivity(intent3);
                        break;
                    }
                    case "\u5e2e\u52a9": {
                        // The help page opens only when the server config has a help URL;
                        // otherwise the tap does nothing.
                        ServerConfigureBean serverConfigureBean1 = Hawk.get("ServerConfigureBean");
                        if (serverConfigureBean1 != null && !TextUtils.isEmpty(serverConfigureBean1.getHelpUrl())) {
                            String url1 = serverConfigureBean1.getHelpUrl();
                            AppErpListBean appErpListBean2 = new AppErpListBean();
                            appErpListBean2.setNeedSaveWebView(false);
                            Intent intent6 = new Intent(PersonalFragment.this.mActivity, AppWebActivity.class);
                            appErpListBean2.setName("\u5e2e\u52a9");
                            appErpListBean2.setThemeColor("#FFFFFF");
                            appErpListBean2.setId(-150);
                            intent6.putExtra("type", 0);
                            intent6.putExtra("AppErpListBean", appErpListBean2);
                            intent6.putExtra("url", url1);
                            startActivity(intent6);
                        }
                        break;
                    }
                    case "\u5206\u8d26": {
                        WorkbenchIndexBean indexBean = Hawk.get("WorkbenchIndexBean");
                        // Uses the wallet URL from cached workbench data with loginToken appended,
                        // and does nothing when it is missing.
                        if (indexBean != null && !TextUtils.isEmpty(indexBean.getIndexData().getMyWalletUrl())) {
                            String myWalletUrl = indexBean.getIndexData().getMyWalletUrl();
                            String divider = myWalletUrl.contains("?") ? "&" : "?";
                            myWalletUrl = myWalletUrl + divider + "loginToken=" + Hawk.get("token", "") + "&isApp=1";
                            AppErpListBean appErpListBean2 = new AppErpListBean();
                            appErpListBean2.setNeedSaveWebView(false);
                            Intent intent7 = new Intent(PersonalFragment.this.mActivity, AppWebActivity.class);
                            appErpListBean2.setName("\u5206\u8d26");
                            appErpListBean2.setThemeColor("#FFFFFF");
                            appErpListBean2.setNeedSaveWebView(false);
                            appErpListBean2.setId(-151);
                            intent7.putExtra("type", 0);
                            intent7.putExtra("AppErpListBean", appErpListBean2);
                            intent7.putExtra("url", myWalletUrl);
                            startActivity(intent7);
                        }
                        break;
                    }
                    case "\u770b\u5e97": {
                        Intent intent7 = new Intent(PersonalFragment.this.getActivity(), VideoListActivity.class);
                        startActivity(intent7);
                        break;
                    }
                    case "\u63a8\u8350": {
                        // The ambassador URL is taken from the server config, while the row filter
                        // above checks the workbench data's ambassador URL.
                        ServerConfigureBean serverConfigureBean2 = Hawk.get("ServerConfigureBean");
                        if (serverConfigureBean2 != null && !TextUtils.isEmpty(serverConfigureBean2.getAmbassadorUrl())) {
                            String url1 = serverConfigureBean2.getAmbassadorUrl();
                            AppErpListBean appErpListBean2 = new AppErpListBean();
                            appErpListBean2.setNeedSaveWebView(false);
                            Intent intent8 = new Intent(PersonalFragment.this.mActivity, AppWebActivity.class);
                            appErpListBean2.setName("\u63a8\u5e7f\u5927\u4f7f");
                            appErpListBean2.setThemeColor("#FFFFFF");
                            appErpListBean2.setId(-152);
                            intent8.putExtra("type", 0);
                            intent8.putExtra("AppErpListBean", appErpListBean2);
                            intent8.putExtra("url", url1);
                            startActivity(intent8);
                        }
                        break;
                    }
                    case "\u77e5\u8bc6\u5e93": {
                        // Opens the knowledge page only when the server config provides its URL.
                        ServerConfigureBean serverConfigureBean3 = Hawk.get("ServerConfigureBean");
                        if (serverConfigureBean3 != null && !TextUtils.isEmpty(serverConfigureBean3.getKnowledgeUrl())) {
                            String url1 = serverConfigureBean3.getKnowledgeUrl();
                            AppErpListBean appErpListBean2 = new AppErpListBean();
                            appErpListBean2.setNeedSaveWebView(false);
                            Intent intent8 = new Intent(PersonalFragment.this.mActivity, AppWebActivity.class);
                            appErpListBean2.setName("\u77e5\u8bc6\u5e93");
                            appErpListBean2.setThemeColor("#FFFFFF");
                            appErpListBean2.setId(-151);
                            intent8.putExtra("type", 0);
                            intent8.putExtra("AppErpListBean", appErpListBean2);
                            intent8.putExtra("url", url1);
                            startActivity(intent8);
                        }
                        break;
                    }
                    case "\u95e8\u5e97": {
                        Intent intent4 = new Intent(mActivity, SelectShopActivity.class);
                        // Starts the shop selector with type 1.
                        intent4.putExtra("type", 1);
                        startActivity(intent4);
                        break;
                    }
                    case "\u8bbe\u7f6e": {
                        Intent intent6 = new Intent(mActivity, AppSettingActivity.class);
                        startActivity(intent6);
                        break;
                    }

                }
            }
        });
        settingRecyclerView.setAdapter(personSettingAdapter);
        // Ends with a header render, so every list rebuild also refreshes the name, counters and
        // avatar.
        updateUserInfo();
    }

    /**
     * Caches only the first meal in the reply. A null or empty list leaves any previous cache and
     * label untouched.
     */
    private void getMealList() {
        String auth = Hawk.get("token", "");
        MealListRepo repo = new MealListRepo(HawkUtils.getHawkData("busId"), auth);
        repo.execute().
                compose(ResultTransformer.<List<MealDetailBean>>transformer())
                .subscribe(new BaseObserver<List<MealDetailBean>>() {
                    @Override
                    protected void onSuccess(List<MealDetailBean> object) {
                        if(object != null && object.size() >= 1) {
                            Hawk.put("MealDetailBean", object.get(0));

                            setMealName();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Shows the cached meal name with a fixed suffix. The expiry layout is applied only once
     * mealEndTime is known.
     */
    private void setMealName() {
        final MealDetailBean mealBean = Hawk.get("MealDetailBean");
        if(mealBean != null && !TextUtils.isEmpty(mealBean.getLevelName()) && mealName != null) {
            mealName.setText(mealBean.getLevelName() + "\u5957\u9910");
            if(!TextUtils.isEmpty(mealEndTime)) {
                // True means the end date is more than a month away: the name and time stay
                // vertically centered and the tip is hidden. False gives them top margins of dp_15
                // and dp_18 and shows the tip.
                boolean isMoreMonth = DateTimeUtils.isDateMoreMonthBigger(mealEndTime);
                setMealExpireUi(isMoreMonth, mealName, (int) getActivity().getResources().getDimension(R.dimen.dp_15));
                setMealExpireUi(isMoreMonth, mealTime, (int) getActivity().getResources().getDimension(R.dimen.dp_18));
            }
        }
    }

    /**
     * The margin is set only in the expiring branch. The centered branch keeps whatever margin the
     * view had, and setLayoutParams applies the changed rules.
     */
    private void setMealExpireUi(boolean isMoreMonth, View view,int topMargin) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if(!isMoreMonth) {
            params.topMargin = topMargin;
            mealExpireTip.setVisibility(View.VISIBLE);
            params.removeRule(RelativeLayout.CENTER_VERTICAL);
        } else {
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            mealExpireTip.setVisibility(View.GONE);
        }
        view.setLayoutParams(params);
    }
}
