/*
 * Hosts the version‑2 workbench screen: a grid of fixed shortcut tiles, a list of ERP modules, a
 * shop/account switcher and a location‑permission banner. onCreateView binds the views, builds the
 * presenter, sets up the tiles and refresh behaviour, and starts both the account request and
 * getErpList; pull‑to‑refresh repeats those two loads. The module list is drawn first from the
 * WorkbenchIndexBean cached in Hawk and then redrawn from the network result, which getErpList
 * writes back into Hawk on a pool thread. The tile handlers, gotoLive and gotoDistribute read that
 * same cached bean, so their URLs come from the last successful load. The presenter reports back
 * through the WorkbenchV2Contract.View methods at the end of the class.
 */
package com.gt.magicbox.app.v2ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.quaviro.dfchatlib.util.ThreadUtil;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.gt.baselib.bean.BusAccountsBean;
import com.gt.baselib.utils.BaseToast;
import com.gt.magicbox.R;
import com.gt.magicbox.app.MainAppActivity;
import com.gt.magicbox.app.coupon.CouponActivity;
import com.gt.magicbox.app.switchs.pop.PopupSwitchAccount;
import com.gt.magicbox.app.switchs.pop.impl.OnPopupSwitchAccountItemClickListener;
import com.gt.magicbox.app.v2ui.contract.WorkbenchV2Contract;
import com.gt.magicbox.app.v2ui.presenter.WorkbenchV2Presenter;
import com.gt.magicbox.app.v2ui.widget.CommonFunctionV2Adapter;
import com.gt.magicbox.app.v2ui.widget.ErpItemAdapter;
import com.gt.magicbox.app.v2ui.widget.ErpMenuAdapter;
import com.gt.magicbox.app.webview.AppWebActivity;
import com.gt.magicbox.app.webview.WebJsUtils;
import com.gt.magicbox.app.widget.DialogHelper;
import com.gt.magicbox.base.BaseConstant;
import com.gt.magicbox.bean.AppErpListBean;
import com.gt.magicbox.bean.RxbusUpdateJpushTagBean;
import com.gt.magicbox.bean.UpdateErpListBean;
import com.gt.magicbox.bean.WorkbenchIndexBean;
import com.gt.magicbox.coupon.new_impl.BaseFragment;
import com.gt.magicbox.http.ErrorHelper;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.main.SelectShopActivity;
import com.gt.magicbox.pay.PaymentActivity;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.NewGpsUtils;
import com.gt.magicbox.utils.PermissionHelper;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.widget.LoadingLayout;
import com.gt.magicbox.widget.LoadingProgressDialog;
import com.gt.magicbox.widget.PayTimeoutDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.orhanobut.hawk.Hawk;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptDialog;

/**
 * Acts as the View side of WorkbenchV2Contract; the presenter created in onCreateView calls back
 * into setBusAccounts, the loading‑dialog methods and dismissSwitchAccountPopup.
 */
public class WorkbenchV2Fragment extends BaseFragment implements WorkbenchV2Contract.View {

