/*
 * Runs a camera scan screen that turns a decoded code, whether from the live preview or from an
 * album image, into an add-device step. While the screen is resumed, a LAN scan task fills a map
 * of discovered devices, and every connectivity broadcast clears that map. parseResult turns the
 * decoded text into an ID. handleIDScan then checks the current Wi-Fi SSID and the LAN map to
 * choose what is passed to ConfirmScanDeviceActivity. Text that is not handled goes to a result
 * dialog. Task errors and missing permissions or services are shown in dialogs that are built on
 * first use and then reused.
 */
package com.app.jagles.sdk.activity.add;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.jagles.R;
import com.app.jagles.sdk.constant.SrcStringManager;
import com.app.jagles.sdk.dev.DeviceSetupTag;
import com.app.jagles.sdk.dialog.AlertDialog;
import com.app.jagles.sdk.pojo.BaseInfo;
import com.app.jagles.sdk.pojo.LanDeviceInfo;
import com.app.jagles.sdk.scan.StaticPictureScanner;
import com.app.jagles.sdk.task.base.BaseTask;
import com.app.jagles.sdk.task.listener.OnTaskChangedListener;
import com.app.jagles.sdk.task.state.TaskErrorParam;
import com.app.jagles.sdk.task.wifi.TaskScanLanDevice;
import com.app.jagles.sdk.utils.DeviceTool;
import com.app.jagles.sdk.utils.NetworkUtil;
import com.app.jagles.sdk.utils.PermissionUtil;
import com.app.jagles.sdk.zxing.android.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds on CaptureActivity, whose inherited members (mCameraManager, mFinderView, mFunctionBtnLl,
 * mIsSurfaceCreated, the loading indicator and the decode callbacks) are used below. As the LAN
 * scan task's listener, it receives device reports and errors.
 */
public class CodeScanV2Activity extends CaptureActivity implements OnTaskChangedListener {

    private static final String TAG = "CodeScanActivity";

    /**
     * 是否显示 相册 按钮
     */
    public static final String BUNDLE_SUPPORT_ALBUM = "bundle_support_album";

    /**
     * Request code for the image picker. onActivityResult acts only on results that carry this
     * code together with RESULT_OK.
     */
    protected static final int REQUEST_CODE_SCAN_ALBUM = 0X28f;

    public static final String KEY_FORM_ID = "key_from_id";
    public static final String KEY_CODE_DATA = "key_code_data";

    /**
     * 扫描内容
     */
    public static final String KEY_CONTENT_DATA = "key_content_data";

    /**
     * Extra sent to ConfirmScanDeviceActivity: false when the ID matched the connected Wi-Fi SSID,
     * true for the LAN-map and fallback paths.
     */
    public static final String KEY_WIRED_MODE = "key_wired_mode";
    /**
     * initView dereferences these views, so they have to be bound by the time onCreate calls it.
     */
    TextView mCommonTitleTv;
    TextView mCommonTitleRightTv;
    TextView mLightTv;
    TextView mNotFoundTv;
    ImageView mFlashlightIv;
    LinearLayout mFlashlightLl;
    TextView mAlbumTv;
    ImageView mAlbumIv;
    LinearLayout mAlbumLl;
    LinearLayout mAddManualLl;
    TextView mAddManualTv;
    LinearLayout mPromptLl;
    TextView mPromptTv;


    /**
     * Decoder for an album image, created in scanningImage; onLoadingDismiss interrupts it and
     * clears the reference.
     */
    private StaticPictureScanner mScanner;

    /**
     * When true, the light, not-found and album handlers return without doing anything.
     */
    protected boolean mIsFinish;
    /**
     * Read from BUNDLE_SUPPORT_ALBUM with a default of true; false hides the album button and
     * centres the flashlight button.
     */
    private boolean mSupportAlbum;

    private Handler mHandler = new Handler();

    private WifiManager mWifiManager;

    /**
     * Devices reported by the LAN scan, stored under their device ID and under the ID that
     * getEseeIdFromSSID derives from it, so one device can fill two entries.
     */
    private Map<String, LanDeviceInfo> mLocalNetworkDevice;

