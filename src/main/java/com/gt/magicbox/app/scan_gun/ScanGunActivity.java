/*
 * Turns the phone into a remote scanner: it decodes barcodes from the camera preview, or takes
 * typed text, and posts each code to the server addressed to one chosen device. That device is
 * picked from a paged, pull-to-refresh list in a bottom popup and saved in Hawk under one key,
 * which setDeviceName and socketNotice both read back. onResume starts the scan-line animation and
 * the ZxingManager decoder, and onPause releases the camera. A 2200 ms handler timer clears the
 * busy flag, so repeated decodes inside that window are dropped. The add-to-home action tries to
 * pin a launcher shortcut back to this screen.
 */
package com.gt.magicbox.app.scan_gun;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.gt.baselib.utils.BaseToast;
import com.gt.magicbox.R;
import com.gt.magicbox.app.scan_gun.widget.DeviceSelectAdapter;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.bean.ScanGunOnlineDevicesBean;
import com.gt.magicbox.camera.ZxingManager;
import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.KeyboardUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.Utils;
import com.gt.magicbox.utils.voice.VoiceUtils;
import com.gt.magicbox.widget.CustomGridLayoutManager;
import com.gt.magicbox.widget.LoadingLayout;
import com.gt.magicbox.widget.LoadingProgressDialog;
import com.gt.magicbox.widget.PayTimeoutDialog;
import com.gt.magicbox.widget.PopupWindows;
import com.orhanobut.hawk.Hawk;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yzq.zxinglibrary.android.CaptureActivityHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;

public class ScanGunActivity extends BaseActivity {

