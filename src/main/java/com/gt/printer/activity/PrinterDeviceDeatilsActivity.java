/*
 * Shows one printer's details taken from the launching intent, lets the user rename it and pick
 * its type, saves those settings to the server, and sends a test print over a network socket, raw
 * USB bulk transfer, two helper USB channels or Bluetooth. On start, the USB path asks for
 * permission, and the broadcast reply opens the connection and endpoint that printUsbData later
 * writes to. The test print runs on a worker thread that reports back through the Handler, which
 * dismisses the shared wait dialog and may show a tip dialog. A successful save also updates the
 * device lists held by FindPrinterListService and posts an RxBus event so other screens refresh.
 */
package com.gt.printer.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.gprinter.command.EscCommand;
import com.gprinter.command.LabelCommand;
import com.gt.baselib.utils.AidlUtil;
import com.gt.printer.bean.NetPrinter;
import com.gt.printer.bean.Printer;
import com.gt.printer.bean.RxbusUpdataDeviceList;
import com.gt.printer.bean.UpdataPrinterState;
import com.gt.printer.http.BaseResponse;
import com.gt.printer.http.HttpCall;
import com.gt.printer.http.LocalPrintConstant;
import com.gt.printer.http.rxjava.BaseObserver;
import com.gt.printer.http.rxjava.ResultTransformer;
import com.gt.printer.printer.PrinterV2;
import com.gt.printer.service.FindPrinterListService;
import com.gt.printer.service.printUtils.RepastPrintUtils;
import com.gt.printer.utils.GT_API_Utils;
import com.gt.printer.utils.HawkUtil;
import com.gt.printer.utils.LoadingProgressDialog;
import com.gt.printer.utils.LogUtils;
import com.gt.printer.utils.PhoneUtils;
import com.gt.printer.utils.RxBus;
import com.gt.printer.utils.TimeUtils;
import com.gt.printer.utils.ToastUtil;
import com.gt.printer2.R;
import com.orhanobut.hawk.Hawk;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.TreeMap;
import java.util.UUID;

/**
 * 打印机的详情界面（包括网络，蓝牙，USB）
 */
public class PrinterDeviceDeatilsActivity extends Activity implements View.OnClickListener {

    /**
     * Server-side record id of this printer, read from the "id" extra (0 when absent) and sent
     * back by synPrint.
     */
    long id_2;
    String ip;
    String mac;
    String name;
    /**
     * Type code chosen in onCreate or from the popup; 0 means no type yet, which blocks synPrint
     * and makes printEscTest skip printing.
     */
    int printerType;//1热敏， 2不干胶， 3针式
    /**
     * Connection state from the intent; 0 disables the test-print button in onCreate and is sent
     * unchanged by synPrint.
     */
    int state;

    EditText nameEt;
    TextView ipTv;
    TextView macTv;

    TextView typeTv;
    View bottomView;
    TextView printTestBtn;

    private PopupWindow popup;
    TextView refreshTv;
    private int modeFlag = 1;
    /**
     * Selects the transport branch in printEscTest: "network", "usb", "usb1", "usb2" or
     * "bluetooth".
     */
    String connectType;
    String data = "<MN>2</MN>\n"
            + "<FS2>   示例餐厅</FS2>\n\n"
            + "            [预结单]\n"
            + "--------------------------------\n"
            + "<FS2>餐台/人数:3号台, 8人</FS2>\n"
            + "来源/类型:工作台-APP, 堂食\n"
            + "流水号:D00004\n"
            + "订单号:DD2019082818034641811\n"
            + "下单时间:2019-08-28 18:03:46\n"
            + "服务员:a10000000000(张三)\n"
            + "--------------------------------\n"
            + "<FH2><FW>菜品        数量    小计\n"
            + "</FW><FW>[称重]一鱼五味\n"
            + "            8.2 ￥311.6\n"
            + "</FW><FW>冬瓜鱼荟羹  1    ￥0.01\n"
            + "</FW><FW>鱼肠煎蛋    1    ￥0.01\n"
            + "</FW><FW>豆腐焖鱼腩  1    ￥0.01\n"
            + "</FW><FW>椒盐骨尾    1    ￥0.01\n"
            + "</FW><FW>沙锅煎焖鱼姐1    ￥0.01\n"
            + "</FW></FH2>--------------------------------\n"
            + "菜品小计:￥311.65(合计6份)\n"
            + "<FS>应付金额:￥311.65</FS>\n"
            + "订餐热线:0000-0000000\n"
            + "联系地址:示例区示例路1号\n\n"
            + "      多谢惠顾欢迎下次光临";


