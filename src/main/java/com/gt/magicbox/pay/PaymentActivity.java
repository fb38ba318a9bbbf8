package com.gt.magicbox.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.app.member.MemberVerActivity;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.base.BaseConstant;
import com.gt.magicbox.bean.AppMemberDetailBean;
import com.gt.magicbox.bean.NewMemberInfoBean;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.pay.bean.RecommendedBean;
import com.gt.magicbox.pay.new_pay.NewCodePayActivity;
import com.gt.magicbox.pay.print.PaxMorePop;
import com.gt.magicbox.pay.print.SearchShopDataBean;
import com.gt.magicbox.pay.sp.SpPax;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.orhanobut.hawk.Hawk;

import java.math.BigDecimal;
import java.util.TreeMap;

/**
 * 收银: the cashier keypad. The amount typed is checked out by code, POS or cash
 * (NewCodePayActivity), or for a member found by scan or card (RecognitionActivity). Opened with
 * type 10 for a member chosen on the member card screen, or type 11 for a member named by phone
 * from an H5 page, the amount goes straight to that member's checkout. On PAX terminals it is the
 * home screen, with the shop number and referrer bar and the more-menu.
 */
public class PaymentActivity extends BaseActivity implements OnKeyboardDoListener {
    public static final int TYPE_PAY = 0;
    public static final int TYPE_MEMBER_COLLECT = 10;
    public static final int TYPE_H5_MEMBER = 11;
    /** The largest amount one checkout takes (the cash tab's input filter takes the same). */
    public static final double MAX_MONEY = 100000;
    private static final int REQUEST_SHOP_NUMBER = 1;
    private static final int REQUEST_RECOMMENDED = 2;

    LinearLayout appPaymentPaxLayout;
    TextView paxSelectNo;
    TextView paxRecommended;
    ImageView paxDelNo;
    ImageView paxDelRecommended;

    private TextView moneyTextView;
    private String input = "";
    private int type;
    private NewMemberInfoBean memberInfoBean;
    private String h5MemberPhone;

