/*
 * Turns a list of CouponRuleBean into rows of icon, key and value inside a RecyclerView.
 * onBindViewHolder shows each row's value in one of three ways: as plain text, as a horizontal
 * strip of tag labels split from the value on '#', or as a nested horizontal product list. The
 * last two are built at bind time, added to the row's RelativeLayout and recorded in the holder's
 * extraView, so a recycled row can drop them before its next bind. The constructor keeps the
 * caller's list itself, so addAll and clear change that same list.
 */
package com.gt.magicbox.app.coupon.distribute.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.gt.magicbox.R;
import com.gt.magicbox.bean.CouponItemBean;
import com.gt.magicbox.bean.NewCardDetailBean;
import com.gt.magicbox.utils.commonutil.LogUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CouponRuleAdapter extends RecyclerView.Adapter<CouponRuleAdapter.StateHolder> {
    private static final DateFormat DEFAULT_FORMAT = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private static final DateFormat DEFAULT_FORMAT1 = new SimpleDateFormat("MM月dd日", Locale.getDefault());

    private OnItemClickListener onItemClickListener;
    /**
     * This default is replaced by the constructor argument, so every read and write in the adapter
     * goes to the caller's list.
     */
    private List<CouponRuleBean> beans = new ArrayList<>();
    private Context context;

    private StateHolder currentHolder;
    private int selectedPosition = -5;

    public CouponRuleAdapter(Context context, List<CouponRuleBean> data) {
        this.context = context;
        this.beans = data;
    }

    @Override
    public StateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated against the parent for its layout params, but is not attached to
        // it, because RecyclerView attaches row views itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_coupon_use_rule, parent, false);
        // The cast requires the layout's root to be a RelativeLayout, since the holder adds extra
        // views to it with RelativeLayout params.
        return new StateHolder((RelativeLayout) view);
    }

    @Override
    public void onBindViewHolder(StateHolder holder, int position) {
        LogUtils.d("onBindViewHolder  position=" + position + "  selectedPosition=" + selectedPosition);
        if (beans == null)
            return;
        final CouponRuleBean bean = beans.get(position);
        if (bean != null) {
            holder.leftIcon.setImageResource(bean.getLeftIconId());
            holder.rightKey.setText(bean.getRightKey());
            // A recycled holder may still carry the tag strip or product list from an earlier
            // position, and without this removal those views would pile up in the row.
            if (holder.extraView != null) {
                holder.item.removeView(holder.extraView);
                holder.extraView = null;
            }
            // Rows that are not tags check for a product list first; when the list is non-null,
            // the row gets the nested list instead of new value text.
            if (!bean.isTag()) {
                holder.rightValue.setVisibility(View.VISIBLE);
                if (bean.getProductOutVOBeanList() == null) {
                    holder.rightValue.setText(bean.getRightValue());
                } else {
                    RecyclerView recyclerView = makeRecyclerView(holder, bean.getProductOutVOBeanList());
                    if (recyclerView != null) {
                        holder.item.addView(recyclerView);
                        holder.extraView = recyclerView;
                    }
                }
            } else {
                holder.rightValue.setVisibility(View.GONE);
                // Tag rows hide the value text and put the tag strip in its place. A null or empty
                // value adds nothing.
                View view = getTagViewLayout(holder, bean.getRightValue());
                if (view != null) {
                    holder.item.addView(view);
                    holder.extraView = view;
                }
            }
        }
    }

    //生成标签布局，标签以#分隔
    private View getTagViewLayout(StateHolder holder, String str) {
        // Null or empty input returns null. A leading '#' is dropped, so "#A#B" gives the tags A
        // and B rather than an empty first tag. "A##B" still yields an empty middle tag, and "###"
        // splits to zero parts and returns null.
        if (!TextUtils.isEmpty(str)) {
            String tags = str;
            if (tags.startsWith("#")) {
                tags = tags.substring(1);
            }
            String[] tagArray = tags.split("#");
            if (tagArray != null && tagArray.length > 0) {
                // The strip reuses the value view's own RelativeLayout params, so it takes the
                // position rightValue would have had.
                RelativeLayout.LayoutParams renderParams = (RelativeLayout.LayoutParams) holder.rightValue.getLayoutParams();
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setLayoutParams(renderParams);
                //加入标签
                for (int i = 0; i < tagArray.length; i++) {
                    TextView textView = getTagTextView(i, tagArray[i]);
                    linearLayout.addView(textView);
                }
                return linearLayout;
            }
        }
        return null;
    }

    //添加标签
    private TextView getTagTextView(int position, String tag) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only tags after the first get a left gap, so the strip starts flush with the value
        // column.
        if (position != 0) {
            layoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen.dp_17);
        }

        TextView textView = new TextView(context);
        textView.setLayoutParams(layoutParams);
        textView.setText(tag);
        textView.setTextColor(0xff949aa8);
        textView.setBackgroundResource(R.drawable.shape_coupon_tag);
        textView.setPadding((int) context.getResources().getDimension(R.dimen.dp_6),
                (int) context.getResources().getDimension(R.dimen.dp_3),
                (int) context.getResources().getDimension(R.dimen.dp_6),
                (int) context.getResources().getDimension(R.dimen.dp_3));
        return textView;
    }

    private RecyclerView makeRecyclerView(StateHolder holder, List<NewCardDetailBean.ProductOutVOBean> list) {
        // These rules place the nested list right of the icon and below the key, spanning the
        // width that is left.
        RelativeLayout.LayoutParams renderParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        renderParams.addRule(RelativeLayout.RIGHT_OF, R.id.leftIcon);
        renderParams.addRule(RelativeLayout.BELOW, R.id.rightKey);
        renderParams.leftMargin = (int) context.getResources().getDimension(R.dimen.dp_17);
        renderParams.topMargin = (int) context.getResources().getDimension(R.dimen.dp_4);

        RecyclerView mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutParams(renderParams);
        mRecyclerView.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // A horizontal layout makes the products scroll sideways inside a single row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Each bind creates a new nested list and adapter for that row's products.
        mRecyclerView.setAdapter(new CouponGoodsAdapter(context, list));
        return mRecyclerView;
    }

    @Override
    public int getItemCount() {
        // Both branches give beans.size(), so an empty list yields zero rows.
        return beans.size() == 0 ? 0 : beans.size();
    }

    public void addAll(List<CouponRuleBean> datas) {
        LogUtils.d("addAll= datas=" + datas.toString());
        // An empty list gets a full refresh. Otherwise only the appended range is announced: for
        // example, 3 existing rows plus 2 new ones gives notifyItemRangeInserted(3, 2).
        if (beans.isEmpty()) {
            beans.addAll(datas);
            notifyDataSetChanged();
            return;
        }
        int startPosition = beans.size();
        beans.addAll(datas);
        notifyItemRangeInserted(startPosition, datas.size());
    }

    public void clear() {
        // The full refresh is sent even when the list is null.
        if (beans != null)
            beans.clear();
        notifyDataSetChanged();
    }


    //item点击事件监听
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, StateHolder holder, int position, CouponItemBean bean);
    }

    /**
     * Holds a row's root layout and its three views. extraView is the single child added by the
     * last bind, or null if that bind added none.
     */
    public class StateHolder extends RecyclerView.ViewHolder {
        RelativeLayout item;
        ImageView leftIcon;
        TextView rightKey;
        TextView rightValue;
        View extraView;

        public StateHolder(RelativeLayout itemView) {
            super(itemView);
            item = itemView;
            // This fills leftIcon, rightKey and rightValue through
            // CouponRuleAdapter$StateHolder_ViewBinding, which writes the package-private fields
            // directly.
            ButterKnife.bind(this, itemView);
        }
    }
}
