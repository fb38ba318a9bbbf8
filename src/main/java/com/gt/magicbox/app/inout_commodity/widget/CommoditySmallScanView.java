/*
 * Provides the same scan-or-type commodity lookup panel as the Huawei version, but decodes with a
 * ZxingManager bound to the preview, with a framing rectangle sized from the scan window.
 * startScan starts the scan-line animation, creates and configures the manager on first use, sets
 * the framing rectangle and begins a repeating focus request; setCodeCallBack must come after it,
 * because the manager does not exist before. releaseZxingCamera releases the camera if one was
 * created, stops the focus timer and clears the animation. Typed codes and mode switches reach the
 * host through OnSearchListener, while decoded codes go to the CaptureActivityHandler listener.
 */
package com.gt.magicbox.app.inout_commodity.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.hardware.Camera;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.gt.magicbox.R;
import com.gt.magicbox.app.inout_commodity.CommodityHelper;
import com.gt.magicbox.camera.ZxingManager;
import com.gt.magicbox.databinding.CommoditySmallScanViewBinding;
import com.gt.magicbox.utils.commonutil.ScreenUtils;
import com.yzq.zxinglibrary.android.CaptureActivityHandler;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

@Deprecated
public class CommoditySmallScanView extends RelativeLayout {

    private boolean isOpenLight = false;

    private ZxingManager zxingManager;
    /**
     * Subscription of the 500 ms focus timer.
     */
    private Disposable mDisposable;

    private OnSearchListener mSearchListener;
    private CommoditySmallScanViewBinding mBinding;
    private Context context;

    public CommoditySmallScanView(Context context) {
        this(context,null);
        this.context = context;
    }

    public CommoditySmallScanView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
        this.context = context;
    }

    public CommoditySmallScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.commodity_small_scan_view,this,true);

        // Initial mode is scanning: scan tip visible, input layer gone.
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
                mBinding.editor.setText("");
                setSearchLayoutVisibility(false);
            }
        });


        mBinding.editor.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only IME_ACTION_SEARCH is passed on, and the listener's boolean becomes the
                // consumed flag; other actions or a missing listener return false and leave the
                // default editor handling in place.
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
                    mSearchListener.onSearch(mBinding.editor.getText().toString());
                }
            }
        });

        //扫码提示语，第二个要高亮
        String tip = getResources().getString(R.string.commodity_small_scan_area_tip);
        // The last '-' in the resource string marks where the highlight starts and is removed from
        // the shown text; for "Tap-here" the span covers "here" from index 3. A string without '-'
        // gives index -1, which setSpan rejects.
        int lastIndex = tip.lastIndexOf("-");
        String tipNew = tip.replace("-","");
        SpannableStringBuilder builder = new SpannableStringBuilder(tipNew);

        ForegroundColorSpan highlightSpan = new ForegroundColorSpan(Color.parseColor("#0991FD"));
        builder.setSpan(highlightSpan, lastIndex, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        mBinding.txtSearchTip.setText(builder);
    }

    /**
     * 开启扫码相关
     */
    public void startScan(Activity activity){
        //开启扫码条动画
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.02f, Animation.RELATIVE_TO_PARENT, 0.98f);
        animation.setDuration(3000L);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        mBinding.captureScanLine.startAnimation(animation);

        // Turning off full-screen scan applies only when the manager is first created; later
        // startScan calls reuse the existing manager and its config.
        if (zxingManager == null) {
            ZxingConfig config = new ZxingConfig();
            config.setFullScreenScan(false);

            zxingManager = new ZxingManager(activity,mBinding.preview);
            zxingManager.setConfig(config);
        }

        View scanWidget = mBinding.scanLayout;
        // init runs before setManualFramingRect, which takes the scan layout's declared width and
        // height from its LayoutParams and half the top mask's height as the third argument; a 200
        // px top mask gives 100.
        zxingManager.init();
        zxingManager.setManualFramingRect(scanWidget.getLayoutParams().width,scanWidget.getLayoutParams().height,
                mBinding.topMask.getLayoutParams().height/2);

        autoFocus();
    }

    /**
     * 定时对焦
     */
    private void autoFocus() {

        //周期500ms聚焦1次
        Observable.interval(500,TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Ticks arrive on the main thread because of observeOn; the interval never
                        // completes by itself, so this stored subscription is what
                        // releaseZxingCamera disposes to stop it.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Every link in the chain is checked on each tick; while any is null the
                        // tick is skipped, and the next one 500 ms later tries again.
                        if (zxingManager != null &&
                                zxingManager.cameraManager != null &&
                                zxingManager.cameraManager.autoFocusManager != null){
                            // The focus point is the horizontal center, one seventh of the way
                            // down the screen; on a 1080x1920 screen it is (540, 274), since
                            // 1920/7 = 274.3 is truncated.
                            Point point = new Point();
                            point.x = ScreenUtils.getScreenWidth()/2;
                            point.y = ScreenUtils.getScreenHeight()/7;

                            zxingManager.cameraManager.autoFocusManager.focus(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight(), point, new Camera.AutoFocusCallback() {
                                @Override
                                public void onAutoFocus(boolean success, Camera camera) {

                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });



    }


    /**
     * 设置扫码回调
     */
    public void setCodeCallBack(CaptureActivityHandler.OnDecodeListener callback) {
        // A null callback leaves any existing listener in place; zxingManager is created only in
        // startScan, so this must run after it.
        if(callback != null){
            zxingManager.setOnDecodeListener(callback);
        }
    }

    public void releaseZxingCamera() {
        if (zxingManager != null) {
            zxingManager.releaseCamera();
        }

        // Disposing stops the focus timer, so no further focus calls are made after the camera is
        // released.
        if (mDisposable != null) {
            mDisposable.dispose();
        }

        mBinding.captureScanLine.clearAnimation();
    }

    /**
     * 设置搜索监听
     */
    public void setOnSearchListener(OnSearchListener searchListener) {
        mSearchListener = searchListener;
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
        // The new state is stored only after openFlashlight returns, so if that call throws, the
        // flag still matches the last state that was applied.
        boolean open = !isOpenLight;
        zxingManager.openFlashlight(open);
        isOpenLight = open;
        return open;
    }

    /**
     * 搜索界面的显示控制
     */
    private void setSearchLayoutVisibility(boolean isShow){
        //显示或隐藏输入法
        CommodityHelper.showOrHideCodeSearchKb(getSearchEdit(),mBinding.txtSearchTip,isShow);

        // The two tip layouts always swap together, and the listener hears the new state after the
        // layouts have changed.
        mBinding.layoutScanTip.setVisibility(isShow ? GONE : VISIBLE);
        mBinding.layoutInputTip.setVisibility(isShow ? VISIBLE : GONE);

        if(mSearchListener != null){
            mSearchListener.onSearchLayoutVisibilityChanged(isShow);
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
