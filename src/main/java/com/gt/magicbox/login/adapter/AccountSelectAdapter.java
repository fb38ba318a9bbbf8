/*
 * Shows a list of accounts in a RecyclerView, one row per AccountsBean, and reports row taps to a
 * listener. The caller passes the list to the constructor and may register an OnItemClickListener.
 * onCreateViewHolder inflates a row, and StateHolder binds its views through ButterKnife.
 * onBindViewHolder fills in the account text, the name text and a circle-cropped avatar loaded by
 * Glide, then attaches a click handler. The list is kept by reference rather than copied, so the
 * caller's later edits to it are what the adapter reads.
 */
package com.gt.magicbox.login.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gt.magicbox.R;
import com.gt.magicbox.bean.MultiAccountBean.AccountsBean;
import com.gt.magicbox.utils.GlideUtils;
import com.gt.magicbox.utils.commonutil.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class AccountSelectAdapter extends RecyclerView.Adapter<AccountSelectAdapter.StateHolder> {
    private Context context;
    private int selectedPosition = -5;
    private OnItemClickListener onItemClickListener;
    private List<AccountsBean> beans = new ArrayList<>();

    /**
     * A null list is accepted: getItemCount then reports 0 rows, and onBindViewHolder returns
     * early.
     */
    public AccountSelectAdapter(Context context, List<AccountsBean> dicTypeUlits){
        this.context = context ;
        beans = dicTypeUlits;
    }

    @Override
    public StateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false applies the parent's layout params but leaves adding
        // the row to the RecyclerView.
        return new StateHolder(LayoutInflater.from(context).inflate(R.layout.account_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final StateHolder holder, final int position) {
        LogUtils.d("onBindViewHolder  position="+position +"  selectedPosition="+selectedPosition);
        if(beans==null){
            return;
        }
        // An empty value clears the text, so a recycled row does not keep the previous account's
        // text.
        if(!TextUtils.isEmpty(beans.get(position).getAccount())){
            holder.itemAccount.setText(beans.get(position).getAccount());
        } else {
            holder.itemAccount.setText("");
        }
        if(!TextUtils.isEmpty(beans.get(position).getName())){
            holder.itemName.setText(beans.get(position).getName());
        } else {
            holder.itemName.setText("");
        }
        // The avatar is loaded from the bean's head URL, with cache options from the shared
        // GlideUtils instance, a circle crop, and the default logo shown until the image arrives.
        Glide.with(context)
                .load(beans.get(position).getHeadUrl())
                .apply(GlideUtils.getInstance().getAllCacheOptions())
                .apply(RequestOptions.circleCropTransform())
                .apply(RequestOptions.placeholderOf(R.drawable.h5_default_logo))
                .into(holder.itemIcon);

        // Each bind replaces the recycled holder's previous handler, so a click reports the bean
        // bound most recently to this row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read from the holder when the click happens, while the bean
                    // is taken at the position captured when the row was bound.
                    onItemClickListener.OnItemClick(v, holder, holder.getAdapterPosition(),beans.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    public class StateHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rightArrow)
        ImageView rightArrow;
        @BindView(R.id.itemIcon)
        ImageView  itemIcon;
        @BindView(R.id.itemAccount)
        TextView itemAccount;
        @BindView(R.id.itemName)
        TextView itemName;

        public StateHolder(View view) {
            super(view);
            // Fills the four @BindView fields from the row view; a layout missing one of the ids
            // fails here.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The listener can be set after rows are bound, because each click handler reads this field
     * when the click happens.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The position may be RecyclerView.NO_POSITION (-1) if the row left the adapter before the
     * click was handled.
     */
    public interface OnItemClickListener {
        void OnItemClick(View v, StateHolder holder, int position, AccountsBean accountsBean);
    }
}
