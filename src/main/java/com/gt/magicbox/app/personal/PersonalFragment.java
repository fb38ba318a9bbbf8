/*
 * Shows the signed-in merchant's profile tab: nickname, avatar, asset, SMS, fan-coin and logistics
 * balances, the current meal plan with its expiry tip, and a settings list. Cached login data is
 * read from Hawk on a pool thread, then drawn on the main thread through mHandler. getUser then
 * refreshes the numbers from the API and writes the changed profile fields back into the same Hawk
 * entry. Pull-to-refresh and RxBus messages rerun these loads, and taps open in-app web pages
 * through gotoAppWebPage or native screens. Bus subscriptions are disposed in onDestroy, and view
 * bindings are released earlier in onDestroyView, so late callbacks must check views for null.
 */
package com.gt.magicbox.app.personal;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.quaviro.dfchatlib.util.ThreadUtil;
import cn.jpush.android.api.JPushInterface;

import com.app.jagles.sdk.activity.GroupDisplayActivityV2;
import com.app.jagles.sdk.activity.SingleDisplayActivityV2;
import com.app.jagles.sdk.activity.add.ConfirmScanDeviceActivity;
import com.app.jagles.sdk.utils.DeviceTool;
import com.app.jagles.sdk.utils.NetworkUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gt.lookstore.activity.LsHomeActivity;
import com.gt.lookstore.bean.StartTYYActivityBean;
import com.gt.magicbox.Constant;
import com.gt.magicbox.R;
import com.gt.magicbox.app.MainAppActivity;
import com.gt.magicbox.app.account.AccountActivity;
import com.gt.magicbox.app.helper.CommonNetworkApiUtils;
import com.gt.magicbox.app.meal.MealActivity;
import com.gt.magicbox.app.meal.repository.MealListRepo;
import com.gt.magicbox.app.msg.UpdateUserInfoMsg;
import com.gt.magicbox.app.settings.AppSettingActivity;
import com.gt.magicbox.app.share.MyShareActivity;
import com.gt.magicbox.app.webview.AppWebActivity;
import com.gt.magicbox.app.webview.WebJsUtils;
import com.gt.magicbox.app.widget.PersonSettingAdapter;
import com.gt.magicbox.base.BaseConstant;
import com.gt.magicbox.base.MyApplication;
import com.gt.magicbox.bean.AccountInfoBean;
import com.gt.magicbox.bean.AppErpListBean;
import com.gt.magicbox.bean.LoginDataV2;
import com.gt.magicbox.bean.MealDetailBean;
import com.gt.magicbox.bean.ReasonBean;
import com.gt.magicbox.bean.UserInfoBean;
import com.gt.magicbox.bean.WorkbenchIndexBean;
import com.gt.magicbox.coupon.new_impl.BaseFragment;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observable.RetryWhenTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.login.erp_select.ErpViewItem;
import com.gt.magicbox.main.LoadingActivity;
import com.gt.magicbox.main.SelectShopActivity;
import com.gt.magicbox.order.widget.ReasonListDialog;
import com.gt.magicbox.utils.DateTimeUtils;
import com.gt.magicbox.utils.DuoFriendUtils;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.H5UrlBuilder;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.AppManager;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.StringUtils;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.gt.magicbox.widget.LoadingProgressDialog;
import com.gt.magicbox.wxapi.WxUtil;
import com.gt.printer.bean.RxBusBean;
import com.gt.printer.utils.HawkUtil;
import com.hbzhou.open.flowcamera.util.LogUtil;
import com.orhanobut.hawk.Hawk;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

/**
 * Setup is driven by BaseFragment's onFragmentFirstVisible hook, while onResume redraws the cached
 * header each time the fragment comes back.
 */
public class PersonalFragment extends BaseFragment {

