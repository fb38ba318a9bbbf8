/*
 * Binds stock items to rows for a stock count, or for a transfer when isTransfer is set at
 * construction. Each row has a quantity editor, a selection checkbox and, in transfer mode, delete
 * and unit controls. The adapter keeps the same list it passes to the base class, and it changes
 * that list in place. Button clicks, the debounced text watcher and the unit picker all write into
 * the shared beans and then report to the OnStockCountChange listener. Typed quantities go through
 * one Handler runnable that is rescheduled 800 ms after each edit, so only the text left after a
 * pause reaches the bean. getSelectPros collects the checked rows.
 */
package com.gt.magicbox.scan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gt.magicbox.R;
import com.gt.magicbox.base.recyclerview.BaseRecyclerAdapter;
import com.gt.magicbox.base.recyclerview.BaseViewHolder;
import com.gt.magicbox.scan.adapter.impl.OnStockCountChange;
import com.gt.magicbox.scan.bean.ims.StockCountProsAppBean;
import com.gt.magicbox.scan.bean.ims.ViceUnit;
import com.gt.magicbox.scan.cached.ScanCanteenCached;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 盘点、调拨
 */
public class ScanInventoryAdapter extends BaseRecyclerAdapter<StockCountProsAppBean> {

    /**
     * Only controls whether the checkbox is visible. Tapping the row still toggles the select flag
     * through notifySelect when the box is hidden.
     */
    private boolean showCheckbox;
    private OnStockCountChange onStockCountChange;
    /**
     * In transfer mode the listener gets the bean's getId() as its key, otherwise getProId(); it
     * also shows the delete and unit views.
     */
    private boolean isTransfer; //是否是调拨
    /**
     * Compared against 1: when it equals 1, the stock label reads as a storage location and the
     * amount is followed by the storehouse name.
     */
    private int isOpenStoreHouse;
    /**
     * The same list instance given to the base adapter, so every change here also changes what the
     * base class binds.
     */
    private List<StockCountProsAppBean> listBean;

    public void setOnStockCountChange(OnStockCountChange onStockCountChange) {
        this.onStockCountChange = onStockCountChange;
    }

    /**
     * Used only to debounce typed quantities through delayRun.
     */
    private Handler handler = new Handler();
    /**
     * Runs 800 ms after the last keystroke, using the editString and editPosition written by the
     * watcher. Empty text counts as 0.0. Text that fails to parse, such as "1.2.", returns early
     * and leaves the bean unchanged. The size check skips positions past the end of a list that
     * has since shrunk.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            if (listBean != null && !listBean.isEmpty() && editPosition < listBean.size()) {
                double amount;
                try {
                    amount = TextUtils.isEmpty(editString) ? 0.0 : Double.parseDouble(editString);
                } catch (NumberFormatException e) {
                    return;
                }
                // dishAmount and count are kept equal, as in the plus and minus handlers. The
                // listener receives the parsed amount.
                listBean.get(editPosition).setDishAmount(amount);
                listBean.get(editPosition).setCount(listBean.get(editPosition).getDishAmount());
                if (onStockCountChange != null) {
                    onStockCountChange.countChange(editPosition, isTransfer ? listBean.get(editPosition).getId() :
                            listBean.get(editPosition).getProId(), amount);
                }
            }
        }
    };
    /**
     * editString and editPosition hold a single pending edit. A newer edit in any row overwrites
     * them and cancels the earlier scheduled run.
     */
    private String editString;
    private int editPosition;

    public ScanInventoryAdapter(Context context, boolean showCheckbox, boolean isTransfer, int isOpenStoreHouse, List<StockCountProsAppBean> listBean) {
        super(context, listBean);
        this.showCheckbox = showCheckbox;
        this.isTransfer = isTransfer;
        this.isOpenStoreHouse = isOpenStoreHouse;
        this.listBean = listBean;
    }