    @BindView(R.id.cameraView)
    FrameLayout cameraView;
    @BindView(R.id.centerLayout)
    FrameLayout centerLayout;
    @BindView(R.id.rightImageView)
    ImageView rightImageView;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.switchButton)
    Button switchButton;
    @BindView(R.id.flashTextView)
    TextView flashTextView;
    @BindView(R.id.flashImageView)
    ImageView flashImageView;
    @BindView(R.id.flashLayout)
    RelativeLayout flashLayout;
    @BindView(R.id.scanLayout)
    RelativeLayout scanLayout;
    @BindView(R.id.selectDevices)
    RelativeLayout selectDevices;
    @BindView(R.id.deviceName)
    TextView deviceName;
    @BindView(R.id.preview)
    SurfaceView preview;
    @BindView(R.id.captureScanLine)
    ImageView captureScanLine;
    @BindView(R.id.addHome)
    RelativeLayout addHome;
    @BindView(R.id.addHomeTextView)
    TextView addHomeTextView;
    @BindView(R.id.inputEditText)
    EditText inputEditText;
    @BindView(R.id.confirm)
    Button confirm;
    @BindView(R.id.main)
    RelativeLayout main;
    @BindView(R.id.scanImageView)
    ImageView scanImageView;
    @BindView(R.id.cameraLayout)
    RelativeLayout cameraLayout;
    @BindView(R.id.buttonLayout)
    LinearLayout buttonLayout;
    @BindView(R.id.switchScanCode)
    RelativeLayout switchScanCode;
    /**
     * Mirrors the torch state the flash button last asked for; onPause resets it to false along
     * with the label, so the first tap after resuming asks to turn the light on.
     */
    private boolean isOpenLight = false;//是否打开闪光灯
    private ZxingManager zxingManager;
    private LoadingProgressDialog loadingProgressDialog;//请求Dialog
    /**
     * Busy flag for socketNotice: while true, new codes are ignored. Only the runnable posted by
     * delaySetIsRequestingData sets it back to false, so it stays true for 2200 ms after a send
     * starts, whatever the request outcome.
     */
    private boolean isCodePayRequesting;//请求状态
    private PopupWindows popupWindows;

    /**
     * Backing list handed to the DeviceSelectAdapter; after that, pages are changed only through
     * the adapter's clear and addAll.
     */
    private List<ScanGunOnlineDevicesBean.RecordsBean> deviceList = new ArrayList<>();
    private DeviceSelectAdapter selectDataGridAdapter;
    /**
     * Both views come from the popup content, so they stay null until the device popup is first
     * opened; getEqList and onEqListFailed null-check them for that reason.
     */
    LoadingLayout loadingLayout;
    SmartRefreshLayout refreshLayout;

    /**
     * Paging cursor for the device list, 1-based. Refresh sets it to 1 and load-more increments it
     * before the request. A failed request steps it back down, never below 1.
     */
    private int currentPage = 1, pageSize = 10;
    /**
     * Set once a page returns fewer than pageSize records, meaning no further pages; cleared on
     * refresh and when the popup is dismissed.
     */
    private boolean isLoadEndPage;
    /**
     * Device held in memory. Tapping a grid item sets it, and setDeviceName and socketNotice
     * overwrite it from Hawk. A tapped device is only saved when the popup's confirm button is
     * pressed.
     */
    private ScanGunOnlineDevicesBean.RecordsBean recordsBean;
    private Handler handler = new Handler();
    /**
     * Kept so the next call can cancel the pending reset and leave only one timer queued.
     */
    private Runnable delayRunnable;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_gun);
        setToolBarTitle("扫码枪");
        // Binding must happen before setDeviceName, which writes into the bound deviceName view.
        ButterKnife.bind(this);
        setDeviceName();
    }

    private void setDeviceName() {
        // Reads the device saved by the popup's confirm button; with nothing saved, the label
        // keeps its layout text.
        recordsBean = Hawk.get("ScanGunOnlineDevicesBean.RecordsBean");
        if (recordsBean != null) {
            // Falls back to the device code when eq_name is empty, e.g. empty eq_name and code
            // "A1" shows "设备号:A1".
            String name = !TextUtils.isEmpty(recordsBean.getEq_name()) ? recordsBean.getEq_name() : recordsBean.getCode();
            deviceName.setText("设备号:" + name);
        }
    }

    @Override
    protected void onResume() {
        // The camera is set up on every resume because onPause releases it. The debounce timer
        // also restarts here, so a busy flag left from before the pause clears 2200 ms after
        // returning.
        initCamera();
        delaySetIsRequestingData();
        super.onResume();
    }

    /**
     * 初始化相机
     */
    private void initCamera() {
        //激光扫描线动画声明
        TranslateAnimation mAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0f, TranslateAnimation.RELATIVE_TO_PARENT,
                0f, TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.9f);
        // The scan line moves from its parent's top down to 90 percent of the parent's height, X
        // unchanged, and jumps back to the top every 3 seconds.
        mAnimation.setDuration(3000);//动画持续时间
        mAnimation.setRepeatCount(Animation.INFINITE);//重复次数
        mAnimation.setRepeatMode(Animation.RESTART);
        //设置动画
        captureScanLine.startAnimation(mAnimation);
        //初始化zxing
        if (zxingManager == null) {
            // The manager is created once per activity and reused; init and the decode listener
            // below run again on every resume.
            zxingManager = new ZxingManager(this, preview);
        }
        zxingManager.init();
        zxingManager.setOnDecodeListener(new CaptureActivityHandler.OnDecodeListener() {
            @Override
            public void onResult(String c) {
                LogUtils.d("onResult b=" + c);
                // Each decoded string goes straight to socketNotice, which drops it inside the
                // busy window; restartScanCode then resumes decoding so the camera keeps scanning.
                socketNotice(c);
                if (zxingManager != null) {
                    zxingManager.restartScanCode();
                }
            }
        });

    }

    @Override
    protected void onPause() {
        if (zxingManager != null) {
            // Paired with init in onResume; the camera is held only while the activity is in the
            // foreground.
            zxingManager.releaseCamera();
        }
        isOpenLight = false;
        flashTextView.setText("轻触照亮");
        super.onPause();
    }


    //设备列表:types:[3] 3:扫码枪
    private void getEqList() {

        // The type list is turned into a JSON array with fastjson, e.g. [3], before being put into
        // the params.
        List<Integer> types = new ArrayList<>();
        types.add(3);
        // TreeMap keeps the keys sorted (busId, current, shopId, size, types), and the same map is
        // both signed and sent as the request body.
        TreeMap<String, Object> paramsMap = new TreeMap<>();
        paramsMap.put("busId", HawkUtils.getHawkData("busId"));
        paramsMap.put("current", currentPage);
        paramsMap.put("shopId", HawkUtils.getHawkData("shopId"));
        paramsMap.put("size", pageSize);
        paramsMap.put("types", JSONObject.toJSON(types));
        String sign = GT_API_Utils.getYiJIanSign(paramsMap);

        // Sends the signature, the stored token (empty string if none) and the params;
        // ResultTransformer unwraps the response into the bean.
        HttpCall.getApiService().eqList(
                sign, Hawk.get("token", ""), paramsMap)
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<ScanGunOnlineDevicesBean>() {
                    @Override
                    public void onSuccess(ScanGunOnlineDevicesBean bean) {
                        // A null bean shows the empty state and returns without finishing the
                        // refresh or load-more indicator.
                        if (bean == null) {
                            if (loadingLayout != null) {
                                loadingLayout.showEmpty();
                            }
                            return;
                        }

                        // Page 1 (first load or pull-to-refresh) replaces the adapter contents;
                        // later pages are appended.
                        if (currentPage == 1) {
                            if (bean.getRecords().size() == 0) {
                                if (loadingLayout != null) {
                                    loadingLayout.showEmpty();
                                }
                                if (selectDataGridAdapter != null) {
                                    selectDataGridAdapter.clear();
                                }
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                }
                            } else {
                                LogUtils.d("currentPage ==0 ");
                                if (selectDataGridAdapter != null) {
                                    selectDataGridAdapter.clear();
                                    selectDataGridAdapter.addAll(bean.getRecords());
                                    // resetNoMoreData reopens load-more after an earlier
                                    // end-of-list state, since a refresh starts the list over.
                                    refreshLayout.finishRefresh();
                                    refreshLayout.resetNoMoreData();
                                    loadingLayout.showContent();
                                }

                            }
                        } else {
                            if (refreshLayout == null) {
                                return;
                            }
                            if (bean.getRecords().size() == 0) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {

                                // Example: with pageSize 10, a page of 7 records marks the end, so
                                // load-more is closed after appending them. A page of exactly 10
                                // leaves it open, and the next request may return 0 records, which
                                // also closes it.
                                if (bean.getRecords().size() < pageSize) {
                                    isLoadEndPage = true;
                                }
                                selectDataGridAdapter.addAll(bean.getRecords());
                                if (isLoadEndPage) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                            refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onEqListFailed();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        onEqListFailed();
                    }
                });
    }

    private void onEqListFailed() {
        // Undoes the increment made by onLoadMore so the next attempt fetches the same page; page
        // 1 stays 1.
        if (currentPage > 1) {
            currentPage--;
        }
        if (refreshLayout != null) {
            // Both finish calls with false end whichever indicator is running and mark it as
            // failed.
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
        }
    }

    @OnClick({R.id.switchButton, R.id.flashLayout, R.id.selectDevices,
            R.id.addHome, R.id.confirm, R.id.buttonLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.switchButton:
                // Shows the manual-entry panel, hides the camera panel and opens the keyboard on
                // the input field; the buttonLayout case does the reverse.
                main.setVisibility(View.VISIBLE);
                cameraLayout.setVisibility(View.GONE);
                KeyboardUtils.showSoftInputFromWindow(this, inputEditText);
                break;
            case R.id.flashLayout:
                // zxingManager is created in onResume, which runs before the button can be tapped.
                isOpenLight = !isOpenLight;
                zxingManager.openFlashlight(isOpenLight);
                if (isOpenLight) {
                    flashTextView.setText("轻触关闭");
                } else {
                    flashTextView.setText("轻触照亮");
                }
                break;
            case R.id.selectDevices:
                initPopuoWindow(selectDevices);
                break;

            case R.id.addHome:
                // The tip dialog is shown first, then the shortcut request runs. The tip appears
                // only while the stored isShortCutTip flag is true.
                showShortCutDialog();
                createShortCut();
                break;
            case R.id.confirm:
                // Typed text takes the same socketNotice path as camera results, including the
                // busy check.
                if (!TextUtils.isEmpty(inputEditText.getEditableText().toString())) {
                    socketNotice(inputEditText.getEditableText().toString());
                } else {
                    BaseToast.getInstance().showToast("发送内容不能为空~");
                }
                break;
            case R.id.buttonLayout:
                main.setVisibility(View.GONE);
                cameraLayout.setVisibility(View.VISIBLE);
                KeyboardUtils.HideKeyboard(inputEditText);
                break;
            default:
                break;
        }
    }

    /**
     * Each open builds a fresh popup, rebinds loadingLayout, refreshLayout and the adapter to its
     * views, and requests the current page.
     */
    private void initPopuoWindow(View parent) {
        getEqList();
        popupWindows = new PopupWindows(this);
        View contentView = popupWindows.initPopupWindow(R.layout.scan_gun_online_dev_select, (int) Utils.getContext()
                .getResources().getDimension(R.dimen.dp_295));
        ImageView closeIcon = contentView.findViewById(R.id.closeIcon);
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        loadingLayout = contentView.findViewById(R.id.loadingLayout);
        refreshLayout = contentView.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh resets the cursor and the end flag before reloading page 1.
                currentPage = 1;
                isLoadEndPage = false;
                getEqList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more advances the cursor first; onEqListFailed moves it back if the request
                // fails.
                currentPage++;
                getEqList();
            }
        });
        initRecyclerView(recyclerView);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindows != null) {
                    popupWindows.dismiss();
                }
            }
        });
        Button confirmButton = contentView.findViewById(R.id.confirmButton);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores whatever recordsBean holds, either the last tapped device or the one read
                // back from Hawk earlier, then refreshes the label from storage.
                if (recordsBean != null) {
                    Hawk.put("ScanGunOnlineDevicesBean.RecordsBean", recordsBean);
                }
                setDeviceName();
                if (popupWindows != null) {
                    popupWindows.dismiss();
                }
            }
        });
        popupWindows.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        popupWindows.setOnDimissListener(new PopupWindows.OnDimissListener() {
            @Override
            public void onDismiss() {
                // Dismissing resets paging so the next open starts again from page 1.
                currentPage = 1;
                isLoadEndPage = false;
            }
        });

    }

    private void initRecyclerView(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }

        // Three-column grid with its own scrolling turned off.
        CustomGridLayoutManager staggeredGridLayoutManager = new CustomGridLayoutManager(this, 3);
        staggeredGridLayoutManager.setScrollEnabled(false);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        selectDataGridAdapter = new DeviceSelectAdapter(this, deviceList);
        selectDataGridAdapter.setOnItemClickListener(new DeviceSelectAdapter.OnItemClickListener() {
            // Tapping only records the choice in memory; socketNotice uses it only after the
            // confirm button saves it.
            @Override
            public void OnItemClick(View itemView, DeviceSelectAdapter.ViewHolder holderView, int position,
                                    final ScanGunOnlineDevicesBean.RecordsBean bean) {
                //点击事件
                recordsBean = bean;
            }
        });
        recyclerView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean b) {
                LogUtils.d("recyclerView b=" + b);
            }
        });
        recyclerView.setAdapter(selectDataGridAdapter);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (selectDataGridAdapter != null) {
                    // Every touch on the list asks the adapter to update its current holder.
                    // Returning false leaves the event to the RecyclerView's normal handling.
                    selectDataGridAdapter.updateCurrentHolder();
                }
                return false;
            }
        });
    }


    /**
     * 通知服务端发送消息
     */
    public void socketNotice(String barCode) {
        // Codes that arrive while the busy flag is set are dropped. Otherwise the 2200 ms reset
        // timer is restarted before the flag is set, so the flag clears on schedule even if the
        // request never calls back.
        if (isCodePayRequesting) return;
        //防抖
        delaySetIsRequestingData();
        //播放提示音
        VoiceUtils.playFileBeep();
        //请求中
        isCodePayRequesting = true;
        // A new dialog is created for each send; the callbacks below dismiss whichever dialog the
        // field refers to when they run.
        loadingProgressDialog = new LoadingProgressDialog(this);
        loadingProgressDialog.show();
        // The code is wrapped as a JSON object, e.g. "123" becomes {"code":"123"}, and sent as the
        // content string.
        if (!TextUtils.isEmpty(barCode)) {
            org.json.JSONObject json = new org.json.JSONObject();
            try {
                json.put("code", barCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            TreeMap<String, Object> paramsMap = new TreeMap<>();
            paramsMap.put("content", json.toString());
            // The target is read from Hawk on every send, so only a device confirmed in the popup
            // is used, not one that was only tapped.
            recordsBean = Hawk.get("ScanGunOnlineDevicesBean.RecordsBean");
            if (recordsBean == null) {
                BaseToast.getInstance().showToast("请先选要发送的设备~");
                if (loadingProgressDialog != null) {
                    loadingProgressDialog.dismiss();
                }
                return;
            }
            // A device with no code cannot be addressed, so the send stops without a message once
            // the dialog is closed.
            if (TextUtils.isEmpty(recordsBean.getCode())) {
                if (loadingProgressDialog != null) {
                    loadingProgressDialog.dismiss();
                }
                return;
            }
            // Example: device code "A1" gives key "gun-A1", which selects the receiving device on
            // the server side.
            paramsMap.put("key", "gun-" + recordsBean.getCode());

            // The signature covers the two sorted params, content and key, and is sent with them.
            String sign = GT_API_Utils.getYiJIanSign(paramsMap);
            HttpCall.getApiService().socketNotice(sign, paramsMap)
                    .compose(ResultTransformer.transformerNoData())
                    .subscribe(new BaseObserver<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse baseResponse) {
                            LogUtils.i("onSuccess");
                            if (loadingProgressDialog != null) {
                                loadingProgressDialog.dismiss();
                            }
                            // The success toast appears only when the response code is 0.
                            if (baseResponse != null && baseResponse.getCode() == 0) {
                                BaseToast.getInstance().showToast("发送成功");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (loadingProgressDialog != null) {
                                loadingProgressDialog.dismiss();
                            }
                            super.onError(e);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            if (loadingProgressDialog != null) {
                                loadingProgressDialog.dismiss();
                            }
                            // Only business failures show a failure toast; onError just closes the
                            // dialog and leaves the rest to the base observer.
                            BaseToast.getInstance().showToast("发送失败");
                            super.onFailure(code, msg);
                        }
                    });


        }
    }

    /**
     * Restarts the 2200 ms timer that clears the busy flag. Any pending reset is cancelled first,
     * so at most one is queued.
     */
    private void delaySetIsRequestingData() {
        if (handler != null) {
            if (delayRunnable != null) {
                handler.removeCallbacks(delayRunnable);
            }
            delayRunnable = new Runnable() {
                public void run() {
                    isCodePayRequesting = false;
                }
            };
            handler.postDelayed(delayRunnable, 2200);
        }
    }

    /**
     * Receiver named in the PendingIntent passed to requestPinShortcut; when it is called back, it
     * only logs.
     */
    public class CallBackReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.i("onReceive: 固定快捷方式的回调");
        }
    }


    private void showShortCutDialog() {
        // The tip is skipped when the stored isShortCutTip flag is false; it defaults to true when
        // never stored.
        boolean isShortCutTip = Hawk.get("isShortCutTip", true);
        if (!isShortCutTip) {
            return;
        }
        PayTimeoutDialog packageDialog =
                new PayTimeoutDialog(this, "已尝试添加到桌面", getResources().getString(R.string.short_cut_tip), R.style.HttpRequestDialogStyle);
        packageDialog.getLeftButton().setTextColor(0xff3fb4ff);
        packageDialog.getLeftButton().setText("设置");
        packageDialog.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left button opens the system Settings screen and closes the dialog.
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
                if (packageDialog != null) {
                    packageDialog.dismiss();
                }
            }
        });
        packageDialog.getRightButton().setTextColor(0xfff04a4a);
        packageDialog.getRightButton().setText("知道了");
        packageDialog.getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (packageDialog != null) {
                    packageDialog.dismiss();
                }
            }
        });
        packageDialog.show();
    }

    private void createShortCut() {
        // API 26 and above use ShortcutManager pinning; older versions broadcast the launcher
        // install-shortcut intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //8.0以上
            ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
            // If the launcher cannot pin shortcuts, nothing is requested and only the log records
            // it.
            boolean shortcutManagerSupported = shortcutManager.isRequestPinShortcutSupported();//判断启动器是否支持固定快捷方式
            LogUtils.i("启动器是否支持固定快捷方式: " + shortcutManagerSupported);
            if (shortcutManagerSupported) {
                Intent shortCutIntent = new Intent(this, ScanGunActivity.class);
                shortCutIntent.setAction(Intent.ACTION_VIEW);
                // The fixed id "scan_gun" names this shortcut, and its intent reopens this
                // activity with ACTION_VIEW.
                ShortcutInfo info = new ShortcutInfo.Builder(this, "scan_gun")
                        .setIcon(Icon.createWithResource(this, R.drawable.icon_scan_gun))
                        .setShortLabel("扫码枪")
                        .setLongLabel("扫码枪")
                        .setIntent(shortCutIntent)
                        .build();

                //当添加快捷方式的确认弹框弹出来时，将被回调
                PendingIntent shortcutCallbackIntent = PendingIntent.getBroadcast(this, 0, new Intent(this,
                        CallBackReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
                // Request code 0 with FLAG_UPDATE_CURRENT makes repeated taps reuse one
                // PendingIntent and update its extras.
                shortcutManager.requestPinShortcut(info, shortcutCallbackIntent.getIntentSender());
            }
        } else {
            // For older versions, the shortcut intent names this activity by its class string and
            // starts it in a new task kept out of recents.
            Intent intent = new Intent();
            ComponentName comp = new ComponentName(this.getPackageName(),
                            "com.gt.magicbox.app.scan_gun.ScanGunActivity");
            intent.setComponent(comp);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            Intent shortcut = new Intent();
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(this,
                            R.drawable.icon_scan_gun));
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, "扫码枪");
            // The INSTALL_SHORTCUT broadcast carries the icon, name and target intent; whether
            // anything is added is up to the launcher that receives it.
            shortcut.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            sendBroadcast(shortcut);
        }
    }


}
