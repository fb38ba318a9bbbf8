/*
 * Shows a full-screen payment password popup that displays the amount and collects the password in
 * an editor while the system soft keyboard is kept off. show() posts a request, 200 ms later,
 * asking the listener to display a keyboard for the editor. Keyboard show and dismiss events
 * arrive through the KhKeyboardView action callbacks and slide the password panel up by half the
 * keyboard height and back again. Text changes and dismissal are forwarded to the
 * OnInputPwdListener, and dismissal also drops any pending keyboard request.
 */
package com.gt.magicbox.app.member.widget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gt.magicbox.R;
import com.yzq.keyboard.KeyBoardDialogUtils;
import com.yzq.keyboard.KhKeyboardView;

import java.util.Locale;

public class InputPwdPop extends PopupWindow implements KhKeyboardView.OnActionListener {

	@BindView(R.id.layoutInputPwd)	View			mLayoutPwd;
	@BindView(R.id.pwdEditor)		EditText		mPwdEditor;
	@BindView(R.id.money)			TextView		mTxtMoney;

	/**
	 * Main-thread handler for the delayed keyboard request; dismissal clears every callback it
	 * holds.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());
	private OnInputPwdListener mPwdListener;
	/**
	 * True while the panel is shifted up, so repeated keyboard-show events do not restart the
	 * animation.
	 */
	private boolean isMoveUp;
	private Activity mActivity;
	private double mMoney;

	public InputPwdPop(Activity activity, double money) {
		super(null, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mActivity = activity;
		mMoney = money;

		View view = LayoutInflater.from(activity).inflate(R.layout.pop_input_card_pwd, null, false);
		setContentView(view);
		ButterKnife.bind(this, view);
		// A non-null background lets the PopupWindow dismiss on outside touches and the back key.
		setBackgroundDrawable(new BitmapDrawable());
		setOutsideTouchable(true);
		setTouchable(true);
		setFocusable(true);
		setAnimationStyle(R.style.RentInputPwdPopAnimStyle);

		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				// Keeps the delayed keyboard request from firing after the popup is gone.
				mHandler.removeCallbacksAndMessages(null);
				if (mPwdListener != null) {
					mPwdListener.onPopDismiss();
				}
			}
		});
		mPwdEditor.addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				if (mPwdListener != null) {
					mPwdListener.onInputPwdChanged(s.toString());
				}
			}
		});

		// 初始化显示金额
		final String txtMoney = formatMoney(money);
		// Enlarges only the integer part: for 12.5 the text is "¥12.50" and lastIndexOf gives 3,
		// so characters 1 to 3 ("12") are drawn at 1.6 times size while "¥" and ".50" stay normal.
		mTxtMoney.setText(createRelativeSizeText(txtMoney, 1, txtMoney.lastIndexOf("."), 1.6f));
	}

	/**
	 * Both the close button and the other-payment option just dismiss, which reaches onPopDismiss
	 * through the dismiss listener.
	 */
	@OnClick({R.id.btnClose, R.id.chooseOtherPayment})
	public void dismissPop() {
		dismiss();
	}

	@OnClick(R.id.pwdEditor)
	public void clickEditor() {
		showKeyboard();
	}

	/**
	 * Moves the panel up by half the keyboard height; a 600 px keyboard gives a translationY of
	 * -300 px over 100 ms.
	 */
	private void moveUp(int keyboardHeight) {
		if (isMoveUp) {
			return;
		}
		isMoveUp = true;
		mLayoutPwd.animate()
				.setDuration(100)
				.setInterpolator(new LinearInterpolator())
				.translationY(-keyboardHeight/2)
				.start();
	}

	private void moveDown() {
		isMoveUp = false;
		mLayoutPwd.animate()
				.setDuration(100)
				.setInterpolator(new LinearInterpolator())
				.translationY(0)
				.start();
	}

	@Override public void onKeyboardShow(int height, int keyboardType) {
		moveUp(height);
	}

	@Override public void onKeyboardDismiss(int height, int keyboardType) {
		moveDown();
	}

	@Override public void onBackspace() {

	}

	@Override public void onClearAll() {

	}

	@Override public void onComplete() {

	}

	/**
	 * The popup does not open a keyboard itself; it only asks the listener to do so for the
	 * editor, and does nothing when no listener is set.
	 */
	private void showKeyboard() {
		if (mPwdListener != null) {
			mPwdListener.onReqShowKeyboard(mPwdEditor);
		}
	}

	public InputPwdPop show() {
		// Calling show again while the popup is visible returns at once, without posting a second
		// keyboard request.
		if (isShowing()) {
			return this;
		}
		// Both settings keep the system input method hidden, so input comes from the keyboard the
		// listener shows.
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
		showAtLocation(mActivity.getWindow().getDecorView(), Gravity.FILL, 0, 0);
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				showKeyboard();
			}
		}, 200);
		return this;
	}

	public InputPwdPop setInputPwdListener(OnInputPwdListener pwdListener) {
		mPwdListener = pwdListener;
		return this;
	}

	/**
	 * Registers this popup for keyboard show and dismiss events, which drive moveUp and moveDown;
	 * a null utility is ignored.
	 */
	public InputPwdPop setKeyboardActionListener(KeyBoardDialogUtils keyBoardDialogUtils) {
		if (keyBoardDialogUtils != null) {
			keyBoardDialogUtils.setOnActionListener(this);
		}
		return this;
	}

	public interface OnInputPwdListener {

		void onPopDismiss();

		void onInputPwdChanged(String pwd);

		void onReqShowKeyboard(EditText editText);
	}

	public String getInputPwd() {
		return mPwdEditor.getText().toString();
	}

	public static String formatMoney(double money) {
		return String.format(Locale.US, "¥%#.2f", money);
	}

	/**
	 * start is inclusive and end exclusive, and both must lie within the text.
	 */
	public static Spannable createRelativeSizeText(CharSequence text, int start, int end, float proportion) {
		SpannableStringBuilder builder = new SpannableStringBuilder(text);
		builder.setSpan(new RelativeSizeSpan(proportion), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		return builder;
	}
}