    private static final int[] DIGIT_KEYS = {R.id.payment_key_0, R.id.payment_key_1, R.id.payment_key_2,
            R.id.payment_key_3, R.id.payment_key_4, R.id.payment_key_5, R.id.payment_key_6, R.id.payment_key_7,
            R.id.payment_key_8, R.id.payment_key_9};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", TYPE_PAY);
        memberInfoBean = (NewMemberInfoBean) getIntent().getSerializableExtra("memberInfoBean");
        h5MemberPhone = getIntent().getStringExtra("h5MemberPhone");
        setToolBarTitle(type == TYPE_PAY ? "收银" : "会员收款");
        moneyTextView = findViewById(R.id.payment_money);
        initKeyboard();
        if (BaseConstant.isOemPax()) {
            appPaymentPaxLayout.setVisibility(View.VISIBLE);
            setToolBarRight("更多");
            setToolBarRightOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PaxMorePop.getInstance().initPop(PaymentActivity.this, v, new PaxMorePop.MemberItemClick() {
                        @Override
                        public void memberClick() {
                            startActivity(new Intent(PaymentActivity.this, RecognitionActivity.class));
                        }
                    });
                }
            });
        } else {
            appPaymentPaxLayout.setVisibility(View.GONE);
        }
        onNumberInput(input);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (BaseConstant.isOemPax()) {
            showPaxData();
        }
    }

    private void initKeyboard() {
        for (int i = 0; i < DIGIT_KEYS.length; i++) {
            final char digit = (char) ('0' + i);
            findViewById(DIGIT_KEYS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inputKey(digit);
                }
            });
        }
        findViewById(R.id.payment_key_dot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputKey('.');
            }
        });
        findViewById(R.id.payment_key_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (input.length() > 0) {
                    input = input.substring(0, input.length() - 1);
                    onNumberInput(input);
                }
            }
        });
        findViewById(R.id.payment_key_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                input = "";
                onNumberInput(input);
            }
        });
        findViewById(R.id.payment_key_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkout(false);
            }
        });
        View memberKey = findViewById(R.id.payment_key_member);
        // A member chosen before the keypad has only one way to pay: the pay key.
        memberKey.setVisibility(type == TYPE_PAY ? View.VISIBLE : View.GONE);
        memberKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkout(true);
            }
        });
    }

    /** Adds a key to the amount: at most two decimals, one dot, no leading zeros, at most MAX_MONEY. */
    private void inputKey(char key) {
        String next;
        if (key == '.') {
            if (input.contains(".")) {
                return;
            }
            next = input.isEmpty() ? "0." : input + ".";
        } else {
            int dot = input.indexOf('.');
            if (dot >= 0 && input.length() - dot > 2) {
                return;
            }
            next = "0".equals(input) ? String.valueOf(key) : input + key;
        }
        if (new BigDecimal(next.endsWith(".") ? next + "0" : next).doubleValue() > MAX_MONEY) {
            limitMoney();
            return;
        }
        input = next;
        onNumberInput(input);
    }

    private void checkout(boolean member) {
        double money = input.isEmpty() || ".".equals(input) ? 0 : Double.parseDouble(input);
        if (money <= 0) {
            zeroMoney();
        } else if (member) {
            onMemberPay(money);
        } else {
            onPay(money);
        }
    }

    @Override
    public void onPay(double money) {
        if (type == TYPE_MEMBER_COLLECT || type == TYPE_H5_MEMBER) {
            String phone = h5MemberPhone;
            if (type == TYPE_MEMBER_COLLECT && memberInfoBean != null && memberInfoBean.getData() != null) {
                phone = memberInfoBean.getData().getCardNo();
            }
            memberCheckout(phone, money);
            return;
        }
        Intent intent = new Intent(this, NewCodePayActivity.class);
        intent.putExtra("customerType", NewCodePayActivity.TYPE_PAY);
        intent.putExtra("money", money);
        intent.putExtra("orderMoney", money);
        startActivity(intent);
    }

    @Override
    public void onMemberPay(double money) {
        Intent intent = new Intent(this, RecognitionActivity.class);
        intent.putExtra("type", RecognitionActivity.TYPE_MEMBER_PAY);
        intent.putExtra("orderMoney", money);
        startActivity(intent);
    }

    @Override
    public void onNumberInput(String s) {
        moneyTextView.setText("¥ " + (TextUtils.isEmpty(s) ? "0" : s));
    }

    @Override
    public void limitMoney() {
        ToastUtil.getInstance().showToast("单笔收款不能超过" + (int) MAX_MONEY + "元");
    }

    @Override
    public void zeroMoney() {
        ToastUtil.getInstance().showToast("请输入收款金额");
    }

    @Override
    public void quickPay(double money) {
        onPay(money);
    }

    /** Looks the member up by card number or phone, then opens the member checkout for the amount. */
    private void memberCheckout(String phone, final double money) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.getInstance().showToast("会员信息为空");
            return;
        }
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("busId", HawkUtils.getHawkData("childBusId"));
        map.put("shopId", HawkUtils.getHawkData("shopId"));
        map.put("phone", phone);
        map.put("filterTime", 1);
        map.put("findFenbiRule", 1);
        map.put("findJifenRule", 1);
        map.put("useScene", 0);
        String sign = GT_API_Utils.getYiJIanSign(map);
        showLoadingProgressDialog();
        HttpCall.getApiService()
                .memberDetail(sign, Hawk.get("token", ""), map)
                .compose(ResultTransformer.<AppMemberDetailBean>transformer())
                .subscribe(new BaseObserver<AppMemberDetailBean>() {
                    @Override
                    protected void onSuccess(AppMemberDetailBean appMemberDetailBean) {
                        if (isDestroyed() || isFinishing()) {
                            return;
                        }
                        dismissLoadingProgressDialog();
                        Intent intent = new Intent(getApplicationContext(), MemberVerActivity.class);
                        intent.putExtra("orderMoney", money);
                        intent.putExtra("AppMemberDetailBean", appMemberDetailBean);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissLoadingProgressDialog();
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        dismissLoadingProgressDialog();
                        super.onFailure(code, msg);
                    }
                });
    }

    /** Shows the PAX terminal's shop and referrer, each with its clear mark when set. */
    private void showPaxData() {
        SearchShopDataBean shop = SpPax.getSearchShopData();
        paxSelectNo.setText(shop != null ? shop.getBusinessName() : "");
        paxDelNo.setVisibility(shop != null ? View.VISIBLE : View.GONE);
        RecommendedBean recommended = SpPax.getRecommendedBean();
        paxRecommended.setText(recommended != null ? recommended.getNickName() : "");
        paxDelRecommended.setVisibility(recommended != null ? View.VISIBLE : View.GONE);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.app_payment_pax_select_shop:
                startActivityForResult(new Intent(this, PayInputShopNumberActivity.class), REQUEST_SHOP_NUMBER);
                break;
            case R.id.app_payment_pax_recommended:
                startActivityForResult(new Intent(this, PayInputRecommendedActivity.class), REQUEST_RECOMMENDED);
                break;
            case R.id.pax_del_no:
                SpPax.deleteShop();
                showPaxData();
                break;
            case R.id.pax_del_recommended:
                SpPax.deleteRecommend();
                showPaxData();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            showPaxData();
        }
    }
}
