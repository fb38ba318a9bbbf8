/*
 * Lists printers for the current shop in one of two modes chosen by the "type" extra. List mode
 * shows the printers stored in Hawk under the shopId plus "NewPrinterBeanList" key and reloads
 * them in every onResume; its confirm button opens a second instance in select mode. Select mode
 * fetches the shop's printers from the server with a signed request and shows them with
 * checkboxes. Each item click rebuilds saveData from the ticks, and saving writes saveData to the
 * same Hawk key and finishes. The list-mode instance then resumes and redraws from that key. Views
 * and the confirm click are bound through ButterKnife.
 */
package com.gt.magicbox.app.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.app.settings.widget.PrinterSelectAdapter;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.bean.NewPrinterBean;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.widget.LoadingProgressDialog;
import com.gt.magicbox.widget.PayFinishToast;
import com.gt.magicbox.widget.dialog.TipDialog;
import com.hbzhou.open.flowcamera.util.LogUtil;
import com.orhanobut.hawk.Hawk;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class PrinterMainActivity extends BaseActivity {

    /**
     * Values of the "type" intent extra; TYPE_PRINTER_LIST is also the default when the extra is
     * absent.
     */
    public static final int TYPE_PRINTER_LIST = 0;//打印机列表页面
    public static final int TYPE_PRINTER_SELECT_LIST = 1;//打印机选择页面

    RecyclerView recyclerView;
    SmartRefreshLayout smartRefreshLayout;
    ImageView noDataImageView;
    TextView noDataTextView;
    RelativeLayout noDataLayout;
    Button confirmButton;
    RelativeLayout parentLayout;
    private PrinterSelectAdapter printerSelectAdapter;
    private LoadingProgressDialog loadingProgressDialog;
    private int type = TYPE_PRINTER_LIST;
    /**
     * Printers ticked in select mode. It stays null until the first item click and is replaced by
     * a fresh list on every click, so it reflects the adapter's latest tick map.
     */
    private ArrayList<NewPrinterBean> saveData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_printer_main);
        type = getIntent().getIntExtra("type", TYPE_PRINTER_LIST);
        // Binding must follow setContentView, since the bound fields are looked up in the inflated
        // layout; they are null before this line.
        ButterKnife.bind(this);
        if (type == TYPE_PRINTER_LIST) {
            setToolBarTitle("打印机设置");
            List<NewPrinterBean> NewPrinterBeanList = Hawk.get(HawkUtils.getHawkData("shopId") + "NewPrinterBeanList");

            confirmButton.setText("添加打印机");
            smartRefreshLayout.setEnableRefresh(false);//关闭下拉刷新
            smartRefreshLayout.setEnableLoadMore(false);//关闭上拉加载更多功能

            // The toolbar's help icon is shown only in list mode and opens a TipDialog explaining
            // what adding an app printer is for.
            getNoticeVoiceLayout().setVisibility(View.VISIBLE);
            getNoticeVoice().setImageResource(R.drawable.toolbar_ask);
            getNoticeVoiceLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new TipDialog(PrinterMainActivity.this, "添加APP打印机作用是什么？",
                            "当您有特定的APP打印场景需求时，可在此单独添加打印机设备，专门指定针对APP打印使用!", R.style.HttpRequestDialogStyle).show();
                }
            });
        } else {
            setToolBarTitle("添加打印机");
            confirmButton.setText("保存");

            loadingProgressDialog = new LoadingProgressDialog(PrinterMainActivity.this, "加载中...");
            // Select mode loads the server list at once; pull-to-refresh, enabled below with
            // load-more off, calls printerList again.
            printerList();

            smartRefreshLayout.setEnableRefresh(true);
            smartRefreshLayout.setEnableLoadMore(false);
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    printerList();
                }
            });
        }
    }

    /**
     * Builds the request parameters in a TreeMap, which keeps them in key order, and signs them
     * with GT_API_Utils.getYiJIanSign. The request is sent with the stored token, or an empty
     * string if there is none. The call runs on the io scheduler and delivers to the main thread,
     * where the result replaces the list shown.
     */
    private void printerList(){
        TreeMap<String, Object> paramsSign = new TreeMap<>();
        paramsSign.put("shopId", HawkUtils.getHawkData("shopId"));
        paramsSign.put("busId", HawkUtils.getHawkData("busId"));
        String signApi = GT_API_Utils.getYiJIanSign(paramsSign);
        HttpCall.getApiService().printerList(signApi, Hawk.get("token", ""), paramsSign)
                .compose(ResultTransformer.<List<NewPrinterBean>>transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<NewPrinterBean>>() {
                    @Override
                    public void onSuccess(List<NewPrinterBean> requestResultEntity) {
                        // Ends the pull-to-refresh animation whether or not any data arrived.
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                        }
                        // A null result leaves the current view untouched; only the loading dialog
                        // is dismissed below.
                        if (requestResultEntity != null) {
                            if (requestResultEntity.size() > 0) {
                                confirmButton.setEnabled(true);
                                noDataLayout.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                // 显示data
                                initRecyclerView(recyclerView, requestResultEntity);
                            } else {
                                // An empty list disables saving and shows a hint pointing to the
                                // backend hardware module, since there is nothing to tick.
                                confirmButton.setEnabled(false);
                                recyclerView.setVisibility(View.GONE);
                                noDataLayout.setVisibility(View.VISIBLE);
                                noDataTextView.setText("没有任何打印机\n请前往后台-硬件模块添加");
                            }
                        }
                        if (loadingProgressDialog != null) {
                            loadingProgressDialog.dismiss();
                        }
                    }

                    // Ends the refresh after the base observer's own error handling; the loading
                    // dialog is not touched here.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                        }
                    }

                    // A server-reported failure ends the refresh and also dismisses the loading
                    // dialog.
                    @Override
                    public void onFailure(int errorCode, String message) {
                        super.onFailure(errorCode, message);
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                        }
                        if (loadingProgressDialog != null) {
                            loadingProgressDialog.dismiss();
                        }
                    }
                });
    }



    /**
     * List mode rereads the stored list each time the screen comes back to the front, which is how
     * a save in the select-mode instance becomes visible here. A null or empty list shows the
     * no-data layout.
     */
    @Override
    protected void onResume() {
        if (type == TYPE_PRINTER_LIST) {
            List<NewPrinterBean> NewPrinterBeanList = Hawk.get(HawkUtils.getHawkData("shopId") + "NewPrinterBeanList");
            initRecyclerView(recyclerView, NewPrinterBeanList);
        }
        super.onResume();
    }

    /**
     * Each call builds a new layout manager and adapter for the given data, so the old adapter's
     * tick state is dropped. Null or empty data hides the list and shows the no-data layout
     * instead. In select mode the adapter shows checkboxes, and each item click rebuilds saveData
     * from the adapter's id-to-checked map against this same data list.
     */
    private void initRecyclerView(RecyclerView recyclerView, List<NewPrinterBean> data) {
        if (data != null && data.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
            printerSelectAdapter = new PrinterSelectAdapter(this, data);
            if (type == TYPE_PRINTER_SELECT_LIST) {
                printerSelectAdapter.setShowSelect(true);
            }
            recyclerView.setAdapter(printerSelectAdapter);
            printerSelectAdapter.setOnItemClickListener(new PrinterSelectAdapter.OnItemClickListener() {
                @Override
                public void OnItemClick(View view, boolean checked, int position, NewPrinterBean bean, HashMap<Long, Boolean> stringBooleanHashMap) {
                    if (type == TYPE_PRINTER_SELECT_LIST) {
                        handleData(stringBooleanHashMap, data);
                    }
                }
            });
        } else {
            recyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps only ids mapped to true that match a bean in the list, in HashMap iteration order
     * rather than list order, and puts the count on the button. Example: the map {5=true, 7=false,
     * 9=true} with list ids 5 and 7 gives saveData [bean 5] and the text "保存(已选1)", because id 9
     * has no bean.
     */
    private void handleData(HashMap<Long, Boolean> stringBooleanHashMap, List<NewPrinterBean> list) {
        saveData = new ArrayList<>();
        for (Map.Entry entry : stringBooleanHashMap.entrySet()) {
            if ((Boolean) entry.getValue() == true) {
                // The lookup runs twice, a linear scan each time: once to test for a match and
                // once to add it.
                if (getDataByMachineId(list, (Long) entry.getKey()) != null) {
                    saveData.add(getDataByMachineId(list, (Long) entry.getKey()));
                }
            }
            System.out.println("key= " + entry.getKey() + " and value= " + entry.getValue());
        }
        confirmButton.setText("保存(已选" + saveData.size() + ")");
        LogUtil.d("saveData=" + saveData.size());
    }

    /**
     * Linear scan that returns the first bean whose getId() equals machineId, or null when none
     * does.
     */
    private NewPrinterBean getDataByMachineId(List<NewPrinterBean> list, long machineId) {
        for (int i = 0; i < list.size(); i++) {
            NewPrinterBean bean = list.get(i);
            if (bean.getId() == machineId) {
                return bean;
            }
        }
        return null;
    }

    public void onViewClicked() {
        // List mode opens a new instance of this activity in select mode. Select mode stores
        // saveData for the current shop, overwriting the previous list, and then closes. With no
        // tick changed saveData is null and the saved list (the printers shown ticked) stays.
        if (type == TYPE_PRINTER_LIST) {
            Intent intent = new Intent(PrinterMainActivity.this, PrinterMainActivity.class);
            intent.putExtra("type", TYPE_PRINTER_SELECT_LIST);
            startActivity(intent);
        } else if (type == TYPE_PRINTER_SELECT_LIST) {
            if (saveData != null) {
                Hawk.put(HawkUtils.getHawkData("shopId") + "NewPrinterBeanList", saveData);
            }
            // The toast shows in select mode even when nothing was ticked and nothing was written.
            PayFinishToast.makeText(PrinterMainActivity.this, "成功添加打印机", Toast.LENGTH_SHORT).show();
            // Finishing returns to the list-mode instance, whose onResume reads the key just
            // written.
            this.finish();
        }
    }

}
