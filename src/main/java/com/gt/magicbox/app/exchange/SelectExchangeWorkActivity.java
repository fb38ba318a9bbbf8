/*
 * Lets the user pick a shop, a staff member and a start and end time for a shift handover, then
 * opens a print preview with those choices. On create it reads the cached shop list, business id
 * and shop info from Hawk storage, shows the current user's name, and requests the staff list for
 * the stored shop id. Choosing a shop clears the worker and reloads staff for that shop, while
 * choosing a worker replaces busId with that staff member's id. Every picker callback ends in
 * checkShouldPrint, which enables the print button only once all four item views show text.
 */
package com.gt.magicbox.app.exchange;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.bean.ShopInfoBean;
import com.gt.magicbox.bean.StaffDataBean;
import com.gt.magicbox.http.retrofit.HttpCall;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.utils.DateTimeUtils;
import com.gt.magicbox.utils.GT_API_Utils;
import com.gt.magicbox.utils.HawkUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.gt.magicbox.widget.LoadingProgressDialog;
import com.gt.magicbox.widget.UserItemView;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

/**
 * Reached through the generated view binding, which fills the view fields below and routes all
 * clicks to onViewClicked.
 */
@Deprecated
public class SelectExchangeWorkActivity extends BaseActivity {

    /**
     * Assigned by the view binding during ButterKnife.bind and set back to null on unbind, so they
     * are only usable between onCreate and onDestroy.
     */
    UserItemView uvStoreName;
    UserItemView uvStoreWorker;
    UserItemView uvStoreStartTime;
    UserItemView uvStoreEndTime;
    Button btPrint;

    private Unbinder unbinder;
    /**
     * shopList and shopNameList are parallel, so a picker index selects the same shop in both.
     */
    private List<ShopInfoBean.ShopsEntity> shopList;
    private List<String> shopNameList;
    /**
     * staffNameList and staffList are parallel in the same way and are rebuilt together on each
     * successful staff response.
     */
    private List<String> staffNameList;
    private List<StaffDataBean.StaffListBean> staffList;

    /**
     * Starts as the cached child business id, is overwritten by the id of whichever staff member
     * is picked, and is sent to the preview as "bus_id".
     */
    private long busId;
    private long chooseShopId;
    /**
     * Replaced on every staff request so that the callbacks and onDestroy dismiss the most recent
     * dialog.
     */
    private LoadingProgressDialog loadingProgressDialog;

