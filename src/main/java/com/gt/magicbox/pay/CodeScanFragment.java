/*
 * Hosts a camera scanner and sets up its hint text, switch button and optional main/secondary card
 * checkboxes according to a scan type read from the fragment arguments. The host activity must
 * implement SwitchModeListener, which is checked at attach time. Each decoded code is passed to
 * that listener, either raw or wrapped in JSON with the chosen card. View fields are filled by
 * ButterKnife in onCreateView, so setup runs afterwards in onViewCreated, and the lifecycle
 * callbacks are passed on to the scanner view. Clicks are routed from the binding class to
 * onViewClicked; for the H5 types they post RxH5ScanCodeBean events on RxBus and then finish the
 * current activity.
 */
package com.gt.magicbox.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.gt.magicbox.R;
import com.gt.magicbox.app.H5SwitchScanActivity;
import com.gt.magicbox.bean.H5SwitchScanArgsBean;
import com.gt.magicbox.bean.RxH5ScanCodeBean;
import com.gt.magicbox.camera.CameraScanHwView;
import com.gt.magicbox.pay.bean.MainMemberScanCardCodeBean;
import com.gt.magicbox.utils.RxBus;
import com.gt.magicbox.utils.commonutil.AppManager;
import com.gt.magicbox.utils.commonutil.ConvertUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.yzq.zxinglibrary.android.CaptureActivityHandler;

/**
 * Description: code scan screen
 */
public class CodeScanFragment extends Fragment {
    /**
     * Values stored under the "type" argument and compared in initView and onViewClicked;
     * TYPE_MEMBER is the default when no arguments are set.
     */
    public final static int TYPE_MEMBER = 1, TYPE_ALLIANCE = 2, TYPE_COUPON = 3,
            TYPE_MALL_H5_SCAN = 4, TYPE_MALL_H5_CUSTOM = 5;

    /**
     * Set in onAttachToContext; receives the decode results and the switch-mode requests.
     */
    private SwitchModeListener mSwitchModeListener;

    TextView mTip, mButtonText;
    RelativeLayout mSwitchScanCode;
    CameraScanHwView cameraScanView;
    ImageView ivIcon;
    TextView record;
    Unbinder unbinder;
    CheckBox mainMemberCardMainCb;
    LinearLayout mainMemberCardMainLl;
    CheckBox mainMemberCardSecondCb;
    LinearLayout mainMemberCardSecondLl;

    private int mTagType = TYPE_MEMBER;
    Activity mActivity;
    /**
     * Read from the arguments only when the type is TYPE_MALL_H5_CUSTOM and stays null for every
     * other type, so the secondary-card controls and the custom labels apply only to that type.
     */
    private H5SwitchScanArgsBean h5SwitchScanArgsBean;

    /**
     * The int is boxed and stored with putSerializable; onCreateView still reads it with getInt
     * because the stored value is an Integer.
     */
    public static CodeScanFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        CodeScanFragment fragment = new CodeScanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The bean is stored for any type, but onCreateView reads it back only for
     * TYPE_MALL_H5_CUSTOM.
     */
    public static CodeScanFragment newInstance(int type, H5SwitchScanArgsBean h5SwitchScanArgsBean) {
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        args.putSerializable("H5SwitchScanArgsBean", h5SwitchScanArgsBean);
        CodeScanFragment fragment = new CodeScanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        onAttachToContext(context);
    }

