/*
 * Shows the result after a meal package purchase and routes the user onward. On creation it reads
 * the package level from the intent, requests the merchant's user info and closes any open
 * MealActivity. The request's success handler then updates the displayed end date and the stored
 * level. The system back key, the toolbar back listener and the back-to-index button each start a
 * fresh MealActivity carrying myMealEndTime and myMealLevel, then finish this screen. Whatever the
 * request has filled in by that moment is what gets passed on.
 */
package com.gt.magicbox.app.meal;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gt.magicbox.R;
import com.gt.magicbox.app.msg.UpdateUserInfoMsg;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.bean.UserInfoBean;
import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observable.RetryWhenTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.AppManager;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.orhanobut.hawk.Hawk;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.TreeMap;

import org.joda.time.DateTime;

/**
 * 支付结果
 */
public class MealOrderResultActivity extends BaseActivity {

    TextView tvMealEndTime;

    private Unbinder unbinder;
    /**
     * Stays empty until a user info reply carries an end time that is non-empty and not "0". It is
     * passed to MealActivity as it stands.
     */
    private String myMealEndTime = "";//格式yyyy-MM-dd
    /**
     * Starts as the intent's meal_level, or 0 if absent, and is replaced by the server's level
     * once the request succeeds.
     */
    private int myMealLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meal_order_result);
        unbinder = ButterKnife.bind(this);

        setToolBarTitle(getString(R.string.buy_meal_success));
        myMealLevel = getIntent().getIntExtra("meal_level", 0);
        getBusUser();
        setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goMealActivity();
            }
        });

        //关闭之前同层级的页面
        AppManager.getInstance().finishActivity(MealActivity.class);

    }

    /**
     * 返回套餐界面
     */
    private void goMealActivity() {
        Intent intent = new Intent(this, MealActivity.class);
        intent.putExtra("meal_end_time", myMealEndTime);
        intent.putExtra("meal_level", myMealLevel);
        startActivity(intent);

        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.bt_meal_back_index:
                goMealActivity();
                break;
            case R.id.bt_meal_view_older:
                // Opens the record detail screen and finishes this one, so going back from there
                // does not return here.
                Intent intent = new Intent(this, MealOrderRecordDetailActivity.class);
                startActivity(intent);

                finish();
                break;
            case R.id.tv_meal_call:
                // Dashes and surrounding spaces are stripped from the service number before
                // dialing, e.g. "12-34" becomes "1234".
                callPhone(getString(R.string.customer_service_phone).replace("-", "").trim());
                break;
        }
    }

    /**
     * 调起拨号App
     *
     * @param phone 电话号码
     */
    public void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        // ACTION_DIAL only fills in the dialer and places no call. If no app handles the intent,
        // startActivity throws and a toast is shown instead.
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.getInstance().showToast("没有可用的电话app");
        }
    }

    @Override
    public void onBackPressed() {
        goMealActivity();
    }

    //获取商家信息
    private void getBusUser() {
        // Builds the signed request on subscription. The map holds busId read from Hawk storage
        // and is emitted together with its signature as a two-element array, which flatMap unpacks
        // by position into the getUser call.
        Observable.create(new ObservableOnSubscribe<Object[]>() {
            @Override
            public void subscribe(ObservableEmitter<Object[]> e) throws Exception {
                TreeMap<String, String> treeMap = new TreeMap<>();
                treeMap.put("busId", String.valueOf(HawkUtils.getHawkData("childBusId")));
                e.onNext(new Object[]{GT_API_Utils.getYiJIanSign(treeMap), treeMap});
                e.onComplete();
            }
        }).flatMap(new Function<Object[], ObservableSource<BaseResponse<UserInfoBean>>>() {
            @Override
            public ObservableSource<BaseResponse<UserInfoBean>> apply(Object[] objects) throws Exception {
                // Index 0 is the signature string and index 1 is the parameter map, matching the
                // emitter's array order. The token falls back to an empty string when none is
                // stored.
                return HttpCall.getApiService().getUser(((String) objects[0]), Hawk.get("token", ""),
                        ((TreeMap<String, String>) objects[1]));
            }
        })
                .retryWhen(new RetryWhenTransformer(3).transformer())
                .compose(this.<UserInfoBean>bindUtilDestroy())
                .compose(ResultTransformer.<UserInfoBean>transformer())
                .subscribe(new BaseObserver<UserInfoBean>(false) {
                    @Override
                    public void onSuccess(UserInfoBean userInfoBean) {
                        // Posts UpdateUserInfoMsg to RxBus subscribers on every success, before
                        // the end time is checked.
                        RxBus.get().post(new UpdateUserInfoMsg());
                        // An empty or "0" end time leaves myMealEndTime unchanged. Otherwise Joda
                        // parses the text as an ISO date-time and only its year-month-day part is
                        // kept.
                        if (!TextUtils.isEmpty(userInfoBean.getEndTime()) && !"0".equals(userInfoBean.getEndTime())) {
                            DateTime dtEnd = new DateTime(userInfoBean.getEndTime());
                            myMealEndTime = dtEnd.toString("yyyy-MM-dd");
                        }
                        // Runs even when the end time was skipped, so the view then shows the
                        // empty string.
                        tvMealEndTime.setText(myMealEndTime);
                        myMealLevel = userInfoBean.getLevel();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });


    }
}
