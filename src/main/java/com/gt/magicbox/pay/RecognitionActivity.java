/*
 * Identifies a member from a number typed on the custom keyboard, a code from CodeScanFragment, or
 * an NFC card read through the Sunmi reader service. All three routes meet in cardInfo, which
 * sends a signed member-detail request and, for payment or coupon types, opens MemberVerActivity
 * with the order amount and finishes this screen. switchMode flips the layout between the keyboard
 * input panel (main) and the scan fragment container. NFC reading loops: checkCard arms the
 * reader, and the callback calls checkCard again on error or on an empty read. The loop ends after
 * a good read, an exception, or when isUserCancelReadCard is set by dismissing the dialog or by
 * onDestroy.
 */
package com.gt.magicbox.pay;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.zhouwei.library.CustomPopWindow;
import com.gt.magicbox.Constant;
import com.gt.magicbox.R;
import com.gt.magicbox.app.member.MemberVerActivity;
import com.gt.magicbox.app.webview.AppWebActivity;
import com.gt.magicbox.app.webview.WebJsUtils;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.base.BaseConstant;
import com.gt.magicbox.base.MyApplication;
import com.gt.magicbox.bean.AppErpListBean;
import com.gt.magicbox.bean.AppMemberDetailBean;
import com.gt.magicbox.bean.UpdateRecognitionBean;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.member.AddMemberActivity;
import com.gt.magicbox.member.MemberConsumeActivity;
import com.gt.magicbox.member.MemberInfoActivity;
import com.gt.magicbox.sunmi.SunmiNfcHelper;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.SpannableStringUtils;
import com.gt.magicbox.utils.commonutil.AppManager;
import com.gt.magicbox.utils.commonutil.ConvertUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.ScreenUtils;
import com.gt.magicbox.widget.LoadingProgressDialog;
import com.gt.magicbox.widget.NfcDialog;
import com.orhanobut.hawk.Hawk;
import com.sunmi.pay.hardware.aidl.AidlConstants;
import com.sunmi.pay.hardware.aidlv2.readcard.CheckCardCallbackV2;
import com.yzq.keyboard.KhKeyboardView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 识别活动类
 */
public class RecognitionActivity extends BaseActivity implements CodeScanFragment.SwitchModeListener {
	private static final String TAG = RecognitionActivity.class.getSimpleName();

	@BindView(R.id.inputEditText)
	EditText inputEditText;
	@BindView(R.id.confirm)
	Button confirm;
	@BindView(R.id.switchScanCode)
	RelativeLayout switchScanCode;
	@BindView(R.id.container)
	FrameLayout container;
	@BindView(R.id.main)
	RelativeLayout main;//输入界面布局
	@BindView(R.id.toolbar_title)
	TextView toolbarTitle;
	@BindView(R.id.toolbar_member_add)
	ImageView toolbarMemberAdd;
	@BindView(R.id.comsume_toolbar_back)
	ImageView comsumeToolbarBack;
	@BindView(R.id.base_toolbar)
	RelativeLayout baseToolbar;
	@BindView(R.id.scanCodeButtonLayout)
	RelativeLayout scanCodeButtonLayout;
	@BindView(R.id.switchNFC)
	RelativeLayout switchNFC;
	@BindView(R.id.nfcButtonLayout)
	RelativeLayout nfcButtonLayout;
	@BindView(R.id.coupon_toolbar_title)
	TextView couponToolbarTitle;
	@BindView(R.id.buttonLayout)
	LinearLayout buttonLayout;

	/**
	 * Created once in initView; switchMode only shows or hides this instance.
	 */
	private CodeScanFragment codeScanFragment;

	/**
	 * Set by onSwitch before a lookup and cleared by every cardInfo outcome, so scan results that
	 * arrive while a lookup is pending are dropped.
	 */
	public boolean isRequestingData;//是否正在请求数据

	/**
	 * True while the scan container is shown; the switchScanCode button toggles it.
	 */
	public boolean isShowScan = false;

	public static final int TYPE_MEMBER_PAY = 2;//会员支付
	public static final int TYPE_COUPON_VERIFICATION = 3;//优惠券核销
    public static final int TYPE_MEMBER_RECHARGE = 4;//会员充值
    /**
     * Handled the same way as TYPE_MEMBER_PAY and TYPE_COUPON_VERIFICATION in findRFCard and in
     * cardInfo's onSuccess.
     */
    public static final int TYPE_PAY_FROM_MEMBER = 10;

	/**
	 * Any other value opens MemberInfoActivity for an NFC read, while a typed or scanned lookup
	 * then ends without navigating anywhere.
	 */
	private int type;//类型 0：默认查询会员信息 2：会员支付 3：优惠券核销
	private CustomPopWindow mCustomPopWindow;

	/**
	 * Read from the intent (default 0) and only forwarded to MemberVerActivity.
	 */
	private double orderMoney;//金额

