/*
 * Verifies a coupon from a scanned QR code or a typed coupon code. When the fragment resumes while
 * marked current, it lazily builds a camera scan view into frameLayout and wires up three inputs:
 * its decode callback, the switch button and a custom keyboard dialog. Both input paths end in
 * confirmEvent, which sends a signed coupon detail request and opens a result screen or the member
 * verification screen, depending on the reply. isCodePayRequesting blocks further scan results
 * while a request is pending and is cleared two seconds after a resume or a failed request. The
 * camera is released 100 ms after a pause, or at once when the view is destroyed.
 */
package com.gt.magicbox.app.coupon.distribute;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gt.magicbox.R;
import com.gt.magicbox.app.coupon.distribute.ver.NewMemberVerActivity;
import com.gt.magicbox.app.coupon.distribute.ver.VerResultActivity;
import com.gt.magicbox.bean.CouponDetailBean;
import com.gt.magicbox.camera.CameraScanView;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observable.RetryWhenTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.orhanobut.hawk.Hawk;
import com.yzq.keyboard.KeyBoardDialogUtils;
import com.yzq.keyboard.KhKeyboardView;
import com.yzq.zxinglibrary.android.CaptureActivityHandler;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

/**
 * 扫码或输入券码核销优惠券
 */
public class VerFragment extends Fragment {

    CameraScanView cameraScanView;
    FrameLayout frameLayout;
    Button confirm;
    EditText inputEditText;
    RelativeLayout switchScanCodeInput;
    RelativeLayout scanCodeButtonLayout;
    LinearLayout buttonLayout;
    RelativeLayout main;
    TextView record;

    Unbinder unbinder;

    /**
     * Set when a scan result is accepted, and while true later decode results are dropped; only
     * the delayed runnable from delaySetIsRequestingData clears it.
     */
    private boolean isCodePayRequesting = false;
    /**
     * Bound to the looper of the thread that constructs the fragment; used to post the delayed
     * flag reset.
     */
    private Handler handler = new Handler();
    /**
     * The pending flag reset, kept so that a newer reset can cancel it.
     */
    private Runnable delayRunnable;
    protected KeyBoardDialogUtils mKeyBoardDialogUtils;

    TextView mTip;
    TextView mButtonText;

    /**
     * The delayed camera release scheduled by onPause, held so onDestroyView can cancel it.
     */
    private Disposable mDisposable;
    RelativeLayout mSwitchScanCode;

    public CameraScanView getCameraScanView() {
        return cameraScanView;
    }

    public KeyBoardDialogUtils getmKeyBoardDialogUtils() {
        return mKeyBoardDialogUtils;
    }

    Activity mActivity;
    /**
     * Gates onResume: the camera is started only after the owner has marked this fragment current
     * through setCurrent.
     */
    private boolean isCurrent = false;

    public void setCurrent(boolean current) {
        this.isCurrent = current;
    }

    public static VerFragment newInstance(int index) {
        Bundle args = new Bundle();
        VerFragment fragment = new VerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon_scan, null);

        getArguments();
        unbinder = ButterKnife.bind(this, view);
        mActivity = getActivity();
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    @Override
    public void onResume() {
        super.onResume();
        if (isCurrent) initCameraScanView();
        // This also restarts the two-second window after which scans are accepted again, for
        // example on returning from a screen opened by a successful request, which does not clear
        // the flag itself.
        delaySetIsRequestingData();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs now any camera release that onPause scheduled but has not run yet.
        if (mDisposable != null) mDisposable.dispose();
        // The pending delayed release was just cancelled, so the camera is released directly here;
        // if the release already ran, this call does nothing.
        releaseCameraView();
        // Bindings are cleared after the camera cleanup, because that cleanup still reads
        // frameLayout.
        unbinder.unbind();
    }