    @BindView(R.id.personalIcon)
    ImageView personalIcon;
    @BindView(R.id.nickName)
    TextView nickName;
    @BindView(R.id.assetsTextView)
    TextView assetsTextView;
    @BindView(R.id.smsTextView)
    TextView smsTextView;
    @BindView(R.id.fenCoinTextView)
    TextView fenCoinTextView;
    @BindView(R.id.logisticsAccountTextView)
    TextView logisticsAccountTextView;
    @BindView(R.id.mainAccountIv)
    ImageView mainAccountIv;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.settingRecyclerView)
    RecyclerView settingRecyclerView;
    @BindView(R.id.cardViewResources)
    CardView cardViewResources;
    @BindView(R.id.assetLinearLayout)
    LinearLayout assetLinearLayout;
    @BindView(R.id.assetLine)
    View assetLine;


    private Unbinder unbinder;

    /**
     * The cast requires the hosting activity to be MainAppActivity. Any other host fails with
     * ClassCastException as soon as the view is created.
     */
    private MainAppActivity mActivity;

    private PersonSettingAdapter personSettingAdapter;

    /**
     * The Bundle is empty and nothing in this class reads arguments, so it only gives the fragment
     * a non-null arguments object.
     */
    public static PersonalFragment newInstance() {
        Bundle args = new Bundle();
        PersonalFragment fragment = new PersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_app_personal, null);
        // Binding must happen here, before onFragmentFirstVisible and the posted runnables use any
        // bound view.
        unbinder = ButterKnife.bind(this, rootView);
        mActivity = (MainAppActivity) getActivity();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void onFragmentFirstVisible() {
        // Cached data is drawn first so the header fills at once, and getUser then overwrites it
        // with server values when the request returns.
        super.onFragmentFirstVisible();

        doOnGetUpgradeUserInfo();

        getUser();

        // Only pull-to-refresh is used and load-more is disabled. The finish calls clear any
        // indicator left in progress before the listener is attached.
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();


        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // getUser stops the refresh indicator in onSuccess, onError and onFailure alike,
                // so a pull never leaves the spinner running.
                getUser();
            }
        });
        addPersonalDisposable();
        initSetAdapterViewData();

        if (BaseConstant.isOemPax()) {
            // The resources card can also be hidden later by setSettingRecyclerViewData when the
            // cached workbenchVersion is 1.
            cardViewResources.setVisibility(View.GONE);
        }
        addTianyiCloudVideo();
    }

    /**
     * Written on a pool thread and read on the main thread after the post. It stays null until the
     * first read finishes, or when nothing is cached, and in that case the "推荐[多粉]给好友" item does
     * nothing.
     */
    private LoginDataV2 loginDataV2HawkData;

    /**
     * Runs from onFragmentFirstVisible, onResume and after child-account data is saved. The Hawk
     * read, which involves disk access and deserialization, stays off the main thread, and only
     * the drawing is posted back.
     */
    private void doOnGetUpgradeUserInfo() {
        ThreadUtil.getPool().execute(new Runnable() {
            @Override
            public void run() {
                loginDataV2HawkData = Hawk.get("LoginDataV2");
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The posted runnable can run after the activity is finishing or after
                        // onDestroyView has unbound the views. A null mainAccountIv detects the
                        // second case.
                        if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing() || mainAccountIv == null) {
                            return;
                        }
                        showDataFromLoginDataV2(loginDataV2HawkData);
                        setMealName(loginDataV2HawkData);
                    }
                });
            }
        });
    }

    private Disposable rxAccountDisposable;
    private Disposable mUpdateUserInfoDisposable;
    private Disposable rxTyyDisposable;

    //添加监听
    private void addPersonalDisposable() {
        // Only the avatar is updated from this event, and a null bean is ignored. Name and
        // balances wait for the next getUser.
        rxAccountDisposable = RxBus.get().toObservable(AccountInfoBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AccountInfoBean>() {
                    @Override
                    public void accept(AccountInfoBean accountInfoBean) throws Exception {
                        if (accountInfoBean != null) {
                            setHead(accountInfoBean.getHeadUrl());
                        }
                    }
                });

        mUpdateUserInfoDisposable = RxBus.get().toObservable(UpdateUserInfoMsg.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UpdateUserInfoMsg>() {
                    @Override
                    public void accept(UpdateUserInfoMsg msg) throws Exception {
                        // A full reload follows, including the meal list and, for sub-accounts,
                        // the child account info.
                        getUser();
                    }
                });
    }

    //监听天翼云视频返回
    private void addTianyiCloudVideo() {
        // This listens on the printer module's RxBus, not the app's own RxBus. Code 1 opens live
        // video and code 2 starts device network setup. The printer module posts its own codes 1 and 2
        // (log file, order) on the same bus, so only a StartTYYActivityBean payload is taken.
        rxTyyDisposable = com.gt.printer.utils.RxBus.get().toObservable(RxBusBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RxBusBean>() {
                    @Override
                    public void accept(RxBusBean rxBusBean) throws Exception {
                        if (rxBusBean != null && rxBusBean.getData() instanceof StartTYYActivityBean) {
                            if (rxBusBean.getCode() == 1) {
                                StartTYYActivityBean bean = (StartTYYActivityBean) rxBusBean.getData();
                                // Argument order matters: the device name becomes the shown
                                // nickname, getName and getPsw form the connect credentials, and
                                // getChannel chooses single or group display.
                                jump2Video(bean.getSn(),bean.getDeviceName(),bean.getName(),bean.getPsw(),bean.getChannel());
                            }else if (rxBusBean.getCode() == 2){
                                StartTYYActivityBean bean = (StartTYYActivityBean) rxBusBean.getData();
                                // Only the serial is forwarded. jump2SetNet checks it before
                                // anything is opened.
                                jump2SetNet(bean.getSn(),false);
                            }
                        }
                    }
                });
    }


    /**
     * Visibility is set before the null check, so the meal row and the sub-account hiding of the
     * asset section apply even when no login data is cached. A negative total-assets value leaves
     * the previous text in place.
     */
    private void showDataFromLoginDataV2(LoginDataV2 loginDataV2) {
        mainAccountIv.setVisibility(View.VISIBLE);
        if (BaseConstant.isOemPax() || BaseConstant.isOem114()) {
            mealLayout.setVisibility(View.GONE);
        } else {
            mealLayout.setVisibility(View.VISIBLE);
        }

        // Sub-accounts lose both the main-account badge and the asset block with its divider. Main
        // accounts keep both.
        if (DuoFriendUtils.isMainAccount()) {
            mainAccountIv.setVisibility(View.VISIBLE);
        } else {
            mainAccountIv.setVisibility(View.GONE);
            assetLinearLayout.setVisibility(View.GONE);
            assetLine.setVisibility(View.GONE);
        }


        if (loginDataV2 == null) {
            return;
        }
        if (loginDataV2.getBusData() != null) {
            nickName.setText(StringUtils.disPlaySecondStr(loginDataV2.getBusData().getName(), loginDataV2.getBusData().getRealName()));
        }
        if (loginDataV2.getTotalAssets() >= 0) {
            assetsTextView.setText("¥" + loginDataV2.getTotalAssets());
        }
        if (loginDataV2.getBusData() != null) {
            setHead(loginDataV2.getBusData().getHeadUrl());
        }
    }


    @Override
    public void onDestroyView() {
        // Bus subscriptions live until onDestroy, so events that arrive between here and then meet
        // null views. The null checks in the handlers cover that window.
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The logout request, the push stop and the clearing of local Hawk data happen first. Then,
     * after a 1.5-second wait with a progress dialog, every activity is finished and
     * LoadingActivity is started.
     */
    private void exitAccount() {

        CommonNetworkApiUtils.loginOutNew();
        JPushInterface.stopPush(mActivity);
        MyApplication.logoutDeleteHawk();

        final LoadingProgressDialog dialog = new LoadingProgressDialog(getActivity(), "正在退出");
        dialog.show();

        // The timer emits once and then completes, so the navigation lives in onComplete. Keeping
        // the Disposable lets onDestroy cancel a pending restart.
        Observable.timer(1500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        AppManager.getInstance().finishAllActivity();
                        Intent intent = new Intent(mActivity, LoadingActivity.class);
                        // NEW_TASK combined with CLEAR_TASK starts LoadingActivity at the root of
                        // a fresh task, so no earlier screen is left on the back stack.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });

    }

    private Disposable mDisposable;

    @BindView(R.id.mealLayout)
    RelativeLayout mealLayout;

    @BindView(R.id.mealName)
    TextView mealName;
    @BindView(R.id.mealTime)
    TextView mealTime;
    /**
     * Stays empty until setMealName finds a positive end time. It is sent to MealActivity from
     * both the meal button and the "套餐" list item.
     */
    private String mealEndTime = "";
    private int mealLevel;


    @OnClick({R.id.smsLinearLayout, R.id.assetLinearLayout, R.id.mealUpdate,
            R.id.logisticsAccountLinearLayout,R.id.accountLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mealUpdate://套餐等级
                Intent intent = new Intent(mActivity, MealActivity.class);
                intent.putExtra("meal_end_time", mealEndTime);  //套餐到期时间
                intent.putExtra("meal_level", mealLevel);   //套餐等级
                startActivity(intent);

                break;
            case R.id.smsLinearLayout:
                //短信中心
                gotoSms();
                break;
            case R.id.assetLinearLayout:
                //账户资产
                gotoAsset();
                break;
            case R.id.logisticsAccountLinearLayout:
                //物流余额
                gotoLogistics();
                break;
            case R.id.accountLayout:
                //用户信息
                Intent intent1=new Intent(mActivity, AccountActivity.class);
                startActivity(intent1);
                break;
        }
    }

    private String parseThemeColor(String themeUrl) {
        String themeColorStr = "#FFFFFF";
        if (themeUrl != null && !TextUtils.isEmpty(themeUrl)) {
            try {
                // The '#' characters are removed because otherwise the query after a fragment
                // marker belongs to the fragment, and getQueryParameter would find nothing.
                Uri uri = Uri.parse(themeUrl.replaceAll("#", ""));
                String backgroundColor = uri.getQueryParameter("backgroundColor");
                String themeGradient = uri.getQueryParameter("themeGradient");
                if (!TextUtils.isEmpty(backgroundColor)) {
                    themeColorStr = "#" + backgroundColor;
                }
                // This check runs after backgroundColor, so themeGradient wins when both are
                // present.
                if (!TextUtils.isEmpty(themeGradient)) {
                    themeColorStr = "#" + themeGradient;
                }
            } catch (Exception e) {
                // Any parse error is only logged, and the default white is returned.
                LogUtils.e(e);
            }
        }
        return themeColorStr;
    }

    @Override
    public void onResume() {
        // Rereading the cache on every resume means profile changes saved while the fragment was
        // hidden show up without a network call.
        doOnGetUpgradeUserInfo();
        super.onResume();
    }

    private void createEnvDialog() {
        ArrayList<ReasonBean> expireTypeBean = new ArrayList<>();
        expireTypeBean.add(new ReasonBean("测试"));
        expireTypeBean.add(new ReasonBean("堡垒"));
        expireTypeBean.add(new ReasonBean("正式"));
        // ENV holds an index into the three-item list above, with 0 used when nothing is stored.
        int pos = Hawk.get("ENV", 0);
        ReasonListDialog expireTypeDialog = new ReasonListDialog(mActivity, expireTypeBean, R.style.ShortcutMenuDialog, "选择切换环境，当前环境为" + expireTypeBean.get(pos).reason, false, true);
        expireTypeDialog.setOnAffirmClickListener(new ReasonListDialog.OnAffirmClickListener() {
            @Override
            public void onAffirm(View view, int pos) {
                Hawk.put("ENV", pos);
                exitAccount();
                MyApplication.appExit();
                PackageManager packageManager = mActivity.getPackageManager();
                Intent intent = packageManager.getLaunchIntentForPackage(mActivity.getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mActivity.startActivity(intent);
            }
        });
        expireTypeDialog.show();
    }

    @Override
    public void onDestroy() {
        // Each subscription is disposed only if it was created, because the subscribing methods
        // run from onFragmentFirstVisible and may never have run.
        if (rxAccountDisposable != null) {
            rxAccountDisposable.dispose();
        }
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (mUpdateUserInfoDisposable != null) {
            mUpdateUserInfoDisposable.dispose();
        }
        if (rxTyyDisposable != null){
            rxTyyDisposable.dispose();
        }
        super.onDestroy();
    }

    private void getUser() {
        // A TreeMap keeps the parameters ordered by key when they are passed to the signing helper
        // and sent with the request.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("busId", HawkUtil.getHawkData("busId"));
        String signStrApp = GT_API_Utils.getYiJIanSign(map);
        HttpCall.getApiService()
                .getUserInfo(signStrApp, Hawk.get("token", ""), map)
                .compose(ResultTransformer.transformer())
                .retryWhen(new RetryWhenTransformer(3).transformer())
                .subscribe(new BaseObserver<UserInfoBean>(false) {
                    @Override
                    public void onSuccess(final UserInfoBean data) {
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                        }
                        // The UI is updated first. Then, on a pool thread, only crmVasId, head
                        // URL, name, real name and phone are copied into the cached LoginDataV2,
                        // and every other cached field is kept.
                        if (data != null) {
                            updateUserInfo(data);
                            ThreadUtil.getPool().execute(new Runnable() {
                                @Override
                                public void run() {
                                    LoginDataV2 hawkData = Hawk.get("LoginDataV2");
                                    if (hawkData == null || hawkData.getBusData() == null) {
                                        return;
                                    }
                                    hawkData.setCrmVasId(data.getCrmVasId());
                                    hawkData.getBusData().setHeadUrl(data.getHeadUrl());
                                    hawkData.getBusData().setName(data.getName());
                                    hawkData.getBusData().setRealName(data.getRealName());
                                    hawkData.getBusData().setPhone(data.getPhone());
                                    Hawk.put("LoginDataV2", hawkData);
                                }
                            });
                        }
                        // For a sub-account, the main account's name and avatar just shown are
                        // replaced by the child account's own details.
                        if (DuoFriendUtils.isMainAccount()) {
                            return; //如果是主账户什么都不操作
                        }
                        getChildUserInfo();

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                        }
                        super.onError(e);
                    }

                    @Override
                    public void onFailure(int errorId, String message) {
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                        }
                        super.onFailure(errorId, message);
                    }
                });

        // The meal list is requested at the same time, without waiting for the user info call to
        // finish.
        getMealList();
    }

    /**
     * 获取子账户的基本信息
     */
    private void getChildUserInfo() {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("busId", HawkUtil.getHawkData("childBusId"));
        String signStrApp = GT_API_Utils.getYiJIanSign(map);
        HttpCall.getApiService()
                .getUserInfo(signStrApp, Hawk.get("token", ""), map)
                .compose(ResultTransformer.transformer())
                .retryWhen(new RetryWhenTransformer(3).transformer())
                .subscribe(new BaseObserver<UserInfoBean>() {
                    @Override
                    protected void onSuccess(final UserInfoBean loginDataV2) {
                        // The response can arrive after the activity is destroyed. nickName is
                        // checked separately because the views may already be unbound.
                        if (getActivity() == null || getActivity().isDestroyed()) {
                            return;
                        }
                        if (loginDataV2 == null) return;
                        if (nickName != null) {
                            nickName.setText(StringUtils.disPlaySecondStr(loginDataV2.getName(), loginDataV2.getRealName()));
                        }
                        setHead(loginDataV2.getHeadUrl());
                        ThreadUtil.getPool().execute(new Runnable() {
                            @Override
                            public void run() {
                                LoginDataV2 hawkData = Hawk.get("LoginDataV2");
                                if (hawkData == null) return;
                                if (hawkData.getBusData() == null) return;
                                hawkData.getBusData().setHeadUrl(loginDataV2.getHeadUrl());
                                hawkData.getBusData().setName(loginDataV2.getName());
                                hawkData.getBusData().setRealName(loginDataV2.getRealName());
                                hawkData.getBusData().setPhone(loginDataV2.getPhone());
                                Hawk.put("LoginDataV2", hawkData);
                                // This call is already on a pool thread. It queues its own read
                                // and then posts the redraw to the main thread.
                                doOnGetUpgradeUserInfo();
                            }
                        });
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Each value is turned into a BigDecimal from its string form. Fan coins drop the fraction
     * through toBigInteger, while logistics keeps every digit: a value printing as "12.75" shows
     * as "12" and "12.75".
     */
    private void updateUserInfo(UserInfoBean data) {
        if (getActivity() == null || getActivity().isDestroyed() || assetsTextView == null) {
            return;
        }
        if (data == null) return;
        BigDecimal bi1 = new BigDecimal("" + data.getFansCurrency());
        BigDecimal bi2 = new BigDecimal("" + data.getLogisticsAccount());

        assetsTextView.setText("¥" + data.getTotalAssets());
        smsTextView.setText(data.getSmsCount() + "");
        fenCoinTextView.setText(bi1.toBigInteger() + "");
        logisticsAccountTextView.setText(bi2.toString());
    }

    /**
     * The adapter is attached only after the Hawk reads on the pool thread finish, so the list
     * stays empty until the posted runnable runs.
     */
    private void initSetAdapterViewData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        settingRecyclerView.setLayoutManager(linearLayoutManager);
        // Nested scrolling is turned off for the list inside this layout.
        settingRecyclerView.setNestedScrollingEnabled(false);

        ThreadUtil.getPool().execute(new Runnable() {
            @Override
            public void run() {
                final WorkbenchIndexBean workbenchIndexBean = (WorkbenchIndexBean) Hawk.get("WorkbenchIndexBean");
                final int version = Hawk.get("workbenchVersion", 0);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        setSettingRecyclerViewData(workbenchIndexBean, version);
                    }
                });
            }
        });
    }

    /**
     * The key, description and logo arrays from PersonalConfig are read at the same index, so all
     * three must have equal length. For example, a main account with a non-empty ambassador URL
     * and version 0 gets every item except those whose name starts with "钱包".
     */
    private void setSettingRecyclerViewData(WorkbenchIndexBean workbenchIndexBean, int version) {
        if (settingRecyclerView == null) {
            return;
        }
        List<ErpViewItem> personDatas = new ArrayList<>();
        for (int i = 0; i < PersonalConfig.getPersonalKey().length; i++) {
            ErpViewItem personalData = new ErpViewItem(PersonalConfig.getPersonalKey()[i], PersonalConfig.getPersonalDec()[i], PersonalConfig.getPersonalLogo()[i]);
            //主账户不显示钱包
            if ((workbenchIndexBean == null || !TextUtils.isEmpty(workbenchIndexBean.getIndexData().getAmbassadorUrl()))
                    && (!DuoFriendUtils.isMainAccount() || !personalData.getName().startsWith("钱包"))) {
                personDatas.add(personalData);
            }

            if (version == 1) {
                if (personalData.getName().startsWith("看店")) {
                    // remove(Object) drops the entry just added, since it is the same instance.
                    // Items starting with "看店" therefore never appear when version is 1.
                    personDatas.remove(personalData);
                }
                cardViewResources.setVisibility(View.GONE);
            }
        }

        // A new adapter is built on every call, so the click listener has to be attached again
        // right after it.
        personSettingAdapter = new PersonSettingAdapter(mActivity, personDatas);
        settingRecyclerView.setAdapter(personSettingAdapter);

        //子Item点击事件
        addPersonSettingAdapterOnItemClick();
    }
    /**
     * The video cache folder sits under external storage. If it is missing and cannot be created,
     * an empty cache path is passed instead.
     */
    private void jump2Video(String sn, String nickName, String eseeId, String eseePwd, int channelCount) {
        String rootPath = Environment.getExternalStorageDirectory() + File.separator + "duoApp" + File.separator + "VideoCache" + File.separator;
        String path = rootPath;
        if (!TextUtils.isEmpty(rootPath)) {
            // 判断根目录是否存在
            File rootFile = new File(rootPath);
            if (!rootFile.exists() && !rootFile.mkdirs()) {
                path = "";
            }
        }

        com.gt.baselib.utils.LogUtils.e("路径：" + path);
        // 跳转界面传递参数
        Bundle arguments = new Bundle();
        arguments.putString("device_sn", "");
        arguments.putString("connect_id", sn);
        // The connect credentials are joined with a colon, for example "id:pw". The device serial
        // extra is left empty and the connection uses connect_id.
        arguments.putString("connect_verify", eseeId + ":" + eseePwd);
        arguments.putInt("channel_count", channelCount);
        arguments.putString("device_nick", nickName);
        arguments.putString("cache_path", path);
        arguments.putBoolean("pre_connect", true);
        // Exactly one channel opens SingleDisplayActivityV2 with panorama off. Any other count,
        // for example 4, opens GroupDisplayActivityV2 with pan-tilt control off.
        if (channelCount == 1) {
            arguments.putBoolean("is_panorama", false);
        } else {
            arguments.putBoolean("support_ptz", false);
        }
        Intent intent = null;
        if (channelCount == 1) {
            intent = new Intent(getActivity(), SingleDisplayActivityV2.class);
        } else {
            intent = new Intent(getActivity(), GroupDisplayActivityV2.class);
        }
        intent.putExtras(arguments);
        startActivity(intent);
    }
    /**
     * Accepts either an Esee ID or a hotspot name from which DeviceTool can extract one. When
     * neither works, a toast reports an invalid device ID and nothing is opened.
     */
    private void jump2SetNet(String str, boolean isWired) {
        boolean isOk = true;
        if (!DeviceTool.isEseeId(str)) {
            // 尝试从热点名获取Esee ID
            String id = DeviceTool.getEseeIdFromSSID(str);
            if (id != null) {
                str = id;
            } else {
                isOk = false;
            }
        }

        if (isOk) {

            if (handleIDScan(str))
                return;
        } else {
            ToastUtil.getInstance().showNewShort("设备id无效");
        }

    }

    /**
     * Device setup continues only when the SSID of the phone's current Wi-Fi maps to the same Esee
     * ID as the scanned value, that is, when the phone is on the camera's own hotspot. Otherwise
     * toasts explain why nothing opened.
     */
    private boolean handleIDScan(String str) {

        Object[] wifiInfo = NetworkUtil.getCurrentConnectWifi(getContext());
        if (wifiInfo != null && wifiInfo[0] != null) {
            String ssid = (String) wifiInfo[0];
            if (ssid.equals("unknown ssid")) {
                ToastUtil.getInstance().showNewShort("無法获取WiFi信息");
                return true;
            }
            String curDeviceId = DeviceTool.getEseeIdFromSSID(ssid);
            if (curDeviceId != null && curDeviceId.equals(str)) {
                // The SSID, not the bare ID, is what ConfirmScanDeviceActivity receives, and wired
                // mode is false.
                goToAdd(ssid, false);
                return true;
            } else {
                ToastUtil.getInstance().showNewShort("请将手机连接摄像头的WiFi");
            }
        }
        ToastUtil.getInstance().showNewShort("设备信息错误");

        return false;
    }
    private void goToAdd(String arg, boolean isWired) {
        LogUtil.e("收到sn：" + arg);
        Intent intent = new Intent(getActivity(), ConfirmScanDeviceActivity.class);
        intent.putExtra("key_content_data", arg);
        intent.putExtra("key_wired_mode", isWired);
        startActivity(intent);
    }
    private void addPersonSettingAdapterOnItemClick() {
        personSettingAdapter.setOnItemClickListener(new PersonSettingAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, String itemName, PersonSettingAdapter.StateHolder stateHolder, int position) {
                // Cases match the exact item names from PersonalConfig, so a renamed item silently
                // falls into default. This differs from the startsWith checks used when the list
                // is built.
                switch (itemName) {
                    case "钱包":
                        //钱包
                        gotoWallet();
                        break;
                    case "门店":
                        //门店
                        Intent intent4 = new Intent(mActivity, SelectShopActivity.class);
                        intent4.putExtra("type", 1);
                        startActivity(intent4);
                        break;
                    case "套餐":
                        //套餐
                        Intent intent5 = new Intent(mActivity, MealActivity.class);
                        intent5.putExtra("meal_end_time", mealEndTime);
                        intent5.putExtra("meal_level", mealLevel);
                        startActivity(intent5);
                        break;
                    case "设置":
                        //设置
                        Intent intent3 = new Intent(mActivity, AppSettingActivity.class);
                        startActivity(intent3);
                        break;
                    case "应用推荐":
                        gotoRecommend();
                        break;
                    case "看店":
                        //看店
                        Intent intent6 = new Intent(getActivity(), LsHomeActivity.class);
                        startActivity(intent6);
                        break;
                    case "名片":
                        //名片
                        Intent intent1 = new Intent(mActivity, MyShareActivity.class);
                        startActivity(intent1);
                        break;
                    case "知识库":
                        //知识库
                        gotoKnowledge();
                        break;
                    case "帮助":
                        gotoHelper();
                        break;
                    case "推荐[多粉]给好友":
                        if (loginDataV2HawkData == null) {
                            return;
                        }
                        // crmVasId comes from the cached login data, which getUser refreshes after
                        // each successful call.
                        WxUtil.toCrmVasId(loginDataV2HawkData.getCrmVasId());
                        break;
                    case "硬件市场":
                        ToastUtil.getInstance().showToast("硬件市场地址.");
                        break;
                    case "多粉优品":
                        ToastUtil.getInstance().showToast("多粉优品地址.");
                        break;
                    case "全员分销":
                        gotoDistribute();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Opens the industry-apps page as web type 4, with the token appended by H5UrlBuilder. Nothing
     * happens if the workbench data is not cached.
     */
    private void gotoRecommend() {
        WorkbenchIndexBean bean = (WorkbenchIndexBean) Hawk.get("WorkbenchIndexBean");
        if (getActivity() != null && bean != null && bean.getIndexData() != null) {
            Intent mbIntent = new Intent(getActivity(), AppWebActivity.class);
            mbIntent.putExtra("type", 4);
            mbIntent.putExtra("title", "行业应用");

            mbIntent.putExtra("url", new H5UrlBuilder.Builder(bean.getIndexData().getProductErpUrl()).setAppendToken(true)
                    .build()
                    .getResultUrl());

            getActivity().startActivity(mbIntent);
        }
    }

    /**
     * The page colour is taken from the wallet URL's own query through parseThemeColor. The URL is
     * then given the login token and terminal parameters before it is opened.
     */
    private void gotoAsset() {
        WorkbenchIndexBean bean = (WorkbenchIndexBean) Hawk.get("WorkbenchIndexBean");
        if (bean != null && bean.getIndexData() != null) {
            String assetUrl = bean.getIndexData().getWalletUrl();
            if (assetUrl == null || TextUtils.isEmpty(assetUrl)) {
                ToastUtil.getInstance().showToast("地址异常");
                return;
            }
            String colorStr = parseThemeColor(assetUrl);
            gotoAppWebPage("账户资产", colorStr, 0, WebJsUtils.getInstance().urlLoginTokenTerminal(assetUrl));
        } else {
            ToastUtil.getInstance().showToast("地址异常");
        }
    }

    /**
     * Same flow as gotoAsset, but with the logistics URL and urlTokenTerminal.
     */
    private void gotoLogistics() {
        WorkbenchIndexBean bean = (WorkbenchIndexBean) Hawk.get("WorkbenchIndexBean");
        if (bean != null && bean.getIndexData() != null) {
            String assetUrl = bean.getIndexData().getLogisticsUrl();
            if (assetUrl == null || TextUtils.isEmpty(assetUrl)) {
                ToastUtil.getInstance().showToast("地址异常");
                return;
            }
            String colorStr = parseThemeColor(assetUrl);
            gotoAppWebPage("物流余额", colorStr, 0, WebJsUtils.getInstance().urlTokenTerminal(assetUrl));
        } else {
            ToastUtil.getInstance().showToast("地址异常");
        }
    }

    private void gotoSms() {
        WorkbenchIndexBean bean = (WorkbenchIndexBean) Hawk.get("WorkbenchIndexBean");
        if (bean != null && bean.getIndexData() != null) {
            String smsUrl = bean.getIndexData().getSmsUrl();
            if (smsUrl == null) {
                ToastUtil.getInstance().showToast("地址异常");
                return;
            }
            // The third argument is stored as the page bean's id by gotoAppWebPage. The SMS page
            // uses a fixed white theme rather than a parsed one.
            gotoAppWebPage("短信中心", "#FFFFFF", -51, WebJsUtils.getInstance().personUrl(mActivity, smsUrl));
        } else {
            ToastUtil.getInstance().showToast("地址异常");
        }
    }

    private void gotoKnowledge() {

        WorkbenchIndexBean bean = (WorkbenchIndexBean) Hawk.get("WorkbenchIndexBean");
        if (bean != null && bean.getIndexData() != null) {
            String knowledgeUrl = bean.getIndexData().getKnowledgeUrl();
            // The raw URL is passed on, and gotoAppWebPage shows the address-error toast when it
            // is null or empty.
            gotoAppWebPage("知识库", "#FFFFFF", -151, knowledgeUrl);
        } else {
            ToastUtil.getInstance().showToast("地址异常");
        }

    }

    private void gotoWallet() {
        WorkbenchIndexBean bean = (WorkbenchIndexBean) Hawk.get("WorkbenchIndexBean");
        if (bean != null && bean.getIndexData() != null) {
            String walletUrl = bean.getIndexData().getMyWalletUrl();
            String url = WebJsUtils.getInstance().urlLoginToken(walletUrl);
            // The check is made on the URL after the token is added, because that is the string
            // actually opened.
            if (url == null) {
                ToastUtil.getInstance().showToast("地址异常");
                return;
            }
            gotoAppWebPage("钱包", "#FFFFFF", -151, url);
        } else {
            ToastUtil.getInstance().showToast("地址异常");
        }

    }

    private void gotoHelper() {
        WorkbenchIndexBean bean = (WorkbenchIndexBean) Hawk.get("WorkbenchIndexBean");
        if (bean != null && bean.getIndexData() != null) {
            String helperUrl = bean.getIndexData().getHelpUrl();
            gotoAppWebPage("帮助", "#FFFFFF", -150, helperUrl);
        } else {
            ToastUtil.getInstance().showToast("地址异常");
        }
    }

    private void gotoDistribute() {
        // Unlike the other pages, this one needs no cached workbench data, since its base URL is a
        // constant.
        gotoAppWebPage("全员分销", "#FFFFFF",
                0, WebJsUtils.getInstance().getSimpleUrl(Constant.DISTRIBUTE_H5_BASE_URL));
    }

    /*提供个人头像*/
    private void setHead(String headId) {
        // A null URL returns early and leaves the current image in place. The placeholder only
        // shows while Glide loads.
        if (mActivity == null || personalIcon == null || headId == null) {
            return;
        }

        Glide.with(mActivity)
                .load(headId)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .apply(RequestOptions.placeholderOf(R.drawable.app_deafult_head_logo))
                .apply(RequestOptions.circleCropTransform())
                .into(personalIcon);

    }


    /**
     * Every web page goes through here as type 0 with webview saving off. WIDTH is carried to
     * AppWebActivity as the bean's id, and the title doubles as the bean's name.
     */
    private void gotoAppWebPage(String title, String color, int WIDTH, String url) {
        if (url == null || TextUtils.isEmpty(url)) {
            ToastUtil.getInstance().showToast("地址异常");
            return;
        }
        AppErpListBean appErpListBean = new AppErpListBean();
        appErpListBean.setNeedSaveWebView(false);
        appErpListBean.setName(title);
        appErpListBean.setThemeColor(color);
        appErpListBean.setId(WIDTH);
        Intent mbIntent = new Intent(mActivity, AppWebActivity.class);
        mbIntent.putExtra("type", 0);
        mbIntent.putExtra("AppErpListBean", appErpListBean);
        mbIntent.putExtra("url", url);
        startActivity(mbIntent);
    }

    // 获取套餐列表，保存当前使用套餐详情
    private void getMealList() {
        // busId is read through HawkUtils here, whereas getUser reads it through the printer
        // module's HawkUtil.
        String token = Hawk.get("token", "");
        final long busId = HawkUtils.getHawkData("busId");
        new MealListRepo(busId, token)
                .execute()
                .compose(ResultTransformer.<List<MealDetailBean>>transformer())
                .subscribe(new BaseObserver<List<MealDetailBean>>() {
                    @Override
                    protected void onSuccess(final List<MealDetailBean> mealDetailBeans) {
                        // Only the first entry is stored as the current meal. An empty or null
                        // list leaves the previously cached MealDetailBean untouched.
                        if (mealDetailBeans == null || mealDetailBeans.size() < 1) {
                            return;
                        }
                        // 当前使用套餐信息 写入Hawk
                        ThreadUtil.getPool().execute(new Runnable() {
                            @Override
                            public void run() {
                                Hawk.put("MealDetailBean", mealDetailBeans.get(0));
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * A non-positive end time leaves mealEndTime and its text as they were. The level is always
     * copied and shown through PersonalUtils.suitName, even when no end time is known.
     */
    private void setMealName(LoginDataV2 loginDataV2) {
        // 套餐名称
        if (loginDataV2 == null || loginDataV2.getBusData() == null) {
            return;
        }

        if (loginDataV2.getBusData().getEndTime() > 0) {
            mealEndTime = DateTimeUtils.longToSimple3(loginDataV2.getBusData().getEndTime());
            if (mealTime != null) {
                if (!TextUtils.isEmpty(mealEndTime)) {
                    mealTime.setText(mealEndTime);
                }
            }
        }
        mealLevel = loginDataV2.getBusData().getLevel();  //套餐等级

        if (mealName != null) {
            String mealLevelStr = PersonalUtils.suitName(mealLevel);
            mealName.setText(mealLevelStr);
        }

        // 套餐过期提示
        if (!TextUtils.isEmpty(mealEndTime) && getActivity() != null) {
            // The expiry tip is driven by DateTimeUtils.isDateMoreMonthBigger on the formatted end
            // date, so it needs both a date and an attached activity.
            boolean isNormal = DateTimeUtils.isDateMoreMonthBigger(mealEndTime);
            setMealExpireUi(isNormal);
        }
    }

    @BindView(R.id.mealExpireTip)
    TextView mealExpireTip; //套餐过期提示

    /**
     * A false result shows the expiry tip and a true one hides it. The method itself does not
     * check mealExpireTip for null.
     */
    private void setMealExpireUi(boolean isNormalUse) {
        if (!isNormalUse) {
            mealExpireTip.setVisibility(View.VISIBLE);
        } else {
            mealExpireTip.setVisibility(View.GONE);
        }
    }


}
