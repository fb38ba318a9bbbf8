/*
 * Builds the work tab of the main screen: a fixed three-item grid (cashier, coupon, member), a
 * grid of ERP apps, a grid of other apps, a scrolling notice bar and a distribution panel, with
 * each item opening AppWebActivity or another activity. Hawk caches are read first so the grids
 * appear at once. Then getErpList and updateInfo fetch fresh data from the signed API and rewrite
 * the cache and the views. ERP pages are also pre-loaded into GlobalWebView instances through a
 * task queue and kept in MyApplication's cache, keyed by entry name. RxBus events reload the ERP
 * list and the notices and toggle the notice bar.
 */
package com.gt.magicbox.app;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gt.baselib.utils.BaseToast;
import com.gt.magicbox.Constant;
import com.gt.magicbox.R;
import com.gt.magicbox.app.coupon.CouponActivity;
import com.gt.magicbox.app.push.PushDataHelper;
import com.gt.magicbox.app.update.AppNoticeDialog;
import com.gt.magicbox.app.webview.AppWebActivity;
import com.gt.magicbox.app.webview.GlobalWebView;
import com.gt.magicbox.app.webview.H5JsBridge;
import com.gt.magicbox.app.widget.CommonFunctionAdapter;
import com.gt.magicbox.app.widget.MyRefreshAnimHeader;
import com.gt.magicbox.base.BaseConstant;
import com.gt.magicbox.base.HawkConstants;
import com.gt.magicbox.base.MyApplication;
import com.gt.magicbox.bean.AppErpListBean;
import com.gt.magicbox.bean.AppList;
import com.gt.magicbox.bean.GoneNoticeLayoutBean;
import com.gt.magicbox.bean.MallDistributionBean;
import com.gt.magicbox.bean.RxbusUpdateJpushTagBean;
import com.gt.magicbox.bean.ServerConfigureBean;
import com.gt.magicbox.bean.UpdateErpListBean;
import com.gt.magicbox.bean.UpdateInfoBean;
import com.gt.magicbox.bean.UpdateNoticeBean;
import com.gt.magicbox.bean.v2.LoginDataBean;
import com.gt.magicbox.coupon.new_impl.BaseFragment;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observable.RetryWhenTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.pay.PaymentActivity;
import com.gt.magicbox.utils.FSearchTool;
import com.gt.magicbox.utils.FileSizeUtil;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.PermissionHelper;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.Splits;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.NetworkUtils;
import com.gt.magicbox.utils.commonutil.PhoneUtils;
import com.gt.magicbox.utils.commonutil.ScreenUtils;
import com.gt.magicbox.utils.commonutil.StringUtils;
import com.gt.magicbox.utils.task_queue.RxJavaBasedTaskQueue;
import com.gt.magicbox.utils.task_queue.SeqAsyncTask;
import com.gt.magicbox.widget.LoadingLayout;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

/**
 * Must be hosted by MainAppActivity, because onCreateView casts the host to that type. Async
 * callbacks can arrive after onDestroyView has unbound the views, so they test the views for null
 * before touching them.
 */
public class WorkFragment extends BaseFragment {
    /**
     * Shared by several click handlers. Each one overwrites it before starting an activity, so it
     * carries nothing from one click to the next.
     */
    private Intent intent;
    /**
     * Host activity, cast in onCreateView. It is the Context for adapters, layout managers and
     * startActivity calls.
     */
    private MainAppActivity mActivity;
    private Unbinder unbinder;
    private String TAG = WorkFragment.class.getName();
    /**
     * Subscription to UpdateErpListBean events. It is replaced on each onViewCreated and disposed
     * in onDestroy.
     */
    private Disposable updateDisposable;
    private Disposable unlockDisposable;
    /**
     * Subscription made by registerUpdateNoticeEvent, disposed in onDestroy.
     */
    private Disposable updateNoticeDisposable;
    /**
     * Subscription made by registerGoneNoticeEvent, disposed in onDestroy.
     */
    private Disposable goneNoticeDisposable;
    private Disposable mDisposable;
    /**
     * Holds the WebView last created by a preload task. Each task overwrites it, so it only ever
     * refers to the latest one.
     */
    private GlobalWebView globalWebView;
    /**
     * Custom pull-to-refresh header. initView creates it only for PRODUCTS[0] and PRODUCTS[3].
     */
    private MyRefreshAnimHeader mRefreshAnimHeader;

