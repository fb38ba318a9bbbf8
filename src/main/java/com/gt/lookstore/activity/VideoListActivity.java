/*
 * Shows the store's camera devices in a pull-to-refresh, single-column list loaded from the
 * look-store API with the saved token, and switches to an empty-state panel with a dial button
 * when none come back. Tapping a row does one of two things: for type 1 it posts a code-1 RxBus
 * event carrying the device's login details, and otherwise it starts VideoActivity with the uid,
 * ddns and credentials. The row's settings button opens a dialog whose switch writes the device
 * status back through the update call. getDeviceList is reached from onCreate, from
 * pull-to-refresh and from any RxBus event with code 3, and it always clears the list the adapter
 * shares before requesting. The RxBus subscription is held in both a static field and an instance
 * field and is released in onDestroy.
 */
package com.gt.lookstore.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quaviro.netlibrary.http.BaseResponse;
import cn.quaviro.netlibrary.http.retrofit.DfChatHttpCall;
import cn.quaviro.netlibrary.http.rxjava.observable.ResultTransformer;
import cn.quaviro.netlibrary.http.rxjava.observer.BaseObserver;
import cn.quaviro.netlibrary.lsbean.DeviceBean;

import com.gt.baselib.utils.LogUtils;
import com.gt.lookstore.R;
import com.gt.lookstore.adapter.CameraListAdapter;
import com.gt.lookstore.bean.StartTYYActivityBean;
import com.gt.lookstore.utils.LookStoreConstant;
import com.gt.lookstore.utils.ToastUtil;
import com.gt.lookstore.utils.WaitDialog;
import com.gt.printer.bean.RxBusBean;
import com.gt.printer.utils.RxBus;
import com.orhanobut.hawk.Hawk;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.suke.widget.SwitchButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class VideoListActivity extends BaseActivity {
    /**
     * Empty-state panel, shown in place of the list when the request returns zero devices.
     */
    private LinearLayout notDataLl;
    private TextView phoneBtn;
    private RecyclerView recyclerView;
    SmartRefreshLayout smartRefreshLayout;
    private Context context;
    /**
     * The adapter is given this same list instance, so it is changed in place (cleared, refilled,
     * status edited) and the adapter is then notified; assigning a new list would leave the
     * adapter showing the old one.
     */
    private List<DeviceBean> deviceList;
    private CameraListAdapter adapter;
    private WaitDialog dialog;
    /**
     * Static, so it outlives the instance, and it holds the same subscription as rxBusDisposable;
     * onDestroy clears it only if it still points at this instance's subscription, because a later
     * instance may have overwritten it.
     */
    public static Disposable rxTyyDisposable;
    private Disposable rxBusDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ls_device_list);
        setToolBarTitle("看店");
        goneToolBar();
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.activity_device_smart_refresh_ll);
        notDataLl = (LinearLayout) findViewById(R.id.activity_device_not_video_ll);
        phoneBtn = (TextView) findViewById(R.id.activity_device_not_video_phone_btn);
        recyclerView = (RecyclerView) findViewById(R.id.activity_device_recyclerview);
        // A span count of 1 makes the grid behave as a one-column vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(VideoListActivity.this, 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        context = this;
        deviceList = new ArrayList<>();
        adapter = new CameraListAdapter(VideoListActivity.this, deviceList);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new CameraListAdapter.ItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                // position indexes deviceList directly, which lines up with the adapter only
                // because both use the same list.
                DeviceBean deviceBean = deviceList.get(position);
                if (deviceBean.getType() == 1) {//天翼云
                    String uid = deviceBean.getUid();
                    String username = deviceBean.getUserName();
                    // Missing credentials fall back to the user "admin" and an empty password
                    // before they are put into the event bean.
                    if (username == null) {
                        username = "admin";
                    }
                    String password = deviceBean.getPassWord();
                    if (password == null) {
                        password = "";
                    }
                    StartTYYActivityBean bean = new StartTYYActivityBean();
                    bean.setSn(uid);
                    bean.setName(username);
                    bean.setPsw(password);
                    bean.setChannel(1);
                    bean.setDeviceName(deviceBean.getDeviceAlias());
                    // Code 1 hands the device details to whatever subscribes to RxBus; this
                    // activity's own subscriber ignores it, because it reacts only to code 3.
                    RxBus.get().post(new RxBusBean(1, bean));
                } else {
                    String uid = deviceBean.getUid();
                    String ddns = deviceBean.getDdns();
                    String username = deviceBean.getUserName();
                    String password = deviceBean.getPassWord();
                    Intent intent = new Intent(context, VideoActivity.class);
                    // These mode values travel through VideoActivity's static fields, not the
                    // intent, and are assigned before the activity is started.
                    VideoActivity.modeType = 1;
                    VideoActivity.cloudOrSdCard = 1;
                    intent.putExtra("uid", uid);
                    intent.putExtra("ddns", ddns);
                    intent.putExtra("user", username);
                    intent.putExtra("password", password);
                    startActivity(intent);
                }
            }

            @Override
            public void onSetClicked(View view, int position) {
                DeviceBean deviceBean = deviceList.get(position);
                long id = deviceBean.getId();
                String deviceName = deviceBean.getDeviceAlias();
                // The current status is passed on so the dialog's switch opens in the device's
                // present on/off state.
                int state = deviceBean.getStatus();
                showSettingsDialog(position, id, deviceName, state);
            }
        });
        setMoreBtnOnClickedListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //add device
                startActivity(new Intent(context, AddDeviceScanActivity.class));
            }
        });

        phoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhone("4000000000");
            }
        });
        initEvent();
        getDeviceList();

    }

    /**
     * Turns on pull-to-refresh only (load-more off), ends any running refresh or load-more
     * animation, then subscribes to RxBus; it is called once from onCreate, before the first load.
     */
    private void initEvent() {
        // 启用下拉刷新监听
        smartRefreshLayout.setEnableRefresh(true);
        // 禁用加载更多
        smartRefreshLayout.setEnableLoadMore(false);
        //结束刷新
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // 刷新加载数据
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh spinner closes at once; during the reload, progress is shown by the
                // wait dialog that getDeviceList opens.
                smartRefreshLayout.finishRefresh();
                getDeviceList();
            }
        });
        addRxBusEvent();
    }

    private void addRxBusEvent() {
        // Events are delivered on the main thread because the handler calls getDeviceList, which
        // touches views and the adapter. Only code 3, which VideoSettingsActivity posts after a
        // delete, triggers a reload; null events and other codes are ignored.
        rxTyyDisposable = RxBus.get().toObservable(RxBusBean.class).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<RxBusBean>() {
            @Override
            public void accept(RxBusBean rxBusBean) throws Exception {
                if (rxBusBean != null) {
                    if (rxBusBean.getCode() == 3) {//刷新
                        getDeviceList();
                        return;
                    }
                }
            }
        });
        rxBusDisposable = rxTyyDisposable;
    }

    @Override
    protected void onDestroy() {
        if (rxBusDisposable != null) {
            rxBusDisposable.dispose();
        }
        // Compared by reference: the static field is nulled only if no later instance has replaced
        // it, so this instance never wipes another's handle.
        if (rxTyyDisposable == rxBusDisposable) {
            rxTyyDisposable = null;
        }
        rxBusDisposable = null;
        super.onDestroy();
    }

    /**
     * Opens the wait dialog, empties the shared list and redraws before the request, so stale rows
     * disappear and the response replaces the old contents rather than adding to them. The token
     * is read from Hawk, with an empty default when none is saved.
     */
    private void getDeviceList() {
        showDialog();
        deviceList.clear();
        adapter.notifyDataSetChanged();
        DfChatHttpCall.getLSApiService(LookStoreConstant.BASEURL).getDeviceList(Hawk.get("token", "")).compose(ResultTransformer.<List<DeviceBean>>transformer()).subscribe(new BaseObserver<List<DeviceBean>>() {
            @Override
            protected void onSuccess(List<DeviceBean> deviceBeans) {
                // The try block catches any exception from the UI update and logs it, so it is not
                // thrown out of the observer callback.
                try {
                    hideDialog();
                    deviceList.addAll(deviceBeans);
                    adapter.notifyDataSetChanged();
                    // Zero devices shows notDataLl and hides the list; any count above zero does
                    // the reverse.
                    if (deviceList.size() == 0) {
                        notDataLl.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        notDataLl.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    LogUtils.e(Log.getStackTraceString(e));
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Toast.makeText(context, R.string.network_error_tip, Toast.LENGTH_SHORT).show();
                LogUtils.e(Log.getStackTraceString(throwable));
                hideDialog();
            }
        });

    }

    /**
     * position is used to edit the list entry when the switch is toggled; id, name and state are
     * the values at the moment the dialog opens, and they are forwarded to VideoSettingsActivity.
     */
    private void showSettingsDialog(int position, long id, String name, int state) {
        final Dialog mDialog = new Dialog(context, R.style.CustomDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.device_set_dialog_layout, null);
        SwitchButton mButton = (SwitchButton) view.findViewById(R.id.dialog_settings_switch_button);
        // The switch is set before its listener is attached, so setting this initial state does
        // not fire updateDevice.
        if (state == 1) {
            mButton.setChecked(true);
        } else {
            mButton.setChecked(false);
        }
        mButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                DeviceBean bean = deviceList.get(position);
                // The local entry is changed and the row redrawn straight away while the server
                // call runs. For example, turning the switch off sets status 0 and sends status 0
                // with the entry's current alias and id.
                deviceList.get(position).setStatus(isChecked ? 1 : 0);
                updateDevice(bean.getDeviceAlias(), bean.getId(), isChecked ? 1 : 0);
                adapter.notifyItemChanged(position);
            }
        });
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        view.findViewById(R.id.dialog_settings_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //设置
                Intent intent = new Intent(context, VideoSettingsActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("name", name);
                intent.putExtra("state", state);
                startActivity(intent);
                mDialog.dismiss();
            }
        });
    }

    private void updateDevice(String deviceAlias, long id, int status) {
        showDialog();
        // TreeMap keeps the keys in sorted order (deviceAlias, id, status) in the map passed to
        // update along with the token.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("deviceAlias", deviceAlias);
        treeMap.put("status", status);
        treeMap.put("id", id);
        DfChatHttpCall.getLSApiService(LookStoreConstant.BASEURL).update(Hawk.get("token", ""), treeMap)
                .compose(ResultTransformer.transformerNoData()).subscribe(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                ToastUtil.getInstance().showNewShort("修改成功");
                hideDialog();
            }

            @Override
            public void onError(Throwable throwable) {
                hideDialog();
                Toast.makeText(context, R.string.network_error_tip, Toast.LENGTH_SHORT).show();
                LogUtils.e(Log.getStackTraceString(throwable));
            }
        });
    }

    public void callPhone(String phoneNum) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }
}
