/*
 * Runs a coupon redemption screen where a coupon code is either typed on an on-screen keyboard or
 * scanned by the embedded CodeScanFragment. Both paths end in couponVerification, which signs the
 * code together with the stored busId and shopId, sends them to the server and shows a toast with
 * the result. The isRequestingData flag drops scan results while a request is in flight and is
 * cleared 1800 ms after any response. switchMode toggles between the manual-entry view (main) and
 * the scanner (container). An RxBus subscription clears the input on each UpdateRecognitionBean
 * and is disposed in onDestroy.
 */
package com.gt.magicbox.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.bean.QueryVerificationCoupon;
import com.gt.magicbox.bean.UpdateRecognitionBean;
import com.gt.magicbox.coupon.new_impl.NewDistributeCouponActivity;
import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.member.AddMemberActivity;
import com.gt.magicbox.pay.CodeScanFragment;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.SpannableStringUtils;
import com.gt.magicbox.utils.commonutil.ConvertUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.gt.magicbox.utils.voice.VoiceUtils;
import com.gt.magicbox.widget.LoadingProgressDialog;
import com.yzq.keyboard.KhKeyboardView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class CouponRecognitionActivity extends BaseActivity implements CodeScanFragment.SwitchModeListener{
	private static final String TAG = CouponRecognitionActivity.class.getSimpleName();

	public static final int TYPE_MEMBER_PAY = 2;
	/**
	 * Passed to CodeScanFragment.newInstance so the scanner runs in coupon mode.
	 */
	public static final int TYPE_COUPON_VERIFICATION = 3;
	public static final int TYPE_MEMBER_RECHARGE = 4;
	public static final int TYPE_PAY_FROM_MEMBER = 10;

    EditText inputEditText;
    Button confirm;
    FrameLayout container;
    RelativeLayout main;
    TextView toolbarTitle;
    ImageView toolbarMemberAdd;
    TextView giveCoupon;
    LinearLayout buttonLayout;
    RelativeLayout switchScanCode;
	RelativeLayout scanCodeButtonLayout;
    TextView couponToolbarTitle;
    RelativeLayout switchNFC;
    RelativeLayout nfcButtonLayout;

	/**
	 * True while the scanner container is visible; flipped by the switchScanCode button and by the
	 * fragment's switchMode callback.
	 */
	public boolean isShowScan = false;
	/**
	 * Set only when a scan result starts a request, and checked only in onSwitch, so typed codes
	 * are not gated by it.
	 */
	public boolean isRequestingData;
	private int type;


	private double orderMoney;
	private CodeScanFragment codeScanFragment;
	/**
	 * Kept so onDestroy can end the RxBus subscription and stop its callback from touching this
	 * activity's views.
	 */
	private Disposable updateRecognitionDisposable;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recognition);
		// Must run after setContentView so the binding can find the view fields that initView
		// reads.
		ButterKnife.bind(this);
		goneToolBar();
		initView();
	}

	private void initView() {
		type = getIntent().getIntExtra("type", 0);
		orderMoney = getIntent().getDoubleExtra("orderMoney", 0);

		couponToolbarTitle.setText("优惠券核销");
		giveCoupon.setVisibility(View.VISIBLE);
		toolbarMemberAdd.setVisibility(View.GONE);
		// Adds the scanner to the container only once; switchMode later just shows or hides this
		// same instance.
		if (codeScanFragment == null) {
			codeScanFragment = CodeScanFragment.newInstance(TYPE_COUPON_VERIFICATION);
			getSupportFragmentManager().beginTransaction().replace(R.id.container,codeScanFragment).commit();
		}

		SpannableStringUtils.setEditTextHintSize(inputEditText,"请输入优惠券号码",16);
		// Fixes the scan-mode toggle at 120 by 40 dp, centred horizontally inside its
		// RelativeLayout parent.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				ConvertUtils.dp2px(120), ConvertUtils.dp2px(40));
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		switchScanCode.setLayoutParams(layoutParams);
		LinearLayout.LayoutParams linParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		linParams.gravity = Gravity.CENTER_HORIZONTAL;
		scanCodeButtonLayout.setLayoutParams(linParams);

		//系统软键盘始终隐藏，输入使用自定义键盘
		getWindow().setSoftInputMode(
			WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// Any touch reopens the custom keyboard; returning false lets the EditText still handle
		// the touch itself, for example to place the cursor.
		inputEditText.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				mKeyBoardDialogUtils.show(inputEditText);
				return false;
			}
		});
		mKeyBoardDialogUtils.setOnActionListener(new KhKeyboardView.OnActionListener() {
			@Override
			public void onKeyboardShow(int x, int y) {

			}

			@Override
			public void onKeyboardDismiss(int x, int y) {

			}

			@Override
			public void onComplete() {
				confirm();
			}

			@Override
			public void onClearAll() {

			}

			@Override
			public void onBackspace() {

			}
		});
		// Deferred with post so the keyboard opens only after the main layout has been laid out.
		main.post(new Runnable() {
			@Override
			public void run() {
				mKeyBoardDialogUtils.show(inputEditText);
			}
		});
		updateRecognitionDisposable = RxBus.get().toObservable(UpdateRecognitionBean.class).subscribe(new Consumer<UpdateRecognitionBean>() {
			@Override
			public void accept(UpdateRecognitionBean updateRecognitionBean) throws Exception {
				// Guards against the event arriving after unbinding has cleared the view fields.
				if (inputEditText != null){
					inputEditText.getEditableText().clear();
				}
			}
		});
	}

    /**
     * Click handler for every view that the ViewBinding class wires up; ids are matched here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comsume_toolbar_back:
                finish();
                break;
            case R.id.toolbar_member_add:
				startActivity(new Intent(this, AddMemberActivity.class));
                break;
            case R.id.confirm:
            	confirm();
                break;
			case R.id.giveCoupon:
                startActivity(new Intent(this,NewDistributeCouponActivity.class));
				break;
            case R.id.switchScanCode:
				isShowScan = !isShowScan;
				switchMode(isShowScan);
                break;
        }
    }

    /**
     * An empty field sends nothing; otherwise the text is sent exactly as typed.
     */
    public void confirm() {
		if (!TextUtils.isEmpty(inputEditText.getText().toString())){
			couponVerification(inputEditText.getText().toString());
		}
	}

	public void switchMode(boolean isShowScan){
		// Showing the scanner hides the entry form and closes the keyboard; the reverse reopens
		// the keyboard on the input field.
		if (isShowScan){
			container.setVisibility(View.VISIBLE);
			main.setVisibility(View.GONE);
			getSupportFragmentManager().beginTransaction()
				.show(codeScanFragment).commit();
			mKeyBoardDialogUtils.dismiss();
		} else {
			container.setVisibility(View.GONE);
			main.setVisibility(View.VISIBLE);
			getSupportFragmentManager().beginTransaction()
				.hide(codeScanFragment).commit();
			mKeyBoardDialogUtils.show(inputEditText);
		}
	}
	@Override
	public void onSwitch(boolean isOpen,String wxBarCode,String title) {
		// Ignores closed-scanner callbacks, empty codes and scans that arrive while a request is
		// pending, so a code held in front of the camera is not sent repeatedly.
		if (isOpen && !TextUtils.isEmpty(wxBarCode) && !isRequestingData) {
			isRequestingData = true;
			VoiceUtils.playSound(R.raw.beep);
			String memberNo = "";
			// Keeps only the text after the last slash, so a scanned "x/y/AB12" sends "AB12" and a
			// code with no slash is sent whole.
			if (wxBarCode.lastIndexOf("/") != -1) {
				memberNo = wxBarCode.substring(wxBarCode.lastIndexOf("/") + 1);
			} else {
				memberNo = wxBarCode;
			}
			couponVerification(memberNo);
		}
	}

	@Override
	public void switchMode() {
		// Flips the flag and always returns to the manual-entry view.
		isShowScan = !isShowScan;
		switchMode(false);
	}

	/**
	 * 优惠券核销
	 * @param code 优惠券号码
     */
    public void couponVerification(String code){
    	// A TreeMap keeps the keys sorted (code, currentBusId, shopId) before the signature is
    	// built, and the same three values are sent in the request body.
    	TreeMap<String, Object> postParams = new TreeMap<>();
		postParams.put("code", code);
		postParams.put("currentBusId", HawkUtils.getHawkData("busId"));
		postParams.put("shopId", HawkUtils.getHawkData("shopId"));
		String yiJIanSign = GT_API_Utils.getYiJIanSign(postParams);
		HttpCall.getApiService().newVerificationCoupon(yiJIanSign,
				new QueryVerificationCoupon(code, HawkUtils.getHawkData("busId"), HawkUtils.getHawkData("shopId")))
				.compose(ResultTransformer.<BaseResponse>transformerNoData())
				.subscribe(new BaseObserver<BaseResponse>() {
					@Override
					protected void onSuccess(BaseResponse response) {
						// The flag is cleared after a delay rather than immediately, so the
						// scanner is not reopened to the same code at once; onFailure and onError
						// use the same 1800 ms delay.
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								isRequestingData = false;
							}
						},1800);
						ToastUtil.getInstance().showToast("核销成功");
					}

					@Override
					protected void onFailure(int code, String message) {
						super.onFailure(code, message);
						ToastUtil.getInstance().showToast("核销失败");
						LogUtils.d(TAG, "onFailure code: " + code + "\n" +
								"msg:" + message);
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								isRequestingData = false;
							}
						},1800);
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						LogUtils.d(TAG, "onError " + e.toString());
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								isRequestingData = false;
							}
						},1800);
					}
				});
	}

	private LoadingProgressDialog loadingProgressDialog;
	/**
	 * Created on the thread that builds the activity, so the delayed resets run on the main
	 * thread.
	 */
	private Handler mHandler = new Handler();

	@Override
	protected void onDestroy() {
		if (updateRecognitionDisposable != null && !updateRecognitionDisposable.isDisposed()) {
			updateRecognitionDisposable.dispose();
		}
		super.onDestroy();
	}

}
