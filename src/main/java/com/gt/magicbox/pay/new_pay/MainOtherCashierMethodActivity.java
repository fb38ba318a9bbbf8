/*
 * Lets the cashier pick another payment method for a member order. init reads the amount, member
 * and coupon data from the Intent; initView binds the views and disables the confirm button;
 * initData asks the presenter for the available pay types, which it hands back through
 * setPayMethodData. Ticking a method in the list enables confirm and stores its id in payType, and
 * confirm passes everything to the presenter's preMemberOrder.
 */
package com.gt.magicbox.pay.new_pay;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quaviro.dfchatlib.ui.base.BaseActivity;
import cn.quaviro.dfchatlib.widget.rv.LQRRecyclerView;

import com.gt.magicbox.R;
import com.gt.magicbox.bean.MemberNfcBean;
import com.gt.magicbox.bean.UseCouponArgBean;
import com.gt.magicbox.http.obtain.AppMemberPayTypeObtain;
import com.gt.magicbox.pay.new_pay.adapter.MainOtherCashierMethodAdapter;
import com.gt.magicbox.pay.new_pay.adapter.impl.OnCashierMethodClickListener;
import com.gt.magicbox.pay.new_pay.mvp.IMainOtherCashierMethodView;
import com.gt.magicbox.pay.new_pay.mvp.MainOtherCashierMethodPresenter;
import com.gt.magicbox.utils.commonutil.LogUtils;

import java.util.List;

public class MainOtherCashierMethodActivity extends BaseActivity<IMainOtherCashierMethodView, MainOtherCashierMethodPresenter>
        implements IMainOtherCashierMethodView {

    TextView tvLeftTitle;//标题
    TextView mainOtherCashierMethodMoneyTv;//金额
    TextView mainOtherCashierMethodNoneTv;//暂无可用支付方式布局
    LQRRecyclerView mainOtherCashierMethodRv;//支付方式列表
    Button mainOtherCashierMethodBt;//确认按钮
    private MainOtherCashierMethodAdapter adapter;
    private UseCouponArgBean useCouponArgBean;//传递过来的优惠券信息
    private MemberNfcBean memberNfcBean;//传递过来的会员信息
    private double payMoney = 0.00;//需要实际支付的金额
    /**
     * 0 means no method is chosen; it is reset to 0 whenever the chosen method is unticked.
     */
    private long payType;//选择的实际支付方式

    @Override
    protected int provideContentViewId() {
        return R.layout.main_other_cashier_method_activity;
    }

    @Override
    protected MainOtherCashierMethodPresenter createPresenter() {
        return new MainOtherCashierMethodPresenter(this);
    }

    @Override
    public void init() {
        super.init();
        if (getIntent() != null) {
            // Falls back to 0.00 when the extra is missing.
            payMoney = getIntent().getDoubleExtra("FINAL_MONEY", 0.00);
            // Either bean stays null when its extra is absent, and is then passed to
            // preMemberOrder as null.
            memberNfcBean = (MemberNfcBean) getIntent().getSerializableExtra("MemberNfcBean");
            useCouponArgBean = (UseCouponArgBean) getIntent().getSerializableExtra("UseCouponArgBean");
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Views must be bound before the lines below touch them.
        ButterKnife.bind(this);
        mPresenter.setActivity(this);
        //标题
        tvLeftTitle.setText("其他收银方式");
        //金额
        mainOtherCashierMethodMoneyTv.setText("￥" + payMoney);
        //未选择支付方式前禁用确认按钮
        mainOtherCashierMethodBt.setEnabled(false);
    }

    @Override
    public void initData() {
        super.initData();
        //获取其他支付方式
        mPresenter.doOnAppMemberPayType();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.main_other_cashier_method_bt://下单
                // The confirm button is enabled only while a method is ticked, so payType holds
                // the ticked id here.
                mPresenter.preMemberOrder(memberNfcBean, useCouponArgBean, payType, payMoney);
                break;
        }
    }

    @Override
    public void showLoading(String msg) {
        showLoadingDialog(msg);
    }

    @Override
    public void dismissLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void setPayMethodData(List<AppMemberPayTypeObtain> obtainData) {
        // A null or empty list shows the empty-state text and hides the list.
        if (obtainData != null && !obtainData.isEmpty()) {
            mainOtherCashierMethodNoneTv.setVisibility(View.GONE);
            mainOtherCashierMethodRv.setVisibility(View.VISIBLE);
            // A fresh adapter and listener are created on each call, replacing any earlier list.
            adapter = new MainOtherCashierMethodAdapter(MainOtherCashierMethodActivity.this, obtainData);
            mainOtherCashierMethodRv.setAdapter(adapter);
            adapter.setOnCashierMethodClickListener(new OnCashierMethodClickListener() {
                @Override
                public void onMethodClick(long payTypeId, boolean hasCheck) {
                    LogUtils.d("payTypeId = " + payTypeId + ", isChecked = " + hasCheck);
                    // The button state follows the tick, so confirm cannot send an id that was
                    // just unticked.
                    mainOtherCashierMethodBt.setEnabled(hasCheck);
                    if (hasCheck) {
                        payType = payTypeId;
                    } else {
                        payType = 0;
                    }
                }
            });
        } else {
            mainOtherCashierMethodNoneTv.setVisibility(View.VISIBLE);
            mainOtherCashierMethodRv.setVisibility(View.GONE);
        }
    }


}
