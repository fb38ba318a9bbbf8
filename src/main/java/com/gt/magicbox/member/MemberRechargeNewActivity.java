/*
 * Takes a recharge amount for a member and hands it to the code-pay checkout. The member arrives
 * as an intent extra. On each onResume, initView reads it, wires the amount field and the confirm
 * button, and fetches the recharge plan to decide whether the adviser row is shown. It also
 * subscribes to RxBus for the adviser chosen in AdviserActivity. Once camera permission is
 * granted, the chosen adviser, the amount and the member are passed to NewCodePayActivity.
 */
package com.gt.magicbox.member;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gt.baselib.utils.BaseToast;
import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.bean.CardTypeInfoBean;
import com.gt.magicbox.bean.MemberNfcBean;
import com.gt.magicbox.bean.NewMemberInfoBean;
import com.gt.magicbox.bean.RechargeSetBean;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.pay.new_pay.NewCodePayActivity;
import com.gt.magicbox.utils.CashierInputFilter;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.PermissionHelper;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.gt.magicbox.widget.HintDismissDialog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.TreeMap;

/**
 * 会员充值界面
 */
public class MemberRechargeNewActivity extends BaseActivity {

    /**
     * Filled by MemberRechargeNewActivity_ViewBinding through ButterKnife.bind in onCreate;
     * package visibility lets that class assign them, and its unbind sets them back to null.
     */
    TextView balanceKey;
    TextView moneySymbol;
    EditText moneyEditText;
    View secondLine;
    Button confirmVerification;
    View background;
    ImageView adviserArrow;
    TextView adviserName;
    RelativeLayout adviserLayout;
    /**
     * Staff list from the latest recharge-plan response, forwarded unchanged to the adviser
     * picker; null until that response arrives.
     */
    List<CardTypeInfoBean.StaffListBean> listBeans;
    /**
     * Reused for both launches from onViewClicked.
     */
    private Intent intent;
    private Disposable rxAdviserDisposable;

