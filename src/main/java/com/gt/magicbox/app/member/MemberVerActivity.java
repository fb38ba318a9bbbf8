/*
 * Computes what a member pays for one order and then settles it. It reads the member detail bean
 * and the order amount from the launching Intent, builds a member-discount and integral switch
 * panel plus a single-choice coupon list, and recomputes the payable amount after every toggle or
 * tap. calcPaidInAmountMoney is the hub: it combines the member discount, the coupon saving held
 * by calculateCoupon, and the fenbi and integral deductions into paidInAmountMoney and the price
 * views. The money and count fields are shared mutable state, so calculateCoupon must run before
 * calcPaidInAmountMoney for a newly chosen coupon to count. confirmPay either forwards a positive
 * amount and a filled UseCouponArgBean to NewCodePayActivity, or, for a zero amount, runs
 * preOrder, newMemberPay and orderDiscount in sequence before opening PayResultActivity.
 */
package com.gt.magicbox.app.member;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gt.baselib.utils.BaseToast;
import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.bean.AppMemberDetailBean;
import com.gt.magicbox.bean.CouponDetailBean;
import com.gt.magicbox.bean.DiscountCardBean;
import com.gt.magicbox.bean.FancoinBean;
import com.gt.magicbox.bean.MemberNfcBean;
import com.gt.magicbox.bean.QRCodeBitmapBean;
import com.gt.magicbox.bean.UseCouponArgBean;
import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observable.RetryWhenTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.pay.PayResultActivity;
import com.gt.magicbox.pay.new_pay.NewCodePayActivity;
import com.gt.magicbox.utils.DoubleCalcUtils;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.TreeMapHelper;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.PhoneUtils;
import com.gt.magicbox.utils.commonutil.Utils;
import com.gt.magicbox.widget.LoadingProgressDialog;
import com.gt.magicbox.widget.PopupWindows;
import com.gt.magicbox.widget.SwitchButton;
import com.orhanobut.hawk.Hawk;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * All selection state lives in fields: the detail beans from the Intent, the applied coupon in
 * dfCardDetailVOBean, the four use flags, and the money and count fields that
 * calcPaidInAmountMoney, calculateCoupon, calculateFenbi and calculateJiFen read and overwrite in
 * turn.
 */
public class MemberVerActivity extends BaseActivity {