	private static int keyType = 0;
	private NfcDialog nfcDialog;
	private int sector = 0;
	private byte[] keyData;
	/**
	 * Stop flag for the NFC polling loop, checked at the start of every checkCard; the switchNFC
	 * click resets it before each new read.
	 */
	private boolean isUserCancelReadCard = false;

	private LoadingProgressDialog loadingProgressDialog;
	/**
	 * Held so onDestroy can end the RxBus subscription.
	 */
	private Disposable updateRecognitionDisposable;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recognition);
		ButterKnife.bind(this);
		goneToolBar();
		initView();
	}

	private void initView() {
		nfcDialog = new NfcDialog(this, R.style.HttpRequestDialogStyle);
		// Any dismissal, whether by the user or by dismissNfcDialog after a good read, sets the
		// stop flag, so the next checkCard returns without re-arming the reader.
		nfcDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				isUserCancelReadCard = true;
			}
		});
		type = getIntent().getIntExtra("type", 0);
		orderMoney = getIntent().getDoubleExtra("orderMoney", 0);
		couponToolbarTitle.setText(type == TYPE_MEMBER_PAY ? "顾客收银" : "会员");
		// The NFC button exists only for the product at PRODUCTS[3]; otherwise it is hidden and
		// the scan button is resized to 120x40 dp and centred alone.
		if (!Constant.product.equals(BaseConstant.PRODUCTS[3])) {
			nfcButtonLayout.setVisibility(View.GONE);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ConvertUtils.dp2px(120), ConvertUtils.dp2px(40));
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			switchScanCode.setLayoutParams(params);
		} else {
			nfcButtonLayout.setVisibility(View.VISIBLE);
		}
		if (codeScanFragment == null) {
			codeScanFragment = CodeScanFragment.newInstance(1);
			getSupportFragmentManager().beginTransaction().replace(R.id.container, codeScanFragment).commit();
		}
		SpannableStringUtils.setEditTextHintSize(inputEditText, "请输入会员卡/手机号", 16);
		// Returning false lets the EditText still take focus and place the cursor after the custom
		// keyboard is shown.
		inputEditText.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				mKeyBoardDialogUtils.show(inputEditText);
				return false;
			}
		});

		inputEditText.setFocusable(true);
		inputEditText.setFocusableInTouchMode(true);
		inputEditText.requestFocus();
		// Posted so the keyboard is shown once the layout is attached, not during onCreate.
		main.post(new Runnable() {
			@Override
			public void run() {
				mKeyBoardDialogUtils.show(inputEditText);
			}
		});

		// The keyboard's complete key submits exactly like the confirm button; the other callbacks
		// do nothing.
		mKeyBoardDialogUtils.setOnActionListener(new KhKeyboardView.OnActionListener() {
			@Override
			public void onComplete() {
				confirm();
			}

			@Override
			public void onKeyboardShow(int usefulHeight, int keyboardHeight) {

			}

			@Override
			public void onKeyboardDismiss(int usefulHeight, int keyboardHeight) {

			}

			@Override
			public void onBackspace() {

			}

			@Override
			public void onClearAll() {

			}
		});

		// Any UpdateRecognitionBean posted on RxBus clears the typed number; the null check covers
		// a view field that has already been cleared.
		updateRecognitionDisposable = RxBus.get().toObservable(UpdateRecognitionBean.class).subscribe(new Consumer<UpdateRecognitionBean>() {
			@Override
			public void accept(UpdateRecognitionBean updateRecognitionBean) throws Exception {
				if (inputEditText != null) {
					inputEditText.getEditableText().clear();
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Keyboard, NFC and loading dialogs are closed here so they do not outlive the window.
		if (mKeyBoardDialogUtils != null) {
			mKeyBoardDialogUtils.dismiss();
		}
		dismissLoadingProgressDialog();
		// Set before closing the dialog so a reader callback still in flight calls checkCard,
		// which returns at once instead of polling again.
		isUserCancelReadCard = true;
		if (nfcDialog != null) {
			nfcDialog.dismiss();
		}
		if (updateRecognitionDisposable != null) {
			updateRecognitionDisposable.dispose();
		}
	}

	@OnClick({R.id.confirm, R.id.switchScanCode, R.id.toolbar_member_add, R.id.comsume_toolbar_back,R.id.switchNFC})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.confirm:
				confirm();
				break;
			case R.id.switchScanCode:
				// Flips the flag and passes the new value, so the first press shows the scanner
				// and the next returns to the keyboard.
				isShowScan = !isShowScan;
				switchMode(isShowScan);
				break;
			case R.id.toolbar_member_add:
				showPopMenu();
				break;
			case R.id.comsume_toolbar_back:
				finish();
				break;
			case R.id.switchNFC:
				// Reset first, because an earlier dismissal left it true and checkCard would
				// otherwise return immediately.
				isUserCancelReadCard = false;
				LogUtils.d("checkCard 00");
				showNFCDialog();
				checkCard();
				break;
			default:
				break;
		}
	}

	private void showNFCDialog() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Skips showing when the dialog is already up or the activity is destroyed, so a
				// window is never opened over a dead activity.
				boolean isSDValiable = nfcDialog.isShowing() || RecognitionActivity.this.isDestroyed();
				if (isSDValiable) {
					return;
				} else {
					LogUtils.d("nfcDialog.show();00");
					nfcDialog.show();
				}
			}
		});
	}

	/**
	 * Any exception from the reader service is printed and the reading dialog closed, which ends
	 * polling.
	 */
	private void checkCard() {
		try {
		    // This check is the loop's normal exit; findRFCard and onError both come back here.
		    if(isUserCancelReadCard) return;
			// Arms a MIFARE read; the result arrives on mCheckCardCallback, not as a return value.
			MyApplication.mReadCardOptV2.checkCard(AidlConstants.CardType.MIFARE.getValue(), mCheckCardCallback, 3);
		} catch (Exception e) {
			e.printStackTrace();
			dismissNfcDialog();
		}
	}

	/**
	 * AIDL callbacks run on a binder thread, which is why dialog work is posted through
	 * runOnUiThread.
	 */
	private CheckCardCallbackV2 mCheckCardCallback = new CheckCardCallbackV2.Stub() {
		@Override
		public void findMagCard(Bundle bundle) throws RemoteException {

		}

		@Override
		public void findICCard(String atr) throws RemoteException {

		}

		@Override
		public void findRFCard(String uuid) throws RemoteException {
			// A non-empty card number ends the loop; an empty read or a read exception re-arms the
			// reader through checkCard.
			try {
				String card = SunmiNfcHelper.readCardNo();
				LogUtils.d("card=" + card);
				if (!TextUtils.isEmpty(card)) {
					// Payment and coupon types look the card up on the server first; any other
					// type opens MemberInfoActivity directly, passing the card number as strId.
					if (type == TYPE_COUPON_VERIFICATION || type == TYPE_MEMBER_PAY || type == TYPE_PAY_FROM_MEMBER) {
						cardInfo(card);
					} else {
						Intent intent = new Intent(RecognitionActivity.this, MemberInfoActivity.class);
						intent.putExtra("strId", card);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
					}
					// Closing the dialog also fires its dismiss listener, which sets the stop
					// flag.
					dismissNfcDialog();
				} else {
					checkCard();
				}
			} catch (Exception e) {
				e.printStackTrace();
				checkCard();
			}
		}

		@Override
		public void onError(int code, String message) throws RemoteException {
			LogUtils.d("code=" + code + "  message=" + message);
			// Reader errors are only logged and polling continues until the stop flag is set.
			checkCard();
		}
	};

	private void dismissNfcDialog() {
		// Posted to the UI thread because the reader callbacks call this from a binder thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (nfcDialog != null) {
					nfcDialog.dismiss();
				}
			}
		});
	}

	/**
	 * Builds a new popup on every press and anchors it below the add icon, offset down by dp_2.
	 */
	private void showPopMenu() {
		View contentView = LayoutInflater.from(this).inflate(R.layout.pop_member_menu, null);
		RelativeLayout addMemberLayout = contentView.findViewById(R.id.addMemberLayout);
		RelativeLayout historyLayout = contentView.findViewById(R.id.historyLayout);
		RelativeLayout staticsLayout = contentView.findViewById(R.id.staticsLayout);
		addMemberLayout.setOnClickListener(onClickListener);
		historyLayout.setOnClickListener(onClickListener);
		staticsLayout.setOnClickListener(onClickListener);
		ScreenUtils.getStatusHeight();
		LogUtils.d("ScreenUtils.getScreenWidth()=" + ScreenUtils.getScreenWidth() + "  contentView.getHeight()=" + contentView.getHeight());
		mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
				.setView(contentView)
				.size(ScreenUtils.getScreenWidth(), contentView.getHeight())
				.enableBackgroundDark(false)
				.size((int) getResources().getDimension(R.dimen.dp_163), (int) getResources().getDimension(R.dimen.dp_178))
				.setOnDissmissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {

					}
				})
				.create().showAsDropDown(toolbarMemberAdd, 0, (int) getResources().getDimension(R.dimen.dp_2));

	}

	/**
	 * Every item click closes the popup after handling it; the statistics item only opens when a
	 * cached "MemberAppBean" is found in Hawk, and otherwise just logs.
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.addMemberLayout:
					Intent intent = new Intent(RecognitionActivity.this, AddMemberActivity.class);
					startActivity(intent);
					break;
				case R.id.historyLayout:
					intent = new Intent(RecognitionActivity.this, MemberConsumeActivity.class);
					startActivity(intent);
					break;
				case R.id.staticsLayout:
					AppErpListBean appErpListBean = Hawk.get("MemberAppBean");
					if (appErpListBean != null) {
						LogUtils.d("staticsLayout appErpListBean != null");
						startAppWeb(appErpListBean);
					} else {
						LogUtils.d("staticsLayout appErpListBean == null");
					}
					break;
			}
			if (mCustomPopWindow != null) {
				mCustomPopWindow.dissmiss();
			}
		}
	};

	/**
	 * Called by CodeScanFragment; it always shows the keyboard input panel, because it passes
	 * false to switchMode.
	 */
	@Override
	public void switchMode() {
		isShowScan = !isShowScan;
		switchMode(false);
	}

	/**
	 * Empty input is ignored; whatever was typed is sent to cardInfo as is.
	 */
	public void confirm() {
		if (!TextUtils.isEmpty(inputEditText.getText().toString())) {
			cardInfo(inputEditText.getText().toString());
		}
	}

	/**
	 * true shows the scanner and hides the keyboard; false hides the fragment, shows main and
	 * reopens the keyboard on inputEditText.
	 */
	public void switchMode(boolean needSwitch) {
		if (needSwitch) {
			container.setVisibility(View.VISIBLE);
			main.setVisibility(View.GONE);
			getSupportFragmentManager().beginTransaction().show(codeScanFragment).commit();
			mKeyBoardDialogUtils.dismiss();
		} else {
			container.setVisibility(View.GONE);
			main.setVisibility(View.VISIBLE);
			getSupportFragmentManager().beginTransaction().hide(codeScanFragment).commit();
			mKeyBoardDialogUtils.show(inputEditText);
		}
	}

	@Override
	public void onSwitch(boolean success, String barCode, String type) {
		// The type parameter is the scan's own string and hides the activity's type field here; it
		// is not read.
		if (success && !TextUtils.isEmpty(barCode) && !isRequestingData) {
			isRequestingData = true;
			cardInfo(barCode);
		}
	}

	private void startAppWeb(AppErpListBean erp) {
		if (erp != null) {
			Intent intent = new Intent(this, AppWebActivity.class);
			intent.putExtra("AppErpListBean", erp);
			// The page URL comes from the bean's more-URL, passed through WebJsUtils.getSimpleUrl.
			intent.putExtra("url", WebJsUtils.getInstance().getSimpleUrl(erp.getMoreUrl()));
			startActivity(intent);
		}
	}

	private void cardInfo(String cardNo) {
		// The same map is signed and then sent with the request, so every key must be added before
		// getYiJIanSign runs.
		TreeMap<String, Object> map = new TreeMap<>();
		map.put("busId", HawkUtils.getHawkData("childBusId"));
		map.put("shopId", HawkUtils.getHawkData("shopId"));
		// The input goes under "phone" whether it is a phone number, a typed or NFC card number,
		// or a scanned code.
		map.put("phone", cardNo);
		map.put("filterTime", 1);
		map.put("findFenbiRule", 1);
		map.put("findJifenRule", 1);
		map.put("useScene", 0);
		String sign = GT_API_Utils.getYiJIanSign(map);
		// No request goes out without a signature; clearing the flag lets the next scan try again.
		if (sign == null) {
			isRequestingData = false;
			return;
		}
		showLoadingProgressDialog();
		// The stored token is sent, or "" when none is stored.
		HttpCall.getApiService()
				.memberDetail(sign, Hawk.get("token", ""), map)
				.compose(ResultTransformer.<AppMemberDetailBean>transformer())
				.subscribe(new BaseObserver<AppMemberDetailBean>() {
					@Override
					protected void onSuccess(AppMemberDetailBean appMemberDetailBean) {
						LogUtils.d("changeDevicesBind Success");
						dismissLoadingProgressDialog();
						isRequestingData = false;
						// Only payment and coupon types leave this screen: the member details and
						// order amount go to MemberVerActivity, and AppManager then finishes the
						// current activity.
						if (type == TYPE_COUPON_VERIFICATION || type == TYPE_MEMBER_PAY || type == TYPE_PAY_FROM_MEMBER) {
							Intent intent = new Intent(getApplicationContext(), MemberVerActivity.class);
							intent.putExtra("orderMoney", orderMoney);
							intent.putExtra("AppMemberDetailBean", appMemberDetailBean);
							startActivity(intent);
							AppManager.getInstance().finishActivity();
						}
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						isRequestingData = false;
						dismissLoadingProgressDialog();
					}

					@Override
					protected void onFailure(int i, String s) {
						LogUtils.i("onFailure code=" + i + "  msg=" + s);
						// Clears the pending flag so later scans are accepted again.
						isRequestingData = false;
					}
				});
	}

}
