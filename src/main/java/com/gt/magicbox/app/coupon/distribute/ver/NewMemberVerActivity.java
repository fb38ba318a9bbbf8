/*
 * Redeems one coupon handed over in the launching intent: it loads the member, their card, the
 * points rule and the fan-coin rule over the network, shows the coupon and an amount field, and
 * recomputes the amount payable when the amount or a switch changes. calcPaidInAmountMoney is the
 * central pipeline. It resets to the entered amount, then deducts the member discount, the coupon,
 * fan coins and points in that order, storing each part in a field, and finally rounds and clamps
 * the result. confirmPay copies those fields into a UseCouponArgBean. A positive amount hands off
 * to NewCodePayActivity, while zero runs preOrder then useCoupon and opens PayResultActivity.
 * Replies arrive asynchronously and in any order, so views built from later replies (the discount
 * panel) are null-checked before use.
 */
package com.gt.magicbox.app.coupon.distribute.ver;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
import com.gt.magicbox.bean.CheckMemberBean;
import com.gt.magicbox.bean.CouponDetailBean;
import com.gt.magicbox.bean.DiscountCardBean;
import com.gt.magicbox.bean.FancoinBean;
import com.gt.magicbox.bean.FenCoinRule;
import com.gt.magicbox.bean.JiFenRuleBean;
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
import com.gt.magicbox.utils.CashierInputFilter;
import com.gt.magicbox.utils.DoubleCalcUtils;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.NumberFormat;
import com.gt.magicbox.utils.TreeMapHelper;
import com.gt.magicbox.utils.commonutil.KeyboardUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.PhoneUtils;
import com.gt.magicbox.widget.LoadingProgressDialog;
import com.gt.magicbox.widget.SwitchButton;
import com.orhanobut.hawk.Hawk;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.TreeMap;

/**
 * (核销优惠券)
 */
public class NewMemberVerActivity extends BaseActivity {
	@BindView(R.id.headLogo)
	ImageView headLogo;
	@BindView(R.id.nickName)
	TextView nickName;
	@BindView(R.id.phone)
	TextView phone;
	@BindView(R.id.realPay)
	TextView realPay;
	@BindView(R.id.discountMoneyTextView)
	TextView discountMoneyTextView;
	@BindView(R.id.confirmPay)
	Button confirmPay;
	@BindView(R.id.parentView)
	LinearLayout parentView;

	private VerCouponListAdapter adapter;
	private EditText moneyEditText;
	private TextView discountTitle;
	private TextView discountTip;
	private SwitchButton discountSwitchButton;
	private TextView discountRedTextView;
	private TextView integralTitle;
	private TextView integralTip;
	private SwitchButton integralSwitchButton;
	private TextView integralRedTextView;
	/**
	 * Set only from the intent extra; when it is null none of the screen's dynamic parts are
	 * built.
	 */
	CouponDetailBean couponDetailBean;
	private DiscountCardBean discountCardBean;

	/**
	 * Single-element list shared with the adapter; calculateCoupon clears and refills it with the
	 * same bean after every recalculation.
	 */
	private ArrayList<CouponDetailBean> couponDetailBeans;
	private boolean isFromCoupon = false; // 是否是优惠券核销
	private RecyclerView recyclerView;
	/**
	 * Working value that calcPaidInAmountMoney and the calculate* helpers overwrite step by step;
	 * after a full calculation it holds the final amount, rounded to two decimals and never below
	 * zero.
	 */
	private double paidInAmountMoney = 0; // 实收金额
	private double discountMoney = 0; // 优惠金额
	/**
	 * Cached by getOrderMoney; the calculation steps read this field directly, so getOrderMoney
	 * must run first in each pass.
	 */
	private double orderMoney; // 订单金额
	private double discountCardMoney = 0; // 折扣金额
	private double discountCouponMoney = 0; // 优惠券金额
	private JiFenRuleBean jiFenRuleBean;  //积分信息
	private double jifenMoney = 0;  //积分金额
	private int jifenNum;  //积分数量
	private FenCoinRule fenCoinRule; //粉币信息
	private FancoinBean fancoinBean;
	private double fenbiMoney;
	private double fenbiNum;

	private boolean isUseIntegral;   //是否使用积分
	private boolean isUseFenbi;      //是否使用粉币
	private boolean isUseDiscountCard;   //是否使用会员折扣

	/**
	 * Set to -1 by calculateCoupon when no coupon amount applies.
	 */
	private int couponType;  //优惠券类型 (0:折扣 ，1:满减 ，2：无限制减)
	/**
	 * Number of coupons applied by the last calculation; it is greater than 1 only for stackable
	 * reduction coupons.
	 */
	private int useCouponNum;  // 使用优惠券数量
	private CheckMemberBean checkMemberBean;

	private UseCouponArgBean useCouponArgBean;
	private LoadingProgressDialog loadingProgressDialog;
	private MemberNfcBean memberNfcBean;

