/*
 * Lets the user buy or upgrade a meal level. The chosen MealDetailBean comes from the intent, one
 * radio button is built per year tier, and the checked tier sets both the shown price and the pay
 * popup's price. Confirming the popup runs doAppPay, which submits the order; start2Pay then hands
 * the returned pay data to WeChat (way 0) or Alipay (way 1). WeChat results arrive over RxBus and
 * are matched by prepay id, while Alipay results arrive by callback. Either success path calls
 * queryPayResult, which polls the server and opens the result page on code 0. mOrderNo,
 * mWxPrePayId and mPayDialog carry state between these steps.
 */
package com.gt.magicbox.app.meal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gt.magicbox.R;
import com.gt.magicbox.app.meal.pop.MealPayPopupWindows;
import com.gt.magicbox.app.meal.pop.ProtocolPopupWindows;
import com.gt.magicbox.app.meal.repository.QueryMealOrderStatusRepo;
import com.gt.magicbox.app.meal.repository.SubmitMealOrderRepo;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.bean.MealDetailBean;
import com.gt.magicbox.bean.MealSubmitOrderBean;
import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.AliPayUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.gt.magicbox.utils.commonutil.WxPayUtils;
import com.gt.magicbox.widget.LoadingProgressDialog;
import com.gt.magicbox.wxapi.AppPayMsg;
import com.orhanobut.hawk.Hawk;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class MealOrderActivity extends BaseActivity {

    /**
     * Intent extra keys: CURRENT_SELECT carries the parcelable MealDetailBean, and IS_UPGRADE
     * carries a boolean that defaults to false and picks both the toolbar title and the upgrade
     * flag sent with the order.
     */
    public static final String CURRENT_SELECT = "current_select";
    public static final String IS_UPGRADE = "is_upgrade";

    private final String TAG = MealOrderActivity.class.getSimpleName();

    /**
     * These view fields stay package-private and unannotated because MealOrderActivity_ViewBinding
     * assigns them directly; they are null after unbind.
     */
    ImageView mealOrderImg;
    TextView mealOrderTvPackage;
    TextView mealOrderTvDecs;
    TextView mealOrderTvValue;
    TextView mealOrderTvDiscountValue;
    RelativeLayout mealOrderRlDiscount;
    TextView mealOrderTvCost;
    TextView mealOlderTvTotalValue;
    RelativeLayout mealOlderBottomLayout;
    RadioGroup mealYearTabs;
    /**
     * A plain View used as the agreement checkbox: its selected state is the checked state, and it
     * also enables or disables btnOrderCommit.
     */
    View mealOrderCb;

    Button btnOrderCommit;

    private Unbinder unbinder;
    private ProtocolPopupWindows protocolPopupWindows;

    private boolean isUpgrade;
    private MealDetailBean selectedMealBean;
    /**
     * Set only by updateSelectedYearPrice when a tier button is checked; doAppPay reads its year
     * limit, so initRadioGroup must check a button before any payment can start.
     */
    private MealDetailBean.YearLevelPricesBean selectedYear;
    private MealPayPopupWindows mealPayPopupWindows;

    /**
     * Both are cleared at the start of each doAppPay; RxBus pay messages are matched against
     * mWxPrePayId, and a WeChat success queries mOrderNo.
     */
    private String mWxPrePayId;
    private String mOrderNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meal_order);
        unbinder = ButterKnife.bind(this);
        // Both popups are built before the bean check, so onDestroy can dismiss them even when the
        // activity finishes early below.
        protocolPopupWindows = new ProtocolPopupWindows(this);
        mealPayPopupWindows = new MealPayPopupWindows(this);
        isUpgrade = getIntent().getBooleanExtra(IS_UPGRADE, false);
        selectedMealBean = getIntent().getParcelableExtra(CURRENT_SELECT);
        // A missing bean or an empty tier list would leave initRadioGroup with no button to check,
        // so the screen closes with a hint instead.
        if (selectedMealBean == null || selectedMealBean.getYearLevelPrices() == null || selectedMealBean.getYearLevelPrices().isEmpty()) {
            ToastUtil.getInstance().showToast(R.string.please_choose_meal);
            finish();
            return;
        }
        initView(isUpgrade);
        // Subscribed once for the activity's life; every WeChat payment attempt reuses this one
        // subscription.
        observerWxPayResult();
    }

    /**
     * Fills the header from the selected bean and wires up the pay popup and the agreement toggle;
     * the radio group is built first, so a tier, and with it the price, is already chosen.
     */
    private void initView(boolean isUpgrade) {
        initRadioGroup();
        if (isUpgrade) {
            setToolBarTitle(getString(R.string.upgrade_df_meal));
        } else {
            setToolBarTitle(getString(R.string.continue_df_meal));
        }
        MealDetailBean bean = selectedMealBean;
        mealOrderTvPackage.setText(bean.getLevelName());
        mealOrderTvValue.setText(bean.getOneYearPrice() + "");
        mealOrderTvDecs.setText(bean.getDes());
        // levelTheme values 1 to 4 pick distinct icons; any other value, including 0 or a negative
        // one, falls through to the base icon.
        switch (bean.getLevelTheme()) {
            default:
                mealOrderImg.setBackgroundResource(R.drawable.meal_icon_base);
                break;
            case 1:
                mealOrderImg.setBackgroundResource(R.drawable.meal_icon_standard);
                break;
            case 2:
                mealOrderImg.setBackgroundResource(R.drawable.meal_icon_gold);
                break;

            case 3:
                mealOrderImg.setBackgroundResource(R.drawable.meal_icon_platinum);
                break;
            case 4:
                mealOrderImg.setBackgroundResource(R.drawable.meal_icon_diamond);
                break;
        }
        mealPayPopupWindows.setOnConfirmListener(new MealPayPopupWindows.OnConfirmListener() {
            @Override
            public void onConfirm(int payWay) {
                // Only way 0 (WeChat) and way 1 (Alipay) are accepted; any other value, such as no
                // way picked, keeps the popup open and shows a hint.
                if (payWay == 0 || payWay == 1) {
                    mealPayPopupWindows.dismiss();
                    doAppPay(payWay);
                } else {
                    ToastUtil.getInstance().showToast(R.string.please_choose_pay_way);
                }
            }
        });
        // The agreement starts accepted, so the commit button starts enabled; each tap flips both
        // together.
        mealOrderCb.setSelected(true);
        mealOrderCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setSelected(!v.isSelected());
                btnOrderCommit.setEnabled(v.isSelected());
            }
        });
        btnOrderCommit.setEnabled(mealOrderCb.isSelected());
    }


    /**
     * Rebuilds the tier buttons to match the bean's tier list. The layout's first button is kept,
     * any others are removed, and new ones are inflated and appended until there is one per tier.
     * For three tiers, every child past index 0 is removed, then buttons for indexes 1 and 2 are
     * inflated, giving three.
     */
    private void initRadioGroup() {

        //重置RadioGroup
        RadioGroup radioGroup = mealYearTabs;
        if (radioGroup.getChildCount() > 1) {
            radioGroup.removeViews(1, radioGroup.getChildCount() - 1);
        }
        List<MealDetailBean.YearLevelPricesBean> yearLevelPricesList = selectedMealBean.getYearLevelPrices();
        LayoutInflater inflater = LayoutInflater.from(this);
        // 针对需要动态添加单选按钮的情况，在这里添加
        for (int i = radioGroup.getChildCount(); i < yearLevelPricesList.size(); i++) {
            inflater.inflate(R.layout.meal_year_tab_btn, radioGroup, true);
        }

        String yearUnit = getString(R.string.year);
        for (int i = 0; i < yearLevelPricesList.size(); i++) {
            RadioButton rb = (RadioButton) radioGroup.getChildAt(i);
            final MealDetailBean.YearLevelPricesBean levelPriceBean = yearLevelPricesList.get(i);
            rb.setText(levelPriceBean.getYearLimit() + yearUnit);
            // Each listener captures its own tier, so checking a button switches the price to that
            // tier; unchecking is ignored because the newly checked button reports its own change.
            rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton rb, boolean isChecked) {
                    if (isChecked) {
                        updateSelectedYearPrice(levelPriceBean);
                    }
                }
            });
        }
        ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
    }

    /**
     * Records the tier and formats its price with two decimals in the US locale, so 199.5 becomes
     * ¥199.50 whatever the device locale. The popup gets the bare price and a label made of the
     * level name, a slash, the year limit and the year unit.
     */
    private void updateSelectedYearPrice(MealDetailBean.YearLevelPricesBean yearPrice) {
        this.selectedYear = yearPrice;
        String price = String.format(Locale.US,"%.2f", yearPrice.getPrice());
        String priceStr = "¥" + price;
        String nameYear = selectedMealBean.getLevelName() + "/" + yearPrice.getYearLimit() + getString(R.string.year);
        mealOrderTvCost.setText(priceStr);
        mealOlderTvTotalValue.setText(priceStr);

        // 折扣暂为空
        String discount = "";
        if (TextUtils.isEmpty(discount)) {
            mealOrderRlDiscount.setVisibility(View.GONE);
        } else {
            mealOrderRlDiscount.setVisibility(View.VISIBLE);
            mealOrderTvDiscountValue.setText(discount);
        }

        // The pay popup shows this price and label, so it has to be refreshed on every tier
        // change.
        mealPayPopupWindows.setValue(price, nameYear);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // The popups are dismissed so their windows do not outlive the destroyed activity.
        if (mealPayPopupWindows != null) {
            mealPayPopupWindows.dismiss();
        }
        if (protocolPopupWindows != null) {
            protocolPopupWindows.dismiss();
        }
    }

    /**
     * Click target for the commit button and the protocol link, wired up by
     * MealOrderActivity_ViewBinding. The commit path rechecks the agreement, even though the
     * button is disabled without it.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.meal_older_bt_commit:
                if (!mealOrderCb.isSelected()) {
                    ToastUtil.getInstance().showToast(R.string.please_read_meal_service);
                    return;
                }
                mealPayPopupWindows.showAtLocation(mealOlderBottomLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.meal_order_tv_protocol:
                protocolPopupWindows.showAtLocation(mealOlderBottomLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    private LoadingProgressDialog mPayDialog;

    /**
     * Any earlier dialog is dismissed before a new one is made, so mPayDialog holds at most one
     * live pay dialog.
     */
    private void showPayDialog() {
        if (mPayDialog != null) {
            mPayDialog.dismiss();
        }
        mPayDialog = new LoadingProgressDialog(this, getString(R.string.tip_paying));
        mPayDialog.show();
    }

    /**
     * Does nothing when no dialog exists or it is already hidden, so every failure path can call
     * it.
     */
    private void hidePayDialog() {
        if (mPayDialog != null && mPayDialog.isShowing()) {
            mPayDialog.dismiss();
        }
    }

    private void doAppPay(final int payWay) {
        // Clearing both ids first means a late WeChat result from an earlier attempt no longer
        // matches mWxPrePayId and is ignored.
        mWxPrePayId = mOrderNo = null;
        showPayDialog();

        // The login token defaults to an empty string when none is stored.
        String token = Hawk.get("token", "");
        long busId = HawkUtils.getHawkData("busId");

        // Sends the level, the level name, the upgrade flag (1 for an upgrade, 0 otherwise), the
        // pay channel (0 for WeChat, 1 otherwise) and the checked tier's year limit.
        new SubmitMealOrderRepo(token, busId, selectedMealBean.getLevel(), selectedMealBean.getLevelName(),
                isUpgrade ? 1 : 0, payWay == 0 ? 0 : 1,
                selectedYear.getYearLimit())
                .execute()
                .compose(bindUtilDestroy())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<MealSubmitOrderBean>() {
                    @Override
                    protected void onSuccess(final MealSubmitOrderBean bean) {
                        // Without an order number or pay data neither payment SDK can start, so
                        // the dialog is closed and the flow ends here.
                        if (TextUtils.isEmpty(bean.getOrderNo()) || TextUtils.isEmpty(bean.getPayData())) {
                            hidePayDialog();
                            ToastUtil.getInstance().showToast(R.string.pay_args_err);
                            return;
                        }
                        mOrderNo = bean.getOrderNo();
                        start2Pay(bean, payWay);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's own error handling runs first, then the dialog is
                        // closed.
                        super.onError(e);
                        hidePayDialog();
                    }
                });
    }

    /**
     * Way 0 hands the pay data to WeChat and stores the returned prepay id; the result arrives
     * later through observerWxPayResult, so the dialog stays up. Any other way goes to Alipay,
     * whose callback runs off the main thread.
     */
    private void start2Pay(final MealSubmitOrderBean bean, int payWay) {
        if (payWay == 0) {
            try {
                mWxPrePayId = WxPayUtils.wxPay(this, "YOUR_WX_APP_ID", bean.getPayData());
            } catch (Exception e) {
                // A missing WeChat app gets its own message and any other exception gets the
                // general one; the dialog is closed in both cases.
                e.printStackTrace();
                ToastUtil.getInstance().showToast((e instanceof WxPayUtils.WxNotInstallException) ?
                        R.string.wx_not_install : R.string.pay_with_exception);
                hidePayDialog();
            }
            return;
        }
        //ALI PAY
        AliPayUtils.aliPay(this, bean.getPayData(), new AliPayUtils.IAliPayCb() {
            @Override
            public void onAliPayCbInThread(final Map<String, String> result) {
                final String retMsg = AliPayUtils.parseAliPayResult(result);
                LogUtils.d(TAG, "on alipay result: " + retMsg);
                // The decision is made on the callback thread, then acted on through runOnUiThread
                // because it touches dialogs and toasts.
                final boolean queryPayResult = AliPayUtils.needQueryPayResult(result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // When the Alipay result calls for it, the server is polled for the
                        // order's state; otherwise the parsed message is shown and the flow ends.
                        if (queryPayResult) {
                            queryPayResult(bean.getOrderNo());
                        } else {
                            hidePayDialog();
                            ToastUtil.getInstance().showToast(retMsg);
                        }
                    }
                });
            }
        });
    }

    /**
     * Listens on RxBus for AppPayMsg results and acts only on those whose prepay id matches the
     * current WeChat attempt. Code 0 starts polling with mOrderNo, -2 is a user cancel, and any
     * other code shows the message with the code appended.
     */
    private void observerWxPayResult() {
        RxBus.get().toObservable(AppPayMsg.class)
                .compose(bindUtilDestroy())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AppPayMsg>() {
                    @Override
                    protected void onSuccess(AppPayMsg msg) {
                        LogUtils.d(TAG, "onWxPayResp, " + msg);
                        if (msg.prepayId.equals(mWxPrePayId)) {//回调的订单相同
                            switch (msg.resultCode) {
                                case 0:
                                    queryPayResult(mOrderNo);
                                    break;
                                case -2://用户取消
                                    hidePayDialog();
                                    ToastUtil.getInstance().showToast(R.string.user_cancel_pay);
                                    break;
                                default:
                                    hidePayDialog();
                                    // Falls back to the generic text when errMsg is empty or is
                                    // the literal string null; for example, result -1 with no
                                    // message shows the generic text followed by " - -1".
                                    String errMsg = !TextUtils.isEmpty(msg.errMsg) && !"null".equals(msg.errMsg) ? msg.errMsg : getString(R.string.pay_with_exception);
                                    ToastUtil.getInstance().showToast(errMsg + " - " + msg.resultCode);
                                    break;
                            }
                        }
                    }
                });
    }


    /**
     * Polls the order status up to ten times, waiting before each attempt according to
     * retryInterval: 2, 2, 3, 3, 5, 5, 8, 8, 10 and 15 seconds, 61 seconds in all. Each retry
     * resubscribes from Observable.just, so the timer, the query and the check all run again.
     */
    private void queryPayResult(String orderNo) {
        String loginToken = Hawk.get("token", "");
        final int[] retryInterval = {2, 2, 3, 3, 5, 5, 8, 8, 10, 15};
        final AtomicInteger retryCount = new AtomicInteger(0);
        Observable.just("")
                .flatMap(new Function<String, ObservableSource<Long>>() {
                    @Override
                    public ObservableSource<Long> apply(String s) throws Exception {
                        // retryCount counts attempts across resubscriptions; getAndIncrement gives
                        // the first attempt index 0, and min keeps the index inside the array.
                        int index = Math.min(retryCount.getAndIncrement(), retryInterval.length - 1);
                        return Observable.timer(retryInterval[index], TimeUnit.SECONDS);
                    }
                })
                .flatMap(new Function<Long, ObservableSource<BaseResponse>>() {
                    @Override
                    public ObservableSource<BaseResponse> apply(Long i) throws Exception {
                        return new QueryMealOrderStatusRepo(loginToken, orderNo).execute();
                    }
                })
                .flatMap(new Function<BaseResponse, ObservableSource<BaseResponse>>() {
                    @Override
                    public ObservableSource<BaseResponse> apply(BaseResponse r) throws Exception {
                        // A non-zero code before the last attempt is retried; the last one is passed on.
                        if (r.getCode() != 0 && retryCount.get() < retryInterval.length) {
                            // After attempts one to nine retryCount is 1 to 9, below 10, so a
                            // non-zero code errors here and triggers retry. On the tenth attempt
                            // it equals 10 and the response flows through.
                            return Observable.error(new IllegalStateException("order not paid yet"));
                        }
                        return Observable.just(r);
                    }
                })
                .retry(retryInterval.length - 1)
                .compose(bindUtilDestroy())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        LogUtils.d(TAG, "onSuccess: " + baseResponse.getCode());
                        hidePayDialog();
                        // Code 0 means paid; any other code here comes from the tenth attempt and
                        // counts as a failure.
                        if (baseResponse.getCode() == 0) {
                            goPaySuccessPage();
                        } else {
                            ToastUtil.getInstance().showToast(R.string.pay_failed);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d(TAG, "onError: " + e.getMessage());
                        e.printStackTrace();
                        ToastUtil.getInstance().showToast(R.string.query_pay_result_failed);
                        hidePayDialog();
                    }
                });
    }

    /**
     * Hands the level to the result screen under "meal_level" and closes this screen.
     */
    private void goPaySuccessPage() {
        MealDetailBean bean = selectedMealBean;
        Intent intent = new Intent(this, MealOrderResultActivity.class);
        intent.putExtra("meal_level", bean.getLevel());
        startActivity(intent);
        finish();
    }
}
