/*
 * Finds electronic scales on the device's local IPv4 subnet, keeps a stored history of scales that
 * data was sent to, and pushes the shop's goods data to the scale the user picks. onResume reloads
 * the history from Hawk and queues a TCP probe on port 4001 for hosts 2 to 254 of the device's own
 * /24 prefix. Each scale that answers is appended to the scan list from a pool thread, and the
 * main-thread handler redraws the list. Both lists write the selection into connectIp and
 * connectName, and each click checks only the clicked row and clears every row in the other list.
 * The push button fetches the goods list from the API, then a worker thread records the scale in
 * history, opens a socket to it and writes one PLU message per item.
 */
package com.gt.electronic_scale.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.gt.baselib.utils.BaseToast;
import com.gt.baselib.utils.LogUtils;
import com.gt.electronic_scale.R;
import com.gt.electronic_scale.adapter.DingjianListAdapter;
import com.gt.electronic_scale.bean.DeviceBean;
import com.gt.electronic_scale.http.HttpCall;
import com.gt.electronic_scale.http.rxjava.BaseObserver;
import com.gt.electronic_scale.http.rxjava.ResultTransformer;
import com.gt.electronic_scale.http.rxjava.RetryWhenTransformer;
import com.gt.electronic_scale.updateelectronic.electricscale.bean.ElectricScaleDataParam;
import com.gt.electronic_scale.updateelectronic.electricscale.utils.PLUUtil;
import com.gt.electronic_scale.utils.GT_API_Utils;
import com.gt.electronic_scale.utils.GifView;
import com.gt.electronic_scale.widget.SwipeRecyclerWithEmptyView;
import com.orhanobut.hawk.Hawk;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DahuaListActivity extends BaseActivity {
    /**
     * Reset by MyThread.run and incremented on each successful probe to build the found scale's
     * display name.
     */
    int scanIndex;
    private LinearLayout notDataLl, topNoDataLl;
    private RecyclerView recyclerView;

    /**
     * adapter shows the scan results held in list; headAdapter shows the stored history held in
     * hList.
     */
    private DingjianListAdapter adapter, headAdapter;
    private List<DeviceBean> list;
    /** Devices entered by hand: onResume's rescan keeps them in the list. */
    private List<DeviceBean> addedList = new ArrayList<>();
    /**
     * Filled by getMinkuData on success and read by pushData on its worker thread.
     */
    private List<ElectricScaleDataParam> dataList;
    private List<DeviceBean> hList;
    private TextView pushBtn;
    private SwipeRecyclerWithEmptyView hRecyclerview;
    private GifView gifView;
    private Context context;
    /**
     * Current selection from either list; the push button refuses to fetch data while connectIp is
     * null or empty.
     */
    private String connectIp, connectName;
    /**
     * Runs the subnet probes. The LinkedBlockingDeque is unbounded, so ThreadPoolExecutor never
     * grows past its 80 core threads and the maximum of 100 is never reached; extra probes wait in
     * the queue.
     */
    private ThreadPoolExecutor pool;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dahua_list);
        list = new ArrayList<>();
        dataList = new ArrayList<>();
        hList = new ArrayList<>();
        context = this;
        // Must exist before onResume queues probes, because every probe reports to it.
        scanUtils = new ScanUtils();
        //参数：1、核心线程数，线程池创建时候初始化的线程数；2、最大线程数，线程池中允许的最大线程数；3、空闲线程的存活时间；4、时间单位；5、任务队列；6、线程工厂；7、拒绝策略(抛异常的方式);
        pool = new ThreadPoolExecutor(80, 100, 10, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(), Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
        //初始化toolbar
        setToolBarTitle("大华电子秤");
        setReturnTv("返回");
        setToolbarTip("");
        setMoreBtnVisible(View.GONE);
        // initView has to run before onResume, since loadLocationData uses pushBtn, topNoDataLl
        // and headAdapter.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume so that entries added by pushData or removed by deleteDevice
        // show up.
        loadLocationData();
        String ipAddress = getIpAddressString();
        LogUtils.e("本机ip:" + ipAddress);
        ipAddress = ipAddress.substring(0, ipAddress.lastIndexOf(".") + 1);
        LogUtils.e("搜索：" + ipAddress);
        // Previous scan results are dropped, but hand-entered devices are put back first, so they
        // come before newly scanned ones.
        list.clear();
        list.addAll(addedList);
        // Hosts 2 to 254 give 253 probes; ScanUtils ends the search once its count passes 250.
        for (int i = 2; i < 255; i++) {
            String ip = ipAddress + i;//缺省认为改网段是254个IP，仅作参考
            // MyThread is only used as a Runnable here: its run executes on a pool worker and no
            // extra thread is started.
            pool.execute(new MyThread(ip));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 carries a hand-entered ip and name in the returned Intent's extras.
        if (resultCode == 1) {
            String ip = data.getStringExtra("ip");
            String name = data.getStringExtra("name");
            DeviceBean bean = new DeviceBean();
            bean.setName(name);
            bean.setIp(ip);
            list.add(bean);
            addedList.add(bean);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown stops the pool from accepting new probes; probes that are queued or running
        // still run to completion.
        pool.shutdown();
    }

    private void initView() {
        topNoDataLl = (LinearLayout) findViewById(R.id.history_no_data_ll);
        hRecyclerview = (SwipeRecyclerWithEmptyView) findViewById(R.id.history_recyclerview);
        hRecyclerview.setLayoutManager(new GridLayoutManager(context, 1));
        // A delete click closes the menu, notifies the adapter, then removes the row from hList
        // and from storage through deleteDevice.
        hRecyclerview.setSwipeMenuCreator(getSwipeMenu());
        hRecyclerview.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                menuBridge.closeMenu();
                headAdapter.notifyItemRemoved(position);
                headAdapter.notifyItemRangeChanged(position, 1);
                deleteDevice(position);
            }
        });
        headAdapter = new DingjianListAdapter(context, hList);
        // Clicking a history row clears every check in the scan list, checks only the clicked
        // history row and makes it the upload target.
        headAdapter.setItemClickListener(new DingjianListAdapter.ItemClickListener() {
            @Override
            public void onItemClicked(View view, final int position) {
                // The red drawable marks the push button as usable; deleteDevice puts
                // gred_btn_backgruond back when it clears the selection.
                pushBtn.setBackground(getResources().getDrawable(R.drawable.red_btn_backgruond));
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setCheck(false);
                }
                adapter.notifyDataSetChanged();

                for (int i = 0; i < hList.size(); i++) {
                    if (i == position) {
                        hList.get(i).setCheck(true);
                    } else {
                        hList.get(i).setCheck(false);
                    }
                }
                connectName = hList.get(position).getName();
                connectIp = hList.get(position).getIp();
                headAdapter.notifyDataSetChanged();
            }
        });
        hRecyclerview.setAdapter(headAdapter);

        notDataLl = (LinearLayout) findViewById(R.id.activity_dahua_not_device_ll);
        // Stays hidden until the scan ends with no device in the list (handler message 1).
        notDataLl.setVisibility(View.GONE);
        gifView = (GifView) findViewById(R.id.activity_dahua_gif);
        gifView.setGifResource(R.drawable.loading_gif);
        // The loading animation runs until message 1 hides it.
        gifView.play();
        recyclerView = (RecyclerView) findViewById(R.id.activity_dahua_recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        adapter = new DingjianListAdapter(context, list);
        // Same as the history listener with the roles swapped: it clears the history checks and
        // selects within the scan list.
        adapter.setItemClickListener(new DingjianListAdapter.ItemClickListener() {
            @Override
            public void onItemClicked(View view, final int position) {
                pushBtn.setBackground(getResources().getDrawable(R.drawable.red_btn_backgruond));
                for (int i = 0; i < hList.size(); i++) {
                    hList.get(i).setCheck(false);
                }
                headAdapter.notifyDataSetChanged();

                for (int i = 0; i < list.size(); i++) {
                    if (i == position) {
                        list.get(i).setCheck(true);
                    } else {
                        list.get(i).setCheck(false);
                    }
                }
                connectName = list.get(position).getName();
                connectIp = list.get(position).getIp();
                adapter.notifyDataSetChanged();

            }
        });
        recyclerView.setAdapter(adapter);
        pushBtn = (TextView) findViewById(R.id.activity_dahua_list_btn);
        // Stays hidden until a scale answers (message 0) or loadLocationData finds a non-empty
        // history.
        pushBtn.setVisibility(View.GONE);
        pushBtn.setBackground(getResources().getDrawable(R.drawable.gred_btn_backgruond));
        pushBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the IP is required for an upload; connectName is not checked.
                if (connectIp == null || "".equals(connectIp)) {
                    BaseToast.getInstance().showToast("请选择设备");
                    return;
                }
                // The stored value is turned into text with + "", so a missing shopId is sent as
                // the string "null".
                Object sId = Hawk.get("shopId");
                getMinkuData(sId + "");
            }
        });
    }

    private void loadLocationData() {
        // The stored string begins with "@@@", so the first element of the split is empty and is
        // skipped below.
        String str = (String) Hawk.get("devices_dh");
        hList.clear();
        if (str != null) {
            String[] sb = str.split("@@@");
            for (String s : sb) {
                try {
                    if (!"".equals(s)) {
                        // Each entry is name:ip. An entry without a colon throws
                        // ArrayIndexOutOfBoundsException, which is logged and drops only that
                        // entry. Parts after a second colon are ignored.
                        String ipStr = s.split(":")[1];
                        String name = s.split(":")[0];
                        DeviceBean bean = new DeviceBean();
                        bean.setIp(ipStr);
                        bean.setName(name);
                        hList.add(bean);
                    }
                } catch (Exception e) {
                    LogUtils.e(Log.getStackTraceString(e));
                }
            }
        }
        // A non-empty history shows the push button; an empty history leaves the button's
        // visibility as it is.
        if (hList.size() > 0) {
            pushBtn.setVisibility(View.VISIBLE);
            topNoDataLl.setVisibility(View.VISIBLE);
        } else {
            topNoDataLl.setVisibility(View.GONE);
        }
        headAdapter.notifyDataSetChanged();
    }

    /**
     * Runs on the worker thread started in getMinkuData, so UI work goes through handler messages
     * (4 shows the tip dialog, 5 ends with a toast) or through runOnUiThread.
     */
    private void pushData(String ip, String name) {
        Bundle bundle1 = new Bundle();
        Message msg1 = new Message();
        msg1.what = 4;
        bundle1.putString("tip", "连接中...");
        msg1.setData(bundle1);
        handler.sendMessage(msg1);

        // The scale is written to history before the connection is tried, so it is stored even
        // when connecting fails.
        addDevice2Location(ip, name);
        final Socket client;
        try {
            // No connect timeout is given, so this blocks until the system gives up; an
            // IOException from it lands in the outer catch.
            client = new Socket(ip, 4001);
            hideDialog();
            Bundle bundle2 = new Bundle();
            Message msg2 = new Message();
            msg2.what = 4;
            bundle2.putString("tip", "上传数据中...");
            msg2.setData(bundle2);
            handler.sendMessage(msg2);
            OutputStream out = client.getOutputStream();
            int a = dataList.size();
            for (int i = 0; i < a; i++) {
                ElectricScaleDataParam bean = dataList.get(i);
                // Items whose price has an integer part of 10000 or more are skipped: 12345.6
                // gives 12345 and is filtered out, while 9999.99 gives 9999 and is sent.
                if (bean.getSellingPrice().intValue() >= 10000) {
                    LogUtils.e("过滤：" + new Gson().toJson(bean));
                    continue;
                }
                try {
                    String pluStr = bean.getPlu();
                    // Items without a PLU are skipped without a log entry.
                    if (pluStr != null) {
                        // The parsed number is not used afterwards. A non-numeric PLU throws
                        // NumberFormatException, which the generic catch below logs, and only that
                        // item is skipped.
                        int plu = Integer.parseInt(pluStr);
                        //上传plu 条码
                        String message = PLUUtil.getPLUMessage(bean.getBarcode(), bean.getSellingPrice(), bean.getName());
                        LogUtils.e("数据：" + new Gson().toJson(bean));
                        byte[] b_message = message.getBytes(Charset.forName("UTF-8"));
                        out.write(b_message);
                        // Waits 200 ms after each message, so 50 items take at least 10 seconds.
                        Thread.sleep(200);
                    }
                } catch (IOException e) {
                    // A write failure is rethrown so that the whole upload stops and the outer
                    // catch shows the timeout toast instead of the completion toast.
                    throw e;
                } catch (Exception e) {
                    LogUtils.e(Log.getStackTraceString(e));
                }
            }
            // Completion is reported even when some items were filtered out or skipped.
            handler.sendEmptyMessage(5);//上传完成
            out.close();
            client.close();
        } catch (IOException e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideDialog();
                    BaseToast.getInstance().showToast("连接超时");
                }
            });
        } catch (Exception e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideDialog();
                    BaseToast.getInstance().showToast("连接超时");
                }
            });
            LogUtils.e(Log.getStackTraceString(e));
        }
    }

    /**
     * Reads the stored string once to count its valid entries and to check whether sip is already
     * among them. sname is not stored; a new entry gets a generated name instead.
     */
    private void addDevice2Location(String sip, String sname) {
        boolean hasIp = false;
        int totalIndex = 0;
        String str = (String) Hawk.get("devices_dh");
        if (str != null) {
            String[] sb = str.split("@@@");
            for (String s : sb) {
                try {
                    if (!"".equals(s)) {
                        String ipStr = s.split(":")[1];
                        String name = s.split(":")[0];
                        totalIndex++;
                        if (ipStr.equals(sip)) {
                            hasIp = true;
                        }
                    }
                } catch (Exception e) {
                    LogUtils.e(Log.getStackTraceString(e));
                }
            }
        }
        // With no stored history, the appended entry starts from an empty string.
        if (str == null) {
            str = "";
        }
        if (!hasIp) {
            // Example: with two valid entries stored and sip not among them, totalIndex is 2 and
            // the appended entry is "@@@历史设备3:" followed by sip.
            Hawk.put("devices_dh", str + "@@@历史设备" + (totalIndex + 1) + ":" + sip);
            // Called on the upload thread, so the history list is rebuilt from the stored string on
            // the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadLocationData();
                }
            });
        }
    }

    /**
     * Holds one probe target for the pool.
     */
    private class MyThread extends Thread {
        private String ip;

        public MyThread(String ip) {
            this.ip = ip;
        }

        @Override
        public void run() {
            super.run();
            scanIndex = 0;
            scanDevices(ip);
        }
    }

    /**
     * Counts a host as a scale only if it accepts a TCP connection on port 4001 and replies to the
     * probe text before the 5 s read timeout; a refused connection or a SocketTimeoutException is
     * an IOException, and that probe is only counted.
     */
    private void scanDevices(String ip) {
        try {
            if (ip.indexOf("155") > -1) {
                LogUtils.e(ip);
            }
            Socket socket = new Socket(ip, 4001);
            // The timeout covers only the read below, not the connect above.
            socket.setSoTimeout(5000);
            OutputStream output = socket.getOutputStream();
            InputStream input = socket.getInputStream();
            String str = "!0P2007290917\r\n";
            byte[] b_message = str.getBytes(Charset.forName("UTF-8"));
            output.write(b_message);
            output.flush();
            LogUtils.e(ip + "完成发送：" + str);
            byte[] inb = new byte[1024];
            // Reads once, at most 1024 bytes; the reply is logged and not parsed.
            int a = input.read(inb);
            String resStr = new String(inb, 0, a);
            LogUtils.e("收到：" + resStr);
            LogUtils.e("结束");
            output.flush();
            output.close();
            socket.close();
            DeviceBean bean = new DeviceBean();
            bean.setIp(ip);
            scanIndex++;
            bean.setName("大华电子秤" + scanIndex);
            // Appended from a pool thread; message 0 makes the main thread redraw the list and
            // show the push button.
            list.add(bean);
            handler.sendEmptyMessage(0);
            // The success path and the IOException path both report to scanUtils, which sends the
            // end-of-search message.
            scanUtils.add();
        } catch (IOException e) {
            scanUtils.add();
        }
    }

    /**
     * Created on the main thread without a Looper argument, so its messages are handled there. The
     * what values are 0 for a found scale, 1 for end of scan, 4 to show a dialog with the Bundle's
     * tip and 5 for a finished upload.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            switch (msg.what) {
                case 0:
                    adapter.notifyDataSetChanged();
                    pushBtn.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    LogUtils.e("结束搜索");
                    gifView.setVisibility(View.GONE);
                    // The no-device panel shows only if the scan list, hand-entered devices
                    // included, is empty.
                    if (list.size() <= 0) {
                        notDataLl.setVisibility(View.VISIBLE);
                    }
                    break;
                case 4://Dialog
                    String show = bundle.getString("tip");
                    showDialog(show);
                    break;
                case 5:
                    hideDialog();
                    BaseToast.getInstance().showToast("上传完成");
                    break;
            }
        }
    };

    /**
     * Counts finished probes across the pool threads.
     */
    public class ScanUtils {

        private int searchCount;

        private void setSearchCount(int count) {
            this.searchCount = count;
        }

        private int getSearchCount() {
            return searchCount;
        }

        /**
         * synchronized because up to 80 pool workers call it at once. Once the count passes 250,
         * each further call sends message 1: with 253 probes that happens on the 251st, 252nd and
         * 253rd completion, so up to two probes may still be running when the loader is hidden.
         */
        private synchronized void add() {
            searchCount++;
            if (searchCount > 250) {
                handler.sendEmptyMessage(1);
            }
        }
    }

    ScanUtils scanUtils;

    /**
     * Formats the three low bytes of a little-endian int as the first three octets followed by a
     * dot; the lowest byte becomes the first octet and the top byte is dropped.
     */
    public static String intIP2StringIP(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + ".";
    }

    public static String getIpAddressString() {
        try {
            for (Enumeration<NetworkInterface> enNetI =
                 NetworkInterface.getNetworkInterfaces(); enNetI.hasMoreElements(); ) {
                NetworkInterface netI = enNetI.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = netI
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (inetAddress instanceof Inet4Address && !inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "0.0.0.0";
    }

    /**
     * Shows a loading dialog and signs the shopId through a TreeMap, which keeps its keys sorted.
     * On a non-empty result it starts a worker thread for pushData, because Android does not allow
     * socket I/O on the main thread.
     */
    private void getMinkuData(String shopId) {
        showDialog("获取商品数据...");
        TreeMap<String, Object> signParams = new TreeMap<>();
        signParams.put("shopId", shopId);
        String signs = GT_API_Utils.getWXMP_SIGN_KEYSign(signParams);
        HttpCall.getApiService().scale(signs, shopId)
                .compose(ResultTransformer.<List<ElectricScaleDataParam>>transformer())
                .retryWhen(new RetryWhenTransformer(3).transformer())
                .subscribe(new BaseObserver<List<ElectricScaleDataParam>>() {
                    @Override
                    public void onSuccess(List<ElectricScaleDataParam> result) {
                        hideDialog();
                        if (result == null || result.size() == 0) {
                            BaseToast.getInstance().showToast("无商品数据");
                            return;
                        }
                        // Replaces the previous goods list; pushData reads dataList from another
                        // thread.
                        dataList.clear();
                        dataList.addAll(result);
                        if (dataList.size() > 0) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    pushData(connectIp, connectName);
                                }
                            }).start();
                        } else {
                            BaseToast.getInstance().showToast("没有商品数据");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d(Log.getStackTraceString(e));
                        hideDialog();
                        BaseToast.getInstance().showToast("获取商品数据失败");
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        // A server-side failure only logs and hides the dialog; unlike onError, it
                        // shows no toast.
                        LogUtils.d("错误：code=" + errorCode + "  msg=" + msg);
                        hideDialog();
                    }
                });
    }

    /**
     * Each history row gets one delete item on the right: red, 90dp wide, full row height, with
     * the text 删除.
     */
    public SwipeMenuCreator getSwipeMenu() {
        return new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(context)
                        .setBackground(R.drawable.item_selector_red)
                        .setTextColor(Color.WHITE)
                        .setWidth(context.getResources().getDimensionPixelSize(R.dimen.dp_90))
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                deleteItem.setText("删除");
                rightMenu.addMenuItem(deleteItem);
            }
        };
    }

    private void deleteDevice(int position) {
        // Clears the selection only if the deleted row's IP is the selected one and the selected
        // name contains 历史. A selection whose name lacks it, such as a scanned scale's generated
        // name with the same IP, is kept. When connectIp is null, equals returns false and
        // connectName is never read.
        if (hList.get(position).getIp().equals(connectIp) && connectName.contains("历史")) {
            connectIp = null;
            pushBtn.setBackground(getResources().getDrawable(R.drawable.gred_btn_backgruond));
        }
        hList.remove(position);
        // Rewrites the stored string from the remaining rows in order, in the same @@@name:ip
        // format that loadLocationData parses; an empty list stores an empty string.
        String str = "";
        int b = hList.size();
        for (int i = 0; i < b; i++) {
            str += "@@@" + hList.get(i).getName() + ":" + hList.get(i).getIp();
        }
        Hawk.put("devices_dh", str);
        // Only the history section is hidden; the push button stays visible.
        if (hList.size() <= 0) {
            topNoDataLl.setVisibility(View.GONE);
        }
    }
}
