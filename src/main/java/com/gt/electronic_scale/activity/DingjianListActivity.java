/*
 * Lists the saved scale devices, lets the user pick one, and pushes the shop's product data to it
 * as PLU files. On each resume the activity fetches product data from the server, turns each entry
 * whose PLU parses as an integer into one line, writes the lines in chunks to numbered text files
 * in the cache directory, and records the last file number in fileIndex. It also rebuilds the
 * device list from the "@@@"-joined "name:ip" string kept in Hawk. Tapping a row sets connectIp;
 * the bottom button then opens an AclasLSTool connection on a worker thread and sends files 0
 * through fileIndex, each next file started from the previous send's callback. The gui_show
 * handler turns those callback results into dialogs and toasts.
 */
package com.gt.electronic_scale.activity;

import AclasLSToolSdk.AclasLSTool;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.gt.baselib.utils.BaseToast;
import com.gt.baselib.utils.LogUtils;
import com.gt.electronic_scale.R;
import com.gt.electronic_scale.adapter.DingjianListAdapter;
import com.gt.electronic_scale.bean.AclasLsEnlectronicBean;
import com.gt.electronic_scale.bean.DeviceBean;
import com.gt.electronic_scale.http.HttpCall;
import com.gt.electronic_scale.http.rxjava.BaseObserver;
import com.gt.electronic_scale.http.rxjava.ResultTransformer;
import com.gt.electronic_scale.http.rxjava.RetryWhenTransformer;
import com.gt.electronic_scale.updateelectronic.electricscale.bean.ElectricScaleDataParam;
import com.gt.electronic_scale.utils.FilesUtils;
import com.gt.electronic_scale.utils.GT_API_Utils;
import com.gt.electronic_scale.widget.SwipeRecyclerWithEmptyView;
import com.orhanobut.hawk.Hawk;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 顶尖电子秤设备列表
 */
public class DingjianListActivity extends BaseActivity {
    private Context context;
    private SwipeRecyclerWithEmptyView recyclerView;
    private DingjianListAdapter adapter;
    private List<DeviceBean> list;
    /**
     * Grey until a row is picked, red after that; its click starts the upload.
     */
    private TextView btn;//底部按钮

    /**
     * Holds the IP of the checked row; it is null when no row is picked or when the picked device
     * was deleted.
     */
    private String connectIp;//连接的IP地址