    /**
     * onAttachToContext only assigns the listener, so running it from both attach overloads leaves
     * the same state.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onAttachToContext(activity);
        }
    }

    /**
     * Fails fast with IllegalStateException when the host does not implement SwitchModeListener,
     * rather than failing later at the first scan or click.
     */
    protected void onAttachToContext(Context context) {
        if (context instanceof SwitchModeListener) {
            mSwitchModeListener = (SwitchModeListener) context;
        } else {
            throw new IllegalStateException("Fragment所在的Activity必须实现SwitchModeListener接口!");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_code_scan, null);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 when "type" is absent, and 0 matches none of the branches in
            // initView.
            mTagType = bundle.getInt("type");
            if (mTagType == TYPE_MALL_H5_CUSTOM) {
                h5SwitchScanArgsBean = (H5SwitchScanArgsBean) bundle.getSerializable("H5SwitchScanArgsBean");
            }
        }
        // Binding must happen before initView, because it fills mTip, mButtonText, cameraScanView,
        // ivIcon, record and the checkbox fields, and attaches the click listeners.
        unbinder = ButterKnife.bind(this, view);
        // Cached for the dimension lookups in initView and for the scanner callback setup.
        mActivity = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both steps rely on fields bound in onCreateView, and they run before onStart starts the
        // scanner.
        initView();
        initCameraScanView();
    }

    private void initView() {
        if (cameraScanView == null) {
            return;
        }
        // The switch button is taken from the scanner view, not from the binding; if
        // getSwitchScanCode returns null, mSwitchScanCode keeps its previous value.
        if (cameraScanView.getSwitchScanCode() != null){
            mSwitchScanCode =  cameraScanView.getSwitchScanCode();
        }
        if (mTagType == TYPE_ALLIANCE) {// alliance
            mTip.setText("请对准多粉星球二维码进行识别");
            mButtonText.setText("输入星球卡号");
        } else if (mTagType == TYPE_COUPON) {// coupon
            mTip.setText("请扫描优惠券二维码进行核销");
            mButtonText.setText("输入优惠券码");
        } else if (mTagType == TYPE_MALL_H5_SCAN) {
            // setTipMargin only reads scanLayout and logs its height; it changes no margins.
            setTipMargin(cameraScanView);
            mTip.setText("请扫描自提核销二维码进行核销");
            mButtonText.setText("输入核销码");
            // The record link is shown only for the H5 scan type; a click on it posts event code
            // 1.
            record.setVisibility(View.VISIBLE);
            mButtonText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // These casts require the button text, the icon and the switch button to sit inside
            // RelativeLayout parents.
            RelativeLayout.LayoutParams  layoutParams= (RelativeLayout.LayoutParams) mButtonText.getLayoutParams();
            layoutParams.setMargins(0,0, (int) mActivity.getResources().getDimension(R.dimen.dp_10),0);
            mButtonText.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams ivParams= (RelativeLayout.LayoutParams) ivIcon.getLayoutParams();
            ivParams.height= (int) mActivity.getResources().getDimension(R.dimen.dp_15);
            ivParams.width= (int) mActivity.getResources().getDimension(R.dimen.dp_15);
            ivParams.setMargins( (int) mActivity.getResources().getDimension(R.dimen.dp_10),0,0,0);
            ivIcon.setLayoutParams(ivParams);
            // Resizes the switch button to the dp_112 by dp_30 dimensions and places it below and
            // to the left of the top-right edge using the dp_15 and dp_6 margins.
            RelativeLayout.LayoutParams  switchScanParam= (RelativeLayout.LayoutParams) mSwitchScanCode.getLayoutParams();
            switchScanParam.height= (int) mActivity.getResources().getDimension(R.dimen.dp_30);
            switchScanParam.width= (int)mActivity.getResources().getDimension(R.dimen.dp_112);
            switchScanParam.setMargins(0, (int) mActivity.getResources().getDimension(R.dimen.dp_15), (int) mActivity.getResources().getDimension(R.dimen.dp_6), 0);
            mSwitchScanCode.setLayoutParams(switchScanParam);
            mSwitchScanCode.setVisibility(View.VISIBLE);
        } else if (mTagType == TYPE_MALL_H5_CUSTOM) {
            if (cameraScanView != null){
                 setTipMargin(cameraScanView);
            }
            // Without a bean, the labels keep their layout defaults, and the secondary-card check
            // below is skipped too.
            if (h5SwitchScanArgsBean == null) {
                return;
            }
            if (!TextUtils.isEmpty(h5SwitchScanArgsBean.getTip())) {
                mTip.setText(h5SwitchScanArgsBean.getTip());
            } else {
                mTip.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(h5SwitchScanArgsBean.getToolbarTitle())) {
                // Assumes that the custom type is hosted by H5SwitchScanActivity; any other host
                // throws ClassCastException here.
                H5SwitchScanActivity activity = (H5SwitchScanActivity) getActivity();
                if (activity != null) {
                    activity.setToolBarTitle(h5SwitchScanArgsBean.getToolbarTitle());
                }
            }
            // An empty button text hides the switch button entirely, though its size is still
            // computed below.
            if (TextUtils.isEmpty(h5SwitchScanArgsBean.getButtonText())) {
                mSwitchScanCode.setVisibility(View.GONE);
            } else {
                mSwitchScanCode.setVisibility(View.VISIBLE);
            }
            ivIcon.setImageResource(R.drawable.scan_switch);
            mButtonText.setText(h5SwitchScanArgsBean.getButtonText());
            mButtonText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            RelativeLayout.LayoutParams  layoutParams= (RelativeLayout.LayoutParams) mButtonText.getLayoutParams();
            layoutParams.setMargins(0,0, (int) mActivity.getResources().getDimension(R.dimen.dp_10),0);
            mButtonText.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams ivParams= (RelativeLayout.LayoutParams) ivIcon.getLayoutParams();
            ivParams.height= (int) mActivity.getResources().getDimension(R.dimen.dp_15);
            ivParams.width= (int) mActivity.getResources().getDimension(R.dimen.dp_15);
            ivParams.setMargins( (int) mActivity.getResources().getDimension(R.dimen.dp_10),0,0,0);
            ivIcon.setLayoutParams(ivParams);
            RelativeLayout.LayoutParams  switchScanParam= (RelativeLayout.LayoutParams) mSwitchScanCode.getLayoutParams();
            switchScanParam.height= (int) mActivity.getResources().getDimension(R.dimen.dp_46);
            if (!TextUtils.isEmpty(h5SwitchScanArgsBean.getButtonText())) {
                // The width grows with the label length; for example, with dp2px(12)=24 px and
                // dp_60 resolving to 120 px, a four-character label gives 4*24+120=216 px.
                switchScanParam.width = (int) (h5SwitchScanArgsBean.getButtonText().length() * ConvertUtils.dp2px(12) + getResources().getDimension(R.dimen.dp_60));
                LogUtils.d(" layoutParams.width=" + switchScanParam.width);
            } else {
                switchScanParam.width= (int) mActivity.getResources().getDimension(R.dimen.dp_112);
            }

            switchScanParam.setMargins(0, (int) mActivity.getResources().getDimension(R.dimen.dp_15), (int) mActivity.getResources().getDimension(R.dimen.dp_6), 0);
            mSwitchScanCode.setLayoutParams(switchScanParam);

        } else if (mTagType == TYPE_MEMBER) {// member card
            mTip.setText("请对准会员码进行识别");
            mButtonText.setText("输入会员卡号");
            mSwitchScanCode.setVisibility(View.VISIBLE);
        }
        // Only a bean with the secondary-card flag shows the two card rows; onResult checks the
        // same flag before it wraps the code.
        if (h5SwitchScanArgsBean != null && h5SwitchScanArgsBean.isHasSecondaryCard()) {
            mainMemberCardMainLl.setVisibility(View.VISIBLE);
            mainMemberCardSecondLl.setVisibility(View.VISIBLE);

        }
    }

    private void setTipMargin(CameraScanHwView cameraScanView) {
        RelativeLayout scanLayout = (RelativeLayout) cameraScanView.findViewById(R.id.scanLayout);
        if (scanLayout != null) {
            LogUtils.d("scanLayout getBottom =" + scanLayout.getHeight());
        }
    }

    /**
     * Passes the arguments bundle to the scanner and registers the decode callback; results reach
     * the host only through mSwitchModeListener.
     */
    private void initCameraScanView() {
        cameraScanView.setCodeCallBack(mActivity, this.getArguments(), new CaptureActivityHandler.OnDecodeListener() {
            @Override
            public void onResult(String auth_code) {
                if (mSwitchModeListener == null) {
                    return;
                }
                // When the secondary card is enabled, the code is sent as JSON with selector 1 if
                // the main checkbox is ticked and 2 otherwise; the order number is always empty.
                if (h5SwitchScanArgsBean != null && h5SwitchScanArgsBean.isHasSecondaryCard()) {
                    MainMemberScanCardCodeBean bean;
                    if (mainMemberCardMainCb.isChecked()) {
                        bean = new MainMemberScanCardCodeBean(1, auth_code);
                    } else {
                        bean = new MainMemberScanCardCodeBean(2, auth_code);
                    }
                    mSwitchModeListener.onSwitch(true, JSON.toJSONString(bean), "");
                } else {
                    mSwitchModeListener.onSwitch(true, auth_code, "");
                }
            }
        });
    }

    /**
     * Called by the debounced click listeners that CodeScanFragment_ViewBinding attaches to
     * record, to the two checkboxes and to switchScanCode.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each click forces the two checkboxes into a radio pair, so exactly one is checked
            // after a click.
            case R.id.main_member_card_main_cb:
                mainMemberCardMainCb.setChecked(true);
                mainMemberCardSecondCb.setChecked(false);
                break;
            case R.id.main_member_card_second_cb:
                mainMemberCardMainCb.setChecked(false);
                mainMemberCardSecondCb.setChecked(true);
                break;
            // Posts event code 1 for the record view and finishes the activity through AppManager.
            case R.id.record:
                RxBus.get().post(new RxH5ScanCodeBean("", 1));
                AppManager.getInstance().finishActivity();
                break;
            // switchMode is called for every type; the H5 types also post code 2 (scan) or 3
            // (custom) and then finish the activity.
            case R.id.switchScanCode:
                if (mSwitchModeListener != null) {
                    mSwitchModeListener.switchMode();
                }
                if (mTagType == TYPE_MALL_H5_SCAN) {
                    RxBus.get().post(new RxH5ScanCodeBean("", 2));
                    AppManager.getInstance().finishActivity();
                } else if (mTagType == TYPE_MALL_H5_CUSTOM) {
                    RxBus.get().post(new RxH5ScanCodeBean("", 3));
                    AppManager.getInstance().finishActivity();
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each lifecycle forward is guarded because unbind sets cameraScanView to null.
        if (cameraScanView != null)
            cameraScanView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cameraScanView != null)
            cameraScanView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (cameraScanView != null)
            cameraScanView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (cameraScanView != null)
            cameraScanView.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cameraScanView != null)
            cameraScanView.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The scanner is destroyed here before unbind clears the field; the later onDestroy then
        // finds it null and skips it.
        if (cameraScanView != null)
            cameraScanView.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Implemented by the host activity: switchMode for the manual-entry button, onSwitch for each
     * decoded code.
     */
    public interface SwitchModeListener {

        /**
         * 切换模式
         */
        void switchMode();

        /**
         * 识别结果
         */
        void onSwitch(boolean success, String auth_code, String orderNo);
    }
}
