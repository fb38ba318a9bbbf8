/*
 * Shows one business scene's coupons in a vertical list, lets staff open a coupon's detail popup
 * and then a QR code popup that customers scan to claim or buy it. Each fragment is created with a
 * YhqErpBean for one scene. The first time it becomes visible, it takes the coupon list from the
 * host activity's cache by erpName, or fetches it and stores it in that cache. A tap on a list
 * item stores its index in currentPosition, which the detail popup's confirm uses to open the QR
 * popup for the same coupon. Both popups are built once per list build and reused for every
 * coupon.
 */
package com.gt.magicbox.coupon.new_impl;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.gt.magicbox.Constant;
import com.gt.magicbox.R;
import com.gt.magicbox.bean.QRCodeUrlBean;
import com.gt.magicbox.bean.QueryYhqListBean;
import com.gt.magicbox.bean.QueryYhqQRCodeBean;
import com.gt.magicbox.bean.StaffDataBean;
import com.gt.magicbox.bean.YhqBean;
import com.gt.magicbox.bean.YhqCacheBean;
import com.gt.magicbox.bean.YhqErpBean;
import com.gt.magicbox.coupon.new_impl.widget.CouponDetailPopupWindow;
import com.gt.magicbox.coupon.new_impl.widget.CouponQRCodePopupWindow;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.commonutil.ConvertUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.qr_code_util.QrCodeUtils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Must be hosted by NewDistributeCouponActivity, since onCreate casts the host to it and the
 * loading dialog, cache and popups all go through that activity.
 */
public class NewDistributeCouponFragment extends BaseFragment {

    private String TAG = "NewDistributeCouponFragment" ;

    /**
     * Guards the load in onFragmentVisibleChange so the cache lookup or network fetch runs once
     * per visibility cycle; onFragmentFirstVisible clears it.
     */
    private boolean isInit = false;
    private NewDistributeCouponFragmentAdapter mAdapter;

    /**
     * Item clicks index into this list by adapter position, so it must hold the same coupons in
     * the same order as the adapter.
     */
    private List<YhqBean> yhqList = new ArrayList<>();

    private NewDistributeCouponActivity mActivity;
    private CouponDetailPopupWindow couponDetailPopupWindow;
    private CouponQRCodePopupWindow couponQRCodePopupWindow;

    /**
     * Index of the coupon whose popup is open, or -1 after a cancel or outside touch; the detail
     * popup's confirm reads it to pick the coupon for the QR popup.
     */
    private int currentPosition = -1;

    /**
     * Counts QR code requests; each request keeps its own number and a reply is applied only if no
     * newer request has started since.
     */
    private int qrRequestId = 0;

    /**
     * Puts the scene under the key "YhqErpBean", which onCreate reads back, so the two keys must
     * stay equal.
     */
    public static NewDistributeCouponFragment newInstance(YhqErpBean bean) {
        Bundle args = new Bundle();
        args.putSerializable("YhqErpBean", bean);
        NewDistributeCouponFragment fragment = new NewDistributeCouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private YhqErpBean bean;
    private YhqCacheBean fragmentCacheData;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bean = (YhqErpBean) getArguments().getSerializable("YhqErpBean");
        // Throws ClassCastException if the host is any other activity.
        mActivity = (NewDistributeCouponActivity)getActivity();
    }

    private View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_new_distribute_coupon, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @BindView(R.id.newDistributeCouponFragment_recyclerView)
    RecyclerView newDistributeCouponFragment_recyclerView;

    @BindView(R.id.newDistributeCouponFragment_linearLayout_error)
    LinearLayout newDistributeCouponFragment_linearLayout_error;

    /**
     * 使用缓存数据
     */
    private void initView(YhqCacheBean bundleBean) {
        // Replaces both the scene and the list with the cached copies, so item clicks index the
        // cached list the adapter is filled from.
        bean = bundleBean.bean;
        yhqList = bundleBean.yhqList;
        initView(yhqList);
    }

