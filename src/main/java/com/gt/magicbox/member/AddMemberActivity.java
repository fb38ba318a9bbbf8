package com.gt.magicbox.member;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.bean.CardGradeInfoBean;
import com.gt.magicbox.bean.CardTypeInfoBean;
import com.gt.magicbox.bean.MemberCardBean;
import com.gt.magicbox.bean.ReasonBean;
import com.gt.magicbox.bean.ReceiveMemberCardBean;
import com.gt.magicbox.bean.UpdateAddMemberBean;
import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.order.widget.ReasonListDialog;
import com.gt.magicbox.pay.new_pay.NewCodePayActivity;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TreeMap;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 会员新增: issues a member card to a customer's phone. The cashier picks the card type and level
 * (and an adviser where the shop has staff), sends the customer a verification code by SMS and
 * checks it; a free level is issued at once, a level with a price is bought first (checkout type
 * 8), then the card is issued.
 */
public class AddMemberActivity extends BaseActivity {
    RelativeLayout adviserLayout;
    TextView adviserName;
    Button confirmButton;
    RelativeLayout followLayout;
    TextView getIdentifyingCode;
    EditText identifyingEditText;
    ImageView imgQRCode;
    TextView memberCardLevel;
    TextView memberCardType;
    RelativeLayout memberLevelLayout;
    RelativeLayout memberTypeLayout;
    EditText phoneEditText;
    ScrollView rootLayout;
    com.suke.widget.SwitchButton switchButton;
    TextView textFollow;
    TextView textTip;