    /**
     * Shown only when addCouponView receives an empty filtered coupon list, hidden otherwise.
     */
    @BindView(R.id.maim_member_ver_none_ll)
    LinearLayout maimMemberVerNoneLl;
    /**
     * Hidden in onCreate when the card detail reports getIsCard() == 0; a null card detail leaves
     * it visible.
     */
    @BindView(R.id.mainChoseMemberRl)
    RelativeLayout mainChoseMemberRl;
    /**
     * Receives the member discount panel and the coupon title and list at runtime, in the order
     * they are added.
     */
    @BindView(R.id.parentView)
    LinearLayout parentView;
    @BindView(R.id.head_logo)
    ImageView headLogo;
    @BindView(R.id.nickName)
    TextView nickName;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.choseTextView)
    TextView choseTextView;
    @BindView(R.id.realPay)
    TextView realPay;
    @BindView(R.id.discountMoneyTextView)
    TextView discountMoneyTextView;
    @BindView(R.id.confirmPay)
    Button confirmPay;
    /**
     * Assigned by showMemberDetail even when null; confirmPay, newMemberPay and orderDiscount skip
     * member fields while it is null.
     */
    private AppMemberDetailBean.MemberDetailVOBean memberDetailVOBean;
    private AppMemberDetailBean appMemberDetailBean;
    private LoadingProgressDialog loadingProgressDialog;
    private FancoinBean fancoinBean;
    private ArrayList<CouponDetailBean> couponDetailBeans;

    private AppMemberDetailBean.FenbiDetailVOBean fenbiDetailVOBean;
    private AppMemberDetailBean.JifenDetailVOBean jifenDetailVOBean;
    /**
     * When null, addMemberDiscountView never runs, so the discount and integral views stay null
     * and getMemberDiscount returns 0.
     */
    private AppMemberDetailBean.CardDetailVOBean cardDetailVOBean;

    private RelativeLayout discountLayout;
    private SwitchButton discountSwitchButton;
    private RelativeLayout integralLayout;
    private TextView discountTitle;
    private TextView discountTip;
    private TextView integralTitle;
    private TextView integralTip;
    private SwitchButton integralSwitchButton;

    private TextView discountRedTextView;
    private TextView integralRedTextView;
    private EditText moneyEditText;

    /**
     * Seeded from getIsMemberDiscount() and changed by the discount switch; calcPaidInAmountMoney
     * applies the card discount only while it is true, and canUseCoupon refuses a discount coupon
     * while it is true.
     */
    private boolean isUseDiscountCard;
    /**
     * Fixed in confirmPay from whether a coupon is applied, then sent as useCoupon by
     * newMemberPay.
     */
    private boolean isUseCoupon;
    /**
     * When true, calcPaidInAmountMoney runs calculateFenbi; when false it zeroes fenbiMoney and
     * fenbiNum.
     */
    private boolean isUseFenbi;
    /**
     * Changed by the integral switch and gates calculateJiFen.
     */
    private boolean isUseIntegral;

    /**
     * Coupon currently applied. The click handler sets it before calling canUseCoupon, then
     * restores or clears it when the tapped coupon fails; confirmPay and newMemberPay read its id.
     */
    private AppMemberDetailBean.DfCardDetailVOBean.DuofenCardInfoOutVOListBean dfCardDetailVOBean;

    /**
     * Running payable amount. calculateCoupon, calculateFenbi and calculateJiFen each overwrite it
     * mid-calculation, and calcPaidInAmountMoney finally rebuilds it from the parts, rounds it to
     * two places and clamps it at 0.
     */
    private double paidInAmountMoney = 0; //实付金额
    /**
     * Built fresh on each confirmPay and kept so useCoupon can add the pay type and order code
     * later.
     */
    private UseCouponArgBean useCouponArgBean;
    private double discountMoney = 0;
    /**
     * Order total from the orderMoney extra; the field's own initial value 0 is the fallback when
     * the extra is absent.
     */
    private double orderMoney;
    /**
     * Filled from the pre-order response and passed on to PayResultActivity.
     */
    private long orderId;

    /**
     * Recomputed by calcPaidInAmountMoney through getMemberDiscount and zeroed while the switch is
     * off; calculateCoupon bases its amounts on orderMoney minus this value.
     */
    private double discountCardMoney = 0; //会员折扣金额
    /**
     * Written only by calculateCoupon; it stays 0 when no coupon applies.
     */
    private double discountCouponMoney = 0; //优惠券金额
    private double fenbiMoney; //粉币抵扣金额
    private double fenbiNum; //粉币抵扣个数
    private double jifenMoney = 0;
    private int jifenNum; //积分抵扣个数
    /**
     * calculateCoupon resets this to 0 before each evaluation, so 0 means no coupon counted.
     */
    private int useCouponNum; //优惠券使用个数
    /**
     * Set by calculateCoupon: 0 for discount, 1 for threshold reduction, 2 for instant reduction,
     * -1 when the bean is null or the payable is 0.
     */
    private int couponType; //优惠券所用种类
    private PopupWindows popupWindows;

    private RecyclerView recyclerView;
    private MemberCouponVerListAdapter adapter;
    /**
     * Position of the last accepted tap target, -1 when none; tapping the same position again
     * deselects.
     */
    private int lastPosition = -1;
    /**
     * Position of the previous tap whatever its outcome; it decides whether the list is refreshed
     * and which row calculateCoupon notifies.
     */
    private int realLastPosition = -1;
    /**
     * Whether the previous tap produced a usable coupon. It decides whether a failed tap falls
     * back to the earlier coupon, and calculateDiscountMemberMoney reads it too.
     */
    private boolean lastCanUseCoupon = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_ver);
        ButterKnife.bind(this);
        // Both values come from the launching Intent; without the member bean nothing below runs
        // and the screen keeps its layout defaults.
        appMemberDetailBean = (AppMemberDetailBean) getIntent().getSerializableExtra("AppMemberDetailBean");
        orderMoney = getIntent().getDoubleExtra("orderMoney", orderMoney);
        if (appMemberDetailBean != null) {
            setToolBarTitle("顾客收银");
            showMemberDetail(appMemberDetailBean.getMemberDetailVO());
            // findCard appends the discount panel to parentView before
            // getMemberAvailableCouponDataNew appends the coupon title and list, which fixes their
            // order on screen.
            findCard(appMemberDetailBean.getCardDetailVO(), appMemberDetailBean.getJifenDetailVO());
            findIntegralRule(appMemberDetailBean.getJifenDetailVO());
            findFanRule(appMemberDetailBean.getFenbiDetailVO());
            getMemberAvailableCouponDataNew(appMemberDetailBean.getDfCardDetailVO());
            // Runs after every part is built, so the price views open with the default member
            // discount already applied.
            calcPaidInAmountMoney();

            if (appMemberDetailBean.getCardDetailVO() != null && appMemberDetailBean.getCardDetailVO().getIsCard() == 0) {
                mainChoseMemberRl.setVisibility(View.GONE);
            } else {
                mainChoseMemberRl.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Keeps only card types 1 (discount coupon) and 2 (voucher), the two that canUseCoupon
     * handles. A null or empty list skips addCouponView, so no coupon title or list is added.
     */
    private void getMemberAvailableCouponDataNew(AppMemberDetailBean.DfCardDetailVOBean dfCardDetailVOBean) {
        if (dfCardDetailVOBean != null && dfCardDetailVOBean.getDuofenCardInfoOutVOList() != null && dfCardDetailVOBean.getDuofenCardInfoOutVOList().size() > 0) {
            List<AppMemberDetailBean.DfCardDetailVOBean.DuofenCardInfoOutVOListBean> couponBeans = new ArrayList<>();

            for (int i = 0; i < dfCardDetailVOBean.getDuofenCardInfoOutVOList().size(); i++) {
                if (dfCardDetailVOBean.getDuofenCardInfoOutVOList().get(i).getCardType() == 1 || dfCardDetailVOBean.getDuofenCardInfoOutVOList().get(i).getCardType() == 2) {
                    couponBeans.add(dfCardDetailVOBean.getDuofenCardInfoOutVOList().get(i));
                }
            }

            // This list can still be empty when no coupon has type 1 or 2, and then the none
            // layout is shown.
            addCouponView(couponBeans);
        }
    }

    private void showMemberDetail(AppMemberDetailBean.MemberDetailVOBean memberDetailBean) {
        memberDetailVOBean = memberDetailBean;
        // The field is assigned before the null check, so a null detail also clears any earlier
        // member.
        if (memberDetailVOBean == null) return;
        initHeadView(memberDetailBean.getHeadImgUrl(), memberDetailBean.getNickName(), memberDetailBean.getPhone());
    }

    private void initHeadView(String head_img_url, String nick_name, String phoneNumber) {
        // Returns early if the view is unbound; Glide loads the head image with full disk caching,
        // a default placeholder and a circle crop.
        if (headLogo == null) return;
        Glide.with(MemberVerActivity.this)
                .load(head_img_url)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .apply(RequestOptions.placeholderOf(R.drawable.app_deafult_head_logo))
                .apply(RequestOptions.circleCropTransform())
                .into(headLogo);
        // An empty nickname leaves the layout text unchanged, while an empty phone shows a fixed
        // unbound-phone label.
        if (!TextUtils.isEmpty(nick_name)) {
            nickName.setText(nick_name);
        }
        if (!TextUtils.isEmpty(phoneNumber)) {
            phone.setText(phoneNumber);
        } else {
            phone.setText("未绑定手机");
        }
    }

    private void findCard(AppMemberDetailBean.CardDetailVOBean cardDetailBean, AppMemberDetailBean.JifenDetailVOBean jifenDetailVOBean) {
        // Stored before the panel is built because addMemberDiscountView reads it to decide
        // whether the integral row shows.
        this.jifenDetailVOBean = jifenDetailVOBean;
        cardDetailVOBean = cardDetailBean;
        if (cardDetailVOBean != null) {
            LogUtils.d("discountCardBean=" + cardDetailVOBean.getDiscount());
            addMemberDiscountView();
        }
    }

    /**
     * The click listener enforces single selection and keeps the applied coupon, the price and the
     * highlighted row in step.
     */
    private void addCouponView(List<AppMemberDetailBean.DfCardDetailVOBean.DuofenCardInfoOutVOListBean> couponBeans) {
        if (couponBeans != null && !couponBeans.isEmpty()) {
            maimMemberVerNoneLl.setVisibility(View.GONE);
        } else {
            maimMemberVerNoneLl.setVisibility(View.VISIBLE);
        }
        // The title TextView is added to parentView ahead of the list, so it sits directly above
        // it.
        TextView textView = new TextView(this);
        textView.setText("\n   请选择优惠券（单选）");
        textView.setTextColor(0xFF333333);
        parentView.addView(textView);

        // Inflated with no parent; parentView.addView below supplies LinearLayout params, which is
        // why the cast to LinearLayout.LayoutParams comes only after adding.
        recyclerView = (RecyclerView) getLayoutInflater().inflate(R.layout.part_coupon_list, null);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        adapter = new MemberCouponVerListAdapter(this, couponBeans);
        adapter.setOnItemClickListener(new MemberCouponVerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, MemberCouponVerListAdapter.StateHolder holder, int position, AppMemberDetailBean.DfCardDetailVOBean.DuofenCardInfoOutVOListBean dfCardDetailVO) {
                boolean canUseCoupon = false;
                if (lastPosition != position) {//没选中，可以选择
                    lastPosition = position;
                    if (lastPosition > -1) {
                        // Saved so that a rejected coupon can fall back to the one applied before
                        // this tap.
                        AppMemberDetailBean.DfCardDetailVOBean.DuofenCardInfoOutVOListBean previous = dfCardDetailVOBean;
                        MemberVerActivity.this.dfCardDetailVOBean = dfCardDetailVO;
                        // canUseCoupon reads the outer field just set, applies the coupon through
                        // calculateCoupon when it qualifies, and shows a toast when it does not.
                        canUseCoupon = canUseCoupon(dfCardDetailVOBean);
                        if (!canUseCoupon) { // 不可用：保留之前选中的可用券（其高亮也保留）
                            MemberVerActivity.this.dfCardDetailVOBean = lastCanUseCoupon ? previous : null;
                            calculateCoupon(dfCardDetailVOBean);
                        }
                        LogUtils.d("canUseCoupon=" + canUseCoupon);
                    }
                } else { //已选中，要返回未选中状态
                    lastPosition = -1;
                    // Clearing the field and calling calculateCoupon(null) resets
                    // discountCouponMoney to 0, so the next calcPaidInAmountMoney drops the
                    // saving.
                    dfCardDetailVOBean = null;
                    calculateCoupon(null);
                }
                // Recomputes the price for whichever coupon the field now holds.
                calcPaidInAmountMoney();
                if (realLastPosition == position || canUseCoupon || !lastCanUseCoupon) //避免反复刷新
                {
                    // A rejected tap passes a negative value instead of the position, so the
                    // discount switch check getSelectedPosition() >= 0 sees no selection.
                    adapter.setSelectedPosition(canUseCoupon ? position : -5);
                    adapter.notifyDataSetChanged();
                }
                // Recorded only after the refresh decision, because that condition needs the
                // previous tap's values.
                lastCanUseCoupon = canUseCoupon;
                realLastPosition = position;
            }

            @Override
            public void onRightItemClick(View view, MemberCouponVerListAdapter.StateHolder holder, int position, AppMemberDetailBean.DfCardDetailVOBean.DuofenCardInfoOutVOListBean dfCardDetailVO) {

            }

        });
        // Stable ids let RecyclerView match rows to items across notifyDataSetChanged.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        parentView.addView(recyclerView);
        // Margins and the wrap-content height are set after addView, once parentView has supplied
        // the params.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        layoutParams.topMargin = (int) getResources().getDimension(R.dimen.dp_10);
        layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.dp_10);
        layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        recyclerView.setLayoutParams(layoutParams);
    }

    /**
     * Returns true only when calculateCoupon actually applied the coupon. On false the coupon
     * saving has been reset, and the caller decides what to restore.
     */
    private boolean canUseCoupon(AppMemberDetailBean.DfCardDetailVOBean.DuofenCardInfoOutVOListBean cardBean) {
        if (cardBean == null) return false;
        // Clears any current coupon and recomputes first, so the threshold check compares against
        // the amount without a coupon but with the member discount, fenbi and integral taken off.
        calculateCoupon(null);
        calcPaidInAmountMoney();
        switch (cardBean.getCardType()) {
            case 1:  //折扣券
                // A discount coupon is refused outright while the member discount switch is on.
                if (!isUseDiscountCard) {
                    // Example: a payable of 80 against a cash least cost of 100 is rejected, while
                    // 120 passes and the coupon is applied.
                    if (paidInAmountMoney >= cardBean.getCashLeastCost()) {
                        calculateCoupon(cardBean);
                        return true;
                    } else {
                        BaseToast.getInstance().showToast("未达到使用金额");
                        return false;
                    }
                } else {
                    BaseToast.getInstance().showToast("会员折扣不能与折扣券同时使用");
                    return false;
                }
            case 2: //代金券
                // For a voucher the verdict is calculateCoupon's own: true only when at least one
                // voucher counts. While the adapter is still null the voucher is refused without
                // calculating.
                if (adapter != null) {
                    boolean canUse = calculateCoupon(cardBean);
                    if (!canUse) {
                        BaseToast.getInstance().showToast("未达到使用条件");
                    }
                    return canUse;
                } else {
                    return false;
                }
        }
        return false;
    }

    //添加会员折扣View
    private void addMemberDiscountView() {
        // Inflates the shared discount-and-integral panel into parentView and caches its child
        // views, which calcPaidInAmountMoney, setJifenTipNormal and calculateJiFen write to later.
        if (parentView == null) return;
        LinearLayout discountView = (LinearLayout) getLayoutInflater().inflate(R.layout.part_member_discount, null);
        parentView.addView(discountView);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) discountView.getLayoutParams();
        layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;

        discountTitle = discountView.findViewById(R.id.discountTitle);
        discountTip = discountView.findViewById(R.id.discountTip);
        discountSwitchButton = discountView.findViewById(R.id.discountSwitchButton);
        discountLayout = discountView.findViewById(R.id.discountLayout);
        discountRedTextView = discountView.findViewById(R.id.discountRedTextView);

        integralLayout = discountView.findViewById(R.id.integralLayout);
        integralTitle = discountView.findViewById(R.id.integralTitle);
        integralTitle.setText("积分抵扣");
        integralTip = discountView.findViewById(R.id.integralTip);
        integralSwitchButton = discountView.findViewById(R.id.integralSwitchButton);
        integralRedTextView = discountView.findViewById(R.id.integralRedTextView);

        // The switch starts on exactly when the card reports a non-zero getIsMemberDiscount().
        if (cardDetailVOBean != null) {
            if (cardDetailVOBean.getIsMemberDiscount() == 0) {
                discountLayout.setVisibility(View.GONE);
                discountSwitchButton.setChecked(false);
                isUseDiscountCard = false;
            } else {
                discountLayout.setVisibility(View.VISIBLE);
                discountSwitchButton.setChecked(true);
                isUseDiscountCard = true;
            }

            // A discount of 10 or more hides the row whatever the flag says, and isUseDiscountCard
            // keeps its value; at exactly 10, getMemberDiscount returns 0.
            if (cardDetailVOBean.getDiscount() >= 10) {
                discountLayout.setVisibility(View.GONE);
            } else {
                discountLayout.setVisibility(View.VISIBLE);
            }
            discountTitle.setText("会员折扣" + cardDetailVOBean.getDiscount() + "折");
            discountTip.setText("会员折扣与折扣券不能叠加使用");

            discountSwitchButton.setOnClickListener(new View.OnClickListener() { //会员折扣开关
                @Override
                public void onClick(View v) {
                    // The handler flips the checked state itself. If any coupon row is selected,
                    // it flips it back and returns, so the member discount cannot change while a
                    // coupon is applied.
                    discountSwitchButton.setChecked(!discountSwitchButton.isChecked());
                    if (adapter != null) {
                        if (adapter.getSelectedPosition() >= 0) {
                            BaseToast.getInstance().showToast("会员折扣不能与折扣券同时使用");
                            discountSwitchButton.setChecked(!discountSwitchButton.isChecked());
                            return;
                        }
                    }
                    // The flag is taken as the negation of the checked state read after the flip,
                    // and then the price is recomputed.
                    isUseDiscountCard = !discountSwitchButton.isChecked();
                    calcPaidInAmountMoney();
                }
            });
        }
        // The integral row shows only when the member has a positive integral balance.
        if (jifenDetailVOBean != null && jifenDetailVOBean.getJifen() > 0) {
            integralLayout.setVisibility(View.VISIBLE);
        } else {
            integralLayout.setVisibility(View.GONE);
        }

        integralSwitchButton.setOnClickListener(new View.OnClickListener() { //积分抵扣开关
            @Override
            public void onClick(View v) {
                integralSwitchButton.setChecked(!integralSwitchButton.isChecked());
                // As with the discount switch, isUseIntegral is the negation of the checked state
                // after the handler's own flip.
                isUseIntegral = !integralSwitchButton.isChecked();
                calcPaidInAmountMoney();
            }
        });
        // Resets the integral tip to its rule text before the first price calculation.
        setJifenTipNormal();
        calcPaidInAmountMoney();
    }

    //积分抵扣
    private void findIntegralRule(AppMemberDetailBean.JifenDetailVOBean jifenDetailVOBean) {
        this.jifenDetailVOBean = jifenDetailVOBean;
        setJifenTipNormal();
    }

    /**
     * Writes the rule tip: points per yuan and the minimum points per use, for example ratio 100
     * and start money 5 give a minimum of 100 × 5 = 500 points. It also clears the red deduction
     * label and restores the grey colour that calculateJiFen replaces with red.
     */
    private void setJifenTipNormal() {
        if (jifenDetailVOBean != null) {
            String jifenRatio = DoubleCalcUtils.getNoDotZeroDoubleString(jifenDetailVOBean.getJifenRatio());
            String jifenStartMoney = DoubleCalcUtils.getNoDotZeroDoubleString(jifenDetailVOBean.getJifenRatio() * jifenDetailVOBean.getJifenStartMoney());
            if (integralTip != null) {
                integralTip.setText(jifenRatio + "积分=1元，单次最低使用" + jifenStartMoney + "积分");
                integralTip.setTextColor(0xFF949AA8);
            }
            if (integralRedTextView != null) {
                integralRedTextView.setText("");
            }
        }
    }

    //粉币抵扣
    private void findFanRule(AppMemberDetailBean.FenbiDetailVOBean fenbiDetailBean) {
        this.fenbiDetailVOBean = fenbiDetailBean;
    }

    /**
     * Sends the pay button to confirmPay and the help icon to showAskTip.
     */
    @OnClick({R.id.confirmPay, R.id.icon_ask})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirmPay:
                confirmPay();
                break;
            case R.id.icon_ask:
                showAskTip();
                break;
        }
    }

    //支付
    private void confirmPay() {
        Intent intent = new Intent(getApplicationContext(), NewCodePayActivity.class);
        useCouponArgBean = new UseCouponArgBean();
        useCouponArgBean.setClId(0);
        useCouponArgBean.setCreateBusId(HawkUtils.getHawkData("childBusId"));
        useCouponArgBean.setDataSource(6);
        useCouponArgBean.setDiscountMemberMoney(discountCardMoney);
        if (memberDetailVOBean != null) {
            useCouponArgBean.setMemberId(memberDetailVOBean.getId());
        }

        // isUseCoupon is fixed here, so newMemberPay reports coupon use as it stood when pay was
        // pressed.
        if (dfCardDetailVOBean != null) {
            isUseCoupon = true;
            useCouponArgBean.setCardId(dfCardDetailVOBean.getId());
            useCouponArgBean.setCouponMoney(discountCouponMoney);
            useCouponArgBean.setCouponType(dfCardDetailVOBean.getCardType());
        } else {
            isUseCoupon = false;
        }

        // DiscountCardBean is attached whenever card data exists, but only the positive-amount
        // branch starts an activity with this Intent.
        if (cardDetailVOBean != null) {
            DiscountCardBean card = new DiscountCardBean();
            card.setCardNo(cardDetailVOBean.getCardNo());
            card.setDiscount(cardDetailVOBean.getDiscount());
            card.setGradeName(cardDetailVOBean.getGradeName());
            card.setInputPwd(cardDetailVOBean.getInputPwd());
            card.setIsMemberDiscount(cardDetailVOBean.getIsMemberDiscount());
            card.setIsStored(cardDetailVOBean.getIsStored());
            card.setMoney(cardDetailVOBean.getMoney());
            intent.putExtra("DiscountCardBean", card);
        }

        if (memberDetailVOBean != null) {
            useCouponArgBean.setMemberName(memberDetailVOBean.getNickName());
            useCouponArgBean.setMemberPhone(memberDetailVOBean.getPhone());
        }
        // MemberNfcBean is attached only when the amount is positive and a member is present.
        if (paidInAmountMoney > 0) {
            intent.putExtra("customerType", 12);
            intent.putExtra("money", paidInAmountMoney);
            if (memberDetailVOBean != null) {
                MemberNfcBean memberNfcBean = translationData(memberDetailVOBean, cardDetailVOBean);
                intent.putExtra("MemberNfcBean", memberNfcBean);
            }
        } else {
            // Any non-positive amount is stored as 0 in the bean fields below.
            paidInAmountMoney = 0;
        }
        useCouponArgBean.setDiscountAfterMoney(paidInAmountMoney);
        // Total saving is order minus payable, for example 100 − 70 = 30.
        useCouponArgBean.setDiscountMoney(orderMoney - paidInAmountMoney);
        useCouponArgBean.setFenbiMoney(fenbiMoney);
        useCouponArgBean.setFenbiNum(fenbiNum);
        useCouponArgBean.setJie(0);
        useCouponArgBean.setJifenMoney(jifenMoney);
        useCouponArgBean.setJifenNum(jifenNum);
        useCouponArgBean.setNumber(useCouponNum);
        useCouponArgBean.setOrderStatus(1);
        useCouponArgBean.setPayMoney(paidInAmountMoney);
        useCouponArgBean.setRecordType(2);
        // shiftId and createBusId both take the childBusId value.
        useCouponArgBean.setShiftId(HawkUtils.getHawkData("childBusId"));
        useCouponArgBean.setStoreId(HawkUtils.getHawkData("shopId"));
        useCouponArgBean.setTotalMoney(orderMoney);
        useCouponArgBean.setTradeType(14);
        useCouponArgBean.setUcType(116);
        useCouponArgBean.setUseCoupon(1);
        useCouponArgBean.setUseLocation(14);
        // userFenbi is 1 only when some fenbi was counted.
        useCouponArgBean.setUserFenbi(fenbiNum > 0 ? 1 : 0);
        // Example: an order of 100 fully covered by savings leaves 0 payable, so the zero-amount
        // settle path runs instead of the payment screen.
        if (paidInAmountMoney > 0) { //进入支付
            intent.putExtra("UseCouponArgBean", useCouponArgBean);
            intent.putExtra("orderMoney", orderMoney);
            startActivity(intent);
        } else {
            preOrder();
        }
    }

    /**
     * Copies member and card fields into the bean for the payment screen. The integral field takes
     * the fenbi currency balance and is set only when both card data and fenbi details exist.
     */
    private MemberNfcBean translationData(AppMemberDetailBean.MemberDetailVOBean memberObject, AppMemberDetailBean.CardDetailVOBean cardData) {
        MemberNfcBean memberNfcBean = new MemberNfcBean();
        if (memberObject != null) {
            memberNfcBean.setMemberId(memberObject.getId());
            memberNfcBean.setPhone(memberObject.getPhone());
            memberNfcBean.setNickName(memberObject.getNickName());
            memberNfcBean.setSex(memberObject.getSex());
            memberNfcBean.setHeadImgUrl(memberObject.getHeadImgUrl());
        }
        if (cardData != null) {
            memberNfcBean.setMcId(cardData.getMcId());
            memberNfcBean.setCardNo(cardData.getCardNo());
            memberNfcBean.setGtId(cardData.getGtId());
            memberNfcBean.setIsMemberDiscount(cardData.getIsMemberDiscount());
            memberNfcBean.setDiscount(cardData.getDiscount());
            memberNfcBean.setIsStored(cardData.getIsStored());
            memberNfcBean.setInputPwd(cardData.getInputPwd());
            memberNfcBean.setMoney(cardData.getMoney());
            memberNfcBean.setIsBandingCanteen(cardData.getIsBandingCanteen());
            memberNfcBean.setIsbandingNFC(cardData.getIsbandingNFC());
            memberNfcBean.setReceiveDate(cardData.getReceiveDate());
            if (fenbiDetailVOBean != null) {
                memberNfcBean.setIntegral(fenbiDetailVOBean.getFenbiCurrency());
            }
        }
        return memberNfcBean;
    }

    /**
     * 计算折扣
     */
    private double getMemberDiscount() {
        try {
            double discount = 0.0;
            if (cardDetailVOBean == null) return 0.0;
            discount = (10 - cardDetailVOBean.getDiscount()) / 10 * orderMoney;
            return DoubleCalcUtils.keepDecimalPoint(2, discount);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Called after every switch change or coupon tap. It only applies the coupon saving already
     * held in discountCouponMoney, so a coupon change must go through calculateCoupon first.
     */
    private void calcPaidInAmountMoney() {
        LogUtils.d("calcPaidInAmountMoney isUseDiscountCard=" + isUseDiscountCard + "  isUseCoupon=" + isUseCoupon + "  isUseIntegral=" + isUseIntegral);
        // The running amount starts as order minus member discount and coupon. calculateFenbi and then
        // calculateJiFen each cap their use at what is left and subtract it, so fenbi is taken
        // before integral, matching the order shown in the help popup.
        paidInAmountMoney = orderMoney;

        // The member discount is recomputed from orderMoney on every call.
        if (isUseDiscountCard) {
            discountCardMoney = getMemberDiscount();
            paidInAmountMoney = orderMoney - discountCardMoney;
            if (discountRedTextView != null) {
                discountRedTextView.setText("-¥" + discountCardMoney);
            }
        } else {
            discountCardMoney = 0;
            if (discountRedTextView != null) {
                discountRedTextView.setText("");
            }
        }

        // Subtracting the held coupon saving gives the amount that fenbi and integral are capped
        // against.
        paidInAmountMoney = paidInAmountMoney - discountCouponMoney;
        boolean bCoupon = isUseCoupon;
        if (isUseFenbi) {
            calculateFenbi(isUseFenbi);
        } else {
            fenbiMoney = 0;
            fenbiNum = 0;
        }

        if (isUseIntegral) {
            calculateJiFen();
        } else {
            jifenNum = 0;
            jifenMoney = 0;
            setJifenTipNormal();
        }

        // The final figure is rebuilt from the parts, not taken from the running value. Example:
        // order 100, member discount 10, voucher 20, integral 50 gives 100 − 10 − 20 − 0 − 50 = 20
        // payable, with 80 shown as saved.
        paidInAmountMoney = orderMoney - discountCardMoney - discountCouponMoney - jifenMoney - fenbiMoney;
        paidInAmountMoney = DoubleCalcUtils.keepDecimalPoint(2, paidInAmountMoney);
        // Clamped after rounding, so savings larger than the order still show 0 payable.
        if (paidInAmountMoney < 0) paidInAmountMoney = 0;
        realPay.setText("¥" + paidInAmountMoney);
        discountMoneyTextView.setText("已优惠¥" + DoubleCalcUtils.keepDecimalPoint(2, orderMoney - paidInAmountMoney));
    }

    /**
     * @param bean 若为null，则清空使用数据
     */
    private boolean calculateCoupon(AppMemberDetailBean.DfCardDetailVOBean.DuofenCardInfoOutVOListBean bean) {
        useCouponNum = 0;
        if (bean != null && paidInAmountMoney > 0) {
            if (bean.getDiscount() > 0) {//折扣类 appearance 0
                couponType = 0;
                // Discount coupon on the tenths scale: order 100, no member discount and coupon
                // value 8 give payable multiply(10, 8) = 80 and a saving of 20.
                paidInAmountMoney = multiply((orderMoney - discountCardMoney) / 10, bean.getDiscount());
                discountCouponMoney = subtract(orderMoney - discountCardMoney, paidInAmountMoney);
                useCouponNum = 1;
            } else if (bean.getReduceCost() > 0 && paidInAmountMoney >= bean.getCashLeastCost() && bean.getCashLeastCost() > 0) { //满减类 appearance 1
                couponType = 1;
                if (bean.getAddUser() == 0) {//不可叠加
                    useCouponNum = 1;
                } else {
                    // Stackable threshold vouchers: the count is payable divided by least cost,
                    // capped by receiveCount and, when non-zero, by addUseNumber. Example: 250
                    // payable, three vouchers of 100 off at 100 least cost, addUseNumber 0:
                    // int(2.5) = 2 vouchers, saving 200, payable 50.
                    useCouponNum = (int) (paidInAmountMoney / bean.getCashLeastCost());
                    if (useCouponNum >= bean.getReceiveCount()) useCouponNum = bean.getReceiveCount();
                    useCouponNum = (useCouponNum > bean.getAddUseNumber() && bean.getAddUseNumber() != 0) ? bean.getAddUseNumber() : useCouponNum;
                }
                // Payable is taken from orderMoney minus the member discount, not from the running
                // amount.
                paidInAmountMoney = subtract(orderMoney - discountCardMoney, bean.getReduceCost() * useCouponNum);
                discountCouponMoney = bean.getReduceCost() * useCouponNum;
            } else if (bean.getReduceCost() > 0 && bean.getCashLeastCost() == 0) { //立减类 appearance 2
                couponType = 2;
                if (bean.getAddUser() == 0) {//不可叠加
                    useCouponNum = 1;
                } else {
                    // Here the count rounds up: 25 payable with 10 off each gives ceil(2.5) = 3
                    // coupons and a saving of 30 if receiveCount allows, leaving −5, which
                    // calcPaidInAmountMoney clamps to 0.
                    useCouponNum = (int) Math.ceil(paidInAmountMoney / bean.getReduceCost());
                    if (useCouponNum >= bean.getReceiveCount()) useCouponNum = bean.getReceiveCount();
                    useCouponNum = (useCouponNum > bean.getAddUseNumber() && bean.getAddUseNumber() != 0) ? bean.getAddUseNumber() : useCouponNum;
                }
                paidInAmountMoney = subtract(orderMoney - discountCardMoney, bean.getReduceCost() * useCouponNum);
                discountCouponMoney = bean.getReduceCost() * useCouponNum;
            } else {
                paidInAmountMoney = orderMoney - discountCardMoney;
                discountCouponMoney = 0;
            }
        } else {
            couponType = -1;
            paidInAmountMoney = orderMoney - discountCardMoney;
            discountCouponMoney = 0;
        }
        // With no coupon counted, the row's usage remark is left as it is and false is returned.
        if (useCouponNum <= 0) return false;
        // The remark holds the count and the rounded saving and is stored on the bean through
        // setUseRemark for the list row.
        String couponText = "已使用" + useCouponNum + "张 -¥" + DoubleCalcUtils.keepDecimalPoint(2, discountCouponMoney);
        if (bean != null) {
            bean.setUseRemark(couponText);
        } else if (adapter.getBeans() != null && realLastPosition > -1 && realLastPosition < adapter.getBeans().size()) {
            bean = adapter.getBeans().get(realLastPosition);
            LogUtils.d("couponDetailBean=" + bean.getTitle());
            bean.setUseRemark("");
        }
        // Notifies the row at realLastPosition with the bean as payload. During a click this is
        // still the previous tap's position, because the listener updates realLastPosition
        // afterwards.
        if (adapter != null && recyclerView != null && realLastPosition != -1 && bean != null) {
            adapter.notifyItemChanged(realLastPosition, bean);
        }
        return useCouponNum > 0;
    }

    /**
     * Caps fenbi use at the balance's money value, or at the payable rounded down to tens, and
     * subtracts it from the running amount. A balance below the start money shows a toast; a
     * payable below the start money uses none without a toast.
     */
    private void calculateFenbi(boolean useFenbi) {
        if (useFenbi) {
            if (fenbiDetailVOBean != null) {
                if (fenbiDetailVOBean.getFenbiMoney() < fenbiDetailVOBean.getFenbiStartMoney()) {
                    fenbiMoney = 0;
                    fenbiNum = 0;
                    BaseToast.getInstance().showToast("未达到粉币启兑金额");
                    return;
                }
                if (paidInAmountMoney < fenbiDetailVOBean.getFenbiStartMoney()) {
                    fenbiMoney = 0;
                    fenbiNum = 0;
                    return;
                }
                if (paidInAmountMoney < fenbiDetailVOBean.getFenbiMoney()) {
                    // Rounds the payable down to a multiple of 10: 57 becomes 50, so 50 is
                    // deducted.
                    double pay = (int) (paidInAmountMoney / 10) * 10;
                    // The coin count is the ceiling of the deducted money times the fenbi ratio,
                    // computed with DoubleCalcUtils.multiply.
                    fenbiNum = Math.ceil(DoubleCalcUtils.multiply(2, pay, fenbiDetailVOBean.getFenbiRatio()));
                    fenbiMoney = pay;
                } else {
                    fenbiNum = Math.ceil(DoubleCalcUtils.multiply(2, fenbiDetailVOBean.getFenbiMoney(), fenbiDetailVOBean.getFenbiRatio()));
                    fenbiMoney = fenbiDetailVOBean.getFenbiMoney();
                }
                paidInAmountMoney = paidInAmountMoney - fenbiMoney;
            }
        }
    }

    /**
     * Deducts integral from the running amount left after coupon and fenbi, and writes the tip,
     * the red label and jifenNum. It uses integralTip and integralRedTextView directly, so the
     * discount panel must already be built.
     */
    private void calculateJiFen() {
        if (isUseIntegral) {
            if (jifenDetailVOBean != null) {
                // When nothing is left to cover, no integral is used.
                if (paidInAmountMoney <= 0) {
                    jifenMoney = 0;
                    jifenNum = 0;
                    return;
                }
                // A balance worth less than the start money shows zero used, without a toast.
                if (jifenDetailVOBean.getJifenMoney() < jifenDetailVOBean.getJifenStartMoney()) {
                    integralTip.setText("已使用0积分，当前剩余" + DoubleCalcUtils.getNoDotZeroDoubleString(jifenDetailVOBean.getJifen()) + "积分");
                    integralRedTextView.setText("-¥0");
                    jifenMoney = 0;
                    jifenNum = 0;
                    return;
                }
                // A payable below the start money shows zero used, with a toast.
                if (paidInAmountMoney < jifenDetailVOBean.getJifenStartMoney()) {
                    integralTip.setText("已使用0积分，当前剩余" + DoubleCalcUtils.getNoDotZeroDoubleString(jifenDetailVOBean.getJifen()) + "积分");
                    integralRedTextView.setText("-¥0");
                    jifenMoney = 0;
                    jifenNum = 0;
                    BaseToast.getInstance().showToast("未达到积分启兑金额");
                    return;
                }

                // Integral covers at most the payable. Example: 30 payable with a balance worth 50
                // deducts 30 and leaves 0; 80 payable deducts all 50 and leaves 30.
                if (jifenDetailVOBean.getJifenMoney() >= paidInAmountMoney) {
                    integralRedTextView.setText("-¥" + paidInAmountMoney);
                    jifenMoney = paidInAmountMoney;
                    paidInAmountMoney = 0;
                } else if (jifenDetailVOBean.getJifenMoney() < paidInAmountMoney) {
                    paidInAmountMoney = paidInAmountMoney - jifenDetailVOBean.getJifenMoney();
                    jifenMoney = jifenDetailVOBean.getJifenMoney();
                    integralRedTextView.setText("-¥" + jifenMoney);
                }

                // Points spent are the deducted money times the ratio, rounded up: 30 at 100
                // points per yuan gives 3000, and the tip shows the balance minus that.
                jifenNum = (int) Math.ceil(jifenMoney * jifenDetailVOBean.getJifenRatio());
                integralTip.setText("已使用" + jifenNum + "积分，当前剩余" + DoubleCalcUtils.keepDecimalPoint(2, jifenDetailVOBean.getJifen() - jifenNum) + "积分");
                integralTip.setTextColor(0xFFF04A4A);
            }
        }
    }

    /**
     * 提供精确的减法运算。
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */
    public double subtract(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 提供精确的乘法运算。
     *
     * @param v1 被乘数
     * @param v2 乘数
     * @return 两个参数的积
     */
    public double multiply(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 获取二维码
     */
    public void preOrder() {
        loadingProgressDialog = new LoadingProgressDialog(this, "正在结算中...");
        loadingProgressDialog.show();

        // TreeMap keeps its keys sorted, and the signature from getYiJIanSign is computed over the
        // same map that is sent.
        TreeMap<String, Object> orderObj = new TreeMap<>();
        orderObj.put("busId", HawkUtils.getHawkData("busId"));
        orderObj.put("eqCode", PhoneUtils.getDeviceUniqueID());
        orderObj.put("erpType", 0);
        orderObj.put("modelType", 1);
        orderObj.put("money", 0.00);
        orderObj.put("payType", 1);
        orderObj.put("shiftId", HawkUtils.getHawkData("shiftId"));
        orderObj.put("shopId", HawkUtils.getHawkData("shopId"));
        orderObj.put("shopName", Hawk.get("shopName", ""));
        String json = GT_API_Utils.getYiJIanSign(orderObj);
        LogUtils.d("timeStamp", "yiJIanSign=" + json);
        HttpCall.getApiService().memberOrder(json, Hawk.get("token", ""), orderObj)
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<QRCodeBitmapBean>() {
                    @Override
                    public void onSuccess(QRCodeBitmapBean qrCodeBean) {
                        if (qrCodeBean != null && !TextUtils.isEmpty(qrCodeBean.orderNo)) {
                            // Type 2 becomes payType 10 inside newMemberPay; the saving passed is
                            // order minus payable, rounded to two places.
                            newMemberPay(paidInAmountMoney, DoubleCalcUtils.keepDecimalPoint(2, orderMoney - paidInAmountMoney), paidInAmountMoney, orderMoney, 2, qrCodeBean.orderNo);
                            orderId = qrCodeBean.orderId;
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        // Both failure callbacks close the dialog before the base observer handles
                        // the error.
                        if (loadingProgressDialog != null) {
                            loadingProgressDialog.dismiss();
                        }
                        super.onError(ex);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (loadingProgressDialog != null) {
                            loadingProgressDialog.dismiss();
                        }
                        super.onFailure(code, message);
                    }
                });
    }


    /**
     * Sends the stored UseCouponArgBean with a pay type and order code, and returns at once if
     * confirmPay has not built the bean yet.
     */
    public void useCoupon(int type, String orderNo) {
        if (useCouponArgBean == null) return;
        int payType = 0;
        // Maps type to payType as 0→1, 1→0, 2→10, 3→5; any other type keeps 0. newMemberPay uses
        // the same mapping.
        switch (type) {
            case 0:
                payType = 1;
                break;
            case 1:
                payType = 0;
                break;
            case 2:
                payType = 10;
                break;
            case 3:
                payType = 5;
                break;
        }
        useCouponArgBean.setPayType(payType);
        useCouponArgBean.setType(type);
        useCouponArgBean.setOrderCode(orderNo);

        TreeMap<String, Object> treeMap = null;
        try {
            treeMap = TreeMapHelper.bean2TreeMap(useCouponArgBean);
            // check is added after the bean conversion, so it is part of the signed map.
            treeMap.put("check", 0);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        String apiSignKey = GT_API_Utils.getYiJIanSign(treeMap);

        String key = Hawk.get("token", "");
        // Wrapped with RetryWhenTransformer(3). A non-null success response opens
        // PayResultActivity with FLAG_ACTIVITY_CLEAR_TOP.
        HttpCall.getApiService().useCoupon(apiSignKey, key, treeMap)
                .compose(ResultTransformer.transformerNoData())
                .retryWhen(new RetryWhenTransformer(3).transformer())
                .subscribe(new BaseObserver<BaseResponse>(false) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (loadingProgressDialog != null) {
                            loadingProgressDialog.dismiss();
                        }
                        if (baseResponse != null) {
                            Intent intent = new Intent(getApplicationContext(), PayResultActivity.class);
                            intent.putExtra("message", "" + paidInAmountMoney);
                            intent.putExtra("success", true);
                            // This second message extra replaces the first in the Intent, so the
                            // result screen receives "0".
                            intent.putExtra("message", "0");
                            intent.putExtra("orderNo", orderNo);
                            intent.putExtra("orderId", orderId);
                            intent.putExtra("customerType", 12);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        if (loadingProgressDialog != null) {
                            loadingProgressDialog.dismiss();
                        }
                        super.onError(ex);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (loadingProgressDialog != null) {
                            loadingProgressDialog.dismiss();
                        }
                        super.onFailure(code, message);
                    }
                });
    }

    /**
     * Final settle call: builds a signed map from the amounts and usage counts and posts it to
     * appMemberPay. On success it records the discount through orderDiscount and opens
     * PayResultActivity.
     */
    private void newMemberPay(double discountAfterMoney, double discountMoney, double pay, double totalMoney, int type, String orderNo) {
        if (loadingProgressDialog != null) {
            loadingProgressDialog.show();
        }
        int payType = 0;
        switch (type) {
            case 0:
                payType = 1;
                break;
            case 1:
                payType = 0;
                break;
            case 2:
                payType = 10;
                break;
            case 3:
                payType = 5;
                break;
        }

        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("dataSource", 6);
        treeMap.put("ucType", 116);
        treeMap.put("discountAfterMoney", discountAfterMoney);
        treeMap.put("discountMoney", discountMoney);
        treeMap.put("fenbiNum", fenbiNum);
        treeMap.put("jifenNum", jifenNum);
        // Everything from memberId on, including the request itself, is built only when a member
        // with a positive id exists.
        if (memberDetailVOBean != null && memberDetailVOBean.getId() > 0) {
            treeMap.put("memberId", memberDetailVOBean.getId());
            if (memberDetailVOBean != null && !TextUtils.isEmpty(memberDetailVOBean.getNickName())) {
                treeMap.put("memberName", memberDetailVOBean.getNickName());
            }
            if (cardDetailVOBean != null && !TextUtils.isEmpty(cardDetailVOBean.getCardNo())) {
                // memberPhone carries the card number here and is added only when that number is
                // non-empty.
                treeMap.put("memberPhone", cardDetailVOBean.getCardNo());
            }
            treeMap.put("number", useCouponNum);
            treeMap.put("orderCode", orderNo);
            treeMap.put("pay", pay);
            treeMap.put("payType", payType);
            treeMap.put("sendPoints", 1);
            treeMap.put("storeId", HawkUtils.getHawkData("shopId"));
            treeMap.put("totalMoney", totalMoney);
            treeMap.put("type", type);
            treeMap.put("useCoupon", isUseCoupon ? 1 : 0);
            treeMap.put("userFenbi", isUseFenbi ? 1 : 0);
            treeMap.put("userJifen", isUseIntegral ? 1 : 0);
            treeMap.put("jifenMoney", jifenMoney);
            treeMap.put("fenbiMoney", fenbiMoney);
            // discountMemberMoney comes from calculateDiscountMemberMoney, not from
            // discountCardMoney, so it is unrounded and drops to 0 when a discount coupon was
            // applied.
            treeMap.put("discountMemberMoney", calculateDiscountMemberMoney());
            treeMap.put("couponMoney", discountCouponMoney);
            treeMap.put("shiftId", HawkUtils.getHawkData("childBusId"));
            treeMap.put("createBusId", HawkUtils.getHawkData("childBusId"));
            // cardId is sent only while a coupon is applied.
            if (dfCardDetailVOBean != null) {
                treeMap.put("cardId", dfCardDetailVOBean.getId());
            }

            String apiSignKey = GT_API_Utils.getYiJIanSign(treeMap);
            HttpCall.getApiService().appMemberPay(apiSignKey, Hawk.get("token", ""), treeMap)
                    .compose(ResultTransformer.transformerNoData(0))
                    .subscribe(new BaseObserver<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse baseResponse) {
                            // The discount record goes out once the pay has succeeded.
                            orderDiscount(orderNo, discountMoney);
                            if (loadingProgressDialog != null) {
                                loadingProgressDialog.dismiss();
                            }
                            if (loadingProgressDialog != null) {
                                loadingProgressDialog.dismiss();
                            }
                            // Opens the same result screen as useCoupon: the message ends up as
                            // "0", with order number, orderId and FLAG_ACTIVITY_CLEAR_TOP.
                            if (baseResponse != null) {
                                Intent intent = new Intent(getApplicationContext(), PayResultActivity.class);
                                intent.putExtra("message", "" + paidInAmountMoney);
                                intent.putExtra("success", true);
                                intent.putExtra("message", "0");
                                intent.putExtra("orderNo", orderNo);
                                intent.putExtra("orderId", orderId);
                                intent.putExtra("customerType", 12);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onError(Throwable ex) {
                            super.onError(ex);
                            if (loadingProgressDialog != null) {
                                loadingProgressDialog.dismiss();
                            }
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            if (loadingProgressDialog != null) {
                                loadingProgressDialog.dismiss();
                            }
                            super.onFailure(code, message);
                        }
                    });
        }
    }

    /**
     * 计算会员折扣优惠金额-
     */
    private double calculateDiscountMemberMoney() {
        LogUtils.d("计算会员折扣优惠金额金额 open = " + isUseDiscountCard);
        double fd = 0.00;
        if (isUseDiscountCard) {
            if (lastCanUseCoupon && dfCardDetailVOBean != null && dfCardDetailVOBean.getCardType() != 2) {
                return 0.00;
            }
            if (appMemberDetailBean != null && appMemberDetailBean.getCardDetailVO() != null) {
                double d = appMemberDetailBean.getCardDetailVO().getDiscount();
                if (d < 10 && d > 0) {
                    //订单金额 - 订单金额*折扣/10 = 折扣金额
                    LogUtils.d("计算会员折扣优惠金额金额 d = " + d);
                    fd = orderMoney - (d / 10 * orderMoney);
                    LogUtils.d("计算会员折扣优惠金额金额 fd = " + fd);
                }
            }
        }
        return fd;
    }

    /**
     * 订单优惠信息记录
     */
    private void orderDiscount(String orderNo, double discount) {
        if (memberDetailVOBean == null) return;
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("coupon", discountCouponMoney);
        treeMap.put("discount", discount);
        treeMap.put("fenbi", fenbiMoney);
        treeMap.put("integral", jifenMoney);
        treeMap.put("memberId", memberDetailVOBean.getId());
        treeMap.put("memberName", memberDetailVOBean.getName());
        treeMap.put("memberPhone", memberDetailVOBean.getPhone());
        treeMap.put("orderNo", orderNo);

        String apiSignKey = GT_API_Utils.getYiJIanSign(treeMap);
        HttpCall.getApiService().orderDiscount(apiSignKey, Hawk.get("token", ""), treeMap)
                .compose(ResultTransformer.transformerNoData(0))
                .subscribe(new BaseObserver<BaseResponse>(false) {

                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                    }
                });
    }

    /**
     * Opens a popup with the calculation order and coupon rules. It is built from
     * layout_member_rule with the dp_395 dimension passed to initPopupWindow and anchored at the
     * bottom through discountMoneyTextView.
     */
    private void showAskTip() {
        popupWindows = new PopupWindows(this);
        View popView = popupWindows.initPopupWindow(R.layout.layout_member_rule, (int) Utils.getContext().getResources().getDimension(R.dimen.dp_395));
        ImageView imageView = popView.findViewById(R.id.close);
        // The close icon dismisses the popup held in the field.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindows.dismiss();
            }
        });
        TextView textView = popView.findViewById(R.id.content);
        // ScrollingMovementMethod lets the long rule text scroll inside the TextView.
        textView.setMovementMethod(ScrollingMovementMethod.getInstance());
        textView.setText(Html.fromHtml("<font color=\"#333333\">【计算顺序】<br><br></font><font color=\"#666666\" >消费金额-会员卡折扣-优惠券-粉币抵扣-积分抵扣=实付金额<br><br> </font><font color=\"#333333\">【会员优惠使用规则】<br><br></font><font color=\"#666666\">1.会员折扣与折扣券不能叠加使用<br><br></font><font color=\"#666666\">2.使用167积粉币=10元，且使用粉币抵扣时，只能按167的   倍数进行使用；若粉丝拥有的粉币数量＜167 时，或者实   收金额＜10元时，将不可使用<br><br></font><font color=\"#666666\">3.使用积分抵扣时，需满足: 实付金额 ≥ 启兑金额，且抵扣   金额 ≥ 启兑金额时，方可使用<br><br></font><font color=\"#333333\">【优惠券使用规则】</font><font color=\"#666666\"><br><br>1.代金券和折扣券，单次消费只能使用其中的一种类型<br><br> </font><font color=\"#666666\">2.同类型的优惠券，除了“可叠加”型代金券，单次消费时，   只能使用一张<br><br> </font><font color=\"#666666\">3.使用“可叠加”型代金券时，系统将自动判定最多可叠加   使用的代金券数量；假设实付金额=250元，粉丝有3张   满100减100的代金券，则粉丝最多可使用 2张；因为   使用完2张优惠券后 实付金额=250-100-100=50元，当   使用第3张时，50元＜100元，不满足使用门槛，因此   不能使用</font>"));
        popupWindows.showAtLocation(discountMoneyTextView, Gravity.BOTTOM, 0, 0);
    }

}
