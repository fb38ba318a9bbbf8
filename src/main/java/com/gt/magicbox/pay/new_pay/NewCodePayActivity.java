/*
 * A payment screen that shows tabs for code scan, POS terminal, cash and member stored-value
 * payment, then reports each finished payment to the backend. initData reads the amounts, the
 * order number and the member, coupon, staff and ERP beans from the launching intent into fields.
 * It also decides which tabs to show, and initTabLayout then binds those tabs to the ViewPager.
 * Each backend call builds a TreeMap of parameters, signs it with GT_API_Utils.getYiJIanSign and
 * sends it through HttpCall with RxJava. POS payments start the com.allinpay.usdk activity for a
 * result, and receiveData then acts on the result according to posPayType.
 */
package com.gt.magicbox.pay.new_pay;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import cn.gt.logcenterlib.utils.LogCenterUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.allinpay.usdk.core.data.BaseData;
import com.allinpay.usdk.core.data.Busi_Data;
import com.allinpay.usdk.core.data.RequestData;
import com.allinpay.usdk.core.data.ResponseData;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.bigkoo.svprogresshud.listener.OnDismissListener;
import com.google.android.material.tabs.TabLayout;
import com.gt.baselib.utils.BaseToast;
import com.gt.magicbox.Constant;
import com.gt.magicbox.R;
import com.gt.magicbox.app.coupon.distribute.ver.NewMemberVerActivity;
import com.gt.magicbox.app.member.MemberVerActivity;
import com.gt.magicbox.base.AppCached;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.base.BaseConstant;
import com.gt.magicbox.bean.CardTypeInfoBean;
import com.gt.magicbox.bean.DiscountCardBean;
import com.gt.magicbox.bean.ErpPosArgBean;
import com.gt.magicbox.bean.MemberNfcBean;
import com.gt.magicbox.bean.NewMemberCouponBean;
import com.gt.magicbox.bean.ReceiveMemberCardBean;
import com.gt.magicbox.bean.RxbusPaySuccessBean;
import com.gt.magicbox.bean.RxbusUpdateH5MemberBean;
import com.gt.magicbox.bean.UseCouponArgBean;
import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observable.RetryWhenTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.member.AddMemberActivity;
import com.gt.magicbox.member.MemberDoResultActivity;
import com.gt.magicbox.member.RechargeTimeSuccessActivity;
import com.gt.magicbox.pay.bean.UsdkRes;
import com.gt.magicbox.utils.DuoFriendUtils;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.TreeMapHelper;
import com.gt.magicbox.utils.commonutil.AppManager;
import com.gt.magicbox.utils.commonutil.AppUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.gt.magicbox.widget.HintDismissDialog;
import com.gt.magicbox.widget.LoadingProgressDialog;
import com.orhanobut.hawk.Hawk;
import com.yzq.keyboard.KeyBoardDialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 描述 : 支付 界面
 */
// 这个类用于同时支持扫码支付，POS机支付，现金支付，储值卡支付
public class NewCodePayActivity extends BaseActivity {

    /************************收银台支付************************************/
    public static final int TYPE_PAY = 0;
    /**
     * Values for customerType. initData reads it from the "customerType" extra, uses the two
     * alliance values to leave out the cash tab, and uses the member pay values to add the
     * stored-value tab.
     */
    public static final int TYPE_SERVER_PUSH = 1;
    public static final int TYPE_CREATED_PAY = 2;
    public static final int TYPE_MEMBER_RECHARGE = 3; //会员充值
    public static final int TYPE_CUSTOMER_DISPLAY_PAY = 4;
    public static final int TYPE_MEMBER_TIME_RECHARGE = 5; // 计时会员充值
    public static final int TYPE_ALLIANCE_VERIFICATION = 6;//   联盟验证
    public static final int TYPE_ALLIANCE_MAKE = 7; //       联盟支付
    public static final int TYPE_MEMBER_BUY_CARD = 8;    //购买会员卡

    /**
     * The member pay values (10 and 12) are the only customerType values for which initData may
     * add the stored-value card tab. Value 12 is also required by processOrder before it consumes
     * the coupon.
     */
    public static final int TYPE_MEMBER_PAY = 10;             //会员储值支付
    public static final int TYPE_MEMBER_PAY_FROM_COUPON = 12;             //使用卡券后的会员支付


    /**
     * Both are filled from intent extras in initData. They stay null when the launching intent did
     * not carry them.
     */
    public NewMemberCouponBean.CommonCouponBean commonCouponBean;
    public DiscountCardBean discountCardBean;
    /**
     * Opens MainOtherCashierMethodActivity. It passes originMoney as FINAL_MONEY and forwards the
     * member and coupon beans, either of which may be null.
     */
    public void onViewClicked() {
        Intent intent = new Intent(this, MainOtherCashierMethodActivity.class);
        intent.putExtra("FINAL_MONEY", originMoney);
        intent.putExtra("MemberNfcBean", memberNfcBean);
        intent.putExtra("UseCouponArgBean",useCouponArgBean);
        startActivity(intent);
    }


    /**
     * The backend serial number, taken from the "orderNo" intent extra. A missing extra leaves it
     * null rather than the "" default. processOrder, receiveMemberCard, newMemberPay and
     * orderDiscount send it, and recordPosOrder sends it as mbOrderNo.
     */
    protected String orderNo = "";           //后台流水号

