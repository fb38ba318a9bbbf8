/*
 * Provides a two-mode commodity lookup panel: a Huawei scan-kit camera view that decodes barcodes
 * inside a top strip, and a text box for typing a code. Both paths end in
 * OnSearchListener.onSearch, so the host handles a scanned value and a typed one the same way. The
 * host must call startScan to build the RemoteView and then forward its Activity lifecycle to
 * onStart, onResume, onPause, onStop and onDestroy; before startScan those forwards skip the
 * RemoteView. Switching between the scan and input layouts is reported through
 * onSearchLayoutVisibilityChanged.
 */
package com.gt.magicbox.app.inout_commodity.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import cn.quaviro.dfchatlib.util.MoreFastEvent;

import com.gt.magicbox.R;
import com.gt.magicbox.app.inout_commodity.CommodityHelper;
import com.gt.magicbox.databinding.CommoditySmallScanHwViewBinding;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;

public class CommoditySmallScanHwView extends RelativeLayout {

    /**
     * Time of the last scan delivered to the listener; the MoreFastEvent callback writes it and it
     * is passed back on each new result together with the 1500 ms interval.
     */
    private long scanDecodeTime = 0;
    /**
     * Null until startScan runs; every lifecycle forward and the flashlight toggle check for that.
     */
    private RemoteView remoteView;
    private int mScreenWidth;
    private int mScreenHeight;
    /**
     * Mirrors the light state by counting toggles; switchLight takes no target state, so this flag
     * matches the hardware only if every change goes through toggleFlashLight.
     */
    private boolean isOpenLight = false;


    private OnSearchListener mSearchListener;
    private CommoditySmallScanHwViewBinding mBinding;

    public CommoditySmallScanHwView(Context context) {
        this(context,null);
    }

