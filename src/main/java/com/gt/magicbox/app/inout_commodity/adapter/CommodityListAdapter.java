/*
 * Shows the commodities of a stock-in or stock-out list, one row per CommodityBarCodeInfoBean,
 * with image, type tag, details, unit price, stock and a quantity stepper. onBindViewHolder fills
 * a row and wires up the minus and plus buttons, the unit picker and the delete button. The minus
 * and plus buttons only rewrite the quantity text. The text watcher added in
 * onViewAttachedToWindow turns that text into the bean's editCount, clamps it and reports it
 * through OnEditCommodityCountListener. A quantity may not drop below 1 unless it is a positive
 * fraction, and may not go above the stock unless canOverSize allows it.
 */
package com.gt.magicbox.app.inout_commodity.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gt.magicbox.R;
import com.gt.magicbox.app.inout_commodity.CommodityHelper;
import com.gt.magicbox.app.inout_commodity.bean.CommodityInputBatchCodeBean;
import com.gt.magicbox.app.member.widget.SimpleTextWatcher;
import com.gt.magicbox.base.recyclerview.BaseRecyclerAdapter;
import com.gt.magicbox.base.recyclerview.BaseViewHolder;
import com.gt.magicbox.bean.CommodityBarCodeInfoBean;
import com.gt.magicbox.bean.CommodityBatchInfoBean;
import com.gt.magicbox.csd.utils.SystemUtils;
import com.gt.magicbox.utils.CalFloatDoubleUtils;
import com.gt.magicbox.utils.CashierInputFilter;
import com.gt.magicbox.utils.commonutil.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class CommodityListAdapter extends BaseRecyclerAdapter<CommodityBarCodeInfoBean> {
    private static final String TAG = "CommodityListAdapter";
    /**
     * Lower bound of the stepper, and the step size for both minus and plus.
     */
    private final double MIN_EDIT_COUNT = 1;
    /**
     * Upper value that onPlus and onEditCount use as the amount when exceeding stock is allowed;
     * it is also passed to the count filter.
     */
    private final double MAX_EDIT_COUNT = 999999;
    private final int UNIT_COUNT = 1;
    private final boolean isCommodityIn;
    private final InputFilter mDecimalLenFilter = new CashierInputFilter(MAX_EDIT_COUNT, 4);
    private OnEditCommodityCountListener mListener;
    private final int COLOR_BLACK;
    /**
     * Can be true only for stock-out. It copies CommodityHelper.sTmpNegative at construction, so
     * later changes to that flag do not affect this adapter.
     */
    private final boolean mCanNegative;


    public CommodityListAdapter(Context context, boolean isCommodityIn) {
        super(context, new ArrayList<CommodityBarCodeInfoBean>());
        COLOR_BLACK = context.getResources().getColor(R.color.black);
        this.isCommodityIn = isCommodityIn;
        this.mCanNegative = !isCommodityIn && CommodityHelper.sTmpNegative;
    }

    public void setOnEditCommodityCountListener(OnEditCommodityCountListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.commodity_item;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final CommodityBarCodeInfoBean bean, int position) {

        Glide.with(holder.findView(R.id.commodityImg)).load(bean.getCommodityImgUrl())
                .apply(RequestOptions.centerCropTransform())
                .apply(RequestOptions.errorOf(R.drawable.commodity_def_logo))
                .apply(RequestOptions.placeholderOf(R.drawable.commodity_def_logo))
                .into((ImageView) holder.findView(R.id.commodityImg));

        TextView txtView = (TextView) holder.findView(R.id.commodityTag);
        boolean isBatch = false;
        boolean isEditable;
        // Type 1 is a batch commodity, and type 2 is an SN commodity whose count cannot be edited.
        // Every other type is editable and gets no tag; for example, type 0 clears the tag's text
        // and background.
        switch (bean.getCommodityType()) {
            case 1:
                txtView.setText(R.string.commodity_batch);
                txtView.setBackgroundResource(R.drawable.shape_tag_batch_code_bg);
                isBatch = true;
                isEditable = true;
                break;
            case 2:
                txtView.setText("SN");
                txtView.setBackgroundResource(R.drawable.shape_tag_sn_text_bg);
                isEditable = false;
                break;
            default:
                txtView.setText("");
                txtView.setBackgroundResource(0);
                isEditable = true;
                break;
        }

        holder.setText(R.id.commodityName, bean.getCommodityName());
        holder.setText(R.id.commodityBarCode, CommodityHelper.getValueColorText(mContext.getString(R.string.commodity_bar_code_tip), bean.getCommodityBarCode(), COLOR_BLACK));
        String commodityAttr = bean.getCommodityAttr();
        if (TextUtils.isEmpty(commodityAttr)) {
            commodityAttr = mContext.getString(R.string.none);
        }
        holder.setText(R.id.commodityAttr, CommodityHelper.getValueColorText(mContext.getString(R.string.commodity_attr_tip), commodityAttr, COLOR_BLACK));
        holder.setText(R.id.commodityFormat, CommodityHelper.getValueColorText(mContext.getString(R.string.commodity_format_tip), bean.getCommodityFormat(), COLOR_BLACK));
        holder.setVisible(R.id.txtBatchCode, isBatch);
        if (isBatch) {
            String batchCode = null;
            // The batch code typed for this row takes precedence over the batch content stored on
            // the bean; when neither exists, an empty value is shown.
            CommodityInputBatchCodeBean inputBatchCodeBean = bean.getInputBatchCodeBean();
            if (inputBatchCodeBean != null) {
                batchCode = inputBatchCodeBean.batchCode;
            } else {
                CommodityBatchInfoBean.ContentBean batchCodeContent = bean.getBatchCodeContent();
                if (batchCodeContent != null) {
                    batchCode = batchCodeContent.batchNo;
                }
            }
            holder.setText(R.id.txtBatchCode, CommodityHelper.getValueColorText(mContext.getString(R.string.commodity_batch_code_tip), batchCode == null ? "" : batchCode, COLOR_BLACK));
        }
        CharSequence priceText = CommodityHelper.getValueColorText(mContext.getString(R.string.commodity_unit_price_tip), CommodityHelper.formatMoney(bean.getCommodityUnitPrice()), COLOR_BLACK);
        String tmpPrice = priceText.toString();
        // Enlarges the text between the currency sign and the last dot by 1.3. For example, for a
        // price text ending in ¥12.50, only 12 is enlarged.
        holder.setText(R.id.commodityUnitPrice, CommodityHelper.getRelativeSizeText(priceText, tmpPrice.indexOf("\u00a5") + 1, tmpPrice.lastIndexOf("."), 1.3f));
        holder.setText(R.id.commodityReserve, CommodityHelper.getValueColorText(mContext.getString(R.string.commodity_reserve_tip), CommodityHelper.double2String(bean.getCommodityAmount()), COLOR_BLACK));
        View txtMinus = holder.findView(R.id.commodityMinus);
        View txtPlus = holder.findView(R.id.commodityPlus);
        EditText edtAmount = (EditText) holder.findView(R.id.commodityEditCount);
        // Button states come from the bean. For example, editCount 1 with stock 5 disables minus
        // and enables plus.
        setAmountEditorEnable(isEditable, bean.editCount, bean.getCommodityAmount(), txtMinus, txtPlus, edtAmount);
        if (isEditable) {
            setAmountEditor(txtMinus, txtPlus, edtAmount, holder, bean.editCount);
        } else {
            // SN rows only display the count; onViewAttachedToWindow gives them no watcher.
            edtAmount.setText(CommodityHelper.double2String(bean.editCount));
        }
        CommodityHelper.addEditFilters(edtAmount, mDecimalLenFilter);
        // 显示单位
        TextView unitView = (TextView) holder.findView(R.id.commodityUnit);
        // Cleared first, because a recycled view may still hold the previous row's unit listener.
        unitView.setOnClickListener(null);
        if (bean.hasMultiUnit()) {
            unitView.setText(CommodityHelper.takeMaxLength(bean.getUnitName(), 5));
            unitView.setBackgroundResource(R.drawable.shape_commodity_unit_bg);
            unitView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showUnitSelectDialog(holder);
                }
            });
        } else {
            unitView.setText(bean.getUnitName());
            unitView.setBackgroundResource(0);
        }

        holder.findView(R.id.commodityDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position at click time, since earlier deletions shift the rows. The
                // full refresh then rebinds every row after the removed one.
                int pos = holder.getAdapterPosition();
                if (pos < 0) {
                    return;
                }
                listBean.remove(pos);
                notifyDataSetChanged();
            }
        });

    }

    private void showUnitSelectDialog(final BaseViewHolder holder) {
        // The position is fixed when the dialog opens and reused in the selection callback.
        int pos = holder.getAdapterPosition();
        if (pos < 0) {
            return;
        }
        final List<CommodityBarCodeInfoBean.ViceUnitsBean> list = listBean.get(pos).getCommodityUnits();
        CommodityHelper.showProductUnitSelectDialog((Activity) mContext, list, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Choosing option options1 switches the row's unit id, name and price to that
                // unit, and rebinds only this row.
                listBean.get(pos).setUnitId(list.get(options1).unitId);
                listBean.get(pos).setUnitName(list.get(options1).unitName);
                listBean.get(pos).setCommodityUnitPrice(list.get(options1).recentlyPrice);
                notifyItemChanged(pos);
            }
        });
    }

    private void setAmountEditorEnable(boolean enable, double editCount, double amount, View txtMinus, View txtPlus, EditText edtAmount) {
        edtAmount.setEnabled(enable);
        if (enable) {
            // Minus needs a count above 1. Plus needs room below the stock unless canOverSize
            // allows more.
            txtMinus.setEnabled(CalFloatDoubleUtils.compare(editCount, MIN_EDIT_COUNT) > 0);
            txtPlus.setEnabled(canOverSize() || CalFloatDoubleUtils.compare(editCount, amount) < 0);
        } else {
            txtMinus.setEnabled(false);
            txtPlus.setEnabled(false);
        }
    }

    /**
     * 设置加减按钮和数量输入框
     */
    private void setAmountEditor(View txtMinus, View txtPlus, EditText edtCounter, final BaseViewHolder holder, double editCount) {
        // The listeners hold the holder, not a position, so onMinus and onPlus read the row's
        // current position.
        txtMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMinus(holder, v);
            }
        });

        txtPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPlus(holder, v);
            }
        });

        // If the watcher is attached at this point, the text equals bean.editCount, so onEditCount
        // stops at its equality check. The cursor is then moved to the end.
        edtCounter.setText(CommodityHelper.double2String(editCount));
        edtCounter.setSelection(edtCounter.getText().length());
    }

    private void onMinus(BaseViewHolder holder, View v) {
        int pos = holder.getAdapterPosition();
        if (pos < 0) {
            return;
        }
        CommodityBarCodeInfoBean bean = listBean.get(pos);
        View txtPlus = holder.findView(R.id.commodityPlus);
        EditText edtCounter = (EditText) holder.findView(R.id.commodityEditCount);
        // The starting value is the current text, not the bean; empty text counts as 0.
        String key = TextUtils.isEmpty(edtCounter.getText()) ? "0" : edtCounter.getText().toString();
        double count = Double.parseDouble(key);
        // Plus is re-enabled, since the count is going down.
        txtPlus.setEnabled(true);
        // For example, 3 becomes 2 and minus stays on. 1.5 becomes 0.5, which is shown as it is
        // with minus off. 1 becomes 0, which is replaced by 1 with minus off.
        count = CalFloatDoubleUtils.minus(count, MIN_EDIT_COUNT);
        if (CalFloatDoubleUtils.compare(count, MIN_EDIT_COUNT) < 0) {
            v.setEnabled(false);
            // The new text reaches the bean only through the attached watcher's onEditCount, which
            // also clamps it and dispatches it.
            edtCounter.setText(CommodityHelper.double2String(count > 0 ? count : MIN_EDIT_COUNT));
        } else {
            v.setEnabled(true);
            edtCounter.setText(CommodityHelper.double2String(count));
        }
    }

    private void onPlus(BaseViewHolder holder, View v) {
        int pos = holder.getAdapterPosition();
        if (pos < 0) {
            return;
        }
        CommodityBarCodeInfoBean bean = listBean.get(pos);
        View txtMinus = holder.findView(R.id.commodityMinus);
        EditText edtCounter = (EditText) holder.findView(R.id.commodityEditCount);
        boolean canOverSize = canOverSize();
        // With canOverSize, the stock check below is skipped and the count simply grows by 1.
        double amount = canOverSize ? MAX_EDIT_COUNT : bean.getCommodityAmount();
        String key = TextUtils.isEmpty(edtCounter.getText()) ? "0" : edtCounter.getText().toString();
        double count = Double.parseDouble(key);
        txtMinus.setEnabled(true);
        count = CalFloatDoubleUtils.add(count, MIN_EDIT_COUNT);
        // For example, with stock 5, text 4.5 becomes 5.5, so 5 is shown and plus is disabled;
        // text 3 becomes 4 and plus stays on.
        if (CalFloatDoubleUtils.compare(count, amount) > 0 && !canOverSize) {
            // 不超过库存
            v.setEnabled(false);
            edtCounter.setText(CommodityHelper.double2String(amount));
        } else {
            v.setEnabled(true);
            edtCounter.setText(CommodityHelper.double2String(count));
        }
    }

    @Override
    public void onViewAttachedToWindow(final BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int pos = holder.getAdapterPosition();
        if (pos < 0) {
            return;
        }
        CommodityBarCodeInfoBean commodityInfo = listBean.get(pos);
        // SN rows are read-only, so they never get a count watcher.
        if (commodityInfo.getCommodityType() == 2) {
            return;
        }

        EditText editText = (EditText) holder.findView(R.id.commodityEditCount);
        // The watcher is cached on the editor under the editor's own id, so the same instance is
        // found again on detach and on later attaches.
        SimpleTextWatcher txtWatcher = (SimpleTextWatcher) editText.getTag(R.id.commodityEditCount);
        if (txtWatcher == null) {
            txtWatcher = new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    onEditCount(editable, holder);
                }
            };
            editText.setTag(R.id.commodityEditCount, txtWatcher);
        }
        // Removing first keeps a single registration if attach runs again.
        editText.removeTextChangedListener(txtWatcher);
        editText.addTextChangedListener(txtWatcher);
        LogUtils.d(TAG, "add edit text watcher at " + pos);
    }


    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        int pos = holder.getAdapterPosition();
        EditText editText = (EditText) holder.findView(R.id.commodityEditCount);
        if (editText != null) {
            Object txtWatcher = editText.getTag(R.id.commodityEditCount);
            if (txtWatcher instanceof SimpleTextWatcher) {
                // The watcher stays tagged on this holder's editor and is added again on attach.
                editText.removeTextChangedListener((SimpleTextWatcher) txtWatcher);
            }
            // Hides the soft keyboard when the focused editor leaves the screen.
            if (editText.hasFocus()) {
                SystemUtils.hideSoftInput(editText);
            }
            LogUtils.d(TAG, "add edit text watcher at " + pos);
        }
    }

    private void onEditCount(Editable editable, BaseViewHolder holder) {
        // The current position is looked up because the watcher outlives any single bind.
        int pos = holder.getAdapterPosition();
        if (pos < 0) {
            return;
        }
        CommodityBarCodeInfoBean bean = listBean.get(pos);
        String key = TextUtils.isEmpty(editable) ? "0" : editable.toString();
        double count = Double.parseDouble(key);
        // Text written back by this method re-enters it, and a value equal to bean.editCount stops
        // here.
        if (CalFloatDoubleUtils.compare(count, bean.editCount) == 0) {
            // 防止重复监听
            return;
        }
        View txtMinus = holder.findView(R.id.commodityMinus);
        View txtPlus = holder.findView(R.id.commodityPlus);
        EditText edtCounter = (EditText) holder.findView(R.id.commodityEditCount);
        boolean canOverSize = canOverSize();
        double amount = canOverSize ? MAX_EDIT_COUNT : bean.getCommodityAmount();
        // Above stock when exceeding is not allowed: only the text is replaced by the stock. That
        // setText re-enters this method, which then stores and reports the stock value; for
        // example, typing 8 with stock 5 saves 5.
        if (CalFloatDoubleUtils.compare(count, amount) > 0 && !canOverSize) {
            edtCounter.setText(CommodityHelper.double2String(amount));
            edtCounter.setSelection(edtCounter.getText().length());
        } else if (CalFloatDoubleUtils.compare(count, MIN_EDIT_COUNT) < 0) {
            // A positive fraction below 1, such as 0.5, is stored and reported with minus
            // disabled. A value of 0 or empty text is replaced by 1, which is stored on the
            // re-entry.
            if (count > 0) {
                txtPlus.setEnabled(true);
                txtMinus.setEnabled(false);
                bean.setEditCount(count);
                edtCounter.setText(CommodityHelper.double2String(count));
                edtCounter.setSelection(edtCounter.getText().length());
                dispatchEditCount(pos, count);
            } else {
                edtCounter.setText(CommodityHelper.double2String(MIN_EDIT_COUNT));
                edtCounter.setSelection(edtCounter.getText().length());
            }
        } else {
            // In range: plus stays usable below the stock or with canOverSize, and minus only
            // above 1.
            txtPlus.setEnabled(CalFloatDoubleUtils.compare(count, amount) < 0 || canOverSize);
            txtMinus.setEnabled(CalFloatDoubleUtils.compare(count, MIN_EDIT_COUNT) > 0);
            bean.setEditCount(count);
            dispatchEditCount(pos, count);
        }
    }

    private void dispatchEditCount(int pos, double editCount) {
        if (mListener != null) {
            // pos is the adapter position, which here is the same as the list index.
            mListener.onEditCount(pos, editCount);
        }
    }

    /**
     * 是否进入可以超过库存的逻辑
     */
    private boolean canOverSize() {
        // True for every stock-in list, and for stock-out only when negative stock was allowed at
        // construction.
        return isCommodityIn || mCanNegative;
    }

    public interface OnEditCommodityCountListener {
        /**
         * Called with the row's list index and its new quantity each time onEditCount stores a
         * quantity on the bean.
         */
        void onEditCount(int pos, double editCount);
    }

}