    /**
     * The current scale connection: it is replaced on each upload after the previous one is
     * UnInit, and released in onDestroy.
     */
    AclasLSTool tools;
    /**
     * Files are named filePath + fileName + index + ".txt", so index 0 gives "<cache
     * dir>/plu.txt0.txt"; the writer and the uploader must build the same name.
     */
    String fileName = "/plu.txt";
    String filePath;
    /**
     * Number of the last file written, so fileIndex + 1 files exist; it is also the upper bound
     * for uploadCount.
     */
    private int fileIndex;
    private int dataListSize;//商品数据集合大小
    /**
     * Count of entries whose PLU parsed as an integer; the button refuses to upload while it is 0.
     */
    private int effectiveSize;
    /**
     * Index of the file being sent: reset to 0 in onInit and raised by one after each successful
     * send.
     */
    private int uploadCount;//上传文件数量


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dingjian_list);
        context = this;
        fileIndex = 0;
        dataListSize = 0;
        list = new ArrayList<>();
        setToolBarTitle("顶尖电子秤");
        setMoreBtnVisible(View.GONE);
        setToolbarTip("添加");
        setReturnTv("返回");
        filePath = getApplicationContext().getCacheDir().getPath();
        setToolBarTipOnClickedListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, AddDingjianActivity.class));
            }
        });
        btn = findViewById(R.id.activity_dingjian_list_btn);
        btn.setBackground(getResources().getDrawable(R.drawable.gred_btn_backgruond));//按钮是灰色
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two checks, in order: first a device must be picked, then at least one valid
                // line must exist.
                if (connectIp != null && !"".equals(connectIp)) {
                    //如果有效数据集合长度大于0，则连接设备，进行上传
                    if (effectiveSize > 0) {
                        //关闭上一个数据流
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (tools != null) {
                                    LogUtils.e("关闭数据流");
                                    tools.UnInit();
                                    tools = null;
                                }
                                connect(connectIp);
                            }
                        }).start();
                    } else {
                        BaseToast.getInstance().showToast("没有有效数据");
                    }
                } else {
                    BaseToast.getInstance().showToast("请选择设备");
                }

            }
        });
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();

        //从商品列表里面拿到数据并转换成上传的数据类型
        getMinkuData("" + Hawk.get("shopId"));

        //获取设备列表
        list.clear();
        String devices1 = (String) Hawk.get("devices_dj");
        LogUtils.e("devices=" + devices1);
        if (devices1 != null) {
            // deleteDevice writes each entry with a leading "@@@", so the first split segment is
            // empty and is skipped by the check below.
            String[] devices = devices1.split("@@@");
            for (String seviceStr : devices) {
                try {
                    if (!"".equals(seviceStr)) {
                        // A segment without ":" throws in substring and is dropped by the catch.
                        // The IP follows the last ':', so a name may hold colons.
                        int sep = seviceStr.lastIndexOf(':');
                        String name = seviceStr.substring(0, sep);
                        String ip = seviceStr.substring(sep + 1);
                        DeviceBean bean = new DeviceBean();
                        bean.setIp(ip);
                        bean.setName(name);
                        list.add(bean);
                    }
                } catch (Exception e) {
                    LogUtils.e(Log.getStackTraceString(e));

                }

            }
        }

        // adapter is created in initView during onCreate, which runs before onResume.
        adapter.notifyDataSetChanged();

        //如果没有数据
        if (list.size() < 1) {
            findViewById(R.id.activity_dingjian_not_data_ll).setVisibility(View.VISIBLE);
            findViewById(R.id.activity_dingjian_data_ll).setVisibility(View.GONE);
        } else {
            findViewById(R.id.activity_dingjian_not_data_ll).setVisibility(View.GONE);
            findViewById(R.id.activity_dingjian_data_ll).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Signs the request parameters, kept in a TreeMap so the keys are sorted, with GT_API_Utils,
     * then calls the scale endpoint with a retry transformer built with 3. The loading dialog
     * shown here is hidden by every callback.
     */
    private void getMinkuData(String merchantId) {
        showDialog();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("shopId", merchantId);
        String md5Sign = GT_API_Utils.getWXMP_SIGN_KEYSign(map);
        HttpCall.getApiService().scale(md5Sign, merchantId).compose(ResultTransformer.transformer())
                .retryWhen(new RetryWhenTransformer(3).transformer()).subscribe(new BaseObserver<List<ElectricScaleDataParam>>() {
            @Override
            public void onSuccess(List<ElectricScaleDataParam> list) {
                hideDialog();
                StringBuffer stringBuffer = new StringBuffer();
                if (list != null) {
                    list.size();
                }
                //每次重新生成文件时从头计数
                fileIndex = 0;
                effectiveSize = 0;
                dataListSize = list.size();
                for (int i = 0; i < dataListSize; i++) {
                    ElectricScaleDataParam data = list.get(i);
                    try {
                        AclasLsEnlectronicBean bean = new AclasLsEnlectronicBean();
                        String plu = data.getPlu();
                        // The parsed value is discarded; the call only throws for a non-integer
                        // PLU, which sends the entry to the catch, so it is neither counted nor
                        // written.
                        Integer.parseInt(plu);
                        bean.setPlu(plu);
                        bean.setName(data.getName());
                        bean.setMoney(data.getSellingPrice().toString());
                        bean.setUnit("4");
                        bean.setPluType("150");
                        bean.setSignNumber("1");
                        bean.setDepartmentNumber("2");
                        bean.setPackagingError("0");
                        bean.setPackagingType("0");
                        bean.setPackagingWeight("0");
                        effectiveSize++;
                        stringBuffer.append(bean.toUpdateString() + "\n");
                        // The boundary uses the raw index i, so invalid entries count too, and
                        // because it sits after the parse inside the try, an invalid entry at i =
                        // 200, 400 and so on skips that split. Example with 450 valid entries:
                        // indices 0–200 (201 lines) go to file 0 at i = 200, 201–400 go to file 1
                        // at i = 400, and 401–449 go to file 2 after the loop, leaving fileIndex
                        // 2. The last-index test leaves the final entry to the write after the
                        // loop.
                        if (i != 0 && i % 200 == 0 && i != dataListSize - 1) {//每200条数据生成一个txt
                            FilesUtils.clearInfoForFile(filePath + fileName + fileIndex + ".txt");
                            FilesUtils.writeTxtToFile(stringBuffer.toString(), filePath, fileName + fileIndex + ".txt");
                            stringBuffer.setLength(0);
                            LogUtils.e("清空后：" + stringBuffer.toString());
                            fileIndex++;
                        }
                    } catch (Exception e) {
                        LogUtils.e("不合法数据：" + new Gson().toJson(data));
                    }
                }
                // After the loop, whatever is buffered goes into the current fileIndex file.
                FilesUtils.clearInfoForFile(filePath + fileName + fileIndex + ".txt");
                // With no entries, an empty file 0 is still written, fileIndex stays 0 and
                // effectiveSize stays 0, so the button will not upload.
                FilesUtils.writeTxtToFile(stringBuffer.toString(), filePath, fileName + fileIndex + ".txt");
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.d(Log.getStackTraceString(e));
                hideDialog();
                BaseToast.getInstance().showToast("获取商品数据失败");
            }

            @Override
            public void onFailure(int code, String error) {
                // Only logs and closes the dialog; fileIndex and effectiveSize keep the values
                // from the previous successful fetch.
                LogUtils.d("错误：code=" + code + "  msg=" + error);
                hideDialog();
            }
        });

    }


    private void initView() {
        recyclerView = findViewById(R.id.activity_dingjian_list_recyclerview);
        // A span of 1 lays the rows out as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setSwipeMenuCreator(getSwipeMenu());
        recyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            // Deleting the picked device clears connectIp and greys the button, so a later upload
            // cannot target the removed IP; the adapter is notified before deleteDevice removes
            // the entry from list.
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                LogUtils.e("点击了第" + adapterPosition);
                menuBridge.closeMenu();
                if (connectIp != null && connectIp.equals(list.get(adapterPosition).getIp())) {
                    connectIp = null;
                    btn.setBackground(getResources().getDrawable(R.drawable.gred_btn_backgruond));
                }
                adapter.notifyItemRemoved(adapterPosition);
                adapter.notifyItemRangeChanged(adapterPosition, 1);
                deleteDevice(adapterPosition);
            }
        });
        adapter = new DingjianListAdapter(context, list);
        adapter.setItemClickListener(new DingjianListAdapter.ItemClickListener() {
            // Single selection: only the tapped row is checked, all others are unchecked, and
            // notifyDataSetChanged redraws every row's state.
            @Override
            public void onItemClicked(View view, int position) {
                btn.setBackground(getResources().getDrawable(R.drawable.red_btn_backgruond));
                for (int i = 0; i < list.size(); i++) {
                    if (i == position) {
                        list.get(i).setCheck(true);
                    } else {
                        list.get(i).setCheck(false);
                    }
                }
                String name = list.get(position).getName();
                connectIp = list.get(position).getIp();
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tools != null) {
            tools.UnInit();
            tools = null;
        }
    }

    private void deleteDevice(int position) {
        list.remove(position);
        int size = list.size();
        String devices = "";
        for (int i = 0; i < size; i++) {
            devices = devices + "@@@" + list.get(i).getName() + ":" + list.get(i).getIp();
        }
        Hawk.put("devices_dj", devices);
    }


    // creat menu list.
    public SwipeMenuCreator getSwipeMenu() {

        // Gives every row one right-side "删除" item, dp_90 wide and as tall as the row; its click
        // is handled by the listener in initView.
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int position) {

                SwipeMenuItem deleteItem = new SwipeMenuItem(context)
                        .setBackground(R.drawable.item_selector_red) // 点击的背景。
                        .setTextColor(Color.WHITE)
                        .setWidth(context.getResources().getDimensionPixelSize(R.dimen.dp_90))
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                deleteItem.setText("删除");
                swipeRightMenu.addMenuItem(deleteItem);// 添加一个菜单到右侧。
            }
        };


        return mSwipeMenuCreator;
    }


    /**
     * Called on the worker thread started by the button. Message 4 shows the "连接中..." dialog; the
     * result of Init arrives in onInit, and the file sending then continues in onSendData.
     */
    private void connect(String ip) {
        LogUtils.i("连接的ip是：" + ip);
        Bundle data = new Bundle();
        Message msg = new Message();
        msg.what = 4;
        data.putString("tip", "连接中...");
        msg.setData(data);
        gui_show.sendMessage(msg);
        tools = new AclasLSTool();
        tools.Init(ip,
                new AclasLSTool.AclasLsToolListener() {
                    // On success, the progress dialog goes up and file 0 is sent; on failure, a
                    // message-2 toast reports that the connection failed.
                    @Override
                    public void onInit(boolean Result, String s) {
                        hideDialog();
                        if (Result) {
                            uploadCount = 0;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Bundle data = new Bundle();
                                    Message msg = new Message();
                                    msg.what = 4;
                                    // The text shows uploadCount + 1 out of fileIndex + 1, e.g.
                                    // "(1/3" for the first of three files.
                                    data.putString("tip", "上传数据中(" + (uploadCount + 1) + "/" + (fileIndex + 1) + "...");
                                    msg.setData(data);
                                    gui_show.sendMessage(msg);
                                }
                            });
                            tools.sendPluFile(filePath + fileName + uploadCount + ".txt");
                        } else {
                            Message msgMsg = gui_show.obtainMessage();
                            msgMsg.what = 2;
                            msgMsg.obj = "连接电子秤失败";
                            gui_show.sendMessage(msgMsg);
                        }
                    }

                    @Override
                    public void onSendHotKey(boolean Result, String s) {
                    }

                    // Each successful send raises uploadCount and, while it is still at most
                    // fileIndex, starts the next file. With fileIndex 2: file 0 succeeds and sets
                    // 1, so file 1 is sent; file 1 sets 2, so file 2 is sent; file 2 sets 3, and
                    // the method falls through to the final report.
                    @Override
                    public void onSendData(boolean Result, boolean finished, String PluNo) {
                        LogUtils.e("onSendData:" + Result + " PLU NO:" + PluNo);
                        LogUtils.e("发送数据返回：" + Result + "  s=" + PluNo);
                        if (Result) {
                            uploadCount++;
                            //如果大于文件总数量，就不再上传了，上传成功
                            if (uploadCount <= fileIndex) {
                                gui_show.sendEmptyMessage(5);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Bundle data = new Bundle();
                                        Message msg = new Message();
                                        msg.what = 4;
                                        data.putString("tip", "上传数据中(" + (uploadCount + 1) + "/" + (fileIndex + 1) + "...");
                                        msg.setData(data);
                                        gui_show.sendMessage(msg);
                                    }
                                });
                                tools.sendPluFile(filePath + fileName + uploadCount + ".txt");
                                // The next file's answer reports the end; it may come within this call.
                                return;
                            }
                        } else {
                            // On failure, PluNo is shown as the toast text, the dialog is closed
                            // and no further file is sent.
                            Message msg = gui_show.obtainMessage();
                            msg.what = 2;
                            msg.obj = PluNo;
                            gui_show.sendMessage(msg);
                            gui_show.sendEmptyMessage(5);
                        }

                        // The final result is reported when all files are done or when the last
                        // file fails. With fileIndex 2: success on file 2 gives 3 > 2 and arg1 1;
                        // failure on file 2 gives 2 ≥ 2 and arg1 0; failure on file 1 gives 1, so
                        // only the toast above appears.
                        if (uploadCount > fileIndex || (!Result && uploadCount >= fileIndex)) {
                            Message msgMsg = gui_show.obtainMessage();
                            msgMsg.what = 1;
                            msgMsg.arg1 = Result ? 1 : 0;
                            msgMsg.obj = new String(PluNo);
                            gui_show.sendMessage(msgMsg);
                        }
                    }

                    // Closes the dialog and shows a timeout toast; tools is left as it is until
                    // the next upload or onDestroy.
                    @Override
                    public void onError(String error) {
                        LogUtils.e("onError:" + error);
                        gui_show.sendEmptyMessage(5);
                        Message msgMsg = gui_show.obtainMessage();
                        msgMsg.what = 2;
                        msgMsg.obj = "连接电子秤超时";
                        gui_show.sendMessage(msgMsg);
                    }

                    @Override
                    public void onRecvPluData(AclasLSTool.St_Plu_Data stPluData, int iLen) {
                    }

                    @Override
                    public void onRecvHotKeyData(ArrayList<AclasLSTool.St_HotKey> arrayList) {

                    }
                });
    }

    /**
     * Created as a field while the activity is built, so it is bound to the main looper and may
     * touch the dialog and toasts from listener callbacks. Codes used by connect(): 1 final result
     * by arg1, 2 toast of obj, 4 show dialog with the Bundle "tip", 5 hide dialog.
     */
    Handler gui_show = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            switch (msg.what) {
                case 0:
                    if (msg.arg1 == 1) {
                        BaseToast.getInstance().showToast("连接成功");
                    } else {
                        BaseToast.getInstance().showToast("连接失败");
                    }
                    break;
                case 1:
                    hideDialog();
                    if (msg.arg1 == 1) {
                        BaseToast.getInstance().showToast("发送数据成功");
                    } else {
                        BaseToast.getInstance().showToast("发送数据失败");
                    }

                    break;
                case 2:
                    BaseToast.getInstance().showToast("" + msg.obj);
                    break;
                case 3:
                    if (msg.arg1 == 1) {
                        BaseToast.getInstance().showToast("发送数据成功");
                    } else {
                        BaseToast.getInstance().showToast(" 发送数据失败");
                    }
                    break;
                case 4:
                    String tip = b.getString("tip");
                    showDialog(tip);
                    break;
                case 5://上传数据，关闭对话框
                    hideDialog();
                    break;
            }
        }
    };

    /**
     * Truncates to two decimals, drops the point and left-pads with zeros to six characters.
     * Example: 12.345 becomes "12.34", then "1234", and is padded with "00" to give "001234". A
     * result longer than six characters makes substring throw.
     */
    public static String getFormatPrice(BigDecimal unitPRice) {
        String price = unitPRice.setScale(2, BigDecimal.ROUND_DOWN).toString().replace(".", "");
        String prices = "000000";
        prices = prices.substring(price.length());
        prices = prices + price;
        return prices;
    }

}