    public CommoditySmallScanHwView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CommoditySmallScanHwView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.commodity_small_scan_hw_view,this,true);



        // The panel starts in scan mode, with the scan tip shown and the input layer hidden.
        mBinding.layoutScanTip.setVisibility(VISIBLE);
        mBinding.layoutInputTip.setVisibility(GONE);

        mBinding.btnFlashLight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFlashLight();
            }
        });
        mBinding.btnInput.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSearchLayoutVisibility(true);
            }
        });

        //切换为扫码查询模式
        mBinding.btnSwitch2Scan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the typed code so the box is empty the next time input mode opens.
                mBinding.editor.setText("");
                setSearchLayoutVisibility(false);
            }
        });


        mBinding.editor.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's Search action is handled, and the listener's return value
                // decides whether the event is consumed; any other action, or no listener, returns
                // false so the EditText keeps its default handling.
                if(EditorInfo.IME_ACTION_SEARCH == i && mSearchListener != null){
                    return mSearchListener.onSearch(textView.getText().toString());
                }

                return false;
            }
        });
        mBinding.btnSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSearchListener != null){
                    // The button ignores onSearch's return value, unlike the keyboard path.
                    mSearchListener.onSearch(mBinding.editor.getText().toString());
                }
            }
        });

        //扫码提示语，第二个要高亮
        String tip = getResources().getString(R.string.commodity_small_scan_area_tip);
        // The resource string marks the start of the highlighted part with '-'; the marker is
        // stripped and the span runs from its position to the end. For "Scan-barcode" lastIndex is
        // 4, the shown text is "Scanbarcode" and "barcode" is colored. The string must contain a
        // '-', otherwise lastIndex is -1 and setSpan rejects it.
        int lastIndex = tip.lastIndexOf("-");
        String tipNew = tip.replace("-","");
        SpannableStringBuilder builder = new SpannableStringBuilder(tipNew);

        ForegroundColorSpan highlightSpan = new ForegroundColorSpan(Color.parseColor("#0991FD"));
        builder.setSpan(highlightSpan, lastIndex, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        mBinding.txtSearchTip.setText(builder);
    }

    public void startScan(Activity activity , Bundle savedInstanceState){
        //开启扫码条动画
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.02f, Animation.RELATIVE_TO_PARENT, 0.98f);
        animation.setDuration(3000L);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        mBinding.captureScanLine.startAnimation(animation);
        // Set the scan area. (Optional)
        // This method is used to set whether to enable continuous scanning, the default value is false.
        // When set the scanning area, it is recommended to enable continuous scanning.
        float density = getResources().getDisplayMetrics().density;
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = getResources().getDisplayMetrics().heightPixels;
        // 设置自定义扫码区域：全屏宽，高300dp
        Rect rect = new Rect();
        // The bounding box is the full screen width and the top 300 dp; at density 2.0 on a 1080
        // px wide screen it is Rect(0, 0, 1080, 600).
        rect.left = 0;
        rect.right = mScreenWidth;
        rect.top = 0;
        rect.bottom = (int) (300 * density);

        remoteView = new RemoteView.Builder().setContext(activity).setBoundingBox(rect).setContinuouslyScan(true).setFormat(0).build();

        LogUtils.i("HmsScan text = "+rect.right+","+rect.bottom);
        // The RemoteView gets its onCreate here, with the Activity's saved state, because this
        // view only forwards the later lifecycle steps.
        remoteView.onCreate(savedInstanceState);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mBinding.preview.addView(remoteView, params);
        // Subscribe to the scan result callback event.
        remoteView.setOnResultCallback(new OnResultCallback() {
            // A result is used only if its first entry exists and has a non-empty original value;
            // further entries in the array are ignored.
            @Override
            public void onResult(HmsScan[] result) {
                // Check the result.
                if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                    final String text = result[0].originalValue;

                    LogUtils.i("HmsScan text = "+text);

                    // The callback stores the time it is given in scanDecodeTime, and that stored
                    // time is handed to the next event call along with 1500 ms, so delivery to the
                    // listener is gated on the last delivered scan.
                    MoreFastEvent.getInstance().event(1500L,scanDecodeTime, new MoreFastEvent.onEventCallBackListener() {
                        @Override
                        public void onCallback(long currentTime) {
                            scanDecodeTime = currentTime;
                            if(mSearchListener != null){
                                mSearchListener.onSearch(text);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 设置搜索监听
     */
    public void setOnSearchListener(OnSearchListener mSearchListener) {
        this.mSearchListener = mSearchListener;
    }

    /**
     * 获取搜索编辑框对象
     */
    public EditText getSearchEdit(){
        return mBinding.editor;
    }

    /**
     * 手电筒
     */
    private boolean toggleFlashLight() {
        isOpenLight = !isOpenLight;
        if (remoteView != null){
            LogUtils.d("isOpenLight = "+isOpenLight);
            remoteView.switchLight();
        }
        return isOpenLight;
    }

    /**
     * 搜索界面的显示控制
     */
    private void setSearchLayoutVisibility(boolean isShow){
        //显示或隐藏输入法
        CommodityHelper.showOrHideCodeSearchKb(getSearchEdit(),mBinding.txtSearchTip,isShow);

        // The two tip layouts are always opposite: the input tip is visible exactly when the
        // search layer is shown.
        mBinding.layoutScanTip.setVisibility(isShow ? GONE : VISIBLE);
        mBinding.layoutInputTip.setVisibility(isShow ? VISIBLE : GONE);

        if(mSearchListener != null){
            mSearchListener.onSearchLayoutVisibilityChanged(isShow);
        }
    }

    /**
     * 生命周期
     */

    /**
     * {@link Activity#onStart()} Activity.onStart} method.
     */
    public void onStart() {
        if (remoteView != null) {
            remoteView.onStart();
        }
    }

    /**
     * {@link Activity#onResume()} Activity.onResume} method.
     */
    public void onResume() {
        if (remoteView != null) {
            remoteView.onResume();
        }
    }

    /**
     * {@link Activity#onPause()} Activity.onPause} method.
     */
    public void onPause() {
        // onPause also stops the scan line; onResume does not restart it, only startScan does.
        if (remoteView != null) {
            remoteView.onPause();
        }

        mBinding.captureScanLine.clearAnimation();
    }

    /**
     * {@link Activity#onStop()} Activity.onStop} method.
     */
    public void onStop() {
        if (remoteView != null) {
            remoteView.onStop();
        }
    }

    /**
     * {@link Activity#onDestroy()} Activity.onDestroy} method.
     */
    public void onDestroy() {
        if (remoteView != null) {
            remoteView.onDestroy();
        }
    }


    public interface OnSearchListener{
        /**
         * 搜索时回调
         */
        boolean onSearch(String s);

        /**
         * 监听搜索层显示影藏状态
         */
        void onSearchLayoutVisibilityChanged(boolean isShow);

    }
}