    /**
     * Both stay null until a time is accepted by the picker, and each bounds the other during
     * validation.
     */
    private Date startDate;
    private Date endDate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_exchange_work);
        // Must run before initData, because initData writes into the item views that binding
        // assigns.
        unbinder = ButterKnife.bind(this);

        setToolBarTitle("交班");

        initView();
        initData();
    }


    private void initData() {
        shopList = Hawk.get("ShopList");
        // When the cached list is missing or empty, shopNameList stays null and the shop picker
        // will not open.
        if (shopList != null && shopList.size() > 0) {
            shopNameList = new ArrayList<>();
            for (ShopInfoBean.ShopsEntity shopsEntity : shopList) {
                shopNameList.add(shopsEntity.getBusinessName());
            }
        }

        busId = HawkUtils.getHawkData("childBusId");
        ShopInfoBean shopInfoBean = Hawk.get("ShopInfoBean");
        if (shopInfoBean != null && shopInfoBean.getShops() != null) {
            // The shop name is shown only when the cached bean and its shop list are both present.
            uvStoreName.setLeftContent(shopInfoBean.getShopName());
        }

        // Falls back to the none_name string when no user name is stored.
        uvStoreWorker.setLeftContent(Hawk.get("userName", getString(R.string
                .none_name)));
        getStaffListShopId(HawkUtils.getHawkData("shopId"));
    }

    private void getStaffListShopId(long shopId) {
        loadingProgressDialog = new LoadingProgressDialog(this);
        // A TreeMap iterates its keys in sorted order, so the parameters reach the signature and
        // the request as current, shopId, size.
        TreeMap<String, Object> map = new TreeMap<>();
        // Asks for the first page with a size of 100.
        map.put("current", 1);
        map.put("shopId", shopId);
        map.put("size", 100);
        String sign = GT_API_Utils.getYiJIanSign(map);
        HttpCall.getApiService().getStaffListShopId(sign, map).compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<StaffDataBean>() {
                    @Override
                    public void onSuccess(StaffDataBean staffDataBean) {
                        // On a null body or null list the previous staff lists are kept unchanged.
                        if (staffDataBean != null && staffDataBean.getStaffList() != null) {
                            staffList = staffDataBean.getStaffList();
                            staffNameList = new ArrayList<>();

                            for (StaffDataBean.StaffListBean staffListBean : staffList) {
                                staffNameList.add(staffListBean.getName());
                            }
                        }
                        // The dialog is dismissed on success, error and failure alike, so every
                        // outcome closes it.
                        loadingProgressDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadingProgressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(int code, String failureMsg) {
                        super.onFailure(code, failureMsg);
                        loadingProgressDialog.dismiss();
                    }
                });
    }

    /**
     * Start and end time share one picker, told apart by type 0 or 1.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.uv_store_name:

                showSelectStoreName();
                break;
            case R.id.uv_store_worker:
                showSelectWorker();
                break;
            case R.id.uv_store_start_time:
                showSelectStartTime(0);
                break;
            case R.id.uv_store_end_time:
                showSelectStartTime(1);
                break;
            case R.id.bt_print:
                Intent intent = new Intent(this, PrintPreviewActivity.class);
                // Dates go out as epoch milliseconds, and busId carries whichever value was set
                // last.
                intent.putExtra("bus_id", busId);
                intent.putExtra("business_name", uvStoreName.getLeftContent());
                intent.putExtra("worker_name", uvStoreWorker.getLeftContent());
                intent.putExtra("start_time", startDate.getTime());
                intent.putExtra("end_time", endDate.getTime());
                startActivity(intent);
                break;
            case R.id.tv_show_exp:
                startActivity(new Intent(this, ShowExchangeWorkExpActivity.class));
                break;
        }
    }

    private void showSelectStoreName() {
        // Returns silently when there is no shop data to pick from.
        if (shopList == null || shopList.size() <= 0 || shopNameList == null || shopNameList.size() <= 0) {
            return;
        }

        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                // options1 indexes both parallel shop lists.
                if (shopList.get(options1) != null && !shopNameList.get(options1).isEmpty()) {
                    uvStoreName.setLeftContent(shopNameList.get(options1));
                    // 选择了商户，清空已选择员工，需要重新选择
                    uvStoreWorker.setLeftContent("", true);
                    // The staff picker reads staffList, which only changes once this request
                    // succeeds.
                    chooseShopId = shopList.get(options1).getId();
                    getStaffListShopId(chooseShopId);
                }

                // Because the worker text was just cleared, this call disables printing until a
                // new worker is picked.
                checkShouldPrint();
            }
        })
                .setSubmitColor(Color.parseColor("#f04a4a"))
                .setCancelColor(Color.BLACK)
                .build();

        pickerView.setPicker(shopNameList);
        pickerView.show();
    }

    private void showSelectWorker() {
        if (staffList == null || staffList.size() <= 0) {

            // An empty staff list is reported as needing a shop choice first.
            ToastUtil.getInstance().showNewShort(getString(R.string.choose_shop_name));
            return;
        }
        if (staffNameList == null || staffNameList.size() <= 0) {
            return;
        }

        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                uvStoreWorker.setLeftContent(staffNameList.get(options1));
                // The picked staff id replaces the business id sent to the preview.
                busId = staffList.get(options1).getId();
                checkShouldPrint();
            }
        })
                .setSubmitColor(Color.parseColor("#f04a4a"))
                .setCancelColor(Color.BLACK)
                .build();

        pickerView.setPicker(staffNameList);
        pickerView.show();
    }

    // type 0 selects the start time, any other value the end time
    private void showSelectStartTime(final int type) {
        TimePickerView timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (date == null) {
                    LogUtils.d("showSelectStartTime onTimeSelect data is null.");
                    return;
                }

                if (type == 0) {
                    // A start time must be strictly before now.
                    if (date.getTime() >= System.currentTimeMillis()) {
                        // 选择的开始时间不应该在当前之后
                        ToastUtil.getInstance().showNewShort(getString(R.string.start_time_can_not_before_current_time));
                    } else if (endDate != null && date.getTime() > endDate.getTime()) {
                        ToastUtil.getInstance().showNewShort(getString(R.string.end_time_can_not_behind_start_time));
                    } else {
                        startDate = date;
                        uvStoreStartTime.setLeftContent(DateTimeUtils.dataToSimple1(date));
                    }
                } else {
                    // An end equal to the start passes, and with no start chosen any end is taken.
                    if (startDate != null && date.getTime() < startDate.getTime()) {
                        // 选择的结束时间不应该在开始时间之前
                        ToastUtil.getInstance().showNewShort(getString(R.string.end_time_can_not_behind_start_time));
                    } else {
                        endDate = date;
                        uvStoreEndTime.setLeftContent(DateTimeUtils.dataToSimple1(date));
                    }
                }

                checkShouldPrint();
            }
        })
                .setSubmitColor(Color.parseColor("#f04a4a"))
                .setCancelColor(Color.BLACK)
                .setType(new boolean[]{true, true, true, true, true, false})
                .build();

        // The picker always opens on the current time, not on the previously chosen date.
        Calendar calendar = Calendar.getInstance();
        timePickerView.setDate(calendar);
        timePickerView.show();
    }

    /**
     * Nothing is set up here; the views are filled in by initData.
     */
    private void initView() {

    }

    /**
     * Checks the text shown in the item views, not the Date fields, so a rejected time leaves the
     * previous text and state in place.
     */
    private void checkShouldPrint() {
        // 检测是否可以打印，全部选择好之后才可以打印

        if (uvStoreName.getLeftContent() == null || uvStoreName.getLeftContent().isEmpty()
                || uvStoreWorker.getLeftContent() == null || uvStoreWorker.getLeftContent().isEmpty()
                || uvStoreStartTime.getLeftContent() == null || uvStoreStartTime.getLeftContent().isEmpty()
                || uvStoreEndTime.getLeftContent() == null || uvStoreEndTime.getLeftContent().isEmpty()) {
            btPrint.setEnabled(false);
        } else {
            btPrint.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismisses a pending dialog so that it does not outlive the activity; unbinding follows.
        if (loadingProgressDialog != null) {
            loadingProgressDialog.dismiss();
        }

        unbinder.unbind();
    }
}
