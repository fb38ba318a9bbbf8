/*
 * Lets the user pick or edit a fixed canteen amount and hands the pick back to the scan screen.
 * The amounts are read from Hawk under FixedAmountList, padded to at least six entries and shown
 * in a three-column grid. A single tap returns that entry's money with result code 11 and closes
 * the screen. A double tap opens an input popup whose value replaces the entry and saves the whole
 * list back to Hawk.
 */
package com.gt.magicbox.scan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.base.BaseActivity;
import com.gt.magicbox.scan.adapter.ScanCanteenAmountAdapter;
import com.gt.magicbox.scan.adapter.impl.OnDoubleClickCallback;
import com.gt.magicbox.scan.bean.mess.MessFixedAmount;
import com.gt.magicbox.scan.pop.PopCanteenInputAmount;
import com.gt.magicbox.scan.pop.impl.OnCanteenInputConfirm;
import com.gt.magicbox.utils.commonutil.ToastUtil;
import com.lxj.xpopup.XPopup;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class ScanCanteenNewAmountActivity extends BaseActivity
{
    RecyclerView scanCanteenAmountRv;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_canteen_amount_layout);
        ButterKnife.bind(this);
        setToolBarTitle("设置固定金额");
        initView();
        getMessFixedAmount();
    }

    private void initView()
    {
        // Three columns, so six entries fill two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        scanCanteenAmountRv.setLayoutManager(layoutManager);
    }

    /**
     * 从本地缓存获取固定金额
     */
    private void getMessFixedAmount()
    {
        Object objects = Hawk.get("FixedAmountList");
        List<MessFixedAmount.FixedAmount> list;
        // The stored value is cast without a check; a missing or empty list falls back to one
        // zero-amount entry, which setData then pads.
        if (objects != null && !((List<?>) objects).isEmpty()) list = (List<MessFixedAmount.FixedAmount>) objects;
        else
        {
            // 添加个空数据
            list = new ArrayList<>();
            list.add(0, new MessFixedAmount.FixedAmount(0));
        }
        setData(list);
    }

    private void setData(final List<MessFixedAmount.FixedAmount> data)
    {
        // 当数据不足以形成排版时需要添加空数据
        if (data.size() < 6)
        {
            // Example: two saved amounts give a differ of 4, so four zero entries go in front and
            // the saved amounts end up at positions 4 and 5; with nothing saved the list becomes
            // six zeros. The passed list is changed in place.
            int differ = 6 - data.size();
            for (int i = 0; i < differ; i++)
            {
                data.add(0, new MessFixedAmount.FixedAmount(0));
            }
        }
        final ScanCanteenAmountAdapter scanCanteenAmountAdapter = new ScanCanteenAmountAdapter(this, data);
        scanCanteenAmountRv.setAdapter(scanCanteenAmountAdapter);
        scanCanteenAmountAdapter.setOnDoubleClickListener(new OnDoubleClickCallback() {
            @Override
            public void onOneClick(int position)
            {
                Intent intent = new Intent();
                // A zero entry returns 0, which the scan screen treats as clearing the amount.
                intent.putExtra("CanteenAmount", data.get(position).getMoney());
                setResult(11, intent);
                finish();
            }

            @Override
            public void onDoubleClick(final int position)
            {
                // 弹框编辑
                new XPopup.Builder(ScanCanteenNewAmountActivity.this)
                        .autoOpenSoftInput(true)
                        .isRequestFocus(false)
                        .asCustom(new PopCanteenInputAmount(ScanCanteenNewAmountActivity.this, data.get(position).getMoney(),  new OnCanteenInputConfirm()
                        {
                            @Override
                            public void confirm(String input)
                            {
                                // Empty input stores 0; any other text is parsed as a double.
                                data.get(position).setMoney(TextUtils.isEmpty(input) ? 0 : Double.parseDouble(input));
                                scanCanteenAmountAdapter.notifyDataSetChanged();
                                // The whole list is saved, padding included, so on the next visit
                                // it already has six or more entries and no more padding is added.
                                doOnSaveFixedAmount(data);
                            }
                        }))
                        .show();
            }
        });
    }

    /**
     * 保存固定金额
     */
    private void doOnSaveFixedAmount(List<MessFixedAmount.FixedAmount> data)
    {
        Hawk.put("FixedAmountList", data);
        ToastUtil.getInstance().showToast("成功");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
}
