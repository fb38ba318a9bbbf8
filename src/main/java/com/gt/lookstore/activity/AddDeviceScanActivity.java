/*
 * Scans a device QR code with the camera and treats the decoded text as the device uid. When type
 * is 2, the uid goes to ChooseNetTypeActivity; any other type, including the default 1, binds it
 * to the shop directly. The isDecode flag ties the pieces together: the decode listener sets it,
 * and it is cleared by onPause and by a failed bind. The camera is opened through ZxingManager in
 * initView and again in onResume, and it is released in onPause. A button sends the same type to
 * manual entry, so both routes make the same choice.
 */
package com.gt.lookstore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import cn.quaviro.netlibrary.http.BaseResponse;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;

import com.gt.baselib.utils.LogUtils;
import com.gt.lookstore.R;
import com.gt.lookstore.utils.LookStoreConstant;
import com.gt.lookstore.utils.ToastUtil;
import com.gt.lookstore.zxing.ZxingManager;
import com.gt.printer.bean.RxBusBean;
import com.gt.printer.utils.RxBus;
import com.orhanobut.hawk.Hawk;
import com.yzq.zxinglibrary.android.CaptureActivityHandler;

import java.util.TreeMap;

public class AddDeviceScanActivity extends BaseActivity {
    SurfaceView surfaceView;
    ImageView captureScanLine;
    CheckBox flashCheckbox;
    ZxingManager zxingManager;
    private Context context;
    /**
     * Makes sure only one decode result is handled per scan session. It is cleared in onPause and
     * when a bind fails.
     */
    private boolean isDecode = false;
    /**
     * Replaced in onCreate by the "type" extra, which falls back to 1 when the extra is absent.
     */
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_device_scan_layout);
        context =this;
        setToolBarTitle("扫描设备二维码");
        setReturnTv("返回");
        setMoreBtn(View.GONE);
        type = getIntent().getIntExtra("type",1);
        initView();
    }

    private void initView() {
        surfaceView = findViewById(R.id.preview);
        captureScanLine = findViewById(R.id.capture_scan_line);
        flashCheckbox = findViewById(R.id.flashCheckbox);
        flashCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // zxingManager is assigned later in initView, but the user cannot toggle the box
                // before initView returns, so the field is set by then.
                zxingManager.openFlashlight(b);
            }
        });
        // Moves the scan line from the top of its parent down to 0.9 of the parent height. Each
        // pass takes 3000 ms and restarts from the top, with no end.
        TranslateAnimation mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.9f);
        mAnimation.setDuration(3000);
        mAnimation.setRepeatCount(-1);// 一直重复
        mAnimation.setRepeatMode(Animation.RESTART);
        captureScanLine.startAnimation(mAnimation);
        zxingManager = new ZxingManager(this, surfaceView);
        // init opens the scanner here; onResume calls it again after every pause, because onPause
        // releases the camera.
        zxingManager.init();
        zxingManager.setOnDecodeListener(new CaptureActivityHandler.OnDecodeListener() {
            @Override
            public void onResult(String result) {
                LogUtils.e("扫到：" + result);
                // Further decode results arrive while the bind request or the screen change is in
                // progress; this flag drops them.
                if (!isDecode) {
                    isDecode = true;
                    if (type == 2){
                        // On the type-2 path isDecode is not cleared, because the activity
                        // finishes right after starting the next screen.
                        Intent intent = new Intent(context, ChooseNetTypeActivity.class);
                        intent.putExtra("uid",result);
                        startActivity(intent);
                        finish();
                    }else {
                        addDevice(result);
                    }

                }
            }
        });
        findViewById(R.id.switchScanCode).setVisibility(View.VISIBLE);
        // The scan screen is not finished, so backing out of manual entry returns here; onPause
        // has then released the camera and reset isDecode.
        findViewById(R.id.switchScanCode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddDeviceScanActivity.this,AddDeviceActivity.class);
                // Passes type explicitly, so AddDeviceActivity never falls back to its own default
                // of 2.
                intent.putExtra("type",type);
                startActivity(intent);
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag on pause lets a fresh scan be handled after the user returns, for
        // example from manual entry.
        isDecode = false;
        if (zxingManager != null) {
            zxingManager.releaseCamera();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // zxingManager is never null here, because onCreate assigns it before the first onResume.
        zxingManager.init();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Sends the same form as AddDeviceActivity.addDevice, with type "1". The one difference is
     * that both failure paths also clear isDecode.
     */
    private void addDevice(String uid) {
        showDialog();
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("checkFlags", "0");
        params.put("deviceAlias", uid);
        params.put("shopId", Hawk.get("shopId"));
        params.put("status", "1");
        params.put("uid", uid);
        params.put("type", "1");
        DfChatHttpCall.getLSApiService(LookStoreConstant.BASEURL).addDevice(Hawk.get("token", ""), params).compose(ResultTransformer.transformerNoData()).subscribe(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                // Event code 3 with empty text goes to RxBus subscribers before this screen
                // closes.
                RxBus.get().post(new RxBusBean(3,""));
                Intent intent = new Intent(context, AddDeviceSuccessActivity.class);
                // Type 1 makes the success screen show its network button and read the uid.
                intent.putExtra("type",1);
                intent.putExtra("uid",uid);
                startActivity(intent);
                finish();
                hideDialog();
            }

            //设备激活失败,onError
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Toast.makeText(context, "绑定失败，请检查设备序列号", Toast.LENGTH_SHORT).show();
                hideDialog();
                // Clearing the flag lets the next decoded frame try the bind again without leaving
                // the screen.
                isDecode = false;
            }

            @Override
            protected void onFailure(int error, String msg) {
                super.onFailure(error, msg);
                // Concatenating with "" shows "null" when the server message is null.
                ToastUtil.getInstance().showNewShort(msg + "");
                hideDialog();
                // As in onError, the scanner is re-armed for another attempt.
                isDecode = false;
            }
        });
    }



}