    /**
     * Flips the bean's select flag and rebinds only that row so the checkbox matches. Does nothing
     * on a null or empty list; position must be within range.
     */
    public void notifySelect(int position) {
        if (listBean != null && !listBean.isEmpty()) {
            listBean.get(position).setSelect(!listBean.get(position).getSelect());
            notifyItemChanged(position);
        }
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, StockCountProsAppBean item, final int position) {
        holder.findView(R.id.imsGoodLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.e("-->>>>" + position);
                notifySelect(position);
            }
        });

        if (isTransfer) {
            holder.setText(R.id.imsOpenStoreHouse, "库存：");
            holder.setText(R.id.imsCount, "数量：");
        } else {
            holder.setText(R.id.imsOpenStoreHouse, isOpenStoreHouse == 1 ? "库存库位：" : "系统库存：");
            holder.setText(R.id.imsCount, "盘点库存：");
        }

        final CheckBox imsCheckBox = (CheckBox) holder.findView(R.id.imsCheckBox);
        //是否显示选择框
        imsCheckBox.setVisibility(showCheckbox ? View.VISIBLE : View.GONE);
        imsCheckBox.setChecked(item.getSelect());
        imsCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listBean.get(position).setSelect(imsCheckBox.isChecked());
            }
        });

        // With no URL, clearing Glide first cancels any load still pending from the row's previous
        // item, so it cannot replace the default image later.
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            Glide.with(mContext)
                    .load(item.getImgUrl())
                    .apply(new RequestOptions().error(R.mipmap.default_img).placeholder(R.mipmap.default_img)).into((ImageView) holder.findView(R.id.imsImgUrl));
        } else {
            Glide.with(mContext).clear((View) holder.findView(R.id.imsImgUrl));
            ((ImageView) holder.findView(R.id.imsImgUrl)).setImageResource(R.mipmap.default_img);
        }
        holder.setText(R.id.imsName, item.getName());
        holder.setText(R.id.imsProCode, item.getProCode());

        holder.setText(R.id.imsModel, TextUtils.isEmpty(item.getModel()) ? "-" : item.getModel());
        holder.setText(R.id.imsBarCode, TextUtils.isEmpty(item.getBarCode()) ? "-" : item.getBarCode());
        holder.setText(R.id.imsSpec, TextUtils.isEmpty(item.getSpec()) ? "-" : item.getSpec());
        // With the storehouse option, the amount is followed by "/" and the storehouse name;
        // otherwise only the amount is shown.
        if (isOpenStoreHouse == 1) {
            holder.setText(R.id.imsAmount, StringUtils.doubleToString(item.getAmount()) + "/" + item.getStorehouseName());
        } else {
            holder.setText(R.id.imsAmount, StringUtils.doubleToString(item.getAmount()));
        }
        // Items with genre 1 show batch number and expiry date; any other genre hides those three
        // views.
        if (item.getGenre() == 1) {
            holder.setVisible(R.id.imsBatch, true);
            holder.setVisible(R.id.imsBatchNo, true);
            //批次
            holder.setText(R.id.imsBatchNo, item.getBatchNo());
            //有效期
            holder.setText(R.id.imsExpDate, item.getExpDate());

            holder.setVisible(R.id.imsExpDateLayout, true);
        } else {
            holder.setVisible(R.id.imsBatch, false);
            holder.setVisible(R.id.imsBatchNo, false);
            holder.setVisible(R.id.imsExpDateLayout, false);
        }


        //调拨UI
        showTransferUI(holder, position);


        // The watcher from the previous bind is stored as a tag and removed before setText.
        // Otherwise the programmatic text would fire it, schedule a write to the old position, and
        // watchers would pile up on the recycled view.
        final EditText imsStockCountPros = (EditText) holder.findView(R.id.imsStockCountPros);
        Object oldWatcher = imsStockCountPros.getTag(R.id.imsStockCountPros);
        if (oldWatcher instanceof TextWatcher) {
            imsStockCountPros.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // Set before the new watcher is attached, so binding itself schedules no update.
        imsStockCountPros.setText(StringUtils.doubleToString(item.getDishAmount()));
        //数量大于零时减一

        holder.findView(R.id.imsLessStockCountPros).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decrements by one only while the amount is above zero.
                if (listBean.get(position).getDishAmount() > 0) {
                    listBean.get(position).setDishAmount(listBean.get(position).getDishAmount() - 1.0);
                    listBean.get(position).setCount(listBean.get(position).getDishAmount());
                    // This setText fires the watcher attached at the end of the bind, so the same
                    // value is applied and reported again 800 ms later.
                    imsStockCountPros.setText(StringUtils.doubleToString(listBean.get(position).getDishAmount()));
                    if (onStockCountChange != null) {
                        onStockCountChange.countChange(position, isTransfer ? listBean.get(position).getId() :
                                listBean.get(position).getProId(), listBean.get(position).getCount());
                    }
                }
            }
        });
        // No upper bound: each tap adds 1.0, updates count and notifies the listener.
        holder.findView(R.id.imsPlusStockCountPros).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listBean.get(position).setDishAmount(listBean.get(position).getDishAmount() + 1.0);
                listBean.get(position).setCount(listBean.get(position).getDishAmount());
                imsStockCountPros.setText(StringUtils.doubleToString(listBean.get(position).getDishAmount()));
                if (onStockCountChange != null) {
                    onStockCountChange.countChange(position, isTransfer ? listBean.get(position).getId() :
                            listBean.get(position).getProId(), listBean.get(position).getCount());
                }
            }
        });

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (delayRun != null) {
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(delayRun);
                }
                // Records which row and text the next run of delayRun applies to.
                editPosition = position;
                editString = editable.toString();
                //延迟800ms，如果不再输入字符，则执行该线程的run方法
                handler.postDelayed(delayRun, 800);
            }
        };
        // Tagged so the next bind of this EditText can detach it.
        imsStockCountPros.setTag(R.id.imsStockCountPros, watcher);
        imsStockCountPros.addTextChangedListener(watcher);
    }


    //调拨UI
    private void showTransferUI(BaseViewHolder holder, final int position) {

        //删除
        final ImageView view = (ImageView) holder.findView(R.id.imsDelete);
        // The delete button appears only in transfer mode.
        view.setVisibility(isTransfer ? View.VISIBLE : View.GONE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told the item id before removal, while the bean still exists.
                // The full refresh rebinds the remaining rows so their listeners capture the
                // shifted positions.
                if (listBean != null && listBean.size() > 0) {
                    if (onStockCountChange != null) {
                        onStockCountChange.remove(position, listBean.get(position).getId());
                    }
                    listBean.remove(position);
                    notifyDataSetChanged();
                }
            }
        });

        final TextView imsUnit = (TextView) holder.findView(R.id.imsUnit);
        imsUnit.setVisibility(isTransfer ? View.VISIBLE : View.GONE);

        //设置调拨时，滑到此item显示出单位
        if (isTransfer) {
            if (listBean.get(position).getUnitName() != null) {
                imsUnit.setText(listBean.get(position).getUnitName());
            }
            // More than one vice unit gets the drop-down background. Zero or one gets the single
            // style, and tapping it then only logs.
            if (listBean.get(position).getViceUnits() != null && listBean.get(position).getViceUnits().size() > 1) {
                imsUnit.setBackgroundResource(R.drawable.shape_scan_ims_unit);
            } else {
                imsUnit.setBackgroundResource(R.drawable.shape_scan_ims_unit_single);
            }
            imsUnit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final List<ViceUnit> list = listBean.get(position).getViceUnits();
                    if (list == null || list.isEmpty()) {
                        LogUtils.e("调拨的数据为空.");
                        return;
                    } else if (list.size() == 1) {
                        LogUtils.d("调拨商品只有一个单位，不需要展示");
                        return;
                    }
                    // Unit names are added in vice-unit order, so the picker's options1 index maps
                    // straight back into list.
                    final List<String> strings = new ArrayList<String>();
                    for (int i = 0; i < list.size(); i++) {
                        strings.add(list.get(i).getUnitName());
                    }
                    showOptionsPickerView(strings, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            if (!strings.isEmpty()) {
                                imsUnit.setText(strings.get(options1));
                                // The chosen unit's name, id and price are written to the bean
                                // only when ScanCanteenCached.prosAppBeanMap is non-null. The bean
                                // is then cached there under getId(); otherwise only the label
                                // changes.
                                if (ScanCanteenCached.prosAppBeanMap != null) {
                                    listBean.get(position).setUnitName(list.get(options1).getUnitName());
                                    listBean.get(position).setUnitId(list.get(options1).getUnitId());
                                    listBean.get(position).setUnitPrice(list.get(options1).getUnitPrice());
                                    ScanCanteenCached.prosAppBeanMap.put(listBean.get(position).getId(), listBean.get(position));
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Lowers the amount by one only while it is above 1, e.g. 3 becomes 2 while 1 stays 1. Empty
     * lists and out-of-range positions are ignored. Unlike the minus button, it does not notify
     * the listener and refreshes the whole list.
     */
    public void retract(int position) {
        if (listBean != null && !listBean.isEmpty() && position < listBean.size()) {
            if (listBean.get(position).getDishAmount() > 1) {
                listBean.get(position).setDishAmount(listBean.get(position).getDishAmount() - 1.0);
                listBean.get(position).setCount(listBean.get(position).getDishAmount());
                notifyDataSetChanged();
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_scan_inventory;
    }

    /**
     * Returns a new list of the beans whose select flag is set, in list order. With none selected
     * it is empty; with a null or empty source it is null.
     */
    public List<StockCountProsAppBean> getSelectPros() {
        if (listBean != null && !listBean.isEmpty()) {
            List<StockCountProsAppBean> list = new ArrayList<>();
            for (int i = 0; i < listBean.size(); i++) {
                if (listBean.get(i).getSelect()) {
                    list.add(listBean.get(i));
                }
            }
            return list;
        }
        return null;
    }

    /**
     * Shows a single-column picker and does nothing for a null or empty list. The chosen row index
     * reaches the listener as options1.
     */
    private void showOptionsPickerView(List<String> strings, OnOptionsSelectListener listener) {
        if (strings != null && !strings.isEmpty()) {
            OptionsPickerView storePickerView = new OptionsPickerBuilder(mContext, listener)
                    .setSubmitColor(Color.parseColor("#f04a4a"))
                    .setCancelColor(Color.BLACK).build();
            storePickerView.setPicker(strings);
            storePickerView.show();//弹出器
        }
    }
}