    @BindView(R.id.iconMore)
    ImageView iconMore;
    @BindView(R.id.iconSwitchVersion)
    ImageView iconSwitchVersion;
    @BindView(R.id.switchShopTextView)
    TextView switchShopTextView;
    @BindView(R.id.iconRightArrow)
    ImageView iconRightArrow;
    @BindView(R.id.switchShopMainTextView)
    TextView switchShopMainTextView;
    @BindView(R.id.headerLayout)
    RelativeLayout headerLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.erpRecyclerView)
    RecyclerView erpRecyclerView;
    @BindView(R.id.shopLayout)
    LinearLayout shopLayout;
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.switchShopMainLayout)
    LinearLayout switchShopMainLayout;
    @BindView(R.id.appLocationPermissionLayout)
    LinearLayout appLocationPermissionLayout;
    @BindView(R.id.app_workbench_erp_empty_layout_ll)
    LinearLayout appWorkbenchErpEmptyLayoutLl;
    @BindView(R.id.app_location_permission_tv)
    TextView appLocationPermissionTv;
    /**
     * Public so a caller can assign it; nothing in this class assigns it, and switchFragment does
     * nothing while it is null.
     */
    public ViewStub fragmentStub;
    Unbinder unbinder;
    /**
     * Filled by setBusAccounts from the presenter; doOnSwitchMainShop returns early while it is
     * still null.
     */
    private List<BusAccountsBean> busAccountsBeans;
    private LoadingProgressDialog loadingProgressDialog;
    /**
     * RxBus subscription opened in initData and disposed in onDestroy; it stays null on isOemPax
     * builds, where initData is skipped.
     */
    private Disposable updateDisposable;
    /**
     * Kept so doOnSwitchMainShop can avoid opening a second popup and so the presenter and
     * onDestroy can dismiss it.
     */
    private BasePopupView switchPopup;
    /**
     * Replaced by a new adapter on every initErpAdapter call; addAppShortCut notifies whichever
     * instance is current.
     */
    ErpItemAdapter erpItemAdapter;
    /**
     * Shared by several click handlers, each of which overwrites it before starting an activity.
     */
    private Intent intent;
    private WorkbenchV2Contract.Presenter workbenchV2Presenter;

    private MainAppActivity mActivity;

    public WorkbenchV2Fragment() {
    }

    /**
     * The Bundle is empty; no arguments are read back anywhere in this class.
     */
    public static WorkbenchV2Fragment newInstance() {
        Bundle args = new Bundle();
        WorkbenchV2Fragment fragment = new WorkbenchV2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params from the XML are not applied
        // against a container.
        View mView = inflater.inflate(R.layout.fragment_work_v2, null);
        // The cast assumes the host is MainAppActivity; any other host throws ClassCastException
        // here.
        mActivity = (MainAppActivity) getActivity();
        unbinder = ButterKnife.bind(this, mView);
        // Built before initView and before the first account request, because both the refresh
        // listener and the code below call through it.
        workbenchV2Presenter = new WorkbenchV2Presenter(getContext(), this);
        initView();
        // On isOemPax builds the account list is never requested, so setBusAccounts is never
        // triggered from here and the main‑shop switcher stays in its layout default.
        if (workbenchV2Presenter != null && !BaseConstant.isOemPax()) {
            workbenchV2Presenter.doOnGetBusAccounts();
        }
        // The module list is requested for every build flavour, including isOemPax, even though
        // only non‑Pax builds subscribe to UpdateErpListBean.
        getErpList();
        return mView;
    }

    private void initView() {
        // Pull‑to‑refresh only. The spinner is stopped by getErpList's observer on success or
        // error, not by the account request.
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (workbenchV2Presenter != null && !BaseConstant.isOemPax()) {
                    workbenchV2Presenter.doOnGetBusAccounts();
                }
                getErpList();
            }
        });
        // Shows content immediately; the cached module list from initData and the network list
        // fill it in later.
        loadingLayout.showContent();
        initCommonFunction();
        if (!BaseConstant.isOemPax()) {
            initData();
        }
        // Also run from onResume, so the banner reflects changes the user made in system settings
        // while away from the screen.
        checkLocationPermission();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkLocationPermission();
    }

    // Android 10 及以上还需要后台定位权限
    private String[] permissionsQ = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
    };
    /**
     * Foreground‑only pair, checked below Android 10 and requested first on Android 11 and later
     * before background location can be asked for.
     */
    private String[] permissionsO = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * Only acts on isDf or isOem114 builds; otherwise the banner is left untouched. Missing
     * permissions show the banner with a permission request. Permissions granted but the GPS
     * provider off shows it with a GPS dialog. Otherwise it is hidden.
     */
    final void checkLocationPermission() {

        if (getContext() != null && (BaseConstant.isDf() || BaseConstant.isOem114())) {

            String[] permissions = permissionsO;
            // From Android 10 the check includes background location, so a user who granted only
            // foreground access still sees the banner.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                permissions = permissionsQ;
            }
            // On API 29+ this is true only when all three permissions in permissionsQ are held.
            boolean hasPermission = PermissionsUtil.hasPermission(getContext(), permissions);
            if (!hasPermission) {
                appLocationPermissionLayout.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    appLocationPermissionTv.setText("未开启定位权限，需始终允许，去开启");
                } else {
                    appLocationPermissionTv.setText("未开启定位权限，去开启");
                }
                // From Android 11 (API 30) background location must be requested on its own,
                // after the foreground permissions have been granted.
                String[] finalPermissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                        ? (PermissionsUtil.hasPermission(getContext(), permissionsO)
                        ? new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION} : permissionsO)
                        : permissions;
                // The request set is chosen when the banner is shown. On API 30 with foreground
                // granted it asks only for background location. On API 30 without it asks for the
                // foreground pair. On API 29 it asks for all three at once. On API 28 it asks for
                // the two foreground permissions.
                appLocationPermissionLayout.setOnClickListener(v -> {
                    PermissionsUtil.requestPermission(getContext(), new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permission) {
                            // Re‑runs the check so the banner hides, switches to the GPS prompt,
                            // or on API 30 rebinds to request background location next. A denial
                            // leaves the banner as it was.
                            checkLocationPermission();
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permission) {
                            //用户拒绝了权限
                        }

                    }, finalPermissions);
                });
            } else {
                // getContext() was checked non‑null at the top of the method, so it is not
                // rechecked here.
                LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
                // Only the GPS provider is tested; network‑based location being on does not hide
                // the banner.
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    appLocationPermissionLayout.setVisibility(View.VISIBLE);
                    appLocationPermissionTv.setText("未开启定位服务，去开启");
                    appLocationPermissionLayout.setOnClickListener(v -> {
                        // The dialog helper needs an Activity; the tap is ignored if the fragment
                        // has been detached.
                        if (getActivity() == null) {
                            return;
                        }
                        PayTimeoutDialog dialog = new PayTimeoutDialog(getContext(), "打开GPS定位服务", "需要打开GPS功能，开启精准定位", R.style.HttpRequestDialogStyle);
                        NewGpsUtils.showOpenGpsDialog(dialog, getActivity(), "请授权定位功能用来获取当前位置");
                    });
                } else {
                    // Both the permissions and the GPS provider are fine, so the banner is removed
                    // from layout.
                    appLocationPermissionLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Runs only on non‑Pax builds. It listens for UpdateErpListBean events to reload the list and
     * shop name, draws the last cached module list without waiting for the network, and shows the
     * stored shop name.
     */
    private void initData() {
        updateDisposable = RxBus.get().toObservable(UpdateErpListBean.class).subscribe(new Consumer<UpdateErpListBean>() {
            @Override
            public void accept(UpdateErpListBean updateErpListBean) throws Exception {
                // Each event triggers a full network reload; the shop name is read from Hawk again
                // because it may have changed with the event.
                getErpList();
                if (switchShopTextView != null) {
                    switchShopTextView.setText(Hawk.get("shopName", ""));
                }
            }
        });
        // The Hawk read runs on the pool thread. The result is posted through mHandler so
        // initErpAdapter builds views on the handler's thread rather than the pool thread.
        ThreadUtil.getPool().execute(new Runnable() {
            @Override
            public void run() {
                // Null when nothing has been cached yet; initErpAdapter then does nothing and the
                // list waits for getErpList.
                final WorkbenchIndexBean workbenchIndexBean = (WorkbenchIndexBean) Hawk.get("WorkbenchIndexBean");
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        initErpAdapter(workbenchIndexBean);
                    }
                });
            }
        });
        // The null check covers a call after onDestroyView has unbound the views.
        if (switchShopTextView != null) {
            switchShopTextView.setText(Hawk.get("shopName", ""));
        }
    }

    /**
     * Builds the fixed tile grid from four index‑aligned arrays: name, icon, width and height at
     * index i describe the same tile. Pax builds get three tiles and others get six. Clicks are
     * dispatched by label text, so each label must match a case in the switch below.
     */
    private void initCommonFunction() {
        String[] functionNames = null;
        Integer[] functionNameImgs = null;
        Integer[] widths = null;
        Integer[] heights = null;
        if (BaseConstant.isOemPax()) {
            functionNames = new String[]{"收银", "会员", "优惠券",};
            functionNameImgs = new Integer[]{R.drawable.workbench_v2_collect_money,
                    R.drawable.workbench_v2_member,
                    R.drawable.workbench_v2_coupon,};
            widths = new Integer[]{R.dimen.dp_30,
                    R.dimen.dp_33,
                    R.dimen.dp_31,};
            heights = new Integer[]{R.dimen.dp_30,
                    R.dimen.dp_33,
                    R.dimen.dp_31,};
        } else {
            functionNames = new String[]{"收银", "会员", "优惠券", "商城", "全员分销", "直播",};
            functionNameImgs = new Integer[]{R.drawable.workbench_v2_collect_money,
                    R.drawable.workbench_v2_member,
                    R.drawable.workbench_v2_coupon,
                    R.drawable.workbench_v2_shop_mall,
                    R.drawable.workbench_v2_distribute,
                    R.drawable.workbench_v2_live,};
            widths = new Integer[]{R.dimen.dp_30,
                    R.dimen.dp_33,
                    R.dimen.dp_31,
                    R.dimen.dp_30,
                    R.dimen.dp_33,
                    R.dimen.dp_33,};
            heights = new Integer[]{R.dimen.dp_30,
                    R.dimen.dp_33,
                    R.dimen.dp_31,
                    R.dimen.dp_30,
                    R.dimen.dp_33,
                    R.dimen.dp_33,};
        }
        // Three columns: six tiles lay out as two rows and the three Pax tiles as one row.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Nested scrolling is off so the grid scrolls with the enclosing refresh layout instead of
        // on its own.
        recyclerView.setNestedScrollingEnabled(false);
        CommonFunctionV2Adapter adapter = new CommonFunctionV2Adapter(mActivity, functionNames, functionNameImgs, widths, heights);
        adapter.setOnItemClickListener(new CommonFunctionV2Adapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, CommonFunctionV2Adapter.StateHolder holder, int position) {
                // Dispatch depends on the visible label text, so a holder without text is ignored.
                if (holder == null || holder.itemName == null || TextUtils.isEmpty(holder.itemName.getText())) {
                    return;
                }
                // A label with no matching case falls through and does nothing.
                switch (holder.itemName.getText().toString()) {
                    case "收银":
                        intent = new Intent(mActivity, PaymentActivity.class);
                        intent.putExtra("type", 0);
                        mActivity.startActivity(intent);
                        break;
                    case "会员": {
                        // makeMemberBean returns an empty bean when the cached index lacks a
                        // member URL, so the empty‑URL check below catches both a missing cache
                        // and a missing URL.
                        AppErpListBean appErpListBean = makeMemberBean();
                        if (TextUtils.isEmpty(appErpListBean.getMoreUrl())) {
                            BaseToast.getInstance().showToast("会员数据异常");
                            return;
                        }
                        // The raw URL goes through getSimpleUrl before it is handed to the web
                        // activity; the bean itself keeps the raw URL.
                        String url = WebJsUtils.getInstance().getSimpleUrl(appErpListBean.getMoreUrl());
                        intent = new Intent(getActivity(), AppWebActivity.class);
                        intent.putExtra("type", 0);
                        intent.putExtra("AppErpListBean", appErpListBean);
                        intent.putExtra("url", url);
                        startActivity(intent);
                        break;
                    }
                    case "优惠券":
                        // The coupon screen is opened only after camera permission is granted; a
                        // denial shows a toast and opens nothing.
                        PermissionHelper.checkPermissionAndInit(getActivity(), Manifest.permission.CAMERA, new PermissionHelper.OnPermissionGrantedListener() {
                            @Override
                            public void onGrantDo() {
                                intent = new Intent(mActivity, CouponActivity.class);
                                mActivity.startActivity(intent);
                            }

                            @Override
                            public void onDenied() {
                                BaseToast.getInstance().showToast("用户拒绝了访问摄像头");
                            }
                        });
                        break;
                    case "直播": {
                        gotoLive();
                        break;
                    }
                    case "商城": {
                        // Same flow as the member tile, using the mall URL and the mall error
                        // toast.
                        AppErpListBean appErpListBean = makeMallBean();
                        if (TextUtils.isEmpty(appErpListBean.getMoreUrl())) {
                            BaseToast.getInstance().showToast("商城数据异常");
                            return;
                        }
                        String url = WebJsUtils.getInstance().getSimpleUrl(appErpListBean.getMoreUrl());
                        intent = new Intent(getActivity(), AppWebActivity.class);
                        intent.putExtra("type", 0);
                        intent.putExtra("AppErpListBean", appErpListBean);
                        intent.putExtra("url", url);
                        startActivity(intent);
                        break;
                    }
                    case "全员分销": {
                        gotoDistribute();
                        break;
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Never returns null. The name, theme colour and web‑view flag are filled only when the cached
     * index has a non‑empty member URL; otherwise every field keeps its default and getMoreUrl is
     * empty.
     */
    private AppErpListBean makeMemberBean() {
        WorkbenchIndexBean workbenchIndexBean = (WorkbenchIndexBean) Hawk.get("WorkbenchIndexBean");
        AppErpListBean appErpListBean = new AppErpListBean();
        if (workbenchIndexBean != null && workbenchIndexBean.getIndexData() != null
                && !TextUtils.isEmpty(workbenchIndexBean.getIndexData().getMemberUrl())) {
            appErpListBean.setMoreUrl(workbenchIndexBean.getIndexData().getMemberUrl());
            appErpListBean.setName("会员");
            appErpListBean.setThemeColor("#FFFFFF");
            appErpListBean.setNeedSaveWebView(false);
        }
        return appErpListBean;
    }

    /**
     * Mirrors makeMemberBean for the mall URL but sets no theme colour, so the web activity
     * receives whatever AppErpListBean defaults to.
     */
    private AppErpListBean makeMallBean() {
        WorkbenchIndexBean workbenchIndexBean = (WorkbenchIndexBean) Hawk.get("WorkbenchIndexBean");
        AppErpListBean appErpListBean = new AppErpListBean();
        if (workbenchIndexBean != null && workbenchIndexBean.getIndexData() != null
                && !TextUtils.isEmpty(workbenchIndexBean.getIndexData().getMallUrl())) {
            appErpListBean.setMoreUrl(workbenchIndexBean.getIndexData().getMallUrl());
            appErpListBean.setName("商城");
            appErpListBean.setNeedSaveWebView(false);
        }
        return appErpListBean;
    }

    /**
     * Called with cached data from initData and with fresh data from getErpList. Each call creates
     * a new adapter, so the later call replaces the earlier list. It does nothing when the bean or
     * its ERP data is null, or when the views have been unbound.
     */
    private void initErpAdapter(final WorkbenchIndexBean workbenchIndexBean) {
        if (erpRecyclerView != null && workbenchIndexBean != null && workbenchIndexBean.getErpData() != null) {
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            erpRecyclerView.setLayoutManager(linearLayoutManager);
            erpRecyclerView.setNestedScrollingEnabled(false);
            erpItemAdapter = new ErpItemAdapter(mActivity, workbenchIndexBean);
            erpItemAdapter.setOnItemClickListener(new ErpItemAdapter.OnItemClickListener() {
                // Plain item taps are handled inside the adapter, if at all; this listener reacts
                // only to the edit button and long presses.
                @Override
                public void OnItemClick(View view, ErpItemAdapter.StateHolder holder, int position) {

                }

                @Override
                public void onEditClick(View view, ErpItemAdapter.StateHolder holder, int position, WorkbenchIndexBean.ErpDataBean app) {
                    // A local Intent that shadows the shared field. erpId is only added when the
                    // module is known, so the edit screen may receive no id.
                    Intent intent = new Intent(getActivity(), ErpMenuEditActivity.class);
                    if (app != null) {
                        intent.putExtra("erpId", app.getErpModel());
                    }
                    startActivity(intent);
                }

                @Override
                public void OnItemLongClick(View view, ErpMenuAdapter.StateHolder holder, int position, List<WorkbenchIndexBean.ErpDataBean.MenusListBean> menusListBeanList, WorkbenchIndexBean.ErpDataBean erpDataBean) {
                    // A long press on a menu entry opens the shortcut dialog for that entry and
                    // its parent module.
                    addAppShortCut(position, menusListBeanList, erpDataBean);
                }
            });
            erpRecyclerView.setAdapter(erpItemAdapter);
        }
    }

    @Override
    public void onDestroyView() {
        // ButterKnife sets the bound view fields back to null here, which is why late callbacks
        // check views such as smartRefreshLayout and erpRecyclerView for null.
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Requests the module list for the current child business and shop. The same parameters are
     * signed and then sent. A TreeMap keeps them in key order (busId, oem, shopId), so the
     * signature input does not depend on insertion order.
     */
    private void getErpList() {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("busId", HawkUtils.getHawkData("childBusId"));
        params.put("shopId", HawkUtils.getHawkData("shopId"));
        params.put("oem", BaseConstant.oem());
        // The signature is computed over exactly the map passed to getErpListV2; adding a
        // parameter after this line would leave it out of the signature.
        String sign = GT_API_Utils.getYiJIanSign(params);
        HttpCall.getApiService().getErpListV2(sign, Hawk.get("token", ""), params)
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<WorkbenchIndexBean>() {
                    @Override
                    protected void onSuccess(final WorkbenchIndexBean workbenchIndexBean) {
                        // A null result returns before finishRefresh, so the refresh spinner is
                        // not stopped on this path.
                        if (workbenchIndexBean == null) {
                            return;
                        }
                        // Updates the IS_HAVE_JXC flag on the callback thread before the caching
                        // work is queued.
                        judgeIsHaveJxc(workbenchIndexBean);
                        // Persists off the main thread. The JPush‑tag event is posted only after
                        // the AppErpListBean list has been stored, so listeners that read that key
                        // see the new list.
                        ThreadUtil.getPool().execute(new Runnable() {
                            @Override
                            public void run() {
                                // This is the cache that initData, the tile handlers, gotoLive and
                                // gotoDistribute read back.
                                Hawk.put("WorkbenchIndexBean", workbenchIndexBean);
                                if (workbenchIndexBean.getIndexData() != null) {
                                    Hawk.put("WorkbenchIndexBeanCrmUrl", workbenchIndexBean.getIndexData().getCrmUrl());
                                    Hawk.put("WorkbenchIndexBeanOrderCenterUrl", workbenchIndexBean.getIndexData().getOrderCenterUrl());
                                    Hawk.put("WorkbenchIndexBeanCustomerUrl", workbenchIndexBean.getIndexData().getCustomerUrl());
                                }
                                // 模块列表存为 AppErpListBean（评价、助手、推送标签等读取），再更新推送标签
                                List<AppErpListBean> appErpListBeans = new ArrayList<>();
                                // With no ERP data an empty list is stored, which clears any list
                                // from an earlier load.
                                if (workbenchIndexBean.getErpData() != null) {
                                    for (WorkbenchIndexBean.ErpDataBean erpData : workbenchIndexBean.getErpData()) {
                                        appErpListBeans.add(AppErpListBean.transform(erpData));
                                    }
                                }
                                Hawk.put("AppErpListBean", appErpListBeans);
                                RxBus.get().post(new RxbusUpdateJpushTagBean());
                            }
                        });
                        // Caching has already been queued and still runs when the host activity is
                        // gone; only the UI updates below are skipped.
                        if (getActivity() == null || getActivity().isDestroyed()) {
                            return;
                        }
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                        }
                        // Redraws the list from fresh data, replacing any adapter built from the
                        // cache.
                        initErpAdapter(workbenchIndexBean);
                        if (mActivity != null && workbenchIndexBean.getIndexData() != null) {
                            // Passes the CRM and order‑centre URLs to the host so its own pages
                            // use the same index data.
                            mActivity.loadCrmUrl(workbenchIndexBean.getIndexData().getCrmUrl());
                            mActivity.loadOrderCenter(workbenchIndexBean.getIndexData().getOrderCenterUrl());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only error reporting and stopping the spinner happen; the list keeps
                        // whatever was drawn before.
                        ErrorHelper.handlerErrorMessage(e);
                        if (getActivity() == null || getActivity().isDestroyed()) {
                            return;
                        }
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The Disposable is handed to BaseFragment's addSubscription as soon as
                        // the request starts.
                        addSubscription(d);
                    }
                });
    }

    /**
     * 判断是否有进销存
     */
    private void judgeIsHaveJxc(WorkbenchIndexBean bean) {
        // Writes false for each non‑matching module until one matches. For example, with modules
        // of erpModel 12 then 55, the first writes false and the second writes true and returns. A
        // null or empty list leaves the stored flag as it was.
        if (bean == null || bean.getErpData() == null) return;
        for (WorkbenchIndexBean.ErpDataBean erpData : bean.getErpData()) {
            // 进销存的 erpModel 为 55
            if (erpData.getErpModel() == 55) {
                Hawk.put("IS_HAVE_JXC", true);
                return;
            }
            Hawk.put("IS_HAVE_JXC", false);
        }
    }

    /**
     * 跳转到全员分销
     */
    private void gotoDistribute() {
        // Does nothing when no index has been cached. The distribution URL goes through
        // getWorkBenchV2ErpUrl with no emptiness check, unlike the member and mall tiles.
        WorkbenchIndexBean workbenchIndexBean = (WorkbenchIndexBean) Hawk.get("WorkbenchIndexBean");
        String url = "";
        if (workbenchIndexBean != null && workbenchIndexBean.getIndexData() != null) {
            url = WebJsUtils.getInstance().getWorkBenchV2ErpUrl(workbenchIndexBean.getIndexData().getDistributionUrl());
            if (getActivity() != null) {
                AppErpListBean appErpListBean = new AppErpListBean();
                appErpListBean.setNeedSaveWebView(false);
                appErpListBean.setName("全员分销");
                Intent intent = new Intent(getActivity(), AppWebActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("AppErpListBean", appErpListBean);
                intent.putExtra("url", url);
                getActivity().startActivity(intent);
            }
        }
    }

    /**
     * 跳转到直播模块
     */
    private void gotoLive() {
        // Same flow as gotoDistribute, using the live URL and the live module name.
        WorkbenchIndexBean workbenchIndexBean = (WorkbenchIndexBean) Hawk.get("WorkbenchIndexBean");
        String url = "";
        if (workbenchIndexBean != null && workbenchIndexBean.getIndexData() != null) {
            url = WebJsUtils.getInstance().getWorkBenchV2ErpUrl(workbenchIndexBean.getIndexData().getLiveUrl());
            if (getActivity() != null) {
                AppErpListBean appErpListBean = new AppErpListBean();
                appErpListBean.setNeedSaveWebView(false);
                appErpListBean.setName("直播");
                Intent intent = new Intent(getActivity(), AppWebActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("AppErpListBean", appErpListBean);
                intent.putExtra("url", url);
                getActivity().startActivity(intent);
            }
        }
    }

    @OnClick({R.id.iconMore, R.id.iconSwitchVersion, R.id.switchShopTextView, R.id.iconRightArrow, R.id.switchShopMainLayout
    , R.id.app_workbench_erp_empty_add_tv})
    public void onViewClicked(View view) {
        // The arrow and the shop name both open SelectShopActivity with type 1; the version icon
        // opens the host's drawer.
        switch (view.getId()) {
            case R.id.iconMore:
                mActivity.showOldPopMenu(iconMore);
                break;
            case R.id.iconRightArrow:
            case R.id.switchShopTextView:
                intent = new Intent(mActivity, SelectShopActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.iconSwitchVersion:
                mActivity.openDrawer(true);
                break;
            case R.id.switchShopMainLayout:
                doOnSwitchMainShop();
                break;
            case R.id.app_workbench_erp_empty_add_tv:
                // Reached from the add button in the empty‑ERP layout.
                startActivity(new Intent(getActivity(), ErpHomeEditActivity.class));
                break;
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
    }

    /**
     * Does nothing until setBusAccounts has stored a list, and does not open a second popup while
     * one is showing.
     */
    private void doOnSwitchMainShop() {
        if (getContext() == null || busAccountsBeans == null) {
            return;
        }
        if (switchPopup != null && switchPopup.isShow()) {
            return;
        }
        // The popup is anchored at the shop name. Choosing an account goes to the presenter's
        // doOnChooseLogin, which can later close the popup through dismissSwitchAccountPopup.
        switchPopup = new XPopup.Builder(getContext())
                .atView(switchShopTextView)
                .hasShadowBg(false)
                .hasStatusBarShadow(false)
                .asCustom(new PopupSwitchAccount(getContext(), busAccountsBeans, new OnPopupSwitchAccountItemClickListener() {
                    @Override
                    public void onSwitchAccount(String shopName, long subBusId, long shopId) {
                        if (workbenchV2Presenter != null) {
                            workbenchV2Presenter.doOnChooseLogin(shopName, subBusId, shopId);
                        }
                    }
                }))
                .show();

    }

    /**
     * A stub that still has a parent has not been inflated yet, so only the first call inflates
     * it; after that the stub is detached and later calls skip inflation. The fragment is placed
     * in R.id.container only if it is not already added.
     */
    public void switchFragment(final BaseFragment fragment, final BaseFragment otherFragment) {
        if (fragmentStub != null) {
            if (fragmentStub.getParent() != null) {
                fragmentStub.inflate();
            }
            fragmentStub.setVisibility(View.VISIBLE);
            if (!fragment.isAdded()){
                getChildFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (updateDisposable != null) {
            updateDisposable.dispose();
        }
        if (switchPopup != null) {
            switchPopup.dismiss();
        }
        if (loadingProgressDialog != null) {
            loadingProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void showLoadingDialog(String msg) {
        // Creates a new dialog on each call and keeps only the latest one, which is the one that
        // dismissLoadingDialog and onDestroy dismiss.
        loadingProgressDialog = new LoadingProgressDialog(getContext(), msg);
    }

    @Override
    public void dismissLoadingDialog() {
        if (loadingProgressDialog != null) {
            loadingProgressDialog.dismiss();
        }
    }

    @Override
    public void dismissSwitchAccountPopup() {
        if (switchPopup != null) {
            switchPopup.dismiss();
        }
    }

    @Override
    public void setBusAccounts(List<BusAccountsBean> busAccounts) {
        this.busAccountsBeans = busAccounts;
        if (getActivity() == null || getActivity().isDestroyed() || switchShopMainLayout == null) {
            return;
        }
        if (this.busAccountsBeans != null && this.busAccountsBeans.size() > 1) {
            switchShopMainLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < this.busAccountsBeans.size(); i++) {
                if (this.busAccountsBeans.get(i).getBusId() == HawkUtils.getHawkData("childBusId")) {
                    switchShopMainTextView.setText(busAccountsBeans.get(i).getShopName());
                    break;
                }
            }
        } else {
            switchShopMainLayout.setVisibility(View.GONE);
            switchShopMainTextView.setText("");
        }
    }

    /**
     * Builds a bottom dialog whose third option depends on whether a homepage shortcut is already
     * stored under the helper's key: it offers to set one when none exists and to remove it
     * otherwise. Every way of closing the dialog refreshes the adapter so the list reflects the
     * stored shortcut.
     */
    private void addAppShortCut(final int position, final List<WorkbenchIndexBean.ErpDataBean.MenusListBean> menusListBeanList, final WorkbenchIndexBean.ErpDataBean erpDataBean) {
        WorkbenchIndexBean.ErpDataBean.MenusListBean lastMenusListBean = (WorkbenchIndexBean.ErpDataBean.MenusListBean) Hawk.get(ErpShortCutHelper.getHelper().getMenusListBeanKeyName());
        String[] items;
        if (lastMenusListBean == null) {
            items = new String[]{"取消", "编辑顺序", "设为工作台首页"};
        } else {
            items = new String[]{"取消", "编辑顺序", "取消工作台首页"};
        }
        DialogHelper.showBottomDialog(getActivity(), items, new DialogHelper.onButtonClickListener() {
                    @Override
                    public void onClick(final PromptButton but) {
                        String text;
                        // A null button means the dialog gave no choice; a toast is shown and the
                        // adapter is not refreshed.
                        if (but == null) {
                            BaseToast.getInstance().showToast("参数出错啦");
                            return;
                        }
                        text = but.getText();
                        switch (text) {
                            case "取消":
                                break;
                            case "设为工作台首页":
                                LogUtils.d("menusListBeanKeyName put=" + ErpShortCutHelper.getHelper().getMenusListBeanKeyName());
                                // Stores the long‑pressed menu entry and its parent module under
                                // the helper's two keys; the null check at the top of
                                // addAppShortCut reads the first key the next time.
                                Hawk.put(ErpShortCutHelper.getHelper().getMenusListBeanKeyName(), menusListBeanList.get(position));
                                Hawk.put(ErpShortCutHelper.getHelper().getErpDataBeanKeyName(), erpDataBean);
                                break;
                            case "取消工作台首页":
                                // Both keys are removed together so the stored menu entry and
                                // module stay in step.
                                Hawk.delete(ErpShortCutHelper.getHelper().getMenusListBeanKeyName());
                                Hawk.delete(ErpShortCutHelper.getHelper().getErpDataBeanKeyName());
                                break;
                            case "编辑顺序":
                                Intent intent = new Intent(getActivity(), ErpMenuEditActivity.class);
                                if (erpDataBean != null) {
                                    intent.putExtra("erpId", erpDataBean.getErpModel());
                                }
                                startActivity(intent);
                                break;
                        }
                        // Runs after every option, including cancel, so the list redraws with
                        // whatever shortcut state is now stored.
                        if (erpItemAdapter != null) {
                            erpItemAdapter.notifyDataSetChanged();
                        }
                    }
                },
                new PromptDialog.OnOutsideClickListener() {
                    @Override
                    public void onClickOutside() {
                        if (erpItemAdapter != null) {
                            erpItemAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onClickBackButton() {
                        if (erpItemAdapter != null) {
                            erpItemAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

}