    /**
     * Created on the thread that builds the Activity, the main thread, so worker-thread messages
     * from printEscTest and the sync callbacks touch dialogs only on the UI thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            Bundle b = msg.getData();
            switch (msg.what) {
                // what 0 means failure: close the wait dialog, then show a tip dialog with the
                // title and message carried in the Bundle.
                case 0:
                    if (printerWaitDialog != null) {
                        printerWaitDialog.dismiss();
                    }
                    String title = "" + b.getString("title");
                    String msgg = "" + b.getString("msg");
                    showLoginOut(title, msgg, "");
                    break;
                // what 1 only closes the wait dialog, sent after every finished or abandoned print
                // attempt.
                case 1:
                    if (printerWaitDialog != null) {
                        printerWaitDialog.dismiss();
                    }
                    break;
                default:
                    break;

            }
        }
    };


    /**
     * Fills the form from intent extras, maps the type code to its label, registers the USB
     * permission receiver and, for a USB printer, asks for permission.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_printer_device_deatils);
        ((TextView) findViewById(R.id.toolbar_title)).setText("编辑打印机信息");
        refreshTv = findViewById(R.id.refresh);
        refreshTv.setText("同步");
        refreshTv.setOnClickListener(this);
        nameEt = findViewById(R.id.printer_device_details_name);
        ipTv = findViewById(R.id.printer_device_details_ip);
        macTv = findViewById(R.id.printer_device_details_mac);
        typeTv = findViewById(R.id.printer_device_details_type_tv);
        bottomView = findViewById(R.id.printer_device_details_bottom_view);
        printTestBtn = findViewById(R.id.printer_device_details_print_btn);
        findViewById(R.id.toolbar_back).setOnClickListener(this);
        findViewById(R.id.printer_device_details_type_ll).setOnClickListener(this);
        printTestBtn.setOnClickListener(this);
        ip = getIntent().getStringExtra("ip");
        mac = getIntent().getStringExtra("mac");
        // Concatenating with "" keeps name non-null, so setSelection(name.length()) below cannot
        // throw on a missing extra.
        name = "" + getIntent().getStringExtra("name");
        printerType = getIntent().getIntExtra("printerType", 0);
        id_2 = getIntent().getLongExtra("id", 0);
        state = getIntent().getIntExtra("state", 0);
        connectType = getIntent().getStringExtra("connectType");
        LogUtils.e("id=" + id_2);
        nameEt.setText(name);
        nameEt.setSelection(name.length());
        ipTv.setText(ip);
        macTv.setText(mac);
        String typeStr = "未知";
        switch (printerType) {
            case 1:
                typeStr = "热敏";
                break;
            case 2:
                typeStr = "不干胶";
                break;
            case 3:
                typeStr = "针式";
                break;
        }
        // The receiver is registered before requestPermission so the grant or deny broadcast is
        // caught; the grant leads to openUsbDevice.
        mUsbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
        //申请权限
        mPermissionIntent = PendingIntent.getBroadcast(this, 1111, new Intent(ACTION_USB_PERMISSION), 0);
        IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
        registerReceiver(mUsbReceiver, filter);
        // Only the "usb" type needs this permission step; "usb1" and "usb2" print through their
        // own helpers.
        if ("usb".equals(connectType)) {
            //权限
            usbDevice = getIntent().getParcelableExtra("usb");
            mUsbManager.requestPermission(usbDevice, mPermissionIntent);
        }
        typeTv.setText(typeStr);
        // A disconnected printer gets a non-clickable button, so printEscTest is reachable only
        // when state is non-zero.
        if (state == 0) {
            printTestBtn.setText("打印机未连接");
            printTestBtn.setClickable(false);
        }
    }

    /**
     * Releases the USB connection opened by openUsbDevice; the unregister always has a matching
     * register because onCreate registers for every connection type.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mConnection != null) {
            mConnection.close();
        }
        unregisterReceiver(mUsbReceiver);
    }

    /**
     * Single click handler for the toolbar, form and popup rows, as showPopwindow points the
     * popup's rows here too.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.toolbar_back) {
            finish();
        } else if (id == R.id.printer_device_details_type_ll) {
            showPopwindow();
        } else if (id == R.id.printer_device_details_print_btn) {
            printEscTest(ip, connectType);
        } else if (id == R.id.refresh) {
            // Spaces are stripped before the length check, so a name of only spaces counts as
            // empty.
            if (nameEt.getText().toString().replace(" ", "").length() < 1) {
                ToastUtil.getInstance().showToast("请输入打印机名称");
                return;
            }
            if (printerType == 0) {
                ToastUtil.getInstance().showToast("请选择打印机类型");
                return;
            }
            synPrint();
        } else if (id == R.id.pop_printer_details_ll1) {
            // Popup rows map to codes out of order: row 1 gives 1, row 2 gives 3, row 3 gives 2,
            // matching the labels set alongside.
            printerType = 1;
            if (null != popup) {
                popup.dismiss();
            }
            typeTv.setText("热敏");
        } else if (id == R.id.pop_printer_details_ll2) {
            printerType = 3;
            if (null != popup) {
                popup.dismiss();
            }
            typeTv.setText("针式");
        } else if (id == R.id.pop_printer_details_ll3) {
            printerType = 2;
            if (null != popup) {
                popup.dismiss();
            }
            typeTv.setText("不干胶");
        } else if (id == R.id.pop_printer_details_cancel) {
            if (null != popup) {
                popup.dismiss();
            }
        }
    }


    /**
     * Builds one Printer record from the form and stored shop values, wraps it in
     * UpdataPrinterState, signs it and posts it; the callbacks close the loading dialog and report
     * the result.
     */
    private void synPrint() {
        closeKeybord(nameEt, this);
        final LoadingProgressDialog dialog = new LoadingProgressDialog(this);
        dialog.show();
        UpdataPrinterState updataPrinterState = new UpdataPrinterState();
        final Printer printer = new Printer();
        printer.setIsUpdateState(0);
        printer.setBusId(HawkUtil.getHawkData("busId"));
        printer.setId(id_2);
        printer.setLanIpAddress(ip);
        printer.setMachineMac(mac);
        // Local final copy of the edited name, which shadows the field, so the success callback
        // writes the name that was actually sent.
        final String name = "" + nameEt.getText().toString();
        printer.setMachineName(name);
        printer.setMachineType(this.printerType);
        printer.setMachineState(state);
        printer.setPadMachineCode(PhoneUtils.getDeviceUniqueID());
        printer.setShopId(HawkUtil.getHawkData("shopId"));
        printer.setShopName(Hawk.get("shopName", ""));
        updataPrinterState.getPrinters().add(printer);
        // The signature is computed from the key-sorted field map built by objectToMap, so the
        // request body and the sign come from the same object.
        String signParams = GT_API_Utils.getPrinterSign(objectToMap(updataPrinterState));

        HttpCall.getApiService(LocalPrintConstant.PRINT_BASE_URL)
                .editState(signParams, updataPrinterState)
                .compose(ResultTransformer.<BaseResponse>transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        LogUtils.i("返回：" + new Gson().toJson(response));
                        if (null != dialog) {
                            dialog.dismiss();
                        }

                        try {
                            //修改成功 则更新设备列表 修改名字 标记
                            if (FindPrinterListService.instance != null && FindPrinterListService.instance.scanDeviceList != null) {
                                int sSize = FindPrinterListService.instance.scanDeviceList.size();
                                for (int i = 0; i < sSize; i++) {
                                    String mac = FindPrinterListService.instance.scanDeviceList.get(i).getMac();
                                    if (PrinterDeviceDeatilsActivity.this.mac.equals(mac)) {
                                        FindPrinterListService.instance.scanDeviceList.get(i).setTongbu(true);
                                        FindPrinterListService.instance.scanDeviceList.get(i).setName(name);
                                        FindPrinterListService.instance.scanDeviceList.get(i).setPrinterType(printerType);
                                    }
                                }

                                int nSize = FindPrinterListService.instance.netDeciceList.size();
                                for (int i = 0; i < nSize; i++) {
                                    String mac = FindPrinterListService.instance.netDeciceList.get(i).getMac();
                                    if (PrinterDeviceDeatilsActivity.this.mac.equals(mac)) {
                                        FindPrinterListService.instance.netDeciceList.get(i).setName(name);
                                        FindPrinterListService.instance.netDeciceList.get(i).setPrinterType(printerType);
                                    }
                                }
                                // Tells list screens to redraw from the lists that were just
                                // changed.
                                RxBus.get().post(new RxbusUpdataDeviceList());
                            }
                            // Setting leftTime to 0 and printHasChange to true flags the service
                            // that printer data changed; any exception in this block is swallowed
                            // so the toast still shows.
                            FindPrinterListService.instance.leftTime = 0;
                            FindPrinterListService.instance.printHasChange = true;
                        } catch (Exception e) {

                        }
                        ToastMessage("sss", "ddd");
                    }

                    // Transport-level errors only close the dialog and log; no tip dialog is shown
                    // on this path.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (null != dialog) {
                            dialog.dismiss();
                        }
                        LogUtils.e("错误 " + Log.getStackTraceString(e));
                    }

                    // A server-reported failure goes through the Handler with what 0, which shows
                    // the retry tip dialog.
                    @Override
                    public void onFailure(int code, String errorMessage) {
                        if (null != dialog) {
                            dialog.dismiss();
                        }
                        LogUtils.e("错误：" + errorMessage);
                        Message msg = new Message();
                        msg.what = 0;
                        Bundle b = new Bundle();// 存放数据
                        b.putString("title", "设备同步失败");
                        b.putString("msg", "请尝试再一次同步，若依然无法同步，请咨询客服人员");
                        msg.setData(b);
                        handler.sendMessage(msg);
                        super.onFailure(code, errorMessage);
                    }
                });
    }


    /**
     * 将Java对象转换为map类型
     */
    public TreeMap<String, Object> objectToMap(Object obj) {
        // Reads only the fields declared on the runtime class, not inherited ones, into a TreeMap
        // so keys come out sorted; fields named b and a give the order a, b. Returns null for a
        // null object or when a field cannot be read.
        if (obj == null) {
            return null;
        }
        TreeMap<String, Object> map = new TreeMap<String, Object>();
        try {
            Field[] declaredFields = obj.getClass().getDeclaredFields();
            for (Field field : declaredFields) {
                field.setAccessible(true);
                map.put(field.getName(), field.get(obj));
            }
        } catch (IllegalAccessException e) {
            return null;
        }

        return map;
    }


    /**
     * Shows the bottom type-picker popup over a dimmed window; its rows route back to onClick,
     * which sets printerType and closes it.
     */
    private void showPopwindow() {
        closeKeybord(nameEt, this);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.pop_printer_device_details_choose_type_layout, null);
        popup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //点击外部关闭弹窗
        popup.setFocusable(true);
        // Focusable plus outside-touchable, together with the background drawable set below, lets
        // a touch outside close the popup.
        popup.setOutsideTouchable(true);
        //设置背景半透明
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Alpha 0.8 dims the activity while the popup is open; the dismiss listener sets it back
        // to 1.
        lp.alpha = 0.8f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        //恢复背景为不透明
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
        //设置背景和动画
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setAnimationStyle(R.style.mypopwindow_anim_style);
        int[] location = new int[2];
        bottomView.getLocationOnScreen(location);
        // Anchored at the bottom of the window through bottomView, with no offset.
        popup.showAtLocation(bottomView, Gravity.BOTTOM, 0, 0);
        //绑定布局中的点击事件
        popupView.findViewById(R.id.pop_printer_details_ll1).setOnClickListener(this);
        popupView.findViewById(R.id.pop_printer_details_ll2).setOnClickListener(this);
        popupView.findViewById(R.id.pop_printer_details_ll3).setOnClickListener(this);
        popupView.findViewById(R.id.pop_printer_details_cancel).setOnClickListener(this);
    }


    /**
     * Modal tip dialog used by the Handler for failures; outside touches are ignored, so only the
     * close area dismisses it.
     */
    private void showLoginOut(String title, String msg, String type) {
        final Dialog mDialog = new Dialog(this, R.style.CustomDialogTheme);
        View view = LayoutInflater.from(this).inflate(R.layout.printer_device_details_tip_dialog_layout, null);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        TextView titleTv = view.findViewById(R.id.tip_printer_device_details_title);
        TextView msgTv = view.findViewById(R.id.tip_printer_device_details_msg);
        LinearLayout closeLayout = view.findViewById(R.id.tip_printer_device_details_close);
        titleTv.setText(title);
        msgTv.setText(msg);
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * Shows the custom toast_style view, centred and 10px up, for the long duration after a
     * successful sync.
     */
    private void ToastMessage(String title, String msg) {
        View layout = getLayoutInflater().inflate(R.layout.toast_style, null);
        Toast toast = new Toast(getApplicationContext());
        // 设置toast显示的位置
        toast.setGravity(Gravity.CENTER, 0, -10);
        // 设置显示时间
        toast.setDuration(Toast.LENGTH_LONG);
        // 设置显示的View
        toast.setView(layout);
        toast.show();
    }


    /**
     * Bytes written after the payload by the "network" branch, and by the "usb" branch only when
     * the payload send succeeded.
     */
    byte[] qiezhi = {0x1d, 0x56, 0x42, 0x00};
    private String TAG = getClass().getName();
    boolean enabled = true;
    /**
     * Set by openUsbDevice after permission, used by printUsbData, closed in onDestroy; null means
     * raw USB printing fails.
     */
    private UsbDeviceConnection mConnection;
    /**
     * Bulk OUT endpoint found by openUsbDevice, the target of every bulkTransfer.
     */
    private UsbEndpoint mEndpointIntr;
    UsbManager mUsbManager;
    UsbDevice usbDevice;
    private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
    /**
     * Static, so it stays on the class after this Activity finishes; each onCreate replaces it.
     */
    private static PendingIntent mPermissionIntent = null;
    /**
     * Shared with the Handler, which dismisses it on either message.
     */
    private LoadingProgressDialog printerWaitDialog;

    /**
     * Shows the wait dialog, then on a new thread builds the test payload by printerType and sends
     * it by transport type; every path ends with a Handler message that closes the dialog.
     */
    public void printEscTest(final String ip, final String type) {
        printerWaitDialog = new LoadingProgressDialog(PrinterDeviceDeatilsActivity.this);
        printerWaitDialog.show();
        new Thread() {
            @Override
            public void run() {
                super.run();
                byte[] data = null;
                Socket socket = null;
                DataOutputStream printer = null;
                try {
                    // printerType 1 gives an ESC receipt from getTxt, 2 a label from getLabTxt; 3
                    // or 0 leaves nothing to print and returns after closing the dialog.
                    LogUtils.e("111");
                    //根据打印机类型生成测试数据
                    if (printerType == 1) {
                        data = getTxt();
                    } else if (printerType == 2) {
                        data = getLabTxt();
                    } else {
                        ToastUtil.getInstance().showNewShort("针式模板开发中...");
                        handler.sendEmptyMessage(1);
                        return;
                    }
                    LogUtils.e("type=" + type);
                    // A null type makes this switch throw, which lands in the outer catch and
                    // shows the connection tip dialog.
                    switch (type) {
                        case "network":
                            socket = new Socket();
                            // ip holds the printer's network address here; connect waits at most
                            // 8000 ms before throwing into the outer catch.
                            SocketAddress socketAddress = new InetSocketAddress(ip, NetPrinter.POS_OPEN_NETPORT);
                            socket.connect(socketAddress, 8000);
                            LogUtils.e("222");
                            printer = new DataOutputStream(socket.getOutputStream());
                            LogUtils.e("333");
                            printer.write(data);
                            printer.write(qiezhi);
                            LogUtils.e("555");
                            printer.flush();
                            handler.sendEmptyMessage(1);
                            break;
                        case "usb":
                            // The trailing bytes are sent only when the payload transfer returned
                            // a non-negative count; otherwise the tip dialog reports the failure.
                            if (printUsbData(data)) {
                                LogUtils.e("切纸成功...");
                                printUsbData(qiezhi);
                            } else {
                                LogUtils.e("切纸失败...");
                                Message msg = new Message();
                                msg.what = 0;
                                Bundle b = new Bundle();// 存放数据
                                b.putString("title", "打印机连接请求");
                                b.putString("msg", "您无法与“设备 " + ip + " ”进行连接，请确认IP地址、打印机类型等信息是否正确");
                                msg.setData(b);
                                handler.sendMessage(msg);

                            }
                            handler.sendEmptyMessage(1);
                            break;
                        case "usb1":
                            // Writes the whole payload through PrinterV2's IO with a 2000 ms
                            // timeout.
                            PrinterV2.getPrinterAPI().writeIO(data, 0, data.length, 2000);
                            handler.sendEmptyMessage(1);
                            break;
                        case "usb2":
                            // Hands the raw payload to the AidlUtil helper.
                            AidlUtil.getInstance().sendRawData(data);
                            handler.sendEmptyMessage(1);
                            break;
                        case "bluetooth":
                            BluetoothSocket bluetoothSocket = null;
                            try {
                                // For Bluetooth, ip carries the device's hardware address, which
                                // getRemoteDevice expects.
                                BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ip);
                                bluetoothSocket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                                bluetoothSocket.connect();
                                OutputStream os = bluetoothSocket.getOutputStream();
                                os.write(data);
                                os.flush();
                                handler.sendEmptyMessage(1);
                            } catch (IOException ioException) {
                                Message msg = new Message();
                                msg.what = 0;
                                Bundle b = new Bundle();// 存放数据
                                b.putString("title", "打印机连接请求");
                                b.putString("msg", "您无法与“设备 " + ip + " ”进行连接，请确认与该蓝牙设备链接是否正常");
                                msg.setData(b);
                                handler.sendMessage(msg);
                                ioException.printStackTrace();
                                LogUtils.e(Log.getStackTraceString(ioException));
                            } finally {
                                // The Bluetooth socket is closed whether the write worked or not;
                                // close errors are ignored.
                                if (bluetoothSocket != null) {
                                    try {
                                        bluetoothSocket.close();
                                    } catch (IOException e) {

                                    }
                                }
                            }
                            break;
                    }
                } catch (Exception e) {
                    // Any other failure, including a connect timeout, first closes the wait
                    // dialog, then shows the tip dialog.
                    handler.sendEmptyMessage(1);
                    LogUtils.e(Log.getStackTraceString(e));
                    Message msg = new Message();
                    msg.what = 0;
                    Bundle b = new Bundle();// 存放数据
                    b.putString("title", "打印机连接请求");
                    b.putString("msg", "您无法与“设备 " + ip + " ”进行连接，请确认IP地址、打印机类型等信息是否正确");
                    msg.setData(b);
                    handler.sendMessage(msg);
                } finally {
                    try {
                        // Only the network branch creates this stream; closing the stream from
                        // socket.getOutputStream also closes the socket.
                        printer.close();
                    } catch (Exception e2) {

                    }
                }
            }
        }.start();
    }

    /**
     * Service UUID passed to createRfcommSocketToServiceRecord for the Bluetooth branch.
     */
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * Finds the first printer-class interface that has a bulk OUT endpoint, claims it and stores
     * the connection and endpoint for printUsbData.
     */
    private void openUsbDevice(UsbDevice device) {
        int count = device.getInterfaceCount();
        int i = 0;
        UsbInterface intf = null;
        UsbEndpoint end = null;
        for (i = 0; i < count; i++) {
            intf = device.getInterface(i);
            // Example: interface 0 of another class is skipped; interface 1 of printer class with
            // endpoints [bulk IN, bulk OUT] stops the inner loop at m=1 with n=2.
            if (intf.getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) {
                /* 仅查找打印机类 */
                int n = intf.getEndpointCount();
                int m = 0;
                for (m = 0; m < n; m++) {
                    end = intf.getEndpoint(m);
                    if (end.getDirection() == UsbConstants.USB_DIR_OUT && end.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                        /* 仅查找批量传输方法 */
                        break;
                    }
                }
                // m differs from n only when the inner loop broke on a match, so the outer loop
                // stops with i on that interface.
                if (m != n) {
                    break;
                }
            }
        }
        // i equal to count means no interface matched; the fields keep their old values and USB
        // printing keeps failing.
        if (i == count) {
            Log.e(TAG, "没有打印机接口");
            return;
        }
        // 保存节点
        mEndpointIntr = end;
        if (device != null) {
            UsbDeviceConnection connection = mUsbManager.openDevice(device);
            // claimInterface with force true detaches any kernel driver; if open or claim fails,
            // mConnection becomes null.
            if (connection != null && connection.claimInterface(intf, true)) {
                Log.e(TAG, "打开成功！ ");
                mConnection = connection;
            } else {
                Log.e(TAG, "打开失败！ ");
                mConnection = null;
            }
        }
    }


    /**
     * Prints a bitmap over USB in horizontal bands 24 rows tall, sending one 3-byte column per x
     * position, top bit first.
     */
    private void image(Bitmap bitmap) throws IOException {
        //设置行距为0
        byte[] bs = {0x1B, 0x33, 0x00};
        printUsbData(bs);
        // height/24+1 bands: a 48-row image gives 3 bands, the last all zero because rows past the
        // height are skipped.
        for (int i = 0; i < bitmap.getHeight() / 24 + 1; i++) {
            byte[] data = new byte[3];
            data[0] = (byte) 0x00;
            data[1] = (byte) 0x00;
            data[2] = (byte) 0x00;

            byte[] cmd = new byte[5];
            cmd[0] = 0x1b;
            cmd[1] = 0x2a;
            cmd[2] = 0x21;
            // Width split into low and high bytes: width 384 gives 384%256=128 and 384/256=1.
            cmd[3] = (byte) (bitmap.getWidth() % 256);
            cmd[4] = (byte) (bitmap.getWidth() / 256);

            EscCommand command = getNewLine();
            Byte[] bytes = command.getCommand().toArray(new Byte[command.getCommand().size()]);
            toPrimitives(bytes);
            printUsbData(cmd);
            for (int j = 0; j < bitmap.getWidth(); j++) {
                for (int k = 0; k < 24; k++) {
                    if (((i * 24) + k) < bitmap.getHeight()) { // if within the
                        // bitmap
                        // height
                        int color = bitmap.getPixel(j, (i * 24) + k);
                        // -1 is opaque white as an ARGB int, so every other colour sets a dot.
                        if (color != -1) {
                            // Row k of the band sets bit 7-(k%8) of byte k/8: k=10 adds 0x20 to
                            // data[1].
                            data[k / 8] += 0x80 >> (k % 8);
                            Log.d("tag", "(byte) (128 >> (k % 8))=" + (byte) (128 >> (k % 8)) + "    j=" + j + "  k=" + k);
                        }
                    }
                }
                printUsbData(data);
                // The three bytes are cleared after each column so bits do not carry to the next
                // x.
                data[0] = (byte) 0x00;
                data[1] = (byte) 0x00;
                data[2] = (byte) 0x00;
            }
            byte[] bss = new byte[]{0x0A, 0x1B, 0x4A, 0x18};
            printUsbData(bss);
        }
    }

    //像素操作放大图
    private static Bitmap big(Bitmap bitmap) {
        // Scales height only, by 1.3: a 100×200 bitmap becomes 100×260, with filtering on.
        Matrix matrix = new Matrix();
        matrix.postScale(1f, 1.3f); //长和宽放大缩小的比例
        Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return resizeBmp;
    }

    /**
     * Builds a command with one feed line, centred text, the mode flags shown, a newline and a
     * line feed.
     */
    public EscCommand getNewLine() {
        EscCommand esc = new EscCommand();
        esc.addPrintAndFeedLines((byte) 1);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);// 设置打印居中
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF);
        esc.addText("\n");
        esc.addPrintAndLineFeed();
        return esc;
    }


    /* 打印数据 */
    public boolean printUsbData(byte[] bytes) {
        // Synchronized on the Activity so writes from different threads do not interleave on the
        // endpoint.
        synchronized (this) {
            // Stays -1 when no connection is open, so the call reports failure without touching
            // USB.
            int ret = -1;
            if (mConnection != null) {
                /* 最后一个参数 10000 为超时时间 */
                ret = mConnection.bulkTransfer(mEndpointIntr, bytes, bytes.length, 10000);
            }
            // bulkTransfer returns the bytes sent or a negative value; 5 bytes sent gives ret 5
            // and true, any negative gives false.
            boolean isTrue = true;
            if (ret < 0) {
                isTrue = false;
                Log.i(TAG, "发送失败！ " + ret);
            } else {
                Log.i(TAG, "发送" + ret + "字节数据");
            }
            return isTrue;
        }
    }

    /**
     * Builds the thermal test receipt: a large centred heading, then left-aligned sample order
     * lines and the current time from TimeUtils.
     */
    private byte[] getTxt() {
        EscCommand esc = new EscCommand();
        esc.addPrintAndFeedLines((byte) 1);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);// 设置打印居中
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF);// 设置为倍高倍宽
        esc.addText("打印测试\n"); // 打印文字
        // 小标题
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);// 取消倍高倍宽
        esc.addText("\n"); // 换行
        esc.addText("[消费清单]\n");
        esc.addText("-------------------------------\n");
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);// 设置打印左对齐
        esc.addText("流水号：" + "1234567890\n");
        esc.addText("订单号：" + "201904031200" + "\n");
        esc.addText("下单时间：" + TimeUtils.getNowString() + "\n");
        esc.addText("操作员：jack\n");
        esc.addText("-------------------------------\n");
        //菜品
        esc.addText("菜品               数量     小计\n");
        esc.addText("-------------------------------\n");
        esc.addPrintAndFeedLines((byte) 2);

        esc.addCutAndFeedPaper((byte) 0x00);
        // EscCommand holds boxed Bytes, so the list is copied out and unboxed by toPrimitives
        // before sending.
        Byte[] bytes = esc.getCommand().toArray(new Byte[esc.getCommand().size()]);
        return toPrimitives(bytes);
    }

    /**
     * Builds the label test page: size 40×30 and gap 3 as the label stock, text placed by x,y
     * coordinates, then density, one print and the cash drawer command.
     */
    private byte[] getLabTxt() {
        LabelCommand tsc = new LabelCommand();
        // Per the comment, match these to the label stock; a gapless roll takes 0 in addGap.
        tsc.addSize(40, 30); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(3); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.FORWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
        tsc.addReference(0, 0);// 设置原点坐标
        tsc.addTear(EscCommand.ENABLE.ON); // 撕纸模式开启
        tsc.addCls();// 清除打印缓冲区
        // 绘制标签文本
        // 第一行打印订单号，轮次
        tsc.addText(15, 10, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "A00001");
        tsc.addText(282, 10, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "1/2");

        //分割线
        tsc.addText(15, 35, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "-------------------------");
        // 绘制菜品
        tsc.addText(15, 60, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "菜品名称");
        //加菜信息
        tsc.addText(15, 85, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "加菜信息");
        //备注信息
        tsc.addText(15, 110, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "备注:加辣");
        //日期和单价
        tsc.addText(15, 135, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "01-01 12:00");
        tsc.addText(258, 135, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "￥ 12");

        tsc.addDensity(LabelCommand.DENSITY.DNESITY10); // 设置打印浓度
        // One set of one copy.
        tsc.addPrint(1, 1); // 打印标签
        // 开钱箱
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);

        // RepastPrintUtils turns the label command into the bytes sent by each transport.
        byte[] bytes = RepastPrintUtils.getByte(tsc);
        return bytes;
    }


    /**
     * Unboxes element by element into an array of the same length; a null element would throw on
     * unboxing.
     */
    public static byte[] toPrimitives(Byte[] oBytes) {
        byte[] bytes = new byte[oBytes.length];
        for (int i = 0; i < oBytes.length; i++) {
            bytes[i] = oBytes[i];
        }
        return bytes;
    }

    /**
     * 关闭键盘
     *
     * @param mEditText 输入框
     * @param mContext  上下文
     */
    public static void closeKeybord(View mEditText, Context mContext) {

        // Hides the soft keyboard through the window token of the given view, used before the
        // popup and the sync request.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    /**
     * Handles only the USB permission reply; a grant opens the device, a refusal leaves
     * mConnection null so the "usb" print path shows the tip dialog.
     */
    private final BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_USB_PERMISSION.equals(action)) {
                synchronized (this) {
                    UsbDevice device = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    // The extra defaults to false, so a reply without it counts as refused.
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        LogUtils.e("同意授权");
                        //用户已经授权, 获取设备后添加到链接设备列表
                        openUsbDevice(device);
                    } else {
                        LogUtils.e("不同意授权");
                        //用户未授权
                    }
                }
            }
        }
    };
}
