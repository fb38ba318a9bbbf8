/*
 * Shows a bottom sheet of stock-count products, in one of two modes set by isTransfer. onCreate
 * binds views and fills the list through setData. It also shows an empty state and the product
 * count. In transfer mode, deletes and count edits act on the shared
 * ScanCanteenCached.prosAppBeanMap. Otherwise each count edit posts the product's amount to the
 * server with the stored token, shop and id. A failed post makes the adapter retract that row's
 * change.
 */
package com.gt.magicbox.scan.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.app.inout_commodity.model.CommodityInfoModel;
import com.gt.magicbox.http.BaseResponse;
import com.gt.magicbox.http.rxjava.observable.ResultTransformer;
import com.gt.magicbox.http.rxjava.observer.BaseObserver;
import com.gt.magicbox.scan.adapter.ScanInventoryAdapter;
import com.gt.magicbox.scan.adapter.impl.OnStockCountChange;
import com.gt.magicbox.scan.bean.ims.StockCountProsAppBean;
import com.gt.magicbox.scan.cached.ScanCanteenCached;
import com.gt.magicbox.scan.pop.impl.OnIMSPopEventListener;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InventoryPop extends BottomPopupView {
    private Context mContext;
    /**
     * Picks the branch in both adapter callbacks and is passed to the adapter.
     */
    private boolean isTransfer;
    private List<StockCountProsAppBean>  prosAppBeans;

    TextView popIMSNotData;
    RecyclerView popIMSRv;
    TextView imsStockTotalCountPros;
    private ScanInventoryAdapter adapter;
    private OnIMSPopEventListener onIMSPopEventListener;

    /**
     * Sent as the "id" parameter of every non-transfer count post.
     */
    private long id;
    private String token;
    private String shopId;
    private int isOpenStoreHouse;

    public InventoryPop(Context context, String token, String shopId, long id, int isOpenStoreHouse, boolean isTransfer,
                        List<StockCountProsAppBean>  prosAppBeans, OnIMSPopEventListener listener) {
        super(context);
        this.mContext = context;
        this.token = token;
        this.shopId = shopId;
        this.id = id;
        this.isOpenStoreHouse = isOpenStoreHouse;
        this.isTransfer = isTransfer;
        this.prosAppBeans = prosAppBeans;
        this.onIMSPopEventListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_scan_ims;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        // The layout manager is set before setData, which may attach the adapter.
        popIMSRv.setLayoutManager(new LinearLayoutManager(mContext));
        setData(mContext, prosAppBeans);
    }

    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .85f);
    }

    /**
     * Called by the binding for both buttons, with the clicked view, so the switch tells them
     * apart by id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.popIMSClose:
                dismiss();
                break;
            case R.id.imsFinishScanCode:
                // With no listener, the finish button does nothing at all, not even dismiss.
                if (onIMSPopEventListener != null) {
                    dismiss();
                    onIMSPopEventListener.stopScan();
                }
                break;
        }
    }


    private void  setData( Context context, List<StockCountProsAppBean> prosAppBeans) {
        // Guards against running before the views are bound; popIMSNotData stands in for all bound
        // fields.
        if (popIMSNotData == null) {
            return;
        }
        // Null and empty lists both show the empty-state text and hide the list, and the total
        // count is left unchanged.
        if (prosAppBeans == null || prosAppBeans.isEmpty()) {
            popIMSNotData.setVisibility(View.VISIBLE);
            popIMSRv.setVisibility(View.GONE);
            return;
        }
        popIMSNotData.setVisibility(View.GONE);
        popIMSRv.setVisibility(View.VISIBLE);
        adapter = new ScanInventoryAdapter(context, false,
                isTransfer, isOpenStoreHouse, prosAppBeans);
        popIMSRv.setAdapter(adapter);
        adapter.setOnStockCountChange(new OnStockCountChange() {
            @Override
            public void remove(int position, long proId) {
                // Deletions change the shared cache only in transfer mode and only when the map
                // has entries. In non-transfer mode a removal is not reported here.
                if (ScanCanteenCached.prosAppBeanMap != null && !ScanCanteenCached.prosAppBeanMap.isEmpty()) {
                    if (isTransfer) {
                        ScanCanteenCached.prosAppBeanMap.remove(proId);

                        if (onIMSPopEventListener != null) {
                            onIMSPopEventListener.onDelete();
                        }
                    }
                }

            }

            @Override
            public void countChange(int position, long Id, double count) {
                // Posts the bean taken at position, using its own amount; the count argument is
                // not read.
                if (!isTransfer) {
                    minKuAddStockCountPros(prosAppBeans.get(position), position);
                } else {
                    // 食堂信息处理
                    if (ScanCanteenCached.prosAppBeanMap != null && !ScanCanteenCached.prosAppBeanMap.isEmpty()) {
                        StockCountProsAppBean countProsAppBean = ScanCanteenCached.prosAppBeanMap.get(Id);
                        if (countProsAppBean != null) {
                            ScanCanteenCached.prosAppBeanMap.put(Id, countProsAppBean);
                        }
                    }
                }
            }
        });
        // Shows how many products are listed, e.g. three beans give "3".
        imsStockTotalCountPros.setText(String.valueOf(prosAppBeans.size()));
    }

    /**
     * 出入库添加商品
     */
    private void minKuAddStockCountPros(StockCountProsAppBean bean, int position) {
        // Builds the request body with keys id, attrsId (the product id) and amount (the bean's
        // dish amount).
        Map<String, Object> params = new HashMap<>(16);
        params.put("id", id);
        params.put("attrsId", bean.getProId());
        params.put("amount", bean.getDishAmount());
        CommodityInfoModel.minKuAddStockCountPros(token, shopId, params).
                compose(ResultTransformer.transformerNoData(1001)).
                subscribe(new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse datas) {
                // Shows the toast only if the popup is still showing, so a late response after
                // dismissal is silent.
                if (mContext != null && !isDismiss()) {
                    ToastUtil.getInstance().showToast("成功");
                }
            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs first; the row is then rolled back only while the adapter
                // exists and the popup is still showing.
                super.onError(e);
                if (mContext != null && adapter != null && !isDismiss()) {
                    adapter.retract(position);
                }
            }
        });
    }

}