    /**
     * Posts orderId, orderNo, status 1 and the given type as a signed request. The TreeMap keeps
     * the parameter keys in sorted order. A success with a non-null body may consume the coupon
     * and then reports true. onFailure reports false. onError does not call callBack at all.
     */
    public void processOrder(int type, final ProcessOrderCallBack callBack) {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("orderId", orderID);
        map.put("orderNo", orderNo);
        map.put("status", 1);
        map.put("type", type);
        String sign = GT_API_Utils.getYiJIanSign(map);
        HttpCall.getApiService().processOrder(sign, map)
                .compose(ResultTransformer.transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        // A successful response with a null body skips both the coupon use and the
                        // callback.
                        if(data != null) {
                            // The coupon is consumed here only on the coupon member-pay path, with
                            // the coupon flag set to 1 and a processing type other than 3. It is
                            // passed the type given to this method.
                            if (useCouponArgBean != null && useCouponArgBean.getUseCoupon() == 1 && customerType == TYPE_MEMBER_PAY_FROM_COUPON && type != 3) {
                                useCoupon(type, orderNo);
                            }
                            // useCoupon only starts an asynchronous request, so callBack fires
                            // before the coupon result is known.
                            if(callBack != null){
                                callBack.onCallback(true);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if(callBack != null){
                            callBack.onCallback(false);
                        }
                        super.onFailure(code, msg);
                    }
                });
    }

    /**
     * Receives true after a successful response with a body, and false from onFailure.
     */
    public interface ProcessOrderCallBack{
        void onCallback(boolean success);
    }

    /********************************************POS********************************************/
    private RequestData requestData;
    /**
     * Request codes for startActivityForResult with the usdk app. Every launch method here uses
     * SEND_USDK_REQUEST except getSdkParams. onActivityResult passes both codes to receiveData.
     */
    public static final int SEND_USDK_REQUEST = 0;
    public static final int SEND_USDK_QUERY = 1;

    /**
     * Values for posPayType, which tells receiveData what to do with a successful usdk result.
     * Value 2 records a pre-authorisation. Value 3 saves the terminal info and then moves on to
     * value 1. Value 1 records the sale.
     */
    public static final int POS_TYPE_ORDER_PAY = 1;
    public static final int POS_TYPE_BANK_PRE_AUTH = 2;
    public static final int POS_GET_INFO = 3;

    /**
     * Defaults to 0 and is not set by initData. processOrder sends it, and newMemberPay passes it
     * to MemberDoResultActivity.
     */
    public long orderID = 0;          //订单id

    /**
     * Created on the thread that builds the activity. receiveData sends SEND_USDK_QUERY messages
     * to it.
     */
    private Handler handler = new Handler();

    public KeyBoardDialogUtils getKeyBoardDialogUtils() {
        return mKeyBoardDialogUtils;
    }

    /**
     * Claims a member card for this order. receiveMemberCardBean must be non-null, because it is
     * dereferenced without a check. operateBusId and memberId are added only when positive, and
     * busName only when non-empty. The call is wrapped in RetryWhenTransformer(3). The result
     * screen is shown only while the activity is still alive.
     */
    public void receiveMemberCard(int payType) {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("ctId", receiveMemberCardBean.getCtId());
        map.put("gtId", receiveMemberCardBean.getGtId());
        map.put("phone", receiveMemberCardBean.getPhone());
        if (receiveMemberCardBean.getOperateBusId() > 0)
            map.put("operateBusId", receiveMemberCardBean.getOperateBusId());

        if (!TextUtils.isEmpty(receiveMemberCardBean.getBusName()))
            map.put("busName", receiveMemberCardBean.getBusName());
        map.put("orderNo", orderNo);

        map.put("payType", payType);
        map.put("shopId", HawkUtils.getVariantsShopId());
        map.put("busId", HawkUtils.getHawkData("busId"));

        if (receiveMemberCardBean.getWxMemberId() > 0) {
            map.put("memberId", receiveMemberCardBean.getWxMemberId());
        }
        String yiJIanSign = GT_API_Utils.getYiJIanSign(map);
        HttpCall.getApiService().receiveMemberCard(yiJIanSign, map)
                .compose(ResultTransformer.transformerNoData())
                .retryWhen(new RetryWhenTransformer(3).transformer())
                .subscribe(new BaseObserver<BaseResponse>(false) {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        if (!isDestroyed() && !isFinishing()) {
                            showMemberCardResult(true, "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        if (!isDestroyed() && !isFinishing()) {
                            showMemberCardResult(false, msg);
                        }
                    }
                });
    }

