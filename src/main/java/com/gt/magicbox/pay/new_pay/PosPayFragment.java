/*
 * Starts a POS terminal payment for the host NewCodePayActivity's order. It shows originMoney and,
 * for customerType 0 on non-PAX builds, an extra auth button. Confirm sets posPayType to 1 and
 * calls prePosOrder, which needs a stored terminal number, posts a signed order request and passes
 * the returned POS order number to doTrans. The auth button sets posPayType to 2 and calls
 * doAuthTrans. One loading dialog serves both paths; it is dismissed on request errors and when
 * the fragment pauses.
 */
package com.gt.magicbox.pay.new_pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseConstant;
import com.gt.magicbox.bean.CashOrderBean;
import com.gt.magicbox.bean.PosOrderBean;
import com.gt.magicbox.coupon.new_impl.BaseFragment;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.pay.bean.RecommendedBean;
import com.gt.magicbox.pay.sp.SpPax;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.SpannableStringUtils;
import com.gt.magicbox.widget.LoadingProgressDialog;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class PosPayFragment extends BaseFragment
{
    @BindView(R.id.orderMoney)
    TextView orderMoney;
    @BindView(R.id.background)
    CardView background;
    @BindView(R.id.confirmPay)
    Button   confirmPay;
    private Unbinder unbinder;
    @BindView(R.id.authButton)
    Button   authButton;

    /**
     * Cast from the host in onCreateView; both click paths write posPayType on it and read its
     * order data.
     */
    private NewCodePayActivity mActivity;
    private double             chargeDoubleMoney = 0;
    private LoadingProgressDialog loadingProgressDialog;
    private String                TAG = PosPayFragment.class.getName();
    private int modelType;
    private CashOrderBean cashOrderBean;

    public static PosPayFragment newInstance()
    {

        Bundle bundle = new Bundle();
        PosPayFragment fragment = new PosPayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_pos_pay, null);
        unbinder = ButterKnife.bind(this, rootView);
        mActivity = (NewCodePayActivity) getActivity();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initView()
    {
        orderMoney.setText(SpannableStringUtils.diffTextSize("¥ " + mActivity.originMoney, getResources().getDimensionPixelSize(R.dimen.dp_19), 0, 1));
        // customerType 0 on a non-PAX build shows authButton; every other case hides it.
        if (mActivity.customerType == 0 && !BaseConstant.isOemPax())
            authButton.setVisibility(View.VISIBLE);
        else authButton.setVisibility(View.GONE);
    }

    private int SEND_USDK_REQUEST = 250;

    /**
     * Skips showing when the activity is destroyed or finishing, so no dialog is attached to a
     * closing window. The dialog is built once and reused; if it is already showing, the new text
     * is ignored.
     */
    private void showLoading(String name)
    {
        if (mActivity != null && !mActivity.isDestroyed() && !mActivity.isFinishing())
        {
            if (dialog == null)
            {
                dialog = new LoadingProgressDialog(mActivity, name);
            }
            if (!dialog.isShowing())
            {
                dialog.showWithStatus(name);
            }
        }
    }

    /**
     * Shared by both payment paths. onPause and the request failure callbacks dismiss it, but the
     * success callback leaves it showing.
     */
    private LoadingProgressDialog dialog;

    public void prePosOrder()
    {
        // Returns early if called before onCreateView has set the host.
        if (mActivity == null)
        {
            return;
        }
        // Without a saved terminal number, the activity is asked to fetch the terminal info and no
        // request is sent, so a later tap is needed to pay.
        if (TextUtils.isEmpty(Hawk.<String>get("POS_TERMINAL_NUM", "")))
        {
            mActivity.getPosInfo();
            return;
        }
        else
        {
            // With an empty orderNo, nothing is sent and no loading dialog appears.
            if (!TextUtils.isEmpty(mActivity.orderNo))
            {
                showLoading("正在发起支付...");
                // TreeMap keeps the keys sorted, which gives the parameters a fixed order when
                // they are read for the signature.
                TreeMap<String, Object> payMoneyParams = new TreeMap<>();
                payMoneyParams.put("busId", HawkUtils.getHawkData("busId"));
                payMoneyParams.put("outTradeNo", mActivity.orderNo);
                // totalFee is originMoney, not a coupon-adjusted total.
                payMoneyParams.put("totalFee", mActivity.originMoney);
                payMoneyParams.put("posType", 1);
                payMoneyParams.put("shopId", HawkUtils.getVariantsShopId());
                payMoneyParams.put("shopName", Hawk.<String>get("shopName", ""));
                // Reads the same key checked above, so it is non-empty here.
                payMoneyParams.put("terminalNum", Hawk.get("POS_TERMINAL_NUM", ""));

                // PAX devices also send the recommender and scene code
                if (BaseConstant.isOemPax())
                {
                    RecommendedBean recommendedBean = SpPax.getRecommendedBean();
                    // The recommender is sent as a one-element list of the parsed id; without a
                    // saved bean, only sceneCode is added.
                    if (recommendedBean != null)
                    {
                        List<Long> recommendList = new ArrayList<>();
                        recommendList.add(Long.valueOf(recommendedBean.getTonglianId()));
                        payMoneyParams.put("recommenders", recommendList);
                    }
                    payMoneyParams.put("sceneCode", "2800130100000000");
                }

                // The signature is computed from the finished map, so any new parameter must be
                // put in before this call.
                String sign = GT_API_Utils.getYiJIanSign(payMoneyParams);
                HttpCall.getApiService().posOrderPay(sign, Hawk.<String>get("token", ""), payMoneyParams).compose(ResultTransformer
                        .<PosOrderBean>transformer()).subscribe(new BaseObserver<PosOrderBean>()
                {
                    @Override
                    public void onSuccess(PosOrderBean posOrderBean)
                    {
                        // A success with no POS order number does nothing further, and the loading
                        // dialog stays up.
                        if (posOrderBean != null && !TextUtils.isEmpty(posOrderBean.getPosOrderNo()))
                        {
                            mActivity.doTrans(posOrderBean.getPosOrderNo());
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        // Both failure paths dismiss the dialog before the base observer handles
                        // the error.
                        if (dialog != null)
                        {
                            dialog.dismiss();
                        }
                        super.onError(e);
                    }

                    @Override
                    public void onFailure(int code, String msg)
                    {
                        if (dialog != null)
                        {
                            dialog.dismiss();
                        }
                        super.onFailure(code, msg);
                    }
                });
            }
        }
    }

    @Override
    public void onPause()
    {
        // Closing the dialog on pause keeps it from outliving the visible screen.
        if (dialog != null)
        {
            dialog.dismiss();
        }
        super.onPause();
    }

    @OnClick({R.id.authButton, R.id.confirmPay})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.authButton:
                // posPayType is written before each flow starts: 2 for the auth button and 1 for
                // confirm.
                mActivity.posPayType = 2;
                showLoading("正在发起支付...");
                mActivity.doAuthTrans();
                break;

            case R.id.confirmPay:
                mActivity.posPayType = 1;
                // prePosOrder shows its own loading dialog, and only when it actually sends a
                // request.
                prePosOrder();
                break;

        }
    }

}
