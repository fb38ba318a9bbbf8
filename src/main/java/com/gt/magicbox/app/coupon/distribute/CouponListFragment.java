/*
 * Shows a business's coupon packages followed by its single coupons in one list, and lets staff
 * hand them out. When the view is created, the arguments pick the send mode and the package list
 * is fetched. Its success callback clears the adapter, adds the packages and then chains the first
 * page of single coupons. Pull-to-refresh repeats that chain from page 1, while load-more fetches
 * only further single-coupon pages. In face-to-face mode, tapping an item's right-hand action
 * opens a QR-code screen; in other modes it sends the item, first asking for confirmation when the
 * item has a price. A successful send shows a dialog that can post the item's JSON on the RxBus
 * and close the activity.
 */
package com.gt.magicbox.app.coupon.distribute;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.gt.magicbox.R;
import com.gt.magicbox.app.coupon.distribute.detail.CouponDetailActivity;
import com.gt.magicbox.app.coupon.distribute.detail.CouponQrCodeActivity;
import com.gt.magicbox.app.coupon.distribute.detail.pg_coupon.PackageCouponDetailActivity;
import com.gt.magicbox.app.coupon.distribute.detail.pg_coupon.PackageCouponQrCodeActivity;
import com.gt.magicbox.bean.CouponItemBean;
import com.gt.magicbox.bean.CouponPackageBean;
import com.gt.magicbox.bean.X5RxH5UpdateBean;
import com.gt.magicbox.coupon.new_impl.BaseFragment;
import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observable.RetryWhenTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.widget.LoadingLayout;
import com.gt.magicbox.widget.SendCouponDialog;
import com.orhanobut.hawk.Hawk;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class CouponListFragment extends BaseFragment {

    /**
     * 优惠券赠送模式-面对面送券
     */
    public static final int SEND_MODE_NORMAL = 0;
    /**
     * 优惠券赠送模式-客服送券模式
     */
    public static final int SEND_MODE_KEFU = 1;
    /**
     * 优惠券赠送模式-crm送券模式
     */
    public static final int SEND_MODE_CRM = 2;
    /**
     * 优惠券赠送模式-会员卡送券
     */
    public static final int SEND_MODE_MEMBER = 3;


    /**
     * Captured in onCreateView and used as the context for the recycler's layout manager.
     */
    private Activity mActivity;

    /**
     * These views are injected by ButterKnife in onCreateView and set back to null by unbind in
     * onDestroyView, so network callbacks check them for null before touching them.
     */
    @BindView(R.id.iconNoData)
    ImageView iconNoData;
    @BindView(R.id.noData)
    RelativeLayout noData;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Holds packages first and single coupons after them; it is created in initRecyclerView with
     * the send mode current at that moment.
     */
    private MultiCouponListAdapter multiCouponListAdapter;
    private Unbinder unbinder;
    /**
     * One-based page of single coupons: refresh resets it to 1, load-more increments it, and
     * onCardListFailed can roll it back.
     */
    private int currentPage = 1;
    /**
     * A later page that returns fewer items than this marks the end of the list.
     */
    private int pageSize = 30;
    /**
     * Set from sendType in onViewCreated, which only ever assigns NORMAL or CRM; it is sent with
     * both list requests and given to the adapter.
     */
    private int sendMode = SEND_MODE_NORMAL;  //标识来源  0：面对面送券  1：客服送券
    /**
     * Raw int "type" argument; the values 2 and 3 select CRM mode and also choose the getType and
     * sendType values in h5SendCoupon.
     */
    private int sendType = 0;
    /**
     * The item last tapped for sending; each right-hand tap sets one of these two fields and
     * clears the other, and the dialogs read isSendCheck from whichever is set.
     */
    private CouponItemBean currentCouponItemBean;
    private CouponPackageBean currentCouponPackageBean;
    /**
     * Latest package response and latest single-coupon page; each response replaces the list
     * contents rather than adding to them.
     */
    private List<Object> packageObjects = new ArrayList<>();
    private List<Object> singleObjects = new ArrayList<>();

    /**
     * Optional recipient: non-empty values are added to the send request, and a non-empty memberId
     * chooses the member success dialog.
     */
    private String mobilePhone = "";
    private String memberId = "";//会员id
    /**
     * Set when a later page returns fewer than pageSize items; refresh clears it.
     */
    private boolean isLoadEndPage;

    /**
     * With empty arguments, onViewCreated keeps NORMAL mode, and getString returns null for the
     * phone and memberId.
     */
    public static CouponListFragment newInstance() {
        Bundle args = new Bundle();
        CouponListFragment fragment = new CouponListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The arguments may carry "mobilePhone", "memberId" and an int "type".
     */
    public static CouponListFragment newInstance(Bundle args) {
        CouponListFragment fragment = new CouponListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragemnt_coupon_list, null);
        // The returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        mActivity = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing key leaves mobilePhone or memberId null, which TextUtils.isEmpty in
        // h5SendCoupon treats as absent. For example, type 3 gives CRM mode, while type 1 or no
        // type gives NORMAL mode.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            mobilePhone = bundle.getString("mobilePhone");
            memberId = bundle.getString("memberId");
            sendType = bundle.getInt("type", 0);
            if (sendType == 2 || sendType == 3)
                sendMode = SEND_MODE_CRM;
            else
                sendMode = SEND_MODE_NORMAL;
        }
        // Must run before the first request so the adapter exists when the response arrives.
        initView();

        cardPgList();
    }

    private void initView() {
        initRecyclerView(new ArrayList<CouponItemBean>());
        // Refresh restarts the package-then-coupon chain at page 1.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPage = 1;
                isLoadEndPage = false;
                cardPgList();
            }
        });
        // Load-more fetches only the next single-coupon page; packages are fetched once per
        // refresh.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                currentPage++;
                cardList();
            }
        });

        // Kept off until a package response succeeds, so load-more cannot run before the first
        // page exists.
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * 拉取卡券包列表
     */
    private void cardPgList() {
        // The TreeMap keeps its keys sorted; the same map is signed by getYiJIanSign and sent as
        // the request parameters.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("curPage", 1);  //包的分页请求写死1
        params.put("pageSize", 100);  //包最多只有100条
        params.put("busId", HawkUtils.getHawkData("busId"));
        params.put("sendMode", sendMode);

        String sign = GT_API_Utils.getYiJIanSign(params);
        // The response is unwrapped by ResultTransformer and passed through
        // RetryWhenTransformer(3) before it reaches the observer.
        HttpCall.getApiService().cardPgList(sign, Hawk.get("token", ""), params).compose(
                ResultTransformer.<List<CouponPackageBean>>transformer()).retryWhen(new RetryWhenTransformer(3).transformer())
                .subscribe(new BaseObserver<List<CouponPackageBean>>(false) {
            @Override
            public void onSuccess(List<CouponPackageBean> couponItemBeanResults) {
                LogUtils.i("onSuccess");
                // The response can arrive after onDestroyView, when unbind has already set the
                // views to null.
                if (refreshLayout == null)
                    return;
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.finishRefresh();
                loadingLayout.showContent();
                // Clearing the adapter before adding packages means each refresh rebuilds the list
                // with packages at the top.
                if (couponItemBeanResults != null)
                    multiCouponListAdapter.clear();
                packageObjects.clear();
                packageObjects.addAll(couponItemBeanResults);

                multiCouponListAdapter.addAll(packageObjects);

                // Single coupons are requested only after the packages are in the adapter, so they
                // always appear below them.
                cardList();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A late error after the view or activity is gone must not touch the views.
                if (refreshLayout == null || getActivity() == null || getActivity().isDestroyed()) {
                    return;
                }
                refreshLayout.finishRefresh();
                loadingLayout.showError();
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);

            }
        });
    }

    /**
     * 拉取卡券列表
     */
    private void cardList() {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("busId", HawkUtils.getHawkData("busId"));
        params.put("curPage", currentPage);
        // Records the page this request asked for, so a failure rolls currentPage back only if no
        // newer load-more has moved it since.
        final int requestPage = currentPage;
        params.put("pageSize", pageSize);
        params.put("sendMode", sendMode);

        String sign = GT_API_Utils.getYiJIanSign(params);
        HttpCall.getApiService().cardList(sign, Hawk.get("token", ""), params).compose(
                ResultTransformer.<List<CouponItemBean>>transformer()).retryWhen(new RetryWhenTransformer(3).transformer())
                .subscribe(new BaseObserver<List<CouponItemBean>>(false) {
            @Override
            public void onSuccess(List<CouponItemBean> couponItemBeanResults) {
                LogUtils.i("onSuccess");
                // Stops here if the response arrives after the view is destroyed.
                if (multiCouponListAdapter == null || loadingLayout == null)
                    return;
                if (couponItemBeanResults != null) {
                    singleObjects.clear();
                    singleObjects.addAll(couponItemBeanResults);
                }

                // On the first page, non-empty results are appended after the packages. Empty
                // results show the empty state only if the adapter holds no packages either.
                if (currentPage == 1) {
                    if (couponItemBeanResults.size() > 0) {
                        // The package callback clears the adapter on each response. With
                        // no packages, the list is also cleared here, so a refresh replaces
                        // old rows instead of duplicating them.
                        if (packageObjects == null | packageObjects.size() <= 0) {
                            multiCouponListAdapter.clear();
                        }
                        if (loadingLayout == null)
                            return;
                        loadingLayout.showContent();
                        multiCouponListAdapter.addAll(singleObjects);
                        refreshLayout.finishLoadMore();
                    } else {
                        // For example, zero packages and zero coupons show the empty state, while
                        // two packages and zero coupons leave the packages on screen.
                        if (multiCouponListAdapter.getObjects() == null || multiCouponListAdapter.getObjects().size() <= 0) {
                            loadingLayout.showEmpty();
                        }
                    }
                } else {
                    // On later pages, an empty result stops load-more. For example, with pageSize
                    // 30 and 12 items returned, the 12 are appended, isLoadEndPage is set and no
                    // more data is reported.
                    if (refreshLayout == null)
                        return;
                    if (couponItemBeanResults.size() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        if (couponItemBeanResults.size() < pageSize)
                            isLoadEndPage = true;
                        multiCouponListAdapter.addAll(singleObjects);
                        if (isLoadEndPage)
                            refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Both failure paths share the same page rollback.
                onCardListFailed(requestPage);
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                onCardListFailed(requestPage);
            }
        });
    }

    /**
     * Only a failed load-more page (above 1) that is still current is rolled back. For example, if
     * page 3 fails while currentPage is 3, it drops to 2 and the next load-more asks for page 3
     * again. finishLoadMore(false) ends the indicator as failed.
     */
    private void onCardListFailed(int requestPage) {
        if (requestPage > 1 && currentPage == requestPage)
            currentPage--;
        if (refreshLayout != null)
            refreshLayout.finishLoadMore(false);
    }

    private void initRecyclerView(List<CouponItemBean> couponItemBeans) {
        // Returns without building the adapter if the views are not bound.
        if (noData == null)
            return;
        noData.setVisibility(View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        multiCouponListAdapter = new MultiCouponListAdapter(getActivity(), sendMode);
        // Right-hand taps send or share the item, while a tap on the whole item opens its detail
        // screen.
        multiCouponListAdapter.setOnItemClickListener(new MultiCouponListAdapter.OnItemClickListener() {

            @Override
            public void onPackageRightItemClick(View caller, MultiCouponListAdapter.PackageStateHolder statusItem, int position, CouponPackageBean couponPackageBean) {
                // callbackJson is the payload the success dialogs later post on the RxBus.
                currentCouponPackageBean = couponPackageBean;
                currentCouponItemBean = null;
                callbackJson = JSON.toJSONString(couponPackageBean);
                // Face-to-face mode shows a QR code instead of sending. Other modes send with type
                // 1 for a package, asking first when it has a sell price; for example, a sellMoney
                // of 20 opens the confirmation, while 0 sends at once.
                if (sendMode == SEND_MODE_NORMAL) {
                    Intent intent = new Intent(getActivity(), PackageCouponQrCodeActivity.class);
                    intent.putExtra("cardId", couponPackageBean.getPgId());
                    intent.putExtra("cardName", couponPackageBean.getPgName());
                    intent.putExtra("cardIsBuy", couponPackageBean.getIsBuy());
                    startActivity(intent);
                } else {
                    if (couponPackageBean.getSellMoney() > 0) {
                        confirmFreeSendNeedBuyCoupon(couponPackageBean.getPgId(), 1, 1, "是否将售价为￥" + couponPackageBean.getSellMoney() + "的\n「" + couponPackageBean.getPgName() + "」\n免费赠送给顾客");
                    } else {
                        h5SendCoupon(couponPackageBean.getPgId(), 1, 1);
                    }
                }

            }

            @Override
            public void onSingleRightItemClick(View caller, MultiCouponListAdapter.SingleStateHolder statusItem, int position, CouponItemBean couponItemBean) {
                currentCouponPackageBean = null;
                currentCouponItemBean = couponItemBean;
                callbackJson = JSON.toJSONString(couponItemBean);
                if (sendMode == SEND_MODE_NORMAL) {
                    LogUtils.d("onPackageRightItemClick");
                    Intent intent = new Intent(getActivity(), CouponQrCodeActivity.class);
                    intent.putExtra("cardId", couponItemBean.getId());
                    intent.putExtra("cardName", couponItemBean.getTitle());
                    intent.putExtra("cardIsBuy", couponItemBean.getIsBuy());
                    startActivity(intent);
                } else {
                    // Single coupons use buyMoney as the price and type 0.
                    if (couponItemBean.getBuyMoney() > 0) {
                        confirmFreeSendNeedBuyCoupon(couponItemBean.getId(), 1, 0, "是否将售价为￥" + couponItemBean.getBuyMoney() + "的\n「" + couponItemBean.getTitle() + "」\n免费赠送给顾客");
                    } else {
                        h5SendCoupon(couponItemBean.getId(), 1, 0);
                    }
                }
            }

            @Override
            public void onPackageItemClick(View caller, MultiCouponListAdapter.PackageStateHolder statusItem, int position, CouponPackageBean couponPackageBean) {
                LogUtils.d("onPackageItemClick");
                // Package details are keyed by "pgId", while single-coupon screens use "cardId".
                Intent intent = new Intent(getActivity(), PackageCouponDetailActivity.class);
                intent.putExtra("pgId", couponPackageBean.getPgId());
                startActivity(intent);
            }

            @Override
            public void onSingleItemClick(View caller, MultiCouponListAdapter.SingleStateHolder statusItem, int position, CouponItemBean couponItemBean) {
                LogUtils.d("onSingleItemClick");
                Intent intent = new Intent(getActivity(), CouponDetailActivity.class);
                intent.putExtra("cardId", couponItemBean.getId());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(multiCouponListAdapter);
    }

    /**
     * Shows a confirmation before giving away a paid item; only the right-hand button sends,
     * passing cardId, num and type on unchanged.
     */
    private void confirmFreeSendNeedBuyCoupon(long cardId, int num, int type, String content) {
        int isSendCheck = 0;
        if (currentCouponPackageBean != null)
            isSendCheck = currentCouponPackageBean.getIsSendCheck();
        else if (currentCouponItemBean != null)
            isSendCheck = currentCouponItemBean.getIsSendCheck();
        String tipText = "分享成功";
        if (isSendCheck == 1)
            tipText = "已提交，审核通过后即可发放成功";
        SendCouponDialog dialog = new SendCouponDialog(getActivity(), R.style.HttpRequestDialogStyle);
        dialog.getTip().setText(tipText);

        // The dialog hides its icon and shows a content text, which holds the price-and-name
        // question.
        dialog.getIcon().setVisibility(View.GONE);

        dialog.getContent().setVisibility(View.VISIBLE);
        dialog.getTip().setText("赠券确认");
        dialog.getContent().setText(content);

        dialog.getLeftButton().setText("取消");
        dialog.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getRightButton().setText("确定赠送");
        dialog.getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The send starts before the dialog closes; its result is handled in
                // h5SendCoupon's observer.
                h5SendCoupon(cardId, num, type);
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null, which the callbacks' null checks rely on.
        unbinder.unbind();
    }

    /**
     * h5送券发券接口(仅送券会用到)  送给顾客
     */
    private void h5SendCoupon(long cardId, int num, int type) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("busId", HawkUtils.getHawkData("busId"));
        // sendType 2 sends getType 14 and sendType 9, and sendType 3 sends getType 3 and sendType
        // 9; any other value sends 0 for both.
        int getType = 0;
        int sendTp = 0;
        if (sendType == 2) {
            getType = 14;
            sendTp = 9;
        } else if (sendType == 3) {
            getType = 3;
            sendTp = 9;
        }
        params.put("getType", getType);
        params.put("id", cardId);
        params.put("num", num);
        params.put("sendBusId", HawkUtils.getHawkData("childBusId"));
        params.put("sendType", sendTp);
        params.put("shareType", 2);
        params.put("type", type);//type  0卡券，1卡券包
        // Phone and memberIds are included only when non-empty, and null counts as empty.
        if (!TextUtils.isEmpty(mobilePhone))
            params.put("phone", mobilePhone);
        if (!TextUtils.isEmpty(memberId))
            params.put("memberIds", memberId);
        params.put("shopId", HawkUtils.getHawkData("shopId"));

        String sign = GT_API_Utils.getYiJIanSign(params);
        HttpCall.getApiService().businessSendCoupon(sign, Hawk.get("token", ""), params).compose(
                ResultTransformer.transformerNoData()).retryWhen(new RetryWhenTransformer(3).transformer())
                .subscribe(new BaseObserver<BaseResponse>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            protected void onSuccess(BaseResponse object) {
                // The success dialog appears only for code 0, and a memberId takes precedence over
                // a phone.
                if (object.getCode() == 0) {
                    if (!TextUtils.isEmpty(memberId))
                        showDialogByMemberId();
                    else
                        showDialogByPhone();
                }
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
            }
        });
    }

    /**
     * JSON of the item last tapped for sending; it is set by the right-hand tap handlers and
     * posted by the success dialogs.
     */
    String callbackJson = "";

    /**
     * 发送成功弹框(手机号)
     */
    private void showDialogByPhone() {
        // No dialog is shown once the fragment is detached from its activity.
        if (getActivity() == null)
            return;

        // An isSendCheck of 1 switches the tip to the pending-review text; any other value keeps
        // the share-success text.
        int isSendCheck = 0;
        if (currentCouponPackageBean != null)
            isSendCheck = currentCouponPackageBean.getIsSendCheck();
        else if (currentCouponItemBean != null)
            isSendCheck = currentCouponItemBean.getIsSendCheck();
        String tipText = "分享成功";
        if (isSendCheck == 1)
            tipText = "已提交，审核通过后即可发放成功";
        SendCouponDialog dialog = new SendCouponDialog(getActivity(), R.style.HttpRequestDialogStyle);
        dialog.getTip().setText(tipText);
        dialog.getLeftButton().setText("返回");
        // "返回" posts the item JSON with ACTION_CRM_COUPON_CALLBACK and finishes the host activity,
        // while "继续赠送" only closes the dialog so another send can follow.
        dialog.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                X5RxH5UpdateBean bean = new X5RxH5UpdateBean(callbackJson, X5RxH5UpdateBean.ACTION_CRM_COUPON_CALLBACK);
                RxBus.get().post(bean);
                dialog.dismiss();
                if (getActivity() != null)
                    getActivity().finish();
            }
        });
        dialog.getRightButton().setText("继续赠送");
        dialog.getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * 发送成功弹框(memberId)
     */
    private void showDialogByMemberId() {
        // In the member variant the small tip is shown; cancel finishes the activity without
        // posting, and confirm posts the JSON and then finishes.
        if (getActivity() == null)
            return;
        int isSendCheck = 0;
        if (currentCouponPackageBean != null)
            isSendCheck = currentCouponPackageBean.getIsSendCheck();
        else if (currentCouponItemBean != null)
            isSendCheck = currentCouponItemBean.getIsSendCheck();
        String tipText = "分享成功";
        if (isSendCheck == 1)
            tipText = "已提交，审核通过后即可发放成功";
        SendCouponDialog dialog = new SendCouponDialog(getActivity(), R.style.HttpRequestDialogStyle);
        dialog.getTip().setText(tipText);
        dialog.getSmallTip().setVisibility(View.VISIBLE);
        dialog.getLeftButton().setText("取消");
        dialog.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (getActivity() != null)
                    getActivity().finish();
            }
        });
        dialog.getRightButton().setText("确定");
        dialog.getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                X5RxH5UpdateBean bean = new X5RxH5UpdateBean(callbackJson, X5RxH5UpdateBean.ACTION_CRM_COUPON_CALLBACK);
                RxBus.get().post(bean);
                dialog.dismiss();
                if (getActivity() != null)
                    getActivity().finish();
            }
        });
        dialog.show();
    }
}