    /**
     * A success that came from the H5 entry closes AddMemberActivity, posts
     * RxbusUpdateH5MemberBean and finishes this screen. Every other case, including any failure,
     * opens RechargeTimeSuccessActivity with type 1, the success flag and the reason, then calls
     * AppManager.finishActivity() with no argument.
     */
    private void showMemberCardResult(boolean isSuccess, String reason) {
        if (receiveMemberCardBean != null && isSuccess && receiveMemberCardBean.isFromH5()) {//表示从h5入口领卡
            AppManager.getInstance().finishActivity(AddMemberActivity.class);
            RxBus.get().post(new RxbusUpdateH5MemberBean());
            finish();
        } else {
            Intent intent = new Intent(this, RechargeTimeSuccessActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("isSuccess", isSuccess);
            intent.putExtra("reason", reason);
            startActivity(intent);
            AppManager.getInstance().finishActivity();
        }
    }

    //memberRecharge
    public void memberRecharge(int type, final String orderNo) {
        // Maps the pay type to the backend paymentType: 0 becomes 1, 1 becomes 0, 2 becomes 10 and
        // 4 becomes 4. Any other value keeps the initial 1, so type 3 also sends 1.
        int paymentType = 1;
        switch (type) {
            case 0:
                paymentType = 1;
                break;
            case 1:
                paymentType = 0;
                break;
            case 2:
                paymentType = 10;
                break;
            case 4:
                paymentType = 4;
                break;
        }
        // ctId is 5 for a timed recharge, 3 for a plain recharge, and 0 for any other
        // customerType.
        int ctId = 0;
        if (customerType == TYPE_MEMBER_TIME_RECHARGE)
            ctId = 5;
        else if (customerType == TYPE_MEMBER_RECHARGE)
            ctId = 3;
        // Without a member nothing is sent, and the ctId worked out above is thrown away.
        if (null == memberNfcBean)
            return;
        // The money sent is originMoney. orderCode comes from the orderNo parameter, which hides
        // the field of the same name.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("ctId", ctId);
        map.put("memberId", memberNfcBean.getMemberId());
        map.put("money", originMoney);
        map.put("orderCode", orderNo);
        map.put("paymentType", paymentType);
        map.put("shopId", HawkUtils.getVariantsShopId());
        // The staff name and id are sent only when the intent carried a staff bean.
        if (staffListBean != null) {
            map.put("busName", staffListBean.getRealName());
            map.put("operateBusId", staffListBean.getStaffId());
        }
        LogUtils.d("memberRecharge");
        String yiJIanSign = GT_API_Utils.getYiJIanSign(map);
        HttpCall.getApiService().successChongZhi(yiJIanSign, map)
                .compose(ResultTransformer.transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        LogUtils.d("memberRecharge onSuccess ");
                        // Only a timed recharge opens a screen on success. A plain recharge that
                        // succeeds shows nothing from here.
                        if (!isDestroyed() && !isFinishing()) {
                            if (customerType == TYPE_MEMBER_TIME_RECHARGE) {
                                Intent intent = new Intent(NewCodePayActivity.this, RechargeTimeSuccessActivity.class);
                                startActivity(intent);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.d("memberRecharge onError e" + e.getMessage());
                        // Only onError shows the "recharge failed" dialog. onFailure just logs and
                        // hands over to the base observer.
                        if (!isDestroyed() && !isFinishing()) {
                            new HintDismissDialog(NewCodePayActivity.this, "充值失败").show();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        LogUtils.d("memberRecharge onFailure msg=" + msg);
                        super.onFailure(code, msg);
                    }
                });
    }



    /**
     * Saves a POS sale. The dismiss listener on the "saving order" dialog posts
     * RxbusPaySuccessBean(4). The request dismisses the dialog on success, onError and onFailure
     * while the activity is alive, and onDestroy dismisses it too. So the pay-success event is
     * posted whether or not the save worked.
     */
    private void recordPosOrder(HashMap map) {
        recordPosOrderLoading = new LoadingProgressDialog(NewCodePayActivity.this,
                "正在保存订单...");
        recordPosOrderLoading.show();
        recordPosOrderLoading.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(SVProgressHUD hud) {
                RxBus.get().post(new RxbusPaySuccessBean(4));
            }
        });


        TreeMap<String, Object> requestMap = new TreeMap();

        // Copies the usdk response with every key lower-cased, so "TER_ID" is sent as "ter_id".
        // Keys that differ only by case collapse into one entry, and the later one in iteration
        // order wins.
        for (Object o : map.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            requestMap.put(((String) entry.getKey()).toLowerCase(), entry.getValue());
            LogUtils.i("recordPosOrder key = " + ((String) entry.getKey()).toLowerCase() + ", Value = " + entry.getValue());
        }
        // mbOrderNo is added after the copy, so it keeps its mixed case and ties the POS record to
        // the backend order number.
        requestMap.put("mbOrderNo", orderNo);

        String yiJIanSign = GT_API_Utils.getYiJIanSign(requestMap);
        HttpCall.getApiService().recordPosOrder(yiJIanSign,requestMap)
                .compose(ResultTransformer.transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        LogUtils.i("onSuccess data=" + data.toString());
                        if (!isDestroyed() && !isFinishing()) {
                            dismissRecordPosOrderLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isDestroyed() && !isFinishing()) {
                            dismissRecordPosOrderLoading();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        if (!isDestroyed() && !isFinishing()) {
                            dismissRecordPosOrderLoading();
                        }
                    }
                });
    }


    /**
     * Saves a bank pre-authorisation in the same way as recordPosOrder. Its dismiss listener posts
     * RxbusPaySuccessBean(authNo, 8). authNo is given its new value below before the dialog can be
     * dismissed, so the event carries the new number.
     */
    private void recordAuthPosOrder(HashMap map) {
        recordAuthPosOrderLoading = new LoadingProgressDialog(NewCodePayActivity.this,
                "正在保存订单...");
        recordAuthPosOrderLoading.show();
        recordAuthPosOrderLoading.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(SVProgressHUD hud) {
                RxBus.get().post(new RxbusPaySuccessBean(authNo, 8));
            }
        });


        TreeMap<String, Object> requestMap = new TreeMap();

        for (Object o : map.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            requestMap.put(((String) entry.getKey()).toLowerCase(), entry.getValue());
            System.out.println("Key = " + ((String) entry.getKey()).toLowerCase() + ", Value = " + entry.getValue());
        }
        // The number is built from the clock in milliseconds: 123 gives "MB-AUTH123". Two calls in
        // the same millisecond get the same number.
        authNo = "MB-AUTH" + System.currentTimeMillis();
        requestMap.put("mbOrderNo", authNo);
        // The authorised amount is originMoney with status 1. mainBusId is taken from the stored
        // "busId" and busId from the stored "childBusId".
        requestMap.put("authMoney", originMoney);
        requestMap.put("authStatus", 1);
        requestMap.put("mainBusId", HawkUtils.getHawkData("busId"));
        requestMap.put("busId", HawkUtils.getHawkData("childBusId"));
        requestMap.put("shopId", HawkUtils.getVariantsShopId());
        String mbOrderSign = GT_API_Utils.getYiJIanSign(requestMap);
        HttpCall.getApiService().posOrderUpdate(mbOrderSign, requestMap)
                .retryWhen(new RetryWhenTransformer(3).transformer())
                .compose(ResultTransformer.transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        LogUtils.i("onSuccess data=" + data.toString());
                        if (!isDestroyed() && !isFinishing()) {
                            dismissRecordAuthPosOrderLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isDestroyed() && !isFinishing()) {
                            dismissRecordAuthPosOrderLoading();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        if (!isDestroyed() && !isFinishing()) {
                            dismissRecordAuthPosOrderLoading();
                        }
                    }
                });
    }


    //useCoupon
    public UseCouponArgBean useCouponArgBean;

    /**
     * Consumes the coupon described by useCouponArgBean and does nothing when that bean is null.
     * It writes payType, type and orderCode onto the shared bean, so later readers of
     * useCouponArgBean see those values. The result is ignored, because onSuccess is empty and the
     * observer is built with false.
     */
    public void useCoupon(int type, String orderNo) {
        if (useCouponArgBean == null)
            return;
        int paymentType = 1;
        // Unlike memberRecharge, this mapping has a case for 3, which becomes 5, and any unlisted
        // type becomes 0. For example, type 2 sends payType 10 and type 7 sends payType 0.
        switch (type) {
            case 0:
                paymentType = 1;
                break;
            case 1:
                paymentType = 0;
                break;
            case 2:
                paymentType = 10;
                break;
            case 3:
                paymentType = 5;
                break;
            default:
                paymentType = 0;
                break;
        }
        useCouponArgBean.setPayType(paymentType);
        useCouponArgBean.setType(type);
        useCouponArgBean.setOrderCode(orderNo);
        TreeMap<String, Object> map = null;
        try {
            // The bean's fields become the request parameters, and check is set to 0 on top of
            // them.
            map = TreeMapHelper.bean2TreeMap(useCouponArgBean);
            map.put("check", 0);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // NewMemberVerActivity is closed before the request is sent, whatever the outcome.
        AppManager.getInstance().finishActivity(NewMemberVerActivity.class);
        String yiJIanSign = GT_API_Utils.getYiJIanSign(map);
        // The token is read from Hawk with "" as the default. RetryWhenTransformer(3) wraps the
        // call.
        HttpCall.getApiService().useCoupon(yiJIanSign, Hawk.get("token", ""), map)
                .compose(ResultTransformer.transformerNoData())
                .retryWhen(new RetryWhenTransformer(3).transformer())
                .subscribe(new BaseObserver<BaseResponse>(false) {
                    @Override
                    public void onSuccess(BaseResponse data) {
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Pays from the member's stored value. memberPayType is mapped to payType the same way as in
     * useCoupon. Nothing is sent, and callBack is never called, when memberNfcBean is null. On
     * success it first sends the discount record, then tells callBack and closes both member
     * verification screens. memberPayType 3 also opens the result screen.
     */
    public void newMemberPay(double discountAfterMoney, double discountMoney, double realPay, double totalFee, int memberPayType, String check, MemberPayCallBack callBack) {
        // The loading dialog is created on the UI thread because this method may be called from
        // another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                newMemberPayLoading = new LoadingProgressDialog(NewCodePayActivity.this, "支付中");
            }
        });
        int paymentType = 1;
        switch (memberPayType) {
            case 0:
                paymentType = 1;
                break;
            case 1:
                paymentType = 0;
                break;
            case 2:
                paymentType = 10;
                break;
            case 3:
                paymentType = 5;
                break;
            default:
                paymentType = 0;
                break;
        }
        TreeMap<String, Object> map = new TreeMap<>();
        // dataSource 6 and ucType 116 are fixed codes sent on every member payment.
        map.put("dataSource", 6);
        map.put("ucType", 116);
        map.put("discountAfterMoney", discountAfterMoney);
        map.put("discountMoney", discountMoney);
        // Every remaining parameter, and the request itself, sits inside this member check.
        if (memberNfcBean != null) {
            if(memberNfcBean.getMemberId() > 0) {
                map.put("memberId", memberNfcBean.getMemberId());
            }
            if(!TextUtils.isEmpty(memberNfcBean.getNickName())) {
                map.put("memberName", memberNfcBean.getNickName());
            }
            if(!TextUtils.isEmpty(memberNfcBean.getCardNo())) {
                // memberPhone is filled from the member's card number.
                map.put("memberPhone", memberNfcBean.getCardNo());
            }
            map.put("orderCode", orderNo);
            map.put("pay", realPay);
            map.put("payType", paymentType);
            map.put("sendPoints", 1);
            // shiftId and createBusId both come from the stored "childBusId", and storeId comes
            // from the shop id.
            map.put("shiftId", HawkUtils.getHawkData("childBusId"));
            map.put("createBusId", HawkUtils.getHawkData("childBusId"));
            map.put("storeId", HawkUtils.getVariantsShopId());
            map.put("totalMoney", totalFee);
            // type is the raw memberPayType, while payType is the mapped value. For example,
            // memberPayType 3 sends type 3 and payType 5.
            map.put("type", memberPayType);
            // With a coupon bean, the flags follow from the counts. useCoupon is 1 when number >
            // 0, userFenbi is 1 when fenbiNum > 0 and userJifen is 1 when jifenNum > 0. For
            // example, number 2 and fenbiNum 0 give useCoupon 1 and userFenbi 0. Without a bean,
            // every amount and flag is 0, and discountMemberMoney and cardId are left out.
            if (useCouponArgBean != null) {
                map.put("discountMemberMoney", useCouponArgBean.getDiscountMemberMoney());
                map.put("cardId", useCouponArgBean.getCardId());
                map.put("couponMoney", useCouponArgBean.getCouponMoney());
                map.put("fenbiNum", useCouponArgBean.getFenbiNum());
                map.put("jifenNum", useCouponArgBean.getJifenNum());
                map.put("number", useCouponArgBean.getNumber());
                map.put("useCoupon", useCouponArgBean.getNumber() > 0 ? 1 : 0);
                map.put("userFenbi", useCouponArgBean.getFenbiNum() > 0 ? 1 : 0);
                map.put("userJifen", useCouponArgBean.getJifenNum() > 0 ? 1 : 0);
                map.put("jifenMoney", useCouponArgBean.getJifenMoney());
                map.put("fenbiMoney", useCouponArgBean.getFenbiMoney());
            } else {
                map.put("couponMoney", 0d);
                map.put("fenbiNum", 0d);
                map.put("jifenNum", 0);
                map.put("number", 0);
                map.put("useCoupon", 0);
                map.put("userFenbi", 0);
                map.put("userJifen", 0);
                map.put("jifenMoney", 0.0d);
                map.put("fenbiMoney", 0.0d);
            }
            // check is sent only when it is non-empty.
            if (!TextUtils.isEmpty(check)) {
                map.put("check", check);
            }
            String yiJIanSign = GT_API_Utils.getYiJIanSign(map);
            HttpCall.getApiService().appMemberPay(yiJIanSign, Hawk.get("token", ""), map)
                    .compose(ResultTransformer.transformerNoData(0))
                    .subscribe(new BaseObserver<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse data) {
                            LogUtils.d("memberPay onSuccess ");
                            // The discount record goes out once the pay has succeeded.
                            orderDiscount();
                            // orderDiscount has already run by this point, so the discount record
                            // is sent even if the screen is closing.
                            if (!isDestroyed() && !isFinishing()) {
                                dismissNewMemberPayLoading();
                                if (data != null) {
                                    if(callBack != null) {
                                        callBack.onMemberPayCallBack(true, data.getMsg());
                                    }
                                    AppManager.getInstance().finishActivity(NewMemberVerActivity.class);
                                    AppManager.getInstance().finishActivity(MemberVerActivity.class);
                                    // For stored-value payment (memberPayType 3) the result screen
                                    // gets balance = member money - realPay. For example, 100 - 30
                                    // gives a balance of 70.
                                    if (memberPayType == 3) {
                                        Intent intent = new Intent(NewCodePayActivity.this, MemberDoResultActivity.class);
                                        intent.putExtra("type", 1);
                                        intent.putExtra("balance", NewCodePayActivity.this.memberNfcBean.getMoney() - realPay);
                                        intent.putExtra("realMoney", realPay);
                                        intent.putExtra("orderNo", NewCodePayActivity.this.orderNo);
                                        intent.putExtra("orderId", orderID);
                                        intent.putExtra("orderMoney", orderMoney);
                                        intent.putExtra("payType",memberPayType);
                                        DuoFriendUtils.putMemberBean(NewCodePayActivity.this, intent);
                                        startActivity(intent);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);


                            // The callback and the dialog dismiss happen only while the activity
                            // is alive, so callBack hears nothing when the screen is already
                            // finishing.
                            if (!isDestroyed() && !isFinishing()) {
                                if(callBack != null) {
                                    callBack.onMemberPayCallBack(false, e.getMessage());
                                }

                                dismissNewMemberPayLoading();
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {

                            LogUtils.d("newMemberPay onFailure msg=" + msg);

                            // A closing screen returns early, which also skips the base onFailure
                            // handling.
                            if (isDestroyed() || isFinishing()) {
                                return;
                            }
                            dismissNewMemberPayLoading();

                            if(callBack != null) {
                                callBack.onMemberPayCallBack(false, msg);
                            }
                            super.onFailure(code, msg);
                        }
                    });
        }
    }

    /**
     * Records the coupon, discount, fenbi and integral amounts against the order. It needs both a
     * member and a coupon bean and returns silently without either. Here memberPhone comes from
     * getPhone. The response is ignored.
     */
    private void orderDiscount() {
        if (memberNfcBean == null) {
            return;
        }
        if (useCouponArgBean == null) {
            return;
        }
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("coupon", useCouponArgBean.getCouponMoney());
        map.put("discount", useCouponArgBean.getDiscountMoney());
        map.put("fenbi", useCouponArgBean.getFenbiMoney());
        map.put("integral", useCouponArgBean.getJifenMoney());
        map.put("memberId", memberNfcBean.getMemberId());
        map.put("memberName", memberNfcBean.getNickName());
        map.put("memberPhone", memberNfcBean.getPhone());
        map.put("orderNo", orderNo);
        String yiJIanSign = GT_API_Utils.getYiJIanSign(map);
        HttpCall.getApiService().orderDiscount(yiJIanSign, Hawk.get("token", ""), map)
                .compose(ResultTransformer.transformerNoData(0))
                .subscribe(new BaseObserver<BaseResponse>(false) {
                    @Override
                    protected void onSuccess(BaseResponse data) {
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });
    }

    /**
     * originMoney is the amount to pay, from the "money" extra or from the ERP total. It is sent
     * as the recharge money and the pre-auth amount, and passed on as FINAL_MONEY. orderMoney is
     * only passed on to the member result screen.
     */
    public double originMoney;
    public double orderMoney;
    /**
     * One tab indicator per icon. Its size is taken from mIcons when the tabs are built.
     */
    private ImageView[] triangle;
    /**
     * initData fills tabFragments, mTitles and mIcons, and initTabLayout reads them by tab
     * position.
     */
    private List<Fragment> tabFragments = new ArrayList<>();
    public ReceiveMemberCardBean receiveMemberCardBean;
    private FragmentAdapter adapter;
    private ArrayList<String> mTitles = new ArrayList<>();
    private ArrayList<Integer> mIcons = new ArrayList<>();
    public int customerType;
    private CardTypeInfoBean.StaffListBean staffListBean;
    private CodePayFragment codePayFragment;
    private LoadingProgressDialog recordPosOrderLoading;
    private LoadingProgressDialog recordAuthPosOrderLoading;
    private LoadingProgressDialog newMemberPayLoading;
    public MemberNfcBean memberNfcBean;
    private ErpPosArgBean erpPosArgBean;

    /**
     * Both flags start true. initData clears them when the intent carries ERP POS arguments, which
     * leaves out the code and cash tabs.
     */
    private boolean addCodePayFragment = true;
    private boolean addCashFragment = true;
    /**
     * posPayType stays -1 until it is set. While it is -1, no success branch in receiveData
     * records anything. getPosInfo sets it to 3, and receiveData changes 3 to 1.
     */
    public int posPayType = -1;
    private PosPayFragment posPayFragment;
    private String authNo = "";

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.new_code_pay_viewPager)
    ViewPager newCodePayViewPager;
    @BindView(R.id.new_code_pay_rl)
    RelativeLayout newCodePayRl;


    /**
     * ButterKnife must bind first, because initData already touches tabLayout and newCodePayRl.
     * initData must run before initTabLayout, because the tabs are built from the lists it fills.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_code_pay);
        ButterKnife.bind(this);
        setToolBarTitle("支付");
        initData();
        initTabLayout();
    }


    /**
     * Attaches a FragmentAdapter over tabFragments and mTitles and links the TabLayout to the
     * ViewPager. Each tab then gets a custom view whose title, icon and triangle come from the
     * same index. The first triangle starts visible, and the page listener keeps only the selected
     * page's triangle shown.
     */
    private void initTabLayout() {
        // The array is sized from mIcons, while the loop below runs over tabFragments.
        triangle = new ImageView[mIcons.size()];
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        adapter = new FragmentAdapter(getSupportFragmentManager(),
                tabFragments, mTitles);
        newCodePayViewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(newCodePayViewPager);
        tabLayout.setSelectedTabIndicatorHeight(0);
        for (int i = 0; i < tabFragments.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.code_pay_tab_layout_item);
                TextView title = tab.getCustomView().findViewById(R.id.text);
                title.setText(mTitles.get(i));
                ImageView imgView = tab.getCustomView().findViewById(R.id.tabLogo);
                imgView.setImageResource(mIcons.get(i));
                triangle[i] = tab.getCustomView().findViewById(R.id.triangle);
                if (i == 0) {
                    triangle[0].setVisibility(View.VISIBLE);
                }
            }
        }
        // Marks the first tab's custom view as selected to match the page that shows first.
        tabLayout.getTabAt(0).getCustomView().setSelected(true);
        newCodePayViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // 切换三角形的显示
                for (int j = 0; j < triangle.length; j++) {
                    // Entries stay null for tabs where getTabAt returned null, so they are
                    // skipped.
                    if (triangle[j] == null) {
                        continue;
                    }
                    if (i == j) {
                        triangle[j].setVisibility(View.VISIBLE);
                    } else {
                        triangle[j].setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * The "type" extra is read first, but the "customerType" extra below replaces it and falls
     * back to TYPE_PAY.
     */
    private void initData() {
        customerType = getIntent().getIntExtra("type", TYPE_PAY);
        if (getIntent() != null) {
            orderMoney = getIntent().getDoubleExtra("orderMoney", 0d);
            originMoney = getIntent().getDoubleExtra("money", 0d);
            customerType = getIntent().getIntExtra("customerType", TYPE_PAY);
            orderNo = getIntent().getStringExtra("orderNo");
            memberNfcBean = (MemberNfcBean) getIntent().getSerializableExtra("MemberNfcBean");
            commonCouponBean = (NewMemberCouponBean.CommonCouponBean) getIntent().getSerializableExtra("CommonCouponBean");
            receiveMemberCardBean = (ReceiveMemberCardBean) getIntent().getSerializableExtra("receiveMemberCardBean");
            useCouponArgBean = (UseCouponArgBean) getIntent().getSerializableExtra("UseCouponArgBean");
            erpPosArgBean = (ErpPosArgBean) getIntent().getSerializableExtra("ErpPosArgBean");
            staffListBean = (CardTypeInfoBean.StaffListBean) getIntent().getSerializableExtra("CardTypeInfoBean.StaffListBean");
            discountCardBean = (DiscountCardBean) getIntent().getSerializableExtra("DiscountCardBean");
        }
        // ERP POS arguments hide the tab bar, leave out the code and cash tabs, and replace
        // originMoney with the ERP total fee.
        if (erpPosArgBean != null) {
            addCashFragment = false;
            addCodePayFragment = false;
            tabLayout.setVisibility(View.GONE);
            originMoney = erpPosArgBean.getTotalFee();
        }
        // All three fragments are created either way. Only the flags and checks below decide which
        // ones are added.
        codePayFragment = CodePayFragment.newInstance();
        CashPayFragment cashPayFragment = CashPayFragment.newInstance();
        MemberValuePayFragment memberPayFragment = MemberValuePayFragment.newInstance();//储值卡
        if (addCodePayFragment) {
            tabFragments.add(codePayFragment);
        }
        mTitles.add("扫码支付");
        mIcons.add(R.drawable.tab_code);

        LogUtils.d(" AppUtils.isInstallApp(\"com.allinpay.usdk\"="
                + AppUtils.isInstallApp("com.allinpay.usdk")
                + "  Constant.product.="
                + Constant.product
                + "  Hawk.get(\"dfpay\", 1) ="
                + Hawk.get("dfpay", 1));
        // The POS tab appears only on product PRODUCTS[3], PRODUCTS[5] or an OEM PAX build, and
        // only when the com.allinpay.usdk package is installed.
        if ((Constant.product.equals(BaseConstant.PRODUCTS[3]) || Constant.product.equals(BaseConstant.PRODUCTS[5]) || BaseConstant.isOemPax()) &&
                AppUtils.isInstallApp("com.allinpay.usdk")) {
            posPayFragment = PosPayFragment.newInstance();
            tabFragments.add(posPayFragment);
            mIcons.add(R.drawable.icon_pos_pay);
            mTitles.add("POS机");
        }
        // The cash tab is left out for the alliance types, for ERP POS payments and on OEM PAX
        // builds.
        if (customerType != TYPE_ALLIANCE_VERIFICATION && customerType != TYPE_ALLIANCE_MAKE
                && addCashFragment && !BaseConstant.isOemPax()) {
            tabFragments.add(cashPayFragment);
            mIcons.add(R.drawable.tab_cash);
            mTitles.add("现金");
        }

        // The stored-value tab is added, and newCodePayRl made visible, only for the member pay
        // types and only when the member's isStored is 1.
        if (customerType == TYPE_MEMBER_PAY || customerType == TYPE_MEMBER_PAY_FROM_COUPON) {
            if (memberNfcBean != null && memberNfcBean.getIsStored() == 1) {
                tabFragments.add(memberPayFragment);
                mIcons.add(R.drawable.tab_card);
                mTitles.add("储值卡");
                newCodePayRl.setVisibility(View.VISIBLE);
            }

        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }




    /**
     * Handles a usdk result. A null intent is ignored, a missing bundle shows a toast, and a
     * missing RESPONSE returns quietly. The result text REJCODE_CN picks the branch. Cancel or
     * card-read failure restarts the code-pay pre-order. Success caches the response, posts event
     * 1001 and acts on posPayType. A work-key parse failure reloads the master key. Afterwards a
     * possible query message is sent and the result is shown in a toast.
     */
    private void receiveData(final int requestCode, int resultCode, Intent intent) {
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                BaseToast.getInstance().showToast("交易结果异常-空");
                return;
            }
            ResponseData responsedata = (ResponseData) bundle.getSerializable("RESPONSE");

            if (responsedata == null) {
                return;
            }
            String resPones = JSON.toJSONString(responsedata);

            LogCenterUtils.d("resPones=" + resPones);
            String str = responsedata.getValue("REJCODE_CN");
            Log.d("MIS", "交易结果：" + str);
            String re = responsedata.getValue("REJCODE_CN");
            // The texts are matched as substrings in this order, so a text that contains both "取消"
            // and "成功" is handled as a cancel.
            if (re.contains("取消") || re.contains("读卡失败")) {
                if (codePayFragment != null)
                    codePayFragment.preOrder();
            } else if (re.contains("成功")) {
                try {
                    // The response is turned into JSON and back into a UsdkRes for AppCached. A
                    // parse failure is only logged, and the 1001 event is still posted.
                    AppCached.usdkRes = JSON.parseObject(resPones, new TypeReference<UsdkRes>() {
                    });
                } catch (Exception e) {
                    LogUtils.e("receiveData = " + e);
                }
                RxBus.get().post(new RxbusPaySuccessBean(1001));

                if (posPayType == POS_TYPE_BANK_PRE_AUTH) {
                    recordAuthPosOrder(responsedata.getMap());
                } else if (posPayType == POS_GET_INFO) {
                    // posPayType is changed to the sale value before prePosOrder, so the next usdk
                    // result is recorded as a sale through recordPosOrder.
                    savePosInfo(responsedata.getMap());
                    posPayType = POS_TYPE_ORDER_PAY;
                    posPayFragment.prePosOrder();
                } else if (posPayType == POS_TYPE_ORDER_PAY) {
                    recordPosOrder(responsedata.getMap());
                }

            } else if (re.contains("解析工作密钥失败")) {
                doAction(BaseData.TRANSTYPE_LOAD_MKEY);
            }
            String check = responsedata.getValue("REJCODE");
            // A follow-up query is sent only for REJCODE "00" on a SEND_USDK_REQUEST result whose
            // TRANS_CHECK is "999999".
            if ("00".equals(check) && requestCode == SEND_USDK_REQUEST && "999999".equals(responsedata.getValue("TRANS_CHECK"))) {
                Message message = new Message();
                message.what = SEND_USDK_QUERY;
                handler.sendMessage(message);
            }

            // The branch above has already moved a successful info fetch from 3 to 1. So 3 becomes
            // 1, 1 != 3 holds, and the toast is shown. Only an info fetch that did not succeed
            // skips the toast.
            if (posPayType != POS_GET_INFO)
                ToastUtil.getInstance().showToast("交易结果 ：" + responsedata.getValue("REJCODE_CN"));
        }
    }


    /**
     * Both usdk request codes go through receiveData. Any other code, such as 1122 from
     * getSdkParams, is not passed on.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == SEND_USDK_REQUEST) {
            receiveData(requestCode, resultCode, intent);
            Log.d("MIS", "调用返回：" + resultCode);
        } else if (requestCode == SEND_USDK_QUERY) {
            receiveData(requestCode, resultCode, intent);
        }
    }


    /**
     * Asks the usdk app for its parameters under request code 1122.
     */
    public void getSdkParams() {
        RequestData data = new RequestData();
        Intent it = new Intent();
        it.setComponent(new ComponentName("com.allinpay.usdk",
                "com.allinpay.usdk.MainActivity"));
        Bundle bundle = new Bundle();

        data.putValue("BUSINESS_ID", Busi_Data.BUSI_MANAGER_SERVICE_GETPARA);
        bundle.putSerializable("REQUEST", data);
        it.putExtras(bundle);
        startActivityForResult(it, 1122);
    }

    /**
     * The usdk activity is started first and posPayType is set afterwards. This works because the
     * result arrives later, in onActivityResult, by which time the value is set.
     */
    public void getPosInfo() {
        startGetPosInfo();
        posPayType = POS_GET_INFO;
    }

    public void startGetPosInfo() {
        requestData = new RequestData();
        Intent it = new Intent();
        it.setComponent(new ComponentName("com.allinpay.usdk",
                "com.allinpay.usdk.MainActivity"));
        Bundle bundle = new Bundle();

        requestData.putValue("BUSINESS_ID", Busi_Data.BUSI_MANAGER_SERVICE_GET_BASIC_INFO);
        bundle.putSerializable("REQUEST", requestData);
        it.putExtras(bundle);
        startActivityForResult(it, SEND_USDK_REQUEST);
    }

    /**
     * Starts a sale for the given order number with TRANS_CHECK "666666". No AMOUNT is put in the
     * request here.
     */
    public void doTrans(String orderNo) {
        requestData = new RequestData();
        Intent it = new Intent();
        it.setComponent(new ComponentName("com.allinpay.usdk",
                "com.allinpay.usdk.MainActivity"));
        Bundle bundle = new Bundle();

        requestData.putValue("BUSINESS_ID", Busi_Data.BUSI_ORDER_SALE);

        requestData.putValue("TRANS_CHECK", "666666");
        requestData.putValue("ORDER_NO", orderNo);
        LogCenterUtils.d("doTrans = " + JSON.toJSONString(requestData));

        bundle.putSerializable("REQUEST", requestData);
        it.putExtras(bundle);
        startActivityForResult(it, SEND_USDK_REQUEST);
    }


    /**
     * The amount is sent as the double turned into text, so 12.5 gives "12.5" and 10 gives "10.0".
     */
    public void doAuthTrans() {

        requestData = new RequestData();
        Intent it = new Intent();
        it.setComponent(new ComponentName("com.allinpay.usdk",
                "com.allinpay.usdk.MainActivity"));
        Bundle bundle = new Bundle();

        requestData.putValue("BUSINESS_ID", Busi_Data.BUSI_AUTH_BANK);
        requestData.putValue("AMOUNT", originMoney + "");

        bundle.putSerializable("REQUEST", requestData);
        LogUtils.w("doAuthTrans = " + requestData);

        it.putExtras(bundle);
        startActivityForResult(it, SEND_USDK_REQUEST);
    }

    /**
     * Starts any usdk business id given by the caller. receiveData uses it with
     * TRANSTYPE_LOAD_MKEY after a work-key failure.
     */
    public void doAction(String type) {
        requestData = new RequestData();
        Intent it = new Intent();
        it.setComponent(new ComponentName("com.allinpay.usdk",
                "com.allinpay.usdk.MainActivity"));
        Bundle bundle = new Bundle();
        requestData.putValue("BUSINESS_ID", type);

        bundle.putSerializable("REQUEST", requestData);
        it.putExtras(bundle);
        LogUtils.w("doAction = " + requestData);

        startActivityForResult(it, SEND_USDK_REQUEST);
    }


    /**
     * Stores the TER_ID value in Hawk under "POS_TERMINAL_NUM" and logs every entry. When TER_ID
     * is missing, the stored value stays as it was.
     */
    private void savePosInfo(HashMap map) {
        for (Object o : map.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            if ("TER_ID".equals(entry.getKey())) {
                Hawk.put("POS_TERMINAL_NUM", entry.getValue());
            }
            LogUtils.i("recordPosOrder key = " + ((String) entry.getKey()).toLowerCase() + ", Value = " + entry.getValue());
        }
    }

    /**
     * Called with true and the server message on success, and with false and the error or failure
     * message otherwise.
     */
    public interface MemberPayCallBack{
        void onMemberPayCallBack(boolean success, String msg);
    }

    /**
     * The dialogs are created only when their request starts, so each dismiss helper checks for
     * null.
     */
    private void dismissRecordPosOrderLoading() {
        if (recordPosOrderLoading != null)
            recordPosOrderLoading.dismiss();
    }

    private void dismissRecordAuthPosOrderLoading() {
        if (recordAuthPosOrderLoading != null)
            recordAuthPosOrderLoading.dismiss();
    }

    private void dismissNewMemberPayLoading() {
        if (newMemberPayLoading != null)
            newMemberPayLoading.dismiss();
    }

    /**
     * Dismisses every loading dialog. Dismissing the two order-saving dialogs runs their
     * listeners, which post their pay-success events.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissRecordPosOrderLoading();
        dismissRecordAuthPosOrderLoading();
        dismissNewMemberPayLoading();
    }
}
