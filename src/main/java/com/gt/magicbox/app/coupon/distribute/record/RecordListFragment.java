/*
 * Shows a paged list of coupon records in one of two modes: send records or verification records,
 * chosen by the "type" argument. Each page load builds a sorted parameter map, signs it, fetches
 * raw JSON, and flattens the grouped records into one list of detail items. Page 1 replaces the
 * adapter contents and later pages append to it. currentPage and isLoadEndPage are shared by the
 * refresh, load-more, remark, bus-update and filter paths, and each of these resets or advances
 * them before calling a loader. Send mode also adds a swipe menu that voids a single coupon and
 * updates that row in place. In either mode, a remark chosen from a locally stored reason list is
 * posted and the list is reloaded.
 */
package com.gt.magicbox.app.coupon.distribute.record;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.gt.baselib.utils.BaseToast;
import com.gt.magicbox.R;
import com.gt.magicbox.app.coupon.CouponActivity;
import com.gt.magicbox.app.coupon.distribute.record.widget.CustomPartShadowPopupView;
import com.gt.magicbox.app.coupon.distribute.record.widget.RemarkListDialog;
import com.gt.magicbox.base.recyclerview.BaseRecyclerAdapter;
import com.gt.magicbox.bean.CouponRecordDataBean;
import com.gt.magicbox.bean.ReasonBean;
import com.gt.magicbox.bean.RxUpdateVerList;
import com.gt.magicbox.coupon.new_impl.BaseFragment;
import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.DialogTransformer;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observable.RetryWhenTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.JSONUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.widget.DispatchSwipeRecyclerView;
import com.gt.magicbox.widget.LoadingLayout;
import com.gt.magicbox.widget.PayTimeoutDialog;
import com.hbzhou.open.flowcamera.util.LogUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.orhanobut.hawk.Hawk;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

/**
 * Paging fields are shared by both loaders and by every listener that triggers a reload, so any
 * new reload path must set currentPage and isLoadEndPage the same way.
 */