    /**
     * Read from the "memberInfoBean" extra in initView; while it is null the plan lookup is
     * skipped.
     */
    private NewMemberInfoBean memberInfoBean = null;
    private String TAG = MemberRechargeNewActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are bound here, before onResume runs initView, which dereferences them.
        setContentView(R.layout.activity_recharge_new);
        ButterKnife.bind(this);
        setToolBarTitle("会员充值");
    }

    private void initView() {
        memberInfoBean = (NewMemberInfoBean) getIntent().getSerializableExtra("memberInfoBean");
        // 设置钱输入的 软键盘
        moneyEditText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch to the EditText itself, so it still takes focus
                // and places the cursor while the keyboard dialog opens.
                mKeyBoardDialogUtils.show(moneyEditText);
                return false;
            }
        });
        // setFilters replaces any filters already on the field, so this is the only filter applied
        // to the amount input.
        InputFilter[] filters = {new CashierInputFilter(50000)};
        moneyEditText.setFilters(filters);

        moneyEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: "12.5" gives "¥12.5 去结算" and enables the button; "0" gives "¥0.00 去结算"
                // and disables it; an empty field makes parseDouble throw, which is handled below
                // the same way as zero.
                try {
                    if (Double.parseDouble(s.toString()) <= 0) {
                        confirmVerification.setText("¥0.00 去结算");
                        confirmVerification.setEnabled(false);
                    } else {
                        confirmVerification.setText("¥" + s.toString() + " 去结算");
                        confirmVerification.setEnabled(true);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    confirmVerification.setText("¥0.00 去结算");
                    confirmVerification.setEnabled(false);
                }

            }
        });
        findMemberRechargeSet();
        updateSelectAdviser();

    }

    @Override
    protected void onResume() {
        super.onResume();
        initView();
    }

    /**
     * @Description:查询会员充值方案
     * @Parameters: ctId 必须 3
     * busId 必须 商家id
     * shopId   确认操作的门店   必须
     * cardNo   会员卡号   必须
     */
    public void findMemberRechargeSet() {
        if (memberInfoBean != null) {
            TreeMap<String, Object> paramsMap = new TreeMap<>();
            // A TreeMap keeps the keys sorted (busId, cardNo, ctId, shopId); the signature is
            // computed over this same map, which is then passed to the request.
            paramsMap.put("ctId", 3);
            paramsMap.put("cardNo", memberInfoBean.getData().getCardNo());
            paramsMap.put("busId", HawkUtils.getHawkData("busId"));
            paramsMap.put("shopId", HawkUtils.getHawkData("shopId"));
            LogUtils.d(TAG, "memberRecharge");
            String sign = GT_API_Utils.getYiJIanSign(paramsMap);

            HttpCall.getApiService().findMemberRechargeSet(sign, paramsMap)
                    .compose(ResultTransformer.transformer())
                    .subscribe(new BaseObserver<RechargeSetBean>() {
                        @Override
                        public void onSuccess(RechargeSetBean model) {
                            // A null model changes nothing and leaves the adviser row as it was.
                            if (model != null) {
                                listBeans = model.getStaffList();
                                // The row shows only when isExtract is 1 and the list is
                                // non-empty, so isExtract 1 with an empty list, or isExtract 0
                                // with staff, hides it; listBeans is stored either way.
                                if (model.getIsExtract() == 1 && model.getStaffList() != null && model.getStaffList().size() > 0) {
                                    adviserLayout.setVisibility(View.VISIBLE);
                                } else {
                                    adviserLayout.setVisibility(View.GONE);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.d(TAG, "memberRecharge onError e" + e.getMessage());
                            super.onError(e);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            LogUtils.d(TAG, "memberRecharge onFailure msg=" + msg);
                            // A failure shows the server message in a dialog before the base
                            // handling, while an error is only logged before it.
                            new HintDismissDialog(MemberRechargeNewActivity.this, "获取充值方案失败：" + msg).show();
                            super.onFailure(code, msg);
                        }
                    });
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The picker gets the staff list wrapped in a fresh CardTypeInfoBean, with no list if
            // none has arrived yet; its choice comes back through RxBus to updateSelectAdviser,
            // not as an activity result.
            case R.id.adviserLayout: //选择职员
                intent = new Intent(this, AdviserActivity.class);
                CardTypeInfoBean cardTypeInfoBean = new CardTypeInfoBean();
                if (listBeans != null) {
                    cardTypeInfoBean.setStaffList(listBeans);
                }
                intent.putExtra("CardTypeInfoBean", cardTypeInfoBean);
                startActivity(intent);
                break;
            case R.id.confirmVerification:
                final String s = moneyEditText.getEditableText().toString();
                // Empty text is rejected before parsing; after that, money must be above 0, so "0"
                // or "0.00" only shows the zero-amount toast.
                if (TextUtils.isEmpty(s)) {
                    ToastUtil.getInstance().showToast("请输入充值金额");
                } else {
                    final double money = Double.parseDouble(s);
                    if (money > 0) {
                        // The checkout opens only after camera permission is granted; a denial
                        // just shows a toast and stays on this screen.
                        PermissionHelper.checkPermissionAndInit(this, Manifest.permission.CAMERA, new PermissionHelper.OnPermissionGrantedListener() {
                            @Override
                            public void onGrantDo() {
                                intent = new Intent(getApplicationContext(), NewCodePayActivity.class);
                                intent.putExtra("customerType", 3);//会员充值
                                intent.putExtra("money", money);
                                intent.putExtra("MemberCardBean", memberInfoBean);
                                // The adviser is sent only when one was chosen and has a non-empty
                                // name; otherwise the checkout gets no staff extra.
                                if (myStaffListBean != null && !TextUtils.isEmpty(myStaffListBean.getRealName())) {
                                    intent.putExtra("CardTypeInfoBean.StaffListBean", myStaffListBean);
                                }
                                // The checkout reads the member it recharges as "MemberNfcBean".
                                MemberNfcBean memberNfcBean = new MemberNfcBean();
                                memberNfcBean.setMemberId(memberInfoBean.getData().getMemberId());
                                memberNfcBean.setCardNo(memberInfoBean.getData().getCardNo());
                                memberNfcBean.setNickName(memberInfoBean.getData().getNickName());
                                memberNfcBean.setMoney(memberInfoBean.getData().getMoney());
                                intent.putExtra("MemberNfcBean", memberNfcBean);
                                startActivity(intent);
                            }

                            @Override
                            public void onDenied() {
                                BaseToast.getInstance().showToast("用户拒绝了访问摄像头");
                            }
                        });
                    } else {
                        ToastUtil.getInstance().showToast("金额不能为0元");
                    }
                }
                break;
        }
    }

    /**
     * Last adviser received from RxBus; it stays null until one is chosen, and while null no staff
     * extra is sent to the checkout.
     */
    private CardTypeInfoBean.StaffListBean myStaffListBean;

    private void updateSelectAdviser() {
        // initView runs on every onResume, so the previous subscription is disposed first to keep
        // a single live subscriber that updates the name.
        if (rxAdviserDisposable != null && !rxAdviserDisposable.isDisposed()) {
            rxAdviserDisposable.dispose();
        }
        rxAdviserDisposable = RxBus.get().toObservable(CardTypeInfoBean.StaffListBean.class)
                .subscribe(new Consumer<CardTypeInfoBean.StaffListBean>() {
                    @Override
                    public void accept(CardTypeInfoBean.StaffListBean staffListBean) throws Exception {
                        if (staffListBean != null) {
                            // Stored even when the name is empty, and a null name is shown as
                            // empty text; the adviserName check covers a delivery that arrives
                            // after the views are cleared.
                            myStaffListBean = staffListBean;
                            String realName = "";
                            if (!TextUtils.isEmpty(staffListBean.getRealName())) {
                                realName = staffListBean.getRealName();
                            }

                            if (adviserName != null) {
                                adviserName.setText(realName);
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing stops RxBus from calling back into this activity after it is destroyed.
        if (rxAdviserDisposable != null) {
            rxAdviserDisposable.dispose();
        }
        super.onDestroy();
    }
}