    /**
     * Runs right after a scan view is created. It takes the tip text and the switch button from
     * that view, routes the button to onViewClicked, and makes the keyboard's complete key submit
     * the code field.
     */
    private void initView() {

        mTip = cameraScanView.getTip();
        mSwitchScanCode = cameraScanView.getSwitchScanCode();
        if (mSwitchScanCode != null) {
            mButtonText = mSwitchScanCode.findViewById(R.id.buttonText);
            mSwitchScanCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onViewClicked(view);
                }
            });
        }

        mKeyBoardDialogUtils = new KeyBoardDialogUtils(getActivity());
        mTip.setText("请扫描优惠券二维码进行核销");
        mButtonText.setText("输入优惠券码");

        // Keeps the system soft keyboard hidden, so the keyboard dialog is the only way to type
        // into the code field.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        inputEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mKeyBoardDialogUtils.show(inputEditText);
                // Returning false lets the EditText still handle the touch, such as placing the
                // cursor, after the dialog opens.
                return false;
            }
        });

        mKeyBoardDialogUtils.setOnActionListener(new KhKeyboardView.OnActionListener() {
            @Override
            public void onComplete() {
                confirmEvent(inputEditText.getEditableText().toString());
            }

            @Override
            public void onBackspace() {
            }

            @Override
            public void onKeyboardDismiss(int dragX, int dragY) {

            }

            @Override
            public void onKeyboardShow(int dragX, int dragY) {

            }

            @Override
            public void onClearAll() {
            }


        });
    }

    private void confirmEvent(String code) {
        // Empty or null codes are ignored and no request is sent.
        if (TextUtils.isEmpty(code))
            return;
        couponDetail(code);
    }

    public void initCameraScanView() {
        LogUtils.d(".initCameraScanView()");
        // Returns early when the host activity is gone, since no camera view can be created for
        // it.
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed())
            return;

        // The scan view is built once and reused on later resumes until releaseCameraView sets it
        // back to null; the next resume then builds a fresh view and runs initView again.
        if (cameraScanView == null && getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
            cameraScanView = new CameraScanView(getActivity());
            frameLayout.addView(cameraScanView);

            initView();
        }
        if (mSwitchScanCode != null)
            mSwitchScanCode.setVisibility(View.VISIBLE);
        cameraScanView.setCodeCallBack(mActivity, new CaptureActivityHandler.OnDecodeListener() {
            @Override
            public void onResult(String result) {
                // 请求进行中时忽略重复扫码结果
                if (!isCodePayRequesting) {
                    isCodePayRequesting = true;
                    confirmEvent(result);
                }

            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 是否隐藏输入核销码
     *
     */
    public void onViewClicked(View view) {
        // Handles the confirm button and the input toggle bound in VerFragment_ViewBinding, plus
        // the scan view's switch button wired in initView: switchScanCode shows the input panel
        // main and opens the keyboard, switchScanCodeInput hides both, and confirm submits the
        // typed code.
        switch (view.getId()) {
            case R.id.confirm:
                confirmEvent(inputEditText.getEditableText().toString());
                break;
            case R.id.switchScanCode:
                main.setVisibility(View.VISIBLE);
                mKeyBoardDialogUtils.show(inputEditText);
                break;
            case R.id.switchScanCodeInput:
                main.setVisibility(View.GONE);
                mKeyBoardDialogUtils.dismiss();
                break;
            default:
        }
    }


    /**
     * The release runs on the main thread 100 ms after the pause; if the view is destroyed first,
     * onDestroyView cancels it and releases the camera directly.
     */
    @Override
    public void onPause() {
        // 延迟释放相机
        mDisposable = Observable.just(new Object())
                .delay(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        releaseCameraView();
                    }
                });
        super.onPause();
    }

    /**
     * Removes the scan view, releases the camera and drops the reference so the next
     * initCameraScanView builds a new view; when frameLayout or the scan view is already null it
     * does nothing, so repeated calls are harmless.
     */
    public void releaseCameraView() {
        if (frameLayout != null && cameraScanView != null) {
            frameLayout.removeAllViews();
            cameraScanView.releaseZxingCamera();
            cameraScanView = null;
        }
    }

    private void couponDetail(String bcode) {
        // TreeMap keeps its keys sorted, so the map given to the signer and to the request has one
        // fixed key order.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("code", bcode);
        // The store, login business and business ids are read from values saved earlier in Hawk
        // storage.
        map.put("storeId", HawkUtils.getHawkData("shopId"));
        map.put("loginBusId",  HawkUtils.getHawkData("childBusId"));
        map.put("useLocation", 14);//商家核销
        map.put("busId",  HawkUtils.getHawkData("busId"));
        String md5Sgin = GT_API_Utils.getYiJIanSign(map);
        // Sends the signature, the stored token (an empty string if none is saved) and the map,
        // with RetryWhenTransformer set up with 3 before errors reach onError.
        HttpCall.getApiService().couponDetail(md5Sgin, Hawk.get("token", ""), map)
                .compose(ResultTransformer.<CouponDetailBean>transformer())
                .retryWhen(new RetryWhenTransformer(3).transformer())
                .subscribe(new BaseObserver<CouponDetailBean>() {
                    @Override
                    public void onSuccess(CouponDetailBean msg) {
                        if (msg != null) {
                            // A reply code of "201" opens the result screen with no data; any
                            // other code passes the detail bean to the member verification screen.
                            if ("201".equals(msg.getCode())) {
                                //提示已经核销
                                Intent intent = new Intent(getActivity(), VerResultActivity.class);
                                startActivity(intent);
                            } else {
                                //正常流程
                                Intent intent = new Intent(getActivity(), NewMemberVerActivity.class);
                                intent.putExtra("CouponDetailBean", msg);
                                startActivity(intent);
                            }
                            // Clears the typed code for the next entry; isCodePayRequesting stays
                            // set here and is reset by the next onResume.
                            if (inputEditText != null)
                                inputEditText.setText("");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After an error or a failure, scanning is accepted again once the
                        // two-second delay has passed.
                        delaySetIsRequestingData();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        delaySetIsRequestingData();
                    }
                });
    }

    /**
     * Restarts the cooldown by cancelling any pending reset first, so only the latest call counts:
     * a failure at t=0 followed by a resume at t=1.5 s clears the flag at t=3.5 s, not at t=2 s.
     */
    private void delaySetIsRequestingData() {
        if (handler != null) {
            if (delayRunnable != null)
                handler.removeCallbacks(delayRunnable);
            delayRunnable = new Runnable() {
                @Override
                public void run() {
                    isCodePayRequesting = false;
                }
            };
            handler.postDelayed(delayRunnable, 2000);
        }
    }

}
