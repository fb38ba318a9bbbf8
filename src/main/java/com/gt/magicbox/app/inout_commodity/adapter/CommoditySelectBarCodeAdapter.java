/*
 * Binds one row per batch of a commodity, showing batch number, validity date and stock amount,
 * with an editable count field. The count EditText gets a text watcher when its row is attached to
 * the window and loses it on detach. The watcher object is stored on the view under the TAG_ID
 * tag, so the same instance is reused and can be removed later. Each edit is parsed into the
 * item's editCount, and then the optional listener is notified so the host can react to the new
 * counts.
 */
package com.gt.magicbox.app.inout_commodity.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gt.magicbox.R;
import com.gt.magicbox.app.inout_commodity.CommodityHelper;
import com.gt.magicbox.app.member.widget.SimpleTextWatcher;
import com.gt.magicbox.bean.CommodityBarCodeInfoBean;
import com.gt.magicbox.bean.CommodityBatchInfoBean;
import com.gt.magicbox.csd.utils.SystemUtils;
import com.gt.magicbox.utils.CashierInputFilter;
import com.gt.magicbox.utils.commonutil.LogUtils;

/**
 * 商品出入库记录：选择批次号适配器
 *
 */
public class CommoditySelectBarCodeAdapter extends BaseQuickAdapter<CommodityBarCodeInfoBean, BaseViewHolder> {
    private static final String TAG = "CommoditySelectBarCodeAdapter";
    /**
     * Optional; when null, edits still update the item but nobody is told.
     */
    private OnEditCountChangedListener mListener;
    /**
     * Created once and shared by every row's count field, added on each bind through
     * CommodityHelper.addEditFilters.
     */
    private final InputFilter mDecimalLenFilter = new CashierInputFilter(999999.0, 4);
    /**
     * Tag key under which each count field keeps its watcher; the detach path reads the same id,
     * R.id.commodityAttr.
     */
    private final int TAG_ID;

    public interface OnEditCountChangedListener {
        void onEditCountChanged();
    }

    public void setOnEditCountChangedListener(OnEditCountChangedListener listener) {
        mListener = listener;
    }

    public CommoditySelectBarCodeAdapter() {
        super(R.layout.commodity_item_select_bar_code);
        TAG_ID = R.id.commodityAttr;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityBarCodeInfoBean item) {
        CommodityBatchInfoBean.ContentBean content = item.getBatchCodeContent();
        helper.setText(R.id.txtBatchCode, content.batchNo);
        helper.setText(R.id.txtValidDate, content.validityDate);
        helper.setText(R.id.txtReserveCount, CommodityHelper.double2String(content.amount));
        // A zero or negative count shows an empty field so the hint appears; a count of 2.5 shows
        // "2.5".
        helper.setText(R.id.editCount, item.editCount <= 0 ? "" : String.valueOf(item.editCount));

        EditText editCount = helper.getView(R.id.editCount);
        CommodityHelper.addEditFilters(editCount, mDecimalLenFilter);

    }

    /**
     * Maps the holder to its data index by subtracting header views; with one header, adapter
     * position 0 gives -1 and the edit is ignored, as it is for an unbound holder. Empty text is
     * stored as 0.
     */
    private void onEditCountChanged(Editable s, BaseViewHolder helper) {
        int pos = helper.getAdapterPosition() - getHeaderLayoutCount();
        if (pos < 0) {
            return;
        }
        CommodityBarCodeInfoBean item = getItem(pos);
        if (item != null) {
            item.editCount = Double.parseDouble(TextUtils.isEmpty(s) ? "0" : s.toString());
            if (mListener != null) {
                mListener.onEditCountChanged();
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(final BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int pos = holder.getAdapterPosition() - getHeaderLayoutCount();
        if (pos < 0) {
            return;
        }
        final EditText editCount = holder.getView(R.id.editCount);
        Object attr = editCount.getTag(TAG_ID);
        // Reuses the watcher already tagged on this view, otherwise creates one tied to this
        // holder.
        SimpleTextWatcher txtWatcher
                = attr == null ? new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                onEditCountChanged(s, holder);
            }
        } : (SimpleTextWatcher) attr;
        // keep the watcher on the view so it can be removed when detached
        editCount.setTag(TAG_ID, txtWatcher);
        // Removing before adding keeps the watcher registered once even if attach runs again for
        // the same view; otherwise each keystroke would update the item twice.
        editCount.removeTextChangedListener(txtWatcher);
        editCount.addTextChangedListener(txtWatcher);
        LogUtils.d(TAG, "add edit text watcher at " + pos);
        // The hint is light gray while the field has focus and black otherwise.
        editCount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    editCount.setHintTextColor(mContext.getResources().getColor(R.color.light_gray));
                }else {
                    editCount.setHintTextColor(mContext.getResources().getColor(R.color.black));
                }
            }
        });
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        int pos = holder.getAdapterPosition() - getHeaderLayoutCount();
        if (pos < 0) {
            return;
        }
        // Detach undoes what attach set up, so a recycled view carries no watcher, focus listener
        // or gray hint into another row.
        EditText editCount = holder.getView(R.id.editCount);
        if (editCount != null) {
            Object tag = editCount.getTag(R.id.commodityAttr);
            removeTxtWatcher(editCount, tag);
            LogUtils.d(TAG, "remove edit text watcher at " + pos);
        }

        if(editCount!=null){
            editCount.setOnFocusChangeListener(null);
            editCount.setHintTextColor(mContext.getResources().getColor(R.color.black));
        }
    }

    /**
     * A null tag means no watcher was ever attached. If the field still has focus, the soft
     * keyboard is hidden as the row leaves the screen.
     */
    private void removeTxtWatcher(EditText editText, Object tag) {
        if (tag != null) {
            editText.removeTextChangedListener((SimpleTextWatcher) tag);
        }
        if (editText.hasFocus()) {
            SystemUtils.hideSoftInput(editText);
        }
    }
}
