/*
 * Lets the user enter a referrer's phone number and look that referrer up for the currently
 * selected shop. Binding runs in onCreate, then initView focuses the field and raises the
 * keyboard; the confirm click checks the shop and the input before getRecommended sends a signed
 * request. A found referrer is stored through SpPax and the activity closes with RESULT_OK, so the
 * caller reads the result from SpPax instead of from an Intent.
 */
package com.gt.magicbox.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gt.baselib.utils.BaseToast;
import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.pay.bean.RecommendedBean;
import com.gt.magicbox.pay.sp.SpPax;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.KeyboardUtils;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.orhanobut.hawk.Hawk;

import java.util.TreeMap;

public class PayInputRecommendedActivity extends BaseActivity {

    @BindView(R.id.pax_input_recommend)
    EditText paxInputShopNumber;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pay_input_recommend);
        // Binding must follow setContentView, because the views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        setToolBarTitle("推荐人");

        // Focus and keyboard are requested 100 ms later on the view's message queue rather than
        // directly inside onCreate.
        paxInputShopNumber.postDelayed(new Runnable() {
            @Override
            public void run() {
                paxInputShopNumber.setFocusable(true);
                paxInputShopNumber.setFocusableInTouchMode(true);
                paxInputShopNumber.requestFocus();

                KeyboardUtils.showInputMethod(paxInputShopNumber);
            }
        }, 100);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @OnClick({R.id.pax_input_recommend_confirm})
    public void onViewClicked() {
        // The text is not trimmed, so input of only spaces passes the empty check below and is
        // sent as the phone value.
        String nickname = paxInputShopNumber.getText().toString();

        long shopId = HawkUtils.getVariantsShopId();
        // The shop check runs first, so when both the shop and the input are missing, only the
        // shop prompt is shown.
        if (shopId == 0) {
            ToastUtil.getInstance().showToast("请先选择门店");
            return;
        }
        if (TextUtils.isEmpty(nickname)) {
            ToastUtil.getInstance().showToast("请输入推荐人手机号码");
            return;
        }
        getRecommended(shopId, nickname);
    }

    private void getRecommended(long shopId, String phone) {
        showLoadingProgressDialog();
        // The same sorted map is used to build the sign and sent as the request body; TreeMap
        // iterates keys in order busId, phone, shopId.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("busId", HawkUtils.getHawkData("childBusId"));
        map.put("shopId", shopId);
        map.put("phone", phone);
        String sign = GT_API_Utils.getYiJIanSign(map);

        HttpCall.getApiService()
                .recommended(sign, Hawk.get("token", ""), map)
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<RecommendedBean>() {
                    @Override
                    protected void onSuccess(RecommendedBean bean) {
                        // Once the activity is closing, the callback returns without touching the
                        // UI or the result.
                        if (isDestroyed() || isFinishing()) {
                            return;
                        }
                        dismissLoadingProgressDialog();
                        // A response with a null or empty nickname counts as "not found", the same
                        // as a failed request.
                        if(bean==null || bean.getNickName()==null || bean.getNickName().isEmpty()){
                            BaseToast.getInstance().showToast("没有找到推荐人");
                            return;
                        }
                        // The bean is stored before setResult and finish, so it is already
                        // readable when the caller handles RESULT_OK.
                        SpPax.setRecommendedBean(bean);
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError always runs, even when the activity has already gone.
                        super.onError(e);
                        if (isDestroyed() || isFinishing()) {
                            return;
                        }
                        BaseToast.getInstance().showToast("没有找到推荐人");
                        dismissLoadingProgressDialog();
                    }
                });
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations closes the screen without a transition.
        overridePendingTransition(0, 0);
    }
}