    /**
     * Started by execTask in onResume, asked to stop in onPause and released in onDestroy; it
     * reports through onTaskChanged and onTaskError.
     */
    private BaseTask mLanScanTask;
    /**
     * Each dialog below is created on first need and then reused, so at most one instance of each
     * kind exists.
     */
    private AlertDialog mResultDialog;
    private AlertDialog mWifiDialog;
    private AlertDialog mLocationDialog;
    private AlertDialog mCameraDialog;
    private AlertDialog mSDWriteDialog;
    private AlertDialog mLocationPermissionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData has to run first because initView reads mSupportAlbum, which initData sets.
        initData();
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_capture_v2;
    }

    private void initData() {
        Intent intent = getIntent();
        mSupportAlbum = intent.getBooleanExtra(BUNDLE_SUPPORT_ALBUM, true);
        mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        mLocalNetworkDevice = new HashMap<>();
        // The task reports under SEARCH_DEVICE_2, which is the only tag onTaskChanged acts on.
        mLanScanTask = new TaskScanLanDevice(this, DeviceSetupTag.SEARCH_DEVICE_2, 0);
        mLanScanTask.setCallback(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Unregistered in onDestroy; every connectivity change empties mLocalNetworkDevice so
        // stale LAN matches are dropped.
        registerReceiver(mNetworkStateReceiver, filter);

    }

    private void initView() {
        bindBack();

        mCommonTitleTv.setText(SrcStringManager.SRC_addDevice_scan_once);
        mPromptTv.setText(SrcStringManager.SRC_adddevice_scan_code_prompt);

        mAlbumTv.setText(SrcStringManager.SRC_photo_album);
        mNotFoundTv.setText(SrcStringManager.SRC_adddevice_not_find_QR_code);
        mLightTv.setText(SrcStringManager.SRC_adddevice_flashlight);
        // Underlines the not-found text so it reads as a link; antialiasing smooths the drawn
        // underline.
        mNotFoundTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mNotFoundTv.getPaint().setAntiAlias(true);

        // The manual-add row is hidden on this screen whatever the extras say.
        mAddManualLl.setVisibility(View.GONE);
        if (!mSupportAlbum) {
            mAlbumLl.setVisibility(View.GONE);
            //当相册隐藏时修改灯光控件的位置在中部
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mFlashlightLl.getLayoutParams();
            // The cast gives null when the view has no layout params yet, and the recentring is
            // then skipped.
            if(null != layoutParams) {
                layoutParams.gravity = Gravity.CENTER;
                mFlashlightLl.setLayoutParams(layoutParams);
            }
        }

        // Location permission is requested up front because handleIDScan reads the current SSID,
        // and an SSID it cannot read leads to the location-permission dialog.
        PermissionUtil.requestLocationPermission(this);

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Guards against a second callback: camera setup and layout run once while
        // mIsSurfaceCreated stays true.
        if (mIsSurfaceCreated) {
            return;
        }

        mIsSurfaceCreated = true;
        // Camera failure shows the camera dialog through onCameraError; the layout steps below
        // still run.
        if (!initCamera(holder)) {
            onCameraError();
        }

        Rect frame = mCameraManager.getFramingRect(true);
        Rect previewFrame = mCameraManager.getFramingRectInPreview();
        int margin = this.getResources().getDimensionPixelSize(R.dimen.common_utils_default_padding);
        int titleBarHeight = this.getResources().getDimensionPixelSize(R.dimen.common_utils_title_bar_height);

        //layout tips
        FrameLayout.LayoutParams paramsTips = (FrameLayout.LayoutParams)
                mPromptLl.getLayoutParams();
        // Measuring with unspecified specs gives the prompt's natural height before it is placed
        // relative to the frame.
        mPromptLl.measure(0, 0);
        if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Example: frame.top 600, prompt height 80, margin 16 gives 600 - 80 + 32 = 552 in
            // landscape, and 600 - 80 - 32 = 488 in portrait.
            paramsTips.topMargin = frame.top - mPromptLl.getMeasuredHeight() + 2 * margin;
        } else {
            paramsTips.topMargin = frame.top - mPromptLl.getMeasuredHeight() - 2 * margin;
            // In portrait the prompt may not rise into the title bar: its top is held at margin
            // plus the title bar height or lower.
            if(paramsTips.topMargin  < margin + titleBarHeight) {
                paramsTips.topMargin = margin + titleBarHeight;
            }
        }
        paramsTips.leftMargin = frame.left;
        // Using frame.left on both sides makes the prompt as wide as a horizontally centred frame.
        paramsTips.rightMargin = frame.left;
        mPromptLl.setLayoutParams(paramsTips);

        FrameLayout.LayoutParams paramsBtn = (FrameLayout.LayoutParams)
                mFunctionBtnLl.getLayoutParams();
        if(this.getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {
            // Both orientations put the button row two margins below the frame's bottom edge.
            paramsBtn.topMargin = frame.bottom + 2 * margin;
        } else {
            paramsBtn.topMargin = frame.bottom + 2 * margin;
        }
        paramsBtn.setMarginStart(frame.left);
        paramsBtn.setMarginEnd(frame.left);
        mFunctionBtnLl.setLayoutParams(paramsBtn);

        // The finder overlay needs both the on-screen frame and the matching rectangle in preview
        // coordinates.
        mFinderView.setFrame(frame);
        mFinderView.setPreviewFrame(previewFrame);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The LAN scan runs only while the screen is in the foreground; onPause stops it.
        execTask();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissed on pause so the dialog can be shown again, for example after the user comes
        // back from the permission page.
        if (mCameraDialog != null && mCameraDialog.isShowing()) {
            mCameraDialog.dismiss();
        }

        stopTask();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLanScanTask.release();
        unregisterReceiver(mNetworkStateReceiver);
    }

    public void onLightClicked() {
        if (mIsFinish) return;

        // A return value of 1 shows the lit flashlight icon; any other value shows the off icon.
        if (toggleFlash() == 1) {
            mFlashlightIv.setImageResource(R.mipmap.prefer_flashlight_icon);
        } else {
            mFlashlightIv.setImageResource(R.mipmap.icon_scan_flashlight);
        }
    }

    public void onQRCodeNotFound() {
        if (mIsFinish) return;

        // The scanner closes after handing over to the generic add-device screen.
        startActivity(new Intent(this, AddCommonDeviceV2Activity.class));
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the SD-write request is handled. A grant opens the same image picker as
        // onAlbumClicked, a denial shows the settings dialog, and an empty result array is
        // ignored.
        if (requestCode == PermissionUtil.REQUEST_SD_CARD_WRITE) {
            if (grantResults != null && grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(intent, REQUEST_CODE_SCAN_ALBUM);
                } else {
                    showNoSDWriteDialog();
                }
            }
        }
    }

    @Override
    public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor, boolean fromLiveScan) {
        // Live decodes run the base handling first, then share the album path through
        // handleDecodeResult.
        super.handleDecode(rawResult, barcode, scaleFactor, fromLiveScan);
        handleDecodeResult(rawResult, fromLiveScan);
    }

    private void handleDecodeResult(Result rawResult, boolean fromLiveScan) {
        // A null result means nothing was decoded: an invalid-code toast is shown and the loading
        // indicator is dismissed.
        if (rawResult != null) {
            parseResult(rawResult.getText(), fromLiveScan);
        } else {
            showToast(SrcStringManager.SRC_addDevice_error_qrcodeInvalid);
            dismissLoading();
        }
    }

    private void parseResult(String result, boolean fromLiveScan) {
        boolean isHandle = false;
        // Text that is already an ID is used as it is. Otherwise getEseeIdFromSSID tries to derive
        // one, and a non-null value replaces the text.
        if (!DeviceTool.isEseeId(result)) {
            String id = DeviceTool.getEseeIdFromSSID(result);
            if (id != null) {
                result = id;
                isHandle = true;
            }
        } else {
            isHandle = true;
        }

        // The short-circuit means handleIDScan runs only for recognised IDs. Unrecognised text, or
        // an ID that handleIDScan declines, is shown raw in the result dialog.
        if (!isHandle || !handleIDScan(result)) {
            showScanResult(result, fromLiveScan);
        }
    }

    /**
     * 以Wifi扫描方式进行id扫描
     */
    private boolean handleIDScan(String id) {
        // Returns false only when the LAN map holds the ID for a device whose channel count is not
        // 1. Every other path shows a dialog or starts the next screen and returns true.
        Object[] wifiSsidAndNetworkId = NetworkUtil.getCurrentConnectWifi(this);
        // Index 0 of the returned array is taken as the current SSID.
        if (wifiSsidAndNetworkId != null && wifiSsidAndNetworkId[0] != null) {
            String currentDeviceId = (String) wifiSsidAndNetworkId[0];
            // This value is taken as an SSID that cannot be read, and it is answered with the
            // location-permission dialog instead of any navigation.
            if (currentDeviceId.equals("unknown ssid")) {
                showNoLocationPermissionDialog();
                return true;
            }

            String did = DeviceTool.getEseeIdFromSSID(currentDeviceId);
            // When the phone is already joined to the scanned device's own network, the SSID
            // itself is passed on with wired mode off.
            if (did != null && did.equals(id)) {
                goToAdd(false, currentDeviceId, false);
                finish();
                return true;
            }
        }

        if (mLocalNetworkDevice.containsKey(id)) {
            LanDeviceInfo lanDeviceInfo = mLocalNetworkDevice.get(id);
            // For a single-channel LAN device, its reported device ID is passed on in wired mode,
            // not the scanned text.
            if (lanDeviceInfo.getChannelCount() == 1) {
                goToAdd(false, lanDeviceInfo.getDeviceID(), true);
                finish();
                return true;
            }
            return false;
        }

        //如果没有收到广播包也正常跳转
        goToAdd(false, id, true);
        return true;
    }

    private void goToAdd(boolean isSuccess, String content, boolean isWiredMode) {
        // Navigation happens only when isSuccess is false, and every call in this class passes
        // false.
        if (!isSuccess) {
            Intent intent = new Intent(this, ConfirmScanDeviceActivity.class);
            intent.putExtra(KEY_CONTENT_DATA, content);
            intent.putExtra(KEY_WIRED_MODE, isWiredMode);

            startActivity(intent);
        }
    }

    private void execTask() {
        // Also called from the Wi-Fi dialog when Wi-Fi is found enabled, to restart the LAN scan.
        mLanScanTask.exec(1000L, null,
                true, false, false);
    }

    private void stopTask() {
        mLanScanTask.requestStop();
    }


    @Override
    public void onTaskChanged(DeviceSetupTag tag, Object result, boolean isSuccess) {
        // Reports with other tags are ignored.
        if (tag == DeviceSetupTag.SEARCH_DEVICE_2) {
            try {
                // A null conversion means the report carries no usable device and is skipped.
                LanDeviceInfo deviceInfo = AddCommonDeviceActivity.convertToLanDeviceInfo(result);
                if (deviceInfo == null) {
                    return;
                }

                if (!TextUtils.isEmpty(deviceInfo.getDeviceID())) {
                    mLocalNetworkDevice.put(deviceInfo.getDeviceID(), deviceInfo);
                }

                // The second key lets handleIDScan match a scanned code that carries the derived
                // form of the ID.
                String eseeId = DeviceTool.getEseeIdFromSSID(deviceInfo.getDeviceID());
                if (!TextUtils.isEmpty(eseeId)) {
                    mLocalNetworkDevice.put(eseeId, deviceInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onTaskTimeout(DeviceSetupTag tag, Object o, long i) {
        // Timeouts get no handling here.
        return false;
    }

    @Override
    public void onTaskError(DeviceSetupTag tag, Object result) {
        TaskErrorParam errorParam = new TaskErrorParam();
        genTaskErrorCode(result, errorParam);
        // -3 shows the location-service dialog, -2 the location-permission dialog and -1 the Wi-Fi
        // dialog; any other code shows nothing.
        switch (errorParam.getCode()) {
            case -3:
                showNoLocationDialog();
                break;
            case -2:
                showNoLocationPermissionDialog();
                break;
            case -1: {
                showNoWifiDialog();
            }
            break;
        }
    }

    private final BroadcastReceiver mNetworkStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //网络状态发生变化，清空已发现的局域网设备
            mLocalNetworkDevice.clear();
        }
    };

    public final void showScanResult(final String info, final boolean fromLiveScan) {
        // Posted to the UI thread because album-scanner results can arrive from another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is built once, so its dismiss listener keeps the fromLiveScan value
                // of the first call, even when later calls pass a different value.
                if (mResultDialog == null) {
                    mResultDialog = new AlertDialog(CodeScanV2Activity.this);
                    // show() comes before the setters, as in every dialog here; the content is set
                    // again on every call.
                    mResultDialog.show();
                    mResultDialog.setTitle(SrcStringManager.SRC_scan_results);
                    mResultDialog.setNegativeButtonVisibility(View.GONE);
                    mResultDialog.setPositiveButton(SrcStringManager.SRC_confirm, getResources().getColor(R.color.src_c1), null);
                    mResultDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (fromLiveScan) {
                                // Live scans resume decoding only after the user closes the
                                // result.
                                restartPreviewAndDecode();
                            }
                        }
                    });
                }

                mResultDialog.setContent(info);
                if (!mResultDialog.isShowing()) {
                    mResultDialog.show();
                }
            }
        });
    }

    protected void genTaskErrorCode(Object result, TaskErrorParam errorParam) {
        // A BaseInfo supplies its own error code and is kept in the param. A bare Integer is the
        // code itself. Null or any other type leaves errorParam as it was.
        if (result != null) {
            if (result instanceof BaseInfo) {
                BaseInfo baseInfo = (BaseInfo) result;
                errorParam.setCode(baseInfo.getError());
                errorParam.setBaseInfo(baseInfo);
            } else if (result instanceof Integer) {
                errorParam.setCode((Integer) result);
            }
        }
    }

    public final boolean isQRCode(BarcodeFormat format) {
        // Groups QR Code, Data Matrix and PDF417 together; any other format, including null, gives
        // false.
        return format == BarcodeFormat.QR_CODE
                || format == BarcodeFormat.DATA_MATRIX
                || format == BarcodeFormat.PDF_417;
    }

    @Override
    protected void onLoadingDismiss() {
        super.onLoadingDismiss();

        // Closing the loading indicator interrupts the album scanner and drops the reference;
        // scanningImage makes a new one for each picked image.
        if (mScanner != null) {
            mScanner.interrupt();
            mScanner = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the album picker request with RESULT_OK is handled here.
        if (requestCode == REQUEST_CODE_SCAN_ALBUM && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            scanningImage(uri);
        }
    }

    public void onAlbumClicked() {
        if (mIsFinish) return;

        // With write permission the picker opens at once. Without it, a request is made, and the
        // picker opens from onRequestPermissionsResult once access is granted.
        if (PermissionUtil.isHasSDCardWritePermission(this)) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_CODE_SCAN_ALBUM);
        } else {
            PermissionUtil.requestSDCardWrite(this);
        }
    }

    public boolean onTouchAlbum(MotionEvent motionEvent) {
        // Down shows the pressed album icon; up, cancel and outside restore the normal one.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                mAlbumIv.setImageResource(R.mipmap.prefer_album_icon);
                break;
            }
            case MotionEvent.ACTION_UP: {
                mAlbumIv.setImageResource(R.mipmap.icon_scan_album);
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE: {
                mAlbumIv.setImageResource(R.mipmap.icon_scan_album);
                break;
            }
            default:
                break;
        }

        // Returning false leaves the touch unconsumed, so click handling still receives it.
        return false;
    }

    /**
     * The first pass reads only the dimensions, then the image is decoded with a fixed sample
     * size. Example: 3000x2000 exceeds 2800 and gives inSampleSize 4, about 750x500; 2000x1500
     * exceeds 1300 and gives 1000x750; 1200x900 stays at full size.
     */
    private Bitmap decodeFileToBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        if (options.outWidth > 2800 || options.outHeight > 2800) {
            options.inSampleSize = 4;
        } else if (options.outWidth > 1300 || options.outHeight > 1300) {
            options.inSampleSize = 2;
        } else {
            options.inSampleSize = 1;
        }

        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public void scanningImage(Uri uri) {
        String path = null;
        // Document Uris from API 19 on need the provider-specific lookup; older Uris are queried
        // directly.
        if (Build.VERSION.SDK_INT >= 19) {
            path = getImagePathOnKitKat(uri);
        } else {
            path = getImagePath(uri, null);
        }

        // An unresolved path or an undecodable file returns quietly, before the loading indicator
        // is shown.
        if (TextUtils.isEmpty(path)) return;

        Bitmap barcode = decodeFileToBitmap(path);
        if(barcode == null) {
            return;
        }

        showLoading();
        // Kept in a field so that onLoadingDismiss can interrupt it.
        mScanner = new StaticPictureScanner();
        mScanner.setBitmap(barcode);
        mScanner.setCallbackListener(new StaticPictureScanner.OnResultCallbackListener() {
            @Override
            public void onResultCallback(final Result result) {
                // Moved to the UI thread before handleDecodeResult, which can show toasts and
                // dialogs. fromLiveScan false means closing the result dialog does not restart the
                // preview.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleDecodeResult(result, false);
                    }
                });
            }

            @Override
            public void onPreviewCallback(Bitmap bitmap, Bitmap previewBitmap) {

            }
        });

        mScanner.start();
    }

    /**
     * Media documents have "type:id" IDs; the part after the colon becomes an _ID selection on the
     * external images table. Downloads documents have a numeric ID, appended to the public
     * downloads Uri. Plain content Uris are queried directly and file Uris give their path; any
     * other Uri yields null.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private String getImagePathOnKitKat(Uri uri) {
        String imagePath = null;
        if (DocumentsContract.isDocumentUri(this, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                String id = docId.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                imagePath = getImagePath(contentUri, null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            imagePath = getImagePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            imagePath = uri.getPath();
        }

        return imagePath;
    }

    /**
     * Returns the DATA column of the first matching row. A null cursor or an empty cursor gives
     * null, and a cursor that exists is closed before returning.
     */
    private String getImagePath(Uri uri, String selection) {
        String path = null;
        // 通过Uri和selection来获取真实的图片路径
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * Doubles the sample size while both halved dimensions, divided by it, stay at or above the
     * request. Example: 4000x3000 with a request of 1000x750 gives halves of 2000x1500, and 1 goes
     * to 2 and then to 4; 375 < 750 stops the loop, so it returns 4.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            // 取源图片宽高的一半
            final int heightRatio = height / 2;
            final int widthRatio = width / 2;
            // 在缩放后的一半宽高仍不小于目标宽高时，采样率翻倍
            while ((heightRatio / inSampleSize) >= reqHeight && (widthRatio / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    @Override
    protected void onCameraError() {
        // Hook from the capture base that fires when the camera cannot be opened.
        showNoCameraDialog();
    }

    /**
     * Cancel finishes the scanner. Confirm opens the permission page and leaves the dialog up, and
     * onPause later dismisses it.
     */
    private void showNoCameraDialog() {
        if (mCameraDialog == null) {
            mCameraDialog = new AlertDialog(this);
            mCameraDialog.show();
            mCameraDialog.setTitle(SrcStringManager.SRC_addDevice_access_camera);
            mCameraDialog.setContent(SrcStringManager.SRC_addDevice_allow_access_camera);
            mCameraDialog.setNegativeButton(SrcStringManager.SRC_cancel, getResources().getColor(R.color.common_utils_black_20_transparent), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            mCameraDialog.setPositiveButton(SrcStringManager.SRC_confirm, getResources().getColor(R.color.src_c1), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PermissionUtil.gotoPermissionPage(CodeScanV2Activity.this);
                }
            });
        }

        if (!mCameraDialog.isShowing()) {
            mCameraDialog.show();
        }
    }

    /**
     * Shown when write access is denied. Cancel has no listener and confirm opens the permission
     * page; setCancelable is not called on this one, and none of its buttons finish the activity.
     */
    private void showNoSDWriteDialog() {
        if (mSDWriteDialog == null) {
            mSDWriteDialog = new AlertDialog(this);
            mSDWriteDialog.show();
            mSDWriteDialog.setTitle(SrcStringManager.SRC_access_readAndWrite);
            mSDWriteDialog.setContent(SrcStringManager.SRC_access_readAndWrite_toWatch);
            mSDWriteDialog.setNegativeButton(SrcStringManager.SRC_cancel, getResources().getColor(R.color.common_utils_black_20_transparent), null);
            mSDWriteDialog.setPositiveButton(SrcStringManager.SRC_confirm, getResources().getColor(R.color.src_c1), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PermissionUtil.gotoPermissionPage(CodeScanV2Activity.this);
                }
            });
        }

        if (!mSDWriteDialog.isShowing()) {
            mSDWriteDialog.show();
        }
    }

    /**
     * Both buttons share one listener. If Wi-Fi is on at click time, the LAN scan restarts.
     * Otherwise confirm (POSITIVE_ID) opens Wi-Fi settings and cancel finishes.
     * setCancelable(false) forces a choice.
     */
    protected final void showNoWifiDialog() {
        if (mWifiDialog == null) {
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mWifiManager.isWifiEnabled()) {
                        execTask();
                    } else {
                        if (v.getId() == AlertDialog.POSITIVE_ID) {
                            //跳转到设置页面
                            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                            startActivity(intent);
                        } else {
                            finish();
                        }
                    }
                }
            };

            mWifiDialog = new AlertDialog(this);
            mWifiDialog.show();
            mWifiDialog.setCancelable(false);
            mWifiDialog.setTitle(SrcStringManager.SRC_access_WIFI);
            mWifiDialog.setContent(SrcStringManager.SRC_access_WIFI_allow);
            mWifiDialog.setNegativeButton(SrcStringManager.SRC_cancel, getResources().getColor(R.color.common_utils_black_20_transparent), clickListener);
            mWifiDialog.setPositiveButton(SrcStringManager.SRC_confirm, getResources().getColor(R.color.src_c1), clickListener);
        }

        if (!mWifiDialog.isShowing()) {
            mWifiDialog.show();
        }
    }

    /**
     * Shown for task code -2 and for an SSID that cannot be read. Cancel finishes the activity and
     * confirm opens the app's permission page.
     */
    protected final void showNoLocationPermissionDialog() {
        if (mLocationPermissionDialog == null) {
            mLocationPermissionDialog = new AlertDialog(this);
            mLocationPermissionDialog.show();
            mLocationPermissionDialog.setCancelable(false);
            mLocationPermissionDialog.setTitle(SrcStringManager.SRC_access_GPS_need);
            mLocationPermissionDialog.setContent(SrcStringManager.SRC_access_GPS_allowed);
            mLocationPermissionDialog.setNegativeButton(SrcStringManager.SRC_cancel, getResources().getColor(R.color.common_utils_black_20_transparent), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            mLocationPermissionDialog.setPositiveButton(SrcStringManager.SRC_confirm, getResources().getColor(R.color.src_c1), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PermissionUtil.gotoPermissionPage(CodeScanV2Activity.this);
                }
            });
        }

        if (!mLocationPermissionDialog.isShowing()) {
            mLocationPermissionDialog.show();
        }
    }


    /**
     * Shown for task code -3. Confirm opens the system location-source settings rather than the
     * permission page, and cancel finishes.
     */
    private void showNoLocationDialog() {
        if (mLocationDialog == null) {
            mLocationDialog = new AlertDialog(this);
            mLocationDialog.show();
            mLocationDialog.setCancelable(false);
            mLocationDialog.setTitle(SrcStringManager.SRC_access_GPS);
            mLocationDialog.setContent(SrcStringManager.SRC_GPS_openAndFind);
            mLocationDialog.setNegativeButton(SrcStringManager.SRC_cancel, getResources().getColor(R.color.common_utils_black_20_transparent), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            mLocationDialog.setPositiveButton(SrcStringManager.SRC_confirm, getResources().getColor(R.color.src_c1), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }
            });
        }

        if (!mLocationDialog.isShowing()) {
            mLocationDialog.show();
        }
    }
}
