/*
 * Shows the printers that FindPrinterListService holds in its static lists, on one screen. The
 * scan list fills a header list inside the main RecyclerView. The service's netDeciceList, minus
 * any entry whose MAC is also in the scan, fills a second list. Every onResume and every RxBus
 * RxbusUpdataDeviceList event (relayed through a Handler) calls dealData, which re-reads both
 * lists and rebuilds both adapters. Tapping an entry opens PrinterDeviceDeatilsActivity with that
 * entry's fields as extras, and deleting from the second list goes to the server first. While the
 * service instance is null, a notice dialog appears instead of any loading.
 */
package com.gt.printer.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gt.printer.adapter.DeviceListAdapter;
import com.gt.printer.adapter.DeviceListAdapter2;
import com.gt.printer.adapter.InventoryAdapter;
import com.gt.printer.bean.DeviceBean;
import com.gt.printer.bean.RxbusUpdataDeviceList;
import com.gt.printer.http.BaseResponse;
import com.gt.printer.http.HttpCall;
import com.gt.printer.http.LocalPrintConstant;
import com.gt.printer.http.rxjava.BaseObserver;
import com.gt.printer.http.rxjava.ResultTransformer;
import com.gt.printer.service.FindPrinterListService;
import com.gt.printer.utils.GT_API_Utils;
import com.gt.printer.utils.GifView;
import com.gt.printer.utils.LoadingProgressDialog;
import com.gt.printer.utils.LogUtils;
import com.gt.printer.utils.RxBus;
import com.gt.printer.utils.SlideRecyclerView;
import com.gt.printer.utils.ToastUtil;
import com.gt.printer2.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class DeviceListActivity extends Activity implements View.OnClickListener {
    private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both storage permissions are requested together, although only the write permission is
     * checked before asking.
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    private Context context;
    /**
     * Outer list, whose adapter is built over an empty list and only carries the header view that
     * holds headRecyclerview, so scan results appear through that header.
     */
    RecyclerView recyclerView ;
    /**
     * After dealData this is the service's own scanDeviceList object, or a new empty list when the
     * service's field is null.
     */
    List<DeviceBean> scanDeviceList;

    TextView refreshTv;
    GifView loadImageView;
    TextView loadTv;

    DeviceListAdapter2 adapter;
    SlideRecyclerView recyclerView2;
    InventoryAdapter inventoryAdapter;
    /**
     * After dealData this is the service's own netDeciceList object, not a copy, so the duplicate
     * removal and deletes below change the service's list as well.
     */
    List<DeviceBean> netDeciceList;

    RecyclerView headRecyclerview;
    SlideRecyclerView footerRecyclerview;
    TextView netDeviceTv;
    private Disposable updateDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_list);
        context = this;
        initView();
        verifyStoragePermissions(this);
        scanDeviceList=new ArrayList<>();
        netDeciceList=new ArrayList<>();
        List<DeviceBean> list = new ArrayList<>();
        recyclerView2.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView2.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        // setHead sets its header on this adapter, so the adapter must exist before setHead runs.
        adapter = new DeviceListAdapter2(context, list);
        recyclerView.setLayoutManager(new GridLayoutManager(this,1));
        recyclerView.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        setHead();
        recyclerView.setAdapter(adapter);

        // Whatever thread the event arrives on, it is turned into a what=2 message, so dealData
        // runs through handler on the thread that created the activity. The subscription is
        // disposed in onDestroy.
        updateDisposable = RxBus.get().toObservable(RxbusUpdataDeviceList.class).subscribe(new Consumer<RxbusUpdataDeviceList>() {
            @Override
            public void accept(RxbusUpdataDeviceList rxbusUpdataDeviceList) throws Exception {
                LogUtils.e("收到更新"+rxbusUpdataDeviceList.getMsg());
                Bundle bundle=new Bundle();
                bundle.putString("msg",rxbusUpdataDeviceList.getMsg());
                Message message=new Message();
                message.what=2;
                message.setData(bundle);
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Built during construction of the activity, so it uses the main thread's looper. Only what=2
     * is acted on and other codes are ignored.
     */
    private Handler handler=new Handler(){
        public void handleMessage(Message msg) {
          switch (msg.what){
              case 2:
                  dealData(2);
                  break;
          }
        }
    };
    private void initView() {
        TextView tile=(TextView)findViewById(R.id.toolbar_title);
        tile.setText("网络、usb打印机");
        recyclerView=(RecyclerView)findViewById(R.id.device_recycerview);
        recyclerView2=(SlideRecyclerView)findViewById(R.id.device_recycerview2);
        loadImageView = (GifView) findViewById(R.id.activity_print_device_list_load_gif);
        refreshTv = (TextView) findViewById(R.id.refresh);
        loadTv = (TextView) findViewById(R.id.activity_print_device_list_load_tv);
        netDeviceTv=(TextView)findViewById(R.id.activity_print_device_list_net_tv);
        findViewById(R.id.base_toolbar).setOnClickListener(this);
        refreshTv.setOnClickListener(this);
        findViewById(R.id.activity_print_device_list_button).setOnClickListener(this);
        findViewById(R.id.toolbar_back).setOnClickListener(this);
    }

    private void setHead() {
        View headerview = LayoutInflater.from(this).inflate(R.layout.head_printer_list_layout, recyclerView, false);
        adapter.setHeaderView(headerview);
        headRecyclerview=(RecyclerView)headerview.findViewById(R.id.head_printer_list_recyclerview);
        headRecyclerview.setLayoutManager(new GridLayoutManager(this,1));
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so coming back to this screen, for example from
        // PrinterDeviceDeatilsActivity, reloads the lists through dealData(1) as long as the
        // service is running.
        if (FindPrinterListService.instance == null) {
            loadTv.setText("本地打印功能未开启");
            showLoginOut("温馨提示","本地打印功能未开启，如需使用，请到“设置——打印设置”中开启本地打印功能","确定");
        } else {
            // The GIF is prepared and then hidden at once. Only the refresh click makes it
            // visible, and the next dealData(2) hides it again.
            loadImageView.setGifResource(R.drawable.print_device_list_load);
            loadImageView.play();
            loadImageView.setVisibility(View.GONE);
            dealData(1);
        }
    }
    @Override
    protected void onDestroy() {
        if (updateDisposable != null) {
            updateDisposable.dispose();
        }
        // Removes any queued what=2 message, so dealData cannot touch views after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.refresh) {
            if (FindPrinterListService.instance == null) {
                showLoginOut("温馨提示","本地打印功能未开启，如需使用，请到“设置——打印设置”中开启本地打印功能","确定");
                return;
            }
            // The click only zeroes the service's leftTime and shows the searching state. It does
            // not reload the lists itself, and the GIF stays visible until a dealData(2) run hides
            // it.
            FindPrinterListService.leftTime = 0;
            loadTv.setText("正在搜索设备");
            loadImageView.setVisibility(View.VISIBLE);
        } else if (id == R.id.activity_print_device_list_button) {//参数设置
            startActivity(new Intent(this, NetworkSettingsActivity.class));
        } else if (id == R.id.toolbar_back) {
            finish();
        }
    }

    /**
     * 未开启本地打印服务提示
     */
    private void showLoginOut(String tips, String msg, String btnText) {
        final Dialog mDialog = new Dialog(this, R.style.CustomDialogTheme);
        View v = LayoutInflater.from(this).inflate(R.layout.printer_device_details_tip_dialog_layout, null);
        mDialog.setContentView(v);
        // The dialog can only be closed through its close view, not by touching outside it.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        TextView tipTv = (TextView) v.findViewById(R.id.tip_printer_device_details_title);
        TextView msgTv = (TextView) v.findViewById(R.id.tip_printer_device_details_msg);
        LinearLayout close = (LinearLayout) v.findViewById(R.id.tip_printer_device_details_close);
        tipTv.setText(tips);
        msgTv.setText(msg);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * num 1 (the onResume path) shows the searching text, and any other value (the RxBus path
     * passes 2) hides the loading GIF. In both cases the available/none text set below then
     * replaces the label.
     */
    private void dealData(int num) {
        if(num== 1){
            loadTv.setText("正在搜索设备");
        }else {
            loadImageView.setVisibility(View.GONE);
        }
       scanDeviceList=FindPrinterListService.scanDeviceList;
       netDeciceList=FindPrinterListService.netDeciceList;
       // A null list from the service becomes an empty local list, so the loops and adapters below
       // never see null.
       if(netDeciceList==null){
           netDeciceList=new ArrayList<>();
       }
       if(scanDeviceList==null){
           scanDeviceList=new ArrayList<>();
       }
       if(scanDeviceList.size()>0){
            loadTv.setText("网络内可用设备");
       }else{
           loadTv.setText("网络内无可用设备");
       }
        //去除重复
        for(int i=0;i<netDeciceList.size();i++){
            // String concatenation turns a null MAC into "null", so two entries that both lack a
            // MAC count as duplicates.
            String type1=""+netDeciceList.get(i).getMac();
            for (int j=0;j<scanDeviceList.size();j++){
                String type2=""+scanDeviceList.get(j).getMac();
                if(type1.equals(type2)){
                    netDeciceList.remove(i);
                    i=i-1;
                    break;
                }
            }
        }
        // A new header adapter is bound on every call, and click positions index the
        // scanDeviceList that is current at click time.
        DeviceListAdapter  headDdeviceListAdapter = new DeviceListAdapter(context, scanDeviceList);
        headRecyclerview.setAdapter(headDdeviceListAdapter);
        headDdeviceListAdapter.setItemClickListener(new DeviceListAdapter.ItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                String address = scanDeviceList.get(position).getIp();
                Intent intent = new Intent(context, PrinterDeviceDeatilsActivity.class);
                intent.putExtra("ip", address);
                intent.putExtra("name", scanDeviceList.get(position).getName());
                intent.putExtra("mac", scanDeviceList.get(position).getMac());
                intent.putExtra("printerType", scanDeviceList.get(position).getPrinterType());
                intent.putExtra("id", scanDeviceList.get(position).getId());
                intent.putExtra("connectType", scanDeviceList.get(position).getConnectType());
                LogUtils.e("传的name"+scanDeviceList.get(position).getName());
                Bundle mBundle = new Bundle();
                mBundle.putParcelable("usb", scanDeviceList.get(position).getUsbDevice());
                // state 1 marks an entry opened from the scan list, and the second list sends 0.
                intent.putExtra("state",1);
                intent.putExtras(mBundle);
                startActivity(intent);
            }
        });
        // Redraws the outer list so its header shows the newly bound head adapter.
        adapter.notifyDataSetChanged();
        if(netDeciceList.size()>0){
            netDeviceTv.setVisibility(View.VISIBLE);
        }else{
            netDeviceTv.setVisibility(View.GONE);
        }
        // The second list gets a fresh adapter over the deduplicated netDeciceList on every call.
        inventoryAdapter=new InventoryAdapter(context,netDeciceList);
        recyclerView2.setAdapter(inventoryAdapter);

        inventoryAdapter.setOnDeleteClickListener(new InventoryAdapter.OnDeleteClickLister() {
            @Override
            public void onDeleteClick(View view, int position) {
               // The printer is only removed from netDeciceList, by its id, after the server
               // confirms the delete.
               deleteDevice(netDeciceList.get(position).getId());
            }

            @Override
            public void onTouchClick(View view, int position) {
                LogUtils.e("传的name"+netDeciceList.get(position).getName());
                String address = netDeciceList.get(position).getIp();
                Intent intent = new Intent(context, PrinterDeviceDeatilsActivity.class);
                intent.putExtra("ip", address);
                intent.putExtra("name", netDeciceList.get(position).getName());
                intent.putExtra("mac", netDeciceList.get(position).getMac());
                intent.putExtra("printerType", netDeciceList.get(position).getPrinterType());
                intent.putExtra("id", netDeciceList.get(position).getId());
                intent.putExtra("connectType", netDeciceList.get(position).getConnectType());
                Bundle mBundle = new Bundle();
                mBundle.putParcelable("usb", netDeciceList.get(position).getUsbDevice());
                intent.putExtra("state",0);
                intent.putExtras(mBundle);
                startActivity(intent);
            }
        });
        adapter.notifyDataSetChanged();
    }

    /**
     * Does nothing when write permission is already granted. Otherwise it asks for both storage
     * permissions with request code 1.
     */
    public static void verifyStoragePermissions(Activity activity) {

        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // 没有写的权限，去申请写的权限，会弹出对话框
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }

    private void deleteDevice(long id){
        final LoadingProgressDialog d = new LoadingProgressDialog(this);
        d.show();
        //id为设备id
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("id", id);
        String token = GT_API_Utils.getPrinterSign(params);
        HttpCall.getApiService(LocalPrintConstant.PRINT_BASE_URL)
                .deletePrinter(token, params)
                .compose(ResultTransformer.<BaseResponse>transformerNoData())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if(d!=null){
                            d.dismiss();
                        }
                        LogUtils.e( "结果返回："+baseResponse);
                        // Matched by id rather than by the tapped position, so the right entry
                        // goes even if the list changed while the request was pending. Only the
                        // first match is removed.
                        for (int i = 0; i < netDeciceList.size(); i++) {
                            if (netDeciceList.get(i).getId() == id) {
                                netDeciceList.remove(i);
                                break;
                            }
                        }
                        inventoryAdapter.notifyDataSetChanged();
                        int code=baseResponse.getCode();

                        String msg=baseResponse.getMsg();
                        // The server's message is shown as given, and a null message shows as
                        // "null" because of the concatenation.
                        ToastUtil.getInstance().showToast(""+msg);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The loading dialog is dismissed on success, error and failure alike.
                        super.onError(e);
                        if(d!=null){
                            d.dismiss();
                        }
                        LogUtils.e(Log.getStackTraceString(e));
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Dismissed before logging and before the base class handles the failure
                        // code and message.
                        if(d!=null){
                            d.dismiss();
                        }
                        LogUtils.e("错误：code="+code+"  msg="+msg);
                        super.onFailure(code, msg);
                    }
                });
    }
}
