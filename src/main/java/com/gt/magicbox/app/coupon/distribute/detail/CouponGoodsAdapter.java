/*
 * Shows a coupon's products in a RecyclerView. Each row is inflated from item_coupon_good, and its
 * views are bound through ButterKnife. On bind, a row shows the product name, blank when empty,
 * and Glide loads the product image URL into it. The adapter keeps the list it is given and reads
 * positions from it directly, so it shows whatever that list holds at bind time.
 */
package com.gt.magicbox.app.coupon.distribute.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.gt.magicbox.R;
import com.gt.magicbox.bean.CouponItemBean;
import com.gt.magicbox.bean.NewCardDetailBean;

import java.util.ArrayList;
import java.util.List;

public class CouponGoodsAdapter extends RecyclerView.Adapter<CouponGoodsAdapter.StateHolder> {
    private Context context;
    private List<NewCardDetailBean.ProductOutVOBean> beans = new ArrayList<>();

    private OnItemClickListener onItemClickListener;
    private StateHolder currentHolder;

    public CouponGoodsAdapter(Context context, List<NewCardDetailBean.ProductOutVOBean> data) {
        this.context = context;
        // Replaces the initial empty ArrayList with the caller's list reference, so a null
        // argument leaves beans null.
        this.beans = data;
    }

    public interface OnItemClickListener {
        void onItemClick(View holder, StateHolder stateHolder, int position, CouponItemBean couponItemBean);
    }


    @NonNull
    @Override
    public StateHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast requires the root of item_coupon_good to be a RelativeLayout, because
        // StateHolder only accepts that type.
        return new StateHolder((RelativeLayout) LayoutInflater.from(context).inflate(R.layout.item_coupon_good, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StateHolder holder, int position) {
        // A null list or a null entry leaves the recycled row as it was, with nothing bound.
        if (null == beans) {
            return;
        }
        NewCardDetailBean.ProductOutVOBean bean = beans.get(position);

        if (bean == null) return;

        if (!TextUtils.isEmpty(bean.getPro_name())) {
            holder.goodTextView.setText(bean.getPro_name());
        } else {
            // Rows are recycled, so the text is cleared explicitly; without this a product with no
            // name would show the previous row's name.
            holder.goodTextView.setText("");
        }
        // Glide ties the load to the context and the target view, so a recycled row gets the new
        // URL's image instead of the earlier one.
        Glide.with(context).
                load(bean.getImage_url()).into(holder.goodImageView);
    }

    @Override
    public int getItemCount() {
        if (beans.size() == 0) return 0;
        return beans.size();
    }

    /**
     * 对外提供点击Item监听接口
     */
    public void setOnItemClickListener(
            OnItemClickListener l) {
        this.onItemClickListener = l;
    }

    public class StateHolder extends RecyclerView.ViewHolder {
        RelativeLayout item;
        @BindView(R.id.goodImageView)
        ImageView goodImageView;
        @BindView(R.id.goodTextView)
        TextView goodTextView;

        public StateHolder(RelativeLayout item) {
            super(item);
            this.item = item;
            // Binding happens in the constructor, so goodImageView and goodTextView are set before
            // onBindViewHolder first uses them.
            ButterKnife.bind(this, item);
        }
    }
}
