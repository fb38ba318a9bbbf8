/*
 * Renders key/value rows whose key column shares one width, based on the longest key's character
 * count scaled by the dp_18 dimension. A row whose bean carries fission results also shows up to
 * three per-level counts. The width is computed once in the constructor from the initial items.
 * Clicks on the value or the fission area go to an optional listener.
 */
package com.gt.magicbox.app.coupon.distribute.record;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gt.magicbox.R;
import com.gt.magicbox.base.recyclerview.BaseRecyclerAdapter;
import com.gt.magicbox.base.recyclerview.BaseViewHolder;
import com.gt.magicbox.bean.CPKeyValueStringBean;
import com.gt.magicbox.bean.CouponRecordDataBean;

import java.util.List;

public class CouponKeyValueAdapter extends BaseRecyclerAdapter<CPKeyValueStringBean> {
    /**
     * Character count of the longest non-empty key. It stays 0 for a null or empty list or
     * all-empty keys, which makes every key column 0 wide.
     */
    private int maxLeftSize = 0;
    private List<CPKeyValueStringBean> data;
    /**
     * Reused on every bind, so it only ever refers to the views of the most recently bound row.
     */
    private TextView fissionLevelAry[] = new TextView[3];
    private int type = 0;

    public CouponKeyValueAdapter(Context context, List<CPKeyValueStringBean> items) {
        super(context, items);
        data = items;
        // Runs only here, so later changes to the list do not resize the key column.
        calculateItem();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, CPKeyValueStringBean bean, int position) {
        holder.setText(R.id.keyTextView, bean.getKey());
        holder.setText(R.id.valueTextView, bean.getValue());
        TextView keyTextView = (TextView) holder.findView(R.id.keyTextView);
        TextView valueTextView = (TextView) holder.findView(R.id.valueTextView);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) keyTextView.getLayoutParams();
        // For a longest key of 4 characters and dp_18 resolving to 36 px, the width is 144 px. The
        // cast truncates fractional pixels.
        params.width = (int) (maxLeftSize * mContext.getResources().getDimension(R.dimen.dp_18));
        keyTextView.setLayoutParams(params);

        LinearLayout fissionLayout = (LinearLayout) holder.findView(R.id.fissionLayout);
        TextView firstLevel = (TextView) fissionLayout.findViewById(R.id.firstLevel);
        TextView secondLevel = (TextView) fissionLayout.findViewById(R.id.secondLevel);
        TextView thirdLevel = (TextView) fissionLayout.findViewById(R.id.thirdLevel);
        fissionLevelAry[0] = firstLevel;
        fissionLevelAry[1] = secondLevel;
        fissionLevelAry[2] = thirdLevel;
        // A null or empty result list hides the whole fission area.
        if (bean.getDuofenCardFissionResultVOList() != null) {
            if (bean.getDuofenCardFissionResultVOList().size() > 0) {
                fissionLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < 3; i++) {
                    // With two results, the first two levels show their counts and the third is
                    // hidden. Results beyond the third are never shown.
                    if (i < bean.getDuofenCardFissionResultVOList().size()) {
                        fissionLevelAry[i].setVisibility(View.VISIBLE);
                        // Each element must be a fission result bean from CouponRecordDataBean, or
                        // this cast fails. A count of 12 shows as "12人".
                        fissionLevelAry[i].setText(((CouponRecordDataBean.DuofenCardRecodDetailOutVOListBean.DuofenCardFissionResultVOListBean) bean.getDuofenCardFissionResultVOList().get(i)).getCount() + "人");
                    } else {
                        fissionLevelAry[i].setVisibility(View.GONE);
                    }
                }
            } else {
                fissionLayout.setVisibility(View.GONE);
            }
        } else {
            fissionLayout.setVisibility(View.GONE);
        }
        // Handlers are attached only if a listener exists at bind time. Rows bound before
        // setOnItemClickListener get them only when they are bound again.
        if (onItemClickListener != null) {
            valueTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.OnItemClick(view, bean, position);
                }
            });
            fissionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.OnItemClick(view, bean, position);
                }
            });
        }
    }

    /**
     * Scans every item and keeps the largest key length.
     */
    private void calculateItem() {
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                if (!TextUtils.isEmpty(data.get(i).getKey())) {
                    if (data.get(i).getKey().length() >= maxLeftSize) {
                        maxLeftSize = data.get(i).getKey().length();
                    }
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_coupon_key_value;
    }

    private CouponKeyValueAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(CouponKeyValueAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, CPKeyValueStringBean bean, int position);
    }

}