	/**
	 * Filled from the pre-order reply and passed on to PayResultActivity.
	 */
	private long orderId;  //订单Id

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_member_new_ver);
		ButterKnife.bind(this);

		// Without this extra nothing below runs, and only the views bound by ButterKnife are on
		// screen.
		couponDetailBean = (CouponDetailBean) getIntent().getSerializableExtra("CouponDetailBean");

		if(couponDetailBean != null){
			isFromCoupon = true;
			// The member, points-rule and fan-coin-rule requests all start here without waiting
			// for each other, so their replies may land in any order.
			findMember(couponDetailBean.getMemberId());
			setToolBarTitle("核销优惠券");
			couponDetailBeans = new ArrayList<>();
			couponDetailBeans.add(couponDetailBean);
			// The coupon list is added to parentView before the amount row, which places it above
			// the row.
			addCouponView(couponDetailBeans);
			addMoneyView();
			findIntegralRule(couponDetailBean.getMemberId());   //查询积分兑换规则
			findFanRule(couponDetailBean.getMemberId());         //查询粉币兑换规则
		}
	}

	/**
	 * 查询该用户信息
	 */
	private void findMember(long memberId){
		// Non-positive ids send no request, so the header, card and discount panel are never
		// filled.
		if(memberId <= 0){
			return;
		}
		TreeMap<String, Object> treeMap = new TreeMap<>();
		treeMap.put("memberId", memberId);
		// The value returned by getYiJIanSign for this exact map is sent as the first argument
		// with the stored token, so the map must not change after signing.
		String timestamp = GT_API_Utils.getYiJIanSign(treeMap);
		HttpCall.getApiService().findMember(timestamp, Hawk.get("token", ""), treeMap)
				.compose(ResultTransformer.transformer())
				.retryWhen(new RetryWhenTransformer(3).transformer())
				.subscribe(new BaseObserver<CheckMemberBean>(false){
					@Override
					public void onSuccess(CheckMemberBean checkMemberBean){
						if(checkMemberBean != null){
							// cardInfo runs for every loaded member, but findCard, and with it the
							// discount panel, runs only when mcId is positive.
							initHeadView(checkMemberBean);
							NewMemberVerActivity.this.checkMemberBean = checkMemberBean;
							cardInfo(NewMemberVerActivity.this.checkMemberBean.getPhone());
							if(checkMemberBean.getMcId() > 0){
								findCard(checkMemberBean.getMcId());  //查询当前会员卡信息
							}
						}
					}

					@Override
					public void onError(Throwable e){
						super.onError(e);
					}

					@Override
					public void onFailure(int code, String msg){
						super.onFailure(code, msg);
					}
				});
	}

	/**
	 * 初始化头部信息
	 */
	private void initHeadView(CheckMemberBean checkMemberBean){
		if(headLogo == null){
			return;
		}
		Glide.with(NewMemberVerActivity.this)
				.load(checkMemberBean.getHeadImgUrl())
				.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
				.apply(RequestOptions.placeholderOf(R.drawable.app_deafult_head_logo))
				.apply(RequestOptions.circleCropTransform())
				.into(headLogo);
		if(!TextUtils.isEmpty(checkMemberBean.getNickName())){
			nickName.setText(checkMemberBean.getNickName());
		}

		if(!TextUtils.isEmpty(checkMemberBean.getPhone())){
			phone.setText(checkMemberBean.getPhone());
		}else{
			// Shown when the member has no phone; cardInfo still receives the raw phone value, and
			// only a null value skips it.
			phone.setText("未绑定手机");
		}
	}

	/**
	 * 添加推荐优惠券
	 */
	private void addCouponView(ArrayList<CouponDetailBean> couponDetailBeans){
		recyclerView = (RecyclerView) getLayoutInflater().inflate(R.layout.part_coupon_list, null);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		adapter = new VerCouponListAdapter(this, couponDetailBeans);
		recyclerView.setAdapter(adapter);
		parentView.addView(recyclerView);
		LinearLayout.LayoutParams recyclerParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
		recyclerParams.topMargin = (int) getResources().getDimension(R.dimen.dp_10);
		recyclerParams.bottomMargin = (int) getResources().getDimension(R.dimen.dp_10);
	}

	/**
	 * 添加金额
	 */
	private void addMoneyView(){
		RelativeLayout relativeLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.part_input_money, null);
		moneyEditText = (EditText) relativeLayout.findViewById(R.id.moneyEditText);
		// Numeric keyboard with decimals; the CashierInputFilter built with 50000 then filters
		// what may be typed.
		moneyEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL); //设置输入类型
		InputFilter[] filters = {new CashierInputFilter(50000d)};                                    //设置输入过滤
		moneyEditText.setFilters(filters);
		parentView.addView(relativeLayout);
		LinearLayout.LayoutParams relativeLayoutParams = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
		relativeLayoutParams.height = (int) getResources().getDimension(R.dimen.dp_60);
		KeyboardUtils.showSoftInput(moneyEditText);
		moneyEditText.addTextChangedListener(new TextWatcher(){
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after){

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count){

			}

			@Override
			public void afterTextChanged(Editable s){
				double moneyEditMoney = getMoneyEditMoney();
				if(isFromCoupon){
					// Member discount is allowed unless the coupon's card type is 1. In that case
					// the switch is left alone and the calculation skips the discount; otherwise
					// the switch shows checked while the amount is positive. For example, typing
					// 100 with card type 0 checks it and applies the card discount.
					isUseDiscountCard = (couponDetailBean != null && couponDetailBean.getCardType() != 1);     //是否可以使用会员折扣
					if(isUseDiscountCard){
						if(discountSwitchButton != null){
							discountSwitchButton.setChecked(getMoneyEditMoney() > 0);
						}
					}
					//计算金额
					calcPaidInAmountMoney(isUseDiscountCard, true, isUseIntegral);
				}
			}
		});
	}

	/**
	 * 添加减免金额(折扣，抵扣等)
	 */
	private void addMemberDiscountView(){
		// Called from the findCard reply, which can arrive after the layout is gone.
		if(parentView == null){
			return;
		}
		LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.part_member_discount, null);
		parentView.addView(linearLayout);

		// Params are read only after addView for the same reason as the coupon list: the inflated
		// view had none before.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
		layoutParams.topMargin = (int) getResources().getDimension(R.dimen.dp_15);
		layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

		discountTitle = (TextView) linearLayout.findViewById(R.id.discountTitle);
		discountTip = (TextView) linearLayout.findViewById(R.id.discountTip);
		discountSwitchButton = (SwitchButton) linearLayout.findViewById(R.id.discountSwitchButton);
		discountRedTextView = (TextView) linearLayout.findViewById(R.id.discountRedTextView);

		integralTitle = (TextView) linearLayout.findViewById(R.id.integralTitle);
		integralTitle.setText("积分抵扣");
		integralTip = (TextView) linearLayout.findViewById(R.id.integralTip);
		integralSwitchButton = (SwitchButton) linearLayout.findViewById(R.id.integralSwitchButton);
		integralRedTextView = (TextView) linearLayout.findViewById(R.id.integralRedTextView);

		if(couponDetailBean != null){
			// Disabled in the same card-type-1 case in which the amount watcher turns member
			// discount off.
			discountSwitchButton.setEnabled(couponDetailBean.getCardType() != 1);
		}
		// This method is only called from findCard after a non-null card is stored, so the title
		// and listener are set there.
		if(discountCardBean != null){
			discountTitle.setText("会员折扣" + discountCardBean.getDiscount() + "折");  //会员折扣
			discountTip.setText("会员折扣与折扣券不能叠加使用");    //优惠说明
			discountSwitchButton.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View view){
					if(isFromCoupon){
						discountSwitchButton.setChecked(!discountSwitchButton.isChecked());
						isUseDiscountCard = !discountSwitchButton.isChecked();
						calcPaidInAmountMoney(isUseDiscountCard, true, isUseIntegral);
					}
				}
			});
		}

		// The points switch is wired even when no points rule has arrived; calculateJiFen then
		// does nothing because the rule is null.
		integralSwitchButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view){
				integralSwitchButton.setChecked(!integralSwitchButton.isChecked());
				isUseIntegral = !integralSwitchButton.isChecked();
				calcPaidInAmountMoney(isUseDiscountCard, true, isUseIntegral);
			}
		});
		// Covers the case where the points rule arrived before this panel existed, when the
		// earlier tip update found no views.
		setJifenTipNormal();
	}

	/**
	 * 查询当前会员卡信息
	 */
	private void findCard(long mcId){
		TreeMap<String, Object> treeMap = new TreeMap<>();
		treeMap.put("mcId", mcId);
		treeMap.put("busId", HawkUtils.getHawkData("busId"));
		String timestamp = GT_API_Utils.getYiJIanSign(treeMap);
		HttpCall.getApiService().findCard(timestamp, Hawk.get("token", ""), treeMap)
				.compose(ResultTransformer.transformer())
				.retryWhen(new RetryWhenTransformer(3).transformer())
				.subscribe(new BaseObserver<DiscountCardBean>(false){
					@Override
					public void onSuccess(DiscountCardBean discountCardBean){
						if(discountCardBean != null){
							// Stored before addMemberDiscountView because that method reads the
							// field for the title and the click listener.
							NewMemberVerActivity.this.discountCardBean = discountCardBean;
							LogUtils.d("discountCardBean=" + NewMemberVerActivity.this.discountCardBean.getDiscount());
							addMemberDiscountView();
						}
					}

					@Override
					public void onError(Throwable e){
						super.onError(e);
					}

					@Override
					public void onFailure(int code, String msg){
						super.onFailure(code, msg);
					}
				});
	}


	/**
	 * 查询积分兑换金额
	 */
	private void findIntegralRule(long memberId){
		TreeMap<String, Object> treeMap = new TreeMap<>();
		treeMap.put("memberId", memberId);
		treeMap.put("busId", HawkUtils.getHawkData("busId"));
		String timestamp = GT_API_Utils.getYiJIanSign(treeMap);
		HttpCall.getApiService().findIntegralRule(timestamp, Hawk.get("token", ""), treeMap)
				.compose(ResultTransformer.transformer())
				.retryWhen(new RetryWhenTransformer(3).transformer())
				.subscribe(new BaseObserver<JiFenRuleBean>(false){
					@Override
					public void onSuccess(JiFenRuleBean jiFenRuleBean){
						if(jiFenRuleBean != null){
							NewMemberVerActivity.this.jiFenRuleBean = jiFenRuleBean;
							// If the discount panel is not built yet, this only checks the null
							// views; addMemberDiscountView calls it again later.
							setJifenTipNormal();
						}
					}

					@Override
					public void onError(Throwable e){
						super.onError(e);
					}

					@Override
					public void onFailure(int code, String msg){
						super.onFailure(code, msg);
					}
				});
	}

	/**
	 * 设置积分提示
	 */
	private void setJifenTipNormal(){
		if(jiFenRuleBean != null){
			// The ratio is points per yuan, and the minimum is ratio × start money. For example,
			// ratio 100 and start money 5 give the tip "100积分=1元，单次最低使用500积分".
			String noDotZeroDoubleString = DoubleCalcUtils.getNoDotZeroDoubleString(jiFenRuleBean.getJifenRatio());
			String noDotZeroJifenDoubleString = DoubleCalcUtils.getNoDotZeroDoubleString(jiFenRuleBean.getJifenRatio() * jiFenRuleBean.getJifenStartMoney());
			if(integralTip != null){
				integralTip.setText(noDotZeroDoubleString + "积分=1元，单次最低使用" + noDotZeroJifenDoubleString + "积分");   //优惠说明
				// Grey restores the neutral look after calculateJiFen has turned the tip red.
				integralTip.setTextColor(0xFF949AA8);
			}

			if(integralRedTextView != null){
				integralRedTextView.setText("");
			}
		}
	}

	/**
	 * 查询粉币规则
	 *
	 * @param memberId
	 */
	private void findFanRule(long memberId){
		TreeMap<String, Object> treeMap = new TreeMap<>();
		treeMap.put("memberId", memberId);
		treeMap.put("busId", HawkUtils.getHawkData("busId"));
		String timestamp = GT_API_Utils.getYiJIanSign(treeMap);
		HttpCall.getApiService().findFanRule(timestamp, Hawk.get("token", ""), treeMap)
				.compose(ResultTransformer.transformer())
				.retryWhen(new RetryWhenTransformer(3).transformer())
				.subscribe(new BaseObserver<FenCoinRule>(false){
					@Override
					public void onSuccess(FenCoinRule fenCoinRule){
						if(fenCoinRule != null){
							// Only stored; the fan-coin rule is read during calculation and
							// updates no view here.
							NewMemberVerActivity.this.fenCoinRule = fenCoinRule;
						}
					}

					@Override
					public void onError(Throwable e){
						super.onError(e);
					}

					@Override
					public void onFailure(int code, String msg){
						super.onFailure(code, msg);
					}
				});
	}

	@OnClick(R.id.confirmPay)
	public void onViewClicked(){
		confirmPay();
	}

	private void confirmPay(){
		// A new bean is built on each press, filled from the fields left by the last
		// calcPaidInAmountMoney run.
		useCouponArgBean = new UseCouponArgBean();
		useCouponArgBean.setClId(0);
		useCouponArgBean.setCreateBusId(HawkUtils.getHawkData("childBusId"));
		useCouponArgBean.setDataSource(6);
		useCouponArgBean.setDiscountMemberMoney(discountCardMoney);
		Intent intent = null;
		if(couponDetailBean != null){
			useCouponArgBean.setCardId(couponDetailBean.getId());
			useCouponArgBean.setCouponMoney(discountCouponMoney);
			useCouponArgBean.setCouponType(couponDetailBean.getCardType());
			useCouponArgBean.setMemberId(couponDetailBean.getMemberId());
			// The pay intent is only created when a coupon was passed in.
			intent = new Intent(getApplicationContext(), NewCodePayActivity.class);
			if(discountCardBean != null){
				intent.putExtra("DiscountCardBean", discountCardBean);
			}
		}
		if(checkMemberBean != null){
			useCouponArgBean.setMemberName(checkMemberBean.getNickName());
			useCouponArgBean.setMemberPhone(checkMemberBean.getPhone());
		}

		// A positive payable amount goes to the code-pay screen with customer type 12 and the
		// amount. Zero or less means the coupon covers everything, and the order is settled
		// directly.
		if(paidInAmountMoney > 0){
			intent.putExtra("customerType", 12);
			intent.putExtra("money", paidInAmountMoney);
			if(memberNfcBean != null){
				intent.putExtra("MemberNfcBean", memberNfcBean);
			}
		}else{
			// The check needs a positive entered amount, so a fully covered order still requires
			// the cashier to have typed an amount.
			if(moneyEditText != null && getMoneyEditMoney() <= 0){
				BaseToast.getInstance().showToast("请输入金额");
				return;
			}
			paidInAmountMoney = 0;
		}
		useCouponArgBean.setDiscountAfterMoney(paidInAmountMoney);  //折扣后金额
		// Discount is order total minus amount paid; for example, 100 entered and 72 payable give
		// 28.
		useCouponArgBean.setDiscountMoney(getOrderMoney() - paidInAmountMoney);  //优惠金额
		useCouponArgBean.setFenbiMoney(fenbiMoney);   //粉币抵扣金额
		useCouponArgBean.setFenbiNum(fenbiNum);   //粉币使用数量
		useCouponArgBean.setJie(0);
		useCouponArgBean.setJifenMoney(jifenMoney);
		useCouponArgBean.setJifenNum(jifenNum);
		useCouponArgBean.setNumber(useCouponNum);
		useCouponArgBean.setOrderStatus(1);
		useCouponArgBean.setPayMoney(paidInAmountMoney);  //实收金额
		useCouponArgBean.setRecordType(2);
		useCouponArgBean.setShiftId(HawkUtils.getHawkData("childBusId"));
		useCouponArgBean.setStoreId(HawkUtils.getHawkData("shopId"));
		useCouponArgBean.setTotalMoney(getOrderMoney());  //订单总额
		useCouponArgBean.setTradeType(14);
		useCouponArgBean.setUcType(116);
		useCouponArgBean.setUseCoupon(1);
		useCouponArgBean.setUseLocation(14);
		// Set to 1 only when some fan coins are used.
		useCouponArgBean.setUserFenbi(fenbiNum > 0 ? 1 : 0);    //是否使用粉币

		// Positive amounts hand the bean to the pay screen; otherwise a zero-amount order is
		// created first and the coupon is used against it.
		if(paidInAmountMoney > 0){
			if(intent != null){
				intent.putExtra("UseCouponArgBean", useCouponArgBean);
				startActivity(intent);
			}
		}else{
			preOrder();
		}

	}

	/**
	 * 获取输入框金额
	 */
	private Double getMoneyEditMoney(){
		// Returns 0 for a missing view, empty text or unparsable text, so callers never see null
		// despite the boxed return type. A leading "¥" and spaces are removed first; for example,
		// "¥12.5 " gives 12.5.
		if(moneyEditText != null){
			String editableText = moneyEditText.getEditableText().toString();
			if(!TextUtils.isEmpty(editableText)){
				editableText = editableText.replace("¥", "");
				editableText = editableText.trim();
				try{
					double doubleValue = Double.parseDouble(editableText);
					return doubleValue;
				}catch(NumberFormatException e){
					e.printStackTrace();
					return 0d;
				}
			}
		}
		return 0d;
	}

	/**
	 * 计算订单金额
	 */
	private double getOrderMoney(){
		//优惠券核销
		if(isFromCoupon){
			// Outside coupon redemption the cached value is returned unchanged, which is 0 unless
			// set elsewhere.
			orderMoney = getMoneyEditMoney();
		}
		return orderMoney;
	}

	//会员抵扣金额
	private double getMemberDiscount(){
		//优惠券核销
		if(isFromCoupon){
			try{
				// The card discount is in tenths: discount 8.5 on 100 gives (10 − 8.5) / 10 × 100
				// = 15.0, kept to two decimals. Any exception, such as no card having loaded,
				// yields 0.
				return DoubleCalcUtils.keepDecimalPoint(2, (10 - discountCardBean.getDiscount()) / 10 * getOrderMoney());
			}catch(Exception e){
				return 0;
			}
		}
		return 0;
	}

	/**
	 * 计算金额
	 *
	 * @param isUseDiscountCard 是否使用会员折扣
	 * @param isUseCoupon       是否使用优惠券
	 * @param isUseIntegral     是否使用积分
	 */
	private void calcPaidInAmountMoney(boolean isUseDiscountCard, boolean isUseCoupon, boolean isUseIntegral){

		LogUtils.d("calcPaidInAmountMoney isUseDiscountCard=" + isUseDiscountCard + "  isUseCoupon=" + isUseCoupon + "  isUseIntegral=" + isUseIntegral);
		// Each pass starts from the entered amount, so earlier deductions never accumulate.
		paidInAmountMoney = getOrderMoney();  //实付金额重置

		//是否是折扣卡
		if(isUseDiscountCard){
			discountCardMoney = getMemberDiscount();
			// This intermediate value matters because calculateCoupon skips the coupon when it is
			// not positive.
			paidInAmountMoney = orderMoney - discountCardMoney;
			if(discountRedTextView != null){
				// The raw double is shown, so 15 appears as "-¥15.0".
				discountRedTextView.setText("-¥" + discountCardMoney);
			}
		}else{
			discountCardMoney = 0;
			if(discountRedTextView != null){
				discountRedTextView.setText("");
			}
		}

		//是否是优惠券核销
		if(isUseCoupon){
			// With the coupon flag set but no coupon, calculateCoupon is skipped and
			// discountCouponMoney keeps its previous value.
			if(couponDetailBean != null){
				calculateCoupon(couponDetailBean);
			}
		}else{
			calculateCoupon(null);
		}

		//判断是否使用粉币抵扣
		if(isUseFenbi){
			calculateFenbi(isUseFenbi);
		}else{
			fenbiMoney = 0;
			fenbiNum = 0;
		}

		//判断是否使用积分抵扣
		if(isUseIntegral){
			// calculateJiFen reads paidInAmountMoney as left by the earlier steps, so points only
			// cover what remains after discount, coupon and fan coins.
			calculateJiFen();
		}else{
			jifenNum = 0;
			jifenMoney = 0;
			setJifenTipNormal();
		}

		//(订单金额 - 折扣金额 - 优惠金额 - 积分金额 - 粉币金额)
		paidInAmountMoney = orderMoney - discountCardMoney - discountCouponMoney - jifenMoney - fenbiMoney;
		paidInAmountMoney = DoubleCalcUtils.keepDecimalPoint(2, paidInAmountMoney);
		// Stacked coupons or points can push the total below zero, and it is clamped here.
		if(paidInAmountMoney < 0){
			paidInAmountMoney = 0;
		}

		realPay.setText("¥" + paidInAmountMoney);  //实收金额
		// getOrderMoney re-reads the field, so the shown discount always matches the amount
		// currently entered.
		discountMoneyTextView.setText("已优惠¥" + DoubleCalcUtils.keepDecimalPoint(2, getOrderMoney() - paidInAmountMoney));   //优惠金额
	}

	/**
	 * 计算优惠券金额
	 */
	private void calculateCoupon(CouponDetailBean couponDetailBean){
		// The count is reset on every pass, so the remark never shows a stale number.
		useCouponNum = 0;
		// Without a coupon, or with nothing left to pay after the member discount, no coupon
		// amount applies.
		if(couponDetailBean == null || paidInAmountMoney <= 0){
			couponType = -1;
			paidInAmountMoney = (orderMoney - discountCardMoney);
			discountCouponMoney = 0;
		}else{
			// A percentage coupon wins over any reduction fields, and its discount is in tenths.
			// For example, 85 left after the card with discount 9 gives multiply(8.5, 9) = 76.5,
			// so coupon money is 8.5 and one coupon is used.
			if(couponDetailBean.getDiscount() > 0){    //优惠券折扣
				couponType = 0;
				paidInAmountMoney = multiply((orderMoney - discountCardMoney) / 10, couponDetailBean.getDiscount());
				discountCouponMoney = subtract(orderMoney - discountCardMoney, paidInAmountMoney);
				useCouponNum = 1;
			}else{
				// Threshold reduction needs a positive reduction, a positive threshold and an
				// amount at least the threshold. When stackable, the count is floor(amount /
				// threshold), capped at getNum. For example, 250 with threshold 100, reduction 20
				// and num 5 uses 2 coupons, 40 off, leaving 210.
				if(couponDetailBean.getReduceCost() > 0 && paidInAmountMoney >= couponDetailBean.getCashLeastCost() && couponDetailBean.getCashLeastCost() > 0){  //优惠券满减
					couponType = 1;
					if(couponDetailBean.getAddUser() == 0){   //是否可以累加使用（0：不能，1：能）
						useCouponNum = 1;
					}else{
						useCouponNum = (int) (paidInAmountMoney / couponDetailBean.getCashLeastCost());
						useCouponNum = useCouponNum > couponDetailBean.getNum() ? couponDetailBean.getNum() : useCouponNum;
					}
					paidInAmountMoney = subtract(orderMoney - discountCardMoney, couponDetailBean.getReduceCost() * useCouponNum);
					discountCouponMoney = couponDetailBean.getReduceCost() * useCouponNum;
				}else if(couponDetailBean.getReduceCost() > 0 && couponDetailBean.getCashLeastCost() == 0){         //优惠券满减(无限制)
					couponType = 2;
					if(couponDetailBean.getAddUser() == 0){   //是否可以累加使用（0：不能，1：能）
						useCouponNum = 1;
					}else{
						useCouponNum = (int) Math.ceil(paidInAmountMoney / couponDetailBean.getReduceCost());
						useCouponNum = useCouponNum > couponDetailBean.getNum() ? couponDetailBean.getNum() : useCouponNum;
					}
					paidInAmountMoney = subtract((orderMoney - discountCardMoney), couponDetailBean.getReduceCost() * useCouponNum);
					discountCouponMoney = couponDetailBean.getReduceCost() * useCouponNum;
				}else{    //一样没有金额
					paidInAmountMoney = (orderMoney - discountCardMoney);
					discountCouponMoney = 0;
				}
			}
		}

		// Writes the result onto the coupon bean, which the list then displays, for example "已使用2张
		// -¥40.0".
		couponDetailBean.setUseRemark("已使用" + useCouponNum + "张 -¥" + discountCouponMoney);
		if(adapter != null && recyclerView != null){
			// Both the adapter and the shared list are cleared before the same bean is re-added,
			// so the list holds exactly one entry.
			adapter.clear();
			couponDetailBeans.clear();
			couponDetailBeans.add(couponDetailBean);
			adapter.setData(couponDetailBeans);
		}
	}

	/**
	 * 计算粉币抵扣金额
	 */
	private void calculateFenbi(boolean isUseFenbi){
		if(isUseFenbi){
			if(fenCoinRule != null){
				// The member's fan-coin value is below the rule's start amount, so a toast is
				// shown and nothing is deducted.
				if(fenCoinRule.getFenbiMoney() < fenCoinRule.getFenbiStartMoney()){   //兑奖起始金额
					fenbiMoney = 0;
					fenbiNum = 0;
					BaseToast.getInstance().showToast("未达到粉币启兑金额");
					return;
				}
				// The remaining amount is below the start amount, so nothing is deducted and no
				// toast is shown.
				if(paidInAmountMoney < fenCoinRule.getFenbiStartMoney()){
					fenbiMoney = 0;
					fenbiNum = 0;
					return;
				}
				// When the remaining amount is below the member's fan-coin value, only whole tens
				// are used: 37.8 rounds down to 30, and the coin count is 30 × ratio at two
				// decimals. Otherwise the full value and coin count from the rule are used.
				if(paidInAmountMoney < fenCoinRule.getFenbiMoney()){
					double round = (int) (paidInAmountMoney / 10) * 10 * 1d;
					fenbiNum = DoubleCalcUtils.multiply(2, round, fenCoinRule.getFenbiRatio());
					fenbiMoney = round;
				}else{
					fenbiMoney = fenCoinRule.getFenbiMoney();
					fenbiNum = fenCoinRule.getFenbiCurrency();
				}
			}
			paidInAmountMoney = paidInAmountMoney - fenbiMoney;
		}
	}

	/**
	 * 计算积分抵扣金额
	 */
	private void calculateJiFen(){
		if(isUseIntegral){
			if(jiFenRuleBean != null){
				// Nothing remains to pay, so no points are used.
				if(paidInAmountMoney <= 0){
					jifenMoney = 0;
					jifenNum = 0;
					return;
				}
				//判断积分是否达到金额兑换值
				if(jiFenRuleBean.getJifenMoney() < jiFenRuleBean.getJifenStartMoney()){
					integralTip.setText("已使用0积分，当前剩余" + DoubleCalcUtils.getNoDotZeroDoubleString(jiFenRuleBean.getJifen()) + "积分");
					integralRedTextView.setText("-¥0");
					jifenMoney = 0;
					jifenNum = 0;
					return;
				}
				//判断实收金额是否在范围之内
				if(paidInAmountMoney < jiFenRuleBean.getJifenStartMoney()){
					integralTip.setText("已使用0积分，当前剩余" + DoubleCalcUtils.getNoDotZeroDoubleString(jiFenRuleBean.getJifen()) + "积分");
					integralRedTextView.setText("-¥0");
					jifenMoney = 0;
					jifenNum = 0;
					BaseToast.getInstance().showToast("未达到积分启兑金额");
					return;
				}
				//判断积分抵扣金额是否在实际金额范围之内
				if(jiFenRuleBean.getJifenMoney() >= paidInAmountMoney){
					integralRedTextView.setText("-¥" + NumberFormat.twoDecimals(paidInAmountMoney));
					jifenMoney = paidInAmountMoney;
					paidInAmountMoney = 0;
				}else if(jiFenRuleBean.getJifenMoney() < paidInAmountMoney){  //判断积分抵扣金额是否超出实际金额范围
					paidInAmountMoney = paidInAmountMoney - jiFenRuleBean.getJifenMoney();
					jifenMoney = jiFenRuleBean.getJifenMoney();
					integralRedTextView.setText("-¥" + NumberFormat.twoDecimals(jifenMoney));
				}
				// Points are rounded up: ratio 100 and 12.345 yuan give ceil(1234.5) = 1235. The
				// tip then shows the balance minus this count.
				jifenNum = (int) Math.ceil(jifenMoney * jiFenRuleBean.getJifenRatio());
				integralTip.setText("已使用" + jifenNum + "积分，当前剩余" + (jiFenRuleBean.getJifen() - jifenNum) + "积分");   //设置积分提示
				// Red marks active points use until setJifenTipNormal restores the grey.
				integralTip.setTextColor(0xFFF04A4A);  //字体颜色
			}
		}
	}

	//两个Double数相减
	public double subtract(double v1, double v2){
		// Going through Double.toString gives BigDecimal the short decimal text, so subtract(0.3,
		// 0.1) returns 0.2 instead of 0.19999999999999998. The result is rounded half-up to two
		// places.
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.subtract(b2).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}


	/**
	 * Same decimal handling as subtract; for example, multiply(8.5, 9) returns 76.5, rounded
	 * half-up to two places.
	 */
	public double multiply(double v1, double v2){
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.multiply(b2).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * 预下单接口
	 */
	public void preOrder(){
		// Error and failure dismiss the dialog here; on success it stays open for useCoupon's
		// callbacks to dismiss.
		loadingProgressDialog = new LoadingProgressDialog(NewMemberVerActivity.this, "正在结算中...");
		loadingProgressDialog.show();
		TreeMap<String, Object> treeMap = new TreeMap<>();
		treeMap.put("busId", HawkUtils.getHawkData("busId"));
		treeMap.put("eqCode", PhoneUtils.getDeviceUniqueID());
		treeMap.put("erpType", 0);
		treeMap.put("modelType", 1);
		// This path only runs for a zero payable amount, so the order is created with money 0.
		treeMap.put("money", 0.0);
		treeMap.put("payType", 1);
		treeMap.put("shiftId", HawkUtils.getHawkData("shiftId"));
		treeMap.put("shopId", HawkUtils.getHawkData("shopId"));   //门店id
		treeMap.put("shopName", (String) Hawk.get("shopName", ""));
		String timeStamp = GT_API_Utils.getYiJIanSign(treeMap);
		LogUtils.d("timeStamp", "yiJIanSign=" + timeStamp);
		HttpCall.getApiService().memberOrder(timeStamp, Hawk.get("token", ""), treeMap)
				.compose(ResultTransformer.transformer())
				.subscribe(new BaseObserver<QRCodeBitmapBean>(){
					@Override
					public void onSuccess(QRCodeBitmapBean qrCodeBitmapBean){
						if(qrCodeBitmapBean != null && !TextUtils.isEmpty(qrCodeBitmapBean.orderNo)){
							// Type 3 maps to payType 5 in useCoupon.
							useCoupon(3, qrCodeBitmapBean.orderNo);
							orderId = qrCodeBitmapBean.orderId;
						}
					}

					@Override
					public void onError(Throwable e){
						if(loadingProgressDialog != null){
							loadingProgressDialog.dismiss();
						}
						super.onError(e);
					}

					@Override
					public void onFailure(int code, String msg){
						if(loadingProgressDialog != null){
							loadingProgressDialog.dismiss();
						}
						super.onFailure(code, msg);
					}
				});
	}

	public void useCoupon(int type, final String orderCode){
		// The bean is built by confirmPay; calling this first sends nothing.
		if(useCouponArgBean == null){
			return;
		}
		int payType = 0;
		// The mapping is 0→1, 1→0, 2→10, 3→5, and any other type keeps payType 0.
		switch(type){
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
		useCouponArgBean.setOrderCode(orderCode);

		TreeMap<String, Object> treeMap = null;
		try{
			// Every field of the bean becomes a map entry, with check=0 added, and that map is
			// then signed and sent.
			treeMap = TreeMapHelper.bean2TreeMap(useCouponArgBean);
			treeMap.put("check", 0);
		}catch(IllegalAccessException e){
			e.printStackTrace();
		}

		String timeStamp = GT_API_Utils.getYiJIanSign(treeMap);
		HttpCall.getApiService().useCoupon(timeStamp, Hawk.get("token", ""), treeMap)
				.compose(ResultTransformer.transformerNoData())
				.retryWhen(new RetryWhenTransformer(3).transformer())
				.subscribe(new BaseObserver<BaseResponse>(false){
					@Override
					public void onSuccess(BaseResponse baseResponse){
						if(loadingProgressDialog != null){
							loadingProgressDialog.dismiss();
						}
						// On success the result screen opens with the order number and id, and
						// FLAG_ACTIVITY_CLEAR_TOP is set.
						if(baseResponse != null){
							Intent intent = new Intent(getApplicationContext(), PayResultActivity.class);
							intent.putExtra("message", paidInAmountMoney + "");
							intent.putExtra("success", true);
							intent.putExtra("message", "0");
							intent.putExtra("orderNo", orderCode);
							intent.putExtra("orderId", orderId);
							intent.putExtra("customerType", 12);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
						}
					}

					@Override
					public void onError(Throwable e){
						if(loadingProgressDialog != null){
							loadingProgressDialog.dismiss();
						}
						super.onError(e);
					}

					@Override
					public void onFailure(int code, String msg){
						if(loadingProgressDialog != null){
							loadingProgressDialog.dismiss();
						}
						super.onFailure(code, msg);
					}
				});
	}

	/**
	 * 获取会员卡信息
	 *
	 * @param phone
	 */
	private void cardInfo(String phone){
		// Only null skips the lookup; an empty phone is still sent.
		if(phone == null){
			return;
		}
		final String phone_num = phone;
		TreeMap<String, Object> treeMap = new TreeMap<>();
		treeMap.put("busId", HawkUtils.getHawkData("busId"));
		treeMap.put("phone", phone_num);
		String timeStamp = GT_API_Utils.getYiJIanSign(treeMap);
		// The request is sent only when signing returns a value.
		if(timeStamp != null){
			HttpCall.getApiService().cardInfo(timeStamp, Hawk.get("token", ""), treeMap)
					.compose(ResultTransformer.transformer())
					.subscribe(new BaseObserver<MemberNfcBean>(false){
						@Override
						protected void onSuccess(MemberNfcBean memberNfcBean){
							LogUtils.d("changeDevicesBind Success");
							if(memberNfcBean != null){
								NewMemberVerActivity.this.memberNfcBean = memberNfcBean;
							}
						}

						@Override
						public void onError(Throwable e){
							super.onError(e);
						}

						@Override
						protected void onFailure(int code, String msg){
							// Failures are only logged and the base handler is not called, so
							// memberNfcBean keeps its earlier value and confirmPay simply omits
							// it.
							LogUtils.i("onFailure code=" + code + "  msg=" + msg);
						}
					});
		}
	}
}
