/*
 * Pays an order from a member's stored balance. When its view is created, it shows the host
 * activity's originMoney and, if memberNfcBean is present, the balance; it disables confirm when
 * the balance is lower. A confirm tap goes through memberPay, which may first collect a six-digit
 * password in InputPwdPop. goMemberPay then asks the host to processOrder with type 3 and, on
 * success, calls newMemberPay with the coupon-adjusted amounts. All order and member state is read
 * from the host, which must be a NewCodePayActivity.
 */
package com.gt.magicbox.pay.new_pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gt.magicbox.R;
import com.gt.magicbox.app.member.widget.InputPwdPop;
import com.gt.magicbox.coupon.new_impl.BaseFragment;
import com.gt.magicbox.utils.SpannableStringUtils;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.gt.magicbox.widget.LoadingProgressDialog;
import com.yzq.keyboard.KeyBoardDialogUtils;

/**
 * Describe：会员余额支付界面
 */
public class MemberValuePayFragment extends BaseFragment
{
    @BindView(R.id.orderMoney)
    TextView orderMoney;
    @BindView(R.id.divideLine)
    View     divideLine;
    @BindView(R.id.background)
    CardView background;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.confirmPay)
    Button   confirmPay;
    private Unbinder unbinder;

    /**
     * Set in onCreateView by casting the host, so hosting this fragment in any other activity
     * throws ClassCastException.
     */
    private NewCodePayActivity mActivity;
    private double             chargeDoubleMoney = 0;
    private LoadingProgressDialog loadingProgressDialog;
    private String                TAG = MemberValuePayFragment.class.getName();
    /**
     * Created in onViewCreated, so the password path of memberPay relies on the view already
     * existing.
     */
    KeyBoardDialogUtils mKeyBoardDialogUtils;

    public static MemberValuePayFragment newInstance()
    {

        Bundle bundle = new Bundle();
        MemberValuePayFragment fragment = new MemberValuePayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_member_value_pay, null);
        // The Unbinder is released in onDestroyView; after that, the bound view fields are null
        // until the view is created again.
        unbinder = ButterKnife.bind(this, rootView);
        mActivity = (NewCodePayActivity) getActivity();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        initView();
        mKeyBoardDialogUtils = new KeyBoardDialogUtils(getActivity());
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.confirmPay})
    public void onViewClicked()
    {
        memberPay();
    }

    /**
     * Blocks a second submit. It is set in goMemberPay and cleared when processOrder or
     * newMemberPay reports failure, so the user can retry.
     */
    private boolean isMemberPaying = false;

    /**
     * 会员秒付
     */

    private void memberPay()
    {
        // A tap while a payment is in flight is ignored.
        if (isMemberPaying)
            return;
        // An orderID of 0 is treated as not yet created: the user gets a toast and no payment
        // starts.
        if (mActivity.orderID == 0)
        {
            ToastUtil.getInstance().showToast("订单未生成，请重试");
            return;
        }

        // Nothing happens without a discountCardBean. With one, an inputPwd of 1 requires a
        // password first, and any other value pays directly.
        if (mActivity.discountCardBean != null)
        {

            if (mActivity.discountCardBean.getInputPwd() != 1)
                goMemberPay();

            else if (mActivity.discountCardBean.getInputPwd() == 1)
            {
                // Copied to a local so the anonymous listener captures a stable reference.
                KeyBoardDialogUtils keyboard = mKeyBoardDialogUtils;
                InputPwdPop popWindow = new InputPwdPop(getActivity(), mActivity.originMoney);
                popWindow.setInputPwdListener(new InputPwdPop.OnInputPwdListener()
                {
                    @Override
                    public void onInputPwdChanged(String pwd)
                    {
                        // Payment starts as soon as the entry reaches six characters, with no
                        // separate confirm step. The popup is dismissed first, and the password is
                        // stored in PSW for goMemberPay.
                        if (!TextUtils.isEmpty(pwd) && pwd.length() == 6)
                        {
                            popWindow.dismiss();
                            PSW = pwd;
                            goMemberPay();
                        }
                    }

                    @Override
                    public void onReqShowKeyboard(final EditText etPassword)
                    {
                        // The check keeps the keyboard from being shown twice if the popup asks
                        // again.
                        if (!keyboard.isShow())
                        {
                            keyboard.show(etPassword, getActivity().getWindow().getDecorView());
                        }
                    }

                    @Override
                    public void onPopDismiss()
                    {
                        if (keyboard.isShow())
                        {
                            keyboard.dismiss();
                        }
                    }
                }).setKeyboardActionListener(keyboard).show();
            }
        }
    }

    /**
     * Holds the password typed into the popup. It keeps its initial value when no password is
     * required, and it is still passed to newMemberPay.
     */
    private String PSW = "";

    private void goMemberPay()
    {
        // Set before the asynchronous call, so a second tap during processOrder is rejected; after
        // a successful payment it stays set, so the fragment cannot pay again.
        isMemberPaying = true;
        mActivity.processOrder(3, new NewCodePayActivity.ProcessOrderCallBack()
        {
            @Override
            public void onCallback(boolean isSuccess)
            {
                if (isSuccess)
                {
                    // Without a coupon, couponMoney is 0 and finalPrice equals originMoney; with
                    // one, both come from useCouponArgBean. Example: originMoney 100, discount 20
                    // and total 80 give newMemberPay(100, 20, 100, 80, 3, PSW, ...).
                    double couponMoney = (mActivity.useCouponArgBean == null) ? 0 : mActivity.useCouponArgBean.getDiscountMoney();
                    double finalPrice = (mActivity.useCouponArgBean == null) ? mActivity.originMoney : mActivity.useCouponArgBean.getTotalMoney();
                    double originPrice = mActivity.originMoney;
                    // originPrice fills both the first and the third argument.
                    mActivity.newMemberPay(originPrice, couponMoney, originPrice, finalPrice, 3, PSW,
                            new NewCodePayActivity.MemberPayCallBack()
                            {
                                @Override
                                public void onMemberPayCallBack(boolean isSuccess, String reason)
                                {
                                    // Only a failure clears the flag, which allows a retry.
                                    if (!isSuccess)
                                        isMemberPaying = false;
                                }
                            });
                }
                else
                    isMemberPaying = false;
            }
        });
    }

    private void initView()
    {
        // The text is "¥ " joined with the double's default string form, so 12.5 shows as "¥
        // 12.5".
        orderMoney.setText(SpannableStringUtils.diffTextSize("¥ " + mActivity.originMoney, getResources().getDimensionPixelSize(R.dimen.dp_19), 0, 1));
        // With a member whose balance is below originMoney, confirm is disabled and the balance
        // shows a shortage note. With no member, the balance view keeps its layout text and
        // confirm stays enabled.
        if (mActivity.memberNfcBean != null && mActivity.memberNfcBean.getMoney() < mActivity.originMoney)
        {
            confirmPay.setEnabled(false);
            balance.setTextColor(0xFFF04A4A);
            balance.setText("¥" + mActivity.memberNfcBean.getMoney() + "(余额不足)");
        }
        else if (mActivity.memberNfcBean != null)
        {
            balance.setText("¥" + mActivity.memberNfcBean.getMoney());
            balance.setTextColor(0xFF333333);
        }
    }



}
