/*
 * Lets the cashier take a cash payment: it shows the amount due, reads the tendered amount from a
 * custom on-screen keyboard and shows the change as tendered minus due. Confirming, by the confirm
 * button or the keyboard's complete key, asks the host NewCodePayActivity to process the order
 * with pay type 2, and only after that either opens PayResultActivity and closes the host or
 * starts a member recharge, depending on the host's customerType. Order data such as orderID,
 * originMoney, customerType and the coupon and member beans lives in the host, while the change is
 * kept in chargeDoubleMoney between typing and confirming.
 */
package com.gt.magicbox.pay.new_pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gt.baselib.utils.BaseToast;
import com.gt.magicbox.R;
import com.gt.magicbox.coupon.new_impl.BaseFragment;
import com.gt.magicbox.pay.PayResultActivity;
import com.gt.magicbox.utils.CashierInputFilter;
import com.gt.magicbox.utils.DoubleCalcUtils;
import com.gt.magicbox.utils.DuoFriendUtils;
import com.gt.magicbox.utils.SpannableStringUtils;
import com.gt.magicbox.utils.commonutil.AppManager;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.yzq.keyboard.KhKeyboardView;

public class CashPayFragment extends BaseFragment {
    TextView orderMoney;
    EditText realPay;
    View divideLine;
    TextView chargeMoney;
    CardView background;
    private Unbinder unbinder;
    /**
     * Starts at 0, so a confirm before any amount is typed passes the non-negative check in
     * payByCash.
     */
    private double chargeDoubleMoney = 0;
    private NewCodePayActivity mActivity;
    /**
     * Uptime of the last accepted onViewClicked call, used for the 500 ms guard; 0 lets the first
     * click through.
     */
    private long clickTime = 0;

    public static CashPayFragment newInstance() {
        Bundle bundle = new Bundle();
        CashPayFragment fragment = new CashPayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cash_pay, null);
        unbinder = ButterKnife.bind(this, view);
        // The cast requires the host to be a NewCodePayActivity; any other host throws
        // ClassCastException here, and later steps read everything through mActivity.
        mActivity = (NewCodePayActivity) getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and the confirm listener; it must run only once per bind, since
        // the binding throws IllegalStateException on a second unbind.
        unbinder.unbind();
    }

    public void onViewClicked() {
        // ignore repeated clicks within 500 ms
        if (SystemClock.uptimeMillis() - clickTime < 500) {
            return;
        }
        // uptimeMillis is unaffected by wall-clock changes, so the interval stays correct if the
        // device time is reset.
        clickTime = SystemClock.uptimeMillis();
        payByCash();
    }

    private void payByCash() {
        // An orderID of 0 means the host has no order yet, so nothing is sent.
        if (mActivity.orderID == 0) {
            ToastUtil.getInstance().showToast("订单未生成，请重试");
            return;
        }
        if (chargeDoubleMoney >= 0) {
            // The steps below run once the order is processed; a refused order keeps this screen
            // (processOrder has shown why).
            mActivity.processOrder(2, new NewCodePayActivity.ProcessOrderCallBack() {
                @Override
                public void onCallback(boolean isValid) {
                    if (!isValid) {
                        return;
                    }
                    // Type 8 also goes on to the result screen below, since 8 is neither 5 nor 3.
                    if (mActivity.customerType == 8) {
                        mActivity.receiveMemberCard(3);
                    }
                    // Types 5 and 3 skip the result screen here and go to memberRecharge with an
                    // order number of MB plus the current epoch milliseconds.
                    if (mActivity.customerType != 5 && mActivity.customerType != 3) {
                        if (mActivity.customerType == 12) {
                            double discountMoney = 0D;
                            if (mActivity.useCouponArgBean != null) {
                                discountMoney = mActivity.useCouponArgBean.getDiscountMoney();
                            }
                            // Without a coupon the collected amount is originMoney and the
                            // discount 0; with one, both come from the coupon bean.
                            double realGetMoney = mActivity.useCouponArgBean == null ? mActivity.originMoney : mActivity.useCouponArgBean.getTotalMoney();
                            // The callback is empty and the result screen opens right away,
                            // without waiting for this member payment to finish.
                            mActivity.newMemberPay(mActivity.originMoney, discountMoney, mActivity.originMoney, realGetMoney, 2, "", new NewCodePayActivity.MemberPayCallBack() {
                                @Override
                                public void onMemberPayCallBack(boolean success, String message) {

                                }
                            });
                        }
                        Intent intent = new Intent(mActivity, PayResultActivity.class);
                        intent.putExtra("success", true);
                        intent.putExtra("message", mActivity.originMoney + "");
                        intent.putExtra("payType", 2);
                        intent.putExtra("orderId", mActivity.orderID);
                        intent.putExtra("orderNo", mActivity.orderNo);
                        intent.putExtra("customerType", mActivity.customerType);
                        if (mActivity.commonCouponBean != null) {
                            intent.putExtra("CommonCouponBean", mActivity.commonCouponBean);
                        }
                        if (mActivity.memberNfcBean != null) {
                            intent.putExtra("MemberNfcBean", mActivity.memberNfcBean);
                        }
                        intent.putExtra("orderMoney", mActivity.orderMoney);
                        DuoFriendUtils.putMemberBean(mActivity, intent);
                        mActivity.startActivity(intent);
                        // The host is finished after the result screen is started, so going back
                        // does not return to this payment.
                        AppManager.getInstance().finishActivity(NewCodePayActivity.class);
                    } else {
                        mActivity.memberRecharge(2, "MB" + System.currentTimeMillis());
                    }
                }
            });
        } else {
            BaseToast.getInstance().showToast("收款金额不能小于应收金额");
        }
    }

    private void initView() {

        orderMoney.setText(SpannableStringUtils.diffTextSize("¥ " + mActivity.originMoney,
                getResources().getDimensionPixelSize(R.dimen.dp_19), 0, 1));
        InputFilter[] filters = {new CashierInputFilter(100000)};
        realPay.setFilters(filters);
        realPay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Empty or non-numeric text, such as after clearing the field, throws
                    // NumberFormatException, which is swallowed, so the change and its display
                    // keep their previous values.
                    double realMoney = Double.parseDouble(realPay.getEditableText().toString());
                    // Example: tendering 100 against an originMoney of 85.5 gives 14.5, shown as
                    // ¥14.5; tendering 80 gives -5.5, which blanks the change and makes payByCash
                    // refuse.
                    chargeDoubleMoney = DoubleCalcUtils.subtract(2, realMoney, mActivity.originMoney);
                    if (chargeDoubleMoney >= 0) {
                        chargeMoney.setText("¥" + chargeDoubleMoney);
                    } else {
                        chargeMoney.setText("");
                    }
                } catch (NumberFormatException ignored) {

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Hides the system soft keyboard so only the host's keyboard dialog takes input.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        realPay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mActivity.getKeyBoardDialogUtils().show(realPay);
                // Returning false lets the EditText still handle the touch itself, such as moving
                // the cursor.
                return false;
            }
        });
        mActivity.getKeyBoardDialogUtils().setOutsideTouchable();
        mActivity.getKeyBoardDialogUtils().setOnActionListener(new KhKeyboardView.OnActionListener() {
            @Override
            public void onComplete() {
                // This path calls payByCash directly, so it is not covered by the 500 ms guard in
                // onViewClicked.
                payByCash();
            }

            @Override
            public void onBackspace() {

            }

            @Override
            public void onClearAll() {

            }

            @Override
            public void onKeyboardShow(int i, int i1) {

            }

            @Override
            public void onKeyboardDismiss(int i, int i1) {

            }
        });

    }
}