public class RecordListFragment extends BaseFragment {
    private Activity mActivity;
    private Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.swipeRecyclerView)
    DispatchSwipeRecyclerView swipeRecyclerView;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.top_view)
    View topView;
    /**
     * Index of the last option picked in the filter popup. The request itself reads sendType, not
     * this value.
     */
    private int curIndex = 0;
    /**
     * One-based page number sent as curPage. Load-more increments it before the request, the error
     * handler rolls it back, and refresh, remark success, bus update and filter confirm all reset
     * it to 1.
     */
    private int currentPage = 1;
    /**
     * Sent as pageSize. A later page that returns fewer items than this is treated as the last
     * page.
     */
    private int pageSize = 10;

    /**
     * Set when a later page comes back short. It is cleared before every page-1 reload so that
     * load-more can work again.
     */
    private boolean isLoadEndPage;

    private RecordListAdapter recordListAdapter;
    private SwipeMenuCreator mSwipeMenuCreator;
    private CustomPartShadowPopupView popupView;

    /**
     * Read from the arguments in onCreateView. It selects the loader, the Hawk key for remarks,
     * and whether the swipe menu is installed.
     */
    private int type = 0;

    public static final int TYPE_VERIFICATION = 0;
    public static final int TYPE_SEND = 1;

    /**
     * -1 means no filter, and sendRecordList leaves the key out of the request entirely.
     */
    private int sendType = -1;
    /**
     * Follows the checkbox image in the void dialog. showTipDialog resets it to false each time
     * the dialog opens, and it is read only when confirm is clicked.
     */
    private boolean isSendSms = false;
    /**
     * Adapter position of the row whose swipe menu was clicked. cancelCoupon's success handler
     * rewrites the row at this index.
     */
    private int currentPosition;
    /**
     * Position of the row whose remark button was tapped. It is read later, when a reason is
     * picked in the remark dialog.
     */
    private int couponPosition;
    /**
     * Hawk key of the stored reason list. It differs per user name and mode, e.g. for user name
     * "u1" it is "u1sendList" or "u1 verificationList " (spaces included).
     */
    private String saveKey = "";

    /**
     * The mode is stored in the fragment arguments rather than a field, so it survives the system
     * recreating the fragment.
     */
    public static RecordListFragment newInstance(int type) {
      Bundle bundle = new Bundle();
      bundle.putInt("type",type);
      RecordListFragment fragment = new RecordListFragment();
      fragment.setArguments(bundle);
      return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_send_coupon_record, null);
        unbinder = ButterKnife.bind(this, view);
        mActivity = getActivity();
        // Missing arguments fall back to 0, which is TYPE_VERIFICATION.
        type = getArguments().getInt("type",0);
        // Only send mode gets the swipe-to-void menu. Verification mode leaves the list without
        // menu creators.
        if(type == TYPE_SEND){
            initDeleteCoupon();
            saveKey = Hawk.get("userName")+"sendList";
        }else if(type == TYPE_VERIFICATION){
            saveKey = Hawk.get("userName") + " verificationList ";
        }
        return view;
    }

    /**
     * Runs from onCreateView after ButterKnife.bind, because it needs swipeRecyclerView. The menu
     * creator only reads recordListAdapter when a row's menu is built, and by then
     * initRecyclerView has set the adapter.
     */
    private void initDeleteCoupon(){
        // Only single coupons (no package id) get a swipe menu
        mSwipeMenuCreator = (leftMenu, rightMenu, position) -> {
            LogUtil.d("onCreateMenu= position="+position);
           CouponRecordDataBean.DuofenCardRecodDetailOutVOListBean cardRecodDetailOutVOListBean = recordListAdapter.getDataList().get(position);
            if (cardRecodDetailOutVOListBean!=null){
                // A pgId of zero or below counts as a single coupon. Rows with a positive pgId get
                // no menu item, so swiping them shows nothing.
                if(cardRecodDetailOutVOListBean.getPgId() <= 0){
                    rightMenu.addMenuItem(getCouponStatusItem(cardRecodDetailOutVOListBean));
                }
            }
        };

        // Stores the clicked position for cancelCoupon's success handler. Only a single coupon in
        // state 0 opens the confirm dialog; rows in other states show a status-only item, and
        // clicking it does nothing.
        OnItemMenuClickListener itemMenuClickListener = (menuBridge, adapterPosition) -> {
            currentPosition = adapterPosition;
            // The menu is closed before the dialog appears, so the row is back in place when it is
            // later redrawn as voided.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            int menuPos = menuBridge.getPosition();

            CouponRecordDataBean.DuofenCardRecodDetailOutVOListBean cardRecodDetailOutVOListBean = recordListAdapter.getDataList().get(adapterPosition);
            if (cardRecodDetailOutVOListBean!=null){
                if(cardRecodDetailOutVOListBean.getPgId() <= 0){
                    if (cardRecodDetailOutVOListBean.getState() == 0){
                        showTipDialog(cardRecodDetailOutVOListBean);
                    }
                }
            }
        };
        // While a finger is down or moving on the list, the parent pager's scrolling is turned
        // off, so a horizontal swipe opens the row menu instead of changing pages. It is turned
        // back on at ACTION_UP.
        swipeRecyclerView.setOnInterceptTouchEventCallBack(new DispatchSwipeRecyclerView.OnInterceptTouchEventCallBack() {
            @Override
            public void onActionCallBack(MotionEvent ev) {
                switch (ev.getAction()) {

                    case MotionEvent.ACTION_DOWN: {
                        LogUtil.d("swipeRecyclerView ACTION_DOWN");
                        setParentViewPagerCanScroll(false);
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        LogUtil.d("swipeRecyclerView ACTION_MOVE");
                        setParentViewPagerCanScroll(false);
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        setParentViewPagerCanScroll(true);
                        LogUtil.d("swipeRecyclerView ACTION_UP");
                        break;
                    }
                }
            }
        });
        // Both of these are set in onCreateView, before initRecyclerView in onViewCreated attaches
        // the adapter.
        swipeRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        swipeRecyclerView.setOnItemMenuClickListener(itemMenuClickListener);
    }


    /**
     * The cast assumes the host is CouponActivity, and any other host throws ClassCastException. A
     * null activity or pager is skipped, so calls after detach do nothing.
     */
    private void setParentViewPagerCanScroll(boolean bool) {
        CouponActivity couponActivity = (CouponActivity) getActivity();
        if (couponActivity!=null){
            if(couponActivity.appViewPager!=null){
                couponActivity.appViewPager.setScanScroll(bool);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter starts empty, and the first getData call fills it through the page-1 branch.
        initRecyclerView(swipeRecyclerView, new ArrayList<>());
        getData();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts paging from page 1 and clears the end flag. The loader
                // then replaces the adapter contents.
                currentPage = 1;
                isLoadEndPage = false;
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request. If the request fails, the error
                // consumer steps it back, so the next load-more asks for the same page again.
                currentPage++;
                getData();
            }
        });
        // Registers the bus listener, which does so only in verification mode.
        updateList();
    }

    private void getData(){
        if(type == TYPE_SEND){
            sendRecordList();
        }else if(type == TYPE_VERIFICATION){
            operatRecordList();
        }
    }

    private Disposable messageDisposable;
    private void updateList(){
        if(type == TYPE_VERIFICATION){
            // Any non-null RxUpdateVerList event reloads page 1. The Disposable is kept so that
            // onDestroyView can stop the updates once the views are unbound.
            messageDisposable = RxBus.get().toObservable(RxUpdateVerList.class)
                    .subscribe(new Consumer<RxUpdateVerList>() {
                        @Override
                        public void accept(RxUpdateVerList rxUpdateList) throws Exception {
                            if(rxUpdateList!=null){
                                LogUtils.d("RxUpdateVerList" +"  update");
                                currentPage = 1;
                                isLoadEndPage = false;
                                getData();
                            }
                        }
                    });
        }
    }

    /**
     * Builds the confirm dialog for voiding one coupon. Cancel only dismisses it; confirm
     * dismisses it and then calls cancelCoupon with the checkbox state at that moment.
     */
    private void showTipDialog(CouponRecordDataBean.DuofenCardRecodDetailOutVOListBean cardRecodDetailOutVOListBean) {
        PayTimeoutDialog dialog = new PayTimeoutDialog(getActivity(),
               "确定作废当前优惠券吗？","作废后用户将不可使用该优惠券", R.style.HttpRequestDialogStyle);

        dialog.getContent().setTextColor(0xFF999999);
        LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) dialog.getContent().getLayoutParams();
        // The content text gets a 10dp top margin taken from a dimension resource, so the spacing
        // scales with screen density.
        contentParams.topMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_10);
        dialog.getContent().setLayoutParams(contentParams);
        dialog.getTitle().setTextColor(0xFF333333);
        dialog.getLeftButton().setTextColor(0xFF222222);
        dialog.getRightButton().setTextColor(0xFFFF4949);
        dialog.getLeftButton().setText("取消");
        dialog.getRightButton().setText("确定");
        dialog.getLeftButton().setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        dialog.getRightButton().setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            // isSendSms is read at click time, not when the dialog is built, so it reflects the
            // last toggle of the checkbox.
            cancelCoupon(isSendSms, cardRecodDetailOutVOListBean);

        });

        // Resetting the flag here stops one dialog's SMS choice from carrying over into the next.
        isSendSms = false;
        dialog.getConfirmLayout().setVisibility(View.VISIBLE);
        dialog.getConfirmImage().setOnClickListener(v -> {
            // Each tap flips the flag and swaps the checkbox image to match it.
            isSendSms = !isSendSms;
            dialog.getConfirmImage().setImageResource(isSendSms ? R.drawable.coupon_delete_select : R.drawable.coupon_delete_unselect);
        });
        dialog.show();
    }


    /**
     * The request type is 0 for a single coupon and 1 for a package. This path is reached only
     * from rows with pgId at or below zero, so it sends 0.
     */
    private void cancelCoupon(boolean isNoticeSms, CouponRecordDataBean.DuofenCardRecodDetailOutVOListBean cardRecodDetailOutVOListBean){
        // A TreeMap passes the parameters to the signing call in sorted key order, and the same
        // map is passed to the request.
        TreeMap<String, Object> paramMap = new TreeMap<>();
        paramMap.put("busId", HawkUtils.getHawkData("busId"));
        paramMap.put("currentBusId", HawkUtils.getHawkData("childBusId"));
        paramMap.put("isNoticeSms", isNoticeSms ? 1 : 0);
        paramMap.put("receiveId", cardRecodDetailOutVOListBean.getReceiveId());
        paramMap.put("type", cardRecodDetailOutVOListBean.getPgId() <= 0 ? 0 : 1);
        String sign = GT_API_Utils.getYiJIanSign(paramMap);
        HttpCall.getApiService().cancelCoupon(sign, Hawk.get("token", ""), paramMap)
                .compose(ResultTransformer.<BaseResponse>transformerNoData())
                .compose(new DialogTransformer().<BaseResponse>transformer())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        BaseToast.getInstance().showSuccess("优惠券已作废");
                        if(recordListAdapter!=null){
                            CouponRecordDataBean.DuofenCardRecodDetailOutVOListBean cardRecodDetailOutVOListBean = recordListAdapter.getDataList().get(currentPosition);
                            if(cardRecodDetailOutVOListBean!=null){
                                LogUtil.d("cardRecodDetailOutVOListBean ="+cardRecodDetailOutVOListBean.getTitle() +" currentPosition="+currentPosition);
                                // After this the row is no longer in state 0, so its menu item
                                // turns into red status text and clicking it no longer opens the
                                // dialog.
                                cardRecodDetailOutVOListBean.setState(6);
                                recordListAdapter.getDataList().set(currentPosition,cardRecodDetailOutVOListBean);
                                recordListAdapter.notifyItemChanged(currentPosition,cardRecodDetailOutVOListBean);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onFailure(int statusCode, String message) {
                        // The server message is shown as an error toast before the base class
                        // handles the failure.
                        BaseToast.getInstance().showError( message);
                        super.onFailure(statusCode, message);
                    }
                });
    }

    /**
     * Builds the right-side menu item from the record state. State 0 gets a void action with an
     * image and grey text, and states 1, 2 and 6 get red status text. For example, state 0 with
     * pgId 0 and notUsedNum 3 gives "作废优惠券\n3张未使用". Any other state gets empty text.
     */
    private SwipeMenuItem getCouponStatusItem(CouponRecordDataBean.DuofenCardRecodDetailOutVOListBean cardRecodDetailOutVOListBean) {
        String couponStatusName = "";
        int width = getResources().getDimensionPixelOffset(R.dimen.dp_100);
        // Any non-zero pgId selects the package wording "券包", and zero selects the coupon wording
        // "优惠券".
        boolean isCoupon = cardRecodDetailOutVOListBean.getPgId() != 0L;
        String rewardName = isCoupon ? "券包" : "优惠券";
        switch (cardRecodDetailOutVOListBean.getState()) {
            case 0:
                couponStatusName = "作废" + rewardName;
                // The second line showing the unused count is added only when the count is
                // positive.
                if(cardRecodDetailOutVOListBean.getNotUsedNum()>0){
                    couponStatusName = couponStatusName +"\n"+cardRecodDetailOutVOListBean.getNotUsedNum()+"张未使用";
                }
                break;
            case 1:
                couponStatusName = rewardName + "已使用";
                break;
            case 2:
                couponStatusName = rewardName + "已过期";
                break;
            case 6:
                couponStatusName = rewardName + "已作废";
                break;
            default:
                break;
        }
        // Only the actionable state 0 gets the image. Every item uses a transparent background,
        // the full row height, and a 100dp width from resources.
        return cardRecodDetailOutVOListBean.getState() == 0 ? new SwipeMenuItem(getContext()).setBackground(R.color.transparent)
                .setText(couponStatusName)
                .setImage(R.drawable.coupon_delete)
                .setTextColor(0xFF666666)
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                : new SwipeMenuItem(getContext()).setBackground(R.color.transparent)
                .setText(couponStatusName)
                .setTextColor(0xFFFF4949)
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }


    /**
     * Sets up a vertical list and creates the adapter with the current mode. The filter callback
     * opens the popup anchored at topView, and the remark callback stores the row position before
     * opening the reason dialog.
     */
    private void initRecyclerView(RecyclerView recyclerView,
                                  List<CouponRecordDataBean.DuofenCardRecodDetailOutVOListBean> dataBeanList) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recordListAdapter = new RecordListAdapter(getContext(), dataBeanList,type);
        recordListAdapter.setOnItemClickListener(new RecordListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, RecordListAdapter.MyHolder holder, int position) {
            }

            @Override
            public void OnItemFilter(View view, RecordListAdapter.MyHolder holder, int position) {
                showPartShadow(topView);
            }

            @Override
            public void OnItemRemark(View view, RecordListAdapter.MyHolder holder, int position) {
                couponPosition = position;
                createReasonDialog();
            }
        });
        recyclerView.setAdapter(recordListAdapter);
    }

    /**
     * Shows the reasons stored under saveKey. "Add new" opens RemarkEditActivity with the same
     * key, so a newly written reason lands in the same Hawk entry that this dialog lists.
     */
    private void createReasonDialog(){
        RemarkListDialog remarkListDialog = new RemarkListDialog(getActivity(), saveKey, R.style.PopupShortcutMenuDialog);
        remarkListDialog.setOnDialogClickListener(new RemarkListDialog.OnDialogClickListener() {
            @Override
            public void onAddNew() {
                LogUtils.d("onAddNew");
                Intent intent = new Intent(getActivity(), RemarkEditActivity.class);
                intent.putExtra("remarkSaveKey",saveKey);
                startActivity(intent);
            }
        });
        remarkListDialog.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, Object data, int position) {
                // Guards against an empty adapter list. couponPosition must still point at an
                // existing row, or get throws.
                if(recordListAdapter!=null&&recordListAdapter.getDataList()!=null&&
                        recordListAdapter.getDataList().size()>0&&couponPosition>=0){
                    CouponRecordDataBean.DuofenCardRecodDetailOutVOListBean cardRecodDetailOutVOListBean = recordListAdapter.getDataList().get(couponPosition);
                    long couponId = cardRecodDetailOutVOListBean.getReceiveId();
                    // The dialog's click position is used as an index into the list stored under
                    // saveKey, so the dialog and Hawk must hold the same entries in the same
                    // order.
                    List<ReasonBean> reasonBeans = (List<ReasonBean>) Hawk.get(saveKey);
                    recodRemark(reasonBeans.get(position).reason,couponId);
                    remarkListDialog.dismiss();
                }
            }
        });
        remarkListDialog.show();
    }


    /**
     * Posts the chosen reason for one received coupon, retrying through RetryWhenTransformer. A
     * non-null success reloads page 1 so that the remark appears in the list.
     */
    private void recodRemark(String remark, long couponId){
        TreeMap<String, Object> paramMap = new TreeMap<>();
        paramMap.put("remark", remark);
        paramMap.put("receiveId", couponId);
        // The same sorted-map signing is used as in cancelCoupon, and here it covers only the
        // remark and receiveId.
        String sign = GT_API_Utils.getYiJIanSign(paramMap);
        HttpCall.getApiService().recodRemark(sign, Hawk.get("token", ""), paramMap)
                .compose(ResultTransformer.<BaseResponse>transformerNoData())
                .retryWhen(new RetryWhenTransformer<BaseResponse>(3).transformer())
                .subscribe(new BaseObserver<BaseResponse>(false) {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        if(data!=null){
                            currentPage = 1;
                            isLoadEndPage = false;
                            getData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onFailure(int statusCode, String message) {
                        super.onFailure(statusCode, message);
                    }
                });
    }


    /**
     * Loads one page of send records. sendType is added only when a filter other than "all" is
     * active. The 15-second timeout sends a slow response to the error consumer, which rolls the
     * page back.
     */
    private void sendRecordList() {
        TreeMap<String, Object> paramMap = new TreeMap<>();
        paramMap.put("busId", HawkUtils.getHawkData("busId"));
        paramMap.put("curPage", currentPage);
        paramMap.put("pageSize", pageSize);
        paramMap.put("reType", 0);
        paramMap.put("recodType", 0);
        if(sendType>-1){
            paramMap.put("sendType", sendType);
        }
        String sign = GT_API_Utils.getYiJIanSign(paramMap);
        HttpCall.getApiService().sendRecodList(sign, Hawk.get("token", ""), paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(15, TimeUnit.SECONDS)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String rawData) throws Exception {
                        // Gson reads the envelope, and fastjson re-serializes its data field and
                        // parses it as a list of record groups. An exception thrown inside this
                        // consumer, such as a null data field at toString, is routed by RxJava to
                        // the error consumer below.
                        LogUtils.d("rawData=" + rawData);
                        List<CouponRecordDataBean.DuofenCardRecodDetailOutVOListBean> list = new ArrayList<>();
                        if(!TextUtils.isEmpty(rawData)){
                            Gson gson = new Gson();
                            BaseResponse baseResponse = gson.fromJson(rawData, BaseResponse.class);
                            LogUtils.d("baseResponse=" + baseResponse.getData());
                            String dataHtm = baseResponse.getData().toString();
                            if (!TextUtils.isEmpty(dataHtm)) {
                                dataHtm = JSONUtils.changeHtm(baseResponse.getData().toString());
                                dataHtm = dataHtm.replaceAll(":", "：").
                                        replaceAll("\"：", "\"：").replaceAll(" ", "");
                                List<CouponRecordDataBean> dataBeanList = JSON.parseObject(JSONArray.toJSONString(baseResponse.getData()), new TypeReference<ArrayList<CouponRecordDataBean>>() {
                                });
                                // Flatten groups into one list, copying each group's record number to its items
                                for(int i =0;i<dataBeanList.size();i++){
                                    if(dataBeanList.get(i).getDuofenCardRecodDetailOutVOList()!=null){
                                        for(int j = 0;j<dataBeanList.get(i).getDuofenCardRecodDetailOutVOList().size();j++){
                                            if(dataBeanList.get(i).getDuofenCardRecodDetailOutVOList().get(j)!=null){
                                                dataBeanList.get(i).getDuofenCardRecodDetailOutVOList().get(j).setRecodNum(
                                                        dataBeanList.get(i).getRecodNum());
                                            }
                                        }
                                    }
                                    // For example, a group with recodNum 5 and two items gives
                                    // both items recodNum 5, and they are appended to the flat
                                    // list in server order.
                                    if(dataBeanList.get(i).getDuofenCardRecodDetailOutVOList()!=null){
                                        list.addAll(dataBeanList.get(i).getDuofenCardRecodDetailOutVOList());
                                    }
                                }
                                LogUtils.d("dataBeanList=" + dataBeanList.size());
                            }
                        }
                        // After onDestroyView the bound views are unbound, so a response that
                        // arrives late stops here instead of touching views.
                        if (null == refreshLayout) {
                            return;
                        }
                        // Load-more is re-enabled on every response, and the branches below decide
                        // when to mark the list as finished.
                        refreshLayout.setEnableLoadMore(true);
                        // Page 1 always replaces the adapter contents. An empty page 1 shows the
                        // empty state, clears old rows, and ends both the refresh and load-more
                        // animations.
                        if (currentPage == 1) {
                            if (list.size() == 0) {
                                if (loadingLayout != null) {
                                    loadingLayout.showEmpty();
                                    if (refreshLayout != null) {
                                        refreshLayout.finishLoadMore();
                                        refreshLayout.finishRefresh();
                                    }
                                    if(recordListAdapter!=null){
                                        recordListAdapter.clear();
                                    }
                                }
                            } else {
                                LogUtils.d("currentPage ==0 ");
                                if(recordListAdapter!=null){
                                    recordListAdapter.clear();
                                    recordListAdapter.addAll(list);
                                    // resetNoMoreData clears an earlier "no more data" footer, so
                                    // paging can continue after a refresh.
                                    refreshLayout.finishRefresh();
                                    refreshLayout.resetNoMoreData();
                                    loadingLayout.showContent();
                                }
                            }
                        } else {
                            if(null == refreshLayout){
                                return;
                            }
                            // On later pages, an empty result ends paging. A short result is
                            // appended and marks the end, e.g. with pageSize 10, a third page of 4
                            // items is added and the footer switches to no more data.
                            if (list.size() == 0) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                if (list.size() < pageSize) {
                                    isLoadEndPage = true;
                                }
                                recordListAdapter.addAll(list);
                                if (isLoadEndPage) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                            // Called after the branches above, so the load-more animation stops in
                            // every later-page case.
                            refreshLayout.finishLoadMore();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only pages above 1 are rolled back, so a failed first load retries page
                        // 1 on the next attempt.
                        if(currentPage > 1){
                            currentPage--;
                        }
                        // Views are touched only while the host activity exists and is not
                        // destroyed. The list then switches to its error state.
                        if(getActivity()!=null){
                            if(!getActivity().isDestroyed()){
                                refreshLayout.finishLoadMore();
                                refreshLayout.finishRefresh();
                                loadingLayout.showError();
                            }
                        }
                    }
                });

    }

    /**
     * Loads one page of verification records. Unlike sendRecordList, it applies no sendType filter
     * and no timeout. Parsing and paging follow the same rules.
     */
    private void operatRecordList() {
        TreeMap<String, Object> paramMap = new TreeMap<>();
        paramMap.put("busId", HawkUtils.getHawkData("busId"));
        paramMap.put("curPage", currentPage);
        paramMap.put("pageSize", pageSize);
        paramMap.put("reType", 0);
        paramMap.put("recodType", 0);
        String sign = GT_API_Utils.getYiJIanSign(paramMap);
        HttpCall.getApiService().operateRecodList(sign, Hawk.get("token", ""), paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String rawData) throws Exception {
                        LogUtils.d("rawData=" + rawData);
                        List<CouponRecordDataBean.DuofenCardRecodDetailOutVOListBean> list = new ArrayList<>();
                        if(!TextUtils.isEmpty(rawData)){
                            Gson gson = new Gson();
                            BaseResponse baseResponse = gson.fromJson(rawData, BaseResponse.class);
                            LogUtils.d("baseResponse=" + baseResponse.getData());
                            String dataHtm = baseResponse.getData().toString();
                            if (!TextUtils.isEmpty(dataHtm)) {
                                dataHtm = JSONUtils.changeHtm(baseResponse.getData().toString());
                                dataHtm = dataHtm.replaceAll(":", "：").
                                        replaceAll("\"：", "\"：").replaceAll(" ", "");
                                List<CouponRecordDataBean> dataBeanList = JSON.parseObject(JSONArray.toJSONString(baseResponse.getData()), new TypeReference<ArrayList<CouponRecordDataBean>>() {
                                });
                                // Each group's record number is copied to its items, and all
                                // groups are merged into one flat list.
                                for(int i =0;i<dataBeanList.size();i++){
                                    if(dataBeanList.get(i).getDuofenCardRecodDetailOutVOList()!=null){
                                        for(int j = 0;j<dataBeanList.get(i).getDuofenCardRecodDetailOutVOList().size();j++){
                                            if(dataBeanList.get(i).getDuofenCardRecodDetailOutVOList().get(j)!=null){
                                                dataBeanList.get(i).getDuofenCardRecodDetailOutVOList().get(j).setRecodNum(
                                                        dataBeanList.get(i).getRecodNum());
                                            }
                                        }
                                    }
                                    if(dataBeanList.get(i).getDuofenCardRecodDetailOutVOList()!=null){
                                        list.addAll(dataBeanList.get(i).getDuofenCardRecodDetailOutVOList());
                                    }
                                }
                                LogUtils.d("dataBeanList=" + dataBeanList.size());
                            }
                        }
                        // This null check protects against a response that arrives after the view
                        // has been destroyed.
                        if (null == refreshLayout) {
                            return;
                        }
                        refreshLayout.setEnableLoadMore(true);
                        // Page 1 replaces the rows or shows the empty state.
                        if (currentPage == 1) {
                            if (list.size() == 0) {
                                if (loadingLayout != null) {
                                    loadingLayout.showEmpty();
                                    if (refreshLayout != null) {
                                        refreshLayout.finishLoadMore();
                                        refreshLayout.finishRefresh();
                                    }
                                    if(recordListAdapter!=null){
                                        recordListAdapter.clear();
                                    }
                                }
                            } else {
                                LogUtils.d("currentPage ==0 ");
                                if(recordListAdapter!=null){
                                    recordListAdapter.clear();
                                    recordListAdapter.addAll(list);
                                    refreshLayout.finishRefresh();
                                    refreshLayout.resetNoMoreData();
                                    loadingLayout.showContent();
                                }
                            }
                        } else {
                            // Later pages append to the list. Fewer than pageSize items, or none
                            // at all, ends paging.
                            if(null == refreshLayout){
                                return;
                            }
                            if (list.size() == 0) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                if (list.size() < pageSize) {
                                    isLoadEndPage = true;
                                }
                                recordListAdapter.addAll(list);
                                if (isLoadEndPage) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                            refreshLayout.finishLoadMore();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The same page rollback and error-state handling is used as for send
                        // records.
                        if(currentPage > 1){
                            currentPage--;
                        }
                        if(getActivity()!=null){
                            if(!getActivity().isDestroyed()){
                                refreshLayout.finishLoadMore();
                                refreshLayout.finishRefresh();
                                loadingLayout.showError();
                            }
                        }

                    }
                });

    }


    /**
     * The popup is created once and reused, so its selection UI persists between openings. The
     * item listener is replaced on every call, and only the newest listener is active.
     */
    private void showPartShadow(View view) {
        if (popupView == null) {
            popupView = (CustomPartShadowPopupView) new XPopup.Builder(getContext())
                    .atView(view)
                    .autoOpenSoftInput(true)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow() {
                        }

                        @Override
                        public void onDismiss() {
                        }
                    })
                    .asCustom(new CustomPartShadowPopupView(getContext()));
        }
        popupView.setOnItemClick(new CustomPartShadowPopupView.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                curIndex = position;
                // Map filter option index to the server's sendType (-1 = all)
                switch (curIndex) {
                    case 0:
                        sendType = -1;
                        break;
                    case 1:
                        sendType = 1;
                        break;
                    case 2:
                        sendType = 2;
                        break;
                    // The option order does not follow the server codes: the fourth option sends
                    // 0, the fifth sends 3 and the sixth sends 4. Indexes above 5 leave sendType
                    // unchanged.
                    case 3:
                        sendType = 0;
                        break;
                    case 4:
                        sendType = 3;
                        break;
                    case 5:
                        sendType = 4;
                        break;
                }
            }

            @Override
            public void onLeftButtonClick() {

            }

            @Override
            public void onRightButtonClick() {
                // Confirm reloads page 1 with the last chosen sendType. It calls sendRecordList
                // directly, so it always queries send records whatever the fragment's mode.
                curIndex = 1;
                currentPage = 1;
                isLoadEndPage = false;
                sendRecordList();
            }
        });

        popupView.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(messageDisposable!=null){
            messageDisposable.dispose();
        }
        unbinder.unbind();
    }
}
