/*
 * Binds the editable rows for a commodity's batch codes. Each row holds a batch code editor, a
 * production date picked from a dialog, a count editor and scan and delete buttons, and every edit
 * is written straight into that row's CommodityInputBatchCodeBean. convert fills a row from its
 * bean. onViewAttachedToWindow and onViewDetachedFromWindow add and remove the text watchers, so
 * typing updates the list only while the row is attached. Each watcher looks up the row's data
 * index when it fires by subtracting the header rows, and count changes are also passed to the
 * registered OnEditBatchCodeCommodityListener. setReqFocusPos takes effect at the next bind of the
 * matching row.
 */
package com.gt.magicbox.app.inout_commodity.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gt.magicbox.R;
import com.gt.magicbox.app.inout_commodity.CommodityHelper;
import com.gt.magicbox.app.inout_commodity.bean.CommodityInputBatchCodeBean;
import com.gt.magicbox.app.member.widget.SimpleTextWatcher;
import com.gt.magicbox.csd.utils.SystemUtils;
import com.gt.magicbox.utils.CashierInputFilter;
import com.gt.magicbox.utils.commonutil.LogUtils;
import com.gt.magicbox.utils.commonutil.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommodityBatchCodeAdapter extends BaseQuickAdapter<CommodityInputBatchCodeBean, BaseViewHolder> {
    private static final String TAG = "CommodityBatchCodeAdapter";
    /**
     * Row label prefix, read once from resources; convert appends the one-based row number to it.
     */
    private final String mBatchCodeCountTip;
    private Activity mActivity;
    /**
     * Locale.US keeps the stored yyyy-MM-dd text in ASCII digits whatever the device locale is.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * One filter instance, shared by every row's count editor through
     * CommodityHelper.addEditFilters.
     */
    private final InputFilter mDecimalLenFilter = new CashierInputFilter(999999.0, 4);
    private OnEditBatchCodeCommodityListener mListener;
    /**
     * Adapter positions, headers included, whose batch code or count editor should take focus on
     * the next bind; -1 means none, and each one is cleared once it is used.
     */
    private int mReqFocusEditBatchCodePos = -1;
    private int mReqFocusEditCountPos = -1;
    /**
     * View-tag key under which each EditText keeps its own watcher, so the same instance can be
     * removed and added again across attach cycles.
     */
    private final int TAG_ID = R.id.commodityAttr;

    public CommodityBatchCodeAdapter(Activity mActivity) {
        // Null initial data, so rows are supplied later through the base adapter.
        super(R.layout.commodity_batch_code_item, null);
        mBatchCodeCountTip = mActivity.getString(R.string.commodity_batch_code_enter_count_tip);
        this.mActivity = mActivity;
    }

    /**
     * 设置下次绑定时请求焦点的输入框
     *
     * @param mReqFocusEditBatchCodePos == -1表示不设置批次号焦点移动
     * @param mReqFocusEditCountPos     == -1示不设置数量焦点移动
     */
    public void setReqFocusPos(int mReqFocusEditBatchCodePos, int mReqFocusEditCountPos) {
        // Only the row whose adapter position matches takes focus when it binds.
        this.mReqFocusEditBatchCodePos = mReqFocusEditBatchCodePos;
        this.mReqFocusEditCountPos = mReqFocusEditCountPos;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CommodityInputBatchCodeBean item) {
        // Clicks on the scan and delete buttons go to the base adapter's child click listener;
        // they are not handled in this class.
        helper.addOnClickListener(R.id.btnScan);
        helper.addOnClickListener(R.id.btnDelBatchCode);
        // Data index of this row. For example, with one header, adapter position 3 gives index 2
        // and the label tip plus 3.
        final int commodityCount = helper.getAdapterPosition() - getHeaderLayoutCount();
        helper.setText(R.id.commodityBatchCount, mBatchCodeCountTip + (commodityCount + 1));
        final TextView selectDate = helper.getView(R.id.txtSelectDate);
        helper.setText(R.id.editBatchCode, item.batchCode);
        selectDate.setText(item.produceDate);
        // 数量为0时显示为空
        helper.setText(R.id.editCount, item.editCount > 0 ? CommodityHelper.double2String(item.editCount) : "");
        // Applied on every bind, because a recycled editor may be reused for any row.
        CommodityHelper.addEditFilters(helper.getView(R.id.editCount), mDecimalLenFilter);
        selectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectDateDialog(selectDate, item);
                // 关闭键盘
                if (mActivity.getCurrentFocus() != null) {
                    SystemUtils.hideSoftInput(mActivity.getCurrentFocus());
                }
            }
        });
        View delView = helper.getView(R.id.btnDelBatchCode);
        // Only the first data row (index 0) hides the delete button. Other rows set it visible
        // again, because a recycled view may carry either state.
        if (commodityCount == 0) {
            delView.setVisibility(View.GONE);
        } else {
            delView.setVisibility(View.VISIBLE);
        }

        // 设置焦点
        if (mReqFocusEditBatchCodePos >= 0 && mReqFocusEditBatchCodePos == helper.getAdapterPosition()) {
            mReqFocusEditBatchCodePos = -1;
            helper.getView(R.id.editBatchCode).requestFocus();
        } else if (mReqFocusEditCountPos >= 0 && mReqFocusEditCountPos == helper.getAdapterPosition()) {
            mReqFocusEditCountPos = -1;
            helper.getView(R.id.editCount).requestFocus();
        }
    }

    private void showSelectDateDialog(final TextView selectDate, final CommodityInputBatchCodeBean item) {
        CommodityHelper.showProduceDateSelectDialog(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Both the epoch milliseconds and the formatted text go onto the bean, and the
                // label is updated directly without rebinding the row.
                item.produceDateTimeMs = date.getTime();
                item.produceDate = TimeUtils.date2String(date, sdf);
                selectDate.setText(item.produceDate);
            }
        });
    }


    public void setOnEditCommodityCountListener(OnEditBatchCodeCommodityListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onViewAttachedToWindow(final BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        final int pos = holder.getAdapterPosition() - getHeaderLayoutCount();
        // Header rows and holders without a position give a negative index and get no watchers.
        if (pos < 0) {
            return;
        }
        CommodityInputBatchCodeBean item = getItem(pos);
        if (item == null) {
            return;
        }
        // 填充手动录入框
        EditText editText = holder.getView(R.id.editBatchCode);
        Object objTxt = editText.getTag(TAG_ID);
        SimpleTextWatcher txtWatcher = null;
        if (objTxt == null) {
            txtWatcher = new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    // The holder is passed, not a captured index, so the row's current position is
                    // looked up each time the text changes.
                    onEditBatchCodeChanged(editable, holder);
                }
            };
            editText.setTag(TAG_ID, txtWatcher);
        } else {
            txtWatcher = (SimpleTextWatcher) objTxt;
        }
        // Removing before adding keeps exactly one registration of this watcher, even if attach
        // runs again without a detach.
        editText.removeTextChangedListener(txtWatcher);
        editText.addTextChangedListener(txtWatcher);

        // 填充数量框
        editText = holder.getView(R.id.editCount);
        objTxt = editText.getTag(TAG_ID);
        txtWatcher = null;
        if (objTxt == null) {
            txtWatcher = new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    onEditCountChanged(editable, holder);
                }
            };
            editText.setTag(TAG_ID, txtWatcher);
        } else {
            txtWatcher = (SimpleTextWatcher) objTxt;
        }
        editText.removeTextChangedListener(txtWatcher);
        editText.addTextChangedListener(txtWatcher);

        LogUtils.d(TAG, "add edit text watcher at " + pos);
    }

    private void onEditCountChanged(final Editable editable, final BaseViewHolder holder) {
        int pos = holder.getAdapterPosition() - getHeaderLayoutCount();
        if (pos < 0) {
            return;
        }
        CommodityInputBatchCodeBean item = getItem(pos);
        if (item == null) {
            return;
        }

        // Empty text counts as 0, which convert later shows as an empty field.
        double num = Double.parseDouble(TextUtils.isEmpty(editable) ? "0" : editable.toString());
        item.editCount = num;
        if (mListener != null) {
            // The listener gets the data index, that is, the adapter position minus the headers.
            mListener.onEditCountChanged(holder.getAdapterPosition() - getHeaderLayoutCount(), item.editCount);
        }
    }

    private void onEditBatchCodeChanged(Editable editable, BaseViewHolder holder) {
        int pos = holder.getAdapterPosition() - getHeaderLayoutCount();
        if (pos < 0) {
            return;
        }
        CommodityInputBatchCodeBean item = getItem(pos);
        if (item == null) {
            return;
        }
        // Stored exactly as typed, with no trimming or checks.
        item.batchCode = editable.toString();
    }

    /**
     * Receives the data index and the new count each time a row's count text changes while that
     * row is attached.
     */
    public interface OnEditBatchCodeCommodityListener {
        void onEditCountChanged(int pos, double editCount);
    }


    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        int pos = holder.getAdapterPosition() - getHeaderLayoutCount();
        if (pos < 0) {
            return;
        }
        EditText editText = holder.getView(R.id.editBatchCode);
        if (editText != null) {
            removeTxtWatcher(editText, editText.getTag(TAG_ID));
        }
        editText = holder.getView(R.id.editCount);
        if (editText != null) {
            removeTxtWatcher(editText, editText.getTag(TAG_ID));
            LogUtils.d(TAG, "remove edit text watcher at " + pos);
        }
    }

    /**
     * Removes the given watcher when there is one. If this editor holds focus, it also hides the
     * soft keyboard so the keyboard does not stay open for a row that has left the screen.
     */
    private void removeTxtWatcher(EditText editText, Object obj) {

        if (obj != null) {
            editText.removeTextChangedListener((SimpleTextWatcher) obj);
        }
        if (editText.hasFocus()) {
            SystemUtils.hideSoftInput(editText);
        }
    }
}