    /**
     * Builds a new adapter and both popups on every call, so the listeners below always use the
     * current yhqList and currentPosition.
     */
    private void initView(List<YhqBean> list){

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        newDistributeCouponFragment_recyclerView.setLayoutManager(linearLayoutManager);

        mAdapter = new NewDistributeCouponFragmentAdapter(
                mActivity,
                bean,
                new NewDistributeCouponFragmentAdapter.RecyclerViewListClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        currentPosition = position;
                        // Both yhq1 and yhq2 views open the detail popup and yhq3 opens the QR
                        // popup directly; other view ids do nothing beyond setting
                        // currentPosition.
                        switch (view.getId()){
                            case R.id.newDistributeCouponFragment_item_relativeLayout_yhq1:
                            case R.id.newDistributeCouponFragment_item_relativeLayout_yhq2: {
                                gotoCouponDetailPopupWindow(yhqList.get(position));
                                break;
                            }
                            case R.id.newDistributeCouponFragment_item_relativeLayout_yhq3: {
                                gotoCouponQRCodePopupWindow(yhqList.get(position));
                                break;
                            }
                        }
                    }
                });

        newDistributeCouponFragment_recyclerView.setAdapter(mAdapter);
        mAdapter.addData(list);
        // This is where the loading dialog shown on first visibility is closed when the list
        // loads.
        mActivity.dismissLoadingDialog();

        couponDetailPopupWindow = new CouponDetailPopupWindow(mActivity, true);
        couponDetailPopupWindow.setListener(new CouponDetailPopupWindow.doOnPopClickListener() {
            @Override
            public boolean outSideTouch() {
                currentPosition = -1;
                return false;
            }

            @Override
            public void confirm() {
                // The detail popup is closed first so only the QR popup stays on screen;
                // currentPosition is kept, so the QR popup shows the same coupon.
                couponDetailPopupWindow.dismiss();
                gotoCouponQRCodePopupWindow(yhqList.get(currentPosition));
            }

            @Override
            public void cancel(PopupWindow popupWindow) {
                currentPosition = -1;
                popupWindow.dismiss();
            }
        });

        couponQRCodePopupWindow = new CouponQRCodePopupWindow(mActivity, true);
        couponQRCodePopupWindow.setListener(new CouponQRCodePopupWindow.doOnPopClickListener() {
            @Override
            public boolean outSideTouch() {
                currentPosition = -1;
                return false;
            }

            @Override
            public void cancel(PopupWindow popupWindow) {
                currentPosition = -1;
                popupWindow.dismiss();
            }
        });
    }


    /**
     * Fills the shared detail popup from one coupon and shows it centred over the list; the bean
     * parameter shadows the scene field, so the scene is read as this.bean.
     */
    public void gotoCouponDetailPopupWindow(YhqBean bean){

        couponDetailPopupWindow.getPop_coupon_detail_textView_title().setText(bean.getTitle());
        couponDetailPopupWindow.getPop_coupon_detail_textView_image_detail().setText(bean.getSummary());


        // The icon address is the base URL joined directly to getIconUrlList's value.
        Glide.with(mActivity).load(Constant.MAINT_BASE_URL + bean.getIconUrlList()).into(couponDetailPopupWindow.getPop_coupon_detail_imageView());

        //	时间类型，0为固定日期，1为固定时长
        if (bean.getType() == 0){
            couponDetailPopupWindow.getPop_coupon_detail_textView_date().setText("·有效期 : "
                    +bean.getBeginTimestamp()+"～"+bean.getEndTimestamp());
        }else if(bean.getType() == 1){
            // A non-zero start delay shows both terms, e.g. fixedBeginTerm 3 and fixedTerm 30 give
            // "·领取后3天开始生效，有效期30天"; zero means the coupon is valid immediately.
            if (bean.getFixedBeginTerm() != 0){
                couponDetailPopupWindow.getPop_coupon_detail_textView_date().setText("·领取后"
                        +bean.getFixedBeginTerm()+"天开始生效，有效期"+bean.getFixedTerm()+"天");
            }else {
                couponDetailPopupWindow.getPop_coupon_detail_textView_date().setText("·领取后即时生效，有效期"+bean.getFixedTerm()+"天");
            }
        }

        couponDetailPopupWindow.getPop_coupon_detail_textView_usage_scenario()
                .setText("·" + (this.bean.erpId == 0? "全行业通用" : this.bean.erpName + "限定使用"));

        LogUtils.d("data useTime: "+ bean.getUseTime());

        // 0 为同会员卡使用时间，1 为自定义使用时间
        if (bean.getUseTime() == 0){
            couponDetailPopupWindow.getPop_coupon_detail_textView_use_time().setVisibility(View.VISIBLE);

            couponDetailPopupWindow.getPop_coupon_detail_textView_legal_holiday().setVisibility(View.GONE);
            couponDetailPopupWindow.getPop_coupon_detail_textView_other_time().setVisibility(View.GONE);
            couponDetailPopupWindow.getPop_coupon_detail_textView_week().setVisibility(View.GONE);
            couponDetailPopupWindow.getPop_coupon_detail_textView_available_hours().setVisibility(View.GONE);


        }
        // With useTime 1 each of the four custom-time lines is shown or hidden below, so nothing
        // from an earlier coupon carries over.
        if (bean.getUseTime() == 1){
            couponDetailPopupWindow.getPop_coupon_detail_textView_use_time().setVisibility(View.GONE);

            // 1为节假日不可用
            if (bean.getHolidays() == 1){
                couponDetailPopupWindow.getPop_coupon_detail_textView_legal_holiday().setVisibility(View.VISIBLE);
            }else {
                couponDetailPopupWindow.getPop_coupon_detail_textView_legal_holiday().setVisibility(View.GONE);
            }

            // otherTime 为其他不可用时间段开关（1为开启），月日列表在 otherTimeSet 中
            if (bean.getOtherTime() == 1  && !(bean.otherTimeSetIsNull())){
                couponDetailPopupWindow.getPop_coupon_detail_textView_other_time().setVisibility(View.VISIBLE);
                // Only the first entry of otherTimeSet is shown, e.g. months 2 to 2 with days 10
                // to 17 gives "·2月10日至2月17日不可用 ".
                couponDetailPopupWindow.getPop_coupon_detail_textView_other_time().setText("·"
                        + bean.getOtherTimeSet().get(0).getMonth_start() + "月"
                        + bean.getOtherTimeSet().get(0).getDay_start() + "日"
                        + "至"
                        + bean.getOtherTimeSet().get(0).getMonth_end() + "月"
                        + bean.getOtherTimeSet().get(0).getDay_end() + "日不可用 ");
            }else {
                couponDetailPopupWindow.getPop_coupon_detail_textView_other_time().setVisibility(View.GONE);
            }


            // week参数 "1,2,3,4,5,6,0"
            if (!TextUtils.isEmpty(bean.getWeek())){
                String week[] = bean.getWeek().split(",");
                String weekTmp = "";
                // Seven entries mean every weekday, shown as "周一至周日可用"; otherwise the names are
                // joined with "、" and the last gets "可用", e.g. "1,3,5" gives "周一、周三、周五可用".
                if (week.length != 7){
                    for (int i = 0; i < week.length; i++){
                        if (i == week.length -1){
                            weekTmp += formatDayString(week[i]) + "可用";
                            // Ends the loop after the last name so that no separator follows it.
                            break;
                        }
                        weekTmp += formatDayString(week[i]) + "、";
                    }
                }else {
                    weekTmp += "周一至周日可用";
                }
                couponDetailPopupWindow.getPop_coupon_detail_textView_week().setVisibility(View.VISIBLE);
                couponDetailPopupWindow.getPop_coupon_detail_textView_week().setText("·"+weekTmp);

            }else {
                couponDetailPopupWindow.getPop_coupon_detail_textView_week().setVisibility(View.GONE);
            }

            // 每天可使用时间段
            if (!bean.availableHoursIsNull()){
                couponDetailPopupWindow.getPop_coupon_detail_textView_available_hours().setVisibility(View.VISIBLE);
                // Only the first time range in availableHours is shown, as start-end followed by "
                // 可用".
                couponDetailPopupWindow.getPop_coupon_detail_textView_available_hours().setText("·"
                        + bean.getAvailableHours().get(0).getStartHour() + "-"
                        + bean.getAvailableHours().get(0).getEndHour() + " 可用");
            }else {
                couponDetailPopupWindow.getPop_coupon_detail_textView_available_hours().setVisibility(View.GONE);
            }
        }

        couponDetailPopupWindow.showAtLocation(newDistributeCouponFragment_recyclerView, Gravity.CENTER,0,0);

    }


    /**
     * Clears the old QR image, requests the coupon's claim URL, draws it as a QR bitmap when the
     * reply arrives, and shows the popup at once with the title and tip set.
     */
    public void gotoCouponQRCodePopupWindow(YhqBean bean){

        LogUtils.d(TAG,"before getApiService()");

        // Cleared so a code from an earlier coupon is not shown while this request is pending.
        couponQRCodePopupWindow.getPop_coupon_detail_imageView().setImageBitmap(null);
        final int requestId = ++qrRequestId;

        // A TreeMap keeps the signed parameters in key order; the cardId sent in the body must
        // match the one signed here.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("cardId", bean.getCardId());// 卡券Id
        String sign = GT_API_Utils.getYiJIanSign(map);
        HttpCall.getApiService().getYhqQRCode(sign,new QueryYhqQRCodeBean(bean.getCardId()))
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<QRCodeUrlBean>() {

                    @Override
                    protected void onSuccess(QRCodeUrlBean qrCodeUrlBean) {
                        // Drops a late reply: open coupon A (id 1) and then B (id 2), and A's
                        // reply has requestId 1 but qrRequestId 2, so it is ignored.
                        if (requestId != qrRequestId) {
                            return;
                        }
                        StaffDataBean.StaffListBean staffBean = Hawk.get("StaffDataBean.StaffListBean");
                        String data = qrCodeUrlBean.url;
                        if (staffBean != null) {
                            // Adds the staff id as a query parameter: a URL without '?' gets
                            // "?staffId=" plus the id, one that already has a query gets
                            // "&staffId=" plus the id. With no stored staff, the URL is used as
                            // is.
                            data = qrCodeUrlBean.url.contains("?") ? qrCodeUrlBean.url + "&" + "staffId=" + staffBean.getId() : qrCodeUrlBean.url + "?" + "staffId=" + staffBean.getId();
                        }
                        // The bitmap is 200dp square, converted to pixels for the screen density.
                        Bitmap qrBitmap = QrCodeUtils.create2DCodeNoWhiteBorder(data, ConvertUtils.dp2px(200), ConvertUtils.dp2px(200));
                        couponQRCodePopupWindow.getPop_coupon_detail_imageView().setImageBitmap(qrBitmap);
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        LogUtils.d(NewDistributeCouponFragment.this.TAG,"getYhqQRCode onFailure code: "+code +"msg: "+msg);
                        super.onFailure(code, msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d(NewDistributeCouponFragment.this.TAG,"getYhqQRCode onError e: "+e.toString());
                        super.onError(e);
                    }
                });

        // isBuy 0 tells the customer to scan to claim, 1 to scan to buy; other values leave the
        // tip from the previous coupon.
        if (bean.getIsBuy() == 0){
            couponQRCodePopupWindow.getPop_coupon_detail_textView_tips().setText("让顾客扫描二维码，领取优惠券");
        }else if (bean.getIsBuy() ==1){
            couponQRCodePopupWindow.getPop_coupon_detail_textView_tips().setText("让顾客扫描二维码，购买优惠券");
        }

        couponQRCodePopupWindow.getPop_coupon_qrcode_textView_title().setText(bean.getTitle());
        // Shown before the request finishes, so the image stays blank until onSuccess sets it.
        couponQRCodePopupWindow.showAtLocation(newDistributeCouponFragment_recyclerView, Gravity.CENTER,0,0);
    }


    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Clearing the flag lets the next call to onFragmentVisibleChange with isVisible true do
        // the first load.
        isInit = false;
    }

    /**
     * Fetches the scene's coupons for the stored busId, sending erpId as useScene, and signs the
     * same two values sent in the body.
     */
    public void getYhqList(YhqErpBean bean){
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("busId", HawkUtils.getHawkData("busId"));
        map.put("useScene", bean.erpId);
        String sign = GT_API_Utils.getYiJIanSign(map);
        HttpCall.getApiService().getYhqList(sign, new QueryYhqListBean(HawkUtils.getHawkData("busId"),bean.erpId))
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<List<YhqBean>>() {
                    @Override
                    protected void onSuccess(List<YhqBean> yhqBeans) {
                        // Appended before the empty check, so yhqList receives the coupons before
                        // initView builds the adapter from the same list.
                        yhqList.addAll(yhqBeans);
                        LogUtils.d(TAG,"getYhqList onSuccess");
                        // An empty reply shows the error layout and closes the loading dialog
                        // itself, because initView, which would close it, is not called.
                        if (yhqBeans == null || yhqBeans.size() == 0){
                            newDistributeCouponFragment_linearLayout_error.setVisibility(View.VISIBLE);
                            mActivity.dismissLoadingDialog();
                        }else {
                            initView(yhqBeans);
                            // Caches the scene and its coupons under erpName so a later visibility
                            // can load with no network call.
                            mActivity.fragmentDataCacheing(
                                    NewDistributeCouponFragment.this.bean.erpName,
                                    NewDistributeCouponFragment.this.bean,
                                    yhqBeans);
                            newDistributeCouponFragment_linearLayout_error.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        LogUtils.d(TAG,"getYhqList onFailure code ="+code+" msg = "+msg);
                        // The failure and error paths close the loading dialog before passing to
                        // the base observer's own handling.
                        mActivity.dismissLoadingDialog();
                        super.onFailure(code, msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d(TAG,"getYhqList onError e: "+e.toString());
                        mActivity.dismissLoadingDialog();
                        super.onError(e);
                    }
                });
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Runs only when becoming visible with isInit false, and sets isInit at once so repeated
        // visibility changes do not reload.
        if (isVisible && !isInit){
            mActivity.showLoadingDialog();
            isInit = true;
            // Reads bean.erpName before the null check on bean below, so bean must be set by then.
            fragmentCacheData = mActivity.getFragmentCacheData(bean.erpName);
            if (fragmentCacheData != null){
                initView(fragmentCacheData);
            }else if (bean != null){
                getYhqList(bean);
            }else {
                LogUtils.d(TAG,"error：ErpBean 为空");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Maps one week token to its Chinese day name, with "0" as Sunday and "1" to "6" as Monday to
     * Saturday; any other token gives an empty string, which leaves a gap in the joined text.
     */
    public String formatDayString(String day){
        if (day.equals("1")){
            return "周一";
        }else if (day.equals("2")){
            return "周二";
        }else if (day.equals("3")){
            return "周三";
        }else if (day.equals("4")){
            return "周四";
        }else if (day.equals("5")){
            return "周五";
        }else if (day.equals("6")){
            return "周六";
        }else if (day.equals("0")){
            return "周日";
        }else {
            return "";
        }
    }
}
