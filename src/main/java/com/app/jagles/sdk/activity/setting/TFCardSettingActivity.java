/*
 * Shows a device's TF card status, its free and total space, and a format entry. The data comes
 * from RemoteHelper requests whose replies arrive later as local broadcasts. TFCardReceive accepts
 * only replies for this device's connect key and passes them to updateUI. When a reply contains
 * "Version", updateUI rebuilds the three-row list. Otherwise, a reply that hasOptionState accepts
 * starts a background thread that re-requests the info until the card reports "ok" or stays
 * "no_tfcard". The flags mIsFormatOver and mCurrentTFStatus are written by the broadcast path and
 * read by that thread. Leaving after a completed format returns RESULT_OK.
 */
package com.app.jagles.sdk.activity.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.app.jagles.R;
import com.app.jagles.helper.remote.RemoteHelper;
import com.app.jagles.pojo.RemoteInfo;
import com.app.jagles.sdk.activity.base.BaseSettingActivity;
import com.app.jagles.sdk.adapter.SettingItemRecyclerAdapter;
import com.app.jagles.sdk.constant.SrcStringManager;
import com.app.jagles.sdk.decoration.SettingItemDecoration;
import com.app.jagles.sdk.dialog.LoadingDialog;
import com.app.jagles.sdk.dialog.device.AlertDialog;
import com.app.jagles.sdk.pojo.DeviceInfo;
import com.app.jagles.sdk.pojo.SettingItemInfo;
import com.app.jagles.sdk.utils.JAGson;
import com.app.jagles.sdk.utils.SettingUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

public class TFCardSettingActivity extends BaseSettingActivity implements SettingItemRecyclerAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, AlertDialog.OnAlertDialogClickListener{

    private static final String TAG = "TFCardSetting";

    public static final String BUNDLE_DEVICE_INFO = "device_info";

    /**
     * Message codes that mHandler turns into hiding or showing the refresh spinner.
     */
    private static final int WHAT_SWI_HIDE = 0x00;


    private static final int WHAT_SWI_SHOW = 0x01;

    /**
     * Created as a field initializer, so it is bound to the thread that constructs the activity,
     * the main thread, and spinner changes always run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_SWI_HIDE:
                    mRefreshLayout.setRefreshing(false);
                    break;

                case WHAT_SWI_SHOW:
                    mRefreshLayout.setRefreshing(true);
                    break;

                default:
                    break;
            }
        }
    };


    /**
     * Read from the launching intent. Every request and every broadcast filter dereferences it, so
     * the intent must supply it.
     */
    private DeviceInfo mDeviceInfo;

    /**
     * Null until the first info reply parses, and onItemClick ignores taps on the format row until
     * then.
     */
    private RemoteInfo mRemoteInfo;

    private TFCardReceive mReceive;

    SwipeRefreshLayout mRefreshLayout;

    RecyclerView mRecyclerView;

    /**
     * Bound to the title bar's right frame, not the back frame, and initView hides it.
     */
    FrameLayout mBackFl;

    private SettingItemRecyclerAdapter mAdapter;

    private List<SettingItemInfo> mData;

    private LoadingDialog mLoadingDialog;

    private AlertDialog mRepairDialog, mFormatDialog;

    /**
     * Raw status string from the last parsed reply; the polling thread reads it to detect
     * "no_tfcard".
     */
    private String mCurrentTFStatus = null;

    /**
     * updateUI sets it true when the status is "ok", and checkTFCardStatus resets it to false. The
     * polling thread stops once it sees true.
     */
    private boolean mIsFormatOver;

    /**
     * Non-null while a poll runs, so checkTFCardStatus never starts a second one. The loading
     * dialog's dismiss listener and onDestroy interrupt it and clear it.
     */
    private Thread mQueryThread = null;

    /**
     * Set only when polling observed a finished format; setResult turns it into RESULT_OK.
     */
    private boolean isFormat;

    /**
     * True between confirming a repair and the next parsed info reply, which then dismisses the
     * loading dialog.
     */
    private boolean mRepairing;

