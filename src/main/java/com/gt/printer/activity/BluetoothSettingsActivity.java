/*
 * Lists nearby Bluetooth devices of one device class and pairs with the one the user taps.
 * Discovery restarts in onResume and when the refresh button is pressed. One BroadcastReceiver,
 * registered in onResume and removed in onPause, fills the shared bluetoothDeviceList shown by the
 * adapter, toggles the loading animation and tracks bond state. Tapping an unbonded device shows a
 * progress dialog and calls createBond through reflection. A pairing request opens a PIN dialog
 * whose input goes to ClsUtils, and the progress dialog closes once the bond state reaches bonded
 * or none.
 */
package com.gt.printer.activity;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gt.printer.adapter.BluetoothListAdapter;
import com.gt.printer.utils.ClsUtils;
import com.gt.printer.utils.GifView;
import com.gt.printer.utils.LoadingProgressDialog;
import com.gt.printer.utils.LogUtils;
import com.gt.printer.utils.SpacesItemDecoration;
import com.gt.printer2.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class BluetoothSettingsActivity extends Activity {
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothListAdapter adapter;
    private RecyclerView bluetoothRecyclerview;
    /**
     * The refresh button and the receiver change this list, and notifyDataSetChanged follows each
     * change so the adapter, built on this same list, redraws.
     */
    private List<BluetoothDevice> bluetoothDeviceList = new ArrayList<>();
    private GifView gifView;
    /**
     * Created on first use in showDialog and reused for later pairings.
     */
    LoadingProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_settings);
        initView();
        // This is assigned after initView, which is fine because the listeners only use the
        // adapter when they later fire.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }


    private void initView() {
        ((TextView) findViewById(R.id.toolbar_title)).setText("蓝牙");

        gifView = (GifView) findViewById(R.id.bluetooth_list_load_gif);
        gifView.setGifResource(R.drawable.print_device_list_load);
        // The animation keeps running; the discovery started and finished broadcasts show and hide
        // it.
        gifView.play();

        bluetoothRecyclerview = (RecyclerView) findViewById(R.id.bluetooth_list_recyclerview);
        bluetoothRecyclerview.addItemDecoration(new SpacesItemDecoration(1));
        // A grid with span count 1 lays the devices out as a single column.
        bluetoothRecyclerview.setLayoutManager(new GridLayoutManager(this, 1));
        adapter = new BluetoothListAdapter(this, bluetoothDeviceList);
        bluetoothRecyclerview.setAdapter(adapter);

        findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is cleared before a new scan.
                bluetoothDeviceList.clear();
                adapter.notifyDataSetChanged();
                LogUtils.e("开始搜索");
                // A running discovery is cancelled first so the new scan starts against the
                // freshly cleared list.
                if (mBluetoothAdapter.isDiscovering()) {
                    mBluetoothAdapter.cancelDiscovery();
                }
                mBluetoothAdapter.startDiscovery();
            }
        });

        adapter.setItemClickListener(new BluetoothListAdapter.ItemClickListener() {
            @Override
            public void onItemClicked(View view, int i) {
                try {
                    //判断是否已经配对
                    BluetoothDevice device = bluetoothDeviceList.get(i);
                    // Tapping a device that is already bonded does nothing: no dialog appears and
                    // no bond attempt is made.
                    if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                        return;
                    }


                    // The dialog is hidden by a bond state change to BONDED or NONE, or below
                    // when the createBond call fails.
                    showDialog();

                    //开始配对
                    Method createBondMethod = BluetoothDevice.class.getMethod("createBond");
                    // The returned value is only logged.
                    Boolean returnValue = (Boolean) createBondMethod.invoke(bluetoothDeviceList.get(i));

                    // The returned value is only logged. A false result closes nothing here, so
                    // the dialog waits for a bond-state broadcast.
                    LogUtils.e("配对返回：" + returnValue);
                } catch (NoSuchMethodException e) {
                    // If looking up or invoking createBond fails, each catch closes the progress
                    // dialog so it does not stay on screen.
                    e.printStackTrace();
                    hideDialog();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    hideDialog();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                    hideDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    hideDialog();
                }
            }
        });
    }

    /**
     * One receiver serves all five actions registered in onResume and branches on the intent
     * action.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(BluetoothAdapter.ACTION_DISCOVERY_STARTED)) {
                gifView.setVisibility(View.VISIBLE);
            } else if (action.equals(BluetoothDevice.ACTION_FOUND)) {//搜到蓝牙
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Only devices whose class equals 1664 are added; other devices are ignored,
                // though the list is still refreshed below.
                if (device.getBluetoothClass().getDeviceClass() == 1664) {
                    //去除重复数据集
                    if (!hasThisDevice(device.getAddress())) {
                        // Devices are deduplicated by MAC address and the newest is put at the
                        // top.
                        bluetoothDeviceList.add(0, device);
                    }

                }
                adapter.notifyDataSetChanged();
            } else if (action.equals(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)) {//表示搜索完
                LogUtils.e("搜索完成");
                gifView.setVisibility(View.GONE);
            } else if (action.equals(BluetoothDevice.ACTION_PAIRING_REQUEST)) {
                LogUtils.e("配对结果");
                // Aborting only takes effect for an ordered broadcast; the log line that follows
                // records whether this one was ordered.
                abortBroadcast();// 终止广播继续传播
                Log.i("order...", "isOrderedBroadcast:" + isOrderedBroadcast() + "," + "isInitialStickyBroadcast:"
                        + isInitialStickyBroadcast());
                // Shows the PIN dialog for the device the broadcast is about.
                BluetoothDevice requesting = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                showInputPinDialog(requesting);
            } else {
                //当设备状态改变的时候，连接状态、配对状态都会改变，所以这里不能终止广播继续传递
                LogUtils.e(action);
                // Given the five registered filters, only ACTION_BOND_STATE_CHANGED reaches this
                // branch. A typical tap logs BONDING first, then BONDED, which hides the dialog
                // and redraws the list. If the bond is refused, BOND_NONE hides the dialog
                // instead.
                BluetoothDevice b = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                switch (b.getBondState()) {
                    case BluetoothDevice.BOND_BONDED:
                        LogUtils.e("配对成功！");
                        hideDialog();
                        adapter.notifyDataSetChanged();
                        break;
                    case BluetoothDevice.BOND_BONDING:
                        LogUtils.e("正在配对......");
                        break;
                    case BluetoothDevice.BOND_NONE:
                        LogUtils.e("取消配对");
                        hideDialog();
                        break;

                }
            }
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        // Unlike the refresh button, this does not clear the list, so devices found before a pause
        // stay listed and hasThisDevice keeps them from being added twice.
        if (mBluetoothAdapter.isDiscovering()) {
            mBluetoothAdapter.cancelDiscovery();
        }

        mBluetoothAdapter.startDiscovery();

        //搜索设备时，取得设备的MAC地址broadcastreceiver
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        // The same receiver is registered once per filter; the single unregisterReceiver call in
        // onPause removes all five registrations.
        registerReceiver(mReceiver, filter);
        // Register for broadcasts when discovery has finished
        filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        registerReceiver(mReceiver, filter);

        //配对提示框广播
        filter = new IntentFilter(BluetoothDevice.ACTION_PAIRING_REQUEST);
        registerReceiver(mReceiver, filter);

        filter = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        registerReceiver(mReceiver, filter);

        filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        registerReceiver(mReceiver, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.e("onPause");
        // Broadcasts sent while the activity is paused, including bond results, are not received
        // until the next onResume registers the receiver again.
        unregisterReceiver(mReceiver);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.e("onDestroy");
    }

    /**
     * A linear scan that compares MAC addresses; the ACTION_FOUND branch uses it to skip devices
     * already in the list.
     */
    private boolean hasThisDevice(String mac) {
        for (BluetoothDevice device : bluetoothDeviceList) {
            if (mac.equals(device.getAddress())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 显示进度对话框
     */
    private void showDialog() {
        if (dialog == null) {
            dialog = new LoadingProgressDialog(this, "配对中...");
        }
        dialog.show();
    }

    /**
     * 隐藏进度对话框
     */
    private void hideDialog() {
        // Does nothing before the first showDialog call, because no dialog exists yet.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private BluetoothDevice getDeviceByMac(String mac) {
        for (BluetoothDevice device : bluetoothDeviceList) {
            if (mac.equals(device.getAddress())) {
                return device;
            }
        }
        return null;
    }

    //弹出输入配对框
    private void showInputPinDialog(final BluetoothDevice bond) {
        // A new dialog is built for each pairing request. Touching outside it does not close it;
        // only the close and submit buttons do.
        final Dialog mDialog = new Dialog(this, R.style.CustomDialogTheme);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_edit_price_layout, null);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();

        TextView title = view.findViewById(R.id.tip_edit_price_title);
        title.setText("请输入PIN码");

        //输入框
        final EditText et = view.findViewById(R.id.tip_edit_price_et);


        //关闭按钮
        View close = view.findViewById(R.id.tip_edit_price_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });

        //提交按钮
        View sure = view.findViewById(R.id.tip_edit_price_sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String pin = et.getText().toString();
                // An empty entry closes the dialog and passes nothing to ClsUtils, so the pairing
                // request gets no reply from here.
                if ("".equals(pin)) {
                    mDialog.dismiss();
                    return;
                }
                mDialog.dismiss();
                // The code confirms the pairing first and then sends the PIN. Any exception is
                // only printed, and the result is only logged; the bond-state broadcast is what
                // closes the progress dialog.
                try {
                    // 1.确认配对
                    ClsUtils.setPairingConfirmation(BluetoothDevice.class, bond, true);
                    // 2.调用setPin方法进行配对...
                    boolean ret = ClsUtils.setPin(BluetoothDevice.class, bond, pin);
                    LogUtils.e("配对ret=" + ret);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