    private CardTypeInfoBean cardTypeInfoBean;
    private CardTypeInfoBean.CardTypesBean cardType;
    private List<CardGradeInfoBean.GradeType> grades = new ArrayList<>();
    private CardGradeInfoBean.GradeType grade;
    private CardTypeInfoBean.StaffListBean staffListBean;
    /** The code sent to the phone in smsPhone; the customer reads it back to the cashier. */
    private String smsCode;
    private String smsPhone;
    private CountDownTimer countDownTimer;
    private Disposable adviserDisposable;
    private Disposable addMemberDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_member);
        ButterKnife.bind(this);
        setToolBarTitle("会员新增");
        adviserLayout.setVisibility(View.GONE);
        followLayout.setVisibility(View.GONE);
        imgQRCode.setVisibility(View.GONE);
        adviserDisposable = RxBus.get().toObservable(CardTypeInfoBean.StaffListBean.class)
                .subscribe(new Consumer<CardTypeInfoBean.StaffListBean>() {
                    @Override
                    public void accept(CardTypeInfoBean.StaffListBean bean) {
                        staffListBean = bean;
                        adviserName.setText(TextUtils.isEmpty(bean.getRealName()) ? "不选择" : bean.getRealName());
                    }
                });
        // The success screen reports a card issued or bought here; the form is then done.
        addMemberDisposable = RxBus.get().toObservable(UpdateAddMemberBean.class)
                .subscribe(new Consumer<UpdateAddMemberBean>() {
                    @Override
                    public void accept(UpdateAddMemberBean bean) {
                        finish();
                    }
                });
        findMemberCardType();
    }

    private void findMemberCardType() {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("busId", HawkUtils.getHawkData("busId"));
        map.put("shopId", HawkUtils.getHawkData("shopId"));
        HttpCall.getApiService().findMemberCardType(GT_API_Utils.getYiJIanSign(map), map)
                .compose(ResultTransformer.<CardTypeInfoBean>transformer())
                .subscribe(new BaseObserver<CardTypeInfoBean>() {
                    @Override
                    protected void onSuccess(CardTypeInfoBean bean) {
                        if (isDestroyed() || isFinishing() || bean == null) {
                            return;
                        }
                        cardTypeInfoBean = bean;
                        boolean hasStaff = bean.getStaffList() != null && !bean.getStaffList().isEmpty();
                        adviserLayout.setVisibility(hasStaff ? View.VISIBLE : View.GONE);
                        if (bean.getCardTypes() != null && !bean.getCardTypes().isEmpty()) {
                            selectCardType(bean.getCardTypes().get(0));
                        }
                    }
                });
    }

    private void selectCardType(CardTypeInfoBean.CardTypesBean type) {
        cardType = type;
        memberCardType.setText(type.getCtName());
        grade = null;
        grades.clear();
        memberCardLevel.setText("");
        HttpCall.getApiService().findMemberGradeType(HawkUtils.getHawkData("busId"), type.getCtId())
                .compose(ResultTransformer.<CardGradeInfoBean>transformer())
                .subscribe(new BaseObserver<CardGradeInfoBean>() {
                    @Override
                    protected void onSuccess(CardGradeInfoBean bean) {
                        if (isDestroyed() || isFinishing() || bean == null || bean.gradeType == null) {
                            return;
                        }
                        grades = bean.gradeType;
                        if (!grades.isEmpty()) {
                            selectGrade(grades.get(0));
                        }
                    }
                });
    }

    private void selectGrade(CardGradeInfoBean.GradeType gradeType) {
        grade = gradeType;
        memberCardLevel.setText(gradeType.buyMoney > 0
                ? gradeType.gt_name + "（¥" + gradeType.buyMoney + "）" : gradeType.gt_name);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.memberTypeLayout:
                if (cardTypeInfoBean == null || cardTypeInfoBean.getCardTypes() == null) {
                    return;
                }
                ArrayList<ReasonBean> types = new ArrayList<>();
                for (CardTypeInfoBean.CardTypesBean type : cardTypeInfoBean.getCardTypes()) {
                    types.add(new ReasonBean(type.getCtName()));
                }
                showChoice("选择会员卡类型", types, new ReasonListDialog.OnAffirmClickListener() {
                    @Override
                    public void onAffirm(View v, int position) {
                        if (position >= 0) {
                            selectCardType(cardTypeInfoBean.getCardTypes().get(position));
                        }
                    }
                });
                break;
            case R.id.memberLevelLayout:
                ArrayList<ReasonBean> levels = new ArrayList<>();
                for (CardGradeInfoBean.GradeType gradeType : grades) {
                    levels.add(new ReasonBean(gradeType.gt_name));
                }
                showChoice("选择会员卡等级", levels, new ReasonListDialog.OnAffirmClickListener() {
                    @Override
                    public void onAffirm(View v, int position) {
                        if (position >= 0) {
                            selectGrade(grades.get(position));
                        }
                    }
                });
                break;
            case R.id.adviserLayout:
                Intent intent = new Intent(this, AdviserActivity.class);
                intent.putExtra("CardTypeInfoBean", cardTypeInfoBean);
                startActivity(intent);
                break;
            case R.id.get_identifying_code:
                sendCode();
                break;
            case R.id.confirmButton:
                confirm();
                break;
            case R.id.addMemberActivity_textView_howToApplyCard:
                showDialog("如何办卡", "选择会员卡类型和等级，输入顾客手机号并获取验证码，"
                        + "顾客告知验证码后点击确认即可办卡；收费的会员卡需先完成支付。", "我知道了");
                break;
            default:
                break;
        }
    }

    private void showChoice(String title, ArrayList<ReasonBean> items, ReasonListDialog.OnAffirmClickListener listener) {
        ReasonListDialog dialog = new ReasonListDialog(this, items, R.style.ShortcutMenuDialog, title, false, true);
        dialog.setOnAffirmClickListener(listener);
        dialog.show();
    }

    private String phone() {
        return phoneEditText.getText().toString().trim();
    }

    /** Sends a new four-digit code to the phone and blocks a new one for 60 seconds. */
    private void sendCode() {
        final String phone = phone();
        if (phone.length() != 11) {
            ToastUtil.getInstance().showToast("请输入正确的手机号码");
            return;
        }
        final String code = String.format(Locale.US, "%04d", new Random().nextInt(10000));
        HttpCall.getApiService().sendSMS(HawkUtils.getHawkData("busId"), "您的会员验证码为：" + code, phone)
                .compose(ResultTransformer.transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        if (isDestroyed() || isFinishing()) {
                            return;
                        }
                        smsCode = code;
                        smsPhone = phone;
                        ToastUtil.getInstance().showToast("验证码已发送");
                        startCountDown();
                    }
                });
    }

    private void startCountDown() {
        getIdentifyingCode.setEnabled(false);
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getIdentifyingCode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                getIdentifyingCode.setEnabled(true);
                getIdentifyingCode.setText("获取验证码");
            }
        }.start();
    }

    private void confirm() {
        String phone = phone();
        if (cardType == null || grade == null) {
            ToastUtil.getInstance().showToast("请选择会员卡类型和等级");
        } else if (phone.length() != 11) {
            ToastUtil.getInstance().showToast("请输入正确的手机号码");
        } else if (smsCode == null || !phone.equals(smsPhone)) {
            ToastUtil.getInstance().showToast("请先获取验证码");
        } else if (!smsCode.equals(identifyingEditText.getText().toString().trim())) {
            ToastUtil.getInstance().showToast("验证码错误");
        } else if (grade.buyMoney > 0) {
            // A card with a price is bought first; the checkout issues it once paid.
            Intent intent = new Intent(this, NewCodePayActivity.class);
            intent.putExtra("customerType", NewCodePayActivity.TYPE_MEMBER_BUY_CARD);
            intent.putExtra("money", grade.buyMoney);
            intent.putExtra("orderMoney", grade.buyMoney);
            intent.putExtra("receiveMemberCardBean", new ReceiveMemberCardBean(0, cardType.getCtId(), grade.gt_id, phone, false, 0));
            if (staffListBean != null) {
                intent.putExtra("CardTypeInfoBean.StaffListBean", staffListBean);
            }
            startActivity(intent);
        } else {
            receiveMemberCard(phone);
        }
    }

    private void receiveMemberCard(String phone) {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("busId", HawkUtils.getHawkData("busId"));
        map.put("shopId", HawkUtils.getVariantsShopId());
        map.put("ctId", cardType.getCtId());
        map.put("gtId", grade.gt_id);
        map.put("phone", phone);
        if (staffListBean != null && staffListBean.getStaffId() > 0) {
            map.put("staffId", staffListBean.getStaffId());
        }
        showLoadingProgressDialog();
        HttpCall.getApiService().receiveMemberCard(map)
                .compose(ResultTransformer.<MemberCardBean>transformer())
                .subscribe(new BaseObserver<MemberCardBean>(false) {
                    @Override
                    protected void onSuccess(MemberCardBean bean) {
                        dismissLoadingProgressDialog();
                        showResult(true, "");
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        dismissLoadingProgressDialog();
                        showResult(false, msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissLoadingProgressDialog();
                    }
                });
    }

    private void showResult(boolean success, String reason) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        Intent intent = new Intent(this, RechargeTimeSuccessActivity.class);
        intent.putExtra("type", RechargeTimeSuccessActivity.MEMBER_CARD_RECEIVE);
        intent.putExtra("isSuccess", success);
        intent.putExtra("reason", reason);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (adviserDisposable != null) {
            adviserDisposable.dispose();
        }
        if (addMemberDisposable != null) {
            addMemberDisposable.dispose();
        }
    }
}