    /**
     * Counts parse failures of info replies; after three retries the spinner is hidden. onRefresh
     * resets it.
     */
    private int mRetryCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_setting_tfcard);
        // Must precede initView, which dereferences the bound views.
        ButterKnife.bind(this);
        initData();
        initView();
        // Only sends the request; the list is filled when the reply broadcast reaches updateUI.
        getTFData();
        // The spinner is shown programmatically even though initView disables the pull gesture.
        mHandler.sendEmptyMessage(WHAT_SWI_SHOW);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stops the polling thread so it cannot touch dialogs of a destroyed activity.
        if (mQueryThread != null) {
            mQueryThread.interrupt();
            mQueryThread = null;
        }
        if (mReceive != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceive);
        }
        super.onDestroy();
    }

    private void initData() {
        mDeviceInfo = (DeviceInfo) getIntent().getSerializableExtra(BUNDLE_DEVICE_INFO);
        mReceive = new TFCardReceive();
        IntentFilter filter = new IntentFilter();
        filter.addAction("ja_result_remote_data");
        filter.addAction("ja_result_connect");
        // Registered with the local broadcast manager, so onReceive runs on the main thread;
        // onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceive, filter);
        mData = new ArrayList<>();
    }

    private void initView() {
        setBaseTitle(getSourceString(SrcStringManager.SRC_devSettings_deviceStorage));
        mBackFl.setVisibility(View.GONE);
        mLoadingDialog = new LoadingDialog(this);
        // Any dismissal, including the one in formatFinish or on the no-card timeout, interrupts
        // polling and clears mQueryThread, so a later reply can start a fresh poll.
        mLoadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mQueryThread != null) {
                    mQueryThread.interrupt();
                    mQueryThread = null;
                }
            }
        });
        mAdapter = new SettingItemRecyclerAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Padding follows each row's own flag, and every row gets a divider. The callback indexes
        // mData, so mData must match the adapter's items.
        mRecyclerView.addItemDecoration(new SettingItemDecoration(this, new SettingItemDecoration.OnPaddingListener() {
            @Override
            public boolean enablePadding(int position) {
                return mData.get(position).isEnablePadding();
            }

            @Override
            public boolean enableDivider(int position) {
                return true;
            }
        }));
        mRecyclerView.setAdapter(mAdapter);
        // Disables the user's pull-to-refresh; the spinner is driven only by mHandler and
        // updateUI.
        mRefreshLayout.setEnabled(false);
        mRefreshLayout.setOnRefreshListener(this);
    }

    void onClickBack(View view) {
        setResult();
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult();
        super.onBackPressed();
    }

    private void setResult() {
        // Without a completed format no result is set, so the caller receives the default result.
        if (isFormat) {
            setResult(RESULT_OK);
        }
    }

    private void getTFData() {
        RemoteHelper.getTFCardInfo(mDeviceInfo.getDeviceConnectKey(), 0, "", mDeviceInfo.getDeviceUser(), mDeviceInfo.getDevicePwd());
    }

    /**
     * Parses a reply and either rebuilds the status, space and format rows or starts status
     * polling. Empty replies are ignored.
     */
    private void updateUI(String jsonResult) {
        if (TextUtils.isEmpty(jsonResult)) {
            return;
        }
        Log.i(TAG, "updateUI: -------->" + jsonResult);
        // Only the full info reply contains "Version"; other replies fall through to the
        // hasOptionState check.
        if (jsonResult.contains("Version")) {
            try {
                mRemoteInfo = JAGson.getInstance().fromJson(jsonResult, RemoteInfo.class);
                List<SettingItemInfo> data = new ArrayList<>();
                mCurrentTFStatus = mRemoteInfo.getIPCam().getTfcardManager().getStatus();
                String status =  SettingUtil.getTFStateValue(this,mCurrentTFStatus);
                SettingItemInfo item = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_tfCard_status),status);
                // The status row is coloured when the localized status is the exception or no-card
                // text.
                if (status.equals(getSourceString(SrcStringManager.SRC_tfCard_exception)) || status.equals(getSourceString(SrcStringManager.SRC_tfCard_nothing))) {
                    item.setContentColor(R.color.src_c23);
                }
                item.setNextIcon(false);
                item.setEnablePadding(true);
                data.add(item);
                String totalOrLeave = "";
                // Space is shown only for an "ok" card; any other status leaves the value blank.
                // An "ok" status also sets mIsFormatOver, which ends a running poll at its next
                // five-second check.
                if ("ok".equals(mRemoteInfo.getIPCam().getTfcardManager().getStatus())) {
                    mIsFormatOver = true;
                    totalOrLeave = getTotalOrLeave(mRemoteInfo.getIPCam().getTfcardManager().getTotalSpacesize(), mRemoteInfo.getIPCam().getTfcardManager().getLeaveSpacesize());
                }
                item = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_tfCard_available_space) + "/" + getSourceString(SrcStringManager.SRC_tfCard_total_capacity),totalOrLeave);
                item.setNextIcon(false);
                item.setEnablePadding(true);
                data.add(item);
                item = SettingItemRecyclerAdapter.addItem(2, getSourceString(SrcStringManager.SRC_format), getSourceString(SrcStringManager.SRC_tfCard_format_alert));
                item.setNextIcon(true);
                item.setEnablePadding(true);
                data.add(item);
                // Updated in place rather than replaced, because the decoration callback reads
                // this same list by position.
                mData.clear();
                mData.addAll(data);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.setRefreshing(false);
                        mAdapter.setItemData(mData);
                        // A parsed reply after a repair request counts as the repair's answer and
                        // closes the loading dialog.
                        if (mRepairing) {
                            mRepairing = false;
                            if (mLoadingDialog.isShowing()) {
                                mLoadingDialog.dismiss();
                            }
                        }
                        // Every parsed reply with an "abnormal" status shows the repair dialog
                        // again.
                        if ("abnormal".equals(mRemoteInfo.getIPCam().getTfcardManager().getStatus())) {
                            showRepairTFCardDialog();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                if (mRetryCount < 3) {
                    mRetryCount++;
                    getTFData();
                } else {
                    mHandler.sendEmptyMessage(WHAT_SWI_HIDE);
                }
            }
        } else if (hasOptionState(jsonResult)) {
            checkTFCardStatus();
        }
    }

    @Override
    public void onItemClick(View view, SettingItemInfo itemInfo, int position) {
        // The format row is recognized by its localized title, not by its position.
        if (itemInfo.getTitle().equals(getSourceString(SrcStringManager.SRC_format))){
            if (mRemoteInfo == null) {
                return;
            }
            String status = mRemoteInfo.getIPCam().getTfcardManager().getStatus();
            if (TextUtils.isEmpty(status)) {
                return;
            }
            // While the card is formatting, a toast shows the localized status instead of opening
            // the format dialog again.
            if ("formatting".equals(status)) {
                Toast.makeText(this, SettingUtil.getTFStateValue(this,status), Toast.LENGTH_SHORT).show();
            } else {
                showTFCardDialog();
            }
        }
    }

    @Override
    public void onRefresh() {
        mRetryCount = 0;
        getTFData();
    }

    private void showRepairTFCardDialog() {
        // Created lazily and reused; the confirm listener is replaced on each show.
        if (mRepairDialog == null) {
            mRepairDialog = new AlertDialog(this);
        }
        mRepairDialog.show();
        mRepairDialog.titleTv.setText(SrcStringManager.SRC_cloud_tips_cozy);
        mRepairDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_tf_abnormal_prompt));
        mRepairDialog.cancelBtn.setText(SrcStringManager.SRC_cancel);
        mRepairDialog.confirmBtn.setText(SrcStringManager.SRC_confirm);
        mRepairDialog.confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After sending the repair command, mRepairing is set, so the next parsed info
                // reply closes the loading dialog.
                RemoteHelper.setTFCardRepair(mDeviceInfo.getDeviceConnectKey(), 0, "", mDeviceInfo.getDeviceUser(), mDeviceInfo.getDevicePwd());
                mRepairing = true;
                mRepairDialog.dismiss();
                mLoadingDialog.show();
            }
        });
    }

    private void showTFCardDialog() {
        if (mFormatDialog == null) {
            mFormatDialog = new AlertDialog(this);
            // The listener is registered once, at creation, and routes confirm clicks to
            // onAlertDialogClick.
            mFormatDialog.setOnAlertDialogClickListener(this);
        }
        mFormatDialog.show();
        mFormatDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_tfCard_format_alert_tips));
        mFormatDialog.cancelBtn.setText(SrcStringManager.SRC_cancel);
        mFormatDialog.confirmBtn.setText(SrcStringManager.SRC_confirm);
        mFormatDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
    }

    @Override
    public void onAlertDialogClick(View view) {
        // Only the confirm button formats; the loading dialog stays up until polling or its
        // dismiss listener ends it.
        if (view.getId() == R.id.dialog_confirm_btn) {
            mFormatDialog.dismiss();
            mLoadingDialog.show();
            setFormat();
        }
    }

    private void setFormat() {
        RemoteHelper.setTFCardFormat(mDeviceInfo.getDeviceConnectKey(), 0, "", mDeviceInfo.getDeviceUser(), mDeviceInfo.getDevicePwd());
    }

    private void checkTFCardStatus() {
        // Reset so that only an "ok" reported after this point ends the poll.
        mIsFormatOver = false;
        if (mQueryThread == null) {
            mQueryThread = new Thread() {
                @Override
                public void run() {
                    long startTime = System.currentTimeMillis();
                    long queryTime = startTime;
                    // Ticks about once per second until interrupted or one of the two exits below.
                    while (!isInterrupted()) {
                        long endTime = System.currentTimeMillis();
                        // Example: if the last status is "no_tfcard", the check at about 11 s
                        // after start (more than 10000 ms) shows the failure toast and ends the
                        // thread.
                        if (mCurrentTFStatus != null && mCurrentTFStatus.equals("no_tfcard") && (endTime - startTime > 10000)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mLoadingDialog.dismiss();
                                    Toast.makeText(TFCardSettingActivity.this, getSourceString(SrcStringManager.SRC_tfCard_format_fail), Toast.LENGTH_SHORT).show();
                                }
                            });
                            return;
                        }
                        // More than 5 s after the last query, the thread either finishes (an "ok"
                        // was seen) or sends another request. With one-second ticks, requests go
                        // out at about 6 s, 12 s, 18 s.
                        if (endTime - queryTime > 5000) {
                            if (mIsFormatOver) {
                                isFormat = true;
                                formatFinish();
                                return;
                            } else {
                                queryTime = endTime;
                                getTFData();
                            }
                        }
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            Log.d(TAG, "run: Interrupted");
                            return;
                        }
                    }
                    Log.d(TAG, "run: Interrupted");
                }
            };
            mQueryThread.start();
        }
    }

    /**
     * Runs on the polling thread, so the dismissal is moved to the UI thread; the dismiss listener
     * then clears mQueryThread.
     */
    public void formatFinish() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Turns the reported sizes into "free/total" text, dividing each by 1024 and keeping at most
     * two decimals. Example: total "30436", free "15218" gives "14.86G/29.72G". A non-numeric
     * value throws NumberFormatException, which updateUI's catch handles.
     */
    private String getTotalOrLeave(String totalSpaceSize, String leaveSpaceSize) {
        long totalData = Long.parseLong(totalSpaceSize);
        long leaveData = Long.parseLong(leaveSpaceSize);
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        // Forces '.' as the decimal separator whatever the device locale is.
        symbols.setDecimalSeparator('.');
        decimalFormat.setDecimalFormatSymbols(symbols);
        String total = decimalFormat.format(totalData / 1024f);
        String leave = decimalFormat.format(leaveData / 1024f);
        Log.i(TAG, "getTotalOrLeave: -------->" + total + "----->" + leave);
        return leave + "G" + "/" + total + "G";
    }

    /**
     * Connects the remote-reply broadcasts to updateUI, after checking that the reply belongs to
     * this device.
     */
    private class TFCardReceive extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (intent.getAction().equals("ja_result_remote_data")) {
                String remoteKey = bundle.getString("ja_key_remote_device");
                // A reply is accepted when its key equals the device's connect key or is contained
                // in it.
                if (!TextUtils.isEmpty(remoteKey) && (mDeviceInfo.getDeviceConnectKey().contains(remoteKey) || mDeviceInfo.getDeviceConnectKey().equals(remoteKey))) {
                    String jsonResult = bundle.getString("ja_key_remote_message");
                    updateUI(jsonResult);
                }
            } else if (intent.getAction().equals("ja_result_connect")) {
                String connectId = bundle.getString("ja_key_connect_message");
                if (!TextUtils.isEmpty(connectId) && mDeviceInfo.getDeviceConnectKey().equals(connectId)) {
                    bundle.getInt("ja_key_connect_state");
                }
            } else if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                handleNetworkReceiver(TFCardSettingActivity.this);
            }
        }
    }
}