    @BindView(R.id.icon_horn)
    ImageView iconHorn;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerViewIndustry)
    RecyclerView recyclerViewIndustry;
    @BindView(R.id.recyclerViewOtherApp)
    RecyclerView recyclerViewOtherApp;
    @BindView(R.id.commonFunction)
    TextView commonFunction;
    @BindView(R.id.industryApp)
    TextView industryApp;
    @BindView(R.id.otherApp)
    TextView otherApp;
    @BindView(R.id.industryAppLayout)
    RelativeLayout industryAppLayout;
    @BindView(R.id.oftenLayout)
    RelativeLayout oftenLayout;
    @BindView(R.id.otherAppLayout)
    RelativeLayout otherAppLayout;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.loadingLayout)
    public LoadingLayout loadingLayout;
    @BindView(R.id.noticeTextView)
    TextView noticeTextView;
    @BindView(R.id.icon_arrow)
    ImageView iconArrow;
    @BindView(R.id.noticeLayout)
    RelativeLayout noticeLayout;
    @BindView(R.id.victory)
    TextView victory;


    /**
     * Labels of the fixed grid, parallel to icon. Positions 0, 1 and 2 are the cases of the click
     * switch in initData, so a reorder here must be made in both arrays and in that switch.
     */
    private String[] title = {"收银", "优惠券", "会员"};
    private Integer[] icon = {
            R.drawable.app_work_collect_money,
            R.drawable.app_work_coupon,
            R.drawable.app_work_member};

    /**
     * Set only when initData found a cached ERP list and started the preload from it. While it
     * stays false, every successful getErpList starts the preload again, replacing the previous
     * queue.
     */
    private boolean isOpen=false;
    /**
     * Queue of WebView preload tasks. preOpenH5 destroys the old one and builds a new one on each
     * call.
     */
    private RxJavaBasedTaskQueue taskQueue;
    /**
     * Notices not yet marked read. updateInfo fills it, the marquee text is built from it, and
     * AppNoticeDialog receives it on tap.
     */
    private List<UpdateInfoBean> showData = new ArrayList<>();
    /**
     * Number of leading entries of the preload list that get a task, set by preOpenH5.
     */
    private int maxSize;
    /**
     * Shared cursor into the preload list. A task reads the entry at this index and then advances
     * it, rather than using its own loop index, so entries are taken in the order tasks actually
     * run.
     */
    private int currentIndex;


    // 分销管理页
    @BindView(R.id.indexLayout)
    RelativeLayout indexLayout;
    @BindView(R.id.indexTextView)
    TextView indexTextView;
    @BindView(R.id.distributeTitle)
    TextView distributeTitle;

    @BindView(R.id.distributionCountLayout)
    RelativeLayout distributionCountLayout;
    @BindView(R.id.distributionCountImageView)
    ImageView distributionCountImageView;
    @BindView(R.id.distributionCountTip)
    TextView distributionCountTip;
    @BindView(R.id.distributionCountTitle)
    TextView distributionCountTitle;

    @BindView(R.id.distributionSalesRankLayout)
    RelativeLayout distributionSalesRankLayout;
    @BindView(R.id.distributionSalesRankImageView)
    ImageView distributionSalesRankImageView;
    @BindView(R.id.distributionSalesRankTip)
    TextView distributionSalesRankTip;
    @BindView(R.id.distributionSalesRankTitle)
    TextView distributionSalesRankTitle;

    @BindView(R.id.distributionCustomerRankLayout)
    RelativeLayout distributionCustomerRankLayout;
    @BindView(R.id.distributionCustomerRankImageView)
    ImageView distributionCustomerRankImageView;
    @BindView(R.id.distributionCustomerRankTip)
    TextView distributionCustomerRankTip;
    @BindView(R.id.distributionCustomerRankTitle)
    TextView distributionCustomerRankTitle;

    @BindView(R.id.distributionDayOrderLayout)
    RelativeLayout distributionDayOrderLayout;
    @BindView(R.id.distributionDayOrderImageView)
    ImageView distributionDayOrderImageView;
    @BindView(R.id.distributionDayOrderTip)
    TextView distributionDayOrderTip;
    @BindView(R.id.distributionDayOrderTitle)
    TextView distributionDayOrderTitle;

    @BindView(R.id.distributeMainLayout)
    LinearLayout distributeMainLayout;

    //noIndustry
    @BindView(R.id.noIndustryLayout)
    RelativeLayout noIndustryLayout;
    @BindView(R.id.noIndustryTextView)
    TextView noIndustryTextView;
    @BindView(R.id.noIndustryBg)
    ImageView noIndustryBg;

    @BindView(R.id.orderBulletinLayout)
    RelativeLayout orderBulletinLayout;
    @BindView(R.id.orderBulletinTextView)
    TextView orderBulletinTextView;


    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static WorkFragment newInstance() {
        Bundle args = new Bundle();
        WorkFragment fragment = new WorkFragment();
        fragment.setArguments(args);
        return fragment;

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters from the container are not applied at
        // inflate time.
        View view = inflater.inflate(R.layout.fragment_app_work, null);
        unbinder = ButterKnife.bind(this, view);
        // Throws ClassCastException if any other activity hosts the fragment.
        mActivity = (MainAppActivity) this.getActivity();
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData uses the bound views, so it must run after onCreateView has bound them.
        initData();

        // Disposed first so that a recreated view does not leave a second live subscription to the
        // same event.
        if (updateDisposable != null) {
            updateDisposable.dispose();
        }
        // Each UpdateErpListBean post reloads both the ERP list and the notices.
        updateDisposable = RxBus.get().toObservable(UpdateErpListBean.class)
                .subscribe(new Consumer<UpdateErpListBean>() {
                    @Override
                    public void accept(@NonNull UpdateErpListBean data) throws Exception {
                        //erp列表被更新，刷新 erp列表
                        getErpList();
                        updateInfo();
                    }
                });
    }


    @Override
    public void onResume() {
        // Runs on every resume, so the refresh header, listener and state are set again each time.
        initView();
        // Rebuilds the ERP grid from the cache, so changes saved while the tab was away show at
        // once. With nothing cached, the grid keeps what it had.
        List<AppErpListBean> data = (List<AppErpListBean>) Hawk.get("AppErpListBean");
        if (data != null && data.size() > 0) {
            initErpAdapter(data);
        }
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound views are null, which is why the network callbacks test them before
        // use.
        unbinder.unbind();
    }

    /**
     * Shows cached data first and then starts the network loads and the notice subscriptions.
     * Last, it sets up the fixed grid and its click routes.
     */
    private void initData() {
        List<AppErpListBean> data = (List<AppErpListBean>) Hawk.get("AppErpListBean");
        if (data != null && data.size() > 0) {
            // Marks the preload as started, so the first getErpList success does not start it a
            // second time.
            isOpen=true;
            initErpAdapter(data);
            preOpenH5(data);
        }
        getDistribution();
        getErpList();
        registerUpdateNoticeEvent();
        updateInfo();
        // Three columns, so the three fixed entries fill one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        // Built from the fixed title and icon arrays. The click position picks the route in the
        // switch below.
        CommonFunctionAdapter commonFunctionAdapter = new CommonFunctionAdapter(mActivity, title, icon);
        commonFunctionAdapter.setOnItemClickListener(new CommonFunctionAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, CommonFunctionAdapter.StateHolder viewHolder, int pos) {

                switch (pos) {
                    case 0:
                        intent = new Intent(mActivity, PaymentActivity.class);
                        intent.putExtra("type", 0);
                        mActivity.startActivity(intent);
                        break;
                    case 1:
                        // The coupon screen needs the camera, so it opens only after the
                        // permission is granted. A denial shows a long toast instead.
                        PermissionHelper.checkPermissionAndInit(getActivity(), Manifest.permission.CAMERA, new PermissionHelper.OnPermissionGrantedListener() {
                            @Override
                            public void onGrantDo() {
                                intent = new Intent(mActivity, CouponActivity.class);
                                mActivity.startActivity(intent);
                            }

                            @Override
                            public void onDenied() {
                                BaseToast.getInstance().showToast(getActivity(), "用户拒绝了访问摄像头", Toast.LENGTH_LONG).show();

                            }

                        });
                        break;
                    case 2:
                        // The member entry comes from ServerConfigureBean. When no member URL is
                        // configured, the bean has no URL and the toast branch runs.
                        AppErpListBean appErpListBean = makeMemberBean();
                        String url = appErpListBean.getMoreUrl();
                        if (!TextUtils.isEmpty(url)) {
                            // Appends with & when the URL already has a query and starts one
                            // otherwise. For example, a/b?x=1 becomes a/b?x=1&token=...&isApp=1,
                            // and a/b becomes a/b?token=...&isApp=1.
                            url = url + (url.contains("?") ? "&" : "?");
                            url = url + "token=" + Hawk.get("token", "") + "&isApp=1";
                            Intent memberIntent = new Intent(getActivity(), AppWebActivity.class);
                            memberIntent.putExtra("type", 0);
                            memberIntent.putExtra("AppErpListBean", appErpListBean);
                            memberIntent.putExtra("url", url);
                            startActivity(memberIntent);
                        } else {
                            BaseToast.getInstance().showToast(getActivity(), "会员数据异常", Toast.LENGTH_SHORT).show();

                        }
                        break;
                }

            }
        });
        recyclerView.setAdapter(commonFunctionAdapter);

    }

    /**
     * Builds the member page entry from the cached ServerConfigureBean. URL, name and theme colour
     * are set together, so without a configured member URL the bean has none of them and its URL
     * is null.
     */
    private AppErpListBean makeMemberBean() {

        ServerConfigureBean serverConfigureBean = (ServerConfigureBean) Hawk.get("ServerConfigureBean");
        AppErpListBean appErpListBean = new AppErpListBean();
        //由于webview在创建一次后想重用，需要缓存webview，否则webview加载太慢，有明显卡顿，
        // 想以地址为key来缓存数据，发现地址这个词语不好，name就当是地址名称
        if (serverConfigureBean != null && !TextUtils.isEmpty(serverConfigureBean.getMemberUrl())) {
            appErpListBean.setMoreUrl(serverConfigureBean.getMemberUrl());
            appErpListBean.setName("会员");
            appErpListBean.setThemeColor("#FFFFFF");
        }
        return appErpListBean;
    }


    /**
     * Removes repeated entries in place, keeping the first of each by equals and the original
     * order. For example, [A, B, A, C] becomes [A, B, C]. With n items it makes up to n*(n-1)/2
     * comparisons.
     */
    private static void removeDuplicate(List<AppErpListBean> list) {
        List<AppErpListBean> listTemp = new ArrayList(list.size());
        for (AppErpListBean item : list) {
            if (!listTemp.contains(item)) {
                listTemp.add(item);
            }
        }
        list.clear();
        list.addAll(listTemp);
    }

    /**
     * Fills the industry grid with the given ERP entries, then rebuilds the other-app grid. It is
     * called from onResume and initData with cached data and from getErpList with fresh data.
     */
    public void initErpAdapter(List<AppErpListBean> data) {

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // Returns when the views are unbound, as after onDestroyView.
        if (recyclerView == null) {
            return;
        }
        recyclerViewIndustry.setLayoutManager(gridLayoutManager);
        recyclerViewIndustry.setNestedScrollingEnabled(false);


        if (data == null) {
            return;
        }
        // Parallel arrays for the adapter, where index i matches data.get(i). A null entry leaves
        // null in its slot.
        String[] title = new String[data.size()];
        String[] icon = new String[data.size()];

        ArrayMap<String, AppErpListBean> map = new ArrayMap();


        for (int i = 0; i < data.size(); i++) {
            AppErpListBean appErpListBean = data.get(i);
            map.put("" + appErpListBean.getId(), appErpListBean);
            if (appErpListBean != null) {
                title[i] = appErpListBean.getName();
                icon[i] = appErpListBean.getLogoUrl();
            }
        }


        CommonFunctionAdapter commonFunctionAdapter = new CommonFunctionAdapter(mActivity, title, icon);

        commonFunctionAdapter.setOnItemClickListener(new CommonFunctionAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, CommonFunctionAdapter.StateHolder viewHolder, int pos) {
                // The click position indexes the list captured by this listener, so a later fetch
                // does not change what an existing adapter opens until it is replaced.
                String symbols = (data.get(pos).getMoreUrl().contains("?") ? "&" : "?");
                // Besides token and isApp, the page gets navBarHeight and tabBarHeight. Each is
                // the pixel size of its dimension resource divided by ScreenUtils.getDpi().
                String urlStr = data.get(pos).getMoreUrl() + symbols + "token=" + Hawk.get("token", "") +
                        "&isApp=1" + "&navBarHeight=" + getAppContext().getResources().getDimension(R.dimen.dp_43) / ScreenUtils.getDpi() +
                        "&tabBarHeight=" + getAppContext().getResources().getDimension(R.dimen.tab_height) / ScreenUtils.getDpi();
                intent = new Intent(mActivity, AppWebActivity.class);
                intent.putExtra("AppErpListBean", data.get(pos));
                intent.putExtra("url", urlStr);
                mActivity.startActivity(intent);

            }
        });
        recyclerViewIndustry.setAdapter(commonFunctionAdapter);

        // The other-app grid is rebuilt on every call, so it always follows the cached AppList.
        initOtherAppAdapter();

    }

    /**
     * 其他应用
     */
    private void initOtherAppAdapter() {
        // busUserData may be absent. The level parameter in the click URL is then sent empty.
        ServerConfigureBean.BusUserDataBean busUserData = (ServerConfigureBean.BusUserDataBean) Hawk.get("busUserData");

        List<AppList> lists = (List<AppList>) Hawk.get("AppList");

        // The whole section is hidden when AppList is missing or empty.
        if (lists != null && lists.size() > 0) {

            otherAppLayout.setVisibility(View.VISIBLE);

            String[] title = new String[lists.size()];
            String[] icon = new String[lists.size()];

            for (int i = 0; i < lists.size(); i++) {
                AppList appList = lists.get(i);
                title[i] = appList.getName();
                icon[i] = appList.getLogoUrl();
            }

            GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            recyclerViewOtherApp.setLayoutManager(gridLayoutManager);
            recyclerViewOtherApp.setNestedScrollingEnabled(false);
            CommonFunctionAdapter commonFunctionAdapter = new CommonFunctionAdapter(mActivity, title, icon);
            commonFunctionAdapter.setOnItemClickListener(new CommonFunctionAdapter.OnItemClickListener() {
                @Override
                public void OnItemClick(View view, CommonFunctionAdapter.StateHolder viewHolder, int pos) {
                    AppList appList = lists.get(pos);
                    if (appList == null) {
                        return;
                    }
                    // A fresh bean built from the AppList entry. It carries only the name, theme
                    // colour and gradient; id and URL are not set on it.
                    AppErpListBean appErpListBean = new AppErpListBean();
                    appErpListBean.setName(appList.getName());
                    appErpListBean.setThemeColor(appList.getThemeColor());
                    appErpListBean.setThemeGradient(appList.getThemeGradient());

                    String symbols = (lists.get(pos).getMoreUrl().contains("?") ? "&" : "?");
                    // Same query as the ERP grid, plus level (empty when busUserData is missing)
                    // and eqcode, the device unique ID turned into a string.
                    String urlStr = lists.get(pos).getMoreUrl() + symbols + "token=" + Hawk.get("token", "") +
                            "&isApp=1" + "&navBarHeight=" + getAppContext().getResources().getDimension(R.dimen.dp_43) / ScreenUtils.getDpi() +
                            "&tabBarHeight=" + getAppContext().getResources().getDimension(R.dimen.tab_height) / ScreenUtils.getDpi()
                            + "&level=" + (busUserData==null?"":busUserData.getLevel())
                            + "&eqcode=" + ("" + PhoneUtils.getDeviceUniqueID());
                    Intent intent = new Intent(mActivity, AppWebActivity.class);
                    intent.putExtra("AppErpListBean", appErpListBean);
                    intent.putExtra("url", urlStr);
                    mActivity.startActivity(intent);

                }
            });
            recyclerViewOtherApp.setAdapter(commonFunctionAdapter);
        } else {
            otherAppLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Configures pull-to-refresh. The custom header is used for two products only, refresh is on,
     * load-more is off, and any refresh or load-more still showing is ended.
     */
    private void initView() {


        if (Constant.product.equals(BaseConstant.PRODUCTS[0])
                || Constant.product.equals(BaseConstant.PRODUCTS[3])) {

            mRefreshAnimHeader = new MyRefreshAnimHeader(mActivity);
            smartRefreshLayout.setRefreshHeader(mRefreshAnimHeader);

        }
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadmore();
        // Pull-to-refresh reloads the ERP list and the distribution data. getErpList's callbacks
        // end the refresh animation on success, error and failure.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getErpList();
                getDistribution();

            }

        });


        // Switches the loading layout to its content view.
        loadingLayout.showContent();
    }

    /**
     * Returns an extra grid entry that opens the union URL from the login data. It exists only for
     * PRODUCTS[0] and PRODUCTS[3] and only when that URL is set. Otherwise it returns null and
     * getErpList adds nothing.
     */
    private AppErpListBean makeStarAppListBean() {
        AppErpListBean appErpListBean = null;
        LoginDataBean loginDataBean = (LoginDataBean) Hawk.get("LoginDataBean");
        if (Constant.product.equals(BaseConstant.PRODUCTS[0]) || Constant.product.equals(BaseConstant.PRODUCTS[3])) {
            if (loginDataBean != null && !TextUtils.isEmpty(loginDataBean.getUnionUrl())) {
                appErpListBean = new AppErpListBean();
                appErpListBean.setLocalRes(true);
                appErpListBean.setName("样子");
                appErpListBean.setId(512L);
                appErpListBean.setMoreUrl(loginDataBean.getUnionUrl());
                appErpListBean.setThemeColor("#FFFFFF");

                appErpListBean.setLogoUrl("res://logo?id=512");
            }
        }
        return appErpListBean;
    }

    /**
     * Fetches the ERP app list and appends the local entry. It then caches the result under
     * AppErpListBean, starts the WebView preload if it is not yet running, and redraws the grid.
     */
    public void getErpList() {
        // Starts the 20-second timer that sets isPreloadFinish. A new timer starts on every call.
        unlockSetTitle();
        GT_API_Utils.getAppSign();
        // TreeMap iterates its keys in sorted order, so the signature covers busId, oem and shopId
        // in that order.
        TreeMap<String, Object> params = new TreeMap<>();
        // busId here is read from the childBusId key, while updateInfo reads the busId key.
        params.put("busId", HawkUtils.getHawkData("childBusId"));
        params.put("shopId", HawkUtils.getHawkData("shopId"));

        // oem is 1 only for PRODUCTS[4] and 0 for every other product.
        if(Constant.product.equals(BaseConstant.PRODUCTS[4])){
            params.put("oem", 1);
        }else{
            params.put("oem", 0);
        }
        String sign = GT_API_Utils.getYiJIanSign(params);

        // The request carries the signature and the stored token, or an empty token when none is
        // stored. ResultTransformer is applied before BaseObserver dispatches to the callbacks
        // below.
        HttpCall.getApiService().getErpList(sign, Hawk.get("token", ""), params)
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<List<AppErpListBean>>() {
                    @Override
                    public void onSuccess(List<AppErpListBean> data) {

                        LogUtils.i("onSuccess");
                        // The result is dropped when the activity is gone or the views are
                        // unbound. In that case the refresh animation is not finished by this
                        // callback either.
                        if (getActivity() == null || getActivity().isDestroyed() || industryApp == null) {
                            return;
                        }
                        if (data != null) {
                            industryApp.setVisibility(View.VISIBLE);
                            if (data.size() <= 0 && data.size() == 0) {
                                data = new ArrayList<>();
                            }

                            // The local entry goes last, after the server entries and before
                            // caching, so the cache, the preload and the grid all include it.
                            AppErpListBean appErpListBean = makeStarAppListBean();
                            if(appErpListBean!=null) {
                                data.add(appErpListBean);
                            }
                            // This cached list is what initData and onResume show before the next
                            // fetch completes.
                            Hawk.put("AppErpListBean", data);
                            // Preloads here only when initData did not already start it from the
                            // cache.
                            if (!isOpen) {
                                preOpenH5(data);
                            }
                            // Posts an RxbusUpdateJpushTagBean so subscribers elsewhere learn the
                            // ERP list changed.
                            RxBus.get().post(new RxbusUpdateJpushTagBean());

                        } else {
                            // A null result hides the section title and leaves the grid unchanged.
                            industryApp.setVisibility(View.GONE);
                        }
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                        }
                        // An empty list hides the title. Otherwise the title is shown, and in both
                        // cases the grid is rebuilt from the fresh list.
                        if (data != null) {
                            if (data.size() == 0) {
                                industryApp.setVisibility(View.GONE);
                            } else {
                                industryApp.setVisibility(View.VISIBLE);
                            }
                            initErpAdapter(data);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("onError=" + e);
                        // Both failure paths end the refresh animation when the activity is still
                        // alive, then hand the error to BaseObserver.
                        if (getActivity() == null || getActivity().isDestroyed()) {
                            return;
                        }
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                        }
                        super.onError(e);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        LogUtils.d("onFailure code=" + code + msg);
                        if (getActivity() == null || getActivity().isDestroyed()) {
                            return;
                        }
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                        }
                        super.onFailure(code, msg);
                    }
                });
    }


    @Override
    public void onDestroy() {

        // Each subscription held in a field is disposed, so later RxBus posts no longer reach this
        // fragment.
        if (updateDisposable != null) {
            updateDisposable.dispose();
        }
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (unlockDisposable != null) {
            unlockDisposable.dispose();
        }
        if (updateNoticeDisposable != null) {
            updateNoticeDisposable.dispose();
        }

        if (goneNoticeDisposable != null) {
            goneNoticeDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Builds an account-assets entry that points at the wallet URL from the login data, or at an
     * empty string when none is stored.
     */
    private AppErpListBean makeMyAccount() {
        String url = "";
        LoginDataBean loginDataBean = (LoginDataBean) Hawk.get("LoginDataBean");
        if (loginDataBean != null && !TextUtils.isEmpty(loginDataBean.getWalletUrl())) {
            url = loginDataBean.getWalletUrl();
        }
        AppErpListBean appErpListBean = new AppErpListBean();

        appErpListBean.setThemeColor("#FFFFFF");
        appErpListBean.setName("账户资产");
        appErpListBean.setMoreUrl(url);

        return appErpListBean;
    }


    /**
     * Preloads ERP pages into cached WebViews so that later page opens avoid a slow first load.
     * The list is the member page first, followed by the given entries. One task is queued per
     * non-null entry among the first maxSize entries.
     */
    private void preOpenH5(List<AppErpListBean> data) {

        List<AppErpListBean> appErpListBeanList = new ArrayList<>();
        appErpListBeanList.add(makeMemberBean());
        appErpListBeanList.addAll(data);

        if (taskQueue != null) {
            taskQueue.destroy();
        }
        taskQueue = new RxJavaBasedTaskQueue();
        {
            // Total memory is parsed from FileSizeUtil's string. If it cannot be parsed, memory
            // stays 0 and the cap of 5 applies.
            double memory = 0;
            try {
                LogUtils.d("FileSizeUtil=" + FileSizeUtil.getTotalMemorySize());
                memory = Double.parseDouble(FileSizeUtil.getTotalMemorySize());
            } catch (Exception e) {

            }
            // Examples: with 8 entries and memory 3.5, maxSize is 5; with 8 entries and memory 6,
            // it is 8; with 4 entries, it is 4 whatever the memory.
            if (appErpListBeanList.size() > 0) {
                maxSize = appErpListBeanList.size();
                // 内存不大于 5 时最多预加载 5 个页面
                if (appErpListBeanList.size() > 5) {
                    if (memory > 5) {
                        maxSize = appErpListBeanList.size();
                    } else {
                        maxSize = 5;
                    }
                }
                currentIndex = 0;
                for (int i = 0; i < maxSize; i++) {
                    // A null entry gets no task.
                    if (appErpListBeanList.get(i) == null) {
                        continue;
                    }
                    SeqAsyncTask seqAsyncTask = new SeqAsyncTask(getActivity(), true, new SeqAsyncTask.OnActionListener() {
                        @Override
                        public void onAction(final ObservableEmitter<Void> emitter, final int index) {

                            // When offline, the task completes at once and its entry is skipped by
                            // advancing the cursor.
                            if (!NetworkUtils.isConnected()) {
                                emitter.onComplete();
                                currentIndex++;
                                return;
                            }
                            if (currentIndex > appErpListBeanList.size()) {
                                return;
                            }

                            // The entry name is the cache key in MyApplication, so entries with
                            // the same name share one WebView.
                            String cacheKeyName = appErpListBeanList.get(currentIndex).getName();
                            globalWebView = MyApplication.getCacheWebView(cacheKeyName);
                            // Only a missing cache entry creates and loads a new WebView. A cached
                            // one completes the task straight away.
                            if (globalWebView == null) {
                                LogUtils.d("MyApplication.getCacheWebView(cacheKeyName)==null");
                                // A MutableContextWrapper lets the cached view's base context be
                                // swapped later with setBaseContext.
                                MutableContextWrapper contextWrapper = new MutableContextWrapper(getActivity());
                                globalWebView = new GlobalWebView(contextWrapper);
                                H5JsBridge h5JsBridge = new H5JsBridge(getContext(), getActivity());
                                // Page scripts reach H5JsBridge under the name dfAndroidApp.
                                globalWebView.addJavascriptInterface(h5JsBridge, "dfAndroidApp");

                                // The separator is & when the URL has a query, ? when it has none,
                                // and nothing when the URL is empty.
                                String append = !TextUtils.isEmpty(appErpListBeanList.get(currentIndex).getMoreUrl()) ?
                                        appErpListBeanList.get(currentIndex).getMoreUrl().contains("?") ? "&" : "?" : "";
                                // Also sends shopId from getInnerShopId, which the grid click URLs
                                // do not include.
                                String url = appErpListBeanList.get(currentIndex).getMoreUrl() + append + "token=" +
                                        Hawk.get("token", "") + "&isApp=1" +
                                        "&navBarHeight=" + getAppContext().getResources().getDimension(R.dimen.dp_43) / ScreenUtils.getDpi()
                                        + "&tabBarHeight=" + getAppContext().getResources().getDimension(R.dimen.tab_height) / ScreenUtils.getDpi()
                                        + "&shopId=" + getInnerShopId(appErpListBeanList.get(currentIndex));

                                String urlStr = url;
                                globalWebView.loadUrl(urlStr);
                                globalWebView.setWebChromeClient(new WebChromeClient() {
                                    @Override
                                    public void onProgressChanged(WebView webView, int newProgress) {
                                        super.onProgressChanged(webView, newProgress);

                                        // The task completes when the page reports 100% progress.
                                        // A page that never reaches it leaves this task's emitter
                                        // open.
                                        if (newProgress == 100) {
                                            LogUtils.d("onProgressChanged index= 100");
                                            emitter.onComplete();
                                            LogUtils.d(" newProgress == 100 emitter.onComplete()");
                                        }

                                    }
                                });

                                LogUtils.d("onAction index=" + currentIndex + "  \n  globalWebView=" + globalWebView.getUrl() + "  cacheKeyName=" + cacheKeyName);
                                globalWebView.setWebViewClient(new WebViewClient() {

                                    @Override
                                    public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
                                        LogUtils.d("shouldOverrideUrlLoading urlNewString=" + urlNewString);
                                        LogUtils.d("shouldOverrideUrlLoading getHitTestResult=" + view.getHitTestResult());
                                        globalWebView.loadUrl(urlNewString);
                                        return false;
                                    }

                                    // On an SSL error the load is cancelled and the task
                                    // completes, so one failing page does not hold up the rest.
                                    public void onReceivedSslError(WebView webView, final SslErrorHandler sslErrorHandler, SslError sslError) {
                                        sslErrorHandler.cancel();
                                        emitter.onComplete();
                                        LogUtils.d(" onReceivedSslError emitter.onComplete()");

                                    }
                                });
                                // Stored under the entry name right away, before the page has
                                // finished loading.
                                MyApplication.setCacheWebView(cacheKeyName, globalWebView);

                            } else {
                                emitter.onComplete();
                                LogUtils.d(" 111 emitter.onComplete()");
                            }


                            // Reached on both the new-view and cached-view paths, so the next task
                            // reads the next entry.
                            currentIndex++;


                        }
                    });

                    // Each task is subscribed as it is added to the queue.
                    taskQueue.addTask(seqAsyncTask).subscribe();
                }

            }

        }
    }

    /**
     * Application context from MyApplication, used for the dimension lookups in URL building.
     */
    private Context getAppContext() {
        return MyApplication.getAppContext();
    }


    /**
     * Starts a one-shot 20-second timer observed on a new thread. On completion it stores
     * isPreloadFinish = true in Hawk. The subscription is not kept in any field.
     */
    private void unlockSetTitle() {
        Observable.timer(20, TimeUnit.SECONDS)
                .observeOn(Schedulers.newThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Long number) {
                        LogUtils.d("unlockSetTitle number=" + number);

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                        LogUtils.d("unlockSetTitle onComplete=");
                        Hawk.put("isPreloadFinish", true);

                    }
                });
    }

    /*优先使用该 erp 的内部 shopId，否则用当前 shopId*/
    private long getInnerShopId(AppErpListBean model) {
        // For erpModel 55, an inner id of 0 counts as set, since 0 > -1; for any other model it
        // must be above 0. So an inner id of 0 gives 0 for model 55 but the stored shopId for
        // others, and a null model always gives the stored shopId.
        boolean isNeedGroupErp = false;
        if (model != null && "55".equals(model.getErpModel())) {
            isNeedGroupErp = true;
        }

        return model != null &&
                PushDataHelper.getErpInnerShopIdMap(model.getId()) >
                        (isNeedGroupErp ? -1 : 0) ? PushDataHelper.getErpInnerShopIdMap(model.getId()) : HawkUtils.getHawkData("shopId");

    }

    /**
     * Subscribes to UpdateNoticeBean so that each post reloads the notices, then registers the
     * gone-notice listener. initData calls it once per created view.
     */
    private void registerUpdateNoticeEvent() {
        updateNoticeDisposable = RxBus.get().toObservable(UpdateNoticeBean.class)
                .subscribe(new Consumer<UpdateNoticeBean>() {
                    @Override
                    public void accept(UpdateNoticeBean erpListBean) throws Exception {
                        updateInfo();
                    }
                });
        registerGoneNoticeEvent();
    }

    /**
     * 隐藏noticeLayout
     */
    private void registerGoneNoticeEvent() {
        // A GoneNoticeLayoutBean hides the notice bar when isGone() is true and shows it
        // otherwise. Events are ignored once the views are unbound.
        goneNoticeDisposable = RxBus.get().toObservable(GoneNoticeLayoutBean.class).subscribe(new Consumer<GoneNoticeLayoutBean>() {
            @Override
            public void accept(GoneNoticeLayoutBean goneNoticeLayoutBean) throws Exception {
                if (goneNoticeLayoutBean != null && noticeLayout != null) {
                    noticeLayout.setVisibility(goneNoticeLayoutBean.isGone() ? View.GONE : View.VISIBLE);
                }
            }
        });
    }


    /**
     * Fetches notices and filters out those already read. The rest are shown as one scrolling
     * line, which opens AppNoticeDialog on tap.
     */
    private void updateInfo() {

        TreeMap<String, Object> params = new TreeMap<>();
        params.put("shopId", HawkUtils.getHawkData("shopId"));
        params.put("busId", HawkUtils.getHawkData("busId"));


        // oem is 0 only for PRODUCTS[0]. This is a different rule from getErpList, where oem is 1
        // only for PRODUCTS[4].
        params.put("oem", Constant.product.equals(BaseConstant.PRODUCTS[0]) ? 0 : 1);


        String sign = GT_API_Utils.getYiJIanSign(params);

        HttpCall.getApiService().updateInfo(sign, Hawk.get("token", ""), params)
                .compose(ResultTransformer.<List<UpdateInfoBean>>transformer())
                .retryWhen(new RetryWhenTransformer(3).transformer())
                .subscribe(new BaseObserver<List<UpdateInfoBean>>(false) {
                    @Override
                    public void onSuccess(List<UpdateInfoBean> data) {

                        if (data != null && noticeLayout != null) {
                            // showData is rebuilt from each fresh result.
                            showData.clear();


                            // Read notices are matched on the titleAndContent field, formed from
                            // the title followed directly by the content with no separator.
                            List readUpdateInfo = (List) Hawk.get(HawkConstants.READ_NOTICE);
                            if (readUpdateInfo != null) {
                                for (int i = 0; i < data.size(); i++) {
                                    UpdateInfoBean updateInfoBean = data.get(i);
                                    LogUtils.d("UpdateInfoBean data.get(i)=" + data.get(i).getTitle());
                                    // Sets titleAndContent on each fresh item so FSearchTool can
                                    // look it up in the read list. An item with no match counts as
                                    // unread and is kept.
                                    data.get(i).setTitleAndContent(updateInfoBean.getTitle() + updateInfoBean.getContent());
                                    try {
                                        FSearchTool tool = new FSearchTool(readUpdateInfo, "titleAndContent");
                                        LogUtils.d("UpdateInfoBean data=" + tool.searchTasks(updateInfoBean.getTitleAndContent()));
                                        if (tool.searchTasks(updateInfoBean.getTitleAndContent()).size() == 0) {
                                            showData.add(data.get(i));
                                        }
                                    } catch (Exception e) {
                                        // A failing search drops that item from the bar, and the
                                        // loop goes on with the next one.
                                        e.printStackTrace();
                                    }

                                }
                            } else {
                                if (readUpdateInfo == null) {
                                    // With no read list stored, every fetched notice is shown.
                                    showData = data;
                                }

                            }

                            // With no unread notices, the bar is hidden and neither the text nor
                            // the click listener is built.
                            if (showData.size() > 0) {
                                noticeLayout.setVisibility(View.VISIBLE);
                            } else {
                                noticeLayout.setVisibility(View.GONE);
                                return;
                            }
                            String titleStr = "";
                            // Items are joined as title, space, content, with a long run of spaces
                            // between items. For A/x and B/y the text is "A x", then the spaces,
                            // then "B y".
                            for (int i = 0; i < showData.size(); i++) {
                                if (i == 0) {
                                    titleStr = titleStr + showData.get(i).getTitle() + " " + showData.get(i).getContent();
                                } else {
                                    titleStr = titleStr + "                      " + showData.get(i).getTitle() + " " + showData.get(i).getContent();
                                }

                            }

                            if (noticeTextView != null) {
                                // Selection is what lets a marquee-ellipsized TextView scroll.
                                noticeTextView.setSelected(true);
                                noticeTextView.setText(titleStr);
                            }


                            // The dialog receives showData as it stands at tap time.
                            noticeLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new AppNoticeDialog(getActivity(), showData, null).show();
                                }

                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                    }
                });
    }

    /**
     * Fills the distribution panel. Each card (index, count, sales rank, customer rank, day order)
     * gets its text and click only when its menu text is non-empty; a card left unfilled keeps its
     * layout defaults.
     */
    private void initDistributionLayout(MallDistributionBean mallDistributionBean) {
        // The index and count cards are skipped when the views are unbound.
        if (mallDistributionBean != null && distributionCountLayout != null) {
            if (mallDistributionBean.getIndex() != null && !TextUtils.isEmpty(mallDistributionBean.getIndex().getMenuText())) {
                indexTextView.setText(mallDistributionBean.getIndex().getMenuText());
                indexLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        makeDistributionBeanAndOpenWebView("全员分销", mallDistributionBean.getIndex().getMenuUrl());
                    }
                });
            }

            // The title comes from menuName and the tip from menuText. A click opens menuUrl with
            // menuName as the page name.
            if (mallDistributionBean.getDistributionCount() != null && !TextUtils.isEmpty(mallDistributionBean.getDistributionCount().getMenuText())) {
                distributionCountTitle.setText(mallDistributionBean.getDistributionCount().getMenuName());
                distributionCountTip.setText(mallDistributionBean.getDistributionCount().getMenuText());
                distributionCountLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        makeDistributionBeanAndOpenWebView(mallDistributionBean.getDistributionCount().getMenuName(), mallDistributionBean.getDistributionCount().getMenuUrl());
                    }
                });
            }
        }

        // The sales-rank and customer-rank cards follow the same pattern as the count card.
        if (mallDistributionBean.getSalesRank() != null && !TextUtils.isEmpty(mallDistributionBean.getSalesRank().getMenuText())) {
            distributionSalesRankTitle.setText(mallDistributionBean.getSalesRank().getMenuName());
            distributionSalesRankTip.setText(mallDistributionBean.getSalesRank().getMenuText());
            distributionSalesRankLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    makeDistributionBeanAndOpenWebView(mallDistributionBean.getSalesRank().getMenuName(), mallDistributionBean.getSalesRank().getMenuUrl());
                }
            });
        }

        if (mallDistributionBean.getCustomerRank() != null && !TextUtils.isEmpty(mallDistributionBean.getCustomerRank().getMenuText())) {
            distributionCustomerRankTitle.setText(mallDistributionBean.getCustomerRank().getMenuName());
            distributionCustomerRankTip.setText(mallDistributionBean.getCustomerRank().getMenuText());
            distributionCustomerRankLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    makeDistributionBeanAndOpenWebView(mallDistributionBean.getCustomerRank().getMenuName(), mallDistributionBean.getCustomerRank().getMenuUrl());
                }
            });
        }

        if (mallDistributionBean.getDayOrder() != null && !TextUtils.isEmpty(mallDistributionBean.getDayOrder().getMenuText())) {

            // 文本中的数字标红显示
            if (StringUtils.isContainNumber(mallDistributionBean.getDayOrder().getMenuText())) {
                // If getNumStr returns 12 for "paid 12 orders", split gives "paid " and " orders",
                // and the HTML wraps 12 in the red font. When the number ends the text, split
                // drops the trailing empty part and leaves one, so the plain text is shown. A
                // number that appears twice gives three parts, with the same plain result.
                String text = mallDistributionBean.getDayOrder().getMenuText();
                String value = new Splits(text).getNumStr();
                String[] textValues = text.split(value);
                if (textValues != null && textValues.length == 2) {
                    distributionDayOrderTip.setText(Html.fromHtml(textValues[0] + "<font color=\"#f04949\">" + value + "</font>" + textValues[1]));
                } else {
                    distributionDayOrderTip.setText(mallDistributionBean.getDayOrder().getMenuText());
                }
            } else {
                distributionDayOrderTip.setText(mallDistributionBean.getDayOrder().getMenuText());
            }

            distributionDayOrderTitle.setText(mallDistributionBean.getDayOrder().getMenuName());
            distributionDayOrderLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    makeDistributionBeanAndOpenWebView(mallDistributionBean.getDayOrder().getMenuName(), mallDistributionBean.getDayOrder().getMenuUrl());
                }
            });

            // The bulletin shows only when orderBulletin is set. Tapping it opens the same page as
            // the day-order card.
            if (!TextUtils.isEmpty(mallDistributionBean.getOrderBulletin())) {
                orderBulletinTextView.setText(mallDistributionBean.getOrderBulletin());
                orderBulletinLayout.setVisibility(View.VISIBLE);
            } else {
                orderBulletinLayout.setVisibility(View.GONE);
            }

            orderBulletinTextView.setSelected(true);

            orderBulletinLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    makeDistributionBeanAndOpenWebView(mallDistributionBean.getDayOrder().getMenuName(), mallDistributionBean.getDayOrder().getMenuUrl());
                }
            });
        }
    }

    /**
     * Opens a distribution page in AppWebActivity with token and isApp appended and marks it not
     * to keep its WebView. Returns the bean it built.
     */
    private AppErpListBean makeDistributionBeanAndOpenWebView(String menuName, String menuUrl) {

        AppErpListBean appErpListBean = new AppErpListBean();

        appErpListBean.setName(menuName);
        appErpListBean.setNeedSaveWebView(false);
        appErpListBean.setThemeColor("#FFFFFF");
        // menuUrl must be non-null, because contains is called on it here.
        String url = menuUrl + (menuUrl.contains("?") ? "&" : "?");
        String urlStr = url + "token=" + Hawk.get("token", "") + "&isApp=1";

        Intent intent = new Intent(getActivity(), AppWebActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("AppErpListBean", appErpListBean);
        intent.putExtra("url", urlStr);
        startActivity(intent);
        return appErpListBean;
    }

    private void getDistribution() {
    }

}
