/*
 * Shows a read-only list with a device's ID, model and firmware version. onCreate inflates and
 * binds the layout, and initData builds the adapter and the row decoration. addData then fills
 * mData from two intent extras: a JSON string parsed into RemoteInfo, and a serialized DeviceInfo.
 * The decoration reads padding flags from mData by position, so the rows on screen must follow
 * mData's order.
 */
package com.app.jagles.sdk.activity.setting;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.app.jagles.R;
import com.app.jagles.pojo.RemoteInfo;
import com.app.jagles.sdk.activity.base.BaseActivity;
import com.app.jagles.sdk.adapter.SettingItemRecyclerAdapter;
import com.app.jagles.sdk.constant.SrcStringManager;
import com.app.jagles.sdk.decoration.SettingItemDecoration;
import com.app.jagles.sdk.pojo.DeviceInfo;
import com.app.jagles.sdk.pojo.SettingItemInfo;
import com.app.jagles.sdk.utils.DeviceTool;
import com.app.jagles.sdk.utils.JAGson;
import com.app.jagles.sdk.widget.JARecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfoActivity extends BaseActivity implements SettingItemRecyclerAdapter.OnItemClickListener {
    public static final String INTENT_REMOTE_INFO = "_remote_info";
    public static final String INTENT_DEVICE_INFO = "_device_info";

    JARecyclerView mRecyclerView;

    private List<SettingItemInfo> mData = new ArrayList<>();
    private SettingItemRecyclerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_activity_setting_device_info);
        ButterKnife.bind(this);
        setBaseTitle(getSourceString(SrcStringManager.SRC_device_information));
        bindFinish();

        // initData must run before addData, because addData hands its rows to mAdapter, which
        // initData creates.
        initData();

        addData();
    }

    private void initData() {

        mAdapter = new SettingItemRecyclerAdapter(this);
        mAdapter.setOnItemClickListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SettingItemDecoration(this, new SettingItemDecoration.OnPaddingListener() {
            @Override
            public boolean enablePadding(int position) {
                // Padding comes from each row's own flag: the ID and version rows set it, the
                // model row does not.
                return mData.get(position).isEnablePadding();
            }

            @Override
            public boolean enableDivider(int i) {
                // Every row gets a divider, whatever its position.
                return true;
            }
        }));
        mRecyclerView.setAdapter(mAdapter);
    }


    private void addData() {
        String value = null;
        RemoteInfo remoteInfo = null;
        DeviceInfo deviceInfo = null;

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            value = extras.getString(INTENT_REMOTE_INFO);
            // Either extra may be missing or fail to yield an object; the guard below then skips
            // all rows.
            remoteInfo = JAGson.getInstance().fromJson(value, RemoteInfo.class);
            deviceInfo = (DeviceInfo) extras.getSerializable(INTENT_DEVICE_INFO);
        }

        // Clearing first means a second call rebuilds the three rows instead of appending to old
        // ones.
        mData.clear();

        String szId = "";
        // Rows appear only when both extras and the nested IPCam device info are present.
        // Otherwise the list stays empty and setItemData is never called.
        if (remoteInfo != null && remoteInfo.getIPCam() != null && remoteInfo.getIPCam().getDeviceInfo() != null && deviceInfo != null) {
            // id
            szId = remoteInfo.getIPCam().getDeviceInfo().getID();
            // A connect key that contains a colon, such as "a:b", takes the ID from DeviceInfo's
            // Esee ID instead of the remote reply.
            if (deviceInfo.getDeviceConnectKey().contains(":")) {
                szId = deviceInfo.getDeviceEseeId();
            }
            // Only a non-empty ID goes through getEseeIdFromSSID; a null or empty ID is passed to
            // the row unchanged.
            if (szId != null && !szId.isEmpty()) {
                szId = DeviceTool.getEseeIdFromSSID(szId);
            }
            SettingItemInfo idItem = SettingItemRecyclerAdapter.addItem(false, 2,
                    getSourceString(SrcStringManager.SRC_device_id), szId);
            idItem.setEnablePadding(true);
            mData.add(idItem);

            // model
            SettingItemInfo modelItem = SettingItemRecyclerAdapter.addItem(2,
                    getSourceString(SrcStringManager.SRC_addDevice_setting_type),
                    remoteInfo.getIPCam().getDeviceInfo().getModel());
            modelItem.setEnablePadding(false);
            // Model and version rows hide the next arrow; nothing opens from them.
            modelItem.setNextIcon(false);
            mData.add(modelItem);

            // version
            SettingItemInfo versionItem = SettingItemRecyclerAdapter.addItem(2,
                    getSourceString(SrcStringManager.SRC_device_setting_version),
                    remoteInfo.getIPCam().getDeviceInfo().getFWVersion());
            versionItem.setEnablePadding(true);
            versionItem.setNextIcon(false);
            mData.add(versionItem);

            mAdapter.setItemData(mData);
        }
    }

    /**
     * Row clicks are ignored; the screen only displays values.
     */
    @Override
    public void onItemClick(View view, SettingItemInfo o, int position) {

    }
}
